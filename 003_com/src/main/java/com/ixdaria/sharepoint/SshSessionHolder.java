package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.SftpAccessInfo;

import com.ixdaria.ani.util.Idle;
import com.ixdaria.backup.cmd.CloudException2;

public class SshSessionHolder extends ResourceHolder
{
	/**
	 * SSH idle state manager instance
	 */
	private Idle idle = new Idle();

	/**
	 * SFTP manager instance, set while the SSH connection is open.
	 */
	private SftpManager sftpManager = null;

	/**
	 * Shell session using the SFTP manager's connection.
	 */
	private VmshSession vmshSession = null;

	protected SshSessionHolder(VMHostVSphereV2 vmHost) throws VmException
	{
		super(vmHost);
		connect();
	}

	@Override
	protected void close()
	{
		try
		{
			disconnect();
		} finally
		{
			super.close();
		}
	}

	/**
	 * Open the SSH connection and create the shell session for the host type.
	 * @throws VmException
	 */
	private void connect() throws VmException
	{
		try
		{
			SftpAccessInfo swiftcontext;
			try
			{
				swiftcontext = new SftpAccessInfo(handle.host, handle.sshPort, handle.user, handle.password);
				sftpManager = new SftpManager(swiftcontext, null, null, new ProgressListener2(), null);
			} catch (HostKeyRejectedException e)
			{
				if (handle.isDebugMode())
					handle.logEvent("initSFtpManagerInstance", "HostKeyNotTrustedExpt: key=" + e.getKey());

				// cache the key and connect for this single case
				swiftcontext = new SftpAccessInfo(handle.host, handle.sshPort, handle.user, handle.password, e.getKey(), null, null);
				sftpManager = new SftpManager(swiftcontext, null, null, new ProgressListener2(), null);
			} catch (HostKeyChangedException e)
			{
				if (handle.isDebugMode())
					handle.logEvent("initSFtpManagerInstance", "HostKeyChangedExpt: old_key=" + e.getOldKey() + ", new_key=" + e.getNewKey());

				// the host presents a key different from the known one, do not connect
				throw new VmException("SSH host key of VMware host \"" + handle.host + "\" has changed. Connection refused.", e);
			}

			if (handle.isEsx())
				vmshSession = VmshSession.createForEsxHost(sftpManager, idle, handle.version, handle.buildNumber, handle.sshPassword,
						handle.logger);
			else if (handle.isEsxi())
				vmshSession = VmshSession.createForOtherHost(sftpManager, idle, handle.version, handle.buildNumber, handle.sshPassword,
						handle.logger);
			else
			{
				String message = "Wrong vmhost type '" + handle.product.toString() + "'";
				disconnect();
				throw new VmException(message);
			}
		} catch (CloudException2 e)
		{
			// Clean up the session resources before reporting the error.
			disconnect();

			String desc = "Failed to establish SSH connection to VMware host \"" + handle.host + "\". Error=\"" + e.getMessage() + "\".";
			if (e instanceof AuthenticationException2)
				desc += " Please check if SSH service in VMware host is in running state.";
			throw new StorageException2(desc, e);
		}
	}

	/**
	 * Release the shell session and shut down the SFTP manager.
	 */
	private void disconnect()
	{
		vmshSession = null;

		if (sftpManager != null)
		{
			sftpManager.shutdown();
			sftpManager = null;
		}
	}
}
