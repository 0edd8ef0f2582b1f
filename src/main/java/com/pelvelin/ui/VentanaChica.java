/*
 * Draws a small framed dialog from nine texture pieces, a centred title and a close button, and
 * passes touch events to that button. Subclasses call draw and the touch methods through super
 * first, then add their own content and buttons. AssetLoader.fontText is shared, so draw sets its
 * scale and colour for the title and then puts them back to 0.3 and white.
 */
package com.pelvelin.ui;

import com.pelvelin.GameWorld.GameWorld;
import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class VentanaChica {

    /**
     * Side length of each corner piece; the edges and centre stretch to fill the width and height
     * left after two corners.
     */
    protected final static int PUNTA = 5;
    /**
     * A single layout is shared by every window and subclass, so each use sets its text right
     * before reading its width or height.
     */
    protected static GlyphLayout glyphLayout = new GlyphLayout();
    protected float x, y, width, height;
    protected String titulo;
    private TextureRegion ventanaP1, ventanaP3, ventanaP4, ventanaP5, ventanaP6, ventanaP7, ventanaP8, ventanaP9;
    protected TextureRegion ventanaP2;
    protected BasicButton ventanaButtonSalir;

    public VentanaChica(float x, float y, float width, float height, String titulo) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.titulo = titulo;

        ventanaP1 = AssetLoader.ventanaP1;
        ventanaP2 = AssetLoader.ventanaP2;
        ventanaP3 = AssetLoader.ventanaP3;
        ventanaP4 = AssetLoader.ventanaP4;
        ventanaP5 = AssetLoader.ventanaP5;
        ventanaP6 = AssetLoader.ventanaP6;
        ventanaP7 = AssetLoader.ventanaP7;
        ventanaP8 = AssetLoader.ventanaP8;
        ventanaP9 = AssetLoader.ventanaP9;

        // The close button sits 13 units in from the right edge and 3 below the top, inside the
        // title bar.
        ventanaButtonSalir = new BasicButton(x + width - 13, y + 3, 6, 10.5f, AssetLoader.xSalir, 2);
    }

    public void draw(SpriteBatch batcher) {
        batcher.setColor(Color.WHITE);

        // Corners stay 5x5 while edges and centre stretch: a 120x80 window gets a 110x70 centre at
        // (x+5, y+5).
        batcher.draw(ventanaP1, x, y, PUNTA, PUNTA);
        batcher.draw(ventanaP2, x, y + PUNTA, PUNTA, height - PUNTA * 2);
        batcher.draw(ventanaP3, x, y + height - PUNTA, PUNTA, PUNTA);
        //carga el centro
        batcher.draw(ventanaP4, x + PUNTA, y + PUNTA, width - PUNTA * 2, height - PUNTA * 2);
        batcher.draw(ventanaP5, x + width - PUNTA, y, PUNTA, PUNTA);
        batcher.draw(ventanaP6, x + width - PUNTA, y + PUNTA, PUNTA, height - PUNTA * 2);
        batcher.draw(ventanaP7, x + width - PUNTA, y + height - PUNTA, PUNTA, PUNTA);
        batcher.draw(ventanaP8, x + PUNTA, y, width - PUNTA * 2, PUNTA);
        batcher.draw(ventanaP9, x + PUNTA, y + height - PUNTA, width - PUNTA * 2, PUNTA);
        // Draws the top edge piece again 15 units down, as the line under the title bar.
        batcher.draw(ventanaP8, x + PUNTA, y + 15, width - PUNTA * 2, PUNTA);

        batcher.setColor(Color.WHITE);
        // The negative y scale flips the glyphs to match the y-down layout, where y is the top
        // edge and the title is centred 8 units below it.
        AssetLoader.fontText.getData().setScale(0.2f, -0.2f);
        AssetLoader.fontText.setColor(0.8627451f, 0.39215686274509803f, 0.39215686274509803f, 1);
        glyphLayout.setText(AssetLoader.fontText, titulo);
        AssetLoader.fontText.draw(batcher, glyphLayout, x + width / 2 - glyphLayout.width / 2, y + 8 + glyphLayout.height / 2);
        AssetLoader.fontText.getData().setScale(0.3f, -0.3f);
        AssetLoader.fontText.setColor(Color.WHITE);

        ventanaButtonSalir.draw(batcher);
    }

    public void isTouchDragged(int screenX, int screenY) {
        ventanaButtonSalir.isTouchDragged(screenX, screenY);
    }

    public void isTouchDown(int screenX, int screenY) {
        ventanaButtonSalir.isTouchDown(screenX, screenY);
    }

    public boolean isTouchUp(GameWorld myWorld, int screenX, int screenY) {
        // True means the close button took the touch and the window was closed, so the caller can
        // stop handling that touch.
        if (ventanaButtonSalir.isTouchUp(screenX, screenY)) {
            myWorld.cerrarVentana();
            return true;
        }
        return false;
    }

    public void setText(String titulo) {
        this.titulo = titulo;
    }

}
