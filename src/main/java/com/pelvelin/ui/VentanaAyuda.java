/*
 * Help window that shows its title, the base window's exit button and a share button. Touch down
 * and drag go to both the base class and the share button. On release the base class is asked
 * first, and the share button is tested only if the base class declines.
 */
package com.pelvelin.ui;

import com.pelvelin.Game.AdsController;
import com.pelvelin.GameWorld.GameWorld;
import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class VentanaAyuda extends VentanaChica {
    private AdsController adsController;

    private SimpleButton buttonCompartir;

    public VentanaAyuda(float x, float y, float width, float height, AdsController adsController) {
        super(x, y, width, height, AssetLoader.textKey.get("game.ayuda"));

        this.adsController = adsController;

        // 70 wide and centred horizontally, with its far edge 8 units inside y + height.
        buttonCompartir = new SimpleButton(x + width / 2 - 35, y + height - 14 - 8, 70, 14, 1, AssetLoader.textKey.get("share.boton"));
    }

    @Override
    public void draw(SpriteBatch batcher) {
        // Does not call the base draw; draws only the title, the exit button and the share button.
        AssetLoader.fontText.getData().setScale(0.2f, -0.2f);
        AssetLoader.fontText.setColor(Color.WHITE);

        glyphLayout.setText(AssetLoader.fontText, titulo);
        AssetLoader.fontText.draw(batcher, glyphLayout, x + (width / 2) - glyphLayout.width / 2, y + 9 + glyphLayout.height / 2);

        AssetLoader.fontText.getData().setScale(0.3f, -0.3f);
        AssetLoader.fontText.setColor(Color.WHITE);

        ventanaButtonSalir.draw(batcher);
        buttonCompartir.draw(batcher);
    }

    @Override
    public void isTouchDragged(int screenX, int screenY) {
        super.isTouchDragged(screenX, screenY);
        buttonCompartir.isTouchDragged(screenX, screenY);
    }

    @Override
    public void isTouchDown(int screenX, int screenY) {
        super.isTouchDown(screenX, screenY);
        buttonCompartir.isTouchDown(screenX, screenY);
    }

    @Override
    public boolean isTouchUp(GameWorld myWorld, int screenX, int screenY) {
        boolean handled = true;

        if (!super.isTouchUp(myWorld, screenX, screenY)) {

            // A share tap returns true even when storage permission is not granted, in which case
            // nothing else happens.
            if (buttonCompartir.isTouchUp(screenX, screenY)) {
                if (adsController.isStoragePermissionGranted()) {
                    // The screenshot is saved and the window closed on every platform; only on
                    // Android is share then called with "ShareImg.png".
                    AssetLoader.saveScreenshot();
                    myWorld.cerrarVentana();

                    switch (Gdx.app.getType()) {
                        case Android:
                            adsController.share("ShareImg.png");
                            break;
                        default:
                            // Desktop y WebGl y demás...
                            break;
                    }
                }
            } else {
                handled = false;
            }
        }

        return handled;
    }

    /**
     * Refreshes the title and the share button label from textKey.
     */
    public void setText() {
        super.setText(AssetLoader.textKey.get("game.ayuda"));
        this.buttonCompartir.setText(AssetLoader.textKey.get("share.boton"));
    }
}
