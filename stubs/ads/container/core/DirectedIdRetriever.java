package ads.container.core;

/** Stand-in for the outside ad-container SDK (not in the tree): gives the app's directed id. */
public interface DirectedIdRetriever {
    String getDirectedId();
}
