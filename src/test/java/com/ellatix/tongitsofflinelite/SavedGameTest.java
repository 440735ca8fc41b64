/*
 * Runs the card game's activities under Robolectric and checks that a game saved mid-round comes
 * back with every card list, the number of table rows and the turn unchanged. It also checks that
 * a save file cut short sends the splash to the home screen and clears the saved flag. Further
 * tests cover these cases: backing out of the splash starts nothing, and the daily reminders are
 * scheduled for 21 and 16 o'clock. The notification obeys its stored switch, and the rate dialog
 * follows a preset launch count. Work queued while paused waits for resume, and leaving before the
 * deal leaves no table and no instance. Each test relies on the Table helper running the splash
 * first, and on idle advancing the main looper's clock.
 */
package com.ellatix.tongitsofflinelite;

import static com.ellatix.tongitsofflinelite.Table.idle;
import static com.ellatix.tongitsofflinelite.Table.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.codercell.tongitsofflinelite.R;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import app.table.Card;
import app.table.CardRowView;
import utility.GameNotification;
import utility.MyPreferanceManager;

/** The saved game, the daily notification, the rate prompt and pause and resume. */
@RunWith(RobolectricTestRunner.class)
public class SavedGameTest {

    /**
     * The restored activity builds its own Card objects, so games are compared through each card's
     * code string rather than through the objects.
     */
    private static ArrayList<String> codes(ArrayList<Card> cards) {
        ArrayList<String> out = new ArrayList<>();
        for (Card card : cards) out.add(card.toCode());
        return out;
    }

    @Test
    public void aGameLeftMidRoundComesBackAsItWas() {
        PlayingActivity game = Table.newGame();
        // four of a kind: no one lays off on it, so it stays white
        Table.give(game, game.handCards, "k-9", "l-9", "f-9", "c-9");
        // Selecting the four nines and clicking the table lays them down as one row; the 1500 ms
        // wait lets that move finish before the next tap.
        for (int i = 0; i < 4; i++) tap(game, game.handCards.get(i));
        game.findViewById(R.id.ivTable).performClick();
        idle(1500);
        // Picks the first card that is not a nine, so the discard cannot come from the laid-down
        // set; the break keeps it to one card.
        for (Card held : game.handCards)
            if (held.getRank() != 9) {
                tap(game, held);
                break;
            }
        // After the discard the other seats play; the loop below idles at most 60 times 500 ms, 30
        // seconds of looper time, and stops once the turn is back at the bottom seat.
        game.findViewById(R.id.ivBaseCardThrow).performClick();
        for (int i = 0; i < 60 && !game.bottomTurn; i++) idle(500);
        assertTrue(game.bottomTurn);
        // Drawing before leaving means the saved state is one where the player has already drawn,
        // which the fight-button check at the end depends on.
        game.deckCards.get(0).performClick();
        idle(1000);
        ArrayList<String> hand = codes(game.handCards), left = codes(game.leftCards), right = codes(game.rightCards);
        ArrayList<String> deck = codes(game.deckCards), discards = codes(game.discardedCards);
        int rows = game.tableStrategy.allGroups().size();

        // With a game saved, the splash must start PlayingActivity with the serialized state in
        // the "rs" extra instead of the home screen, and finish itself.
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        idle(1600);
        Intent restore = Table.nextStarted();
        assertEquals(PlayingActivity.class.getName(), restore.getComponent().getClassName());
        assertNotNull(restore.getStringExtra("rs"));
        assertTrue(splash.get().isFinishing());

        // Building the activity from that intent rebuilds the game; 2000 ms lets its layout settle
        // before each list, the row count and each row's card placement are compared with the
        // snapshot.
        PlayingActivity back = Robolectric.buildActivity(PlayingActivity.class, restore).setup().get();
        idle(2000);
        assertEquals(hand, codes(back.handCards));
        assertEquals(left, codes(back.leftCards));
        assertEquals(right, codes(back.rightCards));
        assertEquals(deck, codes(back.deckCards));
        assertEquals(discards, codes(back.discardedCards));
        assertEquals(rows, back.tableStrategy.allGroups().size());
        for (CardRowView row : back.tableStrategy.allGroups()) Table.assertInPlace(row);
        // The turn is restored as well: currentTurn 0 and bottomTurn true, as when the game was
        // left.
        assertEquals(0, back.currentTurn);
        assertTrue(back.bottomTurn);
        // drawn before leaving: no fight can be called
        assertEquals(View.GONE, back.findViewById(R.id.btnFight).getVisibility());
    }

    @Test
    public void aDamagedSaveOpensTheHomeScreen() throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        // The flag claims a save, but the file holds only the opening of a JSON object, so reading
        // it must fail; the getBoolean default of true below makes a missing key fail the check,
        // so GameSaved must really be written as false.
        MyPreferanceManager.setGameSaved(true);
        try (FileWriter out = new FileWriter(new File(app.getFilesDir(), "DataFile.json"))) {
            out.write("{\"UserDetails\": [");
        }
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        idle(1600);
        assertEquals(HomeScreenActivity.class.getName(), Table.nextStarted().getComponent().getClassName());
        assertFalse(MyPreferanceManager.prefs.getBoolean("GameSaved", true));
    }

    @Test
    public void backOnTheSplashCancelsWhatItPosted() {
        // Back is pressed before the 1600 ms wait passes, so any start the splash had posted must
        // be cancelled and no intent recorded.
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        splash.get().onBackPressed();
        idle(1600);
        assertNull(Table.nextStarted());
    }

    @Test
    public void theNotificationIsPostedUnlessItIsSwitchedOff() {
        Context app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        android.app.AlarmManager alarms = (android.app.AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // a 9 PM and a 4 PM reminder, each kept
        Set<Integer> hours = new HashSet<>();
        // Collects the hour of day of every scheduled alarm in the default time zone; the set must
        // be exactly 21 and 16, so two alarms at one hour count once, while a missing or extra
        // hour fails.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.getTriggerAtMs());
            hours.add(at.get(Calendar.HOUR_OF_DAY));
        }
        assertEquals(new HashSet<>(Arrays.asList(21, 16)), hours);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Calling the receiver directly, as the alarm would, must post notification id 1 titled
        // with the app name and showing the first entry of the notification string array.
        new GameNotification().onReceive(app, new Intent(app, GameNotification.class));
        Notification posted = shadowOf(manager).getNotification(1);
        assertNotNull(posted);
        assertEquals(app.getString(R.string.app_name), shadowOf(posted).getContentTitle().toString());
        assertEquals(app.getResources().getStringArray(R.array.notification)[0], shadowOf(posted).getContentText().toString());

        // cancelAll clears the earlier notification, so the null check sees only the call made
        // with the "no" flag stored as false.
        manager.cancelAll();
        MyPreferanceManager.editor.putBoolean("no", false).commit();
        new GameNotification().onReceive(app, new Intent(app, GameNotification.class));
        assertNull(shadowOf(manager).getNotification(1));
    }

    @Test
    public void theRatePromptComesOnTheFifthLaunchAndRatingIsStored() {
        Table.splash();
        // With the counter preset to 4, the next launch shows no dialog and the one after shows
        // it; its positive button must store IsRate and start an ACTION_VIEW intent.
        MyPreferanceManager.editor.putInt("ratecount", 4).commit();
        Robolectric.buildActivity(PlayingActivity.class).setup();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        Robolectric.buildActivity(PlayingActivity.class).setup();
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        assertTrue(MyPreferanceManager.prefs.getBoolean("IsRate", false));
        assertEquals(Intent.ACTION_VIEW, Table.nextStarted().getAction());
    }

    @Test
    public void pauseHoldsTheQueuedWorkAndResumeReplaysIt() {
        PlayingActivity game = Table.newGame();
        final int[] ran = {0};
        game.onPause();
        // Posted while paused with a 10 ms delay, the task has still not run after 100 ms of
        // looper time; after onResume it runs exactly once.
        game.gameHandler.postDelayedOrDefer(() -> ran[0]++, 10);
        idle(100);
        assertEquals(0, ran[0]);
        game.onResume();
        idle(100);
        assertEquals(1, ran[0]);
        // Resuming must also leave exactly one view in the banner container.
        assertEquals(1, ((android.view.ViewGroup) game.findViewById(R.id.bannerContainer)).getChildCount());
    }

    @Test
    public void aGameLeftBeforeItsDealDealsNothingAfterwards() {
        Table.splash();
        ActivityController<PlayingActivity> left = Robolectric.buildActivity(PlayingActivity.class).setup();
        // The activity is torn down before the 4000 ms the deal takes; idling past that must not
        // create a table strategy, and the static instance must be null.
        left.pause().stop().destroy();
        idle(4000);
        assertNull(left.get().tableStrategy);
        assertNull(PlayingActivity.instance);
    }
}
