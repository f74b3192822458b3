// Written for this build (in no file). In-force holder of a module licence quota: see
// ModuleQuotaUtil - quota 0, nothing granted.
package com.ixdaria.cloudbacko.core.profile;

import com.ixdaria.obx.core.AbstractCommandInfo;

public class VmQuotaUtil extends ModuleQuotaUtil
{
	public VmQuotaUtil(AbstractCommandInfo cmdInfo)
	{
		super(cmdInfo, "Virtual Machine");
	}

	public static boolean isSupported(String type, String subType)
	{
		return "VMware Virtualization".equals(type) || "Microsoft Windows Virtualization".equals(type);
	}

	@Override
	protected boolean isSupported(com.ixdaria.obx.cxp.cloud.BackupSet set)
	{
		return isSupported(set.getType(), set.getApplicationVersion());
	}
}
