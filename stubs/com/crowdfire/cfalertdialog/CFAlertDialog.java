// Stand-in for the CFAlertDialog library: its Builder shows a plain Android AlertDialog with the
// title, message and buttons it is given, and each button calls the listener it came with.
package com.crowdfire.cfalertdialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public final class CFAlertDialog {

    private CFAlertDialog() {
    }

    public enum CFAlertStyle {
        ALERT
    }

    /** POSITIVE becomes the dialog's positive button, DEFAULT its negative one. */
    public enum CFAlertActionStyle {
        DEFAULT, POSITIVE
    }

    public enum CFAlertActionAlignment {
        JUSTIFIED
    }

    public static class Builder {

        private final AlertDialog.Builder builder;

        public Builder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        /** Every dialog is a centred alert. */
        public Builder setDialogStyle(CFAlertStyle style) {
            return this;
        }

        public Builder setTitle(CharSequence title) {
            builder.setTitle(title);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        /** The colours (-1 for the default) and the alignment are not applied. */
        public Builder addButton(String text, int textColor, int backgroundColor, CFAlertActionStyle style,
                                 CFAlertActionAlignment alignment, DialogInterface.OnClickListener listener) {
            if (style == CFAlertActionStyle.POSITIVE) {
                builder.setPositiveButton(text, listener);
            } else {
                builder.setNegativeButton(text, listener);
            }
            return this;
        }

        public AlertDialog show() {
            return builder.show();
        }
    }
}
