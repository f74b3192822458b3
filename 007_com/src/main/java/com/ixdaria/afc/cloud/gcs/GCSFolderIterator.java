package com.ixdaria.afc.cloud.gcs;

import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.gcs.entity.GCSListEntry;
import com.ixdaria.afc.cloud.gcs.entity.ListBucketResult;
import com.ixdaria.afc.cloud.gcs.entity.ListBucketResult.CommonPrefixes;
import com.ixdaria.afc.cloud.gcs.entity.ListBucketResult.Contents;
import com.ixdaria.afc.cloud.restclient.RestClientException;
import com.ixdaria.afc.cloud.restclient.entity.gcs.ObjectEntity;
import com.ixdaria.afc.cloud.restclient.entity.gcs.listing.response.ListObjectsResponse;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.db.tmp.TemporaryTable;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.StringUtil;

import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Lists one GCS folder into a temporary table, one page at a time, and on iteration drops any
 * entry whose name and parent path match the entry just before it.
 */
class GCSFolderIterator extends FileAttributeIterator implements IConstant
{
	private boolean flat;


	/**
	 * Create a new folder iterator. Call the {@link #load()} to start the
	 * listing of the folder contents.
	 * 
	 * @param service the GCS service this iterator is bound to
	 * @param sPath the folder for list contents
	 * @param isRecursive true to include nested folders
	 * @param isIncludeDirectory true to include directories as entries
	 * @param flat true for flat object listing
	 */
	protected GCSFolderIterator( GcsManager service, String sPath, boolean isRecursive, boolean isIncludeDirectory, boolean flat )
	{
		super( DEFAULT_PREV_PATH, sPath, service, isRecursive, isIncludeDirectory, GCSFileAttribute.class, false );
		this.flat = flat;
	}
	
	
	/**
	 * Reconstructor with the given row iterator.
	 */
	private GCSFolderIterator( GcsManager service, String sPrevPath, String spath, String spathRegex, Class<GCSFileAttribute> clsAttr, boolean isRecursive, boolean bIncludeDirectory, TemporaryTable<GCSFileAttribute> tempTable, RowIterator<GCSFileAttribute> rowIter, boolean isTemporary, boolean flat )
	{
		super( sPrevPath, spath, spathRegex, service, clsAttr, isRecursive, bIncludeDirectory, tempTable, rowIter, isTemporary );
		this.flat = flat;
	}
	
	
	/**
	 * Convenient method to return the GCS manager.
	 */
	public GcsManager getService() { return (GcsManager) cloudManager; }
	
	
	/**
	 * Create a new cloned folder iterator by substituting the row iterator.
	 */
	protected GCSFolderIterator cloneWith( RowIterator<GCSFileAttribute> rowIter )
	{
		return new GCSFolderIterator( getService(), prevPath, path, pathRegex, attributeClass, recursive, includeDirectory, tempTable, rowIter, temporary, flat );
	}


	public GCSFileAttribute addAttribute( GCSFileAttribute attr )
	{
		// prepareAdd() runs before initAttribute so the table is ready for writes. insertOrGet
		// returns the row already stored if the attribute is a duplicate.
		prepareAdd();
		
		initAttribute( attr );
		return tempTable.insertOrGet( attr );
	}
	
	
	/**
	 * Perform sub-classed loading code.
	 * 
	 * @throws CloudException if loading failure
	 */
	@Override
	protected void load() throws CloudException
	{
		GcsManager fservice = getService();
		String sBucketName = fservice.getAccessInfo().getTopDir();

		final String sLabel = "[GCSFolderIterator.load] ";
		
		try
		{
			if ( fservice.hasJsonService() ) {
				listPages( sBucketName );
				
			} else {
				listBucketPages( sBucketName );
			}
			
			return;
			
		}
		catch ( Exception e )
		{
		    String msg = sLabel + "Failed to load sPath=" + path + ", sBucketName=" + sBucketName;
		    if ( e instanceof RestClientException && GCSErrorHelper.isKnownError( (RestClientException) e ) ) {
		        msg = e.getMessage();
		    }
		    throw new CloudException( msg, e );
		}
	}
	
	
	private void listPages( String sBucketName ) throws CloudException
	{
		String sPrefix = GcsManager.toKeyPrefix( path );
		// A non-empty prefix is forced to end in "/" so it equals the folder's own placeholder
		// key; "a/b" becomes "a/b/". The bucket root stays "".
		String sParent = sPrefix.isEmpty() ? "" : (sPrefix.endsWith( "/" ) ? sPrefix : sPrefix + "/");
		
		String nextPageToken = null;
		AtomicInteger progress = new AtomicInteger( 0 );
		
		CloudEvent observer = cloudManager.getCloudEvent();
		do
		{
			ListObjectsResponse res = getService().listObjectsByJsonApi( sBucketName, sPrefix, flat, nextPageToken );
			
			addEntries( sParent, res.getPrefixes(), res.getItems(), progress );
			
			if ( observer != null )
			{
				observer.fireEvent( new ListProgress( observer, -1, progress.get(), 0, path ) );
			}
			
			// A null or empty token means the last page has been read.
			nextPageToken = res.getNextPageToken();
		}
		while ( nextPageToken != null && !nextPageToken.isEmpty() );
	}
	
	
	private void listBucketPages( String sBucketName ) throws CloudException
	{
		String marker = null;
		AtomicInteger progress = new AtomicInteger( 0 );
		
		CloudEvent observer = cloudManager.getCloudEvent();
		ListBucketResult result;
		do
		{
			result = getService().listFiles( sBucketName, GcsManager.toKeyPrefix( path ), marker, flat );
			// A null result ends the listing and keeps whatever earlier pages inserted.
			if ( result == null ) break;
			
			List<String> folders = new LinkedList<String>();
			if ( result.getCommonPrefixes() != null )
			{
				for ( CommonPrefixes item : result.getCommonPrefixes() )
				{
					folders.add( item.getPrefix() );
				}
			}
			
			String sParent = result.getPrefix();
			List<Contents> contents = result.getContents();
			addEntries( sParent, folders, contents, progress );
			
			if ( observer != null )
			{
				observer.fireEvent( new ListProgress( observer, -1, progress.get(), 0, path ) );
			}
			
			// Get the next marker.
			marker = result.getNextMarker();
			
            // If a truncated page has no usable marker, reusing it would request the same page
            // again. The last file key is used instead, or else the last common prefix.
            if ( result.isTruncated() && ( marker == null || "".equals( marker ) || marker.equals( sParent ) ) )
            {
                // Fall back to the last file key of the content list, or else
                // the last folder within the list of common prefixes.
                if( contents != null && !contents.isEmpty() )
                {
                    marker = contents.get( contents.size() - 1 ).getKey();
                }
                else if( folders != null && !folders.isEmpty() )
                {
                    marker = folders.get( folders.size() - 1 );
                }
                
            }
		}
		while ( result.isTruncated() );
	}
	
	
	private void addEntries( String sParent, List<String> folders, List<? extends GCSListEntry> fileList, AtomicInteger progress )
	{
		// Starts with every common prefix. Prefixes backed by a folder object are removed in the
		// loop, and the rest become directories afterwards.
		TreeSet<String> setUndefined = new TreeSet<String>( folders );
		
		if ( fileList != null )
		{
			for ( Iterator<? extends GCSListEntry> it = fileList.iterator(); it.hasNext(); )
			{
				GCSListEntry file = it.next();
				
				final String sKey = file.getKey();
				// The key equal to sParent is the folder's own placeholder. It is removed from
				// fileList, so the caller's list must be modifiable.
				if ( sKey.equals( sParent ) ) // Ignore the parent key
				{
					it.remove();
					continue;
				}
				
				// Identify for directory as in GCS the key by itself does not indicate it is a directory or not.
				// So we need to determine it accordingly.
				boolean isEndFolderPass = sKey.endsWith( "/" );
				// A folder is marked by a trailing "/", a trailing "_$folder$", or both. The slash
				// is checked first, so "x_$folder$/" also counts as a folder.
				String sKeyPass = isEndFolderPass ? StringUtil.rTrim( sKey, "/" ) : sKey;
				
				boolean isEndFolderDolar = sKeyPass.endsWith( "_$folder$" );
				sKeyPass = isEndFolderDolar ? StringUtil.rTrim( sKeyPass, "_$folder$" ) : sKeyPass;
				
				boolean isFolder = isEndFolderPass || isEndFolderDolar;
				
				String sName = GcsManager.getFileName( GcsManager.toRelativePath( sKeyPass ) );
				
				// Parent path of the key, used for the flat listing.
				String sParentPath = GcsManager.getParentPath( GcsManager.toParentKey( sKeyPass ) );
				
				Date date = DateUtil.parseDate( file.getLastModified(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US, TIME_ZONE );
				
				FileAttribute fa;
				if ( isFolder )
				{
					fa = new FileAttribute( sName, FileSystemObjectType.DIRECTORY, date.getTime(), 0, 0 );
					// Both prefix forms, "path/name/" and "path/name_$folder$/", are removed so
					// the folder is not inserted again from setUndefined.
					setUndefined.remove( cloudManager.joinPath( path, sName ) + "/" );
					
					setUndefined.remove( cloudManager.joinPath( path, sName +"_$folder$" ) + "/" );
				}
				else
				{
					long lFileSize = file.getSizeLong();
					fa = new FileAttribute( sName, FileSystemObjectType.FILE, date.getTime(), lFileSize, 0 );
				}
				
				// A flat listing returns nested keys, so each entry is placed under its own
				// parent. Otherwise every entry sits directly under path.
				final String sPresentationPath = flat ? cloudManager.joinPath( sParentPath, sName ) : cloudManager.joinPath( path, sName );
				GCSFileAttribute attr = new GCSFileAttribute( sPresentationPath, sName, fa );

				// Use event based hold attribute from the GCS JSON API if available.
				if ( file instanceof ObjectEntity )
				{
					// Only JSON API entities carry the hold flag. Entries from the XML listing
					// keep the default.
					attr.setUnderEventBasedHold( ((ObjectEntity) file).isEventBasedHold() );
				}
				
				initAttribute( attr );
				
				tempTable.insert( attr );
				
				progress.getAndIncrement();
			}
		}
		
		// Add the remaining folder prefixes that had no matching folder entry.
		for ( String folderName : setUndefined )
		{
			String sName = GcsManager.getFileName( GcsManager.toRelativePath( StringUtil.rTrim( folderName, "/" ) ) );
			// Skips prefixes whose name resolves to empty.
			if ( sName == null || "".equals( sName ) ) continue;
			
			if ( sName.endsWith( "_$folder$" ) )
			{
				sName = StringUtil.rTrim( sName, "_$folder$" );
			}
			
			FileAttribute fa = new FileAttribute( sName, FileSystemObjectType.DIRECTORY, 0, 0, 0 );
			// These folders have no object of their own, so their modification time is 0.
			GCSFileAttribute attr = new GCSFileAttribute( cloudManager.joinPath( path, sName ), sName, "", fa );
			
			initAttribute( attr );
			tempTable.insert( attr );
			
			progress.getAndIncrement();
		}
	}
	
	
	/**
	 * Code called after an attribute is added or loaded.
	 */
	public void initAttribute( GCSFileAttribute attr )
	{
		if ( attr == null ) return;
		
		String sName = attr.getName();
		super.initEntry( attr );
		
		// Flat browsing keeps the full path given at construction.
		if ( !flat )
		{
			// Normally we set the path here.
			attr.setFullPath( cloudManager.joinPath( path, sName ) );
		}
	}
	
	
	/**
	 * Make a copy of the given attribute
	 */
	public GCSFileAttribute copyAttribute( GCSFileAttribute srcAttr )
	{
		return new GCSFileAttribute( srcAttr );
	}


	@Override
	public boolean hasNext()
	{
		// Also true while a look-ahead entry is held, even after the underlying rows run out.
		return super.hasNext() || pending != null;
	}
	
	
	/**
	 * Convenient method to return true if the given first
	 * GCSFileAttribute represents the same entry to the other
	 * second GCSFileAttribute, which prevent duplication.
	 */
	private static boolean isSameEntry( GCSFileAttribute a1, GCSFileAttribute a2 )
	{
		// Entries are the same when both name and parent path match. Only consecutive rows are
		// compared.
		if ( !StringUtil.isEqual( a1.getName(), a2.getName() ) ) return false;
		if ( !StringUtil.isEqual( a1.getParentPath(), a2.getParentPath() ) ) return false;
		return true;
	}
	
	
	private GCSFileAttribute pending = null;

	
	public GCSFileAttribute nextAttribute()
	{
		// pending is the look-ahead row read by the previous call. With rows A, A, B, the first
		// call returns A, skips the second A and holds B.
		GCSFileAttribute previous = pending;
		if ( previous == null && super.hasNext() ) previous = (GCSFileAttribute) super.nextEntry();
		
		GCSFileAttribute next = null;
		if ( previous != null )
		{
			// Skip the following entries that are the same as the previous one.
			while ( super.hasNext() )
			{
				next = (GCSFileAttribute) super.nextEntry();
				if ( !isSameEntry( previous, next ) ) break;
				
				// If a same entry is found, keep searching until it is not
				// the same, or no more entries.
				next = null;
			}
		}
		
		// next is null when the rows ran out, so hasNext() becomes false once the look-ahead is
		// returned.
		pending = next;
		return previous;
	}


	// FileAttributeIterator abstract methods.
	@Override
	public FileAttribute copyEntry( FileAttribute attr )
	{
		return copyAttribute( (GCSFileAttribute) attr );
	}


	@Override
	public void initEntry( FileAttribute attr )
	{
		initAttribute( (GCSFileAttribute) attr );
	}


	@Override
	public CloudStorage getCloudManager()
	{
		return getService();
	}


	@Override
	public FileAttribute addEntry( FileAttribute attr )
	{
		return addAttribute( (GCSFileAttribute) attr );
	}


	@Override
	public FileAttribute nextEntry()
	{
		return nextAttribute();
	}


	@Override
	protected FileAttributeIterator cloneWithIterator( RowIterator iter )
	{
		return cloneWith( iter );
	}
	

	@Override
	public Object next()
	{
		return nextAttribute();
	}
}
