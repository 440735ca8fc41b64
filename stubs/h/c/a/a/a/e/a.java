package h.c.a.a.a.e;

import java.util.ArrayList;
import java.util.Collection;

import h.c.a.a.a.d.l_2;

/** Stand-in for the Open Measurement SDK (not in the tree): the registry of ad sessions; c is the running one, if the SDK is active. */
public class a {
    public static a c = new a();
    public final Collection<l_2> a = new ArrayList<>();
}
