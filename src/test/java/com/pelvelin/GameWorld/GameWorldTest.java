/*
 * Drives the game the way a player would, through touches, the back key and drawn frames, then
 * checks GameWorld's state, fields of the renderer and input, the saved preferences and the calls
 * made on the ads controller. Each test starts a game in a language through arrancar, and most
 * open the saved level with jugar. The helpers tap fixed points of the menu and hint buttons, read
 * the answer tiles as one string and read the file behind a renderer picture. Reloading
 * AssetLoader and building a new screen checks what progress survives a restart.
 */
package com.pelvelin.GameWorld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.startsWith;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.timeout;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.pelvelin.GameObjects.AnimationDelta;
import com.pelvelin.Helpers.AssetLoader;
import com.pelvelin.Prueba;
import com.pelvelin.ui.LetrasButton;
import com.pelvelin.ui.RespuestaButton;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.utils.I18NBundle;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The jobs of the game, played through GameScreen, InputHandler and GameRenderer. English levels:
 * 1 is CAT (cells 25-27) and MAP (15, 26, 37); 2 is BEACH (35-39), SEA (15, 26, 37) and SHELL
 * (28, 39, 50, 61, 72); 3 is FOREST (13-18), TREE (18, 29, 40, 51) and LEAF (39-42).
 */
public class GameWorldTest extends Prueba {

    private void jugar() {
        tocar(68, 104);
    }

    private void pista() {
        tocar(100, 174);
    }

    private void atras() {
        input.keyDown(Input.Keys.BACK);
    }

    /**
     * Joins the tile letters in list order, so an index into this string is the index that
     * fichaOculta takes.
     */
    private String fichas() {
        String letras = "";
        for (LetrasButton letrasButton : input.getGameLetrasButtons()) {
            letras += letrasButton.getLetra();
        }
        return letras;
    }

    private boolean fichaOculta(int i) {
        return input.getGameLetrasButtons().get(i).getHide();
    }

    /**
     * Follows a renderer picture back to the file its texture came from, so a test can tell level
     * pictures from the logo by path.
     */
    private String imagen(String nombre) {
        TextureRegion region = campo(renderer, nombre);
        return ((FileTextureData) region.getTexture().getTextureData()).getFileHandle().path();
    }

    /**
     * CAT fills cells 25-27. In MAP only 15 and 37 are then empty, because its A at 26 is already
     * correct, so MP completes the last word and wins.
     */
    private void ganarNivel1() {
        tocarCelda(25);
        escribir("CAT");
        tocarCelda(15);
        escribir("MP");
    }

    @Test
    public void jugarMuestraElCrucigramaDelPrimerNivel() {
        arrancar("en");
        jugar();
        assertTrue(world.isRunning());
        List<RespuestaButton> celdas = campo(renderer, "gameRespuestasButtons");
        int[] posiciones = new int[celdas.size()];
        for (int i = 0; i < posiciones.length; i++) {
            posiciones[i] = celdas.get(i).getPosicionMatriz();
        }
        // The TreeMap in cargarCrucigrama lists cells by position and keeps cell 26, shared by CAT
        // and MAP, only once: five cells, not six.
        assertTrue(Arrays.equals(new int[]{15, 25, 26, 27, 37}, posiciones));
        assertEquals("1", campo(renderer, "jsonNivel"));
        assertEquals("50", campo(renderer, "coinsAyuda"));
        assertEquals("data/niveles/1.png", imagen("imgPuzzle"));
        frames(1, 0.016f);
    }

    @Test
    public void tocarUnaCeldaSeleccionaSuPalabraYUnCruceCambiaDePalabra() {
        arrancar("en");
        jugar();
        tocarCelda(25);
        assertEquals(0, world.getPalabra());
        assertTrue(world.isPalabraSeleccionada());
        assertEquals("BTMSELBDRUACKC", fichas());
        // Tapping another cell of the selected word deselects it.
        tocarCelda(27);
        assertEquals(-1, world.getPalabra());
        assertFalse(world.isPalabraSeleccionada());
        tocarCelda(26);
        assertEquals(0, world.getPalabra());
        // A second tap on the crossing cell switches to MAP, word 1, and shows its letters on the
        // tiles; a third tap goes back to CAT.
        tocarCelda(26);
        assertEquals(1, world.getPalabra());
        assertEquals("HUMBMSBABHSUPS", fichas());
        tocarCelda(26);
        assertEquals(0, world.getPalabra());
    }

    @Test
    public void lasFichasLlenanLaPalabraYUnaLetraPuestaVuelveASuFicha() {
        arrancar("en");
        jugar();
        tocarCelda(25);
        escribir("CA");
        assertEquals('C', celda(25).getLetra());
        assertEquals('A', celda(26).getLetra());
        // Cell 25's C hides tile 11, the first C in BTMSELBDRUACKC.
        assertTrue(fichaOculta(11));
        // Tapping a filled cell clears it and shows its tile again while the word stays selected,
        // so the next letter lands in that first empty cell.
        tocarCelda(25);
        assertEquals(' ', celda(25).getLetra());
        assertFalse(fichaOculta(11));
        assertTrue(world.isPalabraSeleccionada());
        escribir("K");
        assertEquals('K', celda(25).getLetra());
    }

    @Test
    public void unaPalabraCorrectaSeGuardaYUnaErroneaParpadeaYConservaSusLetras() {
        arrancar("en");
        jugar();
        tocarCelda(25);
        escribir("CAT");
        for (int posicion = 25; posicion <= 27; posicion++) {
            assertTrue(celda(posicion).getRespuestaCorrecta());
        }
        assertEquals(Arrays.asList(0), world.getRespuestasCorrectas());
        assertFalse(world.isPalabraSeleccionada());
        assertEquals(3, AssetLoader.getCantidadRespuestas());
        assertEquals(1, AssetLoader.getCantidadPalabrasCorrecta());
        assertEquals(0, AssetLoader.getPalabraCorrecta(1));

        // A mocked sound lets the wrong-word sound be verified.
        AssetLoader.incorrecto = mock(Sound.class);
        tocarCelda(15);
        // MAP's A is already correct, so its tile is hidden
        assertTrue(fichaOculta(7));
        // HP fills MAP's two empty cells, which makes the word complete but wrong, since H is not
        // M. B then finds no empty cell, so its tile 3 stays shown.
        escribir("HP");
        escribir("B");
        assertEquals('H', celda(15).getLetra());
        assertFalse(celda(15).getRespuestaCorrecta());
        assertFalse(fichaOculta(3));
        verify(AssetLoader.incorrecto).play(anyFloat());
        AnimationDelta error = world.getErrorRespuesta();
        // The blink advances by 8 * delta per frame. Two frames of 0.1 give 1.6, and 1.6 % 2 > 1
        // draws red. After seven frames the time is 5.6, under the length 6, and the eighth frame
        // caps it at 6 and ends the animation.
        frames(2, 0.1f);
        assertEquals(Color.RED, campo(celda(15), "color"));
        frames(5, 0.1f);
        assertTrue(error.isAnimationOn());
        frames(1, 0.1f);
        assertFalse(error.isAnimationOn());
        assertEquals('H', celda(15).getLetra());
    }

    @Test
    public void laUltimaPalabraGanaYContinuarJuegaElSiguienteNivelTrasReiniciar() {
        int[] texturas = {0};
        // Gdx.gl is a mock. Counting up gives each texture a nonzero handle, so a released texture
        // shows up as handle 0.
        when(Gdx.gl.glGenTexture()).thenAnswer(inv -> ++texturas[0]);
        arrancar("en");
        Texture logo = this.<TextureRegion>campo(renderer, "imgPuzzle").getTexture();
        jugar();
        Texture nivel1 = this.<TextureRegion>campo(renderer, "imgPuzzle").getTexture();
        ganarNivel1();
        // The slide still draws level 1's picture; the logo's is released
        assertEquals(0, logo.getTextureObjectHandle());
        assertTrue(nivel1.getTextureObjectHandle() != 0);
        assertTrue(world.isGameWin());
        verify(ads).submitScoreGPGS(1);
        // Winning saves level 2 and removes this level's saved cells and words, their keys
        // included.
        assertEquals(2, AssetLoader.getNivel());
        assertEquals(0, AssetLoader.getCantidadRespuestas());
        assertEquals(0, AssetLoader.getCantidadPalabrasCorrecta());
        assertFalse(Gdx.app.getPreferences("PictureCrossword_game_en").contains("LR1"));
        assertFalse(Gdx.app.getPreferences("PictureCrossword_game_en").contains("PC1"));
        assertEquals("data/niveles/2.png", imagen("imgPuzzleNext"));
        // The slide ends when the next picture reaches x = 0, at 136 + 30
        frames(6, 0.5f);
        assertTrue(world.getAnimationGameWin().isAnimationOn());
        frames(1, 0.5f);
        assertFalse(world.getAnimationGameWin().isAnimationOn());

        // Continue starts level 2, adds 5 coins (50 to 55) and releases level 1's picture.
        tocar(36, 202);
        assertTrue(world.isRunning());
        assertEquals(2, world.getNumeroNivel());
        assertEquals(55, AssetLoader.getCoins());
        assertEquals("55", campo(renderer, "coinsAyuda"));
        assertEquals(0, nivel1.getTextureObjectHandle());

        // After the restart, the saved level and coins are resumed.
        AssetLoader.load();
        nuevaPantalla();
        jugar();
        assertEquals(2, world.getNumeroNivel());
        assertEquals("55", campo(renderer, "coinsAyuda"));
    }

    @Test
    public void trasElUltimoNivelLaPantallaFinalVuelveAlMenuConElLogo() {
        arrancar("en");
        // Level 3 is the last of 3, so ganar loads the logo as the next picture, and start then
        // finds level 4 past the end.
        AssetLoader.setNivel(3);
        jugar();
        tocarCelda(13);
        escribir("FOREST");
        // TREE's T at 18 is already correct from FOREST, so REE fills 29, 40 and 51. LEAF's E at
        // 40 is correct from TREE, so LAF fills 39, 41 and 42.
        tocarCelda(29);
        escribir("REE");
        tocarCelda(39);
        escribir("LAF");
        assertTrue(world.isGameWin());
        assertEquals("data/logo.png", imagen("imgPuzzleNext"));
        tocar(36, 202);
        assertTrue(world.isTheEnd());
        frames(1, 0.016f);
        tocar(68, 200);
        assertTrue(world.isMenu());
        assertEquals("data/logo.png", imagen("imgPuzzle"));
    }

    @Test
    public void laPistaDeLetraPrimeroConLaGuiaLuegoPor25YSinMonedasElVideo() {
        arrancar("en");
        jugar();
        tocarCelda(25);
        // Without the setGuiaLetra(true) that other tests set, the first hint opens the letter
        // window. Its touch at 68,153 reveals C at cell 25, hides tile 11 and takes 50 coins down
        // to 30.
        pista();
        assertTrue(world.isVentanaLetra());
        tocar(68, 153);
        assertTrue(world.isNotVentana());
        assertTrue(celda(25).getRespuestaCorrecta());
        assertTrue(fichaOculta(11));
        assertEquals(30, AssetLoader.getCoins());
        assertEquals("30", campo(renderer, "coinsAyuda"));

        // Later hints skip the window. Exactly 25 coins still buy one, since getNoCoins asks for
        // fewer than 25, and this leaves 0.
        AssetLoader.setCoins(25);
        pista();
        assertTrue(celda(26).getRespuestaCorrecta());
        assertEquals(0, AssetLoader.getCoins());

        // At 0 coins the hint opens the video window and asks the ads controller for a video; the
        // touch at 95,153 there opens the shop.
        pista();
        assertTrue(world.isVentanaVideo());
        assertFalse(celda(27).getRespuestaCorrecta());
        verify(ads).cargarVideo(world, false);
        tocar(95, 153);
        assertTrue(world.isVentanaTienda());
    }

    @Test
    public void compartirGuardaLaCapturaYCierraLaAyuda() {
        arrancar("en");
        jugar();
        tocarCelda(25);
        // Deleting any earlier capture makes the exists check prove that this touch wrote it.
        Gdx.files.external("ShareImg.png").delete();
        tocar(35, 174);
        assertTrue(world.isVentanaAyuda());
        frames(1, 0.016f);
        tocar(68, 208);
        assertTrue(Gdx.files.external("ShareImg.png").exists());
        assertTrue(world.isNotVentana());
    }

    @Test
    public void tocarLaImagenLaAmpliaYCualquierToqueLaCierra() {
        arrancar("en");
        jugar();
        // Tapping the picture zooms it and hides the banner; a touch anywhere closes the zoom and
        // the level keeps running.
        tocar(68, 30);
        assertTrue(world.isVentanaZoomImg());
        verify(ads).hideBannerAd();
        tocar(20, 200);
        assertTrue(world.isNotVentana());
        assertTrue(world.isRunning());
    }

    @Test
    public void laTiendaEntraSeCompraDesdeEllaYSale() {
        arrancar("en");
        jugar();
        tocar(129, 71);
        assertTrue(world.isVentanaTienda());
        // While it slides in, no touch reaches it
        tocar(35, 75);
        verify(ads, never()).buyMonedas350(any());
        // Thirty-one frames of 0.016 let the shop finish sliding in. The buy call only reaches the
        // mocked controller, so the coins stay 50.
        frames(31, 0.016f);
        tocar(35, 75);
        verify(ads).buyMonedas350(world);
        assertEquals(50, AssetLoader.getCoins());
        // The close touch starts the slide out, and the window stays the shop until those frames
        // have passed.
        tocar(6, 7);
        assertTrue(world.isVentanaTienda());
        frames(31, 0.016f);
        assertTrue(world.isNotVentana());
    }

    @Test
    public void ajustesDeSonidoEIdiomaPersistenYCambianTextosNivelesYProgreso() {
        arrancar("en");
        AssetLoader.setNivel(2);
        tocar(68, 142);
        assertTrue(world.isVentanaAjustes());
        // The window takes the touches: Play beneath it does not start
        jugar();
        assertTrue(world.isMenu());
        // In the settings window, 93,110 turns the sound off and 108,140 switches to Spanish;
        // texts, levels and the saved level change with the language, and Spanish starts at 1.
        tocar(93, 110);
        assertEquals(0f, AssetLoader.volumen, 0);
        tocar(108, 140);
        assertEquals("es", AssetLoader.textKey.get("key.idioma"));
        assertEquals("GATO", AssetLoader.Niveles.get(0).palabras.get(0).respuesta);
        assertEquals(1, AssetLoader.getNivel());
        assertEquals("Jugar", campo(campo(input, "jugarButton"), "texto"));
        assertEquals("Elige una palabra", campo(renderer, "seleccionePalabra"));
        // The shop keeps the amounts that its prices fit
        assertEquals("250 monedas", campo(campo(campo(input, "ventanaTienda"), "monedas350"), "descripcion"));
        assertEquals("7000 monedas", campo(campo(campo(input, "ventanaTienda"), "monedas10000"), "descripcion"));
        tocar(116, 78);
        assertTrue(world.isNotVentana());

        // After a restart the sound and language settings persist. Switching back to English finds
        // its level 2 again, so progress is kept per language.
        AssetLoader.load();
        assertEquals(0f, AssetLoader.volumen, 0);
        assertEquals("es", AssetLoader.textKey.get("key.idioma"));
        nuevaPantalla();
        tocar(68, 142);
        tocar(108, 110);
        assertEquals(1f, AssetLoader.volumen, 0);
        assertTrue(Gdx.app.getPreferences("PictureCrossword").getBoolean("sonido"));
        tocar(93, 140);
        assertEquals("en", AssetLoader.textKey.get("key.idioma"));
        assertEquals(2, AssetLoader.getNivel());
    }

    @Test
    public void valorarDaCienMonedasUnaSolaVezYTresEstrellasAbrenLaTienda() {
        arrancar("en");
        tocar(68, 190);
        assertTrue(world.isVentanaValorar());
        // The first rating touch closes the window and gives 100 coins (50 to 150). The second
        // gives none but opens the market link, which is awaited for up to three seconds; exactly
        // one link is opened in all.
        tocar(28, 164);
        assertTrue(world.isNotVentana());
        assertEquals(150, AssetLoader.getCoins());
        tocar(68, 190);
        tocar(88, 164);
        assertEquals(150, AssetLoader.getCoins());
        verify(Gdx.net, timeout(3000)).openURI(startsWith("market://"));
        verify(Gdx.net).openURI(anyString());
    }

    /**
     * The timeout fails the test if wrapping an overlong word never ends.
     */
    @Test(timeout = 10000)
    public void unaPalabraMasLargaQueElRenglonNoCuelgaLosTextosDeLetraYValorar() {
        arrancar("en");
        String larga = "electroencefalografistas";
        // A copy of the English texts with two overlong lines is written in ISO-8859-1, the
        // encoding the bundle is then read with, and swapped in before the texts are rebuilt.
        Gdx.files.external("textos/locale.properties").writeString(
                Gdx.files.internal("text/locale.properties").readString("ISO-8859-1")
                        + "\nletra.texto=Una palabra " + larga + " dura\nvalorar.text=Una " + larga + larga + " dura\n",
                false, "ISO-8859-1");
        AssetLoader.textKey = I18NBundle.createBundle(Gdx.files.external("textos/locale"), new Locale(""), "ISO-8859-1");
        world.cambiarTextos();
        // A word longer than the line gets a line of its own, and the following text continues
        // after it.
        assertEquals("Una palabra\n" + larga + " dura", campo(campo(input, "ventanaLetra"), "texto"));
        assertEquals(larga + larga + " dura", this.<String>campo(campo(input, "ventanaValorar"), "texto").split("\n")[1]);
    }

    @Test
    public void laTeclaAtrasCierraVentanasSaleAlMenuYEnLaVictoriaJuegaElSiguiente() {
        arrancar("en");
        tocar(68, 142);
        // Back closes the settings window but stays in the menu. While playing it goes to the
        // menu. After a win it plays the next level without the 5 coins that the continue touch
        // gives, so the coins stay 50. In the shop it slides the window out.
        atras();
        assertTrue(world.isNotVentana());
        assertTrue(world.isMenu());
        jugar();
        atras();
        assertTrue(world.isMenu());
        jugar();
        ganarNivel1();
        atras();
        assertTrue(world.isRunning());
        assertEquals(2, world.getNumeroNivel());
        assertEquals(50, AssetLoader.getCoins());
        tocar(129, 71);
        frames(31, 0.016f);
        atras();
        frames(31, 0.016f);
        assertTrue(world.isNotVentana());
    }

    @Test
    public void unNivelAMediasVuelveAlJugarYSusPalabrasResueltasNoSeSeleccionan() {
        arrancar("en");
        jugar();
        tocarCelda(25);
        escribir("CAT");
        // CAT is solved and saved, and then the game restarts with the level half done.
        AssetLoader.load();
        nuevaPantalla();
        jugar();
        assertTrue(celda(25).getRespuestaCorrecta());
        assertTrue(celda(27).getRespuestaCorrecta());
        assertFalse(celda(15).getRespuestaCorrecta());
        assertEquals(Arrays.asList(0), world.getRespuestasCorrectas());
        // Cell 25 lies only in the solved CAT, so touching it selects nothing; the shared cell 26
        // goes to MAP, word 1.
        tocarCelda(25);
        assertFalse(world.isPalabraSeleccionada());
        tocarCelda(26);
        assertEquals(1, world.getPalabra());
    }

    @Test
    public void unaPalabraQueCompletanLasQueLaCruzanTambienSeResuelve() {
        arrancar("en");
        AssetLoader.setNivel(2);
        AssetLoader.setGuiaLetra(true);
        AssetLoader.setCoins(100);
        jugar();
        // Cell 15 selects SEA (15, 26, 37), and with the guide already seen, each hint reveals
        // straight away: S, then E.
        tocarCelda(15);
        pista();
        pista();
        assertTrue(celda(26).getRespuestaCorrecta());
        assertFalse(celda(37).getRespuestaCorrecta());
        // BEACH's A at 37 is SEA's last cell, so solving BEACH completes SEA as well.
        // comprobarPalabras saves word 0 and then word 1, the second under index 2.
        tocarCelda(35);
        escribir("BEACH");
        assertEquals(Arrays.asList(0, 1), world.getRespuestasCorrectas());
        assertEquals(2, AssetLoader.getCantidadPalabrasCorrecta());
        assertEquals(1, AssetLoader.getPalabraCorrecta(2));
    }

    @Test
    public void laPistaDevuelveLasLetrasPuestasYTomaOtraFichaSiLaSuyaEstaOculta() {
        arrancar("en");
        AssetLoader.setNivel(2);
        AssetLoader.setGuiaLetra(true);
        AssetLoader.setCoins(100);
        // SHELL's last L is correct: its first L tile (5) is hidden for it
        AssetLoader.setCantidadRespuestas(1);
        AssetLoader.setRespuestaCorrecta(1, 72);
        jugar();
        tocarCelda(28);
        assertTrue(fichaOculta(5));
        // Z goes into 28. The hint returns it to tile 1, which is shown again, and reveals S
        // there.
        escribir("Z");
        pista();
        assertFalse(fichaOculta(1));
        assertTrue(celda(28).getRespuestaCorrecta());
        // Three more hints fill 39, 50 and 61. For 61's L the tile named by ayuda is already
        // hidden, so revelarRespuesta takes the unused L tile 9. With all five cells correct,
        // SHELL, word 2, is solved.
        pista();
        pista();
        pista();
        assertTrue(celda(61).getRespuestaCorrecta());
        assertTrue(fichaOculta(9));
        assertTrue(world.getRespuestasCorrectas().contains(2));
    }
}
