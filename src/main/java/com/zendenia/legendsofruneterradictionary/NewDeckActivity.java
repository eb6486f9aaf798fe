/*
 * Builds a deck from a deck code and sends it to the server, either as a new deck or as an edit of
 * an existing one. onCreate reads the "isInsert" extra. For a new deck it opens the import dialog,
 * whose callback is onDeckOpened; for an edit it passes the intent's code and name straight to
 * onDeckOpened. onDeckOpened decodes the code, records newDeckCode and cardCodes, and fills three
 * lists (champions, units, spells), each led by a header row that holds its section's card total.
 * The done menu item checks the code, name and note, disables itself, and calls saveDeck or
 * updateDeck, whose callbacks either return result 1002 and finish or re-enable the item through
 * saveFailed.
 */
package com.zendenia.legendsofruneterradictionary;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zendenia.legendsofruneterradictionary.Adapters.DeckAdapter;
import com.zendenia.legendsofruneterradictionary.Data.CardList;
import com.zendenia.legendsofruneterradictionary.Data.DeckShareList;
import com.zendenia.legendsofruneterradictionary.DeckUtil.CardCodeAndCount;
import com.zendenia.legendsofruneterradictionary.DeckUtil.LoRDeckEncoder;
import com.zendenia.legendsofruneterradictionary.Dialog.ImportDialog;
import com.zendenia.legendsofruneterradictionary.Helper.CardListUtil;
import com.zendenia.legendsofruneterradictionary.Helper.SaveSharedPreference;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NewDeckActivity extends AppCompatActivity implements ImportDialog.ImportDialogListener, DeckAdapter.OnListItemSelectedInterface {

    private ArrayList<CardList> deckCards = new ArrayList<>();
    private DeckAdapter deckAdapterChamp;
    private DeckAdapter deckAdapterUnit;
    private DeckAdapter deckAdapterSpell;
    /**
     * Stays empty until a deck code decodes to at least one card; the done action refuses to save
     * while it is empty, and onDeckOpened resets it to empty on an unreadable code.
     */
    private String newDeckCode = "";
    /**
     * Holds the decoded deck's card codes, one per distinct card, each followed by a newline, so a
     * deck of three distinct cards gives three lines; it is rebuilt from empty on each successful
     * decode.
     */
    private String cardCodes = "";
    /**
     * True when creating and false when editing; read from the launching intent and used to choose
     * between saveDeck and updateDeck.
     */
    private boolean isInsert = true;
    /**
     * Server id of the deck being edited, read only on the edit path and sent by updateDeck.
     */
    private Integer id;
    /**
     * Kept as a field so the asynchronous callbacks can re-enable it through saveFailed.
     */
    private MenuItem doneItem; // disabled while the deck is being saved

    @BindView(R.id.newdeck_champ_recyclerview)
    RecyclerView newdeck_champ_recyclerview;
    @BindView(R.id.newdeck_unit_recyclerview)
    RecyclerView newdeck_unit_recyclerview;
    @BindView(R.id.newdeck_spell_recyclerview)
    RecyclerView newdeck_spell_recyclerview;
    @BindView(R.id.newdeck_deckname)
    EditText newdeck_deckname;
    @BindView(R.id.newdeck_note)
    EditText newdeck_note;

    /**
     * Lets the user load another code at any time; the dialog reports back through onDeckOpened,
     * which replaces all three lists.
     */
    @OnClick(R.id.newdeck_deckcode_import)
    void openDeckcode() {
        final ImportDialog importDialog = new ImportDialog(this, this);
        importDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_deck);
        ButterKnife.bind(this);
        setTitle(getString(R.string.top_title1));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // One adapter per card section, each reporting taps to onDeckItemSelected on this
        // activity.
        deckAdapterChamp = new DeckAdapter(Glide.with(this), this);
        deckAdapterUnit = new DeckAdapter(Glide.with(this), this);
        deckAdapterSpell = new DeckAdapter(Glide.with(this), this);

        // A single span makes each section a one-column vertical list.
        final StaggeredGridLayoutManager layoutManagerChamp = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        layoutManagerChamp.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        newdeck_champ_recyclerview.setLayoutManager(layoutManagerChamp);
        newdeck_champ_recyclerview.setAdapter(deckAdapterChamp);

        final StaggeredGridLayoutManager layoutManagerUnit = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        layoutManagerUnit.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        newdeck_unit_recyclerview.setLayoutManager(layoutManagerUnit);
        newdeck_unit_recyclerview.setAdapter(deckAdapterUnit);

        final StaggeredGridLayoutManager layoutManagerSpell = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        layoutManagerSpell.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        newdeck_spell_recyclerview.setLayoutManager(layoutManagerSpell);
        newdeck_spell_recyclerview.setAdapter(deckAdapterSpell);

        final Intent intent = getIntent();
        // Defaults to true, so an intent without the extra opens in create mode.
        isInsert = intent.getBooleanExtra("isInsert", true);

        if(isInsert) {
            final ImportDialog importDialog = new ImportDialog(this, this);
            importDialog.show();
        } else {
            // On the edit path the lists are rebuilt from the stored code, so an unreadable code
            // leaves them empty and shows the wrong-code toast.
            String deckCode = intent.getStringExtra("deckCode");
            String deckName = intent.getStringExtra("deckName");
            // Falls back to 0 when the intent carries no id.
            id = intent.getIntExtra("id", 0);
            final String note = intent.getStringExtra("note");
            onDeckOpened(deckCode, deckName);
            // The note is set here because onDeckOpened fills only the name field.
            newdeck_note.setText(note);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow asks for confirmation, just like onBackPressed, because finishing drops the
        // deck entered so far.
        if (item.getItemId() == android.R.id.home) {

            final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_DayNight_Dialog);
            builder.setTitle(getString(R.string.new_deck_quit_title));
            builder.setMessage(getString(R.string.new_deck_quit_message));

            builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });

            // The empty negative handler only dismisses the dialog and keeps the user on this
            // screen.
            builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });

            builder.show();

            return true;
        } else if (item.getItemId() == R.id.newdeck_done) {
            // Checks run in the order code, name, note; the first one that fails shows its toast
            // and returns, leaving the item enabled.
            if (newDeckCode.isEmpty()) {
                Toast.makeText(this, getString(R.string.new_deck_empty_deck), Toast.LENGTH_LONG).show();
                return true;
            } else if(newdeck_deckname.getText().toString().equals("")) {
                Toast.makeText(this, getString(R.string.new_deck_empty_name), Toast.LENGTH_LONG).show();
                return true;
            } else if(newdeck_note.getText().toString().equals("")) {
                Toast.makeText(this, getString(R.string.new_deck_empty_description), Toast.LENGTH_LONG).show();
                return true;
            } else {
                // Disabling the item before the request starts stops a second tap from sending a
                // duplicate request while one is in flight.
                doneItem = item;
                item.setEnabled(false);
                if(isInsert) saveDeck();
                else updateDeck();
            }

            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.newdeck_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }


    /**
     * Keeps each char whose Unicode script is not UNKNOWN and joins the kept chars, in their
     * original order, into a new string. Each char is tested on its own, so a character outside
     * the Basic Multilingual Plane is seen as two separate surrogate chars.
     */
    public String remove_Emojis_For_Devices_API_24_Onwards(String data) {

        ArrayList<Character> nonEmojiChars = new ArrayList<>();
        String DataString = "";

        if (android.os.Build.VERSION.SDK_INT > 23) {

            // keep only characters with a known Unicode script
            for (int i = 0; i < data.length(); i++) {
                // Concatenating with "" turns the enum constant into its name so it can be
                // compared with the string "UNKNOWN".
                if (!("" + Character.UnicodeScript.of(data.charAt(i))).equals("UNKNOWN"))
                    nonEmojiChars.add(data.charAt(i));
            }

            for (int j = 0; j < nonEmojiChars.size(); j++) {

                DataString = DataString + nonEmojiChars.get(j);
            }

        }

        return DataString;

    }

    /**
     * Sends the current screen state as a new deck. Retrofit delivers the callbacks on the Android
     * main thread, so they can show toasts and finish the activity.
     */
    private void saveDeck() {
        final DeckShareList deck = new DeckShareList();

        // The user id stored in shared preferences marks who owns the deck.
        deck.setUserId(SaveSharedPreference.getUserId(NewDeckActivity.this));
        deck.setDeckName(newdeck_deckname.getText().toString());
        // Only the note is filtered; the deck name is sent exactly as typed.
        deck.setNote(remove_Emojis_For_Devices_API_24_Onwards(newdeck_note.getText().toString()));
        deck.setDeckCode(newDeckCode);
        deck.setCardCodes(cardCodes);

        // A new Retrofit client is built for each save, with Gson turning the DeckShareList into
        // the request body.
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIService.Address.server)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        final APIService apiService = retrofit.create(APIService.class);

        // The first configured locale picks the endpoint: "ko_KR" uses the Korean call, and any
        // other value, including plain "ko", uses the _en call.
        String language = getResources().getConfiguration().getLocales().get(0).toString();

        if(language.equals("ko_KR")) {
            Call<ResponseBody> insert = apiService.insertDeck2(deck);
            insert.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Retrofit leaves body() null for a non-2xx status, so a refused request takes
                    // the saveFailed path.
                    if (response.body() != null) {
                        Toast.makeText(getApplicationContext(), getString(R.string.new_deck_insert), Toast.LENGTH_LONG).show();
                        Intent intent = new Intent();
                        intent.putExtra("refresh", "ok");
                        // Result code 1002 with "refresh" set to "ok" tells the caller to reload
                        // its deck list.
                        setResult(1002, intent);
                        finish();
                    } else {
                        saveFailed();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // String.valueOf turns a null exception message into "null" for the log.
                    Log.e("Err", String.valueOf(t.getMessage()));
                    saveFailed();
                }
            });
        } else {
            Call<ResponseBody> insert = apiService.insertDeck2_en(deck);
            insert.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.body() != null) {
                        Toast.makeText(getApplicationContext(), getString(R.string.new_deck_insert), Toast.LENGTH_LONG).show();
                        Intent intent = new Intent();
                        intent.putExtra("refresh", "ok");
                        setResult(1002, intent);
                        finish();
                    } else {
                        saveFailed();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Log.e("Err", String.valueOf(t.getMessage()));
                    saveFailed();
                }
            });
        }
    }

    /** A save or update that failed or was refused: the done item comes back for a retry. */
    private void saveFailed() {
        // doneItem is assigned before either request is sent, so it is set whenever this runs.
        doneItem.setEnabled(true);
        Toast.makeText(getApplicationContext(), getString(R.string.splash_network_error), Toast.LENGTH_LONG).show();
    }

    /**
     * Works like saveDeck, but it also sends the id so the server changes that deck, and it shows
     * the update toast on success.
     */
    private void updateDeck() {
        final DeckShareList deck = new DeckShareList();

        deck.setUserId(SaveSharedPreference.getUserId(NewDeckActivity.this));
        deck.setDeckName(newdeck_deckname.getText().toString());
        deck.setNote(remove_Emojis_For_Devices_API_24_Onwards(newdeck_note.getText().toString()));
        deck.setDeckCode(newDeckCode);
        deck.setId(id);
        deck.setCardCodes(cardCodes);

        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(APIService.Address.server)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        final APIService apiService = retrofit.create(APIService.class);

        // The same locale rule as in saveDeck chooses between updateDeck2 and updateDeck2_en.
        String language = getResources().getConfiguration().getLocales().get(0).toString();

        if(language.equals("ko_KR")) {
            Call<ResponseBody> update = apiService.updateDeck2(deck);
            update.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.body() != null) {
                        Toast.makeText(getApplicationContext(), getString(R.string.new_deck_update), Toast.LENGTH_LONG).show();
                        Intent intent = new Intent();
                        intent.putExtra("refresh", "ok");
                        setResult(1002, intent);
                        finish();
                    } else {
                        saveFailed();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Log.e("Err", String.valueOf(t.getMessage()));
                    saveFailed();
                }
            });
        } else {
            Call<ResponseBody> update = apiService.updateDeck2_en(deck);
            update.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.body() != null) {
                        Toast.makeText(getApplicationContext(), getString(R.string.new_deck_update), Toast.LENGTH_LONG).show();
                        Intent intent = new Intent();
                        intent.putExtra("refresh", "ok");
                        setResult(1002, intent);
                        finish();
                    } else {
                        saveFailed();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Log.e("Err", String.valueOf(t.getMessage()));
                    saveFailed();
                }
            });
        }
    }

    /**
     * Called by the import dialog and by the edit path in onCreate. Any decoding exception is
     * swallowed and leaves the list empty, so an unreadable code and a code with no cards both
     * clear newDeckCode and show a toast, while the lists already shown stay as they were.
     */
    @Override
    public void onDeckOpened(String deckCode, String deckName) {

        newDeckCode = deckCode;
        List<CardCodeAndCount> deckCards = new ArrayList<>();

        try {
            deckCards = LoRDeckEncoder.getDeckFromCode(deckCode);
        } catch (Exception e) {

        }

        if (deckCards.isEmpty()) {
            newDeckCode = "";
            Toast.makeText(this, getString(R.string.wrong_deck_code), Toast.LENGTH_LONG).show();
        } else {
            final ArrayList<CardList> items = new ArrayList<>();
            cardCodes = "";

            for (CardCodeAndCount card : deckCards) {
                // Card details come from the local card data looked up by code; only the count
                // comes from the decoded deck.
                final CardList currentCard = CardListUtil.getCardFromCode(card.cardCode, this);
                currentCard.setCount(card.count);
                items.add(currentCard);
                cardCodes = cardCodes + card.cardCode+"\n";
            }

            // Sorting by type reference and then by cost means each section below lists its cards
            // in rising cost, because the filters keep this order.
            items.sort(Comparator.comparing(CardList::getTypeRef).thenComparing(CardList::getCost));

            // CHAMPIONS
            int championsCount = 0;
            // Index 0 is a header row in section 0; after setItems its count is overwritten with
            // the section total, so champions with counts 3 and 2 give a header count of 5.
            final ArrayList<CardList> champItems = new ArrayList<>();
            final CardList champion = new CardList();
            champion.setSection(0);
            champion.setType(getString(R.string.champion));
            champItems.add(champion);
            for (CardList item : items) {
                // The type is compared with the localized resource string, so a card lands in a
                // section only when its type text matches the current language's string.
                if (item.getType().equals(getString(R.string.champion))) {
                    champItems.add(item);
                    championsCount += item.getCount();
                }
            }
            deckAdapterChamp.setItems(champItems);
            deckAdapterChamp.items.get(0).setCount(championsCount);
            deckAdapterChamp.notifyDataSetChanged();

            // UNITS
            int unitCount = 0;
            final ArrayList<CardList> unitItems = new ArrayList<>();
            final CardList unit = new CardList();
            unit.setSection(0);
            unit.setType(getString(R.string.follower));
            unitItems.add(unit);
            for (CardList item : items) {
                if (item.getType().equals(getString(R.string.unit))) {
                    unitItems.add(item);
                    unitCount += item.getCount();
                }
            }
            deckAdapterUnit.setItems(unitItems);
            deckAdapterUnit.items.get(0).setCount(unitCount);
            deckAdapterUnit.notifyDataSetChanged();

            // SPELLS
            int spellCount = 0;
            final ArrayList<CardList> spellItems = new ArrayList<>();
            final CardList spell = new CardList();
            spell.setSection(0);
            spell.setType(getString(R.string.spell));
            spellItems.add(spell);
            for (CardList item : items) {
                if (item.getType().equals(getString(R.string.spell))) {
                    spellItems.add(item);
                    spellCount += item.getCount();
                }
            }
            deckAdapterSpell.setItems(spellItems);
            deckAdapterSpell.items.get(0).setCount(spellCount);
            deckAdapterSpell.notifyDataSetChanged();

            // The name is filled only after a successful decode, and the imported name overwrites
            // whatever the user had typed.
            newdeck_deckname.setText(deckName);
        }
    }

    @Override
    public void onDeckItemSelected(View view, int position, CardList card) {
        Intent intent = new Intent(view.getContext(), CardDetailActivity.class);
        intent.putExtra("cardCode", card.getCardCode());
        intent.putExtra("name", card.getName());
        intent.putExtra("associatedCards", card.getAssociatedCards());
        view.getContext().startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_DayNight_Dialog);
        builder.setTitle(getString(R.string.new_deck_quit_title));
        builder.setMessage(getString(R.string.new_deck_quit_message));

        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });

        builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        builder.show();
    }
}
