/*
 * Finds on-screen views that cover a target rectangle by walking the view tree from a starting
 * child. Within a container it checks each child from childIndex on that is shown and, from API
 * 11, not fully transparent. It records leaf views and list views whose screen bounds intersect
 * the target, and descends into other intersecting groups. With includeSiblings set, it then
 * climbs to the parent and continues after the container, stopping at rootView; at a container
 * that Compat reports as root, it records clipRect instead. rootView and clipRect must be set
 * before such a walk.
 */
package ads.container.core;

import android.annotation.TargetApi;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ListView;

import java.util.List;

public class OverlapDetector {
    public final AdController host;
    public final Logger logger;

    public View rootView;

    public Rect clipRect;

    public OverlapDetector(AdController host) {
        Logger logger = new Logger(new AndroidLogger());
        logger.setTag("u6");
        this.logger = logger;

        this.host = host;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public final void collectOverlaps(ViewBounds bounds, int childIndex, ViewGroup container, List<ViewBounds> collector, boolean includeSiblings) {
        // At a root container, the whole clipRect is recorded as one overlap and no children are
        // scanned.
        if(includeSiblings && Compat.isRootView(container)) {
            collector.add(new ViewBounds(this.clipRect));
        } else {
            int i = childIndex;

            while(i < container.getChildCount()) {
                View view = container.getChildAt(i);
                // A ListView counts as one block and is recorded whole rather than descended into.
                boolean goDeeper = view != null && view instanceof ListView;
                // Alpha is checked only from API 11 on, where View.getAlpha is available.
                if(view.isShown() && (!Compat.isAtLeast(11) || view.getAlpha() != 0.0F)) {
                    int[] pos = new int[2];
                    view.getLocationOnScreen(pos);
                    ViewBounds viewBounds = new ViewBounds(pos[0], pos[1], pos[0] + view.getWidth(), pos[1] + view.getHeight());
                    boolean intersects = false;
                    // Zero-width or zero-height views are skipped. intersect also shrinks
                    // viewBounds.rect to the shared area, so the recorded rectangle is the
                    // overlapping part only. Example: view (0,0)-(100,100) against target
                    // (50,50)-(200,200) is stored as (50,50)-(100,100).
                    if(viewBounds.rect.width() != 0 && viewBounds.rect.height() != 0) {
                        intersects = viewBounds.rect.intersect(bounds.rect);
                    }

                    if(intersects) {
                        if(goDeeper || !(view instanceof ViewGroup)) {
                            Logger.Level level = Logger.Level.DEBUG;
                            String message = "Overlap found with View: %s";
                            Object[] args = new Object[]{view};
                            if (this.logger == null) {
                                throw null;
                            }
                            this.logger.log(false, level, message, args);
                            collector.add(viewBounds);
                        } else {
                            // Descending passes false, so a nested walk never climbs back up the
                            // tree.
                            this.collectOverlaps(bounds, 0, (ViewGroup)view, collector, false);
                        }
                    }
                }

                ++i;
            }

            if(includeSiblings && !this.rootView.equals(container)) {
                ViewParent parent = container.getParent();
                if(parent != null && parent instanceof ViewGroup) {
                    ViewGroup parentContainer = (ViewGroup) parent;
                    // Example: if the container is child 2 of its parent, the walk continues with
                    // the parent's children 3 onward.
                    this.collectOverlaps(bounds, parentContainer.indexOfChild(container) + 1, parentContainer, collector, true);
                }
            }

        }
    }

    public class Coordinates {
        public int x;
        public int y;

        public Coordinates(int x, int y) {
            this.x = x;
            this.y = y;
        }
    }

    /**
     * Sorts by top edge in descending order. Example: tops 10 and 40 sort as 40, then 10; equal
     * tops compare as 0.
     */
    public class ViewBounds implements Comparable {
        public final Rect rect;

        public ViewBounds(Rect rect) {
            this.rect = rect;
        }

        public ViewBounds(int x1, int y1, int x2, int y2) {
            this.rect = new Rect();
            this.rect.left = x1;
            this.rect.top = y1;
            this.rect.right = x2;
            this.rect.bottom = y2;
        }

        @Override
        public int compareTo(Object another) {
            ViewBounds a = (ViewBounds) another;
            return this.rect.top < a.rect.top?1:(this.rect.top == a.rect.top?0:-1);
        }
    }
}
