/*
 * Stand-in for Facebook Audience Network's InterstitialAd: an ad service, not rebuilt here.
 * The app only declares fields of this type; it shows no ads.
 */
package com.facebook.ads;

public class InterstitialAd {
}
