/*
 * Holds the restore manager's debug flags and tuning settings, all read from system properties.
 * Interface fields are static and final, so each value is fixed once the interface is initialized.
 */
package com.ixdaria.sharepoint;

public interface RestoreManagerConstants
{
	/**
	 * A flag is true only when its property equals "true", ignoring case. An absent or any other
	 * value gives false.
	 */
	boolean DEBUG = "true".equalsIgnoreCase(System.getProperty("RestoreManager.Debug"));
	boolean MANAGER_DEBUG = "true".equalsIgnoreCase(System.getProperty("RestoreManager.Manager.Debug"));
	boolean MANAGER_DEBUG_ALL = "true".equalsIgnoreCase(System.getProperty("RestoreManager.Manager.DebugAll"));
	boolean DOWNLOAD_DEBUG = "true".equalsIgnoreCase(System.getProperty("RestoreManager.Download.Debug"));
	boolean DOWNLOAD_SOURCE_DEBUG = "true".equalsIgnoreCase(System.getProperty("RestoreManager.Download.Source.Debug"));
	boolean DOWNLOAD_OUTPUT_DEBUG = "true".equalsIgnoreCase(System.getProperty("RestoreManager.Download.Output.Debug"));
	boolean DOWNLOAD_OUTPUT_STACK_DEBUG = "true".equalsIgnoreCase(System.getProperty("RestoreManager.Download.Output.Stack.Debug"));
	boolean DOWNLOAD_SOURCE_BAK_SEGMENTS = "true".equalsIgnoreCase(System.getProperty("RestoreManager.Download.Source.BakSegments"));
	boolean CACHE_DEBUG = "true".equalsIgnoreCase(System.getProperty("RestoreManager.Cache.Debug"));
	boolean CACHE_TBL_DEBUG = "true".equalsIgnoreCase(System.getProperty("RestoreManager.CacheTbl.Debug"));
	boolean CACHE_TBL_ACC_TIME_DEBUG = "true".equalsIgnoreCase(System.getProperty("RestoreManager.CacheTbl.AccTime.Debug"));
	boolean CACHE_TBL_CALC_USAGE_DEBUG = "true".equalsIgnoreCase(System.getProperty("RestoreManager.CacheTbl.CalcUsage.Debug"));
	boolean CACHE_BAK_DEBUG = "true".equalsIgnoreCase(System.getProperty("RestoreManager.CacheBak.Debug"));
	boolean OUTPUT_DEBUG = "true".equalsIgnoreCase(System.getProperty("RestoreManager.Output.Debug"));
	boolean CHUNK_LV_DISABLE = "true".equalsIgnoreCase(System.getProperty("RestoreManager.ChunkLv.Disable"));
	boolean TEST_MODE = "true".equalsIgnoreCase(System.getProperty("RestoreManager.TestMode"));
	/**
	 * TEST_MODE forces this flag and the two below it on, whatever their own properties say.
	 */
	boolean TEST_MODE_SKIP_READ = TEST_MODE || "true".equalsIgnoreCase(System.getProperty("RestoreManager.TestMode.SkipRead"));
	boolean TEST_MODE_SKIP_WRITE = TEST_MODE || "true".equalsIgnoreCase(System.getProperty("RestoreManager.TestMode.SkipWrite"));
	boolean CACHE_NO_READ_DIRECT = TEST_MODE || "true".equalsIgnoreCase(System.getProperty("RestoreManager.Cache.NoReadDirect"));
	/**
	 * The String settings are raw property text and are null when unset.
	 */
	String CACHE_TIMEOUT_MAKER = System.getProperty("RestoreManager.Cache.TimeoutMaker");

	String DOWNLOAD_MIN_RATE = System.getProperty("RestoreManager.Download.Source.KeepAlive.MinDownloadRate");

	/**
	 * Maximum parallel restore file tasks. This System Property is set at runtime if found.
	 */
	String MAX_BAK_FILE_CONCURRENT_TASKS = System.getProperty("RestoreManager.MaxBakFileConcurrentTasks");
	/**
	 * This value is in seconds. RestoreLimits turns positive values into milliseconds and uses the
	 * 24 hour default otherwise.
	 */
	String RESTORE_FILE_MAX_WAIT_TIME = System.getProperty("RestoreManager.RestoreFileMaxWaitTime");
	/**
	 * FileCacheControl accepts only values from 1 to 100. Anything else, or text that is not a
	 * number, falls back to 100.
	 */
	String CACHE_RESET_THRESHOLD_PERCENT = System.getProperty("RestoreManager.Cache.ResetThresholdPercent");
	/**
	 * The value is in megabytes. A positive value is shifted left by 20 to give bytes, so 512
	 * becomes 536870912.
	 */
	String CACHE_MAX_MEMORY_MB = System.getProperty("RestoreManager.Cache.MaxAllowMemoryMB");
	String CACHE_MAX_DISK_MB = System.getProperty("RestoreManager.Cache.MaxAllowDiskMB");
	/**
	 * The two booster row settings are parsed with no range check. Defaults of 1024 and 768 apply
	 * only when a setting is null or not a number.
	 */
	String CACHE_BOOSTER_MAX_ROW_PER_TABLE = System.getProperty("RestoreManager.Cache.BoosterMaxRowPerTable");
	String CACHE_BOOSTER_MIN_REUSE_ROW_PER_TABLE = System.getProperty("RestoreManager.Cache.BoosterMinReuseRowPerTable");
	String BLOCKING_QUEUE_OFFER_WAIT_TIME = System.getProperty("RestoreManager.BlockingQueueOfferWaitTime");
	String BLOCKING_QUEUE_POLL_WAIT_TIME = System.getProperty("RestoreManager.BlockingQueuePollWaitTime");
	String BLOCKING_QUEUE_POLL_MAX_WAIT_TIME = System.getProperty("RestoreManager.BlockingQueuePollMaxWaitTime");

	boolean IGNORE_CORRUPTED_SEGMENTS = "true".equalsIgnoreCase(System.getProperty("RestoreManager.IgnoreCorruptedSegments"));

	/**
	 * Copied from AppConfig.maxChunkSize when the interface is initialized.
	 */
	int SEGMENT_SIZE = AppConfig.maxChunkSize;
	/**
	 * The cast to long comes before the shift, so doubling cannot overflow int.
	 */
	long DOUBLE_SEGMENT_SIZE = ((long) SEGMENT_SIZE << 1);


}
