/*
 * Runs once at app start to prepare shared state for later screens: it stores screen size, fonts,
 * card size and the card code list in the DisplayConfig singleton and builds card bitmaps. It also
 * schedules two daily notification alarms, drops the saved game when the app version rises, and
 * creates the ads manager and turns on Firebase collection. Last, it either restores a saved game
 * from DataFile.json or opens the home screen, in both cases 1500 ms later through the
 * QueuedHandler in delayedTask. Pressing back cancels that handler, after which navigateToHome
 * opens the home screen at once.
 */
package com.ellatix.tongitsofflinelite;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;

import com.codercell.tongitsofflinelite.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import ads.AdsManager;

import app.dialogs2.GameDialogActivity;
import app.dialogs2.RestoreGameRunnable;
import app.handler.QueuedHandler;
import app.table.Callback;
import app.table.DisplayConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

import utility.GameNotification;
import utility.MyPreferanceManager;

public class SplashScreenActivity extends GameDialogActivity {
    public static final String tag = SplashScreenActivity.class.getSimpleName();

    /**
     * Created in onCreate and set to null by onBackPressed; every use checks for null first.
     */
    public QueuedHandler delayedTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        DisplayMetrics displayMetrics = new DisplayMetrics();

        // These metrics come from getMetrics, which can be smaller than the real size when system
        // bars take space; the width is adjusted further below.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // The size is stored before the first scaleHeight call below.
        DisplayConfig.getInstance().screenHeight = displayMetrics.heightPixels;
        DisplayConfig.getInstance().screenWidth = displayMetrics.widthPixels;

        FrameLayout.LayoutParams tvSplashLogoParam = (FrameLayout.LayoutParams) this.findViewById(R.id.tvLogo).getLayoutParams();

        tvSplashLogoParam.height = DisplayConfig.scaleHeight(150);

        Intent intent = new Intent(SplashScreenActivity.this, GameNotification.class);
        // Request code 0 keeps this alarm apart from the request-code-1 alarm set later; each
        // launch sets the same PendingIntent again, and AlarmManager replaces an alarm already set
        // for it instead of adding another.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(SplashScreenActivity.this, 0, intent, 0);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance(), calendarNow = Calendar.getInstance();

        // HOUR 9 together with AM_PM PM gives 21:00:00 on today's date.
        calendar.set(Calendar.HOUR, 9);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.AM_PM, Calendar.PM);

        long alarmStartTime = calendar.getTimeInMillis();

        if (alarmStartTime < calendarNow.getTimeInMillis()) // if the time has passed, add one day to the time
        {
            // At 22:30, for example, 21:00 today is past, so the first alarm falls at 21:00 the
            // next day.
            calendar.add(Calendar.DAY_OF_MONTH, 1);

            alarmStartTime = calendar.getTimeInMillis();
        }

        // After that the alarm repeats every INTERVAL_DAY, with RTC so the device is not woken for
        // it.
        if (alarmManager != null)
            alarmManager.setRepeating(AlarmManager.RTC, alarmStartTime, AlarmManager.INTERVAL_DAY, pendingIntent);


        Intent intent2 = new Intent(SplashScreenActivity.this, GameNotification.class);
        // its own request code, so this alarm does not replace the 9 PM one
        PendingIntent pendingIntent2 = PendingIntent.getBroadcast(SplashScreenActivity.this, 1, intent2, 0);
        AlarmManager alarmManager2 = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Calendar calendar1 = Calendar.getInstance(), calendarNow1 = Calendar.getInstance();


        // HOUR 4 with PM gives 16:00:00, shifted to the next day in the same way when already
        // past.
        calendar1.set(Calendar.HOUR, 4);
        calendar1.set(Calendar.MINUTE, 0);
        calendar1.set(Calendar.SECOND, 0);
        calendar1.set(Calendar.AM_PM, Calendar.PM);

        long alarmStartTime1 = calendar1.getTimeInMillis();

        if (alarmStartTime1 < calendarNow1.getTimeInMillis()) // if the time has passed, add one day to the time
        {
            calendar1.add(Calendar.DAY_OF_MONTH, 1);

            alarmStartTime1 = calendar1.getTimeInMillis();
        }

        if (alarmManager2 != null)
            alarmManager2.setRepeating(AlarmManager.RTC, alarmStartTime1, AlarmManager.INTERVAL_DAY, pendingIntent2);


        // Shared text font that other screens, such as the score board, apply to their TextViews.
        DisplayConfig.getInstance().typeface = Typeface.createFromAsset(getAssets(), "font/font_test.otf");

        // The handler is created before any saved-game or navigation step, since both post their
        // work through it.
        delayedTask = new QueuedHandler(SplashScreenActivity.this, SplashScreenActivity.tag);

        // a newer app version discards the saved game



        try {

            PackageInfo pInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
            // The stored version defaults to 3, so on a fresh install any version code above 3
            // also clears the saved game.
            int currentVersion = pInfo.versionCode;

            if (currentVersion > MyPreferanceManager.prefs.getInt("currentversion", 3)) {
                // The new version is committed before the game data is dropped.
                MyPreferanceManager.editor.putInt("currentversion", currentVersion);
                MyPreferanceManager.editor.commit();
                MyPreferanceManager.setGameSaved(false);
                File dataFile = new File(getFilesDir(), "DataFile.json");
                if (dataFile.exists()) {
                    dataFile.delete();
                }


            }


        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the saved game is dropped anyway.
            e.printStackTrace();
            MyPreferanceManager.setGameSaved(false);
            File dataFile = new File(getFilesDir(), "DataFile.json");
            if (dataFile.exists()) {
                dataFile.delete();
            }

        }


        Display display = getWindowManager().getDefaultDisplay();


        DisplayMetrics realMetrics = new DisplayMetrics();

        display.getRealMetrics(realMetrics);
        int realHeight = realMetrics.heightPixels;
        int realWidth = realMetrics.widthPixels;

        DisplayMetrics metrics = new DisplayMetrics();

        display.getMetrics(metrics);
        int displayHeight = metrics.heightPixels;

        int displayWidth = metrics.widthPixels;

        // A gap in either dimension between real and usable size is taken to mean a navigation bar
        // is present.
        boolean hasNavBar = ((realWidth - displayWidth > 0 ||
                realHeight - displayHeight > 0));

        if (hasNavBar) {
            Resources resources = getResources();
            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            // Only the width is widened, by the system navigation_bar_height dimension; a resource
            // id of 0 means it is not defined and adds nothing.
            DisplayConfig.getInstance().screenWidth += resourceId != 0 ? resources.getDimensionPixelSize(resourceId) : 0;
        }


        // A single AdsManager is kept and reused when the splash opens again in the same process.
        if (AdsManager.instance == null) {
            AdsManager.instance = new AdsManager(SplashScreenActivity.this);
        }


        FirebaseAnalytics.getInstance(SplashScreenActivity.this).setAnalyticsCollectionEnabled(true);
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);


        // Computed after the navigation bar adjustment, so it uses the widened width; 2160 by 1080
        // gives 2.0.
        DisplayConfig.getInstance().aspectRatio = ((float) DisplayConfig.getInstance().screenWidth / (float) DisplayConfig.getInstance().screenHeight);


        DisplayConfig.getInstance().cardHeight = DisplayConfig.scaleHeight(81);
        // Width is 54/81 of the height, so a card height of 162 gives a width of 108.0.
        DisplayConfig.getInstance().cardWidth = 54 * DisplayConfig.getInstance().cardHeight / 81f;

        DisplayConfig.getInstance().cardTypeface = Typeface.createFromAsset(getAssets(), "font/card_char.TTF");

        // Builds 52 names before buildCardBitmaps runs: one prefix block per i, each holding 1 to
        // 13. Block i, number j sits at index (i-1)*13 + (j-1), so "f-1" is at 26. The list is
        // emptied first, as the splash may open again in the same process.
        DisplayConfig.getInstance().cardCodes.clear();
        for (int i = 1; i <= 4; i++) {
            switch (i) {
                case 1:
                    for (int j = 1; j <= 13; j++)
                        DisplayConfig.getInstance().cardCodes.add("k-" + j);
                    break;
                case 2:
                    for (int j = 1; j <= 13; j++)
                        DisplayConfig.getInstance().cardCodes.add("l-" + j);
                    break;
                case 3:
                    for (int j = 1; j <= 13; j++)
                        DisplayConfig.getInstance().cardCodes.add("f-" + j);
                    break;
                case 4:
                    for (int j = 1; j <= 13; j++)
                        DisplayConfig.getInstance().cardCodes.add("c-" + j);
                default:
                    break;
            }
        }

        // Called only after all 52 codes are in the list.
        buildCardBitmaps();

        // A saved game is restored only when the GameSaved flag is set; otherwise the flag is
        // cleared again and home opens.
        if (MyPreferanceManager.prefs.getBoolean("GameSaved", false)) {
            File myFile = new File(getFilesDir(), "DataFile.json");
            StringBuilder text = new StringBuilder();

            try {
                BufferedReader br = new BufferedReader(new FileReader(myFile));
                String line;

                // The whole file is read line by line, with a newline appended after each line.
                while ((line = br.readLine()) != null) {
                    text.append(line);
                    text.append('\n');
                }
                br.close();
            } catch (IOException e) {
                // an unreadable file leaves the text empty and is handled below
            }
            JSONObject json = null;
            try {
                // Empty or broken text makes JSONObject throw, which leaves json null.
                json = new JSONObject(text.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Without usable JSON the flag is cleared so the next launch does not try again.
            if (json == null) {
                MyPreferanceManager.setGameSaved(false);
                navigateToHome();

            } else {
                if (delayedTask != null) {

                    // The restore runs after the same 1500 ms splash delay that navigateToHome
                    // uses.
                    delayedTask.postDelayedOrDefer(new RestoreGameRunnable(SplashScreenActivity.this, json), 1500);
                } else {
                    MyPreferanceManager.setGameSaved(false);
                    navigateToHome();
                }
            }
        } else {
            MyPreferanceManager.setGameSaved(false);
            navigateToHome();
        }


    }

    /**
     * Wraps the switch to the home screen in a Callback, run after 1500 ms through the handler or
     * at once when the handler has been dropped.
     */
    public final void navigateToHome() {
        final Callback callback = new Callback() {
            @Override
            public void onComplete() {
                Intent intent = new Intent(SplashScreenActivity.this, HomeScreenActivity.class);
                // CLEAR_TOP with NEW_TASK lets the home screen open as the top of its task.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                SplashScreenActivity.this.startActivity(intent);

                SplashScreenActivity.this.overridePendingTransition(R.anim.left_to_center, R.anim.center_to_right);

                // The splash finishes so that back from the home screen does not return to it.
                SplashScreenActivity.this.finish();
            }
        };

        if (delayedTask != null) {

            delayedTask.postDelayedOrDefer(new Runnable() {
                @Override
                public void run() {
                    callback.onComplete();
                }
            }, 1500);
        } else {
            callback.onComplete();
        }
    }

    @Override
    public void onBackPressed() {
        if (delayedTask != null) {
            // The cancelled flag is set before close, so a task already posted can see it; the
            // null then sends any later navigateToHome down its immediate path.
            delayedTask.cancelled = true;
            delayedTask.close();
            delayedTask = null;
        }
        super.onBackPressed();
    }
}
