/*
 * Prepares the interstitial ad that recettes shows: doInBackground creates the shared static ad
 * and sets its unit ID, and onPostExecute runs on the UI thread and requests loading. Each run
 * replaces the static instance.
 */
package com.jalsalia.halimaFilali;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class task extends AsyncTask<Void, Void, Void>{
    private Context context;
    public static InterstitialAd mInterstitialAd;
    public task(Context context)
    {
        this.context = context;
    }
    @Override
    protected void onPreExecute(){}
    @Override
    protected Void doInBackground(Void... voids) {
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        return null;
    }
    @Override
    protected void onPostExecute(Void args) {
        // Runs after doInBackground, so mInterstitialAd is already set when load is requested.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
