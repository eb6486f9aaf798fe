// Stands in for the browser SDK's progress dialog (com.welrilio.sap.utils.Sap_Progress_Dialog): a
// dialog with a spinning ProgressBar; Back closes it.
package com.welrilio.sap.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ProgressBar;

public class Sap_Progress_Dialog extends Dialog {

    public Sap_Progress_Dialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(getContext()));
    }
}
