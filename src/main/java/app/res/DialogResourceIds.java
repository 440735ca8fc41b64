/*
 * Declares fixed integer resource identifiers for dialog themes, styles, animations and widget
 * views, so other code can refer to them by constant name.
 */
package app.res;

/**
 * Static final int fields are compile-time constants inlined into callers, so a changed value only
 * reaches them once they are recompiled.
 */
public final class DialogResourceIds {
   public static final int EditTextStyle = 2131689634;
   public static final int Theme_Dialog_TTDownload = 2131689753;
   public static final int Theme_Dialog_TTDownloadOld = 2131689754;
   /**
    * From here each value is one greater than the previous, up to 2131689886.
    */
   public static final int quick_option_dialog = 2131689876;
   public static final int tt_Widget_ProgressBar_Horizontal = 2131689877;
   public static final int tt_back_view = 2131689878;
   public static final int tt_custom_dialog = 2131689879;
   public static final int tt_dislikeDialog = 2131689880;
   public static final int tt_dislikeDialogAnimation = 2131689881;
   public static final int tt_dislikeDialog_new = 2131689882;
   public static final int tt_privacy_dialogTheme = 2131689883;
   public static final int tt_ss_popup_toast_anim = 2131689884;
   public static final int tt_wg_insert_dialog = 2131689885;
   public static final int tt_widget_gifView = 2131689886;
}
