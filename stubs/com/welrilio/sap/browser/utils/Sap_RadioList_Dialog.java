// Stands in for the browser SDK's radio list dialog (com.welrilio.sap.browser.utils.Sap_RadioList_Dialog):
// a titled single-choice list with Cancel and OK. Choosing a row selects it and tells the activity
// (SapRadioEvent) which row of which kind of list was chosen.
package com.welrilio.sap.browser.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.welrilio.sap.R;

import java.util.ArrayList;

public class Sap_RadioList_Dialog extends Dialog {

    /** Told of each chosen row: its position and the choiceKind the dialog was made with. */
    public interface SapRadioEvent {
        void setItemChangedListener(int position, int choiceKind);
    }

    private int mSelectPosition;
    private int mChoiceKind;
    private SapRadioEvent mEvent;
    private View.OnClickListener mPositiveListener;

    public Sap_RadioList_Dialog(Context context, String title, ArrayList<String> items, int selectPosition, int choiceKind) {
        super(context);
        mSelectPosition = selectPosition;
        mChoiceKind = choiceKind;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lay_sap_radio_dialog);

        ((TextView) findViewById(R.id.sap_dialog_title)).setText(title);

        ListView listView = (ListView) findViewById(R.id.sap_dialog_list);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<String>(context, R.layout.lay_sap_radio_item, items));
        if (selectPosition >= 0 && selectPosition < items.size()) {
            listView.setItemChecked(selectPosition, true);
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mSelectPosition = position;
                if (mEvent != null) {
                    mEvent.setItemChangedListener(position, mChoiceKind);
                }
            }
        });

        findViewById(R.id.sap_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.sap_dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPositiveListener != null) {
                    mPositiveListener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });
    }

    public void setActivitys(SapRadioEvent event) {
        mEvent = event;
    }

    public void setPositiveBtnClickListener(View.OnClickListener listener) {
        mPositiveListener = listener;
    }

    public int getSelectPosition() {
        return mSelectPosition;
    }
}
