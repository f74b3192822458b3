/*
 * Derives a restore destination from a restore command. It reads the command's original-path and
 * alternate-path choices. It then adds the restore location's redirected flag to either the server
 * flag or the restored-path flag, depending on the backup set type. Finally it asks the command
 * for the path those two flags select.
 */
package com.ixdaria.obx.core.action.restore.file;

import com.ixdaria.obx.core.restore.file.RestoreLocation;

class DestinationFlags
{
	boolean useOriginalPath;
	boolean useAltPath;
	boolean isServerType;
	String destinationPath;

	DestinationFlags(RestoreDestinationCmd restoreCmd)
	{
		RestoreLocation location = restoreCmd.restoreJob.getRestoreLocation();
		useOriginalPath = restoreCmd.isUseOriginalPath();
		// isServerType starts as a copy of useOriginalPath and alone receives the redirect, so
		// useOriginalPath keeps the command's own choice. Likewise useAltPath stays unchanged, and
		// only the local copy takes the redirect.
		isServerType = useOriginalPath;
		useAltPath = restoreCmd.isUseAltPath();
		boolean useRestoredPath = useAltPath;

		String sType = restoreCmd.restoreJob.context.getType();

		// These backup set types take the location flag on the server path, all others on the restored path
		if ("Microsoft Exchange Server".equals(sType)
				|| ("Microsoft Exchange Mail (MAPI)".equals(sType) && "EWS".equals(restoreCmd.restoreJob.context.getApiType()))
				|| "Microsoft SQL Server".equals(sType) || "MySQL".equals(sType) || "MariaDB".equals(sType)
				|| "Microsoft Windows Virtualization".equals(sType)
				|| "Office 365 Exchange Online".equals(sType) || "PostgreSQL".equals(sType)
				|| "ShadowProtect Bare Metal".equals(sType) || "Linux Bare Metal".equals(sType)
				|| "Google Workspace".equals(sType))
			isServerType |= location.isRedirected();
		else
			useRestoredPath |= location.isRedirected();
		destinationPath = restoreCmd.getDestinationPath(isServerType, useRestoredPath);
	}

}
