/*
 * Declares a single callback, perform, that takes no arguments and returns nothing.
 */
package ad.web;

public interface Action {
    void perform();
}
