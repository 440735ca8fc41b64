package ad.web;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Calendar;
import java.util.NoSuchElementException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import jp.maio.sdk.android.HtmlBasedAdActivity;

import org.json.JSONException;
import org.json.JSONObject;

import ad.util.CoroutineUtils;

public class NativeBridgeClient extends WebViewClient {

    /**
     * Gives every action its HtmlAdController, read from this view's settings holder; the WebView
     * passed to each callback is used to run script.
     */
    public final AdWebView webView;

    public NativeBridgeClient(AdWebView webView) {
        this.webView = webView;
    }

    /**
     * Only on API 23 and above, where this overload is delivered, each load error is handed to
     * CoroutineUtils.report with null; loading is not otherwise affected.
     */
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            CoroutineUtils.report(null);
        }
    }

    /**
     * Every request is first passed to report. Returning null lets the WebView load the resource
     * itself. A WebResourceResponse with null MIME type, encoding and data gives the page an empty
     * result. As a result only file scheme resources load, and the scheme is compared exactly,
     * case included.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WebResourceResponse shouldInterceptRequest (final WebView view, WebResourceRequest request) {
        CoroutineUtils.report(null);
        // file スキーム以外は空のレスポンスで止める
        String customUrl = "file";
        WebResourceResponse res = null;
        String url = request.getUrl().getScheme();
        if (url.equals(customUrl)) {

        }else{
            res =  new WebResourceResponse(null,null,null);
        }
        return res;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        CoroutineUtils.report(null);
        if (!url.startsWith("native://")) {
            return false;
        }
        AdSettingsHolder holder = this.webView.settings;
        // throw null raises a NullPointerException; the later null checks on settings and activity
        // work the same way.
        if (holder == null) {
            throw null;
        }

        Uri uri = Uri.parse(url);
        String action = uri.getHost();


        JSONObject param = null;
        String callbackId = null;
        // A missing or empty segment leaves param null, and text that is not a JSON object throws;
        // either way the URL is consumed with no callback.
        try {
            String tailPathSegment = uri.getLastPathSegment();
            if (!TextUtils.isEmpty(tailPathSegment)) {
                param = new JSONObject(tailPathSegment);
            }
            if (param == null) {
                return true;
            }
        } catch (Exception e) {
            return true;
        }
        // __callbackId is optional: when it is absent callbackId stays null and toCallbackArgument
        // passes the literal null to native_callback.
        try {
            callbackId = param.getString("__callbackId");
        } catch (JSONException e) {
        }

        switch (action) {
            // Answers with one JSON object. It describes the device and feature flags, the
            // conversion query parameter names and the base log ids. It also carries the click log
            // URL, the completion tracking URL, the zone's mute and skip rules and the forced view
            // time.
            case "loadAdInfo": {
                HtmlAdController settings = (HtmlAdController) holder.settings;
                if (settings == null) {
                    throw null;
                }
                String value;
                try {
                    JSONObject info = new JSONObject();
                    JSONObject device = new JSONObject();
                    device.put("plt", "android");
                    device.put("sdkv", "1.1.13");
                    info.put("device", device);
                    JSONObject featureFlags = new JSONObject();
                    featureFlags.put("clickTrackingAndOpenWithStoreId", true);
                    info.put("featureFlags", featureFlags);
                    JSONObject conversionItems = new JSONObject();
                    conversionItems.put("conversion_trace_mode", settings.creative.getConversionItems().getConversionTraceMode());
                    conversionItems.put("ct_ctid_query_name", settings.creative.getConversionItems().getCtidQueryName());
                    conversionItems.put("ct_amid_query_name", settings.creative.getConversionItems().getAmidQueryName());
                    conversionItems.put("ct_adid_query_name", settings.creative.getConversionItems().getAdidQueryName());
                    conversionItems.put("ct_cb_query_name", settings.creative.getConversionItems().getCbQueryName());
                    conversionItems.put("ct_hzid_query_name", settings.creative.getConversionItems().getHzidQueryName());
                    conversionItems.put("shzi", settings.creative.getConversionItems().getShzi());
                    info.put("conversionItems", conversionItems);
                    JSONObject baseLogItems = new JSONObject();
                    baseLogItems.put("zone_id", settings.zone.getZoneId());
                    baseLogItems.put("campaign_id", settings.creative.getConversionItems().getCampaignId());
                    baseLogItems.put("creative_id", settings.creative.getCreativeId());
                    baseLogItems.put("ad_media_id", settings.creative.getConversionItems().getAdMediaId());
                    info.put("baseLogItems", baseLogItems);
                    JSONObject settingsJson = new JSONObject();
                    settingsJson.put("log_click_url", ((AdSettings) settings.config.getSettings()).logClickUrl);
                    info.put("settings", settingsJson);
                    info.put("view_completed_tracking_url", settings.creative.getViewCompletedTrackingUrl());
                    info.put("ec", settings.creative.getConversionItems().getEc());
                    info.put("isDefaultMute", settings.zone.isDefaultMute());
                    info.put("allowed_skip", settings.zone.isSkipAllowed());
                    info.put("skippable_after_sec", settings.zone.getSkippableAfterSec());
                    info.put("force_view_seconds", settings.creative.getForceViewSeconds());
                    value = info.toString();
                } catch (JSONException e) {
                    value = null;
                }
                if (value == null) {
                    return true;
                }
                // The info object is inserted as a JSON literal, not a quoted string; example:
                // callbackId 7 gives javascript:native_callback(7,{"device":{...},...});.
                String script = String.format("javascript:native_callback(%s,%s);", toCallbackArgument(callbackId), value);
                view.evaluateJavascript(script, null);
                return true;
            }
            // showEndCard is required; without it nothing happens. When true, the web view leaves
            // the root layout, the player is hidden and the end card is shown with zero seconds,
            // not skipped, zero duration and mode 0. When false, the activity closes the ad.
            case "closeAd": {

                boolean showEndCard;
                try {
                    showEndCard = param.getBoolean("showEndCard");
                } catch (JSONException e) {
                    break;
                }
                HtmlAdController settings = (HtmlAdController) holder.settings;
                if (showEndCard) {
                    HtmlBasedAdActivity activity = (HtmlBasedAdActivity) settings.adView;
                    activity.rootLayout.removeView(activity.adWebView);
                    activity.playerView.setVisibility(View.INVISIBLE);
                    activity.endCardView.setVisibility(View.VISIBLE);
                    activity.endCardView.show(0, false, 0, 0);
                    return true;
                }
                ((HtmlBasedAdActivity) settings.adView).closeAd();
                return true;
            }

            // Needs a queryString holding view_completed and view_time; a missing key makes
            // getValue throw NoSuchElementException and the log is dropped. Any view_completed
            // other than true, ignoring case, counts as skipped. Example:
            // view_completed=true&view_time=12.5 gives skipped false and viewSeconds 12.5.
            case "sendViewLog": {
                String queryString;
                try {
                    queryString = param.getString("queryString");
                } catch (JSONException e) {
                    break;
                }
                QueryParams queryParams = new QueryParams(queryString);
                boolean skipped;
                float viewSeconds;
                try {
                    skipped = !Boolean.parseBoolean(queryParams.getValue("view_completed"));
                    viewSeconds = Float.parseFloat(queryParams.getValue("view_time"));
                } catch (NoSuchElementException e) {
                    break;
                }

                HtmlAdController settings = (HtmlAdController) holder.settings;
                if (settings == null) {
                    throw null;
                }
                // The query is rebuilt by buildQuery and extended with the session view token and
                // ad_deliver_test. cd is then the QueryDigest of that whole string, so the digest
                // covers the added parameters.
                if (queryString != null) {
                    queryString = String.format("%s&vt=%s&ad_deliver_test=%s",
                            settings.buildQuery(queryString),
                            settings.session.getViewToken(),
                            settings.config.getAdDeliverTest());
                }
                String logUrl = String.format("%s&cd=%s", queryString, QueryDigest.compute(queryString));
                ViewLog viewLog = new ViewLog(settings.zone.getZoneKey(),
                        String.valueOf(settings.creative.getAdId()),
                        String.valueOf(settings.creative.getCreativeId()),
                        String.valueOf(viewSeconds), skipped, settings.session.getViewToken(), logUrl,
                        Boolean.FALSE, Calendar.getInstance().getTime());
                // The view is counted by AdEventLogger only when the log store accepts the record
                // under the configured logOption. Seconds are truncated to an int, so 12.5 is
                // logged as 12.
                if (settings.logStore.save(viewLog, ((AdSettings) settings.config.getSettings()).logOption)) {
                    AdEventLogger.logView((int) viewSeconds, skipped, 1, settings.zone.getZoneKey());
                }

                return true;
            }
            // A tap is ignored while the previous click-tracking thread is still running, so
            // repeated taps during tracking start no second request.
            case "openClickUrl": {
                String url2;
                try {
                    url2 = param.getString("url");
                } catch (JSONException e) {
                    break;
                }

                HtmlAdController settings = (HtmlAdController) holder.settings;
                Thread clickThread = settings.clickThread;
                if (clickThread != null && clickThread.isAlive()) {
                    return true;
                }
                try {
                    String query = settings.buildQuery(new URL(url2).getQuery());
                    url2 = url2.split("\\?")[0] + "?" + query;
                } catch (MalformedURLException e) {
                }
                // ad_deliver_test and vt are appended with &. cd is then the QueryDigest of the
                // encoded query of the full URL, so it also covers the two added parameters.
                String clickUrl = String.format("%s&ad_deliver_test=%s&vt=%s", url2,
                        settings.config.getAdDeliverTest(), settings.session.getViewToken());
                String signedUrl = String.format("%s&cd=%s", clickUrl,
                        QueryDigest.compute(Uri.parse(clickUrl).getEncodedQuery()));
                // With a non-empty redirect URL, tracking runs on a new thread kept in clickThread
                // for the guard above; otherwise the activity opens the signed URL directly.
                if (settings.clickConfig.getClickRedirectUrl() != null
                        && !settings.clickConfig.getClickRedirectUrl().equals("")) {
                    try {
                        (settings.clickThread = new Thread(new ClickTrackingTask(settings, signedUrl))).start();
                        return true;
                    } catch (Exception e) {
                        return true;
                    }
                }
                ((HtmlBasedAdActivity) settings.adView).openClickUrl(signedUrl);

                return true;
            }
            // orientation must be readable as an int or the request is dropped; the number is
            // mapped by RequestedOrientation.fromValue and passed to the activity.
            case "requestOrientation": {
                int orientationNumber;
                try {
                    orientationNumber = param.getInt("orientation");
                } catch (JSONException e) {
                    break;
                }

                RequestedOrientation orientation = RequestedOrientation.fromValue(orientationNumber);
                HtmlAdController settings = (HtmlAdController) holder.settings;

                ((HtmlBasedAdActivity) settings.adView).requestOrientation(orientation);
                return true;
            }
            // Only hosts matching allowedHosts are requested. Anything else, and any task failure,
            // reports -1. The answer is awaited on a pool thread and handed to the page on its own
            // thread, so a slow host does not hold the UI.
            case "sendRequest": {
                String url4;
                try {
                    url4 = param.getString("url");
                } catch (JSONException e) {
                    break;
                }

                HtmlAdController settings = (HtmlAdController) holder.settings;
                if (settings == null) {
                    throw null;
                }

                // getHost is null for a URL without an authority, and isHostAllowed rejects null,
                // so such a URL gets -1 with no request. The loop stops at the first matching
                // pattern.
                String requestHost = Uri.parse(url4).getHost();
                boolean allowed = false;
                for (String allowedHost : settings.clickConfig.getAllowedHosts()) {
                    if (isHostAllowed(requestHost, allowedHost)) {
                        allowed = true;
                        break;
                    }
                }
                // A one-element array lets the lambdas share the result; it starts at -1 so a
                // rejected host needs no further assignment.
                final int[] responseCode = {-1};
                final String callback = toCallbackArgument(callbackId);
                final Runnable answer = () -> view.evaluateJavascript(String.format("javascript:native_callback(%s,%s);", callback, String.valueOf(responseCode[0])), null);
                if (allowed) {
                    // The request runs as one pool task and a second pool task waits on its
                    // Future. The cached pool adds threads as needed, so the waiter does not hold
                    // the thread the request needs.
                    final Future future = AdThreads.executor.submit(new SendRequestTask(settings, url4));
                    AdThreads.executor.execute(() -> {
                        try {
                            responseCode[0] = (Integer) future.get();
                        } catch (InterruptedException | ExecutionException e) {
                            responseCode[0] = -1;
                        }
                        view.post(answer);
                    });
                } else {
                    // shouldOverrideUrlLoading is already called on the WebView's thread, so a
                    // rejected host is answered at once.
                    answer.run();
                }
                return true;
            }
            // Builds and signs the URL the same way as openClickUrl, then starts ClickRequestTask
            // on a new thread for each call. There is no clickThread guard and nothing is returned
            // to the page.
            case "sendRequestForClickUrl": {
                String url3;
                try {
                    url3 = param.getString("url");
                } catch (JSONException e) {
                    break;
                }

                HtmlAdController settings = (HtmlAdController) holder.settings;
                if (settings == null) {
                    throw null;
                }

                try {
                    String query = settings.buildQuery(new URL(url3).getQuery());
                    url3 = url3.split("\\?")[0] + "?" + query;
                } catch (MalformedURLException e) {
                }
                String clickUrl = String.format("%s&ad_deliver_test=%s&vt=%s", url3,
                        settings.config.getAdDeliverTest(), settings.session.getViewToken());
                String signedUrl = String.format("%s&cd=%s", clickUrl,
                        QueryDigest.compute(Uri.parse(clickUrl).getEncodedQuery()));
                try {
                    new Thread(new ClickRequestTask(settings, signedUrl)).start();
                    return true;
                } catch (Exception e) {
                    return true;
                }
            }
            case "openStoreWithId": {

                String gmId;
                try {
                    gmId = param.getString("id");
                } catch (JSONException e) {
                    break;
                }

                Activity activity = (HtmlBasedAdActivity) ((HtmlAdController) holder.settings).adView;
                if (activity == null) {
                    throw null;
                }
                String storeUrl = String.format("market://details?id=%s", gmId);
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl)));
                } catch (ActivityNotFoundException e) {
                    // no store on the device: the ad stays open
                }

                return true;
            }
            default:
                // unknown
                return true;
        }
        // Reached only through a break, when a required parameter is missing or unreadable; the
        // URL is still consumed.
        return true;
    }

    /**
     * Turns the callback id into a JavaScript literal. null stays null, and decimal numbers such
     * as 12 or -3.5 pass through unquoted. Anything else goes through JSONObject.quote, so abc
     * arrives as the string "abc" with quotes and backslashes escaped.
     */
    private static String toCallbackArgument(String callbackId) {
        if (callbackId == null) {
            return "null";
        }
        if (callbackId.matches("-?\\d+(\\.\\d+)?")) {
            return callbackId;
        }
        return JSONObject.quote(callbackId);
    }

    /**
     * Compares hosts case-insensitively with Locale.ROOT, so the device locale cannot change the
     * lowercasing. A leading-dot pattern such as .example.com and a plain example.com both accept
     * example.com and a.example.com. Subdomains match only at a dot, so badexample.com fails. A
     * null host or an empty pattern never matches.
     */
    private static boolean isHostAllowed(String requestHost, String allowedHost) {
        if (requestHost == null || TextUtils.isEmpty(allowedHost)) {
            return false;
        }
        String host = requestHost.toLowerCase(java.util.Locale.ROOT);
        String allowed = allowedHost.toLowerCase(java.util.Locale.ROOT);
        if (allowed.startsWith(".")) {
            return host.endsWith(allowed) || host.equals(allowed.substring(1));
        }
        return host.equals(allowed) || host.endsWith("." + allowed);
    }

}
