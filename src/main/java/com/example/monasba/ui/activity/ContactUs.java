/*
 * Shows the contact layout and wires one click: contact_phone starts PhoneActivity with no extras.
 */
package com.example.monasba.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.example.monasba.R;

/**
 * A static contact screen; its phone entry opens PhoneActivity.
 */
public class ContactUs extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        findViewById(R.id.contact_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses ContactUs.this because inside the listener, this refers to the listener and
                // not to a Context.
                startActivity(new Intent(ContactUs.this, PhoneActivity.class));
            }
        });
    }
}
