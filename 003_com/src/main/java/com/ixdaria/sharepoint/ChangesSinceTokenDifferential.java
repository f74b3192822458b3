/*
 * Change-log position whose answer about remaining changes is a flag fixed at construction;
 * toString shows the token and that flag.
 */
package com.ixdaria.sharepoint;

public class ChangesSinceTokenDifferential extends ChangesSinceToken
{
	private boolean moreChanges;

	public ChangesSinceTokenDifferential(String token, ChangeLogSource source, boolean moreChanges)
	{
		super(token, source);
		this.moreChanges = moreChanges;
	}
	
	@Override
	public boolean hasMoreChanges()
	{
		return moreChanges;
	}

	public String toString()
	{
		return "ChangesSinceToken.Differential{" + super.describeToken() + ", moreChanges=" + moreChanges + "}";
	}
}
