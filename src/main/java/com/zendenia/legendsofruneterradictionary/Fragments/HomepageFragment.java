/*
 * Shows a fixed news web page inside a WebView with JavaScript enabled. A key listener sends the
 * back key through the page's history first and hands it to MainActivity only when there is no
 * page left to go back to.
 */
package com.zendenia.legendsofruneterradictionary.Fragments;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.zendenia.legendsofruneterradictionary.MainActivity;
import com.zendenia.legendsofruneterradictionary.R;

public class HomepageFragment extends Fragment {
    public WebView mWebView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_homepage, container, false);

        mWebView = (WebView) v.findViewById(R.id.webview);

        mWebView.loadUrl("https://playruneterra.com/ko-kr/news");

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // A default WebViewClient makes link taps load inside this WebView instead of leaving for
        // an external browser.
        mWebView.setWebViewClient(new WebViewClient());


        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // All events other than key-down, including every key-up, are consumed here, so
                // only key-down events reach the logic below.
                if (event.getAction() != KeyEvent.ACTION_DOWN)
                    return true;

                // Back first walks the WebView history. With no history left, it calls the
                // activity's onBackPressed, and in both cases the event counts as handled.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        ((MainActivity)getActivity()).onBackPressed();
                    }
                    return true;
                }

                // Returning false for other keys leaves them to the default handling.
                return false;
            }
        });


        return v;
    }
}
