package com.ixdaria.blockdb;

/**
 * Debug switches, read once from system properties when the class loads.
 */
public class DebugOptions
{
	/**
	 * Prints a line for each index file whose checksum and size were verified.
	 */
	public static final boolean PRINT_INDEX_CHECKSUM = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.blockdb.DebugOptions.printIndexChecksum"));
}
