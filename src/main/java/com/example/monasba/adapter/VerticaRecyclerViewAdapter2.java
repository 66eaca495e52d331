/*
 * Lists category names in simple_list_item_1 rows. A tap gets the ChildViewModel scoped to the
 * hosting activity and posts that category's subcategories to it. Any observer of that
 * activity-scoped view model then updates, and the adapter itself keeps no selection state.
 */
package com.example.monasba.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.example.monasba.model.VerticalModel;
import com.example.monasba.ui.child.ChildViewModel;

import java.util.List;

/**
 * Dashboard: a row per category name. A tap hands its subcategories to the activity's
 * ChildViewModel, which ChildFragment shows.
 */
public class VerticaRecyclerViewAdapter2 extends RecyclerView.Adapter<VerticaRecyclerViewAdapter2.NameHolder> {
    private final Context context;
    private final List<VerticalModel> list;

    public VerticaRecyclerViewAdapter2(Context context, List<VerticalModel> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public NameHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new NameHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NameHolder holder, int position) {
        final VerticalModel model = list.get(position);
        holder.name.setText(model.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the adapter's context to be a FragmentActivity; any other
                // context fails with ClassCastException when a row is tapped. Scoping to the
                // activity means every tap reaches the same ViewModel instance.
                new ViewModelProvider((FragmentActivity) context).get(ChildViewModel.class)
                        .setListLiveData(model.getSubcategories());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class NameHolder extends RecyclerView.ViewHolder {
        TextView name;

        NameHolder(@NonNull View itemView) {
            super(itemView);
            // The root of simple_list_item_1 is itself the TextView, so the row view is cast
            // instead of searched.
            name = (TextView) itemView;
        }
    }
}
