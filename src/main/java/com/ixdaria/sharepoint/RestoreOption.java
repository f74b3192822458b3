/*
 * Holds a conflict policy, a target and a flag; only the flag has a setter, so policy and target
 * stay null here.
 */
package com.ixdaria.sharepoint;

public class RestoreOption
{
	private ConflictPolicy policy;
	private Object target;
	private boolean flag;

	public RestoreOption()
	{	
	}

	public ConflictPolicy getPolicy()
	{
		return policy;
	}

	public Object getTarget()
	{
		return target;
	}

	public void setFlag(boolean flag)
	{
		this.flag = flag;
	}

	public boolean isFlag()
	{
		return flag;
	}
}
