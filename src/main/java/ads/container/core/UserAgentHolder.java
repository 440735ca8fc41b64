/*
 * Keeps the last raw user agent seen and a derived one with the SDK suffix appended, and reads
 * settings from the shared UserAgentSettings instance.
 */
package ads.container.core;

public class UserAgentHolder {
    public String lastUserAgent;
    public String userAgent;
    public final UserAgentSettings settings;
    public final TaskRunner.Options options = new TaskRunner.Options();

    public UserAgentHolder() {
        UserAgentSettings userAgentSettings = UserAgentSettings.instance;
        this.settings = userAgentSettings;
    }

    public void setUserAgent(String newAgent) {
        // Skips null, a repeat of the last raw agent, or the already-suffixed result, which keeps
        // the suffix from being appended twice. Example: raw "A" becomes "A " followed by the
        // suffix.
        if (newAgent != null && !newAgent.equals(this.lastUserAgent) && !newAgent.equals(this.userAgent)) {
            this.lastUserAgent = newAgent;
            // The SDK identifier is appended to the system user agent.
            StringBuilder builder = new StringBuilder().append(newAgent).append(" ");
            if (SdkInfo.userAgentSuffix == null) {
                SdkInfo.userAgentSuffix = "AmazonAdSDK-Android/5.9.0";
            }
            builder.append(SdkInfo.userAgentSuffix);
            this.userAgent = builder.toString();
        }
    }
}
