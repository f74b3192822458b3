/*
 * Shared debug flags read from system properties, plus the chunk size tables used by the delta
 * configuration classes.
 */
package com.ixdaria.sharepoint;

/**
 * DeltaConstants.java - .
 * <p>
 * These are values shared by the delta classes.
 * <p>
 */

public
interface DeltaConstants {

	/**
	 * Enabled only when the property equals true, ignoring case; INFO and COMPARE also switch on
	 * whenever DEBUG does.
	 */
	boolean DEBUG = System.getProperty("com.ixdaria.afc.delta.debug") != null && "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.delta.debug"));
	boolean INFO = DEBUG || (System.getProperty("com.ixdaria.afc.delta.info") != null && "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.delta.info")));
	boolean COMPARE = DEBUG || (System.getProperty("com.ixdaria.afc.delta.builder.compare") != null && "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.delta.builder.compare")));
	boolean THROW_EOF_SIZE_INCORRECT = "true".equalsIgnoreCase(System.getProperty("internal.afc.delta.throwEOFSizeIncorrectExpt"));

	int DEFAULT_BLOCK_SIZE = com.ixdaria.cbs.Platform.IS_NAS ? 512*1024 : 32*1024;
	/**
	 * -1 stands for the default size and is listed so that checkChunkSize also accepts it;
	 * CDC_CHUNK_SIZES below serves DiskDeltaConfig.
	 */
	int[] CHUNK_SIZES = {-1, 1*1024, 2*1024, 4*1024, 8*1024, 16*1024, 32*1024, 64*1024, 128*1024, 256*1024, 512*1024, 8*1024*1024};

	int[] CDC_CHUNK_SIZES = {
		-1, 8*1024*1024, 16*1024*1024, 32*1024*1024
	};
}
// --- END --- (DeltaConstants.java) ---------------------------------------------------
