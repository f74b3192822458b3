/*
 * Gives profile-based backup actions a constructor that hands BackupActionBase the backup set's
 * own project info, the quota profile, the set itself, its destinations and the snapshot folder
 * name.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.LicensedQuota;
import com.ixdaria.backup.cmd.BackupActionBase;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.util.ArrayList;

public abstract class ProfileAction
  extends BackupActionBase
{
  protected ProfileAction(LicensedQuota profile, BackupSet bs, ArrayList<AbstractDestination> destinations, String snapshotFolderName)
  {
    super(bs.getProjectInfo(), profile, bs, destinations, snapshotFolderName);
  }
}
