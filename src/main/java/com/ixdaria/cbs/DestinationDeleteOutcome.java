/*
 * A DeleteResult plus a settable token-refreshed flag, so DeleteAllFilesCmd can merge pooled
 * members' outcomes.
 */
package com.ixdaria.cbs;

class DestinationDeleteOutcome extends DeleteResult
{
	private boolean tokenRefreshed;

	DestinationDeleteOutcome(boolean deleted, boolean changed, boolean tokenRefreshed)
	{
		super(deleted, changed);
		this.tokenRefreshed = tokenRefreshed;
	}

	public boolean getTokenRefreshed()
	{
		return tokenRefreshed;
	}

	public void setTokenRefreshed(boolean tokenRefreshed)
	{
		this.tokenRefreshed = tokenRefreshed;
	}
}
