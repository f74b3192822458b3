/*
 * Debug, info and EOF-size switches read once from system properties at class load; info is also
 * on whenever debug is on. The default block size is 32768 on NAS platforms and 4096 elsewhere.
 */
package com.ixdaria.cbs;

public interface DeltaConstants {

	public static final boolean debugEnabled2 = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.delta.debug"));

	public static final boolean infoEnabled2 = debugEnabled2 || "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.delta.info"));

	public static final boolean throwEofSizeIncorrect = "true".equalsIgnoreCase(System.getProperty("internal.afc.delta.throwEOFSizeIncorrectExpt"));

	public static final int defaultBlockSize = Platform.IS_NAS ? 32768 : 4096;

	public static final int[] blockSizes = { -1, 1024, 2048, 4096, 8192, 16384, 32768, 65536, 131072, 262144, 524288, 1048576 };

}
