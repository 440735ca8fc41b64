/*
 * Builds a skip badge: a translucent rounded TextView, 80 dp wide, inside a layout that starts
 * invisible and unclickable. Its visibility depends on timing state held in public fields. In
 * setVisibility, currentTime, skipOffset and visibleTime decide whether a hide request is
 * overridden, while setVisibilityRaw bypasses that rule. A click resets visibleTime, and
 * registering a click listener leaves the view unclickable until setClickable(true) is called. The
 * remaining flags are plain state that callers read and write through accessors.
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

import java.text.SimpleDateFormat;
import java.util.Locale;

import util.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

public final class SkipController extends RelativeLayout {
    public boolean alreadyHiddenAfterThreeSeconds;
    public int currentTime;
    public SkipControllerListener skipControllerListener;
    public final int skipOffset;
    public boolean skipOffsetReached;
    public final TextView skipTextView;
    public final ThreadAssert threadAssert;
    public int visibleTime;
    public boolean visibleWhenSkipOffsetReached;
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("ss", Locale.US);

    public SkipController(Context context, int skipOffset, ThreadAssert threadAssert) {
        super(context);
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        if (threadAssert == null) {
            Intrinsics.checkNotNullParameter(threadAssert, "assert");
            throw null;
        }
        this.skipOffset = skipOffset;
        this.threadAssert = threadAssert;
        setTag(SkipController.class.getSimpleName());
        setId(R.id.hyprmx_skip_controller);
        // This runs the overridden setVisibility; visibleTime is still 0 here, so the forcing rule
        // cannot apply and INVISIBLE takes effect.
        setVisibility(View.INVISIBLE);
        setClickable(false);
        this.threadAssert.runningOnMainThread();
        TextView textView = new TextView(getContext());
        textView.setTag(SkipController.class.getSimpleName());
        // The initial text formats the number 30 into the localized skip-in string.
        textView.setText(getContext().getString(R.string.hyprmx_skip_in, new Object[]{Integer.valueOf(30)}));
        textView.setSingleLine();
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.dpToPx(15, getContext()));
        textView.setWidth(ViewUtils.dpToPx(80, getContext()));
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, ViewUtils.dpToPx(8, getContext()), 0, ViewUtils.dpToPx(8, getContext()));
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(12.0f);
        gradientDrawable.setColor(Color.BLACK);
        gradientDrawable.setAlpha(180);
        textView.setBackground(gradientDrawable);
        this.skipTextView = textView;
        addView(this.skipTextView);
    }

    @Override
    public boolean performClick() {
        // Resetting visibleTime ends any forced visibility, so a later setVisibility call is
        // honored again until visibleTime reaches 1000.
        this.visibleTime = 0;
        return super.performClick();
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        super.setOnClickListener(onClickListener);
        // View.setOnClickListener marks the view clickable; this turns clicking back off, so the
        // listener fires only after setClickable(true).
        setClickable(false);
    }

    @Override
    public void setVisibility(int visibility) {
        boolean forceVisible;
        // Example with skipOffset 5000: currentTime 4500 gives -500 and currentTime 7000 gives
        // 2000, both inside the window, so with visibleTime 1200 any request becomes VISIBLE.
        // currentTime 8000 gives 3000, which is outside, so the request is applied as given.
        int offsetDelta = this.currentTime - this.skipOffset;
        // Near the skip offset, once shown for a second, the view is forced visible
        if (offsetDelta <= -1000 || offsetDelta >= 3000) {
            forceVisible = false;
        } else {
            forceVisible = this.visibleTime >= 1000;
        }
        // 0 is View.VISIBLE.
        super.setVisibility(forceVisible ? 0 : visibility);
    }

    public final boolean getAlreadyHiddenAfterThreeSeconds() {
        return this.alreadyHiddenAfterThreeSeconds;
    }

    public final boolean getSkipOffsetReached() {
        return this.skipOffsetReached;
    }

    public final boolean getVisibleWhenSkipOffsetReached() {
        return this.visibleWhenSkipOffsetReached;
    }

    public final void setAlreadyHiddenAfterThreeSeconds(boolean alreadyHiddenAfterThreeSeconds) {
        this.alreadyHiddenAfterThreeSeconds = alreadyHiddenAfterThreeSeconds;
    }

    public final void setSkipControllerListener(SkipControllerListener skipControllerListener) {
        // A null listener throws; the field itself starts out null.
        if (skipControllerListener == null) {
            Intrinsics.checkNotNullParameter(skipControllerListener, "skipControllerListener");
            throw null;
        }
        this.skipControllerListener = skipControllerListener;
    }

    public final void setSkipOffsetReached(boolean skipOffsetReached) {
        this.skipOffsetReached = skipOffsetReached;
    }

    /**
     * Applies the visibility directly, skipping the forcing rule in setVisibility.
     */
    public final void setVisibilityRaw(int visibility) {
        super.setVisibility(visibility);
    }

    public final void setVisibleWhenSkipOffsetReached(boolean visibleWhenSkipOffsetReached) {
        this.visibleWhenSkipOffsetReached = visibleWhenSkipOffsetReached;
    }

    /**
     * Declares no methods; it serves only as the type of the listener field.
     */
    public interface SkipControllerListener {
    }
}
