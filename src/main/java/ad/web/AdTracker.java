/*
 * Empty marker interface returned by AdData.getTracker.
 */
package ad.web;

public interface AdTracker {

}
