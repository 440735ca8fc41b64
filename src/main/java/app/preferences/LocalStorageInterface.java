/*
 * Gives page JavaScript a string key-value store backed by one private SharedPreferences file. The
 * constructor registers this object with the JS engine under the name hyprMXLocalStorage. The file
 * is opened through a Kotlin Lazy on the first getItem or setItem. Reading a missing key returns
 * null, except for one key whose missing value reads as the string false.
 */
package app.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.JavascriptInterface;

import app.engine.JsEngine;
import app.engine.JsEngineHost;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class LocalStorageInterface {
    /**
     * Property metadata for the lazy preferences delegate, filled once in the static block.
     */
    public static final KProperty[] delegates;
    public final Lazy preferencesLazy;

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl preferencesProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LocalStorageInterface.class), "preferences",
                "getPreferences()Landroid/content/SharedPreferences;");
        Reflection.property1(preferencesProperty);
        properties[0] = preferencesProperty;
        delegates = properties;
    }

    @JavascriptInterface
    public final void setItem(String key, String value) {
        if (key == null) {
            Intrinsics.checkNotNullParameter(key, "key");
            throw null;
        } else if (value != null) {
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so a getItem that follows sees the new value.
            getPreferences().edit().putString(key, value).apply();
        } else {
            Intrinsics.checkNotNullParameter(value, "value");
            throw null;
        }
    }

    private final class PreferencesProvider extends Lambda implements Function0 {
        final Context appContext;

        PreferencesProvider(Context context) {
            super(0);
            this.appContext = context;
        }

        public final Object invoke() {
            // Only this app can open "hyprmx_prefs_internal".
            return this.appContext.getSharedPreferences("hyprmx_prefs_internal", Context.MODE_PRIVATE);
        }
    }

    /**
     * jsEngine must also be a JsEngineHost or the cast throws. The Lazy is created before
     * registration, so calls that arrive right after registration still find it.
     */
    public LocalStorageInterface(Context context, JsEngine jsEngine) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "appContext");
            throw null;
        } else if (jsEngine != null) {
            this.preferencesLazy = LazyKt.lazy(new PreferencesProvider(context));
            ((JsEngineHost) jsEngine).addJavascriptInterface(this, "hyprMXLocalStorage");
        } else {
            Intrinsics.checkNotNullParameter(jsEngine, "jsEngine");
            throw null;
        }
    }

    /**
     * The first call runs PreferencesProvider and caches the result; later calls return the same
     * SharedPreferences instance.
     */
    public final SharedPreferences getPreferences() {
        Lazy lazy = this.preferencesLazy;
        Object obj = delegates[0];
        return (SharedPreferences) lazy.getValue();
    }

    @JavascriptInterface
    public final String getItem(String key) {
        if (key != null) {
            // Only a key that passes both the hash test and the equals test against
            // ad_id_opted_out gets the default false. Example: getItem of an unset ad_id_opted_out
            // returns the string false, while any other unset key returns null.
            if (key.hashCode() != 677589145 || !key.equals("ad_id_opted_out")) {
                return getPreferences().getString(key, null);
            }
            return getPreferences().getString(key, "false");
        }
        Intrinsics.checkNotNullParameter(key, "key");
        throw null;
    }
}
