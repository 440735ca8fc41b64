/*
 * Collects the distinct root views of the registered sessions, ordered by f_2.a, and reports each
 * one to a callback along with the delegate given at construction. Views that are null or fail
 * f_2.c are skipped. An identity map keeps a root shared by several sessions to one entry. The
 * single-view overload returns d.b.a(0, 0, 0, 0) for any view, and the callback overload ignores
 * its view and boolean arguments.
 */
package com.iab.omid.library.inmobi.c;

import android.view.View;

import com.iab.omid.library.inmobi.d.f_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class c implements a {

    public final a a_4;

    public c(a delegate) {
        this.a_4 = delegate;
    }

    public ArrayList<View> a() {
        View rootView;
        ArrayList<View> arrayList = new ArrayList<>();
        com.iab.omid.library.inmobi.b.a sessionRegistry = com.iab.omid.library.inmobi.b.a.a();
        if (sessionRegistry != null) {
            Collection<com.iab.omid.library.inmobi.adsession.a> sessions = sessionRegistry.c();
            IdentityHashMap identityHashMap = new IdentityHashMap(sessions.size() * 2 + 3);
            Iterator<com.iab.omid.library.inmobi.adsession.a> it = sessions.iterator();
            while (it.hasNext()) {
                View view = it.next().c();
                if (view != null && f_2.c(view) && (rootView = view.getRootView()) != null && !identityHashMap.containsKey(rootView)) {
                    identityHashMap.put(rootView, rootView);
                    float rootElevation = f_2.a(rootView);
                    // keep the list ordered by f_2.a value, lowest first
                    int size = arrayList.size();
                    // Steps back only past strictly larger values, so equal values keep their
                    // arrival order: with [1, 3] and a new 2, the index falls from 2 to 1, giving
                    // [1, 2, 3].
                    while (size > 0 && f_2.a(arrayList.get(size - 1)) > rootElevation) {
                        size--;
                    }
                    arrayList.add(size, rootView);
                }
            }
        }
        return arrayList;
    }

    @Override
    public JSONObject a(View view) {
        return com.iab.omid.library.inmobi.d.b.a(0, 0, 0, 0);
    }

    @Override
    public void a(View view, JSONObject jSONObject, a_2 callback, boolean flag) {
        Iterator<View> it = a().iterator();
        while (it.hasNext()) {
            callback.a(it.next(), this.a_4, jSONObject);
        }
    }
}
