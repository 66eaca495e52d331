/*
 * Feeds a list of slot labels to an AdapterView as one TextView per slot. The slot at
 * selectedPosition gets one colour pair and every other slot a light grey background with black
 * text.
 */
package com.example.monasba.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The time-slot grid of OrderActivity; the selected slot is drawn in a colour of its own.
 */
public class MyTimeSlotAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> slots;
    /**
     * -1 means no slot is selected, since no position equals it.
     */
    private int selectedPosition = -1;

    public MyTimeSlotAdapter(Context context, List<String> slots) {
        this.context = context;
        this.slots = slots;
    }

    /**
     * Only stores the index. The grid redraws only after the caller notifies the adapter of a
     * change.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return slots.size();
    }

    @Override
    public Object getItem(int position) {
        return slots.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled view when one is given. The cast relies on the root of
        // simple_list_item_1 being a TextView.
        TextView cell = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
        cell.setText(slots.get(position));
        boolean selected = position == selectedPosition;
        // Both colours are set on every bind because a recycled cell still carries the previous
        // slot's colours.
        cell.setBackgroundColor(selected ? Color.rgb(0, 121, 107) : Color.rgb(224, 224, 224));
        cell.setTextColor(selected ? Color.WHITE : Color.BLACK);
        return cell;
    }
}
