package com.ixdaria.obx.core;

/**
 * Special flags for debugging purposes.
 */
public class DebugFlags
{
	/**
	 * Global and mutable, defaulting to off. It is not volatile.
	 */
	public static boolean debugMode = false;
}
