/*
 * Holds switches read once from system properties when the interface is initialized; each is on
 * only for the value true, in any case, and debug also turns on info and change.
 */
package com.ixdaria.sharepoint;

public interface Settings
{
	static final public String debugProperty = System.getProperty("com.ixdaria.afc.db.bdb.BlockDB.debug");
	static final public String infoProperty = System.getProperty("com.ixdaria.afc.db.bdb.BlockDB.info");
	static final public boolean debug = "true".equalsIgnoreCase(debugProperty);
	static final public boolean info = debug || "true".equalsIgnoreCase(infoProperty);
	static final public String changeProperty = System.getProperty("com.ixdaria.afc.db.bdb.BlockDB.change");
	static final public boolean change = debug || "true".equalsIgnoreCase(changeProperty);
	static final public String performanceProperty = System.getProperty("com.ixdaria.afc.db.bdb.BlockDB.performance");
	/**
	 * Performance timing does not follow debug.
	 */
	static final public boolean performance = "true".equalsIgnoreCase(performanceProperty);

	static final byte[] DIGITS = { 48, 49, 50, 51, 52, 53, 54, 55, 56, 57 };
	static final int DIGITS_LENGTH = DIGITS.length;

	/**
	 * Prefix every file header must start with.
	 */
	static final byte[] FILE_MAGIC = "IxdariaBDB".getBytes();
}
