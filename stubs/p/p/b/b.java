package p.p.b;

import kotlin.jvm.functions.Function1;

/** Stand-in for the Kotlin runtime's Function1 under its renamed name; it is that type. */
public interface b<P1, R> extends Function1<P1, R> {
}
