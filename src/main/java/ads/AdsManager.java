/*
 * Connects the ad SDK to an activity. The constructor registers an impression listener and runs
 * the one-time init for every ad unit. The static methods load and show interstitials and pass
 * pause and resume on to the SDK. All shared state lives in objects reached through v0.k() and the
 * other static accessors. loadInterstitial reports back through an AdCallback: the SDK error when
 * load or show fails, null when the placement is capped or no ad is ready. A closed ad finishes
 * the callback's activity and sends message 4 to PlayingActivity.playingHandler. Showing returns
 * early with an error while the chain v0.k().k.c.b is still null.
 */
package ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;

import com.ellatix.tongitsofflinelite.PlayingActivity;
import com.ellatix.tongitsofflinelite.ScoreBoardActivity;

import app.dialogs2.AdCallback;
import l.j.a.a.c.e_2;
import l.l.d.e1;
import l.l.d.f_2;
import l.l.d.h0;
import l.l.d.n0;
import l.l.d.o_2;
import l.l.d.p_2;
import l.l.d.q2.g_2;
import l.l.d.r0;
import l.l.d.v0;
import l.l.d.w2.k_2;
import l.l.d.y;
import l.l.d.z2.h_2;

import org.json.JSONException;
import org.json.JSONObject;

public class AdsManager {

    @SuppressLint("StaticFieldLeak")
    public static AdsManager instance;

    public AdsManager(Activity activity) {
        Log.d("b", "IronsourceAdsManager: Constructor Called");

        AdsUtils.initialize();

        // An anonymous subclass with no overrides. The same object is stored on sdk.V and on each
        // manager that already exists, so all of them share one listener.
        l.l.d.r2.b impressionDataListener = new l.l.d.r2.b() {};

        // register the impression data listener on the SDK and its managers
        v0 sdk = v0.k();
        sdk.V.a = impressionDataListener;
        y rewardedVideoManager = sdk.J;
        // Managers that are still null are skipped, so a manager created after this point does not
        // get the listener from here.
        if (rewardedVideoManager != null) {
            ((o_2) rewardedVideoManager).a_4 = impressionDataListener;
        }
        o_2 interstitialManager = sdk.K;
        if (interstitialManager != null) {
            interstitialManager.a_4 = impressionDataListener;
        }
        o_2 bannerManager = sdk.L;
        if (bannerManager != null) {
            bannerManager.a_4 = impressionDataListener;
        }
        l.l.d.t2.b.API.info("set impression data listener to " + impressionDataListener.getClass().getSimpleName());

        // initialize the SDK for all ad units
        v0 initSdk = v0.k();
        // The lock on initSdk stops two constructors from interleaving. compareAndSet(true, false)
        // lets only the first caller that finds r still true run init. Later calls, or a null r,
        // log the "Multiple calls" message at level 3 and continue.
        synchronized (initSdk) {
            l.l.d.t2.b.INTERNAL.verbose("");
            if (initSdk.r != null && initSdk.r.compareAndSet(true, false)) {
                // Every r0 value is added to x, so the later contains checks for INTERSTITIAL,
                // REWARDED_VIDEO and OFFERWALL all see their unit.
                for (r0 adUnit : r0.values()) {
                    initSdk.x.add(adUnit);
                }
                initSdk.D = true;
                initSdk.E = true;
                initSdk.f.a(l.l.d.t2.d_2.a.API, "init(appKey:YOUR_APP_KEY)", 1);
                // A null activity is only logged. The r flag has already been cleared, so a second
                // constructor called with a real activity takes the "Multiple calls" branch and
                // never initializes.
                if (activity == null) {
                    initSdk.f.a(l.l.d.t2.d_2.a.API, "Init Fail - provided activity is null", 2);
                } else {
                    l.l.d.z2.c contextProvider = l.l.d.z2.c.b();
                    contextProvider.a = activity;
                    f_2 deviceInfo = f_2.b;
                    l.l.d.t2.b.INTERNAL.verbose("");
                    Activity currentActivity = l.l.d.z2.c.b().a;
                    // The WebView default user agent is stored in deviceInfo.a_4 and passed to
                    // h_2.L. Any exception is swallowed, so a WebView failure does not stop init.
                    if (currentActivity != null) {
                        l.l.d.t2.b.INTERNAL.verbose("from web settings");
                        try {
                            h_2.L(currentActivity, deviceInfo.a_4 = WebSettings.getDefaultUserAgent(currentActivity));
                        } catch (Exception ignored) {
                        }
                    }
                    initSdk.w = activity;
                    initSdk.z(activity);
                    // initResult.a_4 picks the branch. On success the key is stored and init
                    // continues. On failure e1 is set to INIT_FAILED, initSdk.g gets false for
                    // rewarded video and offerwall (offerwall also gets initResult.b), and the
                    // reason is logged.
                    l.l.d.p2.b initResult = initSdk.H("YOUR_APP_KEY");
                    if (initResult.a_4) {
                        initSdk.l_4 = "YOUR_APP_KEY";
                        // z makes event 14 a one-time send, because the block clears z afterwards.
                        // sessionDepth uses pre-increment: with A at 0 the event carries 1 and A
                        // becomes 1.
                        if (initSdk.z) {
                            JSONObject data = h_2.u(false);
                            try {
                                String androidxInfo = ",androidx=" + h_2.G();
                                if (e_2.L0()) {
                                    data.put("ext1", "appLanguage=Kotlin" + androidxInfo);
                                } else {
                                    data.put("ext1", "appLanguage=Java" + androidxInfo);
                                }
                                data.put("sessionDepth", ++initSdk.A);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            l.l.c.b event = new l.l.c.b(14, data);
                            g_2.A().k(event);
                            initSdk.z = false;
                        }
                        // The interstitial adapter c_3 joins e1.c().o only when it is non-null.
                        // initSdk itself is always added before d starts init with the key and
                        // initSdk.m.
                        if (initSdk.x.contains(r0.INTERSTITIAL)) {
                            e1 initManager = e1.c();
                            n0 interstitialAdapter = initSdk.c_3;
                            if (interstitialAdapter != null) {
                                initManager.o.add(interstitialAdapter);
                            }
                        }
                        e1.c().o.add(initSdk);
                        e1.c().d(activity, "YOUR_APP_KEY", initSdk.m);
                    } else {
                        e1.c().f(e1.b.INIT_FAILED);
                        if (initSdk.x.contains(r0.REWARDED_VIDEO)) {
                            initSdk.g.v(false);
                        }
                        if (initSdk.x.contains(r0.OFFERWALL)) {
                            initSdk.g.m(false, initResult.b);
                        }
                        l.l.d.t2.e_2.c().a(l.l.d.t2.d_2.a.API, initResult.b.toString(), 1);
                    }
                }
            } else {
                initSdk.f.a(l.l.d.t2.d_2.a.API, "Multiple calls to init without ad units are not allowed", 3);
            }
        }
        // These two calls run on every construction, whatever the init result or the state of the
        // r flag.
        e_2.D1(activity);
        e_2.V0();
    }

    /*
     * INTERSTITIAL
     * */
    public static void loadInterstitial(String id, InterstitialCallback callback) {
        // initializing ironSource listener
        k_2 ironSourceListener = new k_2() {
            // Load failure passes the SDK error to the callback, cast to AdCallback. With a null
            // callback it is only logged.
            @Override
            public void a(l.l.d.t2.c error) {
                Log.d("b", "onInterstitialAdLoadFailed: " + " error " + error.b + " " + error.a_4);
                if (callback != null)
                    ((AdCallback) callback).onAdFinished(error);
            }

            @Override
            public void b() {
                Log.d("b", "onInterstitialAdReady: ");
            }

            // Show failure is handled like load failure: the callback receives the error object.
            @Override
            public void c(l.l.d.t2.c error) {
                Log.d("b", "onInterstitialAdShowFailed: " + "error " + error.b + " " + error.a_4);
                if (callback != null)
                    ((AdCallback) callback).onAdFinished(error);
            }

            @Override
            public void onInterstitialAdClicked() {
                Log.d("b", "onInterstitialAdClicked: ");
                if (callback != null)
                    Log.d(ScoreBoardActivity.tag, "OnClicked: ");
            }

            // e_2.V0 runs on close even without a callback. With a callback, its activity is
            // finished and what 4 goes to playingHandler. onAdFinished is not called here, so a
            // shown ad ends through this message and not through the callback.
            @Override
            public void d() {
                Log.d("b", "onInterstitialAdClosed: ");
                e_2.V0();
                if (callback != null) {
                    Log.d(ScoreBoardActivity.tag, "OnClosed: ");
                    ((AdCallback) callback).activity.finish();
                    Message message = new Message();
                    message.what = 4;
                    PlayingActivity.playingHandler.sendMessage(message);
                }
            }

            @Override
            public void e() {
                Log.d("b", "onInterstitialAdOpened: ");
                if (callback != null)
                    Log.d(ScoreBoardActivity.tag, "OnOpened: ");
            }

            @Override
            public void f() {
                Log.d("b", "onInterstitialAdShowSucceeded: ");
            }
        };

        // adding the listener that was defined
        v0.k().f.a(l.l.d.t2.d_2.a.API, "setInterstitialListener(ISListener)", 1);
        // The same listener is placed in three spots: g.b, h0's a_4 (set under h0's lock) and
        // p_2.a().c. Each call to loadInterstitial overwrites the listener stored by the call
        // before it.
        v0.k().g.b = ironSourceListener;

        h0 adInstance = h0.b();
        synchronized (adInstance) {
            adInstance.a_4 = ironSourceListener;
        }

        p_2.a().c = ironSourceListener;

        // checking if the placement is capped
        boolean capped;
        // In demand-only mode (C true) the cap check is skipped and capped stays false. Otherwise
        // any status other than NOT_CAPPED counts as capped, and event 2103 records the placement,
        // plus programmatic=1 when N is set.
        if (v0.k().C) {
            capped = false;
        } else {
            capped = v0.k().l(id) != l.l.d.z2.b.NOT_CAPPED;
            if (capped) {
                JSONObject data = h_2.v(v0.k().C, v0.k().N, 1);
                try {
                    data.put("placement", id);
                    if (v0.k().N) {
                        data.put("programmatic", 1);
                    }
                } catch (Exception ignored) {
                }
                l.l.c.b event = new l.l.c.b(2103, data);
                l.l.d.q2.d_2.A().k(event);
            }
        }

        if (!capped) {
            // checking if interstitial ad is available
            boolean ready = false;
            // In demand-only mode ready stays false and only a warning is logged. Otherwise N
            // chooses K.h() and its absence chooses c_3.j(). A null manager means not ready, and
            // event 2101 or 2102 records the result. Any Throwable is logged and treated as not
            // ready.
            try {

                if (v0.k().C) {
                    v0.k().f.a(l.l.d.t2.d_2.a.API, "Interstitial was initialized in demand only mode. Use isISDemandOnlyInterstitialReady instead", 3);
                } else {
                    if (v0.k().N) {
                        if (v0.k().K == null) {
                            ready = false;
                        } else {
                            ready = v0.k().K.h();
                        }

                    } else {
                        if (v0.k().c_3 == null) {
                            ready = false;
                        } else {
                            ready = v0.k().c_3.j();
                        }

                    }
                    JSONObject data = h_2.v(false, v0.k().N, 1);
                    l.l.c.b event = new l.l.c.b(ready ? 2101 : 2102, data);
                    l.l.d.q2.d_2.A().k(event);
                    v0.k().f.a(l.l.d.t2.d_2.a.API, "isInterstitialReady():" + ready, 1);
                }

            } catch (Throwable e) {
                v0.k().f.a(l.l.d.t2.d_2.a.API, "isInterstitialReady():" + ready, 1);
                v0.k().f.b(l.l.d.t2.d_2.a.API, "isInterstitialReady()", e);
                ready = false;
            }

            // ad is available, show interstitial ad
            if (ready) {
                // showing the interstitial ad
                String showLog = "showInterstitial(" + id + ")";
                v0.k().f.a(l.l.d.t2.d_2.a.API, showLog, 1);

                // Every path in this block returns, so a ready ad never reaches the fallback
                // callback below. Failures go to v0.k().g.c as error 510 instead.
                try {
                    if (v0.k().C) {
                        v0.k().f.a(l.l.d.t2.d_2.a.API, "Interstitial was initialized in demand only mode. Use showISDemandOnlyInterstitial instead", 3);
                        v0.k().g.c(new l.l.d.t2.c(510, "Interstitial was initialized in demand only mode. Use showISDemandOnlyInterstitial instead"));
                        return;
                    }

                    // Showing needs the whole chain k.c.b to be non-null. Otherwise the error
                    // built by e_2.D is reported and nothing is shown.
                    boolean mInitInterstitialCalled = (v0.k().k != null && v0.k().k.c != null && v0.k().k.c.b != null);
                    if (!mInitInterstitialCalled) {
                        v0.k().g.c(e_2.D("showInterstitial can't be called before the Interstitial ad unit initialization completed successfully", "Interstitial"));
                        return;
                    }

                    // With N set, D(id) does the show, and event 2100 and the placement steps
                    // below are skipped.
                    if (v0.k().N) {
                        v0.k().D(id);
                        return;
                    }

                    // Event 2100 prefers the resolved placement name and falls back to a non-empty
                    // raw id. When no placement is found the event is still sent but c_3.r() never
                    // runs, so nothing is shown.
                    l.l.d.v2.i_2 placement = v0.k().n(id);
                    JSONObject data = h_2.u(false);
                    try {
                        if (placement != null) {
                            data.put("placement", placement.b);
                        } else if (!TextUtils.isEmpty(id)) {
                            data.put("placement", id);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    l.l.c.b event = new l.l.c.b(2100, data);
                    l.l.d.q2.d_2.A().k(event);

                    // The placement is set on both c_3 and c_3.n before c_3.r() runs.
                    if (placement != null) {
                        v0.k().c_3.r = placement;
                        v0.k().c_3.n.f = placement;
                        v0.k().c_3.r();
                    }
                    return;

                } catch (Exception e) {
                    v0.k().f.b(l.l.d.t2.d_2.a.API, showLog, e);
                    v0.k().g.c(new l.l.d.t2.c(510, e.getMessage()));
                    return;
                }


            }
        }

        // Reached when the placement is capped or not ready. V0 runs only when not capped, and the
        // callback, if any, then gets a null error.
        if (!capped)
            e_2.V0();

        if (callback != null)
            ((AdCallback) callback).onAdFinished(null);
    }

    /**
     * Notifies each lifecycle listener of the pause and sets sdk.e.k to FALSE when e exists. Any
     * Throwable is logged and not rethrown to the activity.
     */
    public static void pauseSdk(Activity activity){
        v0 sdk = v0.k();
        try {
            sdk.f.a(l.l.d.t2.d_2.a.API, "onPause()", 1);
            l.l.d.z2.c contextProvider = l.l.d.z2.c.b();
            for (l.l.d.z2.c.a lifecycleListener : contextProvider.b.values()) {
                lifecycleListener.onPause(activity);
            }
            if (sdk.e != null) {
                sdk.e.k = Boolean.FALSE;
            }
        } catch (Throwable e) {
            sdk.f.b(l.l.d.t2.d_2.a.API, "onPause()", e);
        }
    }
    /**
     * The activity is stored in sdk.w and contextProvider.a before the listeners run, so each
     * onResume gets the resumed activity. sdk.e.k is then set to TRUE.
     */
    public static void resumeSdk(Activity activity){
        v0 sdk = v0.k();
        try {
            sdk.w = activity;
            sdk.f.a(l.l.d.t2.d_2.a.API, "onResume()", 1);
            l.l.d.z2.c contextProvider = l.l.d.z2.c.b();
            contextProvider.a = activity;
            for (l.l.d.z2.c.a lifecycleListener : contextProvider.b.values()) {
                lifecycleListener.onResume(contextProvider.a);
            }
            if (sdk.e != null) {
                sdk.e.k = Boolean.TRUE;
            }
        } catch (Throwable e) {
            sdk.f.b(l.l.d.t2.d_2.a.API, "onResume()", e);
        }
    }

}
