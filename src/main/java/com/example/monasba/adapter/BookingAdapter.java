/*
 * Binds bookings to the platform's two-line list item. The first line shows the booking date as
 * given, and the second joins every service name with an Arabic comma. The list is kept by
 * reference, not copied, so changes to it appear only after the owner notifies the adapter.
 */
package com.example.monasba.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mnasba.model.Bookings;
import com.example.monasba.model.Service;

import java.util.ArrayList;
import java.util.List;

/**
 * A row per booking: its date over its services' names.
 */
public class BookingAdapter extends RecyclerView.Adapter<BookingAdapter.BookingHolder> {
    private final Context context;
    private final List<Bookings> list;

    public BookingAdapter(Context context, List<Bookings> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public BookingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached; RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        return new BookingHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BookingHolder holder, int position) {
        Bookings booking = list.get(position);
        // For services named A and B the second line reads "A، B". A booking with no services
        // shows an empty second line.
        List<String> names = new ArrayList<>();
        for (Service service : booking.getServices()) {
            names.add(service.getName());
        }
        holder.date.setText(booking.getDate_booking());
        holder.services.setText(TextUtils.join("، ", names));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the two TextViews of simple_list_item_2 so that binding does not search the row each
     * time.
     */
    static class BookingHolder extends RecyclerView.ViewHolder {
        TextView date, services;

        BookingHolder(@NonNull View itemView) {
            super(itemView);
            date = itemView.findViewById(android.R.id.text1);
            services = itemView.findViewById(android.R.id.text2);
        }
    }
}
