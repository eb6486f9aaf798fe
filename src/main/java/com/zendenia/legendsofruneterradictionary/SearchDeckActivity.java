/*
 * Lets the user search shared decks by text and by up to two regions, then lists the results and
 * opens a deck's details when one is picked. Region buttons edit searchRegion, a two-slot string,
 * and doSearch checks the input, hides the keyboard and calls requestDeckSearch. When the server
 * answers, the callback clears the adapter and passes the decks to setDeckShareAdapter. That
 * method decodes each deck code, looks its cards up in cardLists to find the deck's two regions,
 * gives the list to the adapter, and then filterDeck filters it by searchRegion. cardLists is
 * loaded in onCreate and must be ready before any answer arrives.
 */
package com.zendenia.legendsofruneterradictionary;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zendenia.legendsofruneterradictionary.Adapters.DeckShareAdapter;
import com.zendenia.legendsofruneterradictionary.Data.CardList;
import com.zendenia.legendsofruneterradictionary.Data.DeckShareList;
import com.zendenia.legendsofruneterradictionary.DeckUtil.CardCodeAndCount;
import com.zendenia.legendsofruneterradictionary.DeckUtil.LoRDeckEncoder;
import com.zendenia.legendsofruneterradictionary.Helper.CardListUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SearchDeckActivity extends AppCompatActivity implements DeckShareAdapter.OnDeckShareItemSelectedInterface {
    @BindView(R.id.search_deck_recyclerview)
    RecyclerView search_deck_recyclerview;
    @BindView(R.id.search_deck_edittext)
    EditText search_deck_edittext;

    @BindView(R.id.search_deck_demacia)
    ImageButton search_deck_demacia;
    @BindView(R.id.search_deck_freljord)
    ImageButton search_deck_freljord;
    @BindView(R.id.search_deck_ionia)
    ImageButton search_deck_ionia;
    @BindView(R.id.search_deck_noxus)
    ImageButton search_deck_noxus;
    @BindView(R.id.search_deck_piltoverzaun)
    ImageButton search_deck_piltoverzaun;
    @BindView(R.id.search_deck_shadowisles)
    ImageButton search_deck_shadowisles;
    @BindView(R.id.search_deck_bilge)
    ImageButton search_deck_bilge;
    @BindView(R.id.search_deck_targon)
    ImageButton search_deck_targon;
    @BindView(R.id.search_deck_shurima)
    ImageButton search_deck_shurima;

    /**
     * Two region slots separated by "!", where "XX" marks an empty slot. For example, selecting
     * Noxus and then Ionia gives "Noxus!Ionia". The string is also the filter text.
     */
    private String searchRegion = "XX!XX";
    private DeckShareAdapter deckShareAdapter;
    /**
     * Filled in onCreate and shared with the adapter. getCardFromCode scans it for every card of
     * every returned deck.
     */
    ArrayList<CardList> cardLists;
    private InputMethodManager imm;

    @OnClick(R.id.search_deck_demacia)
    void selectDemacia() {
        onClickRegion("Demacia", this.search_deck_demacia);
    }

    @OnClick(R.id.search_deck_ionia)
    void selectIonia() {
        onClickRegion("Ionia", this.search_deck_ionia);
    }

    @OnClick(R.id.search_deck_noxus)
    void selectNoxus() {
        onClickRegion("Noxus", this.search_deck_noxus);
    }

    @OnClick(R.id.search_deck_shadowisles)
    void selectShadowisles() {
        onClickRegion("ShadowIsles", this.search_deck_shadowisles);
    }

    @OnClick(R.id.search_deck_freljord)
    void selectFreljord() {
        onClickRegion("Freljord", this.search_deck_freljord);
    }

    @OnClick(R.id.search_deck_piltoverzaun)
    void selectPiltoverzaun() {
        onClickRegion("PiltoverZaun", this.search_deck_piltoverzaun);
    }

    @OnClick(R.id.search_deck_bilge)
    void selectBilgeWater() {
        onClickRegion("Bilgewater", this.search_deck_bilge);
    }

    @OnClick(R.id.search_deck_targon)
    void selectTargon() {
        onClickRegion("Targon", this.search_deck_targon);
    }

    @OnClick(R.id.search_deck_shurima)
    void selectShurima() {
        onClickRegion("Shurima", this.search_deck_shurima);
    }


    /**
     * Toggles a region in searchRegion and highlights its button to match. Trace: "XX!XX" plus
     * Demacia gives "Demacia!XX", and then Noxus gives "Demacia!Noxus". A third region only shows
     * a toast. Deselecting Demacia gives "XX!Noxus", and Ionia then fills the first slot:
     * "Ionia!Noxus".
     */
    private void onClickRegion(String selectedRegion, ImageButton selectedImageButton) {
        // Split before searchRegion changes, so searchArr[0] shows whether the first slot was
        // empty when the click came.
        String[] searchArr = searchRegion.split("!");

        if(searchRegion.contains(selectedRegion)) {
            searchRegion = searchRegion.replace(selectedRegion, "XX");
            selectedImageButton.setBackgroundColor(Color.TRANSPARENT);
        } else {
            if(searchRegion.contains("XX")) {
                if(searchArr[0].equals("XX")) {
                    searchRegion = searchRegion.replace("XX!", selectedRegion+"!");
                } else {
                    searchRegion = searchRegion.replace("!XX", "!"+selectedRegion);
                }
                // The highlight uses R.color.attack. Deselecting sets the background back to
                // transparent.
                selectedImageButton.setBackgroundColor(getResources().getColor(R.color.attack));
            } else {
                Toast.makeText(this, getString(R.string.buileder_message_max_region), Toast.LENGTH_LONG).show();
            }
        }

    }

    @OnClick(R.id.search_deck_search_button)
    void doSearch() {
            String searchWord = search_deck_edittext.getText().toString();
            // A search needs either a selected region or at least two characters. Empty text with
            // "XX!XX" is refused, but empty text with "Demacia!XX" goes through and sends an empty
            // search word.
            if(searchRegion.equals("XX!XX") && searchWord.length() < 2) {
                Toast.makeText(this, getString(R.string.deck_search_2words), Toast.LENGTH_LONG).show();
                return;
            }

            imm.hideSoftInputFromWindow(search_deck_edittext.getWindowToken(), 0);
            requestDeckSearch(searchWord);

    }

    /**
     * Linear scan for the first card whose code matches. When none matches, a freshly constructed
     * CardList is returned rather than null.
     */
    private CardList getCardFromCode(String cardCode) {
        CardList card = new CardList();
        for(CardList cardList: cardLists) {
            if(cardList.getCardCode().equals(cardCode)) {
                card = cardList;
                break;
            }
        }

        return card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, because the binding looks the
        // views up in the window's decor view.
        setContentView(R.layout.activity_search_deck);

        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // bind view
        ButterKnife.bind(this);

        // toolbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getString(R.string.deck_search_title));

        // card info
        cardLists = CardListUtil.getCardLists(this);

        // Built after cardLists is loaded, since the adapter receives that list. The activity
        // implements OnDeckShareItemSelectedInterface, so it can take the adapter's selections.
        deckShareAdapter = new DeckShareAdapter(Glide.with(this), this, this, cardLists);
        // One vertical span, so the deck results show as a single column.
        StaggeredGridLayoutManager layoutManager =
                new StaggeredGridLayoutManager(
                        1,
                        StaggeredGridLayoutManager.VERTICAL);

        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        search_deck_recyclerview.setLayoutManager(layoutManager);
        search_deck_recyclerview.setAdapter(deckShareAdapter);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's Up button behaves exactly like the back button.
        switch (item.getItemId()) {

            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a new Retrofit client on each search and picks the endpoint by the first device
     * locale. Both callbacks work the same way: a null body or a failure leaves the current list
     * alone, while an empty result leaves it cleared.
     */
    private void requestDeckSearch(String searchWord) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIService.Address.server)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        // The locale check compares the whole locale string with "ko_KR", so a plain "ko" locale
        // uses the English endpoint.
        final APIService service = retrofit.create(APIService.class);

        // 한국어
        if(getResources().getConfiguration().getLocales().get(0).toString().equals("ko_KR")) {
            Call<ArrayList<DeckShareList>> call =
                    service.deckShareSearch(searchWord);

            call.enqueue(new Callback<ArrayList<DeckShareList>>() {
                @Override
                public void onResponse(Call<ArrayList<DeckShareList>> call, Response<ArrayList<DeckShareList>> response) {
                    // An error answer has no body: as on failure, the earlier results stay.
                    if(response.body() == null) return;

                    // clear recycle
                    deckShareAdapter.clearItems();
                    ArrayList<DeckShareList> deckShareLists = response.body();

                    // An empty answer stays cleared, and filterDeck is not run.
                    if(deckShareLists.size() == 0) return;

                    setDeckShareAdapter(deckShareLists);
                }

                @Override
                public void onFailure(Call<ArrayList<DeckShareList>> call, Throwable t) {
                    // A failure is only logged, and the list keeps its earlier results.
                    Log.e("Err", String.valueOf(t.getMessage()));
                }
            });


        } else { // 언어가 한국어가 아닐 때
            Call<ArrayList<DeckShareList>> call =
                    service.deckShareSearch_en(searchWord);
            call.enqueue(new Callback<ArrayList<DeckShareList>>() {
                @Override
                public void onResponse(Call<ArrayList<DeckShareList>> call, Response<ArrayList<DeckShareList>> response) {
                    // Same handling as the Korean branch. An error answer with no body leaves the
                    // earlier results in place.
                    if(response.body() == null) return;

                    // clear recycle
                    deckShareAdapter.clearItems();
                    ArrayList<DeckShareList> deckShareLists = response.body();

                    if(deckShareLists.size() == 0) return;

                    setDeckShareAdapter(deckShareLists);
                }

                @Override
                public void onFailure(Call<ArrayList<DeckShareList>> call, Throwable t) {
                    Log.e("Err", String.valueOf(t.getMessage()));
                }
            });
        }





    }
    /**
     * Derives region1 and region2 for each deck from the first two distinct regions among its
     * decoded cards, in card order. For example, cards from Demacia, Demacia, Ionia and Noxus give
     * Demacia and Ionia, and Noxus is ignored.
     */
    private void setDeckShareAdapter(ArrayList<DeckShareList> deckShareLists) {
        ArrayList<DeckShareList> updateDeckList = new ArrayList<>();

        for(DeckShareList deck: deckShareLists) {
            ArrayList<String> regionList = new ArrayList<>();
            List<CardCodeAndCount> deckCardList;

            try {
                deckCardList = LoRDeckEncoder.getDeckFromCode(deck.getDeckCode());
            } catch (Exception ex) {
                // A deck whose code cannot be decoded is left out; the others are shown.
                continue;
            }

            for (CardCodeAndCount cardCodeAndCount : deckCardList) {
                CardList cardList = getCardFromCode(cardCodeAndCount.cardCode);
                // The first card always fixes region 1. Later cards only add a region if it
                // differs from that one.
                if(regionList.size() == 0) { // 등록한 지역이 없을 때
                    regionList.add(cardList.getRegionRef());
                } else if(regionList.size() == 1) {
                    if(cardList.getRegionRef().equals(regionList.get(0))) { // 지역이 하나이고, 추가하려는 지역과 기존 지역의 Ref가 같을 때
                        continue;
                    } else {
                        regionList.add(cardList.getRegionRef());
                    }
                } else if(regionList.size() == 2) { // 지역이 2개일 때
                    break;
                }
            }

            // A deck whose cards all share one region gets "" as its second region, so get(1)
            // below still finds an entry.
            if(regionList.size() == 1) {
                regionList.add("");
            }

            deck.setRegion1(regionList.get(0));
            deck.setRegion2(regionList.get(1));

            updateDeckList.add(deck);
        }

        // Items are set before filtering, so the filter runs on the new results.
        deckShareAdapter.setItems(updateDeckList);

        // 검색 필터 처리
        filterDeck();
    }

    /**
     * Filters the adapter by the raw two-slot string, for example "Demacia!XX". The adapter's
     * Filter decides how that string matches. Android's Filter works off the main thread and
     * publishes its results afterwards, and the empty listener means nothing here waits for it.
     */
    private void filterDeck() {
        String filterText = searchRegion;

        deckShareAdapter.getFilter().filter(filterText, new Filter.FilterListener() {
            @Override
            public void onFilterComplete(int i) {
            }
        });


    }

    /**
     * Opens the detail screen for the chosen deck, passing its id under the extra "id" and using
     * request code 1001.
     */
    @Override
    public void onDeckShareItemSelected(View caller, int position, Integer deckId) {
        // 덱 상세 액티비티로 이동
        Intent intent = new Intent(this, DeckDetailActivity.class);
        intent.putExtra("id", deckId);
        startActivityForResult(intent, 1001);
    }
}
