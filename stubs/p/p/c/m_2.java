package p.p.c;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.reflect.KProperty1;

/** Stand-in for the Kotlin runtime's reflection factory under its renamed name; it hands on to kotlin-stdlib. */
public class m_2 {
    public static KClass a(Class type) {
        return Reflection.getOrCreateKotlinClass(type);
    }

    public static KProperty1 b(j_2 property) {
        return Reflection.property1(property);
    }
}
