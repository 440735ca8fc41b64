package p;

import kotlin.Lazy;

/** Stand-in for the Kotlin runtime's Lazy under its renamed name; it is that type. */
public interface d_2<T> extends Lazy<T> {
}
