// Stand-in for Meta Audience Network (no ad server here): why a load failed.
package com.facebook.ads;

public class AdError {
    static final AdError NO_FILL = new AdError();
}
