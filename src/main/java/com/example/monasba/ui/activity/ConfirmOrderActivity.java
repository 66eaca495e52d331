/*
 * Shows a booking summary and submits it. onCreate fills the text views from the "larntech"
 * preferences (name, email, phone) and from the intent extras arr, date, time and title, which
 * OrderActivity or LoginActivity supply. The button reads id and token from the same preferences
 * at click time and posts the booking. A loading dialog covers the request until either callback
 * dismisses it.
 */
package com.example.monasba.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.monasba.Alert;
import com.example.monasba.LoadingDialog;
import com.example.monasba.R;
import com.example.monasba.SharedPref;
import com.example.monasba.model.Service;
import com.example.monasba.network.ApiClient;
import com.example.monasba.network.ApiInterface;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ConfirmOrderActivity extends AppCompatActivity {
    TextView user_name,user_email,user_phone,place_name,book_date;
    ListView listView;
    Button btn;
    LoadingDialog loadingDialog;
    /**
     * onCreate replaces this with the "arr" extra. These ids are the services sent with the
     * booking.
     */
    ArrayList<Integer> arr = new ArrayList<>();
    Alert alert;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);

         user_name =findViewById(R.id.user_name);
         user_email =findViewById(R.id.user_email);
         user_phone =findViewById(R.id.phone);
         listView =findViewById(R.id.services_list);
         place_name =findViewById(R.id.place_name);
         book_date =findViewById(R.id.dateNew);
         btn =findViewById(R.id.don_order);
         loadingDialog = new LoadingDialog(this);
         alert= new Alert(this);
        SharedPreferences pref = SharedPref.mCtx.getSharedPreferences("larntech", MODE_PRIVATE);
        // A missing key falls back to its own name, so the view then shows the word name, email or
        // phone.
        String name = pref.getString("name", "name");
        String email = pref.getString("email", "email");
        String phone = pref.getString("phone", "phone");

        arr = getIntent().getIntegerArrayListExtra("arr");
        String time  =getIntent().getStringExtra("time");
        String date =getIntent().getStringExtra("date");
        String name_sub =getIntent().getStringExtra("title");
        // The booking date sent to the server is this display string. For example, date "D/M/Y"
        // and time "10:30 AM" give "D/M/Y - 10:30 AM".
        String date_book=date+" - "+time;
        user_name.setText(name);
        user_email.setText(email);
        user_phone.setText(phone);
        book_date.setText(date_book);
        place_name.setText(name_sub);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read again here rather than in onCreate, so values stored after the screen
                // opened are used. The stored token goes into the Authorization header unchanged.
                SharedPreferences pref = SharedPref.mCtx.getSharedPreferences("larntech", MODE_PRIVATE);
                String id = pref.getString("id", "id");
                String token = pref.getString("token", "token");
                createBooking(id,arr,date_book,token);
            }
        });

    }


    private void createBooking(String id,ArrayList<Integer> ser_id,String date,String token) {
        ApiInterface apiInterface = ApiClient.getRetrofitClient().create(ApiInterface.class);
        // Shown before enqueue so it covers the whole request. Both callbacks dismiss it first.
        loadingDialog.startLoadingDialog();
        Call<Service> call = apiInterface.getBookingRegister(id,ser_id,date,token);
        call.enqueue(new Callback<Service>() {
            @Override
            public void onResponse(Call<Service> call, Response<Service>response) {
                loadingDialog.dismissDialog();
                // Only a 2xx response shows the success alert. Other status codes show that the
                // booking was not made.
                if (response.isSuccessful()) {
                    alert.showAlertSuccess("success","تمت عملية الحجز بنجاح");
                } else {
                    alert.showErrorDialog("لم تتم عملية الحجز");
                }
            }

            @Override
            public void onFailure(Call<Service> call, Throwable t) {
                // Reached when no HTTP response is obtained, for example with no connection, not
                // on error status codes. Hence the check-your-connection message.
                loadingDialog.dismissDialog();
                alert.showErrorDialog("تــأكد من إتصالك بالإنترنت");
            }
        });
    }

}
