package com.ixdaria.afc.microsoft;

public class MicrosoftSingleton extends HyperVUtils {
	
	/**
	 * Shared instance. It starts as null and this class never assigns it.
	 */
	public static MicrosoftSingleton instance = null;
}
