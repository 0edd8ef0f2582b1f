/*
 * Interface through which the game asks the platform for ads, coin purchases, Google Play Games
 * sign-in, scores, achievements, storage permission, Wi-Fi checks and sharing. The ad methods take
 * a Runnable callback, and the purchase methods take the GameWorld.
 */
package com.pelvelin.Game;

import com.pelvelin.GameWorld.GameWorld;

public interface AdsController {
    void showBannerAd();
    void hideBannerAd();
    /**
     * Ad calls get the follow-up action as a Runnable instead of returning a result.
     */
    void showInterstitialAd(Runnable then);
    void showVideoAd(Runnable then);
    void showVideoAdNivel(Runnable then);
    void buyMonedas350(GameWorld myWorld);
    void buyMonedas750(GameWorld myWorld);
    void buyMonedas1000(GameWorld myWorld);
    void buyMonedas5000(GameWorld myWorld);
    void buyMonedas10000(GameWorld myWorld);
    void processPurchases();
    void cargarVideo(GameWorld myWorld, boolean puntos);
    void loginGPGS();
    boolean isStoragePermissionGranted();
    boolean getSignedInGPGS();
    boolean isWifiConnected();
    void submitScoreGPGS(int score);
    void unlockAchievementGPGS(String achievementId);
    void incrementAchievementGPGS(String achievementId, int incremento);
    void getLeaderboardGPGS();
    void getAchievementsGPGS();
    void share(String shareBody);
}
