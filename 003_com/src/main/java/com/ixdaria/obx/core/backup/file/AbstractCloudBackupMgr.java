/*
 * Gives backup code one way to read files from a cloud source. A subclass picks the destination
 * and the listing logic, and this class builds or accepts a CloudStorage and passes existence
 * checks, moves, stream opens and attribute lookups straight to it. A constructor either takes a
 * ready storage object or builds one from a CloudManagerConfig, first filling in missing access
 * info and working directory from the backup set. listDataSource and convertToBackupFile turn
 * listing results into paths or BackupFileLocal records, and every converted record is also passed
 * to the listeners added through addListener. release shuts the storage down when one is set.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.util.CloseableIterator;
import com.ixdaria.cloud.ServiceCloud;
import com.ixdaria.sharepoint.AbstractCommandInfo;
import com.ixdaria.sharepoint.BackupFileLocal;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.sharepoint.BandwidthControlConverter;
import com.ixdaria.afc.cloud.CloudException2;
import com.ixdaria.sharepoint.CloudFileObject;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.sharepoint.DebugLog;
import com.ixdaria.sharepoint.DropboxFileAttribute;
import com.ixdaria.sharepoint.EventBroadcaster;
import com.ixdaria.sharepoint.FileAttribute;
import com.ixdaria.sharepoint.ProgressListener2;
import com.ixdaria.sharepoint.RestoreLocation;
import com.ixdaria.sharepoint.SQLiteStore;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.BandwidthControlSettings;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Base for cloud-source backup managers. It wraps one CloudStorage and forwards file access calls
 * to it. listDataSource reduces a listing to plain paths.
 */
public abstract class AbstractCloudBackupMgr implements CloudFileSource, DataSourceLister
{
    /**
     * Read once at class load; only the text true, in any letter case, turns on the failure
     * message that listDataSource prints.
     */
    public static final boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr.debug"));
	
	/**
	 * Set by every constructor and not null afterwards, because each constructor rejects a null
	 * backup set.
	 */
	protected BackupSet backupSet = null;
	/**
	 * Either handed in by the caller or built by createCloudManager; the forwarding methods below
	 * use it without a null check.
	 */
	protected CloudStorage cloudMgr = null;
	protected RestoreLocation mgrEvents = null;
	protected EventBroadcaster transferHelper = null;
	
	/**
	 * Receives each BackupFileLocal built by convertToBackupFile and passes it to the listeners
	 * added through addListener.
	 */
	protected FileEventDispatcher backupFileList = new FileEventDispatcher();
	
	private static int counter = 0;

	/**
	 * Both arguments are required, and the CloudStorage given here is used as is.
	 */
	protected AbstractCloudBackupMgr(BackupSet bSet, CloudStorage cldmgr) 
	{
		if (bSet == null) 
		{
			throw new IllegalArgumentException("[AbstractCloudBackupMgr] bSet cannot be NULL.");
		}
		if (cldmgr == null) {
			throw new IllegalArgumentException("[AbstractCloudBackupMgr] cldmgr cannot be NULL.");
		}
		backupSet = bSet;
		cloudMgr = cldmgr;
	}
	
	/**
	 * Delegates with file verification turned on.
	 */
	protected AbstractCloudBackupMgr(BackupSet bSet, String bSetIdWithClientID) throws IOException
	{
		this(bSet, bSetIdWithClientID, true);
	}

	/**
	 * Wraps the id and verify flag in a new CloudManagerConfig, passing null as its first
	 * argument, and lets the config-based constructor fill any blanks from the backup set.
	 */
	protected AbstractCloudBackupMgr(BackupSet bSet, String bSetIdWithClientID, boolean verifyFile) throws IOException
	{
		this(bSet, new CloudManagerConfig(null, bSetIdWithClientID, verifyFile));
	}
	
	/**
	 * Fills in what the config lacks and then builds the storage; the config passed in is changed
	 * in place, so a caller that reuses it sees the filled values.
	 */
	protected AbstractCloudBackupMgr(BackupSet bSet, CloudManagerConfig config) throws IOException 
	{
		if (bSet == null) 
		{
			throw new IllegalArgumentException("[AbstractCloudBackupMgr] bSet cannot be NULL.");
		}		
		backupSet = bSet;
		// Looked up before either field is checked but needed only when one of them must be
		// derived; a config with both fields set works even if the subclass returns null here.
		AbstractDestination aDest = getDestination(backupSet);
		if (config.accessInfo == null) 
		{
			if (aDest == null) 
			{
				throw new RuntimeException("[AbstractCloudBackupMgr] Source settings is not defined in backup set.");
			}
			config.accessInfo = backupSet.getAccessInfo(aDest);
		}
		// An empty working directory is handled the same as a missing one.
		if (config.workingDir == null || "".equals(config.workingDir)) 
		{
			if (aDest == null) 
			{
				throw new RuntimeException("[AbstractCloudBackupMgr] Source settings is not defined in backup set.");
			}

			// get first source/destination
			AbstractDestination rootDestination = aDest;
			// Prefers the first entry of the destination list and falls back to aDest when the
			// list is null, empty or starts with a null entry; for example a list [A, B] gives A
			// even when aDest is B.
			List rootDestinationList = backupSet.getDestinationSettings().getDestinationList();
			if (rootDestinationList != null && !rootDestinationList.isEmpty()) 
			{
				AbstractDestination destination = (AbstractDestination) rootDestinationList.get(0);
				if (destination != null) 
				{
					rootDestination = destination;
				}
			}

			config.workingDir = AbstractCommandInfo.getWorkingDir(bSet, rootDestination, null);
		}
		
		// Bandwidth limits and the two login checks come from the backup set, not from the config.
		cloudMgr = createCloudManager(config,
									  backupSet.getBandwidthControlSettings(),
									  backupSet.isEnsureTopDirExistenceInLogin(),
									  backupSet.isVerifyBucketLocationInLogin());
	}
	
	/**
	 * Overridable factory; this version takes a pool from CloudStorage.newBufferPool and a new
	 * ProgressListener2, converts the bandwidth settings and ends with the config's verifyFile
	 * flag. config.workingDir must not be null, since it is wrapped in a File.
	 */
	protected CloudStorage createCloudManager(CloudManagerConfig config, BandwidthControlSettings bandWidthControlSetting, boolean ensureTopDirExistenceInLogin, boolean verifyBucketLocationInLogin) throws CloudException2
	{
		return CloudStorage.create(config.accessInfo, new File(config.workingDir), CloudStorage.newBufferPool(), new ProgressListener2(), BandwidthControlConverter.toBandwidthControl(bandWidthControlSetting), null, null, ensureTopDirExistenceInLogin, verifyBucketLocationInLogin, true, config.verifyFile);
	}
	
	public CloudStorage getCloudMgr() 
	{
		return cloudMgr;
	}	
	
	/**
	 * Return the source/destination taget of this backup set base on backup destination type 
	 * @param bset - source BackupSet
	 */
	public abstract AbstractDestination getDestination(BackupSet bset);	
	
	public abstract CloudFileObject getBackupFile(String sFileIDOnCloud) throws CloudException2;
	
	public abstract Iterator listFiles(String sCloudPath, String odrivePath, String odriveRootKey) throws CloudException2;
	
	public abstract Iterator listFilesFiltered(String path, String description, String cloudRoot, boolean filterEnabled) throws CloudException2;
	
	/**
	 * Each file method below forwards the absolute path unchanged to the wrapped storage and lets
	 * its CloudException2 propagate.
	 */
	public boolean fileExists(String absolutePath) throws CloudException2 
	{
		return cloudMgr.exists(absolutePath);
	}
	
	/**
	 * The destination comes first and the source second, and they are passed on in that order.
	 */
	public boolean moveFile(String toPath, String fromPath) throws CloudException2 
	{
		return cloudMgr.move(toPath, fromPath);
	}
	
	/**
	 * The stream starts at byte offset startPos; it is returned open, so the caller must close it.
	 */
	@Override
	public InputStream openRange(String absolutePath, long startPos) throws CloudException2 
	{
		return cloudMgr.openRangeStream(absolutePath, startPos);
	}
	
	@Override
	public InputStream openFile(String absolutePath) throws CloudException2 
	{
		return cloudMgr.openStream(absolutePath);
	}
	
	public FileAttribute getFileInfo(String absolutePath) throws CloudException2 
	{
		return cloudMgr.getNodeInfo(absolutePath);
	}
	
	/**
	 * Indicates whether the data transfer is paused and resumable
	 */
	public boolean isTransferResumable()
	{
		// False for any storage that is not a ServiceCloud; for a ServiceCloud it reports the
		// shutdown state, so a shut-down transfer counts as resumable.
		return cloudMgr instanceof ServiceCloud && ((ServiceCloud) cloudMgr).isShutdown();
	}
	
	@Override
	public void release()
	{
		// The null check lets release be called on an instance whose storage was never set.
		if(cloudMgr != null)
		{
			cloudMgr.shutdown();
		}
	}
	
	/**
	 * Never throws: any failure, even one partway through the listing, is caught and the paths
	 * gathered so far are returned. An empty list can therefore mean an empty folder or an error.
	 */
	@Override
	public List listDataSource(String baseDir, String description, boolean filterEnabled) 
	{
		List result = new ArrayList();
		
		try 
		{
			// Passes null as the cloud root.
			Iterator rawDataLstr = listFilesFiltered(baseDir, description, null, filterEnabled);
			
			try 
			{
				while (rawDataLstr.hasNext()) 
				{
					// The cast expects the subclass iterator to yield CloudFileObject; any other
					// element type ends the listing through the catch below.
					CloudFileObject cf =  (CloudFileObject)rawDataLstr.next();
					result.add(cf.getPath());
				}
			} 
			finally 
			{
				// Closing in finally frees the iterator even when the loop fails.
				if (rawDataLstr instanceof CloseableIterator) {
					((CloseableIterator)rawDataLstr).close();
				}
			}
		} 
		catch (Throwable t) 
		{
			// The failure can only be seen when the debug property is set.
			if (debug) {
				System.out.println("[AbstractCloudBackupMgr.listDataSrc] Fail to list cloud file of the path \"" + baseDir + "\". Reason = \"" + t.getMessage() + "\"");
			}
		}
		
		return result;
	}
	
	/**
	 * Builds a record that uses the attribute's modified time and size, with the size in both size
	 * slots, a start offset of -1 and most text fields empty.
	 */
	public BackupFileLocal convertToBackupFile(CloudFileObject object, String rootPath, String path, BackupTimestamp backupTimestamp)
	{
		FileAttribute attrib = object.getFileObject();
		// A folder gets type T and anything else gets F.
		String sType = attrib.getType().isFolder() ? "T" : "F";
		DebugLog.debug("convertFileToBackupFile sType ", sType);
		long logicalStartOffset = -1;
		long lastModTime = attrib.getModifiedTime();
		long sizeOnCloud = attrib.getSize();
		String acl = attrib.getAcl();
		
		long newSize = sizeOnCloud;
		
		BackupFileLocal ipffo = new BackupFileLocal(sType, "", path, Long.toString(lastModTime), logicalStartOffset, "", false, "", newSize,
															newSize, "", -1, -1, "", "", "", "", "", "", "", "", "", "", acl, "", Long.toString(sizeOnCloud), "", "", rootPath, "");
		String accessURL = object.getAccessUrl();
		// The access URL is kept only when it is present and differs from the object's name.
		if(accessURL != null && !accessURL.equals(object.getName()))
		{
			ipffo.setAccessUrl(accessURL);
		}
		// The action type is 0 for a folder and 2 for a file. A deleted Dropbox entry instead gets
		// 113, the folder or file value moves into the detail type, and its link URL becomes both
		// delta and previous path. For example a deleted Dropbox file ends with action 113 and
		// detail 2, and a live file with action 2 and detail 1.
		int deltaType = attrib.getType().isFolder() ? 0 : 2;
		String deltaPath = "";
		String previousPath = "";
		int actionDetailType = 1;
		if(attrib instanceof DropboxFileAttribute && attrib.isDeleted())
		{
			DropboxFileAttribute dfa = (DropboxFileAttribute) attrib;
			actionDetailType = deltaType;
			deltaType = 113;
			deltaPath = dfa.getLinkUrl();
			previousPath = deltaPath;
		}
		
		ipffo.setActionType((byte) deltaType);
		ipffo.setDeltaPath(deltaPath);
		ipffo.setPreviousPath(previousPath);
		ipffo.setActionDetailType((byte) actionDetailType);
		
		DebugLog.debug("convertFileToBackupFile ",ipffo.toString());
		
		// Listeners see the record before it is returned to the caller.
		backupFileList.fireItemEvent(ipffo);
		return ipffo;
    }
	
	public File getCacheDir() 
	{
		return cloudMgr.getLocalRoot();
	}
	
	public SQLiteStore getAuthInfo()
	{
		// Throws ClassCastException if the storage's local storage is not a SQLiteStore.
		return (SQLiteStore) cloudMgr.getLocalStorage();
	}
		
	public void addListener(FileEventListener listener) {
		backupFileList.addListener(listener);
	}	
}
