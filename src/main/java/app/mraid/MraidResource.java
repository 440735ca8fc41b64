/*
 * Marker type for a closeable resource that declares nothing beyond close.
 */
package app.mraid;

import java.io.Closeable;

public interface MraidResource extends Closeable {
}
