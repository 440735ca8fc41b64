/*
 * List of MeldItem entries that MeldRemoveTask consumes from the front.
 */
package app.messaging;

import java.util.ArrayList;

public class MeldItemQueue {

    public ArrayList<MeldItem> items = new ArrayList<MeldItem>();
}
