/*
 * Stand-in for Google Mobile Ads' AdView: an ad service, not rebuilt here.
 * The app only declares fields of this type; it shows no ads.
 */
package com.google.android.gms.ads;

public class AdView {
}
