/*
 * Dialog button listener that ignores which button was pressed and passes the dialog to the stored
 * ClickCallback.
 */
package app.dialogs;

import android.content.DialogInterface;

public class CallbackClickListener implements DialogInterface.OnClickListener {
    public final DialogBuilder.ClickCallback callback;

    public CallbackClickListener(DialogBuilder builder, DialogBuilder.ClickCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A null callback fails here with NullPointerException rather than at construction.
        this.callback.onClick(dialog);
    }
}
