package com.pelvelin.ui;

import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

/**
 * Letter tile the player can choose. A hidden tile is neither drawn nor touchable.
 */
public class LetrasButton {

    //Requisitos para dibujar sobre la pantalla, filtra fuentes
    private static GlyphLayout glyphLayout = new GlyphLayout();

    //Variables
    private char letra = ' ';
    private Color color = new Color(.076f, .098f, .156f, 1);   //Color que tendrá la letra de las opciones seleccionables

    private boolean hide = false;   //Define si desaparece el botón

    //Variables globales
    private float x, y, width, height;      //Será el vértice superior izquierdo
    private boolean isPressed = false;   //Define si se pulsó el botón

    private TextureRegion rectWhite;

    private Rectangle bounds;   //Definirá donde está el botón

    private float midX;


    public LetrasButton(float x, float y, float width, float height) {
        // Inicializo variables.
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        rectWhite = AssetLoader.rectRespuesta;
        // midX is half of the height, not the width, so the letter is centred only on square
        // tiles.
        midX = height/2;
        bounds = new Rectangle(x, y, width, height + 2);
    }

    public void setLetra(char c) {
        letra = c;
    }

    public char getLetra() {
        return letra;
    }

    public boolean getHide() {
        return hide;
    }

    public void draw(SpriteBatch batcher) {
        if (!hide) {
            if (isPressed) {
                batcher.setColor(color);
            } else batcher.setColor(Color.WHITE);
            batcher.draw(rectWhite, x, y, width, height);

            // The letter colour is fixed; the color field only tints the tile while it is pressed.
            AssetLoader.fontLetras.setColor(new Color(0.078431375f, 0.09803922f, 0.15686275f, 1));
            glyphLayout.setText(AssetLoader.fontLetras, letra + "");
            AssetLoader.fontLetras.draw(batcher, glyphLayout, x + midX - glyphLayout.width / 2, y + 2);
            AssetLoader.fontLetras.setColor(Color.WHITE);
            batcher.setColor(Color.WHITE);
        }
    }

    /**
     * x and y are offsets added to the tile's own position. The tile is drawn as a square from
     * width - 3, and the letter moves 1.5 left to match.
     */
    public void drawShare(SpriteBatch batcher, float x, float y) {

        float anchoSombra = width - 3;
        float altoSombra = width - 3;

        x = x + this.x;
        y = y + this.y;

        if (!hide) {
            if (isPressed) {
                batcher.setColor(color);
            } else batcher.setColor(Color.WHITE);
            batcher.draw(rectWhite, x, y, anchoSombra, altoSombra);

            AssetLoader.fontLetras.setColor(new Color(0.078431375f, 0.09803922f, 0.15686275f, 1));
            AssetLoader.fontLetras.getData().setScale(.13f, -.13f);
            glyphLayout.setText(AssetLoader.fontLetras, letra + "");
            AssetLoader.fontLetras.draw(batcher, glyphLayout, x - 1.5f + midX - glyphLayout.width / 2, y + 1.9f);
            AssetLoader.fontLetras.setColor(Color.WHITE);
            // Restores the .18 letter scale that draw() assumes, since draw() sets no scale
            // itself.
            AssetLoader.fontLetras.getData().setScale(.18f, -.18f);
            batcher.setColor(Color.WHITE);
        }
    }

    /**
     * A hidden tile ignores touches even inside its bounds.
     */
    public boolean isTouchDown(int screenX, int screenY) {
        // Compruebo que se ha presionado en mis límites
        if (!hide && bounds.contains(screenX, screenY)) {
            isPressed = true;
            return true;
        }
        // En caso que no se pulse dentro de mis límites
        return false;
    }

    public void setHide(boolean _h) {
        hide = _h;
    }

    /**
     * Every release clears the press, including on hidden tiles and releases outside the bounds.
     */
    public boolean isTouchUp(int screenX, int screenY) {
        // Se ha soltado el botón y se encontraba pulsado
        if (!hide && isPressed && bounds.contains(screenX, screenY)) {
            isPressed = false;
            return true;
        }
        isPressed = false;
        // Botón solo ha sido pulsado y ya no se encuentra pulsado
        return false;
    }
}
