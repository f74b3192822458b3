/*
 * Index entry for a raw folder that stores only its resolved URL under "path" and fails every
 * search filter.
 */
package com.ixdaria.sharepoint;

public class RawFolderItemMetadata extends SharePointFilterAllItems
{
	public RawFolderItemMetadata()
	{
	}

	protected RawFolderItemMetadata( SharePointFolderElementBase cn )
	{
		attributes.putString( "path", UrlUtil.resolveUrl( cn.displayName, cn.remotePath ) );
	}

	@Override
	public boolean matchesFilter( SearchFilter sf )
	{
		return false;
	}
}
