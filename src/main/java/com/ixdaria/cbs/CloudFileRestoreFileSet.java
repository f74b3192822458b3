/*
 * Restores one download file set either to local disk, by handing each step to the DownloadTask
 * base class, or to a cloud storage target through the cloud manager held by cloudDriver. Nearly
 * every override branches on restoreOption.isLocalRestore(). For cloud targets, outputAttribute is
 * looked up in the public constructor and drives prepareTarget, restoreFileIfNeeded and
 * restoreDirectory: whether the target is a file or a directory, whether it already matches the
 * backed-up size and modification time, and whether it must be deleted first. File data reaches
 * the cloud through CloudRestoreFile, which calls back into openOutputStream(Long).
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.dropbox.DropboxManager;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudOptions;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option;
import com.ixdaria.afc.bfs.db.sqlite.RecycleBin$Option$Mode;
import com.ixdaria.afc.delta.DeltaFileSource;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.restore.file.MergeRestoreTask;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.DownloadTask;
import com.ixdaria.obx.core.restore.file.DropboxBusinessAlternateInfo;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.FileRestorer;
import com.ixdaria.obx.core.restore.file.FileRestorer2;
import com.ixdaria.obx.core.restore.file.PostRestoreFileTask;
import com.ixdaria.obx.core.restore.file.RestoreLocation;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;

import lombok.SneakyThrows;

public class CloudFileRestoreFileSet<R extends RestoreCloudFiles<?, M>, M extends AbstractCloudBackupMgr<?, ?>>
	extends DownloadTask
{
	/**
	 * Attributes of the object already at the cloud target path; null for local and archive
	 * restores, when the lookup yields null, or after the protected constructor.
	 * hasOutputAttribute tests exactly this.
	 */
	protected FileAttribute outputAttribute;

	protected final R cloudContext;

	/** This family's name of the base FileRestorer's restore context (the same object). */
	protected final RestoreContext restoreOption;

	/**
	 * Set only by the public constructor; every cloud branch dereferences it through
	 * getCloudMgr(), so cloud restores need that constructor.
	 */
	protected M cloudDriver;
	
	/**
	 * Leaves cloudDriver null, skips the target lookup and does not register; a caller using it
	 * must supply these before any cloud-path method runs.
	 */
	protected CloudFileRestoreFileSet(RestoreContext restoreOption, DownloadFileSet downloadFileSet, File file, String remotePath, BlockDB localBlockDb, BlockDB remoteBlockDb, R cloudContext)
	{
		super(restoreOption, downloadFileSet, file, remotePath, localBlockDb, remoteBlockDb);
		this.restoreOption = restoreOption;
		this.cloudContext = cloudContext;
	}
	
	public CloudFileRestoreFileSet(RestoreContext restoreOption, DownloadFileSet downloadFileSet, File file, String remotePath, BlockDB localBlockDb, BlockDB remoteBlockDb, R cloudContext, M cloudDriver)
	{
		// cloudDriver must be assigned before the lookup below, because getCloudPath reads it.
		this(restoreOption, downloadFileSet, file, remotePath, localBlockDb, remoteBlockDb, cloudContext);
		
		this.cloudDriver = cloudDriver;

		// The target is only inspected for cloud restores that are not archives.
		if (!restoreOption.isLocalRestore() && !restoreOption.getRestoreLocation().isArchive())
		{
			outputAttribute = cloudDriver.getCloudMgr().getFileAttributeByPath(getCloudPath());
		}
		
		register(true);
	}

	@Override
	public void attach()
	{
		register(false);
	}
	
	/**
	 * Only true adds this set to the restore context; attach passes false, so attaching adds no
	 * second registration beyond the constructor's.
	 */
	public void register(boolean val)
	{
		if (!val)
		{
			return;
		}
		
		restoreOption.addFileRestorer(this);
	}
	
	/**
	 * Cloud restores attach a CloudRestoreDirListener to the cloud manager's options so directory
	 * creation is reported; with no driver or no options, no listener is added.
	 */
	@Override
	public void addEventListener()
	{
		if (restoreOption.isLocalRestore())
		{
			super.addEventListener();
		}
		else
		{
			if (cloudDriver != null)
			{
				CloudOptions ce = cloudDriver.getCloudMgr().getOptions();
				if (ce != null)
				{
					ce.addListener(new CloudRestoreDirListener(this));
				}	
			}
		}
	}
	
	protected void prepareOverwrite()
	{
		
	}
	
	@Override
	protected void makeDirs(File file)
	{
	}
	
	/**
	 * Writes from position 0. Dropbox needs the parent folder and the name separately; other
	 * managers take the whole key.
	 */
	protected OutputStream createOutputStream() throws CloudException
	{
		String remoteKey = getCloudPath();
		if (cloudDriver.getCloudMgr() instanceof DropboxManager)
		{
			DropboxManager mgr = (DropboxManager)cloudDriver.getCloudMgr();
			return mgr.getOutputStream(FileUtil.getParent(remoteKey), FileUtil.getName(remoteKey), 0, false, true);
		}
		else
		{
			return cloudDriver.getCloudMgr().openOutputStream(remoteKey);
		}

	}
	
	/**
	 * Resumes writing at writeAtPos. The Dropbox fourth argument is true only above 64*1024*1024 =
	 * 67,108,864 bytes, e.g. a 100 MiB position gives true and 10 MiB gives false.
	 */
	protected OutputStream createOutputStreamAt(long writeAtPos) throws CloudException
	{
		String fPathMonth = getCloudPath();
		if (cloudDriver.getCloudMgr() instanceof DropboxManager)
		{
			DropboxManager mgr = (DropboxManager)cloudDriver.getCloudMgr();
			return mgr.getOutputStream(FileUtil.getParent(fPathMonth), FileUtil.getName(fPathMonth), writeAtPos, writeAtPos > (64*1024*1024), true);
		}
		else
		{
			return cloudDriver.getCloudMgr().openOutputStream(fPathMonth, writeAtPos);
		}
	}
	
	/**
	 * Picks the local or cloud path, then escapes it by the backup set's cloud file source type;
	 * this escaped form is what confirmOverwrite and the log messages receive.
	 */
	@Override
	public String getAbsolutePath2()
	{
		String path;
		if (restoreOption.isLocalRestore())
		{
			path = super.getAbsolutePath2();
		}
		else
		{
			path = getCloudPath();
		}
		
		return CloudStorage.escapePathSegments(restoreOption.getBackupSet().getCloudFileSourceType(), path);
	}
	
	@Override
	protected MergeRestoreTask createMergeTask(RestoreContext restoreOption, FileRestorer downloadTask, ArrayList<DeltaFileSource> deltaFileSources, File outputFile, String csChkSum)
	{
		return new ConditionalRestoreWriter(restoreOption, downloadTask, deltaFileSources, outputFile, csChkSum);
	}
	
	protected String getCloudPath()
	{
		// MigrationContext managers use the file set's canonical path, remapped for Dropbox
		// Business alternate locations. All others use localFile's path with backslashes turned
		// into slashes and leading and trailing slashes removed, e.g. "\a\b\c\" becomes "a/b/c". A
		// null or empty path is returned unchanged.
		if (cloudDriver.getCloudMgr() instanceof MigrationContext)
		{
			return translatePath(downloadFileSet.getCanonicalPath());
		}
		else
		{
			String path = localFile.getPath();
			if (path != null && path.length() > 0)
			{
				path = path.replace('\\', '/');
				path = StringUtil.lTrim(StringUtil.rTrim(path, "/"), "/");
			}	
			return path;	
		}
	}
	
	/**
	 * Only an alternate location whose info is DropboxBusinessAlternateInfo rewrites the path;
	 * every other case returns it unchanged.
	 */
	protected String translatePath(String originalPath)
	{
		RestoreLocation rl = restoreOption.getRestoreLocation();
		if (rl.isAlternate() && rl.getAlternateInfo() instanceof DropboxBusinessAlternateInfo)
		{
			DropboxBusinessAlternateInfo alternateInfo = (DropboxBusinessAlternateInfo)restoreOption.getRestoreLocation().getAlternateInfo();
			return alternateInfo.resolvePath(originalPath);
		}
		return originalPath;
	}
	
	/**
	 * Cloud callers in this class check hasOutputAttribute first, since without an attribute this
	 * throws.
	 */
	@Override
	public byte getLinkType()
	{
		if (restoreOption.isLocalRestore())
		{
			return super.getLinkType();
		}
		if (!hasOutputAttribute())
		{
			throw new RuntimeException("[CloudFileRestoreFileSet.getOutputFileType] fAttOutputFile does not exist.");
		}
		// 2 = file, 0 = directory
		return (outputAttribute.getFileSystemObjectType().isFile()) ? (byte) 2 : (byte) 0;
	}
	
	/**
	 * Passing this as the job lets CloudRestoreFile reach openOutputStream(Long) for cloud
	 * targets.
	 */
	@Override
	public FileRestorer2 createFileRestorer(RestoreFile localRestoreFile, File localTempFile, File remoteFile, String csChkSum, boolean enableWriteDeltaSeg)
	{
		return new CloudRestoreFile(restoreOption, localRestoreFile, this, localTempFile, remoteFile, csChkSum, enableWriteDeltaSeg);
	}
	
	@Override
	public OutputStream openOutputStream() throws IOException
	{
		return openOutputStream((Long)null);
	}
	
	/**
	 * null opens from the start, any value resumes at that offset; local restores ignore
	 * writeAtPos. CloudRestoreFile passes the original file size here.
	 */
	public OutputStream openOutputStream(Long writeAtPos) throws IOException
	{
		if (restoreOption.isLocalRestore())
		{
			return super.openOutputStream();
		}
		else
		{
			if (writeAtPos == null)
			{
				return createOutputStream();
			}
			else
			{
				return createOutputStreamAt(writeAtPos);
			}
		}
	}
	
	/**
	 * For the cloud, true means the blocking object was removed: type 0 removes the whole tree,
	 * any other type is deleted in RECYCLE mode. false when confirmOverwrite refuses.
	 */
	@Override
	protected boolean prepareLinkTarget(byte outputFileType)
	{
		if (restoreOption.isLocalRestore())
		{
			return super.prepareLinkTarget(outputFileType);
		}
		else
		{
			String remoteKey = getAbsolutePath2();
			if (confirmOverwrite(remoteKey))
			{
				if (outputFileType == 0)
				{
					// output is a directory, need to be removed 
					cloudDriver.getCloudMgr().deleteTree(getCloudPath());
				}
				else
				{
					// output is a file, need to be removed 
					cloudDriver.getCloudMgr().delete(new RecycleBin$Option(RecycleBin$Option$Mode.RECYCLE, null), getCloudPath());		
				}		
				return true;
			}
			return false;
		}
	}
	
	@Override
	protected boolean isSingleMissingFile(ArrayList<RestoreFile> localRestoreFileList)
	{
		if (restoreOption.isLocalRestore())
		{
			return super.isSingleMissingFile(localRestoreFileList);
		}
		else
		{
			// Nothing exists at the target and exactly one file is to be restored.
			return !hasOutputAttribute() && localRestoreFileList.size() == 1;
		}
	}
	
	/**
	 * false when the date is null or no target exists, so those cases always count as different.
	 */
	protected boolean isSameAsOutput(Date lastModifiedDate, long actualSize)
	{
		if (lastModifiedDate != null && hasOutputAttribute())
		{
			return isSameAttribute(outputAttribute, lastModifiedDate, actualSize);
		}
		
		return false;
	}
	
	/**
	 * Exact match with no tolerance: 1000 ms against 1000 ms with equal size is the same; 1001 ms
	 * or one byte more differs.
	 */
	protected static boolean isSameAttribute(FileAttribute fAtt, Date lastModifiedDate, long actualSize)
	{
		return new Date(fAtt.getLastModified()).getTime() == lastModifiedDate.getTime() && fAtt.getSize() == actualSize;
	}
	
	@Override
	protected void createDirectory(RestoreFile localRestoreFile) throws CloudException
	{
		if (restoreOption.isLocalRestore())
		{
			super.createDirectory(localRestoreFile);
		}
		else
		{
			String remotePath = getCloudPath();
			deleteRemote(remotePath);
		}
	}
	
	protected void deleteRemote(String remotePath)
	{
		cloudDriver.getCloudMgr().exists(remotePath);
	}
	
	protected boolean hasOutputAttribute()
	{
		return outputAttribute != null;
	}

	/**
	 * FileDownloadTask runs first; then, for cloud targets with a non-empty permission, the
	 * permission is set. A permission failure is only logged and reported; any other throwable
	 * becomes an IOException, thrown through SneakyThrows despite no throws clause.
	 */
	@Override
	@SneakyThrows
	protected void postRestore()
	{
		try {
		    FileDownloadTask task = new FileDownloadTask(restoreOption, downloadFileSet, restorePath, localFile, cloudDriver);
		    task.run();
		    
		    // Try setting file permissions. Skip if FilePermission is null or empty.
		    if(downloadFileSet.getFilePermission() == null || "".equals(downloadFileSet.getFilePermission())) {
		        return;
		    }
		    
			// Local restores stop here; this method sets permissions only on cloud targets.
			if (restoreOption.isLocalRestore())
			{
		        return;
			}
		    
			String targetPath = getCloudPath();
		    try {
		    	cloudDriver.getCloudMgr().setFilePermission(FileUtil.getParent(targetPath), FileUtil.getName(targetPath), downloadFileSet.getFilePermission());
		    } catch(Exception e) {
		        String msg = "[CloudFileRestoreFileSet.postRestore] Error in setting permissions of " + targetPath + " Error message: " + e.getMessage() + " File Permissions: " + downloadFileSet.getFilePermission();
		        restoreOption.listener.logError(msg);
		        restoreOption.listener.updateStatus(msg, targetPath, -1);
		    }
		    
		} catch (Throwable e) {
			throw new IOException("[CloudFileRestoreFileSet.postRestore] Unexpected error. " + e.getMessage(), e);
		}		
	}
	
	@Override
	protected void preRestore()
	{
		if (restoreOption.isLocalRestore())
		{
			super.preRestore();
		}
	}
	
	/**
	 * Cloud restores only act for the start directory. Each entry checks for interruption first;
	 * an existing directory target is kept, and a file in the way must be removed by
	 * prepareLinkTarget before the directory is made.
	 */
	@Override
	@SneakyThrows
	protected void restoreDirectory()
	{
		if (restoreOption.isLocalRestore())
		{
			super.restoreDirectory();
		}
		else
		{
			if (!downloadFileSet.isStartDir())
			{
				// no need to create directory
				return;
			}
			
			String localPath;
			byte outputFileType;
			
			// create folder
			ArrayList<RestoreFile> directoryList = downloadFileSet.getDownloadList();
			for (int i = 0; i < directoryList.size(); i++)
			{
				if (restoreOption.isInterrupted())
				{
					String msg = ObxMessages.bundle.getMessage("USER_INTERRUPTED", commandInfo.getLocale());
					throw new RestoreInterruptedException(msg);
				}
				
				RestoreFile localRestoreFile = directoryList.get(i);
				
				if (hasOutputAttribute())
				{
					// outputFileAttribute exist
					outputFileType = getLinkType();
					// skip if the target is already a directory or a file in the way cannot be removed
					if (outputFileType == 0 || !prepareLinkTarget(outputFileType))
					{
						continue;
					}
				}
				localPath = getCloudPath();
				ThrowableFormatter.debugFiltered("CloudCloudFileSet", "createDir mkdirs", localPath);
				createDirectory(localRestoreFile);
			}
		}
	}
	
	/**
	 * false tells the caller to skip this file: the target could not be cleared, is already
	 * identical (post-restore work only, or an info message), or overwriting was refused. With
	 * view-all, localFile is renamed via appendByJob2File instead of asking.
	 */
	@Override
	public boolean prepareTarget()
	{
		if (restoreOption.isLocalRestore())
		{
			return super.prepareTarget();
		}
		
		if (hasOutputAttribute())
		{
			// outputFileAttribute exist
			byte outputFileType = getLinkType();
			
			if (outputFileType != 2)
			{
				// remove target directory
				if (!prepareLinkTarget(outputFileType))
				{
					return false;
				}
			}
			else
			{
				// check on object in target location
				if (isSameAsOutput(downloadFileSet.getLastModified(), downloadFileSet.getActualSize()))
				{
					// file is identical
					if (PostRestoreFileTask.isEligible(restoreOption, downloadFileSet))
					{
						postRestore();
					}
					else
					{
						String logDesc = ObxMessages.bundle.getMessage("ONLINE_RESTORE_CMD_SAME_FILE_MSG", commandInfo.getLocale(), new Object[]{getAbsolutePath2()});
						restoreOption.listener.logInfo(logDesc);
						restoreOption.listener.updateStatus(logDesc, "", -1);
					}
					return false;
				}
				
				if (restoreOption.isViewAll())
				{
					localFile = downloadFileSet.appendByJob2File(localFile);
				}
				else
				{
					if (!confirmOverwrite(getAbsolutePath2()))
					{
						return false;
					}
				}
				
				prepareOverwrite();
			}
		}
		
		return true;
	}
	
	/**
	 * Applies the same target checks as prepareTarget, returning early where that method returns
	 * false, and only then downloads with restoreDelta.
	 */
	@Override
	protected void restoreFileIfNeeded()
	{	
		if (restoreOption.isLocalRestore())
		{
			super.restoreFileIfNeeded();
		}
		else
		{
			if (hasOutputAttribute())
			{
				// outputFileAttribute exist
				byte outputFileType = getLinkType();
				if (outputFileType != 2)
				{
					// remove target directory
					if (!prepareLinkTarget(outputFileType))
					{
						return;
					}
				}
				else
				{
					// check on object in target location
					if (isSameAsOutput(downloadFileSet.getLastModified(), downloadFileSet.getActualSize()))
					{
						// file is identical
						if (PostRestoreFileTask.isEligible(restoreOption, downloadFileSet))
						{
							postRestore();
						}
						else
						{
							String logDesc = ObxMessages.bundle.getMessage("ONLINE_RESTORE_CMD_SAME_FILE_MSG", commandInfo.getLocale(), new Object[]{getAbsolutePath2()});
							restoreOption.listener.logInfo(logDesc);
							restoreOption.listener.updateStatus(logDesc, "", -1);
						}
						return;
					}
					
					if (restoreOption.isViewAll())
					{
						localFile = downloadFileSet.appendByJob2File(localFile);
					}
					else
					{
						if (!confirmOverwrite(getAbsolutePath2()))
						{
							return;
						}
					}
					
					prepareOverwrite();
				}
			}
			
			// start downloading
			restoreDelta();
		}
	}
	
	protected RestoreCloudFiles getCloudContext() {
		return cloudContext;
	}
}
