package com.ixdaria.obs.core.dbs;

/**
 * The user's mobile module is not activated (mobile quota 0) so no mobile backup set may be registered (MobileUserConverter).
 */
public class MobileModuleDisabledException extends DbsException
{
	private static final long serialVersionUID = 1L;

	public MobileModuleDisabledException()
	{
		super("[MobileModuleDisabledException]");
	}

	public MobileModuleDisabledException(String message)
	{
		super(message);
	}
}
