package d.a.f2;

/** Stand-in for an internal type of the outside ad SDK (not in the tree): a channel of T, used here only as a type. */
public class p_2<T> {
}
