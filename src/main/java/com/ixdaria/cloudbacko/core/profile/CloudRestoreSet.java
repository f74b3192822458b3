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
}
