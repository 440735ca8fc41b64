/*
 * Checks the launcher path: a MAIN/LAUNCHER intent builds the splash activity, which shows its
 * logo. After 1600 ms of main-looper time, the splash must have started the home screen and be
 * finishing. The application object must be a MyPreferanceManager, and the home screen built from
 * the recorded intent must contain its start-game button.
 */
package com.ellatix.tongitsofflinelite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.codercell.tongitsofflinelite.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import utility.MyPreferanceManager;

/** The launcher start: the splash, then the home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensSplashThenHome() {
        // The preferences helper is used statically elsewhere, so the test first checks that the
        // application object is that class.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyPreferanceManager);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.codercell.tongitsofflinelite", SplashScreenActivity.class.getName());
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup();
        assertNotNull(splash.get().findViewById(R.id.tvLogo));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));

        // getNextStartedActivity only pops the recorded intent and starts nothing, so the home
        // activity is built from that intent by hand.
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(HomeScreenActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class, next).setup().get();
        assertNotNull(home.findViewById(R.id.btnStartGame));
        System.out.println("Screen reached: " + home.getClass().getSimpleName());
    }
}
