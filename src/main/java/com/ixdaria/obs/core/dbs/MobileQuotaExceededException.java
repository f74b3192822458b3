package com.ixdaria.obs.core.dbs;

/**
 * The user has no spare mobile backup set quota for a new mobile backup set (MobileUserConverter).
 */
public class MobileQuotaExceededException extends DbsException
{
	private static final long serialVersionUID = 1L;

	public MobileQuotaExceededException()
	{
		super("[MobileQuotaExceededException]");
	}

	public MobileQuotaExceededException(String message)
	{
		super(message);
	}
}
