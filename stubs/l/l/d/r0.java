package l.l.d;

/** Stand-in for the outside ad-mediation SDK (not in the tree): ad units */
public enum r0 {
    INTERSTITIAL, REWARDED_VIDEO, OFFERWALL
}
