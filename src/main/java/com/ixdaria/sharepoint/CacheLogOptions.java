/*
 * Logging switches for the file cache, added on top of SqlDebugSettings. The constants are read
 * once from system properties when the interface is loaded, and each is true only when its
 * property equals "true", ignoring case.
 */
package com.ixdaria.sharepoint;

public interface CacheLogOptions
	extends
		SqlDebugSettings
{
	public static final boolean logAccessTime = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.db.tmp.cache.logAccesstime"));

	public static final boolean printSummary = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.db.tmp.cache.printSummary"));
	public static final boolean traceUsage = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.db.tmp.cache.traceUsage"));
	/**
	 * calcUsage is also false unless printSummary is true.
	 */
	public static final boolean calcUsage = printSummary && "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.db.tmp.cache.calcUsage"));
	
	public boolean isTimed();
	public boolean isSummaryEnabled();
	public boolean isCalcUsage();
	public boolean isTraceSwap();
	public boolean isTraceUsage();
}
