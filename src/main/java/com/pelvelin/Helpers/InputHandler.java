/*
 * Turns libGDX touch and key events into actions for a crossword-style word game. Screen
 * coordinates are first divided by the scale factors into game units, then routed by the world's
 * current state: an open window takes every event, and otherwise the menu, running, win or end
 * state decides which buttons are tested. touchDown only hands the point to the isTouchDown of the
 * candidate buttons and always returns false. touchUp does the work: it selects grid words, moves
 * letters between the key pool and the answer cells, and opens the shop, hints and ads, returning
 * true when a state branch acted. All buttons and windows are built once in the constructor, the
 * letter and answer lists are shared with GameWorld, and cambiarTextos relabels everything after
 * the text table changes.
 */
package com.pelvelin.Helpers;

import com.pelvelin.Game.AdsController;
import com.pelvelin.GameWorld.GameWorld;
import com.pelvelin.ui.BasicButton;
import com.pelvelin.ui.ImagenButton;
import com.pelvelin.ui.LetrasButton;
import com.pelvelin.ui.RespuestaButton;
import com.pelvelin.ui.SimpleButton;
import com.pelvelin.ui.SimpleButtonAyuda;
import com.pelvelin.ui.SimpleButtonTexto;
import com.pelvelin.ui.VentanaAjustes;
import com.pelvelin.ui.VentanaAyuda;
import com.pelvelin.ui.VentanaLetra;
import com.pelvelin.ui.VentanaTienda;
import com.pelvelin.ui.VentanaValorar;
import com.pelvelin.ui.VentanaVideo;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;

import java.util.ArrayList;
import java.util.List;

public class InputHandler implements InputProcessor {
    /**
     * Bridge for ads, connectivity checks, leaderboard, achievements and the storage permission;
     * every platform call in this class goes through it.
     */
    private AdsController adsController;

    // Objetos del juego
    private GameWorld myWorld;

    // Variables para ayudarme a calcular la posicion
    private float gameWidth;
    private int midPointX;
    /**
     * Screen pixels per game unit on each axis; scaleX and scaleY divide by them, so neither may
     * be zero.
     */
    private float scaleFactorX;
    private float scaleFactorY;

    // ---------- Botones de la Pantalla Inicio_Menu ----------
    private List<SimpleButton> menuSimpleButtons;
    /**
     * Menu buttons are held both singly, for the hit tests in the touch methods, and in
     * menuSimpleButtons for the getter.
     */
    private SimpleButton jugarButton;
    private SimpleButton ajustesButton;

    /**
     * The three icon buttons of the menu, in left, centre, right order.
     */
    private List<ImagenButton> menuImagenButtons;
    private ImagenButton topButton;
    private ImagenButton rateButton;
    private ImagenButton logrosButton;

    // -------------------- Botones del Juego --------------------
    private List<LetrasButton> gameLetrasButtons;
    /**
     * Holds the same 14 keys as gameLetrasButtons in the same order, so an index is valid for
     * both. Indices 0-6 are the top row and 7-13 the bottom row.
     */
    private LetrasButton[] letrasButtons;

    /**
     * Answer cells of the grid. This class never adds to the list; it is filled through the
     * reference handed to GameWorld in the constructor, and touchUp reads cells by their position
     * in it.
     */
    private List<RespuestaButton> gameRespuestaButtons;

    /**
     * Menu and coin buttons shown during play.
     */
    private List<BasicButton> gameBasicButtons;
    private BasicButton gameMenuButton;
    private BasicButton gameMonedasButton;

    private SimpleButtonAyuda amigosAyuda;
    /**
     * pistaAyuda and videoAyuda occupy the same rectangle; touchDown presses one or the other
     * depending on GameWorld.getNoCoins().
     */
    private SimpleButtonAyuda pistaAyuda;
    private SimpleButtonAyuda videoAyuda;

    // ---------------------- Botones Ventana Game Win -----------------------
    private SimpleButtonTexto continuarButton;
    private SimpleButtonTexto videoButton;

    /**
     * The continue and video buttons of the win screen, in that order.
     */
    private List<SimpleButtonTexto> winSimpleButtons;

    // ------------------------ Botones TheEnd ------------------------
    private SimpleButton menuButton;

    // ----------------------------- Ventana Ayuda ---------------------------------
    private VentanaAyuda ventanaAyuda;

    // ----------------------------- Ventana Guide Letra ---------------------------------
    private VentanaLetra ventanaLetra;

    // ----------------------------- Ventana Ajustes ---------------------------------
    private VentanaAjustes ventanaAjustes;

    // -----------------------------  Ventana Tienda  -----------------------------
    private VentanaTienda ventanaTienda;

    private VentanaValorar ventanaValorar;

    private VentanaVideo ventanaVideo;

    /**
     * Builds every button and window once, in game units. Positions are offsets from the midpoints
     * reported by myWorld and from gameWidth and gameHeight, so the world must already know its
     * midpoints when this runs.
     */
    public InputHandler(GameWorld myWorld, float scaleFactorX, float scaleFactorY, float gameWidth, float gameHeight, AdsController adsController) {

        this.adsController = adsController;
        // Keeps the Android back key from leaving the app on its own, so that keyDown can map it
        // to closing a window or returning to the menu.
        Gdx.input.setCatchBackKey(true);

        this.myWorld = myWorld;
        this.gameWidth = gameWidth;

        // Only the horizontal midpoint is kept as a field; the vertical one is used just for the
        // layout below.
        int midPointY = myWorld.getMidPointY();
        midPointX = myWorld.getMidPointX();

        this.scaleFactorX = scaleFactorX;
        this.scaleFactorY = scaleFactorY;

        menuSimpleButtons = new ArrayList<SimpleButton>();
        // Width 80 starting 40 left of the midpoint centres the button; ajustes does the same with
        // width 65 and offset 32.5, and sits 38 units lower.
        jugarButton = new SimpleButton(midPointX - 40.0f, midPointY - 25, 80, 18, 1, AssetLoader.textKey.get("main.jugar"));
        ajustesButton = new SimpleButton(midPointX - 32.5f, (midPointY + 25) - 12 , 65, 18, 1, AssetLoader.textKey.get("main.ajustes"));
        menuSimpleButtons.add(jugarButton);
        menuSimpleButtons.add(ajustesButton);


        menuImagenButtons = new ArrayList<ImagenButton>();
        // Three 18-wide icons share one row: at x 10, at midPointX - 9 (centred), and at gameWidth
        // - 28, which leaves the same 10-unit right margin as the left one.
        topButton = new ImagenButton(10, gameHeight - 60, 18, 18, AssetLoader.topButton, AssetLoader.textKey.get("main.top"));
        rateButton = new ImagenButton(midPointX - 9, gameHeight - 60, 18, 18, AssetLoader.rateButton, AssetLoader.textKey.get("main.puntuar"));
        logrosButton = new ImagenButton(gameWidth - 28, gameHeight - 60, 18, 18, AssetLoader.logrosButton, AssetLoader.textKey.get("main.logros"));
        menuImagenButtons.add(topButton);
        menuImagenButtons.add(rateButton);
        menuImagenButtons.add(logrosButton);

        // ------------------------- GameLetrasButtons -------------------------
        gameLetrasButtons = new ArrayList<LetrasButton>();


        // Two rows of seven 14x14 keys spaced 4 apart: column i sits at x = 18 * i + 7, so the
        // columns start at 7, 25, 43 ... 115 and the last key ends at 129.
        letrasButtons = new LetrasButton[14];
        // Botones de las Letras Completas
        float buttonWidth = 14;
        float buttonHeight = 14;

        float fila_1Y = gameHeight - 53.5f;
        letrasButtons[0] = new LetrasButton(7, fila_1Y , buttonWidth, buttonHeight);
        letrasButtons[1] = new LetrasButton((4+buttonWidth)*1+7, fila_1Y , buttonWidth, buttonHeight);
        letrasButtons[2] = new LetrasButton((4+buttonWidth)*2+7, fila_1Y , buttonWidth, buttonHeight);
        letrasButtons[3] = new LetrasButton((4+buttonWidth)*3+7, fila_1Y , buttonWidth, buttonHeight);
        letrasButtons[4] = new LetrasButton((4+buttonWidth)*4+7, fila_1Y , buttonWidth, buttonHeight);
        letrasButtons[5] = new LetrasButton((4+buttonWidth)*5+7, fila_1Y , buttonWidth, buttonHeight);
        letrasButtons[6] = new LetrasButton((4+buttonWidth)*6+7, fila_1Y , buttonWidth, buttonHeight);

        // The rows are 16.5 units apart, leaving a 2.5 gap under the 14-unit keys.
        float fila_2Y = gameHeight - 37.0f;
        letrasButtons[7] = new LetrasButton(7, fila_2Y , buttonWidth, buttonHeight);
        letrasButtons[8] = new LetrasButton((4+buttonWidth)*1+7, fila_2Y , buttonWidth, buttonHeight);
        letrasButtons[9] = new LetrasButton((4+buttonWidth)*2+7, fila_2Y , buttonWidth, buttonHeight);
        letrasButtons[10] = new LetrasButton((4+buttonWidth)*3+7, fila_2Y , buttonWidth, buttonHeight);
        letrasButtons[11] = new LetrasButton((4+buttonWidth)*4+7, fila_2Y , buttonWidth, buttonHeight);
        letrasButtons[12] = new LetrasButton((4+buttonWidth)*5+7, fila_2Y , buttonWidth, buttonHeight);
        letrasButtons[13] = new LetrasButton((4+buttonWidth)*6+7, fila_2Y , buttonWidth, buttonHeight);
        //-----
        for (int i=0;i<letrasButtons.length;i++){
            gameLetrasButtons.add(letrasButtons[i]);
        }

        // The world receives this same list object, so a key hidden here is seen hidden by the
        // world and the other way round.
        myWorld.setGameLetrasButtons(gameLetrasButtons);
        // ---------  GameRespuestaButtons ---------
        gameRespuestaButtons = new ArrayList<RespuestaButton>();
        // Handed over empty; see the field comment.
        myWorld.setGameRespuestaButtons(gameRespuestaButtons);

        // --------  Botones de Interfaz de Usuario en el Juego -------------
        gameBasicButtons = new ArrayList<BasicButton>();

        // Both buttons sit at y 66, just below the 0-64 strip that touchUp treats as the picture
        // area, so tapping them does not also open the zoom view.
        gameMenuButton = new BasicButton(1, 66, 10, 10, AssetLoader.menuButton, 0);
        gameMonedasButton = new BasicButton(gameWidth - 12, 66, 10, 10, AssetLoader.imgMonedas, 1);

        gameBasicButtons.add(gameMenuButton);
        gameBasicButtons.add(gameMonedasButton);

            // ---------------------- SimpleButtonAyuda ----------------------
        amigosAyuda = new SimpleButtonAyuda(5, gameHeight - 73, 61, 12, 1, AssetLoader.textKey.get("game.ayuda"));
        // The hint label gets four trailing spaces; cambiarTextos appends the same four so a
        // relabel keeps the spacing.
        pistaAyuda = new SimpleButtonAyuda(70, (gameHeight - 73), 61, 12, 2, AssetLoader.textKey.get("game.letra")+"    ");
        videoAyuda = new SimpleButtonAyuda(70, (gameHeight - 73), 61, 12, 2, AssetLoader.textKey.get("game.video"));


            // ----------------------  SimpleButtonTexto Win ----------------------
        continuarButton = new SimpleButtonTexto(7, gameHeight - 50, 58, 22, 5, AssetLoader.textKey.get("win.continuar")+"\n+5 "+AssetLoader.textKey.get("win.monedas"));
        videoButton = new SimpleButtonTexto(71, gameHeight - 50, 58, 22, 4, AssetLoader.textKey.get("win.video")+"\n+10 "+AssetLoader.textKey.get("win.monedas"));
        winSimpleButtons = new ArrayList<SimpleButtonTexto>();
        winSimpleButtons.add(continuarButton);
        winSimpleButtons.add(videoButton);

            //----------------------------- Botones TheEnd -----------------------------
        menuButton = new SimpleButton(midPointX - 55, gameHeight - 50, 110, 18, 1, AssetLoader.textKey.get("theend.menu"));

            // ----------------------------- Ventana Ayuda -----------------------------
        ventanaAyuda = new VentanaAyuda(2.5f, 4, gameWidth - 5, gameHeight - 22, adsController);

            // ----------------------------- Ventana Letras -----------------------------
        ventanaLetra = new VentanaLetra(10, 70, gameWidth - 20, 100);

            // ----------------------------- Ventana Ajustes -----------------------------
        ventanaAjustes = new VentanaAjustes(10, 70, gameWidth - 20, 100);

            // -----------------------------  Ventana Tienda  -----------------------------
        ventanaTienda = new VentanaTienda(myWorld, gameWidth, gameHeight, adsController);

            // -----------------------------  Ventana Valorar  -----------------------------
        ventanaValorar = new VentanaValorar(10, 60, gameWidth - 20, 120);

            // -----------------------------  Ventana Video  -----------------------------
        ventanaVideo = new VentanaVideo(10, 70, gameWidth - 20, 100, adsController);
    }

    /**
     * Routes each press to the buttons active in the current state. An open window receives the
     * point exclusively; the zoom view matches none of the window branches, so a press there is
     * ignored and its touchUp closes it.
     */
    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {

        // Creamos dos variables para rescatas los valores perfectamente escalados
        int scaledX = scaleX(screenX);
        int scaledY = scaleY(screenY);

        // isNotVentana being false means some window is open, and nothing behind it may react.
        if (!myWorld.isNotVentana()) {
            if (myWorld.isVentanaTienda()) {
                ventanaTienda.isTouchDown(scaledX, scaledY);
            } else if (myWorld.isVentanaAyuda()) {
                ventanaAyuda.isTouchDown(scaledX, scaledY);
            } else if (myWorld.isVentanaLetra()) {
                ventanaLetra.isTouchDown(scaledX, scaledY);
            } else if (myWorld.isVentanaValorar()) {
                ventanaValorar.isTouchDown(scaledX, scaledY);
            } else if (myWorld.isVentanaAjustes()) {
                ventanaAjustes.isTouchDown(scaledX, scaledY);
            }else if (myWorld.isVentanaVideo()) {
                ventanaVideo.isTouchDown(scaledX, scaledY);
            }
        } else if (myWorld.isMenu()) {

            jugarButton.isTouchDown(scaledX, scaledY);
            ajustesButton.isTouchDown(scaledX, scaledY);

            topButton.isTouchDown(scaledX, scaledY);
            rateButton.isTouchDown(scaledX, scaledY);
            logrosButton.isTouchDown(scaledX, scaledY);

        } else if (myWorld.isRunning()) {

            // The key pool and the hint buttons take presses only while a word is selected; the
            // menu and coin buttons take them at any time during play.
            if(myWorld.isPalabraSeleccionada()) {
                letrasButtons[0].isTouchDown(scaledX, scaledY);
                letrasButtons[1].isTouchDown(scaledX, scaledY);
                letrasButtons[2].isTouchDown(scaledX, scaledY);
                letrasButtons[3].isTouchDown(scaledX, scaledY);
                letrasButtons[4].isTouchDown(scaledX, scaledY);
                letrasButtons[5].isTouchDown(scaledX, scaledY);
                letrasButtons[6].isTouchDown(scaledX, scaledY);
                letrasButtons[7].isTouchDown(scaledX, scaledY);
                letrasButtons[8].isTouchDown(scaledX, scaledY);
                letrasButtons[9].isTouchDown(scaledX, scaledY);
                letrasButtons[10].isTouchDown(scaledX, scaledY);
                letrasButtons[11].isTouchDown(scaledX, scaledY);
                letrasButtons[12].isTouchDown(scaledX, scaledY);
                letrasButtons[13].isTouchDown(scaledX, scaledY);
                amigosAyuda.isTouchDown(scaledX, scaledY);
                // Chooses between the two buttons sharing a rectangle: the video button when the
                // world reports no coins, the letter hint otherwise.
                if(myWorld.getNoCoins()){
                    videoAyuda.isTouchDown(scaledX, scaledY);
                }else {
                    pistaAyuda.isTouchDown(scaledX, scaledY);
                }
            }

            gameMenuButton.isTouchDown(scaledX, scaledY);
            gameMonedasButton.isTouchDown(scaledX, scaledY);

        }else if (myWorld.isGameWin()) {

            continuarButton.isTouchDown(scaledX, scaledY);
            videoButton.isTouchDown(scaledX, scaledY);

        } else if (myWorld.isTheEnd()) {
            menuButton.isTouchDown(scaledX, scaledY);
        }

        return false;
    }

    /**
     * Copies the world's onVideo flag into VentanaVideo through its static setter, so the value is
     * held by the class, not by the ventanaVideo instance.
     */
    public void setOnVideo() {
        VentanaVideo.setOnVideo(myWorld.getOnVideo());
    }

    /**
     * Acts on the release. Inside each state the buttons are tested in a fixed order and the first
     * hit returns true, so one release triggers at most one button action; the zoom strip test
     * during play is the only check that does not return.
     */
    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {

        // Creamos dos variables para rescatas los valores perfectamente escalados
        int scaledX = scaleX(screenX);
        int scaledY = scaleY(screenY);

        if (!myWorld.isNotVentana()) {
            // The zoom view closes on a release anywhere. The banner that was hidden when it
            // opened is shown again, but only with Wi-Fi connected.
            if (myWorld.isVentanaZoomImg()) {
                if (adsController.isWifiConnected()) {
                    adsController.showBannerAd();
                }
                myWorld.cerrarVentana();
            } else if(myWorld.isVentanaTienda()) {
                ventanaTienda.isTouchUp(myWorld,scaledX, scaledY);
            }else if (myWorld.isVentanaAyuda()) {
                ventanaAyuda.isTouchUp(myWorld, scaledX, scaledY);
            } else if (myWorld.isVentanaLetra()) {
                ventanaLetra.isTouchUp(myWorld, scaledX, scaledY);
            } else if (myWorld.isVentanaValorar()) {
                ventanaValorar.isTouchUp(myWorld, scaledX, scaledY);
            } else if (myWorld.isVentanaAjustes()) {
                ventanaAjustes.isTouchUp(myWorld, scaledX, scaledY);
            } else if (myWorld.isVentanaVideo()) {
                ventanaVideo.isTouchUp(myWorld, scaledX, scaledY);
            }

        } else if (myWorld.isMenu()) {
            if(jugarButton.isTouchUp(scaledX, scaledY)){
                myWorld.start();
                return true;
            }
            if(ajustesButton.isTouchUp(scaledX, scaledY)){
                myWorld.ventanaAjustes();
                return true;
            }
            if(topButton.isTouchUp(scaledX, scaledY)){
                adsController.getLeaderboardGPGS();
                return true;
            }
            if(rateButton.isTouchUp(scaledX, scaledY)){
                myWorld.ventanaValorar();
                return true;
            }
            if(logrosButton.isTouchUp(scaledX, scaledY)){
                adsController.getAchievementsGPGS();
                return true;
            }
        } else if (myWorld.isRunning()) {

            // A release in the top strip, 0-64 units down and across the full width, hides the
            // banner and opens the zoom view. There is no return here, so the same point is still
            // tested against the buttons below.
            if(scaledX >= 0 && scaledX <= gameWidth &&  scaledY >= 0 && scaledY <= 64){
                adsController.hideBannerAd();
                myWorld.VentanaZoomImg();
            }

            // Leaving for the menu also calls touchPalabra after the state change.
            if(gameMenuButton.isTouchUp(scaledX, scaledY)){
                myWorld.menu();
                myWorld.touchPalabra();
                return true;
            }
            if(gameMonedasButton.isTouchUp(scaledX, scaledY)){
                myWorld.ventanaTienda();
                ventanaTienda.abrir();
                return true;
            }

            // A key tap acts only while a word is selected and the world reports a free slot:
            // getLugarResultado gives the answer cell to fill, the key is hidden so it can't be
            // placed twice, and isWin checks the grid. The tap is consumed even when there is no
            // free slot.
            if(myWorld.isPalabraSeleccionada()) {
                for(int i = 0; i < letrasButtons.length; i++) {
                    if(letrasButtons[i].isTouchUp(scaledX, scaledY)) {
                        if(myWorld.isLugarResultado()) {
                            AssetLoader.button.play(AssetLoader.volumen);
                            letrasButtons[i].setHide(true);
                            gameRespuestaButtons.get(myWorld.getLugarResultado()).setLetra(letrasButtons[i].getLetra());
                            myWorld.isWin();
                        }
                        return true;
                    }
                }
            }

            // Cells are tested in list order. A cell holding an unconfirmed letter gives that
            // letter back; a confirmed cell or a blank ' ' cell selects a word instead.
            for (int i=0; i < gameRespuestaButtons.size(); i++){
                if(gameRespuestaButtons.get(i).isTouchUp(scaledX, scaledY)) {
                    AssetLoader.button.play(AssetLoader.volumen);
                    if (gameRespuestaButtons.get(i).getRespuestaCorrecta() == true || gameRespuestaButtons.get(i).getLetra() == ' ') {
                        // seleccionamos palabras

                        boolean seleccionar = true;
                        // getPalabra is the id of the selected word, -1 for none. Each cell
                        // belongs to at most one horizontal and one vertical word, with -1 marking
                        // no word in that direction.
                        int palabraActual = myWorld.getPalabra();
                        int idpalabra = gameRespuestaButtons.get(i).getIndexH();
                        int idpalabra_v = gameRespuestaButtons.get(i).getIndexV();

                        boolean h_off = false;
                        boolean v_off = false;
                        // h_off and v_off mark a direction as unavailable: true when its word id
                        // is in the solved list, or when the id is -1. The -1 test sits inside the
                        // loop, so it only applies while the list has at least one entry.
                        ArrayList<Integer> IDRespuestasCorrectas = myWorld.getRespuestasCorrectas();
                        for(int j=0;j<IDRespuestasCorrectas.size();j++){
                            if(IDRespuestasCorrectas.get(j)==idpalabra || idpalabra == -1){
                                h_off = true;
                                break;
                            }
                        }
                        for(int f=0;f<IDRespuestasCorrectas.size();f++){
                            if(IDRespuestasCorrectas.get(f)==idpalabra_v || idpalabra_v == -1){
                                v_off = true;
                                break;
                            }
                        }

                        // Both directions are solved or absent, so there is nothing to select, but
                        // the tap is still consumed.
                        if(h_off == true && v_off == true){
                            return true;
                        }

                        // Tapping any cell of the selected word deselects it, unless the crossing
                        // rule below switches direction.
                        if(palabraActual != -1 && (idpalabra == palabraActual || idpalabra_v == palabraActual)){
                            seleccionar = false;
                        }

                        // On a crossing of two unsolved words where one of them is selected, the
                        // tap switches to the other word and keeps seleccionar true. Tapping a
                        // crossing again alternates between horizontal and vertical.
                        if(idpalabra != -1 && h_off == false){
                            //palabra horizontal
                            if(idpalabra_v != -1 && v_off == false && seleccionar == false){
                                //palabra vertical
                                if(palabraActual == idpalabra) {
                                    idpalabra = idpalabra_v;
                                }
                                seleccionar = true;
                            }
                        } else{
                            // The horizontal word is absent or solved, so the vertical word is
                            // used.
                            idpalabra = idpalabra_v;
                        }

                        boolean tipoH;
                        int select_letras = 0;
                        // Levels are numbered from 1 and Niveles is indexed from 0. The answer
                        // length sizes v_IDletras, so the grid must give the word exactly that
                        // many cells; one more matching cell would write past the array.
                        int palabra_length = AssetLoader.Niveles.get(myWorld.getNumeroNivel() - 1).palabras.get(idpalabra).respuesta.length();
                        int v_IDletras[] = new int[palabra_length];
                        ArrayList<Character> v_LetrasCorrectas = new ArrayList<Character>();

                        // A single pass over every cell: cells of the word get the new selection
                        // state and their positions are recorded in grid order, and all other
                        // cells are deselected. Example: a 4-letter word in cells 2, 3, 9 and 10
                        // gives v_IDletras {2, 3, 9, 10}, and the finishing block runs at idletra
                        // 10.
                        for(int idletra = 0; idletra < gameRespuestaButtons.size(); idletra++) {

                            if(gameRespuestaButtons.get(idletra).getIndexH() == idpalabra){
                                tipoH = true;
                            }else{
                                tipoH = false;
                            }

                            if(tipoH || gameRespuestaButtons.get(idletra).getIndexV() == idpalabra) {
                                gameRespuestaButtons.get(idletra).setPalabraSeleccionada(seleccionar);

                                select_letras++;
                                v_IDletras[select_letras - 1] = idletra;
                                // Only confirmed cells add their letter, so v_LetrasCorrectas
                                // holds the letters of this word that are already solved.
                                if(gameRespuestaButtons.get(idletra).getRespuestaCorrecta()) {
                                    v_LetrasCorrectas.add(gameRespuestaButtons.get(idletra).getLetraCorrecta());
                                }
                                if(select_letras == palabra_length) {
                                    if (seleccionar) {
                                        myWorld.setPalabra(idpalabra, v_IDletras);
                                        // The answer string is taken from the word's last cell, in
                                        // the direction that cell matched; a cell matching both
                                        // ids counts as horizontal.
                                        if(tipoH) {
                                            myWorld.setLetras(gameRespuestaButtons.get(idletra).getLRespuestaH(), v_LetrasCorrectas);
                                        }else{
                                            myWorld.setLetras(gameRespuestaButtons.get(idletra).getLRespuestaV(), v_LetrasCorrectas);
                                        }
                                        myWorld.seleccionarPalabra();
                                    } else {
                                        myWorld.setPalabra(-1, null);
                                        myWorld.touchPalabra();
                                    }
                                    // Whether selecting or deselecting, every cell without a
                                    // confirmed letter is emptied, so unconfirmed letters never
                                    // carry over to another word.
                                    for (int x = 0; x < gameRespuestaButtons.size(); x++) {
                                        if (!gameRespuestaButtons.get(x).getRespuestaCorrecta()) {
                                            gameRespuestaButtons.get(x).clearLetra();
                                        }
                                    }
                                }
                            } else {
                                gameRespuestaButtons.get(idletra).setPalabraSeleccionada(false);
                            }
                        }
                    }else{
                        //rellena letrasButtons
                        for(int j = 0; j < gameLetrasButtons.size(); j++){
                            // Gives the letter back to the first hidden key with the same
                            // character, one key only even when several match, and then empties
                            // the cell.
                            if(gameLetrasButtons.get(j).getHide() && gameLetrasButtons.get(j).getLetra() == gameRespuestaButtons.get(i).getLetra()){
                                gameLetrasButtons.get(j).setHide(false);
                                break;
                            }
                        }
                        gameRespuestaButtons.get(i).clearLetra();

                    }
                    return true;
                }
            }

            if(myWorld.isPalabraSeleccionada()) {
                if(pistaAyuda.isTouchUp(scaledX, scaledY)){
                    // Until getGuiaLetra is set, the hint button opens the explanation window
                    // instead of spending coins.
                    if (!AssetLoader.getGuiaLetra()) {
                        myWorld.ventanaLetra();
                    } else {
                        // A hint costs 25 coins, taken after the reveal; for example, 40 coins
                        // become 15. With fewer than 25 the video window opens instead.
                        if (AssetLoader.getCoins() >= 25) {
                            myWorld.revelarRespuesta();
                            AssetLoader.setCoins(AssetLoader.getCoins() - 25);
                            myWorld.actulizarCoins();
                        } else {
                            myWorld.VentanaVideo();
                        }
                    }
                    return true;
                }
                if (videoAyuda.isTouchUp(scaledX, scaledY)) {
                    // Calls cargarVideo and opens the video window in the same release.
                    adsController.cargarVideo(myWorld,false);
                    myWorld.VentanaVideo();
                    return true;
                }
                if(amigosAyuda.isTouchUp(scaledX, scaledY)){
                    // The help window opens only with the storage permission granted; otherwise
                    // the tap is still consumed and nothing opens.
                    if (adsController.isStoragePermissionGranted()) {
                        myWorld.ventanaAyuda();
                    }
                    return true;
                }
            }

        }else if(myWorld.isGameWin()) {
            if(continuarButton.isTouchUp(scaledX, scaledY)){
                // Continuing shows an interstitial when on Wi-Fi, starts the next level and adds 5
                // coins, in that order.
                publicidad();
                myWorld.start();
                myWorld.sumarMonedas(5);
                return true;
            }
            if(videoButton.isTouchUp(scaledX, scaledY)){
                // The video choice shows the level video ad when on Wi-Fi and starts the next
                // level; no coins are added here.
                publicidadVideo();
                myWorld.start();
                return true;
            }
        }else if (myWorld.isTheEnd()) {
            if (menuButton.isTouchUp(scaledX, scaledY)) {
                // The logo image is loaded before the world switches to the menu.
                myWorld.cargarImgLogo();
                myWorld.menu();
                return true;
            }
        }
        // Only the branches that act return true.
        return false;
    }

    /**
     * Forwards drag positions to the same buttons and windows as touchDown in the window, menu,
     * win and end states; during play no drag is forwarded. Always returns false.
     */
    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {

        int scaledX = scaleX(screenX);
        int scaledY = scaleY(screenY);

        if (!myWorld.isNotVentana()){
            if(myWorld.isVentanaTienda()) {
                ventanaTienda.isTouchDragged(scaledX, scaledY);
            }else if(myWorld.isVentanaAyuda()) {
                ventanaAyuda.isTouchDragged(scaledX, scaledY);
            } else if (myWorld.isVentanaLetra()) {
                ventanaLetra.isTouchDragged(scaledX, scaledY);
            } else if (myWorld.isVentanaAjustes()) {
                ventanaAjustes.isTouchDragged(scaledX, scaledY);
            } else if (myWorld.isVentanaVideo()) {
                ventanaVideo.isTouchDragged(scaledX, scaledY);
            }

        } else if (myWorld.isMenu()) {

            jugarButton.isTouchDragged(scaledX, scaledY);
            ajustesButton.isTouchDragged(scaledX, scaledY);

            topButton.isTouchDragged(scaledX, scaledY);
            rateButton.isTouchDragged(scaledX, scaledY);
            logrosButton.isTouchDragged(scaledX, scaledY);

        }else if (myWorld.isGameWin()) {
            continuarButton.isTouchDragged(scaledX, scaledY);
            videoButton.isTouchDragged(scaledX, scaledY);
        } else if (myWorld.isTheEnd()) {
            menuButton.isTouchDragged(scaledX, scaledY);
        }

        return false;
    }

    @Override
    public boolean keyDown(int keycode) {
        // Only the back key is handled, and the test reads its live state through Gdx.input rather
        // than the keycode argument.
        if (Gdx.input.isKeyPressed(Input.Keys.BACK )) {

            if (!myWorld.isNotVentana()) {
                // The shop closes through its own cerrar; any other window plays the button sound
                // and closes through the world.
                if (myWorld.isVentanaTienda()) {
                    ventanaTienda.cerrar();
                } else {
                    AssetLoader.button.play(AssetLoader.volumen);
                    myWorld.cerrarVentana();
                }
            } else if (myWorld.isMenu()) {
                // Back on the main menu quits the application.
                Gdx.app.exit();
            } else if (myWorld.isRunning()) {
                myWorld.menu();
            } else if (myWorld.isTheEnd()) {
                myWorld.menu();
            } else if (myWorld.isGameWin()) {
                // Back on the win screen behaves like continuar, but without the 5-coin reward.
                publicidad();
                myWorld.start();
            } else {
                // In any other state, back is reported as unhandled.
                return false;
            }
            return true;
        }
        else
            return false;
    }

    /**
     * Shows an interstitial only with Wi-Fi connected; the callback Runnable is empty, so nothing
     * runs when the ad finishes.
     */
    private void publicidad() {
        if (adsController.isWifiConnected()) {
            adsController.showInterstitialAd(new Runnable()
            {
                public void run()
                {
                }
            });
        }
    }

    /**
     * Same pattern for the level video ad: shown only with Wi-Fi, with an empty callback.
     */
    private void publicidadVideo() {
        if (adsController.isWifiConnected()) {
            adsController.showVideoAdNivel(new Runnable()
            {
                public void run()
                {
                }
            });
        }
    }


    /**
     * The remaining InputProcessor events are not used and report unhandled.
     */
    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(int amount) {
        return false;
    }

    // Los dos metodos a continuacion convierten el rango actual
    private int scaleX(int screenX) {
        // Divides by the scale factor and truncates toward zero; for example, with scaleFactorX 5,
        // pixel 683 maps to 136. libGDX touch coordinates start at the top-left, and dividing
        // keeps that origin, so game y grows downward.
        return (int) (screenX / scaleFactorX);
    }

    private int scaleY(int screenY) {
        return (int) (screenY / scaleFactorY);
    }

    /**
     * The getters return the field lists themselves, so any change a caller makes also changes
     * what the touch methods test.
     */
    public List<SimpleButton> getMenuSimpleButtons() {
        return menuSimpleButtons;
    }

    public List<ImagenButton> getMenuImagenButtons() {
        return this.menuImagenButtons;
    }

    public List<LetrasButton> getGameLetrasButtons() {
        return gameLetrasButtons;
    }

    public List<BasicButton> getGameBasicButtons() {
        return gameBasicButtons;
    }

    public List<SimpleButtonTexto> getWinSimpleButtons() {
        return winSimpleButtons;
    }

    public SimpleButton getMenuButton() {
        return menuButton;
    }

    /**
     * indexLetra is a pool position, 0-13, as in letrasButtons.
     */
    public void setHide(int indexLetra, boolean hide) {
        letrasButtons[indexLetra].setHide(hide);
    }

    /**
     * Fills one answer cell with its letter, confirms it so later taps treat it as solved, and
     * hides the pool key at indexLetra; no coins are charged here.
     */
    public void revelarRespuestaGratis(int indexRespuesta, char letra, int indexLetra) {
        gameRespuestaButtons.get(indexRespuesta).setLetra(letra);
        gameRespuestaButtons.get(indexRespuesta).setRespuestaCorrecta();
        letrasButtons[indexLetra].setHide(true);
    }

    public Boolean isLetraUsada(int valor) {
        // A hidden key means its letter is already in the grid, placed by the player or revealed.
        return letrasButtons[valor].getHide();
    }

    public VentanaAyuda getVentanaAyuda() {
        return ventanaAyuda;
    }

    public VentanaLetra getVentanaLetra(){ return ventanaLetra;}
    public VentanaTienda getVentanaTienda(){ return ventanaTienda;}
    public VentanaValorar getVentanaValorar(){ return ventanaValorar;}
    public VentanaAjustes getVentanaAjustes() {return ventanaAjustes;}
    public VentanaVideo getVentanaVideo() {return ventanaVideo;}

    /**
     * Only opens the shop's own state; unlike the coin button in touchUp, it does not switch the
     * world to the shop window.
     */
    public void abrirTienda() {
        ventanaTienda.abrir();
    }

    public SimpleButtonAyuda getAmigosAyuda() {
        return amigosAyuda;
    }

    public SimpleButtonAyuda getPistaAyuda() {
        return pistaAyuda;
    }

    public SimpleButtonAyuda getVideoAyuda() {
        return videoAyuda;
    }

    /**
     * Reloads every button label from AssetLoader.textKey with the same keys and suffixes as the
     * constructor, then has each window reload its own texts; call it after the text table
     * changes.
     */
    public void cambiarTextos(){
        jugarButton.setText(AssetLoader.textKey.get("main.jugar"));
        ajustesButton.setText(AssetLoader.textKey.get("main.ajustes"));

        topButton.setText(AssetLoader.textKey.get("main.top"));
        rateButton.setText(AssetLoader.textKey.get("main.puntuar"));
        logrosButton.setText(AssetLoader.textKey.get("main.logros"));

        continuarButton.setText(AssetLoader.textKey.get("win.continuar")+"\n+5 "+AssetLoader.textKey.get("win.monedas"));
        videoButton.setText(AssetLoader.textKey.get("win.video")+"\n+10 "+AssetLoader.textKey.get("win.monedas"));

        menuButton.setText(AssetLoader.textKey.get("theend.menu"));

        amigosAyuda.setText(AssetLoader.textKey.get("game.ayuda"));
        pistaAyuda.setText(AssetLoader.textKey.get("game.letra")+"    ");
        videoAyuda.setText(AssetLoader.textKey.get("game.video"));

        ventanaAyuda.setText();
        ventanaAjustes.setText();
        ventanaTienda.setText();
        ventanaLetra.setText();
        ventanaVideo.setText();
        ventanaValorar.setText();
    }
}
