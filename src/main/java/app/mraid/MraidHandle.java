/*
 * Marker type for a handle that can be closed; it adds nothing to Closeable.
 */
package app.mraid;

import java.io.Closeable;

public interface MraidHandle extends Closeable {
}
