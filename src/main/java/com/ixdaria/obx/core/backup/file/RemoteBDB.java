/*
 * Abstract base for a backup set's remote index database. Class loading turns system properties
 * into static tuning values, and each instance holds the backup set, command info, working
 * directory, event dispatcher and job names for its job. Subclasses supply storage through the
 * abstract members, and init calls download before open. The shared helpers scan subclass-provided
 * cursors for entries by type code, wrap iterators in a validator chosen by backup set type,
 * localize event messages and build file-name filter patterns. Interruption is signalled through
 * the interrupted flag and the shared IdleTask.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.AppInfo;
import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileCursor;
import com.ixdaria.afc.bfs.BackupFileValidator;
import com.ixdaria.afc.bfs.cloud.BackupSetIndexException;
import com.ixdaria.afc.bfs.cloud.FileStatistics;
import com.ixdaria.afc.bfs.cloud.BlockMissingException;
import com.ixdaria.afc.bfs.cloud.IConstant;
import com.ixdaria.afc.bfs.cloud.BackupFileEntry;
import com.ixdaria.afc.bfs.db.sqlite.BackupInfoDB;
import com.ixdaria.afc.bfs.db.sqlite.DirRecord;
import com.ixdaria.afc.bfs.db.sqlite.FileInfoRecord;
import com.ixdaria.afc.bfs.openbfs.ExtendedBSetValidator;
import com.ixdaria.afc.bfs.openbfs.LotusDominoBSetValidator;
import com.ixdaria.afc.bfs.openbfs.LotusNotesBSetValidator;
import com.ixdaria.afc.bfs.openbfs.MSExchangeBSetValidator;
import com.ixdaria.afc.bfs.openbfs.MSSQLBSetValidator;
import com.ixdaria.afc.bfs.openbfs.MSSQLModeOneBSetValidator;
import com.ixdaria.afc.bfs.openbfs.PlainBSetValidator;
import com.ixdaria.afc.bfs.openbfs.ShadowProtectBSetValidator;
import com.ixdaria.afc.bfs.openbfs.StandardBSetValidator;
import com.ixdaria.afc.bfs.openbfs.SystemStateBSetValidator;
import com.ixdaria.afc.bfs.openbfs.ValidatorContext;
import com.ixdaria.afc.bfs.openbfs.VMwareBSetValidator;
import com.ixdaria.afc.bfs.openbfs.VmBSetValidator;
import com.ixdaria.afc.bfs.openbfs.VmNoRequiredFilesBSetValidator;
import com.ixdaria.afc.bfs.openbfs.WindowsSystemBackupBSetValidator;
import com.ixdaria.afc.microsoft.HyperVUtils;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.IdleTask;
import com.ixdaria.afc.util.Refreshable;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.BackupSetEventDispatcher;
import com.ixdaria.cbs.GeneralEvent;
import com.ixdaria.cbs.LocalizedMessage;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.core.profile.ProfileRestoreConstants;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

/**
 * DEBUG, used in the static block, is not declared here and so comes from the implemented
 * ProfileRestoreConstants.
 */
public abstract class RemoteBDB implements ProfileRestoreConstants
{
    /**
     * Each boolean flag below is read once, at class load, and is true only when its property
     * equals "true" ignoring case; an unset or other value gives false. This one and saveXml are
     * not final, so code may change them later.
     */
    public static boolean forceRebuild = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.bset.file.RemoteBDB.forceRebuild"));

    public static boolean saveXml = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.bset.file.RemoteBDB.SaveXML"));

    static final boolean printOut = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.file.RemoteBDB.printout"));

    public static final boolean forceB2B = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.file.RemoteBDB.forceB2B"));

    public static final boolean uploadFullIndex = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.bset.file.RemoteBDB.uploadFullIndex"));

    /**
     * Raw text; parsed in the static block below.
     */
    private static final String archiveBsetLogPeriodProp = System.getProperty("com.ixdaria.cloudbacko.core.file.RemoteBDB.archiveBsetLogPeriodInDay");

    public static final boolean skipDownload = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.file.RemoteBDB.skipDownload"));

    private static final String archiveIndexToKeepProp = System.getProperty("com.ixdaria.cloudbacko.core.file.RemoteBDB.archiveIndexToKeep");

    static final boolean notUseProfileLastUploadJob = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.file.RemoteBDB.notUseProfileLastUploadJob"));

    /**
     * Kept as raw text rather than parsed, and null when the property is unset.
     */
    static final String overridedJobProp = System.getProperty("com.ixdaria.cloudbacko.core.file.RemoteBDB.overidedJob");

    private static final String maxPreviousJobProp = System.getProperty("com.ixdaria.cloudbacko.core.file.RemoteBDB.maxPreviousJob");

    static final boolean oneTimeFixDisabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.file.RemoteBDB.oneTimeFix.disable"));

    public static final boolean removeExcessiveIndexDelta = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.file.RemoteBDB.removeExcessiveIndexDelta"));

    public static final boolean uploadIncrementalIndex = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.bset.file.RemoteBDB.uploadIncrementalIndex"));
    
    public static final String minDeltaFileSizeProp = System.getProperty("com.ixdaria.cloudbacko.core.bset.file.RemoteBDB.minDeltaFileSizeInMB");
    
    public static final boolean forceSpoolIndex = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.bset.file.RemoteBDB.forceSpoolIndex"));
    
    public static final String daysToAllowCreateNewIndexProp = System.getProperty("com.ixdaria.cloudbacko.core.bset.file.RemoteBDB.daysToAllowCreateNewIndex");
    
    public static final boolean forceSpoolIndexNoDecrypt = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.bset.file.RemoteBDB.forceSpoolIndexNoDecrypt"));
    
    
    /**
     * Built by passing the literal name through StringReplace with "." and a backslash-dot, then
     * prefixing "^", so the pattern is anchored at the start only; with find or lookingAt a longer
     * name beginning the same way also matches.
     */
    public final static String metadataCgzRegex = "^" + StringUtil.StringReplace("index.metadata.cgz", ".", "\\.");
    
    public final static String metadataJsonRegex = "^" + StringUtil.StringReplace("index.metadata.json", ".", "\\.");

    public final static Pattern metadataCgzPattern = Pattern.compile(metadataCgzRegex);
    
    public final static Pattern metadataJsonPattern = Pattern.compile(metadataJsonRegex);

    /**
     * \w admits letters, digits and underscore, so groups of non-hex characters with the
     * 8-4-4-4-12 lengths also match, and with no anchors find accepts the shape anywhere inside a
     * longer string.
     */
    public static final Pattern uuidPattern = Pattern.compile("\\w{8}-\\w{4}-\\w{4}-\\w{4}-\\w{12}");
    
    /**
     * Written for this build: matches the file-name form of a sub-index name
     * (BackupFileNames.nodeNamePattern, this build's own form).
     */
    public static final Pattern INDEX_NAME_PATTERN = BackupFileNames.nodeNamePattern;

    /**
     * Six dash-separated fields: a four-digit year from 1000, month 01-12, day 01-31 with no
     * per-month check, hour 00-23, minute and second 00-59; the pattern has no anchors.
     */
    public static Pattern backupTimestampPattern = Pattern.compile("[1-9]\\d{3}-(0[1-9]|1[0-2])-(0[1-9]|[12]\\d|3[01])-([01]\\d|2[0-3])-([0-5]\\d)-([0-5]\\d)");
    
    /**
     * Stays -1 unless its property parses as an int; unlike the counts parsed in the static block,
     * zero and negative values are accepted as given.
     */
    public static int daysToAllowCreateNewIndex = -1;

    // one year by default
    static long lastModifiedPeriod = 31536000000L;

    // 7 by default
    static int archiveIndexToKeepCount = 7;

    /**
     * Together with lastModifiedPeriod (31536000000 ms, which is 365 × 86400000) and
     * archiveIndexToKeepCount above, these defaults hold unless the static block replaces them
     * with a positive parsed property value.
     */
    static int maxPreviousJobCount = 10;
    
    /**
     * Set once at class load to 90 days before that moment; a long-running process does not move
     * it forward.
     */
    public static long earliestAllowedTime;
    
    /**
     * 1024 * 1024 * 1024 is 1073741824, evaluated in int without overflow since it equals 2^30.
     */
    static long minDeltaSize = 1024 * 1024 * 1024;  //default to 1GB minimum size
    
    /**
     * Each parse failure is swallowed, printing a stack trace only when DEBUG is set, so a bad
     * value keeps the default without any other notice.
     */
    static
    {
        if (archiveBsetLogPeriodProp != null)
        {
            try
            {
                // The property is in days: 30 gives 30 × 86400000 = 2592000000 ms; zero or
                // negative values keep the one-year default.
                long lTmpProp = Long.parseLong(archiveBsetLogPeriodProp);
                if (lTmpProp > 0)
                    lastModifiedPeriod = 86400000L * lTmpProp;
            }
            catch (NumberFormatException e)
            {
                if (DEBUG) e.printStackTrace();
            }
        }
        if (DEBUG) System.out.println("[info][RemoteBDB] lLastModifiedPeriod: " + lastModifiedPeriod);

        if (archiveIndexToKeepProp != null)
        {
            try
            {
                // Only positive counts replace the default of 7; the same rule applies to
                // maxPreviousJobCount below.
                int iTmpProp = Integer.parseInt(archiveIndexToKeepProp);
                if (iTmpProp > 0)
                    archiveIndexToKeepCount = iTmpProp;
            }
            catch (NumberFormatException e)
            {
                if (DEBUG) e.printStackTrace();
            }
        }
        if (DEBUG) System.out.println("[info][RemoteBDB] iArchiveIndexToKeep: " + archiveIndexToKeepCount);

        if (maxPreviousJobProp != null)
    	{
	        try
	        {
	            int iTmpProp = Integer.parseInt(maxPreviousJobProp);
	            if (iTmpProp > 0)
	            	maxPreviousJobCount = iTmpProp;
	        }
	        catch (NumberFormatException e)
	        {
	            if (DEBUG) e.printStackTrace();
	        }
    	}
        if (DEBUG) System.out.println("[info][RemoteBDB] iMaxPreviousJob: " + maxPreviousJobCount);
        
        if (minDeltaFileSizeProp != null)
        {
            try
            {
                // No range check here: 0 or a negative number is stored as given.
                int minDeltaFizeInMb = Integer.parseInt(minDeltaFileSizeProp);
                // Multiplying by 1024L widens to long before overflow could occur: 4096 MB gives
                // 4294967296 bytes, which would not fit in an int.
                minDeltaSize = minDeltaFizeInMb * 1024L * 1024L;

            }
            catch (NumberFormatException e)
            {
                if (DEBUG) e.printStackTrace();
            }
        }

        Calendar cal = DateUtil.getCalendar();
        cal.add(Calendar.DAY_OF_MONTH, -90);
        earliestAllowedTime = cal.getTimeInMillis();
        if (DEBUG) System.out.println("[info][RemoteBDB] lMinDeltaSize: " + minDeltaSize);
        
        if (daysToAllowCreateNewIndexProp != null)
        {
            try
            {
                daysToAllowCreateNewIndex = Integer.parseInt(daysToAllowCreateNewIndexProp);
            }
            catch (NumberFormatException e)
            {
                if (DEBUG) e.printStackTrace();
            }
        }
        if (DEBUG) System.out.println("[info][RemoteBDB] DAYS_TO_ALLOW_CREATE_NEW_INDEX: " + daysToAllowCreateNewIndex);

    }
    /**
     * Matches a separator followed by no dot up to the end, so inside a pattern ending in $ it
     * accepts names whose last path component has no dot: on Unix "/a/b" qualifies, "/a/b.txt"
     * does not.
     */
    private static final String pathSeparatorRegex = (SystemInfo.IS_WINDOWS ? "\\\\[^.]*" : "/[^.]*");

    protected AbstractCommandInfo commandInfo;

    protected BackupSet backupSet;

    protected boolean interrupted = false;

    protected File workingDir;

    protected File bdbFile;

    protected File dataDir;

    protected BackupSetEventDispatcher backupSetEvent;

    /**
     * Event fan-out passed to every validator built here; the public constructor registers
     * eventListener on it.
     */
    protected GeneralEvent<BdbEventLogger> listeners = new GeneralEvent<BdbEventLogger>();

    protected String userName;

    protected String password;

    protected String backupJob;

    protected String jobType;

    protected abstract void open() throws Exception;

    protected FileBlockDB indexManager = null;

    protected IdleTask interruptHandler = new IdleTask();

    /**
     * Stays null unless set elsewhere; addBlockInfo and insertSharedBlockFileInfo then do nothing.
     */
    protected BackupInfoDB backupInfoDB = null;

    protected File indexDir;

    protected boolean initialized = false;

    protected String currentJobId;
    
    protected int deleteDelayDays;
    
    protected boolean indexChanged = false;
    
    protected boolean indexLoaded = false;

    protected abstract boolean download(DownloadPool pool);

    /**
     * This initializer runs before any constructor body, while commandInfo and backupSetEvent are
     * still null, so the logger it builds gets nulls; the public constructor replaces it, while
     * the no-argument constructor keeps it and registers no listener.
     */
    protected BdbEventLogger eventListener = new BdbEventLogger(commandInfo, backupSetEvent);

    protected abstract ValidatorContext getFileSetValidator(final GeneralEvent<BdbEventLogger> listener, final Iterator<BackupFile> itrbf, final String jobId, String cloudPrefix);

    public abstract FileTransferResult destroy(List<String> executedJobs, boolean isDeleteFile, boolean isDeleteIndex, boolean isDeleteDB, boolean isDestroyRecycleBin);

    public abstract FileTransferResult destroy(List<String> executedJobs, boolean isDeleteFile, boolean isDeleteIndex, boolean isDeleteDB, boolean isDestroyRecycleBin, boolean isCleanUpLog);

    public abstract FileTransferResult destroy(List<String> executedJobs, boolean isDeleteFile, boolean isDeleteIndex, boolean isDeleteDB, boolean isDestroyRecycleBin, boolean isCleanUpLog, boolean isCleanUpStub, BackupFileSetBase fileSetBase, List<KeyedSourceBackup> lSourceBackup);

    public abstract FileTransferResult destroy(boolean isDeleteFile, boolean isDeleteIndex, boolean isDeleteDB, boolean isDestroyRecycleBin);

    public abstract FileTransferResult destroy(boolean isDeleteFile, boolean isDeleteIndex, boolean isDeleteDB, boolean isDestroyRecycleBin, boolean isCleanUpLog, boolean isCleanUpStub);

    public abstract FileTransferResult destroy(boolean isDeleteFile, boolean isDeleteIndex, boolean isDeleteDB, boolean isDestroyRecycleBin, BackupFileSetBase fileSetBase, List<KeyedSourceBackup> lSourceBackup);

    public abstract boolean isEmpty(boolean isForHC);
    
    public abstract BackupFile getLastDataBackupFile(String path, String backupMode);

    protected abstract void rebuild() throws BackupFileException, InterruptedException;

    public abstract FileTransferResult destroy(boolean isDeleteFile, boolean isDeleteIndex, boolean isDeleteDB, boolean isDestroyRecycleBin, boolean isCleanUpLog, boolean isCleanUpStub, BackupFileSetBase fileSetBase, List<KeyedSourceBackup> lSourceBackup);

    public abstract FileTransferResult destroy(List<String> executedJobs, boolean isDeleteFile, boolean isDeleteIndex, boolean isDeleteDB, boolean isDestroyRecycleBin, boolean isCleanUpLog, boolean isCleanUpStub, boolean isDeleteCurrIndexChksumFile, BackupFileSetBase fileSetBase, List<KeyedSourceBackup> lSourceBackup);

    public abstract void insertBackupJob(String basePath, IConstant.BackupJobType jobType, IConstant.ProductType productType, AppInfo appInfo, boolean isNewJobID);

    /**
     * Leaves every field at its initializer value, so backupSet, commandInfo and the files stay
     * null and the helpers that use them need a subclass to set them first.
     */
    protected RemoteBDB()
    {

    }

    public RemoteBDB(AbstractCommandInfo commandInfo, BackupSet backupSet, String indexDir, BackupSetEventDispatcher backupSetEvent, String backupJob, String jobType, String cloudId)
    {
        // Both null checks come before any dereference; commandInfo is checked before getUser is
        // called on it.
        if (backupSet == null) throw new RuntimeException("[RemoteBDB] BackupSet cannot be null.");
        this.backupSet = backupSet;
        this.commandInfo = commandInfo;
        if (this.commandInfo == null) throw new RuntimeException("[RemoteBDB] CommandInfo cannot be null.");
        this.userName = commandInfo.getUser().getName();
        this.password = commandInfo.getUser().getPassword();
        this.workingDir = new File(indexDir);
        // getBDBName runs during construction, before a subclass's own field initializers, so an
        // override sees its fields at their defaults; with the default name and indexDir "/x" this
        // gives "/x/Remote.bdb".
        this.bdbFile = new File(workingDir, getBDBName() + ".bdb");
        this.backupSetEvent = backupSetEvent;
        this.eventListener = new BdbEventLogger(commandInfo, backupSetEvent);
        listeners.addListener(eventListener);
        this.backupJob = backupJob;
        // Computed from the jobType argument before the rename below; the helper returns 0 for any
        // input.
        this.deleteDelayDays = getDeleteDelayDayWhenRecycleBinDisabled(jobType);
        if ("periodic-integrity-check".equals(jobType)) jobType = "backup"; // periodic-integrity-check is regarded as backup job type
        this.jobType = jobType;
    }

    public void init() throws Exception
    {
        DownloadPool downloadPool = new DownloadPool("Download index from job 'Current'");
        // download's boolean result is not checked; open runs next whatever it returns.
        download(downloadPool);
        open();
    }

    public String getBackupJob()
    {
        return backupJob;
    }

    public BackupSet getBackupSet()
    {
        return backupSet;
    }

    public AbstractCommandInfo getCommandInfo()
    {
        return commandInfo;
    }

    protected String getBDBName()
    {
        return "Remote";
    }

    public BackupSetEventDispatcher getBackupSetEvent()
    {
        return backupSetEvent;
    }

    public void setBackupSetEvent(BackupSetEventDispatcher backupSetEvent)
    {
        this.backupSetEvent = backupSetEvent;
    }

    public abstract Iterator<BackupFile> getBackupFileIterator(final String jobId);

    public abstract Iterator<BackupFile> getBackupFileIterator(final String jobId, boolean includeDeltaSignature, boolean includeSignature);

    /**
     * Get backup file iterator
     *
     * @param path  String
     * @return BackupFileIterator
     */
    public abstract BackupFileCursor getBackupFiles(final String path);

    public abstract BackupFileCursor getSharePointBackupFiles(final String path, final String handle, final String sharePointId);

    public abstract BackupFile getTargetBackupFile(final BackupFile bf);

    /**
     * Get a backup file iterator
     *
     * @param path            String
     * @param maxDescendantNo int
     * @return BackupFileIterator
     */
    public abstract BackupFileCursor getBackupFiles(final String path, int maxDescendantNo);

    public abstract BackupFileCursor getBackupFilesByByJob(final String jobId) throws BackupSetIndexException;

    /**
     * list backup files through the validator of the backup set type
     *
     * @param path String
     * @return BackupFileValidator
     */
    public BackupFileValidator listValidated(String path, String cloudPrefix)
    {
        // The iterator comes from getBackupFileIterator called with cloudPrefix; getValidator then
        // wraps it in the validator for this backup set type.
        Iterator<BackupFile> itr = getBackupFileIterator(cloudPrefix);
        return getValidator(listeners, itr, path, cloudPrefix);
    }

    public BackupFileValidator listValidated(String path, String cloudPrefix, boolean includeDeltaSignature, boolean includeSignature)
    {
        // Same as above, with the two signature flags passed on to the iterator.
        Iterator<BackupFile> itr = getBackupFileIterator(cloudPrefix, includeDeltaSignature, includeSignature);
        return getValidator(listeners, itr, path, cloudPrefix);
    }

    /**
     * Get a list of the backup file / folder in job 'Current' whose path starts with a specific path.
     *
     * @param path String
     * @return List
     */
    public List<BackupFile> listFile(String path)
    {
        // Scans every entry of job "Current" and keeps those whose full path starts with path as
        // plain text, so "/a/b" also selects "/a/bc"; an empty path selects all.
        List<BackupFile> list = new ArrayList<BackupFile>();
        Iterator<BackupFile> itr = listAll("Current");
        try
        {
            while (itr.hasNext())
            {
                BackupFile bf = itr.next();
                if (bf.getFullPath().startsWith(path)) list.add(bf);
            }
        }
        finally
        {
            // refresh is called even when iteration throws, but only for Refreshable iterators.
            if (itr instanceof Refreshable) ((Refreshable) itr).refresh();
        }
        return list;
    }

    protected abstract Iterator<BackupFile> listAll(String jobId);

    public BackupFileValidator getValidatedFile(String path, String cloudPrefix)
    {
        // Uses the getBackupFiles cursor for cloudPrefix instead of the full job iterator, then
        // applies the same type-based wrapping.
        BackupFileCursor itr = getBackupFiles(cloudPrefix);
        return getValidator(listeners, itr, path, cloudPrefix);
    }

    public abstract boolean deleteBackupFiles(BackupFile bf, FileStatistics cloudContext);

    /**
     * wrap the file set validator with the validator of the backup set type
     *
     * @param listeners GeneralEvent
     * @param itrbf     Iterator
     * @param path      String
     * @return BackupFileValidator
     */
    private BackupFileValidator getValidator(final GeneralEvent<BdbEventLogger> listeners, final Iterator<BackupFile> itrbf, final String path, String cloudPrefix)
    {
        // Compares the backup set type by exact string; the first match wraps source, and any
        // other type, null included, gets source itself back. Two types choose between validators:
        // SQL Server mode "1" and the Hyper-V version test.
        ValidatorContext source = getFileSetValidator(listeners, itrbf, path, cloudPrefix);
        String backupSetType = backupSet.getType();
        if ("Lotus Domino".equals(backupSetType))
            return new LotusDominoBSetValidator(source);
        else if ("Lotus Notes".equals(backupSetType))
            return new LotusNotesBSetValidator(source);
        else if ("Microsoft Exchange Mail (MAPI)".equals(backupSetType))
            return new StandardBSetValidator(source);
        else if ("Microsoft Exchange Server".equals(backupSetType))
            return new MSExchangeBSetValidator(source, backupSet.getApplicationVersion());
        else if ("Microsoft SQL Server".equals(backupSetType))
            return "1".equals(backupSet.getMSSQLBackupMode()) ? new MSSQLModeOneBSetValidator(source) : new MSSQLBSetValidator(source);
        else if ("Microsoft Windows Virtualization".equals(backupSetType))
            return HyperVUtils.isNoRequiredFilesVersion(backupSet.getApplicationVersion()) ? new VmNoRequiredFilesBSetValidator(source) : new VmBSetValidator(source);
        else if ("MySQL".equals(backupSetType))
            return new PlainBSetValidator(source);
        else if ("Oracle Database Server".equals(backupSetType))
            return new ExtendedBSetValidator(source);
        else if ("ShadowProtect Bare Metal".equals(backupSetType))
            return new ShadowProtectBSetValidator(source);
        else if ("System State".equals(backupSetType))
            return new SystemStateBSetValidator(source);
        else if ("VMware Virtualization".equals(backupSetType))
            return new VMwareBSetValidator(source);
        else if ("Microsoft Windows System Backup".equals(backupSetType))
            return new WindowsSystemBackupBSetValidator(source);
        return source;
    }

    public static String getMessage(AbstractCommandInfo commandInfo, LocalizedMessage msg)
    {
        String key = msg.getMessage();
        Object[] args = msg.getArgs();
        // For this key args[0] holds another message key, which is localized in place before the
        // final lookup at the end; the incorrect-checksum case reads args[4], so it needs at least
        // five arguments.
        if ("DELETING_FILE_TPLATE".equals(key))
        {
            if ("DELETE_INCORRECT_CHECKSUM_TPLATE".equals(args[0].toString()))
            {
                args[0] = ObxMessages.MessageBundle.getMessage("DELETE_INCORRECT_CHECKSUM_TPLATE", commandInfo.getLocale(), new Object[]{args[4].toString()});
            }
            else if ("BROKEN_LINK_DELTA_TPLATE".equals(args[0].toString()))
            {
                args[0] = ObxMessages.MessageBundle.getMessage("BROKEN_LINK_DELTA_TPLATE", commandInfo.getLocale());
            }
            else if ("DELETE_ORPHAN_CHECKSUM_REASON_TPLATE".equals(args[0].toString()))
            {
                args[0] = ObxMessages.MessageBundle.getMessage("DELETE_ORPHAN_CHECKSUM_REASON_TPLATE", commandInfo.getLocale());
            }
            else
            {
                // Any other key in args[0] is localized without parameters.
                args[0] = ObxMessages.MessageBundle.getMessage(args[0].toString(), commandInfo.getLocale());
            }
        }
        else if ("BROKEN_LINK_DELTA_TPLATE".equals(key))
        {
            // Returns early with a different template, using args[0] and args[2] only.
            String destFile = (String) args[0];
            String linkedFilename = (String) args[2];
            return ObxMessages.MessageBundle.getMessage("CORRUPTED_DELTA_FILE", commandInfo.getLocale(), new Object[]{destFile, linkedFilename});
        }
        else if ("NO_COMPONENTS_XML_TPLATE".equals(key) || "NO_WRITERS_XML_TPLATE".equals(key))
        {
            // A null args array gives an empty appended text; otherwise args[0] must be a String.
            String appenedMsg = (args != null) ? (String) args[0] : "";
            return ObxMessages.MessageBundle.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", commandInfo.getLocale(), new Object[]{ObxMessages.MessageBundle.getMessage(key, commandInfo.getLocale()), appenedMsg});
        }
        // Every other key, and the rewritten DELETING_FILE_TPLATE case, is looked up with the args
        // array as it now stands.
        return ObxMessages.MessageBundle.getMessage(key, commandInfo.getLocale(), args);
    }

    public void doInterrupted()
    {
        this.interrupted = true;
        this.interruptHandler.interrupt();
    }

    public static String getUploadIndexFileName(String indexName, String jobId)
    {
        // ("index.db", "J1") gives "index.db_J1"; getIndexChecksumFile adds ".chk" and places the
        // result in the index file's parent directory.
        return indexName + "_" + jobId;
    }

    public static File getIndexChecksumFile(File index, String jobId)
    {
        // When index has no parent path, getParent is null and File(String, String) then builds
        // the file from the name alone.
        return new File(index.getParent(), getUploadIndexFileName(index.getName(), jobId) + ".chk");
    }

    /** The name of that checksum file alone: ("index.db", "J1") gives "index.db_J1.chk" (008 IndexMetadata). */
    public static String getChecksumFileName(String indexName, String jobId)
    {
        return getUploadIndexFileName(indexName, jobId) + ".chk";
    }

    public BackupFile getFullBackupFile(String fileName)
    {
        // Returns the first cursor entry with type code 2, or the first type-7 entry whose target
        // has type 2; in that case the type-7 entry itself is returned, not its target. No match
        // gives null.
        BackupFileCursor itr = getBackupFiles(fileName);
        try
        {
            while (itr.hasNext())
            {
                BackupFile nextBf = itr.nextBackupFile();
                byte type = nextBf.getTypeCode();
                if (type == 2)
                    return nextBf;
                else if (type == 7)
                {
                    BackupFile bf = getTargetBackupFile(nextBf);
                    if (bf.getTypeCode() == 2)
                        return nextBf;
                }
            }
        }
        finally
        {
            // refresh runs on every path out, including the early returns.
            itr.refresh();
        }
        return null;
    }

    /**
     * retrieve the last backup file entry of type 2, 0, 5, 4 or 7 for the given file name
     */
    public BackupFile getLatestBackupFile(String fileName)
    {
        // Keeps overwriting ret, so the result is the last matching entry in cursor order; type
        // codes 1, 3, 6 and any others are skipped, and an empty cursor gives null.
        BackupFile ret = null;
        BackupFileCursor itr = getBackupFiles(fileName);
        try
        {
            while (itr.hasNext())
            {
                BackupFile bf = itr.nextBackupFile();
                byte type = bf.getTypeCode();
                if (type == 2 || type == 0 || type == 5 || type == 4 || type == 7)
                {
                    ret = bf;
                }
            }
        }
        finally
        {
            itr.refresh();
        }
        return ret;
    }

    public BackupFile getSharePointItem(String fileName, String spString, String homeSiteSPString)
    {
        // Same type filter and last-match rule as getLatestBackupFile, over the SharePoint cursor;
        // spString and homeSiteSPString go into its handle and sharePointId parameters.
        BackupFile ret = null;
        BackupFileCursor itr = getSharePointBackupFiles(fileName, spString, homeSiteSPString);
        try
        {
            while (itr.hasNext())
            {
                BackupFile bf = itr.nextBackupFile();
                byte type = bf.getTypeCode();
                if (type == 2 || type == 0 || type == 5 || type == 4 || type == 7)
                {
                    ret = bf;
                }
            }
        }
        finally
        {
            itr.refresh();
        }
        return ret;
    }

    public void setBackupJob(String backupJob)
    {
        this.backupJob = backupJob;
    }

    public static int getDeleteDelayDayWhenRecycleBinDisabled(String jobType)
    {
        // Returns 0 for every jobType, null included.
        return 0;
    }

    public File getWorkingDir()
    {
        return workingDir;
    }

    public BackupInfoDB getBackupInfoDB()
    {
        return backupInfoDB;
    }

    public void addBlockInfo(String jobId, BackupFile backupFile, long networkSize)
    {
        // Nothing is recorded when backupInfoDB is null; directories get a DirRecord without
        // checksum, chunk or size data, and networkSize is stored only for files.
        if (backupInfoDB != null)
        {
            if (backupFile.isDir())
            {
                backupInfoDB.insert(new DirRecord(jobId, backupFile.getFullPath(), backupFile.getFilePermission(), backupFile.getFileSystemObjectType()));
            }
            else
            {
                backupInfoDB.insert(new FileInfoRecord(jobId, backupFile.getFullPath(), backupFile.getFilePermission(), backupFile.getFileSystemObjectType(), backupFile.getTypeCode(),
                        backupFile.getChecksum(), backupFile.getChunks(), backupFile.getBlockSeq(),
                        backupFile.getBlockStart(), networkSize));
            }
        }
    }

    public void insertSharedBlockFileInfo(List<BackupFileEntry> sharedBlock, int pos, long size) throws BlockMissingException, SQLException
    {
        // Same null guard; BlockMissingException and SQLException from the insert pass to the
        // caller.
        if (backupInfoDB != null)
        {
            backupInfoDB.insertBackupFiles(sharedBlock, pos, size);
        }
    }

    /**
     * run the multiple host migration check of the backup set, nothing is done for a null backup set
     *
     * @param backupSet The backup set to be verified
     */
    public static void checkSupportMultipleHostMigration(BackupSet backupSet) throws Exception
    {
        // A null backup set returns quietly; otherwise any exception from the check propagates.
        if (backupSet == null) return;
        backupSet.checkSupportMultipleHostMigration();
    }

    /**
     * return true if the backup set is a multiple host backup set
     */
    public boolean isMultipleHostBackupSet()
    {
        return backupSet.isMultipleHostBackupSet();
    }

    static List<String> getDefaultFilterPatterns()
    {
        // Plain suffixes, with no regex meaning; a new list is built on each call, so callers may
        // change it.
        ArrayList<String> patterns = new ArrayList<String>();

        patterns.add(".htm");
        patterns.add(".txt");
        patterns.add(".lck");
        patterns.add("-shm");
        patterns.add("-wal");
        patterns.add(".dbchk");

        return patterns;
    }

    static List<String> getDefaultFilterRegex()
    {
        return getDefaultFilterRegex(false, true);
    }

    static List<String> getDefaultFilterRegex(boolean bHasSeparator, boolean bIncludeIndexFile)
    {
        ArrayList<String> regex = new ArrayList<String>();
        if (bIncludeIndexFile)
        {
            // Under a full match, names starting with "index" that contain ".i" and then a later
            // "i": "index.ini" matches, "index.idx" does not, since no "i" follows its ".i".
            regex.add("index.*\\.i[^i]*i.*");
            // Same tail after a UUID-shaped hex prefix, with the hex digits matched in either
            // case.
            regex.add("[0-9a-fA-F]{8}(-[0-9a-fA-F]{4}){3}-[0-9a-fA-F]{12}.*\\.i[^i]*i.*");
        }
        // The separator pattern is added only on request; the no-argument overload asks for index
        // patterns and no separator.
        if (bHasSeparator) regex.add(RemoteBDB.pathSeparatorRegex);

        return regex;
    }

    private static String getEndsWithRegexOr(String... strings)
    {
        // Quotes each literal and joins them with "|", adding parentheses only when there are two
        // or more: (".txt", ".lck") gives ".*(\Q.txt\E|\Q.lck\E)$", one string gives
        // ".*\Q.txt\E$", and no strings give ".*$", which matches any input.
        boolean hasMoreThanOne = false;
        String regexOr = "";

        for (String string : strings)
        {
            if (!("".equals(regexOr)))
            {
                hasMoreThanOne = true;
                // Every string after the first is preceded by "|"; the empty check works because
                // the quoted form of even an empty string is the non-empty "\Q\E".
                regexOr += "|";
            }
            regexOr += Pattern.quote(string);
        }

        if (hasMoreThanOne)
            regexOr = "(" + regexOr + ")";

        return ".*" + regexOr + "$";
    }

    private static String getEndsWithRegexOr(List<String> literals)
    {
        return getEndsWithRegexOr(literals, null);
    }

    private static String getEndsWithRegexOr(List<String> literals, List<String> regex)
    {
        // Literals are quoted as in the varargs form, while regex entries are appended unquoted,
        // so their metacharacters keep their meaning.
        boolean hasMoreThanOne = false;
        String regexOr = "";

        for (String str : literals)
        {
            if (!("".equals(regexOr)))
            {
                hasMoreThanOne = true;
                regexOr += "|";
            }
            regexOr += Pattern.quote(str);
        }

        if (regex != null)
        {
            Iterator<String> itr = regex.iterator();
            while (itr.hasNext())
            {
                String str = itr.next();
                if (!("".equals(str)))
                {
                    hasMoreThanOne = true;
                    regexOr += "|";
                }
                regexOr += str;
            }
        }

        if (hasMoreThanOne)
            regexOr = "(" + regexOr + ")";

        return ".*" + regexOr + "$";
    }

    static String getDisplayJobID(String jobId)
    {
        // The empty job id is shown as "Current"; null and every other id pass through unchanged.
        return "".equals(jobId) ? "Current" : jobId;
    }
}
