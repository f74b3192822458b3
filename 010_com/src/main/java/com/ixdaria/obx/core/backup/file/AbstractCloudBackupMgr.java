/*
 * Opens a cloud storage session for a backup set and lists or caches the remote entries found
 * there. The constructor asks the subclass for a destination through createDestination, picks a
 * working directory and opens a CloudStorage session in it; close later shuts that session down
 * and deletes its local cache directory. Subclasses supply the remote listing through
 * listCloudFiles. listFiles turns that listing into path strings. cacheFiles converts the related
 * entries into BackupFileLocal records and stores them in a BdbTempTable under the "Current" job
 * key.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.bfs.cloud.BackupFileKey;
import com.ixdaria.afc.cloud.CloudListener;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.db.bdb.BdbTempTable;
import com.ixdaria.afc.util.LocalFileUtil;
import com.ixdaria.cbs.BandwidthControlUtil;
import com.ixdaria.cbs.CloudFile;
import com.ixdaria.cbs.DebugConfig2;
import com.ixdaria.cbs.ProgressListener;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

public abstract class AbstractCloudBackupMgr implements CloudFileLister
{
	/**
	 * Read once, when the class loads, from a system property; it only gates the console message
	 * in listFiles.
	 */
	public static final boolean DEBUG = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr.debug"));
	
	protected BackupSet backupSet = null;
	protected String workingDir = "";
	protected CloudStorage cloudMgr = null;
	protected RestoreLocation restoreLocation = null;
	protected ProgressListener listener = null;
	
	/**
	 * Static, so one count is shared by every instance and every temp table passed to cacheFile.
	 */
	private static int flushCounter = 0;
	
	/**
	 * createDestination is called here, so a subclass override runs before that subclass's own
	 * field initializers. A null destination aborts construction before any session is opened.
	 */
	protected AbstractCloudBackupMgr(BackupSet bs, String tempDir)
	{
		if (bs == null)
			throw new IllegalArgumentException("[AbstractCloudBackupMgr.constructor] Backup set cannot be null.");

		backupSet = bs;
		
		AbstractDestination dest = createDestination(bs);
		if (dest == null)
			throw new RuntimeException("[AbstractCloudBackupMgr.constructor] Destination cannot be null.");
		
		// A non-empty tempDir wins. Otherwise the directory is derived from the backup set's
		// working directory, and resolveWorkingDir throws if that is also empty.
		workingDir = tempDir != null && !"".equals(tempDir) ? tempDir : resolveWorkingDir(bs.getWorkingDir(), bs, dest);
		
		cloudMgr = createCloudSession(bs, dest, workingDir);
	}
	
	/**
	 * A null restore set passes null to the other constructor, which throws
	 * IllegalArgumentException before rl is checked.
	 */
	protected AbstractCloudBackupMgr(RestoreSet rSet, RestoreLocation rl, String tempDir, ProgressListener listener)
	{
		this(rSet != null ? rSet.getBackupSet() : null, tempDir);
		
		if (rl == null)
			throw new IllegalArgumentException("[AbstractCloudBackupMgr.constructor] Restore location is required.");
		
		restoreLocation = rl;
		// The cloud session was already opened with the directory resolved in the other
		// constructor; only this field is replaced by tempDir as given, which may be null or
		// empty.
		workingDir = tempDir;
		
		this.listener = listener;
	}
	
	protected String resolveWorkingDir(String dirPath, BackupSet bs, AbstractDestination dest)
	{
		if (dirPath == null || "".equals(dirPath))
			throw new RuntimeException("[AbstractCloudBackupMgr.getWorkingDir] Invalid sTempDir.");

		// The backup set ID becomes a subdirectory, so each set gets its own temp folder; the
		// backup set then maps it to the destination-relative folder.
		File tempDir = new File(dirPath, bs.getID());
		return bs.getRelativeTempFolder(dest, tempDir.getAbsolutePath());
	}
	
	protected CloudStorage createCloudSession(BackupSet bs, AbstractDestination dest, String workingDir)
	{
		// Each session gets its own new task pool and CloudListener; the two login checks come
		// from the backup set's settings.
		return CloudStorage.createManager(
			bs.getAccessInfo(dest),
			new File(workingDir),
			CloudStorage.newTaskPool(),
			new CloudListener(),
			BandwidthControlUtil.toBandwidthControl(bs.getBandwidthControlSettings()),
			null,
			bs.isEnsureTopDirExistenceInLogin(),
			bs.isVerifyBucketLocationInLogin(),
			true);
	}
	
	public CloudStorage getCloudMgr()
	{
		return cloudMgr;
	}
	
	public abstract AbstractDestination createDestination(BackupSet bs);
	
	public abstract CloudFile getCloudFile(String relativePath);

	public abstract ArrayList<? extends CloudFile> listCloudFiles(String remoteDir);

	public String getSessionRoot()
	{
		return cloudMgr.getRootPath();
	}

	@Override
	public void close()
	{
		// The cache directory is deleted only after the session is closed, and nothing happens if
		// no session was created.
		if (cloudMgr != null)
		{
			cloudMgr.close();
			LocalFileUtil.deleteDir(cloudMgr.getLocalCacheDir());
		}
	}

	@Override
	public Collection<String> listFiles(String relativePath)
	{
		ArrayList<String> result = new ArrayList<String>();
		
		// Any Throwable, including Errors, is swallowed. The caller gets whatever paths were
		// collected before the failure, which is an empty list if listing itself failed.
		try
		{
			ArrayList<? extends CloudFile> list = listCloudFiles(relativePath);
			for (CloudFile cf : list)
			{
				result.add(cf.getPath());
			}
		}
		catch (Throwable t)
		{
			if (DEBUG)
				System.out.println("[AbstractCloudBackupMgr.listDataSrc] Fail to list cloud file of the path \"" + relativePath + "\"." + " Reason = \"" + t.getMessage() + "\"");
		}

		return result;
	}

	public void releaseResources()
	{
		if (cloudMgr.getConnectionPool() != null)
			cloudMgr.getConnectionPool().release();
	}

	public synchronized void cacheFiles(String remoteDir, BdbTempTable tempTable) 
    {
		// && binds tighter than ||, so this returns when tempTable is null, or when remoteDir is
		// non-empty and unrelated to the backup set; an empty remoteDir is always listed.
		if (tempTable == null || ("".equals(remoteDir)) == false && backupSet.isRelated(remoteDir) == false) 
		{
			return; // do nothing
		}

		ArrayList<? extends CloudFile> list = listCloudFiles(remoteDir);
		for (CloudFile cf : list) 
		{
			// The directory check alone is not enough: each listed entry is filtered again so only
			// paths related to the backup set are cached.
			if (backupSet.isRelated(cf.getPath())) 
			{
				cacheFile(cf, tempTable);			
			}
		}		
	}

	protected void cacheFile(CloudFile cf, BdbTempTable tempTable) 
	{
		// The cloud path serves as both peer path and full path of the record.
		BackupFileLocal backupFile = convertToBackupFile(cf, cf.getPath(), cf.getPath());
		BackupFileKey key = new BackupFileKey("Current", backupFile);
		// Existing keys are left untouched, so caching the same directory twice adds no duplicates
		// and does not advance the flush counter.
		if (tempTable.contains(key)) 
		{
			return; // file exists in bdb so we do nothing
		}

		tempTable.put(key, backupFile);
		// we flush temp table every 128 files just in case there are quite a few of them to cache.
		if ((++flushCounter & 0x7F) == 0)
		{ 
			tempTable.flush();
		}
	}

	/**
	 * Builds a record only from the entry's attributes: directories get type "T" and file-system
	 * type 0, anything else gets "F" and 2. The last-modified time goes in as a string in the
	 * fourth constructor argument, and the size fills both size slots and the original-size
	 * string. Job, mail, permission and encryption fields are empty or -1.
	 */
	public BackupFileLocal convertToBackupFile(CloudFile cf, String path, String filename) 
	{
		FileAttribute fa = cf.getFileAttribute();
		String sjobID = "";
		String stype = fa.getFileSystemObjectType().isDir() ? "T" : "F";

		DebugConfig2.log("convertFileToBackupFile sType ", stype);
		String sfullpath = filename;
		String spreviousJobID = "";
		String schecksum = "";
		long lchecksum = fa.getLastModified();
		long lfileSize = fa.getSize();
		long lencryptionKey = -1;
		String sencryptionKey = "";
		long lactualOrgFileSize = fa.getSize();
		String sinBackupJob = "";
		int inumOfDeltaMade = -1;
		int ideltaBlockSize = -1;
		String sfullBackupJob = "";
		String smailID = "";
		String smailFrom = "";
		String smailTo = "";
		String smailSubject = "";

		String smailRecvDate = "";
		String smailSentDate = "";
		String sfilePermission = "";
		String sthreashold = "";

		String sdisplayname = "";
		String speerpath = path;

		int filesystemType = fa.getFileSystemObjectType().isDir() ? 0 : 2;
		String implicitTargetPath = "";
		String implicitTargetCanonicalPath = "";
		int implicitTargetType = 1;
		
		String sindex = "";

		BackupFileLocal bfl =
			new BackupFileLocal(
				stype, 
				sjobID, 
				sfullpath, 
				Long.toString(lchecksum), 
				lencryptionKey, 
				schecksum, 
				false, 
				spreviousJobID, 
				lfileSize, 
				lfileSize, 
				sinBackupJob, 
				inumOfDeltaMade, 
				ideltaBlockSize, 
				sfullBackupJob, 
				smailID, 
				smailFrom, 
				smailTo, 
				smailSubject, 
				smailRecvDate, 
				smailSentDate, 
				sfilePermission, 
				sencryptionKey, 
				Long.toString(lactualOrgFileSize), 
				sthreashold, 
				sdisplayname, 
				speerpath, 
				sindex);
		bfl.setFileSystemObjectType((byte) filesystemType);
		bfl.setFileSystemObjectTargetPath(implicitTargetPath);
		bfl.setFileSystemObjectTargetCanonicalPath(implicitTargetCanonicalPath);
		bfl.setFileSystemObjectTargetType((byte) implicitTargetType);
		DebugConfig2.log("convertFileToBackupFile ", bfl.toString());
		return bfl;
	}
}
