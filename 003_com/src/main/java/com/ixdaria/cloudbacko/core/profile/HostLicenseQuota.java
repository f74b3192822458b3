/*
 * Base for host-licensed quotas. The constructor fixes the host id from a licence key, reads the
 * local host name and CPU socket count, and stores the trial flag that isSetExcluded uses.
 * Subclasses pass their limit to QuotaManager, and a limit of Integer.MAX_VALUE marks the quota
 * exempt.
 */
package com.ixdaria.cloudbacko.core.profile;

import com.ixdaria.obx.core.profile.QuotaManager;
import com.ixdaria.sharepoint.BackupJobException;
import com.ixdaria.sharepoint.LicenseManager2;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.cxp.HostInfo$HostItem;
import com.ixdaria.obx.cxp.cloud.BackupSet;

public abstract class HostLicenseQuota extends QuotaManager
{
	protected String sHostId = null;

	protected String sHostname = null;

	protected int iNumCPUSocket = 1;

	protected boolean isTrial = false;
	
	protected HostLicenseQuota(final ProjectInfo cmdInfo,
							   final long iMaxQuota)
	throws BackupJobException
	{
		super(cmdInfo, iMaxQuota);
		
		// The key comes from the licence manager when isCbkSupported is true; otherwise it is
		// generated from the upper-cased edition name. A null or empty key throws
		// IllegalArgumentException, so no subclass can be built without one.
		String sSerialNum = cmdInfo.isCbkSupported() ? cmdInfo.getLicenseManager().getLicenseKey()
							: LicenseManager2.generateLicenseKey(ProjectInfo.getEdition().getName().toUpperCase(),
																 null);
		if (sSerialNum == null || "".equals(sSerialNum))
		{
			throw new IllegalArgumentException("[QuotaUtil] Serial number is not valid.");
		}
		else
		{
			sHostId = sSerialNum;
		}
		
		HostInfo$HostItem hostItem = HostInfo$HostItem.getInstance();
		sHostname = hostItem.getHostname();
		iNumCPUSocket = hostItem.getCPUSocketNum();
		
		// The serial number is not written to the log
		log("sHostId: ****");
		log("sHostname: " + sHostname);
		log("iNumCPUSocket: " + iNumCPUSocket);

		// Set from the same flag that chose the serial source. It feeds isSetExcluded.
		isTrial = cmdInfo.isCbkSupported();
	}
	
	@Override
	public boolean isSetExcluded(final BackupSet bs)
	{
		if (bs == null)
		{
			throw new IllegalArgumentException("[QuotaUtil.isTrialPeriod] bs cannot be NULL.");
		}
		
		// A set is excluded only when the trial flag is on and the set has not passed its trial; a
		// null set throws.
		return isTrial && !LicenseManager2.isOverTrialBackupSet(bs.getID());
	}

	@Override
	public boolean isQuotaExempt()
	{
		return getQuota() == Integer.MAX_VALUE;
	}
}
