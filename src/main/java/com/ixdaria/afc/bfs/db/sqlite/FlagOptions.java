/*
 * Carries two boolean options, both false by default, whose setters return this so that calls can
 * be chained.
 */
package com.ixdaria.afc.bfs.db.sqlite;

public class FlagOptions
{
	boolean firstFlag = false;
	boolean secondFlag = false;
	
	public FlagOptions setFirstFlag(boolean flag)
	{
		this.firstFlag = flag;
		return this;
	}

	public FlagOptions setSecondFlag(boolean flag)
	{
		this.secondFlag = flag;
		return this;
	}
	
}
