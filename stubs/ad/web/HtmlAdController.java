package ad.web;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the outside web and video ad SDK (not in the tree): the state of one HTML ad behind the page's native bridge. */
public class HtmlAdController implements AdOptions {
    /** The SDK configuration the ad was served with. */
    public static class Config {
        public final AdSettings settings = new AdSettings();
        public boolean adDeliverTest;

        public Object getSettings() {
            return settings;
        }

        public boolean getAdDeliverTest() {
            return adDeliverTest;
        }
    }

    /** Where clicks may go. */
    public static class ClickConfig {
        public String clickRedirectUrl = "";
        public final List<String> allowedHosts = new ArrayList<>();

        public String getClickRedirectUrl() {
            return clickRedirectUrl;
        }

        public Iterable<String> getAllowedHosts() {
            return allowedHosts;
        }
    }

    /** Keeps the view logs. */
    public static class LogStore {
        public final List<ViewLog> saved = new ArrayList<>();

        public boolean save(ViewLog log, int option) {
            return saved.add(log);
        }
    }

    public final Creative creative;
    public final Zone zone;
    public final MediaSession session;
    public final Config config = new Config();
    public final ClickConfig clickConfig = new ClickConfig();
    public final LogStore logStore = new LogStore();
    public Activity adView;
    public Thread clickThread;

    public HtmlAdController(Creative creative, Zone zone, MediaSession session, Activity adView) {
        this.creative = creative;
        this.zone = zone;
        this.session = session;
        this.adView = adView;
    }

    /** The query with this ad's zone and creative added. */
    public String buildQuery(String query) {
        QueryParams params = new QueryParams(query == null ? "" : query);
        params.put("zid", zone.getZoneId());
        params.putInt("crid", creative.getCreativeId());
        return params.toString();
    }
}
