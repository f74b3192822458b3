/*
 * Resolves the serial number and local host details once at construction, then uses the trial flag
 * captured then to decide which sets are excluded. In trial mode the serial comes from the
 * project's license; otherwise the stored serial key is upper-cased and decoded.
 */
package com.ixdaria.cloudbacko.core.profile;

import com.ixdaria.cloudbacko.util.license.LicenseException;
import com.ixdaria.cloudbacko.util.license.LicenseHelper;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.profile.QuotaManager;
import com.ixdaria.obx.cxp.HostInfo$HostItem;
import com.ixdaria.obx.cxp.cloud.BackupSet;

/**
 * Common base for quotas that are bound to the product serial number and the local host.
 */
public abstract class LicensedQuota extends QuotaManager
{
	protected String hostId = null;
	protected String hostname = null;
	protected int cpuSocketNum = 1;
	protected boolean trialLicense = false;
	
	protected LicensedQuota(ProjectInfo pi, long quota) throws LicenseException
	{
		super(pi, quota);
		String serialNum = null;

		if (pi.isTrialMode())
		{
			serialNum = pi.getLicense().getSerialNumber();
		}
		else
		{
            String sn = ProjectInfo.getLicenseProfile().getSerialKey();
			sn = sn.toUpperCase();
			serialNum = LicenseHelper.decodeSerialNumber(sn, null);
		}

		// A null or empty serial from either path stops construction.
		if (serialNum == null || "".equals(serialNum))
		{
			throw new IllegalArgumentException("[QuotaUtil] Serial number is not valid.");
		}
		hostId = serialNum;
		HostInfo$HostItem hi = HostInfo$HostItem.getInstance();
		hostname = hi.getHostname();
		cpuSocketNum = hi.getCPUSocketNum();
		
		log("sHostId: " + hostId);
		log("sHostname: " + hostname);
		log("iNumCPUSocket: " + cpuSocketNum);
		trialLicense = pi.isTrialMode();
	}
	
	@Override
	public boolean isSetExcluded(BackupSet bs)
	{
		if (bs == null)
		{
			throw new IllegalArgumentException("[QuotaUtil.isTrialPeriod] bs cannot be NULL.");
		}

		// Only trial installs exclude sets, and only sets whose ID is not activated; the trial
		// flag is not re-read after construction.
		return trialLicense && ! LicenseHelper.isActivated(bs.getID());
	}
	
	@Override
	public boolean isQuotaExempt()
	{
		// ExchangeServerHostQuota constructs with Integer.MAX_VALUE, the value this check compares
		// against.
		return getQuota() == Integer.MAX_VALUE;
	}
}
