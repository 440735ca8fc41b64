package h.c.a.a.a.k;

import android.os.AsyncTask;

import java.util.HashSet;

import org.json.JSONObject;

/**
 * Stand-in for the Open Measurement SDK (not in the tree): a task of the tree walk that works on one view-hierarchy snapshot: b holds the last
 * snapshot sent, c the sessions it is for, d the snapshot, e when it was taken, a_4 the queue.
 */
public abstract class d_2 extends AsyncTask<Object, Void, Object> {
    public e_2.a a_4;
    public final e_2.b b;
    public final HashSet<String> c;
    public final JSONObject d;
    public final long e;

    public d_2(e_2.b objectReference, HashSet<String> sessionIds, JSONObject data, long timestampInMillis) {
        this.b = objectReference;
        this.c = sessionIds;
        this.d = data;
        this.e = timestampInMillis;
    }

    /** Runs with the task's result on the main thread. */
    public void a(String result) {
    }
}
