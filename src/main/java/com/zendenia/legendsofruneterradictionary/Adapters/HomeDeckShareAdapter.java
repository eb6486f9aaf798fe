/*
 * Shows shared decks as rows of a RecyclerView list, giving each DeckShareList item its author, a
 * relative posting time, the deck name, like, reply and view counts, two region icons and up to
 * two champion portraits. The deck code is decoded with LoRDeckEncoder, and each decoded card is
 * looked up by code in the card catalogue handed to the constructor, which supplies region and
 * type. Items arrive through setItems or clearItems, each of which redraws the whole list. A tap
 * reports the row's position and the deck's id through OnDeckShareItemSelectedInterface.
 */
package com.zendenia.legendsofruneterradictionary.Adapters;

import android.content.Context;
import android.os.LocaleList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.zendenia.legendsofruneterradictionary.Data.CardList;
import com.zendenia.legendsofruneterradictionary.Data.DeckShareList;
import com.zendenia.legendsofruneterradictionary.DeckUtil.CardCodeAndCount;
import com.zendenia.legendsofruneterradictionary.DeckUtil.LoRDeckEncoder;
import com.zendenia.legendsofruneterradictionary.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.ocpsoft.prettytime.PrettyTime;

public class HomeDeckShareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Public list read by every bind and by getItemCount; setItems replaces it, and clicks index
     * into it at tap time.
     */
    public ArrayList<DeckShareList> items = new ArrayList<>();
    /**
     * Card catalogue for lookups by code; the constructor keeps the given list, so it must already
     * be filled when rows bind or lookups find nothing.
     */
    private ArrayList<CardList> cardLists = new ArrayList<>();
    private final RequestManager glide;
    private OnDeckShareItemSelectedInterface mListener;
    private Context mContext;

    public HomeDeckShareAdapter(RequestManager glide, OnDeckShareItemSelectedInterface listener,
                                Context mContext, ArrayList<CardList> cardLists) {
        this.glide = glide;
        this.mListener = listener;
        this.mContext = mContext;
        this.cardLists = cardLists;
    }

    /**
     * Linear scan that returns the first card whose code matches, or a fresh CardList instead of
     * null when none does. Each bind calls it twice per decoded card, so its cost grows with deck
     * size times catalogue size.
     */
    private CardList getCardFromCode(String cardCode) {
        CardList returnCard = new CardList();
        for (CardList card : cardLists) {
            if (card.getCardCode().equals(cardCode)) {
                returnCard = card;
                break;
            }
        }
        return returnCard;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_home_deckshare, parent, false);
        // Only one row type exists, which is what lets onBindViewHolder cast every holder to
        // DeckShareViewHolder.
        return new DeckShareViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DeckShareList item = items.get(position);

        LocaleList locales = mContext.getResources().getConfiguration().getLocales();
        // Exactly ko_KR selects Korean time wording; any other first locale, including a bare ko,
        // gets English.
        String language = locales.get(0).toString();

        DeckShareViewHolder deckShareViewHolder = (DeckShareViewHolder)holder;

        deckShareViewHolder.home_deckshare_user_name.setText(item.getName());


        // Defaults to the current time, so an unparseable createDt shows as just posted.
        Date today = new Date();
        String createDt = item.getCreateDt();
        try {
            // The quoted 'Z' is a literal; the server sends UTC, so the stamp is read in UTC.
            SimpleDateFormat format_in = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.KOREA);
            format_in.setTimeZone(TimeZone.getTimeZone("UTC"));
            // For example 2021-03-05T10:15:30.123Z is read as 10:15:30.123 UTC; the Calendar steps
            // below return that same instant.
            Date date_in = format_in.parse(createDt);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date_in);
            today = calendar.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String timePretty = "";
        if (language.equals("ko_KR")) {
            PrettyTime p = new PrettyTime(new Locale("ko"));
            timePretty = p.format(today) ;
        } else {
            PrettyTime p = new PrettyTime(new Locale("en"));
            timePretty = p.format(today) ;
        }

        deckShareViewHolder.home_deckshare_time.setText(timePretty);

        deckShareViewHolder.home_deckshare_list_deckname.setText(item.getDeckName());
        // The counts are shown as plain decimal text, with no grouping or abbreviation.
        deckShareViewHolder.deckshare_list_likes.setText(String.valueOf(item.getLikeCnt()));
        deckShareViewHolder.deckshare_list_replys.setText(String.valueOf(item.getReplyCntCnt()));
        deckShareViewHolder.deckshare_list_views.setText(String.valueOf(item.getViewCnt()));



        List<CardCodeAndCount> deckCards = new ArrayList<>();
        // A deck code that fails to decode ends the bind here, with the region and champion images
        // of a reused row cleared.
        try {
            deckCards = LoRDeckEncoder.getDeckFromCode(item.getDeckCode());
        } catch (Exception e) {
            glide.clear(deckShareViewHolder.deckshare_list_region_img1);
            glide.clear(deckShareViewHolder.deckshare_list_region_img2);
            deckShareViewHolder.deckshare_list_champ_img1.setVisibility(View.INVISIBLE);
            deckShareViewHolder.deckshare_list_champ_img2.setVisibility(View.INVISIBLE);
            return;
        }
        // Collects at most two distinct regions in deck order: the first card's region, then the
        // first region that differs from it. For cards in Noxus, Noxus, Demacia and Ionia the list
        // becomes Noxus, Demacia, and the loop stops on reaching Ionia.
        List<String> regionImgList = new ArrayList<>();


        for (CardCodeAndCount card : deckCards) {

            CardList cardData = getCardFromCode(card.cardCode);
            if (regionImgList.size() == 0) {
                regionImgList.add(cardData.getRegionRef());
            } else if (regionImgList.size() == 1) {
                if (!cardData.getRegionRef().equals(regionImgList.get(0))) {
                    regionImgList.add(cardData.getRegionRef());
                }
            } else {
                break;
            }
        }
        // A one-region deck is padded with an empty name so that index 1 exists and the second
        // switch takes its default.
        if (regionImgList.size() == 1) {
            regionImgList.add("");
        }

        int region1;
        // Maps the first region name to its icon; a name not listed here shows the holder_demacia
        // drawable instead.
        switch (regionImgList.get(0)) {
            case "Demacia":
                region1 = R.drawable.icon_demacia;
                break;
            case "Ionia":
                region1 = R.drawable.icon_ionia;
                break;
            case "Noxus":
                region1 = R.drawable.icon_noxus;
                break;
            case "PiltoverZaun":
                region1 = R.drawable.icon_piltoverzuan;
                break;
            case "ShadowIsles":
                region1 = R.drawable.icon_shadowisles;
                break;
            case "Freljord":
                region1 = R.drawable.icon_freljord;
                break;
            case "Bilgewater":
                region1 = R.drawable.icon_bilgewater;
                break;
            case "Targon":
                region1 = R.drawable.icon_targon;
                break;
            case "Shurima":
                region1 = R.drawable.icon_shurima;
                break;
            default:
                region1 = R.drawable.holder_demacia;
                break;
        }

        // Loading into the view replaces whatever icon a reused row showed before.
        glide.load(region1).into(deckShareViewHolder.deckshare_list_region_img1);

        int region2;
        switch (regionImgList.get(1)) {
            case "Demacia":
                region2 = R.drawable.icon_demacia;
                break;
            case "Ionia":
                region2 = R.drawable.icon_ionia;
                break;
            case "Noxus":
                region2 = R.drawable.icon_noxus;
                break;
            case "PiltoverZaun":
                region2 = R.drawable.icon_piltoverzuan;
                break;
            case "ShadowIsles":
                region2 = R.drawable.icon_shadowisles;
                break;
            case "Freljord":
                region2 = R.drawable.icon_freljord;
                break;
            case "Bilgewater":
                region2 = R.drawable.icon_bilgewater;
                break;
            case "Targon":
                region2 = R.drawable.icon_targon;
                break;
            case "Shurima":
                region2 = R.drawable.icon_shurima;
                break;
            default:
                // The empty padding of a one-region deck, and any unlisted name, end here and load
                // resource id 0 into the second slot.
                region2 = 0;
                break;
        }

        glide.load(region2).into(deckShareViewHolder.deckshare_list_region_img2);


        List<CardList> topChamps = new ArrayList<>();
        for (CardCodeAndCount card : deckCards) {
            CardList cardData = getCardFromCode(card.cardCode);
            // Compared against the localised R.string.champion, so a card matches only when the
            // catalogue's type text is in the same language as the app's resources.
            if (cardData.getType().equals(holder.itemView.getContext().getString(R.string.champion))) {
                topChamps.add(cardData);
            }
        }

        // Both portraits are hidden first so a reused row never keeps a previous deck's champions;
        // only the slots filled below are shown again.
        deckShareViewHolder.deckshare_list_champ_img1.setVisibility(View.INVISIBLE);
        deckShareViewHolder.deckshare_list_champ_img2.setVisibility(View.INVISIBLE);
        // Only the first two champions in deck order are shown: with three, the third is left out,
        // and with none both slots stay hidden.
        if (topChamps.size() == 1) {
            deckShareViewHolder.deckshare_list_champ_img1.setVisibility(View.VISIBLE);
            glide.load(topChamps.get(0).getThumbURL()).into(deckShareViewHolder.deckshare_list_champ_img1);
        } else if (topChamps.size() >= 2) {
            deckShareViewHolder.deckshare_list_champ_img1.setVisibility(View.VISIBLE);
            deckShareViewHolder.deckshare_list_champ_img2.setVisibility(View.VISIBLE);
            glide.load(topChamps.get(0).getThumbURL()).into(deckShareViewHolder.deckshare_list_champ_img1);
            glide.load(topChamps.get(1).getThumbURL()).into(deckShareViewHolder.deckshare_list_champ_img2);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps the passed list itself, not a copy, and redraws every row.
     */
    public void setItems(ArrayList<DeckShareList> items) {
        this.items = items;
        notifyDataSetChanged();
    }
    /**
     * Empties the held list in place, which is the caller's list from setItems, and then redraws.
     */
    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }



    /**
     * An inner class, so its click listener reads the adapter's current items and listener.
     */
    public class DeckShareViewHolder extends RecyclerView.ViewHolder {

        TextView home_deckshare_user_name, home_deckshare_time, home_deckshare_list_deckname,
                deckshare_list_likes, deckshare_list_replys, deckshare_list_views;

        ImageView deckshare_list_region_img1, deckshare_list_region_img2,
                deckshare_list_champ_img1, deckshare_list_champ_img2;

        public DeckShareViewHolder(@NonNull View itemView) {
            super(itemView);
            home_deckshare_user_name = itemView.findViewById(R.id.home_deckshare_user_name);
            home_deckshare_time = itemView.findViewById(R.id.home_deckshare_time);
            home_deckshare_list_deckname = itemView.findViewById(R.id.home_deckshare_list_deckname);
            // These field names drop the home_ prefix that their view ids carry.
            deckshare_list_likes = itemView.findViewById(R.id.home_deckshare_list_likes);
            deckshare_list_replys = itemView.findViewById(R.id.home_deckshare_list_replys);
            deckshare_list_views = itemView.findViewById(R.id.home_deckshare_list_views);
            deckshare_list_region_img1 = itemView.findViewById(R.id.home_deckshare_list_region_img1);
            deckshare_list_region_img2 = itemView.findViewById(R.id.home_deckshare_list_region_img2);
            deckshare_list_champ_img1 = itemView.findViewById(R.id.home_deckshare_list_champ_img1);
            deckshare_list_champ_img2 = itemView.findViewById(R.id.home_deckshare_list_champ_img2);

            // A tap while the row has no adapter position, as during pending updates, is ignored;
            // otherwise the id of the deck at that position is sent.
            itemView.setOnClickListener(v -> {
                int pos = getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                mListener.onDeckShareItemSelected(v, pos, items.get(pos).getId());
            });

        }
    }

    /**
     * Callback for a tapped deck, given the clicked view, its adapter position and the item's id.
     */
    public interface OnDeckShareItemSelectedInterface {
        void onDeckShareItemSelected(View v, int position, Integer id);
    }
}
