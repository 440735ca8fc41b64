package p.p.c;

import kotlin.jvm.internal.Intrinsics;

/** Stand-in for the Kotlin runtime's checks under their renamed names; it hands on to kotlin-stdlib. */
public class g_2 {
    /** Throws for a parameter that was null. */
    public static void g(String name) {
        throw new NullPointerException("Parameter specified as non-null is null: " + name);
    }

    /** Throws when a value that must not be null is. */
    public static void c(Object value, String name) {
        Intrinsics.checkNotNull(value, name);
    }

    /** Throws when an expression that must not be null is. */
    public static void b(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** Throws the null pointer error of a `!!` on null. */
    public static void f() {
        Intrinsics.throwJavaNpe();
    }
}
