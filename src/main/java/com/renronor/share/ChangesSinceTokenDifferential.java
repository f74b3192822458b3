/*
 * Result variant where the caller states directly whether more changes remain. hasMoreChanges
 * returns that flag as given, and toString shows it beside the token.
 */
package com.renronor.share;

public class ChangesSinceTokenDifferential extends ChangesSinceToken
{
	private boolean	moreChanges;

	public ChangesSinceTokenDifferential(String token, ChangeContext context, boolean moreChanges)
	{
		super(token, context);
		this.moreChanges = moreChanges;
	}

	@Override
	public boolean hasMoreChanges()
	{
		return this.moreChanges;
	}

	@Override
	public String toString()
	{
		return "ChangesSinceToken.Differential{" + super.describeToken() + ", moreChanges=" + this.moreChanges + "}";
	}
}
