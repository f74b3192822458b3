// Written for this build (in no file). In-force holder of a module licence quota: see
// ModuleQuotaUtil - quota 0, nothing granted.
package com.ixdaria.cloudbacko.core.profile;

import com.ixdaria.obx.core.AbstractCommandInfo;

public class CbkQuotaUtil extends ModuleQuotaUtil
{
	public CbkQuotaUtil(AbstractCommandInfo cmdInfo)
	{
		super(cmdInfo, "Module");
	}

	public static boolean isSupported(String type)
	{
		return "VMware Virtualization".equals(type) || "Microsoft Windows Virtualization".equals(type)
			|| "Microsoft SQL Server".equals(type) || "Oracle Database Server".equals(type) || "MySQL".equals(type)
			|| "Microsoft Windows System Backup".equals(type) || "System State".equals(type) || "ShadowProtect Bare Metal".equals(type);
	}

	@Override
	protected boolean isSupported(com.ixdaria.obx.cxp.cloud.BackupSet set)
	{
		return isSupported(set.getType());
	}
}
