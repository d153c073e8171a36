/*
 * Base for tabs that each show one page. Subclasses supply only the address. onCreateView builds a
 * WebView in code, turns JavaScript on, keeps navigation inside it and starts loading before
 * returning it as the fragment's view.
 */
package com.nordavex.leinster.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torbevel.avm.base.menu.BaseMenuFragment;

/**
 * A tab that shows one web page, the address given by {@link #getUrl()}, in a WebView. Links
 * open in the same view.
 */
public abstract class WebFragment extends BaseMenuFragment {

    /**
     * The address of the page this tab shows.
     */
    public abstract String getUrl();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new WebView is made on each view creation, so the page loads again whenever the tab's
        // view is rebuilt.
        WebView webView = new WebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links in this WebView instead of handing them to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getUrl());
        return webView;
    }
}
