package p.p.c;

import kotlin.jvm.internal.Lambda;

/** Stand-in for the Kotlin runtime's lambda base under its renamed name; it is that type. */
public abstract class h_2<R> extends Lambda<R> {
    public h_2(int arity) {
        super(arity);
    }
}
