/*
 * Runs one table of a three-seat card game: seat 0 is the touch-driven hand at the bottom, seats 1
 * and 2 are computer players, and the deck, discard pile and laid melds sit in the middle. Touch
 * and click listeners change the shared card lists and turn flags (bottomTurn, actionTaken,
 * cardTakenFromDeck, cardTakenFromDiscard, selection), then call saveGame and
 * animateHandToPositions. A computer turn is a chain of numbered messages in a MessageQueue: 98
 * fight check, 100 discard pickup, 101 draw, 102 lay a meld, 103 attach cards, 104 discard.
 * userTurnHandler handles each message, and every step either calls messageQueue.execute or hands
 * the queue to a task such as MeldDispatchTask. handleWinner scores a finished round and opens the
 * score board; saveGame and restoreGame write and read the whole table as JSON in DataFile.json,
 * while onPause defers the handlers and onResume flushes them.
 */
package com.ellatix.tongitsofflinelite;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.os.Vibrator;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.codercell.tongitsofflinelite.R;

import ads.AdsManager;
import ads.BannerAdManager;

import app.game.ui.CardMoveListener;
import app.dialogs2.CardThrowListener;
import app.dialogs2.DialogCancelListener;
import app.dialogs2.DismissDialogListener;
import app.dialogs2.FightEffectTask;
import app.dialogs2.GameDialogActivity;
import app.game.ui.GameHandler;
import app.game.ui.InitTask;
import app.game.ui.MenuCancelListener;
import app.game.ui.MenuCloseListener;
import app.game.ui.MenuDismissListener;
import app.dialogs2.RateAppListener;
import app.game.ui.SettingsListener;
import app.game.ui.StartGameListener;
import app.dialogs2.ActionTask;
import app.game.ui.StatisticsListener;

import app.dialogs.CallbackClickListener;
import app.dialogs.DialogBuilder;
import app.dialogs.DismissClickListener;

import app.handler.QueuedHandler;

import app.messaging.DispatchQueue;
import app.messaging.MeldDispatchTask;
import app.messaging.MeldItem;
import app.messaging.MeldItemQueue;
import app.messaging.MeldRemoveTask;
import app.messaging.MessagePump;
import app.messaging.MessageQueue;
import app.messaging.PendingMeld;
import app.messaging.Task;

import stats.GameStats;
import stats.PlayerRound;
import stats.RoundScores;

import app.table.Callback;
import app.table.Card;
import app.table.CardRowView;
import app.table.Difficulty;
import app.table.DisplayConfig;
import app.table.GameRules;
import app.table.HintAnimationListener;
import app.table.IntPair;
import app.table.PlayerNameHolder;
import app.table.Slots;
import app.table.SoundPlayer;
import app.table.TableStrategy;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.Serializable;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Objects;
import java.util.Random;

import l.l.d.u0;
import l.l.d.v0;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utility.MyPreferanceManager;

public class PlayingActivity extends GameDialogActivity implements View.OnClickListener {
    /**
     * Replaced by every createHandlers call. The code here sends it what=4 to start a deal, what=5
     * for the active seat and what=1 for the current turn. Because the field is static, onDestroy
     * closes it only when its activity is this screen.
     */
    @SuppressLint("StaticFieldLeak")
    public static QueuedHandler playingHandler;
    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this screen; the menu
     * button calls onPause through it.
     */
    public static PlayingActivity instance;
    public static final String TAG = PlayingActivity.class.getSimpleName();
    /**
     * Card.isSameRankSet and Card.isSuitRun set it to 1 or 2 as they find a set or a run; a meld
     * laid from the selection takes its type from here, right after those checks.
     */
    public static int NO_MELD_TYPE = -1;
    /**
     * placeCard treats both -1 and -2 as "put this card on the deck"; restoreGame passes -2 for
     * the last saved deck card it places.
     */
    public static int DECK_SEAT = -2;
    /**
     * Slot coordinates from the last hand layout, indexed like handCards. moveCard reads them by
     * index, so they must match the current hand size; pickAndSwapCards recomputes them before any
     * swap.
     */
    public ArrayList<Float> xPositions;
    public ArrayList<Float> yPositions;
    /**
     * Time of ACTION_DOWN; a touch turns into a drag once 100 ms have passed since then.
     */
    public long touchDownTime;
    /**
     * Drag bookkeeping for pickAndSwapCards. lastIndex is handCards.size()-1 taken at touch down,
     * dragIndex is the dragged card's place in handCards, and nextIndex/prevIndex are its
     * neighbours, reset on each move.
     */
    public int lastIndex;
    public int nextIndex;
    public int dragIndex;
    public int prevIndex;
    /**
     * Yellow and pink tints loaded in initGame; yellow marks selected or scored cards, pink marks
     * a card taken from the discard pile into a meld.
     */
    public int selectedColor;
    public int pinkColor;
    /**
     * Owns the melds on the table; allGroups() is walked for hints, attach checks, hit indexes and
     * saving.
     */
    public TableStrategy tableStrategy;
    /**
     * Created by startFight with the index of the seat that called the fight. values[seat] holds
     * each seat's action code, with actionName mapping 1001 FIGHT, 1002 CHALLENGE, 1003 FOLD and
     * 1004 BURNED. It is null outside a fight and cleared again by handleWinner.
     */
    public Slots fightSlots;
    public BannerAdManager bannerAdManager;
    public Vibrator vibrator;
    /**
     * Rebuilt for each computer turn by queueTurnMessages; handler steps insert their follow-up
     * message at index 0 so it runs before the remaining planned steps.
     */
    public MessageQueue messageQueue;
    public PlayerNameHolder leftPlayer;
    public PlayerNameHolder rightPlayer;
    public PlayerNameHolder seat0Player;
    /**
     * userTurnHandler handles the computer-turn messages; gameHandler carries delayed UI work and
     * is replaced in onCreate by a GameHandler.
     */
    public QueuedHandler userTurnHandler;
    public QueuedHandler gameHandler;
    /**
     * Seat 0's cards in on-screen order; index 0 is the leftmost slot of computeHandPositions.
     */
    public ArrayList<Card> handCards = new ArrayList<>();
    public ArrayList<Card> rightCards = new ArrayList<>();
    public ArrayList<Card> leftCards = new ArrayList<>();
    /**
     * Index 0 is the top of the pile; cards are always pushed at 0 and only that card gets the
     * throwDCards click listener.
     */
    public ArrayList<Card> discardedCards = new ArrayList<>();
    /**
     * Saved as positions in tableStrategy.allGroups(), so restoring them relies on allGroups()
     * returning the groups in the same order.
     */
    public ArrayList<CardRowView> hitWithSelfGroups = new ArrayList<>();
    /**
     * Index 0 is the card drawn next, both by seat 0 and by the computer seats.
     */
    public ArrayList<Card> deckCards = new ArrayList<>();
    public Selection selection = new Selection();
    /**
     * True while seat 0 may act; the hand listeners answer with "not your turn" when it is false.
     */
    public boolean bottomTurn = false;
    /**
     * Set once seat 0 has drawn or taken the top discard (or holds 13 cards at round start).
     * Laying a meld and showing attach hints both require it.
     */
    public boolean actionTaken = false;
    // 2 = playing, 3 = fight, 4 = winner calculation
    public int gamePhase = 0;
    /**
     * Set when a round ends by an empty hand before handleWinner runs; saveGame stores it only in
     * phase 4.
     */
    public WinnerEvent winnerEvent = null;
    public int dealerSeat = 0;
    /**
     * Game speed times 400 ms, set before each new deal.
     */
    public long initDelay = 0L;
    public RoundScores roundScores = null;
    /**
     * Seat that won the last round, used to detect a dealer winning twice in a row; handleWinner
     * resets it to -1 after such a double.
     */
    public int lastWinnerSeat = -1;
    /**
     * True while the top discard sits in the selection, waiting for hand cards to form a meld with
     * it.
     */
    public boolean selectedFromDiscard = false;
    /**
     * Per-seat scale used for the hint frames over that seat's melds.
     */
    public float[] cardScales = {0.7f, 0.7f, 0.7f};
    /**
     * Blocks a second ACTION_DOWN, such as another finger, while one touch is still being handled.
     */
    public boolean touchInProgress = false;
    public boolean isDragging = false;
    /**
     * Seat whose turn it is, moving 0 to 1 to 2 and back to 0; -1 before a deal and during a
     * fight.
     */
    public int currentTurn = -1;
    /**
     * Handed to AnimationEndListener after seat 0 draws, discards or lays a meld.
     */
    public int nextSeat = -1;
    /**
     * When true, a card drawn from the deck is sorted into the hand; dragging a card clears it so
     * the manual order stays.
     */
    public boolean sortRequested = false;
    public SortMode sortMode = SortMode.RANK;
    public boolean notifying = false;
    public float cardScale = 1f;
    /**
     * Pool for the computer seats; assignPlayerNames shuffles a copy and takes its first two
     * entries.
     */
    public String[] playerNames = new String[]{"NOAH", "LIAM", "MASON", "JACOB", "ETHAN", "JAMES", "ELIJAH", "DANIEL", "AIDEN", "LOGAN", "LUCAS", "DAVID", "OLIVER", "CARTER", "JOHN",
            "DYLAN", "LUKE", "HENRY", "ISAAC", "WYATT", "OWEN", "CALEB", "NATHAN", "RYAN", "JACK", "LEVI", "JAXON", "JULIAN", "ISAIAH", "CHASE", "THOMAS", "AARON", "ELI", "ROBERT", "ANGEL",
            "EVAN", "AUSTIN", "GAVIN", "NOLAN", "PARKER", "ADAM", "OLIVIA", "SOPHIA", "AVA", "MIA", "CLAIRE", "EMILY", "HARPER", "AMELIA", "SOFIA", "EVELYN", "AVERY", "CHLOE", "ELLA", "GRACE",
            "ELLIE", "AUBREY", "ARIANA", "ZOEY", "ANNA", "LILY", "CAMILA", "NORA", "HANNAH", "ARIA", "LAYLA", "AUDREY", "ALEXA", "ZOE", "LEAH", "RILEY"};
    /**
     * Option codes for showFightDialog: 1 asks to fight, 2 says the player may not challenge, 3
     * asks to challenge or fold.
     */
    public int FIGHT_OPTION = 1;
    public int NOT_APPLICABLE_OPTION = 2;
    public int CHALLENGE_OPTION = 3;
    /**
     * Winner of the last scored round; restoreGame uses it as the next dealer, picking at random
     * when it is -1.
     */
    public int lastWinnerIndex = -1;
    /**
     * True until the first discard of the round. While true seat 0 cannot take from discards and a
     * computer seat skips drawing.
     */
    public boolean firstTurn = true;
    /**
     * Each flag marks that seat 0 already took its one card this turn; message 104 clears both
     * when the turn comes back to seat 0.
     */
    public boolean cardTakenFromDeck = false;
    public boolean cardTakenFromDiscard = false;

    /**
     * A quick tap on a hand card toggles it in the selection, while holding it 100 ms or longer
     * lets the finger drag it and reorder the hand.
     */
    public View.OnTouchListener handTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            Card c = (Card) view;
            // Finds the touched card's index by equals; it stays -1 for a card no longer in the
            // hand, which pickAndSwapCards then ignores through its range check.
            int index = -1;
            for (int i = 0; i < handCards.size(); i++) {
                if (handCards.get(i).equals(c)) {
                    index = i;
                    break;
                }
            }
            dragIndex = index;
            int action = event.getActionMasked();
            int xX = (int) event.getRawX();
            // DOWN is handled in the else branch; UP ends a tap or a drag; MOVE falls through to
            // the drag code below.
            if (action != MotionEvent.ACTION_DOWN) {
                if (action == MotionEvent.ACTION_UP) {
                    // A release before the 100 ms drag threshold is a tap.
                    if (!isDragging) {
                        if (!bottomTurn) {
                            showNotify(getApplicationContext().getResources().getString(R.string.not_not_your_turn), true);
                            touchInProgress = false;
                            return false;
                        }
                        // Tapping a card already selected removes it and clears its tint, so the
                        // same tap cannot add it back below.
                        boolean isCardDeselected = false;
                        for (int i = 0; i < selection.cards.size(); i++) {
                            if (Card.isSameCard(selection.cards.get(i), c)) {
                                c.clearColorFilter();
                                Selection.removeCard(selection, selection.cards.get(i));
                                isCardDeselected = true;
                                break;
                            }
                        }
                        // Guesses the meld type from the card left in the selection and the tapped
                        // card: same rank gives 1, same suit with ranks one apart gives 2,
                        // anything else keeps the old type. For example, a selected 7 of hearts
                        // and a tapped 8 of hearts give 2.
                        if (selection.cards.size() == 0)
                            selection.meldType = 0;
                        else if (selection.cards.size() == 1) {
                            int ix = selection.cards.get(0).getRank();
                            int iy = c.getRank();
                            String ixS = selection.cards.get(0).getSuit();
                            String iyS = c.getSuit();
                            if (ix == iy) {
                                selection.meldType = 1;
                            } else if (ixS.contentEquals(iyS)) {
                                if (iy == ix - 1)
                                    selection.meldType = 2;
                                else if (iy == ix + 1)
                                    selection.meldType = 2;
                            }
                        }
                        // With the top discard selected, a second card means the "select a card to
                        // make a meld" notice has done its job, so it fades.
                        if (selectedFromDiscard && selection.cards.size() >= 2)
                            fadeOutNotify();
                        if (!isCardDeselected) {
                            Selection.addCard(selection, false, c);
                            c.setColorFilter(selectedColor, PorterDuff.Mode.MULTIPLY);
                        }

                        // The pulsing meld hint appears only while seat 0 has no meld on the table
                        // and the selection forms a set or a run. On a later turn it stays hidden
                        // until seat 0 has drawn or picked the top discard.
                        if (TableStrategy.firstMelds.size() == 0 && (Card.isSameRankSet(selection.cards) || Card.isSuitRun(selection.cards))) {
                            if (bottomTurn) {
                                if (!firstTurn && !actionTaken && !selectedFromDiscard)
                                    setMeldSuggestVisible(false);
                                else
                                    setMeldSuggestVisible(true);
                            } else
                                setMeldSuggestVisible(false);
                        } else
                            setMeldSuggestVisible(false);
                    } else {
                        // End of a drag: the new hand order is saved, then every card slides back
                        // into its slot.
                        saveGame();
                        animateHandToPositions(-1, 100);
                    }
                    touchInProgress = false;
                    return false;
                }
                // CANCEL and other actions end the gesture without selecting.
                if (action != MotionEvent.ACTION_MOVE) {
                    touchInProgress = false;
                    return false;
                }
            } else {
                // A second DOWN while a touch is in progress is refused so two fingers cannot drag
                // at once.
                touchDownTime = SystemClock.elapsedRealtime();
                if (touchInProgress) {
                    return false;
                }
                touchInProgress = true;
                // Taken once per gesture; pickAndSwapCards uses it as the last valid slot.
                lastIndex = handCards.size() - 1;
                isDragging = false;
            }
            // Runs for DOWN and MOVE. After 100 ms the card follows the finger, centred across and
            // lifted 90% of its height above the touch point so it stays visible.
            if (SystemClock.elapsedRealtime() - touchDownTime >= 100) {
                view.setX(event.getRawX() - (view.getWidth() / 2));
                view.setY(event.getRawY() - (view.getHeight() * 0.9f));
                isDragging = true;
                nextIndex = dragIndex + 1;
                prevIndex = dragIndex - 1;
                sortRequested = false;
                // Inside the screen the dragged card swaps with neighbours; once the finger leaves
                // the screen edge the hand snaps back instead.
                if (xX < DisplayConfig.getInstance().screenWidth && xX > 0) {
                    view.bringToFront();
                    pickAndSwapCards(view);
                } else
                    animateHandToPositions(-1, 100);
            }
            // Returning true keeps MOVE and UP events coming to this listener.
            return true;
        }
    };

    /**
     * Handles taps on the top discard and on the empty throw area. Before seat 0 draws on a later
     * turn, a tap toggles the top discard in the selection to build a meld with it. After a draw,
     * a tap throws the one selected hand card.
     */
    public View.OnClickListener throwDCards = new View.OnClickListener() {
        @Override
        @SuppressLint("ClickableViewAccessibility")
        public synchronized void onClick(View view) {
            if (bottomTurn) {
                // Picking from the pile is only allowed before any draw this turn and never on the
                // first turn of the round.
                if (!cardTakenFromDeck && !cardTakenFromDiscard && !firstTurn) {
                    if (discardedCards.size() > 0) {
                        boolean cardMeld = false;
                        Card currentCard = (Card) view;
                        for (int i = 0; i < selection.cards.size(); i++) {
                            if (Card.isSameCard(selection.cards.get(i), currentCard)) {
                                currentCard.clearColorFilter();
                                Selection.removeCard(selection, selection.cards.get(i));
                                selectedFromDiscard = false;
                                fadeOutNotify();
                                cardMeld = true;
                                break;
                            }
                        }
                        // Added with fromDiscard true so addCard shows no attach hints for it.
                        if (!cardMeld) {
                            Selection.addCard(selection, true, currentCard);
                            selectedFromDiscard = true;
                            currentCard.setColorFilter(selectedColor, PorterDuff.Mode.MULTIPLY);
                            showNotify(getString(R.string.not_Select_card_to_makeMeld), false);
                        }
                        return;
                    }
                    // Reached only when the pile is empty.
                    showNotify(getResources().getString(R.string.not_Zero_discardedCards), true);
                } else {
                    // Seat 0 has already taken a card (or it is the first turn), so a tap here
                    // means discarding.
                    int selectionCount = selection.cards.size();
                    if (selectionCount == 1) {
                        Card card = selection.cards.get(0);
                        int index = -1;
                        // Checks whether the card could extend any meld on the table; attachSide 0
                        // or 1 names the side it would go on.
                        for (CardRowView crv : tableStrategy.allGroups()) {
                            int side = crv.attachSide(card);
                            if (side == 0 || side == 1) {
                                index = crv.seatIndex;
                                break;
                            }
                        }
                        // Unless the rules make it optional, a card that fits a meld may not be
                        // thrown away.
                        if (index != -1 && !DisplayConfig.rules.sapowIsOptional) {
                            showNotify(getApplicationContext().getResources().getString(R.string.not_CanCombineCard), true);
                            return;
                        }
                        // Cleared before the animations so taps during them get "not your turn".
                        bottomTurn = false;
                        fadeOutNotify();
                        selection.meldType = 0;
                        if (selectedFromDiscard)
                            selectedFromDiscard = false;
                        selection.clearSelection();
                        handCards.remove(card);
                        // The thrown card becomes the new top of the pile, and it loses its touch
                        // listener so it cannot be dragged back.
                        discardedCards.add(0, card);
                        card.setOnTouchListener(null);
                        card.bringToFront();
                        card.clearColorFilter();
                        if (firstTurn)
                            firstTurn = false;
                        // Seat 1 plays next; throwCard passes seat 0 to CardThrowListener as the
                        // thrower.
                        currentTurn = 1;
                        saveGame();
                        throwCard(PlayingActivity.this, card, 0);
                        // After 200 ms the remaining cards close the gap left by the thrown one.
                        if (gameHandler != null)
                            gameHandler.postDelayedOrDefer(new Runnable() {
                                @Override
                                public void run() {
                                    animateHandToPositions(nextSeat, 250);
                                }
                            }, 200);
                        return;
                    }
                    // More than one selected card is refused; with none selected the code shows
                    // the not_already_picked message.
                    if (selectionCount > 1)
                        showNotify(getApplicationContext().getResources().getString(R.string.not_select_only_oneCard), true);
                    else
                        showNotify(getApplicationContext().getResources().getString(R.string.not_already_picked), true);
                }
            } else if (discardedCards.size() > 0)
                showNotify(getApplicationContext().getResources().getString(R.string.not_not_your_turn), true);
        }
    };

    /**
     * Draws the deck's top card into seat 0's hand, once per turn, during seat 0's turn.
     */
    public View.OnClickListener ivDeckCardsListener = new View.OnClickListener() {
        @Override
        public synchronized void onClick(View view) {
            if (bottomTurn) {
                // A pending discard selection is dropped because seat 0 chose the deck.
                if (selectedFromDiscard) {
                    resetSelection(PlayingActivity.this, null);
                }
                // Compares the top discard with the pile's cards and clears the selection on the
                // first match found.
                if (discardedCards.size() > 0) {
                    Card card = discardedCards.get(0);
                    for (Card card2 : discardedCards) {
                        if (Card.isSameCard(card, card2)) {
                            resetSelection(PlayingActivity.this, null);
                            break;
                        }
                    }
                }
                // A hand of 13 cards counts as having drawn already, which covers the dealer's
                // first turn.
                if (cardTakenFromDeck || cardTakenFromDiscard || (handCards.size() == 13)) {
                    showNotify(getApplicationContext().getResources().getString(R.string.not_already_picked), true);
                } else {
                    cardTakenFromDeck = true;
                    actionTaken = true;
                    findViewById(R.id.btnFight).setVisibility(View.GONE);
                    // For the last deck card, the card gets full card size and the stack image
                    // changes to the empty-deck picture.
                    Card card = deckCards.get(0);
                    int[] size = cardSize();
                    if (deckCards.size() == 1) {
                        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) card.getLayoutParams();
                        flp.width = size[0];
                        flp.height = size[1];
                        ((ImageView) (findViewById(R.id.ivBaseCardStack))).setImageResource(R.drawable.bg_empty_deck);
                    }
                    deckCards.remove(card);
                    card.showFace();
                    card.setOnClickListener(null);
                    // Moves the click listener to the new top card and updates the counter.
                    refreshDeckClick();
                    SoundPlayer.getInstance(getApplicationContext()).play(SoundPlayer.throwSoundId);
                    handCards.add(card);
                    // After the player has asked for a sort, a drawn card is sorted in with the
                    // current mode instead of being appended at the right end.
                    if (sortRequested)
                        handCards = Card.sortWithMelds(handCards, sortMode);
                    saveGame();
                    // The drawn card joins the hand's tap and drag handling.
                    card.setOnTouchListener(handTouchListener);
                    animateHandToPositions(nextSeat, 250);
                    fadeOutNotify();
                }
            } else
                showNotify(getApplicationContext().getResources().getString(R.string.not_not_your_turn), true);
        }
    };

    /**
     * Flies a card to the discard spot, taking speed times 400 ms. activeCount is the thrower's
     * seat and reaches CardThrowListener.
     */
    public static void throwCard(PlayingActivity activity, Card card, int activeCount) {
        SoundPlayer.getInstance(activity.getApplicationContext()).play(SoundPlayer.throwSoundId);
        int[] pos = new int[2];
        activity.cardSize();
        // Uses the throw area's window position as the target X and Y and resets the rotation of
        // side-seat cards to 0.
        activity.findViewById(R.id.ivBaseCardThrow).getLocationInWindow(pos);
        ObjectAnimator anX = ObjectAnimator.ofFloat(card, "X", pos[0]);
        ObjectAnimator anY = ObjectAnimator.ofFloat(card, "Y", pos[1]);
        ObjectAnimator anR = ObjectAnimator.ofFloat(card, View.ROTATION, 0);
        AnimatorSet as = new AnimatorSet();
        as.playTogether(anX, anY, anR);
        as.setDuration((long) (MyPreferanceManager.getGameSpeed() * 400f));
        as.start();
        card.showFace();
        card.bringToFront();
        // Attached after start, yet it still gets the end callback, which fires on a later frame.
        as.addListener(new CardThrowListener(activity, card, activeCount));
    }

    /**
     * Clears the tint on every selected card, the discard flag and the meld type; clearSelection
     * also hides all hints. The view argument is not read.
     */
    public static void resetSelection(PlayingActivity activity, View view) {
        for (int index = 0; index < activity.selection.cards.size(); index++) {
            activity.selection.cards.get(index).clearColorFilter();
        }
        if (activity.selectedFromDiscard) {
            activity.selectedFromDiscard = false;
        }
        Selection selection = activity.selection;
        selection.meldType = 0;
        selection.clearSelection();
    }

    /**
     * Synchronized on the activity. It resets the table model and rules, then either restores a
     * saved game passed in the "rs" intent extra or starts a fresh deal.
     */
    public static void initGame(PlayingActivity activity) {
        synchronized (activity) {
            activity.tableStrategy = new TableStrategy(activity);
            activity.selectedColor = activity.getResources().getColor(R.color.Yellow);
            activity.pinkColor = activity.getResources().getColor(R.color.Pink);
            DisplayConfig.rules = new GameRules();
            activity.vibrator = (Vibrator) activity.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
            // A saved game is restored only when the GameSaved preference is set and the extra is
            // present; otherwise the code deals anew.
            if (MyPreferanceManager.prefs.getBoolean("GameSaved", false)) {
                String startGame = activity.getIntent().getStringExtra("rs");
                // A parse failure is only logged, leaving the table empty without starting a new
                // deal.
                if (startGame != null) {
                    try {
                        activity.restoreGame(new JSONObject(startGame));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Fresh deal: name the players, rebuild the handlers, then ask playingHandler
                    // to deal with what=4.
                    activity.initDelay = (long) (MyPreferanceManager.getGameSpeed() * 400f);
                    activity.assignPlayerNames();
                    activity.createHandlers();
                    Message message = new Message();
                    message.what = 4;
                    playingHandler.sendMessage(message);
                }
            } else {
                activity.initDelay = (long) (MyPreferanceManager.getGameSpeed() * 400f);
                activity.assignPlayerNames();
                activity.createHandlers();
                Message message = new Message();
                message.what = 4;
                playingHandler.sendMessage(message);
            }
        }
    }

    public static void recreateHandlers(PlayingActivity activity) {
        activity.createHandlers();
    }

    /**
     * Records a seat's fight action when a fight is open, then shows the effect on the UI thread,
     * so it may be called from a handler thread.
     */
    public static void setFightAction(PlayingActivity activity, int seat, int action) {
        Slots slots = activity.fightSlots;
        if (slots != null)
            slots.values[seat] = action;
        activity.runOnUiThread(new FightEffectTask(activity, action, seat));
    }

    /**
     * Deals all three hands at once. Each card moves from where it was placed to its seat slot
     * over 500 ms, and the k-th card of a seat starts 50*(k+1) ms in, so the 13th starts after 650
     * ms.
     */
    public static void dealAnimation(PlayingActivity activity) {
        SoundPlayer.getInstance(activity.getApplicationContext()).play(SoundPlayer.distributeSoundId);
        for (int i = 0; i < 3; i++) {
            ArrayList<Card> cards;
            ArrayList<Float> xPositions;
            ArrayList<Float> yPositions;
            // Seat 0 uses the bottom row layout; seats 1 and 2 use the side columns and are turned
            // -90 and 90 degrees.
            if (i == 0) {
                cards = activity.handCards;
                xPositions = activity.computeHandPositions(cards.size(), true);
                yPositions = activity.computeHandPositions(activity.handCards.size(), false);
            } else {
                if (i == 1) {
                    cards = activity.leftCards;
                } else {
                    cards = activity.rightCards;
                }
                xPositions = activity.computeSidePositions(i, cards, true);
                yPositions = activity.computeSidePositions(i, cards, false);
            }
            for (int index = 0; index < cards.size(); index++) {
                Card card = cards.get(index);
                ((ViewGroup) card.getParent()).bringToFront();
                card.bringToFront();
                ObjectAnimator animatorShowX = ObjectAnimator.ofFloat(card, "X", xPositions.get(index));
                ObjectAnimator animatorShowY = ObjectAnimator.ofFloat(card, "Y", yPositions.get(index));
                AnimatorSet animatorSet = new AnimatorSet();
                if (i != 0) {
                    animatorSet.playTogether(animatorShowX, animatorShowY,
                            ObjectAnimator.ofFloat(card, View.ROTATION, i == 1 ? -90f : 90f));
                } else
                    animatorSet.playTogether(animatorShowX, animatorShowY);
                animatorSet.setDuration(500);
                animatorSet.setStartDelay(50 * (index + 1));
                // Hidden at the start; CardMoveListener receives seat, index and list for the end
                // of each move.
                card.setVisibility(View.INVISIBLE);
                animatorSet.addListener(new CardMoveListener(activity, card, i, index, cards));
                animatorSet.start();
            }
        }
    }

    public static void onSortRequested(PlayingActivity activity) {
        activity.sortHand();
    }

    /**
     * Starts play after the deal: new rules, colour sort, click listeners on both piles, then the
     * first turn goes out through sendCurrentTurn.
     */
    public static void onRoundStart(PlayingActivity activity) {
        DisplayConfig.rules = new GameRules();
        activity.sortRequested = true;
        activity.sortMode = SortMode.COLOR;
        activity.refreshDeckClick();
        activity.refreshDiscardClick();
        activity.findViewById(R.id.ivBaseCardThrow).setVisibility(View.VISIBLE);
        activity.sendCurrentTurn(activity.currentTurn);
        // A 13-card hand holds the dealer's extra card, so that seat has already taken its card.
        if (activity.handCards.size() == 13)
            activity.actionTaken = true;
        activity.gamePhase = 2;
        activity.saveGame();
        // Difficulty 0, 1 and 2 are shown as EASY, NORMAL and HARD.
        if (MyPreferanceManager.getDifficulty() == 0)
            ((TextView) (activity.findViewById(R.id.tvShowDifficulty))).setText("EASY");
        else if (MyPreferanceManager.getDifficulty() == 1)
            ((TextView) (activity.findViewById(R.id.tvShowDifficulty))).setText("NORMAL");
        else if (MyPreferanceManager.getDifficulty() == 2)
            ((TextView) (activity.findViewById(R.id.tvShowDifficulty))).setText("HARD");
    }

    public static void onDiscardRefresh(PlayingActivity activity) {
        activity.refreshDiscardClick();
    }

    /**
     * Plans one computer turn as four messages, each carrying {"si": seat}. While running, case
     * 100 may insert 101 and case 101 may insert 102 at the front, so a normal turn goes 98, 100,
     * 101, 102, 103, 104.
     */
    public static void queueTurnMessages(PlayingActivity activity, int seat) {
        activity.messageQueue = new MessageQueue(activity);
        // Step 1 - check whether the seat can fight
        JSONObject b = new JSONObject();
        // Each step builds a new message inside its try; what is set after the try on whatever
        // message exists at that point.
        Message message = null;
        try {
            b.put("si", seat);
            message = new Message();
            message.obj = b;
        } catch (Exception e) {
            e.printStackTrace();
        }
        message.what = 98;
        activity.messageQueue.messages.add(message);
        // Step 2 - take card from discarded cards
        JSONObject b2 = new JSONObject();
        try {
            b2.put("si", seat);
            message = new Message();
            message.obj = b2;
        } catch (Exception e) {
            e.printStackTrace();
        }
        message.what = 100;
        activity.messageQueue.messages.add(message);
        // Step 3 - attach cards to the melds on the table
        JSONObject b3 = new JSONObject();
        try {
            b3.put("si", seat);
            message = new Message();
            message.obj = b3;
        } catch (Exception e) {
            e.printStackTrace();
        }
        message.what = 103;
        activity.messageQueue.messages.add(message);
        // Step 4 - discard a card
        JSONObject b4 = new JSONObject();
        try {
            b4.put("si", seat);
            message = new Message();
            message.obj = b4;
        } catch (Exception e) {
            e.printStackTrace();
        }
        message.what = 104;
        activity.messageQueue.messages.add(message);
        MessageQueue finalMessageQueue = activity.messageQueue;
        // MessagePump starts running the queue on gameHandler right away.
        QueuedHandler handler = finalMessageQueue.activity.gameHandler;
        if (handler != null)
            handler.postDelayedOrDefer(new MessagePump(finalMessageQueue), 0L);
    }

    /**
     * Lays at most one meld from a seat's cards. hitCard is a card just taken from the discards;
     * the meld holding it goes first.
     */
    public static void dispatchMelds(PlayingActivity activity, ArrayList<Card> cards, int active, MessageQueue mq, Card hitCard) {
        // On HARD, a seat that already has a meld on the table skips laying when no discard was
        // taken and moves on.
        if (hitCard == null) {
            int count;
            if (active == 0) {
                count = TableStrategy.firstMelds.size();
            } else if (active == 1) {
                count = TableStrategy.secondMelds.size();
            } else if (active == 2) {
                count = TableStrategy.thirdMelds.size();
            } else {
                count = 0;
            }
            if (count >= 1 && MyPreferanceManager.getDifficulty() == Difficulty.HARD.getValue()) {
                mq.execute();
                return;
            }
        }
        // Melds are extracted from a copy, so the seat's list stays untouched until MeldRemoveTask
        // runs.
        ArrayList<Card> tempCards = new ArrayList<>();
        tempCards.addAll(cards);
        ArrayList<MeldItem> completeCardItems = Card.extractMelds(tempCards);
        MeldItemQueue meldQueue = new MeldItemQueue();
        // Inserting at 0 reverses the order: melds [A, B, C] give the queue [C, B, A].
        for (MeldItem item : completeCardItems) {
            meldQueue.items.add(0, item);
        }
        boolean isPinkMatched = false;
        // Moves the meld that holds hitCard to the front. Both loops stop right after the move so
        // the list is not iterated again after being changed.
        if (hitCard != null) {
            for (MeldItem ci : meldQueue.items) {
                for (Card card3 : ci.cards) {
                    if (Card.isSameCard(hitCard, card3)) {
                        meldQueue.items.remove(ci);
                        meldQueue.items.add(0, ci);
                        isPinkMatched = true;
                        break;
                    }
                }
                if (isPinkMatched) break;
            }
        }
        // Trims the queue to one meld. With [C, B, A] and hitCard in B the queue was [B, C, A],
        // and only B is kept.
        while (meldQueue.items.size() > 1) {
            meldQueue.items.remove(meldQueue.items.size() - 1);
        }
        // isPinkMatched tells the task whether the kept meld holds the discard taken this turn.
        new MeldRemoveTask(activity, meldQueue, active, mq, isPinkMatched).dispatch();
    }

    /**
     * Tells playingHandler which seat is active with what=5.
     */
    public static void sendActiveSeat(PlayingActivity activity, int seat) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("si", seat);
            Message message = new Message();
            message.obj = obj;
            message.what = 5;
            playingHandler.sendOrDefer(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns x offsets from the centre of frmLayout, ordered left to right, used as leftMargin
     * for cards laid out with Gravity.CENTER.
     */
    public static ArrayList<Float> computeFramePositions(PlayingActivity activity, int cardCount, FrameLayout frmLayout) {
        ArrayList<Float> handPos = new ArrayList<>();
        // Adding and then subtracting getX() cancels, so this is just the layout's width.
        float totalWidth = frmLayout.getX() + frmLayout.getWidth() - frmLayout.getX();
        // Spacing is 15 scaled units for up to 13 cards and width/(n+1) beyond. Even counts
        // straddle the centre: 4 cards at spacing 15 give -22.5, -7.5, 7.5 and 22.5.
        if (cardCount % 2 == 0) {
            float width;
            if (cardCount <= 13)
                width = DisplayConfig.scaleWidth(15);
            else
                width = totalWidth / (cardCount + 1);
            for (int index = 0; index < cardCount / 2; index++) {
                float offset = width / 2.0f + index * width;
                handPos.add(offset);
                handPos.add(0, -offset);
            }
        } else {
            // Odd counts put one card at 0, so 3 cards at spacing 15 give -15, 0 and 15.
            float width = cardCount <= 13 ? DisplayConfig.scaleWidth(15) : totalWidth / (cardCount + 1);
            handPos.add(0.0f);
            int index = 0;
            while (index < cardCount / 2) {
                index++;
                float offset = index * width;
                handPos.add(offset);
                handPos.add(0, -offset);
            }
        }
        return handPos;
    }

    public static void dismissNotify(PlayingActivity activity) {
        activity.fadeOutNotify();
    }

    /**
     * Shows read-only copies of cards in a frame after 100 ms; the first highlight cards are
     * tinted.
     */
    public void addCardViews(final FrameLayout frmLayout, final ArrayList<Card> cards, final int highlight) {
        // The Handler binds to the calling thread's looper, so this must be called from a thread
        // that has one, such as the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int height = DisplayConfig.dp(48);
                // Cards are 48 dp tall and 35/48 of that wide.
                int width = height * 35 / 48;
                ArrayList<Float> positions = computeFramePositions(PlayingActivity.this, cards.size(), frmLayout);
                for (int index = 0; index < cards.size(); index++) {
                    Card card = new Card(PlayingActivity.this);
                    // Copies are rebuilt from each card's code string; the given cards themselves
                    // are not moved.
                    card.parseCode(cards.get(index).toString());
                    FrameLayout.LayoutParams rlp = new FrameLayout.LayoutParams(width, height, Gravity.CENTER);
                    rlp.leftMargin = Math.round(positions.get(index));
                    card.setVisibility(View.VISIBLE);
                    card.setLayoutParams(rlp);
                    card.showFace();
                    if (index < highlight)
                        card.setColorFilter(selectedColor, PorterDuff.Mode.MULTIPLY);
                    frmLayout.addView(card, rlp);
                }
            }
        }, 100);
    }

    /**
     * Removes every discard's click listener and puts it back on the top card only.
     */
    public final synchronized void refreshDiscardClick() {
        int cardCount = discardedCards.size();
        for (int index = 0; index < cardCount; index++)
            discardedCards.get(index).setOnClickListener(null);
        // With cards on the pile, the throw area below is disabled so taps land on the top card,
        // and the view-all button is raised above it.
        if (cardCount != 0) {
            findViewById(R.id.ivBaseCardThrow).setEnabled(false);
            findViewById(R.id.ivBaseCardThrow).setVisibility(View.VISIBLE);
            findViewById(R.id.ivShowDiscardedCards).bringToFront();
            discardedCards.get(0).setOnClickListener(throwDCards);
        } else {
            findViewById(R.id.ivShowDiscardedCards).setVisibility(View.INVISIBLE);
            findViewById(R.id.ivBaseCardThrow).setEnabled(true);
        }
    }

    /**
     * Gives only the top deck card the draw listener and shows the remaining count; the counter
     * hides at zero.
     */
    public final synchronized void refreshDeckClick() {
        int count = deckCards.size();
        for (int index = 0; index < count; index++)
            deckCards.get(index).setOnClickListener(null);
        if (count != 0) {
            findViewById(R.id.tvBaseCardStackCounter).setVisibility(View.VISIBLE);
            ((TextView) (findViewById(R.id.tvBaseCardStackCounter))).setText(String.valueOf(count));
            deckCards.get(0).setVisibility(View.VISIBLE);
            deckCards.get(0).setOnClickListener(ivDeckCardsListener);
        } else
            findViewById(R.id.tvBaseCardStackCounter).setVisibility(View.INVISIBLE);
    }

    /**
     * Fades a notice in over 500 ms. While one is showing (notifying true), new notices are
     * dropped rather than queued.
     */
    public final void showNotify(String text, final boolean immediate) {
        if (!notifying) {
            notifying = true;
            TextView tvNotify = findViewById(R.id.tvNotify);
            tvNotify.setTypeface(DisplayConfig.getInstance().typeface);
            tvNotify.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayConfig.scaleWidth(18));
            tvNotify.setVisibility(View.VISIBLE);
            tvNotify.setText(text);
            ObjectAnimator am = ObjectAnimator.ofFloat(tvNotify, "alpha", 0.0f, 1.0f);
            am.setDuration(500);
            am.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // An immediate notice starts fading out 1 s after fading in, so it is gone
                    // about 2 s after the call. Otherwise it stays until fadeOutNotify runs.
                    if (immediate)
                        dismissNotify(PlayingActivity.this);
                    else
                        notifying = false;
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                }
            });
            am.start();
        }
    }

    /**
     * Fills s so that s[1] is the given seat, s[0] the seat after it and s[2] the one after that.
     * Seat 1, for example, gives [seat 2, seat 1, seat 0]. Any other seat leaves s unchanged.
     */
    public final void assignSlots(PlayerRound[] s, int seat, PlayerRound rightRound, PlayerRound leftRound, PlayerRound bottomRound) {
        switch (seat) {
            case 0:
                s[0] = leftRound;
                s[1] = bottomRound;
                s[2] = rightRound;
                break;
            case 1:
                s[0] = rightRound;
                s[1] = leftRound;
                s[2] = bottomRound;
                break;
            case 2:
                s[0] = bottomRound;
                s[1] = rightRound;
                s[2] = leftRound;
                break;
        }
    }

    /**
     * Asks seat 0 whether to fight or challenge, or tells it it may not challenge. The answer goes
     * to gameHandler as what=4444 with "ch" set to 2 (challenge), 3 (fold) or 4 (acknowledged), or
     * starts a fight directly.
     */
    public final void showFightDialog(final int opt) {
        DialogBuilder dialog = new DialogBuilder(this);
        String positiveButton;
        String negativeButton;
        String dialogMsg;
        if ((opt != FIGHT_OPTION) && (opt != CHALLENGE_OPTION)) {
            positiveButton = "";
            dialogMsg = " Sorry ,You Are Not Applicable To Challenge";
            negativeButton = "OK";
        } else {
            // The hand value is the text after "=" in describeMinPoints, so that string must
            // contain "=" and an integer after it.
            int handValue = Integer.parseInt(Card.describeMinPoints(handCards).split("=")[1]);
            if (opt == CHALLENGE_OPTION) {
                dialogMsg = "Your Hand's value is " + handValue + ", do you want to Challenge?";
                positiveButton = "CHALLENGE";
                negativeButton = "FOLD";
            } else {
                dialogMsg = "Your Hand's value is " + handValue + ", do you want to Fight?";
                positiveButton = "FIGHT";
                negativeButton = "CANCEL";
            }
        }
        AlertDialog.Builder builder = dialog.builder;
        // Every builder call checks for null because DialogBuilder may not have a builder.
        if (builder != null)
            builder.setTitle("ALERT!!!");
        dialog.setIcon(R.mipmap.ic_launcher);
        dialog.setMessage(dialogMsg);
        builder = dialog.builder;
        if (builder != null)
            builder.setCancelable(false);
        // The fight and challenge options get two buttons; the not-applicable option gets only OK.
        if (opt != NOT_APPLICABLE_OPTION) {
            DialogBuilder.ClickCallback positiveCallback = new DialogBuilder.ClickCallback() {
                @Override
                public void onClick(DialogInterface di) {
                    if (CHALLENGE_OPTION == opt) {
                        JSONObject object = new JSONObject();
                        try {
                            object.put("ch", 2);
                            Message message = new Message();
                            message.obj = object;
                            message.what = 4444;
                            gameHandler.sendMessage(message);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (opt == FIGHT_OPTION) {
                        // Seat 0 opens the fight as its initiator.
                        startFight(0);
                    }
                }
            };
            builder = dialog.builder;
            if (builder != null)
                builder.setPositiveButton(positiveButton, new DismissClickListener(dialog, positiveCallback));
            DialogBuilder.ClickCallback negativeCallback = new DialogBuilder.ClickCallback() {
                @Override
                public void onClick(DialogInterface di) {
                    // Only the challenge dialog reports its negative button; cancelling a fight
                    // sends nothing.
                    if (CHALLENGE_OPTION == opt) {
                        JSONObject object = new JSONObject();
                        try {
                            object.put("ch", 3);
                            Message message = new Message();
                            message.obj = object;
                            message.what = 4444;
                            gameHandler.sendMessage(message);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            builder = dialog.builder;
            if (builder != null)
                builder.setNegativeButton(negativeButton, new CallbackClickListener(dialog, negativeCallback));
        } else {
            DialogBuilder.ClickCallback okCallback = new DialogBuilder.ClickCallback() {
                @Override
                public void onClick(DialogInterface di) {
                    if (opt == NOT_APPLICABLE_OPTION) {
                        JSONObject object = new JSONObject();
                        try {
                            object.put("ch", 4);
                            Message message = new Message();
                            message.obj = object;
                            message.what = 4444;
                            gameHandler.sendMessage(message);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    di.dismiss();
                }
            };
            builder = dialog.builder;
            if (builder != null)
                builder.setNegativeButton("OK", new CallbackClickListener(dialog, okCallback));
        }
        // Kept in openDialogs with the other dialogs this screen opened.
        openDialogs.add(dialog.showDialog());
    }

    /**
     * Sorts the given cards, moves all of them into a new list, and leaves the caller's list empty
     * before DealRow runs 100 ms later.
     */
    public void queueTask(Task task, ArrayList<Card> cards, int seat, int type) {
        Collections.sort(cards);
        int totalCards = cards.size();
        ArrayList<Card> movedCards = new ArrayList<>();
        // Taking index 0 n times keeps the sorted order in movedCards.
        for (int i = 0; i < totalCards; i++) {
            movedCards.add(cards.get(0));
            cards.remove(0);
        }
        // Drops the "DCT" tag that marks a card a computer seat took from the discard pile.
        for (Card c : movedCards) {
            if (c.getTag() != null && c.getTag().toString().contentEquals("DCT")) {
                c.setTag(null);
            }
        }
        QueuedHandler handler = this.gameHandler;
        if (handler != null) {
            handler.postDelayedOrDefer(new DealRow(this, movedCards, seat, type, task), 100);
        }
    }

    /**
     * Bad entries are logged and skipped, so the result may be shorter than the array.
     */
    public final ArrayList<String> toStringList(JSONArray array) {
        ArrayList<String> converted = new ArrayList<>();
        for (int index = 0; index < array.length(); index++) {
            try {
                converted.add(array.getString(index));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return converted;
    }

    /**
     * Fades the notice out after 1 s over 500 ms and only then allows a new notice.
     */
    public final void fadeOutNotify() {
        TextView tvNotify = findViewById(R.id.tvNotify);
        ObjectAnimator am = ObjectAnimator.ofFloat(tvNotify, "alpha", 0);
        am.setStartDelay(1000);
        am.setDuration(500);
        am.start();
        am.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                notifying = false;
            }
        });
    }

    /**
     * Tints the first count cards; count must not exceed the list size.
     */
    public final void tintFirst(ArrayList<Card> cards, int count) {
        for (int index = 0; index < count; index++)
            cards.get(index).setColorFilter(selectedColor, PorterDuff.Mode.MULTIPLY);
    }

    /**
     * Builds the two message handlers. The computer-turn one handles the steps queued by
     * queueTurnMessages, reading the seat from the JSON in msg.obj.
     */
    @SuppressLint("HandlerLeak")
    public final void createHandlers() {
        // The static field now points at a handler for this screen.
        playingHandler = new MessageHandler(this, this, "PlayingHandler");
        userTurnHandler = new QueuedHandler(this, "UserTurnHandler") {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // If the seat can lay down, it calls a fight and the rest of its turn is
                    // dropped.
                    case 98: {
                        int si = -1;
                        try {
                            si = new JSONObject(msg.obj.toString()).getInt("si");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // A bad message leaves si at -1, and that value is still passed on.
                        if (tableStrategy.canLayDown(si)) {
                            startFight(si);
                            messageQueue.messages.clear();
                        } else {
                            messageQueue.execute();
                        }
                    }
                    break;
                    // Lays one meld for seat 1 or 2. Other seats get nothing, and no next step is
                    // started here.
                    case 102: {
                        int id = -1;
                        try {
                            id = new JSONObject(msg.obj.toString()).getInt("si");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (id == 1)
                            dispatchMelds(PlayingActivity.this, leftCards, id, messageQueue, null);
                        else if (id == 2)
                            dispatchMelds(PlayingActivity.this, rightCards, id, messageQueue, null);
                    }
                    break;
                    // Decides whether a computer seat takes the top discard, which is never
                    // allowed on the first turn.
                    case 100: {
                        int si = -1;
                        try {
                            si = new JSONObject(msg.obj.toString()).getInt("si");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (discardedCards.size() > 0 && !firstTurn) {
                            ArrayList<Card> cards;
                            if (si == 1) {
                                cards = leftCards;
                            } else if (si == 2) {
                                cards = rightCards;
                            } else {
                                cards = null;
                            }
                            // The candidate hand is the seat's cards plus the top discard; sets
                            // come first, then runs.
                            Card card = discardedCards.get(0);
                            ArrayList<Card> tempCards = new ArrayList<>();
                            tempCards.addAll(cards);
                            tempCards.add(card);
                            ArrayList<MeldItem> set = Card.extractSets(tempCards);
                            ArrayList<MeldItem> run = new ArrayList<>();
                            // findRun is called again after each found run is removed, so every
                            // disjoint run ends up in run.
                            ArrayList<Card> runItems = Card.findRun(tempCards);
                            while (runItems != null) {
                                tempCards.removeAll(runItems);
                                MeldItem item = new MeldItem();
                                item.cards = runItems;
                                item.type = 2;
                                run.add(item);
                                runItems = Card.findRun(tempCards);
                            }
                            set.addAll(run);
                            ArrayList<Card> sets = new ArrayList<>();
                            for (MeldItem mi : set) {
                                sets.addAll(mi.cards);
                            }
                            // The discard is worth taking only if it ends up in one of the found
                            // melds.
                            boolean availableCard = false;
                            for (Card cardsItem : sets) {
                                if (Card.isSameCard(cardsItem, card)) {
                                    availableCard = true;
                                    break;
                                }
                            }
                            // && binds before ||, so this reads HARD or (MEDIUM and a coin flip).
                            // HARD always takes a useful discard, MEDIUM half the time, and EASY
                            // never.
                            if (availableCard && (MyPreferanceManager.getDifficulty() == Difficulty.HARD.getValue()
                                    || MyPreferanceManager.getDifficulty() == Difficulty.MEDIUM.getValue() && new Random().nextBoolean())) {
                                // The tag lets queueTask and the pink tint tell that this card
                                // came from the pile.
                                card.setTag("DCT");
                                cards.add(card);
                                discardedCards.remove(card);
                                card.setColorFilter(pinkColor, PorterDuff.Mode.MULTIPLY);
                                refreshDiscardClick();
                                card.setOnClickListener(null);
                                // Skips the draw: the seat lays the meld that holds the taken card
                                // first.
                                dispatchMelds(PlayingActivity.this, cards, si, messageQueue, card);
                            } else {
                                // No pickup, so message 101 is put first and drawing happens next.
                                Message message = new Message();
                                JSONObject b = new JSONObject();
                                try {
                                    b.put("si", si);
                                    message.obj = b;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                message.what = 101;
                                messageQueue.messages.add(0, message);
                                messageQueue.execute();
                            }
                            // While the pile has cards the empty throw marker is hidden.
                            if (discardedCards.size() > 0)
                                findViewById(R.id.ivBaseCardThrow).setVisibility(View.INVISIBLE);
                            else
                                findViewById(R.id.ivBaseCardThrow).setVisibility(View.VISIBLE);
                        } else {
                            Message message = new Message();
                            JSONObject b = new JSONObject();
                            try {
                                b.put("si", si);
                                message.obj = b;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            message.what = 101;
                            messageQueue.messages.add(0, message);
                            messageQueue.execute();
                        }
                    }
                    break;
                    // Draws one card for the computer seat.
                    case 101: {
                        int si = -1;
                        try {
                            si = new JSONObject(msg.obj.toString()).getInt("si");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // On the first turn the dealer already holds its extra card, so it goes
                        // straight to laying melds.
                        if (firstTurn) {
                            Message message = new Message();
                            JSONObject b = new JSONObject();
                            try {
                                b.put("si", si);
                                message.obj = b;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            message.what = 102;
                            messageQueue.messages.add(0, message);
                            messageQueue.execute();
                        } else if (deckCards.size() > 0) {
                            // The seat is taken as 1 or 2; the deck's top card is taken and loses
                            // its draw listener.
                            ArrayList<Card> cards = si == 1 ? leftCards : si == 2 ? rightCards : null;
                            Card card = deckCards.get(0);
                            card.setOnClickListener(null);
                            int[] cardLP = cardSize();
                            // The last deck card gets full card size and the stack shows the
                            // empty-deck picture.
                            if (deckCards.size() == 1) {
                                FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) card.getLayoutParams();
                                flp.width = cardLP[0];
                                flp.height = cardLP[1];
                                ((ImageView) (findViewById(R.id.ivBaseCardStack))).setImageResource(R.drawable.bg_empty_deck);
                            }
                            deckCards.remove(card);
                            refreshDeckClick();
                            cards.add(card);
                            // Marks the card as drawn from the closed deck.
                            card.set_TakeFromCloseDeck(true);
                            SoundPlayer.getInstance(getApplicationContext()).play(SoundPlayer.throwSoundId);
                            // The side hand is re-laid face down over 500 ms at game speed.
                            animateCenterCards(false, si, 500);
                            if (gameHandler != null) {
                                final int seat = si;
                                // After 1200 ms message 102 is put first, so laying a meld follows
                                // the draw.
                                gameHandler.postDelayedOrDefer(new Runnable() {
                                    @Override
                                    public void run() {
                                        Message message = new Message();
                                        JSONObject b = new JSONObject();
                                        try {
                                            b.put("si", seat);
                                            message.obj = b;
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        message.what = 102;
                                        messageQueue.messages.add(0, message);
                                        messageQueue.execute();
                                    }
                                }, 1200);
                            }
                        }
                    }
                    break;
                    // Collects, for each card of the seat, the first meld on the table it can
                    // extend and the side it would go on.
                    case 103: {
                        int id = -1;
                        try {
                            id = new JSONObject(msg.obj.toString()).getInt("si");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ArrayList<Card> cards;
                        if (id == 1) {
                            cards = leftCards;
                        } else if (id == 2) {
                            cards = rightCards;
                        } else {
                            cards = null;
                        }
                        // Pairs are found against the table as it is now; MeldDispatchTask applies
                        // them and continues the queue, and with no match the queue moves on
                        // directly.
                        DispatchQueue queue = new DispatchQueue();
                        for (int index = 0; index < cards.size(); index++) {
                            Card card = cards.get(index);
                            TableStrategy strategy = tableStrategy;
                            TableStrategy.GroupEntry groupEntry = null;
                            for (CardRowView crv : strategy.allGroups()) {
                                int side = crv.attachSide(card);
                                if (side == 0 || side == 1) {
                                    groupEntry = strategy.new GroupEntry(crv, side);
                                    break;
                                }
                            }
                            if (groupEntry != null) {
                                PendingMeld pm = new PendingMeld(groupEntry.group, card, groupEntry.index);
                                queue.queue.add(pm);
                            }
                        }
                        if (queue.queue.size() > 0) {
                            new MeldDispatchTask(PlayingActivity.this, queue, id, messageQueue).dispatch();
                        } else
                            messageQueue.execute();
                    }
                    break;
                    // The last step of a computer turn: win on an empty hand, or else discard one
                    // card.
                    case 104: {
                        ArrayList<Card> cards = null;
                        int id = -1;
                        try {
                            id = new JSONObject(msg.obj.toString()).getInt("si");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (id == 1)
                            cards = leftCards;
                        else if (id == 2)
                            cards = rightCards;
                        // An empty hand wins the round at once; the remaining planned steps are
                        // dropped.
                        if (cards.size() == 0) {
                            messageQueue.messages.clear();
                            winnerEvent = WinnerEvent.ZERO_CARDS_OF_USER;
                            winnerEvent.setDealerSeat(dealerSeat);
                            winnerEvent.setWinnerSeat(id);
                            handleWinner(winnerEvent, false);
                        } else {
                            Card card;
                            ArrayList<Card> temp = new ArrayList<>();
                            temp.addAll(cards);
                            // Sorts a copy by rank; null cards compare as equal since ai & aj is 1
                            // only when both are non-null.
                            Collections.sort(temp, new Comparator() {
                                @Override
                                public int compare(Object o1, Object o2) {
                                    Card a1 = (Card) o1;
                                    Card a2 = (Card) o2;
                                    int ai = (a1 != null ? 1 : 0);
                                    int aj = (a2 != null ? 1 : 0);
                                    int diff = ai & aj;
                                    if (diff != 0) {
                                        if (a1.getRank() > a2.getRank())
                                            return 1;
                                        else if (a1.getRank() < a2.getRank())
                                            return -1;
                                        else
                                            return 0;
                                    } else {
                                        return 0;
                                    }
                                }
                            });
                            // EASY throws the lowest rank, MEDIUM throws the lowest half the time,
                            // and HARD or MEDIUM's other half throw the highest rank.
                            if (MyPreferanceManager.getDifficulty() == Difficulty.EASY.getValue()) {
                                card = temp.get(0);
                            } else if (MyPreferanceManager.getDifficulty() == Difficulty.MEDIUM.getValue() && new Random().nextBoolean()) {
                                card = temp.get(0);
                            } else {
                                card = temp.get(temp.size() - 1);
                            }
                            cards.remove(card);
                            discardedCards.add(0, card);
                            // After any discard the round is past its first turn.
                            firstTurn = false;
                            // The turn passes 1 to 2 and 2 to 0. Handing the turn to seat 0 also
                            // clears all of seat 0's per-turn flags.
                            switch (id) {
                                case 0:
                                    currentTurn = 1;
                                    break;
                                case 1:
                                    currentTurn = 2;
                                    break;
                                case 2:
                                    currentTurn = 0;
                                    cardTakenFromDeck = false;
                                    cardTakenFromDiscard = false;
                                    actionTaken = false;
                                    selectedFromDiscard = false;
                                    break;
                                default:
                                    break;
                            }
                            saveGame();
                            throwCard(PlayingActivity.this, card, id);
                        }
                    }
                    break;
                }
            }
        };
    }

    /**
     * Seat 0 takes the stored user name; seats 1 and 2 take the first two names of a shuffled
     * copy, so they never share a name.
     */
    public void assignPlayerNames() {
        PlayerNameHolder bottom = new PlayerNameHolder(this);
        seat0Player = bottom;
        bottom.seat = 0;
        bottom.setName(MyPreferanceManager.getUserName());
        ArrayList<String> tempNamesList = new ArrayList<>(Arrays.asList(playerNames));
        Collections.shuffle(tempNamesList);
        PlayerNameHolder left = new PlayerNameHolder(this);
        leftPlayer = left;
        left.seat = 1;
        left.setName(tempNamesList.get(0));
        PlayerNameHolder right = new PlayerNameHolder(this);
        rightPlayer = right;
        right.seat = 2;
        right.setName(tempNamesList.get(1));
    }

    /**
     * Puts a card on the table at the deck's position. Seats 0 to 2 add it, hidden, to that seat's
     * list; -1 and -2 make it a deck card at index 0. The animate flag is not read.
     */
    public final void placeCard(Card card, int placeAt, boolean animate) {
        int[] bPos = new int[2];
        findViewById(R.id.ivBaseCardStack).getLocationInWindow(bPos);
        // Every seat's card starts at the deck's window position; only seat 0's card becomes
        // touchable.
        if (placeAt != -1 && placeAt != -2) {
            int[] size = cardSize();
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size[0], size[1]);
            if (placeAt == 0) {
                card.setX(bPos[0]);
                card.setY(bPos[1]);
                card.setOnTouchListener(handTouchListener);
            } else if (placeAt == 1) {
                card.setX(bPos[0]);
                card.setY(bPos[1]);
            } else if (placeAt == 2) {
                card.setX(bPos[0]);
                card.setY(bPos[1]);
            }
            ((FrameLayout) findViewById(R.id.frmTemp)).addView(card, lp);
            card.setVisibility(View.INVISIBLE);
            if (placeAt == 0) {
                handCards.add(card);
            } else if (placeAt == 1) {
                leftCards.add(card);
            } else if (placeAt == 2) {
                rightCards.add(card);
            }
        } else {
            // Inserting at 0 means the last card placed becomes the top of the deck.
            deckCards.add(0, moveToStack(card));
        }
    }

    /**
     * Slides the card at fromIndex to slot toIndex over 200 ms and leaves handCards unchanged, so
     * the caller must swap the list entries itself.
     */
    public final void moveCard(int toIndex, int fromIndex) {
        ImageView iv = handCards.get(fromIndex);
        ObjectAnimator shiftX = ObjectAnimator.ofFloat(iv, "X", xPositions.get(toIndex)).setDuration(200);
        ObjectAnimator shiftY = ObjectAnimator.ofFloat(iv, "Y", yPositions.get(toIndex)).setDuration(200);
        AnimatorSet as = new AnimatorSet();
        as.playTogether(shiftX, shiftY);
        as.start();
    }

    /** Turns the table's controls off while a round is dealt, and on again after. */
    public void setControlsEnabled(boolean enabled) {
        for (int id : new int[]{R.id.btnMenu, R.id.btnSort, R.id.btnFight, R.id.ivTable, R.id.ivShowDiscardedCards})
            findViewById(id).setEnabled(enabled);
    }

    /** Drops what belongs to the round that is being cleared: its fight, result and hit rows. */
    public void clearRound() {
        fightSlots = null;
        winnerEvent = null;
        hitWithSelfGroups.clear();
        selectedFromDiscard = false;
        actionTaken = false;
    }

    /** Shows the players' names without the hand value that the round added to them. */
    public void resetScoreLabels() {
        for (PlayerNameHolder player : new PlayerNameHolder[]{seat0Player, leftPlayer, rightPlayer})
            if (player != null)
                player.setName(player.getName());
    }

    /** Turn and phase start again for the new deal. */
    public void resetCounters() {
        currentTurn = -1;
        gamePhase = 0;
    }

    /**
     * Shown, the meld hint pulses its alpha between 0 and 1 every 500 ms for as long as it is
     * visible.
     */
    public void setMeldSuggestVisible(boolean visible) {
        findViewById(R.id.tvMeldSuggest).clearAnimation();
        if (visible) {
            findViewById(R.id.tvMeldSuggest).setVisibility(View.VISIBLE);
            ObjectAnimator tvAnimation = ObjectAnimator.ofFloat(findViewById(R.id.tvMeldSuggest), "alpha", 0.0f, 1.0f);
            tvAnimation.setDuration(500);
            tvAnimation.setRepeatCount(ValueAnimator.INFINITE);
            tvAnimation.setRepeatMode(ValueAnimator.REVERSE);
            tvAnimation.start();
        } else
            findViewById(R.id.tvMeldSuggest).setVisibility(View.GONE);
    }

    /**
     * Each call flips between the two sort modes before sorting, then re-lays the hand with source
     * index -2.
     */
    public final void sortHand() {
        sortMode = (sortMode == SortMode.COLOR ? SortMode.RANK : SortMode.COLOR);
        handCards = Card.sortWithMelds(handCards, sortMode);
        animateHandToPositions(-2, 250);
    }

    /**
     * Turns a card into a face-down deck card stacked on the deck image.
     */
    public final Card moveToStack(Card card) {
        findViewById(R.id.ivBaseCardStack).setVisibility(View.VISIBLE);
        int[] size = cardSize();
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(size[0], size[1]);
        card.setLayoutParams(flp);
        card.setVisibility(View.INVISIBLE);
        // The face image is cleared so the card shows as a blank deck card.
        card.setImageResource(0);
        ImageView iv = findViewById(R.id.ivBaseCardStack);
        int[] dest = new int[2];
        iv.getLocationInWindow(dest);
        // Shifts the position by the unscaled half width; for example, at x 100, width 80 and
        // scale 0.5 the card goes to 100 - 0.5*80/2 = 80. The card also sits 4 dp higher.
        dest[0] = (int) (dest[0] - (1f - iv.getScaleX()) * iv.getWidth() / 2);
        dest[1] = (int) (dest[1] - (1f - iv.getScaleY()) * iv.getHeight() / 2) - DisplayConfig.dp(4);
        card.setX(dest[0]);
        card.setY(dest[1]);
        card.setScaleX(cardScale);
        card.setScaleY(cardScale);
        ((FrameLayout) findViewById(R.id.frmTemp)).addView(card, flp);
        card.bringToFront();
        return card;
    }

    /**
     * Makes a new card view from its code string in frmTemp and marks it face down.
     */
    public final Card createCard(int visibility, int[] startPos, String code) {
        int[] size = cardSize();
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(size[0], size[1]);
        Card tempCard = new Card(this);
        tempCard.parseCode(code);
        tempCard.setLayoutParams(flp);
        tempCard.setVisibility(visibility);
        tempCard.faceDown = true;
        // Without a start position the card goes to the top centre: half the screen width across
        // and half a card height down.
        if (startPos == null) {
            tempCard.setX(DisplayConfig.getInstance().screenWidth / 2);
            tempCard.setY(DisplayConfig.getInstance().cardHeight / 2f);
        } else {
            tempCard.setX(startPos[0]);
            tempCard.setY(startPos[1]);
        }
        tempCard.setScaleX(cardScale);
        tempCard.setScaleY(cardScale);
        ((FrameLayout) findViewById(R.id.frmTemp)).addView(tempCard, flp);
        tempCard.bringToFront();
        return tempCard;
    }

    /**
     * Stores each card as its toString code, the form parseCode reads back.
     */
    public final JSONArray cardsToJson(ArrayList<Card> cards) {
        JSONArray converted = new JSONArray();
        for (Card card : cards) {
            converted.put(card.toString());
        }
        return converted;
    }

    /**
     * Card width and height truncated to whole pixels.
     */
    public int[] cardSize() {
        return new int[]{(int) DisplayConfig.getInstance().cardWidth, (int) DisplayConfig.getInstance().cardHeight};
    }

    /**
     * Stores each hit group as its index in allGroups(); a group that is no longer there gives -1.
     */
    public final JSONArray hitWithSelfToJson() {
        JSONArray array = new JSONArray();
        for (int index = 0; index < hitWithSelfGroups.size(); index++) {
            array.put(tableStrategy.allGroups().indexOf(hitWithSelfGroups.get(index)));
        }
        return array;
    }

    /**
     * Saves each meld group: its type, the cards with their tags ("normal" when untagged), owner
     * seat, last hitter, white flag and last-turn count.
     */
    public final JSONArray centerFramesToJson() {
        JSONArray array = new JSONArray();
        for (CardRowView crv : tableStrategy.allGroups()) {
            JSONObject object = new JSONObject();
            try {
                object.put("cardType", crv.getCardType());
                int size = crv.getCards().size();
                JSONArray cards = new JSONArray();
                for (int index = 0; index < size; index++) {
                    JSONObject cardObject = new JSONObject();
                    Card card = crv.getCards().get(index);
                    cardObject.put("card", card.toString());
                    cardObject.put("TAG", card.getTag() != null ? card.getTag() : "normal");
                    cards.put(cardObject);
                }
                object.put("Cards", cards);
                object.put("Seat", crv.getSeatIndex());
                object.put("LastHitter", crv.getLastHitterSeat());
                object.put("CardsAreWhite", crv.cardsAreWhite);
                object.put("CountForLastTurn", crv.getCountForLastTurn());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            array.put(object);
        }
        return array;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Routes clicks on the fight, menu, sort, view-discards and table views.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Clears the pick and dump labels before the fight dialog opens.
            case R.id.btnFight:
                SoundPlayer.getInstance(getApplicationContext()).play(SoundPlayer.buttonClickSoundId);
                ((TextView) findViewById(R.id.tvpick)).setText("");
                ((TextView) findViewById(R.id.tvchow)).setText("");
                fadeOutNotify();
                showFightDialog(FIGHT_OPTION);
                break;
            // Opens the menu dialog and pauses the game until the dialog's listeners take over.
            case R.id.btnMenu: {
                SoundPlayer.getInstance(getApplicationContext()).play(SoundPlayer.buttonClickSoundId);
                Dialog menu = new Dialog(this, R.style.Theme_TransparentAll);
                menu.setContentView(R.layout.layout_startgame);
                Objects.requireNonNull(menu.getWindow()).getAttributes().windowAnimations = R.style.DialogAnimation;
                menu.setCancelable(false);
                // Calls the pause handling directly so queued game steps wait while the menu is
                // open.
                instance.onPause();
                menu.setOnDismissListener(new MenuDismissListener(this, this));
                menu.setOnCancelListener(new MenuCancelListener(this, this));
                ((TextView) menu.findViewById(R.id.tvMenu)).setTypeface(DisplayConfig.getInstance().typeface);
                ((Button) menu.findViewById(R.id.btnStartGame)).setTypeface(DisplayConfig.getInstance().typeface);
                ((Button) menu.findViewById(R.id.btnStatistics)).setTypeface(DisplayConfig.getInstance().typeface);
                ((Button) menu.findViewById(R.id.btnSettings)).setTypeface(DisplayConfig.getInstance().typeface);
                // Each menu button is 300 scaled units wide with height 45/300 of that, so a width
                // of 600 gives a height of 90.
                FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) menu.findViewById(R.id.btnSettingsClose).getLayoutParams();
                flp.width = flp.height = DisplayConfig.dp(40);
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) menu.findViewById(R.id.btnStartGame).getLayoutParams();
                lp.width = DisplayConfig.scaleWidth(300);
                lp.height = lp.width * 45 / 300;
                lp = (LinearLayout.LayoutParams) menu.findViewById(R.id.btnStatistics).getLayoutParams();
                lp.width = DisplayConfig.scaleWidth(300);
                lp.height = lp.width * 45 / 300;
                lp = (LinearLayout.LayoutParams) menu.findViewById(R.id.btnSettings).getLayoutParams();
                lp.width = DisplayConfig.scaleWidth(300);
                lp.height = lp.width * 45 / 300;
                menu.findViewById(R.id.btnSettingsClose).setOnClickListener(new MenuCloseListener(this, menu));
                menu.findViewById(R.id.btnStartGame).setOnClickListener(new StartGameListener(this, this));
                menu.findViewById(R.id.btnStatistics).setOnClickListener(new StatisticsListener(this, this));
                menu.findViewById(R.id.btnSettings).setOnClickListener(new SettingsListener(this, this));
                if (!isFinishing() && !menu.isShowing()) {
                    // Marking the window not focusable while it shows, then copying the activity's
                    // system UI flags, keeps full-screen mode when the dialog appears.
                    Objects.requireNonNull(menu.getWindow()).setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                    menu.show();
                    openDialogs.add(menu);
                    menu.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
                    menu.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                }
                break;
            }
            // Records the sort wish even with an empty hand, so later draws are sorted in.
            case R.id.btnSort:
                SoundPlayer.getInstance(getApplicationContext()).play(SoundPlayer.buttonClickSoundId);
                sortRequested = true;
                if ((handCards != null) && (handCards.size() != 0)) {
                    findViewById(R.id.btnSort).setEnabled(false);
                    sortHand();
                }
                break;
            // Shows the whole discard pile in a dialog, pausing the game until the close button
            // resumes it.
            case R.id.ivShowDiscardedCards:
                SoundPlayer.getInstance(getApplicationContext()).play(SoundPlayer.buttonClickSoundId);
                if (discardedCards.size() > 0) {
                    onPause();
                    Callback onCloseCallback = new Callback() {
                        @Override
                        public void onComplete() {
                            PlayingActivity.this.onResume();
                        }
                    };
                    Dialog dumppilegm = new Dialog(this, R.style.Theme_TransparentAll);
                    dumppilegm.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dumppilegm.setContentView(R.layout.layout_discaredecards);
                    dumppilegm.setCancelable(false);
                    dumppilegm.getWindow().getAttributes().windowAnimations = R.style.ScreenAnimation;
                    ((TextView) dumppilegm.findViewById(R.id.tvdumppile)).setTypeface(DisplayConfig.getInstance().typeface);
                    // Same centred spacing as computeFramePositions, but 25 scaled units for fewer
                    // than 13 cards and width/(n+1) from 13 up.
                    int tempCardHandSize = discardedCards.size();
                    FrameLayout a = dumppilegm.findViewById(R.id.frmTemp);
                    ArrayList<Float> positions = new ArrayList<>();
                    float totalWidth = DisplayConfig.scaleWidth(480);
                    if (tempCardHandSize % 2 == 0) {
                        float width;
                        if (tempCardHandSize < 13)
                            width = DisplayConfig.scaleWidth(25);
                        else
                            width = totalWidth / (tempCardHandSize + 1);
                        for (int index = 0; index < (tempCardHandSize / 2); index++) {
                            float offset = width / 2.0f + index * width;
                            positions.add(offset);
                            positions.add(0, -offset);
                        }
                    } else {
                        float width = tempCardHandSize < 13 ? DisplayConfig.scaleWidth(25) : totalWidth / (tempCardHandSize + 1);
                        positions.add(0f);
                        int index = 0;
                        while (index < tempCardHandSize / 2) {
                            index++;
                            float offset = index * width;
                            positions.add(offset);
                            positions.add(0, -offset);
                        }
                    }
                    ArrayList<Card> dCards = new ArrayList<>();
                    // Reversed so the top discard (index 0) takes the rightmost offset.
                    Collections.reverse(positions);
                    for (int i = 0; i < tempCardHandSize; i++) {
                        Card card = new Card(this);
                        card.parseCode(discardedCards.get(i).toString());
                        card.setVisibility(View.VISIBLE);
                        card.showFace();
                        // The top discard is tinted to mark it.
                        if (i == 0) {
                            card.setColorFilter(selectedColor, PorterDuff.Mode.MULTIPLY);
                        }
                        FrameLayout.LayoutParams cardLp = new FrameLayout.LayoutParams(DisplayConfig.scaleWidth(45), DisplayConfig.scaleWidth(60));
                        cardLp.gravity = Gravity.CENTER;
                        cardLp.leftMargin = Math.round(positions.get(i));
                        // Building dCards at index 0 and raising them in order leaves the top
                        // discard drawn above the others.
                        dCards.add(0, card);
                        a.addView(card, cardLp);
                    }
                    for (int i = 0; i < dCards.size(); i++)
                        dCards.get(i).bringToFront();
                    // The list panel is 487 scaled units wide with height 145/487 of that.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) dumppilegm.findViewById(R.id.ll_listOfDiscardedCards).getLayoutParams();
                    layoutParams.width = DisplayConfig.scaleWidth(487);
                    layoutParams.height = layoutParams.width * 145 / 487;
                    Button btnBackFrmDCards = dumppilegm.findViewById(R.id.btnClose);
                    FrameLayout.LayoutParams closeLp = (FrameLayout.LayoutParams) btnBackFrmDCards.getLayoutParams();
                    closeLp.width = closeLp.height = DisplayConfig.scaleWidth(40);
                    btnBackFrmDCards.setOnClickListener(new DialogCancelListener(this, dumppilegm, onCloseCallback));
                    if (!isFinishing() && !dumppilegm.isShowing()) {
                        dumppilegm.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                        dumppilegm.show();
                        dumppilegm.getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility());
                        dumppilegm.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                    }
                }
                break;
            // Lays the selected cards as a new meld for seat 0.
            case R.id.ivTable: {
                if (!bottomTurn) {
                    return;
                }
                // For a selection that is not a set or run, the message depends on whether seat 0
                // took a card and on the selection size.
                if (!Card.isSameRankSet(selection.cards) && !Card.isSuitRun(selection.cards)) {
                    if (!actionTaken && !selectedFromDiscard) {
                        showNotify(getApplicationContext().getResources().getString(R.string.not_take_card_first), true);
                        break;
                    }
                    if ((selection.cards.size() > 0) && (selection.cards.size() < 3)) {
                        showNotify("Select atleast 3 cards to create meld", true);
                        break;
                    }
                    if (selection.cards.size() >= 3) {
                        showNotify("Invalid Meld", true);
                    }
                    break;
                }
                // A valid selection under 3 cards is ignored without a message.
                if (selection.cards.size() >= 3) {
                    // The meld type handed to CardRowView is whatever NO_MELD_TYPE holds at this
                    // point; the run sort below checks it for 2.
                    selection.meldType = NO_MELD_TYPE;
                    Card pinkCard;
                    // Laying with the top discard counts as taking it: the card leaves the pile
                    // and the Fight button hides.
                    if (selectedFromDiscard) {
                        actionTaken = true;
                        pinkCard = discardedCards.get(0);
                        discardedCards.remove(pinkCard);
                        cardTakenFromDiscard = true;
                        selectedFromDiscard = false;
                        findViewById(R.id.btnFight).setVisibility(View.GONE);
                    } else {
                        pinkCard = null;
                    }
                    // Seat 0 must have drawn or taken the discard first; otherwise only the notice
                    // is shown.
                    if (actionTaken) {
                        SoundPlayer.getInstance(getApplicationContext()).play(SoundPlayer.winnerHandSoundId);
                        refreshDiscardClick();
                        // The selected cards leave the hand and lose touch handling; the discard
                        // card is in the selection too and is simply not found in handCards.
                        for (Card card : selection.cards) {
                            if (card != null) {
                                card.setOnTouchListener(null);
                                card.bringToFront();
                                card.clearColorFilter();
                                handCards.remove(card);
                            }
                            if (card != null) {
                                try {
                                    ((ViewGroup) card.getParent()).bringToFront();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // The card from the pile stays pink and tagged "PINK", and restoreGame
                        // reapplies that tint.
                        if (pinkCard != null) {
                            pinkCard.setColorFilter(pinkColor, PorterDuff.Mode.MULTIPLY);
                            pinkCard.setTag("PINK");
                        }
                        if (selection.meldType == 2)
                            Collections.sort(selection.cards);
                        setMeldSuggestVisible(false);
                        ArrayList<Card> tempList = new ArrayList<>(selection.cards);
                        // A copy of the selection is passed because the selection is cleared right
                        // after.
                        new CardRowView(tableStrategy, this, tempList, 0, selection.meldType);
                        selection.meldType = 0;
                        selection.clearSelection();
                        saveGame();
                        // With cards left, the hand re-lays after speed times 500 ms; an empty
                        // hand wins the round for seat 0 after 500 ms.
                        if (handCards.size() != 0) {
                            if (gameHandler != null)
                                gameHandler.postDelayedOrDefer(new Runnable() {
                                    @Override
                                    public void run() {
                                        animateHandToPositions(nextSeat, 250);
                                    }
                                }, (long) (MyPreferanceManager.getGameSpeed() * 500f));
                        } else {
                            winnerEvent = WinnerEvent.ZERO_CARDS_OF_USER;
                            winnerEvent.setDealerSeat(dealerSeat);
                            winnerEvent.setWinnerSeat(0);
                            if (gameHandler != null)
                                gameHandler.postDelayedOrDefer(new Runnable() {
                                    @Override
                                    public void run() {
                                        handleWinner(winnerEvent, false);
                                    }
                                }, 500);
                        }
                    } else
                        showNotify(getApplicationContext().getResources().getString(R.string.not_take_card_first), true);
                    // While the pile has cards the empty throw marker stays hidden.
                    if (discardedCards.size() > 0)
                        findViewById(R.id.ivBaseCardThrow).setVisibility(View.INVISIBLE);
                    else
                        findViewById(R.id.ivBaseCardThrow).setVisibility(View.VISIBLE);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Builds the screen and schedules start-up work. InitTask runs after 200 ms and initGame after
     * 800 ms, both on gameHandler.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playing);
        // This first handler only carries InitTask; the field is replaced by a GameHandler a few
        // lines below.
        gameHandler = new QueuedHandler(this, "GameHandler");
        instance = this;
        if (MyPreferanceManager.getBackground() == 0) {
            findViewById(R.id.frmParentMain).setBackgroundResource(R.drawable.gradient_green_bg);
        } else if (MyPreferanceManager.getBackground() == 1) {
            findViewById(R.id.frmParentMain).setBackgroundResource(R.drawable.gradient_red_bg);
        } else if (MyPreferanceManager.getBackground() == 2) {
            findViewById(R.id.frmParentMain).setBackgroundResource(R.drawable.gradient_purple_bg);
        } else if (MyPreferanceManager.getBackground() == 3) {
            findViewById(R.id.frmParentMain).setBackgroundResource(R.drawable.gradient_blue_bg);
        }
        ((ImageView) findViewById(R.id.ivBaseCardStack)).setImageResource(Card.backImageIds[MyPreferanceManager.getBlindCard() % Card.backImageIds.length]);
        // With a network and no rating yet, the counter rises by one per start. Once it reaches 5
        // the rate dialog shows and the counter goes back to 0, so the dialog appears on every
        // sixth start.
        if (MyPreferanceManager.isNetworkConnected(this) && !MyPreferanceManager.prefs.getBoolean("IsRate", false)) {
            if (MyPreferanceManager.prefs.getInt("ratecount", 0) >= 5) {
                DialogBuilder dialog = new DialogBuilder(this);
                AlertDialog.Builder builder = dialog.builder;
                if (builder != null)
                    builder.setTitle("RATE US");
                dialog.setIcon(R.mipmap.ic_launcher);
                dialog.setMessage(getResources().getString(R.string._TextRATEGame));
                RateAppListener rateListener = new RateAppListener(this);
                builder = dialog.builder;
                if (builder != null)
                    builder.setPositiveButton("RATE GAME", new DismissClickListener(dialog, rateListener));
                DismissDialogListener cancelListener = new DismissDialogListener(this);
                builder = dialog.builder;
                if (builder != null)
                    builder.setNegativeButton("CANCEL", new CallbackClickListener(dialog, cancelListener));
                openDialogs.add(dialog.showDialog());
                MyPreferanceManager.editor.putInt("ratecount", 0);
                MyPreferanceManager.editor.commit();
            } else {
                int countrate = MyPreferanceManager.prefs.getInt("ratecount", 0) + 1;
                MyPreferanceManager.editor.putInt("ratecount", countrate);
                MyPreferanceManager.editor.commit();
            }
        }
        gameHandler.postDelayedOrDefer(new InitTask(this), 200);
        // Builds playingHandler and userTurnHandler before initGame can send to them.
        createHandlers();
        gameHandler = new GameHandler(this, this, "GameHandler");
        findViewById(R.id.btnMenu).setOnClickListener(this);
        findViewById(R.id.btnSort).setOnClickListener(this);
        findViewById(R.id.btnFight).setOnClickListener(this);
        findViewById(R.id.ivTable).setOnClickListener(this);
        findViewById(R.id.ivShowDiscardedCards).setOnClickListener(this);
        findViewById(R.id.ivBaseCardThrow).setOnClickListener(throwDCards);
        ((TextView) findViewById(R.id.tvNameLeft)).setTypeface(DisplayConfig.getInstance().typeface);
        ((TextView) findViewById(R.id.tvNameRight)).setTypeface(DisplayConfig.getInstance().typeface);
        ((TextView) findViewById(R.id.tvNameBottom)).setTypeface(DisplayConfig.getInstance().typeface);
        ((TextView) findViewById(R.id.tvShowDifficulty)).setTypeface(DisplayConfig.getInstance().typeface);
        ((TextView) findViewById(R.id.tvBaseCardStackCounter)).setTypeface(DisplayConfig.getInstance().typeface);
        ((TextView) findViewById(R.id.tvMeldSuggest)).setTypeface(DisplayConfig.getInstance().typeface);
        ((TextView) findViewById(R.id.tvpick)).setTypeface(DisplayConfig.getInstance().typeface);
        ((TextView) findViewById(R.id.tvchow)).setTypeface(DisplayConfig.getInstance().typeface);
        // Uses postDelayed, not the OrDefer form used elsewhere.
        gameHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initGame(PlayingActivity.this);
            }
        }, 800);
        bannerAdManager = new BannerAdManager(this);
    }

    /**
     * Closes only the handlers that belong to this screen and clears instance only if it still
     * points here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The game's queued work goes with this screen; a newer game screen keeps its own.
        for (QueuedHandler handler : new QueuedHandler[]{gameHandler, userTurnHandler, playingHandler})
            if (handler != null && handler.activity == this)
                handler.close();
        if (instance == this)
            instance = null;
        // On API 24 and later the day, month (Calendar counts months from 0) and year of leaving
        // the screen go to preferences, each with its own commit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Calendar instance = Calendar.getInstance();
            int day = instance.get(Calendar.DAY_OF_MONTH);
            MyPreferanceManager.editor.putInt("_date", day);
            MyPreferanceManager.editor.commit();
            int month = instance.get(Calendar.MONTH);
            MyPreferanceManager.editor.putInt("_month", month);
            MyPreferanceManager.editor.commit();
            int year = instance.get(Calendar.YEAR);
            MyPreferanceManager.editor.putInt("_year", year);
            MyPreferanceManager.editor.commit();
        }
    }

    /**
     * Stops the banner and ad SDK, then marks both game handlers deferred so their queued steps
     * wait for onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause: ");
        u0 bannerLayout = bannerAdManager.bannerView;
        v0 sdk = v0.k();
        sdk.f.a(l.l.d.t2.d_2.a.API, "destroyBanner()", 1);
        // Any Throwable from the banner calls is caught and logged so pausing always goes on to
        // the handlers.
        try {
            if (sdk.P && sdk.L != null) {
                sdk.L.j(bannerLayout);
            } else if (sdk.e != null) {
                sdk.e.e(bannerLayout);
            }
        } catch (Throwable e) {
            sdk.f.b(l.l.d.t2.d_2.a.API, "destroyBanner()", e);
        }
        AdsManager.pauseSdk(this);
        QueuedHandler gameHandler = this.gameHandler;
        if (gameHandler != null) {
            gameHandler.deferred = true;
        }
        QueuedHandler userTurnHandler = this.userTurnHandler;
        if (userTurnHandler != null) {
            userTurnHandler.deferred = true;
        }
    }

    /**
     * Restarts the banner and ads, then flushes the work the handlers held back while deferred.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
        bannerAdManager.createBanner();
        AdsManager.resumeSdk(this);
        QueuedHandler gameHandler = this.gameHandler;
        if (gameHandler != null) {
            gameHandler.flushPending();
        }
        QueuedHandler userTurnHandler = this.userTurnHandler;
        if (userTurnHandler != null) {
            userTurnHandler.flushPending();
        }
    }

    /**
     * Opens a fight for the given seat: the Fight button hides, phase 3 is saved and currentTurn
     * becomes -1 so no turn runs during the fight.
     */
    public void startFight(int handler) {
        findViewById(R.id.btnFight).setVisibility(View.GONE);
        fightSlots = new Slots(handler);
        gamePhase = 3;
        saveGame();
        currentTurn = -1;
        Slots slots = fightSlots;
        // The initiator's slot is set to 1001 (FIGHT) after the save above.
        if (slots != null)
            slots.values[handler] = 1001;
        runOnUiThread(new FightEffectTask(this, 1001, handler));
    }

    /**
     * Scores the finished round, orders the seats with the winner in the middle slot, updates
     * preference stats, saves phase 4 and shows the winner before opening the score board.
     * skipWinStats leaves out the game-win and tongits counters.
     */
    public void handleWinner(WinnerEvent event, boolean skipWinStats) {
        ((TextView) findViewById(R.id.tvpick)).setText("");
        ((TextView) findViewById(R.id.tvchow)).setText("");
        // Hand cards and melds stop taking clicks once the round is over.
        for (Card card : handCards) {
            card.setOnClickListener(null);
        }
        for (CardRowView crv : tableStrategy.allGroups())
            crv.setOnClickListener(null);
        PlayerRound user1Round = new PlayerRound();
        PlayerRound user2Round = new PlayerRound();
        PlayerRound user0Round = new PlayerRound();
        // Element 0 is what the seats are compared on as their points, and element 1 is how many
        // leading cards tintFirst marks.
        int[] turnTiles = Card.scoreRemaining(handCards);
        int seat0TurnStamp = turnTiles[0];
        int seat0CurrentTileCount = turnTiles[1];
        turnTiles = Card.scoreRemaining(leftCards);
        int seat1TurnStamp = turnTiles[0];
        int seat1CurrentTileCount = turnTiles[1];
        turnTiles = Card.scoreRemaining(rightCards);
        int seat2TurnStamp = turnTiles[0];
        int seat2CurrentTileCount = turnTiles[1];
        // usersInOrder always holds [seat after winner, winner, seat after that], the layout
        // assignSlots builds.
        PlayerRound[] usersInOrder = new PlayerRound[3];
        int selectedWinner;
        // Empty hand: the seat that emptied it wins outright.
        if (event == WinnerEvent.ZERO_CARDS_OF_USER) {
            user0Round.configure(0, handCards, seat0TurnStamp, seat0CurrentTileCount, 0, event.getWinnerSeat() == 0, seat0Player.getName());
            user2Round.configure(0, rightCards, seat2TurnStamp, seat2CurrentTileCount, 2, event.getWinnerSeat() == 2, rightPlayer.getName());
            user1Round.configure(0, leftCards, seat1TurnStamp, seat1CurrentTileCount, 1, event.getWinnerSeat() == 1, leftPlayer.getName());
            switch (event.getWinnerSeat()) {
                case 0:
                    usersInOrder = new PlayerRound[]{user1Round, user0Round, user2Round};
                    break;
                case 1:
                    usersInOrder = new PlayerRound[]{user2Round, user1Round, user0Round};
                    break;
                case 2:
                    usersInOrder = new PlayerRound[]{user0Round, user2Round, user1Round};
                    break;
            }
            selectedWinner = event.getWinnerSeat();
        } else if (event == WinnerEvent.ZERO_CARD_ON_STACK) {
            // The deck ran out: only seats with melds on the table take part, and the lowest
            // points wins.
            user0Round.configure(0, handCards, seat0TurnStamp, seat0CurrentTileCount, 0, false, seat0Player.getName());
            user2Round.configure(0, rightCards, seat2TurnStamp, seat2CurrentTileCount, 2, false, rightPlayer.getName());
            user1Round.configure(0, leftCards, seat1TurnStamp, seat1CurrentTileCount, 1, false, leftPlayer.getName());
            // Bubble sort by points, lowest first; check ends true only if all entrants have the
            // same points.
            ArrayList<IntPair> matching = new ArrayList<>();
            if (tableStrategy.hasMelds(0))
                matching.add(new IntPair(0, seat0TurnStamp));
            if (tableStrategy.hasMelds(1))
                matching.add(new IntPair(1, seat1TurnStamp));
            if (tableStrategy.hasMelds(2))
                matching.add(new IntPair(2, seat2TurnStamp));
            int total = matching.size();
            for (int index = 0; index < (total - 1); index++) {
                for (int j = 0; j < (total - index - 1); j++) {
                    if (matching.get(j).second > matching.get(j + 1).second)
                        Collections.swap(matching, j, (j + 1));
                }
            }
            int selectedPoint = 0;
            boolean check = true;
            for (int roundNo = 0; roundNo < total; roundNo++) {
                if (roundNo == 0)
                    selectedPoint = matching.get(roundNo).second;
                else if (matching.get(roundNo).second != selectedPoint)
                    check = false;
            }
            // With three entrants, a full tie goes to the event's winner seat. A tie of the two
            // lowest goes to currentTurn if it is one of them, else to the seat after currentTurn.
            // Otherwise the lowest wins.
            if (total == 3) {
                if (check) {
                    assignSlots(usersInOrder, event.getWinnerSeat(), user2Round, user1Round, user0Round);
                    selectedWinner = event.getWinnerSeat();
                } else {
                    boolean firstTwoEqual = true;
                    int firstPoint = 0;
                    for (int roundNo = 0; roundNo < 2; roundNo++) {
                        if (roundNo == 0)
                            firstPoint = matching.get(roundNo).second;
                        else if (matching.get(roundNo).second != firstPoint)
                            firstTwoEqual = false;
                    }
                    // Example: entrants (1,10), (2,10), (0,15) with currentTurn 0; seat 0 is not
                    // in the tie, so seat 1 wins.
                    if (firstTwoEqual) {
                        if (currentTurn != matching.get(0).first && currentTurn != matching.get(1).first) {
                            selectedWinner = currentTurn == 2 ? 0 : currentTurn + 1;
                            assignSlots(usersInOrder, selectedWinner, user2Round, user1Round, user0Round);
                        } else {
                            assignSlots(usersInOrder, currentTurn, user2Round, user1Round, user0Round);
                            selectedWinner = currentTurn;
                        }
                    } else {
                        assignSlots(usersInOrder, matching.get(0).first, user2Round, user1Round, user0Round);
                        selectedWinner = matching.get(0).first;
                    }
                }
            } else if (total == 2) {
                // Two entrants follow the same tie rule as the two lowest of three.
                boolean firstTwoEqual = true;
                int firstPoint = 0;
                for (int roundNo = 0; roundNo < 2; roundNo++) {
                    if (roundNo == 0)
                        firstPoint = matching.get(roundNo).second;
                    else if (matching.get(roundNo).second != firstPoint)
                        firstTwoEqual = false;
                }
                if (firstTwoEqual) {
                    if (currentTurn != matching.get(0).first && currentTurn != matching.get(1).first) {
                        selectedWinner = currentTurn == 2 ? 0 : currentTurn + 1;
                        assignSlots(usersInOrder, selectedWinner, user2Round, user1Round, user0Round);
                    } else {
                        assignSlots(usersInOrder, currentTurn, user2Round, user1Round, user0Round);
                        selectedWinner = currentTurn;
                    }
                } else {
                    assignSlots(usersInOrder, matching.get(0).first, user2Round, user1Round, user0Round);
                    selectedWinner = matching.get(0).first;
                }
            } else if (total == 1) {
                // A single seat with melds wins regardless of points.
                assignSlots(usersInOrder, matching.get(0).first, user2Round, user1Round, user0Round);
                selectedWinner = matching.get(0).first;
            } else {
                // No seat has melds: the lowest points wins. Seat 0 wins any tie with it, and on a
                // tie between seats 1 and 2 below seat 0, seat 1 wins.
                int rightPoints = user2Round.points;
                int leftPoints = user1Round.points;
                if (rightPoints < leftPoints) {
                    if (rightPoints < user0Round.points) {
                        selectedWinner = 2;
                    } else {
                        selectedWinner = 0;
                    }
                } else if (leftPoints < user0Round.points) {
                    selectedWinner = 1;
                } else {
                    selectedWinner = 0;
                }
                assignSlots(usersInOrder, selectedWinner, user2Round, user1Round, user0Round);
            }
        } else if (event == WinnerEvent.DRAW_AND_FIGHT) {
            // A fight: only seats that fought (1001) or challenged (1002) compete; every other
            // seat is marked 1000 and left out.
            Slots slots = fightSlots;
            user0Round.configure(slots.values[0], handCards, seat0TurnStamp, seat0CurrentTileCount, 0, false, seat0Player.getName());
            user2Round.configure(slots.values[2], rightCards, seat2TurnStamp, seat2CurrentTileCount, 2, false, rightPlayer.getName());
            user1Round.configure(slots.values[1], leftCards, seat1TurnStamp, seat1CurrentTileCount, 1, false, leftPlayer.getName());
            int bottomSeatValue = slots.values[0] != 1002 && slots.values[0] != 1001 ? 1000 : seat0TurnStamp;
            int leftSeatValue = slots.values[1] != 1002 && slots.values[1] != 1001 ? 1000 : seat1TurnStamp;
            int rightSeatValue = slots.values[2] != 1002 && slots.values[2] != 1001 ? 1000 : seat2TurnStamp;
            ArrayList<IntPair> matching = new ArrayList<>();
            if (bottomSeatValue != 1000)
                matching.add(new IntPair(0, seat0TurnStamp));
            if (leftSeatValue != 1000)
                matching.add(new IntPair(1, seat1TurnStamp));
            if (rightSeatValue != 1000)
                matching.add(new IntPair(2, seat2TurnStamp));
            int total = matching.size();
            for (int index = 0; index < (total - 1); index++) {
                for (int j = 0; j < (total - index - 1); j++) {
                    if (matching.get(j).second > matching.get(j + 1).second)
                        Collections.swap(matching, j, (j + 1));
                }
            }
            // The winner starts as the fight's initiator, and a lone entrant leaves it that way.
            selectedWinner = slots.index;
            if (total == 1) {
                assignSlots(usersInOrder, selectedWinner, user2Round, user1Round, user0Round);
            } else if (total == 2) {
                boolean check = true;
                int selectedPoint = 0;
                for (int roundNo = 0; roundNo < total; roundNo++) {
                    if (roundNo == 0)
                        selectedPoint = matching.get(roundNo).second;
                    else if (matching.get(roundNo).second != selectedPoint)
                        check = false;
                }
                // Two tied entrants: the one who did not call the fight wins; if the caller is
                // neither, the first one does. Example: caller 1 with 20 and challenger 2 with 20
                // gives seat 2.
                if (check) {
                    int a1 = matching.get(0).first;
                    int a2 = matching.get(1).first;
                    selectedWinner = a1 == selectedWinner ? a2 : a1;
                    assignSlots(usersInOrder, selectedWinner, user2Round, user1Round, user0Round);
                } else {
                    // Otherwise the lower points wins.
                    selectedWinner = matching.get(0).first;
                    assignSlots(usersInOrder, selectedWinner, user2Round, user1Round, user0Round);
                }
            } else if (total == 3) {
                boolean check = true;
                int selectedPoint = 0;
                for (int roundNo = 0; roundNo < total; roundNo++) {
                    if (roundNo == 0)
                        selectedPoint = matching.get(roundNo).second;
                    else if (matching.get(roundNo).second != selectedPoint)
                        check = false;
                }
                // A three-way tie goes to the seat after the caller, with 2 wrapping to 0.
                if (check) {
                    assignSlots(usersInOrder, selectedWinner == 2 ? 0 : selectedWinner + 1, user2Round, user1Round, user0Round);
                    if (selectedWinner == 2) {
                        selectedWinner = 0;
                    } else {
                        selectedWinner++;
                    }
                } else {
                    boolean firstTwoEqual = true;
                    int firstPoint = 0;
                    for (int roundNo = 0; roundNo < 2; roundNo++) {
                        if (roundNo == 0)
                            firstPoint = matching.get(roundNo).second;
                        else if (matching.get(roundNo).second != firstPoint)
                            firstTwoEqual = false;
                    }
                    // A unique lowest wins. A tie of the two lowest goes to the other of the pair
                    // when the caller is in it, else to the seat after the caller.
                    if (!firstTwoEqual) {
                        selectedWinner = matching.get(0).first;
                        assignSlots(usersInOrder, selectedWinner, user2Round, user1Round, user0Round);
                    } else {
                        int a1 = matching.get(0).first;
                        int a2 = matching.get(1).first;
                        if (selectedWinner == a1 || selectedWinner == a2) {
                            selectedWinner = a1 == selectedWinner ? a2 : a1;
                            assignSlots(usersInOrder, selectedWinner, user2Round, user1Round, user0Round);
                        } else {
                            assignSlots(usersInOrder, selectedWinner == 2 ? 0 : selectedWinner + 1, user2Round, user1Round, user0Round);
                            if (selectedWinner == 2) {
                                selectedWinner = 0;
                            } else {
                                selectedWinner++;
                            }
                        }
                    }
                }
            } else {
                // No entrant at all gives the round to seat 0.
                assignSlots(usersInOrder, 0, user2Round, user1Round, user0Round);
                selectedWinner = 0;
            }
        } else {
            // Any other event records each seat's fight action without choosing a winner.
            Slots slots = fightSlots;
            user0Round.configure(slots.values[0], handCards, seat0TurnStamp, seat0CurrentTileCount, 0, false, seat0Player.getName());
            user2Round.configure(slots.values[2], rightCards, seat2TurnStamp, seat2CurrentTileCount, 2, false, rightPlayer.getName());
            user1Round.configure(slots.values[1], leftCards, seat1TurnStamp, seat1CurrentTileCount, 1, false, leftPlayer.getName());
            selectedWinner = -1;
        }
        Log.d(TAG, "HandleWinner: WinnerSeatIndex " + selectedWinner);
        // turnIndex is the winner's seat, read from the middle slot.
        RoundScores scores = new RoundScores(usersInOrder);
        roundScores = scores;
        scores.turnIndex = usersInOrder[1].seat;
        scores.winnerEvent = event;
        // Both computer hands turn face up, and seat 0's hand re-lays.
        animateCenterCards(true, 2, 100);
        animateCenterCards(true, 1, 100);
        animateHandToPositions(-1, 250);
        tintFirst(handCards, seat0CurrentTileCount);
        tintFirst(rightCards, seat2CurrentTileCount);
        tintFirst(leftCards, seat1CurrentTileCount);
        boolean backTile;
        // A dealer who also won the previous round gets a double hit. lastWinnerSeat then resets
        // to -1, so a third straight win is not a double again.
        if (dealerSeat == roundScores.getScores()[1].seat && lastWinnerSeat == roundScores.getScores()[1].seat) {
            roundScores.getScores()[1].doubleHit = true;
            backTile = true;
        } else {
            backTile = false;
        }
        lastWinnerSeat = roundScores.getScores()[1].seat;
        if (backTile)
            lastWinnerSeat = -1;

        RoundScores currentRound = roundScores;
        int turnIndex = currentRound.turnIndex;
        PlayerRound r0 = new PlayerRound();
        PlayerRound r1 = new PlayerRound();
        PlayerRound r2 = new PlayerRound();
        // Looks up each seat's round by seat number, whatever its slot.
        for (int index = 0; index < 3; index++) {
            if (currentRound.getScores()[index].seat == 0) {
                r0 = currentRound.getScores()[index];
            } else if (currentRound.getScores()[index].seat == 1) {
                r1 = currentRound.getScores()[index];
            } else if (currentRound.getScores()[index].seat == 2) {
                r2 = currentRound.getScores()[index];
            }
        }
        // One stats record per seat, filled by the blocks below and stored in slot order.
        GameStats s0 = new GameStats();
        GameStats s1 = new GameStats();
        GameStats s2 = new GameStats();
        // normal
        switch (turnIndex) {
            case 0:
                s0.normalWins = 0L;
                s1.normalWins = 0L;
                s2.normalWins = 0L;
                break;
            case 1:
                s0.normalWins = 0L;
                s1.normalWins = 0L;
                s2.normalWins = 0L;
                break;
            case 2:
                s0.normalWins = 0L;
                s1.normalWins = 0L;
                s2.normalWins = 0L;
                break;
        }
        // tongits wins
        if (currentRound.winnerEvent == WinnerEvent.ZERO_CARDS_OF_USER) {
            switch (turnIndex) {
                case 0:
                    s0.tongitsWins = 0L;
                    s1.tongitsWins = 0L;
                    s2.tongitsWins = 0L;
                    break;
                case 1:
                    s0.tongitsWins = 0L;
                    s1.tongitsWins = 0L;
                    s2.tongitsWins = 0L;
                    break;
                case 2:
                    s0.tongitsWins = 0L;
                    s1.tongitsWins = 0L;
                    s2.tongitsWins = 0L;
                    break;
            }
        }
        // secret melds
        int rp0 = Card.countQuads(r0.cards);
        int rp1 = Card.countQuads(r1.cards);
        int rp2 = Card.countQuads(r2.cards);
        if (turnIndex == 0) {
            for (int index = 0; index < rp0; index++) {
                s0.secretMelds += 0L;
                s1.secretMelds -= 0L;
                s2.secretMelds -= 0L;
            }
        }
        if (turnIndex == 1) {
            for (int index = 0; index < rp1; index++) {
                s1.secretMelds += 0L;
                s0.secretMelds -= 0L;
                s2.secretMelds -= 0L;
            }
        }
        if (turnIndex == 2) {
            for (int index = 0; index < rp2; index++) {
                s2.secretMelds += 0L;
                s0.secretMelds -= 0L;
                s1.secretMelds -= 0L;
            }
        }
        // bonus cards
        switch (turnIndex) {
            case 0: {
                long bonus = Card.countWildCards(tableStrategy, 0, r0.cards) * 0L;
                s0.bonusCards = bonus * 2L;
                s2.bonusCards = bonus;
                s1.bonusCards = bonus;
                break;
            }
            case 1: {
                long bonus = Card.countWildCards(tableStrategy, 1, r1.cards) * 0L;
                s1.bonusCards = bonus * 2L;
                s2.bonusCards = bonus;
                s0.bonusCards = bonus;
                break;
            }
            case 2: {
                long bonus = Card.countWildCards(tableStrategy, 2, r2.cards) * 0L;
                s2.bonusCards = bonus * 2L;
                s1.bonusCards = bonus;
                s0.bonusCards = bonus;
                break;
            }
        }
        // burned points
        if (currentRound.winnerEvent == WinnerEvent.DRAW_AND_FIGHT) {
            // i counts the seats whose fight action was 1004 (burned).
            int i = 0;
            if (r0.challengeCode == 1004) {
                s0.burnedPoints = 0L;
                i++;
            }
            if (r1.challengeCode == 1004) {
                s1.burnedPoints = 0L;
                i++;
            }
            if (r2.challengeCode == 1004) {
                s2.burnedPoints = 0L;
                i++;
            }
            switch (turnIndex) {
                case 0:
                    s0.burnedPoints = i * 0L;
                    break;
                case 1:
                    s1.burnedPoints = i * 0L;
                    break;
                case 2:
                    s2.burnedPoints = i * 0L;
                    break;
            }
        }
        // challengers points
        if (currentRound.winnerEvent == WinnerEvent.DRAW_AND_FIGHT) {
            GameStats t = null;
            switch (turnIndex) {
                case 0:
                    t = s0;
                    break;
                case 1:
                    t = s1;
                    break;
                case 2:
                    t = s2;
                    break;
            }
            // x counts the seats other than the winner that fought or challenged.
            int x = 0;
            if (((r0.challengeCode == 1001) || (r0.challengeCode == 1002)) && (turnIndex != 0)) {
                s0.challengers = 0L;
                x++;
            }
            if (((r1.challengeCode == 1001) || (r1.challengeCode == 1002)) && (turnIndex != 1)) {
                s1.challengers = 0L;
                x++;
            }
            if (((r2.challengeCode == 1001) || (r2.challengeCode == 1002)) && (turnIndex != 2)) {
                s2.challengers = 0L;
                x++;
            }
            t.challengers = x * 0L * 2L;
        }
        // Puts each seat's stats in the same order as getScores().
        GameStats[] stats = new GameStats[3];
        for (int index = 0; index < 3; index++) {
            int turnSeat = currentRound.getScores()[index].seat;
            if (turnSeat == 0) {
                stats[index] = s0;
            } else if (turnSeat == 1) {
                stats[index] = s1;
            } else if (turnSeat == 2) {
                stats[index] = s2;
            }
        }
        roundScores.stats = stats;
        // Seat of the round's winner, used by every counter below.
        int curSeat1 = roundScores.getScores()[1].seat;
        // When seat 0 called the fight, the fight count for the current difficulty rises, and the
        // fight-win count too if seat 0 won.
        if (fightSlots != null && fightSlots.index == 0) {
            if (MyPreferanceManager.getDifficulty() == Difficulty.EASY.getValue()) {
                int ft_easy = MyPreferanceManager.getFightEasy() + 1;
                MyPreferanceManager.editor.putInt("fightEasy", ft_easy);
                MyPreferanceManager.editor.commit();
                if (curSeat1 == 0) {
                    int fw_ez = MyPreferanceManager.getFwEasy() + 1;
                    MyPreferanceManager.editor.putInt("fwEasy", fw_ez);
                    MyPreferanceManager.editor.commit();
                }
            } else if (MyPreferanceManager.getDifficulty() == Difficulty.MEDIUM.getValue()) {
                int ft_medium = MyPreferanceManager.getFightMedium() + 1;
                MyPreferanceManager.editor.putInt("fightMedium", ft_medium);
                MyPreferanceManager.editor.commit();
                if (curSeat1 == 0) {
                    int fw_medium = MyPreferanceManager.getFwMedium() + 1;
                    MyPreferanceManager.editor.putInt("fwMedium", fw_medium);
                    MyPreferanceManager.editor.commit();
                }
            } else {
                int ft_hard = MyPreferanceManager.getFightHard() + 1;
                MyPreferanceManager.editor.putInt("fightHard", ft_hard);
                MyPreferanceManager.editor.commit();
                if (curSeat1 == 0) {
                    int fw_hard = MyPreferanceManager.getFwHard() + 1;
                    MyPreferanceManager.editor.putInt("fwHard", fw_hard);
                    MyPreferanceManager.editor.commit();
                }
            }
        }
        // A challenge by seat 0 (1002) counts a challenge, and a challenge win when seat 0 won.
        if ((fightSlots != null) && (fightSlots.values[0] == 1002)) {
            if (MyPreferanceManager.getDifficulty() == Difficulty.EASY.getValue()) {
                int ch_count = MyPreferanceManager.getChallengesEasy() + 1;
                MyPreferanceManager.editor.putInt("challengesEasy", ch_count);
                MyPreferanceManager.editor.commit();
                if (curSeat1 == 0) {
                    int cw_count = MyPreferanceManager.getCwEasy() + 1;
                    MyPreferanceManager.editor.putInt("cwEasy", cw_count);
                    MyPreferanceManager.editor.commit();
                }
            } else if (MyPreferanceManager.getDifficulty() == Difficulty.MEDIUM.getValue()) {
                int ch_count_med = MyPreferanceManager.getChallengesMedium() + 1;
                MyPreferanceManager.editor.putInt("challengesMedium", ch_count_med);
                MyPreferanceManager.editor.commit();
                if (curSeat1 == 0) {
                    int cw_count_medium = MyPreferanceManager.getCwMedium() + 1;
                    MyPreferanceManager.editor.putInt("cwMedium", cw_count_medium);
                    MyPreferanceManager.editor.commit();
                }
            } else {
                int ch_count_hd = MyPreferanceManager.getChallengesHard() + 1;
                MyPreferanceManager.editor.putInt("challengesHard", ch_count_hd);
                MyPreferanceManager.editor.commit();
                if (curSeat1 == 0) {
                    int cw_count_hard = MyPreferanceManager.getCwHard() + 1;
                    MyPreferanceManager.editor.putInt("cwHard", cw_count_hard);
                    MyPreferanceManager.editor.commit();
                }
            }
        }
        // A burned seat 0 (1004) counts one burn for the difficulty.
        if ((fightSlots != null) && (fightSlots.values[0] == 1004)) {
            if (MyPreferanceManager.getDifficulty() == Difficulty.EASY.getValue()) {
                int br_count = MyPreferanceManager.getBurnedEasy() + 1;
                MyPreferanceManager.editor.putInt("burnedEasy", br_count);
                MyPreferanceManager.editor.commit();
            } else if (MyPreferanceManager.getDifficulty() == Difficulty.MEDIUM.getValue()) {
                int br_medium = MyPreferanceManager.getBurnedMedium() + 1;
                MyPreferanceManager.editor.putInt("burnedMedium", br_medium);
                MyPreferanceManager.editor.commit();
            } else {
                int br_hd = MyPreferanceManager.getBurnedHard() + 1;
                MyPreferanceManager.editor.putInt("burnedHard", br_hd);
                MyPreferanceManager.editor.commit();
            }
        }
        // A win by seat 0 counts a game win; emptying the hand without a double hit also counts a
        // tongits win.
        if (!skipWinStats && curSeat1 == 0) {
            if (MyPreferanceManager.getDifficulty() == Difficulty.EASY.getValue()) {
                int gw_ez = MyPreferanceManager.getGwEasy() + 1;
                MyPreferanceManager.editor.putInt("gwEasy", gw_ez);
                MyPreferanceManager.editor.commit();
            } else if (MyPreferanceManager.getDifficulty() == Difficulty.MEDIUM.getValue()) {
                int gw_medium = MyPreferanceManager.getGwMedium() + 1;
                MyPreferanceManager.editor.putInt("gwMedium", gw_medium);
                MyPreferanceManager.editor.commit();
            } else {
                int gw_hd = MyPreferanceManager.getGwHard() + 1;
                MyPreferanceManager.editor.putInt("gwHard", gw_hd);
                MyPreferanceManager.editor.commit();
            }
            if (!backTile && event == WinnerEvent.ZERO_CARDS_OF_USER) {
                if (MyPreferanceManager.getDifficulty() == Difficulty.EASY.getValue()) {
                    int tongits_ez = MyPreferanceManager.getTongitsEasy() + 1;
                    MyPreferanceManager.editor.putInt("tongitsEasy", tongits_ez);
                    MyPreferanceManager.editor.commit();
                } else if (MyPreferanceManager.getDifficulty() == Difficulty.MEDIUM.getValue()) {
                    int tongits_medium = MyPreferanceManager.getTongitsMedium() + 1;
                    MyPreferanceManager.editor.putInt("tongitsMedium", tongits_medium);
                    MyPreferanceManager.editor.commit();
                } else {
                    int tongits_hd = MyPreferanceManager.getTongitsHard() + 1;
                    MyPreferanceManager.editor.putInt("tongitsHard", tongits_hd);
                    MyPreferanceManager.editor.commit();
                }
            }
        }
        // The winner deals the next round.
        lastWinnerIndex = dealerSeat = roundScores.getScores()[1].seat;
        // Saved while winnerEvent is still set, so the file records the winner calculation before
        // the event is cleared.
        gamePhase = 4;
        saveGame();
        // The enum constant is shared, so its winner seat is reset before the field lets go of it.
        this.winnerEvent.setWinnerSeat(-1);
        this.winnerEvent = null;
        fightSlots = null;
        // One is subtracted from the counter for the current difficulty each round.
        if (MyPreferanceManager.getDifficulty() == Difficulty.EASY.getValue()) {
            MyPreferanceManager.setUfgEasy(MyPreferanceManager.getUfgEasy() - 1);
        } else if (MyPreferanceManager.getDifficulty() == Difficulty.MEDIUM.getValue()) {
            MyPreferanceManager.setUfgMedium(MyPreferanceManager.getUfgMedium() - 1);
        } else {
            MyPreferanceManager.setUfgHard(MyPreferanceManager.getUfgHard() - 1);
        }
        findViewById(R.id.ivShowDiscardedCards).setVisibility(View.GONE);
        // A centred banner scales from 0.5 to 1 over 300 ms with an overshoot and names the
        // winner, or says "YOU WON" for seat 0.
        final TextView tvWinnerName = new TextView(this);
        tvWinnerName.setPadding(DisplayConfig.dp(75), DisplayConfig.dp(25), DisplayConfig.dp(75), DisplayConfig.dp(25));
        tvWinnerName.setGravity(Gravity.CENTER);
        tvWinnerName.setTextColor(getResources().getColor(R.color.white));
        tvWinnerName.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayConfig.scaleWidth(35));
        tvWinnerName.setTypeface(DisplayConfig.getInstance().typeface);
        ((FrameLayout) findViewById(R.id.frmParentMain)).addView(tvWinnerName,
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        ((FrameLayout) findViewById(R.id.frmParentMain)).bringChildToFront(tvWinnerName);
        tvWinnerName.bringToFront();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(tvWinnerName, "scaleX", 0.5f, 1F);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(tvWinnerName, "scaleY", 0.5f, 1F);
        AnimatorSet as = new AnimatorSet();
        as.playTogether(scaleX, scaleY);
        as.setInterpolator(new AnticipateOvershootInterpolator());
        as.setDuration(300);
        as.start();
        if (roundScores.getScores()[1].seat == 0)
            tvWinnerName.setText(String.format("%s", "YOU WON"));
        else
            tvWinnerName.setText(String.format("%s WON", roundScores.getScores()[1].userName));
        tvWinnerName.setBackgroundResource(R.drawable.bg_globle_popup);
        SoundPlayer.getInstance(getApplicationContext()).play(SoundPlayer.gameWinnerSoundId);
        // After 2.5 s the banner is removed and the score board opens; a paused screen holds this
        // back.
        QueuedHandler handler = this.gameHandler;
        if (handler != null) {
            handler.postDelayedOrDefer(new Runnable() {
                @Override
                public void run() {
                    try {
                        tvWinnerName.setVisibility(View.GONE);
                        ((FrameLayout) findViewById(R.id.frmParentMain)).removeView(tvWinnerName);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    Intent intent = new Intent(PlayingActivity.this, ScoreBoardActivity.class);
                    startActivity(intent);
                }
            }, 2500);
        }
    }

    /**
     * Gives seat 0's slot x or y coordinates in hand order. X spreads around the screen's centre
     * and y puts every card one card height above the bottom edge.
     */
    public ArrayList<Float> computeHandPositions(int cardCount, boolean x) {
        ArrayList<Float> positions = new ArrayList<>();
        int[] dest = new int[2];
        dest[0] = (int) (DisplayConfig.getInstance().screenWidth / 2 - DisplayConfig.getInstance().cardWidth / 2.0f);
        dest[1] = (int) (DisplayConfig.getInstance().screenHeight - DisplayConfig.getInstance().cardHeight);
        if (x) {
            ArrayList<Float> x_offsetValues = new ArrayList<>();
            // Spacing is the screen width minus 100 scaled units, divided by n+1 and capped at one
            // card width. With 1180 free and 13 cards, 1180/14 is about 84, capped to a 70 card
            // width, giving offsets 0, ±70 up to ±420.
            float tWidth = DisplayConfig.getInstance().screenWidth - DisplayConfig.scaleWidth(100);
            // Even counts straddle the centre by half a spacing, as in computeFramePositions.
            if (cardCount % 2 == 0) {
                float width = tWidth / (cardCount + 1);
                if (width >= DisplayConfig.getInstance().cardWidth) {
                    width = DisplayConfig.getInstance().cardWidth;
                }
                for (int index = 0; index < (cardCount / 2); index++) {
                    float offset = width / 2.0f + index * width;
                    x_offsetValues.add(offset);
                    x_offsetValues.add(0, -offset);
                }
            } else {
                float width = tWidth / (cardCount + 1);
                if (width >= DisplayConfig.getInstance().cardWidth) {
                    width = DisplayConfig.getInstance().cardWidth;
                }
                x_offsetValues.add(0f);
                int index = 0;
                while (index < cardCount / 2) {
                    index++;
                    float offset = index * width;
                    x_offsetValues.add(offset);
                    x_offsetValues.add(0, -offset);
                }
            }
            // Offsets are added to the left edge of a card centred on the screen.
            for (int index = 0; index < x_offsetValues.size(); index++) {
                float base = dest[0];
                positions.add(x_offsetValues.get(index) + base);
            }
        } else {
            for (int i = 0; i < cardCount; i++) {
                positions.add((float) dest[1]);
            }
        }
        return positions;
    }

    /**
     * Stores the seat and tells playingHandler with what=1.
     */
    public void sendCurrentTurn(int nextSeat) {
        currentTurn = nextSeat;
        JSONObject object = new JSONObject();
        try {
            object.put("si", currentTurn);
            Message message = new Message();
            message.obj = object;
            message.what = 1;
            playingHandler.sendOrDefer(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-lays seat 0's hand in computed slots, face up, unrotated and unscaled; the end of the
     * last card's move goes to AnimationEndListener with sourceIndex.
     */
    public void animateHandToPositions(int sourceIndex, int duration) {
        // Player holders are made on demand so the label below always has a name.
        if (seat0Player == null || leftPlayer == null || rightPlayer == null) {
            assignPlayerNames();
        }
        ((TextView) findViewById(R.id.tvNameBottom)).setText(seat0Player.getName() + " (" + Card.describeMinPoints(handCards).split("=")[1] + ")");
        // After seat 0 takes its card the label prompts DUMP; off turn both labels clear.
        if (bottomTurn) {
            if (actionTaken) {
                ((TextView) findViewById(R.id.tvpick)).setText("");
                ((TextView) findViewById(R.id.tvchow)).setText("DUMP");
            }
        } else {
            ((TextView) findViewById(R.id.tvpick)).setText("");
            ((TextView) findViewById(R.id.tvchow)).setText("");
        }
        float baseDuration = duration;
        try {
            int scaledDuration = (int) (baseDuration * MyPreferanceManager.getGameSpeed());
            int cardCount = handCards.size();
            // With no cards only the labels change.
            if (cardCount <= 0) return;
            xPositions = computeHandPositions(cardCount, true);
            yPositions = computeHandPositions(cardCount, false);
            for (int index = 0; index < handCards.size(); index++) {
                Card card = handCards.get(index);
                card.bringToFront();
                card.showFace();
                ObjectAnimator anX = ObjectAnimator.ofFloat(card, "X", xPositions.get(index)).setDuration(scaledDuration);
                ObjectAnimator anY = ObjectAnimator.ofFloat(card, "Y", yPositions.get(index)).setDuration(scaledDuration);
                ObjectAnimator anScX = ObjectAnimator.ofFloat(card, "scaleX", 1).setDuration(scaledDuration);
                ObjectAnimator anScY = ObjectAnimator.ofFloat(card, "scaleY", 1).setDuration(scaledDuration);
                ObjectAnimator anRotate = ObjectAnimator.ofFloat(card, View.ROTATION, 0).setDuration(scaledDuration);
                AnimatorSet as = new AnimatorSet();
                as.playTogether(anX, anY, anScX, anScY, anRotate);
                as.start();
                // The listener goes on the last card, so it fires when that card's move ends.
                if (index == handCards.size() - 1) {
                    as.addListener(new AnimationEndListener(this, sourceIndex));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Moves a side seat's cards into their column, rotated -90 for seat 1 and 90 for seat 2, face
     * up or face down. Other seats give an empty list and nothing moves.
     */
    public void animateCenterCards(boolean faceUp, int seatIndex, int duration) {
        ArrayList<Card> cards = new ArrayList<>();
        if (seatIndex == 1)
            cards = leftCards;
        else if (seatIndex == 2)
            cards = rightCards;
        int cardCount = cards.size();
        ArrayList<Float> xPositions = computeSidePositions(seatIndex, cards, true);
        ArrayList<Float> yPositions = computeSidePositions(seatIndex, cards, false);
        for (int index = 0; index < cardCount; index++) {
            Card card = cards.get(index);
            if (card.getRank() == 20) {
                card.setPoint(20);
            }
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(card, "X", xPositions.get(index));
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(card, "Y", yPositions.get(index));
            ObjectAnimator animatorR = ObjectAnimator.ofFloat(card, View.ROTATION, seatIndex == 1 ? -90F : 90f);
            if (faceUp)
                card.showFace();
            else
                card.faceDown = true;
            card.bringToFront();
            card.setVisibility(View.VISIBLE);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(animatorX, animatorY, animatorR);
            animatorSet.setDuration((long) (MyPreferanceManager.getGameSpeed() * duration));
            animatorSet.start();
        }
        // For seat 1 face up, the cards are raised in reverse so the first card ends on top.
        if (seatIndex == 1 && faceUp)
            for (int index = cards.size() - 1; index >= 0; index--)
                cards.get(index).bringToFront();
    }

    /**
     * Hides and detaches each card view, then empties the list.
     */
    public void removeViews(ArrayList<Card> cards) {
        for (int index = 0; index < cards.size(); index++) {
            try {
                View view = cards.get(index);
                view.setVisibility(View.GONE);
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null)
                    parent.removeView(view);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        cards.clear();
    }

    /**
     * Rebuilds a saved table from the JSON written by saveGame. Each section sits in its own try,
     * so a missing or bad key skips only that section.
     */
    public final void restoreGame(final JSONObject loadData) {
        try {
            // The scalars share one try, so the first missing key skips every key after it, rules
            // included.
            try {
                gamePhase = loadData.getInt("GamePhase");
                currentTurn = loadData.getInt("CurrentTurn");
                lastWinnerIndex = loadData.getInt("LastWinnerIndex");
                dealerSeat = loadData.getInt("Dealer");
                bottomTurn = loadData.getBoolean("BottomTurn");
                cardTakenFromDeck = loadData.getBoolean("CardTakenFromDeck");
                cardTakenFromDiscard = loadData.getBoolean("CardTakenFromDiscardedCards");
                selectedFromDiscard = loadData.getBoolean("CardSelectedOnDiscardedDeck");
                actionTaken = loadData.getBoolean("CardTakenActionPerformed");
                firstTurn = loadData.getBoolean("FirstTurn");
                lastWinnerSeat = loadData.getInt("lastWinner");
                DisplayConfig.rules.sapowIsOptional = loadData.getBoolean("SapowIsOptional");
                DisplayConfig.rules.includeDroppedMelds = loadData.getBoolean("IncludeDroppedMelds");
                DisplayConfig.rules.bonusCardRank = loadData.getInt("BonusCardRank");
                DisplayConfig.rules.minDroppedMelds = loadData.getInt("MinDroppedMelds");
                DisplayConfig.rules.challengeMode = GameRules.ChallengeMode.ToObj(loadData.getInt("ChallengeMode"));
            } catch (JSONException ignore) {
                ignore.printStackTrace();
            }
            JSONArray u = new JSONArray();
            try {
                u = loadData.getJSONArray("UserDetails");
            } catch (JSONException ignore) {
                ignore.printStackTrace();
            }
            // Each seat's cards are placed into its list; in phase 4 they stay hidden.
            for (int seat = 0; seat < 3; ++seat) {
                try {
                    JSONObject temp = u.getJSONObject(seat);
                    PlayerNameHolder playerName = new PlayerNameHolder(this);
                    playerName.seat = seat;
                    playerName.setName(temp.getString("U_NAME"));
                    for (String card : toStringList(temp.getJSONArray("U_Cards"))) {
                        Card card1 = new Card(this);
                        card1.parseCode(card);
                        placeCard(card1, seat, false);
                        if (gamePhase != 4) {
                            card1.setVisibility(View.VISIBLE);
                        }
                    }
                    switch (seat) {
                        case 0:
                            seat0Player = playerName;
                            break;
                        case 1:
                            leftPlayer = playerName;
                            break;
                        case 2:
                            rightPlayer = playerName;
                            break;
                    }
                } catch (JSONException ignore) {
                    ignore.printStackTrace();
                }
            }
            // Phase 4 means the round was already scored. Only players and hands are restored, and
            // a new deal starts with the last winner as dealer, or a random seat when there is
            // none.
            if (gamePhase == 4) {
                dealerSeat = lastWinnerIndex == -1 ? new Random().nextInt(3) : lastWinnerIndex;
                gameHandler.postOrDefer(new Runnable() {
                    @Override
                    public void run() {
                        initDelay = (long) (MyPreferanceManager.getGameSpeed() * 400f);
                        createHandlers();
                        Message message = new Message();
                        message.what = 4;
                        playingHandler.sendMessage(message);
                    }
                });
                return;
            }
            // Meld cards start hidden and become visible in the task posted below.
            try {
                JSONArray jd = loadData.getJSONArray("CenterFrames");
                for (int index = 0; index < jd.length(); index++) {
                    JSONObject frame = jd.getJSONObject(index);
                    int type = frame.getInt("cardType");
                    ArrayList<Card> tempCards = new ArrayList<>();
                    JSONArray jCards = frame.getJSONArray("Cards");
                    for (int idx = 0; idx < jCards.length(); idx++) {
                        tempCards.add(createCard(View.INVISIBLE, null, jCards.getJSONObject(idx).getString("card")));
                        // the card laid from the discards keeps its mark
                        if (jCards.getJSONObject(idx).optString("TAG").equals("PINK"))
                            tempCards.get(idx).setTag("PINK");
                    }
                    int seat = frame.getInt("Seat");
                    int side = frame.getInt("LastHitter");
                    boolean isWhite = frame.getBoolean("CardsAreWhite");
                    int turnCount = frame.getInt("CountForLastTurn");
                    // Each group is rebuilt with its cards, owner seat and type, then its last
                    // hitter, white flag and last-turn count.
                    CardRowView crv = new CardRowView(tableStrategy, this, tempCards, seat, type);
                    crv.setLastHitterSeat(side);
                    crv.setCardsAreWhite(isWhite);
                    // Non-white melds get the yellow tint; white ones clear it and reapply pink to
                    // the card marked "PINK".
                    if (!isWhite)
                        crv.tintCards(getResources().getColor(R.color.Yellow));
                    else {
                        crv.tintCards(0);
                        for (Card card : tempCards)
                            if ("PINK".equals(card.getTag()))
                                card.setColorFilter(pinkColor, PorterDuff.Mode.MULTIPLY);
                    }
                    crv.setCountForLastTurn(turnCount);
                }
            } catch (JSONException ignore) {
                ignore.printStackTrace();
            }
            // The hit-group indexes are resolved after the groups exist.
            if (gameHandler != null)
                gameHandler.postOrDefer(new Runnable() {
                    @Override
                    public void run() {
                        for (CardRowView crv : tableStrategy.allGroups()) {
                            for (Card card : crv.getCards()) {
                                card.setVisibility(View.VISIBLE);
                            }
                        }
                        try {
                            JSONArray jd = loadData.getJSONArray("HitWithSelf");
                            for (int i = 0; i < jd.length(); i++) {
                                hitWithSelfGroups.add(tableStrategy.allGroups().get(jd.getInt(i)));
                            }
                        } catch (JSONException ignore) {
                            ignore.printStackTrace();
                        }
                    }
                });
            try {
                ArrayList<String> tempDeckCards = toStringList(loadData.getJSONArray("DeckCards"));
                int cardsInDeck = tempDeckCards.size();
                // The saved order is reversed because placeCard inserts at 0: saved [A, B, C]
                // comes back as [A, B, C].
                Collections.reverse(tempDeckCards);
                for (int index = 0; index < cardsInDeck; index++) {
                    String card = tempDeckCards.get(index);
                    Card cardToPlace = new Card(this);
                    cardToPlace.parseCode(card);
                    placeCard(cardToPlace, (index == cardsInDeck - 1) ? -2 : -1, index == 0);
                }
                refreshDeckClick();
                ArrayList<String> savedDiscards = toStringList(loadData.getJSONArray("DiscardedCards"));
                int dCards = savedDiscards.size();
                int[] bPos = new int[2];
                findViewById(R.id.ivBaseCardThrow).getLocationInWindow(bPos);
                cardSize();
                // Reversing and then inserting at 0 keeps the saved order, top card first; the
                // cards are made at the throw area's window position.
                Collections.reverse(savedDiscards);
                for (int index = 0; index < dCards; index++) {
                    Card card = createCard(View.VISIBLE, bPos, savedDiscards.get(index));
                    discardedCards.add(0, card);
                    card.showFace();
                }
                refreshDiscardClick();
            } catch (Exception d) {
                d.printStackTrace();
            }
            // A saved fight brings back its initiator and each seat's action.
            try {
                if (loadData.has("FightHandler")) {
                    int handler = loadData.getInt("FightHandler");
                    fightSlots = new Slots(handler);
                    if (loadData.has("UserAction")) {
                        JSONArray user = loadData.getJSONArray("UserAction");
                        for (int seat = 0; seat < user.length(); seat++) {
                            fightSlots.values[seat] = user.getInt(seat);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The winner event comes back only if the save marks the calculation as started.
            try {
                if (loadData.has("winnerCalculationStarted")) {
                    if (loadData.getBoolean("winnerCalculationStarted")) {
                        winnerEvent = WinnerEvent.WinnerEventIntToEvent(loadData.getInt("winnerEvent"));
                        winnerEvent.setDealerSeat(loadData.getInt("DealerAtWinner"));
                        winnerEvent.setWinnerSeat(loadData.getInt("winnerSeat"));
                    } else
                        winnerEvent = null;
                } else
                    winnerEvent = null;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            int sPhase = gamePhase;
            findViewById(R.id.btnSort).setVisibility(View.VISIBLE);
            findViewById(R.id.ivBaseCardStack).setVisibility(View.VISIBLE);
            findViewById(R.id.ivBaseCardThrow).setVisibility(View.VISIBLE);
            findViewById(R.id.tvBaseCardStackCounter).setVisibility(View.VISIBLE);
            findViewById(R.id.ivShowDiscardedCards).setVisibility(View.VISIBLE);
            // ActionTask resumes the saved phase after 500 ms.
            QueuedHandler handler = this.gameHandler;
            // ActionTask resumes the saved phase after 500 ms.
            if (handler != null)
                handler.postDelayedOrDefer(new ActionTask(this, sPhase), 500);
            if (MyPreferanceManager.getDifficulty() == 0)
                ((TextView) (findViewById(R.id.tvShowDifficulty))).setText("EASY");
            else if (MyPreferanceManager.getDifficulty() == 1)
                ((TextView) (findViewById(R.id.tvShowDifficulty))).setText("NORMAL");
            else if (MyPreferanceManager.getDifficulty() == 2)
                ((TextView) (findViewById(R.id.tvShowDifficulty))).setText("HARD");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives the x or y coordinates of a side seat's column.
     */
    public ArrayList<Float> computeSidePositions(int type, ArrayList<Card> cards, boolean x) {
        ArrayList<Float> positions = new ArrayList<>();
        // The column centres on half the screen height minus one card width.
        int centerPos = (int) (DisplayConfig.getInstance().screenHeight / 2 - DisplayConfig.getInstance().cardWidth);
        int[] dest = new int[2];
        float vSpacing = DisplayConfig.dp(10);
        // Type 2 uses x = -cardWidth/2 and type 1 uses the screen width minus cardWidth/2; other
        // types stay at 0.
        if (type == 2)
            dest[0] = (int) -(DisplayConfig.getInstance().cardWidth / 2.0f);
        else if (type == 1)
            dest[0] = (int) (DisplayConfig.getInstance().screenWidth - DisplayConfig.getInstance().cardWidth / 2.0f);
        int cardCount = cards.size();
        float halfSpacing = vSpacing / 2;
        if (x) {
            for (int index = 0; index < cardCount; index++)
                positions.add((float) dest[0]);
        } else if (cardCount % 2 == 0) {
            // With a 10 dp step of 20 px, 4 cards sit at -30, -10, 10 and 30 from the centre.
            float offset = halfSpacing;
            int index = 0;
            while (index < cardCount / 2) {
                float center = centerPos;
                positions.add(0, center - offset);
                positions.add(center + offset);
                index++;
                offset = index * vSpacing + halfSpacing;
            }
        } else {
            // An odd count puts one card at the centre; 3 cards sit at -20, 0 and 20.
            float center = centerPos;
            positions.add(0, center);
            float offset = vSpacing;
            for (int index = 0; index < ((cardCount - 1) / 2); index++) {
                positions.add(0, center - offset);
                positions.add(offset + center);
                offset = (index + 2) * vSpacing;
            }
        }
        return positions;
    }

    /**
     * Writes the whole table to DataFile.json in the app's files folder, overwriting it, then sets
     * the GameSaved preference. Synchronized so two saves cannot interleave.
     */
    public final synchronized void saveGame() {
        JSONObject object = new JSONObject();
        try {
            JSONArray users = new JSONArray();
            // Seats are written in order 0, 1, 2; a missing player leaves an empty entry for that
            // seat.
            PlayerNameHolder[] players = {seat0Player, leftPlayer, rightPlayer};
            for (int seat = 0; seat < 3; seat++) {
                JSONObject user = new JSONObject();
                try {
                    user.put("U_NAME", players[seat].getName());
                    user.put("U_Cards", seatCardsToJson(seat));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                users.put(user);
            }
            try {
                object.put("UserDetails", users);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                object.put("DeckCards", cardsToJson(deckCards));
                object.put("DiscardedCards", cardsToJson(discardedCards));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                object.put("CurrentTurn", currentTurn);
                object.put("GamePhase", gamePhase);
                object.put("LastWinnerIndex", lastWinnerIndex);
                object.put("Dealer", dealerSeat);
                object.put("BottomTurn", bottomTurn);
                object.put("CardTakenFromDeck", cardTakenFromDeck);
                object.put("CardTakenFromDiscardedCards", cardTakenFromDiscard);
                object.put("CardSelectedOnDiscardedDeck", selectedFromDiscard);
                object.put("CardTakenActionPerformed", actionTaken);
                object.put("FirstTurn", firstTurn);
                object.put("lastWinner", lastWinnerSeat);
                object.put("BonusCardRank", DisplayConfig.rules.bonusCardRank);
                object.put("ChallengeMode", GameRules.ChallengeMode.ToInt(DisplayConfig.rules.challengeMode));
                object.put("IncludeDroppedMelds", DisplayConfig.rules.includeDroppedMelds);
                object.put("MinDroppedMelds", DisplayConfig.rules.minDroppedMelds);
                object.put("SapowIsOptional", DisplayConfig.rules.sapowIsOptional);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                object.put("CenterFrames", centerFramesToJson());
                object.put("HitWithSelf", hitWithSelfToJson());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Fight data is written only while a fight is open.
            if (fightSlots != null) {
                object.put("FightHandler", fightSlots.index);
                JSONArray actions = new JSONArray();
                for (int seat = 0; seat < 3; seat++) {
                    actions.put(fightSlots.values[seat]);
                }
                object.put("UserAction", actions);
            }
            // The winner fields are filled only in phase 4 with an event set; otherwise they are
            // -1.
            if (gamePhase == 4 && winnerEvent != null) {
                object.put("winnerCalculationStarted", true);
                object.put("winnerSeat", winnerEvent.getWinnerSeat());
                object.put("DealerAtWinner", winnerEvent.getDealerSeat());
                object.put("winnerEvent", WinnerEvent.WinnerEventToInt(winnerEvent));
            } else {
                object.put("winnerCalculationStarted", false);
                object.put("winnerSeat", -1);
                object.put("winnerEvent", -1);
                object.put("DealerAtWinner", -1);
            }
            Context applicationContext = getApplicationContext();
            try {
                File file = new File(applicationContext.getFilesDir(), "DataFile.json");
                Writer writer = new BufferedWriter(new FileWriter(file));
                writer.write(object.toString());
                writer.close();
                // Reached only after a successful write, so a failed write leaves the flag as it
                // was.
                MyPreferanceManager.setGameSaved(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final JSONArray seatCardsToJson(int seat) {
        JSONArray s = new JSONArray();
        if (seat == 0) {
            for (int index = 0; index < handCards.size(); index++)
                s.put(handCards.get(index).toString());
        } else if (seat == 2) {
            for (int index = 0; index < rightCards.size(); index++)
                s.put(rightCards.get(index).toString());
        } else if (seat == 1) {
            for (int index = 0; index < leftCards.size(); index++)
                s.put(leftCards.get(index).toString());
        }
        return s;
    }

    /**
     * Unknown codes give an empty string.
     */
    public String actionName(int handler) {
        if (handler == 1001)
            return "FIGHT";
        if (handler == 1003)
            return "FOLD";
        if (handler == 1002)
            return "CHALLENGE";
        if (handler == 1004)
            return "BURNED";
        return "";
    }

    public void onTongitsSupremeClicked(View view) {}

    /**
     * Swaps the dragged card with a neighbour once its centre passes that neighbour's centre,
     * moving the neighbour into the dragged card's slot.
     */
    private void pickAndSwapCards(View view) {
        try {
            // Where the dragged card's centre is now.
            float mid = view.getX() + view.getWidth() / 2;
            int num = handCards.size();
            if (num > 0) {
                xPositions = computeHandPositions(num, true);
                yPositions = computeHandPositions(num, false);
                if (handCards.size() > 1) {
                    // p and n are the centres of the previous and next slots. At either end only
                    // one side is checked.
                    float p = 0;
                    float n;
                    if (dragIndex == 0) n = xPositions.get(1) + view.getWidth() / 2;
                    else n = 0;
                    if (dragIndex == lastIndex) p = xPositions.get(lastIndex - 1) + view.getWidth() / 2;
                    if (nextIndex <= lastIndex && dragIndex != 0)
                        n = xPositions.get(nextIndex) + view.getWidth() / 2;
                    if (prevIndex >= 0 && dragIndex != lastIndex)
                        p = xPositions.get(prevIndex) + view.getWidth() / 2;
                    // Example: slots at 100, 170 and 240 with width 70; dragging card 1 past
                    // 240+35 = 275 swaps it with card 2.
                    if (dragIndex >= 0 && dragIndex <= lastIndex) {
                        if ((mid > p && mid < n) || dragIndex == 0 || dragIndex == lastIndex) {
                            if (dragIndex == 0) {
                                if (mid > n) {
                                    moveCard(0, 1);
                                    Collections.swap(handCards, 0, 1);
                                    dragIndex++;
                                }
                            } else if (dragIndex == lastIndex && mid < p) {
                                view.bringToFront();
                                moveCard(lastIndex, lastIndex - 1);
                                Collections.swap(handCards, lastIndex, lastIndex - 1);
                                dragIndex--;
                            }
                        } else {
                            // Moving left: the previous card slides into the dragged slot and the
                            // list swaps.
                            if (mid < p) {
                                view.bringToFront();
                                moveCard(dragIndex, prevIndex);
                                Collections.swap(handCards, dragIndex - 1, dragIndex);
                                dragIndex--;
                            }
                            if (mid > n) {
                                moveCard(dragIndex, nextIndex);
                                Collections.swap(handCards, dragIndex, dragIndex + 1);
                                dragIndex++;
                            }
                        }
                    }
                }
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * Cards are added at index 0, so cards.get(0) is the most recent. meldType is 0 for none, 1
     * for same rank and 2 for a run.
     */
    public class Selection {
        /**
         * Type of meld the selection forms.
         */
        public int meldType = 0;
        public ArrayList<Card> cards = new ArrayList<>();

        /**
         * Hides all hints, then shows them again if seat 0 has taken its card and something is
         * still selected.
         */
        public static void removeCard(Selection selection, Card card) {
            selection.cards.remove(card);
            for (CardRowView crv : selection.getActivity().tableStrategy.allGroups())
                crv.hideHint();
            if (selection.getActivity().actionTaken && selection.cards.size() > 0)
                selection.showHints();
        }

        /**
         * A card from the discard pile shows no hints.
         */
        public static void addCard(Selection selection, boolean fromDiscard, Card card) {
            selection.cards.add(0, card);
            if (selection.getActivity().actionTaken && !fromDiscard)
                selection.showHints();
        }

        /**
         * Hides every group's hint before emptying the list.
         */
        public void clearSelection() {
            for (CardRowView crv : PlayingActivity.this.tableStrategy.allGroups())
                crv.hideHint();
            cards.clear();
        }

        /**
         * Puts a bobbing hint over each meld the selection could extend.
         */
        public final void showHints() {
            PlayingActivity activity = PlayingActivity.this;
            int type = activity.selection.meldType;
            for (CardRowView crv : activity.tableStrategy.allGroups()) {
                crv.hideHint();
                // && binds before ||: a group is skipped on a type mismatch only when the type is
                // known and more than one card is selected, and any group canAttach rejects is
                // skipped.
                if (crv.getCardType() != type && type != 0 && PlayingActivity.this.selection.cards.size() != 1
                        || !crv.canAttach(PlayingActivity.this.selection.cards)) {
                    continue;
                }
                int[] pos = new int[2];
                ImageView ivHintFrm = crv.getIvHintFrm();
                crv.getLocationInWindow(pos);
                // The hint is centred on the group, moved left by scale(21) and up by 25 dp.
                ivHintFrm.setX(crv.getWidth() / 2 + pos[0] - crv.scale(21));
                ivHintFrm.setY(crv.getHeight() / 2 + pos[1] - DisplayConfig.dp(25));
                ivHintFrm.setVisibility(View.VISIBLE);
                ivHintFrm.bringToFront();
                ivHintFrm.invalidate();
                ivHintFrm.setScaleX(crv.activity.cardScales[crv.seatIndex]);
                ivHintFrm.setScaleY(crv.activity.cardScales[crv.seatIndex]);
                float hintY = ivHintFrm.getY();
                float height = crv.getHeight();
                // The target corrects for the seat's scale shrinking the group, then rises 5 dp
                // more; the hint moves up and down without end.
                int endIndex = (int) (hintY - (1.0f - crv.activity.cardScales[crv.seatIndex]) * height / 2.0f);
                crv.hintAnim = ObjectAnimator.ofFloat(ivHintFrm, View.TRANSLATION_Y, endIndex - DisplayConfig.dp(5));
                crv.hintAnim.setRepeatCount(ValueAnimator.INFINITE);
                crv.hintAnim.setRepeatMode(ValueAnimator.REVERSE);
                crv.hintAnim.addListener(new HintAnimationListener(crv, ivHintFrm));
                crv.hintAnim.start();
            }
        }

        private PlayingActivity getActivity() {
            return PlayingActivity.this;
        }
    }

    /**
     * How a round ended; saveGame and restoreGame store it as 0 to 2, with -1 for NULL_TYPE.
     */
    public enum WinnerEvent implements Serializable {
        ZERO_CARDS_OF_USER, ZERO_CARD_ON_STACK, DRAW_AND_FIGHT, NULL_TYPE;

        /**
         * Fields on the constants themselves, so every holder of a constant sees the same seats;
         * handleWinner resets the winner seat to -1.
         */
        public int WinnerSeat = -1;
        public int DealerSeat = -1;

        /**
         * Any number outside 0 to 2 maps to NULL_TYPE.
         */
        public static WinnerEvent WinnerEventIntToEvent(int event) {
            WinnerEvent ev;
            switch (event) {
                case 0:
                    ev = WinnerEvent.ZERO_CARDS_OF_USER;
                    break;
                case 1:
                    ev = WinnerEvent.ZERO_CARD_ON_STACK;
                    break;
                case 2:
                    ev = WinnerEvent.DRAW_AND_FIGHT;
                    break;
                default:
                    ev = WinnerEvent.NULL_TYPE;
            }
            return ev;
        }

        /**
         * NULL_TYPE maps to -1, which WinnerEventIntToEvent turns back into NULL_TYPE.
         */
        public static int WinnerEventToInt(WinnerEvent event) {
            int ev;
            switch (event) {
                case ZERO_CARDS_OF_USER:
                    ev = 0;
                    break;
                case ZERO_CARD_ON_STACK:
                    ev = 1;
                    break;
                case DRAW_AND_FIGHT:
                    ev = 2;
                    break;
                default:
                    ev = -1;
            }
            return ev;
        }

        public int getDealerSeat() {
            return DealerSeat;
        }

        public int getWinnerSeat() {
            return WinnerSeat;
        }

        public void setWinnerSeat(int winnerSeat) {
            WinnerSeat = winnerSeat;
        }

        public void setDealerSeat(int dealerSeat) {
            DealerSeat = dealerSeat;
        }
    }

    public enum SortMode {RANK, COLOR}
}
