/*
 * Presents a user's contacts as a cloud file tree for backup and restore, with contact folders as
 * directories and contacts as files, all read and written through a ContactService. Listings come
 * from CloudDirectoryCache, which gets one CloudDirectoryLoader per folder from listDirectory.
 * mkdirs and getOutputStream look up parent folder IDs in that cache and add newly created folders
 * to it. Reads return the downloaded contact wrapped in tracking streams, with optional filtering
 * and buffering. Writes return a PipeBuffer shared with an OutputStreamTask on its own thread. The
 * delete methods return false and renameTo throws.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.cloud.FileListOption;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

import com.ixdaria.afc.io.BufferPool;
import com.ixdaria.afc.io.FilteringInputStream;
import com.ixdaria.afc.io.PipeBuffer;
import com.ixdaria.afc.util.ConcurrencyManager;
import com.ixdaria.afc.util.FileUtil;

import lombok.SneakyThrows;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.CloudConnection;
import com.ixdaria.afc.cloud.IAccessInfo;

public class ContactManager extends AbstractCachedCloudManager
{

	/**
	 * Debug is on when the global flag or either Outlook debug flag is set; the value is fixed at
	 * class load.
	 */
	private static final boolean debugEnabled = CloudConstants.debug || ContactManager.outlookDebug || ContactManager.outlookContactDebug;

	private final CloudConnection storage;

	/**
	 * The ContactService behind every folder and contact request; it is separate from
	 * directoryCache.
	 */
	final ContactService cache;

	public ContactManager( CloudConnection storage, OAuthCredentials credentials, File tempDir, ConcurrencyManager threadManager, ProgressListener2 logger, BufferPool pool, boolean useCacheDuringBackup ) throws BackupException2
	{
		super( tempDir, threadManager, logger, pool, new ContactManagerLogger( ContactManager.class.getSimpleName() ) );
		try
		{
			this.storage = storage;
			pathHelper.init( this );
			// The service's cache flag is forced off while restoring, so caching applies only to
			// backups that ask for it.
			this.cache = new ContactService( credentials, storage, this, null, debugEnabled, logger, !isRestoring() && useCacheDuringBackup );
			// The directory cache, with maxSize 32, calls back into listDirectory to load folders.
			this.directoryCache = new CloudDirectoryCache( this, this, CloudEntryAttributes.class, 32 );
		}
		catch( BackupException2 e )
		{
			// Any failure runs cleanup before rethrowing; errors other than BackupException2 are
			// wrapped together with their stack messages.
			cleanup();
			throw e;
		}
		catch( Throwable e )
		{
			cleanup();
			throw new BackupException2( "Failed to create ContactManager. Error=" + DebugMessages.getStackMessages( e, true ), e );
		}
	}

	protected ContactService getCache()
	{
		return this.cache;
	}

	@SneakyThrows
	protected CloudDirectoryLoader listDirectory( String sPath, boolean bIncludeFiles, boolean bIncludeDirectories, boolean bSkipForbiddenAccount, boolean useCacheDuringBackup, String sFolderID, boolean descendantCopyDate2MAme, String sSessTok, FileListOption filter )
	{
		if( this.verbose )
		{
			System.out.println( DebugMessages.prefixWithCaller( sPath + " (" + sFolderID + ")" ) );
		}
		long st = this.profiling ? System.nanoTime() : 0;

		try
		{
			// Only the folder ID, path and session token reach the loader; this method does not
			// use the include, skip and filter arguments.
			return new CloudDirectoryLoader( sFolderID, sPath, sSessTok, this );
		}
		catch( Throwable e )
		{
			String sMessage = "Failed to list path: " + sPath + ". Error: " + e;
			throw new BackupException2( DebugMessages.prefixWithCaller( sMessage ), e );
		}
		finally
		{
			if( this.profiling )
			{
				// Elapsed nanoseconds are integer-divided to milliseconds, e.g. 2,700,000 ns
				// prints 2ms.
				System.out.println( "[" + DebugMessages.callerName() + "] takes " + ( System.nanoTime() - st ) / 1000000 + "ms to complete." );
			}
		}
	}

	protected CloudEntryAttributes getFileAttributes( Object o, String sPath, boolean isDirectory ) throws ServiceException
	{
		if( o == null )
		{
			// The ID must be a String for the casts below; null is rejected with an
			// IllegalArgumentException.
			throw new IllegalArgumentException( "[ContactManager._getFileAttributeDirectFromCloud] oFileId is null. sPath=" + sPath + ", bIsDir=" + isDirectory );
		}

		if( isDirectory )
		{
			KeyValue folder = this.cache.getContactFolder( (String) o );
			// A folder or contact that the service does not return becomes null rather than an
			// error.
			return folder != null ? new CloudEntryAttributes( folder ) : null;
		}
		ObsObjectInfo contact = this.cache.getContact( (String) o );
		return contact != null ? new CloudEntryAttributes( contact ) : null;
	}

	@Override
	public IAccessInfo getAccessInfo()
	{
		return this.storage;
	}

	@Override
	public boolean delete( DeleteOptions oDeleteContext, String sParentPath, String sName, FileType2 oType )
	{
		return false;
	}

	@Override
	protected boolean deleteById( Object oId, String sPath, boolean bIsDirectory )
	{
		return false;
	}

	@Override
	protected boolean isDebugEnabled()
	{
		return debugEnabled;
	}

	@Override
	public boolean isSupported()
	{
		return false;
	}

	@Override
	public InputStream getInputStream( String sParentPath, String sName ) throws BackupException2
	{
		// When a parent path is given, the target must be a file, while a null parent skips the
		// check. The exception is thrown before the try block, so it reaches the caller unwrapped.
		if( sParentPath != null && !isFile( sParentPath, sName ) )
		{
			throw new NonFatalCauseException( "Target is not a file, sParent=" + sParentPath + ", sName=" + sName );
		}

		try
		{
			// The file name is the contact ID encoded by CloudEntryAttributes, so decoding it
			// yields the ID to download.
			final String sContactId = NameEncoder.decode( sName );
			InputStream is = this.cache.downloadContact( sContactId );
			// With filtering enabled, the chain is filter, then tracker, then a 256 KiB
			// (262,144-byte) buffer; without filtering, only the tracking wrapper is added.
			if( isFilterEnabled() )
			{
				is = new FilteringInputStream( is, this.streamFilter );
				is = new ChunkedOutputStream2( is, this.tracker );
				is = new com.ixdaria.afc.io.BufferedInputWrapper( is, 256 * 1024 );

			}
			else
			{
				is = new ChunkedOutputStream2( is, this.tracker );
			}

			return is;
		}
		catch( Throwable e )
		{
			// Any failure, including one in the wrappers, is reported as a BackupException2 naming
			// the full path.
			String sFullName = getFullPath( sParentPath, sName );
			String sMessage = "Failed to getInputStream of file: " + sFullName + "; Error: " + e;

			throw new BackupException2( sMessage, e );
		}
	}

	@Override
	public OutputStream getOutputStream( String sTargetParent, String sName ) throws BackupException2
	{
		String sMethodName = "ContactManager.getOutputStream";
		long st = this.profiling ? System.nanoTime() : 0;

		// Target parent name
		String sTargetDir = pathHelper.normalizePath( sTargetParent );
		// A null normalized parent stands for the root, represented as the empty string.
		if( sTargetDir == null )
		{
			sTargetDir = "";
		}

		String sFileName = pathHelper.getFileName( sTargetDir, sName );
		// Both a null and an empty file name are rejected before any folder is created.
		if( sFileName == null )
		{
			String sMessage = "Null target file name.";
			logMessage( sMethodName, sMessage );
			throw new BackupException2( DebugMessages.prefixWithMethod( sMethodName, sMessage ) );
		}
		else if( "".equals( sFileName ) )
		{
			String sMessage = "Empty target file name.";
			logMessage( sMethodName, sMessage );
			throw new BackupException2( DebugMessages.prefixWithMethod( sMethodName, sMessage ) );
		}

		logEntry( sMethodName, sTargetParent, sName );
		if( this.verbose )
		{
			logMessage( sMethodName, sFileName );
		}

		try
		{
			// Create parent dirs (if needed)
			if( !sTargetDir.isEmpty() && !exists( sTargetDir ) )
			{
				mkdirs( sTargetDir );
			}

			CloudEntryAttributes attrParent = null;
			// The root has no parent entry, so the parent folder ID stays null. Any other parent
			// must be present and valid in the directory cache after mkdirs.
			if( !sTargetDir.isEmpty() )
			{
				attrParent = (CloudEntryAttributes) this.directoryCache.get( sTargetDir );
				if( attrParent == null || !attrParent.isValid() )
				{
					String sMessage = "Failed to get parent attribute from cache, sTargetDir: " + sTargetDir;
					logMessage( sMethodName, sMessage );
					throw new BackupException2( DebugMessages.prefixWithMethod( sMethodName, sMessage ) );
				}
			}

			String sParentFolderId = ( attrParent == null ) ? null : attrParent.getId();
			PipeBuffer pb = new PipeBuffer( true );
			// The PipeBuffer is shared with the task, whose thread starts before this method
			// returns. The task's work therefore continues afterwards, and the profiling below
			// times only the setup.
			OutputStreamTask task = new OutputStreamTask( this, pb, sParentFolderId, sTargetParent, sFileName );

			Thread thread = new Thread( task, sMethodName + ": " + sFileName );
			thread.start();

			return pb;
		}
		finally
		{
			if( this.profiling )
			{
				long et = System.nanoTime();
				System.out.println( DebugMessages.prefixWithMethod( sMethodName, "Takes " + ( ( et - st ) / 1000000 ) + "ms to complete." ) );
			}
		}
	}

	@Override
	public boolean mkdirs( String sDirectory ) throws BackupException2
	{
		String sMethodName = "ContactManager.mkdirs";
		String sPrefixMsg = "[" + sMethodName + "] ";
		if( this.verbose )
		{
			System.out.println( sPrefixMsg + sDirectory );
		}

		final long st = this.profiling ? System.nanoTime() : 0;
		// Null is an error, while the empty path is the root and reports success without any
		// request.
		if( sDirectory == null )
		{
			String sMessage = "Directory cannot be null.";
			logMessage( sMethodName, sMessage );
			throw new BackupException2( sPrefixMsg + sMessage );
		}
		else if( "".equals( sDirectory ) )
		{
			return true;
		}

		String sSeparator = this.getSeparator();
		String sPath = pathHelper.normalizePath( sDirectory );
		if( sPath == null )
		{
			sPath = "";
		}

		// One trailing separator is dropped so the path splits cleanly. With separator "/", "A/B/"
		// becomes "A/B", with parent "A" and name "B"; a top-level "A" gets a null parent, which
		// is turned into "".
		if( sPath.endsWith( sSeparator ) )
		{
			sPath = sPath.substring( 0, sPath.length() - 1 );
		}
		String sParentPath = FileUtil.getParentPath( sPath );
		String sDirName = FileUtil.getName( sPath );

		if( sParentPath == null )
		{
			sParentPath = "";
		}

		boolean bCreated = false;

		boolean bSuccess = false;
		try
		{
			// If the child already exists, nothing is created and false is returned.
			if( childExists( sParentPath, sDirName ) )
			{
				return false;
			}

			// mkdirs parent dir
			mkdirs( sParentPath );

			String sParentFolderId = null;
			// The recursive call above creates the parents first and stops at the root "". The
			// parent must then be cached, valid and a DIRECTORY to supply its folder ID.
			if( !sParentPath.isEmpty() )
			{
				CloudEntryAttributes parent = (CloudEntryAttributes) this.directoryCache.get( sParentPath );
				if( parent == null || !parent.isValid() )
				{
					String sMessage = "Abnormal parent path not exists: " + sParentPath;
					throw new BackupException2( sPrefixMsg + sMessage );
				}
				if( parent.getType() != FileType2.DIRECTORY )
				{
					String sMessage = "Parent path is not directory, path: " + sParentPath;
					throw new BackupException2( sPrefixMsg + sMessage );
				}
				sParentFolderId = parent.getId();
			}

			String sFolderName = toFolderName( sDirName );
			if( this.tracker != null )
			{
				this.tracker.recordPath( sPath );
			}
			KeyValue folder = this.cache.createFolder( sParentFolderId, sFolderName );
			// bCreated is set only after the service call succeeds, so the finally block knows a
			// folder now exists remotely.
			bCreated = true;

			// Construct the CloudEntryAttributes
			CloudEntryAttributes item = new CloudEntryAttributes( folder );
			// The new folder is added to its parent's cached listing. If that put fails or is
			// skipped, the finally block invalidates the parent entry so it is reloaded.
			bSuccess = this.directoryCache.put( sParentPath, item, true );
			return true; // newly created folder
		}
		catch( ServiceException e )
		{
			// A folder-exists error is handled like an existing directory and returns false.
			// bCreated is set with no cache put, so the parent's cache entry is invalidated.
			if( "ErrorFolderExists".equals( e.getErrorCode() ) )
			{
				bCreated = true;
				logException( sMethodName, "Folder exists :" + sDirectory, e );
				return false;
			}
			else
			{
				String sMessage = "Failed to mkdirs: " + sDirectory + ". Reason= " + e;
				logException( sMethodName, sMessage, e );
				throw new BackupException2( sPrefixMsg + sMessage, e );
			}
		}
		catch( Throwable e )
		{
			String sMessage = "Failed to mkdirs, path: " + sDirectory + ", (" + e.getClass().getSimpleName() + ": " + e + ")";
			logException( sMethodName, sMessage, e );
			throw new BackupException2( sPrefixMsg + sMessage, e );
		}
		finally
		{
			if( !bSuccess && bCreated )
			{
				this.directoryCache.invalidate( sParentPath );
			}

			if( this.profiling )
			{
				long et = System.nanoTime();
				System.out.println( sPrefixMsg + "takes " + ( ( et - st ) / 1000000 ) + "ms to complete." );
			}
		}
	}

	@Override
	public boolean renameTo( String sParentPath, String sName, String sTargetParent, String sTargetName )
	{
		throw new UnsupportedOperationException( "[ContactManager.renameTo] Not supported" );
	}

	@Override
	protected RemoteFile getFileAttributesFromCloud( Object oId, String sPath, boolean isDirectory ) throws ServiceException
	{
		return getFileAttributes( oId, sPath, isDirectory );
	}

	@Override
	protected FileAttributeIterator createDirectoryListing( String sPath, boolean bIncludeFiles, boolean bIncludeDirectories, boolean bSkipForbiddenAccount, boolean useCacheDuringBackup, String sFolderID, boolean descendantCopyDate2MAme, String sSessTok, FileListOption filter )
	{
		return listDirectory( sPath, bIncludeFiles, bIncludeDirectories, bSkipForbiddenAccount, useCacheDuringBackup, sFolderID, descendantCopyDate2MAme, sSessTok, filter );
	}
}
