package com.pelvelin.desktop;

import com.pelvelin.Game.PictureCrossword;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Starts the game in a portrait window of the game's 9:16 shape, with the desktop stand-in of the
 * phone's ad, billing and games services.
 */
public class DesktopLauncher {
    public static void main(String[] arg) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Picture Crossword");
        config.setWindowedMode(405, 720);
        new Lwjgl3Application(new PictureCrossword(new DesktopAdsController()), config);
    }
}
