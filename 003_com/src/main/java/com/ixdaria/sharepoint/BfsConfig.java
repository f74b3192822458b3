/*
 * Holds the shared constants for the backup file system: chunk sizes derived from system
 * properties, debug switches, filename and path regular expressions, an index configuration
 * template and shared comparator instances. Every field is implicitly public static final, so each
 * system property is read once when the interface is first initialised, and later changes to a
 * property are not seen. Initialisers run in textual order, so a field may only use fields
 * declared above it, as closeBrafAsyncDebug does with bfsDebug.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.util.Comparator;

/**
 * Configuration for cloud and other type for Backup File System (BFS)
 */
public interface BfsConfig
{
	static boolean fastListPit = "true".equalsIgnoreCase(System.getProperty("internal.fast.list.pit"));

	BfsSetting[] defaultSettings = BfsSetting.getAll();

	/**
	 * Raw override value; when the property is unset this stays null and the override is treated
	 * as 0.
	 */
	String chunkSizeOverride = System.getProperty("com.ixdaria.afc.bfs.cloud.OverrideChunkSize");

	/**
	 * A non-numeric property value makes Integer.parseInt throw, which fails initialisation of the
	 * whole interface.
	 */
	int chunkSizeOverrideValue = (chunkSizeOverride == null) ? 0 : Integer.parseInt(chunkSizeOverride);

	/**
	 * The override is used only when it is in the range 1 byte to 64 MiB inclusive; otherwise the
	 * chunk size is 32 MiB. For example, "1048576" gives 1 MiB, while "0", a negative value or 100
	 * MiB all fall back to 33,554,432.
	 */
	int chunkSize = chunkSizeOverrideValue > 0 && chunkSizeOverrideValue <= (1024 * 1024 * 64) ? chunkSizeOverrideValue : 32 * 1024 * 1024;

	/**
	 * Fixed at 16 MiB when either flag is set; otherwise it follows chunkSize, override included.
	 */
	int maxChunkSize = (BuildFlags.enabled) ? (1024 * 1024 * 16) : SystemInfo.largeChunkPlatform ? (1024 * 1024 * 16) : chunkSize;

	/**
	 * Shifting right by one halves the value: a 32 MiB maximum gives 16,777,216 and a 16 MiB
	 * maximum gives 8,388,608.
	 */
	int halfChunkSize = maxChunkSize >> 1;

	// halfChunkSize - 64k
	int chunkReadLimit = halfChunkSize - (64 * 1024);

	/**
	 * Matches six to eight lowercase hex digits, optionally followed by an underscore and six
	 * more, ending in ".bak" or ".b" plus two digits, for example "00a1b2c3.bak" or
	 * "0a1b2c_123abc.b01". Uppercase hex is rejected.
	 */
	java.util.regex.Pattern chunkFilePattern = java.util.regex.Pattern.compile("^[0-9a-f]{6,8}(_[0-9a-f]{6}){0,1}\\.(bak|b\\d{2})$");


	String debugSetting = System.getProperty("com.ixdaria.afc.bfs.cloud.debug");
	// runtime configuration
	boolean debug8 = "true".equalsIgnoreCase(debugSetting);
	boolean showChunkDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.cloud.showChunk"));

	boolean clusterServer = "true".equalsIgnoreCase(System.getProperty("cluster.server"));
	boolean appendDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.bfs.append.debug"));
	boolean slowResponseDebug = "true".equalsIgnoreCase(System.getProperty("slowResponse.debug"));
	boolean lbAppendErrorDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.lb.append.error.debug"));
	boolean speedDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.rps.speed.debug"));
	boolean bfsDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.debug"));
	boolean lockDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.lock.debug"));

	/**
	 * Four digits followed by five "-NN" groups, the same shape as the "yyyy-MM-dd-HH-mm-ss"
	 * format measured below.
	 */
	java.util.regex.Pattern dateDirPattern = java.util.regex.Pattern.compile("\\d{4}(-\\d{2}){5}");

	boolean flushDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.flush.debug"));

	boolean addFileDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.addFile.debug"));

	boolean keepIndexDebug = "true".equalsIgnoreCase(System.getProperty("keepIndex.debug"));

	/**
	 * Accepts either slash or backslash as the separator. It needs a date directory, then either
	 * four "0x"-plus-two-hex-digit levels or the literal "root", then a separator and at least one
	 * digit. Any text is allowed before and after.
	 */
	java.util.regex.Pattern dateHashPathPattern = java.util.regex.Pattern.compile(".*(\\/|\\\\)\\d{4}(-\\d{2}){5}(\\/|\\\\)(0x[a-fA-F0-9]{2}(\\/|\\\\)0x[a-fA-F0-9]{2}(\\/|\\\\)0x[a-fA-F0-9]{2}(\\/|\\\\)0x[a-fA-F0-9]{2}|root)(\\/|\\\\)\\d+.*");
	/**
	 * Same as dateHashPathPattern without the date directory.
	 */
	java.util.regex.Pattern hashPathPattern = java.util.regex.Pattern.compile(".*(\\/|\\\\)(0x[a-fA-F0-9]{2}(\\/|\\\\)0x[a-fA-F0-9]{2}(\\/|\\\\)0x[a-fA-F0-9]{2}(\\/|\\\\)0x[a-fA-F0-9]{2}|root)(\\/|\\\\)\\d+.*");
	/**
	 * Matches a path that ends at the hash directory or "root", with at most one trailing
	 * separator. Nothing may follow it.
	 */
	java.util.regex.Pattern hashPathPrefixPattern = java.util.regex.Pattern.compile(".*(\\/|\\\\)(0x[a-fA-F0-9]{2}(\\/|\\\\)0x[a-fA-F0-9]{2}(\\/|\\\\)0x[a-fA-F0-9]{2}(\\/|\\\\)0x[a-fA-F0-9]{2}|root)(\\/|\\\\){0,1}");

	// close BRAF asynchronously
	String closeBrafAsyncSetting = System.getProperty("com.ixdaria.afc.bfs.CloseBrafAsync");
	String closeBrafAsyncDebugSetting = System.getProperty("com.ixdaria.afc.bfs.CloseBrafAsync.debug");
	/**
	 * Turned on by either the general BFS debug switch or its own property.
	 */
	boolean closeBrafAsyncDebug = bfsDebug || "true".equalsIgnoreCase(closeBrafAsyncDebugSetting);
	boolean indexCorruptedDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.IndexCorrupted.debug"));

	/**
	 * These lengths are 7, 19 and 3 characters respectively.
	 */
	int currentLabelLength = "Current".length();
	int dateFormatLength = "yyyy-MM-dd-HH-mm-ss".length();
	int allLabelLength = "ALL".length();

	boolean restoreEncodeEnforceDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.restoreEncodeEnforce.debug"));

	/**
	 * Falls back to the empty string when the property is unset, so callers never get null.
	 */
	String bSetId = System.getProperty("internal.com.ixdaria.afc.bfs.ResourceMonitor.BSetID") == null ? "" : System.getProperty("internal.com.ixdaria.afc.bfs.ResourceMonitor.BSetID");

	/** Concurrent debug setting */
	String accessManagerConcurrentDebugSetting = System.getProperty("internal.com.ixdaria.afc.bfs.AccessManager.concurrentDebug");
	/**
	 * Only the exact text "true", in any letter case, enables it; any other value or a missing
	 * property leaves it off.
	 */
	boolean concurrentDebug = "true".equalsIgnoreCase(accessManagerConcurrentDebugSetting);
	/** Cloud index header */
	String bdbConfigXml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" //
			+ "<bdb version=\"2\" key-class=\"" + BackupFileKey.class.getName() + "\" value-class=\"" + BackupFile2.class.getName() + "\" " //
			+ " table-name=\"${index}\" table-extension=\".b2b\" max-data-file-bit-size=\"33\" max-journal-bit-size=\"26\" " //
			+ " max-free-node-bit-size=\"26\" max-auto-extend-size=\"50G\" >\n" //
			+ "    <data-file number=\"0\">${top-dir}" + File.separator + "${table-name}.b2b</data-file>\n" //
			+ "    <journal snapshot=\"0\" number=\"0\">${top-dir}" + File.separator + "${table-name}-s0.j00</journal>\n" //
			+ "    <snapshot number=\"0\" filesize=\"0\" type=\"0\">0</snapshot>\n" //
			+ "    <free-node snapshot=\"0\" index=\"0\" number=\"0\">${top-dir}" + File.separator + "${table-name}-s0i0.fnl</free-node>\n" //
			+ "    <auto-extend max-size=\"50G\">${top-dir}</auto-extend>" //
			+ "    <index-comparator index=\"0\">com.ixdaria.afc.db.bdb2.TreeKeyNode$KeyMap$1</index-comparator>\n" //
			+ "</bdb>";

	/**
	 * Calling replace escapes the dot in "retention.xml" so it matches literally. The name must
	 * then be followed by two dot-separated runs of lowercase hex digits, either of which may be
	 * empty, and ".gz".
	 */
	String retentionXmlPathRegex = "\\d+(\\/|\\\\)files" + "(\\/|\\\\)\\d{4}(-\\d{2}){5}(\\/|\\\\)" + "retention.xml".replace(".", "\\.") + "\\.[a-f0-9]*\\.[a-f0-9]*\\.gz";
	java.util.regex.Pattern retentionXmlPattern = java.util.regex.Pattern.compile(retentionXmlPathRegex);

	/**
	 * The character right after ".db." must not be a lowercase 'i'. uuidDbPattern below drops that
	 * restriction.
	 */
	java.util.regex.Pattern dbFilePattern = java.util.regex.Pattern.compile("^[0-9a-fA-F]{8}(-[0-9a-fA-F]{4}){3}-[0-9a-fA-F]{12}\\.db\\.[^i].*");
	java.util.regex.Pattern indexDbTempPattern = java.util.regex.Pattern.compile("^index\\.db\\.[^i].*");
	java.util.regex.Pattern uuidDbPattern = java.util.regex.Pattern.compile("^[0-9a-fA-F]{8}(-[0-9a-fA-F]{4}){3}-[0-9a-fA-F]{12}\\.db\\..*");
	java.util.regex.Pattern indexDbAnyPattern = java.util.regex.Pattern.compile("^index\\.db\\..*");
	java.util.regex.Pattern indexDbDatedPattern = java.util.regex.Pattern.compile("^index\\.db_\\d{4}(-\\d{2}){5}\\.[^i].*");
	java.util.regex.Pattern backupInfoDbPattern = java.util.regex.Pattern.compile("^backupInfo\\.db\\..*");
	java.util.regex.Pattern b2bFilePattern = java.util.regex.Pattern.compile("^[0-9a-fA-F]{8}(-[0-9a-fA-F]{4}){3}-[0-9a-fA-F]{12}\\.b2b\\.[^i].*");
	java.util.regex.Pattern xmlFilePattern = java.util.regex.Pattern.compile("^[0-9a-fA-F]{8}(-[0-9a-fA-F]{4}){3}-[0-9a-fA-F]{12}\\.xml\\..*");
	java.util.regex.Pattern journalFilePattern = java.util.regex.Pattern.compile("^[0-9a-fA-F]{8}(-[0-9a-fA-F]{4}){3}-[0-9a-fA-F]{12}-s\\d\\.j\\d{2}\\..*");
	java.util.regex.Pattern freeNodeFilePattern = java.util.regex.Pattern.compile("^[0-9a-fA-F]{8}(-[0-9a-fA-F]{4}){3}-[0-9a-fA-F]{12}-s\\di\\d\\.fnl\\..*");
	/**
	 * Not anchored. It requires a UUID-shaped prefix, then ".i", then characters other than 'i',
	 * then another 'i'.
	 */
	java.util.regex.Pattern uuidIndexPattern = java.util.regex.Pattern.compile("[0-9a-fA-F]{8}(-[0-9a-fA-F]{4}){3}-[0-9a-fA-F]{12}.*\\.i[^i]*i.*");

	java.util.regex.Pattern indexB2bPattern = java.util.regex.Pattern.compile("^index\\.b2b\\.[^i].*");
	java.util.regex.Pattern indexXmlPattern = java.util.regex.Pattern.compile("^index\\.xml\\..*");
	java.util.regex.Pattern indexJournalPattern = java.util.regex.Pattern.compile("^index-s\\d\\.j\\d{2}\\..*");
	java.util.regex.Pattern indexFreeNodePattern = java.util.regex.Pattern.compile("^index-s\\di\\d\\.fnl\\..*");
	/**
	 * The same 'i'-delimited suffix test as uuidIndexPattern, but for names beginning with
	 * "index".
	 */
	java.util.regex.Pattern indexPattern = java.util.regex.Pattern.compile("index.*\\.i[^i]*i.*");
	java.util.regex.Pattern indexChkPattern = java.util.regex.Pattern.compile("^index\\.db_\\d{4}(-\\d{2}){5}\\.chk\\.[^i].*");

	Class[] classes = new Class[] { CancelledException.class };

	Comparator defaultComparator = new DefaultOrderComparator();
	Comparator nameComparator = new NameComparator();
	/**
	 * An alias of nameComparator, the same instance, not a separate comparator.
	 */
	Comparator sortComparator = nameComparator;
	Comparator sizeComparator = new SizeComparator();
	Comparator dateComparator = new DateComparator();
	Comparator typeComparator = new TypeComparator();
	Comparator pathComparator = new PathComparator();
	Comparator revisionComparator = new RevisionComparator();
}
