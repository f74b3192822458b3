/*
 * Shared constants for the restore file classes: a platform flag, three confirmation options, two
 * debug switches read once from system properties, and one shared instance of each of the three
 * RestoreFile comparators. A class that implements this interface, as PostRestoreFileTask does,
 * reaches these names without qualification.
 */
package com.ixdaria.obx.core.restore.file;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obx.core.profile.ProfileConstants;
import com.ixdaria.obx.ui.AdvancedConfirmController;

import java.util.Comparator;

public interface RestoreFileConstants extends ProfileConstants
{	
	final static boolean systemFlag = SystemInfo.platformFlag;
	final static AdvancedConfirmController.OPTION optionUnknown = AdvancedConfirmController.OPTION.UNKNOWN;
	final static AdvancedConfirmController.OPTION optionYesToAll = AdvancedConfirmController.OPTION.YES_TO_ALL;
	final static AdvancedConfirmController.OPTION optionNoToAll = AdvancedConfirmController.OPTION.NO_TO_ALL;
	/**
	 * Each switch is true only when its property is set to "true", in any letter case; an unset
	 * property or any other value leaves it false.
	 */
	final static boolean debugEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.rset.file.debug"));
	final static boolean showRelatedFileStat = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.core.restore.file.showRelatedFileStat"));
	
	final static Comparator<RestoreFile> modifiedTimeComparator = new ModifiedTimeComparator();
	final static Comparator<RestoreFile> backupJobAscComparator = new BackupJobAscComparator();
	final static Comparator<RestoreFile> backupJobDescComparator = new BackupJobDescComparator();
}
