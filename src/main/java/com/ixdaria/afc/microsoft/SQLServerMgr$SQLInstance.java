/*
 * Instance node that adds a display name and a local flag to the inherited name and state.
 * getUploadPath encodes the name with ColorUtil.encodeName and returns "" for an empty name. clone
 * builds a new node from the name, display name, local flag and state.
 */
package com.ixdaria.afc.microsoft;

import unnamed.ColorUtil;

public class SQLServerMgr$SQLInstance extends SQLServerMgr$Node
{
	private boolean bLocal;
	private String displayName;

	public SQLServerMgr$SQLInstance(String instanceName, boolean bLocal)
	{
		this(instanceName, "", bLocal);
	}

	public SQLServerMgr$SQLInstance(String instanceName, String displayName, boolean bLocal)
	{
		// New instances start OFFLINE unless a state is given.
		this(instanceName, displayName, bLocal, "OFFLINE");
	}

	public SQLServerMgr$SQLInstance(String instanceName, String displayName, boolean bLocal, String state)
	{
		super(instanceName, state);
		this.displayName = displayName;
		this.bLocal = bLocal;
	}

	public String getInstanceName()
	{
		return name;
	}

	public void setInstanceName(String instanceName)
	{
		this.name = instanceName;
	}

	public String getDisplayName()
	{
		return displayName;
	}

	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}

	public boolean isLocal()
	{
		return bLocal;
	}

	public String getUploadPath()
	{
		if ("".equals(name))
		{
			return "";
		}
		
		return ColorUtil.encodeName(name);
	}

	@Override
	public String toString()
	{
		return name;
	}

	@Override
	public SQLServerMgr$SQLInstance clone()
	{
		return new SQLServerMgr$SQLInstance(getInstanceName(), getDisplayName(), isLocal(), getState());
	}
}
