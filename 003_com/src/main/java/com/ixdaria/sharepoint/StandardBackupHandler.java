/*
 * Binds an ExchangeMapiMailQuota to the generic handler. getProfile and getQuotaUtil return the
 * stored quotaUtil cast back to that type, so it must still hold the profile passed in.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.ExchangeMapiMailQuota;

import java.util.ArrayList;

public class StandardBackupHandler extends AbstractBackupSetHandler
{
	public StandardBackupHandler(ExchangeMapiMailQuota profile, BackupSet bset, ArrayList items, String username)
	{
		super(profile, bset, items, username);
	}

	public ExchangeMapiMailQuota getProfile()
	{
		return (ExchangeMapiMailQuota)quotaUtil;
	}

	@Override
	public AbstractQuotaUtil getQuotaUtil()
	{
		return getProfile();
	}
}
