/*
 * Dialog button listener that forwards the dialog to its ClickCallback whichever button was
 * pressed.
 */
package app.dialogs;

import android.content.DialogInterface;

public class DismissClickListener implements DialogInterface.OnClickListener {
    public final DialogBuilder.ClickCallback callback;

    public DismissClickListener(DialogBuilder builder, DialogBuilder.ClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is dropped, and a null callback throws NullPointerException here.
        this.callback.onClick(dialog);
    }
}
