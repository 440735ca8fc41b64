/*
 * Holds one named int constant, which javac inlines wherever it is referenced.
 */
package app.res;

public final class ProgressResIds {
    public static final int tt_video_progress_max = 2131296264;
}
