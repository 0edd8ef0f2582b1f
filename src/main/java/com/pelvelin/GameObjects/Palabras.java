/*
 * Public, mutable record of one word: respuesta, letras, tipo, posicion, ayuda.
 */
package com.pelvelin.GameObjects;

public class Palabras {
	public String respuesta, letras, tipo;
	public int posicion, ayuda[];

}
