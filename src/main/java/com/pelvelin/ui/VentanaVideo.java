/*
 * Shows a small window that offers a rewarded video and a link to the shop, built on VentanaChica.
 * The constructor and setText load localized strings and wrap the second one. draw renders the
 * icons and text, and when video is off it also draws a cross over the watch button and a red
 * notice. The static onVideo flag, set through setOnVideo, decides whether the watch button gets
 * touch events. A touch-up on that button calls showVideoAd, while the shop button calls
 * ventanaTienda and abrirTienda.
 */
package com.pelvelin.ui;

import com.pelvelin.Game.AdsController;
import com.pelvelin.GameWorld.GameWorld;
import com.pelvelin.Helpers.AssetLoader;
import com.pelvelin.Helpers.InputHandler;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class VentanaVideo extends VentanaChica {


	
	/**
	 * Static, so every instance shares one value; only setOnVideo changes it.
	 */
	private static boolean onVideo = false;
	
	/**
	 * Vertical offset for the icons and the main text: -10 while video is off, 0 otherwise.
	 */
	int subirEnY=0;
	private AdsController adsController;
	private TextureRegion videoButton, imgMonedas, cruz;
	
	 String texto, texto2;
	
	private SimpleButton buttonVer;
	private SimpleButton buttonTienda;
	
	public VentanaVideo(float x, float y, float width, float height, AdsController adsController) {
		super(x, y, width, height, AssetLoader.textKey.get("video.titulo") );
		
		this.adsController = adsController;
		videoButton = AssetLoader.videoButton;
		imgMonedas = AssetLoader.imgMonedas;
		cruz = AssetLoader.cruz;

		
		texto = AssetLoader.textKey.get("video.texto");
		
		texto2 = AssetLoader.textKey.get("video.texto2");
		// Replaces spaces with line breaks so each line holds at most about 35 characters.
		texto2 = cortarText (texto2, 35);
		
		buttonVer = new SimpleButton(x + 8, y + height - 14 - 10, 50, 14, 1, AssetLoader.textKey.get("video.ver"));
		buttonTienda = new SimpleButton(x + width - 45 - 8, y + height - 14 - 10, 45, 14, 1, AssetLoader.textKey.get("video.tienda"));
		

		
	}

	@Override
	public void draw(SpriteBatch batcher) {
		super.draw(batcher);

		
		//Control Video ON OFF
		batcher.draw(videoButton, x + 18, y + 34 + subirEnY, 30, 25);
		batcher.draw(imgMonedas, x + 78, y + 37 + subirEnY, 20, 20);
		
		AssetLoader.fontText.setColor(0.19607843f, 0.627451f, 0.5882353f, 1);
		glyphLayout.setText(AssetLoader.fontText, texto);
		AssetLoader.fontText.draw(batcher, glyphLayout, x + 56, y + 49 + subirEnY + glyphLayout.height / 2);
		AssetLoader.fontText.setColor(Color.WHITE);
		
		
		buttonVer.draw(batcher);
		
		if (!onVideo){
			batcher.draw(cruz, x + 8 , y + height - 24, 50, 14);
			AssetLoader.fontText.setColor(0.627451f, 0.19607843f, 0.19607843f, 1);
			// Shrinks the shared font for the notice; scale and color are put back right after so
			// other text keeps its normal look.
			AssetLoader.fontText.getData().setScale(0.15f, -0.15f);
			glyphLayout.setText(AssetLoader.fontText, texto2);
			AssetLoader.fontText.draw(batcher, glyphLayout, x + 20, y + 60 + glyphLayout.height / 2);
			AssetLoader.fontText.getData().setScale(0.3f, -0.3f);
			AssetLoader.fontText.setColor(Color.WHITE);
			
			// The offset is set after drawing, so a change in onVideo only moves the icons on the
			// next frame.
			subirEnY = -10;
		}
		else
			subirEnY = 0;
		
		//SimpleButton Tienda
		
		buttonTienda.draw(batcher);
	
	}
	
	@Override
	public void isTouchDragged(int screenX, int screenY) {
		super.isTouchDragged(screenX, screenY);
		// Drags and presses reach the watch button only while video is on; the shop button always
		// gets them.
		if(onVideo){
			buttonVer.isTouchDragged(screenX, screenY);
		}
		buttonTienda.isTouchDragged(screenX, screenY);
		
	}
	
	@Override
	public void isTouchDown(int screenX, int screenY) {
		super.isTouchDown(screenX, screenY);

		if(onVideo){
			buttonVer.isTouchDown(screenX, screenY);
		}
		
		buttonTienda.isTouchDown(screenX, screenY);

	}
	
	@Override
	public boolean isTouchUp(GameWorld myWorld,int screenX, int screenY) {
		// If the base window takes the touch, the buttons are not checked.
		if (super.isTouchUp(myWorld, screenX, screenY)){

			 return true;
		}
		else if (onVideo){
			if(buttonVer.isTouchUp(screenX, screenY)){
				adsController.showVideoAd(new Runnable() {
					
					@Override
					public void run() {
						
					}
				});
				myWorld.cerrarVentana();
				 return true;
			}
		}
		if(buttonTienda.isTouchUp(screenX, screenY)){
			myWorld.ventanaTienda();
			((InputHandler) Gdx.input.getInputProcessor()).abrirTienda();
			return true;
		}
		else
			return false;
		
	}
	
	public void setText(){
		super.setText(AssetLoader.textKey.get("video.titulo"));
		
		texto = AssetLoader.textKey.get("video.texto");
		texto2 = AssetLoader.textKey.get("video.texto2");
		texto2 = cortarText (texto2, 35);
		
		buttonVer.setText(AssetLoader.textKey.get("video.ver"));
		buttonTienda.setText(AssetLoader.textKey.get("video.tienda"));

	}
	
	public static void setOnVideo (boolean value){
		onVideo = value;
	}
	
	
	/**
	 * Works backward from position CantidadLetrasFin + corte to find a space to turn into a
	 * newline, then starts the next window there. For a 50-character text with a space at index 30
	 * and corte 35, index 30 becomes '\n', and 30 + 35 ≥ 50 ends the loop. If a window has no
	 * space, the rest stays unwrapped.
	 */
	private String cortarText(String texto, int corte) {
		int CantidadLetrasFin = 0;
		while (CantidadLetrasFin + corte < texto.length()) {
			boolean encontrado = false;
			for (int i = CantidadLetrasFin + corte; i >= CantidadLetrasFin; i--) {
				if ( texto.charAt(i) == ' ') {
					char[] chars = texto.toCharArray();
					chars[i] = '\n';
					texto = String.valueOf(chars);
					CantidadLetrasFin = i;
					encontrado = true;
					break;
				}
			}
			// No space left to break the line at
			if (!encontrado)
				break;
		}

		return texto;
	}


}
