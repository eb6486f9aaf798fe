/*
 * Shows card replies as rows of a RecyclerView list, each bind filling the poster's round avatar,
 * the reply text, the card name, a relative posting time, region backgrounds and a deck thumbnail
 * from the CardReply at that position. The owner supplies the Glide request manager, a click
 * callback and a context. The first configured locale of that context picks Korean or English
 * wording for the time. Items arrive through setItems or clearItems, both of which redraw the
 * whole list. A tap on a row reports its position and card code back through OnViewInterface.
 */
package com.zendenia.legendsofruneterradictionary.Adapters;

import android.content.Context;
import android.content.res.Resources;
import android.os.LocaleList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.zendenia.legendsofruneterradictionary.Data.CardReply;
import com.zendenia.legendsofruneterradictionary.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.ocpsoft.prettytime.PrettyTime;

public class HomeCardReplyAdapter extends RecyclerView.Adapter<HomeCardReplyAdapter.ViewHolder> {

    /**
     * Public and replaced wholesale by setItems; getItemCount, every bind and every row click read
     * whichever list is held at that moment.
     */
    public ArrayList<CardReply> items = new ArrayList<>();
    private final RequestManager glide;
    /**
     * Must be set before the first tap, since each holder's click listener calls it directly.
     */
    private OnViewInterface viewListner;
    /**
     * Used only to read the locale list that chooses the time wording.
     */
    private Context mContext;




    public HomeCardReplyAdapter(RequestManager glide, OnViewInterface listener, Context mContext) {
        this.glide = glide;
        this.viewListner = listener;
        this.mContext = mContext;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params resolve against it.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_home_card_reply, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CardReply item = items.get(position);

        // Only the first locale counts, and its toString must be exactly ko_KR for Korean wording;
        // a bare ko locale, for example, falls to English.
        LocaleList locales = mContext.getResources().getConfiguration().getLocales();
        String language = locales.get(0).toString();

        // The avatar is cross-faded in, cropped to a circle and requested at 150 by 150 pixels.
        glide.load(item.getUserImg()).transition(DrawableTransitionOptions.withCrossFade())
                .apply(RequestOptions.circleCropTransform())
                .override(150, 150)
                .into(holder.list_home_card_reply_img);
        holder.list_home_card_reply_reply.setText(item.getReply());
        holder.list_home_card_reply_cardname.setText(item.getName());

        // Starts as the current time, so a createDt that fails to parse still yields a label, one
        // that reads as just posted.
        Date today = new Date();
        String createDt = item.getCreateDt();
        try {
            // The 'Z' is quoted as a literal; the server sends UTC, so the stamp is read in UTC.
            // Locale.KOREA only affects symbol handling, since every field here is numeric.
            SimpleDateFormat format_in = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.KOREA);
            format_in.setTimeZone(TimeZone.getTimeZone("UTC"));
            // For example 2021-03-05T10:15:30.123Z is read as 10:15:30.123 UTC; a string the
            // pattern cannot read throws ParseException and leaves today as it was.
            Date date_in = format_in.parse(createDt);
            // The Calendar round trip hands back the same instant, so today ends up holding the
            // parsed creation time.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date_in);
            today = calendar.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String timePretty = "";
        // PrettyTime phrases the instant relative to now, so a reply posted five minutes ago gets
        // a five-minutes-ago phrase in the chosen language.
        if (language.equals("ko_KR")) {
            PrettyTime p = new PrettyTime(new Locale("ko"));
            timePretty = p.format(today) ;
        } else {
            PrettyTime p = new PrettyTime(new Locale("en"));
            timePretty = p.format(today) ;
        }
        holder.list_home_card_reply_time.setText(timePretty);

        Resources res = holder.itemView.getContext().getResources();
        // Each region sets both a flat colour and a gradient drawable. A region not listed here
        // gets the layout's plain backgrounds, so a reused row keeps none of the row before.
        switch (item.getRegionref()) {
            case "Demacia":
                holder.home_builderBG.setBackgroundColor(res.getColor(R.color.BgDemacia));
                holder.home_builderGrBG.setBackgroundResource(R.drawable.deck_bg_demacia);
                break;
            case "Ionia":
                holder.home_builderBG.setBackgroundColor(res.getColor(R.color.BgIonia));
                holder.home_builderGrBG.setBackgroundResource(R.drawable.deck_bg_ionia);
                break;
            case "Noxus":
                holder.home_builderBG.setBackgroundColor(res.getColor(R.color.BgNoxux));
                holder.home_builderGrBG.setBackgroundResource(R.drawable.deck_bg_noxus);
                break;
            case "PiltoverZaun":
                holder.home_builderBG.setBackgroundColor(res.getColor(R.color.BgPilt));
                holder.home_builderGrBG.setBackgroundResource(R.drawable.deck_bg_pilt);
                break;
            case "ShadowIsles":
                holder.home_builderBG.setBackgroundColor(res.getColor(R.color.BgShadow));
                holder.home_builderGrBG.setBackgroundResource(R.drawable.deck_bg_shadow);
                break;
            case "Freljord":
                holder.home_builderBG.setBackgroundColor(res.getColor(R.color.BgFrel));
                holder.home_builderGrBG.setBackgroundResource(R.drawable.deck_bg_frel);
                break;
            case "Bilgewater":
                holder.home_builderBG.setBackgroundColor(res.getColor(R.color.BgBilge));
                holder.home_builderGrBG.setBackgroundResource(R.drawable.deck_bg_bilge);
                break;
            case "Targon":
                holder.home_builderBG.setBackgroundColor(res.getColor(R.color.BgTargon));
                holder.home_builderGrBG.setBackgroundResource(R.drawable.deck_bg_targon);
                break;
            case "Shurima":
                holder.home_builderBG.setBackgroundColor(res.getColor(R.color.BgShurima));
                holder.home_builderGrBG.setBackgroundResource(R.drawable.deck_bg_shurima);
                break;
            default:
                // An unlisted region gets the platform's darker grey and no gradient drawable.
                holder.home_builderBG.setBackgroundResource(android.R.color.darker_gray);
                holder.home_builderGrBG.setBackground(null);
                break;
        }

        String imgURL = item.getThumbURL();
        // The deck thumbnail is loaded with no transition, crop or size override, unlike the
        // avatar.
        glide.load(imgURL).into(holder.home_builderDeckImage);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later edits to that list appear only
     * after another notify call.
     */
    public void setItems(ArrayList<CardReply> items) {
        this.items = items;
        notifyDataSetChanged();
    }
    /**
     * Clears the held list in place; that is the same object last passed to setItems, so the
     * caller's list is emptied too.
     */
    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }


    /**
     * Callback for a tapped row, given the clicked view, its adapter position and that item's card
     * code.
     */
    public interface OnViewInterface {
        void onViewSelected(View v, int position, String cardCode);
    }

    /**
     * An inner, non-static class, so its click listener reads the adapter's current items and
     * listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {


        ImageView list_home_card_reply_img;
        TextView list_home_card_reply_cardname;
        TextView list_home_card_reply_time;
        TextView list_home_card_reply_reply;

        ImageView home_builderDeckImage;

        View home_builderBG;
        View home_builderGrBG;
        CardView home_builderCardBG;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            list_home_card_reply_img = (ImageView) itemView.findViewById(R.id.list_home_card_reply_img);
            list_home_card_reply_cardname = (TextView) itemView.findViewById(R.id.list_home_card_reply_cardname);
            list_home_card_reply_time = (TextView) itemView.findViewById(R.id.list_home_card_reply_time);
            list_home_card_reply_reply = (TextView) itemView.findViewById(R.id.list_home_card_reply_reply);
            home_builderDeckImage = (ImageView) itemView.findViewById(R.id.home_builderDeckImage);
            home_builderCardBG = (CardView) itemView.findViewById(R.id.home_builderCardBG);
            home_builderBG = itemView.findViewById(R.id.home_builderBG);
            home_builderGrBG = itemView.findViewById(R.id.home_builderGrBG);



            // Position is read at tap time; a row with no current place in the data, as during
            // pending updates, yields NO_POSITION and the tap is dropped.
            itemView.setOnClickListener(v -> {
                int pos = getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                viewListner.onViewSelected(v, pos, items.get(pos).getCardCode());
            });
        }
    }
}
