/*
 * Shows quiz leaderboard rows from QuizRankData: the rank number, user name, score, a tier badge
 * picked from the rank, and a circular profile image. setItems swaps in the list and redraws every
 * row; rows have no click handling.
 */
package com.zendenia.legendsofruneterradictionary.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.zendenia.legendsofruneterradictionary.Data.QuizRankData;
import com.zendenia.legendsofruneterradictionary.R;

import java.util.ArrayList;

public class QuizScoreAdapter extends RecyclerView.Adapter<QuizScoreAdapter.ViewHolder> {
    public ArrayList<QuizRankData> items = new ArrayList<>();
    private final RequestManager glide;

    public QuizScoreAdapter(RequestManager glide){
        this.glide = glide;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_quiz_rank, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Kept as an Integer. Concatenating it with "" turns it into text, and the switch below
        // unboxes it.
        Integer rank = items.get(position).getRanking();
        holder.list_quiz_rank.setText(rank + "");
        holder.list_quiz_user_name.setText(items.get(position).getName());
        holder.list_quiz_score.setText(items.get(position).getScore() + "");

        int tierImg;
        // Ranks 1 to 5 each get their own badge; every other value, for example 6 or 40, falls to
        // the bronze badge.
        switch (rank){
            case 1 : tierImg = R.drawable.lor_master_1; break;
            case 2 : tierImg = R.drawable.lor_diamond_2; break;
            case 3 : tierImg = R.drawable.lor_platinum_3; break;
            case 4 : tierImg = R.drawable.lor_gold_4; break;
            case 5 : tierImg = R.drawable.lor_silver_5; break;
            default: tierImg = R.drawable.lor_bronze_6; break;
        }
        // The badge is set on every bind, so a recycled row never keeps the badge of its previous
        // rank.
        glide.load(tierImg).into(holder.list_quiz_tier_img);

        // The profile image source comes straight from the data item; it is cropped to a circle
        // and requested at 150 by 150 pixels.
        glide.load(items.get(position).getImg())
                .apply(new RequestOptions().circleCrop())
                .override(150, 150)
                .into(holder.list_quiz_user_img);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView list_quiz_tier_img, list_quiz_user_img;
        TextView list_quiz_rank, list_quiz_user_name, list_quiz_score;
        public ViewHolder(View itemView) {
            super(itemView);
            list_quiz_tier_img = itemView.findViewById(R.id.list_quiz_tier_img);
            list_quiz_user_img = itemView.findViewById(R.id.list_quiz_user_img);
            list_quiz_rank = itemView.findViewById(R.id.list_quiz_rank);
            list_quiz_user_name = itemView.findViewById(R.id.list_quiz_user_name);
            list_quiz_score = itemView.findViewById(R.id.list_quiz_score);
        }
    }

    /**
     * Stores the caller's list itself, not a copy, and then redraws all rows.
     */
    public void setItems(ArrayList<QuizRankData> items){
        this.items = items;
        notifyDataSetChanged();
    }
}
