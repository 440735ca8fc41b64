/*
 * Holds one group of cards with an isMeld flag and a type number, all three read by
 * MeldRemoveTask.
 */
package app.messaging;

import app.table.Card;

import java.util.ArrayList;

public class MeldItem {
    public boolean isMeld = false;
    public ArrayList<Card> cards = new ArrayList<Card>();
    public int type = 0;

    @Override
    public String toString(){
        return "ItemMeld{" +
                "cards="+cards+
                ", Type="+type+
                ", IsMeld="+isMeld+
                '}';
    }
}
