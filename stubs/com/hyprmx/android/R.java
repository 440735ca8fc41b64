package com.hyprmx.android;

/**
 * Stand-in for the outside ad SDK's resource ids (not in the tree): each points at the app's own
 * resource of the same use.
 */
public final class R {
    /** View ids. */
    public static final class id {
        public static final int hyprmx_video_controller_close_button = com.codercell.tongitsofflinelite.R.id.ad_close_button;
        public static final int hyprmx_learn_more_button = com.codercell.tongitsofflinelite.R.id.ad_learn_more_button;
        public static final int hyprmx_skip_controller = com.codercell.tongitsofflinelite.R.id.ad_skip_controller;
        public static final int hyprmx_video_controller_root_view = com.codercell.tongitsofflinelite.R.id.ad_video_controller;
        public static final int hyprmx_video_controller_logo_imageview = com.codercell.tongitsofflinelite.R.id.ad_video_logo;
        public static final int hyprmx_video_controller_countdown_view = com.codercell.tongitsofflinelite.R.id.ad_countdown;
    }

    /** Images. */
    public static final class drawable {
        public static final int hyprmx_close_button = com.codercell.tongitsofflinelite.R.drawable.ad_close_button;
        public static final int hyprmx_video_logo = com.codercell.tongitsofflinelite.R.drawable.ad_video_logo;
    }

    /** Texts. */
    public static final class string {
        public static final int hyprmx_learn_more = com.codercell.tongitsofflinelite.R.string.ad_learn_more;
        public static final int hyprmx_skip_in = com.codercell.tongitsofflinelite.R.string.ad_skip_in;
        public static final int hyprmx_count_down_default = com.codercell.tongitsofflinelite.R.string.ad_count_down_default;
    }
}
