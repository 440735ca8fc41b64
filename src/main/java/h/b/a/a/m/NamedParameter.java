package h.b.a.a.m;

/** A flag parameter of a request, sent as true under its name. */
public class NamedParameter {
    public final String name;

    public NamedParameter(String name) {
        this.name = name;
    }
}
