package ad.web;

/** Stand-in for the outside web and video ad SDK (not in the tree): a publisher listener entry. */
public class ListenerEntry {
}
