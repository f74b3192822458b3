/*
 * Database node that adds an instance name and a recovery mode to the inherited name and state,
 * and builds the relative path under which its backup is stored.
 */
package com.ixdaria.afc.microsoft;

import unnamed.ColorUtil;

public class SQLServerMgr$SQLDataBase extends SQLServerMgr$Node
{
	private String mode;
	private String instanceName;

	public SQLServerMgr$SQLDataBase(String sDatabaseName, String sMode)
	{
		this(sDatabaseName, "", sMode);
	}

	public SQLServerMgr$SQLDataBase(String sDatabaseName, String sValName, String sMode)
	{
		this("", sDatabaseName, sValName, sMode);
	}

	public SQLServerMgr$SQLDataBase(String sInstanceName, String sDatabaseName, String sValName, String sMode)
	{			
		// The value-name argument becomes the node state. The shorter constructors pass "", so
		// both isOnline and isOffline report false.
		super(sDatabaseName, sValName);
		instanceName = sInstanceName;
		mode = sMode;
	}

	public String getInstanceName()
	{
		return instanceName;
	}

	public void setInstanceName(String instanceName)
	{
		this.instanceName = instanceName;
	}

	public String getDataBaseName()
	{
		return name;
	}

	public void setDataBaseName(String databaseName)
	{
		this.name = databaseName;
	}

	public String getMode()
	{
		return mode;
	}

	public void setMode(String mode)
	{
		this.mode = mode;
	}

	public String getUploadPath()
	{
		// Databases accepted by MSSQLBackupManager.isSystemDatabase go in a "System Databases"
		// folder. A non-empty instance name adds an encoded prefix, giving for example
		// encodedInstance\System Databases\encodedName.
		String dbName = getDataBaseName();
		String encodedName = ColorUtil.encodeName(dbName);

		String name;
		if (MSSQLBackupManager.isSystemDatabase(dbName))
		{
			name = "System Databases\\" + encodedName;
		}
		else
		{
			name = encodedName;
		}

		String sInstanceName = getInstanceName();
		if ("".equals(sInstanceName))
		{
			return name;
		}
		else
		{
			return ColorUtil.encodeName(sInstanceName) + "\\" + name;
		}
	}

	@Override
	public String toString()
	{
		return name;
	}
}
