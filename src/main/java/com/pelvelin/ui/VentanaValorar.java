/*
 * Asks the player to rate the game with five stars and pays a one-time reward of 100 coins for any
 * rating. Pressing a star lights it and every star before it. Releasing star 1 or 2 closes the
 * window at once, while star 3, 4 or 5 opens the market URI through Gdx.net after 0.2 seconds and
 * only then closes it. The valorar flag mirrors the value saved through AssetLoader, so the reward
 * is paid once across runs. The body text is wrapped at 25 characters and then padded line by line
 * so it appears centred.
 */
package com.pelvelin.ui;

import com.pelvelin.GameWorld.GameWorld;
import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Timer;

public class VentanaValorar extends VentanaChica {

    private TextureRegion imagen, oferta;
    private String texto = AssetLoader.textKey.get("valorar.text");
    private String gracias, recompensa;
    private TextureRegion rectAyuda, monedas;
    /**
     * Whether the rating reward was already paid, loaded from AssetLoader in the constructor.
     */
    private boolean valorar;
    private TextureRegion imgEstrella1, imgEstrella2;
    private ImagenTwoButton estrella1, estrella2, estrella3, estrella4, estrella5;

    private int bajar;

    public VentanaValorar(float x, float y, float width, float height) {
        super(x, y, width, height, AssetLoader.textKey.get("valorar.titulo"));


        texto = cortarText(texto, 25);
        texto = centrarText(texto);
        gracias = AssetLoader.textKey.get("valorar.gracias");
        recompensa = AssetLoader.textKey.get("valorar.recompensa");

        rectAyuda = AssetLoader.rectAyuda;
        monedas = AssetLoader.imgMonedas;

        valorar = AssetLoader.getValorar();

        imgEstrella1 = AssetLoader.imagEstrella1;
        imgEstrella2 = AssetLoader.imagEstrella2;

        // Five 18-unit stars, 20 units apart starting at x + 9, in one row 95 units below the top.
        estrella1 = new ImagenTwoButton(9 + x, y + 95, 18, 18, imgEstrella1, imgEstrella2);
        estrella2 = new ImagenTwoButton(29 + x, y + 95, 18, 18, imgEstrella1, imgEstrella2);
        estrella3 = new ImagenTwoButton(49 + x, y + 95, 18, 18, imgEstrella1, imgEstrella2);
        estrella4 = new ImagenTwoButton(69 + x, y + 95, 18, 18, imgEstrella1, imgEstrella2);
        estrella5 = new ImagenTwoButton(89 + x, y + 95, 18, 18, imgEstrella1, imgEstrella2);
    }

    /**
     * Pays 100 coins only while the flag is false, and the flag is saved before returning, so
     * later calls just save true again.
     */
    public void actualizarValorar(GameWorld myWorld) {
        if (!valorar) {
            myWorld.sumarMonedas(100);
        }
        AssetLoader.setValorar(true);
        valorar = true;
    }

    @Override
    public void draw(SpriteBatch batcher) {
        super.draw(batcher);

        AssetLoader.fontText.getData().setScale(0.18f, -0.18f);
        AssetLoader.fontText.setColor(0.19607843137254902f, 0.6274509803921569f, 0.5882352941176471f, 1);

        // Both branches give the same 7-unit downward shift for the text.
        if (!valorar)
            bajar = 7;
        else
            bajar = 7;

        glyphLayout.setText(AssetLoader.fontText, texto);
        // Draws the raw string rather than the layout, so the centring comes from the spaces added
        // by centrarText; the layout is used only for its height.
        AssetLoader.fontText.draw(batcher, texto, x + 24, y + 40 + bajar + glyphLayout.height / 2);
        glyphLayout.setText(AssetLoader.fontText, gracias);
        // Centres the thanks line on x + 59, near the middle of the star row, which runs from x +
        // 9 to x + 107.
        AssetLoader.fontText.draw(batcher, gracias, x + 59 - glyphLayout.width / 2, y + 65 + bajar);
        AssetLoader.fontText.getData().setScale(0.3f, -0.3f);
        AssetLoader.fontText.setColor(Color.WHITE);

        estrella1.draw(batcher);
        estrella2.draw(batcher);
        estrella3.draw(batcher);
        estrella4.draw(batcher);
        estrella5.draw(batcher);
    }

    @Override
    public void isTouchDown(int screenX, int screenY) {
        super.isTouchDown(screenX, screenY);
        // Pressing a star also lights up all the stars before it
        if (estrella1.isTouchDown(screenX, screenY)) {

        } else if (estrella2.isTouchDown(screenX, screenY)) {
            estrella1.setPressed(true);

        } else if (estrella3.isTouchDown(screenX, screenY)) {
            estrella1.setPressed(true);
            estrella2.setPressed(true);

        } else if (estrella4.isTouchDown(screenX, screenY)) {
            estrella1.setPressed(true);
            estrella2.setPressed(true);
            estrella3.setPressed(true);

        } else if (estrella5.isTouchDown(screenX, screenY)) {
            estrella1.setPressed(true);
            estrella2.setPressed(true);
            estrella3.setPressed(true);
            estrella4.setPressed(true);
        }
    }

    @Override
    public boolean isTouchUp(GameWorld myWorld, int screenX, int screenY) {
        // The close button is checked first. Star 1 or 2 closes the window and then pays, while
        // stars 3 to 5 pay and leave the closing to the delayed task in valorar.
        if (super.isTouchUp(myWorld, screenX, screenY)) {

        } else if (estrella1.isTouchUp(screenX, screenY)) {
            myWorld.cerrarVentana();
            actualizarValorar(myWorld);
        } else if (estrella2.isTouchUp(screenX, screenY)) {
            myWorld.cerrarVentana();
            actualizarValorar(myWorld);
        } else if (estrella3.isTouchUp(screenX, screenY)) {
            actualizarValorar(myWorld);
            valorar(myWorld);
        } else if (estrella4.isTouchUp(screenX, screenY)) {
            actualizarValorar(myWorld);
            valorar(myWorld);
        } else if (estrella5.isTouchUp(screenX, screenY)) {
            actualizarValorar(myWorld);
            valorar(myWorld);
        } else {
            return false;
        }
        return true;
    }

    private void valorar(final GameWorld myWorld) {


        // For 0.2 seconds the window stays up; then the task opens the URI and closes the window.
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                Gdx.net.openURI("market://details?id=com.example.game");
                myWorld.cerrarVentana();
            }
        }, 0.2f);
    }

    /**
     * Reloads the title, thanks and reward strings and redoes both wrapping and centring on the
     * new text.
     */
    public void setText() {
        super.setText(AssetLoader.textKey.get("valorar.titulo"));
        texto = AssetLoader.textKey.get("valorar.text");
        texto = cortarText(texto, 25);
        texto = centrarText(texto);
        gracias = AssetLoader.textKey.get("valorar.gracias");
        recompensa = AssetLoader.textKey.get("valorar.recompensa");
    }

    // Pads each line with leading spaces so it is centered against the longest line
    private String centrarText(String texto) {
        // Measures at scale 0.18, the scale draw uses for this text, and restores 0.3 before
        // returning.
        AssetLoader.fontText.getData().setScale(0.18f, -0.18f);
        int i = 0;
        int cantidadSaltos = 0;
        int textLargo = 0;
        int posLargo = 0;
        String strLargo = "";
        // First pass: each line runs from posLargo to a newline or to the last character, and the
        // one with the most characters is kept in strLargo, newline included. An empty text skips
        // both passes and returns an empty string.
        for (; i < texto.length(); i++) {
            if (texto.charAt(i) == '\n' || i == texto.length() - 1) {
                if (i - posLargo > textLargo) {
                    textLargo = i - posLargo;
                    strLargo = "";
                    char chars[] = texto.toCharArray();
                    for (int j = posLargo; j <= i; j++) {
                        strLargo += chars[j];
                    }
                }
                posLargo = i + 1;
                cantidadSaltos++;
            }
        }
        glyphLayout.setText(AssetLoader.fontText, strLargo);
        float sizeLargo = glyphLayout.width;
        glyphLayout.setText(AssetLoader.fontText, " ");
        float sizeEspacio = glyphLayout.width;

        i = 0;
        String textoCentrado = "";
        posLargo = 0;
        for (; i < texto.length(); i++) {
            if (texto.charAt(i) == '\n' || i == texto.length() - 1) {
                String renglon = "";
                char chars[] = texto.toCharArray();
                for (int j = posLargo; j <= i; j++) {
                    renglon += chars[j];
                }

                glyphLayout.setText(AssetLoader.fontText, renglon);
                int espacios = (int) ((sizeLargo - glyphLayout.width) / sizeEspacio) / 2;
                for (int j = 0; j < espacios; j++) {
                    textoCentrado += " ";
                }
                textoCentrado += renglon;
                posLargo = i + 1;
            }
        }
        AssetLoader.fontText.getData().setScale(0.3f, -0.3f);
        return textoCentrado;

    }

    // Breaks the text into lines by turning the last space within every "corte" characters into a line break
    private String cortarText(String texto, int corte) {
        int CantidadLetrasFin = 0;
        // Each break goes at the last space at most 25 characters past the previous break, so
        // every line stays at 25 characters or fewer unless a stretch holds no space.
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
