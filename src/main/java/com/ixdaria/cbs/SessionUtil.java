// Written for this build: the vCenter session check VddkVirtualMachine.checkBackupPrerequisites runs before it reads any VM state (on the session VMHostVCenter.getSession gives: its vSphere server connection).
package com.ixdaria.cbs;

import com.vmware.vim25.mo.ServerConnection;

/**
 * Checks on a VMware host session.
 */
public class SessionUtil
{
	private SessionUtil()
	{
	}

	/**
	 * Throws when the vSphere session is not (or no longer) signed in: no connection, or the
	 * server's session manager gives no current session.
	 */
	public static void validateSession(ServerConnection session)
	{
		if (session == null || session.getServiceInstance() == null
			|| session.getServiceInstance().getSessionManager().getCurrentSession() == null)
		{
			throw new IllegalStateException("The vCenter session is not valid");
		}
	}
}
