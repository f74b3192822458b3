// Written for this build (in no file). In-force holder of a module licence quota: see
// ModuleQuotaUtil - quota 0, nothing granted.
package com.ixdaria.cloudbacko.core.profile;

import com.ixdaria.obx.core.AbstractCommandInfo;

public class LotusQuotaUtil extends ModuleQuotaUtil
{
	public LotusQuotaUtil(AbstractCommandInfo cmdInfo)
	{
		super(cmdInfo, "Lotus");
	}

	public static boolean isSupported(String type)
	{
		return "Lotus Domino".equals(type) || "Lotus Notes".equals(type);
	}

	@Override
	protected boolean isSupported(com.ixdaria.obx.cxp.cloud.BackupSet set)
	{
		return isSupported(set.getType());
	}
}
