package com.pelvelin.Screens;

import com.pelvelin.Game.AdsController;
import com.pelvelin.GameWorld.GameRenderer;
import com.pelvelin.GameWorld.GameWorld;
import com.pelvelin.Helpers.InputHandler;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;

public class GameScreen implements Screen {

    // Variables auxiliares tamaño juego
    private static float gameWidth;     //Tamaño juego en escala de pixeles
    private static float gameHeight;    //Tamaño juego en escala de pixeles

    //Variables globales
    private GameWorld world;            //Modifica contenido
    private GameRenderer renderer;      //Dibuja contenido
    private float runTime;              //Contador interno para oscilaciones  y refresco de contenido

    public GameScreen(AdsController ads) {

        // Tamaño del dispositivo.
        float screenWidth = Gdx.graphics.getWidth();
        float screenHeight = Gdx.graphics.getHeight();

        // Tamaño de nuestro juego
        gameWidth = 136;
        // The game works in a fixed 136 x 241.77 unit space whatever the device size; input and
        // drawing both scale from these values.
        gameHeight = 241.77f;

        // Variables mid punto
        int midPointY = (int) (gameHeight / 2);
        // Both midpoints are truncated, so 241.77 / 2 = 120.885 becomes 120 and 136 / 2 gives 68.
        // GameWorld takes the Y midpoint first.
        int midPointX = (int) (gameWidth / 2);

        // Mundo y lógica y ads
        world = new GameWorld(midPointY, midPointX, (int) gameWidth, (int) gameHeight, ads);

        //Click pulsación pantalla
        Gdx.input.setInputProcessor(new InputHandler(world, screenWidth / gameWidth, screenHeight / gameHeight, gameWidth, gameHeight, ads));

        // Creo el motor gráfico y me lo anexiono al mundo.
        renderer = new GameRenderer(world, gameHeight, midPointY, gameWidth);
        // The renderer is created after the world because its constructor needs it, and only then
        // is it attached back to the world.
        world.setRenderer(renderer);
        world.cargarImgLogo();
    }

    @Override
    public void render(float delta) {
        // runTime is the total in seconds since this screen was built and is never reset.
        runTime += delta;

        // Lógica de juego
        world.update(delta);
        // Pintado en pantalla
        renderer.render(delta, runTime);
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void show() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }

    /**
     * Static, so the last GameScreen built sets these; they read 0 before any constructor runs.
     */
    public static float getGameWidth() {
        return gameWidth;
    }

    public static float getGameHeight() {
        return gameHeight;
    }
}
