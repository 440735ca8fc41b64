package ads.container.core;

/** Stand-in for the outside ad-container SDK (not in the tree): the states of an ad. */
public enum AdState { LOADING, SHOWING, EXPANDED }
