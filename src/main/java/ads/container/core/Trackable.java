/*
 * A marker interface with no methods, so implementing it adds no behavior.
 */
package ads.container.core;

public interface Trackable {}
