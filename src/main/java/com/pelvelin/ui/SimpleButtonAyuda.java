/*
 * Draws a two-layer push button from seven texture pieces and reports taps on it. The touch
 * methods only flip isPressed, and draw reads that flag to pick the face colour and the presion
 * offset. So a press shows on the next draw, and getPresion returns the value from the last draw.
 * A tap counts only when touch-down and touch-up both land inside bounds with no drag out in
 * between.
 */
package com.pelvelin.ui;

import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class SimpleButtonAyuda {
    /**
     * PUNTA is the side of each square corner piece. SOMBRA is how far the back layer is offset in
     * y from the face, and also how far the face moves when pressed.
     */
    private static final int PUNTA = 5, SOMBRA = 2;

    /**
     * Shared by every instance; draw sets its text right before using it, so draws of different
     * buttons must not interleave.
     */
    private static GlyphLayout glyphLayout = new GlyphLayout();

    private float x, y, width, height;
    private boolean isPressed = false;
    private String texto;
    private TextureRegion buttonP1, buttonP2, buttonP3, buttonP4, buttonP5, buttonP6, buttonP7;
    private Rectangle bounds;
    private Color color, color2, colorArriba;
    private int presion = 0;

    public SimpleButtonAyuda(float x, float y, float width, float height, int nColor, String texto) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.texto = texto;

        // The texture regions are read from AssetLoader once here, so the assets must be loaded
        // before any button is built.
        this.buttonP1 = AssetLoader.buttonP1;
        this.buttonP2 = AssetLoader.buttonP2;
        this.buttonP3 = AssetLoader.buttonP3;
        this.buttonP4 = AssetLoader.buttonP4;
        this.buttonP5 = AssetLoader.buttonP5;
        this.buttonP6 = AssetLoader.buttonP6;
        this.buttonP7 = AssetLoader.buttonP7;

        color2 = new Color(0, 0.45f, 0.35f, 1f);
        colorArriba = new Color(0, 0.65f, 0.55f, 1f);
        // Any nColor other than 2 keeps the teal pair set just above.
        if (nColor == 2){
            color2 = new Color(0.8f, 0.3f, 0f, 1f);
            colorArriba = new Color(1f, 0.4f, 0.1f, 1f);
        }

        bounds = new Rectangle(x, y, width, height);
    }

    /**
     * The back layer covers only the top band, offset by SOMBRA: side strips of height/4.5 next to
     * the upper corners, plus a 2*PUNTA band. For example, height 36 gives strips from y+25 to
     * y+33 and corners up to y+38. The face is then drawn over it, shifted by presion.
     */
    public void draw(SpriteBatch batcher) {
        // When pressed, the face moves SOMBRA onto the back layer and takes the back colour, so
        // the button looks pushed in.
        if (isPressed) {
            presion = SOMBRA;
            color = color2;
        }
        else {
            presion = 0;
            color = colorArriba;
        }

        // PARTE DE ATRAS
        batcher.setColor(color2);
        // PARTE 2
        batcher.draw(buttonP2, x, y + SOMBRA + height - PUNTA - (height / 4.5f), PUNTA, height / 4.5f);
        // PARTE 3
        batcher.draw(buttonP3, x, y + SOMBRA + height - PUNTA, PUNTA, PUNTA);
        // PARTE 4
        batcher.draw(buttonP4, x + PUNTA, y + SOMBRA + height - (PUNTA * 2), width - (PUNTA * 2), (PUNTA * 2));
        // PARTE 6
        batcher.draw(buttonP6, x + width - PUNTA, y + SOMBRA + height - PUNTA - (height / 4.5f), PUNTA, height / 4.5f);
        // PARTE 7
        batcher.draw(buttonP7, x + width - PUNTA, y + SOMBRA + height - PUNTA, PUNTA, PUNTA);

        // PARTE DE DELANTE
        batcher.setColor(color);
        // PARTE 1
        batcher.draw(buttonP1, x, y + presion, PUNTA, PUNTA);
        // PARTE 2
        batcher.draw(buttonP2, x, y + presion + PUNTA, PUNTA, height - (PUNTA * 2));
        // PARTE 3
        batcher.draw(buttonP3, x, y + presion + height - PUNTA, PUNTA, PUNTA);
        // PARTE 4
        batcher.draw(buttonP4, x + PUNTA, y + presion, width - (PUNTA * 2), height);
        // PARTE 5
        batcher.draw(buttonP5, x + width - PUNTA, y + presion, PUNTA, PUNTA);
        // PARTE 6
        batcher.draw(buttonP6, x + width - PUNTA, y + presion + PUNTA, PUNTA, height - (PUNTA * 2));
        // PARTE 7
        batcher.draw(buttonP7, x + width - PUNTA, y + presion + height - PUNTA, PUNTA, PUNTA);

        //TEXTO BOTON
        AssetLoader.fontText.getData().setScale(0.15f, -0.17f);
        // The font scale was just made smaller for the label; the layout is measured at that scale
        // so the centring below uses the real text size.
        glyphLayout.setText(AssetLoader.fontText, texto);
        // Centres the label on the face (width 70 and text width 20 put it at x+25) and adds
        // presion so it moves with the face.
        AssetLoader.fontText.draw(batcher, glyphLayout, x + (width / 2) - glyphLayout.width / 2, y + (height / 2) + glyphLayout.height / 2 + presion);
        // Puts the shared font back to the 0.3 scale that every draw in these classes restores.
        AssetLoader.fontText.getData().setScale(0.3f, -0.3f);

        // Resets the batch tint so later sprites are not coloured by the button.
        batcher.setColor(Color.WHITE);
    }

    public int getPresion() {
        return presion;
    }

    public boolean isTouchDragged(int screenX, int screenY) {
        // Dragging off the button cancels the press, so a later release inside won't count; always
        // returns false.
        if (!bounds.contains(screenX, screenY) && isPressed) {
            isPressed = false;
        }

        return false;
    }

    public boolean isTouchDown(int screenX, int screenY) {
        // Returns true only when the touch starts inside the button.
        boolean handled = true; // por si hay colision para NO cambiar de estado

        if (bounds.contains(screenX, screenY)) { // ~:~ Si se pulso el boton
            isPressed = true; // entonces el boton se esta pulsando
        } else {
            handled = false;
        }

        return handled;
    }

    public boolean isTouchUp(int screenX, int screenY) {
        boolean handled = false; // por si hay colision para cambiar de estado

        // A click needs the release inside bounds and a press that started on this button; the
        // click sound plays at AssetLoader.volumen.
        if (bounds.contains(screenX, screenY) && isPressed) { // ~:~ Si se pulso el boton Y se estaba pulsando
            isPressed = false;
            AssetLoader.button.play(AssetLoader.volumen);
            handled = true; // se confirma que se cierre
        } else { // ~:~ Si se pulso pero NO se estaba pulsando
            // Any other release still clears the press.
            isPressed = false;
        }

        return handled;
    }

    /**
     * Moves the hit rectangle along with the drawing; its size stays as built.
     */
    public void setXY(float x, float y) {
        this.x = x;
        this.y = y;

        bounds.x = x;
        bounds.y = y;
    }

    /**
     * The label is measured on each draw, so the new text shows on the next frame.
     */
    public void setText(String texto) {
        this.texto = texto;
    }
}
