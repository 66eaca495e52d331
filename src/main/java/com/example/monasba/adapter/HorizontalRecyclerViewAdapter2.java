/*
 * Shows subcategories as item_horizontal cells, each with a name and an image that Glide loads
 * from the server's storage folder. A tap starts DetailsActivity with the subcategory's name,
 * description, the whole parcelable Categories and its id as a string. Home rows and the search
 * grid both use it.
 */
package com.example.monasba.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.monasba.R;
import com.example.monasba.model.Categories;
import com.example.monasba.ui.activity.DetailsActivity;

import java.util.List;

/**
 * A cell per subcategory, its image and name; a tap opens DetailsActivity.
 */
public class HorizontalRecyclerViewAdapter2 extends RecyclerView.Adapter<HorizontalRecyclerViewAdapter2.CellHolder> {
    private final Context context;
    private final List<Categories> list;

    public HorizontalRecyclerViewAdapter2(Context context, List<Categories> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public CellHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_horizontal, parent, false);
        return new CellHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CellHolder holder, int position) {
        // Declared final so the click listener below can capture it.
        final Categories item = list.get(position);
        holder.name.setText(item.getName());
        // The image path is appended unchanged to the fixed storage root. For example, "a/b.png"
        // loads the storage root followed by "a/b.png".
        Glide.with(context).load("https://app-server.example/monasbtyAdmin/Monasbity/public/storage/" + item.getImage()).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DetailsActivity.class);
                intent.putExtra("title", item.getName());
                intent.putExtra("description", item.getDescription());
                // Sent as a Parcelable under the key "image". This works because Categories reads
                // its four fields in the same order it writes them.
                intent.putExtra("image", item);
                // Sent as a String, so a receiver must read it with getStringExtra and not
                // getIntExtra.
                intent.putExtra("subCategory_id", String.valueOf(item.getId()));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the image and name views found once per inflated cell.
     */
    static class CellHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView name;

        CellHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.horizontal_image);
            name = itemView.findViewById(R.id.horizontal_name);
        }
    }
}
