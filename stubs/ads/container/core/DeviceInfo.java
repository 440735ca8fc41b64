package ads.container.core;

/** Stand-in for the outside ad-container SDK (not in the tree): what the SDK knows of the device. */
public class DeviceInfo {
    public static final DeviceInfo instance = new DeviceInfo();
}
