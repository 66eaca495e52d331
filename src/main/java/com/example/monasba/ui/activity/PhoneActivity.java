/*
 * Shows the activity_phone layout. onCreate only inflates it and attaches no listeners or data.
 */
package com.example.monasba.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.monasba.R;

public class PhoneActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone);


    }
}
