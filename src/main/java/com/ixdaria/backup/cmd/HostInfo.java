// Written for this build (in no file): the host record the 008 UpdateManager gives its update
// configuration (ConfigManager.setHostInfo), made from the local host name. Not obx.cxp.HostInfo,
// which is a JSON list of backup hosts built from a JSON text.
package com.ixdaria.backup.cmd;

public class HostInfo
{
	private final String hostName;

	public HostInfo(String hostName)
	{
		this.hostName = hostName;
	}

	public String getHostName()
	{
		return hostName;
	}
}
