/*
 * Shows the signed-in user's bookings as a vertical list. On view creation it builds an empty list
 * shared with a BookingAdapter, reads the stored user id and token, and observes the LiveData that
 * NotificationsViewModel returns. Each emission appends its items to that shared list, then
 * attaches and refreshes the adapter and hides the progress bar. When no user is logged in,
 * LoginActivity is started instead and nothing is observed.
 */
package com.example.monasba.ui.notifications;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mnasba.model.Bookings;
import com.example.monasba.LoadingDialog;
import com.example.monasba.R;
import com.example.monasba.SharedPref;
import com.example.monasba.adapter.BookingAdapter;
import com.example.monasba.ui.activity.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class NotificationsFragment extends Fragment {

    private NotificationsViewModel notificationsViewModel;
    private RecyclerView orderRecycler;
    /**
     * The adapter is given this same list instance, so adding items here is what changes the rows,
     * and the adapter must be notified afterwards.
     */
    private List<Bookings> bookingsList;
    private BookingAdapter adapter;
    LoadingDialog loadingDialog ;
    ProgressBar progressBar ;

    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        notificationsViewModel =
                ViewModelProviders.of(this).get(NotificationsViewModel.class);
        bookingsList = new ArrayList<>();

        View root = inflater.inflate(R.layout.fragment_notifications, container, false);
        orderRecycler = root.findViewById(R.id.order_recycler);
        progressBar = root.findViewById(R.id.progress_bar);
        adapter = new BookingAdapter(getContext(), bookingsList);

        orderRecycler.setHasFixedSize(true);
        orderRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // This activity-scoped instance replaces the one from above and is the one used below, so
        // it lives as long as the host activity rather than this fragment.
        notificationsViewModel = new ViewModelProvider(requireActivity()).get(NotificationsViewModel.class);

        if (SharedPref.getInstance(getContext()).isLoggedIn()) {
            SharedPreferences sharedPreferences = SharedPref.mCtx.getSharedPreferences("larntech", Context.MODE_PRIVATE);
            // When a key is missing, the literal default string is passed on to the request
            // unchanged.
            String user_id = sharedPreferences.getString("id", "id");
            String token = sharedPreferences.getString("token", "token");
            notificationsViewModel.getBookings(user_id,token).observe(getViewLifecycleOwner(), new Observer<List<Bookings>>() {
                @Override
                public void onChanged(List<Bookings> bookings) {
                    // Items are appended to the existing list rather than replacing it.
                    for (int i=0;i<bookings.size();i++){
                        bookingsList.add(bookings.get(i));
                    }

                    // The adapter is attached only once the first result arrives, so until then
                    // the list is empty and the progress bar stays visible.
                    orderRecycler.setAdapter(adapter);
                    progressBar.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                }

            });

        }else {
            startActivity(new Intent(getContext(), LoginActivity.class));
        }


        return root;
    }
}
