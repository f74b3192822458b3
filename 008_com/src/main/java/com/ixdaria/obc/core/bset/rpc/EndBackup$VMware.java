/*
 * Sends the end-backup RPC exactly as EndBackup does, except that the servlet path starts with
 * ServiceNames.getVMware() instead of the default prefix.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.action.BackupAction;

public class EndBackup$VMware extends EndBackup
{
	public EndBackup$VMware(String host, String userName, String password, String auth, int port, BackupAction action, ProjectInfo projectInfo)
	{
		super(host, userName, password, auth, port, action, projectInfo);
	}

	@Override
	protected String getModulePrefix()
	{
		return ServiceNames.getVMware();
	}
}
