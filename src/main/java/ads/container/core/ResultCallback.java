/*
 * A marker interface with no methods; EventSender casts its listener from this type to
 * AdComponents.ComponentsHolder.
 */
package ads.container.core;

public interface ResultCallback {}
