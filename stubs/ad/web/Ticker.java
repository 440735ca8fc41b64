package ad.web;

/** Stand-in for the outside web and video ad SDK (not in the tree): ticks while the video plays. */
public interface Ticker {
}
