/*
 * Holds the connection details for a VM host: host, ports, credentials and version as strings,
 * plus a VmPlacement. The constructor sets them all once and getters expose them. toString builds
 * a one-line summary with the password masked.
 */
package com.ixdaria.obx.core.restore.file;

import com.ixdaria.obx.core.restore.vmware.VmPlacement;

public class VmHostOptions extends AlternateInfo
{
	private String host;
	/**
	 * Both ports are kept as strings, and nothing here parses or range-checks them.
	 */
	private String port;
	private String sshPort;
	private String user;
	private String password;
	private String version;
	private VmPlacement vmLocation = null;

	public VmHostOptions(String host, String port, String sshPort, String user, String password, String version, VmPlacement vmLocation)
	{
		this.host = host;
		this.port = port;
		this.sshPort = sshPort;
		this.user = user;
		this.password = password;
		this.version = version;
		this.vmLocation = vmLocation;
	}

	public String getHost()
	{
		return host;
	}

	public String getPort()
	{
		return port;
	}

	public String getSshPort()
	{
		return sshPort;
	}

	public String getUser()
	{
		return user;
	}
	public String getPassword()
	{
		return password;
	}
	public String getVersion()
	{
		return version;
	}
	public VmPlacement getVmLocation()
	{
		return vmLocation;
	}

	@Override
	public String toString()
	{
		String out = "";
		// Segments are joined with no separator. For example, host "h" and port "443" begin the
		// text as "Host (h)Port (443)".
		out += "Host (" + host + ")";
		out += "Port (" + port + ")";
		out += "SshPort (" + sshPort + ")";
		out += "User (" + user + ")";
		// the password itself is masked so it never ends up in logs
		out += "Pwd (" + (password == null ? "null" : "******") + ")";
		out += "Version (" + version + ")";
		// vmLocation is dereferenced directly, so toString throws NullPointerException if the
		// constructor received null for it.
		out += "VmLocation (" + vmLocation.toString() + ")";
		return out;
	}
}
