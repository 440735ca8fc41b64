/*
 * Represents a playing card as an Android image view and holds the static meld logic for hands of
 * such cards. parseCode turns a suit-rank code into suit, rank and point values and hides the
 * view. onDraw and showFace pick a bitmap from DisplayConfig, using toCode to find the face image.
 * findSet and findRun sort a list in place and return the first group of three or more equal
 * ranks, or consecutive ranks in one suit. extractMelds removes such groups repeatedly, sets first
 * and runs second. The point, quad, scoring and sorting helpers build on extractMelds, working on
 * a copy or putting meld cards back at the front of the caller's list.
 */
package app.table;

import android.graphics.Canvas;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.codercell.tongitsofflinelite.R;
import com.ellatix.tongitsofflinelite.PlayingActivity;

import app.messaging.MeldItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Card - this is our custom view for cards.
 * */

public class Card extends AppCompatImageView implements Comparable{

	/**
	 * Shared by every Card; each constructor call overwrites it with that card's activity.
	 */
	public static PlayingActivity activity;

	//this is the default card back
	public static final int[] backImageIds = { R.drawable.bunch_1 };
	
	//suits
	public String suit;
	
	//these are set in parseCode method
	public int rank;
	/**
	 * parseCode sets this to 10 for ranks 11 and up and to the rank itself below that.
	 */
	public int point;
	
	/**
	 * parseCode resets this to true and showFace clears it; onDraw draws the card back while it
	 * holds.
	 */
	public boolean faceDown = true;
	
	//CONSTRUCTOR
	public Card(PlayingActivity context) {
		super(context, null, 0);
		new ArrayList<Card>();
		activity = context;
	}
	/**
	 * Compares only suit text and rank, so two distinct views with the same code count as the same
	 * card; both cards and their suits must be non-null.
	 */
	public static boolean isSameCard(Card card, Card lastCard){
		return card.getSuit().contentEquals(lastCard.getSuit()) && card.getRank() == lastCard.getRank();
	}
	/**
	 * Cards in c count whatever includeDroppedMelds says; cards in groups whose seatIndex equals p count
	 * only when includeDroppedMelds is on.
	 */
	public static int countWildCards(TableStrategy t, int p, ArrayList<Card> c){
		// Example: with bonusCardRank 5, a hand of 5, 5 and 9 counts 2; if dropped melds count and
		// a group of seat p holds another 5, the result is 3.
		int count = 0;

		for(Card card : c){
			if(card.getRank() == DisplayConfig.rules.bonusCardRank){
				count++;
			}
		}
		if(DisplayConfig.rules.includeDroppedMelds)
		for(CardRowView groups : t.allGroups())
			if(groups.seatIndex == p)
				for(int i = 0; i < groups.getCards().size(); i++){
					if(groups.getCards().get(i).getRank() == DisplayConfig.rules.bonusCardRank){
						count++;
					}
				}
		return count;

	}

	/**
	 * Joins each point with " + " and appends the total with no space after the equals sign, e.g.
	 * "3 + 10 + 7 =20"; an empty list gives " =0". scoreRemaining parses this text back.
	 */
	public static String describePoints(ArrayList<Card> group){
		StringBuilder s = new StringBuilder();
		int pt = 0;
		for(int i = 0; i < group.size(); i++){
			Card card = group.get(i);
			s.append(card.getPoint()).append(i != group.size() - 1 ? " + " : "");
			pt = pt + card.getPoint();
		}
		s.append(" =").append(pt);
		return s.toString();
	}

	// removes melds and describes others in point form
	public static String describeMinPoints(ArrayList<Card> group){
		// Melds are pulled from a copy so the caller's list is unchanged; the copy is left holding
		// only cards outside any set or run, and only those are described.
		ArrayList<Card> copy = new ArrayList<>();
		copy.addAll(group);
		ArrayList<MeldItem> result = Card.extractMelds(copy);
		return describePoints(copy);
	}
	
	//Used to compare cards
	private int getSuitInt(){
		if(suit.contentEquals("l")){
			return 1;
		} else if(suit.contentEquals("f")){
			return 2;
		} else if(suit.contentEquals("c")){
			return 3;
		} else if(suit.contentEquals("k")){
			return 4;
		}
		return -1;
	}
	/**
	 * Consumes the list in place: each found set is removed before the next search, then the same
	 * is done for runs, so a card lands in at most one MeldItem and leftovers stay in the
	 * argument. Sets are taken first, so 7l 7f 7c 8l 9l yields the set of sevens and leaves 8l 9l,
	 * too short for a run. Type 1 marks a set, type 2 a run, and isMeld is set only for four-card
	 * sets.
	 */
	public static ArrayList<MeldItem> extractMelds(ArrayList<Card> cards) {
		ArrayList<MeldItem> meldItems = new ArrayList<>();

		ArrayList<Card> subGroup = Card.findSet(cards);

		while(  subGroup != null){
			cards.removeAll(subGroup);
			MeldItem item = new MeldItem();
			item.cards = subGroup;
			if(subGroup.size() ==4) item.isMeld = true;
			item.type = 1;
			meldItems.add(item);
			subGroup = Card.findSet(cards);
		}
		// search for runs

		subGroup = Card.findRun(cards);

		while(subGroup != null){
			cards.removeAll(subGroup);
			MeldItem item = new MeldItem();
			item.cards = subGroup;
			item.type = 2;
			meldItems.add(item);

			subGroup = Card.findRun(cards);
		}

		return meldItems;
	}

	/**
	 * The set half of extractMelds alone: no runs are searched and isMeld is never set.
	 */
	public static ArrayList<MeldItem> extractSets(ArrayList<Card> cards) {
		ArrayList<MeldItem> meldItems = new ArrayList<>();

		ArrayList<Card> subGroup = Card.findSet(cards);

		while(  subGroup != null){
			cards.removeAll(subGroup);
			MeldItem item = new MeldItem();
			item.cards = subGroup;
			item.type = 1;
			meldItems.add(item);
			subGroup = Card.findSet(cards);
		}

		return meldItems;
	}

    /**
     * Returns {points of cards outside melds, number of cards inside melds}. Melds are found on a
     * copy, removed from nns to score the leftovers, then reinserted at the front, so nns keeps
     * its cards but ends with melds first. Example: 4l 4f 4c plus a king and a 2 give {12, 3}.
     */
    public static  int []scoreRemaining(ArrayList<Card> nns ){
        ArrayList<Card> melds = new ArrayList<>();
        melds.addAll(nns);
        ArrayList<MeldItem> items = extractMelds(melds);
        melds.clear();
        for(MeldItem m : items){
            melds.addAll(m.cards);
        }
         nns.removeAll(melds);
        int[] result = new int[2];
        result[0] = Integer.parseInt(Card.describePoints(nns).split("=")[1]);
        nns.addAll(0, melds);
        result[1] = melds.size();

        return  result;
    }

	/**
	 * Sorts the hand in place with compareTo, then scans neighbours for one suit with each rank
	 * one above the last. The first streak of three or more comes back as a new list, so a longer
	 * run later in the hand is not preferred; null means none was found.
	 */
	public static ArrayList<Card> findRun(ArrayList<Card> hand){
		Collections.sort(hand);
		ArrayList<Card> runArray = new ArrayList<>();
		int lastScannedRank = -1, numFound = 0;
		String lastScannedSuit = "";
		for(int i = 0; i < hand.size(); i++){
			Card card = hand.get(i);
			
			// -1 marks that no card has been scanned yet.
			if(lastScannedRank == -1){
				//intialize
				lastScannedRank = card.getRank();
				numFound++;
				lastScannedSuit = card.getSuit();
				runArray.add(card);
			} else if(card.getSuit().contentEquals(lastScannedSuit) && card.getRank() == lastScannedRank + 1){
				lastScannedRank = card.getRank();
				numFound++;
				runArray.add(card);
				
			} else{
				//end of run
				if(numFound >= 3){
					// A streak is checked only when a card breaks it, so the check after the loop
					// covers a run that reaches the last card.
					return runArray;
				}
				
				// The breaking card starts a new streak of one.
				lastScannedRank = card.getRank();
				lastScannedSuit = card.getSuit();
				runArray.clear();
				runArray.add(card);
				numFound = 1;
			}
		}
		if(numFound >= 3){
			return runArray;
		}
		return null;
	}
	
	/**
	 * Sorts the argument in place. As a side effect, sets PlayingActivity.NO_MELD_TYPE to 2 while
	 * scanning.
	 */
	public static boolean isSuitRun(ArrayList<Card> cards2){
		// Example: 4k 5k 6k returns true, while 4k 5k 7k or a mixed suit returns false at the
		// first mismatch.
		if(cards2.size() < 3){
			return false;
		}
		Collections.sort(cards2);
		int lastRank = -1;
		String lastSuit = "";
		for(int i = 0; i < cards2.size(); i++){
			Card card = cards2.get(i);			
			if(i == 0){
				//initialize
				lastRank = card.getRank();
				lastSuit = card.getSuit();
			} else{
				if(card.getRank() == lastRank + 1 && card.getSuit().equals(lastSuit)){
					lastRank = card.getRank();
					lastSuit = card.getSuit();
					// Written at each matching step, so it can already be 2 when a later card
					// makes the method return false.
					PlayingActivity.NO_MELD_TYPE = 2;
					
				} else{
					return false;
				}
				
			}
			
		}
		return true;
	}
	
	/**
	 * Sorts the hand in place by rank alone, then returns the first group of three or more equal
	 * ranks as a new list, or null. A whole group of four is returned at once, which lets
	 * extractMelds flag quads.
	 */
	public static ArrayList<Card> findSet(ArrayList<Card> hand){
		Collections.sort(hand, new Comparator() {
			@Override
			public int compare(Object o1, Object o2) {
				int compare = 0;
				Card car3=(Card)(o1);
				Card car4=(Card)(o2);
				if(car3!=null & car4!=null)
				{
					if(car3.getRank()>car4.getRank()){compare=1;}
					else if(car3.getRank()<car4.getRank()){compare=-1;}
				}
				return compare;
			}
		});

		ArrayList<Card> setArray = new ArrayList<>();
		int lastScannedRank = -1, numFound = 0;
		for(int i = 0; i < hand.size(); i++){
			Card card = hand.get(i);
			
			if(lastScannedRank == -1){
				//intialize
				lastScannedRank = card.getRank();
				numFound++;
				setArray.add(card);
			} else if(card.getRank() == lastScannedRank){
				numFound++;
				setArray.add(card);
			} else{				

				//end of set, there is no break at the last card
				if(numFound >= 3){
					// As in findRun, a group is checked only when a different rank breaks it; the
					// check after the loop handles a group ending at the last card.
					return setArray;
				}
				lastScannedRank = card.getRank();
				setArray.clear();
				setArray.add(card);
				numFound = 1;
			}
		}
		if(numFound >= 3){
			return setArray;
		}
		return null;
	}

	/**
	 * Sorts in place by rank; as a side effect, sets PlayingActivity.NO_MELD_TYPE to 1.
	 */
	public static boolean isSameRankSet(ArrayList<Card> cards){
		if(cards.size() < 3)
			return false;
		Collections.sort(cards, new Comparator() {
			@Override
			public int compare(Object o1, Object o2) {
				int compare = 0;
				Card car3=(Card)(o1);
				Card car4=(Card)(o2);
				// Unlike findSet's comparator, this one has no null test, so every element must be
				// non-null.
				if(car3.getRank()>car4.getRank()){compare=1;}
				else if(car3.getRank()<car4.getRank()){compare=-1;}
				return compare;
			}
		});

		int lastRank = -1;
		for(int i = 0; i < cards.size(); i++)
		{
			Card card = cards.get(i);

			if(i == 0)
				//initialize
				lastRank = card.getRank();
			else if(card.getRank() == lastRank) {
				lastRank = card.getRank();
				PlayingActivity.NO_MELD_TYPE = 1;
			}
			else 
			{return false;}
		}
		return true;
	}
	
	/**
	 * Counts four-card sets that extractMelds finds on a copy, leaving the argument unchanged;
	 * runs never count.
	 */
	public static int countQuads(ArrayList<Card> cards){	
		ArrayList<Card> copy = new ArrayList<>();
		copy.addAll(cards);
		ArrayList<MeldItem> result = Card.extractMelds(copy);

		int quads = 0;
		for(MeldItem item : result){
			if(item.type == 1 && item.cards.size() == 4){
				quads++;
			}
		}
		return quads;
	}
	
	/**
	 * Reorders the given list in place and returns it. Meld cards found on a copy come first, in
	 * extraction order, and the rest follow, sorted by compareTo in COLOR mode and by rank alone
	 * in any other mode.
	 */
	public static ArrayList<Card> sortWithMelds(ArrayList<Card> cards, PlayingActivity.SortMode sortType){
		if(sortType == PlayingActivity.SortMode.COLOR){
			ArrayList<Card> pile = new ArrayList<>();
			pile.addAll(cards);
			ArrayList<MeldItem> result = Card.extractMelds(pile);

			// pile is reused to collect meld cards in the order they were found, while the same
			// cards are removed from cards.
			pile.clear();
			for(MeldItem item : result){
				pile.addAll(item.cards);
				cards.removeAll(item.cards);
			}
			
			Collections.sort(cards);
			cards.addAll(0, pile);
		} else{
			
			//pile contains scanned melds at first, hand will contain the rest of the unscanned hand
			ArrayList<Card> pile = new ArrayList<>();


            pile.addAll(cards);
			ArrayList<MeldItem> result = Card.extractMelds(pile);
            
            pile.clear();
			for(MeldItem item : result){
				pile.addAll(item.cards);
				cards.removeAll(item.cards);
			}
			
			//sort the remaining cards by rank
			Collections.sort(cards, new Comparator() {
				@Override
				public int compare(Object o1, Object o2) {
					int compare = 0;
					Card car3=(Card)(o1);
					Card car4=(Card)(o2);
					if(car3!=null & car4!=null)
					{
						if(car3.getRank()>car4.getRank()){compare=1;}
						else if(car3.getRank()<car4.getRank()){compare=-1;}
					}
					return compare;
				}
			});
			// Meld cards go back at the front, ahead of the sorted leftovers.
			cards.addAll(0, pile);
		}
		return cards;
	}

	public void set_TakeFromCloseDeck(boolean takeFromClosedDeck){

	}
	
	//suit-rank
	public void parseCode(String code){
		try{
			String[] parts = code.split("-");
			setSuit(parts[0]);
			setRank(Integer.valueOf(parts[1]));
			if(rank >= 11){
				//jack queen or king
				point = 10;
			} else{
				point = rank;
			}
			faceDown = true;
			this.setVisibility(View.INVISIBLE);
			
		} catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public int compareTo(Object another) {
		Card other = (Card) another;
		int suitInt = this.getSuitInt();
		int otherSuitInt = other.getSuitInt();
		int result = -1;
		// higher suits come first; within a suit, ranks ascend
		if(suitInt <= otherSuitInt){
			if(this.getSuitInt() < other.getSuitInt() || this.getRank() > other.getRank()){
				result = 1;
			} else if(this.getRank() >= other.getRank()){
				result = 0;
			}
		}
		return result;
	}
	public int getPoint() {
		return point;
	}
	public int getRank() {
		return rank;
	}	
	public String getSuit() {
		return suit;
	}

	
	/**
	 * Gives the same suit-rank form that parseCode reads; it is also the key looked up in
	 * DisplayConfig's cardCodes.
	 */
	public String toCode(){
		return this.getSuit() + "-" + this.getRank();
	}

	@Override
	public void onDraw(Canvas canvas){
		super.onDraw(canvas);
		if(faceDown){
			setImageBitmap(DisplayConfig.getInstance().blindBitmaps.get(0));
		} else{
            // The face image is found by this card's code position in cardCodes, so cardBitmaps
            // must follow the same order.
            setImageBitmap(DisplayConfig.getInstance().cardBitmaps.get(DisplayConfig.getInstance().cardCodes.indexOf(toCode())));
		}
	}
    /**
     * Sets the face image at once instead of waiting for onDraw; a code missing from cardCodes
     * passes -1 to the bitmap lookup.
     */
    public void showFace(){
        faceDown = false;
        setImageBitmap(DisplayConfig.getInstance().cardBitmaps.get(DisplayConfig.getInstance().cardCodes.indexOf(toCode())));
    }

	public void setPoint(int point) {
		this.point = point;
	}
	public void setRank(int rank) {
		this.rank = rank;
	}	
	public void setSuit(String suit){
		this.suit =suit;
	}
	
	@Override
	public String toString() {
		// Same text as toCode, built from the fields directly.
		return suit +"-" + rank;
	}



}
