package h.b.a.a.d.a;

/** Stand-in for an internal type of the outside ad SDK (not in the tree), used here only as a type. */
public class n_2 {
}
