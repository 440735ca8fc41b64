/*
 * Empty class with no fields or methods, so instances carry no state.
 */
package ads.container.core;

public class Placeholder {
}
