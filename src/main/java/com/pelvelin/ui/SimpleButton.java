/*
 * Draws a tinted rounded button from seven edge and corner regions with a drop shadow, and tracks
 * press state from touch events. A press is registered by isTouchDown inside the bounds, cancelled
 * by isTouchDragged leaving them, and completed by isTouchUp inside them, which plays the click
 * sound and returns true. While pressed, draw shifts the body by the shadow depth and darkens it;
 * the label text is scaled to the button height.
 */
package com.pelvelin.ui;

import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class SimpleButton {

    //Tamaño de esquinas del botón
    private static final int PUNTA = 5;
    /**
     * Depth of the shadow offset, and also the distance the body moves while pressed.
     */
    private static final int SOMBRA = 2;

    //Requisitos para dibujar sobre la pantalla, filtra fuentes
    private static GlyphLayout glyphLayout = new GlyphLayout();

    //Variables globales
    private float x, y, width, height;      //Será el vértice superior izquierdo
    private boolean isPressed = false;   //Define si se pulsó el botón
    /**
     * color is the body tint chosen on each draw, color2 the shadow tint, and colorArriba the body
     * tint when not pressed.
     */
    private Color color, color2, colorArriba;
    /**
     * Vertical body offset set by the last draw: SOMBRA while pressed, otherwise 0.
     */
    private int presion = 0;

    //Esquinas del botón
    private TextureRegion buttonP1, buttonP2, buttonP3, buttonP4, buttonP5, buttonP6, buttonP7;
    private String texto; //Contenido botón
    private Rectangle bounds;   //Definirá donde está el botón

    public SimpleButton(float x, float y, float width, float height, int nColor, String c) {
        // Inicializo variables.
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        texto = c;
        buttonP1 = AssetLoader.buttonP1;
        buttonP2 = AssetLoader.buttonP2;
        buttonP3 = AssetLoader.buttonP3;
        buttonP4 = AssetLoader.buttonP4;
        buttonP5 = AssetLoader.buttonP5;
        buttonP6 = AssetLoader.buttonP6;
        buttonP7 = AssetLoader.buttonP7;
        color2 = new Color(.2f, .6f, .6f, 1);
        colorArriba = new Color(.3f, .78f, .82f, 1);
        // nColor 2 selects the alternate palette; any other value keeps the default one.
        if (nColor == 2) {
            color2 = new Color(.05f, .68f, .58f, 1);
            colorArriba = new Color(.1f, .82f, .7f, 1);
        }
        bounds = new Rectangle(x, y, width, height);
    }

    public void draw(SpriteBatch batcher) {
        if (isPressed) {
            presion = SOMBRA;
            color = new Color(.05f, .28f, .32f, 1);
        } else {
            presion = 0;
            color = colorArriba;
        }

        //Dibuja la sombra
        batcher.setColor(color2);

        // The shadow is only the part of the outline near y + height, shifted by SOMBRA: short
        // side edges of height / 4.5, the two corners at that end, and a centre strip twice PUNTA
        // tall.
        batcher.draw(buttonP2, x, y + SOMBRA + height - PUNTA - height / 4.5f, PUNTA, height / 4.5f);
        batcher.draw(buttonP3, x, y + SOMBRA + height - PUNTA, PUNTA, PUNTA);

        batcher.draw(buttonP4, x + PUNTA, y + SOMBRA + height - PUNTA * 2, width - PUNTA * 2, PUNTA * 2);


        batcher.draw(buttonP6, x + width - PUNTA, y + SOMBRA + height - PUNTA - height / 4.5f, PUNTA, height / 4.5f);
        batcher.draw(buttonP7, x + width - PUNTA, y + SOMBRA + height - PUNTA, PUNTA, PUNTA);

        //Dibuja el botón
        batcher.setColor(color);

        // The body is drawn at y + presion, so when pressed it moves SOMBRA units over the shadow.
        batcher.draw(buttonP1, x, y + presion, PUNTA, PUNTA);
        batcher.draw(buttonP2, x, y + presion + PUNTA, PUNTA, height - PUNTA * 2);
        batcher.draw(buttonP3, x, y + presion + height - PUNTA, PUNTA, PUNTA);

        batcher.draw(buttonP4, x + PUNTA, y + presion, width - PUNTA * 2, height);

        batcher.draw(buttonP5, x + width - PUNTA, y + presion, PUNTA, PUNTA);
        batcher.draw(buttonP6, x + width - PUNTA, y + presion + PUNTA, PUNTA, height - PUNTA * 2);
        batcher.draw(buttonP7, x + width - PUNTA, y + presion + height - PUNTA, PUNTA, PUNTA);

        // 18 is the reference height for a 0.3 font scale; other heights scale linearly, e.g. a
        // 10-high button gives 0.3 * 10 / 18, about 0.167. The scale is reset to 0.3 afterwards
        // only in that case.
        if (height != 18) {
            float valor = 0.3f * height / 18;
            AssetLoader.fontText.getData().setScale(valor, -valor);

        }
        glyphLayout.setText(AssetLoader.fontText, texto);
        AssetLoader.fontText.draw(batcher, glyphLayout, x + width / 2 - glyphLayout.width / 2, y + height / 2 + glyphLayout.height / 2 + presion);
        if (height != 18)
            AssetLoader.fontText.getData().setScale(.3f, -.3f);
        batcher.setColor(Color.WHITE);
    }

    public int getPresion() {
        return presion;
    }

    /**
     * Clears the press when a drag leaves the bounds; always returns false.
     */
    public boolean isTouchDragged(int screenX, int screenY) {
        if (bounds.contains(screenX, screenY) || !isPressed) {
        } else
            isPressed = false;
        return false;
    }

    public boolean isTouchDown(int screenX, int screenY) {

        // Compruebo que se ha presionado en mis límites
        if (bounds.contains(screenX, screenY)) {
            isPressed = true;
            return true;
        }

        // En caso que no se pulse dentro de mis límites
        return false;
    }

    /**
     * Any release clears the press, but only a release inside the bounds after a press returns
     * true and plays the sound.
     */
    public boolean isTouchUp(int screenX, int screenY) {
        // Se ha soltado el botón y se encontraba pulsado
        if (bounds.contains(screenX, screenY) && isPressed) {
            isPressed = false;
            AssetLoader.button.play(AssetLoader.volumen);
            return true;
        }
        // Botón solo ha sido pulsado y ya no se encuentra pulsado
        isPressed = false;
        return false;
    }

    /**
     * Moves the hit area with the button; its size stays as built.
     */
    public void setXY(float x, float y) {
        this.x = x;
        this.y = y;
        bounds.x = x;
        bounds.y = y;
    }

    public void setText(String c) {
        texto = c;
    }
}
