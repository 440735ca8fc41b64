/*
 * Drives the round on the UI side by message code: 1 starts a seat's turn, 5 handles a fight call,
 * 4 resets the table and deals a new round, 6 calls showFace on hand, meld and discard cards, and
 * 7 marks the side seats' cards face down and redraws the stack back. The turn and fight paths
 * read the seat from a JSON payload's "si" field and keep PlayingActivity's turn flags, fight
 * button and discard-pile icon in step. Further steps are queued through gameHandler, whose null
 * state after a reset makes those posts skip.
 */
package com.ellatix.tongitsofflinelite;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.codercell.tongitsofflinelite.R;

import app.handler.QueuedHandler;
import stats.RoundScores;
import app.table.Card;
import app.table.CardRowView;
import app.table.DisplayConfig;
import app.table.GameRules;
import app.table.Slots;
import app.table.TableStrategy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

import utility.MyPreferanceManager;

// Message handler
public class MessageHandler extends QueuedHandler {
    public final PlayingActivity activity;

    public MessageHandler(PlayingActivity activity, Activity context, String name) {
        super(context, name);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        // msg.obj must read as JSON with an int "si" and may hold a boolean "rs" that marks a
        // resumed turn.
        if (msg.what == 1) {

            // On a parse failure si stays -1 and resume false, so no seat branch runs, nextSeat
            // becomes -1, a highlight for seat -1 is queued and the discard-pile icon is hidden.
            int si = -1;
            boolean resume = false;
            try {
                JSONObject json = new JSONObject(msg.obj.toString());
                si = json.getInt("si");

                if (json.has("rs"))
                    resume = json.getBoolean("rs");
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

            // nextSeat names the seat whose rows Highlight retints: si 0 gives 2, 1 gives 0, 2
            // gives 1; e.g. on seat 1's turn seat 0's rows are refreshed.
            int nextSeat;
            if (si == 0) {

                activity.bottomTurn = true;

                try {
                    // Any exception from the vibration setting or call is ignored, so the turn
                    // setup still continues.
                    if (MyPreferanceManager.isVibration() && activity.vibrator != null) {
                        activity.vibrator.vibrate(200);
                    }
                } catch (Exception e) {
                }

                activity.showNotify("It's your turn", false);

                // The labels read actionTaken before it is reset below.
                if (!activity.actionTaken) {
                    ((TextView) activity.findViewById(R.id.tvpick)).setText("PICK");
                    ((TextView) activity.findViewById(R.id.tvchow)).setText("CHOW");
                } else {
                    ((TextView) activity.findViewById(R.id.tvpick)).setText("");
                    ((TextView) activity.findViewById(R.id.tvchow)).setText("DUMP");
                }

                // A fresh turn clears actionTaken before the fight-button check below, which needs
                // it false; it is set again from firstTurn further down.
                if (!resume)
                    activity.actionTaken = false;

                nextSeat = 2;

                // The table is created on demand here so canLayDown below has one to ask.
                if (activity.tableStrategy == null)
                    activity.tableStrategy = new TableStrategy(activity);

                // The fight button is shown only on seat 0's turn, before its draw, when it can
                // lay down. Seats 1 and 2 hide it.
                if (!activity.actionTaken && activity.tableStrategy.canLayDown(0)) {
                    activity.findViewById(R.id.btnFight).setVisibility(View.VISIBLE);
                }
            } else if (si == 1) {
                // Computer turns keep the fight button hidden.
                activity.findViewById(R.id.btnFight).setVisibility(View.GONE);
                nextSeat = 0;
            } else if (si == 2) {
                activity.findViewById(R.id.btnFight).setVisibility(View.GONE);
                nextSeat = 1;
            } else {
                nextSeat = -1;
            }

            // A resumed turn skips the retint, so Highlight neither changes tints nor clears
            // hitWithSelfGroups for it.
            if (!resume && activity.gameHandler != null) {
                activity.gameHandler.postDelayedOrDefer(new HighlightPost(this, nextSeat), 30);
            }

            // The discard-pile icon starts hidden for every seat and is shown again only on seat
            // 0's turn when discards exist.
            activity.findViewById(R.id.ivShowDiscardedCards).setVisibility(View.GONE);
            if (si == 0) {

                activity.bottomTurn = true;

                // A fresh turn restarts all pick and dump flags from firstTurn, while a resumed
                // turn keeps the saved ones.
                if (!resume) {
                    activity.actionTaken = activity.firstTurn;
                    activity.cardTakenFromDeck = activity.firstTurn;
                    activity.cardTakenFromDiscard = activity.firstTurn;
                    activity.selectedFromDiscard = false;
                }

                activity.refreshDeckClick();
                activity.refreshDiscardClick();

                if (activity.discardedCards.size() > 0) {
                    activity.findViewById(R.id.ivShowDiscardedCards).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.ivShowDiscardedCards).bringToFront();
                } else {
                    activity.findViewById(R.id.ivShowDiscardedCards).setVisibility(View.GONE);
                }
            } else if (si == 2 || si == 1) {

                activity.bottomTurn = false;

                activity.refreshDeckClick();
                activity.refreshDiscardClick();

                // Computer seats play after 1500 ms scaled by the game speed, truncated to a long;
                // e.g. a speed of 0.5 gives 750 ms before PlaySeat queues that seat's turn
                // messages.
                if (activity.gameHandler != null) {
                    activity.gameHandler.postDelayedOrDefer(
                            new PlaySeat(this, si),
                            (long) (1500 * MyPreferanceManager.getGameSpeed())
                    );
                }
            }
        } else if (msg.what == 5) {

            ((TextView) activity.findViewById(R.id.tvpick)).setText("");
            ((TextView) activity.findViewById(R.id.tvchow)).setText("");

            // Any exception in the fight handling is printed and the rest of this message is
            // skipped.
            try {
                activity.findViewById(R.id.ivShowDiscardedCards).setVisibility(View.GONE);
                // A bad payload leaves si at -1; if fightSlots is still null it is then created
                // with -1 and neither seat branch runs.
                int si = -1;
                try {
                    JSONObject json = new JSONObject(msg.obj.toString());
                    si = json.getInt("si");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // When si matches fightSlots.index the round ends as draw-and-fight, called by si.
                if (activity.fightSlots != null && si == activity.fightSlots.index) {
                    // The round ends with si as winner and the current dealer recorded on the
                    // event, which handleWinner receives with false.
                    activity.winnerEvent = PlayingActivity.WinnerEvent.DRAW_AND_FIGHT;
                    activity.winnerEvent.setWinnerSeat(si);
                    activity.winnerEvent.setDealerSeat(activity.dealerSeat);
                    activity.handleWinner(activity.winnerEvent, false);
                } else {

                    // fightSlots is created on first use from si.
                    if (activity.fightSlots == null) {
                        activity.fightSlots = new Slots(si);
                    }

                    // Seat 0, the human player, answers the fight call through a dialog.
                    if (si == 0) {

                        activity.bottomTurn = false;

                        // countQuads gets its own list holding the same cards, not handCards
                        // itself.
                        ArrayList<Card> cardCopy = new ArrayList<>();
                        cardCopy.addAll(activity.handCards);

                        // Challenge is offered when the rule mode allows it: default mode needs
                        // seat 0 to have melds, secret-melds mode needs at least one quad in hand,
                        // anyone-challenge always allows; every other case shows the
                        // not-applicable option.
                        if ((DisplayConfig.rules.challengeMode == GameRules.ChallengeMode.DefaultChallengeMode
                                && activity.tableStrategy.hasMelds(0))) {
                            activity.showFightDialog(activity.CHALLENGE_OPTION);
                        } else if ((DisplayConfig.rules.challengeMode == GameRules.ChallengeMode.HaveSecretMelds
                                && Card.countQuads(cardCopy) > 0)) {
                            activity.showFightDialog(activity.CHALLENGE_OPTION);
                        } else if (DisplayConfig.rules.challengeMode == GameRules.ChallengeMode.AnyoneChallenge) {
                            activity.showFightDialog(activity.CHALLENGE_OPTION);
                        } else {
                            activity.showFightDialog(activity.NOT_APPLICABLE_OPTION);
                        }
                    } else if (si == 1 || si == 2) {
                        // A computer seat chooses against the fight index; results 2, 3 and 4 map
                        // to ids 1002, 1003 and 1004, and any other result passes 0 to
                        // setFightAction.
                        int action = activity.tableStrategy.chooseAction(activity.fightSlots.index, si);

                        int actionId = 0;
                        if (action == 2)
                            actionId = 1002;
                        else if (action == 3)
                            actionId = 1003;
                        else if (action == 4)
                            actionId = 1004;

                        PlayingActivity.setFightAction(activity, si, actionId);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (msg.what == 4) {

            // gameHandler and messageQueue are cleared first, so posts that other callbacks make
            // during the reset see null and are skipped until StartRound sets a new handler.
            final PlayingActivity activity = this.activity;
            activity.gameHandler = null;
            activity.messageQueue = null;

            // clean up UI
            activity.findViewById(R.id.ivBaseCardStack).setVisibility(View.INVISIBLE);
            activity.findViewById(R.id.ivBaseCardThrow).setVisibility(View.INVISIBLE);
            activity.findViewById(R.id.tvBaseCardStackCounter).setVisibility(View.INVISIBLE);
            activity.findViewById(R.id.ivShowDiscardedCards).setVisibility(View.INVISIBLE);

            // recycling per pool
            activity.removeViews(activity.handCards);
            activity.removeViews(activity.leftCards);
            activity.removeViews(activity.rightCards);
            activity.removeViews(activity.discardedCards);
            activity.removeViews(activity.deckCards);

            activity.setControlsEnabled(false);

            activity.clearRound();

            // clear logical collections
            activity.handCards.clear();
            activity.leftCards.clear();
            activity.rightCards.clear();
            activity.discardedCards.clear();
            activity.deckCards.clear();
            // The current selection's cards are dropped along with the other card lists.
            activity.selection.cards.clear();

            // reset UI counters/labels
            activity.resetScoreLabels();
            activity.resetCounters();

            // clear table melds/rows through table strategy helpers
            if (activity.tableStrategy != null) {
                for (CardRowView group : activity.tableStrategy.allGroups()) {
                    // A strategy whose activity is null is pointed back at
                    // PlayingActivity.instance before that activity removes the group's card
                    // views.
                    if (activity.tableStrategy.activity == null)
                        activity.tableStrategy.activity = PlayingActivity.instance;
                    activity.tableStrategy.activity.removeViews(group.getCards());

                    // also detach the group view from the UI hierarchy
                    try {
                        // A failure detaching one group is printed and the loop goes on to the
                        // next group.
                        ViewGroup parent = (ViewGroup) group.getParent();
                        if (parent != null)
                            parent.removeView(group);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // clear global/static meld collections
                TableStrategy.firstMelds.clear();
                TableStrategy.secondMelds.clear();
                TableStrategy.thirdMelds.clear();
            }

            // Recreate table strategy cleanly for the next round
            activity.tableStrategy = new TableStrategy(activity);

            // Final UI state before next round setup
            TextView tvbsc = (TextView) activity.findViewById(R.id.tvBaseCardStackCounter);
            // The counter shows 52, the size of the deck built below.
            tvbsc.setText("52");
            ((TextView) activity.findViewById(R.id.tvpick)).setText("");
            ((TextView) activity.findViewById(R.id.tvchow)).setText("");
            activity.findViewById(R.id.btnFight).setVisibility(View.GONE);

            // All three card scales return to 0.7.
            activity.cardScales = new float[]{0.7f, 0.7f, 0.7f};
            System.runFinalization();
            Runtime.getRuntime().gc();
            System.gc();

            activity.firstTurn = true;
            activity.bottomTurn = false;
            activity.cardTakenFromDeck = false;
            activity.cardTakenFromDiscard = false;

            // cardCodes is copied into a new list before shuffling, so its own order is kept; it
            // must hold at least 52 codes or the loop below throws.
            String[] entries = DisplayConfig.getInstance().cardCodes.toArray(new String[0]);

            ArrayList<String> codes = new ArrayList<>(Arrays.asList(entries));

            Collections.shuffle(codes);

            // build the full deck
            ArrayList<Card> fullDeck = new ArrayList<>();
            for (int i = 0; i < 52; i++) {
                Card ca = new Card(activity);
                ca.parseCode(codes.get(i));
                fullDeck.add(ca);
            }

            final ArrayList<Card> list = new ArrayList<>();
            list.addAll(fullDeck);

            // Deal by index: 0-11 go to seat 2, 12-23 to seat 0, 24-35 to seat 1, and 36 to
            // nextSeat, or dealerSeat when that is -1. Cards 37-51 go to the stack; 37 is face up and
            // 51 gets target -2.
            for (int s = 0; s < list.size(); s++) {
                Card card = list.get(s);

                if (s < 12) {
                    activity.placeCard(card, 2, false);
                } else if (s >= 12 && s < 24) {
                    activity.placeCard(card, 0, false);
                } else if (s >= 24 && s < 36) {
                    activity.placeCard(card, 1, false);
                } else if (s == 36) {
                    // extra card goes to the next seat, or to this player's seat if none is set
                    int holder = activity.nextSeat == -1 ? activity.dealerSeat : activity.nextSeat;
                    activity.placeCard(card, holder, false);
                } else {
                    // remaining cards form the stack; the last one is dealt with target -2
                    int target = s == 51 ? -2 : -1;
                    boolean faceUp = (s == 37);
                    activity.placeCard(card, target, faceUp);
                }
            }

            activity.findViewById(R.id.btnSort).setVisibility(View.GONE);

            // nextSeat is reset only after dealing, so card 36 above went to the value left from
            // before the reset.
            activity.nextSeat = -1;
            activity.roundScores = new RoundScores(null);

            // StartRound runs 1000 ms later on a plain Handler because gameHandler is null until
            // StartRound creates a new one.
            new Handler().postDelayed(new StartRound(this), 1000);
        } else if (msg.what == 6) {

            // reveal hand, meld and discard cards
            for (int i = 0; i < activity.handCards.size(); i++) {
                activity.handCards.get(i).showFace();
            }

            // The meld lists are static on TableStrategy and are revealed first, third, then
            // second.
            for (int i = 0; i < TableStrategy.firstMelds.size(); i++) {
                for (int j = 0; j < TableStrategy.firstMelds.get(i).getCards().size(); j++) {
                    TableStrategy.firstMelds.get(i).getCards().get(j).showFace();
                }
            }

            for (int i = 0; i < TableStrategy.thirdMelds.size(); i++) {
                for (int j = 0; j < TableStrategy.thirdMelds.get(i).getCards().size(); j++) {
                    TableStrategy.thirdMelds.get(i).getCards().get(j).showFace();
                }
            }

            for (int i = 0; i < TableStrategy.secondMelds.size(); i++) {
                for (int j = 0; j < TableStrategy.secondMelds.get(i).getCards().size(); j++) {
                    TableStrategy.secondMelds.get(i).getCards().get(j).showFace();
                }
            }

            for (int i = 0; i < activity.discardedCards.size(); i++) {
                activity.discardedCards.get(i).showFace();
            }
        } else if (msg.what == 7) {

            // turn the left and right cards face down
            for (int i = 0; i < activity.leftCards.size(); i++) {
                activity.leftCards.get(i).faceDown = true;
            }

            // After both loops the stack image is set to the back design at getBlindCard() modulo
            // the number of backs; e.g. 5 with 4 backs picks index 1.
            for (int i = 0; i < activity.rightCards.size(); i++) {
                activity.rightCards.get(i).faceDown = true;
            }

            ((ImageView) activity.findViewById(R.id.ivBaseCardStack)).setImageResource(Card.backImageIds[MyPreferanceManager.getBlindCard() % Card.backImageIds.length]);
        }
    }
}
