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

  public CloudRestoreSet(com.ixdaria.core.CoreEngine uPAT, com.ixdaria.obx.core.restore.file.RestoreCatalog bcat, String sRestoreSetUUID, String sSchedule, String sLogPath)
  {
    this(uPAT, bcat, sRestoreSetUUID, sSchedule, sLogPath, null);
  }

  public CloudRestoreSet(com.ixdaria.core.CoreEngine uPAT, com.ixdaria.obx.core.restore.file.RestoreCatalog bcat, String sRestoreSetUUID, String sSchedule, String sLogPath, ProgressInfo bCA)
  {
    this(uPAT, bcat, sRestoreSetUUID, sSchedule, sLogPath, bCA, null);
  }

  public CloudRestoreSet(com.ixdaria.core.CoreEngine uPAT, com.ixdaria.obx.core.restore.file.RestoreCatalog bcat, String sRestoreSetUUID, String sSchedule, String sLogPath, ProgressInfo bCA, String sTempPath)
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
    return getCoreEngine().getUserProfile().getBackupSet(getBackupSetId());
  }

  public com.ixdaria.core.CoreEngine getCoreEngine()
  {
    // Assumes core was supplied as a CoreEngine; anything else throws ClassCastException.
    return (com.ixdaria.core.CoreEngine)core;
  }

  @Override
  public RestoreSet getRestoreSet()
  {
    return createCopy();
  }

  @Override
  public com.ixdaria.obx.core.CoreBase getCore()
  {
    return getCoreEngine();
  }

  @Override
  public com.ixdaria.obx.cxp.cloud.BackupSet getCxpBackupSet()
  {
    return getBackupSet();
  }

  @Override
  public com.ixdaria.obx.core.profile.ProfileSet duplicate()
  {
    return createCopy();
  }

  @Override
  public Object clone()
  {
    return createCopy();
  }
}
