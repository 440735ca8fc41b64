package androidx.multidex;

import android.app.Application;

/** Stand-in for the support library's multidex application base, which Maven Central serves only as an AAR: a plain Application. */
public class MultiDexApplication extends Application {
}
