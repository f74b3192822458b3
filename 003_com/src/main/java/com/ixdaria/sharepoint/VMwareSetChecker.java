/*
 * Tells whether a backup set is a VMware Virtualization set whose application version
 * VmHost.isProductInstalled accepts.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.cxp.cloud.BackupSet;

public class VMwareSetChecker
{
	private static boolean isVMwareType(String type, String ver)
	{
		return ("VMware Virtualization".equals(type) &&
				VmHost.isProductInstalled(ver));
	}
	
	public static boolean isVMwareSet(BackupSet backupSet)
	{
		return (isVMwareType(backupSet.getType(), backupSet.getApplicationVersion()));
	}
}
