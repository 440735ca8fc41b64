package ad.web;

/** Stand-in for the outside web and video ad SDK (not in the tree): the server log settings. */
public class AdSettings {
    public String logClickUrl = "";
    public int logOption;
}
