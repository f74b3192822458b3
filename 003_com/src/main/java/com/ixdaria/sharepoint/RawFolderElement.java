package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;
import com.ixdaria.afc.cloud.office365.sharepoint.element.FolderElement;

/**
 * Element for a raw folder.
 */
public class RawFolderElement extends FolderElement
{
	private int size;

	public RawFolderElement()
	{
	}

	public RawFolderElement( RawFolderInfo folder, String sSiteUrl, String sRelativeUrl, String sNamespace, SharePointManager manager )
	{
		// The last-modified time is 0 when unknown; the folder name is used as both the ID and the
		// node ID.
		super( toPathName( folder.getName() ), folder.getLastModified() != null ? folder.getLastModified().getMillis() : 0L, sSiteUrl, folder.getRelativeUrl(), folder.getName(), folder.getName(), sRelativeUrl, sNamespace, manager, FolderType.RAW_FOLDER );

		this.size = folder.getSize();
	}

	@Override
	public String getTypeName()
	{
		return "SharePointRawFolderElement";
	}

	/**
	 * Returns null, so raw folders are not enumerated through this element.
	 */
	@Override
	public AbstractCloudIterator createHandler()
	{
		return null;
	}

	public FolderProperties toFolderDetails()
	{
		return new FolderProperties( this );
	}

	/**
	 * Resolves the path of a file below the raw folder.
	 * 
	 * @param sFileName file name
	 * @return file path below the raw folder
	 */
	public static String resolvePath( String sFileName )
	{
		return formatFolderName( sFileName, FolderType.RAW_FOLDER );
	}

	@Override
	public TextContainer getDetails()
	{
		return toFolderDetails();
	}

}
