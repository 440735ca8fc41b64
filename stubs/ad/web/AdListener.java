package ad.web;

/** Stand-in for the outside web and video ad SDK (not in the tree): the publisher's listener. */
public interface AdListener {
    void onInitialized();
}
