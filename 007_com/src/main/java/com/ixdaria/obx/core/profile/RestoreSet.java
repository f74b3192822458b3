/*
 * Opens a backup set's cloud index for restore and lists its contents as RestoreFile entries. The
 * constructor validates its inputs, opens the index through createRemoteBDB, then checks the
 * Dropbox migration state, builds the list helper and sets query mode "Current". createRemoteBDB
 * may migrate, update or merge the index before it returns. Listing goes through addFileList,
 * which chooses a Teams-style path listing, a Google Workspace path listing or a plain paged
 * listing, and rewrites each entry with prepareRestoreFile. The cloud, sub index and lister fields
 * are shared state; createRestoreUtil releases them and leaves them null, after which the index
 * accessors throw.
 */
package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.BackupFileCursor;
import com.ixdaria.afc.bfs.DatabaseBackupFileIterator;
import com.ixdaria.afc.bfs.FileItemBase;
import com.ixdaria.afc.bfs.PagedBackupFileResult;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.cloud.CloudBasic;
import com.ixdaria.afc.bfs.cloud.CloudManagerRegistry;
import com.ixdaria.afc.bfs.cloud.JobAttributes;
import com.ixdaria.afc.bfs.db.sqlite.filter.Constant;
import com.ixdaria.afc.bfs.db.sqlite.filter.SqlFilter;
import com.ixdaria.afc.bfs.db.sqlite.filter.SqlFilterGroup;
import com.ixdaria.afc.cloud.CloudEvent;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.dropbox.IDropboxConstants;
import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.ixdaria.afc.cloud.obs.ProgressInfo;
import com.ixdaria.afc.cloud.obs.ProgressInfo$Operation;
import com.ixdaria.afc.cloud.office365.Constant.Office365DummyFolder;
import com.ixdaria.afc.io.CryptoSettings;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.VersionUtil;
import com.ixdaria.cbs.BackupIndexMergeCmd;
import com.ixdaria.cbs.BackupSetEventDispatcher;
import com.ixdaria.cbs.CloudBackupFileSystem;
import com.ixdaria.cbs.DebugFlags3;
import com.ixdaria.cbs.LogManager2;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.file.RemoteBDB;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud$ValidationLevel;
import com.ixdaria.obx.core.restore.RestoreListUtil;
import com.ixdaria.obx.core.restore.file.ExchangeOnlineRestoreOptions;
import com.ixdaria.obx.core.restore.file.RestoreFileOptions;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.DropboxDestination;
import com.ixdaria.obx.cxp.cloud.DropboxDestination.MigrationStatus;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import lombok.SneakyThrows;

public class RestoreSet<CI extends AbstractCommandInfo> extends AbstractRestoreSet
{
	// Debug override for the directory used by getSubDir().
	public static final String enforcedTempDirProperty = System.getProperty("com.ixdaria.cloudbacko.core.profile.RestoreSet.DEBUG_ENFORCE_TEMPDIR");

	/**
	 * Read once at class load. An unset or empty property gives null, so getSubDir falls back to
	 * the cache dir; any other value is trimmed before use.
	 */
	public static final String enforcedTempDir = (enforcedTempDirProperty != null && !"".equals(enforcedTempDirProperty)) ? enforcedTempDirProperty.trim() : null;

	/**
	 * Index handle opened by the constructor. createRestoreUtil nulls it, and after that
	 * getCloudEvent, getCloudBasic2 and getDest2Cloud throw.
	 */
	protected RemoteBDB$Cloud cloud;

	/**
	 * Storage manager of the Doc Copy sub index. It is set only when createRemoteBDB merges that
	 * index, stays open afterwards, and is closed by createRestoreUtil or on a failed merge.
	 */
	protected CloudStorage<?, ?> subCloudBasic;

	/**
	 * Index id of the Doc Copy sub index. It is set and cleared together with subCloudBasic.
	 */
	protected String subIndexId;

	/**
	 * Built from cloud in the constructor and nulled by createRestoreUtil. addChildren checks it
	 * for null; the Google Workspace branch of addFileList does not.
	 */
	protected RestoreListUtil fileLister;

	/**
	 * Recomputed on every setQueryMode call and read by isSupported.
	 */
	private boolean is7xCompatible = false;

	/**
	 * Leaves every field unset. newInstance2 uses it as a blank target for copyTo.
	 */
	protected RestoreSet()
	{
	}

	public RestoreSet(CI commandInfo, RestoreFileOptions info, String sDestID, String sJobID, String sWorkDir)
	{
		// Delegates with no progress info.
		this(commandInfo, info, sDestID, sJobID, sWorkDir, null);
	}

	public RestoreSet(CI commandInfo, RestoreFileOptions info, String sDestID, String sJobID, String sWorkDir, ProgressInfo pinfo)
	{
		// Delegates with a null source name.
		this(commandInfo, info, sDestID, sJobID, sWorkDir, pinfo, null);
	}

	/**
	 * SneakyThrows lets the checked IOException thrown below leave the constructor without a
	 * throws clause.
	 */
	@SneakyThrows
	public RestoreSet(CI commandInfo, RestoreFileOptions info, String sDestID, String sJobID, String sWorkDir, ProgressInfo pinfo, String sSourceName)
	{
		if (commandInfo == null)
		{
			throw new IllegalArgumentException("[RestoreSet] AbstractCommandInfo cannot be null.");
		}

		if (info == null)
		{
			throw new IllegalArgumentException("[RestoreSet] BackupSetList.Info cannot be null.");
		}

		if (sDestID == null)
		{
			throw new IllegalArgumentException("[RestoreSet] Destination ID cannot be null.");
		}

		if (sWorkDir == null)
		{
			throw new IllegalArgumentException("[RestoreSet] Working Dir cannot be null.");
		}

		// Runs first because createRemoteBDB looks up the backup set through getBackupSet2 and the
		// destination through destinationId.
		initialize(commandInfo, info, sDestID, sSourceName, sWorkDir);

		// This call sits outside the try. If it fails, createRestoreUtil is not called here;
		// createRemoteBDB destroys its own handle on its failure paths.
		cloud = createRemoteBDB(sJobID, pinfo, sWorkDir);
		// Everything in this try runs after the index is open, so any failure must release the
		// index before the error propagates.
		try
		{
			checkDropboxMigration();
			
			fileLister = createListUtil(cloud);
			
			// Must come after createRemoteBDB, because setQueryMode reads job attributes through
			// cloud. It also sets is7xCompatible.
			setQueryMode("Current");
		}
		catch (Throwable e1)
		{
			// Errors from the cleanup are swallowed, so e1 is the error the caller sees. The
			// cleanup also leaves cloud and fileLister null.
			try
			{
				createRestoreUtil(false);
			}
			catch (Throwable e2)
			{}
			
			// An IOException is rethrown unchanged; any other Throwable is wrapped in a new
			// IOException.
			if (e1 instanceof IOException)
			{
				throw (IOException)e1;
			}

			throw new IOException(e1);
		}
	}
	
	/**
	 * Acts only for a business scope. It throws when the destination reports MIGRATED but the
	 * index does not report the business migration. For a business scope the destination is cast
	 * to DropboxDestination.
	 */
	private void checkDropboxMigration() throws Exception
	{
		if (cloud == null)
		{
			return;
		}
		
		BackupSet backupSet = cloud.getBackupSet();
		IDropboxConstants.Scope scope = backupSet.getDropboxSourceScope();
		
		if (scope != null && scope.isBusiness())
		{
			DropboxDestination dest = (DropboxDestination)backupSet.getCloudFileDestination();
			
			if (dest.getMigrationStatus() == MigrationStatus.MIGRATED)
			{
				if (!cloud.getCloudBasic().isBusinessIndexMigrated())
				{
					throw new Exception("Index is not yet migrated to support Dropbox Business. Please run a backup job to migrate first.");
				}
			}
		}
	}

	@Override
	protected void initialize(AbstractCommandInfo commandInfo, RestoreFileOptions info, String sDestID, String sSourceName, String sWorkDir)
	{
		// Only casts commandInfo to CI and hands everything to the superclass.
		super.initialize((CI)commandInfo, info, sDestID, sSourceName, sWorkDir);
	}

	/**
	 * Opens the main index, then runs up to three conditional steps: Exchange Online index
	 * migration, an EWS cloud task, and a Doc Copy merge. When migrateIndex or runCloudTask
	 * reports true, the index is reopened with the longer createRemoteCloud overload so the
	 * returned handle sees the updated index. If a step fails, the handle is destroyed and an
	 * IOException carrying the cause is thrown.
	 */
	@SneakyThrows
	protected RemoteBDB$Cloud createRemoteBDB(String sJobID, ProgressInfo pinfo, String sWorkDir)
	{
		BackupSet bs = getBackupSet2();
		if (bs == null)
		{
			throw new RuntimeException("[RestoreSet.createRemoteBDB] BackupSet cannot be null.");
		}

		AbstractDestination dest = bs.getDestinationSettings().getDestination(destinationId);
		if (dest == null)
		{
			throw new RuntimeException("[RestoreSet.createRemoteBDB] Cannot find the destination specified. ID: " + destinationId);
		}

		// Both values stay empty and are passed unchanged to every createRemoteCloud call below.
		String sKey = "";

		String sRemoteJobID = "";
		// Dispatcher passed to createRemoteCloud, migrateIndex, runCloudTask and
		// BackupIndexMergeCmd. Only the logging listener below and events bridged from cloudEvent
		// reach it here.
		BackupSetEventDispatcher v = new BackupSetEventDispatcher();
		String MSG_PREFIX = "[RestoreSet.createRemoteBDB]";
		// Logs only COMMAND_RUNTIME_EXCEPTION events with a non-empty message. Messages containing
		// "Unexpected server response" are dropped. The log manager is taken from commandInfo
		// once, when the listener is created.
		v.addListener(
			new IGeneralListener()
			{
				String msgPrefix = MSG_PREFIX;

				String operation = "Restore";

				LogManager2 lm = commandInfo.getStorageContext();

				public void actionPerformed(GeneralEvent e2)
				{
					if (GeneralEvent.COMMAND_RUNTIME_EXCEPTION.equals(e2.getType()))
					{
						String sMessage = e2.getMessage();
						if (sMessage != null && !"".equals(sMessage))
						{
							if (sMessage.indexOf("Unexpected server response") != -1)
							{
								// Unexpected server responses are not logged here
							}
							else
							{
								lm.logError(msgPrefix + " Error while " + operation + ": " + sMessage, e2.getObject(), operation);
							}
						}
					}
				}
			});

		CloudEvent cloudEvent = new CloudEvent();
		// Turns download-finished and download-resumed cloud events that name a non-empty file
		// into CbsDownloadEndEvent and FileResumeEvent on the dispatcher. Other event types are
		// ignored.
		cloudEvent.addListener(
			new ICloudEventListener()
			{
				BackupSetEventDispatcher dispatcher = v;

				@Override
				public void cloudActionPerformed(GeneralEvent e)
				{
					if (GeneralEvent.FILE_DOWNLOAD_FINISHED.equals(e.getType()))
					{
						String sFile = e.getMessage();
						if (sFile != null && !"".equals(sFile))
						{
							CbsDownloadEndEvent e2 = new CbsDownloadEndEvent(dispatcher, sFile);
							dispatcher.fireAction(e2);
						}
					}
					else if (GeneralEvent.FILE_DOWNLOAD_RESUMED.equals(e.getType()))
					{
						String sFile = e.getMessage();
						if (sFile != null && !"".equals(sFile))
						{
							FileResumeEvent e2 = new FileResumeEvent(dispatcher, sFile);
							dispatcher.fireAction(e2);
						}
					}
				}
			});

		// The temp path is resolved per destination. The Doc Copy step below resolves its own path
		// for its destination.
		String sTempPath = AbstractCommandInfo.resolveTempPath(sWorkDir, bs, dest, commandInfo.getLocale(), sJobID);

		RemoteBDB$Cloud rdb = commandInfo.createRemoteCloud(bs, dest, sTempPath, v, sKey, sJobID, sRemoteJobID, cloudEvent, pinfo, RemoteBDB$Cloud$ValidationLevel.BASIC, false, false);
		// Compares the backup set type string exactly, so only that type takes the migration step.
		if ("Office 365 Exchange Online".equals(bs.getType()))
		{
			try
			{
				// A true result means the index was changed, so the handle is reopened to load the
				// migrated index.
				if (commandInfo.migrateIndex(rdb, v, sTempPath, false))
				{
					rdb = commandInfo.createRemoteCloud(null, null, bs, dest, sTempPath, v, sKey, sJobID, sRemoteJobID, cloudEvent, pinfo, RemoteBDB$Cloud$ValidationLevel.BASIC, false, false, false, false, true);
				}
			}
			catch (Exception e)
			{
				// The handle is destroyed before throwing so a failed migration does not leave it
				// open.
				rdb.destroy(false);
				throw new IOException("Failed to migrate Microsoft 365 Exchange Online index before restore. Reason = " + e.getMessage(), e);
			}
		}

		if (bs.isEWSType())
		{
			try
			{
				// Same reopen rule as the migration step: reopen only when the task reports that
				// it changed the index.
				if (commandInfo.runCloudTask(rdb, v, false))
				{
					// reload index after update
					rdb = commandInfo.createRemoteCloud(null, null, bs, dest, sTempPath, v, sKey, sJobID, sRemoteJobID, cloudEvent, pinfo, RemoteBDB$Cloud$ValidationLevel.BASIC, false, false, false, false, true);
				}
			}
			catch (Exception e)
			{
				rdb.destroy(false);
				throw new IOException("Failed to merge sub-indices into main before restore. Reason = " + e.getMessage(), e);
			}
		}

		// merge the Google Workspace Doc Copy index into the main index
		if (docCopyDestinationId != null)
		{
			try
			{
				AbstractDestination curDest = bs.getDestinationSettings().getDestination(docCopyDestinationId);

				if (curDest == null)
				{
					throw new RuntimeException("[RestoreSet.createRemoteBDB] Cannot find the GWS Doc Copy destination specified. ID: " + docCopyDestinationId);
				}

				String sCurTempPath = AbstractCommandInfo.resolveTempPath(sWorkDir, bs, curDest, commandInfo.getLocale(), sJobID);

				RemoteBDB$Cloud subIndex = commandInfo.createRemoteCloud(bs, curDest, sCurTempPath, v, sKey, sJobID, sRemoteJobID, cloudEvent, pinfo, RemoteBDB$Cloud$ValidationLevel.BASIC, false, false);

				String sSubIndexDir = subIndex.getCloudBasic().getIndexDir();

				// Taken before subIndex is destroyed below. It stays open in the field until
				// createRestoreUtil or the failure path closes it.
				subCloudBasic = subIndex.getCloudBasic().getCloudManager(0L);

				subIndexId = subIndex.getCloudBasic().getIndexId();

				// close the index
				subIndex.destroy(false, false, true, false);

				// merge index
				rdb.getCloudBasic().useMainIndex(false);

				// Runs after useMainIndex(false), so the merge works against the index selection
				// that createRestoreUtil later resets with closeIndex("sub") and
				// useMainIndex(true).
				new BackupIndexMergeCmd(commandInfo, rdb, sSubIndexDir, v).mergeSubIndices();
			}
			catch (Exception e)
			{
				// Switches back to the main index before destroying the handle. The sub storage is
				// then closed and both sub fields cleared, so a later createRestoreUtil does not
				// touch them.
				rdb.getCloudBasic().useMainIndex(true);

				rdb.destroy(false);

				if (subCloudBasic != null)
				{
					try
					{
						subCloudBasic.close();
					}
					catch (Exception e2)
					{}
					subCloudBasic = null;
					subIndexId = null;
				}

				// throw restore index merging failed message
				throw new IOException("Failed to merge sub-indices into main before restore. Reason = " + e.getMessage(), e);
			}
		}

		return rdb;
	}

	public void close()
	{
		// Releases the index without passing true to cloud.destroy.
		createRestoreUtil(false);
	}

	@SneakyThrows
	public void createRestoreUtil(boolean closeCloud)
	{
		try
		{
			if (cloud != null)
			{
				// Release the sub index before destroying the main index.
				IOException thrown = null;

				if (subCloudBasic != null)
				{
					try
					{
						// useMainIndex(true) runs in the finally, so the main index is selected
						// again even when closing the sub index fails.
						cloud.getCloudBasic().closeIndex("sub", false);
					}
					catch (IOException e)
					{
						thrown = e;
					}
					finally
					{
						cloud.getCloudBasic().useMainIndex(true);
					}

					subCloudBasic.close();
					subCloudBasic = null;
					subIndexId = null;
				}

				try
				{
					cloud.destroy(closeCloud);
				}
				catch (IOException e)
				{
					// An earlier sub index failure stays the primary error, and the destroy
					// failure is attached to it.
					if (thrown != null)
					{
						thrown.addSuppressed(e);
					}
					else
					{
						thrown = e;
					}
				}

				if (thrown != null)
				{
					// Rethrown through SneakyThrows, since the method declares no checked
					// exceptions.
					throw thrown;
				}
			}
		}
		finally
		{
			cloud = null;
			fileLister = null;
		}
	}

	/**
	 * Overridable factory for the lister. The constructor calls it once the index is open.
	 */
	protected RestoreListUtil createListUtil(RemoteBDB$Cloud cloud)
	{
		return new RestoreListUtil(cloud);
	}

	public CloudEvent getCloudEvent()
	{
		// Throws once createRestoreUtil or close has run, because cloud is then null.
		if (cloud == null)
		{
			throw new RuntimeException("[RestoreSet.getCloudEvent] CloudBasic is null");
		}
		return cloud.getCloudEvent();
	}

	public RemoteBDB$Cloud getCloud()
	{
		return cloud;
	}

	public CloudBackupFileSystem getCloudBasic2()
	{
		if (cloud == null)
		{
			throw new RuntimeException("[RestoreSet.getCloudBasic] RemoteBDB is null");
		}
		return cloud.getCloudBasic();
	}

	public CloudManagerRegistry getDest2Cloud()
	{
		if (cloud == null)
		{
			throw new RuntimeException("[RestoreSet.getDest2Cloud] RemoteBDB is null");
		}
		return cloud.getDest2Cloud();
	}

	public BackupFileCursor getBackupFiles(String sType, String sShareID, long lFlag)
	{
		CloudBackupFileSystem cb = getCloudBasic2();
		// getCloudBasic2 already throws when cloud is null; this check catches a null file system
		// returned by cloud.
		if (cb == null)
		{
			throw new RuntimeException("[RestoreSet.getBackupFiles] CloudBasic is null");
		}
		return cb.getBackupFiles(sType, sShareID, lFlag);
	}

	public RestoreListUtil getFileLister()
	{
		return fileLister;
	}

	@Override
	protected void addChildren(List vec, RestoreFile parent, String sQueryMode)
	{
		if (fileLister == null)
		{
			return;
		}
		fileLister.addFiles(getSourceName(), vec, parent.getFullPath(), parent.getVirtualPath(), 0, -1, sQueryMode, null, "", queryMode.equals("") ? "ALL" : "");
	}

	// ////////////////////////////////////////////////////////////
	// AbstractRestoreSet Method Overrides
	// ////////////////////////////////////////////////////////////
	@Override
	public String describe()
	{
		return restoreOptions.getDescription();
	}

	@Override
	public final String getBackupSetId()
	{
		return restoreOptions.getBackupSetId();
	}

	@Override
	public void setQueryMode(String s)
	{
		super.setQueryMode(s);

		JobAttributes jobAttr = cloud.getCloudBasic().getJobAttributes(s);
		String sJobName = jobAttr != null ? jobAttr.getJobName() : "";
		is7xCompatible = commandInfo.isRemoteProduct() && sJobName != null && VersionUtil.isCompatible(sJobName, "7.x", false, true);
	}

	@Override
	public String getAppName()
	{
		return restoreOptions.getAppName();
	}

	/**
	 * True by default, which makes isSpecialRestore return true unless a caller sets it to false.
	 * copyTo copies it.
	 */
	protected boolean allowDefault = true;

	public boolean isSpecialRestore()
	{
		return isMailOrVirtual() || allowDefault; /* -or- allow forcing default restore */
	}

	public RestoreFileOptions getInfo()
	{
		return restoreOptions;
	}

	@Override
	public String getJobName()
	{
		return restoreOptions.getJobName();
	}

	@Override
	public File getSubDir(String subDir)
	{
		File root = getCacheDir();
		if (enforcedTempDir != null)
		{
			root = new File(enforcedTempDir);
		}

		return super.resolveDir(root, subDir);
	}

	/**
	 * Cache for getCrypto. copyTo copies it with copy().
	 */
	protected CryptoSettings crypto = null;

	/**
	 * The first value computed is cached and returned on every later call. Without commandInfo or
	 * a backup set the default settings are cached; otherwise the settings come from the backup
	 * set for this restore's destination.
	 */
	public CryptoSettings getCrypto()
	{
		if (crypto != null)
		{
			return crypto;
		}

		if (commandInfo == null)
		{
			return (crypto = CryptoSettings.getDefault());
		}
		BackupSet bs = getBackupSet2();

		if (bs == null)
		{
			return (crypto = CryptoSettings.getDefault());
		}

		return (crypto = bs.getCrypto(commandInfo, bs.getDestination(getDestinationId())));
	}

	/**
	 * Exact, case-sensitive match against three application names.
	 */
	private boolean isMailOrVirtual()
	{
		String sAppName = restoreOptions.getAppName();

		return ("Microsoft Exchange Mail (MAPI)".equals(sAppName) || "VMware Virtualization".equals(sAppName) || "Microsoft Windows Virtualization".equals(sAppName));
	}

	public boolean isSupported()
	{
		// True for a CBK command, or when setQueryMode last found a 7.x-compatible remote job.
		return commandInfo.isCbk() || is7xCompatible;
	}

	/**
	 * Turns a page number into a start row. Pages 1 and 0 both start at row 0, and page 3 with
	 * size 50 becomes 2 * 50 = row 100. A negative page gives -1, which disables paging; a
	 * negative size gives row 0. The "ALL" view lists across all jobs, with directories only when
	 * sType is "DIR". Any other view lists within the job named by getSourceName, filtered by
	 * sType.
	 */
	private PagedBackupFileResult listFilesResult(int iPage, int iPageSize, String sType, String sView, CloudBasic cb, String sPath, BackupFileFilter fileFilter)
	{
		if (fileFilter == null)
		{
			// A null filter is replaced by an empty BackupFileFilter, so the listing calls always
			// get a non-null filter.
			fileFilter = new BackupFileFilter();
		}

		int iStartRowNumber;
		if (iPage < 0) // paging disabled
		{
			iStartRowNumber = -1;
		}
		else
		{
			if (iPage > 0)
			{
				iPage--;
			}

			if (iPageSize < 0)
			{
				iStartRowNumber = 0;
			}
			else
			{
				iStartRowNumber = iPage * iPageSize;
			}
		}

		PagedBackupFileResult iterator2;
		if ("ALL".equals(sView))
		{
			boolean bDirOnly = false;
			if ("DIR".equals(sType))
			{
				bDirOnly = true;
			}

			if (DebugFlags3.restoreO365)
			{
				System.out.println(System.currentTimeMillis() + " [RestoreSet.getListFilesResult] Listing files in " + sPath + " from all backup jobs");
			}

			iterator2 = cb.listFilesInAllJobs(sPath, fileFilter, iStartRowNumber, iPageSize, "", bDirOnly, "", getSourceName(), false);

			if (DebugFlags3.restoreO365)
			{
				System.out.println(System.currentTimeMillis() + " [RestoreSet.getListFilesResult] Finished listing files in " + sPath + " from all backup jobs");
			}
		}
		else
		{
			if (DebugFlags3.restoreO365)
			{
				System.out.println(System.currentTimeMillis() + " [RestoreSet.getListFilesResult] Listing files in " + sPath + " from backup job");
			}

			iterator2 = cb.listFilesInJob(getSourceName(), sPath, fileFilter, iStartRowNumber, iPageSize, sType);

			if (DebugFlags3.restoreO365)
			{
				System.out.println(System.currentTimeMillis() + " [RestoreSet.getListFilesResult] Finished listing files in " + sPath + " from backup job");
			}
		}

		return iterator2;
	}

	/**
	 * Links the file to its parent and, when sDestPath is non-empty, moves it under
	 * sContainerPath. Link files are retyped, the file is marked latest, and a virtual prefix is
	 * swapped for the real one. Callers pass the parent's virtual path as sPathPrefix and its full
	 * path as sBackupSetPrefix. For example, parent virtual "/V/x", parent full "/R/x" and file
	 * "/V/x/f" give full path "/R/x/f" and virtual path "/V/x/f".
	 */
	private void prepareRestoreFile(RestoreFile file, RestoreFile parent, String sDestPath, String sContainerPath, 
			String sPathPrefix, String sBackupSetPrefix, CloudBasic cb)
	{
		file.setParentRestoreFile(parent);
		
		String fullPath = file.getFullPath();
		String virtualPath = "";
		
		// The separator depends on the application, so a container path that already ends with it
		// is not given a second one.
		String separator = file.getFileSeparator(getAppName());
		if(!"".equals(sDestPath)) // Restore to a different directory
		{
			String containerPath = sContainerPath;
			if(! containerPath.endsWith(separator))
			{
				containerPath = containerPath + separator;
			}
			
			fullPath = containerPath + file.getName();
			// The target path is recorded before setFullPath below overwrites the original full
			// path. For container "/restore", separator "/" and name "a.txt", the new full path is
			// "/restore/a.txt".
			file.setFileSystemObjectTargetPath(file.getFullPath());
		}
		
		file.setFullPath(fullPath);

		if(file.isLinkFile())
		{
			// The checks run in a fixed order and the first match sets the type. A link file that
			// matches none keeps its current type.
			if(file.isLink2DeltaChecksum())
			{
				file.setType("CD");
			}
			else if(file.isLink2FullChecksum())
			{
				file.setType("C");
			}
			else if(file.isLink2DiffDelta())
			{
				file.setType("D");
			}
			else if(file.isLink2IncDelta())
			{
				file.setType("I");
			}
			else if(file.isLink2Full())
			{
				file.setType("F");
			}
		}

		file.setLatest(true);

		if(sPathPrefix != null && !"".equals(sPathPrefix))
		{
			String oldPath = file.getFullPath();
			// Only the first occurrence of the prefix is replaced. The path before the replacement
			// is kept as the virtual path.
			file.setFullPath(StringUtil.StringReplace(oldPath, sPathPrefix, sBackupSetPrefix, 1));
			file.setVirtualPath(oldPath);
		}
	}

	/**
	 * Core AFC method to get single file
	 * 
	 * @param sName            name of the file
	 * @param parent           parent RestoreFile
	 * @param iPage            index for paging
	 * @param iPageSize        amount of record to show in 1 page
	 * @param sType            type of file
	 * @param sTargetContainer restore destination path, empty to keep the original location
	 * @param sView            ALL or CURRENT
	 * @param sSourceContainer backup job to match
	 * @param sPath            in-backup job to match
	 * @param bAllowCompatible Only get the first one or match by params
	 * @return RestoreFile
	 */
	public RestoreFile getRestoreFile(String sName, RestoreFile parent, int iPage, int iPageSize, String sType, String sTargetContainer, String sView, String sSourceContainer, String sPath,
			boolean bAllowCompatible)
	{
		// Lists one page of the parent folder and returns the first entry named sName, or null
		// when no entry on that page matches. A name that appears only on another page is
		// therefore not found.
		CloudBackupFileSystem cb = getCloudBasic2();

		String sContainerPath = parent != null ? parent.getVirtualPath() : "";
		String sFullPath = parent != null ? parent.getFullPath() : "";
		String sItemPath;
		// A non-empty virtual path on the parent is preferred over its full path for listing.
		if (sContainerPath != null && !"".equals(sContainerPath))
		{
			sItemPath = sContainerPath;
		}
		else
		{
			sItemPath = sFullPath;
		}

		PagedBackupFileResult result = listFilesResult(iPage, iPageSize, sType, sView, cb, sItemPath, null);

		Collection<BackupFile> files = result.getFiles();
		if (DebugFlags3.restoreO365)
		{
			System.out.println(System.currentTimeMillis() + " [RestoreSet.getRestoreFile] Getting RestoreFile for " + sItemPath);
		}
		for (BackupFile file : files)
		{
			if (file == null)
			{
				continue;
			}

			RestoreFile oRestoreFile = new RestoreFile(file);
			if (!StringUtil.isEqual(oRestoreFile.getName(), sName))
			{
				continue;
			}

			// The stricter match on job, in-job path and type applies only to the "ALL" view with
			// bAllowCompatible set. Otherwise the first entry with the right name wins.
			if ("ALL".equals(sView) && bAllowCompatible)
			{
				if (!StringUtil.isEqual(oRestoreFile.getBackupJob(), sSourceContainer) || !StringUtil.isEqual(oRestoreFile.getInBackupJob(), sPath) || !StringUtil.isEqual(oRestoreFile.getType(), sType))
				{
					continue;

				}
			}

			prepareRestoreFile(oRestoreFile, parent, sTargetContainer, sItemPath, sContainerPath, sFullPath, cb);

			// Dummy-folder and chat-link resolution run after prepareRestoreFile, so they can
			// replace the virtual path it set.
			resolveDummyFolder(oRestoreFile);

			resolveChatLink(oRestoreFile);

			if (DebugFlags3.restoreO365)
			{
				System.out.println(System.currentTimeMillis() + " [RestoreSet.getRestoreFile] Finished getting RestoreFile for " + sItemPath);
			}

			return oRestoreFile;
		}

		return null;
	}

	public void resolveDummyFolder(RestoreFile oRestoreFile)
	{
		String sExtType = oRestoreFile.getExtType();
		// Only the four Office365DummyFolder kinds are retargeted; other ext types are left as
		// they are.
		if (Office365DummyFolder.ONEDRIVE.name().equals(sExtType) || Office365DummyFolder.PERSONAL_SITE.name().equals(sExtType) || 
			Office365DummyFolder.GROUP_SITE.name().equals(sExtType) || Office365DummyFolder.TEAMS_CHAT_ROOM.name().equals(sExtType))
		{
			resolveTargetPath(oRestoreFile);

			if (Office365DummyFolder.ONEDRIVE.name().equals(sExtType))
			{
				try
				{
					String sVirtualPath = oRestoreFile.getVirtualPath();
					// Applies FileUtil.getParent twice to the new virtual path. A null or empty
					// path skips the lookup.
					String sNewVirtualPath = sVirtualPath != null && !"".equals(sVirtualPath) ? FileUtil.getParent(FileUtil.getParent(sVirtualPath)) : null;

					if (sNewVirtualPath != null && !"".equals(sNewVirtualPath))
					{
						// The returned file is not used, and any Throwable from the lookup is
						// swallowed.
						getCloud().getLatestBackupFile(sNewVirtualPath);
					}
				}
				catch (Throwable t)
				{}
			}
		}
	}

	/*
	 * Points a dummy folder at its target canonical path and marks it with file system object type 0.
	 */
	private void resolveTargetPath(RestoreFile oRestoreFile)
	{
		String sFileSystemObjectTargetCanonicalPath = oRestoreFile.getFileSystemObjectTargetCanonicalPath();
		// A target path that is blank after trimming counts as absent, and the file is left
		// unchanged.
		if (sFileSystemObjectTargetCanonicalPath != null && !"".equals(sFileSystemObjectTargetCanonicalPath.trim()))
		{
			oRestoreFile.setFileSystemObjectType((byte) 0);
			oRestoreFile.setVirtualPath(sFileSystemObjectTargetCanonicalPath);
		}
	}

	public void resolveChatLink(RestoreFile oRestoreFile)
	{
		String sExtType = oRestoreFile.getExtType();
		// Unlike resolveTargetPath, this uses the file's own target type instead of 0. It checks
		// isEmpty, so a whitespace-only path is still applied.
		if ("CHAT_USER_CHAT_DIRECT_MESSAGE_LINK".equals(sExtType) || "CHAT_USER_CHAT_SPACE_LINK".equals(sExtType))
		{
			String sFileSystemObjectTargetCanonicalPath = oRestoreFile.getFileSystemObjectTargetCanonicalPath();
			if (sFileSystemObjectTargetCanonicalPath != null && !sFileSystemObjectTargetCanonicalPath.isEmpty())
			{
				oRestoreFile.setFileSystemObjectType(oRestoreFile.getFileSystemObjectTargetType());
				oRestoreFile.setVirtualPath(sFileSystemObjectTargetCanonicalPath);
			}
		}
	}

	/**
	 * Core AFC method to get a list of all files
	 * 
	 * @param sView             type of file view ALL or CURRENT
	 * @param dfRestoreFileNode dummy parent RestoreFile
	 * @param sContainerPath    restore to different location destination
	 * @param sSourcePath       type of file to list
	 * @return file list
	 */
	public Collection<RestoreFile> listRestoreFiles(RestoreFile dfRestoreFileNode, String sSourcePath, String sContainerPath, String sView)
	{
		int iPage;
		int iPageSize;

		// no paging
		{
			// Page 0 with size -1 makes listFilesResult start at row 0 with no size limit. Page -1
			// would instead disable paging with start row -1.
			iPage = 0;
			iPageSize = -1;
		}

		List<RestoreFile> li = new ArrayList<RestoreFile>();
		addFileList(li, dfRestoreFileNode, iPage, iPageSize, sSourcePath, sContainerPath, sView);
		return li;
	}

	public Collection<RestoreFile> listRestoreFilesPaged(RestoreFile dfRestoreFileNode, int iPage, int iPageSize, String sSourcePath, String sContainerPath, String sView)
	{
		List<RestoreFile> li = new ArrayList<RestoreFile>();
		addFileList(li, dfRestoreFileNode, iPage, iPageSize, sSourcePath, sContainerPath, sView);
		return li;
	}

	public int addFileList(List<RestoreFile> li, RestoreFile dfRestoreFileNode, int iPage, int iPageSize, String sSourcePath, String sContainerPath, String sView)
	{
		// Delegates with a null filter.
		return addFileList(li, dfRestoreFileNode, iPage, iPageSize, sSourcePath, sContainerPath, sView, null);
	}

	/**
	 * Appends to li, which may already hold entries. Returns the total count reported by the
	 * chosen lister, which can exceed the number added when paging. For Teams-style paths it
	 * returns the number of files collected.
	 */
	public int addFileList(List<RestoreFile> li, RestoreFile dfRestoreFileNode, int iPage, int iPageSize, String sSourcePath, String sContainerPath, String sView, BackupFileFilter fileFilter)
	{
		CloudBackupFileSystem cb = getCloudBasic2();
		int iTotalRecords; // have to declare here for returning value

		String sContainerPath2 = dfRestoreFileNode != null ? dfRestoreFileNode.getVirtualPath() : "";
		String sFullPath = dfRestoreFileNode != null ? dfRestoreFileNode.getFullPath() : "";
		String sItemPath;
		if (sContainerPath2 != null && !"".equals(sContainerPath2))
		{
			sItemPath = sContainerPath2;
		}
		else
		{
			sItemPath = sFullPath;
		}

		List files;

		// The separator is taken from the item path itself, so each path splits on its own
		// separator style.
		String[] segs = StringUtil.split(sItemPath, FileUtil.getFileSeparatorString(sItemPath));
		if (RestoreListUtil.isSpecialPath(segs))
		{
			// The raw LinkedList lets addTeamFiles fill it as a List<RestoreFile>. It starts
			// empty, so the count returned equals the files it added.
			files = new LinkedList();
			iTotalRecords = addTeamFiles(files, iPage, iPageSize, sView, sItemPath, segs, fileFilter);
		}
		else if (PathUtil.isGwsPath(sItemPath))
		{
			PagedBackupFileResult result = getFileLister().listFiles(getSourceName(), sItemPath, fileFilter, iPage, iPageSize, sSourcePath);
			files = result.getFiles();
			// The long total is narrowed to int.
			iTotalRecords = (int)result.getTotalCount();
		}
		else
		{
			PagedBackupFileResult result = listFilesResult(iPage, iPageSize, sSourcePath, sView, cb, sItemPath, fileFilter);
			files = result.getFiles();
			iTotalRecords = (int)result.getTotalCount();
		}

		if(DebugFlags3.restoreO365)
		{
			System.out.println(System.currentTimeMillis() + " [RestoreSet.listRestoreFiles] Adding " + files.size() + " files in " + sItemPath + " to list");
		}

		for(BackupFile bf : (List<BackupFile>)files)
		{
			RestoreFile file;
			// Entries that are already RestoreFile objects are reused; other entries are wrapped.
			if (bf instanceof RestoreFile)
			{
				file = (RestoreFile)bf;
			}
			else
			{
				file = new RestoreFile(bf);
			}
			
			prepareRestoreFile(file, dfRestoreFileNode, sContainerPath, sItemPath, sContainerPath2, sFullPath, cb);
			li.add(file);
			
			if(DebugFlags3.restoreO365 && li.size() % 100 == 0)
			{
				System.out.println(System.currentTimeMillis() + " [RestoreSet.listRestoreFiles] Added " + li.size() + " files to linked list so far...");
			}
		}
		
		if(DebugFlags3.restoreO365)
		{
			System.out.println(System.currentTimeMillis() + " [RestoreSet.listRestoreFiles] Finished adding " + li.size() + " files to linked list");
		}

		return iTotalRecords;
	}

	/**
	 * Builds a time window from the filter, picks the job to read, and routes by path kind to one
	 * of the iterate helpers. It then drains the result into files. The return value is
	 * files.size(), which also counts any entries that were already in the list.
	 */
	public int addTeamFiles(List<RestoreFile> files, int iPage, int iPageSize, String sView, String sItemPath, String[] segs, BackupFileFilter fileFilter)
	{
		// get time filter
		long fromTime = 0L;
		// The default window runs from epoch 0 to now, so an absent or disabled filter applies no
		// real date limit.
		long toTime = System.currentTimeMillis();

		if (fileFilter instanceof Office365FileFilter) 
		{
			String sFrom = "";
			String sTo = "";
			SqlFilterGroup lstFilter =  ((Office365FileFilter)fileFilter).getFilterGroup();
			SqlFilter timedateFilter = lstFilter != null ? lstFilter.getFilter(Constant.TYPE.FILE.ordinal()) : null;

			
	        // Dates are read only from an enabled AbstractSqlFilter. Otherwise both strings stay
	        // empty and the defaults above remain.
	        if (timedateFilter instanceof AbstractSqlFilter && timedateFilter.isEnabled())
	        {
	            sFrom = ((AbstractSqlFilter) timedateFilter).getFromDate(); // in format MM-dd-yyyy
	            sTo = ((AbstractSqlFilter) timedateFilter).getToDate(); // in format MM-dd-yyyy
	        }
	        
	        if (!sFrom.isEmpty())
	        {
	        	fromTime = parseDate(sFrom);
	        }

	        if (!sTo.isEmpty())
	        {
	        	// include the whole last day
	        	toTime = parseDate(sTo) + 86400000L - 1L;
	        }
		}

		// set iterator
		Iterator<RestoreFile> iterator;

		if ("ALL".equals(sView))
		{
			// The "ALL" view is rejected before any listing starts.
			throw new RuntimeException("[RestoreSet.listRestoreTeamFiles] Listing files with sView=" + sView + " is not supported!");
		}

		CloudBasic cb = getCloudBasic2();

		String virtualRootDir = getSourceName();
		// "Current" is replaced by the entry at index 1 after sorting with jobComparator. Fewer
		// than two jobs throws "No available job".
		if ("Current".equals(virtualRootDir))
		{
			ArrayList versions = cb.listBackupJobs(true);
			if (versions.size() <= 1)
			{
				throw new RuntimeException("No available job");
			}
			Collections.sort(versions, jobComparator);
			virtualRootDir = (String)versions.get(1);
		}

		// Hyphens are stripped before the job name is used as backupSetId; for example "a-b-c"
		// becomes "abc".
		virtualRootDir = virtualRootDir != null ? virtualRootDir.replace("-", "") : null;

		// Routing depends on the path-shape checks in RestoreListUtil. Any shape not listed here
		// throws with the split segments.
		if (RestoreListUtil.isChatListPath(segs) || RestoreListUtil.isChannelsRootPath(segs))
		{
			iterator = listJobFiles(sItemPath, virtualRootDir);
		}
		else
		{
			if (RestoreListUtil.isChatMessagesPath(segs))
			{
				iterator = listFiles(sItemPath, virtualRootDir, iPage, iPageSize, fromTime, toTime);
			}
			else if (RestoreListUtil.isChannelMessagesPath(segs))
			{
				iterator = listVersions(sItemPath, virtualRootDir, iPage, iPageSize, fromTime, toTime);
			}
			else if (RestoreListUtil.isChatMessagesListPath(segs) || RestoreListUtil.isChannelMessageDetailPath(segs) || RestoreListUtil.isChannelReplyPath(segs))
			{
				iterator = listJobFiles(sItemPath, virtualRootDir);
			}
			else if (RestoreListUtil.isChannelReplyListPath(segs))
			{
				iterator = listFilesSince(sItemPath, virtualRootDir, fromTime, toTime);
			}
			else if (RestoreListUtil.isHostedContentsPath(segs))
			{
				iterator = isSubPath(sItemPath, virtualRootDir);
			}
			else if (RestoreListUtil.isFilesPath(segs))
			{
				iterator = listFilesUntil(sItemPath, virtualRootDir, fromTime, toTime);
			}
			else
			{
				throw new RuntimeException("[RestoreSet.listRestoreTeamFiles] Invalid path: '" + Arrays.toString(segs) + "' not in teams format.");
			}
		}

		while (iterator.hasNext())
		{
			files.add(iterator.next());
		}

		return files.size();
	}

	private long parseDate(String sDate)
	{
		// Parses the MM-dd-yyyy format given by the filter and returns epoch milliseconds.
		return DateUtil.parse(sDate, "MM-dd-yyyy").getTime();
	}

	public RestoreFile findRestoreFile(String sPath)
	{
		// Resolves the path with an empty container and no source path, source type or default
		// product type.
		return newRestoreFile(sPath, "", null, null, null);
	}

	public RestoreFile newRestoreFile(String sPath, String sContainerPath, String sSourcePath, String sSourceType, String sDefaultProductType)
	{
		// A new resolver is created for each call, so no resolver state carries over between
		// lookups.
		RestoreFilePathResolver pathResolver = new RestoreFilePathResolver();
		return pathResolver.resolvePath(this, sPath, sContainerPath, sSourcePath, sSourceType, sDefaultProductType);
	}

	public Operation getOperation()
	{
		return Operation.RESTORE;
	}
	
	/**
	 * These helpers read through getCloud, so they need an open index. Each database iterator is
	 * turned into a list by toRestoreIterator; listFilesUntil already returns a collection.
	 */
	private Iterator<RestoreFile> listJobFiles(String source, String backupSetId)
	{
		return toRestoreIterator(getCloud().getCloudBasic().iterateJobFiles(source, backupSetId));
	}

	Iterator<RestoreFile> listFiles(String chatId, String backupSetId, int offset, int limit, long from, long to)
	{		
		return toRestoreIterator(getCloud().getCloudBasic().iterateFiles(chatId, backupSetId, offset, limit, from, to));
	}

	Iterator<RestoreFile> listVersions(String channelId, String backupSetId, int offset, int limit, long from, long to)
	{
		return toRestoreIterator((getCloud().getCloudBasic().iterateVersions(channelId, backupSetId, offset, limit, from, to)));
	}

	Iterator<RestoreFile> listFilesSince(String beginPath, String backupSetId, long from, long to)
	{
		return toRestoreIterator((getCloud().getCloudBasic().iterateFilesSince(beginPath, backupSetId, from, to)));
	}

	Iterator<RestoreFile> isSubPath(String parentPath, String backupSetId)
	{
		return toRestoreIterator(getCloud().getCloudBasic().iterateSubFiles(parentPath, backupSetId));
	}

	/**
	 * Drains the database iterator into a list of wrapped RestoreFile objects. refresh runs even
	 * if takeNextFile throws. The returned iterator walks that list, not the database iterator.
	 */
	private Iterator<RestoreFile> toRestoreIterator(DatabaseBackupFileIterator it)
	{
		List<RestoreFile> files = new ArrayList<>();
		try
		{
			while (it.hasNext())
			{
				BackupFile file = it.takeNextFile();
				files.add(new RestoreFile(file));
			}
		}
		finally
		{
			if (it != null)
			{
				it.refresh();
			}
		}
		return files.iterator();
	}

	Iterator<RestoreFile> listFilesUntil(String endPath, String backupSetId, long from, long to)
	{
		return getCloud().getCloudBasic().listFilesUntil(endPath, backupSetId, from, to).iterator();
	}

	public boolean isPersonalAccount()
	{
		// Returns false when there are no Exchange Online options or no destination.
		ExchangeOnlineRestoreOptions fileOptions = restoreOptions.getExchangeOnlineOptions();
		if (fileOptions == null)
		{
			return false;
		}

		Office365ExchangeOnlineDestination destination = fileOptions.getDestination();
		if (destination == null)
		{
			return false;
		}

		return destination.isPersonalAccount();
	}

	public CloudStorage<?, ?> getSubCloudBasic()
	{
		return subCloudBasic;
	}

	public String getSubIndexIdValue()
	{
		return subIndexId;
	}

	@Override
	public AbstractRestoreSet copyTo(AbstractRestoreSet rs)
	{
		// Delegates to copyOf, which rejects anything that is not a RestoreSet.
		return copyOf(rs);
	}

	@Override
	public AbstractRestoreSet newInstance()
	{
		return newInstance2();
	}

	@Override
	public Collection listChildren(FileItemBase parent, String sSource, String sContainerPath, String sView)
	{
		// The parent must be a RestoreFile; any other FileItemBase fails the cast.
		return listRestoreFiles((RestoreFile)parent, sSource, sContainerPath, sView);
	}

	@Override
	public FileItemBase createRestoreFile(String sPath, String sContainerPath, String sSourcePath, String sSourceType, String sDefaultProductType)
	{
		return newRestoreFile(sPath, sContainerPath, sSourcePath, sSourceType, sDefaultProductType);
	}

	@Override
	public FileItemBase findRestoreFileByPath(String sPath)
	{
		return findRestoreFile(sPath);
	}

	@Override
	public int addFileList(List li, FileItemBase parent, int iPage, int iPageSize, String sSource, String sContainerPath, String sView, BackupFileFilter fileFilter)
	{
		return addFileList(li, (RestoreFile)parent, iPage, iPageSize, sSource, sContainerPath, sView, fileFilter);
	}

	@Override
	protected void addFiles(List vec, FileItemBase parent, String sQueryMode)
	{
		addChildren(vec, (RestoreFile)parent, sQueryMode);
	}

	@Override
	public Object clone()
	{
		// Builds a new instance through newInstance2 rather than Object.clone.
		return newInstance2();
	}

	public RestoreSet<CI> newInstance2()
	{
		// Copies this instance into a blank one made by the no-arg constructor.
		return copyTo(new RestoreSet<CI>());
	}

	public RestoreSet<CI> copyOf(AbstractRestoreSet<CI> rs)
	{
		if (!(rs instanceof RestoreSet))
		{
			throw new RuntimeException("[RestoreSet.clone] rs is not an instance of RestoreSet.");
		}

		return copyTo((RestoreSet)rs);
	}

	/**
	 * A null target yields a new instance; that path always passes a non-null target, so the
	 * recursion ends. The options and crypto are duplicated with copy(), but cloud, subCloudBasic
	 * and fileLister are the same objects in both instances. createRestoreUtil on either instance
	 * therefore destroys the index the other still references.
	 */
	public RestoreSet<CI> copyTo(RestoreSet<CI> rs)
	{
		if (rs == null)
		{
			return newInstance2();
		}

		super.copyTo(rs);

		rs.restoreOptions = restoreOptions.copy();
		rs.cloud = cloud;
		rs.subCloudBasic = subCloudBasic;
		rs.subIndexId = subIndexId;		
		rs.fileLister = fileLister;
		rs.allowDefault = allowDefault;
		rs.crypto = crypto != null ? crypto.copy() : null;
		rs.is7xCompatible = is7xCompatible;

		return rs;
	}

	@Override
	public boolean equals(Object o)
	{
		// Requires a RestoreSet and super.equals. It then compares options, cloud, lister,
		// allowDefault, crypto and the 7.x flag; the sub index fields are not compared.
		if (!(o instanceof RestoreSet))
		{
			return false;
		}

		if (!super.equals(o))
		{
			return false;
		}

		RestoreSet<?> j = (RestoreSet<?>)o;
		return (restoreOptions == null ? j.restoreOptions == null : restoreOptions.equals(j.restoreOptions)) && //
			(cloud == null ? j.cloud == null : cloud.equals(j.cloud)) && //
			(fileLister == null ? j.fileLister == null : fileLister.equals(j.fileLister)) && //
			allowDefault == j.allowDefault && //
			(crypto == null ? j.crypto == null : crypto.equals(j.crypto)) && //
			is7xCompatible == j.is7xCompatible;
	}
}
