package p.p.b;

import kotlin.jvm.functions.Function4;

/**
 * Stand-in for the Kotlin runtime's Function4 under its renamed name, whose call is renamed e; it
 * is a Function4 too, which calls e.
 */
public interface d_2<P1, P2, P3, P4, R> extends Function4<P1, P2, P3, P4, R> {
    R e(P1 first, P2 second, P3 third, P4 fourth);

    @Override
    default R invoke(P1 first, P2 second, P3 third, P4 fourth) {
        return e(first, second, third, fourth);
    }
}
