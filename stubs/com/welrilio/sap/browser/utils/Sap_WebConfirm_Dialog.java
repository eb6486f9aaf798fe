// Stands in for the browser SDK's confirm dialog (com.welrilio.sap.browser.utils.Sap_WebConfirm_Dialog):
// a message (text or string resource) with Cancel and OK. OK runs the caller's listener, which closes
// the dialog itself; Cancel runs its listener, if any, and closes the dialog.
package com.welrilio.sap.browser.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.welrilio.sap.R;

public class Sap_WebConfirm_Dialog extends Dialog {

    public Sap_WebConfirm_Dialog(Context context, int msgId, View.OnClickListener positiveListener, View.OnClickListener negativeListener) {
        this(context, context.getString(msgId), positiveListener, negativeListener);
    }

    public Sap_WebConfirm_Dialog(Context context, String msg, final View.OnClickListener positiveListener, final View.OnClickListener negativeListener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lay_sap_confirm_dialog);

        ((TextView) findViewById(R.id.sap_dialog_msg)).setText(msg);

        findViewById(R.id.sap_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (negativeListener != null) {
                    negativeListener.onClick(v);
                }
                dismiss();
            }
        });
        findViewById(R.id.sap_dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (positiveListener != null) {
                    positiveListener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });
    }
}
