package ads.container.core;

/** Stand-in for the outside ad-container SDK (not in the tree): expands an ad into a placement and reports its position. */
public class AdExpander {
    public final AdViewBridge bridge;
    public final AdPosition position = new AdPosition(new AdSize(0, 0), 0, 0);
    public AdSize expandedSize;
    public int positionChanges;

    public AdExpander(AdViewBridge bridge) {
        this.bridge = bridge;
    }

    /** The placement's own size where it has one, else the requested size, within the maximum. */
    public void applyPlacement(AdPlacement placement, AdSize requested, AdSize max) {
        int width = placement.hasDimensions() ? placement.width : requested.width;
        int height = placement.hasDimensions() ? placement.height : requested.height;
        if (max != null) {
            width = Math.min(width, max.width);
            height = Math.min(height, max.height);
        }
        expandedSize = new AdSize(width, height);
    }

    public void notifyPositionChanged() {
        positionChanges++;
    }
}
