package p.p.c;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KDeclarationContainer;

/** Stand-in for the Kotlin runtime's property reference under its renamed name; it hands on to kotlin-stdlib. */
public class j_2 extends PropertyReference1Impl implements p.r.e_2 {
    public j_2(KDeclarationContainer owner, String name, String signature) {
        super(owner, name, signature);
    }
}
