/*
 * Fetches the services of the subcategory whose id arrives as the "subCategory_id" string extra
 * and lists them as "name - price" rows in a multiple-choice ListView. Row positions match the
 * services list one to one, which lets Next map each checked position back to a service id. Next
 * then starts OrderActivity with those ids under "arr" and passes the title through.
 */
package com.example.monasba.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.monasba.R;
import com.example.monasba.model.Service;
import com.example.monasba.network.ApiClient;
import com.example.monasba.network.ApiInterface;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists a subcategory's services to pick from, then passes the checked ids on to OrderActivity.
 */
public class ServicesActivity extends AppCompatActivity {
    TextView title;
    ListView listView;
    Button next;
    /**
     * Starts empty, so pressing Next before the list loads sends an empty id list.
     */
    List<Service> services = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_services);
        title = findViewById(R.id.services_title);
        listView = findViewById(R.id.services_list);
        next = findViewById(R.id.services_next);
        // Declared final so the Next listener can pass it on.
        final String name = getIntent().getStringExtra("title");
        title.setText(name);

        ApiInterface apiInterface = ApiClient.getRetrofitClient().create(ApiInterface.class);
        apiInterface.getService(getIntent().getStringExtra("subCategory_id")).enqueue(new Callback<List<Service>>() {
            @Override
            public void onResponse(Call<List<Service>> call, Response<List<Service>> response) {
                if (response.body() != null) {
                    // The labels are built from this same list in order, which keeps row i tied to
                    // services.get(i).
                    services = response.body();
                    List<String> labels = new ArrayList<>();
                    for (Service service : services) {
                        labels.add(service.getName() + " - " + service.getPrice());
                    }
                    listView.setAdapter(new ArrayAdapter<>(ServicesActivity.this,
                            android.R.layout.simple_list_item_multiple_choice, labels));
                }
            }

            @Override
            public void onFailure(Call<List<Service>> call, Throwable t) {
                Log.d("TAG", "Response = " + t.toString());
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<Integer> arr = new ArrayList<>();
                // Positions that were never checked read as false from the sparse array.
                SparseBooleanArray checked = listView.getCheckedItemPositions();
                for (int i = 0; i < services.size(); i++) {
                    // With three services and rows 0 and 2 checked, arr holds the ids of the first
                    // and third services.
                    if (checked.get(i)) {
                        arr.add(services.get(i).getId());
                    }
                }
                Intent intent = new Intent(ServicesActivity.this, OrderActivity.class);
                // An ArrayList<Integer> is Serializable, so this overload stores it as a
                // Serializable extra.
                intent.putExtra("arr", arr);
                intent.putExtra("title", name);
                startActivity(intent);
            }
        });
    }
}
