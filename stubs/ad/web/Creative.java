package ad.web;

import java.io.Serializable;
import java.util.ArrayList;

/** Stand-in for the outside web and video ad SDK (not in the tree): a creative: a video or an HTML video, loaded from the content it carries. */
public class Creative implements Serializable {
    public enum Type { Video, HtmlVideo }

    public enum CreativeState { None, Loaded }

    public final Integer id;
    public final Type type;
    public int priority;
    public CreativeState state = CreativeState.None;
    public final ArrayList<String> trackers = new ArrayList<>();
    public String url = "", html = "";
    public final ConversionItems conversionItems = new ConversionItems();
    public String viewCompletedTrackingUrl = "";
    public int forceViewSeconds, adId;

    public Creative(int id, Type type) {
        this.id = id;
        this.type = type;
    }

    public void copyFrom(Creative other) {
        state = other.state;
        url = other.url;
        html = other.html;
        trackers.clear();
        trackers.addAll(other.trackers);
    }

    /** A creative with no content to show cannot load. */
    public void load() throws AdException {
        if (url.isEmpty() && html.isEmpty()) throw new AdException(ErrorType.AD_STOCK_OUT);
        state = CreativeState.Loaded;
    }

    public ConversionItems getConversionItems() {
        return conversionItems;
    }

    public int getCreativeId() {
        return id;
    }

    public String getViewCompletedTrackingUrl() {
        return viewCompletedTrackingUrl;
    }

    public int getForceViewSeconds() {
        return forceViewSeconds;
    }

    public int getAdId() {
        return adId;
    }
}
