/*
 * Lists saved decks by name, numbered from 1, and lets the user open or delete one. Tapping a name
 * hands the row position to the host's listener. Tapping the delete control asks for confirmation,
 * then removes the deck at that position both from the "savedDecks" list stored through TinyDB and
 * from this adapter, and redraws every row.
 */
package com.zendenia.legendsofruneterradictionary.Adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.zendenia.legendsofruneterradictionary.Data.SavedDeck;
import com.zendenia.legendsofruneterradictionary.Helper.TinyDB;
import com.zendenia.legendsofruneterradictionary.R;

import java.util.ArrayList;

public class DeckCodeAdapter extends RecyclerView.Adapter<DeckCodeAdapter.ViewHolder> {

    /**
     * Must stay in the same order as the stored "savedDecks" list, because deletion removes the
     * same index from both.
     */
    public ArrayList<SavedDeck> items = new ArrayList<SavedDeck>();

    private Context mContext;
    private OnListItemSelectedInterface mListener;


    /* 리스트 아이템 선택 인터페이스 */
    public interface OnListItemSelectedInterface {
        void onItemSelected(View v, int position);
    }

    public DeckCodeAdapter(Context context, OnListItemSelectedInterface listener) {
        this.mContext = context;
        this.mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 각 항목 View 인플레이션 하기
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_saveddeck, parent, false) ;
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // 각각의 항목 표시
        SavedDeck item = items.get(position);

        // Listener를 등록
        holder.list_deckname.setText(String.valueOf(position + 1) + ": " + item.getDeckName());
        // The label is the 1-based position, so position 0 reads "1: " plus the deck name;
        // listeners are set again on every bind, so each one captures the position of the row as
        // last bound.
        holder.list_deckname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onItemSelected(view, position);
                }
            }
        );
        holder.list_deckname_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.Theme_AppCompat_Dialog_Alert);
                builder.setTitle(holder.itemView.getContext().getString(R.string.deck_delete_title));
                builder.setMessage(items.get(position).getDeckName() + "\n" + holder.itemView.getContext().getString(R.string.deck_delete_message));
                builder.setPositiveButton(holder.itemView.getContext().getString(R.string.yes), new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reloads the stored list, removes the entry and writes the whole list
                        // back before the adapter's own list is changed.
                        TinyDB tinyDB = new TinyDB(mContext);
                        ArrayList<Object> savedDecks = tinyDB.getListObject("savedDecks", SavedDeck.class);
                        savedDecks.remove(position);
                        tinyDB.putListObject("savedDecks", (ArrayList) savedDecks);
                        items.remove(position);
                        // A full refresh rebinds every row, which renumbers the labels and
                        // recaptures positions for the rows below the removed one.
                        notifyDataSetChanged();
                    }
                });
                // The handler is empty, so choosing no only closes the dialog.
                builder.setNegativeButton(holder.itemView.getContext().getString(R.string.no), new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.show();
            };
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(ArrayList<SavedDeck> items) {
        this.items = items;
        notifyDataSetChanged();
    }
    /**
     * Looks up by row position; ArrayList.get throws for a position outside the list.
     */
    public SavedDeck getItem(int position) {
        return items.get(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView list_deckname, list_deckname_del;

        public ViewHolder(View itemView) {
            super(itemView);
            list_deckname = itemView.findViewById(R.id.list_deckname);
            list_deckname_del = itemView.findViewById(R.id.list_deckname_del);
        }
    }
}
