package ads.container.core;

import android.view.KeyEvent;
import android.view.View;

/** Stand-in for the outside ad-container SDK (not in the tree): the back key collapses an expanded ad. */
public class AdKeyListener implements View.OnKeyListener {
    public final AdController controller;

    public AdKeyListener(AdController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || controller.state != AdState.EXPANDED) return false;
        if (event.getAction() == KeyEvent.ACTION_UP) controller.setState(AdState.SHOWING);
        return true;
    }
}
