/*
 * Drives three parts of the measurement library directly under Robolectric. The first test
 * registers one session and sets the music stream to half its maximum. It checks that the state
 * singleton starts the tree walker and hands the current volume to the session's publisher, that
 * switching the flag off and on stops and restarts the walker, and that the stop path clears it.
 * The second test places two views in an activity and one in a dialog whose root is pushed back in
 * z, and checks the list of roots for order and duplicates. The third runs a tree-walk task by
 * hand, from background work to post-execution.
 */
package com.iab.omid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.iab.omid.library.ironsrc.adsession.a;
import com.iab.omid.library.ironsrc.walking.TreeWalker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import h.c.a.a.a.d.l_2;
import h.c.a.a.a.k.f_2;
import h.c.a.a.a.k.i_2;
import h.c.a.a.a.k.j_2;

/** The measurement state singleton, the root-view processor and the tree-walk task. */
@RunWith(RobolectricTestRunner.class)
public class OpenMeasurementTest {

    @Test
    public void stateSingletonRunsTheWalkerWithTheAppAndPushesTheVolume() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        a session = new a(new View(app));
        com.iab.omid.library.ironsrc.b.a.a().c().add(session);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Half the maximum, so the reported volume lies strictly between 0.4 and 0.6 whatever the
        // maximum is; for a maximum of 15 the integer division gives 7, about 0.47.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2, 0);

        com.iab.omid.library.ironsrc.b.e_2 state = com.iab.omid.library.ironsrc.b.e_2.a();
        // a() must return the same instance on each call.
        assertSame(state, com.iab.omid.library.ironsrc.b.e_2.a());
        state.a(app);
        // The test sets active to true before b(); after b() the walker must be running and the
        // session must hold the singleton's volume.
        com.iab.omid.library.ironsrc.b.b.a().active = true;
        state.b();
        assertTrue(TreeWalker.getInstance().running);
        assertEquals(state.d(), session.getAdSessionStatePublisher().volume, 0f);
        assertTrue(state.d() > 0.4f && state.d() < 0.6f);

        com.iab.omid.library.ironsrc.b.b.a().a(false);
        assertFalse(TreeWalker.getInstance().running);
        com.iab.omid.library.ironsrc.b.b.a().a(true);
        assertTrue(TreeWalker.getInstance().running);

        // A new volume of 0.25 must reach the registered session's publisher at once.
        state.a(0.25f);
        assertEquals(0.25f, session.getAdSessionStatePublisher().volume, 0f);
        // c() must leave the walker cleared and the started flag false.
        state.c();
        assertTrue(TreeWalker.getInstance().cleared);
        assertFalse(com.iab.omid.library.ironsrc.b.b.a().started);
    }

    @Test
    public void rootViewProcessorListsEachSessionsRootOnceInZOrder() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout content = new FrameLayout(activity);
        View first = new View(activity), second = new View(activity);
        content.addView(first);
        content.addView(second);
        activity.setContentView(content);
        Dialog dialog = new Dialog(activity);
        View inDialog = new View(activity);
        dialog.setContentView(inDialog);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog's root gets z -1, and the expected list puts it before the activity's root,
        // so the roots come out in rising z order.
        inDialog.getRootView().setZ(-1f);

        ArrayList<com.iab.omid.library.inmobi.adsession.a> sessions = new ArrayList<>();
        // Three sessions but only two roots: first and second share the activity's root, which
        // must appear once.
        for (View view : new View[]{first, inDialog, second})
            sessions.add(new com.iab.omid.library.inmobi.adsession.a(view));
        com.iab.omid.library.inmobi.b.a.a().c().addAll(sessions);
        com.iab.omid.library.inmobi.c.c processor = new com.iab.omid.library.inmobi.c.c(null);

        assertEquals(Arrays.asList(inDialog.getRootView(), first.getRootView()), processor.a());
        // The view was never measured, so the state built for it reports width 0.
        assertEquals(0, processor.a(first).getInt("width"));
        ArrayList<View> called = new ArrayList<>();
        // Walking with a callback must visit exactly the roots of a(), in the same order.
        processor.a(first, new JSONObject(), (view, next, info) -> called.add(view), false);
        assertEquals(processor.a(), called);
    }

    @Test
    public void treeWalkTaskSendsAChangedHierarchyToItsSessionsThenRunsTheNext() throws Exception {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        // Two entries share the id s1, one built with 100 and one with 900; after a task built
        // with 500 runs, the first must be visible and the second still idle.
        h.c.a.a.a.j.a state = new h.c.a.a.a.j.a(webView, 100);
        h.c.a.a.a.e.a.c.a.add(new l_2("s1", state));
        h.c.a.a.a.j.a later = new h.c.a.a.a.j.a(new WebView(RuntimeEnvironment.getApplication()), 900);
        h.c.a.a.a.e.a.c.a.add(new l_2("s1", later));
        f_2 queue = new f_2();
        j_2 shared = new j_2(queue);
        JSONObject tree = new JSONObject("{\"childViews\":[1,2]}");

        i_2 task = new i_2(shared, new HashSet<>(Arrays.asList("s1")), tree, 500);
        task.a_4 = queue;
        // doInBackground must return the tree's string and keep the tree in the shared holder; a
        // task with no session ids and an equal tree must return null.
        Object json = task.doInBackground(new Object[0]);
        assertEquals(tree.toString(), json);
        assertSame(tree, shared.a);
        assertNull(new i_2(shared, new HashSet<>(), new JSONObject("{\"childViews\":[1,2]}"), 500).doInBackground(new Object[0]));

        i_2 next = new i_2(shared, new HashSet<>(), tree, 600);
        queue.b.add(next);
        // onPostExecute must load a setNativeViewHierarchy script into the matching web view and
        // make the queued next task the current one.
        task.onPostExecute(json);
        assertEquals(h.c.a.a.a.j.a.a_2.AD_STATE_VISIBLE, state.d);
        assertTrue(shadowOf(webView).getLastLoadedUrl().contains("setNativeViewHierarchy"));
        assertEquals(h.c.a.a.a.j.a.a_2.AD_STATE_IDLE, later.d);
        assertSame(next, queue.d);
    }
}
