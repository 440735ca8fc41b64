package ads.container.core;

/** Stand-in for the outside ad-container SDK (not in the tree): a size in density-independent pixels. */
public class AdSize {
    public final int width, height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
