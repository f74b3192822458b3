// Written for this build (in no file; licence checks stay in force). In-force holder:
// the quota record of a backup job on a module quota util (see profile.ModuleQuotaUtil, quota 0);
// base of the actions ProjectInfo.getBackupQuotaUtilInstance names. It grants nothing.
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.cbs.BackupQuotaUtil;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.ModuleQuotaUtil;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.util.ArrayList;

public abstract class ModuleQuotaAction extends BackupQuotaUtil
{
	protected ModuleQuotaAction(ModuleQuotaUtil quotaUtil, BackupSet backupSet, ArrayList<AbstractDestination> destList, String srcPath)
	{
		super(quotaUtil.getCommandInfo(), quotaUtil, backupSet, destList, srcPath);
	}
}
