package ads.container.core;

/** Stand-in for the outside ad-container SDK (not in the tree): holds the expander a layout listener works for. */
public class ExpanderReference {
    public AdExpander expander;

    public ExpanderReference(AdExpander expander) {
        this.expander = expander;
    }
}
