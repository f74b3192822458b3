/*
 * Dependency entry for a raw file; its factories return null for a null or empty file name, and
 * its default parent path mirrors the remote path under the all-files dummy folder.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;

public class RawFileItemElement extends DependencyInfo
{
	/**
	 * Delegates with the connection's site URL and this element's name as the web id.
	 */
	public static RawFileItemElement create( SharePointElement sf, String parentId, String sDisplayParentId, String fileName )
	{
		if( fileName == null || "".equals( fileName ) )
			return null; //ignore
		return create( sf.getConnection().getService().getSiteUrl(), sf.getName(), parentId, sDisplayParentId, fileName );
	}

	public static RawFileItemElement create( String siteUrl, String webId, String listId, String displayId, String fileName )
	{
		if( fileName == null || "".equals( fileName ) )
			return null; //ignore
		return new RawFileItemElement( listId, displayId, fileName, fileName, siteUrl, webId );
	}

	public RawFileItemElement()
	{
	}

	/**
	 * The file name fills both fullName and path; the path is slash-decoded and normalized to form
	 * the element name.
	 */
	private RawFileItemElement( String id, String displayId, String fullName, String path, String name, String parentPath )
	{
		super( VersionFileType.RAW_FILE, id, displayId, fullName, SharePointFileElementBase.normalizeName( UrlUtil.decodeSlash( path ) ), name, parentPath, path );
	}

	@Override
	protected String getDefaultParentPath()
	{
		return RawFolderItemElement.buildPath( rootPath, remotePath );
	}
}
