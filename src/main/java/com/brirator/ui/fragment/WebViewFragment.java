/*
 * Shows the page named by the "url" argument inside an embedded WebView, keeping link navigation
 * in that view and showing a progress bar while each page loads. The on-screen back button and
 * system back both return to the login home page, and onDestroy tears down the WebView and drops
 * both view fields.
 */
package com.brirator.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.brirator.core.ui.widget.PixelationTextView;
import com.brirator.seaui.R;

public class WebViewFragment extends BaseFragment implements View.OnClickListener, PixelationTextView.OnHtmlClickListener {
    private ProgressBar progressBar;
    private WebView webView;

    public WebViewFragment() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_webview;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getView().findViewById(R.id.btn_back).setOnClickListener(this);
        progressBar = getView().findViewById(R.id.sdk_progressBar);
        webView = getView().findViewById(R.id.sdk_webview);
        webView.setBackgroundColor(Color.TRANSPARENT);
        // Returning true after loadUrl tells the WebView the navigation is handled here, and page
        // start and finish toggle the progress bar, each guarded in case onDestroy has already
        // nulled it.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true; // 在 WebView 中跳轉
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        // Reads the fragment's arguments directly, so the fragment must be added with a bundle,
        // and a bundle lacking "url" yields a null url.
        String url = (String) getArguments().get("url");
        webView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        if (R.id.btn_back == v.getId()) {
            popBackToPage("TAG_PAGE_LOGIN_HOME");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown is wrapped so an exception from clearing or destroying is printed rather than
        // escaping onDestroy, and the fields are nulled so any later client callback finds no
        // progress bar and skips it.
        try {
            if (progressBar != null) {
                progressBar.clearAnimation();
                progressBar = null;
            }
            if (webView != null) {
                webView.destroy();
                webView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        popBackToPage("TAG_PAGE_LOGIN_HOME");
    }

    @Override
    public void onHtmlClick(String paramName, String paramValue) {

    }
}
