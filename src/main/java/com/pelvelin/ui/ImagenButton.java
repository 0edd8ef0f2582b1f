package com.pelvelin.ui;

import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

/**
 * Button showing an image with a caption. Its touch area reaches 10 units below the image.
 */
public class ImagenButton {

    //Requisitos para dibujar sobre la pantalla, filtra fuentes
    private static GlyphLayout glyphLayout = new GlyphLayout();

    //Variables globales
    private float x, y, width, height; //Será el vértice superior izquierdo
    private boolean isPressed = false;   //Define si se pulsó el botón
    private TextureRegion imagen;  //Imagen del botón

    private TextureRegion rectWhite;
    private String texto; //Contenido botón
    private Rectangle bounds;   //Definirá donde está el botón
    private Color color;


    public ImagenButton(float x, float y, float width, float height, TextureRegion imagen, String c) {
        // Inicializo variables.
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.imagen = imagen;
        texto = c;
        rectWhite = AssetLoader.rectWhite;
        color = new Color(.05f, .28f, .32f, 1);
        // The extra 10 units of height make the area under the image touchable too.
        bounds = new Rectangle(x, y, width, height + 10);
    }

    public void draw(SpriteBatch batcher) {
        // When pressed, a white rectangle is drawn behind the image and the image is then tinted
        // dark.
        if (isPressed) {
            batcher.draw(rectWhite, x, y, width, height);
            batcher.setColor(color);
        } else {
            batcher.setColor(Color.WHITE);
        }
        batcher.draw(imagen, x, y, width, height);
        AssetLoader.fontText.getData().setScale(.15f, -.15f);
        glyphLayout.setText(AssetLoader.fontText, texto);
        AssetLoader.fontText.draw(batcher, glyphLayout, x + width / 2 - glyphLayout.width / 2, y + 22);
        AssetLoader.fontText.getData().setScale(.3f, -.3f);
        // Resets the tint so sprites drawn after this button are not darkened.
        batcher.setColor(Color.WHITE);
    }

    /**
     * Only cancels a press once a drag leaves the bounds. It always returns false.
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
     * Returns true only if the press began inside and the release is inside too; only then does
     * the click sound play. Any other release clears the press.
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

    public void setText(String c) {
        texto = c;
    }
}
