package p.p.b;

import kotlin.jvm.functions.Function0;

/** Stand-in for the Kotlin runtime's Function0 under its renamed name; it is that type. */
public interface a<R> extends Function0<R> {
}
