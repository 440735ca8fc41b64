package app.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.JavascriptInterface;

import app.engine.JsEngine;
import app.engine.JsEngineHost;

import p.d_2;
import p.p.c.g_2;
import p.p.c.h_2;
import p.p.c.j_2;
import p.p.c.m_2;
import p.r.e_2;

/**
 * Key-value storage for page scripts, backed by a SharedPreferences file. Keys and values passed
 * to setItem must be non-null.
 */
public final class LocalStorageInterface {
    public static final e_2[] delegates;
    public final d_2 preferencesLazy;

    static {
        e_2[] properties = new e_2[1];
        j_2 preferencesProperty = new j_2(m_2.a(LocalStorageInterface.class), "preferences",
                "getPreferences$HyprMX_Mobile_Android_SDK_release()Landroid/content/SharedPreferences;");
        m_2.b(preferencesProperty);
        properties[0] = preferencesProperty;
        delegates = properties;
    }

    @JavascriptInterface
    public final void setItem(String key, String value) {
        if (key == null) {
            g_2.g("key");
            throw null;
        } else if (value != null) {
            // apply() updates the in-memory map at once and writes to disk in the background, so a
            // following getItem already sees the value.
            getPreferences().edit().putString(key, value).apply();
        } else {
            g_2.g("value");
            throw null;
        }
    }

    private final class PreferencesProvider extends h_2 implements p.p.b.a {
        final Context $appContext;

        PreferencesProvider(Context context) {
            super(0);
            this.$appContext = context;
        }

        public final Object invoke() {
            // Mode 0 is Context.MODE_PRIVATE, so only this app can open "hyprmx_prefs_internal".
            return this.$appContext.getSharedPreferences("hyprmx_prefs_internal", 0);
        }
    }

    public LocalStorageInterface(Context context, JsEngine jsEngine) {
        if (context == null) {
            g_2.g("appContext");
            throw null;
        } else if (jsEngine != null) {
            // Both arguments are checked before the object registers itself under
            // "hyprMXLocalStorage".
            this.preferencesLazy = l.j.a.a.c.e_2.U0(new PreferencesProvider(context));
            ((JsEngineHost) jsEngine).addJavascriptInterface(this, "hyprMXLocalStorage");
        } else {
            g_2.g("jsEngine");
            throw null;
        }
    }

    public final SharedPreferences getPreferences() {
        d_2 lazy = this.preferencesLazy;
        Object obj = delegates[0];
        return (SharedPreferences) lazy.getValue();
    }

    @JavascriptInterface
    public final String getItem(String key) {
        if (key != null) {
            // An absent "ad_id_opted_out" reads as "false", while any other absent key reads as
            // null. The hash test only short-circuits ahead of equals and does not change the
            // result.
            if (key.hashCode() != 677589145 || !key.equals("ad_id_opted_out")) {
                return getPreferences().getString(key, null);
            }
            return getPreferences().getString(key, "false");
        }
        g_2.g("key");
        throw null;
    }
}
