package h.b.a.a.d.a;

/** Stand-in for the outside ad SDK's ad orientation (not in the tree). */
public enum k_2 {
    PORTRAIT, LANDSCAPE, ANY
}
