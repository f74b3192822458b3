/*
 * MariaDB backup action that reuses the MySQL action's whole flow, including its version logging,
 * and only replaces the feature flag that enables the module and the disabled-module message.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.sharepoint.MessageBundle;
import com.ixdaria.sharepoint.ProgressListener;
import com.ixdaria.sharepoint.ProjectInfo;

class MariaDBBackupAction extends MySQLBackupAction
{

  public MariaDBBackupAction( BackupSet backupSet, String actionId, ProgressListener progressListener, String machineId, BackupTaskFactory factory, AbstractDestination destination )
  {
    super( backupSet, actionId, progressListener, machineId, factory, destination );
  }

  @Override
  protected String getModuleDisabledMessage()
  {
    return MessageBundle.bundle.getMessage( "BS_MARIADB_MODULE_NOT_ENABLED" );
  }

  @Override
  protected boolean isBackupEnabled()
  {
    return ( (ProjectInfo)projectInfo ).getFeatures().isMariaDBBackupEnabled();
  }

}
