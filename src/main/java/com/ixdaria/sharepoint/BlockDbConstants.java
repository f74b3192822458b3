package com.ixdaria.sharepoint;

/**
 * Constants used by classes in this package.
 */
public interface BlockDbConstants {
	/** Debug mode property */
	public static final String DEBUG_PROPERTY = System.getProperty("com.ixdaria.afc.db.bdb2.BlockDB.debug");

	/** Debug mode */
	public static final boolean DEBUG = "true".equalsIgnoreCase(DEBUG_PROPERTY);

	/** Info mode property */
	public static final String INFO_PROPERTY = System.getProperty("com.ixdaria.afc.db.bdb2.BlockDB.info");

	/** Info mode (also on in debug mode) */
	public static final boolean INFO = DEBUG || "true".equalsIgnoreCase(INFO_PROPERTY);

	/** Change mode property */
	public static final String CHANGE_PROPERTY = System.getProperty("com.ixdaria.afc.db.bdb2.BlockDB.change");

	/** Change mode (also on in debug mode) */
	public static final boolean CHANGE = DEBUG || "true".equalsIgnoreCase(CHANGE_PROPERTY);

	/** Performance mode property */
	public static final String PERFORMANCE_PROPERTY = System.getProperty("com.ixdaria.afc.db.bdb2.BlockDB.performance");

	/** Performance mode */
	public static final boolean PERFORMANCE = "true".equalsIgnoreCase(PERFORMANCE_PROPERTY);

	/** Digits used by block db package. */
	public static final byte[] DIGITS = { (byte) '0', (byte) '1', (byte) '2', (byte) '3', (byte) '4', (byte) '5', (byte) '6', (byte) '7', (byte) '8', (byte) '9' };

	/** Length of {@link #DIGITS}. */
	public static final int DIGITS_LENGTH = DIGITS.length;

	/** Magic bytes used by block db package. */
	public static final byte[] MAGIC_BYTES = "SampleDB".getBytes();
}
