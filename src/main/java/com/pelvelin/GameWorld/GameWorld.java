package com.pelvelin.GameWorld;

import com.pelvelin.Game.AdsController;
import com.pelvelin.GameObjects.AnimationDelta;
import com.pelvelin.GameObjects.Palabras;
import com.pelvelin.GameObjects.Puzzle;
import com.pelvelin.Helpers.AssetLoader;
import com.pelvelin.Helpers.InputHandler;
import com.pelvelin.ui.LetrasButton;
import com.pelvelin.ui.RespuestaButton;
import com.badlogic.gdx.Gdx;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * The game's states and rules: which screen and window show, the crossword of the level being
 * played, the selected word, the coins and the saved progress.
 */
public class GameWorld {

    private enum GameState {
        MENU, RUNNING, GAMEWIN, THEEND
    }

    private enum Ventana {
        NINGUNA, ZOOMIMG, TIENDA, AYUDA, AJUSTES, LETRA, VALORAR, VIDEO
    }

    // La cuadrícula del crucigrama tiene 11 columnas; posicion = fila * 11 + columna
    private static final int COLUMNAS = 11;
    // Celdas de 11 x 11 cada 12 unidades, debajo de la barra del juego
    private static final float LADO = 11, PASO = 12, X_CELDAS = 2.5f, Y_CELDAS = 82;
    // Precio de una letra: con menos monedas se ofrece el video
    private static final int PRECIO_LETRA = 25;

    private GameState currentState = GameState.MENU;
    private Ventana ventana = Ventana.NINGUNA;

    private int midPointY, midPointX;
    private AdsController adsController;
    private GameRenderer renderer;

    private List<LetrasButton> gameLetrasButtons;
    private List<RespuestaButton> gameRespuestaButtons;

    private AnimationDelta errorRespuesta;
    private AnimationDelta animationGameWin;

    private int numeroNivel;
    private Puzzle puzzle;
    private int palabra = -1;          // Palabra seleccionada, -1 si no hay
    private int[] idLetras;            // Celdas de la palabra seleccionada, en orden
    private boolean palabraSeleccionada = false;
    private ArrayList<Integer> respuestasCorrectas = new ArrayList<Integer>();

    public GameWorld(int midPointY, int midPointX, int gameWidth, int gameHeight, AdsController adsController) {
        this.midPointY = midPointY;
        this.midPointX = midPointX;
        this.adsController = adsController;
        // A few blinks of the wrong word, drawn at 8 * delta, red while time % 2 > 1
        errorRespuesta = new AnimationDelta(6);
        // The win slide ends when the next picture reaches x = 0
        animationGameWin = new AnimationDelta(gameWidth + 30);
    }

    public void update(float delta) {
        // Nothing moves by itself: the renderer advances the animations while it draws them.
    }

    public void setRenderer(GameRenderer renderer) {
        this.renderer = renderer;
        renderer.setCoins(AssetLoader.getCoins());
    }

    public void cargarImgLogo() {
        renderer.setImgPuzzle(AssetLoader.getPuzzle("data/logo.png"));
    }

    // ----------------------------- Pantallas -----------------------------

    /**
     * Plays the saved level, or shows the end screen once every level is solved.
     */
    public void start() {
        ventana = Ventana.NINGUNA;
        setPalabra(-1, null);
        touchPalabra();
        numeroNivel = AssetLoader.getNivel();
        if (numeroNivel > AssetLoader.CantidadNiveles) {
            currentState = GameState.THEEND;
            return;
        }
        puzzle = AssetLoader.Niveles.get(numeroNivel - 1);
        cargarCrucigrama();

        renderer.setImgPuzzle(AssetLoader.getPuzzle("data/niveles/" + puzzle.id + ".png"));
        renderer.setDatosJson(numeroNivel, gameRespuestaButtons);
        renderer.setCoins(AssetLoader.getCoins());
        currentState = GameState.RUNNING;
    }

    /**
     * One cell per position of the grid, a shared cell once, in order of posicion, so each word's
     * cells come in the order of its letters. Then the saved cells and words of this level.
     */
    private void cargarCrucigrama() {
        TreeMap<Integer, RespuestaButton> celdas = new TreeMap<Integer, RespuestaButton>();
        for (int i = 0; i < puzzle.palabras.size; i++) {
            Palabras p = puzzle.palabras.get(i);
            boolean horizontal = p.tipo.equals("h");
            for (int j = 0; j < p.respuesta.length(); j++) {
                int posicion = p.posicion + (horizontal ? j : j * COLUMNAS);
                RespuestaButton celda = celdas.get(posicion);
                if (celda == null) {
                    celda = new RespuestaButton(X_CELDAS + (posicion % COLUMNAS) * PASO, Y_CELDAS + (posicion / COLUMNAS) * PASO, LADO, LADO, posicion);
                    celdas.put(posicion, celda);
                }
                if (horizontal) {
                    celda.setDatosJsonH(i, p.respuesta.charAt(j), p.letras);
                } else {
                    celda.setDatosJsonV(i, p.respuesta.charAt(j), p.letras);
                }
            }
        }
        for (int i = 1; i <= AssetLoader.getCantidadRespuestas(); i++) {
            celdas.get(AssetLoader.getRespuestaCorrecta(i)).setRespuestaCorrectaSinGuardar();
        }
        respuestasCorrectas.clear();
        for (int i = 1; i <= AssetLoader.getCantidadPalabrasCorrecta(); i++) {
            respuestasCorrectas.add(AssetLoader.getPalabraCorrecta(i));
        }
        gameRespuestaButtons.clear();
        gameRespuestaButtons.addAll(celdas.values());
    }

    public void menu() {
        currentState = GameState.MENU;
        ventana = Ventana.NINGUNA;
    }

    public boolean isMenu() {
        return currentState == GameState.MENU;
    }

    public boolean isRunning() {
        return currentState == GameState.RUNNING;
    }

    public boolean isGameWin() {
        return currentState == GameState.GAMEWIN;
    }

    public boolean isTheEnd() {
        return currentState == GameState.THEEND;
    }

    // ----------------------------- Palabras -----------------------------

    public void setPalabra(int palabra, int[] idLetras) {
        this.palabra = palabra;
        this.idLetras = idLetras;
    }

    public int getPalabra() {
        return palabra;
    }

    /**
     * Every tile shows its letter of the word's letras, then one tile is hidden for each letter
     * already correct.
     */
    public void setLetras(String letras, ArrayList<Character> letrasCorrectas) {
        for (int i = 0; i < gameLetrasButtons.size(); i++) {
            gameLetrasButtons.get(i).setLetra(letras.charAt(i));
            gameLetrasButtons.get(i).setHide(false);
        }
        for (Character letra : letrasCorrectas) {
            for (LetrasButton letrasButton : gameLetrasButtons) {
                if (!letrasButton.getHide() && letrasButton.getLetra() == letra) {
                    letrasButton.setHide(true);
                    break;
                }
            }
        }
    }

    public void seleccionarPalabra() {
        palabraSeleccionada = true;
    }

    public void touchPalabra() {
        palabraSeleccionada = false;
    }

    public boolean isPalabraSeleccionada() {
        return palabraSeleccionada;
    }

    public ArrayList<Integer> getRespuestasCorrectas() {
        return respuestasCorrectas;
    }

    public int getNumeroNivel() {
        return numeroNivel;
    }

    public boolean isLugarResultado() {
        return getLugarResultado() != -1;
    }

    /**
     * The first empty cell of the selected word, as an index of the cells list, or -1.
     */
    public int getLugarResultado() {
        for (int idLetra : idLetras) {
            if (gameRespuestaButtons.get(idLetra).getLetra() == ' ') {
                return idLetra;
            }
        }
        return -1;
    }

    /**
     * Checks the selected word once all its cells hold a letter: right, its cells become correct
     * and it is deselected; wrong, it blinks red and keeps its letters. Then every word whose cells
     * are all correct is solved.
     */
    public void isWin() {
        boolean completa = true, correcta = true;
        for (int idLetra : idLetras) {
            RespuestaButton celda = gameRespuestaButtons.get(idLetra);
            if (celda.getLetra() == ' ') {
                completa = false;
            } else if (celda.getLetra() != celda.getLetraCorrecta()) {
                correcta = false;
            }
        }
        if (completa && !correcta) {
            errorRespuesta.start();
            AssetLoader.incorrecto.play(AssetLoader.volumen);
            return;
        }
        if (completa) {
            for (int idLetra : idLetras) {
                RespuestaButton celda = gameRespuestaButtons.get(idLetra);
                if (!celda.getRespuestaCorrecta()) {
                    celda.setRespuestaCorrecta();
                }
                celda.setPalabraSeleccionada(false);
            }
            setPalabra(-1, null);
            touchPalabra();
        }
        comprobarPalabras();
    }

    /**
     * Saves as solved every word whose cells are now all correct, a crossing word completed by
     * others too, and wins the level once every word is solved.
     */
    private void comprobarPalabras() {
        for (int i = 0; i < puzzle.palabras.size; i++) {
            if (respuestasCorrectas.contains(i)) {
                continue;
            }
            boolean resuelta = true;
            for (RespuestaButton celda : gameRespuestaButtons) {
                if ((celda.getIndexH() == i || celda.getIndexV() == i) && !celda.getRespuestaCorrecta()) {
                    resuelta = false;
                }
            }
            if (resuelta) {
                respuestasCorrectas.add(i);
                AssetLoader.setCantidadPalabrasCorrecta(respuestasCorrectas.size());
                AssetLoader.setPalabraCorrecta(respuestasCorrectas.size(), i);
            }
        }
        if (respuestasCorrectas.size() == puzzle.palabras.size) {
            ganar();
        }
    }

    private void ganar() {
        currentState = GameState.GAMEWIN;
        AssetLoader.win.play(AssetLoader.volumen);
        animationGameWin.start();

        AssetLoader.setNivel(numeroNivel + 1);
        for (int i = 1; i <= AssetLoader.getCantidadRespuestas(); i++) {
            AssetLoader.removeRespuestaCorrecta(i);
        }
        for (int i = 1; i <= AssetLoader.getCantidadPalabrasCorrecta(); i++) {
            AssetLoader.removePalabraCorrecta(i);
        }
        AssetLoader.setCantidadRespuestas(0);
        AssetLoader.setCantidadPalabrasCorrecta(0);

        if (numeroNivel < AssetLoader.CantidadNiveles) {
            renderer.setImgPuzzleNext(AssetLoader.getPuzzle("data/niveles/" + AssetLoader.Niveles.get(numeroNivel).id + ".png"));
        } else {
            renderer.setImgPuzzleNext(AssetLoader.getPuzzle("data/logo.png"));
        }
        adsController.submitScoreGPGS(numeroNivel);
    }

    /**
     * The letter hint: the player's unconfirmed letters in the selected word go back to their
     * tiles, and the first cell not yet correct gets its letter from its tile.
     */
    public void revelarRespuesta() {
        InputHandler inputHandler = (InputHandler) Gdx.input.getInputProcessor();
        for (int idLetra : idLetras) {
            RespuestaButton celda = gameRespuestaButtons.get(idLetra);
            if (!celda.getRespuestaCorrecta() && celda.getLetra() != ' ') {
                for (LetrasButton letrasButton : gameLetrasButtons) {
                    if (letrasButton.getHide() && letrasButton.getLetra() == celda.getLetra()) {
                        letrasButton.setHide(false);
                        break;
                    }
                }
                celda.clearLetra();
            }
        }
        int[] ayuda = puzzle.palabras.get(palabra).ayuda;
        for (int j = 0; j < idLetras.length; j++) {
            RespuestaButton celda = gameRespuestaButtons.get(idLetras[j]);
            if (!celda.getRespuestaCorrecta()) {
                int indexLetra = ayuda[j];
                // Its tile may already be hidden by an equal letter that is correct
                for (int k = 0; k < gameLetrasButtons.size() && inputHandler.isLetraUsada(indexLetra); k++) {
                    if (!inputHandler.isLetraUsada(k) && gameLetrasButtons.get(k).getLetra() == celda.getLetraCorrecta()) {
                        indexLetra = k;
                    }
                }
                inputHandler.revelarRespuestaGratis(idLetras[j], celda.getLetraCorrecta(), indexLetra);
                break;
            }
        }
        isWin();
    }

    // ----------------------------- Monedas -----------------------------

    public void sumarMonedas(int monedas) {
        AssetLoader.setCoins(AssetLoader.getCoins() + monedas);
        renderer.setCoinsWin(AssetLoader.getCoins(), monedas);
    }

    public void actulizarCoins() {
        renderer.setCoins(AssetLoader.getCoins());
        ((InputHandler) Gdx.input.getInputProcessor()).getVentanaTienda().actualizar();
    }

    public boolean getNoCoins() {
        return AssetLoader.getCoins() < PRECIO_LETRA;
    }

    /**
     * Whether a rewarded video is ready. Only the phone's platform loads one, and no call of
     * AdsController reports it, so none is ever ready here.
     */
    public boolean getOnVideo() {
        return false;
    }

    public void cambiarTextos() {
        ((InputHandler) Gdx.input.getInputProcessor()).cambiarTextos();
        renderer.setText();
    }

    // ----------------------------- Ventanas -----------------------------

    public boolean isNotVentana() {
        return ventana == Ventana.NINGUNA;
    }

    public boolean isVentanaZoomImg() {
        return ventana == Ventana.ZOOMIMG;
    }

    public boolean isVentanaTienda() {
        return ventana == Ventana.TIENDA;
    }

    public boolean isVentanaAyuda() {
        return ventana == Ventana.AYUDA;
    }

    public boolean isVentanaAjustes() {
        return ventana == Ventana.AJUSTES;
    }

    public boolean isVentanaLetra() {
        return ventana == Ventana.LETRA;
    }

    public boolean isVentanaValorar() {
        return ventana == Ventana.VALORAR;
    }

    public boolean isVentanaVideo() {
        return ventana == Ventana.VIDEO;
    }

    public void VentanaZoomImg() {
        ventana = Ventana.ZOOMIMG;
    }

    public void ventanaTienda() {
        ventana = Ventana.TIENDA;
    }

    public void ventanaAyuda() {
        ventana = Ventana.AYUDA;
    }

    public void ventanaAjustes() {
        ventana = Ventana.AJUSTES;
    }

    public void ventanaLetra() {
        ventana = Ventana.LETRA;
    }

    public void ventanaValorar() {
        ventana = Ventana.VALORAR;
    }

    public void VentanaVideo() {
        ((InputHandler) Gdx.input.getInputProcessor()).setOnVideo();
        ventana = Ventana.VIDEO;
    }

    public void cerrarVentana() {
        ventana = Ventana.NINGUNA;
    }

    // ----------------------------- Enlaces -----------------------------

    public int getMidPointY() {
        return midPointY;
    }

    public int getMidPointX() {
        return midPointX;
    }

    public void setGameLetrasButtons(List<LetrasButton> gameLetrasButtons) {
        this.gameLetrasButtons = gameLetrasButtons;
    }

    public void setGameRespuestaButtons(List<RespuestaButton> gameRespuestaButtons) {
        this.gameRespuestaButtons = gameRespuestaButtons;
    }

    public AnimationDelta getErrorRespuesta() {
        return errorRespuesta;
    }

    public AnimationDelta getAnimationGameWin() {
        return animationGameWin;
    }
}
