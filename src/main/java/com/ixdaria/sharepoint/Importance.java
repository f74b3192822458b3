/*
 * Importance levels Low, Normal and High, ranked 0 to 2 by getLevel.
 */
package com.ixdaria.sharepoint;

public enum Importance
{
	Low(0), Normal(1), High(2);

	private int level;

	Importance(int level)
	{
		this.level = level;
	}

	public int getLevel()
	{
		return level;
	}
}
