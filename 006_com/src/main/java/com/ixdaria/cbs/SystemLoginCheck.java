/*
 * Checks the SysUser and SysPwd request parameters against the system user. It returns normally
 * only on a match and otherwise throws BackupSetException, always with the same message.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ars.ReplicationManager;
import com.ixdaria.ars.SystemUser;
import com.ixdaria.obs.core.dbs.BackupSetException;

import javax.servlet.http.HttpServletRequest;

public class SystemLoginCheck extends RequestHandler
{
	@Override
	public void handle(HttpServletRequest request)
	{
		ReplicationManager.getInstance();
		SystemUser systemInfo = ReplicationManager.getSystemUser();

		String SysUser = request.getParameter("SysUser");
		String SysPwd = request.getParameter("SysPwd");

		// A missing parameter or a wrong user name fails before the password is looked at.
		if (SysUser == null || SysPwd == null || !systemInfo.getUsername().equals(SysUser))
		{
			throw new BackupSetException("Incorrect system username/password");
		}
		else
		{
			// The password is accepted as given or, failing that, after StringUtil.decode. A
			// decode error is reported as the same login failure.
			if (systemInfo.getPassword().equals(SysPwd))
			{
				return;
			}
			else
			{
				String decoded = "";
				try
				{
					decoded = StringUtil.decode(SysPwd);
				}
				catch (Exception e)
				{
					throw new BackupSetException("Incorrect system username/password");
				}
				if (systemInfo.getPassword().equals(decoded))
					return;
				else
					throw new BackupSetException("Incorrect system username/password");
			}
		}
	}
}
