/*
 * Groups one round's per-player results and stats with the winner event and turn index, sized for
 * three seats by default.
 */
package stats;

import com.ellatix.tongitsofflinelite.PlayingActivity;

import java.util.Arrays;

public class RoundScores {
    public PlayingActivity.WinnerEvent winnerEvent;
    public  PlayerRound[] scores = new PlayerRound[3];
    public GameStats[] stats = new GameStats[3];
    public int turnIndex;

    public RoundScores(PlayerRound[] playerRounds) {
        // A null argument keeps the default three-slot array, whose entries start null.
        if(playerRounds!=null) {
            scores = playerRounds;
        }
    }

    public  PlayerRound[] getScores() {
        if(scores!=null){
            return scores;
        }else{
            // Reached only if scores is set to null after construction; returns a single empty
            // PlayerRound.
            return new PlayerRound[]{new PlayerRound()};
        }
    }
    @Override
    public String toString() {

        return "    UserScores  ------>"
                + Arrays.toString(scores) +
                "   UserPoints----->" + Arrays.toString(stats);
    }
}
