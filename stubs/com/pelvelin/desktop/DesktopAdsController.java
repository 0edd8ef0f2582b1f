/*
 * Implements AdsController so the game runs off the phone: every method only logs its name through
 * Gdx.app.log. isStoragePermissionGranted answers true, getSignedInGPGS and isWifiConnected answer
 * false, and no Runnable passed to the ad methods is ever run.
 */
package com.pelvelin.desktop;

import com.pelvelin.Game.AdsController;
import com.pelvelin.GameWorld.GameWorld;
import com.badlogic.gdx.Gdx;

/**
 * Desktop stand-in for the phone's ad, in-app billing and games services, which are not rebuilt
 * here. It shows no ads, sells nothing (no coins are credited), loads no video and signs nobody in;
 * each call only logs one line, so a run shows that a button reached it.
 */
public class DesktopAdsController implements AdsController {

    private static final String TAG = "AdsController";

    @Override
    public void showBannerAd() {
        Gdx.app.log(TAG, "showBannerAd");
    }

    @Override
    public void hideBannerAd() {
        Gdx.app.log(TAG, "hideBannerAd");
    }

    @Override
    public void showInterstitialAd(Runnable then) {
        Gdx.app.log(TAG, "showInterstitialAd");
    }

    @Override
    public void showVideoAd(Runnable then) {
        Gdx.app.log(TAG, "showVideoAd");
    }

    @Override
    public void showVideoAdNivel(Runnable then) {
        Gdx.app.log(TAG, "showVideoAdNivel");
    }

    @Override
    public void buyMonedas350(GameWorld myWorld) {
        Gdx.app.log(TAG, "buyMonedas350: unpaid");
    }

    @Override
    public void buyMonedas750(GameWorld myWorld) {
        Gdx.app.log(TAG, "buyMonedas750: unpaid");
    }

    @Override
    public void buyMonedas1000(GameWorld myWorld) {
        Gdx.app.log(TAG, "buyMonedas1000: unpaid");
    }

    @Override
    public void buyMonedas5000(GameWorld myWorld) {
        Gdx.app.log(TAG, "buyMonedas5000: unpaid");
    }

    @Override
    public void buyMonedas10000(GameWorld myWorld) {
        Gdx.app.log(TAG, "buyMonedas10000: unpaid");
    }

    @Override
    public void processPurchases() {
        Gdx.app.log(TAG, "processPurchases");
    }

    @Override
    public void cargarVideo(GameWorld myWorld, boolean puntos) {
        Gdx.app.log(TAG, "cargarVideo: no video to load");
    }

    @Override
    public void loginGPGS() {
        Gdx.app.log(TAG, "loginGPGS");
    }

    @Override
    public boolean isStoragePermissionGranted() {
        Gdx.app.log(TAG, "isStoragePermissionGranted");
        return true;
    }

    @Override
    public boolean getSignedInGPGS() {
        Gdx.app.log(TAG, "getSignedInGPGS");
        return false;
    }

    @Override
    public boolean isWifiConnected() {
        Gdx.app.log(TAG, "isWifiConnected");
        return false;
    }

    @Override
    public void submitScoreGPGS(int score) {
        Gdx.app.log(TAG, "submitScoreGPGS " + score);
    }

    @Override
    public void unlockAchievementGPGS(String achievementId) {
        Gdx.app.log(TAG, "unlockAchievementGPGS " + achievementId);
    }

    @Override
    public void incrementAchievementGPGS(String achievementId, int incremento) {
        Gdx.app.log(TAG, "incrementAchievementGPGS " + achievementId + " " + incremento);
    }

    @Override
    public void getLeaderboardGPGS() {
        Gdx.app.log(TAG, "getLeaderboardGPGS");
    }

    @Override
    public void getAchievementsGPGS() {
        Gdx.app.log(TAG, "getAchievementsGPGS");
    }

    @Override
    public void share(String shareBody) {
        Gdx.app.log(TAG, "share " + shareBody);
    }
}
