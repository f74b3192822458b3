package com.ixdaria.cloudbacko.core.profile;

import com.ixdaria.afc.cloud.obs.ProgressInfo;
import com.ixdaria.obx.core.profile.RestoreSet;

/**
 * Restore set bound to a CoreEngine; every copy-style override returns a fresh copy through
 * copyTo.
 */
public class CloudRestoreSet extends RestoreSet
{

  /**
   * Empty instance used only as the target of createCopy.
   */
  protected CloudRestoreSet()
  {
    super();
  }

  public CloudRestoreSet(com.ixdaria.obx.core.AbstractCommandInfo uPAT, com.ixdaria.obx.core.restore.file.RestoreSourceSettings bcat, String sRestoreSetUUID, String sSchedule, String sLogPath) throws java.io.IOException
  {
    this(uPAT, bcat, sRestoreSetUUID, sSchedule, sLogPath, null);
  }

  public CloudRestoreSet(com.ixdaria.obx.core.AbstractCommandInfo uPAT, com.ixdaria.obx.core.restore.file.RestoreSourceSettings bcat, String sRestoreSetUUID, String sSchedule, String sLogPath, ProgressInfo bCA) throws java.io.IOException
  {
    this(uPAT, bcat, sRestoreSetUUID, sSchedule, sLogPath, bCA, null);
  }

  public CloudRestoreSet(com.ixdaria.obx.core.AbstractCommandInfo uPAT, com.ixdaria.obx.core.restore.file.RestoreSourceSettings bcat, String sRestoreSetUUID, String sSchedule, String sLogPath, ProgressInfo bCA, String sTempPath) throws java.io.IOException
  {
    super(uPAT, bcat, sRestoreSetUUID, sSchedule, sLogPath, bCA, sTempPath);
  }

  /**
   * copyTo fills the new empty set; the cast relies on it returning that same target.
   */
  public CloudRestoreSet createCopy()
  {
    CloudRestoreSet crs = new CloudRestoreSet();
    return (CloudRestoreSet)copyTo(crs);
  }

  public BackupSet getBackupSet()
  {
    return (BackupSet)getBackupSet2();
  }

  /**
   * The folder of this restore set named by its id (getRestoreSetDir: <cache>/RestoreSet/<set id>),
   * under the names the restore panels give the File of their local raw targets
   * (GwsUserRestoreLocation: getRestoreSetId, Office365RestoreLocationBuilder: getId).
   */
  public java.io.File getRestoreSetId()
  {
    return getRestoreSetDir();
  }

  public java.io.File getId()
  {
    return getRestoreSetDir();
  }

  /**
   * The user the set is opened for: the login name of its core ("" when none is signed in), as
   * RestoreDataNodeSelectPanel checks the profile is ready.
   */
  public String getUserId()
  {
    com.ixdaria.obx.core.AbstractCommandInfo core = getCore();
    String login = (core == null) ? null : core.getLoginName();
    return (login == null) ? "" : login;
  }

  /**
   * The VM host type key of the set (its application version, e.g. "APPVERSION_ESXI_V2" for a
   * VMware host, as VMHost.Type keys it); null when the set has no application settings.
   */
  public String getVmHostType()
  {
    BackupSet bs = getBackupSet();
    return (bs == null) ? null : bs.getApplicationVersion();
  }

  public com.ixdaria.obx.core.AbstractCommandInfo getCoreEngine()
  {
    return getCore();
  }

  public RestoreSet getRestoreSet()
  {
    return createCopy();
  }

  public com.ixdaria.obx.cxp.cloud.BackupSet getCxpBackupSet()
  {
    return getBackupSet();
  }

  /**
   * The Google Workspace doc copy destination this set was opened with (the last constructor
   * argument RestoreOption.createRestoreSet passes), or null.
   */
  public String getGwsDestinationId()
  {
    return docCopyDestinationID;
  }

  /**
   * The selected restore files, typed as the restore panels read them (same list as
   * getSelectedFiles).
   */
  @SuppressWarnings("unchecked")
  public java.util.ArrayList<com.ixdaria.afc.bfs.RestoreFile> getRestoreFiles()
  {
    return getSelectedFiles();
  }

  /**
   * Replaces the selection with the given files (setSelectedFiles on a copy of the list).
   */
  @SuppressWarnings("unchecked")
  public void setRestoreFiles(java.util.List<com.ixdaria.afc.bfs.RestoreFile> files)
  {
    setSelectedFiles(new java.util.ArrayList<com.ixdaria.afc.bfs.RestoreFile>(files));
  }

  /**
   * The settings of the backup set being restored (the RestoreSourceSettings this set was opened
   * with): the restore panels and the Tibero restore state read the application settings from it.
   */
  public com.ixdaria.obx.core.restore.file.RestoreSourceSettings getRestoreSettings()
  {
    return getSourceSettings();
  }

  /**
   * Sets the source settings this set restores from (the restore panels hand the settings of the
   * set they were opened on to their working copy).
   */
  public void setRestoreSettings(com.ixdaria.obx.core.restore.file.RestoreSourceSettings settings)
  {
    this.sourceSettings = settings;
  }

  /**
   * The restore filters of this set (the filter list its selection checks run first), as the
   * restore panels carry them from the caller's set to their working copy.
   */
  public java.util.ArrayList<com.ixdaria.obx.cxp.cloud.AbstractFilter> getFilterSettings()
  {
    return filters;
  }

  /**
   * Replaces the restore filters with a copy of the given list (none when null).
   */
  public void setFilterSettings(java.util.ArrayList<com.ixdaria.obx.cxp.cloud.AbstractFilter> filterList)
  {
    this.filters = (filterList == null) ? new java.util.ArrayList<com.ixdaria.obx.cxp.cloud.AbstractFilter>() : cloneFilters(filterList);
  }

  @Override
  public RestoreSet duplicate()
  {
    return createCopy();
  }

  @Override
  public Object clone()
  {
    return createCopy();
  }

  /**
   * Whether a listed entry exists in the set's current view: live entries always do; an entry
   * deleted in the backup exists only while the set lists deleted files too (empty mode = "ALL",
   * as the restore listings read it). Restore tree nodes hide the entries that do not.
   */
  public boolean isExistingFile(com.ixdaria.afc.bfs.RestoreFile file)
  {
    if (file == null)
    {
      return false;
    }
    return !file.isDeleted() || "".equals(getMode());
  }

  /**
   * The source settings this restore reads from (getSourceSettings: the backed-up source the set
   * was made with). GwsRestoreLocationPanel offers the original location only when they can be
   * read; a restore set without them throws.
   */
  public com.ixdaria.obx.core.restore.file.RestoreSourceSettings getSourceInfo()
  {
    com.ixdaria.obx.core.restore.file.RestoreSourceSettings settings = getSourceSettings();
    if (settings == null)
    {
      throw new IllegalStateException("[CloudRestoreSet.getSourceInfo] the restore set has no source settings");
    }
    return settings;
  }

  /**
   * The selected Office 365 user mailboxes ("Office 365/Users/<user>") that are shared mailboxes
   * (ExchangeUserFilter.isShared: a mailbox without a licence of its own, looked up in the tenant),
   * in the list form of getSelectedFiles / getExcludedFiles. The restore set holds no login
   * licences or proxy of its own, so none are passed.
   */
  public java.util.ArrayList<com.ixdaria.afc.bfs.RestoreFile> getSharedMailboxes()
  {
    java.util.ArrayList<com.ixdaria.afc.bfs.RestoreFile> shared = new java.util.ArrayList<com.ixdaria.afc.bfs.RestoreFile>();
    for (com.ixdaria.afc.bfs.RestoreFile file : getRestoreFiles())
    {
      String path = file.getFullPath();
      if (path != null && com.ixdaria.obx.core.backup.office365.Office365BackupMgr.isUserPath(path))
      {
        String userName = path.substring(path.lastIndexOf('/') + 1);
        if (com.ixdaria.afc.cloud.office365.exchange.ExchangeUserFilter.isShared(userName,
            java.util.Collections.<com.ixdaria.afc.cloud.microsoft.graph.resource.AssignedLicense>emptyList(), null))
        {
          shared.add(file);
        }
      }
    }
    return shared;
  }

  /**
   * The backup job this restore reads (the set's mode: "Current" or a job name), which
   * RestoreSelectLocationPanel hands to the Run Direct check (the 008 JRestoreSelectLocationPanel
   * twin passes restoreSet.getBackupJob() at the same place).
   */
  public String getRestorePath()
  {
    return getMode();
  }

  /**
   * The set's cloud file index, which answers the restore-side checks on its entries
   * (isRestorable: the twin's getCloudBasic().checkAccess).
   */
  public com.ixdaria.afc.bfs.cloud.CloudBackupFileIndex getRestoreHelper()
  {
    return getCloudBasic();
  }

  /**
   * The root entry of the set's restore tree: the backed-up source the set holds (the first of its
   * selected sources; a dump set - MySQL, PostgreSQL - backs up one source, the folder of its
   * database dumps), null when the set has none. DbRestorePanel takes the databases below it when
   * that root itself is selected.
   */
  public String getRootPath()
  {
    BackupSet bs = getBackupSet();
    java.util.List<String> sources = (bs == null) ? null : bs.getSelectedSourceList();
    return (sources == null || sources.isEmpty()) ? null : sources.get(0);
  }

  /**
   * The file browser of this set: lists the set's index for the job the set reads (getMode).
   */
  public FileBrowser getFileBrowser()
  {
    return new FileBrowser(this);
  }

  /**
   * The same browser under the name the Google Workspace restore panel uses (one role).
   */
  public FileBrowser getFileSource()
  {
    return getFileBrowser();
  }

  /**
   * Lists the entries of a restore set's index under a path, in the job the set reads
   * (CloudBackupFileIndex.browseFiles with CloudBasic.listFiles's five flags).
   */
  public static class FileBrowser
  {
    private final RestoreSet restoreSet;

    public FileBrowser(RestoreSet restoreSet)
    {
      this.restoreSet = restoreSet;
    }

    public com.ixdaria.afc.bfs.BackupFileCursor listFiles(String path, com.ixdaria.afc.bfs.BackupFileFilter filter, boolean exactMatch, boolean fileOnly, boolean includeDir,
      boolean includeFiles, boolean skipExistenceChecking)
    {
      return restoreSet.getCloudBasic().browseFiles(restoreSet.getMode(), path, filter, exactMatch, fileOnly, includeDir, includeFiles, skipExistenceChecking);
    }
  }

  /**
   * The set's backup set as the client profile type (getBackupSet2); DecryptSet answers it from the
   * index it opened.
   */
  public BackupSet getProfileBackupSet()
  {
    return (BackupSet)getBackupSet2();
  }

  /**
   * Checks before a restore of this set starts: the backup job must be one this client restores
   * (RestoreSet.checkBackupJobVersion); throws with the reason otherwise.
   */
  public void prepareRestore() throws Exception
  {
    checkBackupJobVersion();
  }

  /**
   * Checks the restore request itself: something must be chosen (the whole set or a selection);
   * throws otherwise.
   */
  public void validateRestore() throws Exception
  {
    if (!isIncludeAll() && (getSelectedFiles() == null || getSelectedFiles().isEmpty()))
    {
      throw new Exception("[CloudRestoreSet.validateRestore] No file is selected for restore.");
    }
  }

  /**
   * The set's cloud file index (the wizard asks it isOpenDirectSupported before an Open Direct
   * restore): the same index getRestoreHelper gives.
   */
  public com.ixdaria.afc.bfs.cloud.CloudBackupFileIndex getIndex()
  {
    return getCloudBasic();
  }
}
