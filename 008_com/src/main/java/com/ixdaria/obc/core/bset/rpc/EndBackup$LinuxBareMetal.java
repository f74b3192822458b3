/*
 * Sends the end-backup RPC with all behaviour inherited from EndBackup except the service path,
 * whose prefix comes from ServiceNames.getLinuxBareMetal() instead of the default.
 */
package com.ixdaria.obc.core.bset.rpc;

import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.core.action.BackupAction;

public class EndBackup$LinuxBareMetal extends EndBackup
{
	public EndBackup$LinuxBareMetal(String host, String userName, String password, String auth, int port, BackupAction action, ProjectInfo projectInfo)
	{
		super(host, userName, password, auth, port, action, projectInfo);
	}

	@Override
	protected String getModulePrefix()
	{
		return ServiceNames.getLinuxBareMetal();
	}
}
