/*
 * Index entry for a list item that keeps its folder flag, size and id as attributes and lets only
 * non-folder items pass a search filter.
 */
package com.ixdaria.sharepoint;

import java.util.List;

public class FileOnlyFilter extends DependencyContent
{
	public FileOnlyFilter()
	{
	}

	/**
	 * Both constructors store the same three attributes, one reading a ListItemRecord and the
	 * other a Source2.
	 */
	public FileOnlyFilter( ListItemRecord item, List settings )
	{
		super( settings );
		attributes.setBoolean( "fdr", item.isFolder() );
		attributes.setLong( "size", item.getSize() );
		attributes.setLong( "id", item.getId() );
	}

	public FileOnlyFilter( Source2 pi, List settings )
	{
		super( settings );
		attributes.setBoolean( "fdr", pi.isFolder() );
		attributes.setLong( "size", pi.getSize() );
		attributes.setLong( "id", pi.getId() );
	}

	public boolean isFolder()
	{
		return attributes.getBoolean( "fdr", false );
	}

	private long getSize()
	{
		// A value of -1 means no size was stored, and getSizeHint passes it on unchanged.
		return attributes.getLong( "size", -1 );
	}

	@Override
	public boolean matchesFilter( SearchFilter sf )
	{
		return !isFolder();
	}

	@Override
	public long getSizeHint()
	{
		return getSize();
	}
}
