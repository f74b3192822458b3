package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.IAccessInfo;
import com.ixdaria.afc.cloud.cache.AbstractCachedCloudManager;
import com.ixdaria.afc.db.tmp.TempDatabase;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.util.AutoCloseableResource;
import com.ixdaria.backup.cmd.DebugLog;
import com.ixdaria.backup.cmd.FileEntry;
import com.ixdaria.backup.cmd.ReportLogger;
import com.ixdaria.cbs.BandwidthControlConverter;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.BandwidthControlSettings;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Base class of the cloud file backup managers.
 */
public abstract class AbstractCloudBackupMgr<CM extends CloudStorage<? extends F, ? >, F extends FileAttribute> implements InputStreamProvider, BackupApplicationManager
{
	/**
	 * Debug output is off unless the system property is set to "true" in any letter case; any
	 * other value or no value leaves it off.
	 */
	public static final boolean debugEnabled = "true".equalsIgnoreCase( System.getProperty("com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr.debug") );

	/**
	 * Variable to store what is the current backup set.
	 */
	protected BackupSet backupSet = null;
	
	/**
	 * A cloud manager.
	 */
	protected CM cloudMgr = null;
	
	/**
	 * Used to store information if this backup manager is use for restore, so we know what is the path to download file into local side.
	 */
	protected RestoreLocation restoreLocation = null;
	
	/**
	 * Callback handler used when this manager is used for restore.
	 */
	protected ReportLogger callbackHandler = null;
	
	/**
	 * Event listener, to store event which is fired internally by this backup application manager 
	 */
	protected BackupFileListenerList eventListeners = new BackupFileListenerList();
	
	/**
	 * Constructor of AbstractCloudBackupMgr.
	 * @param cldMgr
	 */
	protected AbstractCloudBackupMgr(BackupSet bSet, CM cldMgr)
	{
		// This constructor takes a ready cloud manager as it is and never calls
		// createCloudManager, so nothing here reads the access info or temp path.
		super();
		
		if ( bSet == null )
		{
			throw new IllegalArgumentException("[AbstractCloudBackupMgr] bSet cannot be NULL.");
		}
		
		if ( cldMgr == null )
		{
			throw new IllegalArgumentException("[AbstractCloudBackupMgr] cldmgr cannot be NULL.");
		}
		
		backupSet = bSet;
		cloudMgr = cldMgr;
	}
	
	/**
	 * Constructor of AbstractCloudBackupMgr
	 * @param bSet
	 * @param tempDir
	 */
	protected AbstractCloudBackupMgr(BackupSet bSet, String tempDir)
	{
		this(bSet, tempDir, true);
	}
	
	/**
	 * Constructor of AbstractCloudBackupMgr
	 * @param bSet
	 * @param tempDir
	 * @param blnCacheFetchPermission
	 */
	protected AbstractCloudBackupMgr(BackupSet bSet, String tempDir, boolean blnCacheFetchPermission)
	{
		// No access info is passed, so the next constructor reads it from the backup set's source
		// destination.
		this(bSet, new AccessParams(null, tempDir, blnCacheFetchPermission));
	}
	
	/**
	 * Constructor of AbstractCloudBackupMgr
	 * @param bSet
	 * @param cldParams
	 */
	protected AbstractCloudBackupMgr(BackupSet bSet, AccessParams cldParams)
	{
		super();
		
		// Unlike the other constructor, this one does not check cldParams for null; a null
		// cldParams fails at the first field access below.
		if (bSet == null) throw new IllegalArgumentException("[AbstractCloudBackupMgr] bSet cannot be NULL.");
		
		backupSet = bSet;
		
		// Retrieve the backup source based on connection setting specified in backup set
		AbstractDestination src = getDestination(bSet);
		
		// Given access info is kept; it is only looked up from the source destination when none
		// was passed in.
		if ( cldParams.accessInfo == null )
		{
			if ( src == null )
			{
				throw new RuntimeException("[AbstractCloudBackupMgr] Source settings is not defined in backup set.");
			}
			
			// Retrieve an access info of the source
			cldParams.accessInfo = bSet.getAccessInfo(src);
		}
		
		// A null or empty temp path is treated alike and resolved from the backup set.
		if ( cldParams.name == null || "".equals(cldParams.name) )
		{
			if ( src == null )
			{
				throw new RuntimeException("[AbstractCloudBackupMgr] Source settings is not defined in backup set.");
			}
			
			// Retrieve a temp path based on specific destination 
			AbstractDestination dest = src;
			// The temp path prefers the first configured destination and falls back to the source
			// when the list is null, empty or starts with a null entry.
			List destList = bSet.getDestinationSettings().getDestinationList();
			
			if ( destList != null 
			  && !destList.isEmpty() )
			{
				AbstractDestination d = (AbstractDestination) destList.get(0);
				if ( d != null ) dest = d; 
			}
			cldParams.name = AbstractCommandInfo.resolveTempDir(bSet, dest, null);
		}
		
		// Create cloud manager
		cloudMgr = createCloudManager
							( cldParams
							, bSet.getBandwidthControlSettings()
							, bSet.isEnsureTopDirExistenceInLogin()
							, bSet.isVerifyBucketLocationInLogin()
							);
	}
	
	/**
	 * Constructor used for restore.
	 */
	protected AbstractCloudBackupMgr
							( RestoreSet restoreSet
							, IAccessInfo accessInfo
							, RestoreLocation location
							, String tempDir
							, ReportLogger handler
							, boolean blnStartCacheMgr
							)
	{
		// A null restore set passes a null backup set, so the delegated constructor throws before
		// the restore location is checked.
		this(restoreSet != null ? restoreSet.getBackupSet2() : null, new AccessParams(accessInfo, tempDir, blnStartCacheMgr));
		
		// The location is checked only after the cloud manager has been created, so a missing
		// location still leaves a manager built and not shut down.
		if ( location == null )
		{
			throw new IllegalArgumentException("[AbstractCloudBackupMgr.constructor] Restore location is required.");
		}
		
		restoreLocation = location;
		callbackHandler = handler;
	}
	
	/**
	 * Create cloud manager instance.
	 * @param cldParams
	 * @param bandwidthSettings
	 * @param blnEnsureTopDirExistenceInLogin
	 * @param blnVerifyBucketLocationInLogin
	 * 
	 * @return the cloud manager
	 */
	protected CM createCloudManager
					( AccessParams cldParams
					, BandwidthControlSettings bandwidthSettings
					, boolean blnEnsureTopDirExistenceInLogin
					, boolean blnVerifyBucketLocationInLogin
					)
	{
		// The cast is unchecked; a subclass whose CM type differs from what CloudStorage.create
		// returns fails later at the first use, not here.
		return ( CM )CloudStorage.createManager
							( cldParams.accessInfo
							, new File(cldParams.name)
							, CloudStorage.newTaskPool()
							, new CloudOptions()
							, BandwidthControlConverter.convertBandwidthSettings
							        ( bandwidthSettings
							        )
							, null
							, null
							, blnEnsureTopDirExistenceInLogin
							, blnVerifyBucketLocationInLogin
							, true
							, cldParams.enabled
							);
	}
	
	
	public CM getCloudMgr()
	{
		return cloudMgr;
	}
		
	public abstract AbstractDestination getDestination(BackupSet bSet);
	
	public abstract FileEntry findFile(String path);
	
	public abstract Iterator<? extends FileEntry> listFiles(String path, String className, String filePrefix);
	
	public abstract Iterator<? extends FileEntry> listFilesFiltered(String source, String ext, String postFix, boolean insideOnly);
	
	public boolean exists(String srcPath)
	{
		return cloudMgr.exists(srcPath);
	}

	public boolean renameFile(String oldpath, String newpath)
	{
		return cloudMgr.rename(oldpath, newpath);
	}
	
	public InputStream openStream(String srcPath, long posOffset) throws com.ixdaria.afc.cloud.CloudException
	{
		return cloudMgr.openStream(srcPath, posOffset);
	}

	public InputStream openFile(String srcPath) throws com.ixdaria.afc.cloud.CloudException
	{
		return cloudMgr.openStream(srcPath);
	}	

	/**
	 * InputStreamProvider's name of openStream(path, offset); subclasses override that one.
	 */
	@Override
	public InputStream openRangeStream(String path, long start) throws com.ixdaria.afc.cloud.CloudException
	{
		return openStream(path, start);
	}

	/**
	 * InputStreamProvider's name of openFile(path); subclasses override that one.
	 */
	@Override
	public InputStream openStream(String path) throws com.ixdaria.afc.cloud.CloudException
	{
		return openFile(path);
	}
	
	public F getAttribute(String path)
	{
		return cloudMgr.getFileAttributeByPath(path);
	}
	
	/**
	 * True only when the manager is a cached cloud manager whose isShutdown() reports true; any
	 * other manager type gives false.
	 */
	public boolean isCacheEnabled()
	{
		return 
			(cloudMgr instanceof AbstractCachedCloudManager && ((AbstractCachedCloudManager)cloudMgr).isShutdown());
	}
	
	@Override
	public void shutdown()
	{
		if ( cloudMgr != null)
		{
			cloudMgr.shutdown();
		}
	}
	
	/**
	 * Not read or written by any code shown here.
	 */
	private static int iInstCount = 0;
	
	@Override
	public boolean isSameBackupSet(BackupSet bSet)
	{
		// Reuse of this manager needs an equal backup set and isCacheEnabled() to be false; a null
		// bSet relies on BackupSet.equals handling null.
		return this.backupSet.equals(bSet) && !isCacheEnabled();
	}

	@Override
	public List<String> listDataSrc(String srcPath, String srcFilter, boolean blnRecursive)
	{
		List<String> result = new ArrayList<String>();
		
		try 
		{
			// The filter goes into the postFix argument and no extension is given.
			Iterator<? extends FileEntry> it = listFilesFiltered(srcPath, null, srcFilter, blnRecursive);
			try
			{
				while ( it.hasNext() )
				{
					result.add(it.next().getPath());
				}
			}
			finally
			{
				// The iterator is closed even when reading fails part way, but only if it
				// implements AutoCloseableResource.
				if ( it instanceof AutoCloseableResource ) ((AutoCloseableResource)it).close();
			}
		} 
		catch (Throwable t)
		{
			// Any failure, including errors, is passed on to the caller, so a partial list is
			// never returned as if complete.
			if (debugEnabled) System.out.println("[AbstractCloudBackupMgr.listDataSrc] Fail to list cloud file of the path \"" + srcPath + "\". Reason = \"" + t.getMessage() + "\"");
			throw new RuntimeException("[AbstractCloudBackupMgr.listDataSrc] Fail to list cloud file of the path \"" + srcPath + "\".", t);
		}
		
		return result;
	}
	
	public void flushPending()
	{
		if (cloudMgr.getWriteBuffer() != null) cloudMgr.getWriteBuffer().flush();
	}

	public BackupFileLocal convertFileToBackupFile(FileEntry item, String dirKey, String toLocation, BackupSetEvent backupSetEvent)
	{
		FileAttribute attribute = item.getAttribute();
		
		// Directories are typed "T" and everything else "F"; the same test gives fsoType 0 for
		// directories and 2 otherwise.
		String sType = attribute.getFileSystemObjectType().isDir() ? "T" : "F";
		DebugLog.debug("convertFileToBackupFile sType ", sType);
		
		long lModifyTime = attribute.getLastModified();
		long lSize = attribute.getSize();
		String permission = attribute.getPermissions();
		long fileSize = attribute.getSize();
		int fsoType = attribute.getFileSystemObjectType().isDir() ? 0 : 2;
		
		String strFsoTargetPath = "";
		String strFsoTargetCanonicalPath = "";
		// Non-link entries keep target type 1 with empty target paths.
		int fsoTargetType = 1;
				
		BackupFileLocal bfl
				= new BackupFileLocal
								( sType
								, ""
								, toLocation
								, Long.toString(lModifyTime)
								, -1L
								, ""
								, false
								, ""
								, lSize
								, lSize
								, ""
								, -1
								, -1
								, ""
								, ""
								, ""
								, ""
								, ""
								, ""
								, ""
								, ""
								, ""
								, ""
								, permission
								, ""
								, Long.toString(fileSize)
								, ""
								, ""
								, dirKey
								, ""
								);
		
		// Retrieve display name of file if existence.
		String strDisplayName = item.getDisplayName(); 
		// A display name is stored only when it differs from the plain name, so the usual case
		// leaves it unset.
		if ( strDisplayName != null && !strDisplayName.equals(item.getName()) ) 
		{
			bfl.setDisplayName(strDisplayName);
		}			
		
		// Dropbox - Set Symbolic link info in local backup file entry
		if ( attribute instanceof com.ixdaria.afc.cloud.dropbox.DropboxFileAttribute && attribute.isLink() )
		{
			com.ixdaria.afc.cloud.dropbox.DropboxFileAttribute dropboxFileAttr
				= (com.ixdaria.afc.cloud.dropbox.DropboxFileAttribute)attribute;

			// The link keeps the original object type as its target type
			fsoTargetType = fsoType;
			// Only Dropbox links are recorded as links; links from other cloud attribute types
			// keep their file or directory type.
			fsoType = 113;
			strFsoTargetPath = dropboxFileAttr.getLinkTarget();
			strFsoTargetCanonicalPath = strFsoTargetPath;
		}

		// These setters run after the constructor so the link values worked out above replace the
		// constructor's defaults.
		bfl.setFileSystemObjectType((byte)fsoType);
		bfl.setFileSystemObjectTargetPath(strFsoTargetPath);
		bfl.setFileSystemObjectTargetCanonicalPath(strFsoTargetCanonicalPath);
		bfl.setFileSystemObjectTargetType((byte)fsoTargetType);
		
		DebugLog.debug("convertFileToBackupFile ", bfl.toString());
		
		// Listeners see the finished entry, with display name and link fields already set.
		eventListeners.notifyListeners( bfl );
		
		return bfl;
	}
	
	public File getCacheFolder()
	{
		return cloudMgr.getCacheDir();
	}
	
	public TempDatabase getTempDb()
	{
		// The cast fails if the cloud manager returns a temp database of another type.
		return (TempDatabase)cloudMgr.getTempDatabase();
	}
	
	public void addEventListener(BackupFileListener l)
	{
		eventListeners.addListener(l);
	}
}
