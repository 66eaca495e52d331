/*
 * Loads a user's bookings once per instance and exposes them as LiveData. The first getBooking
 * call starts the request.
 */
package com.example.monasba.network.repostries;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.example.mnasba.model.Bookings;
import com.example.monasba.network.ApiClient;
import com.example.monasba.network.ApiInterface;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookingRepo {
    private MutableLiveData<List<Bookings>> mutableLiveData;

    public LiveData<List<Bookings>> getBooking(String id,String token) {
        // Only the first call's id and token are used. A later call returns the cached holder,
        // even for another id.
        if (mutableLiveData == null) {
            mutableLiveData = new MutableLiveData<>();
            loadBookings(id,token);
        }
        return mutableLiveData;
    }

    private void loadBookings(String id,String token) {
        ApiInterface apiInterface = ApiClient.getRetrofitClient().create(ApiInterface.class);
        Call<List<Bookings>> call = apiInterface.getBookings(id,token);
        call.enqueue(new Callback<List<Bookings>>() {
            @Override
            public void onResponse(Call<List<Bookings>> call, Response<List<Bookings>>response) {
                // A non-2xx response, such as a rejected token, sets null. A transport failure
                // sets nothing, so observers then get no value.
                mutableLiveData.setValue(response.body());
            }

            @Override
            public void onFailure(Call<List<Bookings>> call, Throwable t) {
                Log.d("TAG", "Response = " + t.toString());

            }
        });
    }

}
