/*
 * Folder element for a raw SharePoint folder that uses the remote name for both name and display
 * name and reports index metadata through RawFolderItemMetadata.
 */
package com.ixdaria.sharepoint;

public class RawFolderElement extends SharePointFolderElementBase
{
	/**
	 * Depth from RawFolderInfo.getLevel, set in the constructor.
	 */
	private int level;

	public RawFolderElement()
	{
	}

	public RawFolderElement( RawFolderInfo po, String id, String parentPath, String siteUrl, MetaFolderFactory fm )
	{
		super( normalizeName( po.getRemoteName() ), po.getInfo() != null ? po.getInfo().getLength() : 0, id, po.getRemotePath(), po.getRemoteName(), po.getRemoteName(), parentPath, siteUrl, fm, SiteObjectType.RAW_FOLDER );
		level = po.getLevel();
	}

	@Override
	public String getTypeName()
	{
		return "SharePointRawFolderElement";
	}

	@Override
	public ElementIterator createIterator()
	{
		// Returns null instead of an iterator.
		return null;
	}

	public RawFolderItemMetadata createMetadata()
	{
		return new RawFolderItemMetadata( this );
	}

	/**
	 * Encodes a name with the raw-folder type, the form parentPath applies to each folder segment.
	 */
	public static String folderPath( String name )
	{
		return encodeName( name, SiteObjectType.RAW_FOLDER );
	}

	@Override
	public ElementInfo getElementInfo()
	{
		return createMetadata();
	}
}
