/*
 * Immutable ItemRef holding an ID, a path and a folder type. The two-argument constructor uses the
 * ID as the path, so BasicItemRef("a", t) has the path "a".
 */
package com.ixdaria.sharepoint;

public class BasicItemRef implements ItemRef
{
	private final String id;
	private final String path;
	private final Office365FolderType type;

	public BasicItemRef( String id, Office365FolderType type )
	{
		this( id , id, type );
	}

	public BasicItemRef( String id, String path, Office365FolderType type )
	{
		this.id = id;
		this.path = path;
		this.type = type;
	}

	public String getId()
	{
		return id;
	}

	public String getPath()
	{
		return path;
	}

	public Office365FolderType getType()
	{
		return type;
	}
}
