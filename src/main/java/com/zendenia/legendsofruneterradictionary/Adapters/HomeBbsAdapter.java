/*
 * Lists bulletin board posts on the home screen, one row per BbsData, with a round 60x60 thumbnail
 * loaded through the shared Glide RequestManager, the post text, the reply count in brackets and a
 * bracketed category name. A tap reports the row's position and post id to the listener. setItems
 * swaps in a new list and clearItems empties it, each followed by a full redraw.
 */
package com.zendenia.legendsofruneterradictionary.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.zendenia.legendsofruneterradictionary.Data.BbsData;
import com.zendenia.legendsofruneterradictionary.R;

import java.util.ArrayList;

public class HomeBbsAdapter extends RecyclerView.Adapter<HomeBbsAdapter.ViewHolder>{

    /**
     * Replaced by setItems with the caller's own list, so clearItems later empties that same list.
     */
    public ArrayList<BbsData> items = new ArrayList<BbsData>();

    private OnBbsItemSelectedInterface mListener;
    private final RequestManager glide;

    private Context mContext;

    public HomeBbsAdapter(RequestManager glide, Context context, OnBbsItemSelectedInterface listener){
        this.glide = glide;
        mContext = context;
        mListener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView list_home_bbs_img;
        TextView list_home_bbs_content;
        TextView list_home_bbs_reply_cnt;
        TextView list_home_bbs_reply_category;

        public ViewHolder(View itemView) {
            super(itemView);

            list_home_bbs_img = (ImageView) itemView.findViewById(R.id.list_home_bbs_img);
            list_home_bbs_content = (TextView) itemView.findViewById(R.id.list_home_bbs_content);
            list_home_bbs_reply_cnt = (TextView) itemView.findViewById(R.id.list_home_bbs_reply_cnt);
            list_home_bbs_reply_category = (TextView) itemView.findViewById(R.id.list_home_bbs_reply_category);

            // The position is checked against NO_POSITION because a tap can arrive while the row
            // is being removed or rebound.
            itemView.setOnClickListener(view -> {
                int pos = getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                mListener.onBbsItemSelected(view, pos, items.get(pos).getId());
            });
        }
    }

    @NonNull
    @Override
    public HomeBbsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_homebbs, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeBbsAdapter.ViewHolder holder, int position) {
        BbsData bbsData = items.get(position);
        String locales = mContext.getResources().getConfiguration().getLocales().get(0).toString();

        // circleCrop makes a round avatar, and override(60, 60) asks Glide for a 60x60 pixel
        // result whatever the view's size.
        glide.load(bbsData.getImg())
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(new RequestOptions().circleCrop())
                .override(60, 60)
                .into(holder.list_home_bbs_img);

        holder.list_home_bbs_content.setText(bbsData.getContent());

        String replyCntString = "[" + bbsData.getReplyCnt() + "]";
        holder.list_home_bbs_reply_cnt.setText(replyCntString);

        // The category number becomes a string so the switch can pick one of five titles; for
        // example 3 gives bbs_title3.
        String num = String.valueOf(bbsData.getCategory());
        String categoryString = "";
        switch(num) {
            case "1":
                categoryString = holder.itemView.getContext().getString(R.string.bbs_title1);
                break;

            case "2":
                categoryString = holder.itemView.getContext().getString(R.string.bbs_title2);
                break;

            case "3":
                categoryString = holder.itemView.getContext().getString(R.string.bbs_title3);
                break;

            case "4":
                categoryString = holder.itemView.getContext().getString(R.string.bbs_title4);
                break;

            case "5":
                categoryString = holder.itemView.getContext().getString(R.string.bbs_title5);
                break;
        }
        // Categories outside 1 to 5 leave categoryString empty, so the row shows "[]".
        holder.list_home_bbs_reply_category.setText("[" + categoryString + "]");

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps the given list itself rather than a copy and redraws every row.
     */
    public void setItems(ArrayList<BbsData> _items) {
        items = _items;
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public interface OnBbsItemSelectedInterface {
        void onBbsItemSelected(View v, int position, Integer id);
    }

}
