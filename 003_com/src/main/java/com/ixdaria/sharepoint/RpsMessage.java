/*
 * Message wrapper that is never cancelled and whose getMessage returns null.
 */
package com.ixdaria.sharepoint;

class RpsMessage extends BaseFile
{
	RpsMessage(String msg)
	{
		super(msg);
	}

	public boolean isCancelled()
	{
		return false;
	}

	public String getMessage()
	{
		return null;
	}
}
