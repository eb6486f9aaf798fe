/*
 * Binds a list of YoutubeList items into RecyclerView rows inflated from list_youtube. Each row
 * shows the item's title and a thumbnail that Glide loads, with a cross-fade, from a URL built out
 * of the item's id. setItems swaps in a new backing list and asks the RecyclerView to rebind every
 * visible row, and getItemCount reads that same list.
 */
package com.zendenia.legendsofruneterradictionary.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.zendenia.legendsofruneterradictionary.Data.YoutubeList;
import com.zendenia.legendsofruneterradictionary.R;

import java.util.ArrayList;

public class YoutubeAdapter extends RecyclerView.Adapter<YoutubeAdapter.ViewHolder> {
    /**
     * Starts as an empty list, so getItemCount returns 0 and nothing is bound until setItems is
     * called.
     */
    private ArrayList<YoutubeList> items = new ArrayList<>();

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false because the RecyclerView attaches the view
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_youtube, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        YoutubeList item = items.get(position);

        String thumb = "https://i.ytimg.com/vi/" + item.getId() + "/mqdefault.jpg";
        Glide.with(holder.itemView.getContext())
                .load(thumb)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.youtubeImage);

        holder.youtubeTitle.setText(item.getTitle());

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps the caller's list object rather than a copy, so later edits to it show only after
     * another notify call.
     */
    public void setItems(ArrayList<YoutubeList> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Looks up the image and title views once per inflated row, so each rebind reuses them instead
     * of searching the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        View mView;
        ImageView youtubeImage;
        TextView youtubeTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.mView = itemView;

            youtubeImage = itemView.findViewById(R.id.youtubeImage);
            youtubeTitle = itemView.findViewById(R.id.youtubeTitle);
        }
    }
}
