/*
 * Static helpers that decide from a backup or restore set's type and application version whether
 * it is a VMware set, and that initialize the VDDK library.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.vmware.VMHost;
import com.ixdaria.cbs.VddkLib; // the v10 VDDK library holder (afc.vmware.vddk.VddkLib is in no file)
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.cxp.cloud.BackupSet;

public class VMwareUtils
{
  public static boolean isVMware(BackupSet backupSet)
  {
    return isVMwareVersion(backupSet.getType(), backupSet.getApplicationVersion());
  }

  public static boolean isVMware(RestoreSet restoreSet)
  {
    return isVMwareVersion(restoreSet.getBackupSetType(), restoreSet.getApplicationVersion());
  }

  private static boolean isVMwareVersion(String type, String appVersion)
  {
    // True only when the type is exactly "VMware Virtualization" and VMHost accepts the version; a
    // null type gives false rather than throwing.
    return "VMware Virtualization".equals(type) && VMHost.isDatabaseVersion(appVersion);
  }
  
  public static void initVddk()
  {  	          
    VddkLib.init();       
  }
}
