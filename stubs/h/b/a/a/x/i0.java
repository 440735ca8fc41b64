package h.b.a.a.x;

/** Stand-in for an internal type of the outside ad SDK (not in the tree), used here only as a type. */
public class i0 {
}
