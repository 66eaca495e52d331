/*
 * Uses the same one-shot loading as the other repositories here, but against the categories
 * endpoint. The first getCategory call creates the LiveData and enqueues the request, and every
 * later call returns that holder.
 */
package com.example.monasba.network.repostries;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.example.monasba.model.VerticalModel;
import com.example.monasba.network.ApiClient;
import com.example.monasba.network.ApiInterface;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoriesRepo {
    private MutableLiveData<List<VerticalModel>> mutableCategoryList;

    public LiveData<List<VerticalModel>> getCategory() {
        // The null check makes loading lazy. The holder is created before loading so the callback
        // has a target when it fires.
        if (mutableCategoryList == null) {
            mutableCategoryList = new MutableLiveData<>();
            loadCategories();
        }
        return mutableCategoryList;
    }

    private void loadCategories() {
        ApiInterface apiInterface = ApiClient.getRetrofitClient().create(ApiInterface.class);
        Call<List<VerticalModel>> call = apiInterface.getCategories();
        call.enqueue(new Callback<List<VerticalModel>>() {
            @Override
            public void onResponse(Call<List<VerticalModel>> call, Response<List<VerticalModel>> response) {
                mutableCategoryList.setValue(response.body());
            }

            @Override
            public void onFailure(Call<List<VerticalModel>> call, Throwable t) {
                // Failures are only logged under the tag TAG. The LiveData keeps no value and
                // nothing retries.
                Log.d("TAG", "Response = " + t.toString());

            }
        });
    }

}
