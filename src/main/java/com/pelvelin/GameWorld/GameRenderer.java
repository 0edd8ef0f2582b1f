/*
 * Draws each frame of the game with a libGDX SpriteBatch and ShapeRenderer on a y-down
 * orthographic camera, choosing what to draw from the state flags of the GameWorld. The
 * constructor takes the buttons and windows from the InputHandler installed as the input
 * processor, so that handler must be in place before construction. render paints the background,
 * then the game screen (with the win overlay, the help buttons or the word prompt) or the menu or
 * end screen, then any open window over a dimming layer, and last a fading full-screen transition
 * color driven by a tween. Setters feed the level number, answer buttons, puzzle images, coin
 * counts and text between frames; imgPuzzle, jsonNivel and gameRespuestasButtons have no initial
 * value, so the matching setters must run before screens that use them are drawn.
 */
package com.pelvelin.GameWorld;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;

import com.pelvelin.GameObjects.AnimationDelta;
import com.pelvelin.Helpers.AssetLoader;
import com.pelvelin.Helpers.InputHandler;
import com.pelvelin.TweenAccessors.Value;
import com.pelvelin.TweenAccessors.ValueAccessor;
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
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;

import java.util.List;

public class GameRenderer {

    /**
     * Size of each corner piece in drawMarco and drawCuadrado; edge pieces stretch to the size
     * minus two corners, e.g. a 100-wide frame gets a 97-wide top edge starting 1.5 in.
     */
    private static final float PUNTA = 1.5f;
    /**
     * Shared by every text draw; each setText overwrites it, so width and height read right after
     * setText describe only that text at the font scale set before the call.
     */
    private static GlyphLayout glyphLayout = new GlyphLayout();
    private TweenManager manager;
    /**
     * Alpha of the full-screen transition overlay, tweened from 1 down to 0 by prepareTransition;
     * the overlay is drawn only while it is above 0.
     */
    private Value alpha = new Value();
    /**
     * Alpha of the "+ n" coin label; setCoinsWin sets it to 1 and drawGameBarra subtracts delta/2
     * per frame, so it fades out in about two seconds.
     */
    private float monedaApha = 0f;
    private int monedasMas = 0;
    private Color transitionColor;
    private GameWorld myWorld;
    private OrthographicCamera cam;
    private ShapeRenderer shapeRenderer;

    private SpriteBatch batcher;

    /**
     * Size of the virtual screen in camera units; all positions below are in these units, not
     * pixels.
     */
    private float gameHeight;
    private float gameWidth;

    private int midPointY;
    private int midPointX;

    // Game Objects
    private TextureRegion backGround;
    private TextureRegion rectBanner;
    private TextureRegion marcoPuntaje;
    private TextureRegion zoomButton;
    private TextureRegion imgPuzzle;
    private TextureRegion imgPuzzleNext;
    private TextureRegion buttonP1;
    private TextureRegion buttonP2;
    private TextureRegion buttonP3;
    private TextureRegion buttonP4;
    private TextureRegion buttonP5;
    private TextureRegion buttonP6;
    private TextureRegion buttonP7;
    private TextureRegion touchGuia;
    private TextureRegion rectWhite;
    private TextureRegion monedas;
    private TextureRegion imgBanner;

    private String jsonNivel;
    /**
     * Coin count as text; stays null until setCoins or setCoinsWin is called.
     */
    private String coinsAyuda;
    private String seleccionePalabra;
    private String increible;
    private String nivelCompletado;
    private String proximoLvl;
    private String felicitaciones;
    private String textoTheEnd;

    /**
     * Comes from setDatosJson rather than from the InputHandler, and is replaced on each call.
     */
    private List<RespuestaButton> gameRespuestasButtons;

    private List<SimpleButton> menuSimpleButtons;
    private List<ImagenButton> menuImagenButtons;
    private List<LetrasButton> gameLetrasButtons;
    private List<BasicButton> gameBasicButtons;
    private List<SimpleButtonTexto> winSimpleButtons;
    
    private SimpleButton menuButton;
    private SimpleButtonAyuda amigosAyuda;
    private SimpleButtonAyuda pistaAyuda;
    private SimpleButtonAyuda videoAyuda;

    private VentanaTienda ventanaTienda;
    private VentanaLetra ventanaLetra;
    private VentanaAyuda ventanaAyuda;
    private VentanaAjustes ventanaAjustes;
    private VentanaValorar ventanaValorar;
    private VentanaVideo ventanaVideo;
    
    /**
     * Drives the red flashing of the answer buttons in drawGameUI.
     */
    AnimationDelta errorRespuesta;
    AnimationDelta animationGameWin;
    AnimationDelta animationGameWin2;
    /**
     * Last value read from the win animation; above 30 it slides the puzzle images in drawGameWin.
     */
    private float timeWin;

    /**
     * Requires Gdx.input's processor to be an InputHandler, otherwise each cast below throws
     * ClassCastException.
     */
    public GameRenderer(GameWorld world, float gameHeight, int midPointY, float gameWidth) {
        myWorld = world;
        this.midPointY = midPointY;
        this.midPointX = (int) (gameWidth / 2);
        this.gameHeight = gameHeight;
        this.gameWidth = gameWidth;
        menuSimpleButtons = ((InputHandler) Gdx.input.getInputProcessor()).getMenuSimpleButtons();
        menuImagenButtons = ((InputHandler) Gdx.input.getInputProcessor()).getMenuImagenButtons();
        gameLetrasButtons = ((InputHandler) Gdx.input.getInputProcessor()).getGameLetrasButtons();
        gameBasicButtons = ((InputHandler) Gdx.input.getInputProcessor()).getGameBasicButtons();
        winSimpleButtons = ((InputHandler) Gdx.input.getInputProcessor()).getWinSimpleButtons();
        menuButton = ((InputHandler) Gdx.input.getInputProcessor()).getMenuButton();
        amigosAyuda = ((InputHandler) Gdx.input.getInputProcessor()).getAmigosAyuda();
        pistaAyuda = ((InputHandler) Gdx.input.getInputProcessor()).getPistaAyuda();
        videoAyuda = ((InputHandler) Gdx.input.getInputProcessor()).getVideoAyuda();
        ventanaAyuda = ((InputHandler) Gdx.input.getInputProcessor()).getVentanaAyuda();
        ventanaLetra = ((InputHandler) Gdx.input.getInputProcessor()).getVentanaLetra();
        ventanaTienda = ((InputHandler) Gdx.input.getInputProcessor()).getVentanaTienda();
        ventanaValorar = ((InputHandler) Gdx.input.getInputProcessor()).getVentanaValorar();
        ventanaAjustes = ((InputHandler) Gdx.input.getInputProcessor()).getVentanaAjustes();
        ventanaVideo = ((InputHandler) Gdx.input.getInputProcessor()).getVentanaVideo();

        cam = new OrthographicCamera();
        // y-down camera: the origin is the top-left corner, which is why fonts use negative y
        // scales and puzzle regions are flipped in the setters.
        cam.setToOrtho(true, gameWidth, gameHeight);

        // The batch is the shared one from AssetLoader, so setting its projection here changes it
        // for every other user of that batch.
        batcher = AssetLoader.batcher;
        batcher.setProjectionMatrix(cam.combined);

        shapeRenderer = new ShapeRenderer();
        shapeRenderer.setProjectionMatrix(cam.combined);

        initGameObjects();
        initAssets();
        // transitionColor must exist before prepareTransition, which writes into it; the call
        // starts a white flash fading over half a second.
        transitionColor = new Color();
        prepareTransition(255, 255, 255, 0.5f);
    }

    private void initGameObjects() {
        errorRespuesta = myWorld.getErrorRespuesta();
        animationGameWin = myWorld.getAnimationGameWin();
    }

    /**
     * Loads the same strings as setText plus the texture regions; the end text is wrapped at 35
     * characters.
     */
    private void initAssets() {
        seleccionePalabra = AssetLoader.textKey.get("game.selectPalabra");
        increible = AssetLoader.textKey.get("game.increible");
        nivelCompletado = AssetLoader.textKey.get("game.lvlCopletado");
        proximoLvl = AssetLoader.textKey.get("game.nextLvl");
        felicitaciones = AssetLoader.textKey.get("theend.felicitaciones");
        textoTheEnd = AssetLoader.textKey.get("theend.text");
        textoTheEnd = cortarText(textoTheEnd, 35);

        backGround = AssetLoader.backGround;
        rectBanner = AssetLoader.rectBanner;
        marcoPuntaje = AssetLoader.marcoPuntaje;
        zoomButton = AssetLoader.zoomButton;
        buttonP1 = AssetLoader.buttonP1;
        buttonP2 = AssetLoader.buttonP2;
        buttonP3 = AssetLoader.buttonP3;
        buttonP4 = AssetLoader.buttonP4;
        buttonP5 = AssetLoader.buttonP5;
        buttonP6 = AssetLoader.buttonP6;
        buttonP7 = AssetLoader.buttonP7;
        touchGuia = AssetLoader.touchGuia;
        rectWhite = AssetLoader.rectWhite;
        monedas = AssetLoader.imgMonedas;
        imgBanner = AssetLoader.imgBanner;

    }

    /**
     * Each heading is drawn twice: a dark copy, then a bright copy with a slightly smaller y
     * scale, so the dark copy peeks out as an edge. Font scales are restored afterwards because
     * the fonts are shared with other draws.
     */
    private void drawGameEnd() {
        batcher.draw(imgBanner, 0, 0, gameWidth, 58);

        AssetLoader.fontTextBig.setColor(0f, 0.35f, 0.25f, 1f);
        AssetLoader.fontTextBig.getData().setScale(0.15f, -0.15f);
        glyphLayout.setText(AssetLoader.fontTextBig, felicitaciones);
        AssetLoader.fontTextBig.draw(batcher, glyphLayout, midPointX - glyphLayout.width / 2, 80 - glyphLayout.height / 2);
        AssetLoader.fontTextBig.setColor(0f, 0.79f, 0.6f, 1f);
        AssetLoader.fontTextBig.getData().setScale(0.15f, -0.14f);
        glyphLayout.setText(AssetLoader.fontTextBig, felicitaciones);
        AssetLoader.fontTextBig.draw(batcher, glyphLayout, midPointX - glyphLayout.width / 2, 80 - glyphLayout.height / 2);

        AssetLoader.fontTextBig.getData().setScale(0.3f, -0.3f);
        AssetLoader.fontText.getData().setScale(0.2f, -0.2f);
        AssetLoader.fontText.setColor(Color.BLACK);
        glyphLayout.setText(AssetLoader.fontText, textoTheEnd);
        // The black copy sits 0.5 units lower than the white one, giving a drop shadow.
        AssetLoader.fontText.draw(batcher, glyphLayout, 15, midPointY + 10 + glyphLayout.height / 2 + 0.5f);
        AssetLoader.fontText.setColor(Color.WHITE);
        glyphLayout.setText(AssetLoader.fontText, textoTheEnd);
        AssetLoader.fontText.draw(batcher, glyphLayout, 15, midPointY + 10 + glyphLayout.height / 2);

        AssetLoader.fontText.getData().setScale(0.3f, -0.3f);

        menuButton.draw(batcher);
    }

    /**
     * The puzzle image sits at (10, 20) with size gameWidth-20 by 54; the frame is one unit larger
     * on every side so it surrounds the image.
     */
    private void drawMenuUI() {
        batcher.draw(imgPuzzle, 10, 20, gameWidth - 20, 54);
        drawMarco(10 - 1, 20 - 1, gameWidth - 20 + 2, 54 + 2);
        for (SimpleButton simpleButton : menuSimpleButtons) {
            simpleButton.draw(batcher);
        }
        for (ImagenButton imagenButton : menuImagenButtons) {
            imagenButton.draw(batcher);
        }
    }

    /**
     * Draws the level bar at y 64: a tinted strip, a dark box to the right of center, the level
     * number centered on marcoPuntaje, and the coin count right-aligned 14.5 units from the right
     * edge, then the basic buttons.
     */
    private void drawGameBarra(String jsonNivel, float delta) {
        batcher.setColor(0.29411764705882354f, 0.43137254901960786f, 0.6274509803921569f, 1f);
        batcher.draw(rectBanner, 0, 64, gameWidth, 14);
        batcher.setColor(0.0392156862745098f, 0.0392156862745098f, 0.11764705882352941f, 0.8f);
        batcher.draw(rectWhite, midPointX + 38, 67, 24, 9);
        batcher.setColor(Color.WHITE);
        batcher.draw(marcoPuntaje, midPointX - 12, 64, 24, 17.5f);

        // Scale is set before setText because the layout measures the text at the current scale;
        // centering uses the measured width.
        AssetLoader.fontLetras.getData().setScale(0.12f, -0.12f);
        glyphLayout.setText(AssetLoader.fontLetras, jsonNivel);
        AssetLoader.fontLetras.draw(batcher, glyphLayout, midPointX - glyphLayout.width / 2, 68.5f);

        AssetLoader.fontLetras.getData().setScale(0.085f, -0.085f);
        glyphLayout.setText(AssetLoader.fontLetras, coinsAyuda);
        AssetLoader.fontLetras.draw(batcher, glyphLayout, gameWidth - 14.5f - glyphLayout.width, 69.3f);
        
        // With delta 1/60 the label loses 1/120 of alpha per frame, reaching 0 after about 120
        // frames.
        if(monedaApha>0) {
            AssetLoader.fontLetras.setColor(1f, 1f, 1f, monedaApha);
            glyphLayout.setText(AssetLoader.fontLetras, "+ " + monedasMas);
            AssetLoader.fontLetras.draw(batcher, glyphLayout, gameWidth - 14.5f - glyphLayout.width, 76f);
            AssetLoader.fontLetras.setColor(Color.WHITE);
            monedaApha-=delta/2;
        }
        // Restores the default scale that other draws of fontLetras expect.
        AssetLoader.fontLetras.getData().setScale(0.18f, -0.18f);

        for (BasicButton basicButton : gameBasicButtons) {
            basicButton.draw(batcher);
        }
    }

    /**
     * Draws the puzzle image, the zoom button and the level bar, then the answer buttons in one
     * shared color.
     */
    private void drawGameUI(float delta) {
        batcher.draw(imgPuzzle, 0, 0, gameWidth, 64);
        batcher.draw(zoomButton, gameWidth - 15, 49, 13, 13);
        drawGameBarra(jsonNivel, delta);

        Color color = new Color(0.0784313725490196f, 0.09803921568627451f, 0.1568627450980392f, 1f);

        // Red is chosen when the value from time(8 * delta) modulo 2 exceeds 1; e.g. 2.5 gives 0.5
        // (normal color) and 3.4 gives 1.4 (red), so a rising value alternates the colors.
        if (errorRespuesta.isAnimationOn() && (errorRespuesta.time(8 * delta) % 2.0f) > 1.0f) {
            color = new Color(1f, 0f, 0f, 1f);
        }
        for (RespuestaButton respuestaButton : gameRespuestasButtons) {
            respuestaButton.setColor(color);
            respuestaButton.draw(batcher);
        }

    }

    /**
     * Builds a frame from seven regions: buttonP1, P3, P5 and P7 as corners, P2 and P6 as side
     * edges, and P4 reused for both the top and bottom edges. The batch is tinted blue and reset
     * to white afterwards.
     */
    private void drawMarco(float x, float y, float width, float height) {
        batcher.setColor(0.019607843137254902f, 0.23529411764705882f, 0.39215686274509803f, 1f);
        batcher.draw(buttonP1, x, y, PUNTA, PUNTA);
        batcher.draw(buttonP2, x, y + PUNTA, PUNTA, height - (PUNTA * 2));
        batcher.draw(buttonP3, x, y + height - PUNTA, PUNTA, PUNTA);
        batcher.draw(buttonP4, x + PUNTA, y, width - (PUNTA * 2), PUNTA);
        batcher.draw(buttonP4, x + PUNTA, y + height - PUNTA, width - (PUNTA * 2), PUNTA);
        batcher.draw(buttonP5, x + width - PUNTA, y, PUNTA, PUNTA);
        batcher.draw(buttonP6, x + width - PUNTA, y + PUNTA, PUNTA, height - (PUNTA * 2));
        batcher.draw(buttonP7, x + width - PUNTA, y + height - PUNTA, PUNTA, PUNTA);
        batcher.setColor(Color.WHITE);
    }

    /**
     * Same layout as drawMarco, but buttonP4 spans the full height to fill the middle, and no tint
     * is set, so the caller's batch color applies.
     */
    private void drawCuadrado(float x, float y, float width, float height) {
        batcher.draw(buttonP1, x, y, PUNTA, PUNTA);
        batcher.draw(buttonP2, x, y + PUNTA, PUNTA, height - (PUNTA * 2));
        batcher.draw(buttonP3, x, y + height - PUNTA, PUNTA, PUNTA);
        batcher.draw(buttonP4, x + PUNTA, y, width - (PUNTA * 2), height);
        batcher.draw(buttonP5, x + width - PUNTA, y, PUNTA, PUNTA);
        batcher.draw(buttonP6, x + width - PUNTA, y + PUNTA, PUNTA, height - (PUNTA * 2));
        batcher.draw(buttonP7, x + width - PUNTA, y + height - PUNTA, PUNTA, PUNTA);
    }

    /**
     * Rotates the puzzle image 90 degrees about its own corner, placed at x = gameWidth with size
     * gameHeight by gameWidth, so the rotated image extends left to 0 and down the full height,
     * covering the screen sideways.
     */
    private void drawZoomImg() {
        batcher.draw(imgPuzzle, gameWidth, 0, 0, 0, gameHeight, gameWidth, 1, 1, 90);
    }

    /**
     * The batch must end before the ShapeRenderer draws, and blending is switched on only for the
     * 0.94-alpha dark cover, then the batch restarts with blending enabled.
     */
    private void drawGameWin(float delta) {
        batcher.end();
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        shapeRenderer.begin(ShapeType.Filled);
        shapeRenderer.setColor(0.0f, 0.03f, 0.05f, 0.94f);
        shapeRenderer.rect(0, 0, gameWidth, gameHeight);
        shapeRenderer.end();
        Gdx.gl.glDisable(GL20.GL_BLEND);
        batcher.begin();
        batcher.enableBlending();

        AssetLoader.fontTextBig.setColor(0.42f, 0.22f, 0.03f, 1f);
        AssetLoader.fontTextBig.getData().setScale(0.2f, -0.2f);
        glyphLayout.setText(AssetLoader.fontTextBig, increible);
        AssetLoader.fontTextBig.draw(batcher, glyphLayout, midPointX - glyphLayout.width / 2, 20 - glyphLayout.height / 2);
        AssetLoader.fontTextBig.setColor(0.9f, 0.8f, 0.1f, 1f);
        AssetLoader.fontTextBig.getData().setScale(0.2f, -0.19f);
        glyphLayout.setText(AssetLoader.fontTextBig, increible);
        AssetLoader.fontTextBig.draw(batcher, glyphLayout, midPointX - glyphLayout.width / 2, 20 - glyphLayout.height / 2);

        AssetLoader.fontTextBig.getData().setScale(0.3f, -0.3f);

        AssetLoader.fontText.setColor(0.15f, 0.15f, 0.15f, 1f);
        AssetLoader.fontText.getData().setScale(0.2f, -0.2f);
        glyphLayout.setText(AssetLoader.fontText, nivelCompletado);
        AssetLoader.fontText.draw(batcher, glyphLayout, midPointX - glyphLayout.width / 2, 50 - glyphLayout.height / 2);
        AssetLoader.fontText.setColor(Color.WHITE);
        AssetLoader.fontText.getData().setScale(0.2f, -0.18f);
        glyphLayout.setText(AssetLoader.fontText, nivelCompletado);
        AssetLoader.fontText.draw(batcher, glyphLayout, midPointX - glyphLayout.width / 2, 50 - glyphLayout.height / 2);
        AssetLoader.fontText.setColor(Color.WHITE);

        AssetLoader.fontText.getData().setScale(0.3f, -0.3f);

        AssetLoader.fontText.getData().setScale(0.13f, -0.13f);
        glyphLayout.setText(AssetLoader.fontText, proximoLvl);
        AssetLoader.fontText.draw(batcher, glyphLayout, midPointX - glyphLayout.width / 2, midPointY - 42);

        AssetLoader.fontText.getData().setScale(0.3f, -0.3f);

        // Until the animation value passes 30 the current image stays still; after that both
        // images shift left by timeWin - 30, e.g. at 50 the current image is at x = -20 and the
        // next one at gameWidth - 20. With the animation off, only the next image is shown.
        if (animationGameWin.isAnimationOn()) {
            timeWin = animationGameWin.time(55 * delta);
            if (timeWin > 30) {
                batcher.draw(imgPuzzle, 0 - timeWin + 30, midPointY - 32, gameWidth, 64);
                batcher.draw(imgPuzzleNext, gameWidth - timeWin + 30, midPointY - 32, gameWidth, 64);
            } else {
                batcher.draw(imgPuzzle, 0, midPointY - 32, gameWidth, 64);
            }
        } else {
            batcher.draw(imgPuzzleNext, 0, midPointY - 32, gameWidth, 64);
        }
        
        for (SimpleButtonTexto simpleButtonTexto : winSimpleButtons) {
            simpleButtonTexto.draw(batcher);
        }
    }

    /**
     * Each frame clears the screen and draws the background with blending disabled, since it
     * covers the whole screen, before enabling blending for everything drawn on top.
     */
    public void render(float delta, float runTime) {

        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        batcher.begin();
        batcher.disableBlending();
        // pintar fondo
        batcher.setColor(0.11764705882f, 0.19607843137f, 0.25490196078f, 1f);
        batcher.draw(backGround, 0, 0, gameWidth, gameHeight);
        batcher.setColor(Color.WHITE);
        batcher.enableBlending();

        // The game screen is drawn both while running and on win; the win overlay then covers it.
        if (myWorld.isRunning() || myWorld.isGameWin()) {
            drawGameUI(delta);
            if (myWorld.isGameWin()) {
                drawGameWin(delta);
            } else if (myWorld.isPalabraSeleccionada()) {
                amigosAyuda.draw(batcher);
                // Without coins the video button replaces the hint button and its coin icon.
                if (myWorld.getNoCoins()) {
                    videoAyuda.draw(batcher);
                } else {
                    pistaAyuda.draw(batcher);
                    // The coin icon's y is offset by pistaAyuda.getPresion(), so it shifts with
                    // that value of the hint button.
                    batcher.draw(monedas, 112, gameHeight - 72 + pistaAyuda.getPresion(), 10, 10);
                }
                for (LetrasButton letrasButton : gameLetrasButtons) {
                    letrasButton.draw(batcher);
                }

            } else {
                // With no word selected, a faint guide and box are drawn at 0.2 alpha with the
                // prompt text centered inside.
                batcher.setColor(1f, 1f, 1f, 0.2f);
                batcher.draw(touchGuia, midPointX - 6, gameHeight - 59, 12, 7);
                drawCuadrado(5, gameHeight - 52, gameWidth - 10, 30);
                batcher.setColor(Color.WHITE);
                AssetLoader.fontLetras.getData().setScale(0.115f, -0.105f);
                glyphLayout.setText(AssetLoader.fontLetras, seleccionePalabra);
                AssetLoader.fontLetras.draw(batcher, glyphLayout, midPointX - glyphLayout.width / 2, gameHeight - 40);
                AssetLoader.fontLetras.getData().setScale(0.18f, -0.18f);
            }

        } else {
            if (myWorld.isMenu()) {
                drawMenuUI();
            } else if (myWorld.isTheEnd()) {
                drawGameEnd();
            }

        }

        // Any open window gets a 0.6-alpha dim layer; the batch has to end first because the
        // ShapeRenderer draws between batch sessions.
        if (!myWorld.isNotVentana()) {
            batcher.end();

            Gdx.gl.glEnable(GL20.GL_BLEND);
            Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
            shapeRenderer.begin(ShapeType.Filled);
            shapeRenderer.setColor(0.0392156862745098f, 0.11764705882352941f, 0.17647058823529413f, 0.6f);
            shapeRenderer.rect(0, 0, gameWidth, gameHeight);
            shapeRenderer.end();
            Gdx.gl.glDisable(GL20.GL_BLEND);
            
            batcher.begin();
            batcher.enableBlending();

            if (myWorld.isVentanaZoomImg()) {
                drawZoomImg();
            } else if (myWorld.isVentanaTienda())    {
                ventanaTienda.draw(batcher);
            } else if (myWorld.isVentanaAyuda()) {
                // The help window ends the batch again for three opaque rectangles: the full
                // background, a panel inset by 5 units, and a 15-high header strip.
                batcher.end();
                shapeRenderer.begin(ShapeType.Filled);
                shapeRenderer.setColor(0.019607844f, 0.078431375f, 0.13725491f, 1);
                shapeRenderer.rect(0, 0, gameWidth, gameHeight);
                shapeRenderer.end();
                
                shapeRenderer.begin(ShapeType.Filled);
                shapeRenderer.setColor(0.09803921568f, 0.15686274509f, 0.21568627450f, 1);
                shapeRenderer.rect(5, 5, gameWidth - 10, gameHeight - 10);
                shapeRenderer.end();
                
                shapeRenderer.begin(ShapeType.Filled);
                shapeRenderer.setColor(0.17647058823f, 0.23529411764f, 0.29411764705f, 1);
                shapeRenderer.rect(5, 5, gameWidth - 10, 15);
                shapeRenderer.end();
                
                
                batcher.begin();
                batcher.enableBlending();
                
                ventanaAyuda.draw(batcher);
                // Image height shrinks as the screen widens, e.g. gameWidth 136 gives 64 -
                // 3000/136, about 41.94.
                batcher.draw(imgPuzzle, 15, 30, gameWidth - 30, 64-3000/gameWidth);
                // Converts each answer button's matrix position into row and column of an 11-wide
                // grid. Each loop step takes 10 and adds a row, and the column test subtracts the
                // row count, so the net step is 11; e.g. position 25 ends with columna 5 and fila
                // 2, then 5 - 2 = 3, giving row 2, column 3.
                int fila = 0, columna;
                for (RespuestaButton gameRespuestasButton : gameRespuestasButtons) {
                    columna = gameRespuestasButton.getPosicionMatriz();
                    while (columna - fila > 10) {
                        columna -= 10;
                        fila++;
                    }
                    columna -= fila;
                    gameRespuestasButton.drawShare(batcher, 6 - columna*1.3f, -2 - fila*1.3f);
                    // fila is reset so the next button's position is converted from scratch.
                    fila = 0;
                }
                columna = 0;
                fila = 0;
                // Letter buttons fill a grid 7 wide: columna runs 0 to 6 and then wraps to the
                // next row.
                for (LetrasButton letrasButton : gameLetrasButtons) {
                    letrasButton.drawShare(batcher, 12 - columna * 3.5f, -30 - fila * 3.5f);
                    if(columna==6) {
                        columna=0;
                        fila++;
                    } else {
                        columna++;
                    }
                }
                
            } else if (myWorld.isVentanaAjustes()) {
                ventanaAjustes.draw(batcher);
            } else if (myWorld.isVentanaLetra()) {
                ventanaLetra.draw(batcher);
            } else if (myWorld.isVentanaValorar()) {
                ventanaValorar.draw(batcher);
            } else if (myWorld.isVentanaVideo()) {
                ventanaVideo.draw(batcher);
            }
        }
        // The batch must end before drawTransition, which draws with the ShapeRenderer on top of
        // everything.
        batcher.end();

        drawTransition(delta);

    }

    /**
     * Stores the level as text and keeps the given list itself, so later changes to that list show
     * in the next frame.
     */
    public void setDatosJson(int jsonNivel, List<RespuestaButton> gameRespuestasButtons) {
        this.jsonNivel = "" + jsonNivel;
        this.gameRespuestasButtons = gameRespuestasButtons;
    }

    /**
     * Flips the given region vertically in place for the y-down camera; passing the same region
     * twice flips it back upright.
     */
    public void setImgPuzzle(TextureRegion imagen) {
        imagen.flip(false, true);
        imgPuzzle = imagen;
    }

    public void setImgPuzzleNext(TextureRegion imagen) {
        imagen.flip(false, true);
        imgPuzzleNext = imagen;
    }

    /**
     * Updates the count without the "+ n" label, unlike setCoinsWin.
     */
    public void setCoins(int coins) {
        coinsAyuda = "" + coins;
    }

    /**
     * Shows "+ suma" at full alpha, which drawGameBarra then fades out.
     */
    public void setCoinsWin(int coins, int suma) {
        monedaApha = 1;
        monedasMas = suma;
        coinsAyuda = "" + coins;
    }

    /**
     * Reloads the same strings as initAssets, so new values in AssetLoader.textKey show from the
     * next frame.
     */
    public void setText() {
        seleccionePalabra = AssetLoader.textKey.get("game.selectPalabra");
        increible = AssetLoader.textKey.get("game.increible");
        nivelCompletado = AssetLoader.textKey.get("game.lvlCopletado");
        proximoLvl = AssetLoader.textKey.get("game.nextLvl");
        felicitaciones = AssetLoader.textKey.get("theend.felicitaciones");
        textoTheEnd = AssetLoader.textKey.get("theend.text");
        textoTheEnd = cortarText(textoTheEnd, 35);
    }

    /**
     * Color channels are given in 0 to 255 and divided by 255. The alpha jumps to 1 and eases to 0
     * over duration seconds; a new TweenManager replaces the old one, so a transition in progress
     * stops being updated.
     */
    public void prepareTransition(int r, int g, int b, float duration) {
        transitionColor.set(r / 255.0f, g / 255.0f, b / 255.0f, 1);
        alpha.setValue(1);
        Tween.registerAccessor(Value.class, new ValueAccessor());
        manager = new TweenManager();
        Tween.to(alpha, -1, duration).target(0)
                .ease(TweenEquations.easeOutQuad).start(manager);
    }

    // Replaces spaces with line breaks so that no line is longer than "corte" characters
    private String cortarText(String texto, int corte) {
        // Index just after the last inserted line break; each search window starts here.
        int CantidadLetrasFin = 0;
        while (CantidadLetrasFin + corte < texto.length()) {
            boolean cortado = false;
            // Searches backwards from start + corte down to start for a space; with a break at 30
            // and corte 35, the next window runs from 65 down to 30, and the '\n' at 30 no longer
            // matches a space.
            for (int i = CantidadLetrasFin + corte; i >= CantidadLetrasFin; i--) {
                if (texto.charAt(i) == ' ') {
                    char[] chars = texto.toCharArray();
                    chars[i] = '\n';
                    texto = String.valueOf(chars);
                    CantidadLetrasFin = i;
                    cortado = true;
                    break;
                }
            }
            // A window with no space ends wrapping, leaving the rest of the text on longer lines.
            if (!cortado) {
                break;
            }
        }
        return texto;
    }

    /**
     * The tween manager advances only while the alpha is above 0, and the overlay is drawn last,
     * covering the whole screen.
     */
    private void drawTransition(float delta) {
        if (alpha.getValue() > 0) {
            manager.update(delta);
            Gdx.gl.glEnable(GL20.GL_BLEND);
            Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
            shapeRenderer.begin(ShapeType.Filled);
            shapeRenderer.setColor(transitionColor.r, transitionColor.g,
                    transitionColor.b, alpha.getValue());
            shapeRenderer.rect(0, 0, gameWidth, gameHeight);
            shapeRenderer.end();
            Gdx.gl.glDisable(GL20.GL_BLEND);
        }
    }
}
