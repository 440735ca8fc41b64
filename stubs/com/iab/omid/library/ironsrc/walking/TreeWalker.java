package com.iab.omid.library.ironsrc.walking;

/** Stand-in for the Open Measurement SDK (not in the tree): walks the view tree on a timer while started; here it only keeps its state. */
public class TreeWalker {
    private static final TreeWalker INSTANCE = new TreeWalker();
    public boolean running;
    public boolean cleared = true;

    public static TreeWalker getInstance() {
        return INSTANCE;
    }

    /** Starts walking. */
    public void a() {
        running = true;
        cleared = false;
    }

    /** Stops walking and drops what it had seen. */
    public void b() {
        running = false;
        cleared = true;
    }

    /** Pauses walking. */
    public void c() {
        running = false;
    }
}
