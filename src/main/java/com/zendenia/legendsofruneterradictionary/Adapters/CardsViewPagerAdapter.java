/*
 * Supplies ViewPager pages, one per CardInfo, each showing the card image loaded with Glide.
 * Tapping the image opens ImageviewerActivity with the larger image URL, the card name and the
 * flavor text. instantiateItem inflates a page, adds it to the container and returns that same
 * View as the page key. isViewFromObject matches that key by identity, and destroyItem removes it.
 */
package com.zendenia.legendsofruneterradictionary.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.zendenia.legendsofruneterradictionary.Data.CardInfo;
import com.zendenia.legendsofruneterradictionary.ImageviewerActivity;
import com.zendenia.legendsofruneterradictionary.R;

import java.util.ArrayList;

public class CardsViewPagerAdapter extends PagerAdapter {
    public ArrayList<CardInfo> cardInfos = new ArrayList<CardInfo>();
    private Context mContext;

    public CardsViewPagerAdapter(Context mContext, ArrayList<CardInfo> cardInfos) {
        this.mContext = mContext;
        this.cardInfos = cardInfos;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View view = null;
        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; addView below attaches it, because the adapter itself must
        // place the page in the container before returning.
        view = inflater.inflate(R.layout.viewpager_card, null);

        ImageView cardImage = view.findViewById(R.id.viewpager_card_image);
        String cardURL = cardInfos.get(position).getCardURL();

        // The page shows the getCardURL image, while the viewer is given getImgURL as imgURL.
        Glide.with(mContext).load(cardURL).transition(DrawableTransitionOptions.withCrossFade()).into(cardImage);
        cardImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is read at tap time, using the position captured when the page was
                // built.
                String largeImgURL = cardInfos.get(position).getImgURL();
                Intent intent =  new Intent(mContext, ImageviewerActivity.class);
                intent.putExtra("imgURL", largeImgURL);
                intent.putExtra("cardName", cardInfos.get(position).getName());
                intent.putExtra("flavorText", cardInfos.get(position).getFlavorText());
                mContext.startActivity(intent);
            }
        });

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
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == (View)object;
    }
}
