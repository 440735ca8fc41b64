/*
 * Holds static defaults: both flags are false and the orientation is AUTO.
 */
package ad.web;

public final class AdDefaults {

    public static final Boolean defaultFlag = false;
    public static final Boolean debugFlag = defaultFlag;
    public static final Orientation orientation = Orientation.AUTO;


}
