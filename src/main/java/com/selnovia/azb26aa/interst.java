/*
 * Requests an interstitial ad on demand and shows it as soon as it loads. Each call builds a new
 * ad with the application context, loads it with the consent-aware request from ConsentSDK, and
 * replaces the static field.
 */
package com.selnovia.azb26aa;

import android.content.Context;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class interst {

    private static InterstitialAd mInterstitialAd;


    public static void interstInterstitialAd(final Context context, String idInterstitialAd)
    {
        mInterstitialAd = new InterstitialAd(context.getApplicationContext());
        mInterstitialAd.setAdUnitId(idInterstitialAd);
        AdRequest adRequest = ConsentSDK. getAdRequest(context);
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                // The listener reads the static field, so it checks whichever ad the latest call
                // stored.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        });

    }
}
