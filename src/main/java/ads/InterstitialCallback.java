package ads;

/** What the game hands to AdsManager.loadInterstitial to hear how the interstitial ended. */
public interface InterstitialCallback {
}
