/*
 * Treats a backup set as VMware only when its type is VMware Virtualization and VMwareClient
 * supports its application version.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.cxp.cloud.BackupSet;

public class VMwareBackupSetUtil {
	
	private static boolean isVMwareSupported(String aProd, String aVer)
    {
        return "VMware Virtualization".equals(aProd) && VMwareClient.isSupportedVersion(aVer);
    }

	public static boolean isVMwareBackupSet(BackupSet bs){
		return isVMwareSupported(bs.getType(), bs.getApplicationVersion());
	}
}
