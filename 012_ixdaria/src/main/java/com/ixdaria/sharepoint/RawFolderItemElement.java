/*
 * Dependency entry for a raw folder whose default parent path is rebuilt from its remote path as a
 * chain of encoded raw-folder segments under the all-files dummy folder.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;

public class RawFolderItemElement extends DependencyInfo
{
	/**
	 * Null or empty file names give null; otherwise the name fills both fullName and path.
	 */
	public static RawFolderItemElement create( SharePointElement sf, String id, String displayId, String fileName )
	{
		if( fileName == null || "".equals( fileName ) )
			return null; //ignore
		return new RawFolderItemElement( id, displayId, fileName, fileName, sf.getConnection().getService().getSiteUrl(), sf.getName() );
	}

	public RawFolderItemElement()
	{
	}

	private RawFolderItemElement( String id, String displayId, String fullName, String path, String name, String parentPath )
	{
		super( SiteObjectType.RAW_FOLDER, id, displayId, fullName, SharePointFolderElementBase.normalizeName( UrlUtil.decodeSlash( path ) ), name, parentPath, path );
	}

	@Override
	protected String getDefaultParentPath()
	{
		return buildPath( rootPath, remotePath );
	}

	/**
	 * Resolves the remote path against the root, strips the root to get a root-relative path, and
	 * appends that path's folder chain to "/" plus the all-files folder name.
	 */
	protected static String buildPath( String sRootPath, String sRemotePath )
	{
		String sParentPath = "/" + AllFilesDummyFolderElement.defaultName();
		String sNewRemotePath = UrlUtil.resolveUrl( sRootPath, sRemotePath );
		String sDisplayParentPath = UrlUtil.stripBase( sRootPath, sNewRemotePath );
		return sParentPath + parentPath( sDisplayParentPath );
	}

	/**
	 * Null or empty input is returned as is. Example: "/a/b/c.txt" trims to a/b/c.txt and yields
	 * "/" plus encoded a, then "/" plus encoded b; a single segment yields "".
	 */
	public static String parentPath( String sDisplayParentPath )
	{
		if( sDisplayParentPath == null || "".equals( sDisplayParentPath ) )
			return sDisplayParentPath;
		String sPath = "";
		String[] parts = StringUtil.split( StringUtil.trim( sDisplayParentPath, "/" ), "/" );
		// the last segment is the item itself, not a parent folder
		for( int i = 0; i < parts.length - 1; i++ )
			sPath += "/" + RawFolderElement.folderPath( SharePointFolderElementBase.normalizeName( parts[ i ] ) );
		return sPath;
	}
}
