/*
 * Index entry for a raw file that stores its resolved URL and declared size; it fails every search
 * filter, and its size hint is -1 when no size was stored.
 */
package com.ixdaria.sharepoint;

public class RawFileItemMetadata extends SharePointFilterAll
{
	public RawFileItemMetadata()
	{
	}

	protected RawFileItemMetadata( SharePointFileElementBase cl )
	{
		attributes.putString( "path", UrlUtil.resolveUrl( cl.displayName, cl.remotePath ) );
		attributes.setLong( "size", cl.getDeclaredSize() );
	}

	private long getSize()
	{
		return attributes.getLong( "size", -1 );
	}

	@Override
	public boolean matchesFilter( SearchFilter sf )
	{
		return false;
	}

	@Override
	public long getSizeHint()
	{
		return getSize();
	}
}
