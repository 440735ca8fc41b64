/*
 * Three screen orientation choices; AdDefaults uses AUTO as the default.
 */
package ad.web;

public enum Orientation {
    AUTO,
    PORTRAIT,
    LANDSCAPE
}
