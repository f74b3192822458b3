// Written for this build (in no file). In-force holder of a module licence quota: see
// ModuleQuotaUtil - quota 0, nothing granted.
package com.ixdaria.cloudbacko.core.profile;

import com.ixdaria.obx.core.AbstractCommandInfo;

public class ObcQuotaUtil extends ModuleQuotaUtil
{
	public ObcQuotaUtil(AbstractCommandInfo cmdInfo)
	{
		super(cmdInfo, "Application");
	}

	public static boolean isSupported(String type, String subType)
	{
		return "Microsoft SQL Server".equals(type) || "Oracle Database Server".equals(type) || "MySQL".equals(type)
			|| "Microsoft Windows System Backup".equals(type) || "System State".equals(type) || "ShadowProtect Bare Metal".equals(type);
	}

	@Override
	protected boolean isSupported(com.ixdaria.obx.cxp.cloud.BackupSet set)
	{
		return isSupported(set.getType(), set.getApplicationVersion());
	}
}
