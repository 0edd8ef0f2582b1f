/*
 * Draws a nine-patch button with a wrapped, centred label and reports taps on it. Here the touch
 * methods set both isPressed and presion, so draw only reads state. The label is laid out once,
 * when built or on setText, at a font scale taken from the button height, and draw reuses that
 * layout.
 */
package com.pelvelin.ui;

import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;

public class SimpleButtonTexto {
    private static final int PUNTA = 5, SOMBRA = 2;

    /**
     * Per-instance layout, because it holds this button's wrapped text between frames.
     */
    private GlyphLayout glyphLayoutTexto = new GlyphLayout();
    private NinePatchDrawable drawVentana = new NinePatchDrawable(AssetLoader.nineButton);

    private float x, y, width, height, valor;
    private Color color, color2, colorArriba, colorPress;
    private Rectangle bounds;
    private int presion = 0, nColor;
    private boolean isPressed = false;

    public SimpleButtonTexto(float x, float y, float width, float height, int nColor, String texto) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        // Font scale is proportional to height, with 36 mapping to the default 0.3; height 18
        // gives 0.15.
        valor = 0.3f * height / 36f;

        // The shared font is scaled to valor only while laying out, then put back to 0.3.
        AssetLoader.fontText.getData().setScale(valor, -valor);
        // Wraps to width - 10 and centres within it; draw starts the block at x + PUNTA, leaving 5
        // units on each side. The near-white text colour is stored in the layout.
        glyphLayoutTexto.setText(AssetLoader.fontText, texto, new Color(0.9607843f, 0.9607843f, 0.9607843f, 1f), width - 10, Align.center, true);
        AssetLoader.fontText.getData().setScale(0.3f, -0.3f);

        color2 = new Color(0.2f, 0.6f, 0.6f, 1f);
        colorArriba = new Color(0.3f, 0.78f, 0.82f, 1f);
        colorPress = new Color(0.05f, 0.28f, 0.32f, 1f);
        this.nColor = nColor;
        // nColor 2 changes only the shadow and face colours and keeps the default colorPress.
        // Values outside 2 to 5 keep all defaults.
        if (nColor == 2){
            color2 = new Color(0.05f, 0.68f, 0.58f, 1f);
            colorArriba = new Color(0.1f, 0.82f, 0.7f, 1f);
        } else if (nColor == 3){
            color2 = new Color(0.25f, 0.31f, 0.6f, 1f);
            colorArriba = new Color(0.33f, 0.37f, 0.82f, 1f);
            colorPress = new Color(0.19f, 0.27f, 0.54f, 1f);
        } else if (nColor == 4){
            color2 = new Color(0f, 0.15f, 0.65f, 1f);
            colorArriba = new Color(0f, 0.31f, 0.84f, 1f);
            colorPress = new Color(0f, 0.15f, 0.55f, 1f);
        } else if (nColor == 5) {
            color2 = new Color(0.75f, 0.05f, 0.4f, 1f);
            colorArriba = new Color(0.96f, 0.07f, 0.59f, 1f);
            colorPress = new Color(0.65f, 0.04f, 0.35f, 1f);
        }

        bounds = new Rectangle(x, y, width, height);
    }

    public void draw(SpriteBatch batcher) {
        // A shadow copy is drawn in color2, offset by SOMBRA. The face then draws at y + presion,
        // so when pressed it lands exactly on the shadow.
        batcher.setColor(color2);
        drawVentana.draw(batcher, x, y + SOMBRA, width, height);

        if (isPressed) {
            batcher.setColor(colorPress);
        } else {
            batcher.setColor(colorArriba);
        }

        drawVentana.draw(batcher, x, y + presion, width, height);

        //TEXTO BOTON
        AssetLoader.fontText.getData().setScale(valor, -valor);
        // Vertically centres the wrapped block at y + height/2 + layout height/2, moved by
        // presion.
        AssetLoader.fontText.draw(batcher, glyphLayoutTexto, x + PUNTA, y + (height / 2) + glyphLayoutTexto.height / 2 + presion);
        AssetLoader.fontText.getData().setScale(0.3f, -0.3f);

        batcher.setColor(Color.WHITE);
    }

    public int getPresion() {
        return presion;
    }

    public boolean isTouchDragged(int screenX, int screenY) {
        // Leaving the bounds during a drag cancels the press and resets the offset; returns false
        // either way.
        if (!bounds.contains(screenX, screenY) && isPressed) {
            isPressed = false;
            presion = 0;
        }

        return false;
    }

    public boolean isTouchDown(int screenX, int screenY) {
        // True only when the touch starts inside.
        boolean handled = true; // por si hay colision para NO cambiar de estado

        if (bounds.contains(screenX, screenY)) { // ~:~ Si se pulso el boton
            isPressed = true; // entonces el boton se esta pulsando
            presion = SOMBRA;
        } else {
            handled = false;
        }

        return handled;
    }

    public boolean isTouchUp(int screenX, int screenY) {
        boolean handled = false; // por si hay colision para cambiar de estado

        // A click needs the release inside and a press begun on this button; the click sound
        // plays.
        if (bounds.contains(screenX, screenY) && isPressed) { // ~:~ Si se pulso el boton Y se estaba pulsando
            isPressed = false;
            presion = 0;
            AssetLoader.button.play(AssetLoader.volumen);
            handled = true; // se confirma que se cierre
        } else { // ~:~ Si se pulso pero NO se estaba pulsando
            isPressed = false;
            presion = 0;
        }

        return handled;
    }

    public void setXY(float x, float y) {
        this.x = x;
        this.y = y;

        bounds.x = x;
        bounds.y = y;
    }

    /**
     * Repeats the constructor's layout with the same scale and wrap width, so new text wraps the
     * same way; the font scale is restored afterwards.
     */
    public void setText(String texto) {
        AssetLoader.fontText.getData().setScale(valor, -valor);
        glyphLayoutTexto.setText(AssetLoader.fontText, texto, new Color(0.9607843f, 0.9607843f, 0.9607843f, 1f), width - 10, Align.center, true);
        AssetLoader.fontText.getData().setScale(0.3f, -0.3f);
    }
}
