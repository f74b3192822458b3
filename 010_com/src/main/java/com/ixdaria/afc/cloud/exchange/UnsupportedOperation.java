/*
 * An Operation that reports itself unsupported and gives a null error message; the text goes only
 * to the Operation constructor.
 */
package com.ixdaria.afc.cloud.exchange;

import com.ixdaria.afc.cloud.Operation;

class UnsupportedOperation extends Operation
{
	UnsupportedOperation(String message)
	{
		super(message);
	}
	
	@Override
	public boolean isSupported()
	{
		return false;
	}

	@Override
	public String getErrorMessage()
	{
		return null;
	}
}
