// Written for this build: the machine's hardware probe as one shared instance (005 HostInfo$HostItem asks it for the CPU socket count); the role 007's afc.util.ComputerInfo plays, which is not built.
package com.ixdaria.afc.util;

public class HardwareInfo extends com.ixdaria.ani.util.ComputerInfo
{
	private static HardwareInfo instance = null;

	protected HardwareInfo()
	{
		super();
	}

	public static synchronized HardwareInfo getInstance()
	{
		if (instance == null)
			instance = new HardwareInfo();
		return instance;
	}
}
