/*
 * A fixed "System Databases" node under a parent path. Its key is the encoded parent followed by
 * "\System Databases", or "" when the parent is empty, and equality compares names.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.codec.UrlEncoder;

public class SystemDatabasesFolder extends ResourceNode
{
	private String parentPath;

	public SystemDatabasesFolder(String parentPath)
	{
		super("System Databases", "System Databases", "");

		this.parentPath = parentPath;
	}

	@Override
	public String getKey()
	{
		if ("".equals(parentPath))
			return "";
		else
			return UrlEncoder.encodeSegment(parentPath) + "\\" + "System Databases";
	}

	@Override
	public String getType()
	{
		return "SQL_SYS_DATABASE_FOLDER_TYPE";
	}

	@Override
	public String toString()
	{
		return name;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (!(obj instanceof SystemDatabasesFolder))
			return false;

		// Compares toString, which is the name, not the parent path or the key.
		return this.toString().equals(obj.toString());
	}

}
