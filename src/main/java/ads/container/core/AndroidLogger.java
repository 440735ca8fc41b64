/*
 * Implements LogOutput by forwarding each severity to the matching android.util.Log call with the
 * stored tag. setTag returns this so it can be chained; until setTag is called, the tag is null.
 */
package ads.container.core;

import android.util.Log;

public class AndroidLogger implements LogOutput {
    public String tag;

    @Override
    public LogOutput setTag(String tag) {
        this.tag = tag;
        return this;
    }

    @Override
    public void verbose(String message) {
        Log.v(this.tag, message);
    }

    @Override
    public void debug(String message) {
        Log.d(this.tag, message);
    }

    @Override
    public void info(String message) {
        Log.i(this.tag, message);
    }

    @Override
    public void warn(String message) {
        Log.w(this.tag, message);
    }

    @Override
    public void error(String message) {
        Log.e(this.tag, message);
    }
}
