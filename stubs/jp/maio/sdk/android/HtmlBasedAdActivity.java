package jp.maio.sdk.android;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import ad.web.EndCardView;
import ad.web.OverlayView;
import ad.web.RequestedOrientation;
import ad.web.Zone;

/** Stand-in for the outside web and video ad SDK (not in the tree): the full-screen HTML video ad screen. Its views go by two sets of names: rootLayout is h, adWebView is g, endCardView is f, and i is the close overlay. */
public class HtmlBasedAdActivity extends Activity {
    public Zone zone;
    public FrameLayout rootLayout, h;
    public WebView adWebView, g;
    public View playerView;
    public EndCardView endCardView, f;
    public OverlayView i;
    public RequestedOrientation orientation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        zone = (Zone) getIntent().getSerializableExtra("zone");
        rootLayout = h = new FrameLayout(this);
        playerView = new View(this);
        endCardView = f = new EndCardView(this);
        f.setVisibility(View.INVISIBLE);
        rootLayout.addView(playerView);
        rootLayout.addView(endCardView);
        setContentView(rootLayout);
    }

    /** Shows the web view that plays the ad. */
    public void setAdWebView(WebView webView) {
        adWebView = g = webView;
        rootLayout.addView(webView);
    }

    public void closeAd() {
        finish();
    }

    public void openClickUrl(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public void requestOrientation(RequestedOrientation orientation) {
        this.orientation = orientation;
        setRequestedOrientation(orientation.value);
    }
}
