package ads.container.core;

/** Stand-in for the outside ad-container SDK (not in the tree): the SDK's identity provider. */
public class IdentityProvider {
    public static final IdentityProvider instance = new IdentityProvider();
}
