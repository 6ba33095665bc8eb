/*
 * Shows a web page in a WebView, loading the URL from the starting intent's "url" extra, after
 * showing the interstitial ad held by task if it is ready. Back steps through the page history
 * and, once none remains, returns to MainActivity. The WebView pauses and resumes with the
 * activity.
 */
package com.jalsalia.halimaFilali;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

public class webview extends AppCompatActivity {
    WebView myWebview;
    @Override
    public void onBackPressed() {
        if (myWebview.canGoBack()) {
            myWebview.goBack();
        }else{
            // With no page history, back opens MainActivity and finishes this screen.
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        myWebview.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        myWebview.onResume();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        // The ad is shown only if it has already loaded; nothing waits for loading.
        if (task.mInterstitialAd.isLoaded()) {
            task.mInterstitialAd.show();
        }

        Bundle bundle = getIntent().getExtras();
        myWebview = findViewById(R.id.idwebview);
        myWebview.getSettings().setJavaScriptEnabled(true);
        // The starting intent must carry a "url" string extra, since getExtras returns null when
        // there are no extras.
        myWebview.loadUrl(bundle.getString("url"));
        // A plain WebViewClient keeps link navigation inside this view rather than opening an
        // external browser.
        myWebview.setWebViewClient(new WebViewClient());
        }
}
