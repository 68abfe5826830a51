/*
 * Process-wide singleton holding a version string, read through getInstance and getMVersion.
 */
package com.oblevel.game.NowisAdController;

public class NowisStat {
	private static final NowisStat mInstance = new NowisStat();
	private String mVersion = "2";

	public static NowisStat getInstance() {
		return mInstance;
	}

	public String getMVersion() {
		return mVersion;
	}
}
