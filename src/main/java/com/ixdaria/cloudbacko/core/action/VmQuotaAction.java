// Written for this build (in no file). In-force holder: see ModuleQuotaAction.
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.VmQuotaUtil;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.util.ArrayList;

public class VmQuotaAction extends ModuleQuotaAction
{
	public VmQuotaAction(VmQuotaUtil quotaUtil, BackupSet backupSet, ArrayList<AbstractDestination> destList, String srcPath)
	{
		super(quotaUtil, backupSet, destList, srcPath);
	}
}
