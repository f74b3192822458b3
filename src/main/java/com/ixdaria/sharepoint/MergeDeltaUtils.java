package com.ixdaria.sharepoint;

import java.io.OutputStream;

/**
 * General utility class.
 *
 */
public class MergeDeltaUtils {
	/**
	 * Package-visible so ProgressOutputStream can check it. Both flags are read once, when the
	 * class loads.
	 */
	static boolean testMode = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.delta.MergeDeltaUtils.testmode"));
	
	private static boolean debugMode = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.delta.MergeDeltaUtils.debugmode"));

	/**
	 * Indicate whether test mode or debug mode is enabled.
	 * 
	 * @return true if test mode or debug mode is enabled
	 */
	public static boolean isTestOrDebug() {
		return testMode || debugMode;
	}
	
	/**
	 * Generate ProgressOutputStream instance for calculate the progress of output stream.
	 * 
	 * @param stream Target OutputStream
	 * @param totalSize Total size
	 * @return ProgressOutputStream instance
	 */
	public static ProgressOutputStream create(OutputStream stream, long totalSize) {
		// totalSize must not be zero, or getPercent() fails.
		return new ProgressOutputStream(stream, totalSize);
	}
}
