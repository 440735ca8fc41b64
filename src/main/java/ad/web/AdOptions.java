/*
 * Empty marker interface; NativeBridgeClient casts its instances to HtmlAdController.
 */
package ad.web;

public interface AdOptions {

}
