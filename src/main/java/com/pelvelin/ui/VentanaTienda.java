/*
 * A full-screen shop panel slides in from y = height, shows the coin balance and five purchase
 * buttons, and hands purchases to AdsController. abrir starts the slide in and hides the banner
 * ad. Each draw call moves the panel 8 units toward its target and repositions every button
 * through moverObjetos, so the animation advances only while draw keeps being called. Touches are
 * ignored until the panel has fully arrived. cerrar blocks them again, and the slide out ends by
 * showing the banner when on Wi-Fi and calling myWorld.cerrarVentana.
 */
package com.pelvelin.ui;

import com.pelvelin.Game.AdsController;
import com.pelvelin.GameWorld.GameWorld;
import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class VentanaTienda {

    private static GlyphLayout glyphLayout = new GlyphLayout();
    private String coinsAyuda;
    /**
     * x stays 0; y is the panel's current top edge and starts at height, outside the screen.
     */
    private float x = 0, y, width, height;
    /**
     * ventanaOn picks the slide direction; touchOn turns true only once the panel reaches y = 0.
     */
    private boolean ventanaOn, touchOn;
    private GameWorld myWorld;
    private TextureRegion backGround, rectBanner, monedas, rectWhite;
    private AdsController adsController;
    private BasicButton gameMenuButton;
    private String tituloTienda;

    private BuyButton monedas350;
    private BuyButton monedas750;
    private BuyButton monedas1000;
    private BuyButton monedas5000;
    private BuyButton monedas10000;

    private String strMonedas;

    public VentanaTienda(GameWorld myWorld, float width, float height, AdsController adsController) {

        this.y = height;
        this.width = width;
        this.height = height;
        this.ventanaOn = false;
        this.touchOn=false;
        this.myWorld = myWorld;
        backGround = AssetLoader.backGround;
        rectBanner = AssetLoader.rectBanner;
        monedas = AssetLoader.imgMonedas;
        rectWhite = AssetLoader.rectWhite;

        this.adsController = adsController;

        gameMenuButton = new BasicButton(x + 1, y + 2, 10, 10, AssetLoader.menuButton, 0);

        tituloTienda = AssetLoader.textKey.get("tienda.titulo");
        strMonedas = AssetLoader.textKey.get("tienda.monedas");

        monedas350 = new BuyButton(x, y, 15.6f, 9f, "250 " + strMonedas, AssetLoader.imgMonedas0, "$0.99", "");
        monedas750 = new BuyButton(x, y,30f,30f, "550 " + strMonedas, monedas, "$1.99","-9% ");
        monedas1000 = new BuyButton(x , y, 30f,30f, "725 " + strMonedas, AssetLoader.imgMonedas2, "$2.50", "-15%");
        monedas5000 = new BuyButton(x, y, 30f,30f, "3125 " + strMonedas, AssetLoader.imgMonedasSaco, "$9.99", "-23%");
        monedas10000 = new BuyButton(x , y, 30f, 30f, "7000 " + strMonedas, AssetLoader.imgCofre, "$20.99", "-32%");
    }

    public void cerrar() {
        touchOn = false;
        ventanaOn = false;
    }

    public void abrir() {
        ventanaOn = true;
        // The balance is cached as a string here and in actualizar rather than read every frame,
        // so actualizar must run after the balance changes while the panel is open.
        coinsAyuda = AssetLoader.getCoins() + "";
        adsController.hideBannerAd();
    }

    public void actualizar() {
        coinsAyuda = AssetLoader.getCoins() + "";
    }

    public void draw(SpriteBatch batcher) {

        // Slides the window in while open and out while closing
        if (ventanaOn) {
            // With height 200, y steps 200, 192, ..., 8; at 8 one more step would not stay above
            // 0, so y snaps to 0 and touches are enabled, 25 frames after opening.
            if (y != 0)
                if (y - 8 > 0) {
                    y -= 8;
                } else {
                    y = 0;
                    touchOn = true;
                }
            moverObjetos();
        } else {
            // Closing takes the same 25 steps back to height; once there, every further draw call
            // while closed repeats the banner check and cerrarVentana.
            if (y + 8 < height) {
                y += 8;
            } else {
                y = height;
                if (adsController.isWifiConnected()) {
                    adsController.showBannerAd();
                }
                myWorld.cerrarVentana();
            }
            moverObjetos();
        }

        // The background is drawn opaque with blending off, then blending is turned back on for
        // the banner, boxes and text drawn over it.
        batcher.disableBlending();
        batcher.setColor(0.11764705882352941f, 0.19607843137254902f, 0.25490196078431376f, 1);
        batcher.draw(backGround, x, y, width, height);
        batcher.enableBlending();
        batcher.setColor(0.39215686274509803f, 0.5882352941176471f, 0.8627450980392157f, 1);
        batcher.draw(rectBanner, x, y, width, 14);
        batcher.setColor(0.039215688f, 0.039215688f, 0.11764705882352941f, 0.8f);
        // A dark box at 80% opacity behind the coin count, at the right end of the banner.
        batcher.draw(rectWhite, x + width / 2 + 38, y + 3, 24, 9);
        batcher.setColor(Color.WHITE);
        glyphLayout.setText(AssetLoader.fontText, tituloTienda);
        AssetLoader.fontText.draw(batcher, glyphLayout, x + width / 2 - glyphLayout.width / 2, y + 7 + glyphLayout.height / 2);
        // fontLetras is shared, so its scale is set small for the balance and put back to 0.18
        // right after.
        AssetLoader.fontLetras.getData().setScale(0.085f, -0.085f);
        glyphLayout.setText(AssetLoader.fontLetras, coinsAyuda);
        // Right-aligns the balance so it ends 14.5 units from the right, just left of the 10-unit
        // coin icon drawn at width - 12.
        AssetLoader.fontLetras.draw(batcher, glyphLayout, width - 14.5f - glyphLayout.width, y + 5.3f);
        AssetLoader.fontLetras.getData().setScale(0.18f, -0.18f);
        batcher.draw(monedas, width - 12, y + 2, 10, 10);

        gameMenuButton.draw(batcher);

        monedas350.draw(batcher);
        monedas750.draw(batcher);
        monedas1000.draw(batcher);
        monedas5000.draw(batcher);
        monedas10000.draw(batcher);
    }

    /**
     * Buttons are placed from the current y, so they move with the panel: the left column at x +
     * 15, the right at width - 55, rows 75 apart, and the last button alone at x + 48.
     */
    private void moverObjetos() {
        gameMenuButton.setXY(x + 1, y + 2);
        monedas350.setXY(x + 15, y + 25);
        monedas750.setXY(width-40 -15, y + 25);
        monedas1000.setXY(x + 15, y + 100);
        monedas5000.setXY(width-40 -15, y + 100);
        monedas10000.setXY(x + 48, y + 175);
    }

    public void isTouchDragged(int screenX, int screenY) {
        if(touchOn) {
            gameMenuButton.isTouchDragged(screenX, screenY);

            monedas350.isTouchDragged(screenX, screenY);
            monedas750.isTouchDragged(screenX, screenY);
            monedas1000.isTouchDragged(screenX, screenY);
            monedas5000.isTouchDragged(screenX, screenY);
            monedas10000.isTouchDragged(screenX, screenY);
        }
    }

    public void isTouchDown(int screenX, int screenY) {
        if(touchOn) {
            gameMenuButton.isTouchDown(screenX, screenY);

            monedas350.isTouchDown(screenX, screenY);
            monedas750.isTouchDown(screenX, screenY);
            monedas1000.isTouchDown(screenX, screenY);
            monedas5000.isTouchDown(screenX, screenY);
            monedas10000.isTouchDown(screenX, screenY);
        }
    }

    public boolean isTouchUp(GameWorld myWorld, int screenX, int screenY) {
        if(touchOn) {
            // The first button that reports the release wins, and any match returns true to mark
            // the touch as used; a purchase leaves the panel open.
            if (gameMenuButton.isTouchUp(screenX, screenY)) {
                cerrar();
            } else if (monedas350.isTouchUp(screenX, screenY)) {
                adsController.buyMonedas350(myWorld);
            } else if (monedas750.isTouchUp(screenX, screenY)) {
                adsController.buyMonedas750(myWorld);
            } else if (monedas1000.isTouchUp(screenX, screenY)) {
                adsController.buyMonedas1000(myWorld);
            } else if (monedas5000.isTouchUp(screenX, screenY)) {
                adsController.buyMonedas5000(myWorld);
            } else if (monedas10000.isTouchUp(screenX, screenY)) {
                adsController.buyMonedas10000(myWorld);
            } else {
                return false;
            }
            return true;
        }else{
            return false;
        }
    }

    public void setText() {
        tituloTienda = AssetLoader.textKey.get("tienda.titulo");
        strMonedas = AssetLoader.textKey.get("tienda.monedas");

        // These amounts must match the labels given in the constructor; only the localized word is
        // reloaded.
        monedas350.setText("250 " + strMonedas);
        monedas750.setText("550 " + strMonedas);
        monedas1000.setText("725 " + strMonedas);
        monedas5000.setText("3125 " + strMonedas);
        monedas10000.setText("7000 " + strMonedas);
    }
}
