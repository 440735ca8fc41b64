package l.l.d.z2;

/** Stand-in for the outside ad-mediation SDK (not in the tree): capping status */
public enum b {
    NOT_CAPPED, CAPPED
}
