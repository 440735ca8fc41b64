package l.l.d;

/** Stand-in for the outside ad-mediation SDK (not in the tree): rewarded-video manager type */
public interface y {
}
