// Stand-in for Meta Audience Network (no ad server here): an ad.
package com.facebook.ads;

public interface Ad {
}
