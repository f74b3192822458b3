/*
 * Reads the restore manager's switches and tuning values from JVM system properties once, when
 * this interface is first initialized, and holds them as constants. Each boolean property counts
 * as on only when its text equals "true" ignoring case, so a missing or misspelled value leaves it
 * off. String settings stay null when unset and are left for the code that reads them to parse and
 * check. Because the values are fixed at initialization, the properties must be set before any
 * class reads this interface, and later System.setProperty calls change nothing.
 */
package com.ixdaria.obx.core.restore.file.ifdv3;

import com.ixdaria.afc.bfs.cloud.IConstant;

public interface IRestoreManagerConstants
{
	/**
	 * Master debug switch, read from RestoreManager.Debug.
	 */
	boolean debug = "true".equalsIgnoreCase(System.getProperty("RestoreManager.Debug"));
	
	boolean managerDebug = "true".equalsIgnoreCase(System.getProperty("RestoreManager.Manager.Debug"));
	
	boolean managerDebugAll = "true".equalsIgnoreCase(System.getProperty("RestoreManager.Manager.DebugAll"));
	
	boolean downloadDebug = "true".equalsIgnoreCase(System.getProperty("RestoreManager.Download.Debug"));
	
	boolean downloadSourceDebug = "true".equalsIgnoreCase(System.getProperty("RestoreManager.Download.Source.Debug"));
	
	boolean downloadOutputDebug = "true".equalsIgnoreCase(System.getProperty("RestoreManager.Download.Output.Debug"));
	
	boolean downloadOutputStackDebug = "true".equalsIgnoreCase(System.getProperty("RestoreManager.Download.Output.Stack.Debug"));
	
	boolean downloadSourceBakSegments = "true".equalsIgnoreCase(System.getProperty("RestoreManager.Download.Source.BakSegments"));
	
	boolean cacheDebug = "true".equalsIgnoreCase(System.getProperty("RestoreManager.Cache.Debug"));
	
	boolean cacheTblDebug = "true".equalsIgnoreCase(System.getProperty("RestoreManager.CacheTbl.Debug"));
	
	boolean cacheTblAccTimeDebug = "true".equalsIgnoreCase(System.getProperty("RestoreManager.CacheTbl.AccTime.Debug"));
	
	boolean cacheTblCalcUsageDebug = "true".equalsIgnoreCase(System.getProperty("RestoreManager.CacheTbl.CalcUsage.Debug"));
	
	boolean cacheBakDebug = "true".equalsIgnoreCase(System.getProperty("RestoreManager.CacheBak.Debug"));
	
	boolean outputDebug = "true".equalsIgnoreCase(System.getProperty("RestoreManager.Output.Debug"));
	
	/**
	 * When on, this turns off the chunk-level handling that the property name refers to.
	 */
	boolean chunkLvDisabled = "true".equalsIgnoreCase(System.getProperty("RestoreManager.ChunkLv.Disable"));
	
	boolean testMode = "true".equalsIgnoreCase(System.getProperty("RestoreManager.TestMode"));
	
	/**
	 * Turning on the general test mode forces this flag on whatever its own property says, and the
	 * same holds for the next two flags.
	 */
	boolean testModeSkipRead = testMode || "true".equalsIgnoreCase(System.getProperty("RestoreManager.TestMode.SkipRead"));
	
	boolean testModeSkipWrite = testMode || "true".equalsIgnoreCase(System.getProperty("RestoreManager.TestMode.SkipWrite"));
	
	boolean cacheNoReadDirect = testMode || "true".equalsIgnoreCase(System.getProperty("RestoreManager.Cache.NoReadDirect"));
	
	/**
	 * Raw text, null when the property is absent; nothing here parses or range-checks it, so each
	 * reader must handle null and malformed values.
	 */
	String cacheTimeoutMaker = System.getProperty("RestoreManager.Cache.TimeoutMaker");
	
	String downloadKeepAliveMinRate = System.getProperty("RestoreManager.Download.Source.KeepAlive.MinDownloadRate");
	
	String maxBakFileConcurrentTasks = System.getProperty("RestoreManager.MaxBakFileConcurrentTasks");
	
	/**
	 * Read elsewhere as a whole number of seconds.
	 */
	String restoreFileMaxWaitTime = System.getProperty("RestoreManager.RestoreFileMaxWaitTime");
	
	String cacheResetThresholdPercent = System.getProperty("RestoreManager.Cache.ResetThresholdPercent");
	
	/**
	 * Read elsewhere as megabytes, as is the disk limit below.
	 */
	String cacheMaxAllowMemoryMB = System.getProperty("RestoreManager.Cache.MaxAllowMemoryMB");
	
	String cacheMaxAllowDiskMB = System.getProperty("RestoreManager.Cache.MaxAllowDiskMB");
	
	String cacheBoosterMaxRowPerTable = System.getProperty("RestoreManager.Cache.BoosterMaxRowPerTable");
	
	String cacheBoosterMinReuseRowPerTable = System.getProperty("RestoreManager.Cache.BoosterMinReuseRowPerTable");
	
	String blockingQueueOfferWaitTime = System.getProperty("RestoreManager.BlockingQueueOfferWaitTime");
	
	String blockingQueuePollWaitTime = System.getProperty("RestoreManager.BlockingQueuePollWaitTime");
	
	String blockingQueuePollMaxWaitTime = System.getProperty("RestoreManager.BlockingQueuePollMaxWaitTime");
	
	/**
	 * When on, corrupted segments are ignored instead of stopping the restore, as the property
	 * name says.
	 */
	boolean ignoreCorruptedSegments = "true".equalsIgnoreCase(System.getProperty("RestoreManager.IgnoreCorruptedSegments"));
	
	/**
	 * Copied from IConstant.BLOCK_SIZE when the interface initializes.
	 */
	int baseMultiplier = IConstant.BLOCK_SIZE;
	
	/**
	 * Widened to long before the shift, so the doubling cannot overflow int; a block size of
	 * 1,048,576 would give 2,097,152.
	 */
	long doubleBaseMultiplier = ((long) baseMultiplier) << 1;
}
