/*
 * A single lettered cell that keeps the letter currently shown, the correct letter, and the
 * indices and answer strings of its horizontal and vertical entries. Drawing picks a tint from two
 * flags, solved and part of the selected word, then prints the letter centred with the shared
 * fontLetras, restoring that font to 0.18 scale and white afterwards. Once marked correct, the
 * shown letter is replaced by the correct one, and setRespuestaCorrecta also records the cell's
 * matrix position in AssetLoader's saved progress.
 */
package com.pelvelin.ui;

import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class RespuestaButton {

    //Requisitos para dibujar sobre la pantalla, filtra fuentes
    private static GlyphLayout glyphLayout = new GlyphLayout();

    //Variables auxiliares
    private char letra = ' ';
    private char letraCorrecta = ' ';
    private Color color = new Color(.076f, .098f, .156f, 1);   //Color que tendrá la letra de las opciones seleccionables
    /**
     * Once true it is never set back to false by this class.
     */
    private boolean respuestaCorrecta = false;

    //Variables globales
    private float x, y, width, height;      //Será el vértice superior izquierdo

    private TextureRegion rectRespuesta;
    private TextureRegion rectWhite;

    private int posicionMatriz;         //Posición que se guarda en AssetLoader al acertar

    //Índices del json
    private int index_h = -1, index_v = -1;
    /**
     * Empty until setDatosJsonH or setDatosJsonV fills it; the matching index stays -1 if its
     * setter is never called.
     */
    private String LRespuesta_h = "";
    private String LRespuesta_v = "";

    private Rectangle bounds;   //Definirá donde está el botón
    private boolean palabraSeleccionada = false;

    /**
     * Half the height, used as the horizontal centre of the letter, so the text is centred only
     * when the cell is square.
     */
    private float midX;

    public RespuestaButton(float x, float y, float width, float height, int posicionMatriz) {
        // Inicializo variables.
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        rectRespuesta = AssetLoader.rectRespuesta;
        rectWhite = AssetLoader.rectWhite;
        this.posicionMatriz = posicionMatriz;
        midX = height / 2;
        bounds = new Rectangle(x, y, width, height);
    }

    public void setLetra(char c) {
        letra = c;
    }

    public void setColor(Color _c) {
        color = _c;
    }

    public char getLetra() {
        return letra;
    }

    public char getLetraCorrecta() {
        return letraCorrecta;
    }

    public void clearLetra() {
        letra = ' ';
    }

    /**
     * Unsolved cells get a grey-blue tint, or amber when in the selected word; solved cells draw
     * untinted, or yellow when selected. Drawing a solved cell also resets color to the dark
     * letter colour, so a value passed to setColor stops applying once the cell is solved.
     */
    public void draw(SpriteBatch batcher) {
        if (!respuestaCorrecta) {
            if (!palabraSeleccionada) {
                batcher.setColor(.3529412f, .39215687f, .50980395f, 1);
            } else {
                batcher.setColor(.8627451f, .627451f, .15686275f, 1);
            }
            batcher.draw(rectRespuesta, x, y, width, height);
        } else {
            if (!palabraSeleccionada) {
                batcher.setColor(Color.WHITE);
            } else {
                batcher.setColor(1, .9607843f, .27450982f, 1);
            }
            batcher.draw(rectRespuesta, x, y, width, height);
            color = new Color(0.078431375f, 0.09803922f, 0.15686275f, 1);
        }
        batcher.setColor(Color.WHITE);
        AssetLoader.fontLetras.getData().setScale(.12f, -.12f);
        AssetLoader.fontLetras.setColor(color);
        glyphLayout.setText(AssetLoader.fontLetras, letra + "");
        AssetLoader.fontLetras.draw(batcher, glyphLayout, x + midX - glyphLayout.width / 2, y + 2);
        AssetLoader.fontLetras.getData().setScale(.18f, -.18f);
        AssetLoader.fontLetras.setColor(Color.WHITE);
    }

    /**
     * Same colouring as draw, placed at an offset of (x, y) from the cell's own position and drawn
     * as a square of width - 1.2 per side with a smaller 0.1 font scale.
     */
    public void drawShare(SpriteBatch batcher, float x, float y) {

        float anchoSombra = width - 1.2f;
        float altoSombra = width - 1.2f;

        x = x + this.x;
        y = y + this.y;

        if (!respuestaCorrecta) {
            if (!palabraSeleccionada) {
                batcher.setColor(.3529412f, .39215687f, .50980395f, 1);
            } else {
                batcher.setColor(.8627451f, .627451f, .15686275f, 1);
            }
            batcher.draw(rectRespuesta, x, y, anchoSombra, altoSombra);
        } else {
            if (!palabraSeleccionada) {
                batcher.setColor(Color.WHITE);
            } else {
                batcher.setColor(1, .9607843f, .27450982f, 1);
            }
            batcher.draw(rectRespuesta, x, y, anchoSombra, altoSombra);
            color = new Color(0.078431375f, 0.09803922f, 0.15686275f, 1);
        }
        batcher.setColor(Color.WHITE);
        AssetLoader.fontLetras.getData().setScale(.1f, -.1f);
        AssetLoader.fontLetras.setColor(color);
        glyphLayout.setText(AssetLoader.fontLetras, letra + "");
        AssetLoader.fontLetras.draw(batcher, glyphLayout, x - 0.5f + midX - glyphLayout.width / 2, y + 1.75f);
        AssetLoader.fontLetras.getData().setScale(.18f, -.18f);
        AssetLoader.fontLetras.setColor(Color.WHITE);
    }

    public int getPosicionMatriz() {
        return posicionMatriz;
    }

    /**
     * Zoom state for drawYZoom: it rises by one per call up to 5, then falls back to 0 and stays
     * there because crecer is never reset, so each instance pulses only once.
     */
    private int tamañoZoom = 0;
    private boolean crecer = true;

    /**
     * Draws at the given y instead of the stored one and sets no batch tint, advancing the zoom by
     * one step per call.
     */
    public void drawYZoom(SpriteBatch batcher, float _y) {
        if (crecer) {
            tamañoZoom++;
            if (tamañoZoom == 5)
                crecer = false;
        } else {
            if (tamañoZoom > 0)
                tamañoZoom--;
        }

        // Integer division halves the growth for centring: at size 5 the rect starts 2 units left
        // and above and is 5 units larger, so a 10-unit cell is drawn 15 wide; the font scale
        // grows by size / 100, reaching 0.17 at the peak.
        batcher.draw(rectRespuesta, x - tamañoZoom / 2, _y - tamañoZoom / 2, width + tamañoZoom, height + tamañoZoom);
        AssetLoader.fontLetras.getData().setScale(.12f + tamañoZoom / 100f, -.12f - tamañoZoom / 100f);
        AssetLoader.fontLetras.setColor(color);
        glyphLayout.setText(AssetLoader.fontLetras, letra + "");
        AssetLoader.fontLetras.draw(batcher, glyphLayout, x + midX - glyphLayout.width / 2, _y + 2);
        AssetLoader.fontLetras.getData().setScale(.18f, -.18f);
        AssetLoader.fontLetras.setColor(Color.WHITE);
    }

    /**
     * A hit is decided by position alone; no press state is tracked, so any release inside the
     * bounds counts.
     */
    public boolean isTouchUp(int screenX, int screenY) {
        // Se ha soltado el botón dentro de mis límites
        if (bounds.contains(screenX, screenY)) {
            return true;
        }
        return false;
    }

    public void setRespuestaCorrecta() {
        // The stored count is incremented and the new count is the slot under which this cell's
        // matrix position is saved, e.g. with 3 saved answers this cell is stored as answer 4.
        // Each call adds one more entry.
        int nRespuesta = AssetLoader.getCantidadRespuestas();
        nRespuesta++;
        AssetLoader.setCantidadRespuestas(nRespuesta);
        AssetLoader.setRespuestaCorrecta(nRespuesta, posicionMatriz);
        respuestaCorrecta = true;
        letra = letraCorrecta;
    }

    /**
     * Same visual result as setRespuestaCorrecta, but AssetLoader's counts and saved positions are
     * left unchanged.
     */
    public void setRespuestaCorrectaSinGuardar() {
        respuestaCorrecta = true;
        letra = letraCorrecta;
    }

    public void setPalabraSeleccionada(boolean _b) {
        palabraSeleccionada = _b;
    }

    public boolean getRespuestaCorrecta() {
        return respuestaCorrecta;
    }

    /**
     * Both this and setDatosJsonV set letraCorrecta, so for a cell given both, the later call
     * decides it.
     */
    public void setDatosJsonH(int _index_h, char _letraCorrecta, String resp) {
        index_h = _index_h;
        letraCorrecta = _letraCorrecta;
        LRespuesta_h = resp;
    }

    public void setDatosJsonV(int _index_v, char _letraCorrecta, String resp) {
        index_v = _index_v;
        letraCorrecta = _letraCorrecta;
        LRespuesta_v = resp;
    }

    public String getLRespuestaH() {
        return LRespuesta_h;
    }

    public String getLRespuestaV() {
        return LRespuesta_v;
    }

    public int getIndexH() {
        return index_h;
    }

    public int getIndexV() {
        return index_v;
    }
}
