package ad.web;

/** Stand-in for the outside web and video ad SDK (not in the tree): hears the video's progress. */
public interface ProgressListener {
}
