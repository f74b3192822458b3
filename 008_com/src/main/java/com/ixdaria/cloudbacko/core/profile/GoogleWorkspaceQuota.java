/*
 * Applies the licensing rules to Google Workspace quotas. A backup set is left out of counting
 * while the product runs in trial mode and the set is not activated, and a quota of
 * Integer.MAX_VALUE means no limit.
 */
package com.ixdaria.cloudbacko.core.profile;

import com.ixdaria.cloudbacko.util.license.LicenseHelper;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.cxp.cloud.BackupSet;

public class GoogleWorkspaceQuota extends com.ixdaria.obx.core.profile.GoogleWorkspaceQuotaBase
{ 
    public GoogleWorkspaceQuota(ProjectInfo pi)
    {
        super(pi);
    }
    
    @Override
    public boolean isSetExcluded(BackupSet bs)
    {
        if (bs == null)
        {
            throw new IllegalArgumentException("[QuotaUtil.GWS.isTrialPeriod] bs cannot be NULL.");
        }

        // Trial mode is read from projectInfo on every call, whereas LicensedQuota fixes its trial
        // flag at construction.
        return projectInfo.isTrialMode()
            && !LicenseHelper.isActivated(bs.getID());
    }
    
    @Override
    public boolean isQuotaExempt()
    {
        return getQuota() == Integer.MAX_VALUE;
    }
}
