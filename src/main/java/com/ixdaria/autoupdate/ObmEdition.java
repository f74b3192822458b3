/*
 * Edition with id "obm" that is always enabled; AppContext.setEdition builds it for that id.
 */
package com.ixdaria.autoupdate;

public class ObmEdition extends AppConstants
{
	@Override
	public String getId()
	{
		return "obm";
	}

	@Override
	public boolean isEnabled()
	{
		return true;
	}
}
