package com.ixdaria.afc.vmware.attrib;

import com.vmware.vim25.mo.HostSystem;

import lombok.SneakyThrows;

/**
 * Applies a restored host's connection again (HostSystemAttrib.configure): written for this build
 * from its callers, in no file. apply() reconnects the host given to setHost with the connection
 * settings vCenter keeps for it (reconnectHost_Task without a new spec).
 */
public class HostConnectHelper
{
	private HostSystem host = null;

	public void setHost(HostSystem host)
	{
		this.host = host;
	}

	@SneakyThrows
	public void apply()
	{
		if (host != null)
		{
			host.reconnectHost_Task(null);
		}
	}
}
