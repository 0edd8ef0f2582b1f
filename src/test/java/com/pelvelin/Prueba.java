/*
 * Sets up a base for game tests that drive the real GameScreen with no window or GPU. prepararGdx
 * runs before every test and must come before arrancar, which saves the language, loads assets and
 * builds a screen. nuevaPantalla reads the screen's private world and renderer by reflection and
 * takes the processor last set on the mocked Input as the InputHandler. tocar, tocarCelda and
 * escribir turn game-unit positions into pixel taps on that handler, frames advances rendering,
 * and celda looks a cell up by grid position.
 */
package com.pelvelin;

import static org.junit.Assume.assumeTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.when;

import com.pelvelin.Game.AdsController;
import com.pelvelin.GameWorld.GameRenderer;
import com.pelvelin.GameWorld.GameWorld;
import com.pelvelin.Helpers.AssetLoader;
import com.pelvelin.Helpers.InputHandler;
import com.pelvelin.Screens.GameScreen;
import com.pelvelin.desktop.DesktopAdsController;
import com.pelvelin.ui.LetrasButton;
import com.pelvelin.ui.RespuestaButton;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;

import org.junit.Before;
import org.mockito.stubbing.Answer;

import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.util.List;

/**
 * Runs the game headless: libGDX's headless backend, a mocked GL20, a 1360 x 2418 screen (ten
 * pixels a game unit) and an Input that keeps the processor that is set. Touches are given in
 * game units and go through InputHandler as the player's would.
 */
public abstract class Prueba {

    /**
     * Static, so one HeadlessApplication is built once and shared by all tests in the JVM.
     */
    private static HeadlessApplication app;
    /**
     * Holds whatever setInputProcessor last received, and keeps it across tests until another
     * screen replaces it.
     */
    private static InputProcessor procesador;
    protected static final float ANCHO = 1360, ALTO = 2418;

    protected AdsController ads;
    protected GameScreen screen;
    protected GameWorld world;
    protected InputHandler input;
    protected GameRenderer renderer;

    @Before
    public void prepararGdx() {
        String arch = System.getProperty("os.arch");
        // On any other os.arch the test is skipped rather than failed.
        assumeTrue("libGDX 1.9.10 ships x86 natives only", arch.equals("amd64") || arch.equals("x86_64"));
        if (app == null) {
            app = new HeadlessApplication(new ApplicationAdapter() {});
        }
        GL20 gl = mock(GL20.class);
        // Writes 1 into index 0 of the IntBuffer given as third argument, so compile and link
        // status checks read as success.
        Answer<Void> ok = inv -> { inv.<IntBuffer>getArgument(2).put(0, 1); return null; };
        doAnswer(ok).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any(IntBuffer.class));
        doAnswer(ok).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any(IntBuffer.class));
        // Handle 1 instead of the mock's default of 0.
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        // Both fields point at the mock, overriding whatever the headless backend set.
        Gdx.gl = Gdx.gl20 = gl;

        Graphics graphics = mock(Graphics.class);
        when(graphics.getWidth()).thenReturn((int) ANCHO);
        when(graphics.getHeight()).thenReturn((int) ALTO);
        Gdx.graphics = graphics;

        Input gdxInput = mock(Input.class);
        // Stores the argument in procesador so getInputProcessor can hand back what the screen
        // installed.
        doAnswer(inv -> procesador = inv.getArgument(0)).when(gdxInput).setInputProcessor(any());
        when(gdxInput.getInputProcessor()).thenAnswer(inv -> procesador);
        // BACK always reads as pressed, while every other key keeps the mock default of false.
        when(gdxInput.isKeyPressed(Input.Keys.BACK)).thenReturn(true);
        Gdx.input = gdxInput;
        Gdx.net = mock(Net.class);

        // Each preference file is cleared and flushed, so every test starts with no saved state on
        // disk.
        for (String nombre : new String[]{"PictureCrossword", "PictureCrossword_game_en", "PictureCrossword_game_es"}) {
            Gdx.app.getPreferences(nombre).clear();
            Gdx.app.getPreferences(nombre).flush();
        }
    }

    /**
     * Starts the game in a language as the program does: the resources, then a GameScreen.
     */
    protected void arrancar(String idioma) {
        Gdx.app.getPreferences("PictureCrossword").putString("idioma", idioma).flush();
        AssetLoader.load();
        // A spy keeps the desktop logging and lets tests verify calls on the controller.
        ads = spy(new DesktopAdsController());
        nuevaPantalla();
    }

    /**
     * A new GameScreen over the saved state, as after a restart.
     */
    protected void nuevaPantalla() {
        // Reuses the same ads controller; campo throws AssertionError if the world or renderer
        // field is missing.
        screen = new GameScreen(ads);
        world = campo(screen, "world");
        renderer = campo(screen, "renderer");
        input = (InputHandler) Gdx.input.getInputProcessor();
    }

    protected void tocar(float x, float y) {
        // Horizontally 1360 / 136 = 10 px per unit, vertically about 10.0012; (8, 87.5) becomes
        // (80, 875).
        int screenX = Math.round(x * ANCHO / 136), screenY = Math.round(y * ALTO / 241.77f);
        // touchDown then touchUp at one point on pointer 0, button 0, acts as a single tap.
        input.touchDown(screenX, screenY, 0, 0);
        input.touchUp(screenX, screenY, 0, 0);
    }

    /**
     * Taps the cell at a grid position, row * 11 + column.
     */
    protected void tocarCelda(int posicion) {
        // Cells are 12 units apart from (8, 87.5); position 25 is row 2, column 3, tapped at (44,
        // 111.5).
        tocar(8 + (posicion % 11) * 12, 87.5f + (posicion / 11) * 12);
    }

    /**
     * Taps, for each letter, the first shown tile that holds it.
     */
    protected void escribir(String palabra) {
        for (char letra : palabra.toCharArray()) {
            List<LetrasButton> letras = input.getGameLetrasButtons();
            int i = 0;
            // If no shown tile holds the letter, i runs past the end and get throws
            // IndexOutOfBoundsException.
            while (letras.get(i).getHide() || letras.get(i).getLetra() != letra) {
                i++;
            }
            // Seven tiles a row, 18 units apart from x 14; tiles 0-6 are at y 195.77 and later
            // ones at 211.77, so i = 9 taps (50, 211.77).
            tocar(14 + (i % 7) * 18, 241.77f - (i < 7 ? 46 : 30));
        }
    }

    protected RespuestaButton celda(int posicion) {
        for (RespuestaButton celda : this.<List<RespuestaButton>>campo(world, "gameRespuestaButtons")) {
            if (celda.getPosicionMatriz() == posicion) {
                return celda;
            }
        }
        // No cell has that getPosicionMatriz, so the test fails.
        throw new AssertionError("no cell at " + posicion);
    }

    protected void frames(int n, float delta) {
        for (int i = 0; i < n; i++) {
            // Every frame gets the same delta, so n frames advance the game by n * delta.
            screen.render(delta);
        }
    }

    @SuppressWarnings("unchecked")
    protected <T> T campo(Object objeto, String nombre) {
        try {
            // Looks only at fields declared on the object's own class, not on its superclasses;
            // any reflection failure becomes an AssertionError.
            Field field = objeto.getClass().getDeclaredField(nombre);
            field.setAccessible(true);
            return (T) field.get(objeto);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
