/*
 * Runs a deck-builder screen: a filterable two-column grid of every card, a one-column deck list
 * with per-type counters, and a stacked bar chart of copies per cost. Tapping a grid card goes
 * through addDeckCard, which enforces the copy, champion and size limits. Tapping a deck row
 * removes one copy. Both paths then rebuild the list with sortTypeCardLists, push it through
 * setDeck and redraw with setGraph. Filter state lives in four string fields plus the search text,
 * which filterCard joins into one comma-separated string for the card adapter's filter. Deck codes
 * are written with LoRDeckEncoder, and imported ones go through onDeckOpened, which replaces the
 * deck and resets every filter except the search text.
 */
package com.zendenia.legendsofruneterradictionary.Fragments;

import android.content.DialogInterface;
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
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bumptech.glide.Glide;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.util.ArrayUtils;
import com.zendenia.legendsofruneterradictionary.Adapters.CardAdapter;
import com.zendenia.legendsofruneterradictionary.Adapters.DeckAdapter;
import com.zendenia.legendsofruneterradictionary.Data.CardList;
import com.zendenia.legendsofruneterradictionary.DeckUtil.CardCodeAndCount;
import com.zendenia.legendsofruneterradictionary.DeckUtil.LoRDeckEncoder;
import com.zendenia.legendsofruneterradictionary.Dialog.DeckcodeDialog;
import com.zendenia.legendsofruneterradictionary.Dialog.ImportDialog;
import com.zendenia.legendsofruneterradictionary.Helper.CardListUtil;
import com.zendenia.legendsofruneterradictionary.R;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Serves as the callback target for three sources: taps on the card grid (onItemSelected), taps on
 * deck rows (onDeckItemSelected) and the import dialog (onDeckOpened). Every handler touches views
 * and adapters created in onCreateView, so none may run before it.
 */
public class BuilderFragment extends Fragment implements CardAdapter.OnListItemSelectedInterface,
        DeckAdapter.OnListItemSelectedInterface,
        ImportDialog.ImportDialogListener
{
    @BindView(R.id.builder_cardSearchEditText) EditText builder_cardSearchEditText;
    @BindView(R.id.build_deckcode_text) EditText build_deckcode_text;
    @BindView(R.id.builderRecyclerView) RecyclerView builderRecyclerView;
    @BindView(R.id.deckRecyclerView) RecyclerView deckRecyclerView;

    @BindView(R.id.builder_segmentedRegion) SegmentedGroup builder_segmentedRegion;
    /**
     * The type, rarity and cost groups are shown or hidden together by filterSwitchOnoff.
     */
    @BindView(R.id.builder_segmentedType) SegmentedGroup builder_segmentedType;
    @BindView(R.id.builder_segmentedRarity) SegmentedGroup builder_segmentedRarity;
    @BindView(R.id.builder_segmentedCost) SegmentedGroup builder_segmentedCost;

    /**
     * These counters are rewritten by setDeck and onDeckItemSelected from the card rows, and set
     * to zero by resetDeck.
     */
    @BindView(R.id.builder_sum_count_text) TextView builder_sum_count_text;
    @BindView(R.id.builder_champ_count_text) TextView builder_champ_count_text;
    @BindView(R.id.builder_spell_count_text) TextView builder_spell_count_text;
    @BindView(R.id.builder_unit_count_text) TextView builder_unit_count_text;

    /**
     * These "All" buttons are checked in onCreateView and onDeckOpened so the UI matches filter
     * fields that hold "all".
     */
    @BindView(R.id.builder_costAll) RadioButton builder_costAll;
    @BindView(R.id.builder_rarityAll) RadioButton builder_rarityAll;
    @BindView(R.id.builder_typeAll) RadioButton builder_typeAll;

    /**
     * Holds the deck as displayed. After sortTypeCardLists it has three header rows (section 0),
     * each followed by card rows (section 1) whose count is the number of copies. addDeckCard,
     * onDeckOpened and onDeckItemSelected each replace it with the rebuilt list.
     */
    private ArrayList<CardList> deckCards = new ArrayList<>();

    /**
     * Drawn by resetGraph when the deck is empty and by setGraph otherwise.
     */
    @BindView(R.id.chart3) BarChart chart3;

    /**
     * A region button is painted with the attack color while its region fills a slot in
     * searchRegion and is transparent otherwise; onClickRegion and onDeckOpened keep the two in
     * step.
     */
    @BindView(R.id.builder_search_bilge) ImageButton builder_search_bilge;
    @BindView(R.id.builder_search_demacia) ImageButton builder_search_demacia;
    @BindView(R.id.builder_search_freljord) ImageButton builder_search_freljord;
    @BindView(R.id.builder_search_ionia) ImageButton builder_search_ionia;
    @BindView(R.id.builder_search_noxus) ImageButton builder_search_noxus;
    @BindView(R.id.builder_search_piltoverzaun) ImageButton builder_search_piltoverzaun;
    @BindView(R.id.builder_search_shadowisles) ImageButton builder_search_shadowisles;
    @BindView(R.id.builder_search_shurima) ImageButton builder_search_shurima;
    @BindView(R.id.builder_search_targon) ImageButton builder_search_targon;

    /**
     * Visible only while both region slots are empty.
     */
    @BindView(R.id.builder_region_info_text) TextView builder_region_info_text;

    /**
     * cardAdapter owns the full card list and its filtered view; deckAdapter shows the deck rows
     * handed over by setDeck.
     */
    private CardAdapter cardAdapter;
    private DeckAdapter deckAdapter;

    /**
     * Used by loadBanner: a new banner view is created there and placed in the container.
     */
    private AdView adView;
    private FrameLayout adContainerView;

    // Two region slots separated by "!", "XX" marks an empty slot.
    private String searchRegion = "XX!XX";
    /**
     * Holds "all" or one of the localized unit, spell or champion strings. The same resource
     * strings are compared with getType when deck rows are counted and grouped.
     */
    private String searchType = "all";
    /**
     * Holds "all" or an English rarity literal, the same literal style used in the getRarityRef()
     * == "Champion" checks elsewhere.
     */
    private String searchRarity = "all";
    /**
     * Holds "all" or a single cost digit from "0" to "7", set by the cost buttons below.
     */
    private String searchCost = "all";


    @OnClick(R.id.build_deckcode_button)
    void deckcodeButton() {
        // This list is empty at start and after a clear. Once any card has been added, it holds
        // the three headers too, so three rows or fewer mean no cards.
        ArrayList<CardList> cards = deckAdapter.items;
        if(cards.size() <= 3){
            Toast.makeText(getContext(), getString(R.string.no_cards),Toast.LENGTH_LONG).show();
            return;
        }
        // createDeckCode reads only the card rows, so the header rows in the list do not reach the
        // encoder.
        String deckCode = createDeckCode(cards);
        // The code is placed in the text field as well as in the dialog, so it stays on screen
        // after the dialog closes.
        build_deckcode_text.setText(deckCode);
        DeckcodeDialog deckcodeDialog = new DeckcodeDialog(getContext(), deckCode,"");
        deckcodeDialog.show();
    }

    @OnClick(R.id.builder_deckcode_import)
    void deckcodeImport() {
        // The dialog reports the entered code and comment back through onDeckOpened.
        ImportDialog importDialog = new ImportDialog(getContext(),BuilderFragment.this::onDeckOpened);
        importDialog.show();
    }

    /**
     * Each region handler passes a name that must match getRegionRef exactly, as the switches in
     * onDeckOpened and setGraph compare it verbatim. onClickRegion compares it ignoring case.
     */
    @OnClick(R.id.builder_search_demacia)
    void selectDemacia() {
        onClickRegion("Demacia", builder_search_demacia);
    }

    @OnClick(R.id.builder_search_ionia)
    void selectIonia() {
        onClickRegion("Ionia", builder_search_ionia);
    }

    @OnClick(R.id.builder_search_noxus)
    void selectNoxus() {
        onClickRegion("Noxus", builder_search_noxus);
    }

    @OnClick(R.id.builder_search_shadowisles)
    void selectShadowisles() {
        onClickRegion("ShadowIsles", builder_search_shadowisles);
    }

    @OnClick(R.id.builder_search_freljord)
    void selectFreljord() {
        onClickRegion("Freljord", builder_search_freljord);
    }

    @OnClick(R.id.builder_search_piltoverzaun)
    void selectPiltoverzaun() {
        onClickRegion("PiltoverZaun", builder_search_piltoverzaun);
    }

    @OnClick(R.id.builder_search_bilge)
    void selectBilgeWater() {
        onClickRegion("Bilgewater", builder_search_bilge);
    }

    @OnClick(R.id.builder_search_targon)
    void selectTargon() {
        onClickRegion("Targon", builder_search_targon);
    }

    @OnClick(R.id.builder_search_shurima)
    void selectShurima() {
        onClickRegion("Shurima", builder_search_shurima);
    }


    /**
     * Toggles a region in one of the two slots of searchRegion and repaints its button. A region
     * already in a slot is released only if no card row in the deck belongs to it. Otherwise the
     * region takes the first empty slot, or a "max region" toast appears when both slots are full.
     * Example: "XX!XX" with Ionia gives "Ionia!XX", then Noxus gives "Ionia!Noxus", then Demacia
     * is refused. Releasing Ionia while the deck has no Ionia cards gives "XX!Noxus".
     */
    private void onClickRegion(String region,ImageButton in_builder_search_region) {
        // The hint is hidden first and shown again at the end only if both slots are empty.
        builder_region_info_text.setVisibility(View.GONE);
        String[] regionSplIt = searchRegion.split("!");
        // Uses a substring test on the whole string, so the region name is matched against both
        // slots at once.
        if(searchRegion.contains(region)){
            Boolean isNowUsing = false;
            for(CardList n :deckCards){
                // Only card rows are checked; header rows carry no region and are skipped by the
                // section test.
                if (n.getSection() == 1 && n.getRegionRef().toLowerCase().equals(region.toLowerCase())) {
                    isNowUsing = true;
                    break;
                }
            }
            if(isNowUsing)  {
                Toast.makeText(getContext(), getString(R.string.buileder_message_now_using_deck),Toast.LENGTH_LONG).show();
            }else{
                // Replaces the name in whichever slot holds it, e.g. "Ionia!Noxus" becomes
                // "XX!Noxus".
                searchRegion = searchRegion.replace(region, "XX");
                in_builder_search_region.setBackgroundColor(Color.TRANSPARENT);
            }
        } else if(searchRegion.contains("XX")){
            // Splitting on "!" tells which slot is free. With "XX!Noxus" the first slot is empty,
            // so Freljord gives "Freljord!Noxus". With "Ionia!XX" the second is used, giving
            // "Ionia!Freljord".
            if(regionSplIt[0].equals("XX")){
                searchRegion = searchRegion.replace("XX!", region + "!");
            }
            else{
                searchRegion = searchRegion.replace("!XX", "!" + region);
            }
            in_builder_search_region.setBackgroundColor(getResources().getColor(R.color.attack));
        } else if(!searchRegion.contains("XX")){
            Toast.makeText(getContext(), getString(R.string.buileder_message_max_region),Toast.LENGTH_LONG).show();
        }
        // Re-filters in every branch, including the refused ones, so the grid always reflects the
        // current slots.
        filterCard();
        if(searchRegion.equals("XX!XX")){
            builder_region_info_text.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The type handlers store the localized resource string, not a fixed literal, so the values
     * follow the app language.
     */
    @OnClick(R.id.builder_typeAll)
    void type_all(){
        searchType = "all";
        filterCard();
    }

    @OnClick(R.id.builder_typeUnit)
    void type_unit(){
        searchType = getString(R.string.unit);
        filterCard();
    }

    @OnClick(R.id.builder_typeSpell)
    void type_spell(){
        searchType = getString(R.string.spell);
        filterCard();
    }

    @OnClick(R.id.builder_typeChampion)
    void type_champion(){
        searchType = getString(R.string.champion);
        filterCard();
    }


    /**
     * The rarity handlers store English literals; "all" turns the rarity filter off.
     */
    @OnClick(R.id.builder_rarityAll)
    void rarity_all(){
        searchRarity = "all";
        filterCard();
    }

    @OnClick(R.id.builder_rarityNone)
    void rarity_none(){
        searchRarity = "None";
        filterCard();
    }

    @OnClick(R.id.builder_rarityCommon)
    void rarity_common(){
        searchRarity = "Common";
        filterCard();
    }

    @OnClick(R.id.builder_rarityChampion)
    void rarity_champion(){
        searchRarity = "Champion";
        filterCard();
    }

    @OnClick(R.id.builder_rarityRare)
    void rarity_rare(){
        searchRarity = "Rare";
        filterCard();
    }

    @OnClick(R.id.builder_rarityEpic)
    void rarity_epic(){
        searchRarity = "Epic";
        filterCard();
    }


    /**
     * The cost handlers store the cost as a string for the comma-joined filter in filterCard.
     */
    @OnClick(R.id.builder_costAll)
    void cost_all(){
        searchCost = "all";
        filterCard();
    }

    @OnClick(R.id.builder_cost0)
    void cost_0(){
        searchCost = "0";
        filterCard();
    }

    @OnClick(R.id.builder_cost1)
    void cost_1(){
        searchCost = "1";
        filterCard();
    }

    @OnClick(R.id.builder_cost2)
    void cost_2(){
        searchCost = "2";
        filterCard();
    }

    @OnClick(R.id.builder_cost3)
    void cost_3(){
        searchCost = "3";
        filterCard();
    }

    @OnClick(R.id.builder_cost4)
    void cost_4(){
        searchCost = "4";
        filterCard();
    }

    @OnClick(R.id.builder_cost5)
    void cost_5(){
        searchCost = "5";
        filterCard();
    }

    @OnClick(R.id.builder_cost6)
    void cost_6(){
        searchCost = "6";
        filterCard();
    }

    @OnClick(R.id.builder_cost7)
    void cost_7(){
        searchCost = "7";
        filterCard();
    }


    /**
     * Uses the cost group's visibility as the state for all three, so the groups always show or
     * hide together.
     */
    @OnClick(R.id.builder_filterSwitch)
    void filterSwitchOnoff(){
        if(builder_segmentedCost.getVisibility() == View.GONE){
            builder_segmentedCost.setVisibility(View.VISIBLE);
            builder_segmentedRarity.setVisibility(View.VISIBLE);
            builder_segmentedType.setVisibility(View.VISIBLE);
        }else{
            builder_segmentedCost.setVisibility(View.GONE);
            builder_segmentedRarity.setVisibility(View.GONE);
            builder_segmentedType.setVisibility(View.GONE);
        }
    }

    /**
     * Asks for confirmation first. Yes empties the deck with resetDeck and redraws an empty chart
     * with resetGraph. The region slots, highlights and filters are left as they were. No only
     * closes the dialog.
     */
    @OnClick(R.id.builder_deckcode_clear)
    void deckClear(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), androidx.appcompat.R.style.Theme_AppCompat_Dialog_Alert);
        builder.setTitle(getString(R.string.deck_clear_dialog_title));
        builder.setMessage(getString(R.string.deck_clear_dialog_body));

        builder.setPositiveButton(getString(R.string.yes), new  DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                resetDeck();
                resetGraph();
            }
        });
        builder.setNegativeButton(getString(R.string.no), new  DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }


    /**
     * Fires on every edit of the search box, so the grid is re-filtered per keystroke.
     */
    @OnTextChanged(R.id.builder_cardSearchEditText)
    void searchName(){
        filterCard();
    }


    /**
     * Inflates the layout, binds views and handlers, then sets up both lists. The card adapter
     * gets every card, and deckAdapter starts from the empty deckCards. The "All" buttons are
     * checked and an empty chart is drawn, so the screen matches the default filter fields.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_builder, container, false);

        // Must run before anything below reads a bound field such as the search box or the chart.
        ButterKnife.bind(this, view);

        builderRecyclerView = view.findViewById(R.id.builderRecyclerView);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        builderRecyclerView.setLayoutManager(layoutManager);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Integer math gives each grid image a width of six elevenths of the screen, split between
        // the two columns. Example: a 1080 px screen gives 1080/11 = 98, times 6 = 588, halved to
        // 294 px.
        int imageWidthPx = (displayMetrics.widthPixels / 11 ) * 6 / 2;
        // Keeps a 680:1024 width-to-height ratio. With the 294 px width above, 294 × 1024 / 680 =
        // 442.7, which rounds to 443 px.
        int imageHeightPx = Math.round(imageWidthPx * 1024f / 680f);

        cardAdapter = new CardAdapter(Glide.with(getContext()), true, this::onItemSelected);
        cardAdapter.setLayout(imageWidthPx, imageHeightPx);
        builderRecyclerView.setAdapter(cardAdapter);

        // The card adapter must hold the full list before filterCard runs, because the filter
        // works on that list.
        ArrayList<CardList> cardListArray = CardListUtil.getCardLists(getContext());
        cardAdapter.setItems(cardListArray);
        // Applies the default filters ("XX!XX", "all" for the rest) right away, so the grid first
        // shows whatever that state selects.
        filterCard();

        deckAdapter = new DeckAdapter(Glide.with(getContext()),this::onDeckItemSelected);
        deckAdapter.setItems(deckCards);

        deckRecyclerView = view.findViewById(R.id.deckRecyclerView);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        deckRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        deckRecyclerView.setAdapter(deckAdapter);

        builder_costAll.setChecked(true);
        builder_rarityAll.setChecked(true);
        builder_typeAll.setChecked(true);

        // Draws the eight empty cost columns so the chart is not blank before any card is added.
        resetGraph();
        
        return view;
    }


    /**
     * Joins the search text and the four filter fields into one comma-separated string that the
     * card adapter's filter splits. Example: text "jinx" with Ionia in the first slot gives
     * "jinx,Ionia!XX,all,all,all,1". The filter updates cardAdapter.filteredItems, which
     * onItemSelected indexes.
     */
    private void filterCard(){
        String filterString = builder_cardSearchEditText.getText().toString()+","+searchRegion+","+searchType+","+searchRarity+","+searchCost+",1";
        // Nothing needs to happen when filtering ends, so the completion listener is empty.
        cardAdapter.getFilter().filter(filterString, new Filter.FilterListener() {
            @Override
            public void onFilterComplete(int count) {
            }
        });
    }


    /**
     * Reached from a tap on the grid. The position is an index into the filtered list the grid
     * shows, not into the full card list.
     */
    @Override
    public void onItemSelected(View view, int position) {
        CardAdapter.ViewHolder holder = (CardAdapter.ViewHolder) builderRecyclerView.findViewHolderForAdapterPosition(position);
        // The card object from the filtered list is passed on as-is, so addDeckCard sets the count
        // on that same object.
        CardList cardList = cardAdapter.filteredItems.get(position);

        addDeckCard(cardList);
    }

    /**
     * Adds one copy of a card, with these limits: at most 6 champion copies, at most 40 cards, at
     * most 3 copies of one card code. On success, and also when the copy limit is hit, the deck is
     * re-sorted, shown and charted. The champion and full-deck refusals return before that.
     */
    private void addDeckCard(CardList data){
        Integer count = 0;
        Integer champCount = 0;

        // Only card rows count. count is the total number of copies and champCount the copies
        // whose rarity is "Champion".
        for(CardList n: deckCards){
            if(n.getSection() == 1){
                count = count + n.getCount();
                if(n.getRarityRef().equals("Champion")){
                    champCount = champCount + n.getCount();
                }
            }
        }

        // Compares with == 6, so it refuses a champion once the deck already holds exactly six
        // champion copies, e.g. two champions at three copies each. Non-champion cards still pass.
        if(champCount == 6 && data.getRarityRef().equals("Champion")){
            Toast.makeText(getContext(), getString(R.string.buileder_message_max_champion),Toast.LENGTH_LONG).show();
            return;
        }

        // An empty deck needs no duplicate or size check, so the card goes in with one copy.
        if(count == 0){
            data.setCount(1);
            deckCards.add(data);
        }else if(count == 40){
            Toast.makeText(getContext(), getString(R.string.buileder_message_full_deck),Toast.LENGTH_LONG).show();
            return;
        }else{
            // Looks for an existing row with the same card code. If found, that row's count goes
            // up instead of a second row being added.
            Boolean isDuplication = false;
            for(CardList n: deckCards){
                if(n.getSection() == 1 && n.getCardCode().equals(data.getCardCode())){
                    isDuplication = true;
                    Integer currentCardCount = n.getCount();
                    // A fourth copy is refused with a toast, but the method still falls through to
                    // the re-sort and redraw below.
                    if(currentCardCount < 3){
                        n.setCount(n.getCount() + 1);
                    }else{
                        Toast.makeText(getContext(), getString(R.string.buileder_message_samecard_max3),Toast.LENGTH_LONG).show();
                    }
                    break;
                }
            }
            // A new card code gets its own row with one copy.
            if(!isDuplication){
                data.setCount(1);
                deckCards.add(data);
            }
        }

        // sortTypeCardLists sorts the passed list and strips its headers in place, then returns a
        // new list with fresh headers, which replaces deckCards.
        deckCards = sortTypeCardLists(deckCards);
        setDeck(deckCards);
        setGraph(deckCards);
    }

    @Override
    public void onDeckItemSelected(View view, int position,  CardList cardList) {
        DeckAdapter.ViewHolder holder = (DeckAdapter.ViewHolder) deckRecyclerView.findViewHolderForAdapterPosition(position);

        // The position is used as an index into deckAdapter.items, whose rows include the headers,
        // so it must come from the same list the adapter shows.
        if(cardList.getCount() == 1){
            deckAdapter.items.remove(position);
        }else{
            cardList.setCount(cardList.getCount() - 1);
        }

        deckAdapter.notifyDataSetChanged();

        // Counts copies on card rows: the total, champions by "Champion" rarity, and units and
        // spells by the localized type strings.
        ArrayList<CardList> cardLists = deckAdapter.items;
        Integer sumCount = 0;
        Integer champCount = 0;
        Integer spellCount = 0;
        Integer unitCount = 0;

        for(CardList n: cardLists){
            if (n.getSection() == 1) {
                sumCount = sumCount + n.getCount();
                if (n.getRarityRef().equals("Champion")) {
                    champCount = champCount + n.getCount();
                }
                if (n.getType().equals(getString(R.string.unit))) {
                    unitCount = unitCount + n.getCount();
                }
                if (n.getType().equals(getString(R.string.spell))) {
                    spellCount = spellCount + n.getCount();
                }
            }
        }
        builder_sum_count_text.setText(String.valueOf(sumCount));
        builder_champ_count_text.setText(String.valueOf(champCount));
        builder_spell_count_text.setText(String.valueOf(spellCount));
        builder_unit_count_text.setText(String.valueOf(unitCount));


        // Rebuilding recomputes the header counts. A group whose last card was removed keeps its
        // header with a count of zero.
        cardLists = sortTypeCardLists(cardLists);
        deckCards = cardLists;
        setDeck(deckCards);

        // Only the three section headers are left
        if(deckCards.size() == 3){
            resetGraph();
        }else{
            setGraph(deckCards);
        }
    }

    /**
     * Empties the adapter's list in place and zeroes the four counters. The caller redraws the
     * chart separately.
     */
    private void resetDeck() {
        deckAdapter.items.clear();
        deckAdapter.notifyDataSetChanged();

        builder_sum_count_text.setText(String.valueOf(0));
        builder_champ_count_text.setText(String.valueOf(0));
        builder_spell_count_text.setText(String.valueOf(0));
        builder_unit_count_text.setText(String.valueOf(0));
    }

    /**
     * Turns the card rows into (card code, copies) pairs and encodes them with
     * LoRDeckEncoder.getCodeFromDeck. Header rows are skipped by the section test.
     */
    private String createDeckCode(ArrayList<CardList> items){
        ArrayList<CardCodeAndCount> cardCodeAndCounts = new ArrayList<>();

        for(CardList list : items){
            if(list.getSection() == 1){
                String cardCode = list.getCardCode();
                int count = list.getCount();
                cardCodeAndCounts.add(new CardCodeAndCount(cardCode,count));
            }
        }
        return LoRDeckEncoder.getCodeFromDeck(cardCodeAndCounts);
    }

    @Override
    public void onDeckOpened(String deckcode,String comment) {
        List<CardCodeAndCount> cardCodeAndCounts = new ArrayList<>();
        // Any exception from decoding is swallowed and leaves the empty list, so a malformed code
        // and a code with no cards both end in the same toast below.
        try {
            cardCodeAndCounts = LoRDeckEncoder.getDeckFromCode(deckcode);
        } catch (Exception ignored) {
        }

        if(cardCodeAndCounts.isEmpty()){
            Toast.makeText(getContext(), getString(R.string.wrong_deck_code),Toast.LENGTH_LONG).show();
            return;
        }

        ArrayList<CardList> cardLists = new ArrayList<>();

        // The filters are reset before the loop, because the loop fills region slots starting from
        // "XX!XX".
        searchRegion = "XX!XX";
        searchType = "all";
        searchRarity = "all";
        searchCost = "all";

        builder_costAll.setChecked(true);
        builder_rarityAll.setChecked(true);
        builder_typeAll.setChecked(true);

        // Every highlight is cleared first; the loop then repaints only the regions found in the
        // deck.
        builder_search_demacia.setBackgroundColor(getResources().getColor(R.color.transparent));
        builder_search_freljord.setBackgroundColor(getResources().getColor(R.color.transparent));
        builder_search_ionia.setBackgroundColor(getResources().getColor(R.color.transparent));
        builder_search_noxus.setBackgroundColor(getResources().getColor(R.color.transparent));
        builder_search_piltoverzaun.setBackgroundColor(getResources().getColor(R.color.transparent));
        builder_search_shadowisles.setBackgroundColor(getResources().getColor(R.color.transparent));
        builder_search_bilge.setBackgroundColor(getResources().getColor(R.color.transparent));
        builder_search_targon.setBackgroundColor(getResources().getColor(R.color.transparent));
        builder_search_shurima.setBackgroundColor(getResources().getColor(R.color.transparent));

        // Each decoded entry is looked up by code, and its copy count is set from the code.
        for(CardCodeAndCount n :cardCodeAndCounts){
            CardList card = CardListUtil.getCardFromCode(n.cardCode,getContext());
            card.setCount(n.count);
            cardLists.add(card);

            // Each case paints its region's button and puts the region into the first empty slot.
            // Example: "XX!XX" and a Demacia card give "Demacia!XX"; a Noxus card then finds no
            // "XX!" and gives "Demacia!Noxus". Later Demacia cards are skipped by the contains
            // test. Once both slots are full, any further region's button is still painted, but
            // searchRegion does not change.
            switch (card.getRegionRef()){
                case "Demacia" :
                    builder_search_demacia.setBackgroundColor(getResources().getColor(R.color.attack));
                    if(!searchRegion.contains("Demacia")){
                        if(searchRegion.contains("XX!")){
                            searchRegion = searchRegion.replace("XX!", "Demacia" + "!");
                        }
                        else if(searchRegion.contains("!XX")){
                            searchRegion = searchRegion.replace("!XX", "!" + "Demacia");
                        }
                    }
                    break;
                case "PiltoverZaun":
                    builder_search_piltoverzaun.setBackgroundColor(getResources().getColor(R.color.attack));
                    if(!searchRegion.contains("PiltoverZaun")){
                        if(searchRegion.contains("XX!")){
                            searchRegion = searchRegion.replace("XX!", "PiltoverZaun" + "!");
                        }
                        else if(searchRegion.contains("!XX")){
                            searchRegion = searchRegion.replace("!XX", "!" + "PiltoverZaun");
                        }
                    }
                    break;
                case "Ionia":
                    builder_search_ionia.setBackgroundColor(getResources().getColor(R.color.attack));
                    if(!searchRegion.contains("Ionia")){
                        if(searchRegion.contains("XX!")){
                            searchRegion = searchRegion.replace("XX!", "Ionia" + "!");
                        }
                        else if(searchRegion.contains("!XX")){
                            searchRegion = searchRegion.replace("!XX", "!" + "Ionia");
                        }
                    }
                    break;
                case "Freljord" :
                    builder_search_freljord.setBackgroundColor(getResources().getColor(R.color.attack));
                    if(!searchRegion.contains("Freljord")){
                        if(searchRegion.contains("XX!")){
                            searchRegion = searchRegion.replace("XX!", "Freljord" + "!");
                        }
                        else if(searchRegion.contains("!XX")){
                            searchRegion = searchRegion.replace("!XX", "!" + "Freljord");
                        }
                    }
                    break;
                case "ShadowIsles" :
                    builder_search_shadowisles.setBackgroundColor(getResources().getColor(R.color.attack));
                    if(!searchRegion.contains("ShadowIsles")){
                        if(searchRegion.contains("XX!")){
                            searchRegion = searchRegion.replace("XX!", "ShadowIsles" + "!");
                        }
                        else if(searchRegion.contains("!XX")){
                            searchRegion = searchRegion.replace("!XX", "!" + "ShadowIsles");
                        }
                    }
                    break;
                case "Noxus" :
                    builder_search_noxus.setBackgroundColor(getResources().getColor(R.color.attack));
                    if(!searchRegion.contains("Noxus")){
                        if(searchRegion.contains("XX!")){
                            searchRegion = searchRegion.replace("XX!", "Noxus" + "!");
                        }
                        else if(searchRegion.contains("!XX")){
                            searchRegion = searchRegion.replace("!XX", "!" + "Noxus");
                        }
                    }
                    break;
                case "Bilgewater" :
                    builder_search_bilge.setBackgroundColor(getResources().getColor(R.color.attack));
                    if(!searchRegion.contains("Bilgewater")){
                        if(searchRegion.contains("XX!")){
                            searchRegion = searchRegion.replace("XX!", "Bilgewater" + "!");
                        }
                        else if(searchRegion.contains("!XX")){
                            searchRegion = searchRegion.replace("!XX", "!" + "Bilgewater");
                        }
                    }
                    break;
                case "Targon":
                    builder_search_targon.setBackgroundColor(getResources().getColor(R.color.attack));
                    if(!searchRegion.contains("Targon")){
                        if(searchRegion.contains("XX!")){
                            searchRegion = searchRegion.replace("XX!", "Targon" + "!");
                        }
                        else if(searchRegion.contains("!XX")){
                            searchRegion = searchRegion.replace("!XX", "!" + "Targon");
                        }
                    }
                    break;
                case "Shurima":
                    builder_search_shurima.setBackgroundColor(getResources().getColor(R.color.attack));
                    if(!searchRegion.contains("Shurima")){
                        if(searchRegion.contains("XX!")){
                            searchRegion = searchRegion.replace("XX!", "Shurima" + "!");
                        }
                        else if(searchRegion.contains("!XX")){
                            searchRegion = searchRegion.replace("!XX", "!" + "Shurima");
                        }
                    }
                    break;
            }
        }
        // Gives the imported cards their three headers in the standard order before display.
        cardLists = sortTypeCardLists(cardLists);
        deckCards = cardLists;
        setDeck(deckCards);
        setGraph(deckCards);
        filterCard();
        // The slots were set from the imported cards, so the "no region" hint is hidden.
        builder_region_info_text.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the deck list in the shape the deck view shows. Rows are sorted by typeRef then
     * cost, old headers are dropped, and three groups are built: a champion header and
     * champion-type cards, a follower header and unit-type cards, then a spell header and
     * spell-type cards. A card row appears only if its type equals one of those three strings. The
     * result always holds exactly three headers, which is why a size of three elsewhere means no
     * cards.
     */
    private ArrayList<CardList> sortTypeCardLists(ArrayList<CardList> items){
        // Sorts the caller's list in place, so each group below keeps typeRef-then-cost order.
        items.sort( Comparator.comparing(CardList::getTypeRef).thenComparing(CardList::getCost));
        // Old headers carry the champion and spell type strings, so without this step the loops
        // below would copy them in again as card rows.
        for (Iterator<CardList> iter = items.iterator(); iter.hasNext();) {
            CardList n = iter.next();
            if (n.getSection() == 0) {
                iter.remove();
            }
        }

        // Header counts are copies, not rows. Champions are counted by "Champion" rarity, while
        // units and spells are counted by the localized type string.
        Integer champCount = 0;
        Integer spellCount = 0;
        Integer unitCount = 0;

        for(CardList n: items){
            if (n.getSection() == 1) {
                if (n.getRarityRef().equals("Champion")) {
                    champCount = champCount + n.getCount();
                }
                if (n.getType().equals(getString(R.string.unit))) {
                    unitCount = unitCount + n.getCount();
                }
                if (n.getType().equals(getString(R.string.spell))) {
                    spellCount = spellCount + n.getCount();
                }
            }
        }

        ArrayList<CardList> sortlist = new ArrayList<>();
        // Each header is a section-0 row that holds its group's copy count. Its typeRef and cost
        // are zeroed, and its place in the list is set by insertion order, not by the sort.
        CardList head = new CardList();
        head.setSection(0);
        head.setType(getString(R.string.champion));
        head.setTypeRef(0);
        head.setCost(0);
        head.setCount(champCount);
        sortlist.remove(head);
        sortlist.add(head);
        // Champion-type rows are picked by the localized type string, so they follow their header
        // in sorted order.
        for(CardList n: items){
            if(n.getType().equals(getString(R.string.champion))){
                sortlist.add(n);
            }
        }

        // The follower header uses the follower string as its label, while the rows under it are
        // matched by the unit string.
        head = new CardList();
        head.setSection(0);
        head.setType(getString(R.string.follower));
        head.setTypeRef(0);
        head.setCost(0);
        head.setCount(unitCount);
        sortlist.remove(head);
        sortlist.add(head);
        for(CardList n: items){
            if(n.getType().equals(getString(R.string.unit))){
                sortlist.add(n);
            }
        }

        // The spell header and its rows come last.
        head = new CardList();
        head.setSection(0);
        head.setType(getString(R.string.spell));
        head.setTypeRef(0);
        head.setCost(0);
        head.setCount(spellCount);
        sortlist.remove(head);
        sortlist.add(head);
        
        for(CardList n: items){
            if(n.getType().equals(getString(R.string.spell))){
                sortlist.add(n);
            }
        }
        return sortlist;
    }

    /**
     * Gives the list to the deck adapter, refreshes it, and rewrites the four counters from card
     * rows only. Header rows are skipped, so their own counts are not added in.
     */
    private void setDeck(ArrayList<CardList> items) {
        deckAdapter.setItems(items);
        deckAdapter.notifyDataSetChanged();

        Integer sumCount = 0;
        Integer champCount = 0;
        Integer spellCount = 0;
        Integer unitCount = 0;

        for(CardList n: items){
            if(n.getSection() == 1) {
                sumCount = sumCount + n.getCount();
                if (n.getRarityRef().equals("Champion")) {
                    champCount = champCount + n.getCount();
                }
                if (n.getType().equals(getString(R.string.unit))) {
                    unitCount = unitCount + n.getCount();
                }
                if (n.getType().equals(getString(R.string.spell))) {
                    spellCount = spellCount + n.getCount();
                }
            }
        }
        builder_sum_count_text.setText(String.valueOf(sumCount));
        builder_champ_count_text.setText(String.valueOf(champCount));
        builder_spell_count_text.setText(String.valueOf(spellCount));
        builder_unit_count_text.setText(String.valueOf(unitCount));
    }

    /**
     * Draws the cost chart with no data. It still creates eight stacked bars at x 0 to 7, each
     * with two zero segments, so the axis keeps its columns. The styling matches setGraph: no grid
     * lines, no y labels, transparent y-axis lines, no legend, an empty description, and small x
     * labels at the bottom.
     */
    public void resetGraph(){
        List<BarEntry> x1 = new ArrayList<BarEntry>();
        // Each entry is a stacked bar with two values, one segment for each region slot.
        BarEntry a1 = new BarEntry(0,  new float[]{0, 0});
        BarEntry a2 = new BarEntry(1,  new float[]{0, 0});
        BarEntry a3 = new BarEntry(2,  new float[]{0, 0});
        BarEntry a4 = new BarEntry(3,  new float[]{0, 0});
        BarEntry a5 = new BarEntry(4,  new float[]{0, 0});
        BarEntry a6 = new BarEntry(5,  new float[]{0, 0});
        BarEntry a7 = new BarEntry(6,  new float[]{0, 0});
        BarEntry a8 = new BarEntry(7,  new float[]{0, 0});
        x1.add(a1);
        x1.add(a2);
        x1.add(a3);
        x1.add(a4);
        x1.add(a5);
        x1.add(a6);
        x1.add(a7);
        x1.add(a8);

        // Two placeholder colors match the two segments. The bars are zero-height, so the colors
        // do not show.
        Integer[] cr1 = new Integer[0];
        cr1 = (Integer[]) ArrayUtils.appendToArray(cr1, ResourcesCompat.getColor(getResources(), R.color.BgDemacia, null));
        cr1 = (Integer[]) ArrayUtils.appendToArray(cr1, ResourcesCompat.getColor(getResources(), R.color.BgIonia, null));

        BarDataSet set2 = new BarDataSet(x1, "dataset");
        set2.setColors(Arrays.asList(cr1));
        set2.setDrawValues(false);
        BarData data1 = new BarData(set2);
        chart3.setData(data1);
        chart3.getAxisLeft().setDrawGridLines(false);
        chart3.getAxisRight().setDrawGridLines(false);
        chart3.getXAxis().setDrawGridLines(false);
        chart3.getAxisRight().setDrawLabels(false);
        chart3.getAxisLeft().setDrawLabels(false);
        chart3.getAxisRight().setAxisLineColor(Color.TRANSPARENT);
        chart3.getAxisLeft().setAxisLineColor(Color.TRANSPARENT);

        chart3.getLegend().setEnabled(false);
        chart3.getXAxis().setTextColor(ResourcesCompat.getColor(getResources(), R.color.TextMain, null));
        chart3.getXAxis().setTextSize(6);
        Description description = new Description();
        description.setText("");
        chart3.setDescription(description);
        chart3.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        // invalidate forces a redraw with the new data and styling.
        chart3.invalidate();
    }


    /**
     * Builds a stacked bar per cost, 0 to 6 plus one column for 7 and above. The lower segment
     * holds copies from the first region found among card rows and the upper segment copies from
     * the second. Example: Ionia 3 copies at cost 2, then Noxus 2 copies at cost 2 and 1 copy at
     * cost 8, gives {3,2} at x=2 and {0,1} at x=7. Rows of any other region are not counted.
     */
    public void setGraph(ArrayList<CardList> items){
        Integer Cost0FCount = 0;
        Integer Cost0SCount = 0;
        Integer Cost1FCount = 0;
        Integer Cost1SCount = 0;
        Integer Cost2FCount = 0;
        Integer Cost2SCount = 0;
        Integer Cost3FCount = 0;
        Integer Cost3SCount = 0;
        Integer Cost4FCount = 0;
        Integer Cost4SCount = 0;
        Integer Cost5FCount = 0;
        Integer Cost5SCount = 0;
        Integer Cost6FCount = 0;
        Integer Cost6SCount = 0;
        Integer Cost7FCount = 0;
        Integer Cost7SCount = 0;

        // Records up to two distinct regions in list order. After two are known, the next card row
        // ends the scan. Example: Ionia, Ionia, Noxus, Ionia, Demacia gives [Ionia, Noxus]; the
        // loop stops at the second Ionia and never reaches Demacia.
        ArrayList<String> uniqueRegion = new ArrayList<String>();
        for(CardList n: items){
            if(n.getSection() != 1){
                continue;
            }
            String value = n.getRegionRef();
            if(uniqueRegion.size() == 0){
                uniqueRegion.add(value);
            }else if(uniqueRegion.size() == 1){
                if(!uniqueRegion.get(0).equals(value)){
                    uniqueRegion.add(value);
                }
            }else{
                break;
            }
        }

        // Sums copies per cost column into the first-region or second-region counter. With a
        // single region, every row matches the first test.
        for(CardList n: items){
            if(n.getSection() == 1){
                if(n.getRegionRef().equals(uniqueRegion.get(0))){
                    Integer s  = n.getCount();
                }else if(n.getRegionRef().equals(uniqueRegion.get(1))){
                    Integer s  = n.getCount();
                }

                if (n.getCost() == 0) {
                    if(n.getRegionRef().equals(uniqueRegion.get(0))) {
                        Cost0FCount =  Cost0FCount + n.getCount();
                    }else if(n.getRegionRef().equals(uniqueRegion.get(1))){
                        Cost0SCount =  Cost0SCount + n.getCount();
                    }

                } else if (n.getCost() == 1) {
                    if(n.getRegionRef().equals(uniqueRegion.get(0))) {
                        Cost1FCount =  Cost1FCount + n.getCount();
                    }else if(n.getRegionRef().equals(uniqueRegion.get(1))){
                        Cost1SCount =  Cost1SCount + n.getCount();
                    }
                } else if (n.getCost() == 2) {
                    if(n.getRegionRef().equals(uniqueRegion.get(0))) {
                        Cost2FCount =  Cost2FCount + n.getCount();
                    }else if(n.getRegionRef().equals(uniqueRegion.get(1))){
                        Cost2SCount =  Cost2SCount + n.getCount();
                    }
                } else if (n.getCost() == 3) {
                    if(n.getRegionRef().equals(uniqueRegion.get(0))) {
                        Cost3FCount =  Cost3FCount + n.getCount();
                    }else if(n.getRegionRef().equals(uniqueRegion.get(1))){
                        Cost3SCount =  Cost3SCount + n.getCount();
                    }
                } else if (n.getCost() == 4) {
                    if(n.getRegionRef().equals(uniqueRegion.get(0))) {
                        Cost4FCount =  Cost4FCount + n.getCount();
                    }else if(n.getRegionRef().equals(uniqueRegion.get(1))){
                        Cost4SCount =  Cost4SCount + n.getCount();
                    }
                } else if (n.getCost() == 5) {
                    if(n.getRegionRef().equals(uniqueRegion.get(0))) {
                        Cost5FCount =  Cost5FCount + n.getCount();
                    }else if(n.getRegionRef().equals(uniqueRegion.get(1))){
                        Cost5SCount =  Cost5SCount + n.getCount();
                    }
                } else if (n.getCost() == 6) {
                    if(n.getRegionRef().equals(uniqueRegion.get(0))) {
                        Cost6FCount =  Cost6FCount + n.getCount();
                    }else if(n.getRegionRef().equals(uniqueRegion.get(1))){
                        Cost6SCount =  Cost6SCount + n.getCount();
                    }
                } else if (n.getCost() >= 7) {
                    if(n.getRegionRef().equals(uniqueRegion.get(0))) {
                        Cost7FCount =  Cost7FCount + n.getCount();
                    }else if(n.getRegionRef().equals(uniqueRegion.get(1))){
                        Cost7SCount =  Cost7SCount + n.getCount();
                    }
                }
            }
        }

        // The x value is the cost column, and the float pair is the stack [first region, second
        // region].
        List<BarEntry> x1 = new ArrayList<BarEntry>();
        BarEntry a1 = new BarEntry(0,  new float[]{Cost0FCount, Cost0SCount});
        BarEntry a2 = new BarEntry(1,  new float[]{Cost1FCount, Cost1SCount});
        BarEntry a3 = new BarEntry(2,  new float[]{Cost2FCount, Cost2SCount});
        BarEntry a4 = new BarEntry(3,  new float[]{Cost3FCount, Cost3SCount});
        BarEntry a5 = new BarEntry(4,  new float[]{Cost4FCount, Cost4SCount});
        BarEntry a6 = new BarEntry(5,  new float[]{Cost5FCount, Cost5SCount});
        BarEntry a7 = new BarEntry(6,  new float[]{Cost6FCount, Cost6SCount});
        BarEntry a8 = new BarEntry(7,  new float[]{Cost7FCount, Cost7SCount});
        x1.add(a1);
        x1.add(a2);
        x1.add(a3);
        x1.add(a4);
        x1.add(a5);
        x1.add(a6);
        x1.add(a7);
        x1.add(a8);

        // Colors are appended in uniqueRegion order, so the i-th color paints the i-th stack
        // segment. A one-region deck gets one color.
        Integer[] cr1 = new Integer[0];
        for(String n :uniqueRegion){
            switch (n){
                case "Demacia" :
                    cr1 = (Integer[]) ArrayUtils.appendToArray(cr1, ResourcesCompat.getColor(getResources(), R.color.BgDemacia, null));
                    break;
                case "Ionia":
                    cr1 = (Integer[]) ArrayUtils.appendToArray(cr1, ResourcesCompat.getColor(getResources(), R.color.BgIonia, null));
                    break;
                case "Noxus":
                    cr1 = (Integer[]) ArrayUtils.appendToArray(cr1, ResourcesCompat.getColor(getResources(), R.color.BgNoxux, null));
                    break;
                case "ShadowIsles":
                    cr1 = (Integer[]) ArrayUtils.appendToArray(cr1, ResourcesCompat.getColor(getResources(), R.color.BgShadow, null));
                    break;
                case "Freljord":
                    cr1 = (Integer[]) ArrayUtils.appendToArray(cr1, ResourcesCompat.getColor(getResources(), R.color.BgFrel, null));
                    break;
                case "PiltoverZaun":
                    cr1 = (Integer[]) ArrayUtils.appendToArray(cr1, ResourcesCompat.getColor(getResources(), R.color.BgPilt, null));
                    break;
                case "Bilgewater":
                    cr1 = (Integer[]) ArrayUtils.appendToArray(cr1, ResourcesCompat.getColor(getResources(), R.color.BgBilge, null));
                    break;
                case "Targon":
                    cr1 = (Integer[]) ArrayUtils.appendToArray(cr1, ResourcesCompat.getColor(getResources(), R.color.BgTargon, null));
                    break;
                case "Shurima":
                    cr1 = (Integer[]) ArrayUtils.appendToArray(cr1, ResourcesCompat.getColor(getResources(), R.color.BgShurima, null));
                    break;
            }
        }

        BarDataSet set2 = new BarDataSet(x1, "dataset");
        set2.setColors(Arrays.asList(cr1));
        set2.setDrawValues(false);
        BarData data1 = new BarData(set2);
        chart3.setData(data1);
        chart3.getAxisLeft().setDrawGridLines(false);
        chart3.getAxisRight().setDrawGridLines(false);
        chart3.getXAxis().setDrawGridLines(false);
        chart3.getAxisRight().setDrawLabels(false);
        chart3.getAxisLeft().setDrawLabels(false);
        chart3.getAxisRight().setAxisLineColor(Color.TRANSPARENT);
        chart3.getAxisLeft().setAxisLineColor(Color.TRANSPARENT);

        chart3.getLegend().setEnabled(false);
        chart3.getXAxis().setTextColor(ResourcesCompat.getColor(getResources(), R.color.TextMain, null));
        chart3.getXAxis().setTextSize(6);
        Description description = new Description();
        description.setText("");
        chart3.setDescription(description);
        chart3.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart3.invalidate();

        // Turns off touch handling, so the chart does not react to taps or gestures.
        chart3.setTouchEnabled(false);
    }


    /**
     * Builds a new banner with the unit ID from resources and swaps it into the container. The
     * size is computed for the current screen width, and an ad is requested. The unit ID and size
     * are set before loadAd, which needs both.
     */
    private void loadBanner() {
        adView = new AdView(getActivity());
        adView.setAdUnitId(getString(R.string.bannerAd_build));
        // Clearing the container first keeps repeated calls from stacking banners.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }
    /**
     * Returns an anchored adaptive banner size for the current orientation, sized to the full
     * screen width in density-independent pixels.
     */
    private AdSize getAdSize() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to dp and truncates. Example: 1080 px at density 2.75 gives 392.7, which
        // becomes 392.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getActivity(), adWidth);
    }
}
