/*
 * Mutable holder of a libGDX Array of Palabras with an integer id.
 */
package com.pelvelin.GameObjects;

import com.badlogic.gdx.utils.Array;

public class Puzzle {
	public Array<Palabras> palabras;
	public int id;

}
