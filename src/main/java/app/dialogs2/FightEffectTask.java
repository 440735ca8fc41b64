/*
 * Shows a short animated banner for a fight-related event and then passes the turn to the next
 * seat. effectType selects the sound and drawable: 1001 fight, 1002 challenged, 1003 folded, 1004
 * burned. seatPosition selects where the banner starts. The image is added to frmName and grows
 * from 20% to full size over one second while moving to the screen centre. It is removed 500 ms
 * after the animation ends, and 1000 ms after that sendActiveSeat is called for the following
 * seat. Both delayed steps run on gameHandler and are skipped if it is null at that moment.
 */
package app.dialogs2;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.codercell.tongitsofflinelite.R;
import com.ellatix.tongitsofflinelite.PlayingActivity;

import app.handler.QueuedHandler;
import app.table.DisplayConfig;
import app.table.SoundPlayer;

public class FightEffectTask implements Runnable {
    public final PlayingActivity activity;
    public final int effectType;
    public final int seatPosition;

    public FightEffectTask(PlayingActivity activity, int effectType, int seatPosition) {
        this.activity = activity;
        this.effectType = effectType;
        this.seatPosition = seatPosition;
    }

    @SuppressLint({"UseCompatLoadingForDrawables"})
    @Override
    public void run() {
        // Created in code, so it has no size until an effect branch sets its layout params.
        final ImageView effectView = new ImageView(activity);
        BitmapFactory.Options opt = new BitmapFactory.Options();
        int sound = 0;
        int width = 0;
        int height = 0;
        int[] startPosition = new int[]{0, 0};
        int[] endPosition = new int[]{0, 0};
        opt.inSampleSize = 1;

        // The four branches differ only in sound and drawable; all use a scaled 150 by 60 size,
        // which the positions below halve to centre the banner.
        if (1001 == effectType) {
            sound = SoundPlayer.fightSoundId;
            width = DisplayConfig.scaleWidth(150);
            height = DisplayConfig.scaleHeight(60);
            effectView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
            effectView.setImageDrawable(activity.getResources().getDrawable(R.drawable.anim_fight));
        }

        if (1002 == effectType) {
            sound = SoundPlayer.challengedSoundId;
            width = DisplayConfig.scaleWidth(150);
            height = DisplayConfig.scaleHeight(60);
            effectView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
            effectView.setImageDrawable(activity.getResources().getDrawable(R.drawable.anim_challenged));
        }

        if (1003 == effectType) {
            sound = SoundPlayer.foldedSoundId;
            width = DisplayConfig.scaleWidth(150);
            height = DisplayConfig.scaleHeight(60);
            effectView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
            effectView.setImageDrawable(activity.getResources().getDrawable(R.drawable.anim_folded));
        }

        if (1004 == effectType) {
            sound = SoundPlayer.burnedSoundId;
            width = DisplayConfig.scaleWidth(150);
            height = DisplayConfig.scaleHeight(60);
            effectView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
            effectView.setImageDrawable(activity.getResources().getDrawable(R.drawable.anim_burned));
        }

        FrameLayout resultLayout = activity.findViewById(R.id.frmName);
        // Added before the animation starts, so the view is on screen for the whole flight.
        resultLayout.addView(effectView);
        SoundPlayer.getInstance(activity.getApplicationContext()).play(sound);
        // The effect flies from the seat to the centre of the screen
        endPosition[0] = DisplayConfig.getInstance().screenWidth / 2;
        endPosition[1] = DisplayConfig.getInstance().screenHeight / 2;

        ObjectAnimator x = null;
        ObjectAnimator y = null;
        ObjectAnimator scaleX = null;
        ObjectAnimator scaleY = null;
        AnimatorSet animSet = new AnimatorSet();

        // Seat 0 starts at bottom centre, a further 30 scaled units lower; on a 1920-wide screen
        // with a scaled width of 150, X stays at 960 - 75 = 885, so the banner rises straight up.
        if (seatPosition == 0) {
            startPosition[0] = DisplayConfig.getInstance().screenWidth / 2;
            startPosition[1] = DisplayConfig.getInstance().screenHeight;
            x = ObjectAnimator.ofFloat(effectView, View.X, startPosition[0] - (width / 2), endPosition[0] - (width / 2));
            y = ObjectAnimator.ofFloat(effectView, View.Y, (startPosition[1] - (height / 2)) + DisplayConfig.scaleHeight(30), endPosition[1] - (height / 2));
            scaleX = ObjectAnimator.ofFloat(effectView, View.SCALE_X, new float[]{0.2f, 1.0f});
            scaleY = ObjectAnimator.ofFloat(effectView, View.SCALE_Y, new float[]{0.2f, 1.0f});
        } else if (seatPosition == 2) {
            // Seat 2 starts at the top-left corner, with half of the banner off screen on both
            // axes.
            startPosition[0] = 0;
            startPosition[1] = 0;
            x = ObjectAnimator.ofFloat(effectView, View.X, startPosition[0] - (width / 2), endPosition[0] - (width / 2));
            y = ObjectAnimator.ofFloat(effectView, View.Y, startPosition[1] - (height / 2), endPosition[1] - (height / 2));
            scaleX = ObjectAnimator.ofFloat(effectView, View.SCALE_X, new float[]{0.2f, 1.0f});
            scaleY = ObjectAnimator.ofFloat(effectView, View.SCALE_Y, new float[]{0.2f, 1.0f});
        } else if (seatPosition == 1) {
            // Seat 1 starts at the top-right corner, pushed 50 scaled units further right and 30
            // down.
            startPosition[0] = DisplayConfig.getInstance().screenWidth;
            startPosition[1] = 0;
            x = ObjectAnimator.ofFloat(effectView, View.X, (startPosition[0] - (width / 2)) + DisplayConfig.scaleWidth(50), endPosition[0] - (width / 2));
            y = ObjectAnimator.ofFloat(effectView, View.Y, (startPosition[1] - (height / 2)) + DisplayConfig.scaleHeight(30), endPosition[1] - (height / 2));
            scaleX = ObjectAnimator.ofFloat(effectView, View.SCALE_X, new float[]{0.2f, 1.0f});
            scaleY = ObjectAnimator.ofFloat(effectView, View.SCALE_Y, new float[]{0.2f, 1.0f});
        }

        animSet.playTogether(x, y, scaleX, scaleY);
        // The one-second duration set on the set applies to all four animators together.
        animSet.setDuration(1000);
        animSet.addListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(Animator animation) {}
            @Override public void onAnimationCancel(Animator animation) {}
            @Override public void onAnimationRepeat(Animator animation) {}

            @Override
            public void onAnimationEnd(Animator animation) {
                QueuedHandler h = activity.gameHandler;
                if (h != null) {
                    // The banner stays in place for 500 ms after it stops before it is removed.
                    h.postDelayedOrDefer(new Runnable() {
                        @Override
                        public void run() {
                            FrameLayout resultLayout = activity.findViewById(R.id.frmName);
                            resultLayout.removeView(effectView);
                            QueuedHandler h = activity.gameHandler;
                            if (h != null) {
                                h.postDelayedOrDefer(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Seats go round 0, 1, 2, then back to 0
                                        int nextSeat = 0;
                                        // For example, seat 0 hands over to 1 and seat 1 to 2.
                                        if (seatPosition != 2) {
                                            nextSeat = seatPosition + 1;
                                        }
                                        PlayingActivity.sendActiveSeat(activity, nextSeat);
                                    }
                                }, 1000);
                            }
                        }
                    }, 500);
                }
            }
        });

        animSet.start();
    }
}
