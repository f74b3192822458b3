package com.ixdaria.obx.core.profile;

import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.GoogleWorkspaceSettings;

/**
 * Google Workspace questions the backup set panels ask. Written from its caller (the destination
 * panel of a set, which shows the "disable backup of Google Workspace documents by export" option).
 */
public final class GoogleWorkspaceHelper
{
	private GoogleWorkspaceHelper()
	{
	}

	/**
	 * Whether the set can back up its Google documents by copy instead of by export: a Google
	 * Workspace set whose source is set up, since the document copy destination
	 * ({@link BackupSetHandler#ensureGwsDocCopyDestination}) is made from the source's credentials.
	 */
	public static boolean isDisableDocExportSupported(BackupSet bset)
	{
		if (bset == null || !"Google Workspace".equals(bset.getType()))
		{
			return false;
		}
		GoogleWorkspaceSettings settings = bset.getGoogleWorkspaceSettings();
		return settings != null && settings.getSource() != null && bset.getDestinationSettings() != null;
	}
}
