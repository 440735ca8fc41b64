package h.c.a.a.a.k;

import java.util.ArrayDeque;

/** Stand-in for the Open Measurement SDK (not in the tree): runs the tree-walk tasks one at a time; d is the one running. */
public class f_2 implements e_2.a {
    public final ArrayDeque<d_2> b = new ArrayDeque<>();
    public d_2 d;

    /** Queues a task, and runs it at once when none is running. */
    public void a(d_2 task) {
        task.a_4 = this;
        b.add(task);
        if (d == null) a();
    }

    /** Runs the next queued task, if any. */
    public void a() {
        d = b.poll();
        if (d != null) d.execute();
    }
}
