package com.ixdaria.sharepoint;

public enum VerifyStatus
{
	UNKNOWN,
	VALID,
	UNVERIFIABLE,
	INVALID;

	public static VerifyStatus[] copyValues()
	{
		return VerifyStatus.values().clone();
	}

	/**
	 * UNVERIFIABLE counts as invalid as well as INVALID.
	 */
	public static boolean isInvalid( final VerifyStatus status )
	{
		return ( status == VerifyStatus.INVALID ) || ( status == VerifyStatus.UNVERIFIABLE );
	}

	/**
	 * Rank follows declaration order: UNKNOWN < VALID < UNVERIFIABLE < INVALID. A null new value
	 * is never newer, and any non-null value replaces a null.
	 */
	public static boolean isNewer( final VerifyStatus number, final VerifyStatus numberNew )
	{
		if( (number == numberNew)
			|| (numberNew == null) )
			return false;
		if( number == null )		// we do not yet have any number
			return true;
		if( numberNew.ordinal() > number.ordinal() )	// a newer value has a higher rank
			return true;
		return false;
	}

}
