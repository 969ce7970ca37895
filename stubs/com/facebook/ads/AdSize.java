// Stand-in for Meta Audience Network (no ad server here): a banner's size.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
