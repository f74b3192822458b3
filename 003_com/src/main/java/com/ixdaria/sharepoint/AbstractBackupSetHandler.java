/*
 * Passes a quota, backup set, item list and user name to BackupQuotaTracker, taking project info
 * from the backup set, so bset must not be null.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.HostLicenseQuota;

import java.util.ArrayList;

public abstract class AbstractBackupSetHandler extends BackupQuotaTracker
{
	protected AbstractBackupSetHandler(HostLicenseQuota hsQuota, BackupSet bset, ArrayList items, String username)
	{
		super(bset.getProjectInfo(), hsQuota, bset, items, username);
	}
}
