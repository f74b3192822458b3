/*
 * Holds settings and shared helpers for the cloud backup file system: flags and sizes read once
 * from JVM system properties, file-name and path patterns, a table configuration XML template and
 * shared comparators. Fields are set in declaration order when the interface is first initialized.
 * A property changed after that has no effect, and a constant can build only on those declared
 * above it.
 */
package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.delta.DeltaInterruptedException;
import com.ixdaria.ani.ApplicationInfo;

import java.io.File;
import java.util.Comparator;
import java.util.regex.Pattern;

public interface IConstant
{    
	/**
	 * Each flag of this form is true only when its property equals "true", ignoring case. An unset
	 * property yields null, which equalsIgnoreCase treats as unequal, so the flag stays false.
	 */
	static final boolean fastListPitEnabled 
		= "true".equalsIgnoreCase(System.getProperty("internal.fast.list.pit"));
	
	static final IConstant$BackupFileType[] backupFileTypes = IConstant$BackupFileType.values();
	
	static final String overrideChunkSizeProp 
		= System.getProperty("com.ixdaria.afc.bfs.cloud.OverrideChunkSize");
	
	/**
	 * An unset property gives 0. A non-numeric value makes Integer.parseInt throw
	 * NumberFormatException, which fails initialization of the interface.
	 */
	static final int overrideChunkSize 
		= overrideChunkSizeProp == null? 0 : Integer.parseInt(overrideChunkSizeProp);
	
	/**
	 * The override counts only within 1..67108864, so 0, a negative value or 100000000 all give
	 * 33554432.
	 */
	static final int defaultChunkSize 
		= overrideChunkSize > 0 && overrideChunkSize <= 67108864 ?
			overrideChunkSize : 33554432;
	
	/**
	 * An applet or a NAS always gets 16 << 20 = 16777216, and the override is ignored.
	 */
	static final int chunkSize 
		= ApplicationInfo.IS_APPLET? 16 << 20 :
		     SystemInfo.IS_NAS? 16 << 20 : defaultChunkSize;
	
	static final int halfChunkSize 
		= chunkSize >> 1;
	
	/**
	 * With the default, 33554432 halves to 16777216, and subtracting 64 << 10 = 65536 gives
	 * 16711680. Starting from 16777216 instead, the result is 8388608 - 65536 = 8323072.
	 */
	static final int reducedHalfChunkSize 
		= halfChunkSize - (64 << 10);

	/**
	 * Matches whole names of six to eight lowercase hex digits, an optional underscore with six
	 * more, then ".bak" or ".b" plus two digits, e.g. "0a1b2c.bak" or "0a1b2c3d_00ff00.b07".
	 */
	static final Pattern chunkFilePattern 
		= Pattern.compile("^[0-9a-f]{6,8}(_[0-9a-f]{6}){0,1}\\.(bak|b\\d{2})$");

	static final String debugProp 
		= System.getProperty ("com.ixdaria.afc.bfs.cloud.debug");
	
	static final boolean debugEnabled 
		= "true".equalsIgnoreCase(debugProp);
	
	static final boolean showChunkEnabled 
		= "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.cloud.showChunk"));
	
	static final boolean clusterServer 
		= "true".equalsIgnoreCase(System.getProperty("cluster.server"));
	
	static final boolean appendDebug 
		= "true".equalsIgnoreCase(System.getProperty ("com.ixdaria.obs.core.bfs.append.debug"));

	static final boolean slowResponseDebug 
		= "true".equalsIgnoreCase(System.getProperty ("slowResponse.debug"));

	static final boolean lbAppendErrorDebug 
		= "true".equalsIgnoreCase(System.getProperty ("com.ixdaria.obs.core.lb.append.error.debug"));
	
	static final boolean rpsSpeedDebug 
		= "true".equalsIgnoreCase(System.getProperty ("com.ixdaria.rps.speed.debug"));

	static final boolean bfsDebug 
		= "true".equalsIgnoreCase(System.getProperty ("com.ixdaria.afc.bfs.debug"));

	static final boolean lockDebug 
		= "true".equalsIgnoreCase(System.getProperty ("com.ixdaria.afc.bfs.lock.debug"));

	/**
	 * Four digits followed by five dash-plus-two-digit groups, which is the shape of the format
	 * whose length gives timestampLength. The pattern is not anchored.
	 */
	static final Pattern dateDirPattern 
		= Pattern.compile("\\d{4}(-\\d{2}){5}");

	static final boolean flushDebug 
		= "true".equalsIgnoreCase(System.getProperty ("com.ixdaria.afc.bfs.flush.debug"));

	static final boolean addFileDebug 
		= "true".equalsIgnoreCase(System.getProperty ("com.ixdaria.afc.bfs.addFile.debug"));

	static final boolean keepIndexDebug 
		= "true".equalsIgnoreCase(System.getProperty ("keepIndex.debug"));

	/**
	 * Slash and backslash both count as separators. The path needs a date-shaped directory, then
	 * four "0x"-plus-two-hex directories or "root", then a separator and digits. rootPathPattern
	 * drops the date directory, and rootPathPrefixPattern ends after the root part.
	 */
	static final Pattern datedRootPathPattern 
		= Pattern.compile(".*(\\/|\\\\)\\d{4}(-\\d{2}){5}(\\/|\\\\)" +
			"(0x[a-fA-F0-9]{2}(\\/|\\\\)0x[a-fA-F0-9]{2}(\\/|\\\\)0x[a-fA-F0-9]{2}(\\/|\\\\)0x[a-fA-F0-9]{2}|root)" +
			"(\\/|\\\\)\\d+.*" );

	static final Pattern rootPathPattern 
		= Pattern.compile(".*(\\/|\\\\)(0x[a-fA-F0-9]{2}(\\/|\\\\)0x[a-fA-F0-9]{2}(\\/|\\\\)0x[a-fA-F0-9]{2}(\\/|\\\\)0x[a-fA-F0-9]{2}|root)(\\/|\\\\)\\d+.*" );

	static final Pattern rootPathPrefixPattern 
		= Pattern.compile(".*(\\/|\\\\)(0x[a-fA-F0-9]{2}(\\/|\\\\)0x[a-fA-F0-9]{2}(\\/|\\\\)0x[a-fA-F0-9]{2}(\\/|\\\\)0x[a-fA-F0-9]{2}|root)(\\/|\\\\){0,1}" );

	static final String closeBrafAsyncProp 
		= System.getProperty ("com.ixdaria.afc.bfs.CloseBrafAsync");

	static final String closeBrafAsyncDebugProp 
		= System.getProperty("com.ixdaria.afc.bfs.CloseBrafAsync.debug");
	
	/**
	 * Also on whenever bfsDebug is on, which is why bfsDebug is declared above it.
	 */
	static final boolean closeBrafAsyncDebug 
		= bfsDebug || "true".equalsIgnoreCase(closeBrafAsyncDebugProp);
	
	static final boolean indexCorruptedDebug 
		= "true".equalsIgnoreCase(System.getProperty ("com.ixdaria.afc.bfs.IndexCorrupted.debug"));

	/**
	 * This evaluates to 7; timestampLength is 19 and allLength is 3.
	 */
	static final int currentLength = "Current".length();

	static final int timestampLength = "yyyy-MM-dd-HH-mm-ss".length();

	static final int allLength = "ALL".length();

	static final boolean restoreEncodeEnforceDebug 
		= "true".equalsIgnoreCase(System.getProperty ("com.ixdaria.afc.bfs.restoreEncodeEnforce.debug"));
	
	/**
	 * An unset property gives an empty string, not null.
	 */
	static final String bSetId 
		= (System.getProperty("internal.com.ixdaria.afc.bfs.ResourceMonitor.BSetID") == null ? "" : System.getProperty("internal.com.ixdaria.afc.bfs.ResourceMonitor.BSetID"));
	
	static final String concurrentDebugProp 
		= System.getProperty ("internal.com.ixdaria.afc.bfs.AccessManager.concurrentDebug");
	
	static final boolean concurrentDebug 
		= "true".equalsIgnoreCase(concurrentDebugProp);

	/**
	 * The ${index}, ${top-dir} and ${table-name} placeholders stay unexpanded here. The key and
	 * value class names come from BackupFileKey and BackupFile, and File.separator inserts the
	 * local separator, so the text differs between Windows and Unix-like systems.
	 */
	static final String bdbConfigXml = 
		"<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" +
		"<bdb version=\"2\" key-class=\"" + BackupFileKey.class.getName() + "\" value-class=\"" + BackupFile.class.getName() + "\" " +
		" table-name=\"${index}\" table-extension=\".b2b\" " +
		"max-data-file-bit-size=\"33\" max-journal-bit-size=\"26\" " + 
		" max-free-node-bit-size=\"26\" max-auto-extend-size=\"50G\" >\n" +
		"    <data-file number=\"0\">" + "${top-dir}" + File.separator + "${table-name}.b2b</data-file>\n" +
		"    <journal snapshot=\"0\" number=\"0\">" + "${top-dir}" + File.separator + "${table-name}-s0.j00</journal>\n" + 
		"    <snapshot number=\"0\" filesize=\"0\" type=\"0\">0</snapshot>\n" +
		"    <free-node snapshot=\"0\" index=\"0\" number=\"0\">" + "${top-dir}" + File.separator + "${table-name}-s0i0.fnl</free-node>\n" + 
		"    <auto-extend max-size=\"50G\">" + "${top-dir}</auto-extend>" + 
		"    <index-comparator index=\"0\">com.ixdaria.afc.db.bdb2.TreeKeyNode$KeyMap$1</index-comparator>\n" +
		"</bdb>";

	/**
	 * The regex is digits, separator, "files", separator, a date-shaped directory, separator,
	 * "retention.xml" with its dot escaped, then two dot-led runs of lowercase hex (each possibly
	 * empty), then ".gz".
	 */
	static final String retentionXmlRegex = "\\d+" + "(\\/|\\\\)" + "files" + "(\\/|\\\\)" +
		"\\d{4}(-\\d{2}){5}" + "(\\/|\\\\)" + "retention.xml".replace(".", "\\.") + 
		"\\." + "[a-f0-9]*" + "\\." + "[a-f0-9]*" + "\\." + "gz";

	static final Pattern retentionXmlPattern = Pattern.compile(retentionXmlRegex);

	/**
	 * A GUID-shaped name of 8-4-4-4-12 hex digits, then ".db." and a character other than 'i'. The
	 * Suffix patterns below drop that last restriction.
	 */
	static final Pattern dbFilePattern = Pattern.compile("^[0-9a-fA-F]{8}(-[0-9a-fA-F]{4}){3}-[0-9a-fA-F]{12}\\.db\\.[^i].*");

	static final Pattern indexDbPattern = Pattern.compile("^index\\.db\\.[^i].*");

	static final Pattern dbFileSuffixPattern = Pattern.compile("^[0-9a-fA-F]{8}(-[0-9a-fA-F]{4}){3}-[0-9a-fA-F]{12}\\.db\\..*");

	static final Pattern indexDbSuffixPattern = Pattern.compile("^index\\.db\\..*");

	static final Pattern indexDbDatedPattern = Pattern.compile("^index\\.db_\\d{4}(-\\d{2}){5}\\.[^i].*");
	
	static final Pattern backupInfoDbPattern = Pattern.compile("^backupInfo\\.db\\..*");

	static final Pattern b2bFilePattern = Pattern.compile("^[0-9a-fA-F]{8}(-[0-9a-fA-F]{4}){3}-[0-9a-fA-F]{12}\\.b2b\\.[^i].*");

	static final Pattern xmlFilePattern = Pattern.compile("^[0-9a-fA-F]{8}(-[0-9a-fA-F]{4}){3}-[0-9a-fA-F]{12}\\.xml\\..*");

	static final Pattern journalFilePattern = Pattern.compile("^[0-9a-fA-F]{8}(-[0-9a-fA-F]{4}){3}-[0-9a-fA-F]{12}-s\\d\\.j\\d{2}\\..*");

	static final Pattern freeNodeFilePattern = Pattern.compile("^[0-9a-fA-F]{8}(-[0-9a-fA-F]{4}){3}-[0-9a-fA-F]{12}-s\\di\\d\\.fnl\\..*");

	/**
	 * A GUID-shaped start followed later by ".i", then a run without 'i', then an 'i'.
	 */
	static final Pattern guidIndexPattern = Pattern.compile("[0-9a-fA-F]{8}(-[0-9a-fA-F]{4}){3}-[0-9a-fA-F]{12}.*\\.i[^i]*i.*");

	static final Pattern indexB2bPattern = Pattern.compile("^index\\.b2b\\.[^i].*");

	static final Pattern indexXmlPattern = Pattern.compile("^index\\.xml\\..*");

	static final Pattern indexJournalPattern = Pattern.compile("^index-s\\d\\.j\\d{2}\\..*");

	static final Pattern indexFreeNodePattern = Pattern.compile("^index-s\\di\\d\\.fnl\\..*");

	static final Pattern indexGenericPattern = Pattern.compile("index.*\\.i[^i]*i.*");

	static final Class[] deltaClasses = new Class[] { DeltaInterruptedException.class };

	static final Pattern indexDbChkPattern = Pattern.compile("^index\\.db_\\d{4}(-\\d{2}){5}\\.chk\\.[^i].*");
	
	static final Comparator<BackupFile> backupFileComparator = new IConstant$1();
	
	static final Comparator<String> stringComparator = new IConstant$2();

	/**
	 * This is the same object as stringComparator.
	 */
	static final Comparator<String> defaultStringComparator = stringComparator;

	static final Comparator<String> pathComparator = new IConstant$3();

	static final Comparator<BackupFile> backupFileNameComparator = new IConstant$4();

	static final Comparator<BackupFileHolder> entryComparator = new IConstant$5();
	
	static final Comparator<BackupFile> backupFileOrderComparator = new IConstant$6();
	
	static final Comparator<BackupFile> backupFileSortComparator = new IConstant$7();

}
