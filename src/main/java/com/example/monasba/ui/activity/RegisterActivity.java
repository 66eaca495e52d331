/*
 * Reads four text fields and refuses to send while any is empty, then posts a User built from
 * their text through getUserRegi. A non-cancelable loading dialog covers the request. Success
 * shows a toast, opens LoginActivity and finishes this screen; a rejected answer shows a toast and
 * stays; a network failure shows the connection warning.
 */
package com.example.monasba.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.monasba.Alert;
import com.example.monasba.LoadingDialog;
import com.example.monasba.R;
import com.example.monasba.model.User;
import com.example.monasba.network.ApiClient;
import com.example.monasba.network.ApiInterface;
import com.google.android.material.textfield.TextInputLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Creates an account, then opens LoginActivity.
 */
public class RegisterActivity extends AppCompatActivity {
    TextInputLayout name, email, phone, password;
    Button register;
    LoadingDialog loadingDialog;
    Alert alert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        name = findViewById(R.id.reg_name);
        email = findViewById(R.id.reg_email);
        phone = findViewById(R.id.reg_phone);
        password = findViewById(R.id.reg_password);
        register = findViewById(R.id.don_register);
        // Both helpers are bound to this activity and reused for every attempt.
        loadingDialog = new LoadingDialog(this);
        alert = new Alert(this);

        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRegister();
            }
        });
    }

    private void getRegister() {
        String check = getResources().getString(R.string.fill_field);
        // Fields are checked in order, and only the first empty one is flagged.
        for (TextInputLayout field : new TextInputLayout[]{name, email, phone, password}) {
            // Suppose name and email are filled but phone is empty: phone gets the error, the
            // dialog shows, and password is never checked. Text is not trimmed, so a field holding
            // only spaces passes.
            if (field.getEditText().getText().toString().isEmpty()) {
                field.setError(check);
                alert.showErrorDialog(check);
                return;
            }
        }
        // false stops Back from hiding the spinner while the request runs, and the modal dialog
        // blocks taps on the register button underneath.
        loadingDialog.startLoadingDialog(false);
        User user = new User(name.getEditText().getText().toString(), email.getEditText().getText().toString(),
                phone.getEditText().getText().toString(), password.getEditText().getText().toString());
        ApiInterface apiInterface = ApiClient.getRetrofitClient().create(ApiInterface.class);
        apiInterface.getUserRegi(user).enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                // Dismissed first in both callbacks so the spinner never outlasts the request.
                loadingDialog.dismissDialog();
                // Only the HTTP status is checked; the response body is not read.
                if (response.isSuccessful()) {
                    Toast.makeText(RegisterActivity.this, "تم إنشاء الحساب", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
                    // finish removes this screen, so Back from the login screen does not return
                    // here.
                    finish();
                } else {
                    Toast.makeText(RegisterActivity.this, "لم يقبل الحساب", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                loadingDialog.dismissDialog();
                alert.showWarningDialog();
            }
        });
    }
}
