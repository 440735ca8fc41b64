package app.table;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;

import java.util.ArrayList;

/**
 * Screen and card metrics, the shared fonts, the 52 card codes with their face bitmaps, and the
 * rules of the running game. Sizes are laid out on a 640 by 360 design screen and scaled to the
 * real one.
 */
public class DisplayConfig {
    private static final DisplayConfig INSTANCE = new DisplayConfig();

    /** Rules of the running game, read by the table, the cards and the bots. */
    public static GameRules rules;

    public int screenWidth, screenHeight;
    public float aspectRatio;
    public float cardWidth, cardHeight;
    public Typeface typeface, cardTypeface;
    /** Card codes such as "k-12"; cardBitmaps.get(i) is the face of cardCodes.get(i). */
    public final ArrayList<String> cardCodes = new ArrayList<>();
    public final ArrayList<Bitmap> cardBitmaps = new ArrayList<>();
    public final ArrayList<Bitmap> blindBitmaps = new ArrayList<>();

    public static DisplayConfig getInstance() {
        return INSTANCE;
    }

    /** A width on the 640-wide design screen, in pixels. */
    public static int scaleWidth(int value) {
        return INSTANCE.screenWidth * value / 640;
    }

    /** A height on the 360-high design screen, in pixels. */
    public static int scaleHeight(int value) {
        return INSTANCE.screenHeight * value / 360;
    }

    /** Density-independent pixels to pixels. */
    public static int dp(int value) {
        return Math.round(value * Resources.getSystem().getDisplayMetrics().density);
    }
}
