// Stand-in for the ads library's AdListener (not served): the one callback the app overrides.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
