/*
 * Shows the analysis of one deck whose code, name and saved-list position arrive as intent extras.
 * onCreate loads the card catalogue into cardLists and then calls setDeck, which decodes the code,
 * looks each card up in that catalogue and sorts the result. setDeck then fills three lists
 * (champions, followers, spells), the rarity totals and the shard and coin costs, and passes the
 * sorted cards to setGraph for the two-region bar and the cost-curve chart. The options menu can
 * delete the deck from the "savedDecks" list by position, and tapping a card opens
 * CardDetailActivity.
 */
package com.zendenia.legendsofruneterradictionary;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.google.android.gms.common.util.ArrayUtils;
import com.zendenia.legendsofruneterradictionary.Adapters.DeckAdapter;
import com.zendenia.legendsofruneterradictionary.Data.CardList;
import com.zendenia.legendsofruneterradictionary.Data.SavedDeck;
import com.zendenia.legendsofruneterradictionary.DeckUtil.CardCodeAndCount;
import com.zendenia.legendsofruneterradictionary.DeckUtil.LoRDeckEncoder;
import com.zendenia.legendsofruneterradictionary.Helper.CardListUtil;
import com.zendenia.legendsofruneterradictionary.Helper.TinyDB;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Listens for taps on rows of all three deck adapters, which are given this activity as their
 * callback in onCreate.
 */
public class DeckAnalysisActivity extends AppCompatActivity implements DeckAdapter.OnListItemSelectedInterface {

    /**
     * Each adapter backs one recycler view; in setDeck each gets its own list whose first item is
     * a section header row.
     */
    private DeckAdapter deckAdapterChamp;
    private DeckAdapter deckAdapterSpell;
    private DeckAdapter deckAdapterUnit;
    /**
     * Raw deck code from the intent; it is decoded in setDeck and copied verbatim by copyDeckCode.
     */
    private String deckCode;
    private String deckName;
    /**
     * Index of this deck in the TinyDB "savedDecks" list, defaulting to 0 when the extra is
     * absent; deleteDeck removes exactly this index.
     */
    private int position;
    /**
     * Full card catalogue, loaded once in onCreate; getCardFromCode searches it linearly for every
     * card in the deck.
     */
    private ArrayList<CardList> cardLists;

    @BindView(R.id.deck_analysis_deckcode) TextView deck_analysis_deckcode;
    @BindView(R.id.deck_analysis_champ_recyclerview) RecyclerView deck_analysis_champ_recyclerview;
    @BindView(R.id.deck_analysis_unit_recyclerview) RecyclerView deck_analysis_unit_recyclerview;
    @BindView(R.id.deck_analysis_spell_recyclerview) RecyclerView deck_analysis_spell_recyclerview;
    @BindView(R.id.deck_analysis_copy) RelativeLayout deck_analysis_copy;

    @BindView(R.id.deck_analysis_common) TextView deck_analysis_common;
    @BindView(R.id.deck_analysis_rare) TextView deck_analysis_rare;
    @BindView(R.id.deck_analysis_epic) TextView deck_analysis_epic;
    @BindView(R.id.deck_analysis_champ) TextView deck_analysis_champ;

    @BindView(R.id.deck_analysis_shards) TextView deck_analysis_shards;
    @BindView(R.id.deck_analysis_coin) TextView deck_analysis_coin;

    @BindView(R.id.deck_analysis_regionimg_a) ImageView deck_analysis_regionimg_a;
    @BindView(R.id.deck_analysis_regionimg_b) ImageView deck_analysis_regionimg_b;

    @BindView(R.id.deck_analysis_bar_a) View deck_analysis_bar_a;
    @BindView(R.id.deck_analysis_bar_b) View deck_analysis_bar_b;

    @BindView(R.id.chart2) BarChart chart2;

    /**
     * Puts the current deckCode on the system clipboard as plain text labelled "deckCode" and
     * confirms with a long toast.
     */
    @OnClick(R.id.deck_analysis_copy)
    void copyDeckCode(){
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("deckCode", deckCode);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(this, getString(R.string.deckcode_dialog_paste_done_toast), Toast.LENGTH_LONG).show();
    }

    /**
     * Returns the first catalogue entry whose card code equals the given code, or a new empty
     * CardList when none matches. The match is the very object stored in cardLists, not a copy, so
     * the setCount call in setDeck writes the deck count into the catalogue entry itself.
     */
    private CardList getCardFromCode(String code){
        CardList cardList = new CardList();
        for(CardList cardListdb : cardLists){
            if(cardListdb.getCardCode().equals(code)){
                cardList =  cardListdb;
                break;
            }
        }
        return cardList;
    }

    /**
     * The order matters: views are bound before they are configured, and cardLists is loaded
     * before setDeck runs because setDeck resolves every card through getCardFromCode.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deck_analysis);
        ButterKnife.bind(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        cardLists = CardListUtil.getCardLists(this);

        // connect to recyclerview
        deckAdapterChamp = new DeckAdapter(Glide.with(this), this);
        deckAdapterUnit = new DeckAdapter(Glide.with(this), this);
        deckAdapterSpell = new DeckAdapter(Glide.with(this), this);

        // A staggered grid with one vertical span lays its items out as a plain vertical list; the
        // same setup is repeated for the unit and spell views.
        StaggeredGridLayoutManager layoutManager_champ =
                new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        layoutManager_champ.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        deck_analysis_champ_recyclerview.setLayoutManager(layoutManager_champ);
        deck_analysis_champ_recyclerview.setAdapter(deckAdapterChamp);

        StaggeredGridLayoutManager layoutManager_unit =
                new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        layoutManager_unit.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        deck_analysis_unit_recyclerview.setLayoutManager(layoutManager_unit);
        deck_analysis_unit_recyclerview.setAdapter(deckAdapterUnit);

        StaggeredGridLayoutManager layoutManager_spell =
                new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        layoutManager_spell.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        deck_analysis_spell_recyclerview.setLayoutManager(layoutManager_spell);
        deck_analysis_spell_recyclerview.setAdapter(deckAdapterSpell);

        // Missing string extras come back as null, so the title and setDeck get null when the
        // caller supplied no deck.
        Intent intent = getIntent();
        deckCode = intent.getStringExtra("deckCode");
        deckName = intent.getStringExtra("deckName");
        position = intent.getIntExtra("position", 0);
        setTitle(deckName);
        setDeck(deckCode);
    }

    /**
     * Handles the delete action with a confirmation dialog and the up arrow by delegating to back
     * navigation; any other item falls through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.deck_analysis_delete:
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_DayNight_Dialog);
                dialogBuilder.setTitle(getString(R.string.deck_delete_title));
                // The message puts the deck name on its own line above the generic delete prompt
                // so the user sees which deck is affected.
                dialogBuilder.setMessage(deckName+"\n"+getString(R.string.deck_delete_message));
                dialogBuilder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The deck is removed from storage before the activity closes, so the
                        // screen that opened it can show the shortened list when it resumes.
                        deleteDeck();
                        finish();
                    }
                });
                dialogBuilder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Choosing no does nothing beyond the dialog's own dismissal.
                        return;
                    }
                });
                dialogBuilder.show();
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.deck_analysis_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Reads the whole saved-deck list, removes the entry at position and writes the list back
     * under the same key. This relies on the list's order being the one the launching screen used
     * to compute position; removing by index shifts every later deck down by one.
     */
    private void deleteDeck(){
        TinyDB tinyDB = new TinyDB(this);
        ArrayList<Object> arrayLists = tinyDB.getListObject("savedDecks", SavedDeck.class);
        arrayLists.remove(position);
        tinyDB.putListObject("savedDecks", arrayLists);
    }

    /**
     * Shows the code, then builds the three section lists, the graph, the rarity counts and the
     * crafting costs from the decoded deck. Nothing past the empty check runs for a bad code, so
     * those views keep their layout defaults.
     */
    private void setDeck(String code){
        deck_analysis_deckcode.setText(code);
        List<CardCodeAndCount> deck = new ArrayList<>();
        // Any exception from decoding is swallowed and leaves deck as the empty list created
        // above, which the next check turns into the wrong-code toast and an early return.
        try {
            deck = LoRDeckEncoder.getDeckFromCode(code);
        }catch (Exception ignored){}

        if(deck.isEmpty()) {
            Toast.makeText(this, getString(R.string.wrong_deck_code), Toast.LENGTH_LONG).show();
            return;
        }

        // get cardcode from db
        ArrayList<CardList> cardsSorted = new ArrayList<>();
        // Each decoded entry is resolved to its catalogue card and given the number of copies in
        // this deck.
        for(CardCodeAndCount cardCodeAndCount : deck) {
            CardList cardListdb = getCardFromCode(cardCodeAndCount.cardCode);
            cardListdb.setCount(cardCodeAndCount.count);
            cardsSorted.add(cardListdb);
        }
        // Sorts by type reference first and cost second, so within each later section cards appear
        // in ascending cost; for example two same-type cards costing 3 and 1 end up ordered 1 then
        // 3.
        cardsSorted.sort(Comparator.comparing(CardList::getTypeRef).thenComparing(CardList::getCost));


        // Each section list starts with a synthetic CardList row whose section value is 0 and
        // whose type is the localized section title.
        ArrayList<CardList> finalArrayListForRecyclerView = new ArrayList<>();
        // create first section
        CardList section_champ = new CardList();
        section_champ.setSection(0);
        section_champ.setType(getString(R.string.champion));
        finalArrayListForRecyclerView.add(section_champ);
        // create champions
        int sum_champ_section = 0;
        for (CardList cardList : cardsSorted) {
            // Type is compared with the localized string resource, so the match depends on the
            // catalogue's type text being in the same language as the app resources.
            if (cardList.getType().equals(getString(R.string.champion))) {
                finalArrayListForRecyclerView.add(cardList);
                sum_champ_section+=cardList.getCount();
            }
        }
        // The header was added first, so items.get(0) on the adapter is that header, and its count
        // is filled in after setItems but before the adapter is told its data changed.
        deckAdapterChamp.setItems(finalArrayListForRecyclerView);
        deckAdapterChamp.items.get(0).setCount(sum_champ_section);
        deckAdapterChamp.notifyDataSetChanged();


        // reset final array
        finalArrayListForRecyclerView = new ArrayList<>();
        // create unit
        CardList section_unit = new CardList();
        // The unit section's header is titled with the follower string, while the filter below
        // selects cards whose type equals the unit string.
        section_unit.setSection(0);
        section_unit.setType(getString(R.string.follower));
        finalArrayListForRecyclerView.add(section_unit);
        // create units
        int sum_unit_section = 0;
        for (CardList cardList : cardsSorted) {
            if (cardList.getType().equals(getString(R.string.unit))) {
                finalArrayListForRecyclerView.add(cardList);
                sum_unit_section+=cardList.getCount();
            }
        }
        deckAdapterUnit.setItems(finalArrayListForRecyclerView);
        deckAdapterUnit.items.get(0).setCount(sum_unit_section);
        deckAdapterUnit.notifyDataSetChanged();

        // reset final array
        finalArrayListForRecyclerView = new ArrayList<>();
        // create spell
        CardList section_spell = new CardList();
        // Spells use the same string for both the header title and the filter.
        section_spell.setSection(0);
        section_spell.setType(getString(R.string.spell));
        finalArrayListForRecyclerView.add(section_spell);
        // create spells
        int sum_spell_section = 0;
        for (CardList cardList : cardsSorted) {
            if (cardList.getType().equals(getString(R.string.spell))) {
                finalArrayListForRecyclerView.add(cardList);
                sum_spell_section+=cardList.getCount();
            }
        }
        deckAdapterSpell.setItems(finalArrayListForRecyclerView);
        deckAdapterSpell.items.get(0).setCount(sum_spell_section);
        deckAdapterSpell.notifyDataSetChanged();

        // setGraph receives the sorted deck without header rows, so only real cards reach the
        // region and cost counts.
        setGraph(cardsSorted);

        // Copies are tallied by the untranslated rarity reference; a card whose rarity is none of
        // these four keys adds to no total.
        int sum_common = 0, sum_rare = 0, sum_epic = 0, sum_champion = 0;
        for (CardList cardList : cardsSorted){
            if(cardList.getRarityRef().equals("Common")){
                sum_common += cardList.getCount();
            }else if(cardList.getRarityRef().equals("Rare")){
                sum_rare  += cardList.getCount();
            }else if(cardList.getRarityRef().equals("Epic")){
                sum_epic += cardList.getCount();
            }else if(cardList.getRarityRef().equals("Champion")){
                sum_champion += cardList.getCount();
            }
        }

        deck_analysis_common.setText(String.valueOf(sum_common));
        deck_analysis_rare.setText(String.valueOf(sum_rare));
        deck_analysis_epic.setText(String.valueOf(sum_epic));
        deck_analysis_champ.setText(String.valueOf(sum_champion));

        // The pattern groups thousands with the locale's separator and shows no decimals.
        DecimalFormat decimalFormat = new DecimalFormat("###,###");
        // Costs scale per copy by rarity: 100, 300, 1200 and 3000 shards, and one tenth of those
        // in coins. For example 20 common, 12 rare, 6 epic and 2 champion copies give
        // 2000+3600+7200+6000 = 18,800 shards and 200+360+720+600 = 1,880 coins.
        String shards = decimalFormat.format(sum_common*100 + sum_rare*300 + sum_epic*1200 + sum_champion*3000);
        String coins = decimalFormat.format(sum_common*10 + sum_rare*30 + sum_epic*120 + sum_champion*300);

        deck_analysis_shards.setText(String.valueOf(shards));
        deck_analysis_coin.setText(String.valueOf(coins));
    }

    /**
     * Opens the detail screen for the tapped card, passing its code, name and associated cards;
     * the context comes from the tapped view rather than the activity field.
     */
    @Override
    public void onDeckItemSelected(View view, int pos, CardList cardList) {
        Intent intent = new Intent(view.getContext(), CardDetailActivity.class);
        intent.putExtra("cardCode", cardList.getCardCode());
        intent.putExtra("name", cardList.getName());
        intent.putExtra("associatedCards", cardList.getAssociatedCards());
        view.getContext().startActivity(intent);
    }

    //region Graph

    public void setGraph(ArrayList<CardList> deck){
        // Totals of copies belonging to the first and second region found; they become the layout
        // weights of the two region bar segments.
        int region1Sum = 0,
                region2Sum = 0;

        // read regionref
        ArrayList<String> regionList = new ArrayList<>();
        // Collects at most two distinct region references from cards whose section value is 1, in
        // sorted deck order. A third region is never recorded: for regions A, A, B, A, C the list
        // ends as [A, B].
        for (CardList card : deck ){
            if(card.getSection() == 1){
                String regionRef = card.getRegionRef();
                // The first qualifying card always defines region one; continue skips the
                // comparison below, which would otherwise test it against itself.
                if(regionList.size() == 0){
                    regionList.add(regionRef);
                    continue;
                }
                // Stops scanning once both regions are known; this check sits after the first-card
                // branch so the list can never grow past two.
                if(regionList.size() == 2){
                    break;
                }
                // Only the first region needs comparing, because the list holds a single entry
                // whenever this line is reached.
                if(!regionList.get(0).equals(regionRef)){
                    regionList.add(regionRef);
                }
            }
        }

        // loop through deck
        int region1_0=0, region2_0=0,
                region1_1=0,region2_1=0,
                region1_2=0,region2_2=0,
                region1_3=0,region2_3=0,
                region1_4=0,region2_4=0,
                region1_5=0,region2_5=0,
                region1_6=0,region2_6=0,
                region1_7=0,region2_7=0;
        // Second pass over the same cards: each copy adds to its region's total and to its
        // region's count in the matching cost bucket. A card of neither recorded region adds
        // nothing.
        for(CardList card : deck){
            if(card.getSection() == 1){
                // get(1) is only evaluated when a card's region differs from the first, and in
                // that case the first pass had already recorded a second region, so the index
                // exists.
                if(card.getRegionRef().equals(regionList.get(0))){
                    region1Sum+= card.getCount();
                }else if(card.getRegionRef().equals(regionList.get(1))){
                    region2Sum+= card.getCount();
                }

                // Buckets are costs 0 through 6 plus one bucket for every cost of 7 or more; a
                // negative cost falls into no bucket.
                if(card.getCost() == 0){
                    if(card.getRegionRef().equals(regionList.get(0))){
                        region1_0+=card.getCount();
                    }else if(card.getRegionRef().equals(regionList.get(1))){
                        region2_0+=card.getCount();
                    }
                }else if(card.getCost() == 1){
                    if(card.getRegionRef().equals(regionList.get(0))){
                        region1_1+=card.getCount();
                    }else if(card.getRegionRef().equals(regionList.get(1))){
                        region2_1+=card.getCount();
                    }
                }else if(card.getCost() == 2){
                    if(card.getRegionRef().equals(regionList.get(0))){
                        region1_2+=card.getCount();
                    }else if(card.getRegionRef().equals(regionList.get(1))){
                        region2_2+=card.getCount();
                    }
                }else if(card.getCost() == 3){
                    if(card.getRegionRef().equals(regionList.get(0))){
                        region1_3+=card.getCount();
                    }else if(card.getRegionRef().equals(regionList.get(1))){
                        region2_3+=card.getCount();
                    }
                }else if(card.getCost() == 4){
                    if(card.getRegionRef().equals(regionList.get(0))){
                        region1_4+=card.getCount();
                    }else if(card.getRegionRef().equals(regionList.get(1))){
                        region2_4+=card.getCount();
                    }
                }else if(card.getCost() == 5){
                    if(card.getRegionRef().equals(regionList.get(0))){
                        region1_5+=card.getCount();
                    }else if(card.getRegionRef().equals(regionList.get(1))){
                        region2_5+=card.getCount();
                    }
                }else if(card.getCost() == 6){
                    if(card.getRegionRef().equals(regionList.get(0))){
                        region1_6+=card.getCount();
                    }else if(card.getRegionRef().equals(regionList.get(1))){
                        region2_6+=card.getCount();
                    }
                }else if(card.getCost() >= 7){
                    if(card.getRegionRef().equals(regionList.get(0))){
                        region1_7+=card.getCount();
                    }else if(card.getRegionRef().equals(regionList.get(1))){
                        region2_7+=card.getCount();
                    }
                }
            }
        }

        // adjust bar region
        LinearLayout.LayoutParams paramsA = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, region1Sum);
        // Zero widths with weights split the parent's width in proportion to the region totals; 25
        // and 15 copies give the first bar 62.5% and the second 37.5%.
        LinearLayout.LayoutParams paramsB = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, region2Sum);
        deck_analysis_bar_a.setLayoutParams(paramsA);
        deck_analysis_bar_b.setLayoutParams(paramsB);

        // create graph data chart2
        ArrayList<BarEntry> entries = new ArrayList<>();

        // One stacked bar per cost bucket, the x value being the bucket index; the first stack
        // value is region one's copies and the second region two's, matching the order of the
        // colors built below.
        BarEntry barEntry0 = new BarEntry(0, new float[]{region1_0, region2_0});
        BarEntry barEntry1 = new BarEntry(1, new float[]{region1_1, region2_1});
        BarEntry barEntry2 = new BarEntry(2, new float[]{region1_2, region2_2});
        BarEntry barEntry3 = new BarEntry(3, new float[]{region1_3, region2_3});
        BarEntry barEntry4 = new BarEntry(4, new float[]{region1_4, region2_4});
        BarEntry barEntry5 = new BarEntry(5, new float[]{region1_5, region2_5});
        BarEntry barEntry6 = new BarEntry(6, new float[]{region1_6, region2_6});
        BarEntry barEntry7 = new BarEntry(7, new float[]{region1_7, region2_7});

        entries.add(barEntry0);
        entries.add(barEntry1);
        entries.add(barEntry2);
        entries.add(barEntry3);
        entries.add(barEntry4);
        entries.add(barEntry5);
        entries.add(barEntry6);
        entries.add(barEntry7);

        // read colors
        Integer[] colors = new Integer[]{};
        // Position counter for regionList: 1 means the first region and selects image and bar A,
        // anything else selects image and bar B.
        int i = 0;
        for(String s : regionList){
            i++;
            // Each known region reference appends its color and sets the matching icon and bar
            // color. A reference not listed here adds no color and leaves that side's icon and bar
            // background unchanged, so the color list can be shorter than the stacks.
            switch (s){
                case "Demacia":
                    // appendToArray returns a new array, so the result must be reassigned to
                    // colors for the color to be kept.
                    colors = ArrayUtils.appendToArray(colors,ResourcesCompat.getColor(getResources(),R.color.BgDemacia, null));
                    if(i == 1){
                        Glide.with(this).load(R.drawable.icon_demacia).into(deck_analysis_regionimg_a);
                        deck_analysis_bar_a.setBackgroundColor(ResourcesCompat.getColor(getResources(),R.color.BgDemacia, null));
                    }else{
                        Glide.with(this).load(R.drawable.icon_demacia).into(deck_analysis_regionimg_b);
                        deck_analysis_bar_b.setBackgroundColor(ResourcesCompat.getColor(getResources(),R.color.BgDemacia, null));
                    }
                    break;
                case "Ionia":
                    colors = ArrayUtils.appendToArray(colors,ResourcesCompat.getColor(getResources(),R.color.BgIonia, null));
                    if(i == 1){
                        Glide.with(this).load(R.drawable.icon_ionia).into(deck_analysis_regionimg_a);
                        deck_analysis_bar_a.setBackgroundColor(ResourcesCompat.getColor(getResources(),R.color.BgIonia, null));
                    }else{
                        Glide.with(this).load(R.drawable.icon_ionia).into(deck_analysis_regionimg_b);
                        deck_analysis_bar_b.setBackgroundColor(ResourcesCompat.getColor(getResources(),R.color.BgIonia, null));
                    }
                    break;
                case "Noxus":
                    colors = ArrayUtils.appendToArray(colors,ResourcesCompat.getColor(getResources(),R.color.BgNoxux, null));
                    if(i == 1){
                        Glide.with(this).load(R.drawable.icon_noxus).into(deck_analysis_regionimg_a);
                        deck_analysis_bar_a.setBackgroundColor(ResourcesCompat.getColor(getResources(),R.color.BgNoxux, null));
                    }else{
                        Glide.with(this).load(R.drawable.icon_noxus).into(deck_analysis_regionimg_b);
                        deck_analysis_bar_b.setBackgroundColor(ResourcesCompat.getColor(getResources(),R.color.BgNoxux, null));
                    }
                    break;
                case "ShadowIsles":
                    colors = ArrayUtils.appendToArray(colors,ResourcesCompat.getColor(getResources(),R.color.BgShadow, null));
                    if(i == 1){
                        Glide.with(this).load(R.drawable.icon_shadowisles).into(deck_analysis_regionimg_a);
                        deck_analysis_bar_a.setBackgroundColor(ResourcesCompat.getColor(getResources(),R.color.BgShadow, null));
                    }else{
                        Glide.with(this).load(R.drawable.icon_shadowisles).into(deck_analysis_regionimg_b);
                        deck_analysis_bar_b.setBackgroundColor(ResourcesCompat.getColor(getResources(),R.color.BgShadow, null));
                    }
                    break;
                case "Freljord":
                    colors = ArrayUtils.appendToArray(colors,ResourcesCompat.getColor(getResources(),R.color.BgFrel, null));
                    if(i == 1){
                        Glide.with(this).load(R.drawable.icon_freljord).into(deck_analysis_regionimg_a);
                        deck_analysis_bar_a.setBackgroundColor(ResourcesCompat.getColor(getResources(),R.color.BgFrel, null));
                    }else{
                        Glide.with(this).load(R.drawable.icon_freljord).into(deck_analysis_regionimg_b);
                        deck_analysis_bar_b.setBackgroundColor(ResourcesCompat.getColor(getResources(),R.color.BgFrel, null));
                    }
                    break;
                case "PiltoverZaun":
                    colors = ArrayUtils.appendToArray(colors,ResourcesCompat.getColor(getResources(),R.color.BgPilt, null));
                    if(i == 1){
                        Glide.with(this).load(R.drawable.icon_piltoverzuan).into(deck_analysis_regionimg_a);
                        deck_analysis_bar_a.setBackgroundColor(ResourcesCompat.getColor(getResources(),R.color.BgPilt, null));
                    }else{
                        Glide.with(this).load(R.drawable.icon_piltoverzuan).into(deck_analysis_regionimg_b);
                        deck_analysis_bar_b.setBackgroundColor(ResourcesCompat.getColor(getResources(),R.color.BgPilt, null));
                    }
                    break;
                case "Bilgewater":
                    colors = ArrayUtils.appendToArray(colors,ResourcesCompat.getColor(getResources(),R.color.BgBilge, null));
                    if(i == 1){
                        Glide.with(this).load(R.drawable.icon_bilgewater).into(deck_analysis_regionimg_a);
                        deck_analysis_bar_a.setBackgroundColor(ResourcesCompat.getColor(getResources(),R.color.BgBilge, null));
                    }else{
                        Glide.with(this).load(R.drawable.icon_bilgewater).into(deck_analysis_regionimg_b);
                        deck_analysis_bar_b.setBackgroundColor(ResourcesCompat.getColor(getResources(),R.color.BgBilge, null));
                    }
                    break;
                case "Targon":
                    colors = ArrayUtils.appendToArray(colors,ResourcesCompat.getColor(getResources(),R.color.BgTargon, null));
                    if(i == 1){
                        Glide.with(this).load(R.drawable.icon_targon).into(deck_analysis_regionimg_a);
                        deck_analysis_bar_a.setBackgroundColor(ResourcesCompat.getColor(getResources(),R.color.BgTargon, null));
                    }else{
                        Glide.with(this).load(R.drawable.icon_targon).into(deck_analysis_regionimg_b);
                        deck_analysis_bar_b.setBackgroundColor(ResourcesCompat.getColor(getResources(),R.color.BgTargon, null));
                    }
                    break;
                case "Shurima":
                    colors = ArrayUtils.appendToArray(colors,ResourcesCompat.getColor(getResources(),R.color.BgShurima, null));
                    if(i == 1){
                        Glide.with(this).load(R.drawable.icon_shurima).into(deck_analysis_regionimg_a);
                        deck_analysis_bar_a.setBackgroundColor(ResourcesCompat.getColor(getResources(),R.color.BgShurima, null));
                    }else{
                        Glide.with(this).load(R.drawable.icon_shurima).into(deck_analysis_regionimg_b);
                        deck_analysis_bar_b.setBackgroundColor(ResourcesCompat.getColor(getResources(),R.color.BgShurima, null));
                    }
                    break;
            }
        }

        // Colors are applied in list order, so the first color paints region one's stack segment
        // and the second paints region two's.
        BarDataSet barDataSet = new BarDataSet(entries, "dataset");
        barDataSet.setColors(Arrays.asList(colors));
        // Per-segment value labels are turned off; the chart shows only bar heights.
        barDataSet.setDrawValues(false);

        BarData barData = new BarData(barDataSet);

        // Grid lines, y-axis labels, axis lines and the legend are hidden so only the bars and the
        // cost labels on the x axis remain visible.
        chart2.setData(barData);
        chart2.getAxisLeft().setDrawGridLines(false);
        chart2.getAxisRight().setDrawGridLines(false);
        chart2.getXAxis().setDrawGridLines(false);
        chart2.getAxisRight().setDrawLabels(false);
        chart2.getAxisLeft().setDrawLabels(false);
        chart2.getAxisRight().setAxisLineColor(Color.TRANSPARENT);
        chart2.getAxisLeft().setAxisLineColor(Color.TRANSPARENT);
        chart2.getLegend().setEnabled(false);
        chart2.getXAxis().setTextColor(ResourcesCompat.getColor(getResources(),R.color.TextMain, null));

        // An explicit empty description replaces the chart's default description text.
        Description description = new Description();
        description.setText("");
        chart2.setDescription(description);
        chart2.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        // Forces a redraw with the new data and styling.
        chart2.invalidate();

        // Touch is disabled so the chart cannot be zoomed, dragged or highlighted.
        chart2.setTouchEnabled(false);
    }
    //endregion

}
