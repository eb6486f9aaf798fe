/*
 * Shows a deck code and lets the user save it under a name, copy it to the clipboard, or share it
 * as plain text. The constructor stores the code and a suggested name, and onCreate binds the
 * views and fills them. The three click handlers then act on deckCode. Saving reads the
 * "savedDecks" list from TinyDB, appends one entry and writes the whole list back.
 */
package com.zendenia.legendsofruneterradictionary.Dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendenia.legendsofruneterradictionary.Data.SavedDeck;
import com.zendenia.legendsofruneterradictionary.Helper.TinyDB;
import com.zendenia.legendsofruneterradictionary.R;

import java.util.ArrayList;

public class DeckcodeDialog extends Dialog {

    public DeckcodeDialog(@NonNull Context context, String deckCode, String deckName) {
        super(context);
        this.deckCode = deckCode;
        this.deckName = deckName;
    }

    @BindView(R.id.deckcode_text)
    TextView deckcode_text;
    /**
     * These initializers run before the constructor body, so the constructor's arguments replace
     * these defaults.
     */
    private String deckCode = "NO CODE";
    private String deckName = "";
    @OnClick(R.id.dialog_save)
    void save(){
        // The name comes from the editable field, not from deckName, so a user's edit wins. An
        // empty name only shows a toast and keeps the dialog open.
        String inputName= deckcode_name.getText().toString();
        if(inputName.isEmpty()){
            Toast.makeText(getContext(),getContext().getString(R.string.deckcode_dialog_insert_deckName_toast),Toast.LENGTH_LONG).show();
        } else {
            TinyDB tinyDB = new TinyDB(getContext());
            ArrayList<SavedDeck> savedDeck = (ArrayList) tinyDB.getListObject("savedDecks", SavedDeck.class);
            // Appends without checking for an entry with the same name or code, so saving twice
            // stores two entries.
            savedDeck.add(new SavedDeck(inputName, deckCode));
            tinyDB.putListObject("savedDecks", (ArrayList) savedDeck);
            Toast.makeText(getContext(), getContext().getString(R.string.deckcode_dialog_insert_done_toast), Toast.LENGTH_LONG).show();
            dismiss();
        }
    }
    @OnClick(R.id.dialog_copy)
    void copy(){
        ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("deckCode", deckCode);
        clipboardManager.setPrimaryClip(clip);
        Toast.makeText(getContext(), getContext().getString(R.string.deckcode_dialog_paste_done_toast), Toast.LENGTH_LONG).show();
    }

    @OnClick(R.id.dialog_share)
    void share(){
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, this.deckCode);
        sendIntent.setType("text/plain");

        // Wrapping the intent in a chooser lets the user pick the target app each time.
        Intent shareIntent = Intent.createChooser(sendIntent, getContext().getString(R.string.deckcode_dialog_share_title));
        getContext().startActivity(shareIntent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_deckcode);
        ButterKnife.bind(this);
        deckcode_text.setText(this.deckCode);
        deckcode_name.setText(this.deckName);

    }
    @BindView(R.id.deckcode_name)
    TextView deckcode_name;
}
