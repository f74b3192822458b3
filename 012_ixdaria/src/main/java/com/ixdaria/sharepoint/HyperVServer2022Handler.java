/*
 * Extends the 2019 handler unchanged except for isProductName, which matches only the standalone
 * and failover cluster 2022 product strings; construction runs each parent constructor in turn.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.vssdatabase.VSSDatabaseException;
import com.ixdaria.cloudbacko.core.profile.BackupSet;

public class HyperVServer2022Handler extends HyperVServer2019Handler
{
  public HyperVServer2022Handler(BackupSet backupSet) throws VSSDatabaseException
  {
    super(backupSet);
  }

  @Override
  protected boolean isProductName(String sProductName)
  {    
    return "Microsoft Hyper-V Server 2022".equals(sProductName) || "Microsoft Hyper-V Server 2022 (Failover Cluster)".equals(sProductName);
  }

}
