/*
 * Folder iterator over a public folder tree that wraps each folder as a PUBLIC_FOLDER row.
 */
package com.ixdaria.sharepoint;

class PublicFolderRoot extends ExchangeFolderIterator
{
	public PublicFolderRoot( EwsManager manager, Folder2 rootFolder, String sPath, boolean includeLowerLevel, boolean includeObjects, String extraAttr )
	{
		super( manager, rootFolder, sPath, includeLowerLevel, includeObjects, false, extraAttr );

		// items are already done when objects are not included
		itemsDone = !includeObjects;

		// Recomputed so allDone reflects the itemsDone value set just above.
		allDone = foldersDone && itemsDone;
	}

	@Override
	protected ExchangeAttribute wrapFolder( Folder2 folder )
	{
		return new ExchangeAttribute( folder, Office365FolderType.PUBLIC_FOLDER );
	}
}
