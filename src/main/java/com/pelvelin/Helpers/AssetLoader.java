/*
 * Loads the game's textures, regions, sounds and fonts into static fields, and keeps the settings
 * and per-language progress in two libGDX Preferences stores. load() must run first: it builds
 * every asset, picks the text bundle from the saved or system language, and then calls
 * setPrefsGame(), which opens the store for that language and reads its level list from JSON. The
 * rest of the game reads these fields and calls the static getters and setters, most of which
 * write one key and flush at once. getPuzzle() swaps level pictures as play goes on, and dispose()
 * frees everything that load() and getPuzzle() created.
 */
package com.pelvelin.Helpers;

import com.pelvelin.GameObjects.Puzzle;
import com.pelvelin.Screens.GameScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Locale;

public class AssetLoader {

    /**
     * Global store for settings shared by both languages: language, sound, help coins, ads,
     * rating, letter guide and errorPalabra.
     */
    private static Preferences prefs;
    /**
     * Store for the current language only, named "PictureCrossword_game_" plus the bundle's
     * key.idioma value; it stays null until setPrefsGame() runs, so the progress getters and
     * setters need load() to have run first.
     */
    private static Preferences prefsgame;
    /**
     * Current text bundle; setPrefsGame() and the ad picture path both read its key.idioma entry,
     * so it must be set before either is used.
     */
    public static I18NBundle textKey;
    public static SpriteBatch batcher;

    /**
     * textureLvl holds the level picture now on show and textureLvlPrevia holds the one before it;
     * only getPuzzle() and dispose() change them.
     */
    public static Texture texture, textureLvl, textureLvlPrevia;
    public static BitmapFont fontText, fontTextBig, fontLetras;
    public static TextureRegion
            rectBanner, rectAyuda, rectRespuesta, rectWhite, marcoPuntaje,
            imgBanner, idiomaEN, idiomaES, sonidoON, sonidoOFF, backGround, topButton, rateButton, logrosButton,
            menuButton, ayudaLetra, ayudaAmigo, imgPublicidad, ayudaBasura, ayudaShop, imgMonedas, touchGuia,
            zoomButton, cruz, videoButton, imgCofre, imgMonedas0, imgMonedas2, imgMonedasSaco, oferta,
            imagEstrella1, imagEstrella2,
            xSalir, ventanaP1, ventanaP2, ventanaP3, ventanaP4, ventanaP5, ventanaP6, ventanaP7, ventanaP8, ventanaP9,
            buttonP1, buttonP2, buttonP3, buttonP4, buttonP5, buttonP6, buttonP7, whatsApp;

    public static Sound button, win, incorrecto;

    static private FreeTypeFontGenerator generator;
    /**
     * Only load(), muteOn() and muteOff() change this value, keeping it at 0 or 1 to match the
     * saved "sonido" flag.
     */
    public static float volumen = 1.0f; //para silenciar

    public static Texture textureBanner, textureShare, txturaPublicidad;
    public static NinePatch nineButton;

    /**
     * Set from Niveles.size() each time setPrefsGame() loads a language's levels.
     */
    public static int CantidadNiveles;
    //aqui viene toda la lista de todos lo niveles
    public static ArrayList<Puzzle> Niveles;

    public static void load() {
        // A single SpriteBatch for the whole game; dispose() frees it.
        batcher = new SpriteBatch();

        texture = new Texture (Gdx.files.internal("data/texture.png"));
        // Linear filtering samples neighbouring texels, which is why each region below is inset
        // half a texel by fixBleeding().
        texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);

        textureBanner = new Texture (Gdx.files.internal("data/imgbanner.png"));
        textureBanner.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        imgBanner = new TextureRegion(textureBanner, 0, 0, 256, 125);
        imgBanner = fixBleeding(imgBanner);
        // The flip has to come after fixBleeding(), because fixBleeding() rebuilds the region from
        // getRegionY() and the height, and those read v as the top edge. Once v and v2 are
        // swapped, v is the bottom edge.
        imgBanner.flip(false,true);

        // Nine-patch over the 60x60 block at (0,196), with 10-texel borders on every side, so only
        // the middle 40x40 stretches; buttonP1 to buttonP7 below cut this same block into its
        // columns.
        nineButton = new NinePatch(new TextureRegion(texture,0,196,60,60), 10,10,10,10);
        // Halving the scale draws the 10-texel borders as 5 units.
        nineButton.scale(0.5f,0.5f);

        // ventanaP1 to ventanaP9 split the 60x60 block at (316,116) into a frame. The columns
        // start at x 316, 326 and 366 and are 10, 40 and 10 wide, and the rows start at y 116, 126
        // and 166 and are 10, 40 and 10 tall. P1, P3, P5 and P7 are the corners, P2 and P6 the
        // side edges, P8 and P9 the top and bottom edges, and P4 the 40x40 middle.
        ventanaP1 = new TextureRegion(texture, 316, 116, 10, 10);
        ventanaP1 = fixBleeding(ventanaP1);
        ventanaP1.flip(false,true);

        ventanaP2 = new TextureRegion(texture, 316, 126, 10, 40);
        ventanaP2 = fixBleeding(ventanaP2);
        ventanaP2.flip(false,true);

        ventanaP3 = new TextureRegion(texture, 316, 166, 10, 10);
        ventanaP3 = fixBleeding(ventanaP3);
        ventanaP3.flip(false,true);

        ventanaP4 = new TextureRegion(texture, 326, 126, 40, 40);
        ventanaP4 = fixBleeding(ventanaP4);
        ventanaP4.flip(false,true);

        ventanaP5 = new TextureRegion(texture, 366, 116, 10, 10);
        ventanaP5 = fixBleeding(ventanaP5);
        ventanaP5.flip(false,true);

        ventanaP6 = new TextureRegion(texture, 366, 126, 10, 40);
        ventanaP6 = fixBleeding(ventanaP6);
        ventanaP6.flip(false,true);

        ventanaP7 = new TextureRegion(texture, 366, 166, 10, 10);
        ventanaP7 = fixBleeding(ventanaP7);
        ventanaP7.flip(false,true);

        ventanaP8 = new TextureRegion(texture, 326, 116, 40, 10);
        ventanaP8 = fixBleeding(ventanaP8);
        ventanaP8.flip(false,true);

        ventanaP9 = new TextureRegion(texture, 326, 166, 40, 10);
        ventanaP9 = fixBleeding(ventanaP9);
        ventanaP9.flip(false,true);

        xSalir = new TextureRegion(texture, 162, 502, 12, 21);
        xSalir = fixBleeding(xSalir);
        xSalir.flip(false, true);

        oferta = new TextureRegion(texture, 322, 177, 54, 54);
        oferta = fixBleeding(oferta);
        oferta.flip(false, true);


        // The share icon comes from its own texture, and dispose() frees it together with the main
        // atlas.
        textureShare = new Texture (Gdx.files.internal("data/share.png"));
        textureShare.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        whatsApp= new TextureRegion(textureShare, 0, 0, 75, 75);
        whatsApp = fixBleeding(whatsApp);
        whatsApp.flip(false,true);

        // Pieces of the 60x60 button block at (0,196). P1 to P3 are the left 10-texel column, at
        // rows 196, 206 and 246 with heights 10, 40 and 10. P4 is the whole 40x60 middle column,
        // and P5 to P7 are the right column at x 50.
        buttonP1 = new TextureRegion(texture, 0, 196, 10, 10);
        buttonP1 = fixBleeding(buttonP1);
        buttonP1.flip(false,true);

        buttonP2 = new TextureRegion(texture, 0, 206, 10, 40);
        buttonP2 = fixBleeding(buttonP2);
        buttonP2.flip(false,true);

        buttonP3 = new TextureRegion(texture, 0, 246, 10, 10);
        buttonP3 = fixBleeding(buttonP3);
        buttonP3.flip(false,true);

        buttonP4 = new TextureRegion(texture, 10, 196, 40, 60);
        buttonP4 = fixBleeding(buttonP4);
        buttonP4.flip(false,true);

        buttonP5 = new TextureRegion(texture, 50, 196, 10, 10);
        buttonP5 = fixBleeding(buttonP5);
        buttonP5.flip(false,true);

        buttonP6 = new TextureRegion(texture, 50, 206, 10, 40);
        buttonP6 = fixBleeding(buttonP6);
        buttonP6.flip(false,true);

        buttonP7 = new TextureRegion(texture, 50, 246, 10, 10);
        buttonP7 = fixBleeding(buttonP7);
        buttonP7.flip(false,true);

        sonidoON = new TextureRegion(texture, 222, 444, 50, 40);
        sonidoON = fixBleeding(sonidoON);
        sonidoON.flip(false, true);

        sonidoOFF = new TextureRegion(texture, 222, 484, 50, 40);
        sonidoOFF = fixBleeding(sonidoOFF);
        sonidoOFF.flip(false, true);

        idiomaEN = new TextureRegion(texture, 0, 256, 90, 80);
        idiomaEN = fixBleeding(idiomaEN);
        idiomaEN.flip(false, true);

        idiomaES = new TextureRegion(texture, 90, 256, 90, 80);
        idiomaES = fixBleeding(idiomaES);
        idiomaES.flip(false, true);


        backGround = new TextureRegion(texture, 376, 0, 136, 242);
        backGround = fixBleeding(backGround);
        backGround.flip(false,true);

        topButton= new TextureRegion(texture, 60, 196, 60, 60);
        topButton = fixBleeding(topButton);
        topButton.flip(false,true);

        rateButton= new TextureRegion(texture, 120, 196, 60, 60);
        rateButton = fixBleeding(rateButton);
        rateButton.flip(false,true);

        logrosButton = new TextureRegion(texture, 180, 196, 60, 60);
        logrosButton = fixBleeding(logrosButton);
        logrosButton.flip(false,true);

        // rectWhite uses the same 60x60 source as nineButton, but as a plain region.
        rectWhite= new TextureRegion(texture, 0, 196, 60, 60);
        rectWhite = fixBleeding(rectWhite);
        rectWhite.flip(false,true);

        rectRespuesta= new TextureRegion(texture, 316, 0, 60, 60);
        rectRespuesta = fixBleeding(rectRespuesta);
        rectRespuesta.flip(false,true);

        rectBanner = new TextureRegion(texture, 376, 242, 136, 14);
        rectBanner = fixBleeding(rectBanner);
        rectBanner.flip(false,true);

        marcoPuntaje = new TextureRegion(texture, 316, 63, 60, 50);
        marcoPuntaje = fixBleeding(marcoPuntaje);
        marcoPuntaje.flip(false,true);

        menuButton= new TextureRegion(texture, 240, 196, 60, 60);
        menuButton = fixBleeding(menuButton);
        menuButton.flip(false,true);

        ayudaLetra= new TextureRegion(texture, 0, 256, 90, 90);
        ayudaLetra = fixBleeding(ayudaLetra);
        ayudaLetra.flip(false,true);

        ayudaAmigo= new TextureRegion(texture, 90, 256, 90, 90);
        ayudaAmigo = fixBleeding(ayudaAmigo);
        ayudaAmigo.flip(false,true);

        rectAyuda = new TextureRegion(texture, 180, 256, 90, 90);
        rectAyuda = fixBleeding(rectAyuda);
        rectAyuda.flip(false,true);

        ayudaBasura= new TextureRegion(texture, 0, 346, 90, 90);
        ayudaBasura = fixBleeding(ayudaBasura);
        ayudaBasura.flip(false,true);

        ayudaShop= new TextureRegion(texture, 90, 346, 90, 90);
        ayudaShop = fixBleeding(ayudaShop);
        ayudaShop.flip(false,true);

        imgMonedas= new TextureRegion(texture, 180, 346, 90, 90);
        imgMonedas = fixBleeding(imgMonedas);
        imgMonedas.flip(false,true);

        touchGuia= new TextureRegion(texture, 177, 502, 41, 22);
        touchGuia =   fixBleeding(touchGuia);
        touchGuia.flip(false,true);

        zoomButton= new TextureRegion(texture, 273, 437, 87, 87);
        zoomButton =   fixBleeding(zoomButton);
        zoomButton.flip(false,true);

        videoButton= new TextureRegion(texture, 360, 459, 75, 65);
        videoButton =   fixBleeding(videoButton);
        videoButton.flip(false,true);

        cruz= new TextureRegion(texture, 360, 432, 75, 27);
        cruz =   fixBleeding(cruz);
        cruz.flip(false,true);

        imgCofre = new TextureRegion(texture, 360, 256, 90, 90);
        imgCofre = fixBleeding(imgCofre);
        imgCofre.flip(false, true);

        imgMonedas0 = new TextureRegion(texture, 468, 398, 44, 27);
        imgMonedas0 = fixBleeding(imgMonedas0);
        imgMonedas0.flip(false, true);

        imgMonedas2 = new TextureRegion(texture, 270, 346, 90, 90);
        imgMonedas2 = fixBleeding(imgMonedas2);
        imgMonedas2.flip(false, true);

        imgMonedasSaco = new TextureRegion(texture, 270, 256, 90, 90);
        imgMonedasSaco = fixBleeding(imgMonedasSaco);
        imgMonedasSaco.flip(false, true);

        imagEstrella1= new TextureRegion(texture, 433, 395, 35, 35);
        imagEstrella1 = fixBleeding(imagEstrella1);
        imagEstrella1.flip(false,true);

        imagEstrella2= new TextureRegion(texture, 398, 395, 35, 35);
        imagEstrella2 = fixBleeding(imagEstrella2);
        imagEstrella2.flip(false,true);

        // Three Sound instances kept for the whole run and freed in dispose().
        button = Gdx.audio.newSound(Gdx.files.internal("data/boton.ogg"));
        win = Gdx.audio.newSound(Gdx.files.internal("data/victoria.wav"));
        incorrecto = Gdx.audio.newSound(Gdx.files.internal("data/incorrecto.ogg"));

        // One parameter object is reused for all three fonts, so any setting not assigned again
        // carries over from the previous font.
        FreeTypeFontParameter parameter = new FreeTypeFontParameter();

        generator = new FreeTypeFontGenerator(Gdx.files.internal("data/texto.ttf"));
        parameter.size = 35;
        parameter.borderStraight = true;
        parameter.minFilter = TextureFilter.Linear;
        parameter.magFilter = TextureFilter.Linear;
        parameter.borderColor = Color.WHITE;
        parameter.borderWidth = 0.05f;
        fontText = generator.generateFont(parameter);
        // The glyphs are rendered at size 35 and drawn at 0.3 scale, about 10.5 units tall. The
        // negative Y scale flips them to match the vertically flipped regions.
        fontText.getData().setScale(0.3f, -0.3f);
        // Once the font is built the generator is no longer needed, so it is freed. Each font then
        // gets a fresh generator.
        generator.dispose();

        generator = new FreeTypeFontGenerator(Gdx.files.internal("data/texto.ttf"));
        parameter.size = 100;
        parameter.borderStraight = true;
        parameter.minFilter = TextureFilter.Linear;
        parameter.magFilter = TextureFilter.Linear;
        parameter.borderColor = Color.WHITE;
        parameter.borderWidth = 0.05f;
        // Rendered at 100 and scaled by 0.3, so it is drawn about 30 units tall. The larger source
        // size keeps the big text sharp.
        fontTextBig = generator.generateFont(parameter);
        fontTextBig.getData().setScale(0.3f, -0.3f);
        generator.dispose();

        generator = new FreeTypeFontGenerator(Gdx.files.internal("data/letras.otf"));
        parameter.size = 80;
        parameter.borderStraight = true;
        parameter.minFilter = TextureFilter.Linear;
        parameter.magFilter = TextureFilter.Linear;
        parameter.borderColor = Color.BLACK;
        parameter.borderWidth = 0.5f;
        fontLetras = generator.generateFont(parameter);
        // At size 80 with 0.18 scale, the letters are drawn about 14.4 units tall, with a thicker
        // black border than the text fonts.
        fontLetras.getData().setScale(0.18f, -0.18f);

        generator.dispose(); //acordaté de borrar la memoria luego de exprimarlo

        // Global store. Its defaults are put below and written in one flush at the end of load().
        prefs = Gdx.app.getPreferences("PictureCrossword");

        // With no saved language, the bundle follows the system locale, and I18NBundle falls back
        // to the base file when no match exists.
        if(!prefs.contains("idioma")){ //si la aplicacion agarra por primera vez el idioma del sistema

            textKey = I18NBundle.createBundle(Gdx.files.internal("text/locale"),"ISO-8859-1");
            prefs.getString("idioma", textKey.getLocale().toString());//para obtener el lenguaje por defecto
            //si no coincide el idioma del sistema con alguno de los disponibles, por defecto le damos el primero que se creó
        }else{
            //para obtener el lenguaje seleccionado
            String idiomaPrev = prefs.getString("idioma");
            // "en" uses the root locale, so the base text/locale bundle is the English one, and
            // "es" loads the _es variant. Both are read as ISO-8859-1.
            if(idiomaPrev.equals("en")){

                textKey = I18NBundle.createBundle(Gdx.files.internal("text/locale"), new Locale(""),"ISO-8859-1");

            }else if(idiomaPrev.equals("es")){

                textKey = I18NBundle.createBundle(Gdx.files.internal("text/locale"), new Locale("es"),"ISO-8859-1");
            }
        }

        // The ad image file name carries the bundle's key.idioma value, so it can only load after
        // textKey is set.
        txturaPublicidad = new Texture (Gdx.files.internal("publicidad/publicidad_"+textKey.get("key.idioma")+".png"));
        txturaPublicidad.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        imgPublicidad = new TextureRegion(txturaPublicidad, 0,0,380,590);
        imgPublicidad = fixBleeding(imgPublicidad);
        imgPublicidad.flip(false,true);

        // The first run saves sound as on. Later runs only mute when the saved flag is false,
        // since volumen already starts at 1.
        if(!prefs.contains("sonido")){
            prefs.putBoolean("sonido", true);
        }else{
            if(prefs.getBoolean("sonido")==false){
                volumen = 0.0f;
            }
        }

        // Must follow the bundle choice above, since setPrefsGame() reads textKey to name its
        // store and its level file.
        setPrefsGame();

        //guardamos las monedas de ayuda
        if(!prefs.contains("coinsAyuda"))
            prefs.putInteger("coinsAyuda",50);

        if(!prefs.contains("ads"))
            prefs.putInteger("ads",0);

        if(!prefs.contains("valorar"))
            prefs.putBoolean("valorar", false);

        if(!prefs.contains("guiaLetra"))
            prefs.putBoolean("guiaLetra", false);

        // Writes the global defaults put above in one go, along with the errorPalabra default that
        // setPrefsGame() put into the same store.
        prefs.flush();
    }

    /**
     * Opens the progress store for the current bundle language, seeds missing keys, then replaces
     * Niveles with that language's levels. Each language keeps its own level, answer count and
     * correct-word count.
     */
    public static void setPrefsGame(){

        String idioma = textKey.get("key.idioma");

        prefsgame = Gdx.app.getPreferences("PictureCrossword_game_"+idioma);
        //La aplicación empezará siempre por el primer puzzle
        if(!prefsgame.contains("nivel"))
            prefsgame.putInteger("nivel",1);
        if(!prefsgame.contains("cantidadRespuestas"))
            prefsgame.putInteger("cantidadRespuestas", 0);

        if(!prefsgame.contains("cantidadPalabrasCorrecta"))
            prefsgame.putInteger("cantidadPalabrasCorrecta", 0);

        // This default goes to the global store, not the per-language one, so it is written only
        // when prefs is next flushed.
        if(!prefs.contains("errorPalabra"))
            prefs.putString("errorPalabra", "0"); //por defecto un 0 para que la aplicación entre sin problemas la primera vez

        prefsgame.flush();

        Json json = new Json();

        // Reads data/niveles/Data_<idioma>.json as a list of Puzzle, replacing the list from any
        // earlier language.
        AssetLoader.Niveles = json.fromJson(ArrayList.class,Puzzle.class, Gdx.files.internal("data/niveles/Data_"+idioma+".json"));
        AssetLoader.CantidadNiveles =  AssetLoader.Niveles.size();
    }

    //método para escalar las fuentes
    public static void fontScale(BitmapFont font1, float scaleX, float scaleY){
        // A negative scaleY keeps the text flipped like the fonts built in load().
        font1.getData().setScale(scaleX,scaleY);
    }

    /**
     * Each region is changed in place, so the return value of the single-region overload is not
     * needed here.
     */
    public static void fixBleeding(TextureRegion[][] texture){
        for(TextureRegion[] textureRow1 : texture){
            for(TextureRegion texture1 : textureRow1){
                fixBleeding(texture1);
            }
        }
    }

    /**
     * Moves each edge of the region half a texel inward, so that linear filtering does not blend
     * in texels from neighbouring regions of the atlas. The same object is changed and returned.
     */
    public static TextureRegion fixBleeding(TextureRegion texture){

        float fix=0.5f;

        float x = texture.getRegionX();
        float y = texture.getRegionY();
        float width = texture.getRegionWidth();
        float height = texture.getRegionHeight();
        float invTexWidth = 1f / texture.getTexture().getWidth();
        float invTexHeight = 1f / texture.getTexture().getHeight();
        // Example: ventanaP1 spans x 316 to 326 and y 116 to 126, so its new UVs cover 316.5 to
        // 325.5 and 116.5 to 125.5 texels, each divided by the texture size.
        texture.setRegion((x + fix) * invTexWidth, (y + fix) * invTexHeight, (x + width - fix) * invTexWidth, (y + height - fix) * invTexHeight);
        return  texture;
    }

    public static void setNivel(int nivel) {
        prefsgame.putInteger("nivel", nivel);
        prefsgame.flush();
    }

    /**
     * Preferences.getInteger gives 0 for a missing key, but setPrefsGame() seeds "nivel" with 1.
     */
    public static int getNivel() {
        return prefsgame.getInteger("nivel");
    }

    public static void setCantidadRespuestas(int cantidadRespuestas) {
        AssetLoader.prefsgame.putInteger("cantidadRespuestas", cantidadRespuestas);
        AssetLoader.prefsgame.flush();
    }

    public static int getCantidadRespuestas() {
        return prefsgame.getInteger("cantidadRespuestas");
    }

    /**
     * One key per index, so index 3 reads "LR3". The count of stored entries is kept apart, under
     * cantidadRespuestas.
     */
    public static int getRespuestaCorrecta(int i) {
        return prefsgame.getInteger("LR"+String.valueOf(i));
    }

    public static void setRespuestaCorrecta(int i, int valIndRespuestaCorrecta) {
        prefsgame.putInteger("LR" + String.valueOf(i),valIndRespuestaCorrecta);
        prefsgame.flush();
    }

    public static void removeRespuestaCorrecta(int i) {
        prefsgame.remove("LR"+String.valueOf(i));
        prefsgame.flush();
    }

    public static void setCantidadPalabrasCorrecta(int cantidadPalabrasCorrecta) {
        prefsgame.putInteger("cantidadPalabrasCorrecta", cantidadPalabrasCorrecta);
        prefsgame.flush();
    }

    public static int getCantidadPalabrasCorrecta() {
        return prefsgame.getInteger("cantidadPalabrasCorrecta");
    }


    /**
     * Same scheme with the prefix "PC", so index 0 is "PC0". The count is kept under
     * cantidadPalabrasCorrecta.
     */
    public static int getPalabraCorrecta(int i) {
        return prefsgame.getInteger("PC"+String.valueOf(i));
    }

    public static void setPalabraCorrecta(int i, int valindPalabra) {
        prefsgame.putInteger("PC"+String.valueOf(i), valindPalabra);
        prefsgame.flush();
    }

    public static void removePalabraCorrecta(int i) {
        prefsgame.remove("PC"+String.valueOf(i));
        prefsgame.flush();
    }

    public static String getErrorPalabra() {
        return prefs.getString("errorPalabra");
    }

    /**
     * Saves the value in the global store. When borrar is true it also wipes the correct-word
     * progress for both "es" and "en", whichever language is current. Levels and LR keys are left
     * untouched.
     */
    public static void setErrorPalabra(String errorPalabra, boolean borrar) {
        prefs.putString("errorPalabra", errorPalabra);
        prefs.flush();

        if(borrar==true){
            // The bound is inclusive, so a stored count of 2 removes PC0, PC1 and PC2.
            for(int i=0;i<=Gdx.app.getPreferences("PictureCrossword_game_es").getInteger("cantidadPalabrasCorrecta");i++)
                Gdx.app.getPreferences("PictureCrossword_game_es").remove("PC"+String.valueOf(i));

            // Both counts go back to 0 and are flushed once, after the removal loop.
            Gdx.app.getPreferences("PictureCrossword_game_es").putInteger("cantidadRespuestas", 0);
            Gdx.app.getPreferences("PictureCrossword_game_es").putInteger("cantidadPalabrasCorrecta", 0);
            Gdx.app.getPreferences("PictureCrossword_game_es").flush();

            for(int i=0;i<=Gdx.app.getPreferences("PictureCrossword_game_en").getInteger("cantidadPalabrasCorrecta");i++)
                Gdx.app.getPreferences("PictureCrossword_game_en").remove("PC"+String.valueOf(i));

            Gdx.app.getPreferences("PictureCrossword_game_en").putInteger("cantidadRespuestas", 0);
            Gdx.app.getPreferences("PictureCrossword_game_en").putInteger("cantidadPalabrasCorrecta", 0);
            Gdx.app.getPreferences("PictureCrossword_game_en").flush();
        }

    }

    /**
     * Help coins live in the global store, so both languages share one balance.
     */
    public static void setCoins(int coins){
        prefs.putInteger("coinsAyuda", coins);
        prefs.flush();
    }

    public static int getCoins(){
        return prefs.getInteger("coinsAyuda");
    }

    public static boolean getGuiaLetra() {
        return prefs.getBoolean("guiaLetra");
    }

    public static void setGuiaLetra(boolean guiaLetra) {
        prefs.putBoolean("guiaLetra", guiaLetra);
        prefs.flush();
    }

    public static void setAds(int ads) {
        AssetLoader.prefs.putInteger("ads",ads);
        AssetLoader.prefs.flush();
    }

    public static int getAds() {
        return prefs.getInteger("ads");
    }

    public static boolean getValorar() {
        return prefs.getBoolean("valorar");
    }

    public static void setValorar(boolean valorar) {
        prefs.putBoolean("valorar", valorar);
        prefs.flush();
    }

    //sonido on y of
    public static void muteOn(){
        // The preference is saved together with the volume, so the next load() restores the same
        // state.
        volumen = 0.0f;
        prefs.putBoolean("sonido", false);
        prefs.flush();
    }

    public static void muteOff(){
        volumen = 1.0f;
        prefs.putBoolean("sonido", true);
        prefs.flush();
    }

    /**
     * Switches the bundle for "en" or "es", saves the choice, and then reopens the progress store
     * and level list for that language. Any other code keeps the old bundle but is still saved.
     */
    public static void setIdioma(String idioma){

        if(idioma.equals("en")){

            textKey = I18NBundle.createBundle(Gdx.files.internal("text/locale"), new Locale(""),"ISO-8859-1");

        }else if(idioma.equals("es")){

            textKey = I18NBundle.createBundle(Gdx.files.internal("text/locale"), new Locale("es"),"ISO-8859-1");
        }

        prefs.putString("idioma",idioma);
        prefs.flush();

        // Must follow the bundle change, because setPrefsGame() names its store and its JSON file
        // from key.idioma.
        setPrefsGame();
    }

    /**
     * Each call loads a new texture into textureLvl. The one it replaces is kept, since the win
     * slide still draws it beside the next picture, and the one before that is released. The
     * returned region always covers 544x256 from the top-left.
     */
    public static TextureRegion getPuzzle(String direccion){
        // Trace: on the first call both fields are null and only A is loaded. The second call
        // keeps A as the previous texture and loads B. The third call frees A, moves B to previous
        // and loads C, so at most two level textures are alive at once.
        if(textureLvlPrevia != null){
            textureLvlPrevia.dispose();
        }
        textureLvlPrevia = textureLvl;
        textureLvl = new Texture(Gdx.files.internal(direccion));
        textureLvl.setFilter(TextureFilter.Linear, TextureFilter.Linear);

        return new TextureRegion(AssetLoader.textureLvl, 0, 0, 544, 256);
    }


    /**
     * Frees what load() and getPuzzle() created. The font generators are not touched here, since
     * load() already freed each one.
     */
    public static void dispose() {
        texture.dispose();
        textureBanner.dispose();
        textureShare.dispose();
        txturaPublicidad.dispose();
        // The level textures exist only once getPuzzle() has run, hence the null checks.
        if(textureLvl != null){
            textureLvl.dispose();
        }
        if(textureLvlPrevia != null){
            textureLvlPrevia.dispose();
        }
        fontText.dispose();
        fontTextBig.dispose();
        fontLetras.dispose();

        batcher.dispose();
        button.dispose();
        win.dispose();
        incorrecto.dispose();
    }

    /**
     * Grabs a fixed part of the screen, 112x165 game units starting at (12,50), and writes it as
     * ShareImg.png on external storage, replacing any earlier file.
     */
    public static void saveScreenshot() {

        // Screen pixels per game unit on each axis. This turns the game-unit rectangle into
        // framebuffer pixels.
        float with = Gdx.graphics.getWidth()/GameScreen.getGameWidth();
        float height = Gdx.graphics.getHeight()/GameScreen.getGameHeight();

        // With a ratio of 5, this reads 560x825 pixels starting at (60,250). GL rows are counted
        // from the bottom, and the true flag reverses them so that the image comes out upright.
        byte[] buffScreenshot = ScreenUtils.getFrameBufferPixels((int)(12*with), (int)(50*height), (int)(with*112), (int)(height*165), true);

        // Its size and RGBA8888 format match the 4 bytes per pixel read above, so the copy below
        // fills it exactly.
        Pixmap pixmap = new Pixmap((int)(with*112),(int)(height*165), Pixmap.Format.RGBA8888);

        BufferUtils.copy(buffScreenshot, 0, pixmap.getPixels(), buffScreenshot.length);

        PixmapIO.writePNG(Gdx.files.external("ShareImg.png"), pixmap);

        // The Pixmap holds native memory and is only needed until the PNG is written.
        pixmap.dispose();

    }

}
