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
}
