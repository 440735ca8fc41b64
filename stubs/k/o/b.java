package k.o;

import android.app.Application;

/** Stand-in for the support library's multidex application base: a plain Application. */
public class b extends Application {
}
