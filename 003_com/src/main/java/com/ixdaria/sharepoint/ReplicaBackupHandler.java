/*
 * Pairs a VMwareQuotaUtil with the generic handler. getProfile and getQuotaUtil return the same
 * stored object, cast back to the type given to the constructor.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.VMwareQuotaUtil;

import java.util.ArrayList;

public class ReplicaBackupHandler extends AbstractBackupSetHandler
{
	public ReplicaBackupHandler(VMwareQuotaUtil profile, BackupSet bset, ArrayList items, String username)
	{
		super(profile, bset, items, username);
	}

	public VMwareQuotaUtil getProfile()
	{
		return (VMwareQuotaUtil)quotaUtil;
	}

	@Override
	public AbstractQuotaUtil getQuotaUtil()
	{
		return getProfile();
	}
}
