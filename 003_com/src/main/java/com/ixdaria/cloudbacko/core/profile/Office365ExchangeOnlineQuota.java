/*
 * Adds trial exclusion and exemption to the online mailbox quota helper. The protected constructor
 * lets ExchangeServerMailQuota pass its own limit.
 */
package com.ixdaria.cloudbacko.core.profile;

import com.ixdaria.sharepoint.LicenseManager2;
import com.ixdaria.sharepoint.Office365ExchangeOnlineQuotaUtil;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.cxp.cloud.BackupSet;

public class Office365ExchangeOnlineQuota extends Office365ExchangeOnlineQuotaUtil
{
	public Office365ExchangeOnlineQuota(final ProjectInfo cmdInfo)
	{
		super(cmdInfo);
	}

	protected Office365ExchangeOnlineQuota(final ProjectInfo cmdInfo, final long iMaxQuota)
	{
		super(cmdInfo, iMaxQuota);
	}
	
	@Override
	public boolean isExcluded(final BackupSet bs)
	{
		if (bs == null)
		{
			throw new IllegalArgumentException("[QuotaUtil.Office365ExchangeOnline.isTrialPeriod] bs cannot be NULL.");
		}
		
		// A null set throws IllegalArgumentException. A set is excluded only while isCbkSupported
		// is true and the set has not passed its trial.
		return cmdInfo.isCbkSupported() && !LicenseManager2.isOverTrialBackupSet(bs.getID());
	}
	
	@Override
	public boolean isSkipped()
	{
		// A limit of Integer.MAX_VALUE marks the quota as skipped.
		return getQuota() == Integer.MAX_VALUE;
	}
}
