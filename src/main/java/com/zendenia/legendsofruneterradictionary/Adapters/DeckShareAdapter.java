/*
 * Shows shared decks as a RecyclerView list that mixes deck rows with two kinds of ad rows, chosen
 * by each item's section value (0 deck, 1 and anything else ad layouts). Binding decodes each deck
 * code with LoRDeckEncoder and looks every card up in cardLists to choose up to two region icons
 * and two champion thumbnails, and it turns the creation time into relative text with PrettyTime.
 * Two lists back the view: items holds everything loaded, and filteredItems is what is shown,
 * clicked and counted. setItems makes both names point at one list, and the region Filter later
 * swaps filteredItems for a new list built from items.
 */
package com.zendenia.legendsofruneterradictionary.Adapters;

import android.content.Context;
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
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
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

public class DeckShareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {

    /**
     * Every loaded deck; the Filter always reads from this list, never from filteredItems.
     */
    public ArrayList<DeckShareList> items = new ArrayList<DeckShareList>();
    /**
     * The rows on screen; positions from the RecyclerView index this list, and it can be the same
     * object as items (after setItems) or a separate filter result.
     */
    public ArrayList<DeckShareList> filteredItems = new ArrayList<DeckShareList>();

    private OnDeckShareItemSelectedInterface mListener;
    private final RequestManager glide;
    private Context mContext;
    /**
     * Card catalogue that getCardFromCode searches linearly, once for each card of each bound
     * deck.
     */
    private ArrayList<CardList> cardLists = new ArrayList<CardList>();

    public DeckShareAdapter(RequestManager glide, OnDeckShareItemSelectedInterface listener, Context context,
                            ArrayList<CardList> cardLists) {
        this.glide = glide;
        this.mListener = listener;
        mContext = context;
        this.cardLists = cardLists;
    }

    /**
     * Returns the first catalogue card whose code matches, or a freshly constructed CardList when
     * none matches, so callers never receive null from this method.
     */
    private CardList getCardFromCode(String cardCode) {
        CardList cardList = new CardList();
        for (CardList card : cardLists) {
            if (card.getCardCode().equals(cardCode)) {
                cardList = card;
                break;
            }
        }

        return cardList;
    }

    /**
     * The item's section is used directly as the view type, so onCreateViewHolder and
     * onBindViewHolder must agree on the same numbers.
     */
    @Override
    public int getItemViewType(int position) {
        return filteredItems.get(position).getSection();
    }

    public class DeckShareViewHolder extends RecyclerView.ViewHolder {

        ImageView deckshare_list_userimg;
        TextView deckshare_list_username;
        TextView deckshare_list_create_dt;
        TextView deckshare_list_deckname;
        TextView deckshare_list_likes;
        TextView deckshare_list_replys;
        TextView deckshare_list_views;
        ImageView deckshare_list_region_img1;
        ImageView deckshare_list_region_img2;
        ImageView deckshare_list_champ_img1;
        ImageView deckshare_list_champ_img2;

        public DeckShareViewHolder(View itemView) {
            super(itemView);

            deckshare_list_userimg = (ImageView) itemView.findViewById(R.id.deckshare_list_userimg);
            deckshare_list_username = (TextView) itemView.findViewById(R.id.deckshare_list_username);
            deckshare_list_create_dt = (TextView) itemView.findViewById(R.id.deckshare_list_create_dt);
            deckshare_list_deckname = (TextView) itemView.findViewById(R.id.deckshare_list_deckname);
            deckshare_list_likes = (TextView) itemView.findViewById(R.id.deckshare_list_likes);
            deckshare_list_replys = (TextView) itemView.findViewById(R.id.deckshare_list_replys);
            deckshare_list_views = (TextView) itemView.findViewById(R.id.deckshare_list_views);
            deckshare_list_region_img1 = (ImageView) itemView.findViewById(R.id.deckshare_list_region_img1);
            deckshare_list_region_img2 = (ImageView) itemView.findViewById(R.id.deckshare_list_region_img2);
            deckshare_list_champ_img1 = (ImageView) itemView.findViewById(R.id.deckshare_list_champ_img1);
            deckshare_list_champ_img2 = (ImageView) itemView.findViewById(R.id.deckshare_list_champ_img2);

            // getAdapterPosition can be NO_POSITION while the row is being removed or rebound; the
            // id comes from filteredItems, so it matches the filtered row the user tapped.
            itemView.setOnClickListener(view -> {
                int pos = getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                mListener.onDeckShareItemSelected(view, pos, filteredItems.get(pos).getId());
            });

        }
    }

    public class DeckShareAdsViewHolder extends RecyclerView.ViewHolder {
        AdView list_bannerAdView;

        public DeckShareAdsViewHolder(@NonNull View itemView) {
            super(itemView);
            list_bannerAdView = (AdView) itemView.findViewById(R.id.list_bannerAdView);
        }
    }

    /**
     * Section 0 inflates a deck row, 1 a card_ads layout held by UnifiedNativeAdViewHolder, and
     * any other value a list_ads banner holder.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_deckshare, parent, false);
            return new DeckShareViewHolder(v);
        } else if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.card_ads, parent, false);
            return new UnifiedNativeAdViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_ads, parent, false);
            return new DeckShareAdsViewHolder(v);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DeckShareList deckShareList = filteredItems.get(position);
        // Read as a string such as "ko_KR"; only an exact match of that string later selects
        // Korean relative time, so plain "ko" falls to English.
        String locales = mContext.getResources().getConfiguration().getLocales().get(0).toString();

        if (deckShareList.getSection() == 0) {
            DeckShareViewHolder deckShareViewHolder = (DeckShareViewHolder) holder;

            deckShareViewHolder.deckshare_list_username.setText(deckShareList.getName());

            // Starts as the current time, so when parsing fails the row shows PrettyTime's wording
            // for "now" rather than nothing.
            Date date = new Date();
            String createDt = deckShareList.getCreateDt();
            // The trailing 'Z' is a quoted literal; the server sends UTC, so the time is parsed
            // in UTC.
            SimpleDateFormat fm = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.KOREA);
            fm.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                date = fm.parse(createDt);
                // Passing the parsed date through Calendar keeps the same instant; the UTC parse
                // already fixed the absolute time and PrettyTime compares it to the device's
                // clock.
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                date = cal.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }

            String timeDiff = "";

            if(locales.equals("ko_KR")) {
                PrettyTime p = new PrettyTime(new Locale("ko"));
                timeDiff = p.format(date);
            } else {
                PrettyTime p = new PrettyTime(new Locale("en"));
                timeDiff = p.format(date);
            }

            deckShareViewHolder.deckshare_list_create_dt.setText(timeDiff);
            deckShareViewHolder.deckshare_list_deckname.setText(deckShareList.getDeckName());
            deckShareViewHolder.deckshare_list_likes.setText(String.valueOf(deckShareList.getLikeCnt()));
            deckShareViewHolder.deckshare_list_replys.setText(String.valueOf(deckShareList.getReplyCntCnt()));
            deckShareViewHolder.deckshare_list_views.setText(String.valueOf(deckShareList.getViewCnt()));

            // Each entry pairs a card code with its copy count; only the codes are used below.
            List<CardCodeAndCount> deckCodeAndCount = new ArrayList<CardCodeAndCount>();
            
            // If the deck code cannot be decoded, binding stops here, with the region and champion
            // images of a recycled row cleared.
            try {
                deckCodeAndCount = LoRDeckEncoder.getDeckFromCode(deckShareList.getDeckCode());
            } catch (Exception ex) {
                // Clearing through Glide also cancels any image load still pending for this
                // recycled view.
                glide.clear(deckShareViewHolder.deckshare_list_region_img1);
                glide.clear(deckShareViewHolder.deckshare_list_region_img2);
                deckShareViewHolder.deckshare_list_champ_img1.setVisibility(View.INVISIBLE);
                deckShareViewHolder.deckshare_list_champ_img2.setVisibility(View.INVISIBLE);
                return;
            }

            // region choice ===================
            List<String> regionChoice = new ArrayList<String>();
            for (CardCodeAndCount cardCodeAndCount : deckCodeAndCount) {
                CardList card = getCardFromCode(cardCodeAndCount.cardCode);
                if (regionChoice.size() == 0) {
                    regionChoice.add(card.getRegionRef());
                } else if (regionChoice.size() == 1) {
                    if (card.getRegionRef().equals(regionChoice.get(0))) {
                        // skip
                    } else {
                        regionChoice.add(card.getRegionRef());
                    }
                } else {
                    break;
                }
            }

            // single-region deck: second region slot stays empty
            if (regionChoice.size() == 1) regionChoice.add("");

            // An unrecognised first region falls to the holder_demacia drawable instead of an
            // icon.
            String region = regionChoice.get(0);
            int regionResource1;
            switch(region) {
                case "Demacia" :
                    regionResource1 = R.drawable.icon_demacia;
                    break;

                case "Freljord" :
                    regionResource1 = R.drawable.icon_freljord;
                    break;

                case "Ionia" :
                    regionResource1 = R.drawable.icon_ionia;
                    break;

                case "Noxus" :
                    regionResource1 = R.drawable.icon_noxus;
                    break;

                case "PiltoverZaun" :
                    regionResource1 = R.drawable.icon_piltoverzuan;
                    break;

                case "ShadowIsles" :
                    regionResource1 = R.drawable.icon_shadowisles;
                    break;

                case "Bilgewater" :
                    regionResource1 = R.drawable.icon_bilgewater;
                    break;

                case "Targon" :
                    regionResource1 = R.drawable.icon_targon;
                    break;

                case "Shurima" :
                    regionResource1 = R.drawable.icon_shurima;
                    break;

                default :
                    regionResource1 = R.drawable.holder_demacia;
                    break;
            }
            // first region image
            glide.load(regionResource1).into(deckShareViewHolder.deckshare_list_region_img1);

            // An empty or unrecognised second region maps to resource 0, which is what a
            // single-region deck passes to Glide.
            region = regionChoice.get(1);
            int regionResource2;
            switch(region) {
                case "Demacia" :
                    regionResource2 = R.drawable.icon_demacia;
                    break;

                case "Freljord" :
                    regionResource2 = R.drawable.icon_freljord;
                    break;

                case "Ionia" :
                    regionResource2 = R.drawable.icon_ionia;
                    break;

                case "Noxus" :
                    regionResource2 = R.drawable.icon_noxus;
                    break;

                case "PiltoverZaun" :
                    regionResource2 = R.drawable.icon_piltoverzuan;
                    break;

                case "ShadowIsles" :
                    regionResource2 = R.drawable.icon_shadowisles;
                    break;

                case "Bilgewater" :
                    regionResource2 = R.drawable.icon_bilgewater;
                    break;

                case "Targon" :
                    regionResource2 = R.drawable.icon_targon;
                    break;

                case "Shurima" :
                    regionResource2 = R.drawable.icon_shurima;
                    break;

                default :
                    regionResource2 = 0;
                    break;
            }

            // second region image
            glide.load(regionResource2).into(deckShareViewHolder.deckshare_list_region_img2);

            // champion list
            List<CardList> championCards = new ArrayList<CardList>();
            // The type is compared with the localized champion string, so matching depends on the
            // catalogue's types being in the same language as the app's resources.
            for (CardCodeAndCount cardCodeAndCount : deckCodeAndCount) {
                CardList card = getCardFromCode(cardCodeAndCount.cardCode);
                if (card.getType().equals(holder.itemView.getContext().getString(R.string.champion))) {
                    championCards.add(card);
                }
            }

            // Both champion slots are hidden first because the holder may be recycled from a row
            // that showed two champions; only the first two champions found in deck order are
            // shown.
            deckShareViewHolder.deckshare_list_champ_img1.setVisibility(View.INVISIBLE);
            deckShareViewHolder.deckshare_list_champ_img2.setVisibility(View.INVISIBLE);

            if (championCards.size() == 1) {
                deckShareViewHolder.deckshare_list_champ_img1.setVisibility(View.VISIBLE);
                glide.load(championCards.get(0).getThumbURL()).into(deckShareViewHolder.deckshare_list_champ_img1);
            } else if (championCards.size() >= 2) {
                deckShareViewHolder.deckshare_list_champ_img1.setVisibility(View.VISIBLE);
                deckShareViewHolder.deckshare_list_champ_img2.setVisibility(View.VISIBLE);
                glide.load(championCards.get(0).getThumbURL()).into(deckShareViewHolder.deckshare_list_champ_img1);
                glide.load(championCards.get(1).getThumbURL()).into(deckShareViewHolder.deckshare_list_champ_img2);
            }
        } else if (deckShareList.getSection() == 1) {

        } else if (deckShareList.getSection() == 2) {
            // Runs MobileAds.initialize and a fresh banner request on every bind of an ad row, so
            // each scroll back onto it loads a new ad.
            DeckShareAdsViewHolder deckShareAdsViewHolder = (DeckShareAdsViewHolder) holder;

            MobileAds.initialize(mContext, initializationStatus -> {
            });

            AdRequest adRequest = new AdRequest.Builder().build();

            deckShareAdsViewHolder.list_bannerAdView.loadAd(adRequest);
        }

    }

    @Override
    public int getItemCount() {
        return filteredItems.size();
    }

    /**
     * Appends to items rather than replacing it, then points filteredItems at the same list, which
     * clears any active filter and makes later additions to items show immediately.
     */
    public void setItems(ArrayList<DeckShareList> _items) {
        items.addAll(_items);
        filteredItems = items;
        notifyDataSetChanged();
    }

    /**
     * position is not read. The item goes to the end of both lists, or once when filteredItems is
     * items itself.
     */
    public void addItem(DeckShareList item, int position) {
        items.add(item);
        if (filteredItems != items) filteredItems.add(item);
        notifyDataSetChanged();
    }

    /**
     * When filteredItems is items, the second clear acts on the already-emptied list; after a
     * filter it also empties the separate result list.
     */
    public void clearItems() {
        items.clear();
        filteredItems.clear();
        notifyDataSetChanged();
    }

    public interface OnDeckShareItemSelectedInterface {
        void onDeckShareItemSelected(View v, int position, Integer id);
    }

    @Override
    public Filter getFilter() {
        // The constraint has the form "region1!region2", with "XX" meaning any region; the string
        // must contain a '!' followed by text, or split[1] is out of range.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                String[] split = charString.split("!");
                String region1 = split[0];
                String region2 = split[1];

                ArrayList<DeckShareList> filteredList = new ArrayList<DeckShareList>();

                // "XX!XX" copies every item, so the view shows a separate list equal to items.
                if (charString.equals("XX!XX")) {
                    for (DeckShareList deckShareList : items) {
                        filteredList.add(deckShareList);
                    }
                } else if (!charString.contains("XX!") && !charString.contains("!XX")) {
                    // both regions are given
                    for (DeckShareList deckShareList : items) {
                        // Both orders are checked, so "Noxus!Ionia" also keeps a deck stored with
                        // region1 Ionia and region2 Noxus.
                        if (deckShareList.getRegion1().equals(region1) && deckShareList.getRegion2().equals(region2)) {
                            filteredList.add(deckShareList);
                        }

                        if (deckShareList.getRegion2().equals(region1) && deckShareList.getRegion1().equals(region2)) {
                            filteredList.add(deckShareList);
                        }
                    }
                } else {
                    // only one region is given, the other is "XX"
                    for (DeckShareList deckShareList : items) {
                        // With one side "XX", a deck matches when the given region sits in either
                        // of its slots; for example "XX!Ionia" keeps decks with Ionia first or
                        // second.
                        if (region1.equals("XX")) {
                            if (deckShareList.getRegion1().equals(region2) ||
                                    deckShareList.getRegion2().equals(region2)) {
                                filteredList.add(deckShareList);
                            }
                        } else {
                            if (deckShareList.getRegion1().equals(region1) ||
                                    deckShareList.getRegion2().equals(region1)) {
                                filteredList.add(deckShareList);
                            }
                        }
                    }
                }

                // Only publishResults, on the main thread, sets filteredItems from the results.
                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                filterResults.count = filteredList.size();

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces filteredItems with the new list, detaching it from items until the next
                // setItems.
                filteredItems = (ArrayList<DeckShareList>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
