// Stands in for the browser SDK's text input dialog (com.welrilio.sap.browser.utils.Sap_WebEdit_Dialog):
// a title, one prefilled text field with a length limit, Cancel and OK (OK runs the caller's listener,
// which closes the dialog itself).
package com.welrilio.sap.browser.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.welrilio.sap.R;

public class Sap_WebEdit_Dialog extends Dialog {

    private EditText mEdit1;
    private View.OnClickListener mPositiveListener;

    public Sap_WebEdit_Dialog(Context context, String title, String text, int maxLength) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lay_sap_edit_dialog);

        ((TextView) findViewById(R.id.sap_dialog_title)).setText(title);

        mEdit1 = (EditText) findViewById(R.id.sap_dialog_edit);
        mEdit1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        mEdit1.setText(text);
        mEdit1.setSelection(mEdit1.getText().length());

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

    public void setPositiveOnClickListener(View.OnClickListener listener) {
        mPositiveListener = listener;
    }

    public Editable getEdit1Msg() {
        return mEdit1.getText();
    }
}
