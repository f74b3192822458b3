/*
 * Builds backup request tasks for SharePoint items and supplies their content. New and update
 * requests become SharePointOnlineBackupFile or UpdateFileRequest tasks unless isSkipped rejects
 * them. isDuplicateTask drops a request that is already in the Current cloud index or already
 * waiting in the task queue. When content is read, openStream first asks createRawDataStream for a
 * stream built from the item's raw data: an attached stream, inline metadata text, or a download
 * through the matching SharePoint manager. It falls back to the base stream only when that step
 * yields null. As folder paths finish, onPathDone records their enclosing list, site or
 * site-collection folder in seenPaths.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.PathNotFoundException;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointElementManager;
import com.ixdaria.afc.cloud.office365.sharepoint.element.FileDownloader;
import com.ixdaria.afc.cloud.office365.sharepoint.element.VersionFileDownloader;
import com.ixdaria.afc.bfs.cloud.CloudBackupFileIndex;
import com.ixdaria.afc.adt.AdtStore;
import com.ixdaria.afc.db.bdb.BlockDBException;
import com.ixdaria.afc.db.tmp.TempDatabase;
import com.ixdaria.afc.delta.DeltaConfig;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.io.CachedInputStream;
import com.ixdaria.afc.io.DecompressingInputStream;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.RuntimeContext;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.Task2;
import com.ixdaria.backup.cmd.SharePointSiteCollectionCmd;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.backup.office365.sharepoint.Office365SharePointOnlineBackupFileChangeTable;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.obx.core.profile.BackupFileLocal.UploadType;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements Constant so that FolderType and FileType can be used unqualified below.
 */
public class SharePointOnlineBackupFileHandler extends Office365BackupRequestGenerator implements Constant
{
	protected String operationLabel;
	
	/**
	 * needsPreProcess reports true while either this list or updateItems holds an entry.
	 */
	private List<Object> newItems = new ArrayList<Object>();
	
	private List<Object> updateItems = new ArrayList<Object>();
	
	private SharePointSiteCollectionCmd changeSource = null;
	
	private String unusedNewPath = null;
	private String unusedUpdatePath = null;

	public SharePointOnlineBackupFileHandler(AbstractCommandInfo oCmd, BackupSetEvent backupSetEvent, BackupSet settings, String sessionDir, AdtStore backupDB, String inUseSessionDir, CloudBackupFileIndex currentBackupFileList, AbstractCloudBackupMgr<?, ?> cloudMgr, BackupTarget cloudTargetInfo, String tempDir, int concurrentFileCount, RuntimeContext context, SharePointSiteCollectionCmd changeSource, String operationLabel, boolean noChangeTableChecking, Runnable postAddFunc)
	{
		super(oCmd, backupSetEvent, settings, sessionDir, backupDB, inUseSessionDir, currentBackupFileList, cloudMgr, cloudTargetInfo, tempDir, concurrentFileCount, context, noChangeTableChecking, postAddFunc);

		this.changeSource = changeSource;
		
		this.operationLabel = operationLabel;
	}

	@Override
	public void initChangeTable(TempDatabase tempDatabase, boolean allowResume) throws BlockDBException
	{
		// The table is rebuilt on each call and initialize receives false, whatever allowResume
		// is.
		changeTable = new Office365SharePointOnlineBackupFileChangeTable(tempDatabase);
		changeTable.initialize(false);
	}

	@Override
	protected BackupRequestTask createNewFileTask(BackupFileLocal oLocal) throws BackupFileException3
	{
		if(isSkipped(oLocal)) return null;

		return new SharePointOnlineBackupFile(this, oLocal, cloudFileSystem, idGenerator, backupSource);
	}

	@Override
	protected BackupRequestTask createUpdateFileTask(BackupFileLocal oLocal, String deltaType) throws BackupFileException3
	{
		if(isSkipped(oLocal)) return null;

		return new UpdateFileRequest(this, oLocal, deltaType, cloudFileSystem, idGenerator, backupSource);
	}

	@Override
	protected boolean isDuplicateTask(BackupFileLocal oLocal)
	{
		final UploadType uploadType = oLocal.getUploadType();

		final String path = oLocal.getFullPath();

		final String type = oLocal.getType();

		try
		{
			// Only new and update requests are looked up in the Current index, by path and type
			// under this backup set's settings directory. Any exception from the lookup is
			// ignored, and the check moves on to the queue scan.
			if((uploadType.isNewType() || uploadType.isUpdateType()) && cloudFileSystem.findFile("Current", path, type, this.getSettingsDirName()) != null)
			{
// Skip if the same path exists already in the index file.
				backupSetEvent.fireLogHideInfoEvent("[RequestGenerator] Task is done already. Path: " + path + ", Type: " + uploadType.toString());

				return true;
			}
		}
		catch(Exception e)
		{
		}

// Skip if the same path + uploadType exists already in the task queue.
		for (final Task2 task : taskQueue.getTasks())
		{
			if (task instanceof BackupRequestTask)
			{
				final BackupFileLocal local = ((BackupRequestTask) task).getLocal();

				// The queue match compares only upload type and full path, not the item type, so a
				// queued request for the same path and upload type counts as a duplicate even when
				// the types differ.
				if (uploadType.equals(local.getUploadType()) && path.equals(local.getFullPath()))
				{
					backupSetEvent.fireLogHideInfoEvent("[RequestGenerator] Task is created already. Path: " + path + ", Type: " + uploadType.toString());

					// When the caller wants the task run at once, the task already in the queue is
					// run directly instead of a second one being created.
					if(oLocal.isRunTaskDirectly()) taskQueue.runDirectly(task);

					return true;
				}
			}
		}

		return false;
	}

	@Override
	public void onPathDone(String relResFolderPath)
	{
		// The resolved container, not the finished path itself, goes into seenPaths, and a path
		// outside any list, site or site collection adds nothing.
		final String containerPath = resolveContainerPath(relResFolderPath, true);

		if (containerPath != null) seenPaths.add(containerPath);
	}

	/**
	 * Walks up from path until a segment's name begins with the list, site or site-collection
	 * marker, and returns the path ending at that segment. Only the first call (isChild true)
	 * requires a marker somewhere in the path. The recursion ends at a marker segment or at a null
	 * parent. Example: for a/S1/b/c where S1 starts with the site marker, c and then b are dropped
	 * and a/S1 is returned.
	 */
	private String resolveContainerPath(String path, boolean isChild)
	{
		if (path == null) return null;

		if(isChild && !(path.contains(Constant.FolderType.LIST.getValue()) || path.contains(Constant.FolderType.SITE.getValue()) || path.contains(Constant.FolderType.SITE_COLLECTION.getValue())))
		{
			return null;
		}

		final String name = FileUtil.getName(path);

		if (name.startsWith(FolderType.LIST.getValue()) || name.startsWith(FolderType.SITE.getValue()) || name.startsWith(FolderType.SITE_COLLECTION.getValue()))
		{
			return path;
		}

		return resolveContainerPath(FileUtil.getParent(path), false);
	}

	@Override
	public boolean needsPreProcess()
	{
		return this.newItems.size() > 0 || this.updateItems.size() > 0;
	}   
	
	@Override
	protected InputStream openStream(String source, boolean noDeltaIndex, boolean isChangingFile, long filesize, BackupFileLocal oLocal, DeltaConfig deltaConfig) throws Exception
	{
		// A raw-data stream takes precedence, and only its stream is returned; the size it carries
		// is not used here.
		final SizedInputStream rawDataSizedInputsteam = createRawDataStream(oLocal);

		if(rawDataSizedInputsteam != null) return rawDataSizedInputsteam.getStream();

		return super.openStream(source, noDeltaIndex, isChangingFile, filesize, oLocal, deltaConfig);
	}

	@Override
	protected SizedInputStream createRawDataStream(BackupFileLocal oLocal) throws com.renronor.share.bp, IOException
	{
		InputStream is = null;

		// Starts as the recorded file size. The cached and metadata branches replace it with the
		// actual byte count, while the download branches keep it.
		long size = oLocal.getFileSize();

		final String sOffice365RawData = oLocal.getRawData();

		final boolean compressedRawData = "~LIST~ITEM~META~STREAM~COMPRESSED~".equals(sOffice365RawData);

		// Both an empty raw-data string and the compressed marker mean the content comes from the
		// stream attached to the item. If no stream is attached, the method returns null.
		if(("".equals(sOffice365RawData)) || compressedRawData)
		{
			if((oLocal.getOffice365RawDataIs()) != null)
			{
				InputStream stream = oLocal.getOffice365RawDataIs();

				try
				{
					if(compressedRawData) stream = new DecompressingInputStream(stream); // Decompress the expected compressed raw data;

					// A stream that is already a CachedInputStream is used as it is. Otherwise its
					// content is copied into a new CachedInputStream backed by backupSource's
					// temporary database, and that copy supplies the exact length for size.
					final CachedInputStream is2 = (stream instanceof CachedInputStream) ? (CachedInputStream) stream : new CachedInputStream(((AbstractCloudBackupMgr) backupSource).getTempDb());

					if(is2 != stream)
					{
						try
						{
							is2.cacheStream(stream);
						}
						catch (Exception e)
						{
							is2.close(); // Clear the temp file if error occurred before we release the reference to the stream.

							throw e;
						}
					}

					size = is2.getCachedLength();

					is = is2;
				}
				finally
				{
					// The source, or its decompressing wrapper, is closed whenever it is not the
					// stream being returned. That covers both a successful copy and a failed one
					// where is is still null. An attached CachedInputStream is returned itself and
					// stays open.
					if (is != stream)
					{
						stream.close();
					}
				}
			}
		}
		else
		{
			final String extType = oLocal.getExtType();

			if(extType.equals(FileType.METADATA.name()))
			{
				// Metadata content is carried inline, so size is the UTF-8 byte count. A string of
				// 3 ASCII characters gives 3, while each non-ASCII character adds two to four
				// bytes.
				final byte[] data = sOffice365RawData.getBytes("UTF8");

				size = data.length;

				is = new ByteArrayInputStream(data);
			}
			else if(extType.equals(FileType.RAW_FILE.name()) || extType.equals(FileType.HISTORY_FILE.name()))
			{
				final CloudStorage cloudMgr = ((AbstractCloudBackupMgr) backupSource).getCloudMgr();

				// Raw data holds tab-separated fields: two path parts for a raw file, plus a
				// version number as a third field for a history file.
				final String[] sParsedSourcePathInRawData = StringUtil.split(sOffice365RawData, "\t");
			
				// If the cloud manager is not a SharePointBaseManager, or no manager or element
				// manager is found for the item's file path, is stays null and the method returns
				// null.
				if(cloudMgr instanceof SharePointBaseManager)
				{
					final SharePointBaseManager cloudStorageMgr = ((SharePointBaseManager) cloudMgr).getManager(oLocal.getFilePath());

					final com.renronor.share.bn option = cloudStorageMgr != null? new com.renronor.share.bn(cloudStorageMgr.getServiceInfo()) : null;

					final SharePointElementManager elementManager = cloudStorageMgr != null? cloudStorageMgr.getElementManager() : null;

					if(elementManager != null)
					{
						try
						{
							if(extType.equals(FileType.HISTORY_FILE.name()))
							{
								if(sParsedSourcePathInRawData.length != 3)
								{
									throw new IOException("Incorrect raw data format! sOffice365RawData=" + sOffice365RawData);
								}

								// A non-numeric version throws NumberFormatException, which the
								// catch below rethrows because it is not a PathNotFoundException.
								final int version = Integer.parseInt(sParsedSourcePathInRawData[2]);

								is = VersionFileDownloader.download(elementManager.getService(), sParsedSourcePathInRawData[0], sParsedSourcePathInRawData[1], version, -1, option);
							}
							else
							{
								if(sParsedSourcePathInRawData.length != 2)
								{
									throw new IOException("Incorrect raw data format! sOffice365RawData=" + sOffice365RawData);
								}

								is = FileDownloader.download(elementManager.getService(), sParsedSourcePathInRawData[0], sParsedSourcePathInRawData[1], oLocal.getFileSize(), option);
							}
						}
						catch(Exception techException)
						{
							// A missing source path is logged as information and yields null
							// rather than an exception; any other exception propagates.
							if(techException instanceof PathNotFoundException)
							{
								backupSetEvent.fireLogInfoEvent(ObxResources.resources.getMessage("PATH_DOES_NOT_EXIST_MSG", session.getLocale(), new Object[] { getDisplayPath((BackupFile) oLocal), oLocal.getFullPath(), oLocal.getType() }));

								return null;
							}
							else throw techException;
						}
					}
				}
			}
		}

		// Any extension type other than metadata, raw file or history file also ends here with
		// null.
		if(is == null) return null;

		return new SizedInputStream(is, size);
	}

	@Override
	protected BackupRequestTask createTaskForType(BackupFileLocal oSrcLocal)
	{
		final UploadType uploadType = oSrcLocal.getUploadType();

		BackupFileTask task;

		// Unlike createNewFileTask and createUpdateFileTask, this method does not call isSkipped;
		// the choice rests only on the upload type, and the update task takes the generator's
		// deltaType field.
		if (uploadType.isNewType())
		{
			task = new SharePointOnlineBackupFile(this, oSrcLocal, cloudFileSystem, idGenerator, backupSource);
		}
		else if (uploadType.isUpdateType())
		{
			task = new UpdateFileRequest(this, oSrcLocal, deltaType, cloudFileSystem, idGenerator, backupSource);
		}
		else
		{
			throw new RuntimeException("This should never be called because there should be no other value");
		}
		return task;
	}
}
