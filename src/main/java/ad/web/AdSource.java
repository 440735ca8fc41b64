/*
 * Empty marker interface; AdWebView casts its argument to HtmlLoader.
 */
package ad.web;

public interface AdSource {

}
