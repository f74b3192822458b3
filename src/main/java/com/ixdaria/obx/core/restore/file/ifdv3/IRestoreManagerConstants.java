package com.ixdaria.obx.core.restore.file.ifdv3;

import com.ixdaria.afc.bfs.cloud.IConstant;

/*
 * Interface for storing common constants used in RestoreManager
 */
public interface IRestoreManagerConstants
{
	//  - system properties
	//		- debug options 
	boolean DEBUG = "true".equalsIgnoreCase( System.getProperty( "RestoreManager.Debug" ) );
	/**
	 * Each flag is read once, when the interface is initialised. Only the text "true", in any
	 * case, turns it on, so changing the property later has no effect.
	 */
	boolean MANAGER_DEBUG = "true".equalsIgnoreCase( System.getProperty( "RestoreManager.Manager.Debug" ) );
	boolean MANAGER_DEBUG_ALL = "true".equalsIgnoreCase( System.getProperty( "RestoreManager.Manager.DebugAll" ) );
	boolean DOWNLOAD_DEBUG = "true".equalsIgnoreCase( System.getProperty( "RestoreManager.Download.Debug" ) );
	boolean DOWNLOAD_SOURCE_DEBUG = "true".equalsIgnoreCase( System.getProperty( "RestoreManager.Download.Source.Debug" ) );
	boolean DOWNLOAD_OUTPUT_DEBUG = "true".equalsIgnoreCase( System.getProperty( "RestoreManager.Download.Output.Debug" ) );
	boolean DOWNLOAD_OUTPUT_STACK_DEBUG = "true".equalsIgnoreCase( System.getProperty( "RestoreManager.Download.Output.Stack.Debug" ) );
	boolean DOWNLOAD_SOURCE_BAK_SEGMENTS = "true".equalsIgnoreCase( System.getProperty( "RestoreManager.Download.Source.BakSegments" ) );
	boolean CACHE_DEBUG = "true".equalsIgnoreCase( System.getProperty( "RestoreManager.Cache.Debug" ) );
	boolean CACHE_TBL_DEBUG = "true".equalsIgnoreCase( System.getProperty( "RestoreManager.CacheTbl.Debug" ) );
	boolean CACHE_TBL_ACC_TIME_DEBUG = "true".equalsIgnoreCase( System.getProperty( "RestoreManager.CacheTbl.AccTime.Debug" ) );
	boolean CACHE_TBL_CALC_USAGE_DEBUG = "true".equalsIgnoreCase( System.getProperty( "RestoreManager.CacheTbl.CalcUsage.Debug" ) );
	boolean CACHE_BAK_DEBUG = "true".equalsIgnoreCase( System.getProperty( "RestoreManager.CacheBak.Debug" ) );
	boolean OUTPUT_DEBUG = "true".equalsIgnoreCase( System.getProperty( "RestoreManager.Output.Debug" ) );
	boolean RESTORE_STREAM_REQUEST_DEBUG = "true".equalsIgnoreCase( System.getProperty( "RestoreManager.RestoreStreamRequest.Debug" ) );
	//		- read file options 
	boolean RANDOM_ACCESS_FULL_CHECKSUM_ENABLE = "true".equalsIgnoreCase( System.getProperty( "RestoreManager.RandomAccessRestoreStream.FullChecksum.Enable" ) );
	boolean CHUNK_LV_DISABLE = "true".equalsIgnoreCase( System.getProperty( "RestoreManager.ChunkLv.Disable" ) );
	boolean SEQUENTIAL_ACCESS_DISABLE = "true".equalsIgnoreCase( System.getProperty( "RestoreManager.SequentialAccessRestoreStream.Disable" ) );
	//		- test mode
	//			- test mode, this will skip both reading and writing data
	boolean TEST_MODE = "true".equalsIgnoreCase( System.getProperty( "RestoreManager.TestMode" ) );
	//			- test mode, this will skip reading data only
	boolean TEST_MODE_SKIP_READ = ( TEST_MODE ) ||
									"true".equalsIgnoreCase( System.getProperty( "RestoreManager.TestMode.SkipRead" ) );
	/**
	 * TEST_MODE forces both skip flags on. Setting only SkipRead or only SkipWrite turns on just
	 * that half.
	 */
	boolean TEST_MODE_SKIP_WRITE = ( TEST_MODE ) ||
									"true".equalsIgnoreCase( System.getProperty( "RestoreManager.TestMode.SkipWrite" ) );
	/**
	 * TEST_MODE also forces direct cache reads off.
	 */
	boolean CACHE_NO_READ_DIRECT = ( TEST_MODE ) ||
									"true".equalsIgnoreCase( System.getProperty( "RestoreManager.Cache.NoReadDirect" ) );

	//		- cache timeout maker
	String CACHE_TIMEOUT_MAKER = System.getProperty( "RestoreManager.Cache.TimeoutMaker" );
	//		- minimum download rate for the source keep-alive
	String DOWNLOAD_KEEP_ALIVE_MIN_DOWNLOAD_RATE = System.getProperty( "RestoreManager.Download.Source.KeepAlive.MinDownloadRate" );
	//		- max. concurrent bak file tasks
	String MAX_BAK_FILE_CONCURRENT_TASKS = System.getProperty( "RestoreManager.MaxBakFileConcurrentTasks" );
	//		- max. restore file wait time, in second
	String RESTORE_FILE_MAX_WAIT_TIME = System.getProperty( "RestoreManager.RestoreFileMaxWaitTime" );
	//		- cache reset control, value between 0 to 100
	String CACHE_RESET_THRESHOLD_PERCENT = System.getProperty( "RestoreManager.Cache.ResetThresholdPercent" );
	//		- cache size control, in MB
	String CACHE_MAX_ALLOW_MEMORY_MB = System.getProperty( "RestoreManager.Cache.MaxAllowMemoryMB" );
	String CACHE_MAX_ALLOW_DISK_MB = System.getProperty( "RestoreManager.Cache.MaxAllowDiskMB" );
	// 		- cache control for booster feature
	String CACHE_BOOSTER_MAX_ROW_PER_TABLE = System.getProperty( "RestoreManager.Cache.BoosterMaxRowPerTable" );
	String CACHE_BOOSTER_MIN_REUSE_ROW_PER_TABLE = System.getProperty( "RestoreManager.Cache.BoosterMinReuseRowPerTable" );

	//		- blocking queue wait times
	String BLOCKING_QUEUE_OFFER_WAIT_TIME = System.getProperty( "RestoreManager.BlockingQueueOfferWaitTime" );
	/**
	 * These settings stay as raw strings and are null when the property is unset. Callers must
	 * parse them and choose a default.
	 */
	String BLOCKING_QUEUE_POLL_WAIT_TIME = System.getProperty( "RestoreManager.BlockingQueuePollWaitTime" );
	String BLOCKING_QUEUE_POLL_MAX_WAIT_TIME = System.getProperty( "RestoreManager.BlockingQueuePollMaxWaitTime" );
	//		- ignore corrupted segments
	boolean IGNORE_CORRUPTED_SEGMENTS = "true".equalsIgnoreCase( System.getProperty( "RestoreManager.IgnoreCorruptedSegments" ) );
	// Written for this build: the 008 restore files read these two flags; no file gives their
	// property names, so they are named like their neighbours.
	//		- trace output (read with DEBUG by the download and cache classes)
	boolean TRACE = "true".equalsIgnoreCase( System.getProperty( "RestoreManager.Trace" ) );
	//		- fill a corrupted chunk with zeros instead of failing the file (ZeroFillPolicy)
	boolean ZERO_FILL_CORRUPTED_CHUNK = "true".equalsIgnoreCase( System.getProperty( "RestoreManager.ZeroFillCorruptedChunk" ) );
	/** The names 008 AbstractRestoreTask reads DEBUG and TRACE by. */
	boolean DEBUG_MODE = DEBUG;
	boolean TRACE_MODE = TRACE;
	
	//	***** internal constants not for debug mode *****
	int BLOCK_SIZE_UNIT = IConstant.chunkSize;
	/**
	 * Twice the chunk size. The value is widened to long before the shift, so a chunk size of 2^30
	 * or more cannot overflow int.
	 */
	long DOUBLE_BLOCK_SIZE_UNIT = ( (long) BLOCK_SIZE_UNIT ) << 1;

	/**
	 * Size class of a cached chunk data buffer (RestoreChunkCache put): the chunk length rounded
	 * up to the next power of two, so buffers of near sizes share one size; getSize can exceed
	 * the chunk length, and only the chunk length is copied in. cbs.DataBuffer.allocate keys its
	 * pooled buffer by the same class (its size type is the wanted length; the buffer only grows).
	 */
	final class CacheSize
	{
		private final int size;

		private CacheSize(int size)
		{
			this.size = size;
		}

		public static CacheSize getInstance(int chunkLength)
		{
			return new CacheSize(chunkLength <= 0 ? 0 : com.ixdaria.afc.util.ByteUtil.getBlockSize(chunkLength, true));
		}

		public int getSize()
		{
			return size;
		}
	}
}
