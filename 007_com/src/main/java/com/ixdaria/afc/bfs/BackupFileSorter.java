/*
 * Constant-only interface that gathers on/off switches read from JVM system properties, regular
 * expressions for backup job names, volume names and backup storage paths, a few fixed name
 * lengths, and shared comparator instances for backup files, keys and strings. The constants are
 * initialised once, in textual order, when the interface is first used. That order lets later
 * constants be built from earlier ones, as CLOSE_BRAF_DEBUG, JOB_NAME_PATTERN and ENCODE_ALWAYS
 * are. Changing a system property after that point has no effect on any of these values.
 */
package com.ixdaria.afc.bfs;

import java.util.Comparator;
import java.util.regex.Pattern;

/**
 * Shared settings, path patterns and comparators for backup files.
 */

public interface BackupFileSorter
{
	/**
	 * The position of each code in this array is its index, so inserting or reordering entries
	 * shifts every later index.
	 */
	public static final String[] TYPE_CODES =
	{
		"T",
		"C",
		"F", 
		"CD", 
		"D", 
		"I",
		"LC",
		"LD",
		"FT", 
		"CT",  
		"CDT", 
		"DT", 
		"IT",
		"DC", 
		"LDC", 
		"GRP",
		"CHL", 
		"CHT",
		"MSG" 
	};
	
	/**
	 * Each boolean switch is true only when its property is the text "true" in any letter case; a
	 * missing property or any other value gives false.
	 */
	public static final boolean CLUSTER_SERVER = "true".equalsIgnoreCase(System.getProperty("cluster.server"));	
	public static final boolean APPEND_DEBUG = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.bfs.append.debug"));		
	public static final boolean SLOW_RESPONSE_DEBUG = "true".equalsIgnoreCase(System.getProperty("slowResponse.debug"));
	public static final boolean LB_APPEND_ERROR_DEBUG = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.lb.append.error.debug"));	
	public static final boolean RPS_SPEED_DEBUG = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.rps.speed.debug"));
	public static final boolean DEBUG = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.debug"));	
	public static final boolean LOCK_DEBUG = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.lock.debug"));
	/**
	 * Matches a job name made of four digits followed by five groups of a dash and two digits, in
	 * the form nnnn-nn-nn-nn-nn-nn, which is 19 characters long.
	 */
	public static final Pattern BACKUP_JOB_PATTERN = Pattern.compile("\\d{4}(-\\d{2}){5}");	
	/** The name 007 AbstractCommandInfo matches backup job names by. */
	public static final Pattern JOB_NAME_PATTERN = BACKUP_JOB_PATTERN;
	public static final boolean FLUSH_DEBUG = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.flush.debug"));
	public static final boolean ADD_FILE_DEBUG = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.addFile.debug"));
	public static final boolean KEEP_INDEX_DEBUG = "true".equalsIgnoreCase(System.getProperty("keepIndex.debug"));
	/**
	 * Matches "Volume{" plus a hex identifier grouped 8-4-4-4-12, a closing brace, and at most one
	 * trailing backslash.
	 */
	public static final Pattern VOLUME_PATTERN = Pattern.compile("Volume\\{[a-fA-F0-9]{8}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{12}\\}\\\\{0,1}");  	
	/**
	 * Accepts either slash as a separator. After any prefix it needs a job-name segment or the
	 * literal "Current", then either one to four segments of the form 0x plus two hex digits, or a
	 * "root" segment; for example ".../Current/0x1a/0x2b" fits.
	 */
	public static final Pattern BACKUP_FILE_PATH_PATTERN = Pattern.compile(".*(\\/|\\\\)(\\d{4}(-\\d{2}){5}|Current)(((\\/|\\\\)0x[a-fA-F0-9]{2}){1,4}|((\\/|\\\\)root))");		
	/**
	 * Unlike the pattern above, this one requires a job-name segment, exactly four 0x hex segments
	 * or "root", then a separator and digits, and it allows any text after those digits.
	 */
	public static final Pattern BLOCK_PATH_PATTERN = Pattern.compile(".*(\\/|\\\\)\\d{4}(-\\d{2}){5}(\\/|\\\\)(0x[a-fA-F0-9]{2}(\\/|\\\\)0x[a-fA-F0-9]{2}(\\/|\\\\)0x[a-fA-F0-9]{2}(\\/|\\\\)0x[a-fA-F0-9]{2}|root)(\\/|\\\\)\\d+.*");		
	/**
	 * Same as BLOCK_PATH_PATTERN but without the job-name segment, so it matches paths below any
	 * folder that end in four hex segments or "root" followed by digits.
	 */
	public static final Pattern ROOT_PATH_PATTERN = Pattern.compile(".*(\\/|\\\\)(0x[a-fA-F0-9]{2}(\\/|\\\\)0x[a-fA-F0-9]{2}(\\/|\\\\)0x[a-fA-F0-9]{2}(\\/|\\\\)0x[a-fA-F0-9]{2}|root)(\\/|\\\\)\\d+.*");	
	/**
	 * Stops at the four hex segments or "root", allowing at most one trailing separator and no
	 * digit segment after it.
	 */
	public static final Pattern SHORT_PATH_PATTERN = Pattern.compile(".*(\\/|\\\\)(0x[a-fA-F0-9]{2}(\\/|\\\\)0x[a-fA-F0-9]{2}(\\/|\\\\)0x[a-fA-F0-9]{2}(\\/|\\\\)0x[a-fA-F0-9]{2}|root)(\\/|\\\\){0,1}");	
	
	/**
	 * These two are kept as raw strings and are null when the property is unset; nothing in this
	 * interface parses CLOSE_BRAF_ASYNC.
	 */
	public static final String CLOSE_BRAF_ASYNC = System.getProperty("com.ixdaria.afc.bfs.CloseBrafAsync");	
	public static final String CLOSE_BRAF_ASYNC_DEBUG = System.getProperty("com.ixdaria.afc.bfs.CloseBrafAsync.debug");	
	/**
	 * True when either the general DEBUG switch or the async-close debug property is on; DEBUG is
	 * declared earlier, so it is already set when this line runs.
	 */
	public static final boolean CLOSE_BRAF_DEBUG = DEBUG || "true".equalsIgnoreCase(CLOSE_BRAF_ASYNC_DEBUG);
	
	public static final boolean INDEX_CORRUPTED_DEBUG = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.IndexCorrupted.debug"));

	/**
	 * These lengths are 7, 19 and 3; 19 equals the length of a name matched by BACKUP_JOB_PATTERN
	 * (4 + 5 × 3).
	 */
	public static final int CURRENT_LENGTH = "Current".length();
	public static final int DATE_FORMAT_LENGTH = "yyyy-MM-dd-HH-mm-ss".length();
	public static final int ALL_LENGTH = "ALL".length();
	
	public static final boolean RESTORE_ENCODE_ENFORCE_DEBUG = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.restoreEncodeEnforce.debug"));
	/** The name the restore XML writers test: encode every written text, not only unsafe ones (RESTORE_ENCODE_ENFORCE_DEBUG). */
	public static final boolean ENCODE_ALWAYS = RESTORE_ENCODE_ENFORCE_DEBUG;
		
	/**
	 * Gives an empty string instead of null when the property is unset.
	 */
	public static final String RESOURCE_MONITOR_BSET_ID = 
			System.getProperty("internal.com.ixdaria.afc.bfs.ResourceMonitor.BSetID") == null ?
					"" :
					System.getProperty("internal.com.ixdaria.afc.bfs.ResourceMonitor.BSetID");			
					
	public static final String ACCESS_MANAGER_CONCURRENT_DEBUG = System.getProperty("internal.com.ixdaria.afc.bfs.AccessManager.concurrentDebug");
	
	/**
	 * True only when the raw property above is "true" in any letter case.
	 */
	public static final boolean ACCESS_MANAGER_CONCURRENT_ENABLED = "true".equalsIgnoreCase(ACCESS_MANAGER_CONCURRENT_DEBUG);	
		
	/**
	 * Each comparator is one instance created when the interface initialises and shared by every
	 * user of these constants.
	 */
	public static final Comparator<BackupFile> FILE_ORDER_DEFAULT = new FileOrderDefaultComparator();		
	public static final Comparator<BackupFile> FILE_ORDER_BY_ID = new FileOrderByIdComparator();
	public static final Comparator<String>     STRING_ORDER = new StringOrder();
	public static final Comparator<String>     STRING_ORDER_REVERSE = new StringOrderReverseComparator();
	public static final Comparator<String>     STRING_ORDER_IGNORE_CASE = new StringIgnoreCaseOrder();
	public static final Comparator<BackupFileKey> KEY_ORDER = new KeyOrderComparator();
	public static final Comparator<BackupFile> FILE_ORDER_BY_TIME = new LastModifiedOrder();
	public static final Comparator<BackupFile> FILE_ORDER_BY_SIZE = new FileOrderBySizeComparator();
	public static final Comparator<BackupFile> FILE_ORDER_BY_PATH = new FileOrderByPathComparator();
	public static final Comparator<BackupFile> FILE_ORDER_BY_NAME = new NameOrder();
	public static final Comparator<BackupFile> FILE_ORDER_BY_JOB = new BackupJobOrder();	
}
