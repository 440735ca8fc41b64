/*
 * Gathers the root views of session views from the registry, one entry per distinct root, sorted
 * ascending by f_2.a, and passes each to a callback with the delegate fixed at construction. A
 * session view counts only when it is non-null and f_2.c accepts it. Roots are compared by
 * identity, so two sessions under the same root give one entry. The callback overload ignores its
 * view and flag and rebuilds the list on every call.
 */
package com.iab.omid.library.ironsrc.c;

import android.view.View;

import com.iab.omid.library.ironsrc.d.f_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Map;

import org.json.JSONObject;

public class c implements a {

    public final a a_4;

    public c(a delegate) {
        this.a_4 = delegate;
    }

    public ArrayList<View> a() {

        ArrayList<View> rootViews = new ArrayList<>();
        com.iab.omid.library.ironsrc.b.a sessions = com.iab.omid.library.ironsrc.b.a.a();

        if (sessions != null) {
            Collection<com.iab.omid.library.ironsrc.adsession.a> agents = sessions.c();
            Map<View, View> identityMap = new IdentityHashMap<>(agents.size() * 2 + 3);
            for (com.iab.omid.library.ironsrc.adsession.a agent : agents) {
                View adSessionObj = agent.c();
                if (adSessionObj != null && f_2.c(adSessionObj)) {
                    View rootView = adSessionObj.getRootView();
                    if (rootView != null && !identityMap.containsKey(rootView)) {
                        identityMap.put(rootView, rootView);
                        float adSessionElevation = f_2.a(rootView);
                        // keep the list ordered by f_2.a value, lowest first
                        int viewListCount = rootViews.size();
                        // Walks back only past strictly greater values, so ties stay in arrival
                        // order: for [0, 4, 4] and a new 4, the index stays at 3 and the new view
                        // goes last.
                        while (viewListCount > 0) {
                            View view = rootViews.get(viewListCount - 1);
                            float viewElevation = f_2.a(view);
                            if (viewElevation > adSessionElevation) {
                                viewListCount--;
                            } else {
                                break;
                            }
                        }
                        rootViews.add(viewListCount, rootView);
                    }
                }
            }
        }

        return rootViews;
    }

    @Override
    public JSONObject a(View view) {
        // Returns the same d.b.a(0, 0, 0, 0) result whatever view is passed in.
        return com.iab.omid.library.ironsrc.d.b.a(0, 0, 0, 0);
    }

    @Override
    public void a(View view, JSONObject info, a_2 callback, boolean flag) {
        ArrayList<View> rootViews = a();
        for (View rootView : rootViews) {
            callback.a(rootView, a_4, info);
        }
    }

}
