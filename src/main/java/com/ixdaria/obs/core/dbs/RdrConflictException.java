package com.ixdaria.obs.core.dbs;

/**
 * The redirector may not be enabled while Windows AD (LDAP) is enabled (UpdateServerConfig.checkSettingConflict:
 * "FailToEnableRdr").
 */
public class RdrConflictException extends DbsException
{
	private static final long serialVersionUID = 1L;

	public RdrConflictException()
	{
		super("[RdrConflictException]");
	}

	public RdrConflictException(String message)
	{
		super(message);
	}
}
