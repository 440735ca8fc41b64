/*
 * Holds one player's running counts of normal and tongits wins, burned points, bonus cards,
 * challengers and secret melds, and prints them as labeled text.
 */
package stats;

public class GameStats {

    public long normalWins;
    public long tongitsWins;
    public long burnedPoints;
    public long bonusCards;
    public  long challengers;
    public  long secretMelds = 0;

    @Override
    public String toString() {
        // HitCoins is printed as a constant 0; no field backs it.
        return "    NormalWin-------" +
                ""+normalWins +
                "    Tongits-------" +   
              ""+tongitsWins +
                "    SecretMelds-------" +
                ""+secretMelds +
                "    BonusCards-------" +
                ""+bonusCards +
                "    BurnedPoints-------" +
             ""+burnedPoints +
                "    Challengers-------" +
                ""+challengers +
                "    HitCoins-------" +
                ""+ 0L ;
    }
}
