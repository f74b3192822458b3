/*
 * Extends the 2022 handler unchanged except for isProductName, which matches only the standalone
 * and failover cluster 2025 product strings; construction runs each parent constructor in turn.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.vssdatabase.VSSDatabaseException;
import com.ixdaria.cloudbacko.core.profile.BackupSet;

public class HyperVServer2025Handler extends HyperVServer2022Handler
{
  public HyperVServer2025Handler(BackupSet backupSet) throws VSSDatabaseException
  {
    super(backupSet);
  }

  @Override
  protected boolean isProductName(String sProductName)
  {    
    return "Microsoft Hyper-V Server 2025".equals(sProductName) || "Microsoft Hyper-V Server 2025 (Failover Cluster)".equals(sProductName);
  }

}
