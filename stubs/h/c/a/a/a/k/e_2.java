package h.c.a.a.a.k;

/** Stand-in for the Open Measurement SDK (not in the tree): the roles around a tree-walk task. */
public class e_2 {
    /** The queue that runs the tasks one after another. */
    public interface a {
    }

    /** Holds what the tasks share, such as the last snapshot sent. */
    public interface b {
    }
}
