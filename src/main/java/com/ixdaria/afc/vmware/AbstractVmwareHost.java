// Joined for this build: the flattened 003 sharepoint.ResourceHolder under its v10 name (SshVmwareHost extends it; EsxHost opens one per session): the host field and close() take the v10 names vmHost and disconnect() (SshVmwareHost overrides disconnect and reads vmHost); the SSH holder is typed by this class (its SSH subclass is not built).
package com.ixdaria.afc.vmware;

/**
 * <p>
 * Holds a VM host handle and its SSH session.
 */
public class AbstractVmwareHost
{
	protected EsxHost vmHost;

	/**
	 * SSH context to access SFTP operations and host OS shell.
	 */
	protected AbstractVmwareHost sshSession = null;

	protected AbstractVmwareHost(EsxHost vmHost)
	{
		this.vmHost = vmHost;
	}

	/**
	 * Close the SSH session, if any
	 */
	protected void disconnect()
	{ synchronized (this)
		{
			if (sshSession != null)
			{
				sshSession.disconnect();
				sshSession = null;
			}
		}
	}
}
