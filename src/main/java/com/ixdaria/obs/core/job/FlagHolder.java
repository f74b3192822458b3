/*
 * A mutable boolean that starts cleared and is changed by set and clear.
 */
package com.ixdaria.obs.core.job;

public class FlagHolder
{
	private boolean flag = false;

	public FlagHolder()
	{
		flag = false;
	}

	public void set()
	{
		flag = true;
	}

	public boolean isSet()
	{
		return flag;
	}

	public void clear()
	{
		flag = false;
	}
}
