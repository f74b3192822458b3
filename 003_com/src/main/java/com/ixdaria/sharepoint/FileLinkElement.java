package com.ixdaria.sharepoint;

import com.ixdaria.afc.cloud.office365.sharepoint.element.SharePointElement;

/**
 * Provides a dependent list document-library linked file element.
 */
public class FileLinkElement extends AbstractItemElement
{
	/**
	 * A null or empty file URL gives null; otherwise base and master URLs are taken from the
	 * parent before delegating.
	 */
	public static FileLinkElement createFile( SharePointElement parent, String sSiteUrl, String sRelativeUrl, String sFileUrl )
	{
		if ( ( sFileUrl == null ) || "".equals( sFileUrl ) )
			return null;

		return createFileFrom( parent.getManager().getService().getBaseUrl(), parent.getSiteUrl(), sSiteUrl, sRelativeUrl, sFileUrl );
	}

	public static FileLinkElement createFileFrom( String sBaseUrl, String sMasterUrl, String sSiteUrl, String sRelativeUrl, String sFileUrl )
	{
		if ( ( sFileUrl == null ) || "".equals( sFileUrl ) )
			return null;

		// The file URL serves both as the element's ID and as its target URL.
		return new FileLinkElement( sSiteUrl, sRelativeUrl, sFileUrl, sFileUrl, sBaseUrl, sMasterUrl );
	}

	public FileLinkElement()
	{
	}

	private FileLinkElement( String sSiteUrl, String sRelativeUrl, String sFileId, String sFileUrl, String sBaseUrl, String sMasterUrl )
	{
		// The name is the file name derived from the last segment of the file URL.
		super( ExtType.RAW_FILE, sSiteUrl, sRelativeUrl, sFileId, DocumentElement.getFileName( UrlUtil.lastSegment( sFileUrl ) ), sBaseUrl, sMasterUrl, sFileUrl );
	}

	@Override
	protected String getTypeName()
	{
		// Reuses the folder-path builder, so the type path lists the file's parent folders under
		// the all-files path.
		return FolderLinkElement.buildFolderPath( baseUrl, targetUrl );
	}

}
