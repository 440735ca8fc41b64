/*
 * Builds the close-button image view: a fixed id and class-name tag, 8 dp padding on every side,
 * the close drawable centered inside, and an optional translucent dark-gray oval behind it.
 */
package ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.widget.ImageView;

import com.hyprmx.android.R;

import androidx.appcompat.widget.AppCompatImageView;
import util.ViewUtils;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public final class CloseButton extends AppCompatImageView {
    public CloseButton(Context context, boolean showBackground, int defaultsMask) {
        super(context, null, 0);
        // Bit 2 of the defaults mask means showBackground falls back to false
        if ((defaultsMask & 2) != 0) {
            showBackground = false;
        }
        setId(R.id.hyprmx_video_controller_close_button);
        setTag(CloseButton.class.getSimpleName());
        // One dp value is reused for all four sides, each converted to pixels for the current
        // density.
        int padding = 8;
        int dpToPx = ViewUtils.dpToPx(padding, context);
        int dpToPx2 = ViewUtils.dpToPx(padding, context);
        int dpToPx3 = ViewUtils.dpToPx(padding, context);
        setPadding(dpToPx, dpToPx2, dpToPx3, ViewUtils.dpToPx(padding, context));
        setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Adjusting view bounds keeps the image's aspect ratio when the view is sized to wrap its
        // content.
        setAdjustViewBounds(true);
        setImageResource(R.drawable.hyprmx_close_button);
        if (showBackground) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            // Shape 1 is GradientDrawable.OVAL, giving a round backdrop; alpha 180 of 255 leaves
            // it about 70 percent opaque.
            gradientDrawable.setShape(1);
            gradientDrawable.setColor(Color.DKGRAY);
            gradientDrawable.setAlpha(180);
            setBackground(gradientDrawable);
        }
    }
}
