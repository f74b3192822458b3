package com.ixdaria.afc.acp.brand.obc.buildOptions;

/**
 * Why the QNAP app verification failed, stored by name under "qnap-verification-error-type".
 * No file names a value; the one kept here is the plain failed state.
 */
public enum QNAP_VERIFICATION_ERROR_TYPE
{
	VERIFICATION_FAILED;

	/**
	 * The type of that name (case ignored), or null for none / an unknown name.
	 */
	public static QNAP_VERIFICATION_ERROR_TYPE getInstance(String name)
	{
		if (name == null)
			return null;
		for (QNAP_VERIFICATION_ERROR_TYPE t : values())
		{
			if (t.name().equalsIgnoreCase(name.trim()))
				return t;
		}
		return null;
	}
}
