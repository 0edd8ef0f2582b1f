/*
 * Draws a promotional panel and handles touches on it. The constructor copies AssetLoader regions
 * into static fields, so every instance shares them. render tints a seven-piece box, then draws
 * the image and close button over it. A touch-up on the close button returns to the menu, and any
 * other touch-up plays a sound, opens a store link, then returns to the menu.
 */
package com.pelvelin.GameObjects;

import com.pelvelin.GameWorld.GameWorld;
import com.pelvelin.Helpers.AssetLoader;
import com.pelvelin.ui.BasicButton;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Publicidad {
    private GameWorld myWorld;
    private BasicButton cerrar;
    /**
     * Size of the corner pieces and width of the edge strips in drawCuadrado.
     */
    private final float PUNTA =  2;
    public static TextureRegion imgPublicidad;
    public static TextureRegion buttonP1, buttonP2, buttonP3, buttonP4, buttonP5, buttonP6, buttonP7;
    public static TextureRegion iconoHabla;

    public Publicidad(GameWorld myWorld) {
        this.myWorld = myWorld;
        // The 54x54 close button sits at (422,4) and uses the buttonP1 region.
        cerrar =  new BasicButton(422,4,54, 54, AssetLoader.buttonP1, 2);
        imgPublicidad = AssetLoader.imgPublicidad;
        buttonP1 = AssetLoader.buttonP1;
        buttonP2 = AssetLoader.buttonP2;
        buttonP3 = AssetLoader.buttonP3;
        buttonP4 = AssetLoader.buttonP4;
        buttonP5 = AssetLoader.buttonP5;
        buttonP6 = AssetLoader.buttonP6;
        buttonP7 = AssetLoader.buttonP7;
    }

    public void render(SpriteBatch batcher) {

        // This dark tint applies only to the box; it is reset to white so the image is drawn
        // untinted.
        batcher.setColor((float)14/255, (float)16/255, (float)11/255, 1f);
        drawCuadrado(batcher, 45, 90, 390, 620);
        batcher.setColor(Color.WHITE);
        batcher.draw(imgPublicidad, 50, 105);
        cerrar.draw(batcher);

    }

    /**
     * Draws three columns: a left column (corner, strip, corner), a full-height middle band, and a
     * matching right column. For (45,90,390,620), the middle spans x 47 to 433 and the right
     * column starts at 433.
     */
    private void drawCuadrado(SpriteBatch batcher, float x, float y, float width, float height) {
            batcher.draw(buttonP1, x, y, PUNTA, PUNTA);
            batcher.draw(buttonP2, x, y + PUNTA, PUNTA, height - 2 * PUNTA);
            batcher.draw(buttonP3, x, y + height - PUNTA, PUNTA, PUNTA);

            batcher.draw(buttonP4, x + PUNTA, y, width - 2 * PUNTA, height);

            batcher.draw(buttonP5, x + width - PUNTA, y, PUNTA, PUNTA);
            batcher.draw(buttonP6, x + width - PUNTA, y + PUNTA, PUNTA, height - 2 * PUNTA);
            batcher.draw(buttonP7, x + width - PUNTA, y + height - PUNTA, PUNTA, PUNTA);

    }

    public boolean isTouchDown(int screenX, int screenY) {
        // The return value is always false, whatever the button reports.
        cerrar.isTouchDown(screenX, screenY);
        return false;
    }

    public boolean isTouchUp(int screenX, int screenY) {
        if (cerrar.isTouchUp(screenX, screenY)) {
            myWorld.menu();
        } else {

            AssetLoader.button.play(AssetLoader.volumen);
            Gdx.net.openURI ("market://details?id=com.example.bouncegame");
            myWorld.menu();
        }
        return false;
    }
}
