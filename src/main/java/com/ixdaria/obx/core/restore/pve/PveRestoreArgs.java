/*
 * Holds the argument prefixes and separators that DiskGroup, VmDiskGroups and VmMigrateOptions use
 * to build PVE restore command-line entries.
 */
package com.ixdaria.obx.core.restore.pve;

import com.ixdaria.obx.core.restore.file.RestoreLocation;

public class PveRestoreArgs extends RestoreLocation
{
	public static String runDirectArgPrefix ="--pRunDirect=";
	public static String optVmArgPrefix = "--pOptVm=";
	
	public static String listSeparator = ",";
	public static String keySeparator = "@";
	public static String emptyValue = "";
	
}
