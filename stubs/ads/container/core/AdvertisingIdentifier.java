package ads.container.core;

/** Stand-in for the outside ad-container SDK (not in the tree): the device's advertising id. */
public class AdvertisingIdentifier {
    /** The id as known now; null when there is none. */
    public static class Info {
        private final String deviceId;

        public Info(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getDeviceId() {
            return deviceId;
        }
    }

    public Info info = new Info(null);

    public Info getInfo() {
        return info;
    }
}
