/*
 * Pairs a float array with an int cT, both public and set by the constructor.
 */
package com.jaldevio.skeletal;

public class IWT {

	public float[] iwt;
	public int cT;

	public IWT(float[] iwt, int cT) {
		this.iwt = iwt;
		this.cT = cT;
	}
}
