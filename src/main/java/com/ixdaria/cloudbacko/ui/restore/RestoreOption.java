package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.core.profile.DecryptSet;
import com.ixdaria.cloudbacko.uicomponent.explorer.RestoreFileTreeNode;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.backup.cmd.ListItem3; // NodeSelection -> the built list item the source panels select (callers set/get ListItem3)
import com.ixdaria.backup.cmd.RestoreMarker;
import com.ixdaria.obx.core.profile.CloudFileFilterHolder;
import com.ixdaria.obx.core.profile.ProfileOptions;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.profile.RestoreSet$SourceType;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.RestoreSourceSettings;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.GwsDocCopyDestination;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;

/**
 * Represents restore options for a CloudBacko restore operation.
 * <p>
 * The resources held by this instance are released by {@link #close()}.
 */
public class RestoreOption
{
    /**
     * Fixed for the life of the option; every destination is looked up in this backup set.
     */
    protected final BackupSet backupSet;

    protected AbstractDestination destination = null;

    protected GwsDocCopyDestination gwsDestination = null;

    protected CloudRestoreSet restoreSet = null;

    private boolean closing = false;

    protected CloudFileFilterHolder profile;

    protected RestoreLocation locationConfig; // RestoreBase -> built RestoreLocation

    protected String operation;

    protected boolean enabled = false;

    protected ProfileOptions profileContext;

    protected RestoreOption.SelectedOption selectedOption;

    protected ListItem3<?> selection;

    protected String tempDirectory = null;
    
    protected String folderPath = "";

    protected String teamsPath = "";

    /**
     * Whether the Microsoft 365 / Google Workspace restore logs in with an alternate account (the
     * location panels' alternate-login choice, set by the wizard). Off by default: the backup
     * set's own account is used.
     */
    protected boolean alternateAccount = false;

    public void setAlternateAccount(boolean alternateAccount)
    {
        this.alternateAccount = alternateAccount;
    }

    public boolean isAlternateAccount()
    {
        return this.alternateAccount;
    }

    // Options the explorer panels read; no wizard step sets them yet, so the defaults keep the
    // plain browse-and-select restore: no preselected version or path, no all-files mode, no
    // search/full/VM-level/single-mailbox/all-items mode.
    protected String defaultVersion = "";
    protected String pendingPath = "";
    protected String pendingSelection = "";
    protected boolean allFilesMode = false;
    protected boolean deleteAll = false;
    protected boolean miscellaneousRestore = false;
    protected boolean searchRestore = false;
    protected boolean fullRestore = false;
    protected boolean vmLevelRestore = false;
    protected boolean singleMailbox = false;
    protected boolean allItems = false;
    protected boolean prepared = false;

     /**
     * Creates a new restore option with the specified {@link BackupSet} and restore operation.
     * <p>
     * No destination is set and the temporary directory is initialized to the backup set's working directory.
     *
     * @param backupSet the backup set
     * @param operation the restore operation
     */
    public RestoreOption(BackupSet backupSet, String operation)
    {
        // A null backup set is rejected here because the location config and the working directory
        // are read from it at once.
        if (backupSet == null)
        {
            throw new IllegalArgumentException("[RestoreOption] BackupSet cannot be null.");
        }
        this.backupSet = backupSet;
        this.locationConfig = createLocationConfig(backupSet.getType());
        this.operation = operation;
        setTempDirectory(this.backupSet.getWorkingDir());
    }

    /**
     * Creates a new restore option based on an existing {@link CloudRestoreSet}.
     * <p>
     * The restore operation used is "restore".
     *
     * @param restoreSet the existing restore set
     */
    public RestoreOption(CloudRestoreSet restoreSet)
    {
        this(restoreSet, "restore");
    }

    /**
     * Creates a new restore option based on an existing {@link CloudRestoreSet}.
     * <p>
     * The restore operation used is as is specified by operation.
     *
     * @param restoreSet the existing restore set
     * @param operation the restore operation
     */
    public RestoreOption(CloudRestoreSet restoreSet, String operation)
    {
        if (restoreSet == null)
        {
            throw new IllegalArgumentException("[RestoreOption.getInstance] RestoreSet cannot be null.");
        }
        this.backupSet = restoreSet.getBackupSet();
        this.locationConfig = createLocationConfig(restoreSet.getBackupSetType());
        this.operation = operation;
        // Sets the destination before restoreSet is assigned, so the close() inside
        // setDestinationFor finds no set to release. The same goes for the GWS destination.
        setDestinationFor(restoreSet.getDestinationId(), restoreSet);
        String guid = restoreSet.getGwsDestinationId();
        if (guid != null)
        {
            setGwsDestinationFor(guid, restoreSet);
        }
        this.setTempDirectory(restoreSet.getRootDir()); // the temp dir createRestoreSet passed is the set's root dir
        this.restoreSet = restoreSet;
    }

    @lombok.SneakyThrows(java.io.IOException.class)
    protected static CloudRestoreSet createRestoreSet(BackupSet backupSet, String destGuid, String operation, String tempDir, String gwsDestGuid)
    {
        // Returns null if either the backup set or the destination id is missing; it does not
        // throw.
        if (backupSet == null || destGuid == null)
        {
            return null;
        }
        ProjectInfo projInfo = backupSet.getProjectInfo();
        RestoreSourceSettings restoreSetSettings = new RestoreSourceSettings(backupSet, null);
        return new CloudRestoreSet(projInfo, restoreSetSettings, destGuid, operation, tempDir, null, gwsDestGuid);
    }

    /**
     * Closes the restore set of this instance and clears the restore set and destinations.
     *
     * @param quit passed on to the restore set when it is closed
     */
    public void release(boolean quit)
    {
        // Does nothing if no set is held. If closing fails, the error is printed, and set and
        // destinations are cleared anyway, so a later getRestoreSet builds a fresh set.
        if (this.restoreSet != null)
        {
            try
            {
                this.deleteTempFiles();
                this.restoreSet.close(); // close(quit) -> built RestoreSet.close() (the set has one close; closeCloud(flag) is the integrity-check flag, not quit)
            }
            catch (Throwable t)
            {
                t.printStackTrace();
            }
            finally
            {
                this.restoreSet = null;
                this.destination = null;
                this.gwsDestination = null;
            }
        }
    }

    /**
     * Deletes the temporary files of the restore set for Office 365 Exchange Online backup sets.
     */
    private void deleteTempFiles()
    {
        // Only Exchange Online sets keep a cache directory that must be deleted here.
        if ("Office 365 Exchange Online".equals(this.restoreSet.getBackupSetType()))
        {
            FileUtil.deleteTree(this.restoreSet.getCacheDir());
        }
    }

    /**
    * Releases the restore set of this instance.
    */
    public void close()
    {
        this.release(false);
    }

    /** The delete utility's session on this handler: the destination whose restore set is open (null: none). */
    public String getSessionId()
    {
        return (this.restoreSet != null) ? getDestinationId() : null;
    }

    /** Marks the session as closing (all its backup data deleted): its restore set is released with quit. */
    public void setClosing(boolean closing)
    {
        this.closing = closing;
    }

    /** Releases the restore set of the session. */
    public void closeSession(String sessionId)
    {
        if (sessionId.equals(getSessionId()))
        {
            release(this.closing);
        }
    }

    public BackupSet getBackupSet()
    {
        return this.backupSet;
    }

    public AbstractDestination getDestination()
    {
        return this.destination;
    }

    public GwsDocCopyDestination getGwsDestination()
    {
        return this.gwsDestination;
    }

    public void setDestination(String destName)
    {
        setDestinationFor(destName, this.restoreSet);
    }

    public void setDestinationFor(String destName, CloudRestoreSet currentRestoreSet)
    {
        // A trimmed id that matches the current destination returns early, so the held restore set
        // survives. Any other id, null included, closes the set and clears both destinations
        // before the new one is stored.
        if (this.destination != null && destName != null && this.destination.getID().equals(destName = destName.trim()))
        {
            return;
        }

        // Looked up before close(), because close() sets destination to null.
        AbstractDestination destination = this.backupSet.getDestination(destName);
        close();
        this.destination = destination;
    }

    public String getDestinationId()
    {
        return this.destination != null ? this.destination.getID() : null;
    }

    public void setGwsDestination(String guid)
    {
        setGwsDestinationFor(guid, this.restoreSet);
    }

    public void setGwsDestinationFor(String guid, CloudRestoreSet currentRestoreSet)
    {
        // Setting the same id again, null included, keeps the current set.
        if (StringUtil.isEqual(guid, this.getGwsDestinationId()))
        {
            return;
        }

        // Releases the set even if the next lookup throws; in that case gwsDestination is left
        // null.
        close();
        if (guid == null)
        {
            this.gwsDestination = null;
        }
        else
        {
            AbstractDestination dest = this.backupSet.getDestination(guid);
            if (dest instanceof GwsDocCopyDestination)
            {
                this.gwsDestination = (GwsDocCopyDestination)dest;
            }
            else
            {
                throw new RuntimeException("[RestoreOption.setGwsDocCopyDest] Destination must be an instance of " + "GwsDocCopyDestination.");
            }
        }
    }

    public String getGwsDestinationId()
    {
        return this.gwsDestination != null ? this.gwsDestination.getID() : null;
    }

    public String getTempDirectory()
    {
        return this.tempDirectory;
    }

    public void setTempDirectory(String tempDirectory)
    {
        this.tempDirectory = tempDirectory;
    }

    /**
     * Creates and returns a {@link CloudRestoreSet} that encapsulates this restore option or set, or a previously created Cloud Restore Set
     * if one is available in this restore option.
     * <p>
     * If a destination or a temporary directory has not been specified, then an exception will be thrown.
     *
     * @return the Cloud Restore Set.
     *
     * @throws RuntimeException - if this RestoreOption has not been initialized correctly
     */
    public CloudRestoreSet getRestoreSet()
    {
        // Builds the set lazily and keeps it; later calls return the same instance until release
        // clears it. A null result from createRestoreSet is not possible here, because destination
        // is checked first.
        if (this.destination == null)
        {
            throw new RuntimeException("[RestoreOption.getRestoreSet] Destination not defined.");
        }
        if (this.tempDirectory == null)
        {
            throw new RuntimeException("[RestoreOption.getRestoreSet] Temp Directory not defined.");
        }
        if (this.restoreSet == null)
        {
            this.restoreSet = createRestoreSet(this.backupSet, this.destination.getID(), this.operation, this.tempDirectory, this.getGwsDestinationId());
        }
        return this.restoreSet;
    }

    public CloudFileFilterHolder getProfile()
    {
        return this.profile;
    }

    public void setProfile(CloudFileFilterHolder profile)
    {
        this.profile = profile;
    }

    public boolean isOriginalLocation()
    {
        return this.locationConfig.getType() == RestoreLocation.TYPE.ORIGINAL;
    }

    public boolean isAlternateLocation()
    {
        return this.locationConfig.getType() == RestoreLocation.TYPE.ALTERNATE;
    }

    public boolean isRawLocation()
    {
        return this.locationConfig.getType() == RestoreLocation.TYPE.RAW;
    }

    public boolean isOpenDirectLocation()
    {
        return this.locationConfig.getType() == RestoreLocation.TYPE.OPENDIRECT;
    }

    public boolean isArchiveLocation()
    {
        return this.locationConfig.getType() == RestoreLocation.TYPE.ARCHIVE;
    }

    public boolean isRunDirectLocation()
    {
        return this.locationConfig.getType() == RestoreLocation.TYPE.RUNDIRECT;
    }

    /**
     * Whether the restore writes into another database than the backed-up one: a Lotus Notes
     * restore into a mail file with a target database set (LotusNotesRestoreConfig, as the
     * wizard fills it from the location and mailbox steps). JLotusTreeRestorer and the wizard then
     * treat it like an alternate location.
     */
    public boolean isRestoreToAlternateDatabase()
    {
        if (!(this.locationConfig instanceof com.ixdaria.backup.cmd.LotusNotesRestoreConfig))
        {
            return false;
        }
        com.ixdaria.backup.cmd.LotusNotesRestoreConfig config = (com.ixdaria.backup.cmd.LotusNotesRestoreConfig) this.locationConfig;
        return config.isRestoreToMailFile() && config.getTargetDatabase() != null && !"".equals(config.getTargetDatabase().trim());
    }

    /**
     * True when the restore set holds no selected file (or no set has been built).
     */
    public boolean isEmptySelection()
    {
        return this.restoreSet == null || this.restoreSet.getSelectedFiles() == null || this.restoreSet.getSelectedFiles().isEmpty();
    }

    public boolean isPrepared()
    {
        return prepared;
    }

    /**
     * Runs the pre-restore check once (prepareRestore) and remembers it.
     */
    @lombok.SneakyThrows
    public void prepare()
    {
        prepareRestore();
        prepared = true;
    }

    public String getDefaultVersion() { return defaultVersion; }
    public void setDefaultVersion(String version) { this.defaultVersion = version == null ? "" : version; }
    public String getPendingPath() { return pendingPath; }
    public void setPendingPath(String path) { this.pendingPath = path == null ? "" : path; }
    public String getPendingSelection() { return pendingSelection; }
    public void setPendingSelection(String path) { this.pendingSelection = path == null ? "" : path; }
    public boolean isAllFilesMode() { return allFilesMode; }
    public void setAllFilesMode(boolean b) { this.allFilesMode = b; }
    public boolean isDeleteAll() { return deleteAll; }
    public void setDeleteAll(boolean b) { this.deleteAll = b; }
    public boolean isMiscellaneousRestore() { return miscellaneousRestore; }
    public void setMiscellaneousRestore(boolean b) { this.miscellaneousRestore = b; }
    public boolean isSearchRestore() { return searchRestore; }
    public void setSearchRestore(boolean b) { this.searchRestore = b; }
    public boolean isFullRestore() { return fullRestore; }
    public void setFullRestore(boolean b) { this.fullRestore = b; }
    public boolean isVmLevelRestore() { return vmLevelRestore; }
    public void setVmLevelRestore(boolean b) { this.vmLevelRestore = b; }
    public boolean isSingleMailbox() { return singleMailbox; }
    public void setSingleMailbox(boolean b) { this.singleMailbox = b; }
    public boolean isAllItems() { return allItems; }
    public void setAllItems(boolean b) { this.allItems = b; }

    public void setLocationType(RestoreLocation.TYPE locationType)
    {
        this.locationConfig.setType(locationType);
    }

    /**
     * RestoreBase.create(type): the location config of a backup set type, of the class its restore
     * panels require (VSS file mapping for MS SQL/Exchange Server, VMware, Oracle, Tibero, Proxmox
     * host config); every other type takes the plain RestoreLocation.
     */
    protected static RestoreLocation createLocationConfig(String type)
    {
        if ("Microsoft SQL Server".equals(type) || "Microsoft Exchange Server".equals(type))
        {
            return new com.ixdaria.backup.cmd.FileMapping();
        }
        if ("VMware Virtualization".equals(type))
        {
            return new com.ixdaria.backup.cmd.VmwareRestoreConfig();
        }
        if ("Oracle Database Server".equals(type))
        {
            return new com.ixdaria.backup.cmd.OracleRestoreConfig();
        }
        if ("MySQL".equals(type))
        {
            return new com.ixdaria.backup.cmd.MySQLRestoreLocation();
        }
        if ("MariaDB".equals(type))
        {
            return new com.ixdaria.backup.cmd.MariaDBRestoreLocation();
        }
        if ("PostgreSQL".equals(type))
        {
            return new com.ixdaria.backup.cmd.OracleFileBackupFactory();
        }
        if ("Tibero Database Server".equals(type))
        {
            return new com.ixdaria.backup.cmd.TiberoRestoreState();
        }
        if ("ProxmoxVE".equals(type))
        {
            return new com.ixdaria.backup.cmd.OracleRestoreDefaults();
        }
        return new RestoreLocation();
    }

    public RestoreLocation getLocationConfig()
    {
        return this.locationConfig;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public ProfileOptions getProfileContext()
    {
        return profileContext;
    }

    public void setProfileContext(ProfileOptions optionsContext)
    {
        this.profileContext = optionsContext;
    }

    public boolean supportsFilter()
    {
        if (this.restoreSet != null)
        {
            return BackupSet.isSearchSupported(this.restoreSet.getBackupSetType(), this.restoreSet.getApplicationVersion()); // restore filter = the explorer's search/filter (BackupSet.isSearchSupported(type, version); 2nd slot = application version as in supportsRaw)
        }
        else
        {
            return this.backupSet.isSearchSupported();
        }
    }

    public boolean supportsRaw()
    {
        // Only a DecryptSet answers from its own type and subtype; every other case asks the
        // backup set.
        if (this.restoreSet instanceof DecryptSet)
        {
            return BackupSet.isRestoreRawSupported(this.restoreSet.getBackupSetType(), this.restoreSet.getApplicationVersion()); // the check's 2nd argument is the application version
        }
        else
        {
            return this.backupSet.isRestoreRawSupported();
        }
    }

    public boolean isEwsCompatible(String bsType, String bsAuthMode)
    {
        return "Office 365 Exchange Online".equals(bsType)
               || ("Microsoft Exchange Mail (MAPI)".equals(bsType) && "EWS".equals(bsAuthMode));
    }

    public boolean isLocalRestoreAllowed()
    {
        String bsType = this.backupSet.getType();
        // Exchange Online and Google Workspace sets cannot be restored locally; all other types
        // can.
        return ! "Office 365 Exchange Online".equals(bsType) && ! "Google Workspace".equals(bsType);
    }

    public void prepareRestore() throws Exception
    {
        // These three calls throw NullPointerException if no set has been built or it was
        // released.
        this.restoreSet.checkBackupJobVersion(); // pre-restore check: data of jobs not by v7+ only restores raw
    }

    public void finishRestore()
    {
        this.restoreSet.postRestore(); // the set's post-restore step
    }

    public void cleanupRestore() throws Exception
    {
        this.restoreSet.close(); // releases the set's index
    }

    public void setSelection(ListItem3<?> selection)
    {
        this.selection = selection;
    }

    public ListItem3<?> getSelection()
    {
        return this.selection;
    }

    public void setSelectedOption(RestoreOption.SelectedOption selectedOption)
    {
        this.selectedOption = selectedOption;
    }

    public RestoreOption.SelectedOption getSelectedOption()
    {
        return this.selectedOption;
    }

    public File getGwsResourceDir()
    {
        return this.findResourceDir("gws");
    }

    public File getTeamsResourceDir()
    {
        return this.findResourceDir("teams");
    }

    /**
     * Looks first for a directory on the class path, URL-decoded to undo escapes such as %20. If
     * none is found, it falls back to appHome/bin/resources/type, which may not exist. A missing
     * class-path resource makes url null and throws.
     */
    private File findResourceDir(String type)
    {
        URL url = RestoreMarker.class.getResource("/resources/" + type);
        String filename = url.getFile();

        try
        {
            filename = URLDecoder.decode(filename, "UTF-8");
            File dir = new File(filename);

            if (FileUtil.isDirectory(dir))
            {
                return dir;
            }
        }
        catch (UnsupportedEncodingException e)
        {
            throw new RuntimeException(e.getMessage(), e);
        }

        if (this.backupSet == null)
        {
            return null;
        }

        ProjectInfo projInfo = this.backupSet.getProjectInfo();

        if (projInfo == null)
        {
            return null;
        }

        return new File(new File(new File(projInfo.getAppHome(), "bin"), "resources"), type);
    }
    
    public void setFolderPath(String path)
    {
        this.folderPath = path;
    }
    
    public String getFolderPath()
    {
        return this.folderPath;
    }
    
    public void setTeamsPath(String path)
    {
        this.teamsPath = path;
    }
    
    public String getTeamsPath()
    {
        return this.teamsPath;
    }
    
    /**
     * Selected option with the restore set source type it belongs to.
     */
    public enum SelectedOption
    {
       /**
        * Folders maps to the USERS source type as well, so a source type alone does not tell Users
        * and Folders apart.
        */
       Users(RestoreSet$SourceType.USERS), Groups(RestoreSet$SourceType.GROUPS), Sites(RestoreSet$SourceType.SITE_COLLECTIONS), Folders(RestoreSet$SourceType.USERS), SharedDrives(RestoreSet$SourceType.SHARED_DRIVES);

       public final RestoreSet$SourceType sourceType;

       private SelectedOption(RestoreSet$SourceType sourceType)
       {
           this.sourceType = sourceType;
       }
    }
}
