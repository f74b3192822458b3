// Written for this build (in no file). In-force holder of a module licence quota: see
// ModuleQuotaUtil - quota 0, nothing granted.
package com.ixdaria.cloudbacko.core.profile;

import com.ixdaria.obx.core.AbstractCommandInfo;

public class ExchangeQuotaUtil extends ModuleQuotaUtil
{
	public ExchangeQuotaUtil(AbstractCommandInfo cmdInfo)
	{
		super(cmdInfo, "Microsoft Exchange");
	}

	public static boolean isSupported(String type)
	{
		return "Microsoft Exchange Server".equals(type) || "Microsoft Exchange Mail".equals(type)
			|| "Microsoft Exchange Mail (MAPI)".equals(type);
	}

	@Override
	protected boolean isSupported(com.ixdaria.obx.cxp.cloud.BackupSet set)
	{
		return isSupported(set.getType());
	}
}
