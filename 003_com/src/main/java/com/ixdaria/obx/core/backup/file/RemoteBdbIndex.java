/*
 * Base for a remote backup-set index. It reads tuning switches from system properties once at
 * class load and holds the per-job context: command info, backup set, credentials, index directory
 * and timestamp. Downloading, listing and lookup are left to subclasses. downloadIndex runs a
 * download task through performTask and then calls loadDownloadedIndex. Listings flow from
 * listFiles or openEntryIterator through createIndexWrapper into a validator chosen by the backup
 * set's type. Entries can also be pushed to an optional BackupInfoDB listener, and cancel sets a
 * flag and wakes the shared Idle.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.ani.util.Idle;
import com.ixdaria.afc.util.LogPrefixProvider;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.file.BackupFileException;
import com.ixdaria.sharepoint.BackupException4;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileCursor;
import com.ixdaria.afc.bfs.db.sqlite.BackupInfoDB;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.sharepoint.BlockSequenceException;
import com.ixdaria.sharepoint.DirRecord;
import com.ixdaria.afc.bfs.BackupFileValidator;
import com.ixdaria.afc.bfs.openbfs.StandardBSetValidator;
import com.ixdaria.afc.bfs.openbfs.MSExchangeBSetValidator;
import com.ixdaria.afc.bfs.openbfs.ValidatorContext;
import com.ixdaria.sharepoint.FileRecord;
import com.ixdaria.sharepoint.Logger3;
import com.ixdaria.afc.bfs.openbfs.LotusDominoBSetValidator;
import com.ixdaria.afc.bfs.openbfs.LotusNotesBSetValidator;
import com.ixdaria.afc.bfs.openbfs.MSSQLBSetValidator;
import com.ixdaria.afc.bfs.openbfs.MSSQLModeOneBSetValidator;
import com.ixdaria.afc.bfs.openbfs.VmBSetValidator;
import com.ixdaria.afc.bfs.openbfs.VmNoRequiredFilesBSetValidator;
import com.ixdaria.afc.bfs.openbfs.PlainBSetValidator;
import com.ixdaria.sharepoint.ObxResources;
import com.ixdaria.afc.bfs.openbfs.ExtendedBSetValidator;
import com.ixdaria.obx.core.profile.ProfileRestoreConstants;
import com.ixdaria.afc.bfs.openbfs.ShadowProtectBSetValidator;
import com.ixdaria.sharepoint.SystemInfo;
import com.ixdaria.afc.bfs.openbfs.SystemStateBSetValidator;
import com.ixdaria.cbs.LocalizedMessage;
import com.ixdaria.afc.bfs.openbfs.VMwareBSetValidator;
import com.ixdaria.afc.bfs.openbfs.WindowsSystemBackupBSetValidator;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

public abstract class RemoteBdbIndex implements ProfileRestoreConstants {
    /**
     * Each boolean switch here is on only when its property equals "true", ignoring case; a
     * missing property or any other text leaves it off.
     */
    public static boolean forceRebuildIndex = "true"
            .equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.bset.file.RemoteBDB.forceRebuild"));
    public static boolean saveXml = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.bset.file.RemoteBDB.SaveXML"));
    static final boolean printOut = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.file.RemoteBDB.printout"));
    public static final boolean forceB2B = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.file.RemoteBDB.forceB2B"));
    public static final boolean uploadFullIndex = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.bset.file.RemoteBDB.uploadFullIndex"));
    /**
     * Raw text; the static block parses it, and an absent, non-numeric or non-positive value keeps
     * the default.
     */
    private static final String archiveLogPeriodInDay = System.getProperty("com.ixdaria.cloudbacko.core.file.RemoteBDB.archiveBsetLogPeriodInDay");
    public static final boolean skipDownload = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.file.RemoteBDB.skipDownload"));
    private static final String archiveIndexToKeepProperty = System.getProperty("com.ixdaria.cloudbacko.core.file.RemoteBDB.archiveIndexToKeep");
    static final boolean notUseProfileLastUploadJob = "true"
            .equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.file.RemoteBDB.notUseProfileLastUploadJob"));
    /**
     * Stored as given; it is not parsed anywhere in this class.
     */
    static final String overridedJob = System.getProperty("com.ixdaria.cloudbacko.core.file.RemoteBDB.overidedJob");
    private static final String maxPreviousJobProperty = System.getProperty("com.ixdaria.cloudbacko.core.file.RemoteBDB.maxPreviousJob");
    static final boolean oneTimeFixDisabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.file.RemoteBDB.oneTimeFix.disable"));
    public static final boolean removeExcessiveIndexDelta = "true"
            .equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.file.RemoteBDB.removeExcessiveIndexDelta"));
    public static final boolean uploadIncrementalIndex = "true"
            .equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.bset.file.RemoteBDB.uploadIncrementalIndex"));
    /**
     * Parsed in the static block; unlike the other numeric settings it has no positive check.
     */
    public static final String minDeltaFileSizeInMB = System.getProperty("com.ixdaria.cloudbacko.core.bset.file.RemoteBDB.minDeltaFileSizeInMB");
    public static final boolean forceSpoolIndex = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.bset.file.RemoteBDB.forceSpoolIndex"));
    public static final String daysToAllowCreateNewIndexProperty = System
            .getProperty("com.ixdaria.cloudbacko.core.bset.file.RemoteBDB.daysToAllowCreateNewIndex");

    public static final boolean forceSpoolIndexNoDecrypt = "true"
            .equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.bset.file.RemoteBDB.forceSpoolIndexNoDecrypt"));

    /**
     * Each dot is escaped, so this matches names that begin with the literal index.metadata.cgz;
     * with only a start anchor, find or lookingAt also accepts longer names with that prefix.
     */
    public static final String indexMetadataCgzRegex = "^" + StringUtil.replace("index.metadata.cgz", ".", "\\.");
    public static final String indexMetadataJsonRegex = "^" + StringUtil.replace("index.metadata.json", ".", "\\.");
    public static final Pattern indexMetadataCgzPattern = Pattern.compile(indexMetadataCgzRegex);
    public static final Pattern indexMetadataJsonPattern = Pattern.compile(indexMetadataJsonRegex);
    /**
     * Checks only the 8-4-4-4-12 group lengths; \w accepts letters, digits and underscore, so it
     * is not limited to hex digits.
     */
    public static final Pattern uuidPattern = Pattern.compile("\\w{8}-\\w{4}-\\w{4}-\\w{4}-\\w{12}");
    /**
     * Matches year-month-day-hour-minute-second joined by hyphens: a year not starting with 0,
     * month 01–12, day 01–31, hour 00–23, minute and second 00–59; the day is not checked against
     * the month.
     */
    public static Pattern timestampPattern = Pattern
            .compile("[1-9]\\d{3}-(0[1-9]|1[0-2])-(0[1-9]|[12]\\d|3[01])-([01]\\d|2[0-3])-([0-5]\\d)-([0-5]\\d)");

    /**
     * Stays -1 unless the property parses as an integer.
     */
    public static int daysToAllowNewIndex = -1;
    /**
     * Set in the static block to 90 days before class load.
     */
    public static long minAllowedTimeMillis = 0L;

    /**
     * Default of 365 days in milliseconds: 365 × 86,400,000 = 31,536,000,000.
     */
    static long lastModifiedPeriod = 31536000000L;
    static int archiveIndexToKeep = 7;
    static int maxPreviousJob = 10;
    /**
     * Default of 1 GiB: 1024 × 1024 × 1024 bytes.
     */
    static long minDeltaSize = 1073741824;

    static {
        if (archiveLogPeriodInDay != null) {
            try {
                long nLogPeriod = Long.parseLong(archiveLogPeriodInDay);
                if (nLogPeriod > 0) {
                    // Days to milliseconds, for example 30 gives 2,592,000,000; a zero or negative
                    // value keeps the one-year default.
                    lastModifiedPeriod = nLogPeriod * 86400000;
                }
            } catch (NumberFormatException ex) {
                if (DEBUG) {
                    ex.printStackTrace();
                }
            }
        }
        if (DEBUG) {
            System.out.println("[info][RemoteBDB] lLastModifiedPeriod: " + lastModifiedPeriod);
        }

        if (archiveIndexToKeepProperty != null) {
            try {
                // Only a positive count replaces the default of 7.
                int iNewArchiveIndexToKeep = Integer.parseInt(archiveIndexToKeepProperty);
                if (iNewArchiveIndexToKeep > 0) {
                    archiveIndexToKeep = iNewArchiveIndexToKeep;
                }
            } catch (NumberFormatException ex) {
                if (DEBUG) {
                    ex.printStackTrace();
                }
            }
        }
        if (DEBUG) {
            System.out.println("[info][RemoteBDB] iArchiveIndexToKeep: " + archiveIndexToKeep);
        }

        if (maxPreviousJobProperty != null) {
            try {
                // Only a positive count replaces the default of 10.
                int iNewMaxPreviousJob = Integer.parseInt(maxPreviousJobProperty);
                if (iNewMaxPreviousJob > 0) {
                    maxPreviousJob = iNewMaxPreviousJob;
                }
            } catch (NumberFormatException ex) {
                if (DEBUG) {
                    ex.printStackTrace();
                }
            }
        }
        if (DEBUG) {
            System.out.println("[info][RemoteBDB] iMaxPreviousJob: " + maxPreviousJob);
        }

        if (minDeltaFileSizeInMB != null) {
            try {
                // The long literals widen the parsed int before multiplying, so a large MB count
                // does not overflow; 512 gives 536,870,912 bytes. Zero and negative values are
                // accepted as they are.
                minDeltaSize = Integer.parseInt(minDeltaFileSizeInMB) * 1024l * 1024l;
            } catch (NumberFormatException ex) {
                if (DEBUG) {
                    ex.printStackTrace();
                }
            }
        }

        // Computed once from LogPrefixProvider's calendar moved back 90 days, so the value does
        // not advance while the process runs.
        Calendar cal = LogPrefixProvider.getCalendar();
        cal.add(Calendar.DATE, -90);
        minAllowedTimeMillis = cal.getTimeInMillis();
        if (DEBUG) {
            System.out.println("[info][RemoteBDB] lMinDeltaSize: " + minDeltaSize);
        }

        if (daysToAllowCreateNewIndexProperty != null) {
            try {
                // Any parsed integer is kept, including zero or negative; unparsable text leaves
                // -1.
                daysToAllowNewIndex = Integer.parseInt(daysToAllowCreateNewIndexProperty);
            } catch (NumberFormatException ex) {
                if (DEBUG) {
                    ex.printStackTrace();
                }
            }
        }
        if (DEBUG) {
            System.out.println("[info][RemoteBDB] DAYS_TO_ALLOW_CREATE_NEW_INDEX: " + daysToAllowNewIndex);
        }
    }

    /**
     * Runs one index task for the subclass's transport; downloadIndex ignores the returned flag.
     */
    protected abstract boolean performTask(IndexTask t) throws IOException, InterruptedException;

    protected AbstractCommandInfo commandInfo;
    protected BackupSet backupSet;
    /**
     * Set by cancel.
     */
    protected boolean cancelled = false;
    protected File dir;
    protected File bdbFile;
    protected File bdbDir;
    /**
     * Public so that IndexPathListener can update it in place when an index-change event arrives.
     */
    public BackupTimestamp ts;

    /**
     * Receives indexMonitor as a listener in the constructor and is passed to every wrapper built
     * by wrapIterator.
     */
    protected Logger3 indexInfo = new Logger3();

    protected String userName;
    protected String password;
    protected String destination;
    protected String backupType;

    protected IndexState indexState = null;

    protected Idle idle = new Idle();
    /**
     * Optional sink for entries; when it is null, notifyEntry and notifyEntries do nothing.
     */
    protected BackupInfoDB listener = null;
    protected File indexFolder;
    protected boolean initialized = false;

    protected abstract void loadDownloadedIndex();

    public abstract Iterator listFiles(String dir, boolean recursive, boolean reportStatus);

    public abstract BackupFileCursor openEntryIterator(String dir);

    protected abstract void prepareIndex() throws IndexException, InterruptedException;

    protected String jobName;
    protected int backupMode;
    protected boolean closed = false;
    protected boolean downloaded = false;

    protected abstract ValidatorContext createIndexWrapper(Logger3 info, Iterator iterator, String path, String type);

    public abstract boolean initialize(boolean force) throws BackupFileException;

    public abstract BackupFile getBackupFile(String nodeId, String path) throws BackupException4;

    /**
     * This initializer runs before the constructor body, while commandInfo and ts are still null.
     * The constructor therefore replaces it with a monitor built from the real values, and only
     * that second monitor is added to indexInfo.
     */
    protected BackupLogListener indexMonitor = new BackupLogListener(commandInfo, ts);

    public RemoteBdbIndex(AbstractCommandInfo commandInfo, BackupSet backupSet, String dirPath, BackupTimestamp ts, String destination, String backupType,
            String jobName) {
        // Checked before anything else, because isMultipleHostBackupSet and wrapIterator
        // dereference backupSet without a check.
        if (backupSet == null) {
            throw new RuntimeException("[RemoteBDB] BackupSet cannot be null.");
        }
        this.backupSet = backupSet;
        this.commandInfo = commandInfo;
        // This must come before getUser below, which would otherwise throw a NullPointerException.
        if (this.commandInfo == null) {
            throw new RuntimeException("[RemoteBDB] CommandInfo cannot be null.");
        }
        this.userName = commandInfo.getUser().getName();
        this.password = commandInfo.getUser().getPassword();
        this.dir = new File(dirPath);
        // getIndexTypeName is overridable and is called during construction, so a subclass
        // override runs before that subclass's own fields are set; the base name gives Remote.bdb.
        bdbFile = new File(dir, getIndexTypeName() + ".bdb");
        this.ts = ts;
        indexMonitor = new BackupLogListener(commandInfo, ts);
        indexInfo.addListener(indexMonitor);
        this.destination = destination;
        // Taken from the unmapped type before the rename below; getDefaultValue returns 0 for any
        // input.
        backupMode = getDefaultValue(backupType);

        // A periodic integrity check is stored as an ordinary backup type.
        if ("periodic-integrity-check".equals(backupType)) {
            backupType = "backup";
        }
        this.backupType = backupType;
    }

    /**
     * The download task must finish before loadDownloadedIndex reads its result; only an exception
     * from performTask stops the load, whatever flag it returns.
     */
    public void downloadIndex() throws IndexException, IOException, InterruptedException {
        IndexTask task = new IndexTask("Download index from job 'Current'");
        performTask(task);
        loadDownloadedIndex();
    }

    public String getDestination() {
        return destination;
    }

    public BackupSet getBackupSet() {
        return backupSet;
    }

    public AbstractCommandInfo getCommandInfo() {
        return commandInfo;
    }

    protected String getIndexTypeName() {
        return "Remote";
    }

    public BackupTimestamp getTs() {
        return ts;
    }

    public void setTs(BackupTimestamp ts) {
        this.ts = ts;
    }

    public BackupFileValidator openIterator(String nodeId, String dir, boolean source, boolean progress) {
        // source is passed as listFiles' recursive flag and progress as its reportStatus flag.
        Iterator it = listFiles(dir, source, progress);
        return wrapIterator(indexInfo, it, nodeId, dir);
    }

    public BackupFileValidator openEntries(String nodeId, String dir) {
        BackupFileCursor iter = openEntryIterator(dir);
        return wrapIterator(indexInfo, iter, nodeId, dir);
    }

    private BackupFileValidator wrapIterator(Logger3 info, Iterator iter, String nodeId, String dir) {
        ValidatorContext wrapper = createIndexWrapper(info, iter, nodeId, dir);
        // The validator is chosen by an exact, case-sensitive match on the set type; any other
        // type, including null, gets the plain wrapper.
        String bsetType = backupSet.getType();
        if ("Lotus Domino".equals(bsetType)) {
            return new LotusDominoBSetValidator(wrapper);
        } else if ("Lotus Notes".equals(bsetType)) {
            return new LotusNotesBSetValidator(wrapper);
        } else if ("Microsoft Exchange Mail (MAPI)".equals(bsetType)) {
            return new StandardBSetValidator(wrapper);
        } else if ("Microsoft Exchange Server".equals(bsetType)) {
            return new MSExchangeBSetValidator(wrapper, backupSet.getApplicationVersion());
        } else if ("Microsoft SQL Server".equals(bsetType)) {
            String ver = backupSet.getMSSQLBackupMode();
            // Only the exact string "1" selects the mode-one validator; null or any other mode
            // gets the regular SQL Server validator.
            if ("1".equals(ver)) {
                return new MSSQLModeOneBSetValidator(wrapper);
            } else {
                return new MSSQLBSetValidator(wrapper);
            }
        } else if ("Microsoft Windows Virtualization".equals(bsetType)) {
            String ver = backupSet.getApplicationVersion();
            // A non-base server version gets the validator that has no required files.
            if (com.ixdaria.afc.microsoft.MSVMManager.isNonBaseServer(ver)) {
                return new VmNoRequiredFilesBSetValidator(wrapper);
            } else {
                return new VmBSetValidator(wrapper);
            }
        } else if ("MySQL".equals(bsetType)) {
            return new PlainBSetValidator(wrapper);
        } else if ("Oracle Database Server".equals(bsetType)) {
            return new ExtendedBSetValidator(wrapper);
        } else if ("ShadowProtect Bare Metal".equals(bsetType)) {
            return new ShadowProtectBSetValidator(wrapper);
        } else if ("System State".equals(bsetType)) {
            return new SystemStateBSetValidator(wrapper);
        } else if ("VMware Virtualization".equals(bsetType)) {
            return new VMwareBSetValidator(wrapper);
        } else if ("Microsoft Windows System Backup".equals(bsetType)) {
            return new WindowsSystemBackupBSetValidator(wrapper);
        } else {
            return wrapper;
        }
    }

    public static String formatMessage(AbstractCommandInfo commandInfo, LocalizedMessage message) {
        String type = message.getMessage();
        Object[] values = message.getArgs();

        // For a deleting-file message, argument 0 is itself a message key. It is resolved in
        // place, which changes the caller's array, and the rewritten arguments then go through the
        // general lookup at the end.
        if ("DELETING_FILE_TPLATE".equals(type)) {
            if ("DELETE_INCORRECT_CHECKSUM_TPLATE".equals(values[0].toString())) {
                // This case reads values[4], so the message must carry at least five arguments.
                values[0] = ObxResources.resources.getMessage("DELETE_INCORRECT_CHECKSUM_TPLATE", commandInfo.getLocale(),
                        new Object[] { values[4].toString() });
            } else if ("BROKEN_LINK_DELTA_TPLATE".equals(values[0].toString())) {
                values[0] = ObxResources.resources.getMessage("BROKEN_LINK_DELTA_TPLATE", commandInfo.getLocale());
            } else if ("DELETE_ORPHAN_CHECKSUM_REASON_TPLATE".equals(values[0].toString())) {
                values[0] = ObxResources.resources.getMessage("DELETE_ORPHAN_CHECKSUM_REASON_TPLATE", commandInfo.getLocale());
            } else {
                values[0] = ObxResources.resources.getMessage(values[0].toString(), commandInfo.getLocale());
            }
        } else if ("BROKEN_LINK_DELTA_TPLATE".equals(type)) {
            // Only arguments 0 and 2 are used, as the file name and the target it was corrected
            // to.
            String file = (String) values[0];
            String correctedTo = (String) values[2];
            return ObxResources.resources.getMessage("CORRUPTED_DELTA_FILE", commandInfo.getLocale(), new Object[] {
                    file, correctedTo
            });
        } else if ("NO_COMPONENTS_XML_TPLATE".equals(type) || "NO_WRITERS_XML_TPLATE".equals(type)) {
            // This branch allows null arguments and uses an empty name; the two branches above
            // index values directly.
            String missingFile = values != null ? (String) values[0] : "";
            return ObxResources.resources.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", commandInfo.getLocale(), new Object[] {
                    ObxResources.resources.getMessage(type, commandInfo.getLocale()), missingFile
            });

        }
        // Reached by every other type, and by the deleting-file branch once argument 0 has been
        // replaced.
        return ObxResources.resources.getMessage(type, commandInfo.getLocale(), values);
    }

    public void cancel() {
        // The flag is set before the shared Idle is woken, so work paused on it resumes with
        // cancellation already recorded.
        this.cancelled = true;
        idle.wakeUp();
    }

    /**
     * Walks every entry of the cursor opened for nodeId and keeps the last one whose type code is
     * 0, 2, 4, 5 or 7. It returns null for an empty cursor or when nothing matches, and the cursor
     * is closed in finally even if reading throws.
     */
    public BackupFile findLastEntry(String nodeId) {
        BackupFileCursor iter = openEntryIterator(nodeId);
        BackupFile f = null;
        try {
            BackupFile aFile = null;
            while (iter.hasNext()) {
                aFile = iter.nextBackupFile();
                byte type = aFile.getTypeCode();
                if (type == 2 || type == 0 || type == 5 || type == 4 || type == 7) {
                    f = aFile;
                }
            }
        } finally {
            iter.close();
        }
        return f;
    }

    public static String joinName(String prefix, String suffix) {
        // For example, "Remote.bdb" and "w" give "Remote.bdb_w".
        return prefix + "_" + suffix;
    }

    /**
     * Builds a sibling of bdbFile in the same parent folder; for dir/Remote.bdb and "w" it gives
     * dir/Remote.bdb_w.chk.
     */
    public static File getCheckFile(File bdbFile, String warLog) {
        File file = new File(bdbFile.getParent(), joinName(bdbFile.getName(), warLog));
        file = new File(file.getParent(), file.getName() + ".chk");
        return file;
    }

    public static int getDefaultValue(String backupType) {
        return 0;
    }

    private static List getIgnoredExtensions() {
        // Returns a new list on each call, so a caller may change it without affecting later
        // calls.
        List extensions = new ArrayList();
        extensions.add(".htm");
        extensions.add(".txt");
        extensions.add(".lck");
        extensions.add("-shm");
        extensions.add("-wal");
        extensions.add(".dbchk");
        return extensions;
    }

    public File getDir() {
        return dir;
    }

    public BackupInfoDB getListener() {
        return listener;
    }

    /**
     * Directories are recorded with path, permission and object type. Other entries add type code,
     * checksum, chunks, block sequence and start, plus folderSize.
     */
    public void notifyEntry(String nodeId, BackupFile file, long folderSize) {
        if (listener != null) {
            if (file.isDir()) {
                listener.insertDir(new DirRecord(nodeId, file.getFullPath(), file.getFilePermission(), file.getFileSystemObjectType()));
            } else {
                listener.addFile(
                        new FileRecord(nodeId, file.getFullPath(), file.getFilePermission(), file.getFileSystemObjectType(), file.getTypeCode(),
                                file.getChecksum(), file.getChunks(), file.getBlockSeq(), file.getBlockStart(), folderSize));
            }
        }
    }

    /**
     * Forwards the batch unchanged; BlockSequenceException and SQLException from the listener
     * reach the caller.
     */
    public void notifyEntries(List entries, int order, long folderSize) throws BlockSequenceException, SQLException {
        if (listener != null) {
            listener.insertBlocks(entries, order, folderSize);
        }
    }

    public static void checkMultipleHost(BackupSet backupSet) {
        // A null set is ignored here, while instance methods rely on the constructor's non-null
        // check.
        if (backupSet == null) {
            return;
        }
        backupSet.checkSupportMultipleHostMigration();
    }

    public boolean isMultipleHostBackupSet() {
        return backupSet.isMultipleHostBackupSet();
    }

    private static List getDefaultPatterns() {
        return buildPatterns(false, true);
    }

    private static List buildPatterns(boolean forConsolidate, boolean isIndex) {
        // Patterns are regex strings in a new list. getDefaultPatterns gets only the two index
        // patterns, and the consolidate case adds the one-level path pattern.
        List regexPatterns = new ArrayList();
        if (isIndex) {
            // Needs a name that starts with index and later has a dot and an i, then a further i;
            // for example index.ini matches with n between the two i's.
            regexPatterns.add("index.*\\.i[^i]*i.*");
            // The same tail as above, after a hex UUID prefix.
            regexPatterns.add("[0-9a-fA-F]{8}(-[0-9a-fA-F]{4}){3}-[0-9a-fA-F]{12}.*\\.i[^i]*i.*");
        }

        if (forConsolidate) {
            regexPatterns.add(pathExcludeRegex);
        }

        return regexPatterns;
    }

    /**
     * Quotes each name and joins them with '|', adding a group only when there are two or more.
     * For "a.b" and "c" it gives .*(\Qa.b\E|\Qc\E)$, and with no names the result is .*$, which
     * matches any string.
     */
    private static String buildExcludeRegex(String... strs) {
        String regexName = "";
        boolean bMultiple = false;
        for (String str : strs) {
            if (!"".equals(regexName)) {
                bMultiple = true;
                regexName += "|";
            }
            regexName += Pattern.quote(str);
        }
        if (bMultiple) {
            regexName = "(" + regexName + ")";
        }
        return ".*" + regexName + "$";
    }

    private static String buildRegex(List extensions) {
        return buildRegexWithExtras(extensions, null);
    }

    /**
     * Extensions are quoted as literals, while each extra is appended unquoted and so acts as
     * regex. With no extras, [".txt", "-wal"] gives .*(\Q.txt\E|\Q-wal\E)$.
     */
    private static String buildRegexWithExtras(List extensions, List extras) {
        String regexName = "";
        boolean bMultiple = false;
        for (Iterator itr = extensions.iterator(); itr.hasNext();) {
            String ext = (String) itr.next();
            if (!"".equals(regexName)) {
                bMultiple = true;
                regexName += "|";
            }
            regexName += Pattern.quote(ext);
        }
        if (extras != null) {
            for (Iterator itr = extras.iterator(); itr.hasNext();) {
                String ext = (String) itr.next();
                // Each non-empty extra forces the group and a preceding '|'.
                if (!"".equals(ext)) {
                    bMultiple = true;
                    regexName += "|";
                }
                regexName += ext;
            }
        }
        if (bMultiple) {
            regexName = "(" + regexName + ")";
        }
        return ".*" + regexName + "$";
    }

    private static String defaultJobName(String jobName) {
        // Only the empty string maps to "Current"; null is returned as it is.
        if ("".equals(jobName)) {
            return "Current";
        }
        return jobName;
    }

    // matches one sub-directory level below the current path, using the platform's separator
    private static final String pathExcludeRegex = SystemInfo.IS_WINDOWS ? "\\\\[^.]*" : "/[^.]*";

}
