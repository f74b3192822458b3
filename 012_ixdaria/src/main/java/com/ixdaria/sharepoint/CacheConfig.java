/*
 * Reads the four cache switches from system properties once, when the interface is first
 * initialized; calcUsage can only be true if printSummary is also true. Implementers expose
 * per-instance flags through the getters, and FileCache reads them by casting its logger.
 */
package com.ixdaria.sharepoint;

public interface CacheConfig extends Logger {
	public final static boolean logAccessTime = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.db.tmp.cache.logAccesstime"));
	public final static boolean printSummary = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.db.tmp.cache.printSummary"));
	public final static boolean traceUsage = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.db.tmp.cache.traceUsage"));
	public final static boolean calcUsage = printSummary && "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.db.tmp.cache.calcUsage"));

	public boolean isLogAccessTime();

	public boolean isPrintSummary();

	public boolean isCalcUsageEnabled();

	public boolean isTraceSwap();

	public boolean isTraceUsage();
}
