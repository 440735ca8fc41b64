/*
 * Holds a fixed table of named int constants that other code reads by name instead of writing the
 * numbers out. There is no state or behaviour: every member is a static final int set from a
 * literal, so each is a compile-time constant that javac copies into the classes using it, and a
 * changed value only reaches them once they are recompiled.
 */
package app.res;

/**
 * Final and with only static fields, so nothing here needs an instance or subclass; the implicit
 * constructor is still public, and an instance would carry no fields.
 */
public final class LayoutResIds {
    /**
     * Values climb by one from this entry to the last, in the same ASCII order as the names, so
     * the 63 constants hold 63 distinct values.
     */
    public static final int tt_activity_full_video = 2131427423;
    public static final int tt_activity_full_video_new_bar_3_style = 2131427424;
    public static final int tt_activity_full_video_newstyle = 2131427425;
    public static final int tt_activity_reward_and_full_video_bar = 2131427426;
    public static final int tt_activity_reward_and_full_video_new_bar = 2131427427;
    public static final int tt_activity_reward_video_newstyle = 2131427428;
    public static final int tt_activity_rewardvideo = 2131427429;
    public static final int tt_activity_rewardvideo_new_bar_3_style = 2131427430;
    public static final int tt_activity_ttlandingpage = 2131427431;
    public static final int tt_activity_ttlandingpage_playable = 2131427432;
    public static final int tt_activity_videolandingpage = 2131427433;
    public static final int tt_activity_website = 2131427434;
    /**
     * Twelve names precede this one, so its value is the first plus twelve: 2131427423 + 12 =
     * 2131427435.
     */
    public static final int tt_backup_ad = 2131427435;
    public static final int tt_backup_ad1 = 2131427436;
    public static final int tt_backup_ad2 = 2131427437;
    public static final int tt_backup_ad_round_top_right = 2131427438;
    public static final int tt_backup_banner_layout1 = 2131427439;
    public static final int tt_backup_banner_layout2 = 2131427440;
    public static final int tt_backup_banner_layout3 = 2131427441;
    public static final int tt_backup_banner_layout4 = 2131427442;
    public static final int tt_backup_banner_layout4_video = 2131427443;
    public static final int tt_backup_draw = 2131427444;
    public static final int tt_backup_feed_horizontal = 2131427445;
    public static final int tt_backup_feed_img_group = 2131427446;
    public static final int tt_backup_feed_img_small = 2131427447;
    public static final int tt_backup_feed_vertical = 2131427448;
    public static final int tt_backup_feed_video = 2131427449;
    public static final int tt_backup_full_reward = 2131427450;
    public static final int tt_backup_insert_layout1 = 2131427451;
    public static final int tt_backup_insert_layout2 = 2131427452;
    public static final int tt_backup_insert_layout2_3 = 2131427453;
    /**
     * Digits sort before the underscore, so layout2_3 precedes layout2_image_1_1 and its value is
     * one lower.
     */
    public static final int tt_backup_insert_layout2_image_1_1 = 2131427454;
    public static final int tt_backup_insert_layout3 = 2131427455;
    public static final int tt_backup_insert_layout3_2_image_191_1 = 2131427456;
    public static final int tt_backup_insert_layout3_2_image_1_1 = 2131427457;
    public static final int tt_browser_download_layout = 2131427458;
    public static final int tt_browser_titlebar = 2131427459;
    public static final int tt_browser_titlebar_for_dark = 2131427460;
    public static final int tt_custom_dailog_layout = 2131427461;
    public static final int tt_dialog_listview_item = 2131427462;
    public static final int tt_dislike_dialog_layout = 2131427463;
    public static final int tt_insert_ad_layout = 2131427464;
    public static final int tt_install_dialog_layout = 2131427465;
    public static final int tt_native_video_ad_view = 2131427466;
    public static final int tt_native_video_img_cover_layout = 2131427467;
    /**
     * Being distinct compile-time constants, any of these can be case labels in one switch without
     * a duplicate-label error.
     */
    public static final int tt_pangle_ad_banner_layout_600_150 = 2131427468;
    public static final int tt_pangle_ad_banner_layout_600_300 = 2131427469;
    public static final int tt_pangle_ad_instersitial_layout_2_3 = 2131427470;
    public static final int tt_pangle_ad_instersitial_layout_3_2 = 2131427471;
    public static final int tt_pangle_ad_instersitial_layout_3_2_1_1 = 2131427472;
    public static final int tt_pangle_native_image_video_layout = 2131427473;
    public static final int tt_playable_loading_layout = 2131427474;
    public static final int tt_privacy_dialog = 2131427475;
    public static final int tt_splash_view = 2131427476;
    public static final int tt_top_full_1 = 2131427477;
    public static final int tt_top_reward_1 = 2131427478;
    public static final int tt_top_reward_dislike_2 = 2131427479;
    public static final int tt_video_ad_cover_layout = 2131427480;
    public static final int tt_video_detail_layout = 2131427481;
    public static final int tt_video_draw_btn_layout = 2131427482;
    public static final int tt_video_play_layout_for_live = 2131427483;
    public static final int tt_video_traffic_tip = 2131427484;
    /**
     * Last entry: 2131427423 + 62 = 2131427485, matching 63 entries from the first.
     */
    public static final int tt_video_traffic_tips_layout = 2131427485;
}
