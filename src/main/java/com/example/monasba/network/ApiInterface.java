/*
 * Declares the app's HTTP endpoints for Retrofit, which builds the implementation when callers run
 * create(ApiInterface.class). Every method returns a Call that the caller enqueues. Endpoints that
 * need a signed-in user take the whole Authorization header value as a plain parameter.
 */
package com.example.monasba.network;

import com.example.mnasba.model.Bookings;
import com.example.monasba.model.Categories;
import com.example.monasba.model.Service;
import com.example.monasba.model.User;
import com.example.monasba.model.VerticalModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiInterface {


    @GET("categories")
    Call<List<VerticalModel>> getCategories();
    @GET("all_categories")
    Call<List<VerticalModel>> getAllCategories();
    @GET("subcategories")
    Call<List<Categories>> getSubCategories();
    @GET("subcategories/{id}/services")
    Call<List<Service>> getService(@Path("id") String id);
    /**
     * Retrofit's converter serializes the User object into the request body.
     */
    @POST("register")
    Call<User>getUserRegi(@Body User user);
    /**
     * Form-encoded, so email and password go as form fields in the body, not as JSON.
     */
    @FormUrlEncoded
    @POST("login")
    Call<User>getUserLogin(@Field("email")String email,
                           @Field("password")String password);
    @GET("user/{id}/bookings")
    Call<List<Bookings>> getBookings(@Path("id") String id,
                                     @Header("Authorization") String token);
    /**
     * Retrofit sends one service_id[] field for each list element, so ids 3 and 7 become
     * service_id[]=3&service_id[]=7.
     */
    @FormUrlEncoded
    @POST("user/{id}/bookings")
    Call<Service> getBookingRegister(@Path("id") String id,
                                   @Field("service_id[]") ArrayList<Integer> ser_id,
                                   @Field("date_booking") String date,@Header("Authorization") String token);

    @GET("profile")
    Call<User> getUsers(@Header("Authorization") String token);


}
