// Written for this build (in no file). In-force holder of a module licence quota: see
// ModuleQuotaUtil - quota 0, nothing granted.
package com.ixdaria.cloudbacko.core.profile;

import com.ixdaria.obx.core.AbstractCommandInfo;

public class FileQuotaUtil extends ModuleQuotaUtil
{
	public FileQuotaUtil(AbstractCommandInfo cmdInfo)
	{
		super(cmdInfo, "File");
	}

	public static boolean isSupported(String type)
	{
		return "FILE".equals(type) || "Cloud File".equals(type);
	}

	@Override
	protected boolean isSupported(com.ixdaria.obx.cxp.cloud.BackupSet set)
	{
		return isSupported(set.getType());
	}
}
