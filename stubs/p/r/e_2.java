package p.r;

import kotlin.reflect.KProperty;

/** Stand-in for the Kotlin runtime's KProperty under its renamed name; it is that type. */
public interface e_2<V> extends KProperty<V> {
}
