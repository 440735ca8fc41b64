/*
 * Builds and shows the game's dialogs and renders the card face bitmaps that other screens read
 * from DisplayConfig. Each show method loads a layout into a Dialog with the Theme_TransparentAll
 * style, sizes its views with DisplayConfig scaling, fills the controls from MyPreferanceManager,
 * and writes each user change straight back to those preferences. The dialogs are settings, a
 * nested rules dialog, statistics, and small alerts. Every dialog that gets shown is appended to
 * openDialogs, so dismissAllDialogs can close them together. When the host is a PlayingActivity,
 * picking a card back or card set posts a message to PlayingActivity.playingHandler; a card set
 * change first rebuilds the bitmap lists through buildCardBitmaps. onCreate and
 * onWindowFocusChanged keep reapplying one system UI visibility value to the activity window.
 */
package app.dialogs2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import app.dialogs.CallbackClickListener;
import app.dialogs.DialogBuilder;
import app.dialogs.DismissClickListener;
import app.table.DisplayConfig;
import app.table.GameRules;
import app.table.SoundPlayer;

import com.codercell.tongitsofflinelite.R;
import com.ellatix.tongitsofflinelite.PlayingActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import utility.MyPreferanceManager;

/**
 * Screens extend this activity to share these dialogs. The show methods take the host Activity as
 * a parameter, but their listeners also use this instance for getApplicationContext,
 * startActivity, toasts and openDialogs, so each dialog depends on both objects.
 */
public abstract class GameDialogActivity extends Activity {
    public boolean flag;
    /**
     * Holds every Dialog this class has shown, appended right after show(). Closing a dialog with
     * its own button does not remove it from the list, so it can hold dialogs that are no longer
     * showing. dismissAllDialogs skips those through isShowing and then empties the list.
     */
    public ArrayList<Dialog> openDialogs=new ArrayList<>();

    /**
     * Each suit has two drawables. buildCardBitmaps indexes them with the stored card type modulo
     * the array length, so card types 0, 2 and 4 use the first entry and 1 and 3 the second.
     * Adding a third drawable to one array changes that mapping for that suit only.
     */
    public int[] spadeBackgrounds={R.drawable.bkg_spades,R.drawable.bkg_spades2};
    public int[] heartBackgrounds={R.drawable.bkg_heart,R.drawable.bkg_heart2};
    public int[] clubBackgrounds={R.drawable.bkg_club,R.drawable.bkg_club2};
    public int[] diamondBackgrounds={R.drawable.bkg_diamond,R.drawable.bkg_diamond2};
    public int selectedIndex=0;

    /**
     * Builds and shows the settings dialog. The activity argument owns the dialog window and must
     * contain a view with id frmParentMain, because the background picker repaints it. Each picker
     * is marked from MyPreferanceManager, and each listener stores its choice at once, so closing
     * the dialog needs no save step. Nothing is shown when activity is finishing.
     */
    public void showSettingsDialog(final Activity activity) {
        // The layout must contain every id looked up below. findViewById returns null for an id it
        // cannot find, and the following cast or method call would then throw before the dialog is
        // shown.
        final Dialog dialog = new Dialog(activity, R.style.Theme_TransparentAll);
        dialog.setContentView(R.layout.layout_settings);
        // requireNonNull throws at once if the dialog has no window, before any other setup runs.
        // The animation style is written into the window attributes ahead of show().
        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations =R.style.DialogAnimation;
        // A non-cancelable dialog ignores the back key and outside touches. It closes only through
        // the close button's listener or through dismissAllDialogs.
        dialog.setCancelable(false);

        ((TextView) dialog.findViewById(R.id.tvSettings)).setTypeface(DisplayConfig.getInstance().typeface);
        ((TextView) dialog.findViewById(R.id.tvbordcolor)).setTypeface(DisplayConfig.getInstance().typeface);
        ((TextView) dialog.findViewById(R.id.tvcardcolor)).setTypeface(DisplayConfig.getInstance().typeface);
        ((TextView) dialog.findViewById(R.id.tvcardset)).setTypeface(DisplayConfig.getInstance().typeface);

        ((TextView) dialog.findViewById(R.id.tvgamespeed)).setTypeface(DisplayConfig.getInstance().typeface);
        ((TextView) dialog.findViewById(R.id.tvsound)).setTypeface(DisplayConfig.getInstance().typeface);
        ((TextView) dialog.findViewById(R.id.tvVibration)).setTypeface(DisplayConfig.getInstance().typeface);
        ((TextView) dialog.findViewById(R.id.tvnotification)).setTypeface(DisplayConfig.getInstance().typeface);
        ((TextView) dialog.findViewById(R.id.tvpnp)).setTypeface(DisplayConfig.getInstance().typeface);
        ((TextView) dialog.findViewById(R.id.tvVersion)).setTypeface(DisplayConfig.getInstance().typeface);
        ((Button) dialog.findViewById(R.id.tvrate)).setTypeface(DisplayConfig.getInstance().typeface);
        ((Button) dialog.findViewById(R.id.tvfeedback)).setTypeface(DisplayConfig.getInstance().typeface);
        ((Button) dialog.findViewById(R.id.tvRemoveAds)).setTypeface(DisplayConfig.getInstance().typeface);
        ((Button) dialog.findViewById(R.id.btn_rules)).setTypeface(DisplayConfig.getInstance().typeface);
        ((RadioButton) dialog.findViewById(R.id.rb_csd1)).setTypeface(DisplayConfig.getInstance().typeface);
        ((RadioButton) dialog.findViewById(R.id.rb_csd2)).setTypeface(DisplayConfig.getInstance().typeface);
        ((RadioButton) dialog.findViewById(R.id.rb_csd3)).setTypeface(DisplayConfig.getInstance().typeface);

        ((TextView) dialog.findViewById(R.id.tvVersion)).setText(String.format("v - %s", "2020.11.13.0110"));


        // Each LayoutParams object is the one the view already holds. It is edited in place before
        // the first layout pass, so no setLayoutParams call follows. Each cast must match the type
        // of the view's parent layout, or it throws ClassCastException.
        LinearLayout.LayoutParams param0;
        FrameLayout.LayoutParams param1,param3,param4,param6,param9,param10,param11;
        LinearLayout.LayoutParams param2,param5,param12,param13;
        param1= (FrameLayout.LayoutParams) dialog.findViewById(R.id.llMainSettings).getLayoutParams();
        param1.width= DisplayConfig.scaleWidth(400);
        // Height keeps the 400:295 design ratio using integer math, which truncates. If
        // scaleWidth(400) returned 800, the height would be 800*295/400 = 590. For 801 it is
        // 236295/400 = 590.7, which truncates to 590 as well.
        param1.height=param1.width*295/400;

        param5= (LinearLayout.LayoutParams) dialog.findViewById(R.id.rgbackground).getLayoutParams();
        param5.width= DisplayConfig.scaleWidth(280);
        // The background row keeps a 280:43 ratio. For example, a scaled width of 560 gives
        // 560*43/280 = 86.
        param5.height=param5.width*43/280;

        // The title height scales with screen height. The close button below takes scaleHeight for
        // both sides, so it stays square whatever the screen's aspect ratio.
        param10= (FrameLayout.LayoutParams) dialog.findViewById(R.id.tvSettings).getLayoutParams(); param10.height=DisplayConfig.scaleHeight(50);
        param11= (FrameLayout.LayoutParams) dialog.findViewById(R.id.btnSettingsClose).getLayoutParams();
        param11.width=DisplayConfig.scaleHeight(40);
        param11.height=DisplayConfig.scaleHeight(40);


        //for background
        param12= (LinearLayout.LayoutParams) dialog.findViewById(R.id.frm1).getLayoutParams();
        // Each colour frame is a 41-unit square and holds a 34-unit swatch. Both sizes scale from
        // width, so the pair keeps its proportions, and the frame stays larger than the swatch it
        // holds. The listeners switch the frame's background between bkg_border and nothing.
        param12.width=DisplayConfig.scaleWidth(41);
        param12.height=DisplayConfig.scaleWidth(41);

        param6= (FrameLayout.LayoutParams) dialog.findViewById(R.id.rb_bc1).getLayoutParams();
        param6.width=DisplayConfig.scaleWidth(34);
        param6.height=DisplayConfig.scaleWidth(34);

        param12= (LinearLayout.LayoutParams) dialog.findViewById(R.id.frm2).getLayoutParams();
        param12.width=DisplayConfig.scaleWidth(41);
        param12.height=DisplayConfig.scaleWidth(41);

        param6= (FrameLayout.LayoutParams) dialog.findViewById(R.id.rb_bc2).getLayoutParams();
        param6.width=DisplayConfig.scaleWidth(34);
        param6.height=DisplayConfig.scaleWidth(34);

        param12= (LinearLayout.LayoutParams) dialog.findViewById(R.id.frm3).getLayoutParams();
        param12.width=DisplayConfig.scaleWidth(41);
        param12.height=DisplayConfig.scaleWidth(41);

        param6= (FrameLayout.LayoutParams) dialog.findViewById(R.id.rb_bc3).getLayoutParams();
        param6.width=DisplayConfig.scaleWidth(34);
        param6.height=DisplayConfig.scaleWidth(34);

        param12= (LinearLayout.LayoutParams) dialog.findViewById(R.id.frm4).getLayoutParams();
        param12.width=DisplayConfig.scaleWidth(41);
        param12.height=DisplayConfig.scaleWidth(41);

        param6= (FrameLayout.LayoutParams) dialog.findViewById(R.id.rb_bc4).getLayoutParams();
        param6.width=DisplayConfig.scaleWidth(34);
        param6.height=DisplayConfig.scaleWidth(34);

        // The four swatches share this listener. It first clears every frame's background, because
        // resource id 0 removes a background, so only the tapped swatch's frame stays bordered.
        // The tapped view is matched by identity against findViewById results, and the listener
        // stores index 0 to 3. It then reads the stored value back and repaints the host's
        // frmParentMain: 0 green, 1 red, 2 purple, 3 blue gradient.
        View.OnClickListener backgroundListener = new View.OnClickListener() {
            public void onClick(View v) {
                SoundPlayer.getInstance(getApplicationContext()).play(SoundPlayer.buttonClickSoundId);
                dialog.findViewById(R.id.frm1).setBackgroundResource(0);
                dialog.findViewById(R.id.frm2).setBackgroundResource(0);
                dialog.findViewById(R.id.frm3).setBackgroundResource(0);
                dialog.findViewById(R.id.frm4).setBackgroundResource(0);

                if (v==dialog.findViewById(R.id.rb_bc1)) {
                    dialog.findViewById(R.id.frm1).setBackgroundResource(R.drawable.bkg_border);
                    MyPreferanceManager.setBackground(0);
                } else if (v==dialog.findViewById(R.id.rb_bc2)) {
                    dialog.findViewById(R.id.frm2).setBackgroundResource(R.drawable.bkg_border);
                    MyPreferanceManager.setBackground(1);
                } else if (v==dialog.findViewById(R.id.rb_bc3)) {
                    dialog.findViewById(R.id.frm3).setBackgroundResource(R.drawable.bkg_border);
                    MyPreferanceManager.setBackground(2);
                }else if (v==dialog.findViewById(R.id.rb_bc4)) {
                    dialog.findViewById(R.id.frm4).setBackgroundResource(R.drawable.bkg_border);
                    MyPreferanceManager.setBackground(3);
                }

                // The repaint follows whatever getBackground returns. If that value falls outside
                // 0 to 3, frmParentMain keeps its current background.
                if (MyPreferanceManager.getBackground() == 0) {
                    activity.findViewById(R.id.frmParentMain).setBackgroundResource(R.drawable.gradient_green_bg);
                }
                else if (MyPreferanceManager.getBackground() == 1) {
                    activity.findViewById(R.id.frmParentMain).setBackgroundResource(R.drawable.gradient_red_bg);
                }
                else if (MyPreferanceManager.getBackground() == 2) {
                    activity.findViewById(R.id.frmParentMain).setBackgroundResource(R.drawable.gradient_purple_bg);
                }
                else if (MyPreferanceManager.getBackground() == 3) {
                    activity.findViewById(R.id.frmParentMain).setBackgroundResource(R.drawable.gradient_blue_bg);
                }

            }
        };

        // Marks the saved choice when the dialog opens. It runs before the listeners are attached
        // and triggers none of them. A stored value outside 0 to 3 leaves every frame without a
        // border.
        if (MyPreferanceManager.getBackground()==0)
            dialog.findViewById(R.id.frm1).setBackgroundResource(R.drawable.bkg_border);
        else if (MyPreferanceManager.getBackground()==1)
            dialog.findViewById(R.id.frm2).setBackgroundResource(R.drawable.bkg_border);
        else if (MyPreferanceManager.getBackground()==2)
            dialog.findViewById(R.id.frm3).setBackgroundResource(R.drawable.bkg_border);
        else if (MyPreferanceManager.getBackground()==3)
            dialog.findViewById(R.id.frm4).setBackgroundResource(R.drawable.bkg_border);

        // The same listener instance is attached to all four swatches. It works out which one was
        // tapped from the view it receives.
        dialog.findViewById(R.id.rb_bc1).setOnClickListener(backgroundListener);
        dialog.findViewById(R.id.rb_bc2).setOnClickListener(backgroundListener);
        dialog.findViewById(R.id.rb_bc3).setOnClickListener(backgroundListener);
        dialog.findViewById(R.id.rb_bc4).setOnClickListener(backgroundListener);


        //for blind card
        param13= (LinearLayout.LayoutParams) dialog.findViewById(R.id.rgblindcard).getLayoutParams();
        // The blind-card row is 290 units wide, with a height of 50/290 of that width. A scaled
        // width of 580 gives 580*50/290 = 100.
        param13.width=DisplayConfig.scaleWidth(290);
        param13.height=param13.width*50/290;

        param13= (LinearLayout.LayoutParams) dialog.findViewById(R.id.frmb_1).getLayoutParams();
        param13.width=DisplayConfig.scaleWidth(36);
        // Frames are 36 wide and 50/36 as tall, so 72 gives 100. The card buttons inside are 30
        // wide and 44/30 as tall, so 60 gives 88. Integer division truncates any fraction.
        param13.height=param13.width*50/36;

        param9= (FrameLayout.LayoutParams) dialog.findViewById(R.id.rb_cc1).getLayoutParams();
        param9.width=DisplayConfig.scaleWidth(30);
        param9.height=param9.width*44/30;

        param13= (LinearLayout.LayoutParams) dialog.findViewById(R.id.frmb_2).getLayoutParams();
        param13.width=DisplayConfig.scaleWidth(36);
        param13.height=param13.width*50/36;

        param9= (FrameLayout.LayoutParams) dialog.findViewById(R.id.rb_cc2).getLayoutParams();
        param9.width=DisplayConfig.scaleWidth(30);
        param9.height=param9.width*44/30;

        param13= (LinearLayout.LayoutParams) dialog.findViewById(R.id.frmb_3).getLayoutParams();
        param13.width=DisplayConfig.scaleWidth(36);
        param13.height=param13.width*50/36;

        param9= (FrameLayout.LayoutParams) dialog.findViewById(R.id.rb_cc3).getLayoutParams();
        param9.width=DisplayConfig.scaleWidth(30);
        param9.height=param9.width*44/30;

        param13= (LinearLayout.LayoutParams) dialog.findViewById(R.id.frmb_4).getLayoutParams();
        param13.width=DisplayConfig.scaleWidth(36);
        param13.height=param13.width*50/36;

        param9= (FrameLayout.LayoutParams) dialog.findViewById(R.id.rb_cc4).getLayoutParams();
        param9.width=DisplayConfig.scaleWidth(30);
        param9.height=param9.width*44/30;

        param13= (LinearLayout.LayoutParams) dialog.findViewById(R.id.frmb_5).getLayoutParams();
        param13.width=DisplayConfig.scaleWidth(36);
        param13.height=param13.width*50/36;

        param9= (FrameLayout.LayoutParams) dialog.findViewById(R.id.rb_cc5).getLayoutParams();
        param9.width=DisplayConfig.scaleWidth(30);
        param9.height=param9.width*44/30;

        // Works like the background listener, but over five frames, and stores indexes 0 to 4 with
        // setBlindCard. It does not change this activity's own views. Only a PlayingActivity host
        // is told about the change.
        View.OnClickListener blindCardListener = new View.OnClickListener() {
            public void onClick(View v) {
                SoundPlayer.getInstance(getApplicationContext()).play(SoundPlayer.buttonClickSoundId);
                dialog.findViewById(R.id.frmb_1).setBackgroundResource(0);
                dialog.findViewById(R.id.frmb_2).setBackgroundResource(0);
                dialog.findViewById(R.id.frmb_3).setBackgroundResource(0);
                dialog.findViewById(R.id.frmb_4).setBackgroundResource(0);
                dialog.findViewById(R.id.frmb_5).setBackgroundResource(0);

                if (v==dialog.findViewById(R.id.rb_cc1)) {

                    dialog.findViewById(R.id.frmb_1).setBackgroundResource(R.drawable.bkg_border);
                    MyPreferanceManager.setBlindCard(0);
                } else if (v==dialog.findViewById(R.id.rb_cc2)) {

                    dialog.findViewById(R.id.frmb_2).setBackgroundResource(R.drawable.bkg_border);
                    MyPreferanceManager.setBlindCard(1);
                } else if (v==dialog.findViewById(R.id.rb_cc3)) {

                    dialog.findViewById(R.id.frmb_3).setBackgroundResource(R.drawable.bkg_border);
                    MyPreferanceManager.setBlindCard(2);
                }else if (v==dialog.findViewById(R.id.rb_cc4)) {

                    dialog.findViewById(R.id.frmb_4).setBackgroundResource(R.drawable.bkg_border);
                    MyPreferanceManager.setBlindCard(3);
                }

                else if (v==dialog.findViewById(R.id.rb_cc5)) {

                    dialog.findViewById(R.id.frmb_5).setBackgroundResource(R.drawable.bkg_border);
                    MyPreferanceManager.setBlindCard(4);
                }
                // Message 7 goes to PlayingActivity.playingHandler only when this dialog was opened from
                // a PlayingActivity. On other screens the new choice is only saved.
                if(activity instanceof PlayingActivity)
                {

                    // playingHandler is a static field of PlayingActivity. It must be non-null
                    // whenever the host is a PlayingActivity, or sendMessage throws. The message
                    // carries only its what code.
                    Message message=new Message();
                    message.what=7;
                    PlayingActivity.playingHandler.sendMessage(message);
                }

            }
        };

        // Borders the saved back when the dialog opens. A stored value outside 0 to 4 leaves every
        // frame unmarked.
        if (MyPreferanceManager.getBlindCard()==0)
            dialog.findViewById(R.id.frmb_1).setBackgroundResource(R.drawable.bkg_border);
        else if (MyPreferanceManager.getBlindCard()==1)
            dialog.findViewById(R.id.frmb_2).setBackgroundResource(R.drawable.bkg_border);
        else if (MyPreferanceManager.getBlindCard()==2)
            dialog.findViewById(R.id.frmb_3).setBackgroundResource(R.drawable.bkg_border);
        else if (MyPreferanceManager.getBlindCard()==3)
            dialog.findViewById(R.id.frmb_4).setBackgroundResource(R.drawable.bkg_border);
        else if (MyPreferanceManager.getBlindCard()==4)
            dialog.findViewById(R.id.frmb_5).setBackgroundResource(R.drawable.bkg_border);

        dialog.findViewById(R.id.rb_cc1).setOnClickListener(blindCardListener);
        dialog.findViewById(R.id.rb_cc2).setOnClickListener(blindCardListener);
        dialog.findViewById(R.id.rb_cc3).setOnClickListener(blindCardListener);
        dialog.findViewById(R.id.rb_cc4).setOnClickListener(blindCardListener);
        dialog.findViewById(R.id.rb_cc5).setOnClickListener(blindCardListener);


        //for cardset

        param0= (LinearLayout.LayoutParams) dialog.findViewById(R.id.rgblindcard1).getLayoutParams();
        // The card set row is 300 units wide, and its height is 50/300 of the width. A scaled
        // width of 600 gives 100.
        param0.width= DisplayConfig.scaleWidth(300);
        param0.height=param0.width*50/300;

        param2= (LinearLayout.LayoutParams) dialog.findViewById(R.id.frmset_1).getLayoutParams();
        param2.width=DisplayConfig.scaleWidth(36);
        param2.height=param2.width*50/36;

        param3= (FrameLayout.LayoutParams) dialog.findViewById(R.id.rb_cs1).getLayoutParams();
        param3.width=DisplayConfig.scaleWidth(30);
        param3.height=param3.width*44/30;

        param2= (LinearLayout.LayoutParams) dialog.findViewById(R.id.frmset_2).getLayoutParams();
        param2.width=DisplayConfig.scaleWidth(36);
        param2.height=param2.width*50/36;

        param3= (FrameLayout.LayoutParams) dialog.findViewById(R.id.rb_cs2).getLayoutParams();
        param3.width=DisplayConfig.scaleWidth(30);
        param3.height=param3.width*44/30;

        param2= (LinearLayout.LayoutParams) dialog.findViewById(R.id.frmset_3).getLayoutParams();
        param2.width=DisplayConfig.scaleWidth(36);
        param2.height=param2.width*50/36;

        param3= (FrameLayout.LayoutParams) dialog.findViewById(R.id.rb_cs3).getLayoutParams();
        param3.width=DisplayConfig.scaleWidth(30);
        param3.height=param3.width*44/30;

        param2= (LinearLayout.LayoutParams) dialog.findViewById(R.id.frmset_4).getLayoutParams();
        param2.width=DisplayConfig.scaleWidth(36);
        param2.height=param2.width*50/36;

        param4= (FrameLayout.LayoutParams) dialog.findViewById(R.id.rb_cs4).getLayoutParams();
        param4.width=DisplayConfig.scaleWidth(30);
        param4.height=param4.width*44/30;

        param2= (LinearLayout.LayoutParams) dialog.findViewById(R.id.frmset_5).getLayoutParams();
        param2.width=DisplayConfig.scaleWidth(36);
        param2.height=param2.width*50/36;

        param4= (FrameLayout.LayoutParams) dialog.findViewById(R.id.rb_cs5).getLayoutParams();
        param4.width=DisplayConfig.scaleWidth(30);
        param4.height=param4.width*44/30;

        // Stores card type 0 to 4 with setCardType, borders the tapped frame, then redraws every
        // card face. The redraw happens on every host. The message to the playing handler goes out
        // only when the host is a PlayingActivity.
        View.OnClickListener cardSetListener = new View.OnClickListener() {
            public void onClick(View v) {
                SoundPlayer.getInstance(getApplicationContext()).play(SoundPlayer.buttonClickSoundId);
                dialog.findViewById(R.id.frmset_1).setBackgroundResource(0);
                dialog.findViewById(R.id.frmset_2).setBackgroundResource(0);
                dialog.findViewById(R.id.frmset_3).setBackgroundResource(0);
                dialog.findViewById(R.id.frmset_4).setBackgroundResource(0);
                dialog.findViewById(R.id.frmset_5).setBackgroundResource(0);

                if (v==dialog.findViewById(R.id.rb_cs1)) {

                    dialog.findViewById(R.id.frmset_1).setBackgroundResource(R.drawable.bkg_border);
                    MyPreferanceManager.setCardType(0);
                } else if (v==dialog.findViewById(R.id.rb_cs2)) {
                    dialog.findViewById(R.id.frmset_2).setBackgroundResource(R.drawable.bkg_border);
                    MyPreferanceManager.setCardType(1);
                } else if (v==dialog.findViewById(R.id.rb_cs3)) {
                    dialog.findViewById(R.id.frmset_3).setBackgroundResource(R.drawable.bkg_border);
                    MyPreferanceManager.setCardType(2);
                }else if (v==dialog.findViewById(R.id.rb_cs4)) {
                    dialog.findViewById(R.id.frmset_4).setBackgroundResource(R.drawable.bkg_border);
                    MyPreferanceManager.setCardType(3);
                }

                else if (v==dialog.findViewById(R.id.rb_cs5)) {
                    dialog.findViewById(R.id.frmset_5).setBackgroundResource(R.drawable.bkg_border);
                    MyPreferanceManager.setCardType(4);
                }

                // Runs before the message is queued. When the handler later handles message 6,
                // DisplayConfig.cardBitmaps already holds faces drawn with the new card type. The
                // rebuild decodes and draws every card on the UI thread inside this click.
                buildCardBitmaps();

                if(activity instanceof PlayingActivity)
                {
                    Message message=new Message();
                    message.what=6;
                    PlayingActivity.playingHandler.sendMessage(message);
                }
            }
        };

        // Marks the saved card set when the dialog opens, using the same index range 0 to 4 that
        // the listener writes.
        if (MyPreferanceManager.getCardType()==0)
            dialog.findViewById(R.id.frmset_1).setBackgroundResource(R.drawable.bkg_border);
        else if (MyPreferanceManager.getCardType()==1)
            dialog.findViewById(R.id.frmset_2).setBackgroundResource(R.drawable.bkg_border);
        else if (MyPreferanceManager.getCardType()==2)
            dialog.findViewById(R.id.frmset_3).setBackgroundResource(R.drawable.bkg_border);
        else if (MyPreferanceManager.getCardType()==3)
            dialog.findViewById(R.id.frmset_4).setBackgroundResource(R.drawable.bkg_border);
        else if (MyPreferanceManager.getCardType()==4)
            dialog.findViewById(R.id.frmset_5).setBackgroundResource(R.drawable.bkg_border);

        dialog.findViewById(R.id.rb_cs1).setOnClickListener(cardSetListener);
        dialog.findViewById(R.id.rb_cs2).setOnClickListener(cardSetListener);
        dialog.findViewById(R.id.rb_cs3).setOnClickListener(cardSetListener);
        dialog.findViewById(R.id.rb_cs4).setOnClickListener(cardSetListener);
        dialog.findViewById(R.id.rb_cs5).setOnClickListener(cardSetListener);


        //gamespeed
        param13= (LinearLayout.LayoutParams) dialog.findViewById(R.id.rb_csd1).getLayoutParams();
        // Each speed button is 70 units wide and 43/70 as tall. A scaled width of 140 gives
        // 140*43/70 = 86.
        param13.width=DisplayConfig.scaleWidth(70);
        param13.height=param13.width*43/70;

        param13= (LinearLayout.LayoutParams) dialog.findViewById(R.id.rb_csd2).getLayoutParams();
        param13.width=DisplayConfig.scaleWidth(70);
        param13.height=param13.width*43/70;

        param13= (LinearLayout.LayoutParams) dialog.findViewById(R.id.rb_csd3).getLayoutParams();
        param13.width=DisplayConfig.scaleWidth(70);
        param13.height=param13.width*43/70;

        // Compares exact floats against the three values the listener writes. A stored speed other
        // than 1.0, 0.8 or 0.6 checks no button. This runs before the listener exists, so the
        // first check plays no sound and writes nothing.
        if (MyPreferanceManager.getGameSpeed()==1.0f)
            ((RadioButton)dialog.findViewById(R.id.rb_csd1)).setChecked(true);
        else if (MyPreferanceManager.getGameSpeed()==0.8f)
            ((RadioButton)dialog.findViewById(R.id.rb_csd2)).setChecked(true);
        else if (MyPreferanceManager.getGameSpeed()==0.6f)
            ((RadioButton)dialog.findViewById(R.id.rb_csd3)).setChecked(true);
        // The speed choices live in one RadioGroup, so checking one button unchecks the others.
        // The group's listener gets the id of the newly checked button.
        RadioGroup gameSpeed = (RadioGroup)dialog.findViewById(R.id.rg_csd);
        //An event to listen to radio group selection.
        gameSpeed.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                SoundPlayer.getInstance(getApplicationContext()).play(SoundPlayer.buttonClickSoundId);
                // Maps the buttons to multipliers: rb_csd1 to 1.0, rb_csd2 to 0.8, rb_csd3 to 0.6.
                // Any other checked id writes nothing.
                if(checkedId == R.id.rb_csd1)
                {
                    MyPreferanceManager.setGameSpeed(1.0f);
                }else if(checkedId == R.id.rb_csd2)
                {
                    MyPreferanceManager.setGameSpeed(0.8f);
                }else if (checkedId == R.id.rb_csd3)
                {
                    MyPreferanceManager.setGameSpeed(0.6f);
                }

            }
        });
        // Applies the same state again, now with the listener attached. CompoundButton.setChecked
        // returns early when the state already matches, so after the block above no sound plays
        // and nothing is written here.
        if (MyPreferanceManager.getGameSpeed()==1.0f)
            ((RadioButton)dialog.findViewById(R.id.rb_csd1)).setChecked(true);
        else if (MyPreferanceManager.getGameSpeed()==0.8f)
            ((RadioButton)dialog.findViewById(R.id.rb_csd2)).setChecked(true);
        else if (MyPreferanceManager.getGameSpeed()==0.6f)
            ((RadioButton)dialog.findViewById(R.id.rb_csd3)).setChecked(true);

        ((SwitchCompat)dialog.findViewById(R.id.cb_sound)).setChecked(MyPreferanceManager.prefs.getBoolean("so", true));
        ((SwitchCompat)dialog.findViewById(R.id.cb_sound)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // The switch starts from the "so" key, which reads true when unset, and writes to that
            // same key. Every toggle plays the click sound before the value is saved.
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SoundPlayer.getInstance(getApplicationContext()).play(SoundPlayer.buttonClickSoundId);
                MyPreferanceManager.editor.putBoolean("so", isChecked);
                // commit writes synchronously on the UI thread and returns a success flag, which
                // is ignored here. The editor is a shared static, so any pending edits from other
                // code are committed too.
                MyPreferanceManager.editor.commit();
            }
        });
        ((SwitchCompat)dialog.findViewById(R.id.cb_vibrate)).setChecked(MyPreferanceManager.isVibration());
        ((SwitchCompat)dialog.findViewById(R.id.cb_vibrate)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SoundPlayer.getInstance(getApplicationContext()).play(SoundPlayer.buttonClickSoundId);
                // Writes the raw key "vibration", while the switch's starting state comes from
                // isVibration().
                MyPreferanceManager.editor.putBoolean("vibration", isChecked);
                MyPreferanceManager.editor.commit();
            }
        });


        ((SwitchCompat)dialog.findViewById(R.id.cb_notification)).setChecked(MyPreferanceManager.prefs.getBoolean("no", true));
        ((SwitchCompat)dialog.findViewById(R.id.cb_notification)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SoundPlayer.getInstance(getApplicationContext()).play(SoundPlayer.buttonClickSoundId);
                // The notification flag uses the key "no", which reads true when unset, for both
                // the starting state and the write.
                MyPreferanceManager.editor.putBoolean("no", isChecked);
                MyPreferanceManager.editor.commit();
            }
        });



        // Closes only the settings dialog. Its entry stays in openDialogs until dismissAllDialogs
        // clears the list.
        dialog.findViewById(R.id.btnSettingsClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPlayer.getInstance(getApplicationContext()).play(SoundPlayer.buttonClickSoundId);
                dialog.dismiss();
            }
        });

        // Opens the rules dialog on top of the settings dialog. It follows the same pattern: scale
        // the views, mark the controls from the saved rules, write each change straight back, and
        // show it with the same focus handling.
        dialog.findViewById(R.id.btn_rules).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPlayer.getInstance(getApplicationContext()).play(SoundPlayer.buttonClickSoundId);
                // This local named dialog hides the settings dialog inside this click. Every
                // dialog reference below, including the close button, refers to the new rules
                // dialog. Each tap builds a fresh rules dialog.
                final Dialog dialog = new Dialog(activity, R.style.Theme_TransparentAll);
                dialog.setContentView(R.layout.layout_popuprules);
                dialog.setCancelable(false);
                Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations =R.style.DialogAnimation;

                ((TextView) dialog.findViewById(R.id.tvRuleSettings)).setTypeface(DisplayConfig.getInstance().typeface);
                ((TextView) dialog.findViewById(R.id.tvfightreq)).setTypeface(DisplayConfig.getInstance().typeface);

                ((TextView) dialog.findViewById(R.id.tvchallenge)).setTypeface(DisplayConfig.getInstance().typeface);
                ((SwitchCompat) dialog.findViewById(R.id.cb_sapaw)).setTypeface(DisplayConfig.getInstance().typeface);
                ((SwitchCompat) dialog.findViewById(R.id.cb_droppedmeld)).setTypeface(DisplayConfig.getInstance().typeface);

                ((RadioButton) dialog.findViewById(R.id.rb_fr1)).setTypeface(DisplayConfig.getInstance().typeface);
                ((RadioButton) dialog.findViewById(R.id.rb_fr2)).setTypeface(DisplayConfig.getInstance().typeface);

                ((RadioButton) dialog.findViewById(R.id.rb_cm1)).setTypeface(DisplayConfig.getInstance().typeface);
                ((RadioButton) dialog.findViewById(R.id.rb_cm2)).setTypeface(DisplayConfig.getInstance().typeface);
                ((RadioButton) dialog.findViewById(R.id.rb_cm3)).setTypeface(DisplayConfig.getInstance().typeface);
                ((TextView) dialog.findViewById(R.id.tvsug)).setTypeface(DisplayConfig.getInstance().typeface);


                FrameLayout.LayoutParams param6;

                // The title height scales with screen height. The close button uses scaleHeight
                // for both sides, so it stays square.
                param6= (FrameLayout.LayoutParams) dialog.findViewById(R.id.tvRuleSettings).getLayoutParams(); param6.height=DisplayConfig.scaleHeight(50);
                param6= (FrameLayout.LayoutParams) dialog.findViewById(R.id.btnSettingsClose).getLayoutParams();
                param6.width=DisplayConfig.scaleHeight(40);
                param6.height=DisplayConfig.scaleHeight(40);


                // Checks rb_fr1 for a stored 1 and rb_fr2 for 2 before the listener is attached.
                // Any other stored count leaves both unchecked.
                if (MyPreferanceManager.getMinDroppedMelds()==1)
                    ((RadioButton)dialog.findViewById(R.id.rb_fr1)).setChecked(true);
                else if (MyPreferanceManager.getMinDroppedMelds()==2)
                    ((RadioButton)dialog.findViewById(R.id.rb_fr2)).setChecked(true);
                // The listener writes 1 or 2 with setMinDroppedMelds, the same two values the
                // block above reads.
                RadioGroup fightReq = (RadioGroup)dialog.findViewById(R.id.rg_fightreq);
                //An event to listen to radio group selection.
                fightReq.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        SoundPlayer.getInstance(getApplicationContext()).play(SoundPlayer.buttonClickSoundId);
                        if(checkedId == R.id.rb_fr1)
                        {
                            MyPreferanceManager.setMinDroppedMelds(1);
                        }else if(checkedId == R.id.rb_fr2)
                        {
                            MyPreferanceManager.setMinDroppedMelds(2);
                        }
                    }
                });

                // Compares the stored int with the ToInt value of each of the three ChallengeMode
                // constants. Selection goes through RadioGroup.check, so exactly one of the three
                // is checked when one matches. With no match, none is checked.
                if (MyPreferanceManager.getChallengeMode()==GameRules.ChallengeMode.ToInt(GameRules.ChallengeMode.HaveSecretMelds))
                    ((RadioGroup)dialog.findViewById(R.id.rg_challenge_mode)).check(R.id.rb_cm1);
                else if (MyPreferanceManager.getChallengeMode()==GameRules.ChallengeMode.ToInt(GameRules.ChallengeMode.DefaultChallengeMode))
                    ((RadioGroup)dialog.findViewById(R.id.rg_challenge_mode)).check(R.id.rb_cm2);
                else if (MyPreferanceManager.getChallengeMode()==GameRules.ChallengeMode.ToInt(GameRules.ChallengeMode.AnyoneChallenge))
                    ((RadioGroup)dialog.findViewById(R.id.rg_challenge_mode)).check(R.id.rb_cm3);
                ((RadioGroup)dialog.findViewById(R.id.rg_challenge_mode)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // Turns the checked id back into a stored int with the same ToInt mapping.
                        // Reads and writes therefore agree for all three modes.
                        if(checkedId ==R.id.rb_cm1)
                            MyPreferanceManager.setChallengeMode(GameRules.ChallengeMode.ToInt(GameRules.ChallengeMode.HaveSecretMelds));
                        else  if(checkedId ==R.id.rb_cm2)
                            MyPreferanceManager.setChallengeMode(GameRules.ChallengeMode.ToInt(GameRules.ChallengeMode.DefaultChallengeMode));
                        else  if(checkedId ==R.id.rb_cm3)
                            MyPreferanceManager.setChallengeMode(GameRules.ChallengeMode.ToInt(GameRules.ChallengeMode.AnyoneChallenge));

                    }
                });

                ((SwitchCompat)dialog.findViewById(R.id.cb_sapaw)).setChecked(!MyPreferanceManager.prefs.getBoolean("SapowIsOptional", false));
                ((SwitchCompat)dialog.findViewById(R.id.cb_sapaw)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    // The sapaw switch shows the negation of the stored SapowIsOptional flag, so
                    // on means the flag is false. With nothing stored, the default false starts
                    // the switch on.
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Negated on write to keep that inversion. Storing isChecked directly
                        // would flip the rule each time the dialog opened and the switch was
                        // toggled.
                        MyPreferanceManager.editor.putBoolean("SapowIsOptional", !isChecked);
                        MyPreferanceManager.editor.commit();
                    }
                });
                ((SwitchCompat)dialog.findViewById(R.id.cb_droppedmeld)).setChecked(!MyPreferanceManager.prefs.getBoolean("IncludeDroppedMelds", false));
                ((SwitchCompat)dialog.findViewById(R.id.cb_droppedmeld)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    // The dropped-meld switch uses the same inversion on IncludeDroppedMelds. The
                    // switch is on when the stored flag is false, and it starts on when nothing is
                    // stored.
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        MyPreferanceManager.editor.putBoolean("IncludeDroppedMelds", !isChecked);
                        MyPreferanceManager.editor.commit();
                    }
                });
                // The rules layout reuses the id btnSettingsClose. Looked up on the rules dialog,
                // this button closes only the rules dialog and leaves settings open underneath.
                dialog.findViewById(R.id.btnSettingsClose).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SoundPlayer.getInstance(getApplicationContext()).play(SoundPlayer.buttonClickSoundId);
                        dialog.dismiss();
                    }
                });
                // Skips showing when the host is finishing, because a window can't be added for an
                // activity that is going away. The same guarded show sequence is used for every
                // dialog in this class.
                if (!activity.isFinishing() && !dialog.isShowing()) {
                    // The window starts non-focusable, so showing it does not take input focus
                    // from the activity window. That lets the activity's system UI state carry
                    // over.
                    Objects.requireNonNull(dialog.getWindow()).setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                    dialog.show();
                    openDialogs.add(dialog);
                    // Copies the activity's current system UI visibility flags onto the dialog's
                    // decor view. The dialog then keeps the same bar state as the screen beneath
                    // it.
                    dialog.getWindow().getDecorView().setSystemUiVisibility(GameDialogActivity.this.getWindow().getDecorView().getSystemUiVisibility());
                    // Makes the window focusable again only after showing and copying the flags,
                    // so the dialog's controls can take touches and keys.
                    dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                }
            }
        });

        // Shares a plain-text message containing a store link built from this app's package name,
        // with a subject line. It is started from this activity, not from the activity argument.
        dialog.findViewById(R.id.tvrate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SoundPlayer.getInstance(getApplicationContext()).play(SoundPlayer.buttonClickSoundId);
                Intent shareIntent=new Intent();
                String shareBody = "Download Most Amazing Tongits Supreme Game to Improve Your Judgement Skills :  http://play.google.com/store/apps/details?id="+getPackageName();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Tongits Supreme For Android v-2020.11.13.0110");
                shareIntent.setType("text/plain");
                startActivity(shareIntent);
            }
        });
        // Checks connectivity with this activity as the context. When isNetworkConnected reports
        // false, it builds an alert on the host with a title, a message, an icon and an OK button.
        dialog.findViewById(R.id.tvRemoveAds).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPlayer.getInstance(getApplicationContext()).play(SoundPlayer.buttonClickSoundId);
                if (!MyPreferanceManager.isNetworkConnected(GameDialogActivity.this)) {
                    final DialogBuilder removeDialog = new DialogBuilder(activity);
                    // Each builder step sits behind a null check on builder. The setIcon call and
                    // showDialog go through DialogBuilder's own methods.
                    if (removeDialog.builder != null) {
                        removeDialog.builder.setTitle("ALERT");
                    }
                    if (removeDialog.builder != null) {
                        removeDialog.builder.setMessage("Cross check your internet connectivity,and try again.");
                    }
                    removeDialog.setIcon(R.mipmap.ic_launcher);
                    // The OK callback dismisses the DialogInterface it is given.
                    // DismissClickListener wraps the callback together with the builder for the
                    // positive button.
                    DialogBuilder.ClickCallback okCallback = new DialogBuilder.ClickCallback() {
                        @Override
                        public void onClick(DialogInterface dialog) {
                            dialog.dismiss();
                        }
                    };
                    if (removeDialog.builder != null) {
                        removeDialog.builder.setPositiveButton("OK", new DismissClickListener(removeDialog, okCallback));
                    }
                    // Whatever Dialog showDialog returns is tracked, so dismissAllDialogs also
                    // closes this alert.
                    openDialogs.add(removeDialog.showDialog());
                }
            }
        });

        // Opens a mail composer with a SENDTO mailto address and a subject. Any exception from
        // startActivity, such as ActivityNotFoundException when no app handles mailto, is caught
        // and shown as a short toast instead of crashing.
        dialog.findViewById(R.id.tvfeedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPlayer.getInstance(getApplicationContext()).play(SoundPlayer.buttonClickSoundId);
                try {
                    Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@mail.example"));
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Tongits Supreme v - 2020.11.13.0110");
                    GameDialogActivity.this.startActivity(sendIntent);
                } catch (Exception e) {
                    Toast.makeText(GameDialogActivity.this, "Can't Send Mail.", Toast.LENGTH_SHORT).show();
                }
            }
        });


        // Opens the privacy page with ACTION_VIEW. If no app can open it, the exception is caught
        // and a toast explains the failure.
        dialog.findViewById(R.id.tvpnp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPlayer.getInstance(getApplicationContext()).play(SoundPlayer.buttonClickSoundId);
                try {
                    Intent i =new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.site.example/privacypolicy"));
                    GameDialogActivity.this.startActivity(i);
                } catch (Exception e) {
                    Toast.makeText(GameDialogActivity.this, "Can't Open Privacy Policy.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The settings dialog is shown last, after every listener is in place, so nothing the user
        // can tap is still unwired.
        if (!activity.isFinishing() && !dialog.isShowing()) {
            Objects.requireNonNull(dialog.getWindow()).setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.show();
            openDialogs.add(dialog);
            dialog.getWindow().getDecorView().setSystemUiVisibility(GameDialogActivity.this.getWindow().getDecorView().getSystemUiVisibility());
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }


    /**
     * Builds and shows the read-only statistics dialog. Nine counters are shown for each of three
     * levels plus a total. Each total is the sum of the level values. Each percentage is wins over
     * attempts: fights won over fights, challenges won over challenges, and games won over games
     * played. Each is computed in float, multiplied by 100 and cast to int, so 2 of 3 shows 66%
     * and a zero attempt count shows 0%. Formatting uses the default locale, which the
     * SuppressLint line allows. A reset button can zero every counter.
     */
    @SuppressLint("DefaultLocale")
    public void showStatisticsDialog(final Activity activity) {
        // Owned by the passed activity, not cancelable, and animated like the settings dialog. The
        // values are read once when it opens and are not refreshed while it stays open.
        final Dialog dialog = new Dialog(activity, R.style.Theme_TransparentAll);

        dialog.setContentView(R.layout.layout_statistics);
        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations =R.style.DialogAnimation;

        dialog.setCancelable(false);

        ((TextView) dialog.findViewById(R.id.tvStatistics)).setTypeface(DisplayConfig.getInstance().typeface);
        ((TextView) dialog.findViewById(R.id.tveasy)).setTypeface(DisplayConfig.getInstance().typeface);
        ((TextView) dialog.findViewById(R.id.tvstanderd)).setTypeface(DisplayConfig.getInstance().typeface);
        ((TextView) dialog.findViewById(R.id.tvpro)).setTypeface(DisplayConfig.getInstance().typeface);
        ((TextView) dialog.findViewById(R.id.tvtotal)).setTypeface(DisplayConfig.getInstance().typeface);



        ((TextView) dialog.findViewById(R.id.tvgameplay)).setTypeface(DisplayConfig.getInstance().typeface);
        ((TextView) dialog.findViewById(R.id.tvgpeasy)).setTypeface(DisplayConfig.getInstance().typeface);
        ((TextView) dialog.findViewById(R.id.tvgpstanderd)).setTypeface(DisplayConfig.getInstance().typeface);
        ((TextView) dialog.findViewById(R.id.tvgppro)).setTypeface(DisplayConfig.getInstance().typeface);
        ((TextView) dialog.findViewById(R.id.tvgptotal)).setTypeface(DisplayConfig.getInstance().typeface);


        ((TextView) dialog.findViewById(R.id.tvgpeasy)).setText(String.format("%d", new Object[]{Integer.valueOf(MyPreferanceManager.getGpmEasy())}));
        ((TextView) dialog.findViewById(R.id.tvgpstanderd)).setText(String.format("%d", new Object[]{Integer.valueOf(MyPreferanceManager.getGpmMedium())}));
        ((TextView) dialog.findViewById(R.id.tvgppro)).setText(String.format("%d", new Object[]{Integer.valueOf(MyPreferanceManager.getGpmHard())}));
        ((TextView) dialog.findViewById(R.id.tvgptotal)).setText(String.format("%d", new Object[]{Integer.valueOf((MyPreferanceManager.getGpmEasy()+MyPreferanceManager.getGpmMedium())+MyPreferanceManager.getGpmHard())}));

        ((TextView) dialog.findViewById(R.id.tvgamewins)).setTypeface(DisplayConfig.getInstance().typeface);

        ((TextView) dialog.findViewById(R.id.tvgweasy)).setTypeface(DisplayConfig.getInstance().typeface);
        ((TextView) dialog.findViewById(R.id.tvgwstadard)).setTypeface(DisplayConfig.getInstance().typeface);
        ((TextView) dialog.findViewById(R.id.tvgwpro)).setTypeface(DisplayConfig.getInstance().typeface);
        ((TextView) dialog.findViewById(R.id.tvgwtotal)).setTypeface(DisplayConfig.getInstance().typeface);


        ((TextView) dialog.findViewById(R.id.tvgweasy)).setText(String.format("%d", new Object[]{Integer.valueOf(MyPreferanceManager.getGwEasy())}));
        ((TextView) dialog.findViewById(R.id.tvgwstadard)).setText(String.format("%d", new Object[]{Integer.valueOf(MyPreferanceManager.getGwMedium())}));
        ((TextView) dialog.findViewById(R.id.tvgwpro)).setText(String.format("%d", new Object[]{Integer.valueOf(MyPreferanceManager.getGwHard())}));
        ((TextView) dialog.findViewById(R.id.tvgwtotal)).setText(String.format("%d", new Object[]{Integer.valueOf((MyPreferanceManager.getGwEasy()+MyPreferanceManager.getGwMedium())+MyPreferanceManager.getGwHard())}));



        ((TextView) dialog.findViewById(R.id.tvunfinishgame)).setTypeface(DisplayConfig.getInstance().typeface);

        ((TextView) dialog.findViewById(R.id.tvufgeasy)).setTypeface(DisplayConfig.getInstance().typeface);
        ((TextView) dialog.findViewById(R.id.tvufgstanderd)).setTypeface(DisplayConfig.getInstance().typeface);
        ((TextView) dialog.findViewById(R.id.tvufgpro)).setTypeface(DisplayConfig.getInstance().typeface);
        ((TextView) dialog.findViewById(R.id.tvufgtotal)).setTypeface(DisplayConfig.getInstance().typeface);


        ((TextView) dialog.findViewById(R.id.tvufgeasy)).setText(String.format("%d",  MyPreferanceManager.getUfgEasy()));
        ((TextView) dialog.findViewById(R.id.tvufgstanderd)).setText(String.format("%d",  MyPreferanceManager.getUfgMedium()));
        ((TextView) dialog.findViewById(R.id.tvufgpro)).setText(String.format("%d",  MyPreferanceManager.getUfgHard()));
        ((TextView) dialog.findViewById(R.id.tvufgtotal)).setText(String.format("%d", new Object[]{Integer.valueOf((MyPreferanceManager.getUfgEasy()+MyPreferanceManager.getUfgMedium())+MyPreferanceManager.getUfgHard())}));


        ((TextView) dialog.findViewById(R.id.tvtongits)).setTypeface(DisplayConfig.getInstance().typeface);

        ((TextView) dialog.findViewById(R.id.tvteasy)).setTypeface(DisplayConfig.getInstance().typeface);
        ((TextView) dialog.findViewById(R.id.tvtstandard)).setTypeface(DisplayConfig.getInstance().typeface);
        ((TextView) dialog.findViewById(R.id.tvtpro)).setTypeface(DisplayConfig.getInstance().typeface);
        ((TextView) dialog.findViewById(R.id.tvttotal)).setTypeface(DisplayConfig.getInstance().typeface);


        ((TextView) dialog.findViewById(R.id.tvteasy)).setText(String.format("%d",  MyPreferanceManager.getTongitsEasy()));
        ((TextView) dialog.findViewById(R.id.tvtstandard)).setText(String.format("%d",  MyPreferanceManager.getTongitsMedium()));
        ((TextView) dialog.findViewById(R.id.tvtpro)).setText(String.format("%d",  MyPreferanceManager.getTongitsHard()));
        ((TextView) dialog.findViewById(R.id.tvttotal)).setText(String.format("%d", new Object[]{Integer.valueOf((MyPreferanceManager.getTongitsEasy()+MyPreferanceManager.getTongitsMedium())+MyPreferanceManager.getTongitsHard())}));


        ((TextView) dialog.findViewById(R.id.tvfight)).setTypeface(DisplayConfig.getInstance().typeface);

        ((TextView) dialog.findViewById(R.id.tvfeasy)).setTypeface(DisplayConfig.getInstance().typeface);
        ((TextView) dialog.findViewById(R.id.tvfstandard)).setTypeface(DisplayConfig.getInstance().typeface);
        ((TextView) dialog.findViewById(R.id.tvfpro)).setTypeface(DisplayConfig.getInstance().typeface);
        ((TextView) dialog.findViewById(R.id.tvftotal)).setTypeface(DisplayConfig.getInstance().typeface);


        ((TextView) dialog.findViewById(R.id.tvfeasy)).setText(String.format("%d",  MyPreferanceManager.getFightEasy()));
        ((TextView) dialog.findViewById(R.id.tvfstandard)).setText(String.format("%d",  MyPreferanceManager.getFightMedium()));
        ((TextView) dialog.findViewById(R.id.tvfpro)).setText(String.format("%d",  MyPreferanceManager.getFightHard()));
        ((TextView) dialog.findViewById(R.id.tvftotal)).setText(String.format("%d", new Object[]{Integer.valueOf((MyPreferanceManager.getFightEasy()+MyPreferanceManager.getFightMedium())+MyPreferanceManager.getFightHard())}));


        ((TextView) dialog.findViewById(R.id.tvchallenge)).setTypeface(DisplayConfig.getInstance().typeface);

        ((TextView) dialog.findViewById(R.id.tvceasy)).setTypeface(DisplayConfig.getInstance().typeface);
        ((TextView) dialog.findViewById(R.id.tvcstandard)).setTypeface(DisplayConfig.getInstance().typeface);
        ((TextView) dialog.findViewById(R.id.tvcpro)).setTypeface(DisplayConfig.getInstance().typeface);
        ((TextView) dialog.findViewById(R.id.tvctotal)).setTypeface(DisplayConfig.getInstance().typeface);


        ((TextView) dialog.findViewById(R.id.tvceasy)).setText(String.format("%d",  MyPreferanceManager.getChallengesEasy()));
        ((TextView) dialog.findViewById(R.id.tvcstandard)).setText(String.format("%d",  MyPreferanceManager.getChallengesMedium()));
        ((TextView) dialog.findViewById(R.id.tvcpro)).setText(String.format("%d",  MyPreferanceManager.getChallengesHard()));
        ((TextView) dialog.findViewById(R.id.tvctotal)).setText(String.format("%d", new Object[]{Integer.valueOf((MyPreferanceManager.getChallengesEasy()+MyPreferanceManager.getChallengesMedium())+MyPreferanceManager.getChallengesHard())}));


        ((TextView) dialog.findViewById(R.id.tvfightwon)).setTypeface(DisplayConfig.getInstance().typeface);

        ((TextView) dialog.findViewById(R.id.tvfweasy)).setTypeface(DisplayConfig.getInstance().typeface);
        ((TextView) dialog.findViewById(R.id.tvfwstandard)).setTypeface(DisplayConfig.getInstance().typeface);
        ((TextView) dialog.findViewById(R.id.tvfwpro)).setTypeface(DisplayConfig.getInstance().typeface);
        ((TextView) dialog.findViewById(R.id.tvfwtotal)).setTypeface(DisplayConfig.getInstance().typeface);


        ((TextView) dialog.findViewById(R.id.tvfweasy)).setText(String.format("%d",  MyPreferanceManager.getFwEasy()));
        ((TextView) dialog.findViewById(R.id.tvfwstandard)).setText(String.format("%d",  MyPreferanceManager.getFwMedium()));
        ((TextView) dialog.findViewById(R.id.tvfwpro)).setText(String.format("%d",  MyPreferanceManager.getFwHard()));
        ((TextView) dialog.findViewById(R.id.tvfwtotal)).setText(String.format("%d", new Object[]{Integer.valueOf((MyPreferanceManager.getFwEasy()+MyPreferanceManager.getFwMedium())+MyPreferanceManager.getFwHard())}));


        ((TextView) dialog.findViewById(R.id.tvchallangewin)).setTypeface(DisplayConfig.getInstance().typeface);

        ((TextView) dialog.findViewById(R.id.tvcweasy)).setTypeface(DisplayConfig.getInstance().typeface);
        ((TextView) dialog.findViewById(R.id.tvcwstandard)).setTypeface(DisplayConfig.getInstance().typeface);
        ((TextView) dialog.findViewById(R.id.tvcwpro)).setTypeface(DisplayConfig.getInstance().typeface);
        ((TextView) dialog.findViewById(R.id.tvcwtotal)).setTypeface(DisplayConfig.getInstance().typeface);


        ((TextView) dialog.findViewById(R.id.tvcweasy)).setText(String.format("%d",  MyPreferanceManager.getCwEasy()));
        ((TextView) dialog.findViewById(R.id.tvcwstandard)).setText(String.format("%d",  MyPreferanceManager.getCwMedium()));
        ((TextView) dialog.findViewById(R.id.tvcwpro)).setText(String.format("%d",  MyPreferanceManager.getCwHard()));
        ((TextView) dialog.findViewById(R.id.tvcwtotal)).setText(String.format("%d", new Object[]{Integer.valueOf((MyPreferanceManager.getCwEasy()+MyPreferanceManager.getCwMedium())+MyPreferanceManager.getCwHard())}));


        ((TextView) dialog.findViewById(R.id.tvfightsuccessratio)).setTypeface(DisplayConfig.getInstance().typeface);

        ((TextView) dialog.findViewById(R.id.tvfsreasy)).setTypeface(DisplayConfig.getInstance().typeface);
        ((TextView) dialog.findViewById(R.id.tvfsrstandard)).setTypeface(DisplayConfig.getInstance().typeface);
        ((TextView) dialog.findViewById(R.id.tvfsrpro)).setTypeface(DisplayConfig.getInstance().typeface);
        ((TextView) dialog.findViewById(R.id.tvfsrtotal)).setTypeface(DisplayConfig.getInstance().typeface);


        ((TextView) dialog.findViewById(R.id.tvfsreasy)).setText(String.format("%s%%", new Object[]{Integer.valueOf((int) ((((float) MyPreferanceManager.getFightEasy()!=0?(float) MyPreferanceManager.getFwEasy() / ((float) MyPreferanceManager.getFightEasy()):0) * 100.0f)))}));


        ((TextView) dialog.findViewById(R.id.tvfsrstandard)).setText(String.format("%s%%", new Object[]{Integer.valueOf((int) ((((float) MyPreferanceManager.getFightMedium()!=0?(float) MyPreferanceManager.getFwMedium() / ((float) MyPreferanceManager.getFightMedium()):0) * 100.0f)))}));
        ((TextView) dialog.findViewById(R.id.tvfsrpro)).setText(String.format("%s%%", new Object[]{Integer.valueOf((int) ((((float) MyPreferanceManager.getFightHard()!=0?(float) MyPreferanceManager.getFwHard() / ((float) MyPreferanceManager.getFightHard()):0) * 100.0f)))}));
        ((TextView) dialog.findViewById(R.id.tvfsrtotal)).setText(String.format("%s%%", new Object[]{Integer.valueOf((int) ((((float) (MyPreferanceManager.getFightEasy()+MyPreferanceManager.getFightMedium()+MyPreferanceManager.getFightHard())!=0?(float) (MyPreferanceManager.getFwEasy()+MyPreferanceManager.getFwMedium()+MyPreferanceManager.getFwHard()) / (float) (MyPreferanceManager.getFightEasy()+MyPreferanceManager.getFightMedium()+MyPreferanceManager.getFightHard()):0) * 100.0f)))}));


        ((TextView) dialog.findViewById(R.id.tvchallangesuccessratio)).setTypeface(DisplayConfig.getInstance().typeface);

        ((TextView) dialog.findViewById(R.id.tvcsreasy)).setTypeface(DisplayConfig.getInstance().typeface);
        ((TextView) dialog.findViewById(R.id.tvcsrstandard)).setTypeface(DisplayConfig.getInstance().typeface);
        ((TextView) dialog.findViewById(R.id.tvcsrpro)).setTypeface(DisplayConfig.getInstance().typeface);
        ((TextView) dialog.findViewById(R.id.tvcsrtotal)).setTypeface(DisplayConfig.getInstance().typeface);



        ((TextView) dialog.findViewById(R.id.tvcsreasy)).setText(String.format("%s%%", new Object[]{Integer.valueOf((int) ((((float) MyPreferanceManager.getChallengesEasy()!=0?(float) MyPreferanceManager.getCwEasy() / ((float) MyPreferanceManager.getChallengesEasy()):0) * 100.0f)))}));
        ((TextView) dialog.findViewById(R.id.tvcsrstandard)).setText(String.format("%s%%", new Object[]{Integer.valueOf((int) ((((float) MyPreferanceManager.getChallengesMedium()!=0?(float) MyPreferanceManager.getCwMedium() / ((float) MyPreferanceManager.getChallengesMedium()):0) * 100.0f)))}));
        ((TextView) dialog.findViewById(R.id.tvcsrpro)).setText(String.format("%s%%", new Object[]{Integer.valueOf((int) ((((float) MyPreferanceManager.getChallengesHard()!=0?(float) MyPreferanceManager.getCwHard() / ((float) MyPreferanceManager.getChallengesHard()):0) * 100.0f)))}));
        ((TextView) dialog.findViewById(R.id.tvcsrtotal)).setText(String.format("%s%%", new Object[]{Integer.valueOf((int) ((((float) (MyPreferanceManager.getChallengesEasy()+MyPreferanceManager.getChallengesMedium()+MyPreferanceManager.getChallengesHard())!=0?(float) (MyPreferanceManager.getCwEasy()+MyPreferanceManager.getCwMedium()+MyPreferanceManager.getCwHard()) / (float) (MyPreferanceManager.getChallengesEasy()+MyPreferanceManager.getChallengesMedium()+MyPreferanceManager.getChallengesHard()):0) * 100.0f)))}));


        ((TextView) dialog.findViewById(R.id.tvburned)).setTypeface(DisplayConfig.getInstance().typeface);

        ((TextView) dialog.findViewById(R.id.tvbeasy)).setTypeface(DisplayConfig.getInstance().typeface);
        ((TextView) dialog.findViewById(R.id.tvbstandard)).setTypeface(DisplayConfig.getInstance().typeface);
        ((TextView) dialog.findViewById(R.id.tvbpro)).setTypeface(DisplayConfig.getInstance().typeface);
        ((TextView) dialog.findViewById(R.id.tvbtotal)).setTypeface(DisplayConfig.getInstance().typeface);


        ((TextView) dialog.findViewById(R.id.tvbeasy)).setText(String.format("%d",  MyPreferanceManager.getBurnedEasy()));
        ((TextView) dialog.findViewById(R.id.tvbstandard)).setText(String.format("%d",  MyPreferanceManager.getBurnedMedium()));
        ((TextView) dialog.findViewById(R.id.tvbpro)).setText(String.format("%d",  MyPreferanceManager.getBurnedHard()));
        ((TextView) dialog.findViewById(R.id.tvbtotal)).setText(String.format("%d", new Object[]{Integer.valueOf((MyPreferanceManager.getBurnedEasy()+MyPreferanceManager.getBurnedMedium())+MyPreferanceManager.getBurnedHard())}));


        ((TextView) dialog.findViewById(R.id.tvwinper)).setTypeface(DisplayConfig.getInstance().typeface);

        ((TextView) dialog.findViewById(R.id.tvwineasy)).setTypeface(DisplayConfig.getInstance().typeface);
        ((TextView) dialog.findViewById(R.id.tvwinstandard)).setTypeface(DisplayConfig.getInstance().typeface);
        ((TextView) dialog.findViewById(R.id.tvwinpro)).setTypeface(DisplayConfig.getInstance().typeface);
        ((TextView) dialog.findViewById(R.id.tvwintotal)).setTypeface(DisplayConfig.getInstance().typeface);



        ((TextView) dialog.findViewById(R.id.tvwineasy)).setText(String.format("%s%%", new Object[]{Integer.valueOf((int) ((((float) MyPreferanceManager.getGpmEasy()!=0?(float) MyPreferanceManager.getGwEasy() / ((float) MyPreferanceManager.getGpmEasy()):0) * 100.0f)))}));
        ((TextView) dialog.findViewById(R.id.tvwinstandard)).setText(String.format("%s%%", new Object[]{Integer.valueOf((int) ((((float) MyPreferanceManager.getGpmMedium()!=0?(float) MyPreferanceManager.getGwMedium() / ((float) MyPreferanceManager.getGpmMedium()):0) * 100.0f)))}));
        ((TextView) dialog.findViewById(R.id.tvwinpro)).setText(String.format("%s%%", new Object[]{Integer.valueOf((int) ((((float) MyPreferanceManager.getGpmHard()!=0?(float) MyPreferanceManager.getGwHard() / ((float) MyPreferanceManager.getGpmHard()):0) * 100.0f)))}));
        ((TextView) dialog.findViewById(R.id.tvwintotal)).setText(String.format("%s%%", new Object[]{Integer.valueOf((int) ((((float) (MyPreferanceManager.getGpmEasy()+MyPreferanceManager.getGpmMedium()+MyPreferanceManager.getGpmHard())!=0?(float) (MyPreferanceManager.getGwEasy()+MyPreferanceManager.getGwMedium()+MyPreferanceManager.getGwHard()) / (float) (MyPreferanceManager.getGpmEasy()+MyPreferanceManager.getGpmMedium()+MyPreferanceManager.getGpmHard()):0) * 100.0f)))}));

        ((Button) dialog.findViewById(R.id.btnResetStatistics)).setTypeface(DisplayConfig.getInstance().typeface);

        // The title height scales with screen height. The close button takes scaleWidth for both
        // sides, so it stays square just like the settings one.
        FrameLayout.LayoutParams param6;
        param6= (FrameLayout.LayoutParams) dialog.findViewById(R.id.tvStatistics).getLayoutParams(); param6.height=DisplayConfig.scaleHeight(50);
        param6= (FrameLayout.LayoutParams) dialog.findViewById(R.id.btnSettingsClose).getLayoutParams();
        param6.width=DisplayConfig.scaleWidth(40);
        param6.height=DisplayConfig.scaleWidth(40);
        // The close button only dismisses the dialog. Its openDialogs entry remains until
        // dismissAllDialogs runs.
        dialog.findViewById(R.id.btnSettingsClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPlayer.getInstance(getApplicationContext()).play(SoundPlayer.buttonClickSoundId);
                dialog.dismiss();
            }
        });
        // Asks for confirmation in a separate alert before anything is zeroed. Cancel leaves every
        // counter untouched.
        dialog.findViewById(R.id.btnResetStatistics).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPlayer.getInstance(getApplicationContext()).play(SoundPlayer.buttonClickSoundId);
                // This DialogBuilder local named dialog hides the statistics dialog inside the
                // click. Inside the OK callback, the parameter named dialog hides it again.
                final DialogBuilder dialog = new DialogBuilder(activity);
                if (dialog.builder != null) {
                    dialog.builder.setTitle("Reset!!!");
                }
                dialog.setIcon(R.mipmap.ic_launcher);
                if (dialog.builder != null) {
                    dialog.builder.setMessage("Are you sure you want to reset statistics? This can not be undone.");
                }
                // Zeroes the nine counters for each level: games played, games won, unfinished
                // games, tongits, fights, challenges, burned, fights won and challenges won. Each
                // putInt is committed on its own, giving one synchronous write per key.
                DialogBuilder.ClickCallback resetCallback = new DialogBuilder.ClickCallback() {
                    @Override
                    public void onClick(DialogInterface dialog) {
                        MyPreferanceManager.editor.putInt("gpmEasy", 0);
                        MyPreferanceManager.editor.commit();
                        MyPreferanceManager.editor.putInt("gwEasy", 0);
                        MyPreferanceManager.editor.commit();
                        // Unfinished-game counts are zeroed through their setter rather than a raw
                        // key. The other eight per level are written by key name, so those names
                        // must match the keys the getters read.
                        MyPreferanceManager.setUfgEasy(0);
                        MyPreferanceManager.editor.putInt("tongitsEasy", 0);
                        MyPreferanceManager.editor.commit();
                        MyPreferanceManager.editor.putInt("fightEasy", 0);
                        MyPreferanceManager.editor.commit();
                        MyPreferanceManager.editor.putInt("challengesEasy", 0);
                        MyPreferanceManager.editor.commit();
                        MyPreferanceManager.editor.putInt("burnedEasy", 0);
                        MyPreferanceManager.editor.commit();
                        MyPreferanceManager.editor.putInt("fwEasy", 0);
                        MyPreferanceManager.editor.commit();
                        MyPreferanceManager.editor.putInt("cwEasy", 0);
                        MyPreferanceManager.editor.commit();


                        MyPreferanceManager.editor.putInt("gpmMedium", 0);
                        MyPreferanceManager.editor.commit();
                        MyPreferanceManager.editor.putInt("gwMedium", 0);
                        MyPreferanceManager.editor.commit();
                        MyPreferanceManager.setUfgMedium(0);
                        MyPreferanceManager.editor.putInt("tongitsMedium", 0);
                        MyPreferanceManager.editor.commit();
                        MyPreferanceManager.editor.putInt("fightMedium", 0);
                        MyPreferanceManager.editor.commit();
                        MyPreferanceManager.editor.putInt("challengesMedium", 0);
                        MyPreferanceManager.editor.commit();
                        MyPreferanceManager.editor.putInt("burnedMedium", 0);
                        MyPreferanceManager.editor.commit();
                        MyPreferanceManager.editor.putInt("fwMedium", 0);
                        MyPreferanceManager.editor.commit();
                        MyPreferanceManager.editor.putInt("cwMedium", 0);
                        MyPreferanceManager.editor.commit();


                        MyPreferanceManager.editor.putInt("gpmHard", 0);
                        MyPreferanceManager.editor.commit();
                        MyPreferanceManager.editor.putInt("gwHard", 0);
                        MyPreferanceManager.editor.commit();
                        MyPreferanceManager.setUfgHard(0);
                        MyPreferanceManager.editor.putInt("tongitsHard", 0);
                        MyPreferanceManager.editor.commit();
                        MyPreferanceManager.editor.putInt("fightHard", 0);
                        MyPreferanceManager.editor.commit();
                        MyPreferanceManager.editor.putInt("challengesHard", 0);
                        MyPreferanceManager.editor.commit();
                        MyPreferanceManager.editor.putInt("burnedHard", 0);
                        MyPreferanceManager.editor.commit();
                        MyPreferanceManager.editor.putInt("fwHard", 0);
                        MyPreferanceManager.editor.commit();
                        MyPreferanceManager.editor.putInt("cwHard", 0);
                        MyPreferanceManager.editor.commit();
                        // Closes every tracked dialog, including the statistics dialog, so its old
                        // counts are not left on screen. Reopening it reads the zeros.
                        // Dialog.dismiss on a window already closed returns without effect.
                        dismissAllDialogs();
                        dialog.dismiss();
                    }
                };
                if (dialog.builder != null) {
                    dialog.builder.setPositiveButton("OK", new DismissClickListener(dialog, resetCallback));
                }
                // Cancel plays the click sound and closes only the confirmation.
                // CallbackClickListener wraps this callback for the negative button.
                DialogBuilder.ClickCallback cancelCallback = new DialogBuilder.ClickCallback() {
                    @Override
                    public void onClick(DialogInterface dialogD) {
                        SoundPlayer.getInstance(getApplicationContext()).play(SoundPlayer.buttonClickSoundId);
                        dialogD.dismiss();
                    }
                };
                if (dialog.builder != null) {
                    dialog.builder.setNegativeButton("CANCEL", new CallbackClickListener(dialog, cancelCallback));
                }
                // The confirmation is tracked, so dismissAllDialogs can close it along with the
                // rest.
                openDialogs.add(dialog.showDialog());
            }
        });


        // Same guarded show sequence: not focusable during show, copy the host's system UI flags,
        // then focusable again.
        if (!activity.isFinishing() && !dialog.isShowing()) {
            Objects.requireNonNull(dialog.getWindow()).setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.show();
            openDialogs.add(dialog);
            dialog.getWindow().getDecorView().setSystemUiVisibility(GameDialogActivity.this.getWindow().getDecorView().getSystemUiVisibility());
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    /**
     * Replaces DisplayConfig.cardBitmaps with one face per entry of cardCodes, in the same order,
     * so index i of the bitmaps matches cardCodes index i. Each face is the card background scaled
     * to cardWidth by cardHeight, with a half-size suit drawable chosen by suit and card type and
     * the rank text in the top-left. blindBitmaps then gets exactly one card back. Callers must
     * rebuild after the card type or the card size changes.
     */
    public void buildCardBitmaps() {
        // The list is cleared before the loop, so a failure partway through leaves it holding only
        // the cards drawn so far.
        DisplayConfig.getInstance().cardBitmaps.clear();

        for (int i=0; i<DisplayConfig.getInstance().cardCodes.size(); i++) {
            Matrix matrix;
            String cardCode = DisplayConfig.getInstance().cardCodes.get(i);

            // inScaled false decodes at the resource's own pixel size without density scaling.
            // inSampleSize 1 keeps every pixel. The scaling below then works from the full-size
            // source.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inScaled = false;
            options.inSampleSize = 1;

            // Codes have the form suit-rank. For example, "l-12" gives suit "l" and rank 12, named
            // "Q". A code with no "-" throws ArrayIndexOutOfBoundsException, and a rank that is
            // not a number throws NumberFormatException.
            String[] params = cardCode.split("-");
            String suit=params[0];
            int rank=Integer.parseInt(params[1]);
            String name;
            // Ranks 1, 11, 12 and 13 get letters. Every other rank is written as its number, and
            // rank 10 is drawn with its own branch below.
            if(rank==1)
                name="A";
            else if(rank==11)
                name="J";
            else if(rank==12)
                name="Q";
            else if(rank==13)
                name="K";
            else
                name=String.valueOf(rank);

            Bitmap cardBitmap, dstBitmap;
            Bitmap iconBm;
            // scale holds cardHeight and iconWidth holds cardWidth. Together they set the size of
            // every card face in this loop.
            float scale = DisplayConfig.getInstance().cardHeight;
            float iconWidth = DisplayConfig.getInstance().cardWidth;

            float spadeHeight=0;
            float spadeWidth=0;

            // suits without their own case (such as "c") use the diamond icons
            switch (suit)
            {
                // Each suit branch decodes the same card background and differs only in which suit
                // array supplies the icon. spadeWidth and spadeHeight record the icon's decoded
                // size for halving below.
                case "k":
                    cardBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.background_card, options);
                    // The five card sets share the two-entry background arrays in turn.
                    iconBm = BitmapFactory.decodeResource(getResources(), spadeBackgrounds[MyPreferanceManager.getCardType() % spadeBackgrounds.length], options);
                    spadeWidth = iconBm.getWidth();
                    spadeHeight = iconBm.getHeight();
                    break;
                case  "l":
                    cardBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.background_card, options);
                    iconBm = BitmapFactory.decodeResource(getResources(), heartBackgrounds[MyPreferanceManager.getCardType() % heartBackgrounds.length], options);
                    spadeWidth = iconBm.getWidth();
                    spadeHeight = iconBm.getHeight();
                    break;

                case  "f":
                    cardBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.background_card, options);
                    iconBm = BitmapFactory.decodeResource(getResources(), clubBackgrounds[MyPreferanceManager.getCardType() % clubBackgrounds.length], options);
                    spadeWidth = iconBm.getWidth();
                    spadeHeight = iconBm.getHeight();
                    break;

                // Besides the diamond suit, this also catches any suit letter that has no case
                // above, so no code leaves iconBm unset.
                default:
                    cardBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.background_card, options);
                    iconBm = BitmapFactory.decodeResource(getResources(), diamondBackgrounds[MyPreferanceManager.getCardType() % diamondBackgrounds.length], options);
                    spadeWidth = iconBm.getWidth();
                    spadeHeight = iconBm.getHeight();

                    break;
            }

            // The background is scaled to exactly card width by card height without filtering. It
            // is then copied into a mutable ARGB_8888 bitmap, because a Canvas can only draw into
            // a mutable bitmap.
            dstBitmap = Bitmap.createScaledBitmap(cardBitmap, (int) iconWidth, (int) scale, false).copy(Bitmap.Config.ARGB_8888, true);
            // Halves the icon's decoded size. The cast binds before the division, so the halving
            // is integer division: a width of 121 becomes 60.
            Bitmap ibmOut=Bitmap.createScaledBitmap(iconBm, (int) spadeWidth/2, (int) spadeHeight/2, false);
            Canvas canvas = new Canvas(dstBitmap);

            Paint color = new Paint();
            // The rank text is red for suits "l" and "c" and black for all others. "c" reaches
            // this point through the default diamond branch.
            if (params[0].equals("l") || params[0].equals("c"))
                color.setColor(Color.RED);
            else
                color.setColor(Color.BLACK);

            //here you can define text color

            color.setTypeface(DisplayConfig.getInstance().cardTypeface);
            // Text size scales from width, so rank glyphs grow with the card. SRC_OVER draws the
            // text over the background using normal alpha blending.
            color.setTextSize(DisplayConfig.scaleWidth(25));
            color.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));

            // The icon goes at scaled (2, 35). drawText places the text baseline at y, so the
            // rank, with its baseline at scaled 30, sits above the icon.
            canvas.drawBitmap(ibmOut, DisplayConfig.scaleWidth(2), DisplayConfig.scaleHeight(35), null);
            // Rank 10 is drawn as two glyphs, "1" at scaled x 5 and "0" at scaled x 18, with a
            // fixed gap. The width measured in between is only logged and does not move either
            // glyph.
            if (rank == 10) {
                canvas.drawText("1", DisplayConfig.scaleWidth(5), DisplayConfig.scaleHeight(30), color);
                float[] width = new float[1];
                int textWidths = color.getTextWidths("1", width);
                Log.d("width___", "createBitmapImageFromString:--->>> " + Arrays.toString(width));

                Log.d("width___", "a-->>  " + textWidths);
                canvas.drawText("0", DisplayConfig.scaleWidth(18),DisplayConfig.scaleHeight(30), color);
            } else {
                canvas.drawText(name, DisplayConfig.scaleWidth(5), DisplayConfig.scaleHeight(30), color);
            }

            // the same matrix is applied twice, turning the card by 180 and back again
            matrix = new Matrix();
            matrix.postRotate(180);
            // A 180-degree turn keeps width and height, so dstBitmap's dimensions also bound
            // bmpRotate in the second createBitmap call. Passing true asks for filtered sampling
            // on each turn.
            Bitmap bmpRotate = Bitmap.createBitmap(dstBitmap, 0, 0, dstBitmap.getWidth(), dstBitmap.getHeight(), matrix, true);
            matrix.postRotate(0);
            bmpRotate = Bitmap.createBitmap(bmpRotate, 0, 0, dstBitmap.getWidth(), dstBitmap.getHeight(), matrix, true);
            // Fits the result inside card width by card height while keeping its aspect ratio.
            // Only one side is recomputed. A square bitmap matches neither branch and keeps the
            // full card size.
            int ew = (int) DisplayConfig.getInstance().cardWidth;
            int eh = (int) DisplayConfig.getInstance().cardHeight;
            int bw = bmpRotate.getWidth();
            int bh = bmpRotate.getHeight();
            Log.v("Pictures", "Width and height are " + bw + "--" + bh);

            if (bw > bh) {
                // Landscape case. With bw 200, bh 100 and ew 150, ratio is 1.333 and eh becomes
                // 75.
                float ratio = (float) bw / ew;
                eh = (int) (bh / ratio);
            } else if (bh > bw) {
                // Portrait case. With bw 100, bh 140 and eh 210, ratio is 0.667 and ew becomes
                // 150. When the bitmap already has the card's size, ratio is 1 and nothing
                // changes.
                float ratio = (float) bh / eh;
                ew = (int) (bw / ratio);
            }
            Log.v("Pictures", "after scaling Width and height are " + ew + "--" + eh);
            // The final scale is filtered, and the face is appended in cardCodes order.
            bmpRotate = Bitmap.createScaledBitmap(bmpRotate,ew,eh, true);
            DisplayConfig.getInstance().cardBitmaps.add(bmpRotate);
       }

        // The loop runs once, so blindBitmaps always ends up with a single card back decoded from
        // blind_1, whatever back was chosen in settings.
        DisplayConfig.getInstance().blindBitmaps.clear();
        for(int i=0; i<1; i++) {
            // Card height and width are cast to int before being stored as floats, so any fraction
            // is dropped before scaling.
            float scale = (int) DisplayConfig.getInstance().cardHeight;
            float width = (int) DisplayConfig.getInstance().cardWidth;

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inScaled = false;
            options.inSampleSize = 1;

             Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.blind_1, options);
            // Scaled to the card size without filtering and copied to a mutable ARGB_8888 bitmap,
            // matching the format of the faces.
            bmp = Bitmap.createScaledBitmap(bmp, (int) width, (int) scale, false).copy(Bitmap.Config.ARGB_8888, true);
            DisplayConfig.getInstance().blindBitmaps.add(bmp);
        }
    }


    /**
     * Final, so subclasses cannot change how tracked dialogs are closed. It is called from the
     * statistics reset and can be called by subclasses.
     */
    public final void dismissAllDialogs() {
        try
        {
            for (int i = 0; i < openDialogs.size(); i++) {
                // null entries and dialogs already closed are skipped. Only dialogs still showing
                // get dismiss.
                if(openDialogs.get(i)!=null && openDialogs.get(i).isShowing()) {
                    openDialogs.get(i).dismiss();
                }
            }
            // The list is emptied after the loop, so later calls start with no stale entries,
            // including the dialogs closed by their own buttons.
            openDialogs.clear();
        }catch (OutOfMemoryError e){
            // If an OutOfMemoryError is thrown during the loop, the list is still cleared and the
            // error is swallowed. Any dialog not yet reached may stay on screen.
            if (openDialogs != null && openDialogs.size() > 0)
                openDialogs.clear();
        }
    }
    /**
     * Stays 0 until onCreate sets it. A focus change before that would skip the visibility reset
     * in onWindowFocusChanged.
     */
    public int sdkversion=0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only on API level 26 exactly, an extra style is laid over the theme. This happens before
        // super.onCreate, so it is in place when the activity sets up its window.
        if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            getTheme().applyStyle(R.style.Theme_TransparentOreo, true);
        }
        super.onCreate(savedInstanceState);
        sdkversion = Build.VERSION.SDK_INT;
        if (sdkversion >= Build.VERSION_CODES.KITKAT) {
            // Applies the value 5894 to the decor view at startup. The listener below restores it
            // when it changes.
            getWindow().getDecorView().setSystemUiVisibility(5894);
            final View decorView = getWindow().getDecorView();
            decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                public void onSystemUiVisibilityChange(int visibility) {
                    // Whenever a reported visibility has bit 8 clear, the same 5894 value is
                    // applied again. This undoes changes made to that bit after startup.
                    if ((visibility & 8) == 0) {
                        decorView.setSystemUiVisibility(5894);
                    }
                }
            });
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // System.gc only requests a collection, and the runtime may ignore it. It runs after
        // super.onDestroy has finished.
        System.gc();
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplies the same 5894 value each time the window regains focus, for example when a
        // dialog shown over it closes. This matters because the visibility listener only reacts
        // when bit 8 is clear.
        if (sdkversion >= Build.VERSION_CODES.KITKAT && hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(5894);
        }
    }
}
