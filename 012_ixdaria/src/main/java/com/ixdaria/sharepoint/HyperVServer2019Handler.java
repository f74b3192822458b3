/*
 * Handles Hyper-V Server 2019 with all of HyperVBackupHandler's behavior, changing only
 * isProductName so that it matches the standalone and failover cluster 2019 product strings.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.vssdatabase.VSSDatabaseException;
import com.ixdaria.cloudbacko.core.profile.BackupSet;

public class HyperVServer2019Handler extends HyperVBackupHandler
{
  public HyperVServer2019Handler(BackupSet backupSet) throws VSSDatabaseException
  {
    super(backupSet);
  }

  @Override
  protected boolean isProductName(String sProductName)
  {    
    return "Microsoft Hyper-V Server 2019".equals(sProductName) || "Microsoft Hyper-V Server 2019 (Failover Cluster)".equals(sProductName);
  }

}
