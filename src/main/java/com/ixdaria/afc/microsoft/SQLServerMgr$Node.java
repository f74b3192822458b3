/*
 * Named node with a state string that defaults to "OFFLINE". isOnline and isOffline compare
 * exactly, so any other state makes both false, and setOnline moves the state to "ONLINE".
 */
package com.ixdaria.afc.microsoft;

public class SQLServerMgr$Node
{
	protected String name;
	private String state;

	public SQLServerMgr$Node(String name)
	{
		this(name, "OFFLINE");
	}

	public SQLServerMgr$Node(String name, String state)
	{
		this.name = name;
		this.state = state;
	}

	public String getState()
	{
		return state;
	}

	public void setState(String state)
	{
		this.state = state;
	}
	
	public boolean isOffline()
	{
		return "OFFLINE".equals(state);
	}
	
	public boolean isOnline()
	{
		return "ONLINE".equals(state);
	}

	public void setOnline()
	{
		setState("ONLINE");
	}
}
