/*
 * Shows categories as item_vertical rows, each with a title and a nested horizontal RecyclerView.
 * The nested list's adapter is a new HorizontalRecyclerViewAdapter2 over that category's
 * subcategories. The layout manager is set once per holder, while the adapter is replaced on every
 * bind.
 */
package com.example.monasba.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.monasba.R;
import com.example.monasba.model.VerticalModel;

import java.util.List;

/**
 * Home: a row per category, its name over a horizontal list of its subcategories.
 */
public class VerticaRecyclerViewAdapter extends RecyclerView.Adapter<VerticaRecyclerViewAdapter.VerticalHolder> {
    private final Context context;
    private final List<VerticalModel> list;

    public VerticaRecyclerViewAdapter(Context context, List<VerticalModel> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public VerticalHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_vertical, parent, false);
        return new VerticalHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VerticalHolder holder, int position) {
        VerticalModel model = list.get(position);
        holder.title.setText(model.getName());
        // A new inner adapter on each bind means a recycled row never keeps showing the previous
        // category's subcategories.
        holder.recyclerView.setAdapter(new HorizontalRecyclerViewAdapter2(context, model.getSubcategories()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Not static, because it needs the outer adapter's context to build its layout manager.
     */
    class VerticalHolder extends RecyclerView.ViewHolder {
        TextView title;
        RecyclerView recyclerView;

        VerticalHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.vertical_title);
            recyclerView = itemView.findViewById(R.id.horizontal_recycler);
            // Set in the holder rather than at bind time, because the layout manager stays with
            // the nested list while the row is reused.
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        }
    }
}
