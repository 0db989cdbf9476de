// Stand-in for the AdRequest of Google's ad SDK, which is not available here.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
