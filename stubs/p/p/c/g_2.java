package p.p.c;

/** Stand-in for the Kotlin runtime's parameter null checks. */
public class g_2 {
    /** Throws for a parameter that was null. */
    public static void g(String name) {
        throw new NullPointerException("Parameter specified as non-null is null: " + name);
    }
}
