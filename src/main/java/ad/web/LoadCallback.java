/*
 * Empty marker interface; ViewLoadTask casts it to WebViewCallback to reach the view.
 */
package ad.web;

public interface LoadCallback {

}
