/*
 * Declares the device services ColorfulInkGame forwards to: event reports, pack logging, rating,
 * sharing, achievements, the privacy page, and interstitial ads that are loaded and then shown.
 */
package app.game.colorfullink;

/**
 * What the game asks of the device it runs on; the Android launcher hands its implementation to
 * ColorfulInkGame.init.
 */
public interface Platform {

	void onPlatformEvent();

	void onPlatformEventCode(int code);

	void logPackage(String namePackage);

	void onPlatformEventWithData(String eventName, String data);

	void rateApp();

	void shareApp();

	void showAchievements();

	void openPrivacyPolicy();

	void showInterstitialAd();

	void loadInterstitialAd();
}
