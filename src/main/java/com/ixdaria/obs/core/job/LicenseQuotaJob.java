package com.ixdaria.obs.core.job;

import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.lic.License2;

/**
 * Checks the current usage against the held licence's quota and records the result on it. The licence
 * held in this build grants nothing (License2's holder of none), so the quota is always found reached.
 */
public class LicenseQuotaJob
{
	/** Whether the held licence covers the current usage: only a valid licence can (none is held: no). */
	public boolean checkQuota()
	{
		License2 license = ServerContext.getLicenseSettings().getLicense();
		return license != null && License2.isValidLicense(license) && !license.isQuotaExceeded();
	}

	/** Runs the check and records it on the held licence (quota valid / exceeded). */
	public void execute()
	{
		License2 license = ServerContext.getLicenseSettings().getLicense();
		if (license == null)
			return;
		boolean ok = checkQuota();
		license.setQuotaValid(ok);
		license.setQuotaExceeded(!ok);
	}
}
