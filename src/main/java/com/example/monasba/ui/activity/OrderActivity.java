/*
 * Collects a booking date and time slot. The date picker starts at today and snaps back to today
 * when an earlier date is chosen. The text view mirrors the picker and is the date value
 * forwarded. A grid offers 21 half-hour slots from 10:00 AM to 08:00 PM, and the chosen slot is
 * kept in selectedItem. The next button sends arr, time, title and date to ConfirmOrderActivity
 * when SharedPref reports a login, otherwise to LoginActivity.
 */
package com.example.monasba.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.example.monasba.R;
import com.example.monasba.SharedPref;
import com.example.monasba.adapter.MyTimeSlotAdapter;
import com.example.monasba.model.TimeSlot;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class OrderActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    MyTimeSlotAdapter myTimeSlotAdapter;
    List<TimeSlot> timeSlotList;
    GridView gridView;
    DatePicker datePicker;
    Button nexBtn;
    /**
     * Holds the moment the screen was created and serves as the lower bound for picked dates.
     */
    Calendar calendar;
    TextView textView;
    /**
     * Null until a slot is tapped. The next button refuses to continue while it is null.
     */
    String selectedItem ;
    ArrayList<Integer> arr = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);

        textView =findViewById(R.id.date);
        nexBtn = findViewById(R.id.don_next);
        datePicker = findViewById(R.id.calenderView);
        calendar = new GregorianCalendar();
        timeSlotList = new ArrayList<>();
        // Service ids from the caller, passed on untouched to the next screen.
        arr = getIntent().getIntegerArrayListExtra("arr");
        // Today's date parts. Calendar months are 0-based, matching DatePicker.
        final int minYear = calendar.get(Calendar.YEAR);
        final int minMonth = calendar.get(Calendar.MONTH);
        final int minDay = calendar.get(Calendar.DAY_OF_MONTH);

        datePicker.init(minYear, minMonth, minDay, new  DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int month, int day) {

                // calendar1 keeps the current time of day and only takes the picked date, while
                // calendar holds the creation time. Picking today therefore makes calendar1
                // slightly later, so it passes. Picking the day before makes calendar after
                // calendar1 and triggers the reset.
                Calendar calendar1 =Calendar.getInstance();
                calendar1.set(year,month,day);
                // a date before today resets the picker to today
                if (calendar.after(calendar1)){
                    // Re-initialising with this same listener keeps later changes checked.
                    view.init(minYear,minMonth,minDay,this);
                }
                // Read from the picker, so a date that was reset shows today. DatePicker months
                // are 0-based. Day 5 with month index 2 is shown as "5/3/" followed by the year.
                textView.setText(view.getDayOfMonth()+"/"+(view.getMonth()+1)+"/"+view.getYear());
            }
        });

        setupGrid();



    }

    @Override
    protected void onStart() {
        // The listener fires only on changes. This line fills the text with the picker's current
        // date before any pick, for example today on first start.
        textView.setText(datePicker.getDayOfMonth()+"/"+(datePicker.getMonth()+1)+"/"+datePicker.getYear());

        super.onStart();
    }


    private void setupGrid() {
        List<String> strings = new ArrayList<>();
        strings.add("10:00 AM");
        strings.add("10:30 AM");
        strings.add("11:00 AM");
        strings.add("11:30 AM");
        strings.add("12:00 PM");
        strings.add("12:30 PM");
        strings.add("01:00 PM");
        strings.add("01:30 PM");
        strings.add("02:00 PM");
        strings.add("02:30 PM");
        strings.add("03:00 PM");
        strings.add("03:30 PM");
        strings.add("04:00 PM");
        strings.add("04:30 PM");
        strings.add("05:00 PM");
        strings.add("05:30 PM");
        strings.add("06:00 PM");
        strings.add("06:30 PM");
        strings.add("07:00 PM");
        strings.add("07:30 PM");
        strings.add("08:00 PM");


        gridView = findViewById(R.id.grid_view);
        // This local adapter, not the field of the same name, is the one the click listener
        // updates.
        MyTimeSlotAdapter myTimeSlotAdapter = new MyTimeSlotAdapter(this,strings);
        gridView.setAdapter(myTimeSlotAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                 // The item is the slot string, so position 3 gives "11:30 AM".
                 selectedItem = parent.getItemAtPosition(position).toString();
                // Passes the tapped position to the adapter and redraws the cells so the highlight
                // moves.
                myTimeSlotAdapter.setSelectedPosition(position);
                myTimeSlotAdapter.notifyDataSetChanged();

                parent.setHorizontalFadingEdgeEnabled(true);

            }

        });
        nexBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if (selectedItem == null) {
                        Toast.makeText(OrderActivity.this, "اختر الزمن", Toast.LENGTH_SHORT).show();
                    } else {
                        // Logged-in users go straight to confirmation with arr, time, title and
                        // date. Other users go to LoginActivity with the same extras.
                        if (SharedPref.getInstance(getApplicationContext()).isLoggedIn()) {
                            String name = getIntent().getStringExtra("title");
                            Intent intent1 = new Intent(OrderActivity.this, ConfirmOrderActivity.class);
                            intent1.putExtra("arr",arr);
                            intent1.putExtra("time", selectedItem);
                            intent1.putExtra("title", name);
                            // Sends the displayed date text, so the picker and onStart updates
                            // decide what is booked.
                            intent1.putExtra("date", textView.getText());
                            startActivity(intent1);
                            // finish removes this screen, so back does not return to slot
                            // selection.
                            finish();

                        } else {

                            // Uses the same extras as the logged-in branch, so LoginActivity can
                            // forward them after sign-in.
                            Intent intent = new Intent(OrderActivity.this, LoginActivity.class);
                            intent.putExtra("arr",arr);
                            intent.putExtra("time", selectedItem);
                            intent.putExtra("title", getIntent().getStringExtra("title"));
                            intent.putExtra("date", textView.getText());
                            startActivity(intent);
                            finish();
                        }

                    }
            }
        });



    }


}
