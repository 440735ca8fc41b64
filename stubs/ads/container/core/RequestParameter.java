package ads.container.core;

/** Stand-in for the outside ad-container SDK (not in the tree): the base of an ad-request parameter: its name, the debug property that may override it, and its value. */
public abstract class RequestParameter {
    public final FeatureFlags debugProperties;
    public final String paramName;
    public final String debugPropertyName;
    public final ValueConverter converter;

    public RequestParameter(FeatureFlags debugProperties, String paramName, String debugPropertyName, ValueConverter converter) {
        this.debugProperties = debugProperties;
        this.paramName = paramName;
        this.debugPropertyName = debugPropertyName;
        this.converter = converter;
    }

    /** The parameter's value for a request, or null to leave it out. */
    public String resolveValue(AdRequest.RequestContext context) {
        return null;
    }
}
