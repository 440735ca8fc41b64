/*
 * Loads the game's sound effects into one SoundPool and plays them by id. getInstance builds the
 * shared player on first use and, on every call, updates the static muted flag from the ringer
 * mode. play stays silent while muted or when the saved "so" preference is false, which defaults
 * to true. Ids are static fields set by the constructor and read by callers.
 */
package app.table;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;

import com.codercell.tongitsofflinelite.R;

import utility.MyPreferanceManager;

public class SoundPlayer
{
	public static SoundPlayer instance;
	public static int throwSoundId;
	public static int distributeSoundId;
	public static int winnerHandSoundId;
	public static int buttonClickSoundId;
	public static int gameWinnerSoundId;
	public static int fightSoundId;
	public static int challengedSoundId;
	public static int burnedSoundId;
	public static int foldedSoundId;
	public static boolean muted;
	public final SoundPool soundPool;

	/**
	 * Game sonification attributes with up to 10 simultaneous streams. SoundPool loads
	 * asynchronously, so playing an id before its load finishes gives no sound.
	 */
	public SoundPlayer(Context context)
	{
		AudioAttributes audioAttributes = new AudioAttributes.Builder()
				.setUsage(AudioAttributes.USAGE_GAME)
				.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
				.build();

		 soundPool = new SoundPool.Builder()
				.setAudioAttributes(audioAttributes)
				.setMaxStreams(10)
				.build();

		distributeSoundId = soundPool.load(context, R.raw.carddistibute, 1);

		throwSoundId = soundPool.load(context, R.raw.cardthrow, 1);
		winnerHandSoundId = soundPool.load(context, R.raw.sound_winnerhand, 1);
		buttonClickSoundId = soundPool.load(context, R.raw.sound_buttonclick, 1);
		gameWinnerSoundId = soundPool.load(context, R.raw.sound_gamewinner, 1);
		fightSoundId = soundPool.load(context, R.raw.sound_fight, 1);
		challengedSoundId= soundPool.load(context, R.raw.sound_challenged, 1);
		burnedSoundId= soundPool.load(context, R.raw.sound_burned, 1);
		foldedSoundId= soundPool.load(context, R.raw.sound_folded, 1);
		
	}
	
	/**
	 * Plays once at full volume on both channels, priority 1, normal rate; any exception is
	 * printed and ignored.
	 */
	public void play(int ID)
	{
		try
		{
			if(MyPreferanceManager.prefs.getBoolean("so", true) && !muted)
				soundPool.play(ID, 1, 1, 1, 0, 1);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * The first call's context loads the sounds; later contexts are used only to read the ringer
	 * mode.
	 */
	public static SoundPlayer getInstance(Context context)
	{
		AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

		// Silent mode mutes and normal mode unmutes. Vibrate leaves it as it was.
		switch (am.getRingerMode())
		{
			case AudioManager.RINGER_MODE_SILENT:
				muted = true;
				break;
			case AudioManager.RINGER_MODE_VIBRATE:
				break;
			case AudioManager.RINGER_MODE_NORMAL:
				muted = false;
				break;
		}

		if(instance == null)
			instance = new SoundPlayer(context);

		return instance;
	}
}
