/*
 * Represents a SQL Server instance as a node that adds a version string and a local flag to the
 * name, description and status kept by SQLServerMgr$Node. The shorter constructors chain down to
 * the full one, so the description defaults to the name, the version defaults to empty and the
 * status defaults to "OFFLINE". The clone method rebuilds an instance from the current getters.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.codec.UrlEncoder;

public class SQLServerMgr$SQLInstance extends SQLServerMgr$Node
{
	private String version;
	private boolean isLocal;

	public SQLServerMgr$SQLInstance(String name, boolean isLocal)
	{
		this(name, name, "", isLocal);
	}

	public SQLServerMgr$SQLInstance(String name, String desc, String version, boolean isLocal)
	{
		this(name, desc, version, isLocal, "OFFLINE");
	}

	public SQLServerMgr$SQLInstance(String name, String desc, String version, boolean isLocal, String status)
	{
		super(name, desc, status);
		this.version = version;
		this.isLocal = isLocal;
	}

	public String getVersion()
	{
		return version;
	}

	public void setVersion(String version)
	{
		this.version = version;
	}

	public boolean isLocal()
	{
		return isLocal;
	}

	@Override
	public String getType()
	{
		return "INSTANCE_TYPE";
	}

	@Override
	public String getSelectionPath()
	{
		// An empty name gives an empty selection path without encoding. Any other name is passed
		// through UrlEncoder.encodeOld.
		return "".equals(name) ? "" : UrlEncoder.encodeOld(name);
	}

	@Override
	public String toString()
	{
		return name;
	}

	@Override
	public SQLServerMgr$SQLInstance clone()
	{
		return new SQLServerMgr$SQLInstance(getName(), getDisplayName(), version, isLocal(), getState());
	}
}
