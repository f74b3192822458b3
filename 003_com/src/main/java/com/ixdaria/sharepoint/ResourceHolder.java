package com.ixdaria.sharepoint;

/**
 * <p>
 * Holds a VM host handle and its SSH session.
 */
public class ResourceHolder
{
	protected VMHostVSphere handle;

	/**
	 * SSH context to access SFTP operations and host OS shell.
	 */
	protected SshSessionHolder sshSession = null;

	protected ResourceHolder(VMHostVSphere vmHost)
	{
		handle = vmHost;
	}

	/**
	 * Close the SSH session, if any
	 */
	protected void close()
	{ synchronized (this)
		{
			if (sshSession != null)
			{
				sshSession.close();
				sshSession = null;
			}
		}
	}
}
