/*
 * Represents a raw SharePoint file as a downloadable element and turns internal tree paths into
 * site-relative file URLs. The constructor copies the size and last-modified time from a
 * RawFileInfo, and openStream hands that stored size to the static download method, which the
 * class shares with other callers. download skips the service entirely for empty files and turns
 * "not found" style failures into NotAFileException. parseRelativeUrl picks a conversion rule by
 * which folder marker the path contains and throws RuntimeException for any path it cannot
 * convert.
 */
package com.ixdaria.afc.cloud.office365.sharepoint.element;

import com.ixdaria.afc.cloud.office365.sharepoint.SharePointClient;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.sharepoint.FileElement;
import com.ixdaria.sharepoint.FileProperties;
import com.ixdaria.sharepoint.NotAFileException;
import com.ixdaria.sharepoint.ServiceOption;
import com.ixdaria.sharepoint.SharePointException;
import com.ixdaria.sharepoint.SharePointManager;
import com.ixdaria.sharepoint.TextContainer;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;

public class FileDownloader extends FileElement
{
	/**
	 * Byte count taken from the RawFileInfo at construction; download uses it to decide whether a
	 * request is needed at all.
	 */
	private long size;

	public FileDownloader()
	{
	}

	public FileDownloader( RawFileInfo file, String sSiteUrl, String sRelativeUrl, String sNamespace, SharePointManager manager )
	{
		// A missing last-modified value becomes 0L instead of failing, and the display name is
		// derived from the raw file name while the raw name itself is kept as the id.
		super( getFileName( file.getName() ), file.getLastModified() != null ? file.getLastModified().getMillis() : 0L, sSiteUrl, file.getRelativeUrl(), file.getName(), file.getUniqueId(), sRelativeUrl, sNamespace, manager, ExtType.RAW_FILE );

		this.size = file.getSize();
	}

	@Override
	public String getTypeName()
	{
		return "SharePointRawFileElement";
	}

	@Override
	public long getSize()
	{
		return size;
	}

	@Override
	public InputStream openStream() throws SharePointException, NotAFileException
	{
		// The stored size is passed on, so a zero-length file opens as an empty stream without
		// contacting the service.
		return download( getManager().getService(), siteUrl, relativeUrl, size, new ServiceOption( getContext() ) );
	}

	@Override
	public String getLocation()
	{
		// Site URL and relative URL separated by a single tab character.
		return siteUrl + "\t" + relativeUrl ;
	}

	public FileProperties toDetails()
	{
		return new FileProperties( this );
	}

	/**
	 * A size of 0 returns an empty stream with no request; otherwise the service streams the
	 * content, a 404 or the listed SharePoint error detail becomes NotAFileException, and any
	 * other SharePointException is rethrown as is.
	 */
	public static InputStream download( SharePointClient service, String sSiteUrl, String sRelativeUrl, long nDataSize, ServiceOption options ) throws SharePointException, NotAFileException
	{
		// check if the file is empty
		if ( nDataSize == 0L )
			return new ByteArrayInputStream( new byte[] {} );

		// load the data by streaming method
		try
		{
			return service.getFileStream( sSiteUrl, sRelativeUrl, options );
		}
		catch( SharePointException e )
		{
			// check if file has disappeared or a directory is returned as a file
			if ( ( e.getErrorCode() == 404 ) || ( "-2130247151, Microsoft.SharePoint.SPException".equals( e.getErrorDetail() ) ) )
			{
				String sError = "Target is not a file, sSiteUrl=" + sSiteUrl + ", sRelativeUrl=" + sRelativeUrl ;

				// The original exception is not attached, only the site and relative URL in the
				// message.
				throw new NotAFileException(sError);
			}
			else
			{
				throw e;
			}
		}
	}

	/**
	 * The rules are tried in order and the first marker found wins; a null or empty path, or one
	 * matching no rule, falls through to the RuntimeException below.
	 */
	public static String parseRelativeUrl( String sPath )
	{
		Throwable error = null;

		try
		{
			if ( ( sPath != null ) && !sPath.isEmpty() )
			{
				// parse list item file path
				if ( sPath.contains( FolderType.META_HIDDEN_FOLDER.resolve( "Attachments" ) ) )
				{
					// access file object on site relative path
					String sListRelativeUrl = SharePointManager.getRelativePathString( sPath, FolderType.LIST, FolderType.LIST, null, false );

					// extract item ID part
					String sItemUrl = FolderListItem.getItemPath( sPath );

					// get file name
					String sFileName = ExtType.toFileName( com.ixdaria.afc.util.FileUtil.getBaseName( sPath ) );

					return StringUtil.join( (Object[])new String[] { "Lists", sListRelativeUrl, "Attachments", sItemUrl, sFileName }, "/" );
				}

				// raw file import using the all files mode
				if ( sPath.contains( AllFilesFolder.getPath() ) )
				{
					return SharePointManager.getAllFilesPath( sPath );
				}

				// parse document library file path
				if ( sPath.contains( ListsLibrariesFolder.getPath() ) )
				{
					return SharePointManager.getRelativePathString( sPath, FolderType.DEFAULT_LISTS_LIBRARIES, FolderType.LIST_ITEM, null, true );
				}

				// parse hidden lists file path
				if ( sPath.contains( HiddenListsLibrariesFolder.getPath() ) )
				{
					return SharePointManager.getRelativePathString( sPath, FolderType.DEFAULT_HIDDEN_LISTS_LIBRARIES, FolderType.LIST_ITEM, null, true );
				}
			}
		}
		catch( Throwable ex )
		{
			// Any failure inside a rule is kept so it can be chained into the RuntimeException
			// thrown below.
			error = ex;
		}

		// Reached both when no rule matched and when a rule threw; only the second case appends
		// the cause's message.
		String sMessage = "[SharePointRawFileElement.parseRelativeUrlFromPath] Invalid path '" + sPath + "'. ";

		if ( error != null )
			throw new RuntimeException( sMessage + error.getMessage(), error );
		else
			throw new RuntimeException( sMessage );
	}

	@Override
	public TextContainer getDetails()
	{
		return toDetails();
	}

}
