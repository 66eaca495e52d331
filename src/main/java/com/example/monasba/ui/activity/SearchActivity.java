/*
 * Downloads every subcategory once when the screen opens and keeps them in allList. A two-column
 * grid shows those whose name contains the current search text. Filtering runs when the download
 * arrives, using whatever was typed meanwhile, and again after every text change. Each run builds
 * a new HorizontalRecyclerViewAdapter2, so tapping a result opens DetailsActivity.
 */
package com.example.monasba.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.monasba.R;
import com.example.monasba.adapter.HorizontalRecyclerViewAdapter2;
import com.example.monasba.model.Categories;
import com.example.monasba.network.ApiClient;
import com.example.monasba.network.ApiInterface;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Searches all subcategories by name.
 */
public class SearchActivity extends AppCompatActivity {
    EditText searchText;
    RecyclerView recyclerView;
    /**
     * Starts empty, so typing before the download finishes shows no results instead of failing.
     */
    List<Categories> allList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        searchText = findViewById(R.id.search_text);
        recyclerView = findViewById(R.id.search_recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        ApiInterface apiInterface = ApiClient.getRetrofitClient().create(ApiInterface.class);
        apiInterface.getSubCategories().enqueue(new Callback<List<Categories>>() {
            @Override
            public void onResponse(Call<List<Categories>> call, Response<List<Categories>> response) {
                if (response.body() != null) {
                    allList = response.body();
                    // Applies any text typed before the response arrived.
                    filter(searchText.getText().toString());
                }
            }

            @Override
            public void onFailure(Call<List<Categories>> call, Throwable t) {
                // A failure is only logged, so the grid stays empty.
                Log.d("TAG", "Response = " + t.toString());
            }
        });

        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });
    }

    private void filter(String text) {
        List<Categories> found = new ArrayList<>();
        for (Categories item : allList) {
            // A case-sensitive substring match: "ab" matches "cab" but not "AB". Empty text
            // matches every item, so clearing the box shows them all.
            if (item.getName().contains(text)) {
                found.add(item);
            }
        }
        // Installs a new adapter each time instead of updating the old one's list.
        recyclerView.setAdapter(new HorizontalRecyclerViewAdapter2(this, found));
    }
}
