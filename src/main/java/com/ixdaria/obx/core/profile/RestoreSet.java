/*
 * Opens a backup set's cloud index for one destination and serves restore browsing over it:
 * listing, finding and preparing RestoreFile entries, choosing a node display for each backup set
 * type, and supplying crypto settings and job-version checks. The constructor checks its
 * arguments, stores the source settings, and opens the remote index, migrating or merging indices
 * where the set type or a document-copy destination needs it. It then builds the RestoreListUtil
 * and selects the "Current" job, closing the index again if any of these steps fails. Listing
 * calls choose between team queries, chat space listing and the general index listing by the shape
 * of the path, and the entries listRestoreFiles and getRestoreFile return go through prepareFile.
 * The cloud, the doc-copy storage and the RestoreListUtil are shared state that closeCloud
 * releases; after that, methods that need the cloud fail.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileCursor;
import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.BackupFileSearchResult;
import com.ixdaria.afc.bfs.DatabaseBackupFileIterator;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.cloud.CloudBackupFileIndex;
import com.ixdaria.afc.bfs.cloud.CloudManagerRegistry;
import com.ixdaria.afc.bfs.cloud.JobAttributes;
import com.ixdaria.afc.bfs.db.sqlite.filter.Constant;
import com.ixdaria.afc.bfs.db.sqlite.filter.FilterItem;
import com.ixdaria.afc.bfs.db.sqlite.filter.SqlFilterSet2;
import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.dropbox.IDropboxConstants;
import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.ixdaria.afc.cloud.obs.ProgressInfo;
import com.ixdaria.afc.cloud.obs.ProgressInfo$Operation;
import com.ixdaria.afc.cloud.office365.Constant.Office365DummyFolder;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.io.CryptoSettings;
import com.ixdaria.afc.microsoft.exchange.mapi.MSExchangeBackupManager;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.VersionUtil;
import com.ixdaria.cbs.CloudBackupFileSystem;
import com.ixdaria.backup.cmd.DebugFlags;
import com.ixdaria.backup.cmd.DefaultMailNodeDescriber;
import com.ixdaria.backup.cmd.DefaultNodeDisplay;
import com.ixdaria.backup.cmd.EmptyFileDisplay;
import com.ixdaria.cbs.LogManager2;
import com.ixdaria.backup.cmd.FileNodeDescriber;
import com.ixdaria.backup.cmd.GenericNodeDisplay;
import com.ixdaria.backup.cmd.GwsItemHelper;
import com.ixdaria.backup.cmd.HypervisorNodeDisplay;
import com.ixdaria.backup.cmd.LotusDisplay;
import com.ixdaria.backup.cmd.MSExchangeNodeDescriber;
import com.ixdaria.backup.cmd.MailNodeLabels;
import com.ixdaria.backup.cmd.MssqlNodeDisplay;
import com.ixdaria.backup.cmd.NixBareMetalDisplay;
import com.ixdaria.backup.cmd.NodeDisplay;
import com.ixdaria.backup.cmd.Office365ItemDisplay;
import com.ixdaria.backup.cmd.PveNodeDisplay;
import com.ixdaria.backup.cmd.ScopedFileDisplay;
import com.ixdaria.backup.cmd.SharePointItemDisplay;
import com.ixdaria.backup.cmd.SqlNodeDescriber;
import com.ixdaria.backup.cmd.SqlNodeDisplay;
import com.ixdaria.cbs.BackupIndexMergeCmd;
import com.ixdaria.backup.cmd.VmNodeDescriber;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud$ValidationLevel;
import com.ixdaria.obx.core.restore.RestoreListUtil;
import com.ixdaria.obx.core.restore.file.DestinationHolder;
import com.ixdaria.obx.core.restore.file.Office365DestinationHolder;
import com.ixdaria.obx.core.restore.file.RestoreSourceSettings;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.DropboxDestination;
import com.ixdaria.obx.cxp.cloud.MigrationState;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Adds the cloud index state to AbstractRestoreSet; mode, context, destinationId and
 * docCopyDestinationID are used here but not declared here, so they come from the base class.
 */
public class RestoreSet<CI extends AbstractCommandInfo> extends AbstractRestoreSet
{
    /**
     * Read once when the class loads; when it holds a value, getSubDir uses that value instead of
     * the cache directory for every instance.
     */
    public static final String ENFORCED_TEMP_DIR_PROPERTY = System.getProperty("com.ixdaria.cloudbacko.core.profile.RestoreSet.DEBUG_ENFORCE_TEMPDIR");

    /**
     * Null when the property is absent or empty, otherwise the trimmed value; being static final,
     * a property changed after class loading has no effect.
     */
    public static final String ENFORCED_TEMP_DIR = (ENFORCED_TEMP_DIR_PROPERTY != null && !"".equals(ENFORCED_TEMP_DIR_PROPERTY)) ? ENFORCED_TEMP_DIR_PROPERTY.trim() : null;
    
    /**
     * Set by initialize; name, id, type, label and application version are all read from it, so
     * those getters need it set.
     */
    protected RestoreSourceSettings sourceSettings;
    /**
     * Default true; isIncludeAll also reports true for the three special source types whatever
     * this flag holds.
     */
    protected boolean includeAll = true;
    /**
     * Filled by getCrypto on its first call and reused afterwards; copyTo gives a copy its own
     * copy of it.
     */
    protected CryptoSettings crypto = null;
    /**
     * The open remote index; null before createRemoteBDB returns and again after closeCloud, and
     * the cloud accessors throw in those states.
     */
    protected RemoteBDB$Cloud cloud;
    /** Orders job names newest first: they are timestamps written largest unit first, and "Current" sorts ahead of them, so the latest job is the second entry. */
    protected static final Comparator<String> jobComparator = Collections.reverseOrder();
    /**
     * Storage manager of the document-copy destination, set only after its sub-index was merged
     * into cloud; while it is non-null, closeCloud detaches the database named sub and marks the
     * main index active again before closing.
     */
    protected CloudStorage<?,?> docCopyStorage;
    /**
     * Storage id of the document-copy destination, set and cleared together with docCopyStorage.
     */
    protected String docCopyId;
    /**
     * Built from cloud by the constructor and nulled by closeCloud; collectRestoreFiles does
     * nothing while it is null.
     */
    protected RestoreListUtil restoreListUtil;
    /**
     * Recomputed by every setMode from the selected job's name; when true, isCbkOrLegacy is true
     * and checkBackupJobVersion returns without checking.
     */
    private boolean legacy7x = false;

    /**
     * Default ALL until a caller narrows the source.
     */
    protected RestoreSet$SourceType sourceType = RestoreSet$SourceType.ALL;
    protected String sourcePath;
    protected String sourceId;
    protected String sourceLabel;
    
    protected String outputDir;
    /** Milliseconds since the epoch as a decimal string when the set is made (as the 006 cloudbacko RestoreSet's restoreID). */
    protected String restoreId = Long.toString(System.currentTimeMillis());
    /**
     * Default true; isRestorePermission disregards it for the three special source types.
     */
    protected boolean restorePermission = true;

    /**
     * Cached display built for the current type and SharePoint flag; getNodeDisplay rebuilds it
     * when the requested flag no longer matches.
     */
    protected NodeDisplay nodeDisplay;
    
    /**
     * Used by duplicate to get a bare instance that copyTo fills; it opens no cloud and sets no
     * source settings.
     */
    protected RestoreSet()
    {
    }
    
    public RestoreSet(AbstractCommandInfo commandInfo, RestoreSourceSettings sourceSettings, String destinationId, String workingDir, String tempDir)
        throws
            IllegalArgumentException,
            RuntimeException,
            IOException
    {
        // Delegates with no progress reporter.
        this(commandInfo, sourceSettings, destinationId, workingDir, tempDir, (ProgressInfo) null);
    }
    
    public RestoreSet(AbstractCommandInfo commandInfo, RestoreSourceSettings sourceSettings, String destinationId, String workingDir, String tempDir, ProgressInfo progress)
            throws IllegalArgumentException, RuntimeException, IOException
    {
        // Delegates with no document-copy destination, so createRemoteBDB merges no sub-index.
        this(commandInfo, sourceSettings, destinationId, workingDir, tempDir, progress, null);
    }
    
    public RestoreSet(AbstractCommandInfo commandInfo, RestoreSourceSettings sourceSettings, String destinationId, String workingDir, String tempDir, ProgressInfo progress, String docCopyDestinationID)        
        throws 
            IllegalArgumentException, 
            RuntimeException, 
            IOException
    {
        super();
        
        // Arguments are checked before anything is opened, so a rejected call leaves nothing to
        // close; workingDir and progress are not checked here and pass on as given.
        if(commandInfo == null)
        {
            throw new IllegalArgumentException("[RestoreSet] AbstractCommandInfo cannot be null.");
        }
        
        if(sourceSettings == null)
        {
            throw new IllegalArgumentException("[RestoreSet] BackupSetList.Info cannot be null.");
        }
        
        if(destinationId == null)
        {
            throw new IllegalArgumentException("[RestoreSet] Destination ID cannot be null.");
        }
            
        if(tempDir == null)
        {
            throw new IllegalArgumentException("[RestoreSet] Working Dir cannot be null.");
        }
        
        // Must come first: createRemoteBDB reads the backup set, destinationId,
        // docCopyDestinationID and context, which initialize hands to the base class.
        initialize(commandInfo, sourceSettings, destinationId, docCopyDestinationID, tempDir);
        // Opened outside the try, so a failure here throws directly; createRemoteBDB closes what
        // it opened when its own migration or merge steps fail.
        cloud = createRemoteBDB(workingDir, progress, tempDir);
         try
        {
            // Each of these steps needs the open cloud; setMode in particular reads job attributes
            // from it, so it cannot run before the assignment above.
            checkDropboxMigration();
            this.restoreListUtil = createRestoreListUtil(cloud);
            setMode("Current");
        }
        catch (final Throwable e)
        {
            // Closing is best effort: its own failure is dropped so that the original cause is
            // what the caller sees.
            try { closeCloud(false); } catch (final Throwable e2) { }
            // Every failure, Errors included, reaches the caller as an IOException, either as is
            // or wrapped as the cause.
            if (e instanceof IOException)
            {
                throw (IOException)e;
            }
            else
            {
                throw new IOException(e);
            }
        }
    }
    
    private void checkDropboxMigration()
        throws
            Exception
    {
        // Nothing to check when no index was opened.
        if (cloud == null)
        {
            return;
        }
        
        BackupSet backupSet = cloud.getBackupSet();        
        // A null scope skips the check; for a Business scope the destination is read as a
        // DropboxDestination to get its migration status.
        IDropboxConstants.Scope s = backupSet.getDropboxSourceScope();
        // Fail if the Dropbox Business source was migrated at this backup set
        // but its index is not yet migrated
        if (s != null && s.isBusiness() && ((DropboxDestination)backupSet.getCloudFileDestination()).getMigrationStatus() == MigrationState.MIGRATED && !cloud.getCloudBasic().isIndexMigrated())
        {
            // Raised inside the constructor's try, so the index is closed and the message reaches
            // the caller wrapped in an IOException.
            throw new Exception("Index is not yet migrated to support Dropbox Business. Please run a backup job to migrate first.");
        }
    }
    
    /**
     * Base state is stored first, then the source settings that the type, name, id and version
     * getters read.
     */
    protected void initialize(AbstractCommandInfo commandInfo, RestoreSourceSettings sourceSettings, String destinationId, String docCopyDestinationID, String workingDir)
    {
        super.initialize(commandInfo, destinationId, docCopyDestinationID, workingDir);
        this.sourceSettings = sourceSettings;
    }
    
    private void createNodeDisplay(boolean sharePointItemDisplay)
    {
        // Chooses a display by exact backup set type string; a type not listed gets
        // EmptyFileDisplay, and only the Office 365 Exchange Online branch uses
        // sharePointItemDisplay.
        String appName = getBackupSetType();
        if ("Microsoft Exchange Mail (MAPI)".equals(appName))
        {
            // MAPI sets in EWS mode get DefaultMailNodeDescriber; any other mode, null included,
            // gets MailNodeLabels built with the application version.
            if ("EWS".equals(getExchangeMailMode()))
            {
                nodeDisplay = new DefaultMailNodeDescriber();
            }
            else
            {
                nodeDisplay = new MailNodeLabels(getApplicationVersion());
            }
        }
        else if ("ShadowProtect Bare Metal".equals(appName))
        {
            nodeDisplay = new DefaultNodeDisplay();
        }
        else if ("Microsoft Windows System Backup".equals(appName))
        {
            nodeDisplay = new MssqlNodeDisplay();
        }
        else if ("Microsoft Exchange Server".equals(appName))
        {
            nodeDisplay = new MSExchangeNodeDescriber(getApplicationVersion());
        }
        else if ("Microsoft Windows Virtualization".equals(appName))
        {
            nodeDisplay = new VmNodeDescriber(getApplicationVersion());
        }
        else if ("VMware Virtualization".equals(appName))
        {
            nodeDisplay = new HypervisorNodeDisplay(getApplicationVersion());
        }
        else if ("Microsoft SQL Server".equals(appName))
        {
            nodeDisplay = new SqlNodeDescriber();
        }
        else if ("MySQL".equals(appName) || "MariaDB".equals(appName) || "PostgreSQL".equals(appName))
        {
            nodeDisplay = new SqlNodeDisplay();
        }
        else if ("Oracle Database Server".equals(appName))
        {
            nodeDisplay = new FileNodeDescriber();
        }
        else if ("Tibero Database Server".equals(appName))
        {
            nodeDisplay = new GenericNodeDisplay();
        }
        else if ("Lotus Domino".equals(appName) || "Lotus Notes".equals(appName))
        {
            nodeDisplay = new LotusDisplay();
        }
        else if ("Cloud File".equals(appName))
        {
            // Needs the backup set to read its cloud-file source type.
            nodeDisplay = new ScopedFileDisplay(getBackupSet2().getCloudFileSourceType());
        }
        else if ("Office 365 Exchange Online".equals(appName))
        {
            nodeDisplay = sharePointItemDisplay ? new SharePointItemDisplay() : new Office365ItemDisplay();
        }
        else if ("Google Workspace".equals(appName))
        {
            nodeDisplay = new GwsItemHelper();
        }        
        else if ("Linux Bare Metal".equals(appName))
        {
            nodeDisplay = new NixBareMetalDisplay();
        }
        else if ("ProxmoxVE".equals(appName))
        {
            nodeDisplay = new PveNodeDisplay();
        }
        else
        {
            nodeDisplay = new EmptyFileDisplay();
        }
    }

    public NodeDisplay getNodeDisplay()
    {
        // The plain form asks for the non-SharePoint display.
        return getNodeDisplay(false);
    }

    public NodeDisplay getNodeDisplay(boolean sharePointItemDisplay)
    {
        // Rebuilds when nothing is cached or the cached display's SharePoint kind differs from the
        // request; for any type other than Office 365 Exchange Online a true request never yields
        // a SharePointItemDisplay, so each such call builds a new display.
        if(nodeDisplay == null || (!sharePointItemDisplay && nodeDisplay instanceof SharePointItemDisplay) || (sharePointItemDisplay && !(nodeDisplay instanceof SharePointItemDisplay)))
        {
            createNodeDisplay(sharePointItemDisplay);
        }

        return nodeDisplay;
    }
    
    protected RemoteBDB$Cloud createRemoteBDB(String workingDir, ProgressInfo progress, String tempDir)        
        throws IOException
    {
        // Looked up through the base class from the state initialize stored.
        BackupSet backupSet = getBackupSet2();        
        if(backupSet == null)
        {
            throw new RuntimeException("[RestoreSet.createRemoteBDB] BackupSet cannot be null.");
        }
                
        // destinationId picks whose index is opened; an unknown id fails before anything is
        // opened.
        AbstractDestination destination = backupSet.getDestinationSettings().getDestination(destinationId);
        if(destination == null)
        {
            throw new RuntimeException("[RestoreSet.createRemoteBDB] Cannot find the destination specified. ID: " + destinationId);
        }
        
        // An empty destination temp dir and snapshot target are passed unchanged to every open
        // call below.
        String destTempDir = "";
        String snapshotTo = "";

        CloudOptions item = new CloudOptions();
        BackupSetEvent workflowSetEvent = new BackupSetEvent();
        String messagePrefix = "[RestoreSet.createRemoteBDB]";
        String operation = "Restore";

        // Listener chain: events raised on the CloudOptions go to RestoreSetClosure2, which is
        // given workflowSetEvent; that event carries RestoreSetClosure, which is given the
        // context's event context.
        RestoreSetClosure itemListener = new RestoreSetClosure(this, context.getEventContext());                
        workflowSetEvent.addListener(itemListener);
        item.addListener(new RestoreSetClosure2(this, workflowSetEvent));
        
        RemoteBDB$Cloud remoteBDB = null;
        // Resolved for the main destination; the doc-copy destination resolves its own temp dir
        // below.
        String resolvedTempDir = AbstractCommandInfo.resolveTempDir(tempDir, backupSet, destination, context.getLocale(), workingDir);
        
        // First open at BASIC validation; the migration branches below may replace remoteBDB with
        // a reopened handle.
        remoteBDB = context.openRemoteBDBCloud(backupSet, destination, resolvedTempDir, workflowSetEvent, destTempDir, workingDir, snapshotTo, item, progress, RemoteBDB$Cloud$ValidationLevel.BASIC, false, false);
        if ("Office 365 Exchange Online".equals(backupSet.getType()))
        {
            try
            {
                // When the index was migrated the handle is reopened with the longer overload, so
                // later reads go through the reopened index.
                if (context.migrateIndexIfNeeded(remoteBDB, workflowSetEvent, resolvedTempDir, false))
                {
                    remoteBDB = context.openRemoteBDBCloud(null, null, backupSet, destination, resolvedTempDir, workflowSetEvent, destTempDir, workingDir, snapshotTo, item, progress, RemoteBDB$Cloud$ValidationLevel.BASIC, false, false, false, false, true);
                }
            }
            catch(Exception e)
            {
                // The current handle is closed before rethrowing, so on failure the caller holds
                // no open index from this call.
                remoteBDB.close(false);
                throw new IOException("Failed to migrate Microsoft 365 Exchange Online index before restore. " + "Reason = " + e.getMessage(), e);
            }
        }

        // check if it is EWS
        if(backupSet.isEWSType())
        {
            try
            {
                // A true result means the index records were changed, so the index is reopened as
                // in the Office 365 branch.
                if(context.migrateIndexRecords(remoteBDB, workflowSetEvent, false))
                // merge the archived records into main
                {
                    remoteBDB = context.openRemoteBDBCloud(null, null, backupSet, destination, resolvedTempDir, workflowSetEvent, destTempDir, workingDir, snapshotTo, item, progress, RemoteBDB$Cloud$ValidationLevel.BASIC, false, false, false, false, true);
                }
            }
            catch (Exception e)
            {
                remoteBDB.close(false);                
                throw new IOException("Failed to merge sub-indices into main before restore. " + "Reason = " + e.getMessage(), e);
            }
        }
        
        // With a document-copy destination its index is opened separately, its storage manager and
        // id are kept, and its sub-index is merged into the main index.
        if (docCopyDestinationID != null)
        {
            try
            {
                AbstractDestination gwsDestination = backupSet.getDestinationSettings().getDestination(docCopyDestinationID);
                if(gwsDestination == null)
                {
                    throw new RuntimeException("[RestoreSet.createRemoteBDB] Cannot find the GWS Doc Copy destination specified. ID: " + docCopyDestinationID);
                }
                
                String gwsTempDir;
                gwsTempDir = AbstractCommandInfo.resolveTempDir(tempDir, backupSet, gwsDestination, context.getLocale(), workingDir);
                
                RemoteBDB$Cloud cloudSub = context.openRemoteBDBCloud(backupSet, gwsDestination, gwsTempDir, workflowSetEvent, destTempDir, workingDir, snapshotTo, item, progress, RemoteBDB$Cloud$ValidationLevel.BASIC, false, false);
                // Read before destroy below releases the sub handle; only the path, the storage
                // manager and the id outlive it.
                String subPath = cloudSub.getCloudBasic().getIndexPath();
                docCopyStorage = cloudSub.getCloudBasic().getCloudManager(0L);                
                docCopyId = cloudSub.getCloudBasic().getStorageId();
                
                cloudSub.destroy(false, false, true, false);
                // Main index is marked inactive for the merge; closeCloud, or the failure path
                // below, marks it active again.
                remoteBDB.getCloudBasic().setActive(false);
                BackupIndexMergeCmd workflowSet = new BackupIndexMergeCmd(context, remoteBDB, subPath, new AbstractCommandInfo.EventBridge(workflowSetEvent));
                workflowSet.mergeSubIndices();
            }
            catch (Exception e)
            {
                // Undoes the inactive mark, closes the main index and drops the doc-copy storage
                // so no half-merged state stays referenced; shutdown errors give way to the merge
                // error.
                remoteBDB.getCloudBasic().setActive(true);
                remoteBDB.close(false);                
                if (docCopyStorage != null)
                {
                    try { docCopyStorage.shutdown(); } catch (final Exception e2) { }
                    docCopyStorage = null;
                    docCopyId = null;
                }
                throw new IOException("Failed to merge sub-indices into main before restore. " + "Reason = " + e.getMessage(), e);
            }
        }
        return remoteBDB;
    }

    public void close()
        throws IOException
    {
        // Closes without a data integrity check.
        closeCloud(false);
    }
    
    public void closeCloud(boolean data_integrity_check)
        throws IOException
    {
        // Order matters: the sub database is detached and the index marked active before the index
        // itself is closed.
        try {
            if (this.cloud != null) {
                java.io.IOException ex;
                ex = null;
                if (this.docCopyStorage != null) {
                    try {
                        // A detach failure is kept rather than thrown, so the index is still
                        // marked active, the storage shut down and the index closed.
                        this.cloud.getCloudBasic().detachDatabase("sub", false);
                    } catch (final IOException e) {
                        ex = e;
                    } finally {
                        this.cloud.getCloudBasic().setActive(true);
                    }
                    this.docCopyStorage.shutdown();
                    this.docCopyStorage = null;
                    this.docCopyId = null;
                }
                try {
                    // If both detach and close fail, the close failure is added as suppressed to
                    // the detach failure, which is the one thrown.
                    this.cloud.close(data_integrity_check);
                } catch (final IOException e2) {
                    if (ex != null) {
                        ex.addSuppressed(e2);
                    }
                    else {
                        ex = e2;
                    }
                }
                if (ex != null) {
                    throw ex;
                }
            }
        }
        finally {
            // Runs even when closing throws, so the set ends without a cloud and a second close
            // finds nothing to do.
            this.cloud = null;
            this.restoreListUtil = null;
        }
    }
    
    /**
     * Overridable factory; the constructor calls it once the cloud is open.
     */
    protected RestoreListUtil createRestoreListUtil(RemoteBDB$Cloud cloud)
    {
        return new RestoreListUtil(cloud);
    }
    
    public CloudEvent getCloudEvent()
    {
        // Throws instead of returning null once the set is closed.
        if (cloud == null)
        {
            throw new RuntimeException("[RestoreSet.getCloudEvent] CloudBasic is null");
        }
        return cloud.getCloudEvent();
    }
    
    public RemoteBDB$Cloud getCloud()
    {
        // May return null; unlike the other cloud accessors it does not throw when closed.
        return cloud;
    }
    
    public CloudBackupFileSystem getCloudBasic()
    {
        // Throws instead of returning null, so the listing methods that go through it fail at once
        // after closeCloud.
        if (cloud == null)
        {
            throw new RuntimeException("[RestoreSet.getCloudBasic] RemoteBDB is null");
        }
        return cloud.getCloudBasic();
    }
    
    public CloudManagerRegistry getDest2Cloud()
    {
        if (cloud == null)
        {
            throw new RuntimeException("[RestoreSet.getDest2Cloud] RemoteBDB is null");
        }
        return cloud.getDest2Cloud();
    }
    
    public BackupFileCursor getBackupFiles(String bjob, String path, long endTimestamp)
    {
        // getCloudBasic already throws when the cloud is closed; the check below only covers a
        // cloud whose file system is null.
        CloudBackupFileSystem cloudBasic = getCloudBasic();
        if (cloudBasic == null)
        {
            throw new RuntimeException("[RestoreSet.getBackupFiles] CloudBasic is null");
        }
        return cloudBasic.getBackupFiles(bjob, path, endTimestamp);
    }

    public RestoreListUtil getRestoreListUtil()
    {
        // Null after closeCloud.
        return restoreListUtil;
    }

    /** The set's restore file lister under its 007 name (the 007 RestoreSet's getFileLister returns this RestoreListUtil). */
    public RestoreListUtil getFileLister()
    {
        return getRestoreListUtil();
    }
    
    @Override
    protected void collectRestoreFiles(List<RestoreFile> v, RestoreFile restoreFile, String sView)
    {
        // No-op once closed.
        if (restoreListUtil == null)
        {
            return;
        }
        // Collects under both the full and the virtual path of restoreFile for the current mode,
        // from index 0 with limit -1; the last argument is ALL only when the mode is the empty
        // string.
        restoreListUtil.collectRestoreFiles(getMode(), v, restoreFile.getFullPath(), restoreFile.getVirtualPath(), 0, -1, sView, null, "", mode.equals("") ? "ALL" : "");
    }
    
    @Override
    public String getBackupSetName()
    {
        // The name comes from the source settings, not from the backup set.
        return sourceSettings.getName();
    }

    @Override
    public final String getBackupSetId()
    {
        return sourceSettings.getId();
    }
    
    @Override
    public void setMode(String newMode)
    {
        super.setMode(newMode);
        // Requires an open cloud; called after closeCloud this fails on the null field. A job
        // without attributes gives an empty name, which is still passed to the check.
        JobAttributes job = cloud.getCloudBasic().getJobAttributes(newMode);
        String jobName = job != null ? job.getJobName() : "";
        // differentiates backup jobs made by legacy 7.x clients
        legacy7x = context.isSupportedAny() && jobName != null && VersionUtil.isCompatible(jobName, "7.x", false, true);
    }
    
    @Override
    public String getBackupSetType()
    {
        return sourceSettings.getType();
    }

    /**
     * The service the restore source was backed up from, named by its backup set type
     * ("Office 365 Exchange Online", "Lotus Notes", ...): the 007 console's name for getBackupSetType.
     */
    public String getServiceName()
    {
        return getBackupSetType();
    }

    /**
     * The restore source's settings, whose getType is the service type the 007 console compares
     * ("Oracle Database Server", "Lotus Domino", ...): the 007 name for getSourceSettings.
     */
    public RestoreSourceSettings getService()
    {
        return getSourceSettings();
    }

    /**
     * The backup job the set lists from ("Current", a job name, or "" for all jobs): the 007
     * console's name for getMode (007 AbstractRestoreSet.getSourceName returns the query mode).
     */
    public String getSourceName()
    {
        // Returns the base class's mode as is.
        return getMode();
    }

    /** The 007 console's name for setMode (the query mode / backup job the set lists from). */
    public void setQueryMode(String newMode)
    {
        setMode(newMode);
    }

    /**
     * The application version the source was backed up from: the product context the console's
     * icon loaders take (the built node displays are made with getApplicationVersion, see
     * getNodeDisplay).
     */
    public String getProductName()
    {
        return getApplicationVersion();
    }

    /** The 007 name for getCloudBasic. */
    public CloudBackupFileSystem getCloudBasic2()
    {
        return getCloudBasic();
    }

    /**
     * The restore file at path (view, backup job, in-job time, type): the 007 RestoreSet's
     * newRestoreFile, which resolves the path as findRestoreFile does here.
     */
    public RestoreFile newRestoreFile(String path, String view, String backupJob, String inBackupJob, String type)
    {
        // A fresh RestoreFilePathResolver is used for each call, with the arguments passed in the
        // order received.
        return new RestoreFilePathResolver().resolvePath(this, path, view, backupJob, inBackupJob, type);
    }

    /** The 007 name for listRestoreFiles(v, restoreFile, iStart, iLimit, sType, sz, sView, filter). */
    public int addFileList(List<RestoreFile> v, RestoreFile restoreFile, int iStart, int iLimit, String sType, String sz, String sView, BackupFileFilter filter)
    {
        // Returns the listing's count, which for ordinary paths is the index total, not the number
        // of entries added.
        return listRestoreFiles(v, restoreFile, iStart, iLimit, sType, sz, sView, filter);
    }

    /**
     * The label of the restore source (the 007 form describes a set by its options' description).
     */
    public String getRestoreId()
    {
        // copyTo hands copies the same id; setRestoreId replaces it.
        return restoreId;
    }

    public void setRestoreId(String restoreId)
    {
        this.restoreId = restoreId;
    }

    /**
     * Exchange mail (MAPI) and virtualization sets always restore their permissions; other types
     * follow restorePermission (006 cloudbacko RestoreSet body).
     */
    public boolean isRestorePermission()
    {
        // Example: a VMware Virtualization set returns true even after
        // setRestorePermission(false), while an Oracle Database Server set returns whatever was
        // last set.
        String type = getBackupSetType();
        boolean always = ("Microsoft Exchange Mail (MAPI)".equals(type) ||
                          "VMware Virtualization".equals(type) ||
                          "Microsoft Windows Virtualization".equals(type));
        return always || restorePermission;
    }

    public void setRestorePermission(boolean b)
    {
        restorePermission = b;
    }

    /**
     * A cloud-file restore of the sharing permissions only (Dropbox team shared folders, links and
     * files: 008 PermissionRestoreCmd / 007 cbs.PermissionRestoreJob) instead of the files, as the
     * restore dispatchers (008 RestoreDispatcher, 007 RestoreJobRunner) ask. Off unless set, so a
     * restore stays a file restore.
     */
    private boolean permissionRestore = false;

    public boolean isPermissionRestore()
    {
        // copyTo does not carry this flag, so duplicates start with it off.
        return permissionRestore;
    }

    public void setPermissionRestore(boolean permissionRestore)
    {
        this.permissionRestore = permissionRestore;
    }

    @Override
    public String describe()
    {
        // The label comes from the source settings.
        return sourceSettings.getLabel();
    }
    
    public RestoreSet$SourceType getSourceType()
    {
        return sourceType;
    }
    
    public void setSourceType(RestoreSet$SourceType sourceType)
    {
        this.sourceType = sourceType;
    }
    
    public String getOutputDir()
    {
        return outputDir;
    }

    public void setOutputDir(String outputDir)
    {
        this.outputDir = outputDir;
    }

    /**
     * return true if all files in the RestoreSet should be restored
     */
    public boolean isIncludeAll()
    {
        // Example: a Microsoft Windows Virtualization set reports true after setIncludeAll(false).
        return isSpecialSource() || includeAll;
    }

    /**
     * set to true if all files in the backup set should be restored
     */
    public void setIncludeAll(boolean includeAll)
    {
        this.includeAll = includeAll;
    }

    public RestoreSourceSettings getSourceSettings()
    {
        return sourceSettings;
    }
    
    public String getSourcePath()
    {
        return sourcePath;
    }

    public void setSourcePath(String sourcePath)
    {
        this.sourcePath = sourcePath;
    }

    public String getSourceId()
    {
        return sourceId;
    }

    public void setSourceId(String sourceId)
    {
        this.sourceId = sourceId;
    }

    public String getSourceLabel()
    {
        return sourceLabel;
    }

    public void setSourceLabel(String sourceLabel)
    {
        this.sourceLabel = sourceLabel;
    }

    @Override
    public boolean equals(Object obj)
    {
        // Beyond the base class only source settings, cloud, list util, includeAll, crypto and
        // legacy7x are compared; paths, output dir, restore id, source type and the permission
        // flags take no part.
        if (!(obj instanceof RestoreSet))
        {
            return false;
        }
        
        if (!super.equals(obj))
        {
            return false;
        }
        
        RestoreSet rs = (RestoreSet) obj;
        return ((sourceSettings == null) ? rs.sourceSettings == null : sourceSettings.equals(rs.sourceSettings)) &&
        ((cloud == null) ? rs.cloud == null : cloud.equals(rs.cloud)) &&
        ((restoreListUtil == null) ? rs.restoreListUtil == null : restoreListUtil.equals(rs.restoreListUtil)) &&
        includeAll == rs.includeAll &&
                ((crypto == null) ? rs.crypto == null : crypto.equals(rs.crypto)) &&
                legacy7x == rs.legacy7x;
    }
    
    @Override
    public RestoreSet duplicate()
    {
        // Fills a bare instance, so the result shares this set's open cloud.
        return copyTo(new RestoreSet());
    }
    
    @Override
    public RestoreSet copyTo(AbstractRestoreSet rs)
    {
        // Only a RestoreSet can receive these fields.
        if (!(rs instanceof RestoreSet))
        {
            throw new RuntimeException("[RestoreSet.clone] rs is not an instance of RestoreSet.");
        }
        return copyTo((RestoreSet)rs);
    }
    
    public RestoreSet copyTo(RestoreSet rs)
    {
        if (rs == null)
        {
            // A null target yields a fresh duplicate instead of failing.
            return duplicate();
        }
        
        super.copyTo(rs);
        
        // Source settings and crypto are copied, but cloud, doc-copy storage and list util are the
        // same objects, so closing either set closes the index and storage the other still
        // references.
        rs.sourceSettings = sourceSettings.copy();
        rs.cloud = cloud;
        rs.docCopyStorage = docCopyStorage;
        rs.docCopyId = docCopyId;
        rs.restoreListUtil = restoreListUtil;
        rs.includeAll = includeAll;
        rs.crypto = (crypto != null) ? crypto.copy() : null;
        rs.legacy7x = legacy7x;
        
        rs.sourceType = sourceType;
        rs.sourcePath = sourcePath;
        rs.sourceId = sourceId;
        rs.sourceLabel = sourceLabel;
        
        rs.outputDir = outputDir;
        rs.restoreId = restoreId;
        rs.restorePermission = restorePermission;
        
        return rs;
    }
    
    /** The versions (backup jobs) the selected files come from, each once, in selection order; "ALL" (any job) is no version. */
    public ArrayList<String> getSelectedVersions()
    {
        ArrayList<String> versions = new ArrayList<String>();
        // Example: selected files from jobs A, ALL, A, an empty job and B give [A, B].
        for (Object file : getSelectedFiles())
        {
            String job = ((RestoreFile) file).getBackupJob();
            if (job != null && !"".equals(job) && !"ALL".equals(job) && !versions.contains(job))
                versions.add(job);
        }
        return versions;
    }

    public String getApplicationVersion()
    {
        return sourceSettings.getApplicationVersion();
    }

    public String getExchangeMailMode()
    {
        return sourceSettings.getExchangeMailMode();
    }
   
    @Override
    public File getSubDir(String loc) {
        // An enforced temp dir from the system property replaces the cache dir for every location.
        File dataDir = getCacheDir();
        if (ENFORCED_TEMP_DIR != null)
        {
            dataDir = new File(ENFORCED_TEMP_DIR);
        }
        return super.resolveFile(dataDir, loc);
    }

    public CryptoSettings getCrypto()
    {
        // Computed once; later changes to context or destination do not reach a value already
        // cached.
        if (crypto != null) {
            return crypto;
        }
        
        if (context == null) {
            // Without a context the default settings are used and cached.
            crypto = CryptoSettings.createDefault();
            return crypto;
        }
        
        BackupSet rs = getBackupSet(); // the set this restore reads (a DecryptSet answers it from the data it opened), as the 006 twin reads it
        if (rs == null)
        {
            crypto = CryptoSettings.createDefault();
            return crypto;
        }
        
        // Reads the set's crypto for this restore's destination.
        crypto = rs.getCrypto(context, rs.getDestination(getDestinationId()));
        return crypto;
    }
    
    private boolean isSpecialSource()
    {
        // The same three types for which isRestorePermission and isIncludeAll always report true.
        String type = sourceSettings.getType();        
        return "Microsoft Exchange Mail (MAPI)".equals(type) || "VMware Virtualization".equals(type) || "Microsoft Windows Virtualization".equals(type);
    } 
    
    /**
     * Empty here; it is public and not final, so a subclass can print its own restore message.
     */
    public void printRestoreMsg()
        throws Exception
    {
        // do nothing
    }
    
    /**
     * Empty here; overridable hook for work after a restore.
     */
    public void postRestore()
    {
        // do nothing
    }
    
    public void checkBackupJobVersion()
        throws Exception
    {
        // CBK products and jobs from legacy 7.x clients skip the check; otherwise the types listed
        // below fail.
        if (isCbkOrLegacy())
        {
            return;
        }
        // Exchange Server fails only when MSExchangeBackupManager does not class its version as
        // 2010 or above; types not listed pass.
        if ("Lotus Domino".equals(getBackupSetType())
            || "Lotus Notes".equals(getBackupSetType())
            || "Microsoft SQL Server".equals(getBackupSetType())
            || "Oracle Database Server".equals(getBackupSetType())
            || "Tibero Database Server".equals(getBackupSetType())
            || "ShadowProtect Bare Metal".equals(getBackupSetType())
            || "Linux Bare Metal".equals(getBackupSetType())
            || "MySQL".equals(getBackupSetType())
            || "MariaDB".equals(getBackupSetType())
                || ("Microsoft Exchange Server".equals(getBackupSetType()) && !MSExchangeBackupManager.isExchange2010orAboveType(getApplicationVersion()))) 
        {
            // The message text is looked up for the context's locale.
            throw new Exception(ObxResources.resources.getMessage("BACKUP_JOB_NOT_BY_V7_OR_ABOVE", context.getLocale()));
        }
    }

    public boolean isCbkOrLegacy()
    {
        // Needs context; legacy7x reflects the mode set last.
        return context.isCbkProduct() || legacy7x;
    }

    private BackupFileSearchResult getListFilesResult(int iStart, int iLimit, String sType, String sView, CloudBackupFileIndex cloud, String sPath, BackupFileFilter filter)
    {
        // A missing filter becomes an empty BackupFileFilter, so the listing below never receives
        // null.
        if (filter == null)
        {
            filter = new BackupFileFilter();
        }
        int offset;
        // iStart counts pages from 1 and iLimit is the page size: iStart 3 with iLimit 50 gives
        // offset 100, iStart 0 and 1 both give 0, a negative iLimit gives 0, and a negative iStart
        // gives -1 whatever the limit.
        if (iStart < 0)
        {
            offset = -1;
        }
        else
        {
            if (iStart > 0)
            {
                iStart -= 1;
            }
            if (iLimit < 0)
            {
                offset = 0;
            }
            else
            {
                offset = (iStart * iLimit);
            }
        }
        BackupFileSearchResult sr;
        // ALL lists across every job, reading only node metadata for DIR; any other view lists the
        // current mode's job with the type as filter.
        if ("ALL".equals(sView))
        {
            boolean nodeMetaOnly = false;
            if ("DIR".equals(sType))
            {
                nodeMetaOnly = true;
            }
            if (DebugFlags.debug) System.out.println(System.currentTimeMillis() + " [RestoreSet.getListFilesResult] Listing files in " + sPath + " from all backup jobs");
            sr = cloud.listFiles(sPath, filter, offset, iLimit, "", nodeMetaOnly, "", getMode(), false);
            if (DebugFlags.debug) System.out.println(System.currentTimeMillis() + " [RestoreSet.getListFilesResult] Finished listing files in " + sPath + " from all backup jobs");
        }
        else
        {
            if (DebugFlags.debug) System.out.println(System.currentTimeMillis() + " [RestoreSet.getListFilesResult] Listing files in " + sPath + " from backup job");
            sr = cloud.listFiles(getMode(), sPath, filter, offset, iLimit, sType);
            if (DebugFlags.debug) System.out.println(System.currentTimeMillis() + " [RestoreSet.getListFilesResult] Finished listing files in " + sPath + " from backup job");
        }
        return sr;
    }

    private void prepareFile(RestoreFile rf, RestoreFile restoreFile, String sz, String szPath, String virtualPath, String fullPath, CloudBackupFileIndex cloud)
    {
        rf.setParentRestoreFile(restoreFile);
        
        // When sz is non-empty the path is rebuilt under szPath: szPath /a, name b and separator /
        // give /a/b, and the old full path becomes the file system object target path.
        String curFullPath = rf.getFullPath();
        String virtualFullPath = "";
        
        String fileSeparatorString = rf.getFileSeparator(getBackupSetType());
        
        if (!"".equals(sz))
        {
            String lPath = szPath;
            if (!lPath.endsWith(fileSeparatorString))
            {
                lPath += fileSeparatorString;
            }
            curFullPath = lPath + rf.getName();
            
            rf.setFileSystemObjectTargetPath(rf.getFullPath());
        }
        rf.setFullPath(curFullPath);
        
        // change rf.type for link file (for restoring data)
        if (rf.isLinkFile())
        {
            // change this link type to CD, C, D, I or F
            if (rf.isLink2DeltaChecksum())
            {
                rf.setType("CD");
            }
            else if (rf.isLink2FullChecksum())
            {
                rf.setType("C");
            }
            else if (rf.isLink2DiffDelta())
            {
                rf.setType("D");
            }
            else if (rf.isLink2IncDelta())
            {
                rf.setType("I");
            }
            else if (rf.isLink2Full())
            {
                rf.setType("F");
            }
        }
        // The expression is always true, so each prepared file is marked latest.
        rf.setLatest(false || (0 == 0));
        
        // map a virtual path back to the real full path
        if (virtualPath != null && !"".equals(virtualPath))
        {
            // Example: parent virtual path /V and full path /R turn a child listed as /V/x into
            // full path /R/x, keeping /V/x as its virtual path.
            curFullPath = rf.getFullPath();
            
            rf.setFullPath(StringUtil.StringReplace(curFullPath, virtualPath, fullPath, 1));
            rf.setVirtualPath(curFullPath);
        }
    }
   
    public RestoreFile getRestoreFile(String name, RestoreFile restoreFile, int iStart, int iLimit, String sType, String sz, String sView, String aBJob, String aBDateTime, boolean limitResultToInterest)
    {
        // Searches for name only among the files on the requested page of the current path;
        // returns null when it is not there.
        CloudBackupFileSystem cloud = getCloudBasic();
        String szPath = restoreFile != null ? restoreFile.getVirtualPath() : "";
        String fullPath = restoreFile != null ? restoreFile.getFullPath() : "";
        
        // The virtual path wins when present, so virtual restores list under the virtual tree.
        String currentPath = (szPath == null) || ("".equals(szPath)) ? fullPath : szPath;
        
        BackupFileSearchResult sr = getListFilesResult(iStart, iLimit, sType, sView, cloud, currentPath, null);
        Collection rfs = sr.getFiles();
        if (DebugFlags.debug) System.out.println(System.currentTimeMillis() + " [RestoreSet.getRestoreFile] Getting RestoreFile for " + currentPath);
        for (Object o : rfs)
        {
            if (!(o instanceof BackupFile))
                continue;
            RestoreFile rf = new RestoreFile((BackupFile)o);
            
            if (!StringUtil.isEqual(rf.getName(), name))
            {
                continue;
            }
            // Files may be listed from different job dates, so only select matching ones.
            if (!"ALL".equals(sView) || !limitResultToInterest
                    || (StringUtil.isEqual(rf.getBackupJob(), aBJob) &&
                        StringUtil.isEqual(rf.getInBackupJob(), aBDateTime) &&
                        StringUtil.isEqual(rf.getType(), sType)))
            {
                // Prepared the same way as listRestoreFiles entries, then dummy folders and chat
                // links are resolved; the first match wins.
                prepareFile(rf, restoreFile, sz, currentPath, szPath, fullPath, cloud);
                resolveDummyFolder(rf);                
                resolveChatLink(rf);  
                if (DebugFlags.debug) System.out.println(System.currentTimeMillis() + " [RestoreSet.getRestoreFile] Finished getting RestoreFile for " + currentPath);
                return rf;
            }
        }
        return null;
    }

    /** Returns whether rf was one of the dummy folders below (and was resolved); 007 ProgressTracker counts on it. */
    public boolean resolveDummyFolder(RestoreFile rf)
    {
        // extType identifies a dummy folder added for users without data;
        // for a OneDrive dummy folder the location goes to the parent dir.
        String extType = rf.getExtType();
        // Only the four dummy folder kinds are handled; any other ext type, null included, returns
        // false with rf untouched.
        if (Office365DummyFolder.ONEDRIVE.name().equals(extType) ||
        	Office365DummyFolder.PERSONAL_SITE.name().equals(extType) ||
        	Office365DummyFolder.GROUP_SITE.name().equals(extType) ||
        	Office365DummyFolder.TEAMS_CHAT_ROOM.name().equals(extType))
        {
            // set the target location of the restore file to the location of the node item
            applyTargetCanonicalPath(rf);

            if (Office365DummyFolder.ONEDRIVE.name().equals(extType))
            {
                try
                {
                    // hide the dummy folder by going back to its grand parent dir
                    String virtualPath = rf.getVirtualPath();
                    String grandParent =
                            (virtualPath != null && !"".equals(virtualPath)) ? // virtual restore
                             FileUtil.getParent(FileUtil.getParent(virtualPath))// grand parent of dummy folder (remove 2 levels)
                                                                                : null;
                    if (grandParent != null && !"".equals(grandParent))
                    {
                        // Looks up the grandparent's latest backup file; any error is caught and
                        // dropped, so resolving never fails here.
                        getCloud().getLatestBackupFile(grandParent);
                    }
                }
                catch (Throwable t)
                {
                    // ignore
                }
            }
            // True even when the target path was blank and applyTargetCanonicalPath changed
            // nothing.
            return true;
        }
        return false;
    }        

    private void applyTargetCanonicalPath(RestoreFile rf)
    {
        String fileSystemObjectTargetCanonicalPath = rf.getFileSystemObjectTargetCanonicalPath();
        // A null or blank target leaves rf unchanged.
        if (fileSystemObjectTargetCanonicalPath != null && !"".equals(fileSystemObjectTargetCanonicalPath.trim()))
        {
            rf.setFileSystemObjectType((byte)0); // pseudo type
            rf.setVirtualPath(fileSystemObjectTargetCanonicalPath); // build up canonical path structure with the display name
        }
    }
    
    /**
     * Returns whether rf was a chat link entry with a target and was resolved to it (the 007
     * cloud-file restore job keeps only such children of a public-folder / site-collection root).
     */
    public boolean resolveChatLink(RestoreFile rf)
    {
        String extType = rf.getExtType();
        // Only direct-message and space links with a non-empty target change: they take the
        // target's type and its canonical path as virtual path.
        if ("CHAT_USER_CHAT_DIRECT_MESSAGE_LINK".equals(extType) || "CHAT_USER_CHAT_SPACE_LINK".equals(extType)) {
            String fileSystemObjectTargetCanonicalPath = rf.getFileSystemObjectTargetCanonicalPath();
            if (fileSystemObjectTargetCanonicalPath != null && !fileSystemObjectTargetCanonicalPath.isEmpty())
            {
                rf.setFileSystemObjectType(rf.getFileSystemObjectTargetType());
                rf.setVirtualPath(fileSystemObjectTargetCanonicalPath);
                return true;
            }
        }
        return false;
    }
    
    public Collection<RestoreFile> listRestoreFiles(RestoreFile restoreFile, String sType, String sz, String sView)
    {
        // Lists everything, from offset 0 with limit -1, into a new list.
        List<RestoreFile> v = new ArrayList<RestoreFile>();

        listRestoreFiles(v, restoreFile, 0, -1, sType, sz, sView);

        return v;
    }
    
    public Collection<RestoreFile> listRestoreFiles(RestoreFile restoreFile, int iStart, int iLimit, String sType, String sz, String sView)
    {
        List<RestoreFile> v = new ArrayList<RestoreFile>();

        listRestoreFiles(v, restoreFile, iStart, iLimit, sType, sz, sView);

        return v;
    }

    public int listRestoreFiles(List<RestoreFile> v, RestoreFile restoreFile, int offset, int limit, String sType, String sz, String sView)
    {
    	// Same listing with no filter.
    	return listRestoreFiles(v, restoreFile, offset, limit, sType, sz, sView, null);
    }
    
    public int listRestoreFiles(List<RestoreFile> v, RestoreFile restoreFile, int iStart, int iLimit, String sType, String sz, String sView, BackupFileFilter filter)
    {
        CloudBackupFileSystem cloud = getCloudBasic();
        String szPath = restoreFile != null ? restoreFile.getVirtualPath() : "";
        String fullPath = restoreFile != null ? restoreFile.getFullPath() : "";
        String currentPath = (szPath == null) || ("".equals(szPath)) ? fullPath : szPath;
        // Split on the separator derived from the path itself; the parts decide which branch lists
        // it.
        String[] pathArray = StringUtil.split(currentPath, FileUtil.getFileSeparatorString(currentPath));
        
        List rfs;
        BackupFileSearchResult sr = null;
        int count;
       
        // Team paths go to the team queries, chat space paths to the workspace listing and
        // everything else to the index listing; sView reaches only the team and index listings.
        if (RestoreListUtil.isSupportedTeamPath(pathArray))
        {
            rfs = new LinkedList<RestoreFile>();
            // For team paths count is the number of entries returned, not an index total.
            count = listRestoreTeamFiles(rfs, iStart, iLimit, sView, currentPath, pathArray, filter);
        }
        else if (PathUtil.isChatSpacePath(currentPath))
        {
            sr = getRestoreListUtil().listWorkspaceFiles(getMode(), currentPath, filter, iStart, iLimit, sType);
            rfs = sr.getFiles();
            // Total from the search, which can exceed the page added below.
            count = (int) sr.getTotal();
        }
        else
        {
            sr = getListFilesResult(iStart, iLimit, sType, sView, cloud, currentPath, filter);
            rfs = sr.getFiles();
            count = (int) sr.getTotal();
        }

        if (DebugFlags.debug) System.out.println(System.currentTimeMillis() + " [RestoreSet.listRestoreFiles] Adding " + rfs.size() + " files in " + currentPath + " to list");
        
        for (BackupFile bf : (List<BackupFile>) rfs)
        {
            // Team queries already return RestoreFile objects, which are reused; other entries are
            // wrapped.
            RestoreFile rf = (bf instanceof RestoreFile) ? (RestoreFile)bf : new RestoreFile(bf);
            prepareFile(rf, restoreFile, sz, currentPath, szPath, fullPath, cloud);
            
            // Appended, so entries already in v stay ahead of the new ones.
            v.add(rf);
            
            if (DebugFlags.debug && v.size() % 100 == 0) System.out.println(System.currentTimeMillis() + " [RestoreSet.listRestoreFiles] Added " + v.size() + " files to linked list so far...");
        }
        
        if (DebugFlags.debug) System.out.println(System.currentTimeMillis() + " [RestoreSet.listRestoreFiles] Finished adding " + v.size() + " files to linked list");
    
        return count;
    }
    
    public int listRestoreTeamFiles(List<RestoreFile> v, int iStart, int iLimit, String sView, String path, String[] pathArray, BackupFileFilter filter)
    {
        Iterator<RestoreFile> fileItr = null;
        long from = 0;
        long to = System.currentTimeMillis();
        // Only an Office365FileFilter whose FILE item is an enabled SqlColumnFilter narrows the
        // range; otherwise it runs from 0 to now.
        if (filter instanceof Office365FileFilter)
        {
            String dateFrom = "";
            String dateTo = "";
            SqlFilterSet2 filterSet = ((Office365FileFilter)filter).getFilter();
            FilterItem filterItem = (filterSet != null) ? filterSet.getFilter(Constant.TYPE.FILE.ordinal()) : null;
            if (filterItem instanceof SqlColumnFilter && filterItem.isEnabled())
            {
                dateFrom = ((SqlColumnFilter)filterItem).getDateFrom();
                dateTo = ((SqlColumnFilter)filterItem).getDateTo();
            }
            // An empty date leaves the default bound.
            from = !dateFrom.isEmpty() ? parseDateMillis(dateFrom) : from;
            // last millisecond of the dateTo day
            to = !dateTo.isEmpty() ? (parseDateMillis(dateTo) + (24 * 60 * 60 * 1000) - 1) : to;
        }

        // Team content is listed per job only, so the all-jobs view is refused.
        if ("ALL".equals(sView))
        {
            throw new RuntimeException("[RestoreSet.listRestoreTeamFiles] Listing files with sView=" + sView + " is not supported!");
        }

        CloudBackupFileIndex cloud = getCloudBasic();
        String bjob = getMode();
        // Current is replaced by a real job: the job list is sorted with jobComparator and the
        // entry at index 1 is used, so fewer than two entries throws.
        if ("Current".equals(bjob))
        {
            ArrayList<String> jobList = cloud.listJobs(true);
            if (jobList.size() > 1)
            {
                Collections.sort(jobList, jobComparator);
                bjob = jobList.get(1);
            }
            else
            {
                throw new RuntimeException("No available job");
            }
        }
        // Hyphens are dropped from the job name before it is passed to the queries.
        bjob = (bjob != null) ? bjob.replace("-", "") : null;

        // The path shape picks the query: roots, channels and single items by path; chat and
        // channel messages with paging and dates, the latter through the descending query; reply
        // items by date range; hosted contents by directory; files by date list.
        if (RestoreListUtil.isChatRootPath(pathArray) || RestoreListUtil.isChannelPath(pathArray))
        {
            fileItr = queryByPath(path, bjob);
        }
        else if (RestoreListUtil.isChatMessagesPath(pathArray))
        {
            // iStart is passed straight through as the offset here, unlike getListFilesResult,
            // which turns a page number into an offset.
            fileItr = queryFiles(path, bjob, iStart, iLimit, from, to);
        }
        else if (RestoreListUtil.isChannelMessagesPath(pathArray))
        {
            fileItr = queryFilesDesc(path, bjob, iStart, iLimit, from, to);
        }
        else if (RestoreListUtil.isChatMessageItemPath(pathArray) || RestoreListUtil.isChannelMessageItemPath(pathArray) || RestoreListUtil.isChannelReplyPath(pathArray))
        {
            fileItr = queryByPath(path, bjob);
        }
        else if (RestoreListUtil.isChannelReplyItemPath(pathArray))
        {
            fileItr = queryFilesRange(path, bjob, from, to);
        }
        else if (RestoreListUtil.isHostedContentsPath(pathArray))
        {
            fileItr = queryDirFiles(path, bjob);
        }
        else if (RestoreListUtil.isFilesPath(pathArray))
        {
            fileItr = queryFilesList(path, bjob, from, to);
        }
        else
        {
            // Any path that none of the team shapes match is refused.
            throw new RuntimeException("[RestoreSet.listRestoreTeamFiles] Invalid path: '" + Arrays.toString(pathArray) + "' not in teams format.");
        }

        while (fileItr.hasNext())
        {
            v.add(fileItr.next());
        }

        // Size of v, which includes anything v held before the call; listRestoreFiles passes an
        // empty list, so there it is the number added.
        return v.size();
    }

    private long parseDateMillis(String dateStr)
    {        
        // Dates are month-day-year separated by hyphens.
        java.util.Date date = DateUtil.parse(dateStr, "MM-dd-yyyy");
        return date.getTime();    
    }

    public RestoreFile findRestoreFile(String revertPath)
            throws IOException
    {
        // Defaults: empty sz and no job, type or time.
        return findRestoreFile(revertPath, "", null, null, null);
    }
    
    public RestoreFile findRestoreFile(String revertPath, String sz, String bjob, String type, String bd)
            throws IOException
    {
        RestoreFilePathResolver f = new RestoreFilePathResolver();
        // Resolution is done by RestoreFilePathResolver against this set.
        return f.resolvePath(this, revertPath, sz, bjob, type, bd);
    }
    
    public ProgressInfo$Operation getOperation()
    {
        // Always RESTORE for this set.
        return ProgressInfo$Operation.RESTORE;
    }

    private Iterator<RestoreFile> queryByPath(String path, String bjob)
    {
        RemoteBDB$Cloud cloud = getCloud();
        CloudBackupFileSystem cloudBasic = cloud.getCloudBasic();
        // Each query reads the cloud's file system directly and copies the rows into RestoreFile
        // objects through toRestoreFiles.
        DatabaseBackupFileIterator itr = cloudBasic.queryByPath(path, bjob);
        return toRestoreFiles(itr);
    }

    Iterator<RestoreFile> queryFiles(String path, String bjob, int offset, int limit, long from, long to)
    {
        RemoteBDB$Cloud cloud = getCloud();
        CloudBackupFileSystem cloudBasic = cloud.getCloudBasic();
        DatabaseBackupFileIterator itr = cloudBasic.queryFiles(path, bjob, offset, limit, from, to);
        return toRestoreFiles(itr);
    }

    Iterator<RestoreFile> queryFilesDesc(String path, String bjob, int offset, int limit, long from, long to)
    {
        RemoteBDB$Cloud cloud = getCloud();
        CloudBackupFileSystem cloudBasic = cloud.getCloudBasic();
        DatabaseBackupFileIterator itr = cloudBasic.queryFilesDesc(path, bjob, offset, limit, from, to);
        return toRestoreFiles(itr);
    }

    Iterator<RestoreFile> queryFilesRange(String path, String bjob, long from, long to)
    {
        RemoteBDB$Cloud cloud = getCloud();
        CloudBackupFileSystem cloudBasic = cloud.getCloudBasic();
        DatabaseBackupFileIterator itr = cloudBasic.queryFilesRange(path, bjob, from, to);
        return toRestoreFiles(itr);
    }
    
    Iterator<RestoreFile> queryDirFiles(String dirPath, String bjob)
    {
        RemoteBDB$Cloud cloud = getCloud();
        CloudBackupFileSystem cloudBasic = cloud.getCloudBasic();
        DatabaseBackupFileIterator itr = cloudBasic.queryDirFiles(dirPath, bjob);
        return toRestoreFiles(itr);
    }
    
    private Iterator<RestoreFile> toRestoreFiles(DatabaseBackupFileIterator itr)
    {
        // Drains and closes the database iterator before returning, so the caller's iterator holds
        // no open cursor; closing happens even when reading fails.
        List<RestoreFile> l = new ArrayList<RestoreFile>();
        try
        {
            while (itr.hasNext())
            {
                BackupFile bf = itr.nextFile();
                l.add(new RestoreFile(bf));
            }
        }
        finally
        {
            if (itr != null)
            {
                itr.close();
            }
        }
        return l.iterator();
    }

    Iterator<RestoreFile> queryFilesList(String path, String bjob, long from, long to) 
    {
        RemoteBDB$Cloud cloud = getCloud();
        CloudBackupFileSystem cloudBasic = cloud.getCloudBasic();
        List<RestoreFile> filesList = cloudBasic.queryFilesList(path, bjob, from, to);
        // Already RestoreFile objects, returned without copying.
        return filesList.iterator();
    }
    
    public boolean isEntireTeamScope()
    {
        // True only for a Dropbox destination whose scope is ENTIRE_TEAM; no cloud settings or
        // another destination type gives false.
        DestinationHolder dest = sourceSettings.getCloudSettings();
        if (dest == null)
        {
            return false;
        }

        AbstractDestination d = dest.getDestination();
        if (!(d instanceof DropboxDestination))
        {
            return false;
        }

        DropboxDestination dropbox = (DropboxDestination)d;
        IDropboxConstants.Scope s = dropbox.getScope();
        return IDropboxConstants.Scope.ENTIRE_TEAM == s;
    }
    
    public boolean isPersonalOffice365()
    {
        // False when there are no Office 365 settings or no destination.
        Office365DestinationHolder dest = sourceSettings.getOffice365Settings();
        if (dest == null)
        {
            return false;
        }
        Office365ExchangeOnlineDestination office365Destination = dest.getOffice365Destination();
        if (office365Destination == null)
        {
            return false;
        }
        
        return office365Destination.isPersonalAccount();
    }
    
    public CloudStorage<?,?> getDocCopyStorage()
    {
        // Non-null only between a successful doc-copy merge and closeCloud.
        return docCopyStorage;
    }
    
    public String getDocCopyId()
    {
        return docCopyId;
    }

    /** The backup set this restore set reads from; callers name it getBackupSet. */
    public BackupSet getBackupSet()
    {
        return getBackupSet2();
    }
    
    @Override
    public Object clone()
    {
        // Returns duplicate rather than Object.clone, so the result shares cloud and list util
        // just as copyTo does.
        return duplicate();
    }
}
