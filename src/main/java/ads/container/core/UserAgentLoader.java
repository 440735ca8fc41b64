/*
 * Runnable that creates a web view through the owner's shared settings, reads its default user
 * agent string and passes it to the owner's setUserAgent, which appends the SDK suffix.
 */
package ads.container.core;

import android.content.Context;

public class UserAgentLoader implements Runnable {
    public final Context context;
    public final UserAgentHolder owner;

    public UserAgentLoader(UserAgentHolder owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public void run() {
        UserAgentHolder userAgentHolder = this.owner;
        userAgentHolder.setUserAgent(userAgentHolder.settings.createWebView(this.context).getSettings().getUserAgentString());
    }
}
