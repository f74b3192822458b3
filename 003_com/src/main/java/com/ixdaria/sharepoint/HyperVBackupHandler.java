/*
 * Uses one ExchangeServerMailQuota to answer all three accessors the parent requires, and each
 * returns the same cast object. The cast only works while quotaUtil still holds the profile given
 * to the constructor, and project info comes from bset, which must not be null.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.ExchangeServerMailQuota;

import java.util.ArrayList;

public class HyperVBackupHandler extends Office365ExchangeBackupManager
{
	public HyperVBackupHandler(ExchangeServerMailQuota profile, BackupSet bset, ArrayList items, String username)
	{
		super(bset.getProjectInfo(), profile, bset, items, username);
	}

	public ExchangeServerMailQuota getProfile()
	{
		return (ExchangeServerMailQuota)quotaUtil;
	}

	@Override
	public Office365ExchangeOnlineQuota getExchangeManager()
	{
		return getProfile();
	}

	@Override
	public AbstractItemQuotaUtil getManager()
	{
		return getProfile();
	}

	@Override
	public AbstractQuotaUtil getQuotaUtil()
	{
		return getProfile();
	}
}
