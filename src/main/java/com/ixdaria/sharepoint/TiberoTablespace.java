/*
 * Tablespace record with a parent id, id, name, type and online flag. Its identity, hash and sort
 * order all rest on its path, and it serializes to a compact JSON object.
 */
package com.ixdaria.sharepoint;

import java.io.File;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class TiberoTablespace
{

	protected String parentId = null;
	protected String id = null;
	protected String name = null;
	protected TablespaceType type = null;
	protected boolean online = false;

	protected TiberoTablespace(String pId, String id, String n, TablespaceType t, boolean ol)
	{
		parentId = pId;
		this.id = id;
		name = n;
		type = t;
		online = ol;
	}

	public String getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public String getPath()
	{
		// With no root, the path is just the name.
		return resolvePath(null);
	}

	public String resolvePath(String rootPath)
	{
		String tdPath = "";
		// A null or empty root gives the bare name; otherwise one separator joins them, so on Unix
		// "/db" or "/db/" with name "USERS" both give "/db/USERS".
		if(rootPath == null || "".equals(rootPath))
		{
			tdPath = name;
		}
		else
		{
			if(!rootPath.endsWith(File.separator))
			{
				tdPath = rootPath + File.separator + name;
			}
			else
			{
				tdPath = rootPath + name;
			}
		}
		return tdPath;
	}

	public boolean isSystem()
	{
		if(type.ordinal() == TablespaceType.SYSTEM.ordinal())
			return true;
		return false;
	}

	public boolean isTemp()
	{
		if(type.ordinal() == TablespaceType.TEMP.ordinal())
			return true;
		return false;
	}

	public boolean isRoot()
	{
		return false;
	}

	public boolean isOnline()
	{
		return online;
	}

	/**
	 * Equality uses the path (the name), so two tablespaces with different ids but the same name
	 * are equal; hashCode uses the path too.
	 */
	public boolean equals(Object p)
	{
		if(p instanceof com.ixdaria.sharepoint.TiberoTablespace)
			return getPath().equals(((TiberoTablespace)p).getPath());
		else
			return false;
	}

	public int hashCode()
	{
		// Uses the same path as equals, which keeps equal tablespaces in the same hash bucket.
		return getPath() == null ? 0 : getPath().hashCode();
	}

	public String toString()
	{
		return "[TiberoTablespace] Name=" + name + ", Type=" + type.name() + ", Online="+ online + ", ID=" + id + ", ParentID=" + parentId;
	}

	public String toJson()
	{
		JSONObject jObj = new JSONObject();
		jObj.put("pid", parentId);
		jObj.put("id", id);
		jObj.put("name", getName());
		// type is written as its ordinal, so SYSTEM becomes 1; reordering TablespaceType changes
		// the output.
		jObj.put("type", type.ordinal());
		jObj.put("ol", online);
		return jObj.toString();
	}

	public static void sort(List sysTbsList)
	{
		// Sorts the caller's list in place by name.
		Collections.sort(sysTbsList, new TablespaceNameComparator());
	}

}
