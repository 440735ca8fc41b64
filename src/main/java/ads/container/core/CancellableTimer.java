/*
 * Holds an optional Timer; cancelTimer stops it and does nothing while the field is null.
 */
package ads.container.core;

import java.util.Timer;

public class CancellableTimer {
    public Timer timer;

    public void cancelTimer() {
        Timer current = this.timer;
        if (current != null) {
            current.cancel();
        }
    }
}
