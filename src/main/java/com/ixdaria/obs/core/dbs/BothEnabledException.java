package com.ixdaria.obs.core.dbs;

/**
 * Windows AD and the redirector would both be enabled by one server configuration update (UpdateServerConfig.checkSettingConflict).
 */
public class BothEnabledException extends DbsException
{
	private static final long serialVersionUID = 1L;

	public BothEnabledException()
	{
		super("[BothEnabledException]");
	}

	public BothEnabledException(String message)
	{
		super(message);
	}
}
