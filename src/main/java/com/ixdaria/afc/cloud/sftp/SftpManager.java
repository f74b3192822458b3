package com.ixdaria.afc.cloud.sftp;

import com.ixdaria.afc.util.ExceptionUtil;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.cloud.AzureException;
import com.ixdaria.afc.cloud.FilePathValidator;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudException2;
import com.ixdaria.afc.cloud.CloudInputStream;
import com.ixdaria.afc.cloud.CloudLoginException;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.CloudOutputStream;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.FileAttributeIterator;
import com.ixdaria.afc.cloud.FileListOption;
import com.ixdaria.afc.cloud.HostKeyChangedException;
import com.ixdaria.afc.cloud.HostKeyNotFoundException;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.NotFileException;
import com.ixdaria.afc.cloud.RemoteAccessInfo;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.cloud.cache.CloudCache;
import com.ixdaria.afc.cloud.cache.CloudCacheRetryController;
import com.ixdaria.afc.io.BufferedInput;
import com.ixdaria.afc.io.BufferedOutput;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.io.ThrottledInputStream;
import com.ixdaria.afc.io.ThrottledOutputStream;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.sharepoint.ErrorMessage;
import com.jcraft.jsch.ChannelSftp.LsEntry;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Logger;
import com.jcraft.jsch.SftpATTRS;
import com.jcraft.jsch.SftpException;
import lombok.SneakyThrows;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;
import java.util.Vector;

/**
 * Provide SFtp file access service.
 *
 */
public class SftpManager<T extends RemoteAccessInfo> extends AbstractCachedCloudManager<SFtpFileAttribute, FileAttributeIterator>
		implements ISftpManager
{
	/**
	 * True when either the global debug flag or the SFTP debug flag is set; evaluated once at
	 * class load, so changing either later has no effect.
	 */
	public final static boolean debugEnabled = IConstant.debug | sftpDebug; // debug on the cloud manager level

	/**
	 * Read once from a system property; only an exact "true" in any case turns on forwarding of
	 * JSch debug and info messages to the event handler.
	 */
	final static boolean jschDebug = "true".equalsIgnoreCase( System.getProperty( "com.ixdaria.afc.cloud.SFTP.JSch.debug" ) ); // JSch debug in addition to the basic debug flag

	/**
	 * Constructor to create a SftpManager
	 * @param aAccount - the profile
	 * @param aFCPath - the local path
	 * @param aRuntimeContext - the runtime context
	 * @param aFCOptions - the options
	 * @param aThrottleSetting - the throttle setting object
	 * @throws CloudException
	 */
	public SftpManager( T aAccount, File aFCPath, RuntimeContext aRuntimeContext, CloudOptions aFCOptions,
	                    ThrottleSetting aThrottleSetting )
	{
		this( aAccount, aFCPath, aRuntimeContext, aFCOptions, aThrottleSetting, true );
	}

	/**
	 * Constructor to create a SftpManager
	 * @param aAccount - the profile
	 * @param aFCPath - the local path
	 * @param aRuntimeContext - the runtime context
	 * @param aFCOptions - the options
	 * @param aThrottleSetting - the throttle setting object
	 * @param aUseSegmentCache - Indicate cache to be enabled or not
	 * @throws CloudException
	 */
	public SftpManager( T aAccount, File aFCPath, RuntimeContext aRuntimeContext, CloudOptions aFCOptions,
	                    ThrottleSetting aThrottleSetting, boolean aUseSegmentCache )
	{
		this( aAccount, aFCPath, aRuntimeContext, aFCOptions, aThrottleSetting, aUseSegmentCache, null );
	}

	/**
	 * Constructor to create a SftpManager
	 * @param aAccount - the profile
	 * @param aFCPath - the local path
	 * @param aRuntimeContext - the runtime context
	 * @param aFCOptions - the options
	 * @param aThrottleSetting - the throttle setting object
	 * @param aUseSegmentCache - Indicate cache to be enabled or not
	 * @param aLogger - JSch logger
	 * @throws CloudException
	 */
	@SneakyThrows
	public SftpManager( T aAccount, File aFCPath, RuntimeContext aRuntimeContext, CloudOptions aFCOptions,
	                    ThrottleSetting aThrottleSetting, boolean aUseSegmentCache, Logger aLogger )
	{
		// The cache handler reads the home directory straight from the account and falls back to
		// "." when it is null; it does not see the normalisation that login() applies later to
		// homeDir.
		super( aFCPath, aRuntimeContext, aFCOptions, aThrottleSetting,
		       new FilePathValidator( SftpManager.class.getSimpleName() )
		       {
			       private String homePath = aAccount.getHomeDir();

			       @Override
			       public String getPathPrefix()
			       {
				       if( homePath == null )
				       {
					       homePath = ".";
				       }
				       return homePath;
			       }

			       @Override
			       public boolean usesPathPrefix()
			       {
				       return true;
			       }
		       } );

		try
		{
			// JSch keeps a single static logger, so each new manager replaces the logger of every
			// other live JSch session in the process.
			JSch.setLogger( aLogger != null ? aLogger : new JSchLogger( this ) );

			// The segment cache is built before the session because the session takes it as a
			// constructor argument.
			CloudCacheRetryController segmentCache = createSegmentCache( aUseSegmentCache );

			pathResolver.setStore( this );

			account = aAccount;

			// Must be set before login(), which normalises this value and resolves it against the
			// server.
			homeDir = aAccount.getHomeDir() == null ? "." : aAccount.getHomeDir();

			sftpSession = createSession( segmentCache );

			// login() throws on failure; the prefix check below depends on the exact text of its
			// success message.
			String sMsg = login();

			if( infoDebug )
				System.out.println( sMsg );

			// If the message ever stops matching, fileCache and attributeCache stay null and later
			// calls that use them will fail.
			if( sMsg.startsWith( "Login successfully" ) )
			{
				fileCache = new CloudCache<SFtpFileAttribute, FileAttributeIterator>( this, SFtpFileAttribute.class, false )
				{
					protected SftpDirectoryIterator listDirect( String aCredential, String aPath, boolean aFolderOnly, boolean aExceptFile, boolean aExactCount, String aPreviousTargetPath, FileListOption aFileListOption )
					{
						return SftpManager.this.listDirectFromCloud( aPath, aFolderOnly, aExceptFile, true, true, aCredential, aExactCount, aPreviousTargetPath, aFileListOption );
					}

					@Override
					protected FileAttributeIterator createIterator( String aCredential, String aPath, boolean aFolderOnly,
						boolean full, boolean exceptDirectory, String aPrefix, FileListOption aFileListOption )
					{
						return listDirect( aCredential, aPath, aFolderOnly, full, exceptDirectory, aPrefix, aFileListOption );
					}
				};

				attributeCache = new SftpAttributeCache( this );
			}
		}
		catch( CloudException e )
		{
			// The session may already be open by this point, so shutdown disconnects it before the
			// exception leaves the constructor.
			shutdown();
			throw e;
		}
		catch( Throwable t )
		{
			shutdown();
			// Any other failure, including unchecked ones, is wrapped so callers only have to
			// handle CloudException.
			throw new CloudException( "Failed to create SftpManager. Error=" + ExceptionUtil.getMessage( t, true ), t );
		}
	}

	protected SftpSession createSession( CloudCacheRetryController aSegmentCache )
	{
		return new SftpSession( account, aSegmentCache, this );
	}

	/*
	 * method to return the attribute cache
	 */
	protected SftpAttributeCache getAttributeCache()
	{
		return attributeCache;
	}

	/**
	 * Normalize the home directory, create it when it is missing and report the login result.
	 *
	 * @return the login message.
	 */
	@SneakyThrows
	protected String login() throws CloudException
	{
		String sErr = "[SFtpManager.login] Failed to access SFTP";
		try
		{
			// Normalises homeDir into one of a few forms. Examples: "" or "~" becomes ".",
			// "~/data" becomes "./data", "./.x" becomes ".x", "/srv/" becomes "/srv", "data/"
			// becomes "./data".
			if( homeDir == null || "".equals( homeDir ) || "~".equals( homeDir ) )
			{
				homeDir = ".";
			}
			else if( homeDir.startsWith( "~/" ) )
			{
				homeDir = StringUtil.lTrim( homeDir, "~" );
				homeDir = "." + homeDir;
			}
			else if( homeDir.startsWith( "./." ) )
			{
				homeDir = homeDir.substring( 2 );
			}
			else if( homeDir.startsWith( "/" ) )
			{
				homeDir = StringUtil.rTrim( homeDir, "/" );
			}
			else
			{
				homeDir = "./" + homeDir;
				homeDir = StringUtil.rTrim( homeDir, "/" );
			}

			// The server may turn the path into a canonical one; a null result keeps the
			// normalised local form.
			String sResolved = sftpSession.resolveHomeDir( homeDir );
			if( sResolved != null )
				homeDir = sResolved;

			// createTopDir walks up to the root first, so every missing ancestor of the home
			// directory is created in order.
			if( homeDir != null && !"".equals( homeDir ) )
				createTopDir( homeDir );

			return "Login successfully, Account ID: " + sftpSession.getAccountId();
		}
		catch( JSchException e )
		{
			String sMsg = e.getMessage();
			// The JSch exception text is matched by prefix to pick a specific exception type;
			// anything that does not match falls through to CloudLoginException.
			if( sMsg != null && sMsg.startsWith( ErrorMessage.TOO_MANY_AUTH_FAILURES.message ) )
				throw new AzureException( getAccount(), e );

			if( sMsg != null && sMsg.startsWith( ErrorMessage.HOST_KEY_CHANGED.message ) )
				throw new HostKeyChangedException( getAccount().getAccountName(), sftpSession.getHost(), sftpSession.getKnownHostKey(), sftpSession.getHostKey() );

			if( sMsg != null && sMsg.startsWith( ErrorMessage.HOST_KEY_NOT_FOUND.message ) )
				throw new HostKeyNotFoundException( sftpSession.getHost(), sftpSession.getHostKey() );

			throw new CloudLoginException( sErr, e );
		}
		catch( CloudException e )
		{
			// Rethrown unchanged so typed exceptions thrown above, such as
			// HostKeyChangedException, are not wrapped into CloudException2.
			throw e;
		}
		catch( Throwable t )
		{
			throw new CloudException2( sErr, t );
		}
	}

	public T getAccount()
	{
		return account;
	}

	/**
	 * Close the connection.
	 */
	@Override
	public synchronized void shutdown()
	{
		try
		{
			// The session is disconnected in finally so it is closed even when the superclass
			// shutdown throws.
			super.shutdown();
		}
		finally
		{
			// May be null when shutdown runs from a failed constructor before the session was
			// created.
			if( sftpSession != null )
			{
				sftpSession.disconnect();
			}
		}

		logInfo( "SFtpManager.shutdown", "Completed successfully." );
	}

	/**
	 * Get an input stream which can download data from a specific file.
	 *
	 * @param aParent - parent path
	 * @param aName - file name
	 * @return input stream.
	 * @throws CloudException - Exception
	 */
	@Override
	public synchronized InputStream getInputStream( String aParent, String aName /* e.g. 09012005.log */ )
			throws CloudException
	{

		long lT = performDebug ? System.nanoTime() : 0;

		// A directory or missing target is rejected before any SFTP download is opened.
		if( !isFile( aParent, aName ) )
		{
			String sMsg = " Target is not a file, sParent=" + aParent + ", sName=" + aName;
			logInfo( "SFtpManager.getInputStream", sMsg );
			throw new NotFileException( "SFtpManager.getInputStream" + sMsg );
		}

		String sUrl = pathResolver.validate( aParent, aName ); /* e.g. share/logical/09012005.log */

		if( infoDebug )
		{
			System.out.println( "[SFtpManager.getInputStream] " + sUrl );
		}

		String sAbs = toAbsolutePath( sUrl );
		try
		{

			InputStream tempStream = sftpSession.getInputStream( sAbs );

			if( isThrottled() )
			{
				ThrottledInputStream is = new ThrottledInputStream( tempStream, storageOptions );
				// Only throttled streams get the 256 KiB (262144-byte) buffer, which batches reads
				// through the throttle.
				return new BufferedInput( new CloudInputStream( is, eventDispatcher ), 262144 ); // 256K
			}
			else
			{
				return new CloudInputStream( tempStream, eventDispatcher );
			}
		}
		catch( Throwable t )
		{
			String sE = "[SFtpManager.getInputStream] " + sUrl + " caused SftpException, error: " + t.getMessage();
			logError( "SFtpManager.getInputStream", "getInputStream", t, "Path: " + sUrl );
			throw new CloudException( sE, t );
		}
		finally
		{
			if( performDebug )
			{
				lT = System.nanoTime() - lT;
				System.out.println( "[SFtpManager.getInputStream] takes " + lT / 1000000 + "ms to complete." );
			}
		}
	}

	/**
	 * Get an output stream which can upload data to a file.
	 *
	 * @param aParent - parent path.
	 * @param aName - file name. e.g. 09012005.log
	 * @return output stream.
	 * @throws CloudException, - Exception
	 */
	@Override
	public synchronized OutputStream getOutputStream( String aParent, String aName /* e.g. 09012005.log */ )
			throws CloudException
	{

		long lT = performDebug ? System.nanoTime() : 0;

		String sParent = pathResolver.validatePath( aParent ); /* e.g. share/logical */

		// A null parent is treated as the home directory; the empty string skips the directory
		// check below.
		if( sParent == null )
			sParent = "";

		String sUrl = pathResolver.validate( aParent, aName ); /* e.g. share/logical/09012005.log */

		// Computed before the null check; toAbsolutePath maps a null URL to homeDir, and that
		// value is never used because a null URL throws first.
		String sAbs = toAbsolutePath( sUrl );

		if( sUrl == null )
		{

			String sMsg = " null target file name";
			logInfo( "SFtpManager.getOutputStream", sMsg );

			throw new CloudException( "SFtpManager.getOutputStream" + sMsg );
		}
		else if( "".equals( sUrl ) )
		{

			String sMsg = " empty target file name";
			logInfo( "SFtpManager.getOutputStream", sMsg );

			throw new CloudException( "SFtpManager.getOutputStream" + sMsg );
		}
		else
		{
			logPath( "SFtpManager.getOutputStream", aParent, aName );
		}

		if( infoDebug )
		{
			System.out.println( "[SFtpManager.getOutputStream] " + sUrl );
		}

		try
		{
			if( !"".equals( sParent ) )
			{
				// A missing parent directory is logged as an error but then created, so the upload
				// goes ahead.
				if( !directoryExists( sParent ) )
				{
					logError( "SFtpManager.getOutputStream", "", new Exception( "Target directory not exist" ), sParent );
					mkdirs( sParent );
				}
			}

			OutputStream tempStream = sftpSession.getOutputStream( sAbs );

			if( isThrottled() )
			{
				ThrottledOutputStream os = new ThrottledOutputStream( tempStream, storageOptions );
				// The CloudOutputStream gets the manager and URL so it can update the file cache
				// with the new file once writing is done.
				CloudOutputStream cos = new CloudOutputStream<>( os, eventDispatcher, this, SFtpFileAttribute.class, sUrl );
				return new BufferedOutput( cos, 262144 ); // 256K
			}
			else
			{
				return new CloudOutputStream<>( tempStream, eventDispatcher, this, SFtpFileAttribute.class, sUrl );
			}
		}
		catch( Throwable t )
		{
			String sE = "[SFtpManager.getOutputStream] " + sUrl + " caused SftpException, error: " + t.getMessage();
			logError( "SFtpManager.getOutputStream", "getOutputStream", t, "Path: " + sUrl );
			throw new CloudException( sE, t );
		}
		finally
		{
			if( performDebug )
			{
				lT = System.nanoTime() - lT;
				System.out.println( "[SFtpManager.getOutputStream] takes " + lT / 1000000 + "ms to complete." );
			}
		}
	}

	public SftpATTRS getAttributes( String aPath )
	{
		return sftpSession.getAttributes( aPath, true );
	}

	private void createTopDir( String aTopDir )
			throws CloudException
	{
		// Recursion stops at null, "~" or "."; relative home paths end at "." and absolute ones at
		// null once the parent of "/" runs out.
		if( aTopDir == null || "~".equals( aTopDir ) || ".".equals( aTopDir ) )
		{
			return;
		}

		createTopDir( FileUtil.getParent( aTopDir ) );

		try
		{
			// Each level is passed to mkdir whether or not it already exists, so the session's
			// mkdir is relied on to accept an existing directory.
			sftpSession.mkdir( aTopDir );
		}
		catch( Throwable t )
		{
			throw new CloudException( "[SFtpManager.mkTopDir] Failed to open sftp session for '" + aTopDir + "'", t );
		}
	}

	/**
	 * Create a directory with specific path. It will automatically create parent folder when the parent does not exists. It means if you try to create a folder "a/b/c" but folder "a" does not exists, then folder "a" will be created as well.
	 *
	 * @param aPath - the directory path. e.g. test
	 * @return <tt>true</tt> if the named directory is created successfully
	 * @throws CloudException - Exception
	 */
	@Override
	public synchronized boolean mkdirs( String aPath )
			throws CloudException
	{
		if( infoDebug )
		{
			System.out.println( "[SFtpManager.mkdirs] " + aPath );
		}

		// Null, empty and "." all mean the home directory, which login() has already created.
		if( aPath == null || "".equals( aPath ) )
		{

			return true;
		}
		else if( ".".equals( aPath ) )
		{
			return true;
		}

		long lT = performDebug ? System.nanoTime() : 0;

		String sParent = FileUtil.getParent( aPath );

		String sChild = FileUtil.getName( aPath );
		// If the path already exists, this returns at once; otherwise parents are created first by
		// recursion, top-down.
		if( exists( sParent, sChild ) )
			return true;
		mkdirs( sParent );

		String sUrl = pathResolver.validatePath( aPath ); /* e.g. logical */

		String sSeparator = getSeparator();

		// Skips the root separator, and the home directory itself when it is the relative ".".
		if( sSeparator.equals( sUrl ) || ( homeDir != null && homeDir.equals( sUrl ) && homeDir.equals( "." ) ) )
		{
			logInfo( "SFtpManager.mkdirs", "No need to create this path: " + sUrl );
			return true;
		}

		// Leading and trailing separators are stripped so toAbsolutePath joins exactly one "/"
		// after homeDir.
		if( sUrl.endsWith( sSeparator ) )
			sUrl = sUrl.substring( 0, sUrl.length() - 1 );

		if( sUrl.startsWith( sSeparator ) )
			sUrl = sUrl.substring( 1, sUrl.length() );

		String sAbs = toAbsolutePath( sUrl );

		logInfo( "SFtpManager.mkdirs", "Target path \"" + sUrl + "\"" );

		if( infoDebug )
		{
			System.out.println( "[SFtpManager.mkdirs] " + sUrl );
		}

		try
		{
			if( eventDispatcher != null )
				eventDispatcher.fireMkdirEvent( sUrl );

			boolean b = sftpSession.mkdir( sAbs );

			SFtpFileAttribute key1 = new SFtpFileAttribute( sUrl, new FileAttribute( sChild, FileSystemObjectType.DIRECTORY ) );

			// After a successful mkdir the new entry is added to the parent's cache instead of
			// reloading the listing.
			fileCache.put( sParent, key1 );

			return b;
		}
		catch( CloudException e )
		{
			// On failure the parent's cached listing is dropped, because it is unknown whether the
			// directory was created.
			fileCache.invalidate( sParent );
			throw e;
		}
		catch( Throwable t )
		{
			fileCache.invalidate( sParent );
			throw new CloudException( "[SFtpManager.mkdirs] Failed to open sftp session for '" + aPath + "'", t );
		}
		finally
		{
			if( performDebug )
			{
				lT = System.nanoTime() - lT;
				System.out.println( "[SFtpManager.mkdirs] takes " + lT / 1000000 + "ms to complete." );
			}
		}
	}

	/**
	 * Rename the specified old file to the specified new file. The method will return true if the rename is successful false otherwise.
	 *
	 * @param aParent - old parent of the file or folder to be renamed. It is relative path to the account's home dir.
	 * @param aName - the name of the file or folder to be renamed.
	 * @param aNewParent - new parent of the file or folder to be renamed. It is relative path to the account's home dir.
	 * @param aNewName - the new name of the file or folder to be renamed.
	 */
	@Override
	@SneakyThrows
	public boolean renameTo( String aParent, String aName, String aNewParent, String aNewName )
	{
		if( infoDebug )
		{
			System.out.println( "[SFtpManager.renameTo] from " + joinFileName( aParent, aName ) + " to " + joinFileName( aNewParent, aNewName ) );
		}

		long lT = performDebug ? System.nanoTime() : 0;

		String sPrevParent = pathResolver.toUrl( aParent );
		String sPrevUrl = pathResolver.validate( aParent, aName );

		String sNewParent = pathResolver.toUrl( aNewParent );
		String sNewUrl = pathResolver.validate( aNewParent, aNewName );

		// Existence is checked through the file cache, so a stale cache can report a missing
		// source.
		SFtpFileAttribute oOldFileAttributes = fileCache.get( aParent, aName );
		if( oOldFileAttributes == null )
		{
			String sE = "Source path does not exists [" + sPrevUrl + "]";
			logInfo( "SFtpManager.renameTo", sE );
			return false;
		}
		else if( oOldFileAttributes.getFileSystemObjectType() == FileSystemObjectType.DIRECTORY && isNotEmptyDirectory( joinFileName( aParent, aName ) ) )
		{
			String sE = "Source path is a non-empty directory: " + sPrevUrl;
			logInfo( "SFtpManager.renameTo", sE );
			throw new CloudException( "[SFtpManager.renameTo] " + sE );
		}

		String sPrevAbs = toAbsolutePath( sPrevUrl );
		String sNewAbs = toAbsolutePath( sNewUrl );

		boolean bSuccess = true;

		try
		{
			try
			{
				sftpSession.rename( sPrevAbs, sNewAbs );

				// The old entry is removed before the new one is added, so the cache never lists
				// both the old and the new path.
				fileCache.remove( sPrevParent, oOldFileAttributes ); // remove the old file first
				SFtpFileAttribute oNewFileAttributes = new SFtpFileAttribute( sNewUrl, FileUtil.getName( sNewUrl ), oOldFileAttributes );
				if( oOldFileAttributes.getFileSystemObjectType() != FileSystemObjectType.FILE ) // is not file
				{
					fileCache.put( sNewParent, oNewFileAttributes );
				}
				else
				{ // is file
					fileCache.put( sNewParent, oNewFileAttributes );
				}
			}
			catch( Throwable t )
			{
				String sE = "from: " + sPrevUrl + ", to: " + sNewUrl;

				if( t instanceof SftpException )
				{
					SftpException ex = (SftpException) t;

					// A generic "Failure" from the server is reported as a possible existing
					// destination; id 2 or "No such file" means a missing source.
					if( ex.getMessage().equals( "Failure" ) )
					{
						String sE2 = "[SFtpManager.renameTo] " + sE + ", possible destination already exists";
						throw new CloudException( sE2, ex );
					}
					else if( ex.id == 2 || ex.getMessage().equals( "No such file" ) )
					{
						String sE2 = "[SFtpManager.renameTo] " + sE + ", source file or directory does not exists";
						throw new CloudException( sE2, ex );
					}
					else
					{
						String sE2 = "[SFtpManager.renameTo] " + sE + ", SFtpException: " + ex.getMessage();
						throw new CloudException( sE2, ex );
					}
				}
				else
				{
					// Only non-SFTP errors invalidate both parent listings here; SftpException
					// paths leave the cache unchanged.
					fileCache.invalidate( sPrevParent );
					fileCache.invalidate( sNewParent );
					throw new CloudException( "[SFtpManager.renameTo] " + sE + " cause error: " + t.getMessage(), t );
				}
			}
			return bSuccess;
		}
		finally
		{
			if( performDebug )
			{
				lT = System.nanoTime() - lT;
				System.out.println( "[SFtpManager.renameTo] takes " + lT / 1000000 + "ms to complete." );
			}
		}
	}

	/**
	 * Delete a file or folder from the Cloud.
	 *
	 * @param aRecycleType - the recycle bin option
	 * @param aParent - parent path of the file or folder to be deleted. It is relative path to the account's home dir.
	 * @param aName - the name of the file or folder to be deleted
	 * @param aTargetType - the target type
	 */
	@Override
	@SneakyThrows
	public boolean delete( RecycleBin$Option aRecycleType, String aParent, String aName, FileSystemObjectType aTargetType )
	{
		long lT = performDebug ? System.nanoTime() : 0;

		String sSeparator = getSeparator();

		String sUrl = pathResolver.validate( aParent, aName ); /* e.g. logical */

		if( infoDebug )
		{
			System.out.println( "[SFtpManager.delete] " + sUrl );
		}

		if( sUrl == null )
		{
			String sMsg = " null file name.";
			logInfo( "SFtpManager.delete", sMsg );
			throw new CloudException( "SFtpManager.delete" + sMsg );
		}
		else if( ( "".equals( sUrl ) ) || sSeparator.equals( sUrl ) )
		{ // empty or home
			String sMsg = " empty source file name, " + aName;
			logInfo( "SFtpManager.delete", sMsg );
			throw new CloudException( "SFtpManager.delete" + sMsg );
		}

		SFtpFileAttribute oTarget = getFileAttribute( aParent, aName );
		if( oTarget == null )
		{
			String sE = "Target path does not exists [" + sUrl + "]";
			logInfo( "SFtpManager.delete", sE );
			return false;
		}

		boolean isDir = oTarget.getFileSystemObjectType() == FileSystemObjectType.DIRECTORY;
		// Non-empty directories are not deleted and return false rather than throwing; the
		// recycle-bin option is passed on to the emptiness check.
		if( isDir && isNonEmptyDirectory( joinFileName( aParent, aName ), aRecycleType.isUseRecycleBin() ) )
		{ // is an non-empty dir
			String sE = "Target path is a non-empty directory [" + sUrl + "]";
			logInfo( "SFtpManager.delete", sE );
			return false;
		}

		try
		{
			eventDispatcher.fireDeleteEvent( sUrl );

			if( deleteDirectFromCloud( null, sUrl, isDir ) )
			{
				fileCache.removeEntry( aParent, aName );
				return true;
			}
		}
		catch( Throwable e )
		{
			// After any failure the parent listing is invalidated, since it is unknown what the
			// server changed.
			eventDispatcher.fireDeleteFailedEvent( sUrl );
			fileCache.invalidate( aParent );

			if( "Failure".equals( e.getMessage() ) )
			{
				logError( "SFtpManager.delete", "rmdir", e, "Possible non-empty directory: " + sUrl );
				return false;
			}
			else if( "No such file".equals( e.getMessage() ) )
			{
				logInfo( "SFtpManager.delete", "Target path does not exists [" + sUrl + "]" );
				// Already gone on the server, so only the cache entry is removed and false is
				// returned.
				fileCache.removeEntry( aParent, aName ); // update cache
				return false;
			}
			else
			{
				throw new CloudException( "[SFtpManager.delete] ", e );
			}
		}
		finally
		{
			if( performDebug )
			{
				lT = System.nanoTime() - lT;
				System.out.println( "[SFtpManager.delete] takes " + lT / 1000000 + "ms to complete." );
			}
		}
		return false;
	}

	@Override
	protected boolean deleteDirectFromCloud( Object aCredential, String aPath, boolean aLocked )
	{
		String sAbs = toAbsolutePath( aPath );
		// Always reports success; lock and unlock results are not checked here.
		if( !aLocked )
			sftpSession.unlock( sAbs );
		else
			sftpSession.lock( sAbs );
		return true;
	}

	public String resolvePath( String aPath, boolean isAbsolutePath )
	{
		return sftpSession.resolvePath( aPath, isAbsolutePath );
	}

	@SneakyThrows
	protected SftpDirectoryIterator<T> listDirectFromCloud( String aPath, boolean aFolderOnly,
	                                                        boolean aExceptFile, boolean aFull, boolean isCloudCache,
	                                                        String aDepotHomeId, boolean aExactCount,
	                                                        String aPreviousTargetPath, FileListOption aFileListOption )
	{
		if( infoDebug )
		{
			System.out.println( "[SFtpManager.listDirectFromCloud] " + aPath );
		}

		long lT = performDebug ? System.nanoTime() : 0;

		String sSeparator = getSeparator();

		String sTargetDir = pathResolver.validatePath( aPath );

		// One trailing separator is removed so the listed directory matches the form used as a
		// cache key.
		if( sTargetDir.endsWith( sSeparator ) )
		{
			sTargetDir = sTargetDir.substring( 0, sTargetDir.length() - 1 ); // remove trailing "/"
		}

		String sAbsPath = toAbsolutePath( sTargetDir );

		try
		{
			logInfo( "SFtpManager.listDirectFromCloud", "list dir: " + sTargetDir );
			logInfo( "SFtpManager.listDirectFromCloud", "sPath = " + aPath );

			Vector<LsEntry> vEntries = sftpSession.list( sAbsPath );
			int iFound = 0;
			Iterator iter = vEntries.iterator();
			// Removes the "." and ".." entries, stopping once both have been seen; a listing
			// without them is scanned in full.
			while( iter.hasNext() )
			{
				LsEntry entry = (LsEntry) iter.next();
				if( entry.getFilename().equals( "." ) || entry.getFilename().equals( ".." ) )
				{
					iter.remove();
					iFound++;
				}
				if( iFound >= 2 )
				{
					break;
				}
			}

			logInfo( "SFtpManager.listDirectFromCloud", "sTargetDir = " + sTargetDir + "sAbsPath = " + sAbsPath + " vEntries.size = " + vEntries.size() + " iFound = " + iFound );

			return new SftpDirectoryIterator<>( this, sTargetDir, aFolderOnly, aExceptFile, vEntries );
		}
		catch( Throwable t )
		{
			String sE = "[SFtpManager.listDirectFromCloud] " + sTargetDir + " caused SftpException, error: " + t.getMessage();
			throw new CloudException( sE, t );
		}
		finally
		{
			if( performDebug )
			{
				lT = System.nanoTime() - lT;
				System.out.println( "[SFtpManager.listDirectFromCloud] takes " + lT / 1000000 + "ms to complete." );
			}
		}
	}

	/**
	 * Print the stack trace to the console.
	 *
	 * @param aCallerMethod - reference of caller method.
	 * @param aActionParam - action param.
	 * @param aThrowable - Exception that caught.
	 * @param aMessage - Additional information to help debugging
	 */
	@Override
	public void logError( String aCallerMethod, String aActionParam, Throwable aThrowable, String aMessage )
	{
		if( isDebugEnabled() )
		{
			StringBuilder sb = new StringBuilder( DateUtil.getTimestamp() ).append( " [" ).append( aCallerMethod ).append( "]" ).append( " service:" ).append( aActionParam ).append( "(), Error Message = " ).append( aThrowable.getClass().getName() ).append( ":" ).append( aThrowable.getMessage() );

			if( aMessage != null )
			{
				sb.append( " (" ).append( aMessage ).append( ")" ); // e.g. some related info
			}

			System.out.println( sb.toString() );

			if( eventDispatcher != null )
			{
				eventDispatcher.fireHideInfoEvent( sb.toString() );
			}
			aThrowable.printStackTrace();
		}
	}

	/**
	 * @return boolean to indicate debug enabled flag
	 */
	@Override
	protected boolean isDebugEnabled()
	{
		return debugEnabled;
	}

	@Override
	public boolean isReadOnly()
	{
		return false;
	}

	/**
	 * Maps a home-relative URL to a server path. Example: homeDir "./data" with "/a/b/" gives
	 * "./data/a/b"; null or "/" gives homeDir.
	 */
	private String toAbsolutePath( String aUrl )
	{
		if( aUrl == null )
		{
			return homeDir;
		}
		String sTmp = StringUtil.lTrim( StringUtil.rTrim( aUrl, "/" ), "/" );
		return sTmp.length() == 0 ? homeDir : homeDir + '/' + sTmp;
	}

	protected SFtpFileAttribute findFileAttribute( Object aCredential, String aUrl, boolean bDirectory )
			throws CloudException
	{
		// Only the URL is used; the credential and directory flag are ignored and the lookup goes
		// through the attribute cache.
		return attributeCache.get( aUrl );
	}

	@Override
	protected CloudCacheRetryController createSegmentCache( boolean aUseSegmentCache )
	{
		// Retry through the segment cache is turned on only for non-local managers that asked for
		// it; 2L is passed to the controller as given.
		return new CloudCacheRetryController( this, eventDispatcher, !isLocal() && aUseSegmentCache, 2L );
	}

	@Override
	protected SFtpFileAttribute getFileAttributeById( Object aCredential, String aId, boolean isDir )
			throws CloudException
	{
		return findFileAttribute( aCredential, aId, isDir );
	}

	@Override
	protected FileAttributeIterator newIterator( String aPath, boolean aFolderOnly,
	                                             boolean aExceptFile, boolean aFull, boolean isCloudCache,
	                                             String aDepotHomeId, boolean aExactCount,
	                                             String aPreviousTargetPath, FileListOption aFileListOption )
	{
		return listDirectFromCloud( aPath, aFolderOnly, aExceptFile, aFull, isCloudCache, aDepotHomeId, aExactCount, aPreviousTargetPath, aFileListOption );
	}

	@Override
	public IAccessInfo getAccessInfo()
	{
		return getAccount();
	}

	protected final SftpSession sftpSession;
	private SftpAttributeCache attributeCache = null;
	protected T account;
	protected String homeDir;
}
