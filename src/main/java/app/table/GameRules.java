/*
 * Collects the table rules; the constructor replaces the field defaults with values saved in
 * preferences, where the bonus rank and both flags fall back to those same defaults. The challenge
 * mode is stored as an int and converted through ChallengeMode.
 */
package app.table;

import utility.MyPreferanceManager;

public class GameRules
{
	public enum ChallengeMode
	{
		HaveSecretMelds, DefaultChallengeMode, AnyoneChallenge;
		/**
		 * Maps HaveSecretMelds to 1 and AnyoneChallenge to 3; every other mode gives 2.
		 */
		public static int ToInt(ChallengeMode val) {
			 switch(val)
			  {
			  	case HaveSecretMelds:
			  		return 1;
			  	case AnyoneChallenge:
			  		return 3;
			  }
			  return 2;//default
		}
		/**
		 * Reverse of ToInt; any int other than 1 or 3 gives DefaultChallengeMode.
		 */
		public static ChallengeMode ToObj(int val) {
			 switch(val)
			  {
			  	case 1:
			  		return HaveSecretMelds;
			  	case 3:
			  		return AnyoneChallenge;
			  }
			  return DefaultChallengeMode;
		}
	}
	
	public int bonusCardRank = 1;
	public int minDroppedMelds = 1;
	public boolean includeDroppedMelds = false;
	public boolean sapowIsOptional = false;
	public ChallengeMode challengeMode = ChallengeMode.AnyoneChallenge;

	public GameRules()
	{
		
		//check prefs
		bonusCardRank = MyPreferanceManager.prefs.getInt("GameRuleBonusCardRank", 1);
		minDroppedMelds = MyPreferanceManager.getMinDroppedMelds();
		includeDroppedMelds = MyPreferanceManager.prefs.getBoolean("IncludeDroppedMelds", false);
		sapowIsOptional = MyPreferanceManager.prefs.getBoolean("SapowIsOptional", false);
		challengeMode = ChallengeMode.ToObj(MyPreferanceManager.getChallengeMode());
	}
	
}
