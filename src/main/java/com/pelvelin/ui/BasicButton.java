package com.pelvelin.ui;

import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

/**
 * Button that is only an image. While pressed the image is tinted; nColor picks the tint the way
 * SimpleButton's does: 2 is green, any other value the dark teal.
 */
public class BasicButton {

    //Variables globales
    private float x, y, width, height;      //Será el vértice superior izquierdo
    private boolean isPressed = false;   //Define si se pulsó el botón
    private TextureRegion imagen;  //Imagen del botón
    private Color colorPress;
    private Rectangle bounds;   //Definirá donde está el botón

    public BasicButton(float x, float y, float width, float height, TextureRegion imagen, int nColor) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.imagen = imagen;
        colorPress = new Color(.05f, .28f, .32f, 1);
        if (nColor == 2) {
            colorPress = new Color(.05f, .68f, .58f, 1);
        }
        bounds = new Rectangle(x, y, width, height);
    }

    public void draw(SpriteBatch batcher) {
        if (isPressed) {
            batcher.setColor(colorPress);
        } else {
            batcher.setColor(Color.WHITE);
        }
        batcher.draw(imagen, x, y, width, height);
        batcher.setColor(Color.WHITE);
    }

    public boolean isTouchDragged(int screenX, int screenY) {
        if (!bounds.contains(screenX, screenY) && isPressed) {
            isPressed = false;
        }
        return false;
    }

    public boolean isTouchDown(int screenX, int screenY) {
        // Compruebo que se ha presionado en mis límites
        if (bounds.contains(screenX, screenY)) {
            isPressed = true;
            return true;
        }
        return false;
    }

    public boolean isTouchUp(int screenX, int screenY) {
        // Se ha soltado el botón y se encontraba pulsado
        if (bounds.contains(screenX, screenY) && isPressed) {
            isPressed = false;
            AssetLoader.button.play(AssetLoader.volumen);
            return true;
        }
        isPressed = false;
        return false;
    }

    public void setXY(float x, float y) {
        this.x = x;
        this.y = y;
        bounds.x = x;
        bounds.y = y;
    }
}
