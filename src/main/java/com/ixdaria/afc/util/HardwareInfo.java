package com.ixdaria.afc.util;

/**
 * The machine's hardware details (CPU sockets, ...) as one shared instance: the
 * com.ixdaria.ani.util.ComputerInfo probe, which callers get through getInstance.
 */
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
