/*
 * Background task that sends the view-hierarchy JSON only when it differs from the last one stored
 * in the shared j_2. doInBackground makes the comparison and returns the string or null.
 * onPostExecute passes it to a, which marks matching active sessions visible and gives each the
 * JSON. a then always clears d on the f_2 listener and calls its a().
 */
package h.c.a.a.a.k;

import android.text.TextUtils;

import h.c.a.a.a.d.l_2;

import java.util.Collections;
import java.util.HashSet;

import org.json.JSONObject;

public class i_2 extends d_2 {
    @Override
    public void a(String result){
        //Set matching active sessions visible
        if(!TextUtils.isEmpty(result)){
            h.c.a.a.a.e.a registry = h.c.a.a.a.e.a.c;
            if (registry != null) {
                for (l_2 adSession : Collections.unmodifiableCollection(registry.a)) {
                    if(c.contains(adSession.h_3)){
                        h.c.a.a.a.j.a sessionState = adSession.e;
                        // Sessions whose state e is later than this task's e are skipped, so they
                        // keep their current state.
                        if (e >= sessionState.e) {
                            sessionState.d = h.c.a.a.a.j.a.a_2.AD_STATE_VISIBLE;
                            h.c.a.a.a.e.g_2.b(sessionState.f(), "setNativeViewHierarchy", result);
                        }
                    }
                }
            }
        }

        // This runs even for a null or empty result, so f_2's a() is called whether or not any
        // session was updated.
        e_2.a listener = this.a_4;
        if (listener != null) {
            f_2 taskQueue = (f_2) listener;
            taskQueue.d = null;
            taskQueue.a();
        }
    }
    public i_2(e_2.b objectReference, HashSet<String> sessionIds, JSONObject data, long timestampInMillis) {
        super(objectReference, sessionIds, data, timestampInMillis);
    }

    @Override
    public Object doInBackground(Object[] objects) {
        String json = null;
        JSONObject previousJson = ((j_2) b).a;
        // When d matches the stored JSON according to h.a.h, json stays null, the stored copy is
        // left alone and a skips the session loop.
        if(!h.c.a.a.a.h.a.h(d, previousJson)){
            ((j_2) b).a = d;
            json = d.toString();
        }
        return json;
    }

    @Override
    public void onPostExecute(Object object) {
        a((String) object);
    }
}
