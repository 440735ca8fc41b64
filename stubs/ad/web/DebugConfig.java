package ad.web;

/** Stand-in for the outside web and video ad SDK (not in the tree): the log switch. */
public class DebugConfig {
    public static boolean enabled;
}
