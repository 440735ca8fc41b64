/*
 * Builds a JSON object describing the host app at construction: package name, app label, version
 * name and version code, each written through k.b.k.t_2.r0 under a short key. The two caught
 * lookup failures leave out the fields they affect rather than aborting construction.
 */
package ads.container.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.json.JSONObject;

public class AppInfoCollector {
    public final JSONObject info;
    public final String packageName;
    public final PackageManager packageManager;

    public AppInfoCollector(Context context) {
        MetricsCollector collector = Metrics.instance.collector;
        this.info = new JSONObject();
        this.packageName = context.getPackageName();
        k.b.k.t_2.r0(this.info, "pn", this.packageName);
        this.packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        String str = null;
        try {
            CharSequence applicationLabel = this.packageManager.getApplicationLabel(applicationInfo);
            k.b.k.t_2.r0(this.info, "lbl", applicationLabel != null ? applicationLabel.toString() : null);
        } catch (ArrayIndexOutOfBoundsException e) {
            collector.incrementMetric(Metrics.MetricType.APP_INFO_LABEL_INDEX_OUT_OF_BOUNDS);
        }
        try {
            // Flags 0 asks for no extra package data; a missing package leaves both version fields
            // unwritten.
            PackageInfo packageInfo = this.packageManager.getPackageInfo(this.packageName, 0);
            k.b.k.t_2.r0(this.info, "vn", packageInfo != null ? packageInfo.versionName : null);
            JSONObject json = this.info;
            if (packageInfo != null) {
                str = Integer.toString(packageInfo.versionCode);
            }
            k.b.k.t_2.r0(json, "v", str);
        } catch (PackageManager.NameNotFoundException e) {
        }
    }
}
