/*
 * Names three view roles: parent, obstruction and underlying.
 */
package h.c.a.a.a.k;

public enum k_2 {
    PARENT_VIEW,
    OBSTRUCTION_VIEW,
    UNDERLYING_VIEW;
}
