/*
 * Lists ranked players, filling each row with a player's rank, name and LP from a Players object
 * given through setItems. The adapter reads items.getPlayers() for both the count and each row.
 */
package com.zendenia.legendsofruneterradictionary.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zendenia.legendsofruneterradictionary.Data.Player;
import com.zendenia.legendsofruneterradictionary.Data.Players;
import com.zendenia.legendsofruneterradictionary.R;

public class GameRankAdapter extends RecyclerView.Adapter<GameRankAdapter.ViewHolder> {

    /**
     * Null until setItems runs; getItemCount reads it without a check, so setItems must come
     * before the RecyclerView asks for a count.
     */
    public Players items;

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView list_game_rank_rank;
        TextView list_game_rank_name;
        TextView list_game_rank_change;

        public ViewHolder(View itemView) {
            super(itemView);

            list_game_rank_rank = (TextView) itemView.findViewById(R.id.list_game_rank_rank);
            list_game_rank_name = (TextView) itemView.findViewById(R.id.list_game_rank_name);
            list_game_rank_change = (TextView) itemView.findViewById(R.id.list_game_rank_change);

        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_game_rank, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Player player = (Player) items.getPlayers().get(position);
        // Prefixing "" turns the number into text; passing an int to setText would be read as a
        // string resource id.
        holder.list_game_rank_rank.setText("" + player.getRank());
        holder.list_game_rank_name.setText(player.getName());
        // The change column shows the player's LP value.
        holder.list_game_rank_change.setText("" + player.getLp());
    }

    @Override
    public int getItemCount() {
        return items.getPlayers().size();
    }

    /**
     * Replaces the whole Players object and redraws every row.
     */
    public void setItems(Players _items) {
        items = _items;
        notifyDataSetChanged();
    }
}
