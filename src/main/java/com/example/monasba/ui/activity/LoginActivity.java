/*
 * Signs the user in from two text fields. getLogin opens a loading dialog first, rejects an empty
 * email or password, then posts the credentials. The dialog is dismissed on both early returns and
 * in both callbacks. On a 2xx reply the profile and a Bearer-prefixed token are saved through
 * SharedPref, and the booking extras received from OrderActivity are forwarded. The register link
 * replaces this screen with RegisterActivity without passing those extras on.
 */
package com.example.monasba.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.monasba.Alert;
import com.example.monasba.LoadingDialog;
import com.example.monasba.R;
import com.example.monasba.SharedPref;
import com.example.monasba.model.Information;
import com.example.monasba.model.User;
import com.example.monasba.network.ApiClient;
import com.example.monasba.network.ApiInterface;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Logs the user in and stores the profile and token. It then continues the booking flow to
 * ConfirmOrderActivity with the carried "arr", "date", "time" and "title" extras.
 */
public class LoginActivity extends AppCompatActivity {
    TextView register;
    Button login;
    TextInputLayout  email,password;
    LoadingDialog loadingDialog;
    /**
     * getLogin overwrites this with the "arr" extra just before the request, so the forwarded list
     * is the one this screen received.
     */
    ArrayList<Integer> arr = new ArrayList<>();
    Alert alert;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
       email = findViewById(R.id.email);
       register = findViewById(R.id.addAccount);
       password = findViewById(R.id.password);
       login = findViewById(R.id.don_login);
       loadingDialog = new LoadingDialog(this);
       alert= new Alert(this);


        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivity(intent);
                finish();
            }
        });

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              getLogin();

            }
        });
    }




    /**
     * True only for non-null text that matches Android's EMAIL_ADDRESS pattern. Null gives false
     * without touching the matcher.
     */
    private boolean isValidEmail(CharSequence target) {
        return (target != null && Patterns.EMAIL_ADDRESS.matcher(target).matches());
    }
    private void getLogin(){
        // The dialog opens before validation, so each early return below must dismiss it or it
        // stays on screen.
        loadingDialog.startLoadingDialog(false);
        String check = getResources().getString(R.string.fill_field);
        String get_username = email.getEditText().getText().toString();
        String get_password = password.getEditText().getText().toString();

        // Email is checked first. With both fields empty, only the email field gets the error and
        // the alert.
        if (get_username.isEmpty()) {
            email.setError(check);
            alert.showErrorDialog(check);
            loadingDialog.dismissDialog();
            return;
        }

        else if (get_password.isEmpty()) {
            password.setError(check);
            alert.showErrorDialog(check);
            loadingDialog.dismissDialog();
            return;
        }

    else {

        ApiInterface apiInterface = ApiClient.getRetrofitClient().create(ApiInterface.class);
        // The callback below captures these and forwards them unchanged to ConfirmOrderActivity.
        arr = getIntent().getIntegerArrayListExtra("arr");
        String date =getIntent().getStringExtra("date");
        String time =getIntent().getStringExtra("time");
        String title =getIntent().getStringExtra("title");
        Call<User> call = apiInterface.getUserLogin(get_username, get_password);
        call.enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {

                loadingDialog.dismissDialog();
                if (response.isSuccessful()) {

                    // Assumes a 2xx reply always carries a body with information. A null body or
                    // null information would throw here.
                    Information information = response.body().getInformation();
                    int id = information.getId();
                    String name = information.getName();
                    String email = information.getEmail();
                    String phone = information.getPhone();
                    String token = response.body().getToken();
                    // The token is stored as "Bearer " plus the raw value, so abc becomes "Bearer
                    // abc" and can go into Authorization headers unchanged. It is written through
                    // both storeUserID and storeToken.
                    SharedPref.getInstance(LoginActivity.this).storeUserID(String.valueOf(id), name, email, phone, "Bearer " + token);
                    SharedPref.getInstance(LoginActivity.this).storeToken("Bearer " + token);
                    Toast.makeText(LoginActivity.this,information+"", Toast.LENGTH_SHORT).show();
                    // Continues the booking flow with the same four extras this screen received.
                    Intent intent = new Intent(LoginActivity.this, ConfirmOrderActivity.class);
                    intent.putExtra("arr", arr);
                    intent.putExtra("date",date);
                    intent.putExtra("time",time);
                    intent.putExtra("title",title);
                    startActivity(intent);
                     // Finishing keeps the back button from returning to login after a successful
                     // sign-in.
                     finish();

                } else {
                    // Any non-2xx status is shown as wrong email or password. The body is not
                    // read.
                    Toast.makeText(LoginActivity.this, "خطا في الايميل او كلمة المرور", Toast.LENGTH_SHORT).show();
                }
            }

        @Override
        public void onFailure (Call < User > call, Throwable t){
            // No HTTP reply was received, so a generic warning dialog is shown instead of the
            // credentials message.
            loadingDialog.dismissDialog();
            alert.showWarningDialog();
        }
    });
    }


    }
}
