// Stand-in for the AdListener of Google's ad SDK, which is not available here.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
