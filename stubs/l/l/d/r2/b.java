package l.l.d.r2;

/** Stand-in for the outside ad-mediation SDK (not in the tree): impression data listener */
public interface b {
}
