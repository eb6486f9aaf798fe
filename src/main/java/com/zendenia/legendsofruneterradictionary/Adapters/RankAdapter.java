/*
 * Shows the user ranking: each UserRank row gets rank, name, six activity counts, score and a
 * cross-faded circular profile image. The row whose id equals the user id given at construction is
 * tinted with the health colour, and the other rows alternate between colorPrimaryDark and
 * transparent. userRanks starts unset, so setItems has to be called before RecyclerView asks for
 * the count. A row tap hands the position and that row's user id to the listener.
 */
package com.zendenia.legendsofruneterradictionary.Adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.zendenia.legendsofruneterradictionary.Data.UserRank;
import com.zendenia.legendsofruneterradictionary.R;

import java.util.ArrayList;

public class RankAdapter extends RecyclerView.Adapter<RankAdapter.ViewHolder> {
    /**
     * Has no initial value; it holds whatever list setItems last passed in.
     */
    public ArrayList<UserRank> userRanks;
    private final RequestManager glide;
    /**
     * Compared with each row's id during binding to pick out the current user's row.
     */
    private final String user_id;
    private OnRankAdapterInterface mListener;

    public RankAdapter(RequestManager glide, String user_id, OnRankAdapterInterface listener){
        this.glide = glide;
        this.user_id = user_id;
        this.mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_rank, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final UserRank ranking = userRanks.get(position);
        holder.rank_ranking.setText(ranking.getRanking() + "");
        holder.rank_user_name.setText(ranking.getName());

        // Each count is turned into text by concatenation so that setText receives a string.
        holder.rank_deckshare_num.setText(ranking.getDeckshareNum() + "");
        holder.rank_deckreply_num.setText(ranking.getDeckreplyNum() + "");
        holder.rank_decklikes_num.setText(ranking.getDecklikesNum() + "");
        holder.rank_bbs_num.setText(ranking.getBbsNum() + "");
        holder.rank_bbsreply_num.setText(ranking.getBbsreplyNum() + "");
        holder.rank_bbslikes_num.setText(ranking.getBbslikesNum() + "");
        holder.rank_score.setText(ranking.getScore() + "");

        // Cross-fades the image in, crops it to a circle and requests it at 150 by 150 pixels.
        glide.load(ranking.getImg())
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(new RequestOptions().circleCrop())
                .override(150, 150)
                .into(holder.rank_user_img);

        // Every branch sets a colour, because recycled rows would otherwise keep an old
        // background. The own-row check comes first, so it overrides striping: position 3 is
        // colorPrimaryDark for another user but the health colour for the current user.
        if(ranking.getId().equals(user_id))  holder.itemView.setBackgroundColor(ResourcesCompat.getColor(holder.itemView.getResources(), R.color.health, null));
        else if(position % 2 == 1) holder.itemView.setBackgroundColor(ResourcesCompat.getColor(holder.itemView.getResources(), R.color.colorPrimaryDark, null));
        else holder.itemView.setBackgroundColor(Color.TRANSPARENT);

    }

    @Override
    public int getItemCount() {
        return userRanks.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView rank_ranking, rank_user_name, rank_deckshare_num, rank_deckreply_num, rank_decklikes_num, rank_bbs_num, rank_bbsreply_num, rank_bbslikes_num, rank_score;
        ImageView rank_user_img;
        public ViewHolder(View itemView) {
            super(itemView);
            rank_ranking = itemView.findViewById(R.id.rank_ranking);
            rank_user_img = itemView.findViewById(R.id.rank_user_img);
            rank_user_name = itemView.findViewById(R.id.rank_user_name);
            rank_deckshare_num = itemView.findViewById(R.id.rank_deckshare_num);
            rank_deckreply_num = itemView.findViewById(R.id.rank_deckreply_num);
            rank_decklikes_num = itemView.findViewById(R.id.rank_decklikes_num);
            rank_bbs_num = itemView.findViewById(R.id.rank_bbs_num);
            rank_bbsreply_num = itemView.findViewById(R.id.rank_bbsreply_num);
            rank_bbslikes_num = itemView.findViewById(R.id.rank_bbslikes_num);
            rank_score = itemView.findViewById(R.id.rank_score);
            itemView.setOnClickListener(v -> {
                // Reads the position at tap time and passes the id of the user currently at that
                // position.
                int position = getAdapterPosition();
                mListener.onUserSelected(v, position, userRanks.get(position).getId());
            });
        }
    }

    public interface OnRankAdapterInterface{
        void onUserSelected(View v, int position, String user_id);
    }

    /**
     * Keeps the caller's list itself and redraws all rows.
     */
    public void setItems(ArrayList<UserRank> userRanks){
        this.userRanks = userRanks;
        notifyDataSetChanged();
    }
}
