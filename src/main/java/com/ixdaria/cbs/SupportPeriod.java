package com.ixdaria.cbs;

import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.lic.License2;
import com.ixdaria.obs.core.lic.LicenseConstants;

/**
 * The licence's support period as the logon page warns about it (Logon.checkLicense shows the licence page
 * while a warning is given). Only a valid licence has a support period; without one the support period
 * counts as expired.
 */
public final class SupportPeriod
{
	private SupportPeriod()
	{
	}

	/** The support period warning: "" while a valid licence is held, else the support-expired message. */
	public static String getWarning()
	{
		License2 license = null;
		try
		{
			license = ServerContext.getLicenseManager().getLicense();
		}
		catch (Exception e)
		{
			// no licence held
		}
		return License2.isValidLicense(license) ? "" : LicenseConstants.SUPPORT_EXPIRED_MSG;
	}
}
