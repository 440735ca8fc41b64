package ad.web;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import ad.util.CoroutineUtils;

/** Stand-in for the outside web and video ad SDK (not in the tree): writes a creative's HTML to a file the web view can load. */
public class HtmlLoader implements AdSource {
    public final Creative creative;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public String url;

    public HtmlLoader(Creative creative) {
        this.creative = creative;
    }

    public static void load(HtmlLoader loader) throws IOException {
        File dir = new File(CoroutineUtils.getDataDir(), "WebApiManager");
        dir.mkdirs();
        File page = new File(dir, "creative_" + loader.creative.id + ".html");
        try (FileWriter out = new FileWriter(page)) {
            out.write(loader.creative.html);
        }
        loader.url = Uri.fromFile(page).toString();
    }
}
