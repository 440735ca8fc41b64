/*
 * Records one player's outcome for a round: challenge code, cards, points, seat, name, starting
 * index, and the tongits and doubleHit flags. configure fills these in, and toString prints them.
 */
package stats;

import app.table.Card;

import java.util.ArrayList;

public class PlayerRound {
    public   int challengeCode;
    public  ArrayList<Card> cards= new ArrayList<>();
    /**
     * Stays -1 until configure assigns a seat.
     */
    public int seat = -1;
    public  boolean tongits;
    /**
     * configure never sets this, so it stays false unless written directly.
     */
    public  boolean  doubleHit = false;
    public  String userName;
    public  int startingIndex, points;

    public PlayerRound() {
    }

    public void   configure (int fightChallengeCode,ArrayList<Card> cards,int points,int StartingIndex,int Seat,boolean isTongits,String  username){
        // Keeps the caller's list itself, so later changes to that list show up here.
        this.cards = cards;
        this.challengeCode = fightChallengeCode;
        this.seat = Seat;
        this.tongits = isTongits;
        this.userName = username;
        this.points = points;
        this.startingIndex = StartingIndex;
    }
    @Override
    public String toString() {
        return "fightChallengeCode------>>" + challengeCode  + "  cards------>>" + cards.toString()  + "  Seat------>>" + seat  + "  tongits------>>" + tongits + "  DoubleHit------>>" + doubleHit  + "  userName------>>" + userName + "  StartingIndexOfNormalCards------>>" + startingIndex  + "  Points------>>" +points;
    }
}
