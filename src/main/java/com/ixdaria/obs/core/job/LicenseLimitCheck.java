package com.ixdaria.obs.core.job;

import com.ixdaria.cbs.LicenseNode;
import com.ixdaria.obs.core.lic.License2;

class LicenseLimitCheck
{
    long used;
    long requested;

    //- Flag to indicate the used count exceeds the license limit
	private boolean overLimit = false;

    //- Flag to indicate the used count plus the requested count exceeds the license limit plus the extra limit
	private boolean overLimitWithRequest = false;

	public LicenseLimitCheck(long c, long r)
	{
        used = c;
        requested = r;
	}
	
	public boolean isOverLimit()
    {
        return overLimit;
    }

	public boolean isOverLimitWithRequest()
    {
        return overLimitWithRequest;
    }
	
	public static LicenseLimitCheck check(License2 lic, long used, long requested)
	{
		LicenseLimitCheck check = new LicenseLimitCheck(used, requested);

        // The assignments short-circuit: when used exceeds the limit, overLimitWithRequest stays
        // false. Example: limit 10, extra 2, used 9, requested 4 gives 13 > 12, so
        // overLimitWithRequest is true and ready is set unless the license is unlimited.
        if (!(check.overLimit = used > lic.getLimit()) &&
            !(check.overLimitWithRequest = used + requested > lic.getLimit() + lic.getExtraLimit()))
        {
            LicenseNode.setReady(false);
        }
        else if (!License2.isUnlimited(lic))
        {
            LicenseNode.setReady(true);
        }
        return check;
	}
}
