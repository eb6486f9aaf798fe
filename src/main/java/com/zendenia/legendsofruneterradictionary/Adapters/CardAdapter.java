/*
 * Shows cards in a RecyclerView that can be narrowed by a packed query string. items holds the
 * full set and filteredItems holds the rows shown. setItems points both at the same list, and each
 * filter run replaces filteredItems with a newly built list. A tap passes the position to the
 * listener, and a long press opens CardDetailActivity with the card's code, name and associated
 * cards. Rows take the height last given to setLayout, which is 0 until it is called.
 */
package com.zendenia.legendsofruneterradictionary.Adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.zendenia.legendsofruneterradictionary.CardDetailActivity;
import com.zendenia.legendsofruneterradictionary.Data.CardList;
import com.zendenia.legendsofruneterradictionary.R;

import java.util.ArrayList;

import static com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade;

public class CardAdapter extends RecyclerView.Adapter<CardAdapter.ViewHolder> implements Filterable {

    public interface OnListItemSelectedInterface {
        void onItemSelected(View v, int position);
    }

    /**
     * The full card set. Filtering always scans this list, so earlier filters never narrow later
     * ones.
     */
    public ArrayList<CardList> items = new ArrayList<CardList>();
    private OnListItemSelectedInterface mListener;
    /**
     * The rows actually displayed. Bind, item count and long press all index this list, not items.
     */
    public ArrayList<CardList> filteredItems = new ArrayList<CardList>();
    private final RequestManager glide;
    private Boolean isDeckBuilder;
    /**
     * Size of the last filter result, recorded in performFiltering.
     */
    private int itemCount;
    /**
     * Applied as every row's height on bind. mWidth is stored alongside it by setLayout.
     */
    public int mHeight;
    public int mWidth;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public View mView;
        public ImageView list_card_image;
        public TextView list_card_cardCode;
        public TextView list_card_name;
        public TextView url;

        public ViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            list_card_image = (ImageView) mView.findViewById(R.id.list_card_image);
            list_card_cardCode = (TextView) mView.findViewById(R.id.list_card_cardCode);
            list_card_name = (TextView) mView.findViewById(R.id.list_card_name);
            url = (TextView) itemView.findViewById(R.id.url);
            itemView.setOnClickListener(new View.OnClickListener() {   // listener event @ view
                @Override
                public void onClick(View view) {
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    // Only the position is passed; it indexes filteredItems, the list backing the
                    // rows.
                    mListener.onItemSelected(view, getAdapterPosition());
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return false;
                    // Reads from filteredItems so the detail screen matches the card shown at this
                    // position.
                    CardList item = filteredItems.get(pos);
                    Intent intent = new Intent(v.getContext(), CardDetailActivity.class);
                    intent.putExtra("cardCode", item.getCardCode());
                    intent.putExtra("name", item.getName());
                    intent.putExtra("associatedCards", item.getAssociatedCards());
                    v.getContext().startActivity(intent);
                    // Returning true consumes the long press, so no click fires when the touch
                    // ends.
                    return true;
                }
            });
        }
    }

    public CardAdapter(RequestManager glide, Boolean isDeckBuilder, OnListItemSelectedInterface listener) {
        this.glide = glide;
        this.isDeckBuilder = isDeckBuilder;
        this.mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_card, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Set on every bind because recycled holders may carry an older height. requestLayout
        // makes the new height take effect.
        holder.itemView.getLayoutParams().height = mHeight;
        holder.itemView.requestLayout();
        CardList cardTemp = filteredItems.get(position);

        //placeholder image set : holder_region
        int erroImage = R.drawable.holder_demacia;
        switch (cardTemp.getRegionRef()){
            case "Demacia": erroImage = R.drawable.holder_demacia;
                break;
            case "Freljord": erroImage = R.drawable.holder_freljord;
                break;
            case "Ionia": erroImage = R.drawable.holder_ionia;
                break;
            case "Noxus": erroImage = R.drawable.holder_noxus;
                break;
            case "PiltoverZaun": erroImage = R.drawable.holder_piltoverzuan;
                break;
            case "ShadowIsles": erroImage = R.drawable.holder_shadowisles;
                break;
            case "Bilgewater": erroImage = R.drawable.holder_bilgewater;
                break;
            case "Targon": erroImage = R.drawable.holder_targon;
                break;
            case "Shurima": erroImage = R.drawable.holder_shurima;
                break;
        }

        // The card URL is both loaded into the image and shown as text in the url view.
        String test = cardTemp.getCardURL();
        glide.load(cardTemp.getCardURL())
                .transition(withCrossFade())
                .placeholder(erroImage)
                .into(holder.list_card_image);
        holder.list_card_name.setText(cardTemp.getName());
        holder.list_card_cardCode.setText(cardTemp.getCardCode());
        holder.url.setText(test);
    }

    @Override
    public int getItemCount() {
        // Counts the displayed rows, so it shrinks after filtering even though items keeps every
        // card.
        return filteredItems.size();
    }

    /**
     * Both fields refer to one list until a filter runs. Filtering builds a new list for
     * filteredItems, so items is never modified.
     */
    public void setItems(ArrayList<CardList> items) {
        this.items = items;
        this.filteredItems = items;
        this.notifyDataSetChanged();
    }

    /**
     * Does not redraw; the new height applies as rows are next bound.
     */
    public void setLayout(int w, int h) {
        mWidth = w;
        mHeight = h;
    }



    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Expects comma-separated fields: search text, a region pair "a!b", type, rarity,
                // cost and collectible flag. Example: "ashe,Freljord!Noxus,Unit,all,7,0".
                String query = charSequence.toString();//검색어
                // String.split drops trailing empty strings, so the collectible field must be
                // non-empty for tmp[5] to exist. A region field without "!" leaves no
                // regionTemp[1].
                String[] tmp = query.split(",");
                String region = tmp[1];
                String[] regionTemp =  region.split("!");   //regionTemp[0] = region , [1] filter region
                String type = tmp[2]; //type 검색
                String rarity = tmp[3]; //rarity 검색
                String cost = tmp[4];   //cost 검색
                String collect = tmp[5];    //collectible 여부

                ArrayList<CardList> filteredList = new ArrayList<>();

                for (CardList item : items) {
                    // A card passes if its collectible value is "1" or equals the collect field.
                    // With "0", both collectible and "0" cards pass; with "1", only collectible
                    // ones do.
                    if(!(item.getCollectible().equals("1") || item.getCollectible().equals(collect))){
                        continue;
                    }
                    //이름검색
                    if (item.getName().toLowerCase().contains(tmp[0].toLowerCase()) || tmp[0].isEmpty()
                            || item.getKeywords().toLowerCase().contains(tmp[0].toLowerCase())
                            || item.getSubType().toLowerCase().contains(tmp[0].toLowerCase())
                            || item.getDescriptionRaw().toLowerCase().contains(tmp[0].toLowerCase())
                            || item.getSearchText().toLowerCase().contains(tmp[0].toLowerCase())
                    ){
                        //지역리스트
                        if(item.getRegionRef().toLowerCase().contains(regionTemp[0].toLowerCase())
                                || item.getRegionRef().toLowerCase().contains(regionTemp[1].toLowerCase())
                                || region.equals("all!all")){
                            //카드타입 검색
                            if(item.getType().toLowerCase().contains(type.toLowerCase())
                                    || type.equals("all")){
                                //rarity 검색
                                if(item.getRarityRef().toLowerCase().contains(rarity.toLowerCase())
                                        || rarity.equals("all")){
                                    // cost 검색 7이상일 경우
                                    if(cost.equals("7")){
                                        // Cost "7" means seven or more: cards costing 7, 9 or 12
                                        // all pass.
                                        if(item.getCost()>=7){
                                            filteredList.add(item);
                                        }
                                    }else{
                                        // "all" skips the cost check. Any other value is parsed
                                        // with Integer.valueOf and must match exactly, so "3"
                                        // keeps only 3-cost cards and a non-numeric value throws
                                        // NumberFormatException.
                                        if(cost.equals("all")){
                                            filteredList.add(item);
                                        }else{
                                            if(item.getCost() == Integer.valueOf(cost)){
                                                filteredList.add(item);
                                            }
                                        }

                                    }
                                }
                            }
                        }
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                filterResults.count = filteredList.size();
                // Recorded before publishResults swaps the list, so getFilteredItemsCount reflects
                // this run.
                itemCount = filteredList.size();


                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                // Replaces only the displayed list; items keeps the full set for the next filter.
                filteredItems = (ArrayList<CardList>)results.values;  //필터된 배열 결과
                notifyDataSetChanged();

            }
        };
    }

    /**
     * Returns the last filter's result size. This is 0 before any filter has run, even after
     * setItems has loaded cards.
     */
    public int getFilteredItemsCount()
    {
        return itemCount;
    }

}
