/*
 * Lists saved decks, one row per LibraryList entry, showing the deck name and up to two region
 * icons. setItems swaps in a new list and redraws every row. On each bind, the deck code is
 * decoded with LoRDeckEncoder, and each card is looked up in the card list given to the
 * constructor to learn its region. The matching drawables are then loaded through the shared Glide
 * RequestManager. A row tap hands the position, deck code and deck name to the listener passed at
 * construction.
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
import com.zendenia.legendsofruneterradictionary.Data.CardList;
import com.zendenia.legendsofruneterradictionary.Data.LibraryList;
import com.zendenia.legendsofruneterradictionary.DeckUtil.CardCodeAndCount;
import com.zendenia.legendsofruneterradictionary.DeckUtil.LoRDeckEncoder;
import com.zendenia.legendsofruneterradictionary.R;

import java.util.ArrayList;
import java.util.List;

public class LibraryAdapter extends RecyclerView.Adapter<LibraryAdapter.ViewHolder> {
    /**
     * Starts empty and is replaced as a whole by setItems; binding and the click handler both
     * index into whichever list is current at that moment.
     */
    public ArrayList<LibraryList> items = new ArrayList<>();
    private final RequestManager glide;
    private OnLibraryItemSelectedInterface mListener;
    /**
     * Reference card data, used only to map a card code to its region; it is searched from the
     * start for every card of every bound row.
     */
    private ArrayList<CardList> cardLists;
    private Context mContext;

    /**
     * Finds the first card whose code equals the given one exactly. When nothing matches, it
     * returns a freshly built CardList rather than null, so the caller reads that object's region.
     */
    private CardList getCardFromCode(String cardcode){
        CardList result = new CardList();
        for(CardList c : cardLists){
            if(c.getCardCode().equals(cardcode)) {
                result = c;
                break;
            }
        }
        return result;
    }

    public LibraryAdapter(RequestManager glide, OnLibraryItemSelectedInterface listener, Context context, ArrayList<CardList> cards){
        this.glide = glide;
        this.mListener = listener;
        this.mContext = context;
        this.cardLists = cards;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_library, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final LibraryList item = items.get(position);
        holder.library_deckName.setText(item.getDeckName());

        // Initialised to an empty list so the variable is definitely assigned before the try
        // block.
        List<CardCodeAndCount> deck = new ArrayList<>();
        // If the deck code does not decode, binding stops after the name is set, with the two
        // region images of this holder cleared.
        try{
            deck = LoRDeckEncoder.getDeckFromCode(item.getDeckCode());
        } catch (Exception e){
            glide.clear(holder.library_list_region1);
            glide.clear(holder.library_list_region2);
            return;
        }

        int img1;
        int img2;
        List<String> regions = new ArrayList<>();

        // Walks the cards in deck order and collects at most two distinct regions, stopping as
        // soon as a second one appears. Example: Ionia, Ionia, Noxus, Demacia gives ["Ionia",
        // "Noxus"]; a deck of only Ionia cards gives ["Ionia"].
        for(CardCodeAndCount cc : deck){
            CardList card = getCardFromCode(cc.cardCode);
            if (regions.size() == 0) regions.add(card.getRegionRef());
            else if (regions.size() == 1){
                if (!regions.get(0).equals(card.getRegionRef())) {
                    regions.add(card.getRegionRef());
                    break;
                }
            } else break;
        } // 배열에 지역이 비었으니 지역을 채우는 것

        // 1지역
        if (regions.size() == 1) regions.add("");
        // A one-region deck has just been padded with "" so regions.get(1) exists below. Any name
        // not listed here, for the first region, gets the holder_demacia drawable; "PiltoverZaun"
        // maps to icon_piltoverzuan as spelled.
        switch (regions.get(0)) {
            case "Demacia":
                img1 = R.drawable.icon_demacia;
                break;
            case "Freljord":
                img1 = R.drawable.icon_freljord;
                break;
            case "Ionia":
                img1 = R.drawable.icon_ionia;
                break;
            case "Noxus":
                img1 = R.drawable.icon_noxus;
                break;
            case "PiltoverZaun":
                img1 = R.drawable.icon_piltoverzuan;
                break;
            case "ShadowIsles":
                img1 = R.drawable.icon_shadowisles;
                break;
            case "Bilgewater":
                img1 = R.drawable.icon_bilgewater;
                break;
            case "Targon" :
                img1 = R.drawable.icon_targon;
                break;
            case "Shurima":
                img1 = R.drawable.icon_shurima;
                break;
            default:
                img1 = R.drawable.holder_demacia;
                break;
        } // first region
        // Loading into the same ImageView replaces whatever a recycled holder showed before.
        glide.load(img1).into(holder.library_list_region1);

        // 2지역
        int regionType;
        // The second region is first turned into an index from 0 to 8, in the same order as the
        // first switch. The padded "" and any unlisted name give -1.
        switch (regions.get(1)) {
            case "Demacia" : regionType = 0; break;
            case "Freljord" : regionType = 1; break;
            case "Ionia" : regionType = 2; break;
            case "Noxus" : regionType = 3; break;
            case "PiltoverZaun" : regionType = 4; break;
            case "ShadowIsles" : regionType = 5; break;
            case "Bilgewater" :regionType = 6; break;
            case "Targon" : regionType = 7; break;
            case "Shurima" : regionType = 8; break;
            default :  regionType = -1; break;
        } // region
        // Maps the index to a drawable. For -1, for example on a one-region deck, img2 becomes 0
        // and that value is what Glide is asked to load.
        switch (regionType) {
            case 0 : img2 = R.drawable.icon_demacia; break;
            case 1 : img2 = R.drawable.icon_freljord; break;
            case 2 : img2 = R.drawable.icon_ionia; break;
            case 3 : img2 = R.drawable.icon_noxus; break;
            case 4 : img2 = R.drawable.icon_piltoverzuan; break;
            case 5 : img2 = R.drawable.icon_shadowisles; break;
            case 6 : img2 = R.drawable.icon_bilgewater; break;
            case 7 : img2 = R.drawable.icon_targon; break;
            case 8 : img2 = R.drawable.icon_shurima; break;
            default : img2 = 0;
        } // icon

        glide.load(img2).into(holder.library_list_region2);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Declared as an inner class so the click lambda can reach the adapter's items and mListener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView library_deckName, library_deckCode;
        ImageView library_list_region1, library_list_region2;

        public ViewHolder(View itemView) {
            super(itemView);
            library_deckName = itemView.findViewById(R.id.library_deckName);
            library_deckCode = itemView.findViewById(R.id.library_deckCode);
            library_list_region1 = itemView.findViewById(R.id.library_list_region1);
            library_list_region2 = itemView.findViewById(R.id.library_list_region2);
            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                // The position is read when the tap happens, not when the row is bound.
                // NO_POSITION, returned while the row is being removed or a layout is pending, is
                // ignored so items.get is never called with it.
                if (position == RecyclerView.NO_POSITION) return;
                mListener.onLibraryItemSelected(v, position, items.get(position).getDeckCode(), items.get(position).getDeckName());
            });
        }
    }

    public interface OnLibraryItemSelectedInterface{
        void onLibraryItemSelected(View v, int position, String deckCode, String deckName);
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, and redraws all rows because no
     * finer change is reported.
     */
    public void setItems(ArrayList<LibraryList> items){
        this.items = items;
        notifyDataSetChanged();
    }

}
