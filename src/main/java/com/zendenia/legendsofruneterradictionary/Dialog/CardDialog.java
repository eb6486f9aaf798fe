/*
 * Shows a dialog that pages through one card and the cards tied to it. onCreate loads the full
 * card list and builds an ordered list of codes, with the given card first and then the
 * dot-separated associated codes. It hands that list to setCardsViewpager, which resolves each
 * code through getCardFromCode and copies the card's fields into CardInfo objects for the pager
 * adapter. A TabLayout is then linked to the pager with one tab per page.
 */
package com.zendenia.legendsofruneterradictionary.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.zendenia.legendsofruneterradictionary.Adapters.DialogCardsViewPagerAdapter;
import com.zendenia.legendsofruneterradictionary.Data.CardInfo;
import com.zendenia.legendsofruneterradictionary.Data.CardList;
import com.zendenia.legendsofruneterradictionary.Helper.CardListUtil;
import com.zendenia.legendsofruneterradictionary.R;

import java.util.ArrayList;

public class CardDialog extends Dialog {

    private String cardCode;
    private String associatedCardsString;
    /**
     * Ordered codes to show; index 0 is the main card, so it becomes the first pager page.
     */
    private ArrayList<String> cardCodes = new ArrayList<>();
    private ArrayList<CardList> cardLists;
    private String imgURL;
    private Context context;
    @BindView(R.id.card_dialog_cardsViewpager) ViewPager card_dialog_cardsViewpager;
    public CardDialog(@NonNull Context context, String cardCode, String associatedCardsString) {
        super(context);
        this.context = context;
        this.cardCode = cardCode;
        this.associatedCardsString = associatedCardsString;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_card);
        // Binding must follow setContentView, since it looks up the pager in the inflated layout.
        // It must also come before setCardsViewpager, which uses that pager.
        ButterKnife.bind(this);
        // Filled before any code is resolved, because getCardFromCode scans this list.
        cardLists = CardListUtil.getCardLists(context);
        cardCodes.add(cardCode);
        if(associatedCardsString!= null){
            // split takes a regex, so the dot is escaped. For example ".A..B" gives ["", "A", "",
            // "B"]; the empty pieces are skipped below, and the list becomes [cardCode, A, B].
            String[] splits = associatedCardsString.split("\\.");
            for (String code : splits) {
                if(code.equals("")) continue;
                cardCodes.add(code);
            }
        }
        setCardsViewpager(cardCodes);
    }

    /**
     * A code that matches no card still gets a page, built from the unfilled CardList that
     * getCardFromCode returns.
     */
    public void setCardsViewpager(ArrayList<String> cardCodes) {
        ArrayList<CardInfo> cardInfos = new ArrayList<>();
        for (String cardCode : cardCodes) {
            CardList card = getCardFromCode(cardCode);
            CardInfo cardInfo = new CardInfo();
            cardInfo.setCardCode(cardCode);
            cardInfo.setFlavorText(card.getFlavorText());
            cardInfo.setImgURL(card.getImgURL());
            cardInfo.setName(card.getName());
            cardInfo.setRegionRef(card.getRegionRef());
            cardInfo.setRegion(card.getRegionRef());
            cardInfo.setRarityRef(card.getRarityRef());
            cardInfo.setType(card.getType());
            cardInfo.setKeywords(card.getKeywords());
            cardInfo.setCardURL(card.getCardURL());
            cardInfos.add(cardInfo);
        }
        card_dialog_cardsViewpager.setClipToPadding(false);
        // Converts 60dp to pixels: at density 2.0 this is 120 px of side padding and a 60 px page
        // gap. With clipToPadding off, neighbouring pages show inside that padding.
        int margin_size = (int) (60.0f * context.getResources().getDisplayMetrics().density);
        card_dialog_cardsViewpager.setPadding(margin_size, 0, margin_size, 0);
        // Sets the width of the gap between pages
        card_dialog_cardsViewpager.setPageMargin(margin_size / 2);
        DialogCardsViewPagerAdapter dialogCardsViewPagerAdapter = new DialogCardsViewPagerAdapter(context, cardInfos);
        card_dialog_cardsViewpager.setAdapter(dialogCardsViewPagerAdapter);
        card_dialog_cardsViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        TabLayout tabLayout = (TabLayout) findViewById(R.id.card_dialog_tab_layout);
        // Passing true makes the tabs refresh when the adapter's data changes.
        tabLayout.setupWithViewPager(card_dialog_cardsViewpager, true);
    }

    /**
     * Linear search by card code that stops at the first match. When nothing matches, it returns a
     * new, unfilled CardList instead of null.
     */
    private CardList getCardFromCode(String cid){
        CardList cardList = new CardList();
        for(CardList card : cardLists){
            if(card.getCardCode().equals(cid)){
                cardList = card;
                break;
            }
        }
        return cardList;
    }
}
