// Stand-in for Google Mobile Ads (no ad server here): an ad request.
package com.google.android.gms.ads;

public class AdRequest {
    /** What a load reports: no ad server answers here. */
    static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
