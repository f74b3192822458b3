package com.ixdaria.backup.cmd;

import com.ixdaria.cloudbacko.BackupSetDescriptions;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.obx.cxp.cloud.BackupSet;

/**
 * Texts of the restore mode choice of RestoreSourcePanel (normal restore or OpenDirect). The
 * OpenDirect texts follow the built BackupSetDescriptions, so types whose OpenDirect is named
 * Granular Restore take that title; the normal restore text is the core bundle's NORMAL_RESTORE
 * (as DecryptSet names the mode). The two hints have no bundle key: they are the texts the
 * panel's layout gives the hint areas.
 */
public final class RestoreModeTexts
{
	private static final String NORMAL_RESTORE_HINT = "Optimize for restoring lots of files in a backup job";
	private static final String OPENDIRECT_HINT = "Optimize for restoring individual files inside archive or image files";

	private RestoreModeTexts()
	{
	}

	/** The normal restore radio text; the same for every backup set (null when none is selected). */
	public static String getNormalRestoreText(BackupSet backupSet)
	{
		return ObcRes.messages.getMessage("NORMAL_RESTORE");
	}

	/** The OpenDirect radio text: Granular Restore or OpenDirect title by the set's type. */
	public static String getOpenDirectText(BackupSet backupSet)
	{
		return BackupSetDescriptions.getOpenDirectTitle(backupSet);
	}

	public static String getNormalRestoreHint()
	{
		return NORMAL_RESTORE_HINT;
	}

	public static String getOpenDirectHint()
	{
		return OPENDIRECT_HINT;
	}
}
