/*
 * Wraps one AdOptions reference in a final field that NativeBridgeClient reads.
 */
package ad.web;

public class AdSettingsHolder {

    public final AdOptions settings;

    public AdSettingsHolder(AdOptions options) {
        settings = options;
    }
}
