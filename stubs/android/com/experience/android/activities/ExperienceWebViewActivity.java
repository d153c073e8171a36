package com.experience.android.activities;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Stand-in for the Experience SDK's upgrades screen (the Experience service, which offers seat
 * upgrades in a web page, is not rebuilt here): an activity showing a WebView with a page that
 * says the offers are not available.
 */
public class ExperienceWebViewActivity extends Activity {

    static final String TITLE = "Upgrades";
    static final String PAGE = "<html><body><h2>" + TITLE + "</h2>"
            + "<p>Seat upgrade offers are not available in this build.</p></body></html>";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(TITLE);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadData(PAGE, "text/html", "utf-8");
    }
}
