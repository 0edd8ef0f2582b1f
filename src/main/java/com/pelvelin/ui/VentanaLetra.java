/*
 * Extends the small dialog with a wrapped help text and an accept button. Accepting reveals the
 * answer, takes 20 coins, saves the letter-guide flag, refreshes the coin display and closes the
 * window. The text is wrapped once in the constructor and again whenever setText reloads the
 * strings.
 */
package com.pelvelin.ui;

import com.pelvelin.GameWorld.GameWorld;
import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class VentanaLetra extends VentanaChica {

    String texto = AssetLoader.textKey.get("letra.texto");
    private SimpleButton buttonAceptar;

    public VentanaLetra(float x, float y, float width, float height) {
        super(x, y, width, height, AssetLoader.textKey.get("letra.titulo"));
        texto = cortarText(texto, 21);
        // The button is 50 wide, so x + width/2 - 25 centres it; its top sits 24 units above the
        // window's bottom edge.
        buttonAceptar = new SimpleButton(width / 2 + x - 25, y + height - 14 - 10, 50, 14, 1, AssetLoader.textKey.get("letra.ok"));
    }

    @Override
    public void draw(SpriteBatch batcher) {
        super.draw(batcher);

        AssetLoader.fontText.getData().setScale(0.18f, -0.18f);
        AssetLoader.fontText.setColor(0.19607843137254902f, 0.6274509803921569f, 0.5882352941176471f, 1);
        glyphLayout.setText(AssetLoader.fontText, texto);
        AssetLoader.fontText.draw(batcher, glyphLayout, x + 30, y + 45 + glyphLayout.height / 2);
        AssetLoader.fontText.getData().setScale(0.3f, -0.3f);
        AssetLoader.fontText.setColor(Color.WHITE);

        buttonAceptar.draw(batcher);
    }

    @Override
    public void isTouchDragged(int screenX, int screenY) {
        super.isTouchDragged(screenX, screenY);
        buttonAceptar.isTouchDragged(screenX, screenY);
    }

    @Override
    public void isTouchDown(int screenX, int screenY) {
        super.isTouchDown(screenX, screenY);
        buttonAceptar.isTouchDown(screenX, screenY);
    }

    @Override
    public boolean isTouchUp(GameWorld myWorld, int screenX, int screenY) {
        // The close button is checked first and wins; its empty branch still reaches return true,
        // because the touch was used.
        if (super.isTouchUp(myWorld, screenX, screenY)) {

        } else if (buttonAceptar.isTouchUp(screenX, screenY)) {
            myWorld.revelarRespuesta();
            AssetLoader.setCoins(AssetLoader.getCoins() - 20);
            AssetLoader.setGuiaLetra(true);
            myWorld.actulizarCoins();
            myWorld.cerrarVentana();
        } else {
            return false;
        }
        return true;
    }

    /**
     * Re-reads the title, text and button label from textKey and wraps the text again at 21
     * characters.
     */
    public void setText() {
        super.setText(AssetLoader.textKey.get("letra.titulo"));
        texto = AssetLoader.textKey.get("letra.texto");
        texto = cortarText(texto, 21);
        buttonAceptar.setText(AssetLoader.textKey.get("letra.ok"));
    }

    // Breaks the text into lines by turning the last space within every "corte" characters into a line break
    private String cortarText(String texto, int corte) {
        int CantidadLetrasFin = 0;
        // Example with corte 21 and a 30-character text with spaces at 10 and 25: the scan from 21
        // downward finds 10 and turns it into a newline, then 10 + 21 is not below 30, so the loop
        // ends. A later scan stops at CantidadLetrasFin, which then holds a newline rather than a
        // space, so a break is never reused.
        while (CantidadLetrasFin + corte < texto.length()) {
            boolean cortado = false;
            for (int i = CantidadLetrasFin + corte; i >= CantidadLetrasFin; i--) {
                if (texto.charAt(i) == ' ') {
                    char chars[] = texto.toCharArray();
                    chars[i] = '\n';
                    texto = String.valueOf(chars);
                    CantidadLetrasFin = i;
                    cortado = true;
                    break;
                }
            }
            // No space left to break the line at: the rest stays on one line
            if (!cortado) {
                break;
            }
        }
        return texto;
    }

}
