/*
 * Lets the user enter or pick a deck code and hand it, with a name, to an ImportDialogListener.
 * onCreate loads the saved decks from TinyDB under "savedDecks" and shows them in a one-column
 * list. Tapping a row calls onItemSelected, which copies that deck's code and name into the two
 * input fields. The paste button fills the code field from the clipboard, and the open button
 * reports both fields to the listener and closes the dialog.
 */
package com.zendenia.legendsofruneterradictionary.Dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendenia.legendsofruneterradictionary.Adapters.DeckCodeAdapter;
import com.zendenia.legendsofruneterradictionary.Data.SavedDeck;
import com.zendenia.legendsofruneterradictionary.Helper.TinyDB;
import com.zendenia.legendsofruneterradictionary.R;

import java.util.ArrayList;

public class ImportDialog extends Dialog implements DeckCodeAdapter.OnListItemSelectedInterface{

    /**
     * Field initializers run after the Dialog constructor, so getContext() already returns the
     * context passed to super.
     */
    private DeckCodeAdapter deckCodeAdapter = new DeckCodeAdapter(getContext(), this::onItemSelected);
    @BindView(R.id.import_deckcode) EditText import_deckcode;
    @BindView(R.id.import_deckname) TextView import_deckname;
    @BindView(R.id.import_recyclerview) RecyclerView import_recyclerview;

    public ImportDialog(@NonNull Context context, ImportDialogListener mListener) {
        super(context);
        this.mListener = mListener;
    }
    @OnClick(R.id.import_deck_open)
    void deckOpen(){
        String deckCode = import_deckcode.getText().toString();
        String deckName = import_deckname.getText().toString();
        // Both fields are passed as they are, so the listener receives empty strings if the user
        // typed nothing.
        mListener.onDeckOpened(deckCode, deckName);
        dismiss();
    }
    @OnClick(R.id.import_clip_paste)
    void paste(){
        ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboardManager.getPrimaryClip();
        // Nothing to paste when the clipboard is empty or holds no text
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) return;
        String pasteData = clip.getItemAt(0).getText().toString();
        import_deckcode.setText(pasteData);

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_import);
        ButterKnife.bind(this);


        TinyDB tinyDB = new TinyDB(getContext());
        ArrayList<SavedDeck> savedDeck = (ArrayList) tinyDB.getListObject("savedDecks", SavedDeck.class);
        deckCodeAdapter.setItems(savedDeck);
        // One column with gap handling off makes this a plain vertical list.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        import_recyclerview.setLayoutManager(staggeredGridLayoutManager);
        import_recyclerview.setAdapter(deckCodeAdapter);
    }
    /**
     * Set in the constructor; deckOpen calls it, so it must not be null.
     */
    private ImportDialogListener mListener;

    @Override
    public void onItemSelected(View view, int position) {
        // position comes from the adapter, and getItem resolves it to the SavedDeck shown in that
        // row.
        SavedDeck item = deckCodeAdapter.getItem(position);
        import_deckcode.setText(item.getDeckCode());
        import_deckname.setText(item.getDeckName());
    }

    public interface ImportDialogListener{
        public void onDeckOpened(String deckCode, String deckName);
    }

}
