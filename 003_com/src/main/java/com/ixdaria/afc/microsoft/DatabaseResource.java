/*
 * Describes a database as a resource node whose key is its URL-encoded name. The key is placed
 * under a "System Databases" segment when SQLServerMgr classes the name as a system database, and
 * under the encoded parent name when one is set. Equality compares these keys, ignoring case.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.codec.UrlEncoder;

public class DatabaseResource extends ResourceNode
{
	private String dbName;
	private String parentName;

	private String serverName;
	private String instanceName;
	private String fileName;

	public DatabaseResource()
	{

	}

	public String getParentName()
	{
		return parentName;
	}

	public void setParentName(String parentName)
	{
		this.parentName = parentName;
	}

	public String getDbName()
	{
		return dbName;
	}

	@Override
	public String getKey()
	{
		// For example, a system database D under parent P gives "encodeSegment(P)\System
		// Databases\encodeSegment(D)", and the same database with parent "" gives "System
		// Databases\encodeSegment(D)".
		String rawName = getName();
		String databaseName = UrlEncoder.encodeSegment(rawName);
		if (SQLServerMgr.isSystemDatabase(rawName))
		{
			databaseName = "System Databases" + "\\" + databaseName;
		}
		String parentName = getParentName();

		String key = "";
		if ("".equals(parentName))
			key = databaseName;
		else
		{
			parentName = UrlEncoder.encodeSegment(parentName);
			key = parentName + "\\" + databaseName;
		}

		return key;
	}

	@Override
	public String getType()
	{
		return "DATABASE_TYPE";
	}

	@Override
	public String toString()
	{
		return name;
	}

	public String getServerName()
	{
		return serverName;
	}

	public String getInstanceName()
	{
		return instanceName;
	}

	public String getFileName()
	{
		return fileName;
	}

	@Override
	public boolean equals(Object obj)
	{

		if (!(obj instanceof DatabaseResource))
			return false;

		DatabaseResource that = (DatabaseResource) obj;

		return that.getKey().equalsIgnoreCase(this.getKey());
	}

}
