/*
 * Lists keyword entries in a RecyclerView, each row showing the keyword and description of the
 * KeywordInfo at that position; rows take no clicks, and the list stays empty until setItems is
 * called.
 */
package com.zendenia.legendsofruneterradictionary.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zendenia.legendsofruneterradictionary.Data.KeywordInfo;
import com.zendenia.legendsofruneterradictionary.R;

import java.util.ArrayList;

public class KeywordAdapter  extends RecyclerView.Adapter<KeywordAdapter.ViewHolder> {

    public ArrayList<KeywordInfo> items = new ArrayList<>();

    public KeywordAdapter() {
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_keywords, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Both texts are set from the same item on every bind, so a reused row keeps nothing of
        // its last entry.
        holder.list_keyword_keyword.setText(items.get(position).getKeyword());
        holder.list_keyword_description.setText(items.get(position).getDescription());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the caller's list rather than a copy and redraws every row; later edits to that list
     * need another notify call to appear.
     */
    public void setItems(ArrayList<KeywordInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView list_keyword_keyword, list_keyword_description;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            list_keyword_keyword = itemView.findViewById(R.id.list_keyword_keyword);
            list_keyword_description = itemView.findViewById(R.id.list_keyword_description);
        }
    }
}
