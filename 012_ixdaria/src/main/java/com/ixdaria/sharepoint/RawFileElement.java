/*
 * File element for a raw SharePoint file: it streams the file through the service, keys it by
 * display name and remote path, and maps display paths of attachments, all-files entries and
 * library items to site-relative URLs. The size handed to the base comes from the file info, or 0
 * without one, while getDeclaredSize reports the RawFileInfo's own length.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class RawFileElement extends AbstractRawFileElement
{
	/**
	 * Length from RawFileInfo.getLength; it is the declared size and decides in openFile whether
	 * the service is called at all.
	 */
	private long size3;

	public RawFileElement()
	{
	}

	public RawFileElement( RawFileInfo r, String id, String parentPath, String siteUrl, MetaFolderFactory fm )
	{
		super( normalizeName( r.getRemoteName() ), r.getInfo() != null ? r.getInfo().getLength() : 0, id, r.getRemotePath(), r.getRemoteName(), r.getSubject(), parentPath, siteUrl, fm, VersionFileType.RAW_FILE );
		size3 = r.getLength();
	}

	@Override
	public String getTypeName()
	{
		return "SharePointRawFileElement";
	}

	@Override
	public long getDeclaredSize()
	{
		return size3;
	}

	@Override
	public InputStream openStream() throws ServiceException2, NonFatalCauseException
	{
		// displayName is passed as the site URL argument of openFile.
		return openFile( getConnection().getService(), displayName, remotePath, size3, new ServiceOption( getConfig() ) );
	}

	@Override
	public String getKey()
	{
		return displayName + "\t" + remotePath;
	}

	public RawFileItemMetadata createMetadata()
	{
		return new RawFileItemMetadata( this );
	}

	/**
	 * A length of 0 returns an empty stream without calling the service; a 404 status or the
	 * matching SharePoint error type becomes NonFatalCauseException, and any other service error
	 * is rethrown unchanged.
	 */
	public static InputStream openFile( SharePointServiceWrapper ws, String sSiteUrl, String sRelativeUrl, long l, ServiceOption ref ) throws ServiceException2, NonFatalCauseException
	{
		if( l == 0 )
			return new ByteArrayInputStream( new byte[ 0 ] );
		try
		{
			return ws.getFileStream( sSiteUrl, sRelativeUrl, ref );
		}
		catch( ServiceException2 se )
		{
			if( se.getStatusCode() == 404 || "-2130247151, Microsoft.SharePoint.SPException".equals( se.getErrorType() ) )
			{
				String sMsg = "Target is not a file, sSiteUrl=" + sSiteUrl + ", sRelativeUrl=" + sRelativeUrl;
				throw new NonFatalCauseException( sMsg );
			}
			throw se;
		}
	}

	public static String parseRelativeUrlFromPath( String sPath )
	{
		Throwable tError = null;
		try
		{
			if( sPath != null && !sPath.isEmpty() )
			{
				if( sPath.contains( SiteObjectType.META_HIDDEN_FOLDER.prefix( "Attachments" ) ) )
				{
					String listName = MetaFolderFactory.buildRelativePath( sPath, SiteObjectType.LIST, SiteObjectType.LIST, null, false );
					String listItemId = ListItemMetadataElement.parseItemIdFromAttachmentPath( sPath );
					String fileName = VersionFileType.stripPrefix( FileUtil.getFileName( sPath ) );
					return StringUtil.join( new String[]{ "Lists", listName, "Attachments", listItemId, fileName }, "/" );
				}
				else if( sPath.contains( AllFilesDummyFolderElement.defaultName() ) )
				{
					return MetaFolderFactory.toRelativePath( sPath );
				}
				else if( sPath.contains( ListsLibrariesDummyFolderElement.defaultName() ) )
				{
					return MetaFolderFactory.buildRelativePath( sPath, SiteObjectType.DEFAULT_LISTS_LIBRARIES, SiteObjectType.LIST_ITEM, null, true );
				}
				else if( sPath.contains( HiddenListsLibrariesDummyFolderElement.defaultName() ) )
				{
					return MetaFolderFactory.buildRelativePath( sPath, SiteObjectType.DEFAULT_HIDDEN_LISTS_LIBRARIES, SiteObjectType.LIST_ITEM, null, true );
				}
			}
		}
		catch( Throwable t )
		{
			tError = t;
		}
		String sErrorMessage = "[SharePointRawFileElement.parseRelativeUrlFromPath] Invalid path '" + sPath + "'. ";
		if( tError != null )
			throw new RuntimeException( sErrorMessage + tError.getMessage(), tError );
		throw new RuntimeException( sErrorMessage );
	}

	@Override
	public ElementInfo getElementInfo()
	{
		return createMetadata();
	}
}
