/*
 * Builds a backup file list by walking the selected local sources and comparing each directory's
 * local entries with the remote entries already stored for it. Each change is recorded through the
 * BackupState strategy: new entries are added, matching ones are passed with their remote copy,
 * changed types are replaced, and entries missing locally are removed. runBackup builds the
 * HuploadSelection, then backupFiles registers the listener and path tracker and runs both the
 * scan from the root and the per-source pass, in an order set by delta mode. It then finishes the
 * strategy and unregisters. handleEntryRecursively does the work by advancing a local iterator and
 * a remote iterator side by side. The watcher keeps shared state across calls: the cancel flag,
 * the link and VM-name maps, the level counters and the all-local flag. Most protected methods are
 * hooks with neutral defaults that subclasses can override.
 */
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.afc.microsoft.exchange.mapi.MAPIExMessageBackupManager;
import com.ixdaria.afc.microsoft.exchange.mapi.MSExchangeBackupManager;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.afc.vmware.ConfigEntry;
import com.ixdaria.obx.core.backup.file.BackupFileException;
import com.ixdaria.sharepoint.BackupException4;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.cloud.BackupFileKey;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.backup.cmd.CloudException2;
import com.ixdaria.sharepoint.CommandException;
import com.ixdaria.sharepoint.DebugLog;
import com.ixdaria.sharepoint.DeltaConstants;
import com.ixdaria.sharepoint.DeltaEventListener;
import com.ixdaria.afc.bfs.BackupFileValidator;
import com.ixdaria.afc.vmware.LevelLogger;
import com.ixdaria.backup.cmd.LogMessage;
import com.ixdaria.sharepoint.ObxResources;
import com.ixdaria.sharepoint.PathInfo;
import com.ixdaria.sharepoint.QuotaExceededException;
import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.afc.db.tmp.TempDatabase;
import com.ixdaria.sharepoint.SharePointException;
import com.ixdaria.sharepoint.SystemConfig;
import com.ixdaria.sharepoint.SystemInfo;
import com.ixdaria.ani.util.FileEntry2;
import com.ixdaria.ani.util.PathKey;
import com.ixdaria.obx.core.backup.file.BackupState;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicLong;

/**
 * <b>HotUploadWatcher</b> handles the listing of the input file paths, creates backup selection, handles the logic of
 * file comparison, and delegates upload to <code>UploadHandler</code>.
 */
public class HotUploadWatcher implements DeltaConstants
{
	/**
	 * True when global debug logging is on or the system property is "true" in any letter case; it
	 * gates every DebugLog call in this class.
	 */
	public static final boolean DEBUG3 = DebugLog.debugEnabled
		|| "true".equalsIgnoreCase( System.getProperty( "com.ixdaria.cloudbacko.core.bset.hotUpload.debug" ) );

	/**
	 * Also true whenever DEBUG3 is true, so general debugging turns this flag on as well.
	 */
	public static final boolean MOVE_DEBUG = DEBUG3
		|| "true".equalsIgnoreCase( System.getProperty( "com.ixdaria.cloudbacko.core.bset.hotUpload.move.debug" ) );

	/**
	 * Also true whenever DEBUG3 is true; the property only matters when general debugging is off.
	 */
	public static final boolean GEN_DELTA_DEBUG = DEBUG3
		|| "true".equalsIgnoreCase( System.getProperty( "com.ixdaria.cloudbacko.core.bset.hotUpload.genDelta.debug" ) );

	/**
	 * Bound to this watcher; registerListener adds it to the logger and unregisterListener removes
	 * it, so it is attached only while backupFiles runs.
	 */
	protected DeltaEventListener listener = new ThreadEventListener( this );

	/**
	 * Supplies the locale for every resource message built here.
	 */
	protected AbstractCommandInfo session;

	/**
	 * Receives progress updates, log lines, warnings and failed paths, and holds the listener
	 * while a backup runs.
	 */
	protected BackupTimestamp logger;

	protected BackupSet backupSet;

	/**
	 * Every add, update, remove and mark call goes through this strategy, and it also supplies the
	 * remote listings that local entries are compared against.
	 */
	protected BackupState fileOperator;

	// Root path of the remote listing
	protected static String rootPath = "";

	/**
	 * Checked before each step of the listing and removal loops; once true, loops return early and
	 * backupFiles skips cleanUp and finish.
	 */
	protected boolean cancelled = false;

	/**
	 * Supplies local iterators, item values, display paths, accessibility checks and new entries
	 * for listed paths.
	 */
	protected UploadHandler fileSource = null;

	/**
	 * Read once from the strategy in the constructor. It decides the pass order in backupFiles and
	 * whether processSelectedSources re-lists a source. It also decides whether pending
	 * directories and listed paths are filtered by the path tracker.
	 */
	protected boolean isDeltaMode = false;

	/**
	 * When true, each status message is wrapped with the BS_LOCAL_COPY text in front.
	 */
	protected boolean isLocalCopy = false;

	/**
	 * Used only to make the per-level temporary list name unique across recursion levels.
	 */
	protected Random random = new Random();
	
	/* Key : link key of a local entry
	 * Value : copy of the local entry */
	protected HashMap remoteByPath = new HashMap();

	/* Key : VM Name
	 * Value : uuid */
	protected HashMap vmNameToUuid = new HashMap();

	/**
	 * Level value used for a selected source's path levels; processSelectedSources adds one per
	 * loop turn, so the first source gets 4096, the second 4097, and so on.
	 */
	protected int listLevel = 4096;

	/**
	 * Level value that listPath writes for each entry it adds; it grows by one each time
	 * processSelectedSources re-lists a source.
	 */
	protected int depthLimit = 64;

	// Current Backup selection
	protected HuploadSelection selection;

	protected HashMap handledMap = new HashMap();

	// Number of entries listed so far
	private AtomicLong progressCount = new AtomicLong();

	// Cleared once a remote entry is found that is not local
	private boolean allLocal = true;

	/**
	 * Created on the first registerListener call and then reused; isUntracked and handleNewFile
	 * dereference it in delta mode, so they need backupFiles to have registered first.
	 */
	private PathTracker pathTracker;

	/**
	 * Same as the full constructor with isLocalCopy set to false.
	 */
	public HotUploadWatcher( AbstractCommandInfo commandInfo, BackupState backupStrategy, UploadHandler uploadHandler, BackupTimestamp backupLogger ) 
		throws BackupException4
	{
		this( commandInfo, backupStrategy, uploadHandler, backupLogger, false );
	}

	public HotUploadWatcher( AbstractCommandInfo commandInfo, BackupState backupStrategy, UploadHandler uploadHandler, BackupTimestamp backupLogger, boolean isLocalCopy )
		throws BackupException4
	{
		this.session = commandInfo;
		this.fileOperator = backupStrategy;
		this.logger = backupLogger;
		this.fileSource = uploadHandler;
		// The strategy is prepared exactly once per watcher, for delta or full mode, before any
		// listing starts.
		isDeltaMode = fileOperator.isDeltaMode();
		if( isDeltaMode )
		{
			fileOperator.prepareDeltaMode();
		}
		else
		{
			fileOperator.prepareFullMode();
		}

		this.isLocalCopy = isLocalCopy;

	}

	/**
	 * Starts a backup using file list.
	 *
	 * @param bSetIn                  BackupSet object to be used in this backup
	 * @param vInput                  List containing all the selected files/directory
	 * @param schedContextDatabase    Schedule backup context database
	 */
	public void startBackup( BackupSet bSetIn, List vInput, TempDatabase schedContextDatabase )
		throws SharePointException, CommandException, IOException, SQLException
	{
		// Passing false means start and completion messages are posted and entries are written to
		// the list.
		runBackup( bSetIn, vInput, false, schedContextDatabase );
	}
	
	public void runBackup( BackupSet bSetIn, List vInput, boolean bIsLastBackupFailed, TempDatabase schedContextDatabase )
		throws SharePointException, CommandException, IOException, SQLException
	{
		// Must be set before createSelection, which reads the selected source keys and follow-link
		// flag from it.
		backupSet = bSetIn;

		// Construct the backup selection
		selection = createSelection( vInput, schedContextDatabase );

		backupFiles( selection, bIsLastBackupFailed );

		// Clears the listing progress text that reportListProgress left on the status.
		fileOperator.getStatus().setMessage( null );
	}

	protected HuploadSelection createSelection( List vInput, TempDatabase schedContextDatabase )
		throws SQLException
	{
		// The selection combines the caller's input list with the backup set's stored source keys
		// and its follow-link setting.
		return new HuploadSelection( vInput, backupSet.getSelectedSourceKeyList(), session, fileSource, backupSet.isFollowLink(), schedContextDatabase );
	}

	/**
	 * Calling this again keeps the existing tracker, so only the listener registration repeats.
	 */
	void registerListener()
	{
		if( pathTracker == null )
		{
			pathTracker = new PathTracker( this );
		}

		logger.addListener( listener );
	}

	/**
	 * The tracker is stopped but kept. The progress count goes back to 0 so the next run counts
	 * from 1, and the status text is cleared.
	 */
	void unregisterListener()
	{
		logger.removeListener( listener );
		if( pathTracker != null )
		{
			pathTracker.stop();
		}
		
		progressCount.set( 0 );
		fileOperator.getStatus().setMessage( null );
	}

	/**
	 * Wraps the "reading local files" text in the general symbol message; the start, progress and
	 * completion messages all build on it.
	 */
	protected String buildStatusMessage()
	{
		return ObxResources.resources.getMessage( "BS_GENERAL_MSG_WITH_SYMBOL", session.getLocale(), new Object[] {
			ObxResources.resources.getMessage( "BS_START_READ_LOCAL_FILES", session.getLocale() )
		} );
	}

	/**
	 * The outer finally always unregisters the listener and tracker. The inner finally posts the
	 * completion message even when the listing throws or is cancelled.
	 */
	public void backupFiles( HuploadSelection source, boolean bIsLastBackupFailedorECCKPTBackup ) 
		throws SharePointException, CommandException, IOException, SQLException
	{
		registerListener();
		try
		{
			try
			{
				// A true flag suppresses both the start and completion messages, and handleNewFile
				// and handleSameFile also skip writing list entries.
				if( !bIsLastBackupFailedorECCKPTBackup )
				{
					String message = buildStatusMessage();
					if( isLocalCopy )
					{
						message = ObxResources.resources.getMessage( "BS_GENERAL_MSG", session.getLocale(), new Object[] {
							ObxResources.resources.getMessage( "BS_LOCAL_COPY", session.getLocale() ), message
						} );
					}
					PathInfo cp = new PathInfo();
					cp.name = message;
					cp.description = "";
					cp.index = -1;
					this.logger.updateProgress( cp );
	
					this.logger.log( new LogMessage( message, true, false ) );
				}

				// Both passes always run; in delta mode, or when a subclass asks for
				// scan-all-first, the root scan runs before the selected sources, otherwise after
				// them.
				if( this.isDeltaMode || isScanAllFirst() )
				{
					handleAll( source, bIsLastBackupFailedorECCKPTBackup );
					processSelectedSources( source, bIsLastBackupFailedorECCKPTBackup );
				}
				else
				{
					processSelectedSources( source, bIsLastBackupFailedorECCKPTBackup );
					handleAll( source, bIsLastBackupFailedorECCKPTBackup );
				}
				
				// A cancelled run returns here, before cleanUp and finish, though the finally
				// blocks still post completion and unregister.
				if( cancelled )
				{
					return;
				}

				// Cleanup runs only for full-mode runs of a move/copy type backup set.
				if( !isDeltaMode && backupSet.is_Move_Copy_Type() )
				{
					fileOperator.cleanUp();
				}

				fileOperator.finish( source );
			}
			finally
			{
				if( !bIsLastBackupFailedorECCKPTBackup )
				{
					// The completion text joins the start message with BS_COMPLETE, and in
					// local-copy mode it gets the local-copy prefix as well.
					String message = buildStatusMessage();
					message = ObxResources.resources.getMessage( "BS_GENERAL_MSG", session.getLocale(), new Object[] {
						message, ObxResources.resources.getMessage( "BS_COMPLETE", session.getLocale() )
					} );
					if( isLocalCopy )
					{
						message = ObxResources.resources.getMessage( "BS_GENERAL_MSG", session.getLocale(), new Object[] {
							ObxResources.resources.getMessage( "BS_LOCAL_COPY", session.getLocale() ), message
						} );
					}
					this.logger.log( new LogMessage( message, true, false ) );

					PathInfo cp = new PathInfo();
					cp.name = message;
					cp.description = "";
					cp.index = -1;
					this.logger.updateProgress( cp );
				}
			}
		}
		finally
		{
			unregisterListener();
		}
	}


	/**
	 * Removes a BackupFileLocal object from the file list, recursing into its sub entries when requested.
	 */
	protected boolean removeBackupFile( HuploadSelection source, BackupFileLocal bfEntry, ArrayList vCurrentLevelList, boolean bDeleteAll, BackupFileLocal bfRoot )
	{
			// A null entry counts as already removed, so a caller's success flag is not cleared.
			if( bfEntry == null )
			{
				return true;
			}

			// Entries on a network drive that is currently unavailable are kept, since their
			// absence locally proves nothing.
			if( fileOperator.isUnavailableNetworkDrive( bfEntry ) )
			{
				if( DEBUG3 )
				{
					DebugLog.printDebug( "OnShallUpload_Watcher", "removeBackupFile", "Skip deleting network drive when it is not available: " + bfEntry.getFullPath() );
				}
				return false;
			}

			// Entries that fileSource reports as selected source data relative to bfRoot are never
			// removed.
			if( fileSource.isSelectedSource( bfEntry.getFullPath(), bfRoot.getFullPath() ) )
			{
				if( DEBUG3 )
				{
					DebugLog.printDebug( "OnShallUpload_Watcher", "removeBackupFile", "Skip deleting file in backup data: " + bfEntry.getFullPath() );
				}
				return false;
			}

			// apply the filter rule to entries of vmware
			if( source != null && bfEntry.getFullPath() != null && "VMware Virtualization".equals( backupSet.getType() ) )
			{
				// For VM folder nodes, the permission field holds a settings string that is parsed
				// for the VM name and uuid.
				if( "VMFOLDER_NODE".equals( bfEntry.getExtType() ) )
				{
					String node = bfEntry.getFilePermission();
					Map map = ConfigEntry.parseSettings( node );
					String name = (String)map.get( "vmName" );
					String uuid = (String)map.get( "uuid" );
					String physicalFolderPath = (String)map.get( "vmFolderPhysical" );

				    // Only the first folder seen for a uuid is recorded and checked against the
				    // selection filter; a 'T' filter status keeps the folder.
				    if( !vmNameToUuid.containsValue( uuid ) )
					{
						vmNameToUuid.put( name, uuid );
						//VM Selection Filter
						if( 'T' == source.getFilterStatus( new PathKey( uuid ) ) )
						{
							return false;
						}
					}
				}
				else if( "VMFILE_NODE".equals( bfEntry.getExtType() ) )
				{
					//VMDK File Selection Filter 
					String bfentry_path = bfEntry.getFullPath().trim();
					// The disk path is split on "/"; the first part, when it is a known VM name,
					// is swapped for its uuid. The last part is converted by
					// ConfigEntry.convertName and the parts are joined again. For example
					// "vmA/x/disk.vmdk" with vmA mapped to u1 becomes "u1/x/" plus the converted
					// last part.
					String[] vmdkDirs = StringUtil.tokenize( bfentry_path, "/" );

					if( vmNameToUuid.containsKey( vmdkDirs[0] ) )
					{
						vmdkDirs[0] = (String)vmNameToUuid.get( vmdkDirs[0] ); // Replace with UUID
						vmdkDirs[vmdkDirs.length - 1] = ConfigEntry.convertName( vmdkDirs[vmdkDirs.length - 1], "OnShallUpload_Watcher.removeBackupFile", new LevelLogger() );

					    String vmdkPath = "";
					    for( int i = 0; i < vmdkDirs.length; i++ )
					    {
					    	if( i > 0 )
					    	{
					    		vmdkPath += "/";
					    	}
					    	vmdkPath += vmdkDirs[i];
					    }
						// A rebuilt path that ends in .vmdk and is selected in the source keeps
						// the disk entry.
						if( vmdkPath.endsWith( ".vmdk" ) && source.isSelected( vmdkPath ) )
						{
							return false;
						}
					}
				}
			}

			boolean bSuccess = true;

			// With bDeleteAll set, a directory's remote children are removed first, depth first,
			// so a parent is only removed after its subtree.
			if( bDeleteAll && bfEntry.isDir() )
			{
				// recursion to delete sub directories
				int c = 0;
				BackupFile bfEntry2 = null;
				BackupFileValidator daURemaining = fileOperator.listRemote( bfEntry.getFullPath() );

				try
				{
					while( daURemaining.hasNext() )
					{
						if( cancelled )
						{
							return false;
						}

						bfEntry2 = (BackupFile)daURemaining.next();
						// Each child gets its own index appended to the level list for the
						// recursive call, and the finally pops it. The list length therefore
						// always equals the current nesting depth, even when a call throws.
						vCurrentLevelList.add( Integer.valueOf( c++ ) );
						try
						{
							// Children are removed with a null source, so the VM filter rules
							// above apply only to the top-level entry; bfRoot stays the same for
							// the selected-source check.
							if( false == removeBackupFile( null, new BackupFileLocal( bfEntry2 ), vCurrentLevelList, bDeleteAll, bfRoot ) )
							{
								bSuccess = false;
							}
						}
						finally
						{
							vCurrentLevelList.remove( vCurrentLevelList.size() - 1 );
						}
					}
				}
				finally
				{
					// The remote iterator is closed on every exit, including a cancel return
					// inside the loop.
					daURemaining.close();
				}
			}

			// Checked after the children so a cancel during the subtree never removes the parent.
			if( cancelled )
			{
				return false;
			}

			if( bSuccess ) // only remove the entry when all its sub entries were removed
			{
				bSuccess = fileOperator.removeEntry( bfEntry, vCurrentLevelList );
			}

			return bSuccess;
	}

	// Delete remaining files from remote data
	private void removeRemainFiles( HuploadSelection source, BackupFileValidator daURemaining, ArrayList vCurrentLevelList, int c )
	{
		try
		{
			while( daURemaining != null && daURemaining.hasNext() )
			{
				if( cancelled )
				{
					return;
				}
				BackupFile bfEntry2 = (BackupFile)daURemaining.next();

				// A null element is skipped without using up an index.
				if( bfEntry2 != null )
				{
					vCurrentLevelList.add( Integer.valueOf( c++ ) );
					try
					{
						BackupFileLocal bfRemaining = new BackupFileLocal( bfEntry2 );
						if( DEBUG3 )
						{
							DebugLog.printDebug( "OnShallUpload_Watcher", "removeRemainFiles", "Remove remaining: " + bfRemaining.getFullPath() );
						}
						removeBackupFile( source, bfRemaining, vCurrentLevelList, true, bfRemaining );
					}
					finally
					{
						vCurrentLevelList.remove( vCurrentLevelList.size() - 1 );
					}
				}
			}
		}
		finally
		{
			if( daURemaining != null )
			{
				daURemaining.close();
			}
		}
	}

	/**
	 * This handles backup for the selected directories/files one by one.
	 *
	 * @param source		HuploadSelection object contains all the selected files/directories
	 * @param IsLastBackupFailedorECCKPTBackup	true to skip adding entries to the file list
	 * @throws SharePointException
	 * @throws BackupException4
	 * @throws CloudException2
	 */
	protected void processSelectedSources( HuploadSelection source, boolean IsLastBackupFailedorECCKPTBackup )
		throws SharePointException, BackupException4, CloudException2
	{
		// c is never changed in this method, so the loop ends only when the selection runs out of
		// sources or the run is cancelled.
		int c = 0;
		while( c == 0 && source.hasNext() && !cancelled )
		{
			// The default filter is null, and a null filter makes the recursion run with
			// bAddThisDir true for this source.
			PathFilter fileFilter = createRecursionFilter();
			
			// When the selection yields no pair, nothing is handled for this turn, but listLevel
			// still advances.
			PathResult pair2 = source.listNext( logger, fileFilter );
			handleSource:
			{
				if( pair2 != null )
				{
					String sPath2 = pair2.item.getFullPath();
					onSourceStart( sPath2 );

					boolean bAlreadyListed = false;
					boolean bAlreadyUpdated = false;
					// The item type is passed as the second argument; the default implementation
					// always answers false.
					boolean bRereadSource = isSameRemotePath( pair2.item.getFullPath(), pair2.item.getType() );
					// && binds tighter than ||, so the source is re-listed when delta mode holds
					// its path in remoteByPath, or when the selection is stopped, or when its
					// remote path must be re-read.
					if( this.isDeltaMode && this.remoteByPath.containsKey( sPath2 ) || source.stopped || bRereadSource )
					{
						// Raising the limit first makes listPath write this source's entries with
						// a level one above any earlier re-listed source.
						depthLimit += 1;
						listPath( sPath2 );
						bAlreadyListed = true;
						if( source.stopped ) 
						{
							logger.info( "Process dependency path '" + sPath2 + "'" );
						}

						if( source.stopped || bRereadSource )
						{
							// A stopped or re-read source gets a "reading backup source" progress
							// line and is updated in place before its children are handled.
							ArrayList vCurrentLevelList = buildPathLevels( sPath2, listLevel );
							String message = ObxResources.resources.getMessage( "BS_GENERAL_MSG_WITH_SYMBOL", session.getLocale(), new Object[] {
								ObxResources.resources.getMessage( "READING_BACKUP_SOURCE_FROM", session.getLocale(), new Object[] {
									sPath2
								} )
							} );
							PathInfo cp = new PathInfo();
							cp.name = message;
							cp.description = "";
							cp.index = -1;
							this.logger.updateProgress( cp );
							
							updateEntry( pair2.item, vCurrentLevelList );
							bAlreadyUpdated = true;

							// A source that is not readable after the update skips the whole
							// recursion; the labeled break jumps past it to the level increment.
							if( !isEntryReadable( pair2.item ) )
							{
								break handleSource;
							}
						}
					}

					// One listLevel value per path component, e.g. a path with two ancestors gives
					// three equal values.
					ArrayList vCurrentLevelList = buildPathLevels( sPath2, listLevel );
					
					// In skip-duplicates mode the root scan does nothing, so this pass is the only
					// one. It makes sure the parent is listed and the source itself updated
					// exactly once, unless that was already done above.
					if( isSkipDuplicates() )
					{
						if( !bAlreadyListed )
						{
							listPath( FileUtil.getParentPath( sPath2 ) ); 
						}
						if( !bAlreadyUpdated )
						{
							updateEntry( pair2.item, vCurrentLevelList );
						}
					}

					try
					{
						// Children are handled from level 1 with bIsRoot false and a fresh pending
						// cache. A failure is logged and recorded for this source only, and the
						// loop moves on to the next one.
						handleEntryRecursively( 1, source, pair2, IsLastBackupFailedorECCKPTBackup, false, vCurrentLevelList, new ArrayList(), -1, fileFilter == null ? true : fileFilter.hasMore() );
					}
					catch( Exception e )
					{
						logger.warn( "[OnShallUpload_Watcher] Failed to handle selected source, sPath=" + sPath2 + ". Reason=" + DebugLog.formatException( e, DEBUG3 ) );
						logger.addFailedPath( sPath2 );
					}
				}
			}
			listLevel = listLevel + 1;
		}
	}

	/**
	 * This handles backup by scanning all entries from the root.
	 *
	 * @param source		HuploadSelection object contains all the selected files/directories
	 * @param rsOption	true to skip adding entries to the file list
	 * @throws SharePointException
	 * @throws IOException
	 */
	protected void handleAll( HuploadSelection source, boolean rsOption )
		throws SharePointException, IOException
	{
		// For scanning all
		handleEntries( source, rsOption, -1 );
	}

	/**
	 * This handles backup by scanning all entries from the root.
	 *
	 * @param source				HuploadSelection object contains all the selected files/directories
	 * @param rsOption			true to skip adding entries to the file list
	 * @param nStartLevel		int, the recursion level at which scanning stops; -1 for no limit
	 * @throws SharePointException
	 * @throws IOException
	 */
	protected void handleEntries( HuploadSelection source, boolean rsOption, int nStartLevel )
		throws SharePointException, IOException
	{
		// Skip-duplicates mode leaves every entry to processSelectedSources, so the scan from the
		// root is skipped entirely.
		if( isSkipDuplicates() )
		{
			return;
		}
		// Level 0 needs no pair; bIsRoot true marks every entry in this pass as reached from the
		// root.
		handleEntryRecursively( 0, source, null, rsOption, true, new ArrayList( 64 ), new ArrayList(), nStartLevel, true );
	}

	/**
	 * Returns a boolean to indicate if all files are local. It is set within handleEntryRecursively().
	 * @return
	 */
	public boolean isAllLocal()
	{
		// Stays true until handleEntryRecursively reads a remote entry that is not local; nothing
		// here sets it back to true.
		return allLocal;
	}

	/**
	 * Adds a path, after its parent paths, to the file list.
	 * @param sPath
	 */
	protected BackupFileLocal listPath( String sPath )
		throws CloudException2
	{
		// Adds sPath to the list after its missing ancestors. Every branch returns null, so
		// callers rely only on the side effect.
		if( sPath == null || !isPathSupported( sPath ) )
		{
			return null;
		}

		// A path already present remotely is not added again, which also stops the climb toward
		// the root at the first stored ancestor.
		BackupFile bfRemote = fileOperator.getRemote( sPath );
		if( bfRemote != null )
		{
			return null;
		}

		try
		{
			FileInfoResult fir = fileSource.listPath( sPath, false );
			if( fir == null )
			{
				return null;
			}

			// The listing result is cast to FileEntryHolder to reach the file entry; unsupported
			// entries are not added.
			FileEntryHolder holder = (FileEntryHolder)fir;
			FileEntry2 fileEntry = holder.getFileEntry();
			if( !fileEntry.isSupported() )
			{
				return null;
			}

			// Recursing on the parent first means ancestors are added before their children; it
			// stops when the parent is null or already stored remotely.
			listPath( FileUtil.getParentPath( sPath ) );

			// Outside delta mode isUntracked is always true, so listPath adds entries only in
			// delta mode and only for paths the tracker follows.
			if( isUntracked( sPath ) )
			{
				return null;
			}

			// Each entry written by listPath carries depthLimit at every path level.
			ArrayList levels = buildPathLevels( sPath, depthLimit );
			addEntryMaybeTrack( fileSource.createEntry( fileEntry, sPath, selection, logger ), levels, true );
		}
		catch( Throwable e )
		{
			String message = ObxResources.resources.getMessage( "MSG_WITH_REASON", session.getLocale(), new Object[] {
				ObxResources.resources.getMessage( "FAILED_TO_LIST_FILES", session.getLocale(), new Object[] {
					sPath
				} ), e.getMessage()
			} );
			logger.error( message );
		}

		return null;
	}

	/**
	 * <b>handleEntryRecursively</b> compares the local entries of a directory with the remote entries of the same
	 * directory, both in the same sorted order, and handles new, removed and existing entries.
	 *
	 * @param nRecursionLevel		int, current recursion level (0 for the root)
	 * @throws SharePointException
	 * @throws IOException
	 */
	private boolean handleEntryRecursively( int nRecursionLevel, HuploadSelection source, PathResult pair, boolean rsOption, boolean bIsRoot, ArrayList vCurrentLevelList, ArrayList vStatusCache, int nStartLevel, boolean bAddThisDir )
		throws SharePointException, IOException
	{
		// The depth limit is checked first, so a level at or past nStartLevel counts as handled
		// without touching either iterator.
		if( isMaxDepthReached( nRecursionLevel, nStartLevel, pair ) )
		{
			return true;
		}

		boolean bRunFromRoot = bIsRoot;

		String sPath2;

		// Level 0 is the root and needs no pair; deeper levels return false for a missing pair or
		// item.
		if( nRecursionLevel == 0 )
		{
			if( DEBUG3 )
			{
				DebugLog.printDebug( "OnShallUpload_Watcher", "handleEntryRecursively", "Handle ROOT; recursion level: " + nRecursionLevel );
			}
		}
		else if( pair == null )
		{
			if( DEBUG3 )
			{
				DebugLog.printDebug( "OnShallUpload_Watcher", "handleEntryRecursively", "Return (entry = null); recursion level: " + nRecursionLevel );
			}
			return false;
		}
		else if( pair.item == null )
		{
			if( DEBUG3 )
			{
				DebugLog.printDebug( "OnShallUpload_Watcher", "handleEntryRecursively", "Return (entry.bfLocal = null); recursion level: " + nRecursionLevel );
			}
			return false;
		}
		else
		{
			sPath2 = pair.item.getFullPath();
			
			// Paths the selection reports as already covered are skipped so the same subtree is
			// not handled twice.
			if( source.isCovered( sPath2, bRunFromRoot ) )
			{
				if( DEBUG3 )
				{
					DebugLog.printDebug( "OnShallUpload_Watcher", "handleEntryRecursively", 
						"Skip " + sPath2 + " (already handled); recursion level: " + nRecursionLevel );
				}
				return false;
			}
			else if( "FILE".equals( backupSet.getType() ) && source.matchFilter( pair.item, SystemInfo.FILTER_OPTION ) == 'F' )
			{
				if( DEBUG3 )
				{
					DebugLog.printDebug( "OnShallUpload_Watcher", "handleEntryRecursively", "Exclude " + sPath2 + " (match pattern of filter); recursion level: " + nRecursionLevel );
				}
				return false;
			}
			else
			{
				if( DEBUG3 )
				{
					DebugLog.printDebug( "OnShallUpload_Watcher", "handleEntryRecursively", "Handle " + sPath2 + "; recursion level: " + nRecursionLevel );
				}
			}
		}

		FileBackupOperator localIterator = null;

		BackupFileValidator daURemaining = null;

		String sRemoteStartPath = "";
		String sTempListFileName = "local-file-list-level" + nRecursionLevel + random.nextInt();

		if( cancelled )
		{
			return false;
		}

		try
		{
			// At the root the local side comes from the selection's root item and the remote side
			// from the static root path.
			if( nRecursionLevel == 0 )
			{
				localIterator = fileSource.createRootItem( source );

				// Setup Remote Directory iterator
				if( fileOperator != null )
				{
					daURemaining = fileOperator.listRemote( rootPath );
				}
			}
			else if( pair.uploadable )
			{
				// Only uploadable pairs get iterators; otherwise localIterator stays null and the
				// method returns false below.
				BackupFileLocal bfItem = pair.item;

				String sRemotePath = fileSource.getItemDisplayName( bfItem );

				String sPc = fileSource.getItemPath( bfItem );

				// An inaccessible item returns before any remote iterator is opened, so there is
				// nothing to close.
				if( !fileSource.isAccessible( bfItem ) )
				{
					return false;
				}

				// Setup Remote Directory iterator
				if( fileOperator != null )
				{
					daURemaining = fileOperator.listRemote( sRemotePath );
				}

				String message = buildStatusMessage();
				
				if( isLocalCopy )
				{
					message = ObxResources.resources.getMessage( "BS_GENERAL_MSG", session.getLocale(), new Object[] {
						ObxResources.resources.getMessage( "BS_LOCAL_COPY", session.getLocale() ), message
					} );
				}
				PathInfo cp = new PathInfo();
				cp.name = message;
				cp.description = sPc;
				cp.index = -1;
				this.logger.updateProgress( cp );

				// A linked remote start path is looked up only when a subclass enables delta and
				// the run is not already in delta mode. A non-empty result turns off removal of
				// leftover remote entries and turns on the ignore and skip hooks.
				if( this.isDeltaEnabled() && !this.isDeltaMode )
				{
					sRemoteStartPath = this.getLinkedPath( sRemotePath, pair.item );
				}

				localIterator = openFileIterator( source, pair.item, sRemoteStartPath );
			}

			if( localIterator == null )
			{
				return false;
			}

			BackupFileLocal bfLocal = null;
			BackupFileLocal bfRemote = null;
			boolean bSubHasChild = false;
			int c = 0;

			// Merge loop: bfLocal and bfRemote each hold one pending entry until the comparison
			// consumes it, and each turn pushes a fresh index for the entry being handled.
			while( true )
			{
				// The loop ends only when no local entry is pending and the local iterator is
				// empty; any remote entries still unmatched then exist only remotely.
				if( bfLocal == null && !fileSource.hasNext( localIterator ) )
				{
					// No more local entries: the remote entries left over are removed
					if( sRemoteStartPath == null || "".equals( sRemoteStartPath ) || shouldSkipFileList( localIterator ) )
					{
						// A pending remote entry is removed under its own index, and the rest are
						// drained by removeRemainFiles starting at the next index.
						vCurrentLevelList.add( Integer.valueOf( c++ ) );
						try
						{
							if( bfRemote != null )
							{
								if( DEBUG3 )
								{
									DebugLog.printDebug( "OnShallUpload_Watcher", "handleEntryRecursively", "Remove remaining: " + bfRemote.getFullPath() );
								}
								removeBackupFile( source, bfRemote, vCurrentLevelList, true, bfRemote );
							}
						}
						finally
						{
							vCurrentLevelList.remove( vCurrentLevelList.size() - 1 );
						}
						removeRemainFiles( source, daURemaining, vCurrentLevelList, c );
					}

					// The directory hooks run only for non-root levels, after its children are
					// handled.
					if( pair != null )
					{
						onEntryListed( pair.item, vCurrentLevelList, localIterator, sRemoteStartPath );
						onEntryDeleted( pair.item, vCurrentLevelList );
					}
					// Reports whether any child was added, which lets the caller decide whether
					// this directory must stay.
					return bSubHasChild;
				}

				if( cancelled )
				{
					return bSubHasChild;
				}

				// Hook called before each merge step; the default does nothing.
				onFileRead( localIterator );

				vCurrentLevelList.add( Integer.valueOf( c++ ) );
				try
				{
					if( bfLocal == null )
					{
						// A copy is taken, so later changes to the entry do not affect the
						// iterator's own object.
						bfLocal = getNextLocalChild( localIterator, vCurrentLevelList ).copy();
					}
					String sLocalChildPath = bfLocal.getFullPath();

					// In files-only mode directories are dropped; the continue still runs the
					// finally, so the pushed index is popped.
					if( SystemInfo.LIST_FILES_ONLY && !bfLocal.isFile() )
					{
						bfLocal = null;
						continue;
					}

					// checkEntryStatus 2 drops the entry and 0 clears bCopy. With the default
					// hook, which returns 0, bCopy always ends false.
					boolean bCopy = bAddThisDir;
					if( bCopy )
					{
						int nItemType0 = checkEntryStatus( bfLocal, vCurrentLevelList );
						if( nItemType0 == 2 )
						{
							bfLocal = null;
							continue;
						}
						if( nItemType0 == 0 )
						{
							bCopy = false;
						}
					}

					// Only in linked-path mode are files offered to isEntryIgnored and directories
					// to isSubtreeSkipped.
					if( sRemoteStartPath != null && !"".equals( sRemoteStartPath ) && !shouldSkipFileList( localIterator ) )
					{
						if( bfLocal.isFile() )
						{
							if( isEntryIgnored( bfLocal, vCurrentLevelList ) )
							{
								bfLocal = null;
								continue;
							}
						}
						else if( isSubtreeSkipped( bfLocal, vCurrentLevelList ) )
						{
							// A skipped subtree is handled by its own recursion without comparing
							// against a remote entry, and the pending remote entry stays for the
							// next local one.
							handleEntryRecursively( nRecursionLevel + 1, source, new PathResult( bfLocal, true, null ), rsOption, bIsRoot, vCurrentLevelList, vStatusCache, nStartLevel, bAddThisDir );
							bfLocal = null;
							continue;
						}
					}

					// Load 1 new remote element
					if( bfRemote == null && daURemaining != null && daURemaining.hasNext() )
					{
						// Only one remote entry is read per turn, and only when none is pending.
						BackupFile bf = (BackupFile)daURemaining.next();
						
						// Tested before the filter below, so even remote entries that are then
						// skipped can clear allLocal.
						if( allLocal && !bf.isLocal() )
						{
							allLocal = false;
						}
						
						// Placeholder snapshots with length -2, removed, incomplete and obsolete
						// entries are passed over; the continue keeps bfLocal and reads the next
						// remote on the next turn.
						if( ( bf.isSnapshot() && bf.getLength() == -2L ) || bf.isRemoved() || !bf.isCompleted() || bf.isObsolete() )
						{
							continue;
						}
						
						bfRemote = new BackupFileLocal( bf );
						
						if( DEBUG3 )
						{
							DebugLog.printDebug( "OnShallUpload_Watcher", "handleEntryRecursively", 
								"bfRemote: " + bf.getFullPath() );
						}
					}

					// existComparisonResult < 0: the local entry has no remote counterpart, it is new
					// existComparisonResult > 0: the remote entry has no local counterpart, it was removed
					// existComparisonResult == 0: both sides have the entry
					int existComparisonResult;
					if( bfRemote == null )
					{
						// With no remote entry left, every remaining local entry is new.
						existComparisonResult = -1;
					}
					else
					{
						boolean bflLocalChildIsDirectory = bfLocal.isDir();

						boolean bfRemoteChildIsDirectory = bfRemote.isDir();

						// Only the last name part is compared, or the whole path when it has no
						// parent, along with the directory flags. Both sides list in the same
						// order, so the sign decides which side advances. For example, with local
						// a, c and remote a, b, c: a matches a; c against b is positive, so b is
						// removed; then c matches c.
						String sLocalPath = FileUtil.getParentPath( sLocalChildPath ) == null ? sLocalChildPath : FileUtil.getFileName( sLocalChildPath );

						String sRemoteChildPath = bfRemote.getFullPath();
						String sRemotePath = FileUtil.getParentPath( sRemoteChildPath ) == null ? sRemoteChildPath : FileUtil.getFileName( sRemoteChildPath );
						
						existComparisonResult = BackupFileKey.compareDirPath( bflLocalChildIsDirectory, sLocalPath, bfRemoteChildIsDirectory, sRemotePath );
					}

					if( DEBUG3 )
					{
						DebugLog.printDebug( "OnShallUpload_Watcher", "handleEntryRecursively", 
							"bflLocalChild: " + bfLocal.getFullPath() + "; BackupFileType (bflLocalChild): " + bfLocal.getType()
							+ "; bflRemoteChild: " + ( bfRemote != null ? bfRemote.getFullPath() : "NULL" )
							+ "; BackupFileType (bflRemoteChild): " + ( bfRemote != null ? bfRemote.getType() : "NULL" )
							+ "; iExistComparisonResult: " + existComparisonResult );
					}

					// A new local entry consumes only bfLocal, so the same remote entry is
					// compared with the next local one. Quota errors end the entry silently, while
					// other failures are logged and recorded.
					if( existComparisonResult < 0 )
					{
						try
						{
							boolean isNewDirHandled = handleNewFile( nRecursionLevel, source, pair, rsOption, bIsRoot, vCurrentLevelList, vStatusCache, bfLocal, true, nStartLevel, bCopy );
							bSubHasChild = bSubHasChild || isNewDirHandled;
						}
						catch( QuotaExceededException e )
						{
						}
						catch( Exception e )
						{
							logger.warn( "[OnShallUpload_Watcher] Failed to handle new file, sPath=" + sLocalChildPath + ". Reason=" + DebugLog.formatException( e, DEBUG3 ) );
							logger.addFailedPath( sLocalChildPath );
						}
						finally
						{
							bfLocal = null;
						}
					}
					else if( existComparisonResult > 0 )
					{
						try
						{
							if( DEBUG3 )
							{
								DebugLog.printDebug( "OnShallUpload_Watcher", "handleEntryRecursively", 
									"Local doesn't contain: " + bfRemote.getFullPath() + "; " +
									"Current local (in defined order): " + bfLocal.getFullPath() );
							}
							// A remote entry missing locally is removed with its subtree; bfLocal
							// stays pending for the next remote entry.
							removeBackupFile( source, bfRemote, vCurrentLevelList, true, bfRemote );
						}
						finally
						{
							bfRemote = null;
						}
					}
					else
					{
						try
						{
							// Matching entries consume both sides, whether handling succeeds or
							// fails.
							boolean bCopy2 = handleSameFile( nRecursionLevel, source, pair, rsOption, bIsRoot, vCurrentLevelList, vStatusCache, bfLocal, bfRemote, true, nStartLevel, bCopy );
							bSubHasChild = bSubHasChild || bCopy2;
						}
						catch( QuotaExceededException e )
						{
						}
						catch( Exception e )
						{
							logger.warn( "[OnShallUpload_Watcher] Failed to handle same file, sPath=" + sLocalChildPath + ". Reason=" + DebugLog.formatException( e, DEBUG3 ) );
							logger.addFailedPath( sLocalChildPath );
						}
						finally
						{
							bfRemote = null;
							bfLocal = null;
						}
					}
				}
				finally
				{
					// Popping here keeps vCurrentLevelList at the caller's depth between turns, on
					// every continue and exception.
					vCurrentLevelList.remove( vCurrentLevelList.size() - 1 );
				}
			}
		}
		finally
		{
			// Both iterators are closed on every exit path of this level.
			if( daURemaining != null )
			{
				daURemaining.close();
			}
			
			if( localIterator != null )
			{
				localIterator.close();
			}
		}
	}

	/**
	 * Indicates if the recursion should stop at this level
	 * @param nRecursionLevel
	 * @return
	 */
	protected boolean isMaxDepthReached( int nRecursionLevel, int nStartLevel, PathResult pair )
	{
		// -1 disables the limit; with nStartLevel 2, levels 0 and 1 run and level 2 and deeper
		// return at once.
		if( nStartLevel > -1 && nRecursionLevel >= nStartLevel )
		{
			return true;
		}

		return false;
	}

	/**
	 * This method is to indicate if a file entry should be ignored.
	 * @param bfLocalChild
	 * @param vCurrentLevelList
	 * @return
	 * @throws BackupFileException 
	 */
	protected boolean isEntryIgnored( BackupFileLocal bfLocalChild, ArrayList vCurrentLevelList )
		throws BackupFileException
	{
		// Default keeps every file; subclasses decide which files linked-path mode passes over.
		return false;
	}

	/**
	 * This method is to indicate if a directory entry should be handled on its own, outside the comparison with remote entries
	 * @param bfLocalChild
	 * @param vCurrentLevelList
	 * @return
	 */
	protected boolean isSubtreeSkipped( BackupFileLocal bfLocalChild, ArrayList vCurrentLevelList )
	{
		// Default keeps every directory in the normal comparison.
		return false;
	}

	/**
	 * Returns true when the local and remote file system object types differ enough that the
	 * remote entry must be replaced.
	 */
	private boolean isTypeChanged( BackupFileLocal bfLocal, BackupFileLocal bfRemote )
	{
		if( DEBUG3 )
		{
			DebugLog.printDebug( "OnShallUpload_Watcher", "isTypeChange", 
				"bfLocal FileSystemObject Type: " + bfLocal.getFileSystemObjectType() + "; " +
				"bfRemote FileSystemObject Type: " + bfRemote.getFileSystemObjectType() );
		}

		// A remote type of -1 is matched by its directory or file flag: a remote directory with
		// local type 0, or a remote file with local type 2, counts as unchanged; any other pair
		// counts as changed.
		if( bfRemote.getFileSystemObjectType() == -1 )
		{
			if( bfRemote.isDir() && bfLocal.getFileSystemObjectType() == 0 )
			{
				return false;
			}

			if( bfRemote.isFile() && bfLocal.getFileSystemObjectType() == 2 )
			{
				return false;
			}
		}
		else  if( bfLocal.getFileSystemObjectType() == bfRemote.getFileSystemObjectType() )
		{
			// For equal types, two links differ when their target path or target type differs;
			// anything else of equal type is unchanged.
			if( bfLocal.isLink() && bfRemote.isLink() )
			{
				return !bfLocal.getFileSystemObjectTargetPath().equals( bfRemote.getFileSystemObjectTargetPath() ) || bfLocal.getFileSystemObjectTargetType() != bfRemote.getFileSystemObjectTargetType();
			}
			else
			{
				return false;
			}
		}
		// Types that differ, with a known remote type, count as changed.
		return true;
	}

	private String getDebugDir()
	{
		// Permission debug files are written under the handler's root path, in a subfolder of
		// their own.
		return fileSource.getRootPath() + File.separator + "debug-backupPermission";
	}

	/**
	 * Marks an entry of a multiple host backup set in the file list
	 * @param bfLocal
	 * @param vCurrentLevelList
	 */
	protected void handleMultiHost( BackupFileLocal bfLocal, ArrayList vCurrentLevelList )
	{
		// Only multiple-host backup sets are affected. For the three set types listed, VM, mailbox
		// and message entries are marked in the list at their current levels.
		if( backupSet.isMultipleHostBackupSet() )
		{
			if( ( "Microsoft Windows Virtualization".equals( backupSet.getType() ) && "VM_TYPE".equals( bfLocal.getExtType() ) ) ||
				( ( "Microsoft Exchange Server".equals( backupSet.getType() ) || "Microsoft Exchange Mail (MAPI)".equals( backupSet.getType() ) ) && MSExchangeBackupManager.isMailboxType( bfLocal.getExtType() ) ) ||
				( "Microsoft Exchange Mail (MAPI)".equals( backupSet.getType() ) && MAPIExMessageBackupManager.isMessagePath( bfLocal.getFullPath(), bfLocal.isDir() ) ) )
			{
				fileOperator.markMultiHost( bfLocal, vCurrentLevelList );
			}
		}
	}

	// when the file system object type changed, the remote entry is deleted and the local one added as new
	private void updateTypeChangedBackupFile( HuploadSelection source, BackupFileLocal bfl, ArrayList vCurrentLevelList, BackupFileLocal bf )
	{
		// Does nothing for a missing entry on either side or once the run is cancelled.
		if( bfl == null || bf == null || cancelled )
		{
			return;
		}

		if( DEBUG3 )
		{
			DebugLog.printDebug( "OnShallUpload_Watcher", "updateTypeChangedBackupFile", 
				"DELETE + NEW: " + bf.getFullPath() );
		}

		// A remote directory is removed with its subtree and a file directly; the local entry is
		// then added as new either way.
		if( bf.isDir() )
		{
			removeBackupFile( source, bf, vCurrentLevelList, true, bf );
		}
		else
		{
			fileOperator.removeEntry( bf, vCurrentLevelList );
		}
		addEntry( bfl, vCurrentLevelList );
	}

	private BackupFileLocal getNextLocalChild( FileBackupOperator bfl, ArrayList vCurrentLevelList )
		throws IOException
	{
		// Besides reading the next child, this records link and VM data that later steps read and
		// updates the progress display.
		BackupFileLocal bfLocalChild = (BackupFileLocal)fileSource.getItemValue( bfl );
		
		// Writes the permissions of each entry to a debug file
		if( SystemConfig.spoolPermission )
		{
			// When permission spooling is on, a ".perms" file is written at a path that mirrors
			// the entry inside the debug folder. Any old file is deleted first, and a write
			// failure is only printed.
			String simStorePath = FileRestorer.resolveRestorePath( bfLocalChild.getFullPath(), "", getDebugDir() );
			String parentPath = FileUtil.getParentPath( simStorePath );
			FileUtil.mkdirs( new File( parentPath ) );
			if( bfLocalChild.isDir() )
			{
				FileUtil.mkdir( new File( simStorePath ), false );
			}
			String debugPath = simStorePath + ".perms";
			File debugFile = new File( debugPath );
			System.out.println( "Create debug file \"" + debugFile.getAbsolutePath() + "\"" );
			if( debugFile.exists() )
			{
				debugFile.delete();
			}
			BufferedWriter dos = null;
			try
			{
				dos = new BufferedWriter( new FileWriter( debugFile ) );
				dos.write( "Path =" + bfLocalChild.getFullPath() + " Permission =" + bfLocalChild.getFilePermission() + " Type =" + bfLocalChild.getType() );
			}
			catch( IOException e )
			{
				System.out.println( "Cannot create debug file \"" + debugFile.getAbsolutePath() + "\"" );
			}
			finally
			{
				if( dos != null )
				{
					dos.close();
				}
			}
		}
		
		// Links are stored by link key as a copy; processSelectedSources checks this map in delta
		// mode to decide whether to re-list a source.
		if( bfLocalChild.isLink() )
		{
			String sRemotePath = bfLocalChild.getLinkKey();
			
			BackupFileLocal bfClone = bfLocalChild.copy();
			
			remoteByPath.put( sRemotePath, bfClone );
		}

		// Records VM name to uuid so removeBackupFile can map disk paths to uuids.
		if( "VMware Virtualization".equals( backupSet.getType() ) && "VMFOLDER_NODE".equals( bfLocalChild.getExtType() ) )
		{
			String node = bfLocalChild.getFilePermission();
			Map map = ConfigEntry.parseSettings( node );
			String name = (String)map.get( "vmName" );
			String uuid = (String)map.get( "uuid" );
			String physicalFolderPath = (String)map.get( "vmFolderPhysical" );
			vmNameToUuid.put( name, uuid );
		}

		String sPath2 = fileSource.getItemPath( bfLocalChild );
		
		// update the listing progress
		reportListProgress( sPath2 );
		
		if( DEBUG3 )
		{
			DebugLog.printDebug( "OnShallUpload_Watcher", "getNextLocalChild", "sLocalPath: " + sPath2 );
		}
		return bfLocalChild;
	}

	/**
	 * Posts the current path as progress and counts the entry; for example the third entry listed
	 * shows the count 3 in the LIST_FILES_PROGRESS status text.
	 */
	protected void reportListProgress( String sPath2 )
	{
		String message = buildStatusMessage();
		if( isLocalCopy )
		{
			message = ObxResources.resources.getMessage( "BS_GENERAL_MSG", session.getLocale(), new Object[] {
				ObxResources.resources.getMessage( "BS_LOCAL_COPY", session.getLocale() ), message
			} );
		}
		PathInfo cp = new PathInfo();
		cp.name = message;
		cp.description = sPath2;
		cp.index = -1;
		this.logger.updateProgress( cp );
		
		// progress count;
		String progressMsg;
		progressCount.incrementAndGet();
		progressMsg = ObxResources.resources.getMessage( "LIST_FILES_PROGRESS", session.getLocale(), new Object[] {
			sPath2, progressCount.get()
		} );
		fileOperator.getStatus().setMessage( progressMsg );
	}

	/**
	 * Returns whether the new entry, or something beneath it, was written to the list.
	 */
	protected boolean handleNewFile( int nRecursionLevel, HuploadSelection source, PathResult pair, boolean rsOption, boolean bIsRoot, ArrayList vCurrentLevelList, ArrayList vStatusCache, BackupFileLocal bfLocalChild0, boolean bCopyIncrementAndDiff, int nStartLevel, boolean bAddThisDir )
		throws SharePointException, IOException
	{
		boolean bSuccess = false;
		
		String sPath2 = bfLocalChild0.getFullPath();

		// A file proves its ancestors are needed, so pending directories are written first, in
		// cache order so parents precede children. In delta mode untracked ones are skipped; then
		// the cache is cleared and the file added.
		if( bfLocalChild0.isFile() )
		{
			if( !rsOption )
			{
				// a file was found, so the directories held back above it are added first
				for( PendingEntry pending : (ArrayList<PendingEntry>)vStatusCache )
				{
					String sPendingPath = pending.entry.getPath();
					if( isDeltaMode && !pathTracker.isTracked( sPendingPath ) )
					{
						continue;
					}
					addEntry( pending.entry, pending.levels );
				}
				vStatusCache.clear();
				addEntry( bfLocalChild0, vCurrentLevelList );
				bSuccess = true;
			}
		}
		else
		{
			if( !rsOption )
			{
				// The only caller passes true here, so a directory is added at once when tracked
				// or at the root and counts as added even when it was not written. Otherwise it
				// waits in the pending cache until a file beneath it appears.
				if( bCopyIncrementAndDiff )
				{
					if( pathTracker.isTracked( sPath2 ) || bIsRoot )
					{
						addEntry( bfLocalChild0, vCurrentLevelList );
					}
					bSuccess = true;
				}
				else
				{
					vStatusCache.add( new PendingEntry( bfLocalChild0, vCurrentLevelList ) );
				}
			}

			// Children are handled before deciding whether a pending directory stays.
			boolean bHasChild = handleEntryRecursively( nRecursionLevel + 1, source, new PathResult( bfLocalChild0, true, null ), rsOption, bIsRoot, vCurrentLevelList, vStatusCache, nStartLevel, bAddThisDir );

			if( !rsOption )
			{
				// A pending directory with nothing added beneath it is dropped, but only if it is
				// still the last cache item, i.e. no file has flushed it.
				if( !bCopyIncrementAndDiff && !bHasChild )
				{
					// nothing was added beneath this directory, so it is dropped again
					int nLast = vStatusCache.size() - 1;
					if( nLast >= 0 && ((PendingEntry)vStatusCache.get( nLast )).entry == bfLocalChild0 )
					{
						vStatusCache.remove( nLast );
					}
				}
				else
				{
					bSuccess = bHasChild;
				}
			}
		}

		// Called for every new entry, even when list writing is skipped.
		handleMultiHost( bfLocalChild0, vCurrentLevelList );
		return bSuccess;
	}

	/**
	 * this method handles an entry that exists at both the local and the remote side.
	 *
	 * @param bfLocalChild
	 * @param bfRemoteChild
	 */
	private boolean handleSameFile( int nRecursionLevel, HuploadSelection source, PathResult pair, boolean rsOption, boolean bIsRoot, ArrayList vCurrentLevelList, ArrayList vStatusCache, BackupFileLocal bfLocalChild, BackupFileLocal bfRemoteChild, boolean bSelectedOrPartial, int nStartLevel, boolean bAddThisDir )
		throws SharePointException, IOException
	{
		bfLocalChild.getFullPath();

		if( !rsOption )
		{
			// For set types other than the three listed, no type-change check is made: a stopped
			// selection marks the remote entry as a dependency, and the pair is passed with its
			// remote copy.
			if( !"FILE".equals( backupSet.getType() ) && !"Lotus Domino".equals( backupSet.getType() ) && !"Lotus Notes".equals( backupSet.getType() ) )
			{
				if( source.stopped )
				{
					fileOperator.markDependency( bfRemoteChild, vCurrentLevelList );
				}
				if( shouldProcessPair( bfLocalChild, bfRemoteChild ) )
				{
					addEntryWithRemote( bfLocalChild, vCurrentLevelList, bfRemoteChild );
				}
			}
			else if( isTypeChanged( bfLocalChild, bfRemoteChild ) && !BackupFileLocal.isEFSFile( bfLocalChild.getFileSystemObjectType() ) && !BackupFileLocal.isEFSFile( bfRemoteChild.getFileSystemObjectType() ) )
			{
				// A type change replaces the remote entry, except when either side has an EFS
				// type.
				updateTypeChangedBackupFile( source, bfLocalChild, vCurrentLevelList, bfRemoteChild );
			}
			else if( shouldProcessPair( bfLocalChild, bfRemoteChild ) )
			{
				addEntryWithRemote( bfLocalChild, vCurrentLevelList, bfRemoteChild );
			}
		}

		// The only call in this class passes true, so bAdded is already true and the removal below
		// is not reached from it.
		boolean bAdded = bSelectedOrPartial;
		if( !bfLocalChild.isFile() && shouldListSubtree( bfLocalChild, bfRemoteChild ) )
		{
			boolean bHasChild = handleEntryRecursively( nRecursionLevel + 1, source, new PathResult( bfLocalChild, true, null ), rsOption, bIsRoot, vCurrentLevelList, vStatusCache, nStartLevel, bAddThisDir );
			bAdded = bAdded || bHasChild;
			if( !bIsRoot && !bAdded )
			{
				if( DEBUG3 )
				{
					DebugLog.printDebug( "OnShallUpload_Watcher", "handleSameFile", 
						"Remove (!bRunFromRoot && !bAddThisDir): " + bfRemoteChild.getFullPath() + "; bSelectedOrPartial: " + bSelectedOrPartial
						+ "; bHasChild: " + bHasChild );
				}
				// Removes only the entry itself, without its remote subtree.
				removeBackupFile( source, bfRemoteChild, vCurrentLevelList, false, bfRemoteChild );
			}
		}

		handleMultiHost( bfLocalChild, vCurrentLevelList );
		return bAdded;
	}

	protected boolean shouldListSubtree( BackupFileLocal bfLocal, BackupFileLocal bfRemote )
	{
		// Default lets every matched directory be compared level by level.
		return true;
	}

	protected String normalizePath( String sPath )
	{
		// Delegates to FileUtil.normalize.
		return FileUtil.normalize( sPath );
	}

	protected boolean isScanAllFirst()
	{
		// False keeps selected sources first outside delta mode.
		return false;
	}
	
	protected boolean isSkipDuplicates()
	{
		// False keeps both passes active.
		return false;
	}

	protected boolean isPathSupported( String sPath )
	{
		// Default lets listPath handle every path.
		return true;
	}

	protected boolean isUntracked( String sPath )
	{
		// True for every path outside delta mode, and in delta mode for paths the tracker does not
		// follow.
		return !this.isDeltaMode || !pathTracker.isTracked( sPath );
	}

	/**
	 * Indicates if a selected source that was re-read can be handled further.
	 * @param bfLocal
	 * @return
	 */
	protected boolean isEntryReadable( BackupFileLocal bfLocal )
	{
		// Default lets every re-read source go on to recursion.
		return true;
	}

	/**
	 * Hook called with each selected source path before it is handled.
	 */
	public void onSourceStart( String sPath2 ) {}

	/**
	 * Hook called once per merge step before the next local child is read.
	 */
	protected void onFileRead( FileBackupOperator uStreamObj ) {}

	public void closeSelection()
		throws SQLException
	{
		// Safe to call before any backup ran, since the selection is then null.
		if( selection != null )
		{
			selection.close();
		}
	}

	public UploadHandler getFileSource()
	{
		// Returns the handler given to the constructor.
		return fileSource;
	}

	protected FileBackupOperator openFileIterator( HuploadSelection source, BackupFileLocal bkdRoot, String sHintPath )
		throws IOException
	{
		// sHintPath is the linked remote start path, or "" when none applies.
		return fileSource.createItem( source, bkdRoot, sHintPath );
	}
	
	protected boolean shouldProcessPair( BackupFileLocal bfLocal, BackupFileLocal bfRemte )
	{
		// Default lets every matched pair be written with its remote copy.
		return true;
	}
	
	/**
	 * Called when all local entries of a directory were handled
	 * 
	 * @param bfl
	 * @param vCurrentList
	 * @param bufsIndicator
	 * @param sPath
	 **/ 
	protected void onEntryListed( BackupFileLocal bfl, ArrayList vCurrentList, FileBackupOperator bufsIndicator, String sPath) {}
	
	protected boolean isDeltaEnabled()
	{
		// False means getLinkedPath is never called, so the remote start path stays "".
		return false;
	}
	
	protected String getLinkedPath( String sPath2, BackupFileLocal bfl )
		throws BackupFileException
	{
		// Looks up the remote entry for sPath2 with the "T" flag; without a match the result is
		// "", which disables linked-path mode.
		BackupFile bh = fileOperator.findRemote( sPath2, "T" );
		return bh != null ? bh.getLinkedPath() : "";
	}
	
	/**
	 * Hook called after onEntryListed for each non-root directory once its local entries run out.
	 */
	protected void onEntryDeleted( BackupFileLocal bfLocal, ArrayList vCurrentList ) {}
	
	protected boolean shouldSkipFileList( FileBackupOperator daURemaining )
	{
		// True forces the leftover-removal branch, and turns off the ignore and skip hooks, even
		// when a linked start path exists.
		return false;
	}
	
	// one level entry for the path and each of its parents
	protected ArrayList buildPathLevels( String sPath, int nLevel )
	{
		// Adds one nLevel value for the path and each ancestor until getParentPath returns null; a
		// path with two ancestors yields three values.
		ArrayList vParentList = new ArrayList(64);
		String sParent = sPath;
		do
		{
			vParentList.add(Integer.valueOf(nLevel));
			sParent = FileUtil.getParentPath(sParent);
		} while ( sParent != null );
		
		return vParentList;
	}
	
	// do nothing
	protected PathFilter createRecursionFilter()
	{
		// A null filter makes processSelectedSources pass bAddThisDir true.
		return null;
	}
	
	/**
	 * Hook called after every add or update made through this class.
	 */
	protected void onEntryProcessed( BackupFileLocal bfl, ArrayList vCurrentList ) {}
	
	protected int checkEntryStatus( BackupFileLocal bfl, ArrayList vCurrentList )
		throws SharePointException, BackupException4, CloudException2
	{
		// 2 drops the entry, 0 clears its copy flag, and any other value keeps the flag as passed.
		return 0;
	}
	
	protected boolean isSameRemotePath( String srcPath, String newSrcPath )
	{
		// Default never forces a selected source to be re-read.
		return false;
	}
	
	protected void addEntry( BackupFileLocal bfl, ArrayList vCurrentList )
	{
		// Each write to the list is followed by the processed hook, so subclasses see every added
		// entry.
		fileOperator.addEntry( bfl, vCurrentList );
		onEntryProcessed( bfl, vCurrentList );
	}
	
	protected void updateEntry( BackupFileLocal bfl, ArrayList vCurrentList )
	{
		// Same pattern as addEntry, for an update of an existing entry.
		fileOperator.updateEntry( bfl, vCurrentList );
		onEntryProcessed( bfl, vCurrentList );
	}
	
	protected void addEntryWithRemote( BackupFileLocal bfl, ArrayList vCurrentList, BackupFile bfRemote )
	{
		// The remote copy goes to the strategy with the local entry so both sides are available
		// there.
		fileOperator.addEntryWithRemote( bfl, vCurrentList, bfRemote );
		onEntryProcessed( bfl, vCurrentList );
	}
	
	protected void addEntryMaybeTrack( BackupFileLocal bfl, ArrayList vCurrentList, boolean bCopy )
	{
		// Entries are set compact only when copying is requested and the set is an EWS type;
		// listPath always requests it.
		if( bCopy )
		{
			if( isEwsType() )
			{
				bfl.setCompact( true );
			}
		}
		addEntry( bfl, vCurrentList );
	}
	
	protected void updateEntryMaybeTrack( BackupFileLocal bfl, ArrayList vCurrentList, boolean bCopy )
	{
		// Same compact rule as addEntryMaybeTrack, followed by an update instead of an add.
		if( bCopy )
		{
			if( isEwsType() )
			{
				bfl.setCompact( true );
			}
		}
		updateEntry( bfl, vCurrentList );
	}
	
	protected boolean isEwsType()
	{
		// Read from the backup set on every call.
		return backupSet.isEWSType();
	}
}
