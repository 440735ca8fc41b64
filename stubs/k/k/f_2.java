package k.k;

/** Stand-in for the outside ad SDK of the app/mraid, placement and initialization fragments (not in the tree): a lifecycle observer. */
public interface f_2 {
}
