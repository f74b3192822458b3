package com.ixdaria.sharepoint;

import com.ixdaria.ani.util.Idle;

/**
 * Shell session on a VMware host over an existing SSH connection.
 */
public class VmshSession implements VmwareConstants
{

	/**
	 * Convenience toggle
	 */
	public static final boolean DEBUG = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.vmware.Vmsh.debug"));

	/**
	 * SFTP manager instance (reference only), maintaining the SSH connection.
	 */
	private SftpManager sshManager;

	/**
	 * True when created for an ESX host.
	 */
	private boolean esxHost;

	/**
	 * True when created for an ESXi host.
	 */
	private boolean workstationHost;
	/**
	 * Idle timer instance.
	 */
	private Idle idle;

	/**
	 * Host IP or name with which connection was established.
	 */
	private String host;

	/**
	 * Connecting user
	 */
	private String username;

	/**
	 * Connecting password user
	 */
	private String password;

	private VmLogger logger;

	/**
	 * Creates instance of VmshSession for ESX host
	 * @param sshConnection -
	 * @param idleTimer -
	 * @param host -
	 * @param username -
	 * @param password -
	 * @param logger -
	 * @return -
	 */
	public static VmshSession createForEsxHost(SftpManager sshConnection, Idle idleTimer, String host, String username, String password,
			VmLogger logger)
	{
		return new VmshSession(sshConnection, /* bEsxServer */true, /* bEsxi */false, idleTimer, host, username, password, logger);
	}

	/**
	 * Creates instance of VmshSession for ESXi host.
	 * @param sshConnection -
	 * @param idleTimer -
	 * @param host -
	 * @param username -
	 * @param password -
	 * @param logger - logger instance
	 * @return -
	 */
	public static VmshSession createForOtherHost(SftpManager sshConnection, Idle idleTimer, String host, String username, String password,
			VmLogger logger)
	{
		return new VmshSession(sshConnection, /* bEsxServer */false, /* bEsxi */true, idleTimer, host, username, password, logger);
	}

	/**
	 * Constructor that fills all fields
	 */
	private VmshSession(SftpManager sshManager, boolean esxHost, boolean workstationHost, Idle idle, String host, String username, String password,
			VmLogger logger)
	{
		this.sshManager = sshManager;
		this.esxHost = esxHost;
		this.workstationHost = workstationHost;
		this.idle = idle;
		this.host = host;
		this.username = username;
		this.password = password;
		this.logger = logger != null ? logger : new LeveledLogger();
	}

}
