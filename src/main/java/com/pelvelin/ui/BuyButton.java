/*
 * Shows a purchasable item as a description line, an image and a price button, with an optional
 * offer badge. The price is carried by an inner SimpleButton, which holds all touch state, so the
 * touch methods only forward to it and setXY moves it in step. Drawing rescales the shared
 * AssetLoader.fontText and sets it back to 0.3 by -0.3 before returning.
 */
package com.pelvelin.ui;

import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class BuyButton {

    /**
     * Width of the price button; half of it, 20, is the x offset used to centre the description
     * and image over that button.
     */
    private static final int ANCHOBUTTON = 40;

    //Requisitos para dibujar sobre la pantalla, filtra fuentes
    private static GlyphLayout glyphLayout = new GlyphLayout();

    private float x, y, width, height;
    private TextureRegion imagen;

    //Contenido del botón
    private String descripcion;

    private TextureRegion imgOferta;
    private String oferta;

    private SimpleButton buttonBuy;

    public BuyButton(float x, float y, float width, float height, String descripcion, TextureRegion imagen, String precio, String oferta) {
        // Inicializo variables.
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.imagen = imagen;
        this.descripcion = descripcion;
        imgOferta = AssetLoader.oferta;
        this.oferta = oferta;
        // The price button sits 45 units below the item's origin, 40 wide and 10 tall; setXY keeps
        // the same offset.
        buttonBuy = new SimpleButton(x, y + 45, ANCHOBUTTON, 10, 1, precio);
    }

    public void draw(SpriteBatch batcher) {
        AssetLoader.fontText.getData().setScale(.15f, -.15f);
        glyphLayout.setText(AssetLoader.fontText, descripcion);
        AssetLoader.fontText.draw(batcher, glyphLayout, x + 20 - glyphLayout.width / 2, y);
        AssetLoader.fontText.getData().setScale(.3f, -.3f);
        batcher.draw(imagen, x + 20 - width / 2, y + 25 - height / 2, width, height);

        // Dibujo el botón
        buttonBuy.draw(batcher);

        //Solo si hay oferta
        if (!oferta.equals("")) {
            // Reached only for a non-empty oferta, since a null one throws at the equals check;
            // the offer text is right-aligned to x + 42, over the 18-unit badge drawn from x + 27.
            batcher.draw(imgOferta, 27 + x, 7 + y, 18, 18);
            AssetLoader.fontText.getData().setScale(.16f, -.16f);
            glyphLayout.setText(AssetLoader.fontText, oferta);
            AssetLoader.fontText.draw(batcher, glyphLayout, x + 42 - glyphLayout.width, y + 14);
            AssetLoader.fontText.getData().setScale(.3f, -.3f);
        }
    }

    public void isTouchDragged(int screenX, int screenY) {
        buttonBuy.isTouchDragged(screenX, screenY);
    }

    public void isTouchDown(int screenX, int screenY) {
        buttonBuy.isTouchDown(screenX, screenY);
    }

    /**
     * True only when the inner button saw a press and then a release inside its bounds.
     */
    public boolean isTouchUp(int screenX, int screenY) {
        return buttonBuy.isTouchUp(screenX, screenY);
    }

    public void setXY(float x, float y) {
        this.x = x;
        this.y = y;
        buttonBuy.setXY(x, y + 45);
    }

    public void setText(String c) {
        descripcion = c;
    }
}
