/*
 * Links a folder as a dependent element and builds folder paths under the all-files folder. The
 * element's name is derived from the last URL segment, and its type name is the path of the
 * folder's parent directories, each converted with the raw-folder naming rules.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;
import com.ixdaria.afc.cloud.office365.sharepoint.element.FolderElement;

/**
 * Provides a dependent list folder-item folder directory element.
 */
public class FolderLinkElement extends AbstractItemElement
{
	public static FolderLinkElement createFolder( SharePointElement parent, String sSiteUrl, String sRelativeUrl, String sFileUrl )
	{
		if ( ( sFileUrl == null ) || "".equals( sFileUrl) )
			return null;

		// The folder URL serves both as the element's ID and as its target URL.
		return new FolderLinkElement( sSiteUrl, sRelativeUrl, sFileUrl, sFileUrl, parent.getManager().getService().getBaseUrl(), parent.getSiteUrl() );
	}

	public FolderLinkElement()
	{
	}

	private FolderLinkElement( String sSiteUrl, String sRelativeUrl, String sFileId, String sFileUrl, String sBaseUrl, String sMasterUrl )
	{
		super( FolderType.RAW_FOLDER, sSiteUrl, sRelativeUrl, sFileId, FolderElement.toPathName( UrlUtil.lastSegment( sFileUrl ) ), sBaseUrl, sMasterUrl, sFileUrl );
	}

	@Override
	protected String getTypeName()
	{
		return buildFolderPath( baseUrl, targetUrl );
	}

	protected static String buildFolderPath( String sRootUrl, String sFolderUrl )
	{
		String sPath = "/" + AllFilesFolder.getPath();

		// The folder URL is resolved against the root and then made relative to it again, so
		// absolute and relative inputs give the same result.
		sFolderUrl = UrlUtil.stripBase( sRootUrl, UrlUtil.resolveUrl( sRootUrl, sFolderUrl ) );

		sPath += buildParentPath( sFolderUrl );

		return sPath;
	}

	/**
	 * Drops the last segment and converts each remaining one, e.g. "/A/B/C" gives "/" + resolved A
	 * + "/" + resolved B; a single segment gives "", and null or "" is returned unchanged.
	 */
	public static String buildParentPath( String sPath )
	{
		if ( ( sPath == null ) || "".equals( sPath) )
			return sPath;

		String sNewPath = "";

		// Leading and trailing slashes are trimmed first so the split produces no empty first or
		// last segment.
		String[] directories = StringUtil.split( StringUtil.trim( sPath, "/" ), "/" );

		// every directory except the last one
		for( int n = 0; n < ( directories.length - 1 ); n++ )
		{
			sNewPath += "/" + RawFolderElement.resolvePath( FolderElement.toPathName( directories[n] ) );
		}

		return sNewPath;
	}

}
