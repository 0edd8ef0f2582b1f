/*
 * Starts the whole game once for each language from a saved idioma preference and checks that it
 * opens on the menu with that language's texts and three levels loaded. It then checks that the
 * fonts hold a glyph for every character that the language's texts and level tiles can show.
 */
package com.pelvelin.Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelvelin.GameObjects.Palabras;
import com.pelvelin.GameObjects.Puzzle;
import com.pelvelin.GameWorld.GameWorld;
import com.pelvelin.Helpers.AssetLoader;
import com.pelvelin.Prueba;
import com.pelvelin.desktop.DesktopAdsController;
import com.badlogic.gdx.Gdx;

import org.junit.Test;

import java.io.InputStream;
import java.util.Properties;

public class PictureCrosswordTest extends Prueba {

    @Test
    public void arrancaEnElMenuConSusTextosEnAmbosIdiomas() throws Exception {
        for (String idioma : new String[]{"en", "es"}) {
            // The preference is flushed before create, so the load inside create reads this
            // language.
            Gdx.app.getPreferences("PictureCrossword").putString("idioma", idioma).flush();
            PictureCrossword juego = new PictureCrossword(new DesktopAdsController());
            juego.create();
            GameWorld world = campo(juego.getScreen(), "world");
            assertTrue(world.isMenu());
            assertEquals(idioma, AssetLoader.textKey.get("key.idioma"));
            assertEquals(3, AssetLoader.CantidadNiveles);
            assertEquals("0", AssetLoader.getErrorPalabra());
            juego.render();

            // Every text and level letter of the language has its glyph in the fonts
            Properties textos = new Properties();
            // English reads the file with no language suffix, and every other language reads
            // locale_ plus its code.
            String archivo = idioma.equals("en") ? "text/locale.properties" : "text/locale_" + idioma + ".properties";
            try (InputStream in = Gdx.files.internal(archivo).read()) {
                textos.load(in);
            }
            for (String clave : textos.stringPropertyNames()) {
                // Whitespace is stripped, so only characters drawn as glyphs are checked against
                // the text font.
                for (char c : AssetLoader.textKey.get(clave).replaceAll("\\s", "").toCharArray()) {
                    assertTrue(clave + " " + c, AssetLoader.fontText.getData().hasGlyph(c));
                }
            }
            for (Puzzle nivel : AssetLoader.Niveles) {
                for (Palabras palabra : nivel.palabras) {
                    for (char c : palabra.letras.toCharArray()) {
                        assertTrue(palabra.letras, AssetLoader.fontLetras.getData().hasGlyph(c));
                    }
                }
            }
            // Disposing releases the assets before the next language creates and loads them again.
            juego.dispose();
        }
    }
}
