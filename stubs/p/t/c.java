package p.t;

import kotlin.text.StringsKt;

/** Stand-in for the Kotlin runtime's text helpers under their renamed names. */
public class c {
    public static boolean i(String text) {
        return StringsKt.isBlank(text);
    }
}
