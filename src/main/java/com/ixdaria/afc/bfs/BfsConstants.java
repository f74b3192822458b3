/*
 * Shared settings for the bfs package: behaviour and debug switches read from system properties
 * once, when the interface is initialized; path-matching regular expressions; length constants;
 * and one shared instance of each comparator. Setting a property later does not change these
 * values.
 */
package com.ixdaria.afc.bfs;

import com.ixdaria.afc.bfs.cloud.BackupFileEntry;

public interface BfsConstants
{
    static final String[] TYPE_CODES = new String[]
    {
        "T", "C", "F", "CD", "D", "I", "LC", "LD",
        "FT", "CT", "CDT", "DT", "IT", "DC", "LDC", "GRP", "CHL", "CHT", "MSG"
    };

    /**
     * Each boolean switch here is true only when its property is "true" in any letter case; an
     * unset property gives null, which equalsIgnoreCase treats as false.
     */
    static final boolean clusterServer = "true".equalsIgnoreCase(System.getProperty("cluster.server"));

    static final boolean appendDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.bfs.append.debug"));

    static final boolean slowResponseDebug = "true".equalsIgnoreCase(System.getProperty("slowResponse.debug"));

    static final boolean lbAppendErrorDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obs.core.lb.append.error.debug"));

    static final boolean speedDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.rps.speed.debug"));

    // replication: resync every file on the next cycle (off unless the property is "true")
    static final boolean forceResync = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.rps.forceResync"));

    static final boolean bfsDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.debug"));

    static final boolean lockDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.lock.debug"));
    /**
     * Matches the 19-character yyyy-MM-dd-HH-mm-ss shape: four digits, then five groups of a dash
     * and two digits (4 + 5 * 3 = 19), the same as DATE_FORMAT_LENGTH.
     */
    static final java.util.regex.Pattern DATE_DIR_PATTERN = java.util.regex.Pattern.compile("\\d{4}(-\\d{2}){5}");
    static final boolean flushDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.flush.debug"));

    static final boolean addFileDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.addFile.debug"));

    static final boolean keepIndexDebug = "true".equalsIgnoreCase(System.getProperty("keepIndex.debug"));

    /**
     * Matches Volume{...} holding a GUID in 8-4-4-4-12 hex groups, optionally followed by one
     * backslash.
     */
    static final java.util.regex.Pattern VOLUME_PATTERN = java.util.regex.Pattern.compile("Volume\\{[a-fA-F0-9]{8}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{12}\\}\\\\{0,1}");

    /**
     * Accepts / or \ as separator: a date directory or Current, then either one to four levels of
     * 0x plus two hex digits, or root; the pattern ends there, so a full match allows nothing
     * after it.
     */
    static final java.util.regex.Pattern DATE_ROOT_PATTERN = java.util.regex.Pattern.compile(".*(\\/|\\\\)(\\d{4}(-\\d{2}){5}|Current)(((\\/|\\\\)0x[a-fA-F0-9]{2}){1,4}|((\\/|\\\\)root))");
    /**
     * Like DATE_ROOT_PATTERN, but it allows only a date directory and exactly four 0x levels or
     * root, then a separator, a run of digits and anything after.
     */
    static final java.util.regex.Pattern DATE_ROOT_JOB_PATTERN = java.util.regex.Pattern.compile(".*(\\/|\\\\)\\d{4}(-\\d{2}){5}(\\/|\\\\)(0x[a-fA-F0-9]{2}(\\/|\\\\)0x[a-fA-F0-9]{2}(\\/|\\\\)0x[a-fA-F0-9]{2}(\\/|\\\\)0x[a-fA-F0-9]{2}|root)(\\/|\\\\)\\d+.*");
    /**
     * The same as DATE_ROOT_JOB_PATTERN without the date directory.
     */
    static final java.util.regex.Pattern ROOT_JOB_PATTERN = java.util.regex.Pattern.compile(".*(\\/|\\\\)(0x[a-fA-F0-9]{2}(\\/|\\\\)0x[a-fA-F0-9]{2}(\\/|\\\\)0x[a-fA-F0-9]{2}(\\/|\\\\)0x[a-fA-F0-9]{2}|root)(\\/|\\\\)\\d+.*");
    /**
     * Ends at the four 0x levels or root, allowing at most one trailing separator.
     */
    static final java.util.regex.Pattern ROOT_PATTERN = java.util.regex.Pattern.compile(".*(\\/|\\\\)(0x[a-fA-F0-9]{2}(\\/|\\\\)0x[a-fA-F0-9]{2}(\\/|\\\\)0x[a-fA-F0-9]{2}(\\/|\\\\)0x[a-fA-F0-9]{2}|root)(\\/|\\\\){0,1}");

    /**
     * The raw property value, which is null when the property is unset.
     */
    static final String closeBrafAsync = System.getProperty("com.ixdaria.afc.bfs.CloseBrafAsync");

    static final String closeBrafAsyncDebugProperty = System.getProperty("com.ixdaria.afc.bfs.CloseBrafAsync.debug");

    /**
     * Also turned on by the general bfs debug switch.
     */
    static final boolean closeBrafAsyncDebug = bfsDebug || "true".equalsIgnoreCase(closeBrafAsyncDebugProperty);

    static final boolean indexCorruptedDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.IndexCorrupted.debug"));

    /**
     * This is 7, the length of Current; DATE_FORMAT_LENGTH below is 19 and ALL_LENGTH is 3.
     */
    static final int CURRENT_LENGTH = ("Current").length();

    static final int DATE_FORMAT_LENGTH = ("yyyy-MM-dd-HH-mm-ss").length();

    static final int ALL_LENGTH = ("ALL").length();

    static final boolean restoreEncodeEnforceDebug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.restoreEncodeEnforce.debug"));

    /**
     * An empty string when the property is unset, never null.
     */
    static final String resourceMonitorBSetId = System.getProperty("internal.com.ixdaria.afc.bfs.ResourceMonitor.BSetID") == null ? "" : System.getProperty("internal.com.ixdaria.afc.bfs.ResourceMonitor.BSetID");

    /**
     * The open-BFS access trace (AccessManager's open/release trace lines): off unless the property
     * com.ixdaria.afc.bfs.trace is "true", and then only for the backup set whose ID
     * com.ixdaria.afc.bfs.trace.BSetID names ("" = none).
     */
    static final boolean TRACE_ENABLED = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.bfs.trace"));

    static final String TRACE_BACKUP_SET_ID = System.getProperty("com.ixdaria.afc.bfs.trace.BSetID", "");

    static final String accessManagerConcurrentDebugProperty = System.getProperty("internal.com.ixdaria.afc.bfs.AccessManager.concurrentDebug");

    static final boolean accessManagerConcurrentDebug = "true".equalsIgnoreCase(accessManagerConcurrentDebugProperty);

    /**
     * Each comparator class shown holds no fields, so one shared instance serves every caller,
     * including concurrent ones.
     */
    static final java.util.Comparator<BackupFile> nameOrder = new NameOrder();

    static final java.util.Comparator<BackupFile> backupJobOrder = new BackupJobOrder();

    static final java.util.Comparator<String> stringOrder = new StringOrder();

    static final java.util.Comparator<String> stringIgnoreCaseOrder = new StringIgnoreCaseOrder();

    static final java.util.Comparator<String> stringIgnoreCaseReverseOrder = new StringIgnoreCaseReverseOrder();

    static final java.util.Comparator<BackupFileEntry> blockEntryOrder = new BlockEntryOrder();

    static final java.util.Comparator<BackupFile> exMailReceivedOrder = new ExMailReceivedOrder();

    static final java.util.Comparator<BackupFile> lastModifiedOrder = new LastModifiedOrder();

    static final java.util.Comparator<BackupFile> exMailSentOrder = new ExMailSentOrder();

    static final java.util.Comparator<BackupFile> displayNameOrder = new DisplayNameOrder();

    static final java.util.Comparator<BackupFile> generalFirstDisplayNameOrder = new GeneralFirstDisplayNameOrder();
}
