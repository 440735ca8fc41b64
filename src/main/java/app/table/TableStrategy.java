/*
 * Decides, for seats 0, 1 and 2 (the handCards, leftCards and rightCards lists of
 * PlayingActivity), whether a computer seat gives up, challenges or plays on, and whether a seat
 * may lay its cards down. Each seat's laid-out melds live in one of three static lists of
 * CardRowView rows. The constructor resets these lists, and allGroups merges them in seat order
 * for layout and hint drawing. chooseAction and canLayDown both take a per-card point limit from
 * the difficulty setting. They then judge the seat's cards through Card.extractMelds and the point
 * text returned by Card.describeMinPoints. refreshHints calls updateAllGroups before redrawing the
 * hint arrows over the rows.
 */
package app.table;

import com.ellatix.tongitsofflinelite.PlayingActivity;

import java.util.ArrayList;
import java.util.Random;

import app.messaging.MeldItem;
import utility.MyPreferanceManager;

public class TableStrategy {
    /**
     * Static, so every instance and any code reading TableStrategy.firstMelds share the same three
     * lists; index 0, 1 and 2 in the methods below select firstMelds, secondMelds and thirdMelds.
     */
    public static ArrayList<CardRowView> firstMelds;
    public static ArrayList<CardRowView> secondMelds;
    public static ArrayList<CardRowView> thirdMelds;

    /**
     * Supplies every seat's card list, the deck, the discards and the user's selection that these
     * methods read.
     */
    public PlayingActivity activity;
    /**
     * Replaces all three static lists with empty ones, so building a second TableStrategy drops
     * the rows the earlier one held.
     */
    public TableStrategy (PlayingActivity act){
        firstMelds = new ArrayList<CardRowView>();
        secondMelds = new ArrayList<CardRowView>();
        thirdMelds = new ArrayList<CardRowView>();
        activity = act;
    }

    // returns 4 to give up, 2 to show cards, 3 otherwise
    public int chooseAction(int handIndex, int tableIndex){

        // Per-card average allowed for a seat's unmatched cards: 3.0 on easy, 5.0 or 6.5 with even
        // odds on medium, and 6.5 for any other setting.
        float expectedMaxPtsPerCard = 6.5f;
        if (MyPreferanceManager.getDifficulty() == Difficulty.EASY.getValue()) {
            expectedMaxPtsPerCard = 3.0f;
        }
        else if (MyPreferanceManager.getDifficulty() == Difficulty.MEDIUM.getValue()){
            if(new Random().nextBoolean()){
                expectedMaxPtsPerCard = 5.0f;
            }
        }


        ArrayList<CardRowView> groups;
        if(tableIndex == 0){
            groups = firstMelds;
        } else if(tableIndex == 1){
            groups = secondMelds;
        } else if(tableIndex == 2){
            groups = thirdMelds;
        } else groups = new ArrayList<>();

        ArrayList<Card> excluded = new ArrayList<>();
        if(tableIndex == 1){
            excluded.addAll(activity.leftCards);
        } else if(tableIndex == 2){
            excluded.addAll(activity.rightCards);
        } else if(tableIndex == 0){
            excluded.addAll(activity.handCards);
        }

        // The seat may go on only if it already has rows on the table, the rules let anyone
        // challenge, or the rules need secret melds and Card.countQuads finds at least one quad in
        // its cards. An index outside 0–2 has no rows and no cards, so only AnyoneChallenge lets
        // it through.
        boolean pickUp = !groups.isEmpty() || DisplayConfig.rules.challengeMode == GameRules.ChallengeMode.AnyoneChallenge ||
                ((DisplayConfig.rules.challengeMode == GameRules.ChallengeMode.HaveSecretMelds) && (Card.countQuads(excluded) > 0));
        if (!pickUp){
            return 4;
        }

        // tableCards refers to the seat's own list rather than a copy, so only the copy below is
        // handed to Card.extractMelds.
        ArrayList<Card> tableCards = new ArrayList<>();

        if(tableIndex == 1){
            tableCards = activity.leftCards;
        } else if(tableIndex == 2){
            tableCards = activity.rightCards;
        } else if(tableIndex == 0){
            tableCards = activity.handCards;
        }

        ArrayList<Card> excludingSpecial = new ArrayList<>();
        excludingSpecial.addAll(tableCards);

        // The returned melds are ignored. meldCount is the size of the copy once extractMelds has
        // had it, and totalPoints below sums the points of the cards still in that copy.
        Card.extractMelds(excludingSpecial);
        int meldCount = excludingSpecial.size();
        int handCount = 0;
        if (handIndex == 1) {
            handCount = activity.leftCards.size();
        } else if (handIndex == 2) {
            handCount = activity.rightCards.size();
        } else if (handIndex == 0) {
            handCount = activity.handCards.size();
        }
        // The part after the first '=' must parse as an int, or parseInt throws
        // NumberFormatException.
        String dealPoints = Card.describeMinPoints(tableCards);
        dealPoints = dealPoints.split("=")[1];
        int point = Integer.parseInt(dealPoints);
        // Negative when the tableIndex copy holds fewer cards than the handIndex seat; for
        // example, 3 against 5 gives -2, and the challenge check runs.
        int difference = meldCount - handCount;
        float totalPoints =0;
        for (int i=0; i< excludingSpecial.size(); i++){
            totalPoints += (float) excludingSpecial.get(i).getPoint();
        }

        // A hand with no unmatched card (meldCount 0) has nothing to average and passes.
        if ( difference< 0 && (meldCount == 0 || totalPoints/meldCount <=expectedMaxPtsPerCard) ){
            ArrayList<Card> playerCards = new ArrayList<>();
            // Every card laid on the table by any seat, plus the discards, is summed through
            // Card.describePoints so those points can be taken out of mainThree.
            ArrayList<CardRowView> cardGroups = allGroups();
            for ( int i=0; i<cardGroups.size(); i++){
                playerCards.addAll(cardGroups.get(i).getCards());
            }
            ArrayList<Card> allCards = new ArrayList<>();
            allCards.addAll(playerCards);
            allCards.addAll(activity.discardedCards);
            String cardPoints = Card.describePoints(allCards);
            cardPoints = cardPoints.split("=")[1];
            int pts = Integer.parseInt(cardPoints);
            // mainThree starts from 340 and subtracts the table and discard points, seven per card
            // left in deckCards, and the tableIndex seat's own minimum points; for example, 340 -
            // 120 - 70 - 30 = 120.
            int talon = 7*activity.deckCards.size();
            int mainThree = 340 - pts - talon - Integer.parseInt(Card.describeMinPoints(tableCards).split("=")[1]);
            // threshold is the caller's share of the points left in the other hands; the bot
            // challenges when its own points are no more than that. It stays 0 when handIndex
            // matches no branch below, such as when it equals tableIndex.
            int threshold = 0;
            if (tableIndex == 1) {
                int countOfLeftOpponents = activity.rightCards.size() + activity.handCards.size();
                int countTargetLeft = countOfLeftOpponents - activity.rightCards.size();
                float pLeft = 0;
                if (handIndex == 2 ) {
                    // pLeft is the handIndex seat's fraction of the cards held by the two seats
                    // other than tableIndex. With rightCards 6 and handCards 2, handIndex 2 gives
                    // 6/8, and mainThree 120 yields a threshold of 90. If both seats are empty,
                    // 0/0 is NaN and the int cast gives 0.
                    pLeft = (float) (countOfLeftOpponents - activity.handCards.size()) / countOfLeftOpponents;
                    threshold = (int) (pLeft * mainThree);
                } else if (handIndex == 0) {
                    pLeft = (float) countTargetLeft / countOfLeftOpponents;
                    threshold = (int) (pLeft * mainThree);
                }

                if (point <= threshold) {
                    return 2;
                }
            } else if (tableIndex == 2){
                int countOfLeftOpponents = activity.leftCards.size() + activity.handCards.size();
                int countTargetLeft = countOfLeftOpponents - activity.leftCards.size();
                float pLeft = 0;
                if (handIndex == 1 ) {
                    pLeft = (float) (countOfLeftOpponents - activity.handCards.size()) / countOfLeftOpponents;
                    threshold = (int) (pLeft * mainThree);
                } else if (handIndex == 0) {
                    pLeft = (float) countTargetLeft / countOfLeftOpponents;
                    threshold = (int) (pLeft * mainThree);
                }

                if (point <= threshold) {
                    return 2;
                }
            } else if(tableIndex == 0){
                // Same share rule, with leftCards and rightCards as the two other seats: handIndex
                // 1 takes the left share and handIndex 2 the right share.
                int countOfLeftOpponents = activity.leftCards.size() + activity.rightCards.size();
                int countTargetLeft = countOfLeftOpponents - activity.leftCards.size();
                float pLeft = 0;
                if (handIndex == 1 ) {
                    pLeft = (float) (countOfLeftOpponents - activity.rightCards.size()) / countOfLeftOpponents;
                    threshold = (int) (pLeft * mainThree);
                } else if (handIndex == 2) {
                    pLeft = (float) countTargetLeft / countOfLeftOpponents;
                    threshold = (int) (pLeft * mainThree);
                }

                if (point <= threshold) {
                    return 2;
                }
            }
        }


        // Reached when pickUp holds but the card-count or average test fails, or the point exceeds
        // the threshold.
        return 3;
    }


    /**
     * True only when the seat has at least minDroppedMelds rows and every row has cardsAreWhite
     * set. Seat 0 needs nothing more, while seats 1 and 2 also need few, cheap unmatched cards. An
     * index outside 0–2 never returns true.
     */
    public boolean canLayDown(int tableIndex){
        float expectedMaxPtsPerCard = 6.5f;
        if (MyPreferanceManager.getDifficulty() == Difficulty.EASY.getValue()) {
            expectedMaxPtsPerCard = 3.0f;
        }
        else if (MyPreferanceManager.getDifficulty() == Difficulty.MEDIUM.getValue()){
            if(new Random().nextBoolean()){
                expectedMaxPtsPerCard = 5.0f;
            }
        }

        ArrayList<Card> excluded = new ArrayList<>();
        ArrayList<CardRowView> groups;
        if(tableIndex == 0){
            groups = firstMelds;
            excluded.addAll(activity.handCards);
        } else if(tableIndex == 1){
            groups = secondMelds;
            excluded.addAll(activity.leftCards);
        } else if(tableIndex == 2){
            groups = thirdMelds;
            excluded.addAll(activity.rightCards);
        } else groups = new ArrayList<>();

        // extractMelds gets a copy, and removing each meld's cards leaves excluded holding only
        // the seat's unmatched cards.
        ArrayList<MeldItem> meldItems = Card.extractMelds(new ArrayList<Card>(excluded));
        for (int i=0; i<meldItems.size(); i++){
            excluded.removeAll(meldItems.get(i).cards);
        }

        // minDroppedMelds is the minimum number of table groups required.
        if (groups.size() < DisplayConfig.rules.minDroppedMelds) {
            return false;
        }
        for (CardRowView group : groups)
            if (!group.cardsAreWhite)
                return false;

        if (tableIndex == 0) {
            return true;
        }

        // other players
        if (groups.size() >= DisplayConfig.rules.minDroppedMelds && excluded.size() < activity.handCards.size()) {

            // Reached only when the seat has fewer unmatched cards than handCards. For example, 3
            // unmatched cards worth 4, 5 and 6 average 5.0, which fails the easy limit of 3.0 but
            // passes 6.5.
            float totalPoints =0;
            for (int i=0; i< excluded.size(); i++){
                totalPoints += (float) excluded.get(i).getPoint();
            }
            // A hand with no unmatched card has nothing to average and passes.
            if (!excluded.isEmpty() && !(totalPoints/excluded.size() <= expectedMaxPtsPerCard) )
                return false;
            // Seat 1 lays down only when rightCards outnumber its unmatched cards, and seat 2 only
            // when leftCards do; equal counts fall through to false.
            if (tableIndex == 1 && activity.rightCards.size() > excluded.size())
                return true;
            if (tableIndex == 2 && activity.leftCards.size() > excluded.size())
                return true;


        }
        return false;
    }

    /**
     * Immutable pair of a row and an int index; as a non-static inner class, each instance also
     * keeps a reference to the TableStrategy that created it.
     */
    public class GroupEntry {
        public final int index;
        public final CardRowView group;

        public GroupEntry(CardRowView g, int i) {
            index = i;
            group = g;
        }
    }


    /**
     * Lays every row out in its seat, as a new row or a card laid off moves the rows beside it,
     * then redraws the hint arrows for the user's current selection.
     */
    public void refreshHints() {
        updateAllGroups();
        // Every row's hint is hidden first, so arrows from an earlier selection disappear even
        // when no new ones are drawn.
        for (CardRowView row : allGroups())
            row.hideHint();
        // Hints are drawn again only while activity.actionTaken is set and the selection holds at
        // least one card.
        if (activity.actionTaken && activity.selection.cards.size() > 0)
            activity.selection.showHints();
    }

    // returns all table groups of all players
    public ArrayList<CardRowView> allGroups() {
        // A fresh list on each call, in seat order 0, 1, 2. Adding or removing entries leaves the
        // static lists unchanged, though the rows themselves are shared.
        ArrayList<CardRowView> all = new ArrayList<CardRowView>();
        all.addAll(firstMelds);
        all.addAll(secondMelds);
        all.addAll(thirdMelds);
        return all;
    }

    public boolean hasMelds(int tableIndex) {
        ArrayList<CardRowView> groups;
        if(tableIndex == 0){
            groups = firstMelds;
        } else if(tableIndex == 1){
            groups = secondMelds;
        } else if(tableIndex == 2){
            groups = thirdMelds;
        } else groups = new ArrayList<>();
        // An index outside 0–2 counts as having no melds.
        return (groups.size() > 0);
    }


    public void updateAllGroups() {
        ArrayList<CardRowView> all = allGroups();
        for (int i = 0; i < all.size(); i++) {
            // Each row moves to its place through its own animateToTable, visited in the seat
            // order that allGroups gives.
            all.get(i).animateToTable();
        }
    }
}
