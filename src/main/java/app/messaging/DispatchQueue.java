/*
 * Holds PendingMeld items that MeldDispatchTask takes from the front.
 */
package app.messaging;

import java.util.Vector;

//For meld
public class DispatchQueue {

    public Vector<PendingMeld> queue = new Vector<PendingMeld>();
}
