/*
 * Abstract base for file entries built on FileAttribute: each constructor passes its arguments
 * straight to the matching FileAttribute constructor, subclasses supply getName4 and setName, and
 * normalize cleans names through FileUtil.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;

public abstract class AbstractFileEntry extends FileAttribute
{
	protected AbstractFileEntry()
	{
		super();
	}

	public AbstractFileEntry( String name, FileAttribute other )
	{
		super( name, other );
	}
	
	public AbstractFileEntry( String name, FileType2 type, long size)
	{
		super(name, type, size);
	}

	public AbstractFileEntry( String name, FileType2 type, long size,
			long lastModTime, int permissions,
			boolean systemFlag, boolean hiddenFlag)
	{
		// This overload has no key or row id, so it passes null for both to the nine-argument
		// FileAttribute constructor.
		super(name, type, size, lastModTime, permissions, null, null, systemFlag, hiddenFlag);
	}
	
	public AbstractFileEntry( String name, FileType2 type, long size,
			long lastModTime, int permissions,
			Key2 key, RowId rowId,
			boolean systemFlag, boolean hiddenFlag)
	{
		super(name, type, size, lastModTime, permissions, key, rowId, systemFlag, hiddenFlag);
	}
	
	public AbstractFileEntry( String name, FileType2 type, long size,
			long lastModTime, int permissions )
	{
		super(name, type, size, lastModTime, permissions);
	}
	
	
	/**
	 * Gets the name of this resource.
	 * @return The name of this resource.
	 */
	public abstract String getName4();
	
	/**
	 * sets the name of this resource.
	 * @param name The name of this resource.
	 */
	public abstract void setName(String name);

	/**
	 * Returns the result of FileUtil.normalizeName, but replaces a null result with the empty
	 * string, so callers never receive null.
	 */
	public String normalize( String name )
	{
		String normalized = FileUtil.normalizeName( name );

		if( normalized != null )
			return normalized;

		return "";
	}

}
