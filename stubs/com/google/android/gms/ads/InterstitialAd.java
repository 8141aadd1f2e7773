package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's InterstitialAd, which no reachable registry serves. The app only
 * declares a field of this type, so it has no members.
 */
public class InterstitialAd {
}
