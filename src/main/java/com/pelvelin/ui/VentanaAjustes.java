/*
 * Settings window that adds sound on/off and Spanish/English choices to its window base class.
 * Draw paints the base window, two labels, a dark pad per row and four 13x13 option squares. It
 * then dims whichever option is not current, reading AssetLoader.volumen and the "key.idioma" text
 * each frame. isTouchUp lets the base class handle a touch first and only then tests the option
 * squares; setText reloads every string.
 */
package com.pelvelin.ui;

import com.pelvelin.GameWorld.GameWorld;
import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class VentanaAjustes extends VentanaChica {
    /**
     * Corner size for drawCuadrado, smaller than the 5 used by the buttons, so the small pads get
     * thin edges.
     */
    private final float PUNTA = 2f;

    private String textSonido, textIdioma;
    private TextureRegion sonidoON, sonidoOFF, idiomaES, idiomaEN, rectWhite;
    private TextureRegion buttonP1, buttonP2, buttonP3, buttonP4, buttonP5, buttonP6, buttonP7;
    private Rectangle rectSonidoOff, rectSonidoOn, rectIdiomaEn, rectIdiomaEs;

    public VentanaAjustes(float x, float y, float width, float height) {
        super(x, y, width, height, AssetLoader.textKey.get("main.ajustes"));

        textSonido = AssetLoader.textKey.get("ajustes.sonido");
        textIdioma = AssetLoader.textKey.get("ajustes.idioma");

        this.sonidoON = AssetLoader.sonidoON;
        this.sonidoOFF = AssetLoader.sonidoOFF;
        this.idiomaES = AssetLoader.idiomaES;
        this.idiomaEN = AssetLoader.idiomaEN;
        this.rectWhite = AssetLoader.rectWhite;

        this.buttonP1 = AssetLoader.buttonP1;
        this.buttonP2 = AssetLoader.buttonP2;
        this.buttonP3 = AssetLoader.buttonP3;
        this.buttonP4 = AssetLoader.buttonP4;
        this.buttonP5 = AssetLoader.buttonP5;
        this.buttonP6 = AssetLoader.buttonP6;
        this.buttonP7 = AssetLoader.buttonP7;

        // Hit areas are anchored to the right edge: off and English at x+width-39, on and Spanish
        // at x+width-24. The sound row sits at middle-16 and the language row at middle+14. draw
        // also uses these rectangles as draw positions, so the icons and their hit areas always
        // match.
        rectSonidoOff = new Rectangle(x + width - 39, (height / 2) + y - 16, 13, 13);
        rectSonidoOn = new Rectangle(x + width - 24, (height / 2) + y - 16, 13, 13);
        rectIdiomaEn = new Rectangle(x + width - 39, (height / 2) + y + 14, 13, 13);
        rectIdiomaEs = new Rectangle(x + width - 24, (height / 2) + y + 14, 13, 13);
    }

    /**
     * Same seven-piece layout as the button face but with PUNTA 2. Width and height need to be at
     * least 2*PUNTA or the edge strips get a negative size.
     */
    private void drawCuadrado(SpriteBatch batcher, float x, float y, float width, float height){
        // PARTE 1
        batcher.draw(this.buttonP1, x, y, PUNTA, PUNTA);
        // PARTE 2
        batcher.draw(this.buttonP2, x, y + PUNTA, PUNTA, height - (PUNTA * 2));
        // PARTE 3
        batcher.draw(this.buttonP3, x, y + height - PUNTA, PUNTA, PUNTA);
        // PARTE 4
        batcher.draw(this.buttonP4, x + PUNTA, y, width - (PUNTA * 2), height);
        // PARTE 5
        batcher.draw(this.buttonP5, x + width - PUNTA, y, PUNTA, PUNTA);
        // PARTE 6
        batcher.draw(this.buttonP6, x + width - PUNTA, y + PUNTA, PUNTA, height - (PUNTA * 2));
        // PARTE 7
        batcher.draw(this.buttonP7, x + width - PUNTA, y + height - PUNTA, PUNTA, PUNTA);
    }

    @Override
    public void draw(SpriteBatch batcher) {
        super.draw(batcher);

        // The labels use a smaller scale and a teal colour; both go back to 0.3 and white after
        // the two labels.
        AssetLoader.fontText.getData().setScale(0.18f, -0.18f);
        AssetLoader.fontText.setColor(0.19607843f, 0.627451f, 0.5882353f, 1f);

        glyphLayout.setText(AssetLoader.fontText, textSonido);
        // The labels sit at fixed offsets 40 and 70 from y, unlike the squares, which follow
        // height/2.
        AssetLoader.fontText.draw(batcher, glyphLayout, x + 15, y + 40 + glyphLayout.height / 2);

        glyphLayout.setText(AssetLoader.fontText, textIdioma);
        AssetLoader.fontText.draw(batcher, glyphLayout, x + 15, y + 70 + glyphLayout.height / 2);

        AssetLoader.fontText.getData().setScale(0.3f, -0.3f);
        AssetLoader.fontText.setColor(Color.WHITE);

        batcher.setColor(0.03921568627450980392156862745098f, 0.03921568627450980392156862745098f, 0.11764705882352941176470588235294f, 0.8f);
        // Each row's pad runs from width-41 to width-9, framing both squares (width-39 to width-26
        // and width-24 to width-11) with 2 units on each side. Vertically it runs from middle-17
        // to middle-2, around squares at middle-16 to middle-3.
        drawCuadrado(batcher, x + width - 41, y + (height / 2) - 17, 32, 15);
        drawCuadrado(batcher, x + width - 41, y + (height / 2) + 13, 32, 15);

        batcher.setColor(0.82f, 0.28f, 0.3f, 1f);
        // Each option is a tinted square with its icon drawn in white, 1 unit inside, at 11x11.
        batcher.draw(this.rectWhite, rectSonidoOff.x, rectSonidoOff.y, 13, 13);
        batcher.setColor(Color.WHITE);
        batcher.draw(this.sonidoOFF, rectSonidoOff.x + 1, rectSonidoOff.y + 1, 11, 11);

        batcher.setColor(0.3f, 0.78f, 0.82f, 1f);
        batcher.draw(this.rectWhite, rectSonidoOn.x, rectSonidoOn.y, 13, 13);
        batcher.setColor(Color.WHITE);
        batcher.draw(this.sonidoON, rectSonidoOn.x + 1, rectSonidoOn.y + 1, 11, 11);

        batcher.setColor(Color.WHITE);
        batcher.draw(this.rectWhite, rectIdiomaEn.x, rectIdiomaEn.y, 13, 13);
        batcher.draw(this.idiomaEN, rectIdiomaEn.x + 1, rectIdiomaEn.y + 1, 11, 11);

        batcher.setColor(Color.WHITE);
        batcher.draw(this.rectWhite, rectIdiomaEs.x, rectIdiomaEs.y, 13, 13);
        batcher.draw(this.idiomaES, rectIdiomaEs.x + 1, rectIdiomaEs.y + 1, 11, 11);

        // Oscurece la opcion no seleccionada
        batcher.setColor(0f, 0f, 0f, 0.7f);
        // With volume 0 the sound is off, so the "on" square is dimmed; otherwise the "off" square
        // is.
        if (AssetLoader.volumen == 0) {
            batcher.draw(this.rectWhite, rectSonidoOn.x, rectSonidoOn.y, 13, 13);
        } else {
            batcher.draw(this.rectWhite, rectSonidoOff.x, rectSonidoOff.y, 13, 13);
        }

        // Any language value other than "es" dims the Spanish square.
        if (AssetLoader.textKey.get("key.idioma").equals("es")) {
            batcher.draw(this.rectWhite, rectIdiomaEn.x, rectIdiomaEn.y, 13, 13);
        } else {
            batcher.draw(this.rectWhite, rectIdiomaEs.x, rectIdiomaEs.y, 13, 13);
        }
        batcher.setColor(Color.WHITE);
    }

    @Override
    public void isTouchDragged(int screenX, int screenY) {
        super.isTouchDragged(screenX, screenY);
    }

    @Override
    public void isTouchDown(int screenX, int screenY) {
        super.isTouchDown(screenX, screenY);
    }

    @Override
    public boolean isTouchUp(GameWorld myWorld, int screenX, int screenY) {
        boolean handled = true;

        // Option squares are tested only if the base class did not take the touch.
        if (!super.isTouchUp(myWorld, screenX, screenY)) {

            // Only the option that is not current reacts: when muted only "on" does, otherwise
            // only "off". Tapping the current option falls through to the language check.
            if (AssetLoader.volumen == 0) {
                if (rectSonidoOn.contains(screenX, screenY)) {
                    AssetLoader.muteOff();
                    // Played after unmuting, so the click uses the restored volume.
                    AssetLoader.button.play(AssetLoader.volumen);
                    return handled;
                }
            } else {
                if (rectSonidoOff.contains(screenX, screenY)) {
                    AssetLoader.muteOn();
                    return handled;
                }
            }

            // As with sound, only the other language's square reacts. A switch sets the language,
            // calls cambiarTextos on the world, plays the click and returns.
            if (AssetLoader.textKey.get("key.idioma").equals("es")) {
                if (rectIdiomaEn.contains(screenX, screenY)) {
                    AssetLoader.setIdioma("en");
                    myWorld.cambiarTextos();
                    AssetLoader.button.play(AssetLoader.volumen);
                    return handled;
                }
            } else {
                if (rectIdiomaEs.contains(screenX, screenY)) {
                    AssetLoader.setIdioma("es");
                    myWorld.cambiarTextos();
                    AssetLoader.button.play(AssetLoader.volumen);
                    return handled;
                }
            }

            // Reached only when the base class and every option square declined the touch.
            handled = false;
        }
        return handled;
    }

    /**
     * Reloads the title and both labels from AssetLoader.textKey; until it runs after a language
     * switch, the old strings stay on screen.
     */
    public void setText(){
        super.setText(AssetLoader.textKey.get("main.ajustes"));
        textSonido = AssetLoader.textKey.get("ajustes.sonido");
        textIdioma = AssetLoader.textKey.get("ajustes.idioma");
    }
}
