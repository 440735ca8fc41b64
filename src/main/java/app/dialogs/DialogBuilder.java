/*
 * Fluent wrapper around AlertDialog.Builder that makes non-cancelable dialogs and shows them so
 * the activity's system UI visibility carries over to the dialog window. setIcon and setMessage
 * return this for chaining, and showDialog builds and shows a fresh dialog.
 */
package app.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.WindowManager;

public class DialogBuilder {
    public AlertDialog.Builder builder;
    public Activity activity;

    public DialogBuilder(Activity activity)
    {
        this.activity = activity;
        // Because of setCancelable(false), back presses and outside taps do not dismiss the
        // dialogs built here.
        this.builder = new AlertDialog.Builder(this.activity).setCancelable(false);
    }

    public DialogBuilder setIcon(int icon)
    {
        if (null != this.builder)
            this.builder.setIcon(icon);

        return this;
    }

    public DialogBuilder setMessage(String message)
    {
        if (null != this.builder)
            this.builder.setMessage(message);

        return this;
    }

    public AlertDialog showDialog()
    {
        if (null != this.builder)
        {
            // Each call creates a new AlertDialog, so calling showDialog twice shows two dialogs.
            AlertDialog dialog = this.builder.create();
            if (!activity.isFinishing() && !dialog.isShowing()) {
                // Show unfocused first so the activity's system UI visibility can be applied to the dialog
                dialog.getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                );
                dialog.show();
                // The activity's flags are copied after show, while the window is still
                // unfocusable, so settings such as hidden system bars also apply to the dialog.
                dialog.getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }
            // The dialog is returned even when the activity is finishing and the dialog was never
            // shown.
            return dialog;
        }

        return null;
    }

    public interface ClickCallback
    {
        void onClick(DialogInterface dialog);
    }
}
