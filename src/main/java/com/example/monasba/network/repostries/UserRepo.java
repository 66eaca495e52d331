/*
 * Fetches the signed-in user's profile once per instance, sending the given token as the
 * Authorization header, and exposes it as LiveData.
 */
package com.example.monasba.network.repostries;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.example.monasba.model.User;
import com.example.monasba.network.ApiClient;
import com.example.monasba.network.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserRepo {
    private MutableLiveData<User> mutableLiveData;

    public LiveData<User> getUser(String token) {
        // The token is read only on the first call. A later call with a different token returns
        // the first result.
        if (mutableLiveData == null) {
            mutableLiveData = new MutableLiveData<>();
            loadUsers(token);
        }
        return mutableLiveData;
    }

    private void loadUsers(String token) {
        ApiInterface apiInterface = ApiClient.getRetrofitClient().create(ApiInterface.class);
        Call<User> call = apiInterface.getUsers(token);
        call.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                // Retrofit's Android callback sets this on the main thread. A non-2xx reply sets
                // null.
                mutableLiveData.setValue(response.body());
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                Log.d("TAG", "Response = " + t.toString());

            }
        });
    }

}
