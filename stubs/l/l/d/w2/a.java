package l.l.d.w2;

/** Stand-in for the outside ad-mediation SDK (not in the tree): banner listener */
public interface a {
}
