/*
 * Pages through card images in a ViewPager, one page per CardInfo, loading each card's image URL
 * with Glide over a placeholder picked from the card's region. Pages are created in
 * instantiateItem and added to the container, the returned view itself serves as the page key, and
 * destroyItem removes that view again.
 */
package com.zendenia.legendsofruneterradictionary.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.zendenia.legendsofruneterradictionary.Data.CardInfo;
import com.zendenia.legendsofruneterradictionary.R;

import java.util.ArrayList;

public class DialogCardsViewPagerAdapter extends PagerAdapter {

    public ArrayList<CardInfo> cardInfos = new ArrayList<CardInfo>();
    private Context mContext;

    public DialogCardsViewPagerAdapter(Context context, ArrayList<CardInfo> list) {
        mContext = context;
        // Keeps the caller's list itself, so getCount follows any later changes the caller makes
        // to it.
        cardInfos = list;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent because the container attaches it below with addView.
        View view = inflater.inflate(R.layout.viewpager_card, null);

        ImageView imageViewCard = (ImageView) view.findViewById(R.id.viewpager_card_image);

        // add card image
        String region = cardInfos.get(position).getRegionRef();
        // Demacia's placeholder is also the fallback when the region string matches no case.
        int holderImage = R.drawable.holder_demacia;
        switch (region) {
            case "Demacia" : holderImage = R.drawable.holder_demacia; break;
            case "Freljord" : holderImage = R.drawable.holder_freljord; break;
            case "Ionia" : holderImage = R.drawable.holder_ionia; break;
            case "Noxus" : holderImage = R.drawable.holder_noxus; break;
            case "PiltoverZaun" : holderImage = R.drawable.holder_piltoverzuan; break;
            case "ShadowIsles" : holderImage = R.drawable.holder_shadowisles; break;
            case "Bilgewater" : holderImage = R.drawable.holder_bilgewater; break;
            case "Targon" : holderImage = R.drawable.holder_targon; break;
            case "Shurima" : holderImage = R.drawable.holder_shurima; break;
        }

        String cardURL = cardInfos.get(position).getCardURL();
        // The region placeholder shows until the card image arrives, then cross-fades to it.
        Glide.with(mContext)
                .load(cardURL)
                .placeholder(holderImage)
                .transition(DrawableTransitionOptions.withCrossFade()).into(imageViewCard);

        container.addView(view);

        return view;
    }

    @Override
    public int getCount() {
        return cardInfos.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View)object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Matches by identity since instantiateItem returns the page view as its key object.
        return view == (View)o;
    }
}
