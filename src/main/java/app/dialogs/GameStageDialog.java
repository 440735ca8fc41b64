/*
 * Difficulty-selection dialog with a close button and EASY, MEDIUM and HARD buttons, styled with
 * the shared DisplayConfig typeface and sized with DisplayConfig.scaleWidth. Each click only calls
 * the matching GameStageListener method with this dialog, so closing it is left to the listener.
 * showSafely shows it through an unfocusable window first, copies the activity's system UI
 * visibility, and does nothing when the activity is finishing or the dialog is already showing.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.codercell.tongitsofflinelite.R;

import java.util.Objects;

import app.table.DisplayConfig;
import app.table.Difficulty;

public class GameStageDialog extends Dialog {
    public Activity activity;

    public GameStageDialog(Activity activity, GameStageListener listener) {
        super(activity, R.style.Theme_TransparentAll);
        this.activity = activity;
        setContentView(R.layout.layout_gamestage);

        // requireNonNull throws NullPointerException right away if the dialog has no window,
        // rather than failing later on getAttributes.
        Objects.requireNonNull(this.getWindow()).getAttributes().windowAnimations = R.style.DialogAnimation;
        // Unlike dialogs from DialogBuilder, this one can be dismissed with the back button.
        this.setCancelable(true);

        ((TextView)this.findViewById(R.id.tvMenu)).setTypeface(DisplayConfig.getInstance().typeface);
        ((Button)this.findViewById(R.id.btnEASY)).setTypeface(DisplayConfig.getInstance().typeface);
        ((Button)this.findViewById(R.id.btnMEDIUM)).setTypeface(DisplayConfig.getInstance().typeface);
        ((Button)this.findViewById(R.id.btnHARD)).setTypeface(DisplayConfig.getInstance().typeface);
        LinearLayout.LayoutParams llp;
        // The cast requires each button's parent to be a LinearLayout, or it throws
        // ClassCastException; the fields are changed in place on the params object.
        llp = (LinearLayout.LayoutParams) this.findViewById(R.id.btnSettingsClose).getLayoutParams();
        // The chained assignment makes the close button square, with both sides equal to
        // scaleWidth(40).
        llp.width = llp.height =  DisplayConfig.scaleWidth(40);
        llp = (LinearLayout.LayoutParams) this.findViewById(R.id.btnEASY).getLayoutParams();
        llp.width = DisplayConfig.scaleWidth(300);
        // Height keeps a 300:45 ratio to the width, and multiplying before dividing limits
        // rounding loss: a width of 601 gives 601*45/300 = 27045/300 = 90 after integer
        // truncation.
        llp.height = llp.width * 45 / 300;
        llp = (LinearLayout.LayoutParams) this.findViewById(R.id.btnMEDIUM).getLayoutParams();
        llp.width = DisplayConfig.scaleWidth(300);
        llp.height = llp.width * 45 / 300;
        llp = (LinearLayout.LayoutParams) this.findViewById(R.id.btnHARD).getLayoutParams();
        llp.width = DisplayConfig.scaleWidth(300);
        llp.height = llp.width * 45 / 300;

        this.findViewById(R.id.btnSettingsClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is passed so the listener can dismiss it, since nothing here closes
                // it.
                listener.onCloseClicked(GameStageDialog.this);
            }
        });

        this.findViewById(R.id.btnEASY).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDifficultySelected(GameStageDialog.this, Difficulty.EASY);
            }
        });

        this.findViewById(R.id.btnMEDIUM).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDifficultySelected(GameStageDialog.this, Difficulty.MEDIUM);
            }
        });

        this.findViewById(R.id.btnHARD).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDifficultySelected(GameStageDialog.this, Difficulty.HARD);
            }
        });
    }

    public Dialog showSafely()
    {
        // A finishing activity or a dialog that is already showing makes this a no-op that still
        // returns the dialog.
        if (!activity.isFinishing() && !this.isShowing()) {
            // Show unfocused first so the activity's system UI visibility can be applied to the dialog
            Objects.requireNonNull(this.getWindow()).setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            );
            this.show();
            // The flags are copied after show while the window is still unfocusable, then the flag
            // is cleared so the dialog can take focus again.
            this.getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
        return this;
    }

    public interface GameStageListener {
        public void onCloseClicked(Dialog dialog);
        public void onDifficultySelected(Dialog dialog, Difficulty difficulty);
    }
}
