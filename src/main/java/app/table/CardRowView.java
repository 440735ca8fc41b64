/*
 * Shows one laid-down group of cards for a seat and lets the bottom player add selected hand cards
 * to it. Construction sizes the row from the seat's card scale, places it in that seat's layout,
 * registers it in the seat's static list in TableStrategy and adds a hidden hint arrow.
 * computeCardPositions gives each card's horizontal offset, updateLayout rescales the seat and
 * resizes the frame, and animateToTable moves the cards onto those offsets. A click checks the
 * selection with canAttach, repeats the same checks to split it into cards before and after the
 * row, inserts them into cards and animates them in.
 */
package app.table;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.codercell.tongitsofflinelite.R;
import com.ellatix.tongitsofflinelite.PlayingActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class CardRowView extends FrameLayout {

    public PlayingActivity activity;
    /**
     * 1 makes a set that accepts cards of its first card's rank; 2 makes a same-suit run extended
     * by the rank just below or above; other values make attachSide return -1.
     */
    public int cardType;
    /**
     * Kept in ascending rank order by the click handler; index 0 is read as the lowest rank and
     * suit, the last index as the highest, so an empty row makes those reads throw.
     */
    public ArrayList<Card> cards = new ArrayList<>();
    /**
     * Seat of the last player to add cards here, -1 until then; the click handler sets 0.
     */
    public int lastHitterSeat = -1;

    public TableStrategy owner;
    /**
     * Pixels a card loses when scaled to the seat's scale; half of each is subtracted when placing
     * cards because views scale around their center.
     */
    public int xGap, yGap;
    public boolean cardsAreWhite = true;
    public float scaledWidth, scaledHeight;
    public int countForLastTurn = 0;
    /**
     * Unscaled x offsets on a 640 px wide baseline for a three-card row; the last entry is also
     * the last offset of every larger row.
     */
    public final int[] distWithMultCards = new int[]{0, 20, 40};
    /**
     * First two unscaled offsets for rows of any size other than three.
     */
    public final int[] distWithFullCards = new int[]{0, 20};

    /**
     * Screen width read once when the row is created; scale converts 640-based values with it.
     */
    public final int standardWDP = DisplayConfig.getInstance().screenWidth;

    public ImageView ivHintFrm;
    public int seatIndex;
    public ObjectAnimator hintAnim;

    /**
     * Needs at least three cards: with two, computeCardPositions divides by size - 2, and with
     * fewer the empty array it returns is indexed below.
     */
    public CardRowView(final TableStrategy owner, PlayingActivity activity, ArrayList<Card> cards, int seatIndex, int cardType) {
        super(activity);
        setOnClickListener(clickListener);
        this.seatIndex = seatIndex;
        this.cards = cards;

        this.activity = activity;
        this.cardType = cardType;
        this.owner = owner;

        // Card size is truncated to whole pixels before scaling; updateLayout repeats this after
        // choosing the seat's scale.
        int[] vals = {(int) DisplayConfig.getInstance().cardWidth, (int) DisplayConfig.getInstance().cardHeight};
        //scale features
        scaledWidth = activity.cardScales[seatIndex] * vals[0];
        scaledHeight = activity.cardScales[seatIndex] * vals[1];
        // Example: a 100 px card at scale 0.7 is 70 px wide, so xGap is 30.
        yGap = (int) (vals[1] - scaledHeight);
        xGap = (int) (vals[0] - scaledWidth);

        int[] cardPositions = computeCardPositions(cards.size(), true);

        // Width reaches the right edge of the last card: last offset plus one scaled card width.
        // These LinearLayout params matter because updateLayout casts getLayoutParams to that
        // type.
        LinearLayout.LayoutParams LLP = new LinearLayout.LayoutParams((int) (cardPositions[cardPositions.length - 1] + scaledWidth), (int) (scaledHeight));
        setLayoutParams(LLP);

        //find parent view and attach the card row
        if (seatIndex == 0) {
            LinearLayout parent = (LinearLayout) activity.findViewById(R.id.llBottomCards);
            parent.addView(this, LLP);
        } else if (seatIndex == 2) {
            LinearLayout parent = (LinearLayout) activity.findViewById(R.id.llLeftCards);
            parent.addView(this, LLP);
        } else if (seatIndex == 1) {
            LinearLayout parent = (LinearLayout) activity.findViewById(R.id.llRightCards);
            parent.addView(this, LLP);
        }

        // register the row with the list of its seat
        if (seatIndex == 0) {
            TableStrategy.firstMelds.add(this);
        } else if (seatIndex == 1) {
            TableStrategy.secondMelds.add(this);
        } else if (seatIndex == 2) {
            TableStrategy.thirdMelds.add(this);
        }

        // The arrow lives in the frmTemp frame, not in this row, sized from 42 screen-width units
        // and 50 height units, and starts hidden.
        ivHintFrm = new ImageView(activity);
        FrameLayout.LayoutParams frmLP = new FrameLayout.LayoutParams(
                scale(42),
                DisplayConfig.scaleHeight(50));
        ivHintFrm.setImageResource(R.drawable.img_arrow);
        ivHintFrm.setLayoutParams(frmLP);
        ((FrameLayout) activity.findViewById(R.id.frmTemp)).addView(ivHintFrm);
        ivHintFrm.setVisibility(View.INVISIBLE);
        // Replaces the sizes computed above with the scale chosen for the seat's current row
        // count.
        updateLayout();
        // The refresh is posted 100 ms later on the constructing thread's looper, so the
        // constructor must run on a thread that has a Looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                owner.refreshHints();
            }
        }, 100L);
    }

    /**
     * Multiplying before the integer division keeps precision: on a 1080 px screen, scale(20) is
     * 21600 / 640 = 33.
     */
    public final int scale(int value) {
        return standardWDP * value / 640;
    }

    public ImageView getIvHintFrm() {
        return ivHintFrm;
    }

    public ArrayList<Card> getCards() {
        return cards;
    }

    /**
     * Returns 0 when the card fits before the first card, 1 when it fits after the last, -1
     * otherwise. A run needs the first card's suit and a rank one below the first or one above the
     * last, so 4-5-6 takes 3 at side 0 and 7 at side 1; a set takes its rank at side 1.
     */
    public int attachSide(Card card) {
        int side = -1;
        Card fstCard = cards.get(0);
        Card lastChild = cards.get(cards.size() - 1);
        if (cardType == 2) {
            if ((card.getSuit().contentEquals(fstCard.getSuit()))) {
                if (card.getRank() == fstCard.getRank() - 1) {
                    side = 0;
                } else if (card.getRank() == lastChild.getRank() + 1) {
                    side = 1;
                }
            }
        } else if (cardType == 1) {
            if (card.getRank() == fstCard.getRank()) {
                side = 1;
            }
        }
        return side;
    }

    public int getSeatIndex() {
        return seatIndex;
    }

    public void setCardsAreWhite(boolean cardsAreWhite) {
        this.cardsAreWhite = cardsAreWhite;
    }

    public int getLastHitterSeat() {
        return lastHitterSeat;
    }

    public void setLastHitterSeat(int lastHitterSeat) {
        this.lastHitterSeat = lastHitterSeat;
    }

    /**
     * Acts only on the bottom player's turn: after the turn's action with cards selected it
     * attaches them when canAttach allows and otherwise forwards the tap to the table view; before
     * the action, a tap while a discard is selected is forwarded too.
     */
    public final View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            final PlayingActivity pa = CardRowView.this.activity;
            PlayingActivity.Selection selArr = pa.selection;

            if (pa.bottomTurn) {
                if (pa.actionTaken) {
                    if (selArr.cards.size() > 0) {
                        ArrayList<Card> arrSelectedCards = selArr.cards;

                        // Cards lose touch handling and tint before leaving the hand, and the hand
                        // re-lays out over 250 ms.
                        if (canAttach(arrSelectedCards)) {
                            for (Card card : arrSelectedCards) {
                                card.setOnTouchListener(null);
                                card.clearColorFilter();
                                pa.handCards.remove(card);

                                setLastHitterSeat(0);//user seat
                            }

                            pa.animateHandToPositions(-1, 250);

                            // cards to put before the row and after it
                            ArrayList[] retVal = null;
                            // The labeled block repeats canAttach's checks to find the cards to
                            // prepend and append; any break leaves retVal null and cards
                            // unchanged.
                            synchronized (CardRowView.this) {
                                attach:
                                if (cards.size() + arrSelectedCards.size() <= 13) {
                                    int min = cards.get(0).getRank();
                                    int max = cards.get(cards.size() - 1).getRank();
                                    int mapKeyOfFirst = cards.get(0).getRank();
                                    int mapKeyOfLast = cards.get(cards.size() - 1).getRank();

                                    ArrayList<Card> arrSelectedCardsClone = new ArrayList<>(arrSelectedCards); //clone
                                    ArrayList arrHigh = new ArrayList();
                                    ArrayList arrLow = new ArrayList();

                                    Collections.sort(arrSelectedCardsClone, new CardRankComparator(CardRowView.this));

                                    int selCard = arrSelectedCardsClone.size() == 1 ? 1 : arrSelectedCardsClone.size();

                                    // A single card on a set goes to the appended list; on a run
                                    // it goes in front when one below the first rank and behind
                                    // when one above the last.
                                    if (selCard == 1) {
                                        if (cardType == 1) {
                                            if (arrSelectedCardsClone.get(0).getRank() == min) {
                                                retVal = new ArrayList[2];
                                                retVal[0] = new ArrayList();
                                                retVal[1] = arrSelectedCardsClone;
                                                break attach;
                                            }
                                        } else if (cardType == 2) {
                                            //check for same suit
                                            int currentIps = arrSelectedCardsClone.get(0).getRank();
                                            if (!(arrSelectedCardsClone.get(0).getSuit().contentEquals(cards.get(0).getSuit()))) {
                                                break attach;
                                            }
                                            if (currentIps == mapKeyOfFirst - 1) {
                                                retVal = new ArrayList[2];
                                                retVal[0] = arrSelectedCardsClone;
                                                retVal[1] = new ArrayList();
                                                break attach;
                                            }
                                            if (currentIps == mapKeyOfLast + 1) {
                                                retVal = new ArrayList[2];
                                                retVal[0] = new ArrayList();
                                                retVal[1] = arrSelectedCardsClone;
                                                break attach;
                                            }
                                        }
                                    }

                                    // counter keeps the first selected rank, 0 meaning none seen
                                    // yet; tempSuit keeps the first suit.
                                    boolean sameSuit = true;
                                    boolean sameRank = true;
                                    int counter = 0;
                                    String tempSuit = null;

                                    // A selected rank inside the row's span ends the attempt. For
                                    // a set min equals max, so a further card of its rank always
                                    // lands in the span and only the single-card path above can
                                    // add it.
                                    for (int k = 0; k < selCard; k++) {
                                        if (arrSelectedCardsClone.get(k).getRank() >= min
                                                && arrSelectedCardsClone.get(k).getRank() <= max) {
                                            break attach;
                                        }

                                        if (counter == 0) {
                                            counter = arrSelectedCardsClone.get(k).getRank();
                                        } else {
                                            if (arrSelectedCardsClone.get(k).getRank() != counter) {
                                                sameRank = false;
                                            }
                                        }

                                        if (tempSuit == null) {
                                            tempSuit = arrSelectedCardsClone.get(k).getSuit();
                                        } else {
                                            if (!(arrSelectedCardsClone.get(k).getSuit().contentEquals(tempSuit))) {
                                                sameSuit = false;
                                            }
                                        }
                                    }

                                    // A run needs one shared suit equal to the row's; a set needs
                                    // one shared rank equal to its own.
                                    if (cardType == 2) {
                                        if (tempSuit != null && (!sameSuit || !tempSuit.contentEquals(cards.get(0).getSuit()))) {
                                            break attach;
                                        }
                                    } else if (cardType == 1) {
                                        if (!sameRank || counter != cards.get(0).getRank()) {
                                            break attach;
                                        }
                                    }

                                    //Add selected card to the list, keep the sequence
                                    for (int l = 0; l < selCard; l++) {
                                        if (arrSelectedCardsClone.get(l).getRank() < min) {
                                            arrLow.add(arrSelectedCardsClone.get(l));
                                        } else {
                                            arrHigh.add(arrSelectedCardsClone.get(l));
                                        }
                                    }

                                    // Low cards are walked from highest down and must count down
                                    // from min without gaps; high cards must count up from max.
                                    // With row 5-6-7, selecting 3, 4 and 8 gives low [3, 4]
                                    // matching 4 then 3 and high [8]; selecting 3 alone fails
                                    // because 4 is expected.
                                    for (int l = arrLow.size() - 1; l >= 0; l--) {
                                        if (((Card) arrLow.get(l)).getRank() != --min) {
                                            break attach;
                                        }
                                    }

                                    for (int l = 0; l < arrHigh.size(); l++) {
                                        if (((Card) arrHigh.get(l)).getRank() != ++max) {
                                            break attach;
                                        }
                                    }

                                    retVal = new ArrayList[2];
                                    retVal[0] = arrLow;
                                    retVal[1] = arrHigh;
                                }
                            }

                            if (retVal != null) {
                                ArrayList arrLowCards = retVal[0];
                                ArrayList arrHighCards = retVal[1];

                                // Inserting at index 0 from the last low card back keeps them
                                // ascending: low [3, 4] on 5-6-7 gives 3-4-5-6-7.
                                for (int m = arrLowCards.size() - 1; m >= 0; m--) {
                                    cards.add(0, (Card) arrLowCards.get(m));
                                }

                                cards.addAll(arrHighCards);

                                // Tints the whole row yellow, then animateToTable rescales the
                                // seat and moves every card to its offset.
                                tintCards(activity.getResources().getColor(R.color.Yellow));
                                animateToTable();
                            }

                            // These steps follow any passing canAttach: the selection is cleared,
                            // the row is recorded as hit by the user, the meld suggestion is
                            // hidden and a sound plays.
                            selArr.clearSelection();

                            pa.hitWithSelfGroups.add((CardRowView) v);

                            pa.setMeldSuggestVisible(false);

                            SoundPlayer.getInstance(activity.getApplicationContext()).play(SoundPlayer.winnerHandSoundId);

                            // An empty hand ends the round with seat 0 winning; handleWinner runs
                            // 1 s later only when gameHandler exists.
                            if (pa.handCards.size() == 0) {
                                pa.winnerEvent = PlayingActivity.WinnerEvent.ZERO_CARDS_OF_USER;
                                pa.winnerEvent.setWinnerSeat(0);

                                if (pa.gameHandler != null)
                                    pa.gameHandler.postDelayedOrDefer(new Runnable() {
                                        @Override
                                        public void run() {
                                            pa.handleWinner(pa.winnerEvent, false);
                                        }
                                    }, 1000L);
                            }
                        } else {
                            //click table if not a valid move
                            pa.findViewById(R.id.ivTable).performClick();
                        }
                    }
                } else if (pa.selectedFromDiscard) {
                    pa.findViewById(R.id.ivTable).performClick();
                }
            }
        }
    };

    /**
     * Checks, without changing the row or the selection, whether the selected cards can extend
     * this row; a row holds at most 13 cards. It applies the same single-card, span, suit or rank,
     * and gapless checks as the click handler and locks on the row as that handler's block does.
     */
    public synchronized boolean canAttach(ArrayList<Card> arrSelectedCards) {
        if (cards.size() + arrSelectedCards.size() > 13) {
            return false;
        }

        int min = cards.get(0).getRank();
        int max = cards.get(cards.size() - 1).getRank();
        int mapKeyOfFirst = cards.get(0).getRank();
        int mapKeyOfLast = cards.get(cards.size() - 1).getRank();

        ArrayList<Card> arrSelectedCardsClone = new ArrayList<>(arrSelectedCards); //clone
        ArrayList arrHigh = new ArrayList();
        ArrayList arrLow = new ArrayList();
        // Sorts a copy by ascending rank, leaving the caller's list in its own order.
        Collections.sort(arrSelectedCardsClone, new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                int first = ((Card) lhs).getRank();
                int last = ((Card) rhs).getRank();
                return (first > last ? 1 : (first < last ? -1 : 0));
            }
        });

        int selCard = arrSelectedCardsClone.size() == 1 ? 1 : arrSelectedCardsClone.size();

        boolean sameSuit = true;
        boolean sameRank = true;
        int counter = 0;
        String tempSuit = null;

        // A run card of another suit is refused at once; a same-suit card that is not adjacent
        // falls through to the general checks, which then refuse it.
        if (selCard == 1) {
            if (cardType == 1 && arrSelectedCardsClone.get(0).getRank() == min) {
                return true;
            } else if (cardType == 2) {
                //check for same suit
                int currentIps = arrSelectedCardsClone.get(0).getRank();
                if ((arrSelectedCardsClone.get(0).getSuit().contentEquals(cards.get(0).getSuit()))) {
                    if (currentIps == mapKeyOfFirst - 1) {
                        return true;
                    } else if (currentIps == mapKeyOfLast + 1) {
                        return true;
                    }
                } else {
                    return false;
                }
            }
        }

        for (int k = 0; k < selCard; k++) {
            if (arrSelectedCardsClone.get(k).getRank() >= min && arrSelectedCardsClone.get(k).getRank() <= max) {
                return false;
            } else {
                if (counter == 0) {
                    counter = arrSelectedCardsClone.get(k).getRank();
                } else {
                    if (arrSelectedCardsClone.get(k).getRank() != counter) {
                        sameRank = false;
                    }
                }

                if (tempSuit == null) {
                    tempSuit = arrSelectedCardsClone.get(k).getSuit();
                } else {
                    if (!(arrSelectedCardsClone.get(k).getSuit().contentEquals(tempSuit))) {
                        sameSuit = false;
                    }
                }
            }
        }

        //check for same suit
        if (cardType == 2) {
            if (tempSuit != null) {
                if (!sameSuit || !tempSuit.contentEquals(cards.get(0).getSuit())) {
                    return false;
                }
            }
        } else if (cardType == 1) {
            if (!sameRank || counter != cards.get(0).getRank()) {
                return false;
            }
        }

        //Add selected card to the list, keep the sequence
        for (int l = 0; l < selCard; l++) {
            if (arrSelectedCardsClone.get(l).getRank() < min) {
                arrLow.add(arrSelectedCardsClone.get(l));
            } else {
                arrHigh.add(arrSelectedCardsClone.get(l));
            }
        }

        // Example: row 9-10-11 with 12 and 14 passes 12 but fails 14 because 13 is expected.
        for (int l = arrLow.size() - 1; l >= 0; l--) {
            if (((Card) arrLow.get(l)).getRank() != --min) {
                return false;
            }
        }

        for (int l = 0; l < arrHigh.size(); l++) {
            if (((Card) arrHigh.get(l)).getRank() != ++max) {
                return false;
            }
        }

        return true;
    }

    /**
     * With yesDist, returns each card's x offset from the row's left edge; otherwise every entry
     * is the row's current y in the window. Three cards use offsets 0, 20, 40; larger rows put the
     * second card at 20, share the next 20 units by integer division and pin the last at 40. On a
     * 640 px screen five cards give 20 / 3 = 6, so 0, 20, 26, 32, 40.
     */
    public final int[] computeCardPositions(int size, boolean yesDist) {
        int[] positions = new int[size];

        if (yesDist) {
            if (size == 3) {
                for (int i = 0; i < 3; i++) {
                    positions[i] = scale(distWithMultCards[i]);
                }
                return positions;
            } else {
                try {
                    positions[0] = scale(distWithFullCards[0]);
                    positions[1] = scale(distWithFullCards[1]);

                    int deviate = 20; // equal distribution
                    int LPos = positions[1];
                    int divergence = scale(deviate / (size - 2));

                    for (int i = 2; i < size; i++) {
                        LPos += divergence;
                        positions[i] = LPos;
                    }
                    positions[size - 1] = scale(distWithMultCards[2]);

                    return positions;
                } catch (ArrayIndexOutOfBoundsException e) {
                    e.printStackTrace();
                    return new int[0];
                }
            }
        } else {
            int[] cLoc = new int[2];
            getLocationInWindow(cLoc);
            for (int i = 0; i < size; i++) {
                positions[i] = cLoc[1];
            }
            return positions;
        }
    }

    /**
     * Refreshes the seat scale and frame, then animates every card over initDelay to its slot,
     * scaling it to the seat's scale and turning rotation to zero, face up and no longer
     * clickable.
     */
    public void animateToTable() {
        updateLayout();
        try {
            int size = cards.size();
            int[] cxPos = computeCardPositions(size, true);
            int[] cyPos = computeCardPositions(size, false);
            int[] cLoc = new int[2];
            getLocationInWindow(cLoc);
            if (size > 0) {
                for (int i = 0; i < size; i++) {

                    final Card currentCard = cards.get(i);
                    currentCard.bringToFront();
                    currentCard.showFace();
                    currentCard.setClickable(false);

                    // Example: row at window x 100, offset 20 and xGap 30 give x 105; scaled by
                    // 0.7 around its center, a 100 px card's visible left edge lands at 120.
                    int xPos = cLoc[0] + cxPos[i] - xGap / 2;
                    int yPos = cyPos[i] - yGap / 2;

                    ObjectAnimator oaX = ObjectAnimator.ofFloat(currentCard, View.X, xPos);
                    ObjectAnimator oaY = ObjectAnimator.ofFloat(currentCard, View.Y, yPos);
                    ObjectAnimator oaScaleX = ObjectAnimator.ofFloat(currentCard, View.SCALE_X, activity.cardScales[seatIndex]);
                    ObjectAnimator oaScaleY = ObjectAnimator.ofFloat(currentCard, View.SCALE_Y, activity.cardScales[seatIndex]);
                    ObjectAnimator oaRot = ObjectAnimator.ofFloat(currentCard, View.ROTATION, 0.0f);

                    AnimatorSet s = new AnimatorSet();
                    s.playTogether(oaX, oaY, oaScaleX, oaScaleY, oaRot);
                    s.setDuration(activity.initDelay);
                    s.start();
                    s.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            currentCard.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    public int getCountForLastTurn() {
        return countForLastTurn;
    }

    public void setCountForLastTurn(int countForLastTurn) {
        this.countForLastTurn = countForLastTurn;
    }

    public int getCardType() {
        return cardType;
    }

    /**
     * A nonzero color multiplies each card's image by it and clears cardsAreWhite; 0 removes the
     * filters but leaves cardsAreWhite as it was.
     */
    public void tintCards(int tintColor) {
        for (Card card : this.cards) {
            if (tintColor != 0) {
                cardsAreWhite = false;
                card.setColorFilter(tintColor, PorterDuff.Mode.MULTIPLY);
            } else {
                card.clearColorFilter();
            }
        }
    }

    public void hideHint() {
        getIvHintFrm().setVisibility(INVISIBLE);
        if (hintAnim != null)
            hintAnim.cancel();
    }

    /**
     * Chooses the seat scale, recomputes the scaled size and gaps, then sets this row's width,
     * height and margin and asks the layout chain to lay out again. The row must already hold
     * LinearLayout params, as the constructor sets before calling it.
     */
    public final void updateLayout() {
        // Four or more rows in the seat shrink its cards to 0.55; fewer use 0.7. The
        // change is written to the shared seat scale, and the row's card size and gaps follow it.
        if (((seatIndex == 2) && (TableStrategy.thirdMelds.size() >= 4))
                || ((seatIndex == 1) && (TableStrategy.secondMelds.size() >= 4)) ||
                ((seatIndex == 0) && (TableStrategy.firstMelds.size() >= 4))) {
            activity.cardScales[seatIndex] = 0.55f;
        } else {
            activity.cardScales[seatIndex] = 0.7f;
        }
        scaledWidth = activity.cardScales[seatIndex] * (int) DisplayConfig.getInstance().cardWidth;
        scaledHeight = activity.cardScales[seatIndex] * (int) DisplayConfig.getInstance().cardHeight;
        xGap = (int) ((int) DisplayConfig.getInstance().cardWidth - scaledWidth);
        yGap = (int) ((int) DisplayConfig.getInstance().cardHeight - scaledHeight);

        int[] cOtherLoc = new int[2];
        getLocationInWindow(cOtherLoc);
        int[] ftCardPoss = computeCardPositions(cards.size(), true);
        int firstX = 0;
        int firstY = 0;
        int lastX = 0;
        int lastY = 0;

        // An empty position array leaves all four values at 0, making the width one scaled card.
        if (ftCardPoss.length > 0) {
            firstX = cOtherLoc[0] + ftCardPoss[0] - xGap / 2;
            firstY = cOtherLoc[1] - yGap / 2;
            lastX = cOtherLoc[0] + ftCardPoss[ftCardPoss.length - 1] - xGap / 2;
            lastY = cOtherLoc[1] - yGap / 2;
        }

        int[] framePosns = new int[]{firstX, firstY, lastX, lastY};

        // set frame
        LinearLayout.LayoutParams LLP = (LinearLayout.LayoutParams) getLayoutParams();
        // The first offset is 0, so width is last offset plus scaledWidth: 40 + 70 = 110 on a 640
        // px screen with 100 px cards at 0.7.
        LLP.width = (int) (framePosns[2] + scaledWidth - framePosns[0]);
        LLP.height = (int) scaledHeight;
        if (seatIndex == 2) {
            Log.d("CFOC", "setFrameParams: " + seatIndex + " " + TableStrategy.thirdMelds.size());
            // Side seats adjust the top margin and the bottom seat adjusts the left margin,
            // tighter when four or more rows share the seat.
            if (TableStrategy.thirdMelds.size() >= 4) {
                LLP.topMargin = scale(2);
            } else {
                LLP.topMargin = scale(5);
            }
        } else if (seatIndex == 1) {
            Log.d("CFOC", "setFrameParams: " + seatIndex + " " + TableStrategy.secondMelds.size());
            if (TableStrategy.secondMelds.size() >= 4) {
                LLP.topMargin = scale(2);
            } else {
                LLP.topMargin = scale(5);
            }
        } else if (seatIndex == 0) {
            Log.d("CFOC", "setFrameParams: " + seatIndex + " " + TableStrategy.firstMelds.size());
            if (TableStrategy.firstMelds.size() >= 4) {
                LLP.leftMargin = scale(1);
            } else {
                LLP.leftMargin = scale(2);
            }
        }
        setLayoutParams(LLP);

        // If the row is nested less deeply, getParent returns null; the exception is printed and
        // ignored.
        try {
            getParent().getParent().getParent().requestLayout();
            getParent().getParent().requestLayout();
            getParent().requestLayout();
            requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
