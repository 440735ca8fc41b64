package ad.web;

/** Stand-in for the outside web and video ad SDK (not in the tree): what shows the ad video. */
public interface VideoSurface {
}
