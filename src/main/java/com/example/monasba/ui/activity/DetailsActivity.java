/*
 * Shows one subcategory's title, description and image, then hands off to ServicesActivity. Title
 * and description come from string extras. The image name comes from a Categories parcel under
 * "image" and is appended to a fixed storage URL for Glide. The button forwards subCategory_id and
 * title unchanged.
 */
package com.example.monasba.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.example.monasba.R;
import com.example.monasba.model.Categories;

import java.util.ArrayList;

public class DetailsActivity extends AppCompatActivity {
    Button go_services;
    ImageView image;
    TextView details, text;
    TextView rat;
    ArrayList<Categories> mlist,list;
    private int progressStatus = 0;
    private Handler handler = new Handler();
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        String title_d = getIntent().getStringExtra("title");
        String des = getIntent().getStringExtra("description");

        go_services = findViewById(R.id.go_services);
        details = findViewById(R.id.text_desc);
        text = findViewById(R.id.text_title);
        image = findViewById(R.id.image_details);
        // The caller must put a Categories object under "image", because obj is used without a
        // null check.
        Categories obj = getIntent().getParcelableExtra("image");
        // Glide is bound to the application context, so the load follows the app's lifecycle
        // rather than this activity's.
        Glide.with(this.getApplicationContext()).load("https://app-server.example/monasbtyAdmin/Monasbity/public/storage/" + obj.getImage()).into(image);
        text.setText(title_d);
        details.setText(des);

        go_services.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read from the launching intent at click time and passed on as is.
                String sub_cat_id = getIntent().getStringExtra("subCategory_id");
                String name = getIntent().getStringExtra("title");
                Intent intent = new Intent(DetailsActivity.this, ServicesActivity.class);
                intent.putExtra("subCategory_id", sub_cat_id);
                intent.putExtra("title", name);
                startActivity(intent);
            }
        });

    }

}
