/*
 * Builds a rounded, translucent black pill that holds one white, single-line, centered label read
 * from resources. The view starts invisible and not clickable, so whoever owns it must show it and
 * enable clicks. The ThreadAssert given to the constructor is kept and exposed through getAssert.
 */
package ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyprmx.android.R;
import com.hyprmx.android.sdk.assert_.ThreadAssert;

import util.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

public final class LearnMoreButton extends RelativeLayout {
    public final ThreadAssert threadAssert;

    public LearnMoreButton(Context context, ThreadAssert threadAssert) {
        super(context);
        // Both arguments are null-checked before use, and a null one throws.
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        if (threadAssert == null) {
            Intrinsics.checkNotNullParameter(threadAssert, "assert");
            throw null;
        }
        this.threadAssert = threadAssert;
        setTag(LearnMoreButton.class.getSimpleName());
        setId(R.id.hyprmx_learn_more_button);
        setVisibility(View.INVISIBLE);
        setClickable(false);
        // The check goes through the stored field, so the assignment above must come first.
        this.threadAssert.runningOnMainThread();
        TextView textView = new TextView(getContext());
        textView.setText(getContext().getString(R.string.hyprmx_learn_more));
        textView.setSingleLine();
        textView.setTextColor(Color.WHITE);
        // The size is in raw pixels converted from 15 dp, so it follows screen density but not the
        // user's font scale setting.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.dpToPx(15, getContext()));
        textView.setGravity(Gravity.CENTER);
        int dpToPx = ViewUtils.dpToPx(12, getContext());
        int dpToPx2 = ViewUtils.dpToPx(8, getContext());
        int dpToPx3 = ViewUtils.dpToPx(12, getContext());
        textView.setPadding(dpToPx, dpToPx2, dpToPx3, ViewUtils.dpToPx(8, getContext()));
        GradientDrawable gradientDrawable = new GradientDrawable();
        // The corner radius is 12 pixels, not dp, so the corners look smaller on denser screens.
        gradientDrawable.setCornerRadius(12.0f);
        gradientDrawable.setColor(Color.BLACK);
        gradientDrawable.setAlpha(180);
        textView.setBackground(gradientDrawable);
        addView(textView);
    }

    public final ThreadAssert getAssert() {
        return this.threadAssert;
    }
}
