/*
 * Adds trial exclusion and exemption rules to the workspace quota helper.
 */
package com.ixdaria.cloudbacko.core.profile;

import com.ixdaria.sharepoint.GoogleWorkspaceQuotaUtil;
import com.ixdaria.sharepoint.LicenseManager2;
import com.ixdaria.sharepoint.ProjectInfo;
import com.ixdaria.obx.cxp.cloud.BackupSet;

public class GoogleWorkspaceQuota extends GoogleWorkspaceQuotaUtil
{
	public GoogleWorkspaceQuota(final ProjectInfo cmdInfo)
	{
		super(cmdInfo);
	}

	@Override
	public boolean isExcluded(final BackupSet bs)
	{
		if (bs == null)
		{
			throw new IllegalArgumentException("[QuotaUtil.GWS.isTrialPeriod] bs cannot be NULL.");
		}
		
		// A null set throws. A set is excluded only while isCbkSupported is true and the set has
		// not passed its trial.
		return cmdInfo.isCbkSupported() && !LicenseManager2.isOverTrialBackupSet(bs.getID());
	}
	
	@Override
	public boolean isSkipped()
	{
		// A limit of Integer.MAX_VALUE means the quota is skipped.
		return getQuota() == Integer.MAX_VALUE;
	}
}
