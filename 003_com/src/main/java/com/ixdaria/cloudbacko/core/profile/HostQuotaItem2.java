/*
 * Represents one VMware host as a quota entry backed by JSON key/value storage, with license
 * details kept both as keys and as a parsed HostInfo2. The full constructor writes the license
 * keys and the string constructor reads the same keys back, so copyHostItem and duplicate rebuild
 * an equal item by serializing through toString; the three constructors differ in which keys they
 * fill. Usage, exclusion and labels depend on licInfo and on whether the owning VMwareQuotaUtil
 * counts CPU sockets.
 */
package com.ixdaria.cloudbacko.core.profile;

import com.ixdaria.afc.vmware.HostInfo2;
import com.ixdaria.sharepoint.Messages;
import com.ixdaria.obx.core.profile.QuotaItem;

class HostQuotaItem2 extends QuotaItemBase
{
	/**
	 * Null when any of the name, version or full-name keys is missing; the host then counts as one
	 * socket and is never excluded.
	 */
	protected HostInfo2 licInfo;

	protected HostQuotaItem2(VMwareQuotaUtil qutil, String s)
	{
		super(qutil, s);

		String pname = getString("sLicProductName");
		String pver = getString("sLicProductVersion");
		String pfname = getString("sLicProductFullName");
		String pedition = getString("sLicEditionKey");
		if (pname == null || pver == null || pfname == null)
		{
			licInfo = null;
		}
		else
		{
			// Stays 1 when the socket key is absent or getInt throws for any reason.
			int numCores = 1;
			try
			{
				numCores = getInt("iNumCPUSocket");
			}
			catch (Throwable t)
			{
			}

			licInfo = new HostInfo2(pname, pver, pfname, pedition, numCores);
		}
	}

	protected HostQuotaItem2(VMwareQuotaUtil qutil, String id, String name, String iPath, HostInfo2 pInfo, String cluDN, String extraInfo)
	{
		super(qutil, id, name, iPath, extraInfo);
		licInfo = pInfo;

		if (pInfo != null)
		{
			put("sLicProductName", pInfo.getName());
			put("sLicProductVersion", pInfo.getVersion());
			put("sLicProductFullName", pInfo.getFullName());
			put("sLicEditionKey", pInfo.getEdition());
			put("iNumCPUSocket", pInfo.getCpuSockets());
		}
		put("sClusterDisplayName", cluDN);
	}

	/**
	 * Stores only a product full name, so licInfo stays null, and a round trip through the string
	 * constructor keeps it null.
	 */
	protected HostQuotaItem2(VMwareQuotaUtil qutil, String id, String name, String pName, String extraInfo)
	{
		super(qutil, id, name, null, extraInfo);
		licInfo = null;
		put("sLicProductFullName", pName);
	}

	public String getClusterName()
	{
		return getString("sClusterDisplayName");
	}

	public String getFullProductName()
	{
		return getString("sLicProductFullName");
	}

	protected int getNumCpuSockets()
	{
		// Falls back to 1 so a host without license data still counts as one socket.
		return licInfo != null ? licInfo.getCpuSockets() : 1;
	}

	@Override
	public int getUsage()
	{
		return quotaUtil.isSocketQuota() ? getNumCpuSockets() : super.getUsage();
	}

	@Override
	public String getLabel(boolean isCountRequired)
	{
		// Socket mode example: id "esx1", cluster "c1" and 2 sockets give "esx1 (<cluster text>:
		// c1), <socket text>: 2".
		String lbl = super.getDecodedId();
		String cluName = getClusterName();
		if (cluName != null && !"".equals(cluName))
		{
			lbl += (" (" + Messages.MESSAGES.getMessage("VMWARE_CLUSTER") + ": " + cluName + ")");
		}

		if (quotaUtil.isSocketQuota())
		{
			lbl += (", " + Messages.MESSAGES.getMessage("CPU_SOCKET") + ": " + getNumCpuSockets());
		}

		return lbl;
	}

	@Override
	public boolean isExcluded()
	{
		// Free and evaluation licenses take no quota; a host without license info is not excluded.
		return licInfo != null && (licInfo.isFree() || licInfo.isEval());
	}

	@Override
	public String getType()
	{
		return "Host";
	}

	@Override
	public String getBaseName()
	{
		// Example: id "esx1", cluster "c1", full name "Prod" and edition "ent" give "c1:esx1 (Prod
		// edition-ent)"; without an edition the suffix is just " (Prod)".
		String baseName = super.getDecodedId();
		String cluName = getClusterName();
		if (cluName != null && !"".equals(cluName))
		{
			baseName = (cluName + ":" + baseName);
		}

		String pfname = getFullProductName();
		if (pfname != null && !"".equals(pfname))
		{
			String edition = licInfo != null && licInfo.getEdition() != null ? licInfo.getEdition() : "";
			if (edition != null && !"".equals(edition))
			{
				edition = (" edition-" + edition);
			}
			baseName += (" (" + pfname + edition + ")");
		}

		return baseName;
	}

	public HostQuotaItem2 copyHostItem()
	{
		return new HostQuotaItem2(quotaUtil, toString());
	}
	
	@Override
	public QuotaItem duplicate()
	{
		return copyHostItem();
	}
}
