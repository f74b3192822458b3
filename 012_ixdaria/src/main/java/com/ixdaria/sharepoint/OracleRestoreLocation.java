/*
 * Oracle restore settings that lazily build and cache two derived objects: a default DbInfo
 * connection and an OracleDbUtils restore set, both only while enabled is true. The restore set is
 * built from the include, exclude, mapping and filter lists plus both connections. The map and
 * path getters all read through the restore set and return null when it cannot be built.
 */
package com.ixdaria.sharepoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OracleRestoreLocation extends RestoreLocation
{

	private String serverName;
	private DbInfo connectionInfo;
	private String databaseName;
	private boolean localOnly;
	private boolean enabled;
	private String schemaName;
	private ArrayList tablespaceNames;
	private ArrayList userNames;
	private ArrayList roleNames;
	private ArrayList profileNames;
	private Map optionMap;
	private ArrayList extraNames;
	private DbInfo defaultConnection;
	private ArrayList includeList;
	private ArrayList excludeList;
	private ArrayList filterList;
	private ArrayList mappingList;
	private OracleDbUtils restoreSet;
	private Object cachedResult;

	public OracleRestoreLocation()
	{
		serverName = null;
		connectionInfo = null;
		databaseName = null;
		localOnly = false;
		enabled = false;
		schemaName = null;
		tablespaceNames = new ArrayList();
		userNames = new ArrayList();
		roleNames = new ArrayList();
		profileNames = new ArrayList();
		optionMap = new HashMap();
		extraNames = new ArrayList();
		defaultConnection = null;
		includeList = new ArrayList();
		excludeList = new ArrayList();
		filterList = new ArrayList();
		mappingList = new ArrayList();
		restoreSet = null;
		cachedResult = null;
	}

	protected boolean hasRequiredLists()
	{
		// The filter list may be empty; the other three lists must each hold at least one item.
		boolean result = includeList.size() > 0 && excludeList.size() > 0 && mappingList.size() > 0;
		return result;
	}

	public DbInfo getConnectionInfo()
	{
		return connectionInfo;
	}

	public String getDatabaseName()
	{
		return databaseName;
	}

	public String getConnectString()
	{
		// Needs connectionInfo to be non-null; otherwise this throws NullPointerException.
		return OracleUtil.buildConnectString("orcl", getDatabaseName(), connectionInfo.getPort());
	}

	public String getHost()
	{
		return "127.0.0.1";
	}

	public String getUserName()
	{
		return connectionInfo.getUserName();
	}

	public final DbInfo getDefaultConnection()
	{
		// Built once on the first enabled call and then reused; when disabled, this returns the
		// cached value, which is null if it was never built.
		if(enabled)
		{
			if(defaultConnection != null)
				return defaultConnection;
			defaultConnection = new DbInfo();
			defaultConnection.setName(connectionInfo.getName());
			defaultConnection.setPassword("");
			defaultConnection.setConnectString(getConnectString());
			// Service and instance names copy the SID of the new DbInfo as it stands after the
			// connect string is set.
			defaultConnection.setServiceName(defaultConnection.getSid());
			defaultConnection.setInstanceName(defaultConnection.getSid());
			defaultConnection.setHost(getHost());
			defaultConnection.setUserName(getUserName());
			defaultConnection.putPort(getDatabaseName(), Integer.valueOf(connectionInfo.getPort()));
		}
		return defaultConnection;
	}

	public OracleDbUtils getRestoreSet()
	{
		if(enabled)
		{
			// No restore set is built unless hasRequiredLists passes; a set built earlier is still
			// returned after enabled turns false.
			if(hasRequiredLists())
				if(restoreSet != null)
					return restoreSet;
				else
					restoreSet = new OracleDbUtils(excludeList, includeList, mappingList, filterList, getConnectionInfo(), getDefaultConnection());
		}
		return restoreSet;
	}

	public PathMapping getRestoreOptions()
	{
		OracleDbUtils dbRestoreSet = getRestoreSet();
		if(dbRestoreSet != null)
			return dbRestoreSet.getDbCreateFileDest();
		else
			return null;
	}

	public Map getTablespaceMap(boolean forceResolve)
	{
		OracleDbUtils dbRestoreSet = getRestoreSet();
		if(dbRestoreSet != null)
		{
			// forceResolve re-runs control file resolution before the map is read; otherwise the
			// current map is returned as it is.
			if(forceResolve)
				dbRestoreSet.resolveControlFiles();
			return dbRestoreSet.getControlFiles();
		} else
		{
			return null;
		}
	}

	public Map getSchemaMap(boolean forceResolve)
	{
		OracleDbUtils dbRestoreSet = getRestoreSet();
		if(dbRestoreSet != null)
		{
			// Same pattern as the tablespace map, but over log files.
			if(forceResolve)
				dbRestoreSet.resolveLogFiles();
			return dbRestoreSet.getLogFiles();
		} else
		{
			return null;
		}
	}

	public Map getUserMap(boolean forceResolve)
	{
		OracleDbUtils dbRestoreSet = getRestoreSet();
		if(dbRestoreSet != null)
		{
			// Same pattern again, over data files.
			if(forceResolve)
				dbRestoreSet.resolveDataFiles();
			return dbRestoreSet.getDataFiles();
		} else
		{
			return null;
		}
	}

	public PathMapping getRootInfo()
	{
		OracleDbUtils dbRestoreSet = getRestoreSet();
		if(dbRestoreSet != null)
			return dbRestoreSet.getRecoveryFileDest();
		else
			return null;
	}

}
