package com.pelvelin.Game;

import com.pelvelin.Helpers.AssetLoader;
import com.pelvelin.Screens.GameScreen;
import com.badlogic.gdx.Game;

/**
 * The game: loads the resources and shows the one screen, handing it the platform's AdsController.
 */
public class PictureCrossword extends Game {

    private AdsController adsController;

    public PictureCrossword(AdsController adsController) {
        this.adsController = adsController;
    }

    @Override
    public void create() {
        AssetLoader.load();
        setScreen(new GameScreen(adsController));
    }

    @Override
    public void dispose() {
        super.dispose();
        AssetLoader.dispose();
    }
}
