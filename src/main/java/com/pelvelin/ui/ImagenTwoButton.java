package com.pelvelin.ui;

import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

/**
 * Button with two images: the first at rest, the second while pressed.
 */
public class ImagenTwoButton {

    private float x, y, width, height;
    private boolean isPressed = false;
    private TextureRegion imagen, imagenPress;
    private Rectangle bounds;

    public ImagenTwoButton(float x, float y, float width, float height, TextureRegion imagen, TextureRegion imagenPress) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.imagen = imagen;
        this.imagenPress = imagenPress;
        bounds = new Rectangle(x, y, width, height);
    }

    public void draw(SpriteBatch batcher) {
        batcher.draw(isPressed ? imagenPress : imagen, x, y, width, height);
    }

    public boolean isTouchDown(int screenX, int screenY) {
        if (bounds.contains(screenX, screenY)) {
            isPressed = true;
            return true;
        }
        return false;
    }

    /**
     * Same rule as ImagenButton: true only for a press that began and ended inside, and every
     * release clears the press.
     */
    public boolean isTouchUp(int screenX, int screenY) {
        if (bounds.contains(screenX, screenY) && isPressed) {
            isPressed = false;
            AssetLoader.button.play(AssetLoader.volumen);
            return true;
        }
        isPressed = false;
        return false;
    }

    public void setPressed(boolean pressed) {
        isPressed = pressed;
    }
}
