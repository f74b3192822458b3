/*
 * Presents mail folders as directories and mail items as files behind the path-based API of
 * AbstractCloudManager. The constructor checks the selected object types and then calls login(),
 * which builds the service client, applies the proxy and target user, and records the inbox id.
 * Only after login does it build the attribute cache, handler and path converter, because they
 * take the live service. Reads, listings and attribute lookups run as tasks through the
 * RetryExecutor. Writes go into a PipeBuffer that a daemon upload thread drains, while mkdirs,
 * renameTo and delete call the service directly and keep the shared attributeCache and parent item
 * and folder counts in step.
 */
package com.ixdaria.afc.cloud.exchange;

import com.ixdaria.afc.bfs.cloud.IConstant;
import com.ixdaria.afc.cloud.CloudAbortException;
import com.ixdaria.afc.cloud.CloudAccessInfo;
import com.ixdaria.afc.cloud.CloudAccountException;
import com.ixdaria.afc.cloud.CloudConfigurationException;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudInputStream;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.ani.fsutil.FileSystemObjectType;
import com.ixdaria.afc.cloud.ImpersonationDeniedException;
import com.ixdaria.afc.cloud.LoginFailedException;
import com.ixdaria.afc.cloud.ProxyInfo;
import com.ixdaria.afc.db.bdb.BdbTempTable;
import com.ixdaria.afc.io.CipherInputStream;
import com.ixdaria.afc.io.PipeBuffer;
import com.ixdaria.afc.io.StreamOptions;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.afc.util.DateParser;
import com.ixdaria.afc.util.DebugOptions;
import com.ixdaria.afc.util.LocalFileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.fsutil.FolderIterator;
import com.ixdaria.ani.util.UtilException;
import com.ixdaria.cbs.AbstractCloudManager;
import com.ixdaria.cbs.LogUtil;
import com.ixdaria.cbs.RetryExecutor;
import com.syterel.exchange.DeleteType;
import com.syterel.exchange.MailboxType;
import com.syterel.exchange.O;
import com.syterel.exchange.RequestServerVersion;
import com.syterel.exchange.ResolveNamesSearchScope;
import com.syterel.exchange.StandardFolder;
import com.syterel.exchange.W;
import com.syterel.exchange.X;
import com.syterel.exchange.ai;
import com.syterel.exchange.ao;
import com.syterel.exchange.aq;
import com.syterel.exchange.ar;
import com.syterel.exchange.bA;
import com.syterel.exchange.bD;
import com.syterel.exchange.bE;
import com.syterel.exchange.bs;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lombok.SneakyThrows;

import org.apache.http.HttpHost;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;

/**
 * Cloud manager for accessing Microsoft Exchange mailboxes.
 */
public class ExchangeManager extends AbstractCloudManager implements Constant, ExchangeOptions
{
	/**
	 * Service response code strings grouped as busy or transient; Arrays.asList gives fixed-size
	 * lists, so add or remove on them throws UnsupportedOperationException.
	 */
	static List<String>	busyErrorCodes		= Arrays.asList( "ErrorServerBusy", "ErrorTooManyObjectsOpened" );
	static List<String>	transientErrorCodes	= Arrays.asList( "ErrorADUnavailable", "ErrorInsufficientResources", "ErrorInternalServerTransientError" );

	/**
	 * Assigned in the constructor before login(), which reads it through getAccessInfo(), so that
	 * order must be kept.
	 */
	protected CloudAccessInfo	accessInfo;

	/**
	 * Set to true only by login(), when impersonating without a top directory.
	 */
	protected boolean	fallbackToPrimary	= false;

	/**
	 * Filled by login() and returned by getDefaultFolderId(); delete() also compares it with the
	 * parent id of root-level items in debug mode. It is not reset between logins.
	 */
	private String	inboxId;

	/**
	 * Created in login(); null until the constructor has called it, and every later step of the
	 * constructor uses it.
	 */
	bD	service;

	/**
	 * Starts as the top directory; login() replaces it with the login account when the top
	 * directory is unset, null or empty.
	 */
	protected String	userName;

	protected ExchangeFolder	currentUser;

	/**
	 * Cleared together with currentUser at each login.
	 */
	private ExchangeFolder	cachedUser;

	/**
	 * Null until setCache() is called.
	 */
	BdbTempTable			cache;
	/**
	 * Parsed once in the constructor and handed to the service client at login.
	 */
	private final int		retryCount;
	protected RetryExecutor	executor;

	protected ExchangePathConverter		folderIdResolver;
	/**
	 * Memo of the last searchMailboxes() result; null until the first search. Non-counting
	 * searches return it whatever prefix they are given.
	 */
	protected List<ExchangeFolder>		cachedUsers;

	/**
	 * Chooses in login() between checking the user list and targeting the configured user
	 * directly.
	 */
	boolean								impersonate	= false;
	private boolean						loggedIn;

	/**
	 * Public entry point: no impersonation and a default RetryExecutor.
	 */
	public ExchangeManager(CloudAccessInfo pInfo, File pLoginCacheFolder, DebugOptions pDebugOptions, CloudOptions pCloudOptions, StreamOptions pStreamOptions)
	{
		this( pInfo, pLoginCacheFolder, pDebugOptions, pCloudOptions, pStreamOptions, false );
	}

	protected ExchangeManager(CloudAccessInfo pInfo, File pLoginCacheFolder, DebugOptions pDebugOptions, CloudOptions pCloudOptions, StreamOptions pStreamOptions, boolean pIsImpersonate)
	{
		this( pInfo, pLoginCacheFolder, pDebugOptions, pCloudOptions, pStreamOptions, pIsImpersonate, null );
	}

	/**
	 * SneakyThrows lets this constructor throw the checked exceptions of login() and the
	 * configuration check without declaring them.
	 */
	@SneakyThrows
	protected ExchangeManager(CloudAccessInfo pInfo, File pLoginCacheFolder, DebugOptions pDebugOptions, CloudOptions pCloudOptions, StreamOptions pStreamOptions, boolean pIsImpersonate, RetryExecutor pExecutor)
	{
		super( pLoginCacheFolder, pDebugOptions, pCloudOptions, pStreamOptions, new ExchangeManagerLog( ExchangeManager.class.getSimpleName() ) );
		
		try
		{
			// A malformed retry setting stops construction, with the UtilException wrapped in a
			// CloudException.
			retryCount = ByteUtil.parseInt( IConstant.RETRY_COUNT, false );
		}
		catch( UtilException e1 )
		{
			throw new CloudException( e1 );
		}

		// An injected executor replaces the default one, which is built around this manager.
		executor = ( pExecutor == null ) ? new RetryExecutor( this ) : pExecutor;

		// The path helper is bound before any path is joined or normalized.
		pathHelper.setManager( this );

		accessInfo = pInfo;

		// Fails fast with a CloudConfigurationException before any network traffic when the
		// selected types are null or empty.
		if( pInfo.getSelectedTypes() == null || pInfo.getSelectedTypes().size() < 1 )
		{
			String sMsg = "[ExchangeManager.<init>] No Exchange object type is selected";
			if( debugEnabled )
			{
				System.out.println( sMsg );
			}
			throw new CloudConfigurationException( accessInfo, sMsg );
		}

		// Target mailbox user; login() may overwrite it with the login account.
		userName = accessInfo.getTopDir();

		impersonate = pIsImpersonate;

		// login() either returns true or throws, so loggedIn is always true once construction gets
		// past this line.
		loggedIn = login();

		if( traceEnabled )
		{
			if( loggedIn )
			{
				System.out.println( "Login successfully, Account ID: " + ( ( pIsImpersonate ) ? pInfo.getAccount() : userName ) );
			}
		}

		// Must follow login(), because service is only created there.
		service.a( pLoginCacheFolder );
		// Cache entries are typed as ExchangeAttribute; the casts on attributeCache.get() in the
		// other methods rely on this.
		attributeCache = new ExchangeAttributeCache( this, this, ExchangeAttribute.class, getCacheOptions() );
		
		// Built last, together with the path converter, because both take the service created by
		// login().
		setHandler( new ExchangeHandler( service, this, userName ) );

		folderIdResolver = new ExchangePathConverter( service );
	}

	/**
	 * Builds the service client from the account and password, caps its connection pool, applies
	 * the proxy, settles the target user and reads the inbox id. Any bE reaching the outer catch
	 * is logged. The response code "ErrorImpersonateUserDenied" becomes an
	 * ImpersonationDeniedException; every other code becomes a LoginFailedException.
	 */
	@SneakyThrows
	private boolean login()
	{
		try
		{
			String sUserAccount = getAccessInfo().getAccount();
			service = new bD( "https://outlook.office365.com/ews/Exchange.asmx", sUserAccount, getAccessInfo().getPassword(), serviceOptions, retryCount );

			( ( PoolingHttpClientConnectionManager ) service.h()).setDefaultMaxPerRoute( 20 );
			( ( PoolingHttpClientConnectionManager ) service.h()).setMaxTotal( 20 );

			// Pins the requested server version to EXCHANGE_2013 for all later requests.
			service.a( RequestServerVersion.EXCHANGE_2013 );

			// Apply proxy setting
			ProxyInfo pProxyInfo = getAccessInfo().getProxyInfo();
			// With no proxy configured, the client connects directly.
			if( pProxyInfo != null )
			{
				// The port string goes through Integer.parseInt; a non-numeric port throws
				// NumberFormatException, which no catch here handles.
				service.a( new HttpHost( pProxyInfo.getHost(), Integer.parseInt( pProxyInfo.getPort() ) ) );

				// Proxy credentials are set only when a proxy user name exists; the password alone
				// is ignored.
				if( pProxyInfo.getUsername() != null )
				{
					service.a( new UsernamePasswordCredentials( pProxyInfo.getUsername(), pProxyInfo.getPassword() ) );
				}
			}

			// Per-user state is cleared on each login so that nothing from a previous user
			// survives.
			this.currentUser = null;
			this.cachedUser = null;

			// Without a top directory the login account itself is used
			if( !getAccessInfo().isTopDirSet() || userName == null || "".equals( userName ) )
			{
				// When impersonating, the top directory stays unset and fallbackToPrimary is set;
				// otherwise the login account is written back as the top directory. In both cases
				// userName becomes the login account.
				if( impersonate )
					fallbackToPrimary = true;
				else
					getAccessInfo().setTopDir( sUserAccount );

				userName = sUserAccount;// reload correct user account;
			}

			if( impersonate )
			{
				try
				{
					// The inbox id is read only when exactly one user is listed and its address
					// equals the login account. For example, with three users listed, inboxId
					// keeps its earlier value.
					List<ExchangeFolder> users = getUsers();
					if( users.size() == 1 && StringUtil.isEqual( users.get( 0 ).getAddress(), sUserAccount ) )
					{
						inboxId = service.a( StandardFolder.INBOX ).c().b();
					}
				}
				catch( CloudException ex )
				{
					bE se = new bE( "Incorrect username or password.", null, null );
					throw se;
				}
				catch( bE ex )
				{
					bE se = new bE( "The caller has not assigned any of the RBAC roles requested in the management role header.",
																null, null );
					throw se;
				}
			}
			else
			{
				// Only when the target user differs from the login account is an ai built from
				// userName passed to the service before the inbox is read.
				if( !userName.equals( sUserAccount ) ) service.a( new ai( userName ) );

				inboxId = service.a( StandardFolder.INBOX ).c().b();
			}

			return true;
		}
		catch( bE ex )
		{
			logFailure( LogUtil.getMethodName(), "Failed to login in ExchangeManager", ex );

			// The exception type depends on the response code returned by ex.a().
			if( "ErrorImpersonateUserDenied".equals( ex.a() ) )
			{
				throw new ImpersonationDeniedException( getAccessInfo(), getAccessInfo().getAccount(), this.userName, ex );
			}
			else
			{
				throw new LoginFailedException( getAccessInfo(), ex );
			}
		}
	}

	public final String getUserName()
	{
		return userName;
	}

	public BdbTempTable getCache()
	{
		return cache;
	}

	public void setCache( BdbTempTable pCache )
	{
		cache = pCache;
	}

	/**
	 * Non-counting variant, so it may return the memo in cachedUsers without contacting the
	 * server.
	 */
	protected List<ExchangeFolder> findMailboxes( String pMailboxPrefix )
	{
		return searchMailboxes( pMailboxPrefix, false );
	}

	/**
	 * Resolves all addresses once, then walks the service entries for the prefix (null becomes
	 * ""). It skips entries flagged by user.d(), the value printed as isMembershipGroup. An entry
	 * is kept when its matching resolved record has type MAILBOX; with no match, its own address
	 * is resolved and the entry is kept if any result is MAILBOX.
	 */
	protected List<ExchangeFolder> searchMailboxes( String pMailboxPrefix, boolean pCountItems )
	{
		// With pCountItems true the memo is bypassed, yet it is still replaced at the end.
		if( pCountItems == false && cachedUsers != null ) return cachedUsers;
		List<ExchangeFolder> foundUsers = new ArrayList<ExchangeFolder>();

		List<bs> resolvedMailboxes = null;

		try
		{
			// "SMTP:" resolves all addresses
			resolvedMailboxes = service.a( "SMTP:", false, ResolveNamesSearchScope.ACTIVE_DIRECTORY ).a();
		}
		catch( bE ex )
		{
			// Treat as no resolved addresses
			resolvedMailboxes = new ArrayList<bs>();
		}

		// A null prefix is sent as an empty string.
		for( bA user : service.a( pMailboxPrefix == null ? "" : pMailboxPrefix ).a() )
		{
			if( debugEnabled )
			{
				System.out.println( "Display name: " + user.c() + ", address: " + user.a() + ", isExternalMailbox: " + user.b()
														+ ", isMembershipGroup: " + user.d() + ", reference ID: " + user.e() );
			}

			// Group mailboxes are skipped
			if( user.d() )
			{
				if( debugEnabled )
				{
					System.out.println( "[ExchangeManager.searchMailBoxes] Mailbox " + user.a() + " is skipped for it is a group mail box." );
				}
				continue;
			}

			// Linear search by address. A match at index i is removed, so later entries scan a
			// shorter list; with 100 resolved records, each match cuts one from every later scan.
			int index = -1;
			bs cur = null, found = null;
			for( int i = 0, islen = resolvedMailboxes.size(); i < islen; i++ )
			{
				cur = resolvedMailboxes.get( i );

				if( cur.a().b().equals( user.a() ) )
				{
					found = cur;
					index = i;
					break;
				}
			}
			if( found != null )
			{
				// After removal, a second entry with the same address finds no match and falls
				// through to resolving its address on its own.
				resolvedMailboxes.remove( index );// trim down the list to avoid checking the same email.

				// A matched record of any type other than MAILBOX drops the entry without trying
				// the separate resolution.
				if( found.a().d() == MailboxType.MAILBOX )
				{
					foundUsers.add( new ItemAdapter( this, user ) );
				}
			}
			else
			{
				if( debugEnabled )
				{
					System.out.println( "Resolving... " + user.a() );
				}

				try
				{
					// Separate resolution for this one address, limited to ACTIVE_DIRECTORY like
					// the bulk lookup above.
					List<bs> list = service.a( user.a(),
																								false,
																								ResolveNamesSearchScope.ACTIVE_DIRECTORY ).a();
					for( bs cur2 : list )
					{
						// break stops at the first MAILBOX result, so an entry is added at most
						// once even when several results match.
						if( cur2.a().d() == MailboxType.MAILBOX )
						{
							foundUsers.add( new ItemAdapter( this, user ) );
							break;
						}
					}
				}
				catch( bE ex )
				{
					// Skip mailboxes that cannot be resolved
				}
			}
		}
		// Replaced on every call, counting calls included.
		this.cachedUsers = foundUsers;

		return foundUsers;
	}

	public bD getService()
	{
		return service;
	}

	/**
	 * Returns the ID of the inbox folder.
	 */
	@Override
	protected String getDefaultFolderId()
	{
		return inboxId;
	}

	/**
	 * Every failure collapses to null; listFolder() turns that null into an error that names the
	 * path.
	 */
	public X resolveFolderId( String path )
	{
		try
		{
			return folderIdResolver.getFolderByPath( path );
		}
		catch( Exception ex )
		{
			return null;
		}
	}

	/**
	 * Both arguments null or empty means the mailbox root, which always counts as existing.
	 * Example: exists(null, "") returns true without a server call, while exists("", "Inbox") goes
	 * to the superclass.
	 */
	@Override
	public boolean exists( String pParent, String pTargetName )
	{
		if( ( pParent != null && !pParent.equals( "" ) ) || ( pTargetName != null && !pTargetName.equals( "" ) ) )
		{
			return super.exists( pParent, pTargetName );
		}
		return true;
	}		

	/**
	 * A given folder id is wrapped directly; otherwise the path is resolved first. Every failure,
	 * including a path that cannot be resolved, is logged and rethrown as a CloudException naming
	 * the path.
	 */
	@Override
	@SneakyThrows
	protected FolderIterator<FileAttribute> listFolder( String pPath, String pFolderId, boolean pShowHidden, boolean pSkipErrors )
	{
		if( traceEnabled )
		{
			System.out.println( LogUtil.format( pPath + " (" + pFolderId + ")" ) );
		}

		// startTime stays 0 when timing is off, and the finally block prints only when timing is
		// on, so the 0 is never used.
		long startTime = timingEnabled ? System.nanoTime() : 0;

		try
		{
			X folderId = null;
			if( pFolderId == null || "".equals( pFolderId ) )
			{
				folderId = resolveFolderId( pPath );
				if( folderId == null )
				{
					throw new Exception( "FAILED to get folderId of sPath: " + pPath );
				}
				else
				{
					if( debugEnabled )
					{
						System.out.println( "FolderId of " + pPath + " is converted : " + folderId );
					}
				}
			}
			else
			{
				folderId = new X( pFolderId );
			}

			FolderIterator<FileAttribute> result = new ExchangeFolderIterator( this, folderId, false, false );

			return result;
		}
		catch( Exception ex )
		{
			String sLog = "Failed to list path: " + pPath + ". Reason: " + ex.getMessage();
			logError( LogUtil.getMethodName(), sLog, ex );
			throw new CloudException( LogUtil.format( sLog ), ex );
		}
		finally
		{
			if( timingEnabled )
			{
				// Integer division truncates nanoseconds to milliseconds; for example, 2,700,000
				// ns prints as 2ms.
				System.out.println( "[" + LogUtil.getMethodName() + "] takes " + ( System.nanoTime() - startTime ) / 1000000 + "ms to complete." );
			}
		}
	}

	public CloudAccessInfo getAccessInfo()
	{
		return accessInfo;
	}

	/**
	 * Checks with isFile() only when a parent is given. It then takes the item attribute from the
	 * cache, or loads it from the server, and runs an ExportItemsTask through the RetryExecutor.
	 * The exported stream is decrypted if encryption is on and wrapped in a CloudInputStream tied
	 * to fileTracker.
	 */
	@Override
	public InputStream getInputStream( String pParent, String pFileName ) throws CloudException
	{
		long lStartTime = timingEnabled ? System.nanoTime() : 0;

		if( pParent != null && !isFile( pParent, pFileName ) )
		{
			String sMsg = "Target is not a file, sParent=" + pParent + ", sName=" + pFileName;
			logWarning( LogUtil.getMethodName(), sMsg );
			throw new CloudException( LogUtil.format( sMsg ) );
		}

		String sPath = pathHelper.join( pParent, pFileName );

		if( traceEnabled )
		{
			System.out.println( LogUtil.format( sPath ) );
		}

		try
		{
			// On a cache miss the attribute is loaded from the server, using the same parent and
			// joined path.
			ExchangeAttribute mailItem = (ExchangeAttribute) attributeCache.get( sPath );
			if( mailItem == null )
			{
				mailItem = (ExchangeAttribute) loadFileAttribute( pParent, sPath );// get from server as fallback
			}

			// Both a missing attribute and one whose exists() is false end in a CloudException.
			if( mailItem == null || !mailItem.exists() )
			{
				String sMsg = "Failed to obtain FileAttribute, sPath: " + sPath + ". getInputStream() failed.";
				logWarning( LogUtil.getMethodName(), sMsg );
				throw new CloudException( LogUtil.format( sMsg ) );

			}

			aq itemId = mailItem.getItemId();
			ExportItemsTask exportTask = new ExportItemsTask( this, itemId, sPath );

			O response;

			try
			{
				// The executor applies its retry policy to the export. CloudAbortException is
				// caught first so it passes through unwrapped, while other CloudExceptions are
				// rethrown with the path added to the message.
				response = executor.execute( LogUtil.getMethodName(), exportTask );
			}
			catch( CloudAbortException nt )
			{
				throw nt;
			}
			catch( CloudException ex )
			{
				String sMsg = "Failed to getInputStream of file: " + sPath + ", " + ex.getMessage();
				logError( LogUtil.getMethodName(), sMsg, ex );
				throw new CloudException( LogUtil.format( sMsg ), ex );
			}
			catch( RuntimeException rex )
			{
				throw rex;// no need to convert it again if it has been converted already
			}
			catch( Throwable th )
			{
				throw new CloudException( LogUtil.format( "Failed to getInputStream: " + th.getMessage() ), th );
			}

			InputStream inputStream = response.b();

			// The decrypting stream is buffered at 256 * 1024 = 262144 bytes so that reads from
			// the cipher happen in large chunks.
			if( isEncrypted() )
			{
				// decrypt file content from datasource.
				CipherInputStream cis = new CipherInputStream( inputStream, encryptionKey );
				inputStream = new BufferedInputStream( cis, 256 * 1024 );
			}

			return new CloudInputStream( inputStream, fileTracker, response.c() );
		}
		catch( CloudException ex )
		{
			throw ex;// no need to convert it again if it has been converted already
		}
		catch( FileNotFoundException ex )
		{
			String sMsg = "Failed to getInputStream of file: " + sPath + ", (" + ex.getClass().getCanonicalName() + ": " + ex.getMessage() + ")";
			logWarning( LogUtil.getMethodName(), sMsg );
			if( debugEnabled )
			{
				ex.printStackTrace();
			}

			throw new CloudException( LogUtil.format( sMsg ), ex );
		}
		finally
		{
			if( timingEnabled )
			{
				System.out.println( "[" + LogUtil.getMethodName() + "] takes " + ( System.nanoTime() - lStartTime ) / 1000000 + "ms to complete." );
			}
		}
	}
	
	/**
	 * Rejects the mailbox root as a target and makes sure the parent folder exists and is a cached
	 * directory. It returns a PipeBuffer at once while a daemon thread runs the UploadTask, which
	 * reads what the caller writes, so this method returns before any data is sent.
	 */
	@Override
	public synchronized OutputStream getOutputStream( String pFolderName, String pFileName )
					throws CloudException
	{
		System.out.println("ExchangeManger:" + hashCode() + "(" + userName + ")" + ".getOutputStream" + pFolderName + "/" + pFileName);
		// Items can only be created inside a folder, never at the mailbox root.
		if( pFolderName == null || pFolderName.equals( "" ) )
		{
			String sMsg = "Fail to create Exchange items to user root folder, item name: " + pFileName;
			logWarning( LogUtil.getMethodName(), sMsg );
			throw new CloudException( LogUtil.format( sMsg ) );
		}

		String sTargetDir = pathHelper.normalize( pFolderName );
		String sTargetPath = pathHelper.join( sTargetDir, pFileName );

		if( sTargetPath == null || "".equals( sTargetPath ) )
		{
			String sMsg = ( sTargetPath == null ? "null" : "empty" ) + " target file name";
			logWarning( LogUtil.getMethodName(), sMsg );
			throw new CloudException( LogUtil.format( sMsg ) );
		}

		if( traceEnabled )
		{
			System.out.println( LogUtil.format( sTargetPath ) );
		}

		long lStartTime = timingEnabled ? System.nanoTime() : 0;

		try
		{
			// mkdirs() returns false when the folder already exists; either way the cache lookup
			// that follows must find the parent.
			mkdirs( sTargetDir ); // ensure the parent folder exists and is cached
			ExchangeAttribute parentFolder = (ExchangeAttribute) attributeCache.get( sTargetDir );
			if( parentFolder == null || !parentFolder.exists() )
			{
				String sMsg = "Failed to get the File object from cache, sTargetDir: " + sTargetDir;
				logWarning( LogUtil.getMethodName(), sMsg );
				throw new CloudException( LogUtil.format( sMsg ) );

			}
			else
			{
				// The parent must be a directory, since an item cannot be placed under another
				// item.
				if( parentFolder.getFileSystemObjectType() != FileSystemObjectType.DIRECTORY )
				{
					String sMsg = "Parent path is not a folder, display name: " + parentFolder.getDisplayName() + ", name: " + parentFolder.getName();
					throw new CloudException( LogUtil.format( sMsg ) );
				}
			}

			PipeBuffer pipeBuffer = new PipeBuffer( true );
			UploadTask task = new UploadTask( this, pipeBuffer, parentFolder, sTargetPath, sTargetDir, pFileName );

			Thread uploadThread = new Thread( new UploadRunner( this, task, pipeBuffer ) );
			// Daemon, so an unfinished upload thread does not keep the JVM alive.
			uploadThread.setDaemon( true );
			uploadThread.start();

			return pipeBuffer;

		}
		finally
		{
			if( timingEnabled )
			{
				System.out.println( "[" + LogUtil.getMethodName() + "] takes " + ( System.nanoTime() - lStartTime ) / 1000000 + "ms to complete." );
			}
		}
	}

	/**
	 * Creates folders recursively. It returns false when the folder exists or its parent is an
	 * item, and true when it created the folder; the empty path returns true at once and ends the
	 * recursion. Each new folder is created under its cached parent with the parent's folder
	 * class, or at the mailbox root with class "IPF.Note", then read back and cached under its
	 * path.
	 */
	@Override
	@SneakyThrows
	public boolean mkdirs( String pPath )
	{
		String sMethod = "ExchangeManager.mkdirs";
		String sLog = "[" + sMethod + "] ";

		if( traceEnabled )
		{
			System.out.println( "[ExchangeManager.mkdirs] " + pPath );
		}

		long lStartTime = timingEnabled ? System.nanoTime() : 0;

		if( pPath == null )
		{
			String sMsg = "directory cannot be null";
			logWarning( sMethod, sMsg );
			sLog += sMsg;
			throw new CloudException( sLog );
		}

		// The empty path is the root, which always exists.
		if( "".equals( pPath ) ) return true;

		String sSeparator = getSeparator();
		String sTargetDir = pathHelper.normalize( pPath );
		if( sTargetDir == null ) sTargetDir = "";

		// A trailing separator is trimmed so that the parent and name split correctly; "A/B/"
		// becomes "A/B" with parent "A" and name "B".
		if( sTargetDir.endsWith( sSeparator ) ) sTargetDir = sTargetDir.substring( 0, sTargetDir.length() - 1 );

		String sParentPath = LocalFileUtil.getParentPath( sTargetDir );
		String sDirName = LocalFileUtil.getFileName( sTargetDir );

		// Convert null to empty string if sParentPath is null
		if( sParentPath == null ) sParentPath = "";

		X parent = null;
		boolean bRemoteCreated = false;
		boolean bCommited = false;

		try
		{
			// The target folder exists already
			if( exists( sParentPath, sDirName ) ) return false;

			// The return value is ignored because both true and false from an existing parent
			// leave the parent in place; a parent that is an item is caught by the type check
			// below.
			mkdirs( sParentPath ); // create the parent folders first

			ExchangeAttribute parentFolder = null;
			if( !sParentPath.equals( "" ) )
			{
				parentFolder = (ExchangeAttribute) attributeCache.get( sParentPath );

				// After the recursive call the parent must be cached; if not, the CloudException
				// thrown here is wrapped again by the generic catch below.
				if( parentFolder == null || !parentFolder.exists() )
				{
					sLog += "Abnormal parent path not exists: " + sParentPath;
					throw new CloudException( sLog );

				}
				else if( parentFolder.getFileSystemObjectType() != FileSystemObjectType.DIRECTORY ) // sParent is not a directory.
				{
					if( debugEnabled )
					{
						sLog += "Parent path is not directory, path: " + sParentPath;
						System.out.println( sLog );
					}
					return false;
				}
				else
				{
					parent = parentFolder.getFolderId();
				}
			}

			// The name is unescaped before it is sent, so the server folder carries the decoded
			// name while the cache key keeps the escaped path.
			String sFixedDirName = PathEscaper.unescape( sDirName );
			if( debugEnabled && sFixedDirName != null && !sFixedDirName.equals( sDirName ) )
			{
				String message = "Folder name: \"" + sDirName + "\" has been decoded to \"" + sFixedDirName + "\"";
				System.out.println( sLog + message );
			}

			W newFolder;
			X id;
			if( parent == null )
			{
				newFolder = new W( sFixedDirName, "IPF.Note" );
				id = service.a( newFolder, StandardFolder.MAILBOX_ROOT );
			}
			else
			{
				newFolder = new W( sFixedDirName, parentFolder.getFolderClass() );
				id = service.a( newFolder, parent );

				// The cached parent's child folder count is raised locally, matching the server
				// without a refetch.
				parentFolder.incrementChildFolderCount();
			}
			
			// From here the server folder exists. If the read-back or cache add fails, the finally
			// block invalidates the parent's cache entry so that it reloads.
			bRemoteCreated = true;

			W folder2 = service.a( id );

			ExchangeAttribute mailItem = new ExchangeAttribute( folder2 );
			attributeCache.add( sTargetDir, mailItem, true );

			bCommited = true;

			return true;
		}
		catch( bE ex )
		{
			// "ErrorFolderExists" (for example, another caller created the folder first) is
			// treated as already existing and returns false.
			if( "ErrorFolderExists".equals( ex.a() ) )
			{
				logFailure( sMethod, "Folder exists :" + pPath, ex );
				return false;
			}
			else
			{
				String sMsg = "Failed to mkdirs: " + pPath + ", response code: " + ex.a();
				logFailure( sMethod, sMsg, ex );
				sLog += sMsg;
				throw new CloudException( sLog, ex );
			}
		}
		catch( Exception ex )
		{
			String sMsg = "Failed to mkdirs, path: " + pPath + ", (" + ex.getClass().getCanonicalName() + ": " + ex.getMessage() + ")";
			logWarning( sMethod, sMsg );
			sLog += sMsg;
			throw new CloudException( sLog, ex );
		}
		finally
		{
			if( !bCommited )
			{
				if( bRemoteCreated )
				{
					// Roll back local cache
					attributeCache.invalidate( sParentPath );
				}
			}

			if( timingEnabled )
			{
				long lElapseTime = System.nanoTime() - lStartTime;
				System.out.println( "[" + sMethod + "] takes " + lElapseTime / 1000000 + "ms to complete." );
			}
		}
	}

	/**
	 * Moves a folder or an item under the folder of the target parent. Non-empty source folders
	 * are refused; a missing target parent is created, otherwise an existing target is refused.
	 * The source is removed from the cache, parent counts are adjusted, and the moved entry is
	 * cached under the target path. The result is true only when that moved entry was built.
	 */
	@Override
	@SneakyThrows
	public boolean renameTo( String pFromParentPath, String pFromName, String pToParentPath, String pToName )
	{
		long lStartTime = timingEnabled ? System.nanoTime() : 0;

		String sMethod = "ExchangeManager.renameTo";
		String sLog = "[" + sMethod + "] ";

		if( traceEnabled )
		{
			System.out.println( sLog + "from " + toDisplayPath( pFromParentPath, pFromName ) + " to " + toDisplayPath( pToParentPath, pToName ) );
		}

		boolean bRemoved = false;

		String sFromParentPath = pathHelper.normalize( pFromParentPath );
		String sFromPath = pathHelper.join( pFromParentPath, pFromName );

		String sToParentPath = pathHelper.normalize( pToParentPath );
		String sToPath = pathHelper.join( pToParentPath, pToName );

		if( sFromParentPath == null ) sFromParentPath = "";
		if( sToParentPath == null ) sToParentPath = "";

		// Identical source and target paths succeed without any server call.
		if( sToPath.equals( sFromPath ) )
		{
			logWarning( sMethod, "No need to move as \"ToPath\" is the same as \"FromPath\"" );
			return true;
		}

		try
		{
			// Check if the source path already exists
			FileAttribute fileAttribute = getFileAttribute( sFromPath );
			if( fileAttribute == null )
			{
				logWarning( "ExchangeManager.renameTo", "Source path return null in getFileAttribute()" );
				return false;
			}
			else if( fileAttribute.getFileSystemObjectType() != FileSystemObjectType.FILE && hasChildren( sFromPath ) )
			{
				logWarning( sMethod, "Source path is a non-empty directory: " + sFromPath );
				return false;
			}
			else
			{
				// Create the target parent if missing, otherwise the target must not exist yet
				if( sToParentPath != null && !sToParentPath.equals( "" ) && !pathExists( sToParentPath ) )
				{
					mkdirs( sToParentPath );
				}

				else
				{
					if( pathExists( sToPath ) )
					{
						logWarning( sMethod, "Target already exists, path: " + sToPath );
						return false;
					}
				}
			}

			// From here the source entry leaves the cache. Unless the moved entry is cached below,
			// the finally block invalidates both parents so that they reload.
			bRemoved = true;

			// Remove the source record from the local cache
			attributeCache.remove( sFromPath );

			ExchangeAttribute toParent = (ExchangeAttribute) attributeCache.get( sToParentPath );
			if( toParent == null || !toParent.exists() )
			{
				String sMsg = "fail to obtain instance of ExchangeAttribute, path: " + sToParentPath;
				logWarning( sMethod, sMsg );
				sLog += sMsg;
				throw new CloudException( sLog );
			}

			ExchangeAttribute newMailItem = null;
			toParent.getFileId();
			X folderId = toParent.getFolderId();
			if( fileAttribute instanceof ExchangeAttribute )
			{
				ExchangeAttribute mailItem = (ExchangeAttribute) fileAttribute;

				// When the source parent is not cached, no moved entry is built: the move still
				// happens on the server, but the method returns false and both parents are
				// invalidated.
				ExchangeAttribute fromParent2 = (ExchangeAttribute) attributeCache.get( sFromParentPath );

				if( fileAttribute.getFileSystemObjectType() == FileSystemObjectType.DIRECTORY ) // item is a folder
				{

					X targetParent;
					targetParent = folderId;
					X fId = mailItem.getFolderId();
					X movedFolderId = service.a( fId, targetParent );
					toParent.incrementChildFolderCount();
					if( fromParent2 != null )
					{
						fromParent2.decrementChildFolderCount();
						W movedFolder = service.a( movedFolderId );
						newMailItem = new ExchangeAttribute( movedFolder );
					}
				}
				// item is a mail item
				else
				{
					aq itemId = mailItem.getItemId();
					ar movedItemId = service.a( itemId, folderId );
					toParent.incrementTotalItemCount();
					if( fromParent2 != null )
					{
						fromParent2.decrementTotalItemCount();
						List<ao> movedItems = movedItemId.a();
						// Exactly one moved item is expected; any other count throws.
						if( movedItems.size() != 1 ) throw new CloudException( "[ExchangeManager.renameTo]" );
						ao movedItem = movedItems.get( 0 );
						newMailItem = new ExchangeAttribute( movedItem );
					}
				}
			}
			else
			{
				throw new CloudException( "No instanceof ExchangeAttribute" );
			}

			if( newMailItem != null )
			{
				attributeCache.put( sToPath, newMailItem );
				// The moved entry is cached at the target path, so the parents need no
				// invalidation.
				bRemoved = false;// no need to remove since it is in cache already
			}
			else
			{
				logWarning( sMethod, "This request has not been renamed, sFromPath: " + sFromPath + ", sToPath: " + sToPath );
			}

			return newMailItem != null;
		}
		catch( bE ex )
		{
			String sMsg = "Failed in renaming file, sFromParent: " + pFromParentPath + ", sFromName: " + pFromName + ", sToParent: " + pToParentPath + ", sToName: " + pToName;
			logFailure( sMethod, sMsg, ex );
			sLog += sMsg + ", error message: " + ex.getMessage() + ", response code: " + ex.a();

			if( debugEnabled )
			{
				ex.printStackTrace();
			}

			throw new CloudException( sLog, ex );
		}
		catch( Exception ex )
		{
			String sMsg = "Failed in renaming file, sFromParent: " + pFromParentPath + ", sFromName: " + pFromName + ", sToParent: " + pToParentPath + ", sToName: " + pToName + ", (" + ex.getClass().getCanonicalName() + ": " + ex.getMessage() + ")";
			logWarning( sMethod, sMsg );
			sLog += sMsg;

			if( debugEnabled )
			{
				ex.printStackTrace();
			}

			throw new CloudException( sLog, ex );
		}
		finally
		{
			if( bRemoved )
			{
				attributeCache.invalidate( sFromParentPath );

				// The target parent is invalidated separately only when it differs from the source
				// parent.
				if( !sToParentPath.equals( sFromParentPath ) ) attributeCache.invalidate( sToParentPath );
			}

			if( timingEnabled )
			{
				long lElapseTime = System.nanoTime() - lStartTime;
				System.out.println( "[ExchangeManager.renameTo] takes " + lElapseTime / 1000000 + "ms to complete." );
			}
		}
	}

	/**
	 * Refuses null, empty and root paths and returns false when the target does not exist. Folders
	 * are hard-deleted only when they have no items and no child folders; items are always
	 * hard-deleted. The cached parent counters are lowered, and the cache entry is dropped on
	 * success; when the deletion is refused or fails, the parent entry is invalidated instead.
	 */
	@Override
	@SneakyThrows
	public synchronized boolean delete( String pParent, String pFileName )
	{
		long lStartTime = timingEnabled ? System.nanoTime() : 0;

		String sMethod = "ExchangeManager.delete";
		String sLog = "[" + sMethod + "] ";

		// The separator alone denotes the mailbox root, so a path equal to it is refused; for
		// example, delete("", "/") throws.
		String sMailBoxRoot = getSeparator();

		String sParent = pathHelper.normalize( pParent );
		String sPath = pathHelper.join( sParent, pFileName );

		if( sParent == null ) sParent = "";

		if( traceEnabled )
		{
			System.out.println( sLog + sPath );
		}

		if( sPath == null )
		{
			String sMsg = " null file name.";
			logWarning( sMethod, sMsg );
			sLog += sMsg;
			throw new CloudException( sLog );
		}
		else if( "".equals( sPath ) || sMailBoxRoot.equals( sPath ) )
		{
			String sMsg = " empty source file name, " + pFileName;
			logWarning( sMethod, sMsg );
			sLog += sMsg;
			throw new CloudException( sLog );
		}

		try
		{
			// Check if the source path already exists
			if( !exists( pParent, pFileName ) )
			{
				logWarning( sMethod, "Target path does not exists [" + sPath + "]" );
				return false;
			}

			// The path stays tracked after a successful delete; every failure path below untracks
			// it before throwing.
			fileTracker.track( sPath );

			ExchangeAttribute file = (ExchangeAttribute) attributeCache.get( sPath );
			ExchangeAttribute parentFolder;
			boolean bRemoved = false;

			if( file != null && file.exists() )
			{
				parentFolder = (ExchangeAttribute) attributeCache.get( sParent );
			}
			else
			{
				fileTracker.untrack( sPath );
				String sMsg = "Abnormal failure in getting record from cache, path: " + sPath;
				logWarning( sMethod, sMsg );
				sLog += sMsg;
				throw new CloudException( sLog );
			}

			boolean isFolder = ( file.getFileSystemObjectType() == FileSystemObjectType.DIRECTORY ) ? true : false;

			file.getFileId();
			// Debug-only consistency check: root-level items are compared with inboxId, and other
			// items with the cached parent's file id.
			if( debugEnabled )
			{
				// A mismatch between the cached parent ID and the item's parent ID means the cache is stale
				String parentFileId = null;
				if( !sParent.equals( "" ) )
				{
					parentFileId = ( parentFolder != null ) ? parentFolder.getFileId() : null;
				}
				else
				{
					parentFileId = inboxId;
				}

				if( !( file.getParentFileId().equals( parentFileId ) ) )
				{
					String sMsg = "Mismatch parent ID, File ID of cache of parent " + sParent + ": " + parentFileId + ", parent file ID record in cache of path " + sPath + ": " + file.getParentFileId();
					System.out.println( sLog + sMsg );
				}
			}

			// deleting a mail folder
			if( isFolder )
			{
				try
				{
					// Folder can be deleted only if it is empty.
					if( file.getTotalItemCount() > 0 || hasChildren( sPath ) )
					{
						return false;
					}

					service.a( file.getFolderId(), DeleteType.HARD_DELETE );
					bRemoved = true;

					// A missing parent entry skips the counter update and only logs a warning; the
					// delete itself still succeeds.
					if( parentFolder != null )
					{
						parentFolder.decrementChildFolderCount();
					}
					else
					{
						logWarning( sMethod, "Failed to get parent's FileAttribute from cache for path: " + sParent + ". Skipped decrementCount()" );
					}

					return true;
				}
				catch( bE ex )
				{
					fileTracker.untrack( sPath );
					String sMsg = "failed in delete directory, path: " + sPath + ", error message: " + ex.getMessage() + ", response code: " + ex.a();
					logFailure( sMethod, sMsg, ex );
					sLog += sMsg;
					throw new CloudException( sLog, ex );
				}
				catch( Exception ex )
				{
					fileTracker.untrack( sPath );
					String sMsg = "Failed to delete directory, sPath: " + sPath + ", sFileId: " + file.getFileId();
					logWarning( sMethod, sMsg );
					sLog += sMsg + ", (" + ex.getClass().getCanonicalName() + ": " + ex.getMessage() + ")";
					throw new CloudException( sLog, ex );
				}
				finally
				{
					// On success only the deleted path leaves the cache; on refusal or failure the
					// parent is invalidated so that its contents reload.
					if( bRemoved )
					{
						attributeCache.remove( sPath );
					}
					else
					{
						attributeCache.invalidate( sParent );
					}
				}
			}
			// deleting a mail item
			else
			{
				try
				{
					service.a( file.getItemId(), DeleteType.HARD_DELETE );
					bRemoved = true;

					if( parentFolder != null )
					{
						parentFolder.decrementTotalItemCount();
					}
					else
					{
						logWarning( sMethod, "Failed to get parent's FileAttribute from cache for path: " + sParent + ". Skipped decrementCount()" );
					}

					return true;
				}
				catch( bE ex )
				{
					fileTracker.untrack( sPath );
					String sMsg = "failed in delete file, path: " + sPath + ", error message: " + ex.getMessage() + ", response code: " + ex.a();
					logFailure( sMethod, sMsg, ex );
					sLog += sMsg;
					throw new CloudException( sLog, ex );
				}
				catch( Exception ex )
				{
					fileTracker.untrack( sPath );
					String sMsg = "failed in delete file, path: " + sPath + ", (" + ex.getClass().getCanonicalName() + ": " + ex.getMessage() + ")";
					logWarning( sMethod, sMsg );
					sLog += sMsg;
					throw new CloudException( sLog, ex );
				}
				finally
				{
					if( bRemoved )
					{
						attributeCache.remove( sPath );
					}
					else
					{
						attributeCache.invalidate( sParent );
					}
				}
			}
		}
		finally
		{
			if( timingEnabled )
			{
				long lElapseTime = System.nanoTime() - lStartTime;
				System.out.println( "[ExchangeManager.delete] takes " + lElapseTime / 1000000 + "ms to complete." );
			}
		}
	}

	@Override
	public synchronized void setLastModified( final String pParentPath, final String pFileName, long lTime )
	{
		String sMethod = "ExchangeManager.setLastModified";
		String sLog = "[" + sMethod + "] ";

		if( debugEnabled )
		{
			logWarning( sMethod, "Do nothing, path: " + toDisplayPath( pParentPath, pFileName ) );
		}
	}

	/**
	 * Runs a FileAttributeTask through the RetryExecutor. CloudExceptions are rethrown with the
	 * path added, RuntimeExceptions pass through unchanged, and any other Throwable is wrapped in
	 * a CloudException.
	 */
	@Override
	@SneakyThrows
	protected FileAttribute lookupFileAttribute( String pParentPath, String pTargetName, FileSystemObjectType pType, boolean pShowHiddenFiles, boolean pSkipError )
	{
		long lStartTime = timingEnabled ? System.nanoTime() : 0;

		FileAttributeTask task = new FileAttributeTask( this, pParentPath, pTargetName, pType, pShowHiddenFiles, pSkipError );
		try
		{
			FileAttribute pFileAttribute = executor.execute( LogUtil.getMethodName(), task );
			return pFileAttribute;
		}
		catch( CloudException ex )
		{
			String sMsg = "Failed to getFileAttribute of file: " + pParentPath + "/" + pTargetName + ": " + ex.getMessage();
			logError( LogUtil.getMethodName(), sMsg, ex );
			throw new CloudException( LogUtil.format( sMsg ), ex );
		}
		catch( RuntimeException rex )
		{
			throw rex;// no need to convert it again if it has been converted already
		}
		catch( Throwable th )
		{
			throw new CloudException( LogUtil.format( "Failed to getFileAttribute: " + th.getMessage() ), th );
		}
		finally
		{
			if( timingEnabled )
			{
				System.out.println( "[" + LogUtil.getMethodName() + "] takes " + ( System.nanoTime() - lStartTime ) / 1000000 + "ms to complete." );
			}
		}
	}

	@Override
	@SneakyThrows
	public synchronized FolderIterator<FileAttribute> list( String pPath, boolean pShowHiddenFiles, boolean pSortBySize, boolean pSortNewFileFirst )
	{
		long lStartTime = timingEnabled ? System.nanoTime() : 0;

		ListFilesTask task = new ListFilesTask( this, pPath, pShowHiddenFiles, pSortBySize, pSortNewFileFirst );
		try
		{
			return executor.execute( LogUtil.getMethodName(), task );
		}
		catch( CloudException ex )
		{
			String sMsg = "Failed to list: " + pPath + ": " + ex.getMessage();
			logError( LogUtil.getMethodName(), sMsg, ex );
			throw new CloudException( LogUtil.format( sMsg ), ex );
		}
		catch( RuntimeException rex )
		{
			throw rex;// no need to convert it again if it has been converted already
		}
		catch( Throwable th )
		{
			throw new CloudException( LogUtil.format( "Failed to list: " + th.getMessage() ), th );
		}
		finally
		{
			if( timingEnabled )
			{
				System.out.println( "[" + LogUtil.getMethodName() + "] takes " + ( System.nanoTime() - lStartTime ) / 1000000 + "ms to complete." );
			}
		}
	}

	/**
	 * Runs a GetUsersTask through the RetryExecutor. CloudAccountException passes through
	 * unchanged, other CloudExceptions are rewrapped, and any other Throwable becomes a
	 * CloudException; login() depends on this to map user-list failures.
	 */
	public List<ExchangeFolder> getUsers() throws CloudException
	{
		long lStartTime = timingEnabled ? System.nanoTime() : 0;

		GetUsersTask task = new GetUsersTask( this );
		try
		{
			return executor.execute( LogUtil.getMethodName(), task );
		}
		catch( CloudAccountException it )
		{
			throw it;
		}
		catch( CloudException ex )
		{
			String sMsg = "Failed to getUsers: " + ex.getMessage();
			logError( LogUtil.getMethodName(), sMsg, ex );
			throw new CloudException( LogUtil.format( sMsg ), ex );
		}
		catch( RuntimeException rex )
		{
			throw rex;// pass through if it is runtime
		}
		catch( Throwable th )
		{
			throw new CloudException( LogUtil.format( "Failed to getUsers: " + th.getMessage() ), th );
		}
		finally
		{
			if( timingEnabled )
			{
				System.out.println( "[" + LogUtil.getMethodName() + "] takes " + ( System.nanoTime() - lStartTime ) / 1000000 + "ms to complete." );
			}
		}
	}

	/**
	 * Prints only in debug mode, as one line of the form "<now> [method] msg message, Response
	 * code: "code"", followed by the stack trace.
	 */
	public void logFailure( String pMethodName, String pMsg, bE se )
	{
		if( debugEnabled )
		{
			StringBuilder sBuilder = new StringBuilder( DateParser.now() ).append( " [" ).append( pMethodName ).append( "] " );
			if( pMsg != null ) sBuilder.append( pMsg ).append( " " );

			sBuilder.append( se.getMessage() );
			sBuilder.append( ", Response code: \"" ).append( se.a() ).append( "\"" );

			System.out.println( sBuilder.toString() );

			se.printStackTrace();
		}
	}

	@Override
	public IAccessInfo getIAccessInfo()
	{
		return getAccessInfo();
	}
}
