/*
 * Maps 119 names to distinct int identifiers, held in static final fields of one final class and
 * filled in by a single static block. The fields get their values when the JVM initializes the
 * class, which happens on the first read of any field, so every reader sees the values set in the
 * block below. The values rise in steps of one from 0x7f0700fb to 0x7f070171, in the same order as
 * the declarations. The names are declared in alphabetical order, so a name's place in the sorted
 * list fixes its value. There are no methods, and callers only read the ints.
 */
package app.res;

/**
 * Holds no instance state and declares no methods, so the only use of this class is static reads
 * of the fields below. Being final, it can't be subclassed to add or shadow names.
 */
public final class DrawableResources {
  /**
   * Each field is a blank final: it is declared without an initializer and assigned exactly once
   * in the static block. As a result Java does not treat it as a constant variable. Other classes
   * read the value at run time instead of having it inlined at compile time, and the field can't
   * be used as a case label in a switch. Declaring a field here without a matching assignment
   * below, or assigning one twice, fails to compile.
   */
  public static final int tt_ad_backup_bg_top_right;
  public static final int tt_ad_backup_bk;
  public static final int tt_ad_backup_bk2;
  public static final int tt_ad_cover_btn_begin_bg;
  public static final int tt_ad_cover_btn_draw_begin_bg;
  public static final int tt_ad_download_progress_bar_horizontal;
  public static final int tt_ad_logo;
  public static final int tt_ad_logo_background;
  public static final int tt_ad_logo_reward_full;
  public static final int tt_ad_logo_small;
  public static final int tt_ad_skip_btn_bg;
  public static final int tt_back_video;
  public static final int tt_backup_btn_1;
  public static final int tt_backup_btn_2;
  public static final int tt_browser_download_selector;
  public static final int tt_browser_progress_style;
  public static final int tt_circle_solid_mian;
  public static final int tt_close_move_detail;
  public static final int tt_close_move_details_normal;
  public static final int tt_close_move_details_pressed;
  public static final int tt_comment_tv;
  public static final int tt_custom_dialog_bg;
  public static final int tt_detail_video_btn_bg;
  public static final int tt_dislike_bottom_seletor;
  public static final int tt_dislike_cancle_bg_selector;
  public static final int tt_dislike_dialog_bg;
  public static final int tt_dislike_icon;
  /**
   * Sorts directly after tt_dislike_icon because a longer name with the same prefix comes after
   * the shorter one, and its value is one higher for the same reason.
   */
  public static final int tt_dislike_icon2;
  public static final int tt_dislike_middle_seletor;
  public static final int tt_dislike_top_bg;
  public static final int tt_dislike_top_seletor;
  public static final int tt_download_corner_bg;
  public static final int tt_draw_back_bg;
  public static final int tt_enlarge_video;
  public static final int tt_forward_video;
  public static final int tt_install_bk;
  public static final int tt_install_btn_bk;
  public static final int tt_leftbackbutton_titlebar_photo_preview;
  public static final int tt_leftbackicon_selector;
  public static final int tt_leftbackicon_selector_for_dark;
  public static final int tt_lefterbackicon_titlebar;
  public static final int tt_lefterbackicon_titlebar_for_dark;
  public static final int tt_lefterbackicon_titlebar_press;
  public static final int tt_lefterbackicon_titlebar_press_for_dark;
  public static final int tt_mute;
  public static final int tt_mute_btn_bg;
  public static final int tt_new_pause_video;
  public static final int tt_new_pause_video_press;
  public static final int tt_new_play_video;
  public static final int tt_normalscreen_loading;
  public static final int tt_pangle_ad_banner_logo_bg;
  public static final int tt_pangle_ad_close_btn_bg;
  public static final int tt_pangle_ad_close_drawable;
  public static final int tt_pangle_ad_logo_bg;
  public static final int tt_pangle_ad_mute_btn_bg;
  public static final int tt_pangle_ad_ratingbar_style;
  public static final int tt_pangle_banner_btn_bg;
  public static final int tt_pangle_btn_bg;
  public static final int tt_pangle_close_icon;
  public static final int tt_pangle_logo;
  public static final int tt_pangle_logo_red;
  public static final int tt_pangle_star_empty_bg;
  public static final int tt_pangle_star_full_bg;
  public static final int tt_play_movebar_textpage;
  public static final int tt_playable_btn_bk;
  public static final int tt_playable_progress_style;
  public static final int tt_privacy_back_icon;
  public static final int tt_privacy_bg;
  public static final int tt_privacy_btn_bg;
  public static final int tt_privacy_webview_bg;
  public static final int tt_refreshing_video_textpage;
  public static final int tt_refreshing_video_textpage_normal;
  public static final int tt_refreshing_video_textpage_pressed;
  public static final int tt_reward_countdown_bg;
  public static final int tt_reward_dislike_icon;
  public static final int tt_reward_full_new_bar_bg;
  public static final int tt_reward_full_new_bar_btn_bg;
  public static final int tt_reward_full_video_backup_btn_bg;
  public static final int tt_reward_video_download_btn_bg;
  public static final int tt_seek_progress;
  public static final int tt_seek_thumb;
  public static final int tt_seek_thumb_fullscreen;
  public static final int tt_seek_thumb_fullscreen_press;
  public static final int tt_seek_thumb_fullscreen_selector;
  public static final int tt_seek_thumb_normal;
  public static final int tt_seek_thumb_press;
  public static final int tt_shadow_btn_back;
  public static final int tt_shadow_btn_back_withoutnight;
  public static final int tt_shadow_fullscreen_top;
  public static final int tt_shadow_lefterback_titlebar;
  public static final int tt_shadow_lefterback_titlebar_press;
  public static final int tt_shadow_lefterback_titlebar_press_withoutnight;
  public static final int tt_shadow_lefterback_titlebar_withoutnight;
  public static final int tt_shrink_fullscreen;
  public static final int tt_shrink_video;
  public static final int tt_skip_text_bg;
  public static final int tt_splash_mute;
  public static final int tt_splash_unmute;
  public static final int tt_star_empty_bg;
  public static final int tt_star_full_bg;
  public static final int tt_stop_movebar_textpage;
  public static final int tt_suggestion_logo;
  public static final int tt_titlebar_close;
  public static final int tt_titlebar_close_drawable;
  public static final int tt_titlebar_close_for_dark;
  public static final int tt_titlebar_close_press;
  public static final int tt_titlebar_close_press_for_dark;
  public static final int tt_titlebar_close_seletor;
  public static final int tt_titlebar_close_seletor_for_dark;
  public static final int tt_unmute;
  public static final int tt_video_black_desc_gradient;
  public static final int tt_video_close;
  public static final int tt_video_close_drawable;
  public static final int tt_video_loading_progress_bar;
  public static final int tt_video_progress;
  public static final int tt_video_progress_drawable;
  public static final int tt_video_traffic_continue_play_bg;
  public static final int tt_white_lefterbackicon_titlebar;
  /**
   * To keep both the alphabetical order and the step-of-one values, a new name must go in at its
   * sorted place, and every later value must move up by one. Appending a name at the end with the
   * next value leaves existing values unchanged but breaks the alphabetical order.
   */
  public static final int tt_white_lefterbackicon_titlebar_press;

  static {
    // The assignments follow the declarations one for one, so the field at zero-based index n gets
    // 0x7f0700fb + n. For example, tt_ad_logo is at index 6 and gets 0x7f0700fb + 6 = 0x7f070101.
    // Every value is below 0x80000000, so each int is positive.
    tt_ad_backup_bg_top_right = 0x7f0700fb;  // drawable:tt_ad_backup_bg_top_right
tt_ad_backup_bk = 0x7f0700fc;  // drawable:tt_ad_backup_bk
tt_ad_backup_bk2 = 0x7f0700fd;  // drawable:tt_ad_backup_bk2
tt_ad_cover_btn_begin_bg = 0x7f0700fe;  // drawable:tt_ad_cover_btn_begin_bg
tt_ad_cover_btn_draw_begin_bg = 0x7f0700ff;  // drawable:tt_ad_cover_btn_draw_begin_bg
// The low digits go from 0xff to 0x100 here only because the addition carries, and the step is
// still one: 0x7f0700ff + 1 = 0x7f070100.
tt_ad_download_progress_bar_horizontal = 0x7f070100;  // drawable:tt_ad_download_progress_bar_horizontal
tt_ad_logo = 0x7f070101;  // drawable:tt_ad_logo
tt_ad_logo_background = 0x7f070102;  // drawable:tt_ad_logo_background
tt_ad_logo_reward_full = 0x7f070103;  // drawable:tt_ad_logo_reward_full
tt_ad_logo_small = 0x7f070104;  // drawable:tt_ad_logo_small
tt_ad_skip_btn_bg = 0x7f070105;  // drawable:tt_ad_skip_btn_bg
tt_back_video = 0x7f070106;  // drawable:tt_back_video
tt_backup_btn_1 = 0x7f070107;  // drawable:tt_backup_btn_1
tt_backup_btn_2 = 0x7f070108;  // drawable:tt_backup_btn_2
tt_browser_download_selector = 0x7f070109;  // drawable:tt_browser_download_selector
tt_browser_progress_style = 0x7f07010a;  // drawable:tt_browser_progress_style
tt_circle_solid_mian = 0x7f07010b;  // drawable:tt_circle_solid_mian
tt_close_move_detail = 0x7f07010c;  // drawable:tt_close_move_detail
tt_close_move_details_normal = 0x7f07010d;  // drawable:tt_close_move_details_normal
tt_close_move_details_pressed = 0x7f07010e;  // drawable:tt_close_move_details_pressed
tt_comment_tv = 0x7f07010f;  // drawable:tt_comment_tv
tt_custom_dialog_bg = 0x7f070110;  // drawable:tt_custom_dialog_bg
tt_detail_video_btn_bg = 0x7f070111;  // drawable:tt_detail_video_btn_bg
tt_dislike_bottom_seletor = 0x7f070112;  // drawable:tt_dislike_bottom_seletor
tt_dislike_cancle_bg_selector = 0x7f070113;  // drawable:tt_dislike_cancle_bg_selector
tt_dislike_dialog_bg = 0x7f070114;  // drawable:tt_dislike_dialog_bg
tt_dislike_icon = 0x7f070115;  // drawable:tt_dislike_icon
tt_dislike_icon2 = 0x7f070116;  // drawable:tt_dislike_icon2
tt_dislike_middle_seletor = 0x7f070117;  // drawable:tt_dislike_middle_seletor
tt_dislike_top_bg = 0x7f070118;  // drawable:tt_dislike_top_bg
tt_dislike_top_seletor = 0x7f070119;  // drawable:tt_dislike_top_seletor
tt_download_corner_bg = 0x7f07011a;  // drawable:tt_download_corner_bg
tt_draw_back_bg = 0x7f07011b;  // drawable:tt_draw_back_bg
tt_enlarge_video = 0x7f07011c;  // drawable:tt_enlarge_video
tt_forward_video = 0x7f07011d;  // drawable:tt_forward_video
tt_install_bk = 0x7f07011e;  // drawable:tt_install_bk
tt_install_btn_bk = 0x7f07011f;  // drawable:tt_install_btn_bk
tt_leftbackbutton_titlebar_photo_preview = 0x7f070120;  // drawable:tt_leftbackbutton_titlebar_photo_preview
tt_leftbackicon_selector = 0x7f070121;  // drawable:tt_leftbackicon_selector
tt_leftbackicon_selector_for_dark = 0x7f070122;  // drawable:tt_leftbackicon_selector_for_dark
tt_lefterbackicon_titlebar = 0x7f070123;  // drawable:tt_lefterbackicon_titlebar
tt_lefterbackicon_titlebar_for_dark = 0x7f070124;  // drawable:tt_lefterbackicon_titlebar_for_dark
tt_lefterbackicon_titlebar_press = 0x7f070125;  // drawable:tt_lefterbackicon_titlebar_press
tt_lefterbackicon_titlebar_press_for_dark = 0x7f070126;  // drawable:tt_lefterbackicon_titlebar_press_for_dark
// Checking the rule at a midpoint: tt_mute is at index 44, and 0x7f0700fb + 44 (0x2c) =
// 0x7f070127, which matches. Checking a value this way shows whether a step was skipped or doubled
// above it.
tt_mute = 0x7f070127;  // drawable:tt_mute
tt_mute_btn_bg = 0x7f070128;  // drawable:tt_mute_btn_bg
tt_new_pause_video = 0x7f070129;  // drawable:tt_new_pause_video
tt_new_pause_video_press = 0x7f07012a;  // drawable:tt_new_pause_video_press
tt_new_play_video = 0x7f07012b;  // drawable:tt_new_play_video
tt_normalscreen_loading = 0x7f07012c;  // drawable:tt_normalscreen_loading
tt_pangle_ad_banner_logo_bg = 0x7f07012d;  // drawable:tt_pangle_ad_banner_logo_bg
tt_pangle_ad_close_btn_bg = 0x7f07012e;  // drawable:tt_pangle_ad_close_btn_bg
tt_pangle_ad_close_drawable = 0x7f07012f;  // drawable:tt_pangle_ad_close_drawable
tt_pangle_ad_logo_bg = 0x7f070130;  // drawable:tt_pangle_ad_logo_bg
tt_pangle_ad_mute_btn_bg = 0x7f070131;  // drawable:tt_pangle_ad_mute_btn_bg
tt_pangle_ad_ratingbar_style = 0x7f070132;  // drawable:tt_pangle_ad_ratingbar_style
tt_pangle_banner_btn_bg = 0x7f070133;  // drawable:tt_pangle_banner_btn_bg
tt_pangle_btn_bg = 0x7f070134;  // drawable:tt_pangle_btn_bg
tt_pangle_close_icon = 0x7f070135;  // drawable:tt_pangle_close_icon
tt_pangle_logo = 0x7f070136;  // drawable:tt_pangle_logo
tt_pangle_logo_red = 0x7f070137;  // drawable:tt_pangle_logo_red
tt_pangle_star_empty_bg = 0x7f070138;  // drawable:tt_pangle_star_empty_bg
tt_pangle_star_full_bg = 0x7f070139;  // drawable:tt_pangle_star_full_bg
tt_play_movebar_textpage = 0x7f07013a;  // drawable:tt_play_movebar_textpage
tt_playable_btn_bk = 0x7f07013b;  // drawable:tt_playable_btn_bk
tt_playable_progress_style = 0x7f07013c;  // drawable:tt_playable_progress_style
tt_privacy_back_icon = 0x7f07013d;  // drawable:tt_privacy_back_icon
tt_privacy_bg = 0x7f07013e;  // drawable:tt_privacy_bg
tt_privacy_btn_bg = 0x7f07013f;  // drawable:tt_privacy_btn_bg
tt_privacy_webview_bg = 0x7f070140;  // drawable:tt_privacy_webview_bg
tt_refreshing_video_textpage = 0x7f070141;  // drawable:tt_refreshing_video_textpage
tt_refreshing_video_textpage_normal = 0x7f070142;  // drawable:tt_refreshing_video_textpage_normal
tt_refreshing_video_textpage_pressed = 0x7f070143;  // drawable:tt_refreshing_video_textpage_pressed
tt_reward_countdown_bg = 0x7f070144;  // drawable:tt_reward_countdown_bg
tt_reward_dislike_icon = 0x7f070145;  // drawable:tt_reward_dislike_icon
tt_reward_full_new_bar_bg = 0x7f070146;  // drawable:tt_reward_full_new_bar_bg
tt_reward_full_new_bar_btn_bg = 0x7f070147;  // drawable:tt_reward_full_new_bar_btn_bg
tt_reward_full_video_backup_btn_bg = 0x7f070148;  // drawable:tt_reward_full_video_backup_btn_bg
tt_reward_video_download_btn_bg = 0x7f070149;  // drawable:tt_reward_video_download_btn_bg
// tt_seek_progress is at index 79, and 0x7f0700fb + 79 (0x4f) = 0x7f07014a. The seek-thumb names
// that follow take the next seven values in their sorted order.
tt_seek_progress = 0x7f07014a;  // drawable:tt_seek_progress
tt_seek_thumb = 0x7f07014b;  // drawable:tt_seek_thumb
tt_seek_thumb_fullscreen = 0x7f07014c;  // drawable:tt_seek_thumb_fullscreen
tt_seek_thumb_fullscreen_press = 0x7f07014d;  // drawable:tt_seek_thumb_fullscreen_press
tt_seek_thumb_fullscreen_selector = 0x7f07014e;  // drawable:tt_seek_thumb_fullscreen_selector
tt_seek_thumb_normal = 0x7f07014f;  // drawable:tt_seek_thumb_normal
tt_seek_thumb_press = 0x7f070150;  // drawable:tt_seek_thumb_press
tt_shadow_btn_back = 0x7f070151;  // drawable:tt_shadow_btn_back
tt_shadow_btn_back_withoutnight = 0x7f070152;  // drawable:tt_shadow_btn_back_withoutnight
tt_shadow_fullscreen_top = 0x7f070153;  // drawable:tt_shadow_fullscreen_top
tt_shadow_lefterback_titlebar = 0x7f070154;  // drawable:tt_shadow_lefterback_titlebar
tt_shadow_lefterback_titlebar_press = 0x7f070155;  // drawable:tt_shadow_lefterback_titlebar_press
tt_shadow_lefterback_titlebar_press_withoutnight = 0x7f070156;  // drawable:tt_shadow_lefterback_titlebar_press_withoutnight
tt_shadow_lefterback_titlebar_withoutnight = 0x7f070157;  // drawable:tt_shadow_lefterback_titlebar_withoutnight
// The names beginning with tt_sh, tt_sk, tt_sp, tt_st and tt_su keep their alphabetical order
// here, so their values also keep rising by one.
tt_shrink_fullscreen = 0x7f070158;  // drawable:tt_shrink_fullscreen
tt_shrink_video = 0x7f070159;  // drawable:tt_shrink_video
tt_skip_text_bg = 0x7f07015a;  // drawable:tt_skip_text_bg
tt_splash_mute = 0x7f07015b;  // drawable:tt_splash_mute
tt_splash_unmute = 0x7f07015c;  // drawable:tt_splash_unmute
tt_star_empty_bg = 0x7f07015d;  // drawable:tt_star_empty_bg
tt_star_full_bg = 0x7f07015e;  // drawable:tt_star_full_bg
tt_stop_movebar_textpage = 0x7f07015f;  // drawable:tt_stop_movebar_textpage
tt_suggestion_logo = 0x7f070160;  // drawable:tt_suggestion_logo
tt_titlebar_close = 0x7f070161;  // drawable:tt_titlebar_close
tt_titlebar_close_drawable = 0x7f070162;  // drawable:tt_titlebar_close_drawable
tt_titlebar_close_for_dark = 0x7f070163;  // drawable:tt_titlebar_close_for_dark
tt_titlebar_close_press = 0x7f070164;  // drawable:tt_titlebar_close_press
tt_titlebar_close_press_for_dark = 0x7f070165;  // drawable:tt_titlebar_close_press_for_dark
tt_titlebar_close_seletor = 0x7f070166;  // drawable:tt_titlebar_close_seletor
tt_titlebar_close_seletor_for_dark = 0x7f070167;  // drawable:tt_titlebar_close_seletor_for_dark
tt_unmute = 0x7f070168;  // drawable:tt_unmute
tt_video_black_desc_gradient = 0x7f070169;  // drawable:tt_video_black_desc_gradient
tt_video_close = 0x7f07016a;  // drawable:tt_video_close
tt_video_close_drawable = 0x7f07016b;  // drawable:tt_video_close_drawable
tt_video_loading_progress_bar = 0x7f07016c;  // drawable:tt_video_loading_progress_bar
tt_video_progress = 0x7f07016d;  // drawable:tt_video_progress
tt_video_progress_drawable = 0x7f07016e;  // drawable:tt_video_progress_drawable
tt_video_traffic_continue_play_bg = 0x7f07016f;  // drawable:tt_video_traffic_continue_play_bg
tt_white_lefterbackicon_titlebar = 0x7f070170;  // drawable:tt_white_lefterbackicon_titlebar
// The last value is 0x7f070171 = 0x7f0700fb + 118, so the block assigns 119 values with no gaps
// and no repeats, one per field. Because no two names share a value, comparing the ints always
// tells any two of these names apart.
tt_white_lefterbackicon_titlebar_press = 0x7f070171;  // drawable:tt_white_lefterbackicon_titlebar_press
  }
}
