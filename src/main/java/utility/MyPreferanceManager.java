/*
 * Serves as the application class: it installs multidex, then in onCreate opens the default shared
 * preferences into the static prefs and editor fields. Most other static methods read or write one
 * key through those fields. Getters return a stored value or a fixed default when the key is
 * absent. Setters put a value and commit it synchronously. Because prefs and editor are assigned
 * only in onCreate, every accessor except isNetworkConnected depends on the application having
 * been created first. Score-like counters are kept per difficulty under keys ending in Easy,
 * Medium or Hard.
 */
package utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import app.table.GameRules;

public class MyPreferanceManager extends MultiDexApplication {
    /**
     * Both fields are shared by every accessor; a single editor is reused for all writes, and each
     * setter commits right after its put.
     */
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor editor;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext so the secondary dex files are available before onCreate and
        // any other class loading depends on them.
        MultiDex.install(this);
    }



    /**
     * Assigned at the end of onCreate, after prefs and editor are ready.
     */
    public static MyPreferanceManager instance;

    /**
     * Returns true as soon as any network reported by getAllNetworkInfo is in the CONNECTED state.
     * It returns false when the service is null, the array is null, no network is connected, or an
     * exception is thrown, in which case the stack trace is printed.
     */
    public static boolean isNetworkConnected(Context context) {

        try {
            final ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            if (conMgr != null) {
                NetworkInfo[] i = conMgr.getAllNetworkInfo();
                if (i != null)
                    for (NetworkInfo anI : i)
                        if (anI.getState() == NetworkInfo.State.CONNECTED) {
                            return true;
                        }
            }

        } catch (Exception e) {
            e.printStackTrace();

        }

        return false;
    }

    /**
     * This can be used globally
     */
    public static float getGameSpeed() {
        // Falls back to 0.6 when no speed has been stored.
        return prefs.getFloat("set_GameSpeed", 0.6F);
    }

    public static void setGameSpeed(float value) {
        editor.putFloat("set_GameSpeed", value);
        // commit writes synchronously to disk; its boolean result is ignored here and in the other
        // setters.
        editor.commit();
    }

    public static boolean isVibration() {
        return prefs.getBoolean("vibration", true);
    }

    public static void setBackground(int value) {
        editor.putInt("Background", value);
        editor.commit();
    }

    public static void setMinDroppedMelds(int value) {
        editor.putInt("MinDroppedMelds", value);
        editor.commit();
    }

    public static int getMinDroppedMelds() {
        // Defaults to 1 when unset, unlike the counters, which default to 0.
        return prefs.getInt("MinDroppedMelds", 1);
    }

    public static void setChallengeMode(int challengeMode) {
        editor.putInt("ChallengeMode", challengeMode);
        editor.commit();
    }


    public static int getChallengeMode() {
        // The default is the GameRules default challenge mode converted to its int form, since the
        // mode is stored as an int.
        return prefs.getInt("ChallengeMode", GameRules.ChallengeMode.ToInt(GameRules.ChallengeMode.DefaultChallengeMode));
    }

    public static void setUfgEasy(int value) {
        editor.putInt("ufgEasy", value);
        editor.commit();
    }

    public static void setUfgHard(int value) {
        // Negative values are dropped and the stored count is left unchanged; the easy and medium
        // setters have no such check.
        if (value < 0) return;
        editor.putInt("ufgHard", value);
        editor.commit();
    }

    public static void setUfgMedium(int value) {
        editor.putInt("ufgMedium", value);
        editor.commit();
    }

    /**
     * Counter getters such as this return 0 for a difficulty that has never been recorded.
     */
    public static int getGwMedium() {
        return prefs.getInt("gwMedium", 0);
    }

    public static int getTongitsEasy() {
        return prefs.getInt("tongitsEasy", 0);
    }

    public static int getTongitsHard() {
        return prefs.getInt("tongitsHard", 0);
    }

    public static int getTongitsMedium() {
        return prefs.getInt("tongitsMedium", 0);
    }

    public static int getUfgEasy() {
        return prefs.getInt("ufgEasy", 0);
    }

    public static int getUfgHard() {
        return prefs.getInt("ufgHard", 0);
    }

    public static int getUfgMedium() {
        return prefs.getInt("ufgMedium", 0);
    }

    public static String getUserName() {
        // Returns "YOU" until a name has been stored.
        return prefs.getString("UserName", "YOU");
    }

    public static void setGameSaved(boolean value) {
        editor.putBoolean("GameSaved", value);
        editor.commit();
    }

    public static int getBurnedEasy() {
        return prefs.getInt("burnedEasy", 0);
    }

    public static int getBurnedHard() {
        return prefs.getInt("burnedHard", 0);
    }

    public static int getBurnedMedium() {
        return prefs.getInt("burnedMedium", 0);
    }

    public static int getChallengesEasy() {
        return prefs.getInt("challengesEasy", 0);
    }

    public static int getChallengesHard() {
        return prefs.getInt("challengesHard", 0);
    }

    public static int getChallengesMedium() {
        return prefs.getInt("challengesMedium", 0);
    }

    public static int getCwEasy() {
        return prefs.getInt("cwEasy", 0);
    }

    public static int getCwHard() {
        return prefs.getInt("cwHard", 0);
    }

    public static int getCwMedium() {
        return prefs.getInt("cwMedium", 0);
    }

    public static int getFightEasy() {
        return prefs.getInt("fightEasy", 0);
    }

    public static int getFightHard() {
        return prefs.getInt("fightHard", 0);
    }

    public static int getFightMedium() {
        return prefs.getInt("fightMedium", 0);
    }

    public static int getFwEasy() {
        return prefs.getInt("fwEasy", 0);
    }

    public static int getFwHard() {
        return prefs.getInt("fwHard", 0);
    }


    public static int getFwMedium() {
        return prefs.getInt("fwMedium", 0);
    }


    public static int getBackground() {
        return prefs.getInt("Background", 0);
    }

    public static int getBlindCard() {
        return prefs.getInt("BlindCard", 0);
    }

    public static int getCardType() {
        return prefs.getInt("CardType", 0);
    }

    public static int getDifficulty() {
        return prefs.getInt("difficulty", 0);
    }

    public static int getGpmEasy() {
        return prefs.getInt("gpmEasy", 0);
    }

    public static int getGpmHard() {
        return prefs.getInt("gpmHard", 0);
    }

    public static int getGpmMedium() {
        return prefs.getInt("gpmMedium", 0);
    }

    public static void setBlindCard(int value) {
        editor.putInt("BlindCard", value);
        editor.commit();
    }

    public static void setCardType(int value) {
        editor.putInt("CardType", value);
        editor.commit();
    }

    public static int getGwEasy() {
        return prefs.getInt("gwEasy", 0);
    }

    public static int getGwHard() {
        return prefs.getInt("gwHard", 0);
    }

    @Override
    public void onCreate() {
        super.onCreate();


        prefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        // The editor is created once and kept, so puts from different setters go through the same
        // editor object.
        editor = prefs.edit();

        // Logs the full contents of the preferences on every application start.
        Log.d("PPPPPPPPPPPPPPPPPPP", "onCreate: " + prefs.getAll().toString());
        // Set after prefs and editor are assigned, so code that finds instance non-null can also
        // use the static accessors.
        instance = this;
    }


}
