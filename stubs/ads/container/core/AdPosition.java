package ads.container.core;

/** Stand-in for the outside ad-container SDK (not in the tree): an ad's size and place on screen. */
public class AdPosition {
    public AdSize size;
    public int x, y;

    public AdPosition(AdSize size, int x, int y) {
        this.size = size;
        this.x = x;
        this.y = y;
    }
}
