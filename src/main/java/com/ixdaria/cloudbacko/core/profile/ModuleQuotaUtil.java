// Written for this build (in no file; the licence-quota family counts module licences and
// licence checks stay in force). In-force holder: this build holds no module licence count, so every
// module quota util made on it has quota 0 (no quota), is never unlimited and finds no item of its
// own; it grants nothing. Base of the holders ProjectInfo.getQuotaUtilInstance names.
package com.ixdaria.cloudbacko.core.profile;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.profile.ProfileItem;
import com.ixdaria.obx.core.profile.QuotaUtil;

public abstract class ModuleQuotaUtil extends QuotaUtil
{
	private final String typeName;

	protected ModuleQuotaUtil(AbstractCommandInfo cmdInfo, String typeName)
	{
		super(cmdInfo, 0);
		this.typeName = typeName;
	}

	public AbstractCommandInfo getCommandInfo()
	{
		return cmdInfo;
	}

	@Override
	public String getTypeName()
	{
		return typeName;
	}

	@Override
	protected ProfileItem createItem(String line)
	{
		return null;
	}

	@Override
	protected boolean isQuotaItem(com.ixdaria.obx.cxp.cloud.BackupSet set, RestoreFile file)
	{
		return false;
	}

	@Override
	protected boolean isUnderQuotaRoot(com.ixdaria.obx.cxp.cloud.BackupSet set, RestoreFile file)
	{
		return false;
	}
}
