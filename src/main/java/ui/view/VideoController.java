/*
 * Builds a translucent rounded control bar whose RelativeLayout holds three slots: a close button,
 * a logo and a countdown text. The constructor chooses whether the close button or the logo takes
 * the left slot and which one goes to the center. setCloseButtonVisible later rearranges them the
 * same way, and the countdown always stays on the right. Each slot's params come from a private
 * helper that returns a fresh LayoutParams on every call. getBottomCenterLayoutParams is a
 * separate static helper that sizes such a bar and places it at the bottom of its parent.
 */
package ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyprmx.android.R;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import util.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public final class VideoController extends RelativeLayout {
    public final CloseButton closeButton;
    public final ImageView logoView;
    public final TextView countdownView;
    /**
     * With the GMT zone set below, the pattern mm:ss formats a millisecond duration wrapped in a
     * Date, so 75000 ms prints as 01:15 with no local zone offset added.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss", Locale.US);

    public VideoController(Context context, boolean showCloseButton) {
        super(context);
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        this.timeFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        setId(R.id.hyprmx_video_controller_root_view);
        setTag(VideoController.class.getSimpleName());
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(12.0f);
        gradientDrawable.setColor(Color.BLACK);
        gradientDrawable.setAlpha(180);
        setBackground(gradientDrawable);
        // Mask value 2 sets the background flag to false, so this button has no oval backdrop.
        this.closeButton = new CloseButton(context, false, 2);
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(R.drawable.hyprmx_video_logo);
        imageView.setId(R.id.hyprmx_video_controller_logo_imageview);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setAdjustViewBounds(true);
        this.logoView = imageView;
        TextView textView = new TextView(getContext());
        textView.setId(R.id.hyprmx_video_controller_countdown_view);
        textView.setText(getContext().getString(R.string.hyprmx_count_down_default));
        textView.setSingleLine();
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.dpToPx(15, getContext()));
        this.countdownView = textView;
        // Without the close button, the logo takes the left slot and the hidden button the middle;
        // INVISIBLE still reserves the button's space, so the middle slot stays occupied.
        if (!showCloseButton) {
            addView(this.logoView, getLayoutParamsForLeftHorizontal());
            addView(this.closeButton, getLayoutParamsForMiddleHorizontal());
            addView(this.countdownView, getLayoutParamsForRightHorizontal());
            this.closeButton.setVisibility(View.INVISIBLE);
            return;
        }
        // With the close button shown, it sits on the left and pushes the logo into the center.
        addView(this.closeButton, getLayoutParamsForLeftHorizontal());
        addView(this.logoView, getLayoutParamsForMiddleHorizontal());
        addView(this.countdownView, getLayoutParamsForRightHorizontal());
    }

    /**
     * A null context throws. Example at density 2: the margins are 68 px, so a screen wider than
     * 68 + 540 + 68 = 676 px gets a centered 540 px width, no side margins and a 35 dp bottom
     * margin. A narrower screen spans the width inside 34 dp margins.
     */
    public static final RelativeLayout.LayoutParams getBottomCenterLayoutParams(Context context) {
        int rightMargin;
        int leftMargin;
        if (context != null) {
            leftMargin = ViewUtils.dpToPx(34, context);
            rightMargin = ViewUtils.dpToPx(34, context);
            int bottomMargin = ViewUtils.dpToPx(34, context);
            // -1 is MATCH_PARENT, the width kept on narrow screens.
            int width = -1;
            Resources resources = context.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
            // This compares the raw display width, not the parent's width, so a smaller parent on
            // a wide screen still gets the fixed 270 dp width.
            if (resources.getDisplayMetrics().widthPixels > leftMargin + ViewUtils.dpToPx(270, context) + rightMargin) {
                rightMargin = 0;
                leftMargin = 0;
                bottomMargin = ViewUtils.dpToPx(35, context);
                width = ViewUtils.dpToPx(270, context);
            }
            // Height -2 is WRAP_CONTENT; the centering rule only changes placement when the width
            // is fixed.
            LayoutParams layoutParams = new LayoutParams(width, -2);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.setMargins(leftMargin, 0, rightMargin, bottomMargin);
            return layoutParams;
        }
        Intrinsics.checkNotNullParameter(context, "context");
        throw null;
    }

    /**
     * Left slot: 12 dp from the parent's left edge, 8 dp above and below, and centered vertically.
     */
    private final ViewGroup.LayoutParams getLayoutParamsForLeftHorizontal() {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        int dpToPx = ViewUtils.dpToPx(12, getContext());
        int dpToPx2 = ViewUtils.dpToPx(8, getContext());
        int dpToPx3 = ViewUtils.dpToPx(8, getContext());
        layoutParams.setMargins(dpToPx, dpToPx2, 0, dpToPx3);
        return layoutParams;
    }

    /**
     * Middle slot: centered both ways, with 8 dp vertical margins and no side margins.
     */
    private final ViewGroup.LayoutParams getLayoutParamsForMiddleHorizontal() {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        int dpToPx = ViewUtils.dpToPx(8, getContext());
        int dpToPx2 = ViewUtils.dpToPx(8, getContext());
        layoutParams.setMargins(0, dpToPx, 0, dpToPx2);
        return layoutParams;
    }

    /**
     * Right slot: 12 dp from the parent's right edge with 8 dp above and below, returned as
     * RelativeLayout params like the others.
     */
    private final RelativeLayout.LayoutParams getLayoutParamsForRightHorizontal() {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        int dpToPx = ViewUtils.dpToPx(8, getContext());
        int dpToPx2 = ViewUtils.dpToPx(12, getContext());
        int dpToPx3 = ViewUtils.dpToPx(8, getContext());
        layoutParams.setMargins(0, dpToPx, dpToPx2, dpToPx3);
        return layoutParams;
    }

    public final void setCloseButtonOnClickListener(Function1<? super View, Unit> listener) {
        // Wraps the Kotlin function so each click on the close button calls it with the clicked
        // view; a null listener throws.
        if (listener != null) {
            this.closeButton.setOnClickListener(new ClickListener(listener));
        } else {
            Intrinsics.checkNotNullParameter(listener, "listener");
            throw null;
        }
    }

    public final void setCloseButtonVisible(boolean visible) {
        // Showing the button restores the layout the constructor uses when showCloseButton is
        // true: button on the left, logo in the center.
        if (visible) {
            this.logoView.setLayoutParams(getLayoutParamsForMiddleHorizontal());
            this.countdownView.setLayoutParams(getLayoutParamsForRightHorizontal());
            this.closeButton.setVisibility(View.VISIBLE);
            this.closeButton.setLayoutParams(getLayoutParamsForLeftHorizontal());
            return;
        }
        // Hiding moves the logo left but leaves the button's params unchanged, so the invisible
        // button keeps whatever slot it last had.
        this.closeButton.setVisibility(View.INVISIBLE);
        this.logoView.setLayoutParams(getLayoutParamsForLeftHorizontal());
        this.countdownView.setLayoutParams(getLayoutParamsForRightHorizontal());
    }

    /**
     * Adapts a Kotlin Function1 to View.OnClickListener; the function's return value is ignored.
     */
    public static final class ClickListener implements OnClickListener {
        public final Function1 listener;

        public ClickListener(Function1 listener) {
            this.listener = listener;
        }

        @Override
        public final void onClick(View view) {
            Function1 callback = this.listener;
            // A null view throws here, before the function is called.
            Intrinsics.checkNotNullExpressionValue(view, "view");
            callback.invoke(view);
        }
    }
}
