/*
 * Shows the card list in a three-column grid and narrows it by name, region, type, rarity and
 * cost. Each filter button stores its choice in one of the search* fields and calls filterCard.
 * filterCard joins the search text and those fields into one comma-separated string, passes it to
 * the adapter's Filter, and the callback writes the match count. Tapping a card disables its view
 * and opens CardDetailActivity with the card's code, name and associated cards; onActivityResult
 * enables the view again. The search_* region buttons also clear every region label and then
 * highlight the chosen one in magenta. loadBanner builds an anchored adaptive banner whose width
 * comes from getAdSize.
 */
package com.zendenia.legendsofruneterradictionary.Fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.zendenia.legendsofruneterradictionary.Adapters.CardAdapter;
import com.zendenia.legendsofruneterradictionary.CardDetailActivity;
import com.zendenia.legendsofruneterradictionary.Data.CardList;
import com.zendenia.legendsofruneterradictionary.Helper.CardListUtil;
import com.zendenia.legendsofruneterradictionary.R;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;

/**
 * The fragment passes itself to CardAdapter as the item listener, so card taps arrive in
 * onItemSelected.
 */
public class CardFragment extends Fragment implements RadioGroup.OnCheckedChangeListener, CardAdapter.OnListItemSelectedInterface {


    private CardAdapter adapter;
    /**
     * Loaded once in onCreateView and handed to the adapter; tapped cards are read from
     * adapter.filteredItems, not from this list.
     */
    private ArrayList<CardList> cardLists;
    /**
     * The four search* fields start at their "all" values, so the first filterCard in onCreateView
     * matches every card; each field fills one comma-separated slot of the filter string.
     */
    private String searchRegion = "all!all";
    private String searchType = "all";
    private String searchRarity = "all";
    private String searchCost = "all";
    private AdView adView;
    private FrameLayout adContainerView;

    @BindView(R.id.cardCountText) TextView cardCountText;
    @BindView(R.id.cardRecyclerView) RecyclerView cardRecyclerView;
    @BindView(R.id.segmentedCost) SegmentedGroup segmentedCost;
    @BindView(R.id.segmentedRarity) SegmentedGroup segmentedRarity;
    @BindView(R.id.segmentedType) SegmentedGroup segmentedType;
    @BindView(R.id.segmentedRegion) SegmentedGroup segmentedRegion;
    @BindView(R.id.regionShadow) RadioButton regionShadow;
    @BindView(R.id.regionAll) RadioButton regionAll;
    @BindView(R.id.regionIonia) RadioButton regionIonia;
    @BindView(R.id.regionDemacia) RadioButton regionDemacia;
    @BindView(R.id.regionFrelourd) RadioButton regionFrelourd;
    @BindView(R.id.regionBilge) RadioButton regionBilge;
    @BindView(R.id.regionFilt) RadioButton regionFilt;
    @BindView(R.id.regionTargon) RadioButton regionTargon;
    @BindView(R.id.regionNoxus) RadioButton regionNoxus;
    @BindView(R.id.regionShurima) RadioButton regionShurima;
    @BindView(R.id.typeAll) RadioButton typeAll;
    @BindView(R.id.typeUnit) RadioButton typeUnit;
    @BindView(R.id.typeSpell) RadioButton typeSpell;
    @BindView(R.id.typeChampion) RadioButton typeChampion;
    @BindView(R.id.rarityAll) RadioButton rarityAll;
    @BindView(R.id.rarityNone) RadioButton rarityNone;
    @BindView(R.id.rarityCommon) RadioButton rarityCommon;
    @BindView(R.id.rarityRare) RadioButton rarityRare;
    @BindView(R.id.rarityEpic) RadioButton rarityEpic;
    @BindView(R.id.rarityChampion) RadioButton rarityChampion;
    @BindView(R.id.costAll) RadioButton costAll;
    @BindView(R.id.cost0) RadioButton cost0;
    @BindView(R.id.cost1) RadioButton cost1;
    @BindView(R.id.cost2) RadioButton cost2;
    @BindView(R.id.cost3) RadioButton cost3;
    @BindView(R.id.cost4) RadioButton cost4;
    @BindView(R.id.cost5) RadioButton cost5;
    @BindView(R.id.cost6) RadioButton cost6;
    @BindView(R.id.cost7) RadioButton cost7;
    @BindView(R.id.cardSearchEditText) EditText cardSearchEditText;
    @BindView(R.id.search_all_text) TextView search_all_text;
    @BindView(R.id.search_shadowisles_text) TextView search_shadowisles_text;
    @BindView(R.id.search_piltoverzaun_text) TextView search_piltoverzaun_text;
    @BindView(R.id.search_noxus_text) TextView search_noxus_text;
    @BindView(R.id.search_ionia_text) TextView search_ionia_text;
    @BindView(R.id.search_freljord_text) TextView search_freljord_text;
    @BindView(R.id.search_demacia_text) TextView search_demacia_text;

    /**
     * The last card view disabled in onItemSelected; it stays null until a card is tapped, which
     * is why onActivityResult checks it.
     */
    private View clickedView;

    //Region
    @OnClick(R.id.regionAll) void region_all(){searchRegion="all!all"; filterCard();}
    /**
     * Segmented region buttons and the search_* region buttons alike store the region followed by
     * "!all", the "region!filter" pair CardAdapter's filter reads ("all!all" for no region).
     */
    @OnClick(R.id.regionShadow) void region_shadow(){searchRegion="shadowisles!all"; filterCard();}
    @OnClick(R.id.regionDemacia) void region_demacia(){searchRegion="demacia!all"; filterCard();}
    @OnClick(R.id.regionNoxus) void region_noxus(){searchRegion="noxus!all"; filterCard();}
    @OnClick(R.id.regionIonia) void region_ionia(){searchRegion="ionia!all"; filterCard();}
    @OnClick(R.id.regionFrelourd) void region_freljord(){searchRegion="freljord!all"; filterCard();}
    @OnClick(R.id.regionFilt) void region_piltoverzaun(){searchRegion="piltoverzaun!all"; filterCard();}
    @OnClick(R.id.regionBilge) void region_bilgewater(){searchRegion="bilgewater!all"; filterCard();}
    @OnClick(R.id.regionTargon) void region_targon(){searchRegion="targon!all"; filterCard();}
    @OnClick(R.id.regionShurima) void region_shurima(){searchRegion="shurima!all"; filterCard();}
    //Type
    @OnClick(R.id.typeAll) void type_all(){searchType = "all"; filterCard();}
    /**
     * Type values come from string resources, while "all" stays a literal, so the adapter sees
     * either the resource text or "all".
     */
    @OnClick(R.id.typeUnit) void type_unit(){searchType = getString(R.string.unit) ;filterCard();}
    @OnClick(R.id.typeSpell) void type_spell(){searchType = getString(R.string.spell) ;filterCard();}
    /**
     * searchType is set before rarityAll.performClick because that click fires rarity_all, whose
     * own filterCard already uses the champion type; the click also checks the All rarity button,
     * and filterCard then runs a second time.
     */
    @OnClick(R.id.typeChampion) void type_champion(){
        searchType = getString(R.string.champion) ;
        searchRarity="all";
        rarityAll.performClick();
        filterCard();}
    //Rarity
    @OnClick(R.id.rarityAll) void rarity_all(){searchRarity = "all"; filterCard();}
    /**
     * Rarity values are capitalized literals, unlike the lowercase "all" used for no rarity
     * filter.
     */
    @OnClick(R.id.rarityNone) void rarity_none(){searchRarity = "None"; filterCard();}
    @OnClick(R.id.rarityCommon) void rarity_common(){searchRarity = "Common"; filterCard();}
    @OnClick(R.id.rarityChampion) void rarity_champion(){searchRarity = "Champion"; filterCard();}
    @OnClick(R.id.rarityRare) void rarity_rare(){searchRarity = "Rare"; filterCard();}
    @OnClick(R.id.rarityEpic) void rarity_epic(){searchRarity = "Epic"; filterCard();}
    //Cost
    @OnClick(R.id.costAll) void cost_all(){searchCost = "all"; filterCard();}
    /**
     * Cost choices are the digits "0" to "7" as strings, placed as-is in the last user-controlled
     * slot of the filter string.
     */
    @OnClick(R.id.cost0) void cost_0(){searchCost = "0"; filterCard();}
    @OnClick(R.id.cost1) void cost_1(){searchCost = "1"; filterCard();}
    @OnClick(R.id.cost2) void cost_2(){searchCost = "2"; filterCard();}
    @OnClick(R.id.cost3) void cost_3(){searchCost = "3"; filterCard();}
    @OnClick(R.id.cost4) void cost_4(){searchCost = "4"; filterCard();}
    @OnClick(R.id.cost5) void cost_5(){searchCost = "5"; filterCard();}
    @OnClick(R.id.cost6) void cost_6(){searchCost = "6"; filterCard();}
    @OnClick(R.id.cost7) void cost_7(){searchCost = "7"; filterCard();}

    /**
     * The cost group's visibility alone decides the toggle, and all four groups are then set to
     * match it.
     */
    @OnClick(R.id.filterSwitch) void filterSwitchOnoff (){
        if(segmentedCost.getVisibility() == View.GONE) {
            segmentedCost.setVisibility(View.VISIBLE);
            segmentedRarity.setVisibility(View.VISIBLE);
            segmentedType.setVisibility(View.VISIBLE);
            segmentedRegion.setVisibility(View.VISIBLE);
        }else{
            segmentedCost.setVisibility(View.GONE);
            segmentedRarity.setVisibility(View.GONE);
            segmentedType.setVisibility(View.GONE);
            segmentedRegion.setVisibility(View.GONE);
        }
    }

    //Search button
    @OnClick(R.id.search_all) void search_all (){
        // These search_* handlers change searchRegion without changing which segmentedRegion
        // button is checked.
        searchRegion="all!all";
        filterCard();
        // setButtonColor must run before the magenta highlight; reversing the two calls would
        // clear the label just chosen.
        setButtonColor();
        search_all_text.setBackgroundColor(Color.MAGENTA);
    }

    //Search button
    @OnClick(R.id.search_all_text) void search_all_text (){
        // The icon and its text label share one behaviour, so either can be tapped.
        searchRegion="all!all";
        filterCard();
        setButtonColor();
        search_all_text.setBackgroundColor(Color.MAGENTA);
    }

    //Search button
    @OnClick(R.id.search_demacia) void search_demacia(){
        searchRegion="demacia!all";
        filterCard();
        setButtonColor();
        search_demacia_text.setBackgroundColor(Color.MAGENTA);
    }

    //Search button
    @OnClick(R.id.search_demacia_text) void search_demacia_text(){
        searchRegion="demacia!all";
        filterCard();
        setButtonColor();
        search_demacia_text.setBackgroundColor(Color.MAGENTA);
    }

    //Search button
    @OnClick(R.id.search_freljord) void search_freljord (){
        searchRegion="freljord!all";
        filterCard();
        setButtonColor();
        search_freljord_text.setBackgroundColor(Color.MAGENTA);
    }

    //Search button
    @OnClick(R.id.search_freljord_text) void search_freljord_text (){
        searchRegion="freljord!all";
        filterCard();
        setButtonColor();
        search_freljord_text.setBackgroundColor(Color.MAGENTA);
    }

    //Search button
    @OnClick(R.id.search_ionia) void search_ionia (){
        searchRegion="ionia!all";
        filterCard();
        setButtonColor();
        search_ionia_text.setBackgroundColor(Color.MAGENTA);
    }

    //Search button
    @OnClick(R.id.search_ionia_text) void search_ionia_text() {
        searchRegion = "ionia!all";
        filterCard();
        setButtonColor();
        search_ionia_text.setBackgroundColor(Color.MAGENTA);
    }

    //Search button
    @OnClick(R.id.search_noxus) void search_noxus (){
        searchRegion="noxus!all";
        filterCard();
        setButtonColor();
        search_noxus_text.setBackgroundColor(Color.MAGENTA);
    }

    //Search button
    @OnClick(R.id.search_noxus_text) void search_noxus_text (){
        searchRegion="noxus!all";
        filterCard();
        setButtonColor();
        search_noxus_text.setBackgroundColor(Color.MAGENTA);
    }

    //Search button
    @OnClick(R.id.search_piltoverzaun) void search_piltoverzaun (){
        searchRegion="piltoverzaun!all";
        filterCard();
        setButtonColor();
        search_piltoverzaun_text.setBackgroundColor(Color.MAGENTA);
    }

    //Search button
    @OnClick(R.id.search_piltoverzaun_text) void search_piltoverzaun_text (){
        searchRegion="piltoverzaun!all";
        filterCard();
        setButtonColor();
        search_piltoverzaun_text.setBackgroundColor(Color.MAGENTA);
    }

    //Search button
    @OnClick(R.id.search_shadowisles) void search_shadowisles (){
        searchRegion="shadowisles!all";
        filterCard();
        setButtonColor();
        search_shadowisles_text.setBackgroundColor(Color.MAGENTA);
    }

    //Search button
    @OnClick(R.id.search_shadowisles_text) void search_shadowisles_text (){
        searchRegion="shadowisles!all";
        filterCard();
        setButtonColor();
        search_shadowisles_text.setBackgroundColor(Color.MAGENTA);
    }

    //Search EditText
    @OnTextChanged(R.id.cardSearchEditText) void searchName(){
        // This also fires when resetSearch clears the text, so clearing the box refilters on its
        // own.
        filterCard();
    }

    //Filter all cards
    private void filterCard(){
        // Example: typing "jinx" with Noxus, any type, Epic rarity and cost 3 gives
        // "jinx,noxus!all,all,Epic,3,0"; the search text always goes first and the trailing 0 is
        // fixed.
        String filter = cardSearchEditText.getText().toString() + "," + searchRegion + "," + searchType + "," + searchRarity + "," + searchCost + "," + 0;
        // The label is read once before filtering and captured by the callback.
        final String countString = getString(R.string.card_count_string);
        adapter.getFilter().filter(filter, new Filter.FilterListener() {
            @Override
            public void onFilterComplete(int count) {
                // count is the number of matches; with 12 matches the text is "12" followed by the
                // label.
                cardCountText.setText(count + countString);
            }
        });
    }

    //Clear search and start over
    @OnClick(R.id.search_reset_btn) void resetSearch(){
        // Each performClick fires that button's handler, and each handler runs filterCard;
        // clearing the text fires searchName too.
        regionAll.performClick();
        costAll.performClick();
        typeAll.performClick();
        rarityAll.performClick();
        typeAll.performClick();
        cardSearchEditText.setText("");
        cardSearchEditText.clearFocus();
        // The explicit assignments and the final filterCard make the end state all "all"
        // regardless of what the clicks above ran.
        searchRegion = "all!all";
        searchCost = "all";
        searchRarity = "all";
        searchType = "all";
        filterCard();
        setButtonColor();

        search_all_text.setBackgroundColor(Color.MAGENTA);
    }

    //Set all button to transparent
    private void setButtonColor(){
        // Clears every region label; callers then highlight one.
        search_all_text.setBackgroundColor(Color.TRANSPARENT);
        search_shadowisles_text.setBackgroundColor(Color.TRANSPARENT);
        search_piltoverzaun_text.setBackgroundColor(Color.TRANSPARENT);
        search_noxus_text.setBackgroundColor(Color.TRANSPARENT);
        search_ionia_text.setBackgroundColor(Color.TRANSPARENT);
        search_freljord_text.setBackgroundColor(Color.TRANSPARENT);
        search_demacia_text.setBackgroundColor(Color.TRANSPARENT);
        search_ionia_text.setBackgroundColor(Color.TRANSPARENT);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_card, container, false);
        // Binding must come before any use of the bound views, including the filterCard call below
        // that reads cardSearchEditText.
        ButterKnife.bind(this, view);

        //Recyclerview layout
        StaggeredGridLayoutManager sgm = new StaggeredGridLayoutManager(3,
                StaggeredGridLayoutManager.VERTICAL);
        // Lets the grid move items between the three spans to close gaps that appear as items
        // change.
        sgm.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        cardRecyclerView.setLayoutManager(sgm);

        //Recyclerview size calculation (height keeps the 680:1024 ratio)
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Each column gets a third of the screen width; the height keeps the card proportion, e.g.
        // 1080 px wide gives width 360 and height round(360 × 1024 / 680) = 542.
        int width = displayMetrics.widthPixels / 3;
        float scaleWidth = (Float.valueOf(width));
        int height = Math.round(Float.valueOf(((Float.valueOf(scaleWidth) * 1024.0f) / 680.0f)));
        cardLists = CardListUtil.getCardLists(getContext());

        //Apply adapter
        adapter = new CardAdapter(Glide.with(getContext()), false, this);
        // Sizes are given to the adapter before the items are set.
        adapter.setLayout(width, height);
        cardRecyclerView.setAdapter(adapter);
        adapter.setItems(cardLists);

        //Filter all
        filterCard();

        // Starts with the All label highlighted, matching searchRegion's default.
        search_all_text.setBackgroundColor(Color.MAGENTA);

        //Listener
        segmentedCost.setOnCheckedChangeListener(this);
        // Selections are handled by the @OnClick methods; the group listeners reach only the empty
        // onCheckedChanged.
        segmentedRarity.setOnCheckedChangeListener(this);
        segmentedType.setOnCheckedChangeListener(this);
        segmentedRegion.setOnCheckedChangeListener(this);

        //Click "all" everywhere
        regionAll.setChecked(true);
        costAll.setChecked(true);
        rarityAll.setChecked(true);
        typeAll.setChecked(true);

        return view;
    }

    @Override
    public void onItemSelected(View view, int position) {
        // The tapped view stays disabled, so more taps on it start nothing, until onActivityResult
        // enables it again; position indexes the filtered list, not cardLists.
        this.clickedView = view;
        view.setEnabled(false);
        //Get the selected card
        CardList clickedCard = adapter.filteredItems.get(position);

        //Pass some of the attributes to CardDetailActivity
        Intent intent = new Intent(getContext(), CardDetailActivity.class);
        intent.putExtra("cardCode", clickedCard.getCardCode());
        intent.putExtra("name", clickedCard.getName());
        intent.putExtra("associatedCards", clickedCard.getAssociatedCards());
        // onActivityResult does not check this request code; any returning result enables the view
        // again.
        startActivityForResult(intent, 2000);
    }

    //Re-enable the item disabled in onItemSelected
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null until a card has been tapped, so the check avoids a crash on results that arrive
        // earlier.
        if(clickedView != null) {
            clickedView.setEnabled(true);
        }
    }

    /**
     * Clears adContainerView first so only the new banner sits in it; the ad unit id and size are
     * set before loadAd is called.
     */
    private void loadBanner() {
        adView = new AdView(getActivity());
        adView.setAdUnitId(getString(R.string.bannerAd_card));
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Converts the screen width from pixels to dp by dividing by density, e.g. 1080 px at density
     * 3.0 gives 360, then asks for an anchored adaptive banner of that width in the current
     * orientation.
     */
    private AdSize getAdSize() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getActivity(), adWidth);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

    }
}
