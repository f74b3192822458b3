/*
 * Runs a database-module backup for one destination. One OracleBackupHelper is shared across
 * destinations through backupSetCmd's last-object slot; it is created in checkSourceState, where
 * getOracleUtil decides between a full DATABASE run and a LOG run by comparing the datafiles
 * recorded in each destination's latest index with the live database. prepareBackup starts the
 * helper under the backupSetCmd lock. uploadBackupFiles starts the request-generator thread,
 * queues datafiles, then trace, script, parameter and control files, then archived logs, and hands
 * the collected localFileMap to a hot-upload pass. endShadowCopy removes the spool folder, runs
 * the rman retention script and closes the connection.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.afc.lotus.LotusException;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.ManagedTask;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.FileInfo;
import com.ixdaria.ani.util.ItemKey;
import com.ixdaria.obx.core.backup.file.BackupException;
import com.ixdaria.afc.bfs.cloud.BackupFileException;
import com.ixdaria.sharepoint.BackupFileLister;
import com.ixdaria.sharepoint.BackupSetInfo;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.sharepoint.CacheFileFactory;
import com.ixdaria.sharepoint.ConfigUtils;
import com.ixdaria.sharepoint.FileEntry;
import com.ixdaria.sharepoint.FileNode;
import com.ixdaria.sharepoint.LogEntry;
import com.ixdaria.sharepoint.Messages;
import com.ixdaria.sharepoint.Messages2;
import com.ixdaria.sharepoint.OracleBackupHelper;
import com.ixdaria.sharepoint.OracleDB;
import com.ixdaria.sharepoint.OracleFileBackupTask;
import com.ixdaria.sharepoint.OracleHotUploadFile;
import com.ixdaria.sharepoint.OracleObject;
import com.ixdaria.sharepoint.OracleStreamHandler;
import com.ixdaria.sharepoint.OracleUtils;
import com.ixdaria.sharepoint.OsUtil;
import com.ixdaria.sharepoint.RunStatus;
import com.ixdaria.sharepoint.SourceState;
import com.ixdaria.sharepoint.SubCmdContext;
import com.ixdaria.sharepoint.SystemInfo;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.BackupSetProfile;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.obx.core.backup.file.RequestGenerator;
import com.ixdaria.obx.core.backup.file.UploadTask;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadRunner;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadTask;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.Command;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Runs with oracleMode set and keeps per-run staging state: the folder-to-entries map, the running
 * file index and the spool folder where generated files are written before upload.
 */
class BackupOracleCmd extends BackupFileCmd2 implements ManagedTask
{
	/**
	 * Maps a folder path to an ArrayList of FileEntry copies queued under it; addLocalFileMapping
	 * uses it to drop duplicates, and uploadBackupFiles passes it to the hot-upload handler.
	 */
	private HashMap localFileMap = new HashMap();
	/**
	 * Built once by createUploadManager and returned on every later call.
	 */
	private OracleHotUploadFile hotUploadHandler = null;
	/**
	 * Receives the trace files, the temp-file script, the parameter dump and the control-file
	 * copy; deleteTempFiles removes it when the backup set asks for temp-file deletion.
	 */
	private File spoolDir = null;
	/**
	 * Set only by checkSourceState; createBackupFileTask, uploadBackupFiles and endShadowCopy
	 * throw a RuntimeException when it is still null.
	 */
	private volatile OracleBackupHelper oracleUtil = null;
	/**
	 * Advanced once per backupFile call, duplicates included; every folder level and the file
	 * itself take the value current at that call.
	 */
	private int fileIndex = 0;
	
	public BackupOracleCmd(BackupSet backupSet, String backupSetType, String backupType, BackupTimestamp backupSetting, String privateKey, BackupTaskFactory factory, AbstractDestination dest)
	{
		// A null or empty backupType defaults to "DATABASE".
		super(backupSet, backupSetType, backupType != null && !"".equals(backupType)? backupType: "DATABASE", backupSetting, privateKey, factory, dest);
		oracleMode = true;
		File workingDir = new File(backupSet.getWorkingDir(), backupSet.getID());
		spoolDir = new File(workingDir, "SpoolArea");
	}
	
	@Override
	protected void initBackupSet(com.ixdaria.obx.cxp.cloud.BackupSet backupSet)
	{
		super.initBackupSet(backupSet);
		// Recomputed here because workDir is only known after the superclass has set up the backup
		// set.
		spoolDir = new File(workDir, "SpoolArea");
	}
		
	@Override
	protected void onPrepare()
	{
		// Only DATABASE and LOG are accepted; any other type is forced to DATABASE.
		if (!"DATABASE".equals(backupType) && !"LOG".equals(backupType))
		{
			setBackupType("DATABASE", true);
		}
	}
	
	@Override
	protected SourceState checkSourceState() throws LotusException, BackupException, IOException, SQLException
	{
		// The helper is built only when the source is ready; otherwise the state is returned and
		// oracleUtil keeps its earlier value.
		SourceState state = super.checkSourceState();
		if (!state.ready)
		{
			return state;
		}
		oracleUtil = getOracleUtil();
		return state;
	}
	
	@Override
	protected void createBackupFileTask()
	{
		// Requires a successful checkSourceState first, since the generator is handed the helper.
		if (oracleUtil == null)
		{
			throw new RuntimeException("[BackupOracleCmd.createRequestGenerator] Oracle backup util is NULL");
		}
		requestGenerator = new RequestGenerator(projectInfo, progressListener, backupSet,
				backupSession, tempDir, dataDir, logDir, oracleUtil, sourceMap, uploadListener, fileFilter, null, backupSetCmd.isInProgress(), this);
	}
	
	@Override
	protected List createDestinationList(com.ixdaria.obx.cxp.cloud.BackupSet backupSet)
	{
		// Adds no destinations; the list starts empty.
		return new ArrayList(1);
	}

	@Override
	protected void initFileBackupTask(boolean b)
	{
		// The flag argument is not used; the task always gets the current backupType and the
		// generator built in createBackupFileTask.
		fileBackupTask = new OracleFileBackupTask((BackupSet)backupSet, fileSource, progressListener, backupType, true, requestGenerator, uploadListener);
	}
	
	@Override
	protected HotUploadTask createUploadManager() throws SQLException
	{
		// Built lazily from the helper's database info, so oracleUtil must already be set;
		// creation holds the backupSetCmd lock shared with the other start and end steps.
		if (hotUploadHandler == null)
		{
			synchronized (backupSetCmd)
			{
				hotUploadHandler = new OracleHotUploadFile((BackupSet)backupSet, progressListener, uploadListener, uploadFolder, isOracleBackupEnabled(),
						oracleUtil.getOracleDB().getDbInfo(), oracleUtil);
			}
		}
		return hotUploadHandler;
	}
	
	private void switchLogfile(OracleDB oracleDB) throws SQLException
	{
		OracleUtils.logRunning("SwitchLogfile");
		oracleDB.switchLogfile();
	}
	
	@Override
	protected void prepareBackup() throws SQLException
	{	
		synchronized (backupSetCmd)
		{
			// Only the destination that backupSetCmd selects for start continues; every other
			// destination returns without touching the helper.
			if (!backupSetCmd.isRunStartShadowCopy(destination.getID())) { return; }
			if (!spoolDir.exists())
			{	
				spoolDir.mkdirs();	
			}
			logMessage(com.ixdaria.sharepoint.Messages.bundle.getMessage("ORA_INIT_MODULE"), true);			
			// begin runs before the progress listener is attached to the database object, so
			// progress from begin is not reported through it.
			oracleUtil.begin();
			oracleUtil.getOracleDB().setProgressListener(progressListener);
		}	
	}
	
	@Override
	protected void endShadowCopy()
	{	
		synchronized (backupSetCmd)
		{
			// As with prepareBackup, only the destination picked by backupSetCmd runs the end
			// steps.
			if (!backupSetCmd.isRunEndShadowCopy(destination.getID())) { return; }
			// Runs before the null check, so the spool folder is removed even when the helper is
			// missing and the method throws.
			deleteTempFiles();
			if (oracleUtil == null)
			{
				throw new RuntimeException("[BackupOracleCmd.endShadowCopy] Oracle backup util is NULL");
			}	
			OracleDB oracleDB = oracleUtil.getOracleDB();
			// The connection is closed in finally, so it is released even when log retention or
			// end throws.
			try
			{
				deleteArchivedLogs(oracleDB, backupSet.getLogRetentionDays());
				oracleUtil.end();
			}
			finally
			{
				oracleDB.close();
			}
		}
	}
				
	protected void deleteTempFiles()
	{
		// Skipped when spoolDir is null or the backup set keeps temp files; after deletion the
		// folder path is logged.
		if (spoolDir != null && backupSet.isDeleteTempFile())
		{
			FileUtil.delete(spoolDir);
			String msg1 = Messages2.bundle.getMessage("BS_DELETE_TEMP_FILE");
			String tmp = spoolDir.getAbsolutePath();
			String msg = Messages2.bundle.getMessage("BS_GENERAL_MSG", msg1, tmp);
			
			logMessage(msg, true);
		}
	}
			
	private void logMessage(String message, boolean isInfoMsg)
	{
		// Each message goes both into the log-entry list, with an empty tag and level -1, and to
		// the info or debug channel.
		LogEntry entry = new LogEntry();
		entry.message = message;
		entry.tag = "";
		entry.level = -1;
		progressListener.addLogEntry(entry);
		if (isInfoMsg)
		{
			progressListener.info(message);
		}
		else
		{
			progressListener.debug(message);
		}
	}
	
	private Collection listBackupFiles(BackupFile bf, BackupSetProfile bsp, String parentPath, String keyWord) throws BackupFileException
	{
		// Lists the children of parentPath under the profile path that match keyWord, with the
		// last two filters left empty.
		return new BackupFileLister(bf).list(bsp.getPath(), parentPath, keyWord, "", "");
	}
		
	private boolean isFileValid(BackupSetProfile bsp)
	{
		RunStatus status;
		boolean r = false;
		try
		{
			// Returns true only when the status manager gives a ready status for this set, path
			// and identifier; a null status or any exception gives false.
			status = statusManager.getStatus(backupSet.getID(), bsp.getPath(), bsp.getIdentifier());
			if (status != null && status.isReady()) { r = true; }
		}
		catch (Exception e) {}
		return r;
	}
	
	/**
	 * Depth-first search of the index tree: the first node whose keyword type is "cfg" supplies
	 * the value, with "" for a null value; otherwise each child subtree is searched and the first
	 * non-null result stops the loop. Returns null when nothing is found or on any exception.
	 */
	private String readConfigContent(BackupFile bf, BackupSetProfile bsp, FileNode parent)
	{
		String r = null;
		try
		{
			Collection col = listBackupFiles(bf, bsp, parent != null ? parent.getPath() : "", parent != null ? parent.getName() : "");
			for (Iterator i = col.iterator(); i.hasNext();)
			{
				FileNode node = (FileNode)i.next();
				String keyWord = OracleUtils.getFilePath(node);			
				String fileType = ConfigUtils.getType(keyWord);
				if ("cfg".equals(fileType))
				{
					r = ConfigUtils.getValue(keyWord);
					if (r == null) { r = ""; }
					break;
				}
				r = readConfigContent(bf, bsp, node);
				if (r != null) { break; }
			}
		}
		catch (Exception e) { r = null; }
		return r;
	}	
	
	/**
	 * Walks the index tree depth-first, adding log and db paths to whichever lists are non-null. A
	 * failure at any depth clears both lists and is rethrown up to the top-level call, whose null
	 * parent swallows it, so one bad node leaves both lists empty.
	 */
	private void collectFileLists(BackupFile bf, BackupSetProfile bsp, FileNode parent, ArrayList logList, ArrayList dbList)
	{
		try
		{
			for (FileNode node : (Collection<FileNode>)listBackupFiles(bf, bsp, parent != null ? parent.getPath() : "", parent != null ? parent.getName() : ""))
			{
				String keyWord = OracleUtils.getFilePath(node);
				String type = ConfigUtils.getType(keyWord);
				if (logList != null && "log".equals(type))
				{
					String path = ConfigUtils.getLogPath(keyWord);
					if (path != null) { logList.add(path); }
				}
				if (dbList != null && "db".equals(type))
				{
					String path = ConfigUtils.getDbPath(keyWord);
					if (path != null) { dbList.add(path); }
				}
				collectFileLists(bf, bsp, node, logList, dbList);
			}
		}
		catch (Exception e)
		{
			if (logList != null) { logList.clear(); }
			if (dbList != null) { dbList.clear(); }
			if (parent != null) { throw sneakyThrow(e); }
		}
	}
	
	/**
	 * Converts every path to its path key and sorts, so two lists compare independently of their
	 * order.
	 */
	private ArrayList toPathKeys(ArrayList pathList)
	{
		ArrayList r = new ArrayList();
		for (String key : (ArrayList<String>)pathList)
		{
			r.add(OracleDB.toPathKey(key));
		}
		OracleUtils.sortList(r);
		return r;
	}
	
	/**
	 * Compares the live datafiles of the selected objects with the recorded db paths: different
	 * sizes fail at once, otherwise the sorted keys must match one by one. Live [B, A] against
	 * recorded [A, B] gives true; 3 live files against 2 recorded gives false and a log line. Any
	 * exception gives false.
	 */
	private boolean isSameDatafileList(OracleDB oracleDB, ArrayList objList, ArrayList pathList)
	{
		boolean r = false;
		try
		{
			ArrayList dfList = new ArrayList();
			for (OracleObject o : (ArrayList<OracleObject>)objList)
			{
				dfList.addAll(oracleDB.listDatafiles(o));
			}
			if (dfList.size() != pathList.size())
			{
				OracleUtils.log("[BackupOracleCmd.isSameDatafileList] : " + dfList.size() + " : " + pathList.size());
				return false;
			}
			ArrayList a = toPathKeys(dfList);
			ArrayList b = toPathKeys(pathList);
			for (int i=0; i < a.size(); i++)
			{
				if (!((String)a.get(i)).equals((String)b.get(i)))
				{
					OracleUtils.log("[BackupOracleCmd.isSameDatafileList] : " + (String)a.get(i) + " : " + (String)b.get(i));
					return false;
				}
			}
			r = true;
		}
		catch (Exception e) {}
		return r;
	}
				
	@SuppressWarnings("unchecked")
	private OracleBackupHelper getOracleUtil() throws IOException, SQLException
	{
		OracleBackupHelper r = null;
		// Held under the backupSetCmd lock so concurrent destinations reuse the first helper
		// stored as the last object, not build one each.
		synchronized (backupSetCmd)
		{
			r =  ((OracleBackupHelper)(backupSetCmd.getLastObject()));
			if (r == null)
			{
				r = createOracleUtil(backupSetCmd.getDestinations());
				backupSetCmd.setLastObject(r);
			}
		}
		return r;
	}
	
	/**
	 * Builds the helper: unselected objects are moved out of the live list, then for non-DATABASE
	 * runs each destination's last index is checked to decide if a LOG run is possible. A full
	 * prepare follows when it is not. Any failure closes the session and rethrows.
	 */
	private OracleBackupHelper createOracleUtil(ArrayList dList) throws IOException, SQLException
	{
		OracleDB oracleDB = OracleDB.fromBackupSet((BackupSet)backupSet);
		try
		{
			ArrayList fileList = oracleDB.listAll();
			ArrayList excludeList = new ArrayList();
			for (Iterator i = fileList.iterator(); i.hasNext();)
			{
				OracleObject fileObj = (OracleObject)i.next();
				// The item key is the object's path under the product name, matched against the
				// backup set's selection.
				String tablespace = fileObj.getPath(OracleDB.getProductName());
				ItemKey k = new ItemKey(tablespace);
				if (!backupSet.isSelected(k))
				{
					excludeList.add(fileObj);
					i.remove();
				}
			}
			OracleBackupHelper r = new OracleBackupHelper(oracleDB);
			if (!"DATABASE".equals(backupType))
			{
				ArrayList idList = new ArrayList();
				ArrayList sidList = new ArrayList();
				// Adds exactly one id and one sid per destination, in destination order, so the
				// two lists stay parallel for setLogBackupReady.
				for (SubCmdContext cmdCtx : (ArrayList<SubCmdContext>)dList)
				{
					BackupFile bf = null;
					String destID = cmdCtx.getDestination().getID();
					String privateKey = "restore";
					BackupSetInfo bsInfo = new BackupSetInfo(backupSet, null);
					OsUtil osUtil = (OsUtil)projectInfo;
					BackupSetProfile bsp = new BackupSetProfile(osUtil, bsInfo, destID, privateKey, backupSet.getWorkingDir(), projectInfo.getProjectConfig(progressListener, backupSet.getID(), destID, backupSession, "backup"));
					try
					{
						ArrayList entryList = new ArrayList();
						// Index read failures are swallowed and leave entryList empty, which
						// yields "" for both id and sid.
						try
						{
							bf = bsp.getBackupFile();
							Collection col = bf.getIndexData().getEntries();
							if (col != null && col.size() > 0)
							{
								entryList.addAll(col);
								OracleUtils.sortList(entryList);
							}
						}
						catch (Exception e) {}
						
						String id = null;
						String sid = null;
						if (entryList.size() > 0)
						{
							// After sorting, the last entry is the latest backup, and the profile
							// is pointed at it.
							bsp.setLastEntry((String)entryList.get(entryList.size() - 1));
							// The config content is read only when that latest run's status is
							// ready.
							if (isFileValid(bsp))
							{
								id = readConfigContent(bf, bsp, null);
							}
							
							if (id != null && !"".equals(id))
							{
								ArrayList logList = new ArrayList();
								ArrayList dbList = new ArrayList();
								collectFileLists(bf, bsp, null, logList, dbList);
								OracleUtils.sortList(logList);
								// The sid is the last sorted log path, or "" when no log paths
								// were found.
								if (logList.size() > 0) { sid = (String)logList.get(logList.size() - 1); } else { sid = ""; }
								// A datafile mismatch with the live database drops both id and
								// sid, so that destination counts as having no usable base.
								if (!isSameDatafileList(oracleDB, fileList, dbList))
								{
									id = null;
									sid = null;
								}
							}
						}
						idList.add(id != null ? id : "");
						sidList.add(sid != null ? sid : "");
					}
					finally
					{
						// The profile is closed for every destination; close errors are printed
						// and not thrown.
						try
						{
							bsp.close();
						}
						catch (Throwable e)
						{
							e.printStackTrace();
						}
					}
				}
				r.setLogBackupReady(idList, sidList);
			}
			// A LOG run falls back to a full prepare with a logged notice when setLogBackupReady
			// did not leave the helper ready; otherwise the helper is marked finished.
			if ("DATABASE".equals(backupType) || !r.isLogBackupReady())
			{
				OracleUtils.logRunning("CreateBackupUtils (Full)");
				if (!"DATABASE".equals(backupType))
				{
					logMessage(com.ixdaria.sharepoint.Messages.bundle.getMessage("FORCE_FULL_DB_BACKUP"), true);
				}
				r.prepare(fileList, excludeList);
			}
			else
			{
				OracleUtils.logRunning("CreateBackupUtils (Log)");	
				r.setFinished();
			}
			return r;
		}
		catch (Exception e1)
		{
			oracleDB.closeSession();
			throw e1;
		}
	}
	
	@Override
	protected void uploadBackupFiles()
	{
		try
		{
			// Returns quietly on cancel or when no file task exists.
			if (isCancelRequested()) { return; }
			if (fileBackupTask == null) { return; }
			if (oracleUtil == null)
			{
				throw new RuntimeException("[BackupOracleCmd.uploadBackupFiles] Oracle backup util is NULL");
			}
			
			// More than one ended destination aborts before the task starts; the exception escapes
			// through the outer catch.
			if (backupSetCmd.getEndedCount() > 1)
			{	
				throw new Exception("More than 1 destinations are running");	
			}
			fileBackupTask.start();
			
			final String RequestGeneatorName = "RequestGenerator@";
			OracleFileBackupTask oracleFileBackupTask = null;
			
			Thread requestGenerationThread=null;
			
			try
			{
				// Daemon thread; the loop below polls every 100 ms until it is alive.
				requestGenerationThread = new Thread(requestGenerator, RequestGeneatorName + this.hashCode() );			
				requestGenerationThread.setDaemon(true);
				requestGenerationThread.start();
				
				while (!requestGenerationThread.isAlive()) // make sure requestGenerationThread has started first
				{
					Thread.sleep(100);
				}
				// A non-DATABASE run is switched to DATABASE when the helper is not finished, and
				// the new type is pushed to an OracleFileBackupTask.
				if (!"DATABASE".equals(backupType))
				{
					if (!oracleUtil.isFinished())
					{
						backupType = "DATABASE";
						if (fileBackupTask instanceof OracleFileBackupTask)
						{
							oracleFileBackupTask = (OracleFileBackupTask)fileBackupTask;
							oracleFileBackupTask.setBackupType(backupType);
						}
					}
				}
				// Earlier stream registrations are cleared before collectDatafiles registers new
				// handlers.
				oracleUtil.clearStreams();
				try	
				{
					OracleDB oracleDB = oracleUtil.getOracleDB();
					// The first log switch happens during control-file backup in DATABASE runs and
					// is then turned off, so archived-log backup switches only in LOG runs.
					boolean switchLog = true;
					logMessage(com.ixdaria.sharepoint.Messages.bundle.getMessage("ORA_BACKUP_DATABASE", oracleUtil.getOracleDB().getSid()), false);
					List bfList = new LinkedList();
				
					// Upload database files
					if ("DATABASE".equals(backupType))
					{
						// Datafiles are queued and fully uploaded first; finishDatafiles runs in
						// finally so every handler finishes even on failure or a cancel return.
						LinkedList streamHandlerList = new LinkedList();
						try
						{
							List dfList = new LinkedList();
							collectDatafiles(oracleDB, streamHandlerList, dfList);
							for (FileEntry dfBak : (List<FileEntry>)dfList)
							{
								if (isCancelRequested()) { return; }
								backupFile(dfBak);
							}
							waitForUpload(requestGenerator);
						}
						finally
						{
							finishDatafiles(oracleDB, streamHandlerList);
						}
						// Order of the metadata files: control trace, temp-file script, parameter
						// files, spfile when used, control files; they upload with the archived
						// logs below.
						bfList.add(backupTraceControlfile(oracleDB));
						bfList.add(backupAddTempFileScript(oracleDB));
						bfList.addAll(backupPFile(oracleDB));
						FileEntry spFileEntry = backupSPFile(oracleDB);
						if (spFileEntry != null) { bfList.add(spFileEntry); }
						bfList.addAll(backupControlFiles(oracleDB, switchLog));
						switchLog = false;
					}
				
					logMessage(com.ixdaria.sharepoint.Messages.bundle.getMessage("ORA_BEGIN_ARCHIVED_LOG_BACKUP"), false);
					try
					{
						bfList.addAll(backupArchivedLogs(oracleDB, switchLog));
						for (FileEntry bf : (List<FileEntry>)bfList)
						{
							if (isCancelRequested()) { return; }
							backupFile(bf);
						}
						waitForUpload(requestGenerator);
					}
					finally
					{
						logMessage(com.ixdaria.sharepoint.Messages.bundle.getMessage("ORA_END_ARCHIVED_LOG_BACKUP"), false);
					}
				}
				finally
				{
					// A cancel return inside this block still runs these finally steps but skips
					// the join and finishUploadSession further down.
					oracleUtil.reset();
				}
				
				if (requestGenerator != null)
				{
					// The hot-upload pass gets localFileMap, so it sees every entry and
					// placeholder folder queued above.
					OracleHotUploadFile hotupload = (OracleHotUploadFile)createUploadManager();
					hotupload.setUserMap(localFileMap);
					HotUploadRunner hotUploadRunner = new HotUploadRunner(projectInfo, fileBackupTask, hotupload, progressListener);
					hotUploadRunner.execute(backupSet, new ArrayList(), true, getSqliteManager());				
				}
			}
			catch (Exception ex)
			{
				// Errors in this phase are only reported through the progress listener; stop, join
				// and finishUploadSession still run.
				progressListener.error(ex.getMessage());
			}
			finally
			{
				fileBackupTask.stop();
			}
			
			if (requestGenerationThread!=null)
			{
				requestGenerationThread.join();
			}
			
			finishUploadSession();
		}
		catch (Throwable thrown)
		{
			// Any throwable leaves unchanged, checked ones included, without being declared.
			throw sneakyThrow(thrown);
		}
	}
	
	private void backupFile(FileEntry fileNode)
	{
		// The folder chain is queued before the file, and the file is queued only when its copy is
		// new under its folder.
		String folderPath = FileUtil.getDirectory(fileNode.getPath());
		ArrayList fileIdList = buildFileIdList(folderPath);
		if (addLocalFileMapping(folderPath, fileNode))
		{
			fileIdList.add(Integer.valueOf(fileIndex));
			fileBackupTask.addToDelete(fileNode, fileIdList);
		}
		fileIndex++;
	}
	
	/**
	 * Recursion runs root first and ends only at an empty folder path, with a null parent treated
	 * as empty. Each level appends the current fileIndex and queues a placeholder folder entry
	 * under its parent when new. With fileIndex 5 and folder "x/y" whose parent is "x", "x" yields
	 * [5], "x/y" yields [5, 5], and backupFile appends 5 to give [5, 5, 5].
	 */
	private ArrayList buildFileIdList(String folderPath)
	{
		ArrayList r = null;
		if ("".equals(folderPath))
		{
			r = new ArrayList();
		}
		else
		{
			String parentPath = FileUtil.getDirectory(folderPath);
			if (parentPath == null) { parentPath = ""; }
			ArrayList fileIdList = buildFileIdList(parentPath);
			fileIdList.add(Integer.valueOf(fileIndex));
			FileEntry fileNode = createPlaceholderEntry(folderPath);
			if (addLocalFileMapping(parentPath, fileNode))
			{
				fileBackupTask.addToDelete(fileNode, fileIdList);
			}
			r = fileIdList;
		}
		return r;
	}
	
	private boolean addLocalFileMapping(String path, FileEntry fileNode)
	{
		boolean r = false;
		// A copy is stored; duplicates are found with contains on the folder's list, and true is
		// returned only when the copy was added.
		FileEntry fn = fileNode.copy();
		if (localFileMap.containsKey(path))
		{
			ArrayList fileList = (ArrayList)localFileMap.get(path);
			if (!fileList.contains(fn))
			{
				fileList.add(fn);
				r = true;
			}
		}
		else
		{
			ArrayList fileList = new ArrayList();
			fileList.add(fn);
			localFileMap.put(path, fileList);
			r = true;
		}
		if (r)
		{
			OracleUtils.log("[BackupOracleCmd.addLocalFileMap] Path='" + fn.getPath() + "' Config='" + OracleUtils.getFilePath(fn) + "'");
		}
		return r;
	}
		
	private FileEntry createFileEntry(File file, String config)
	{
		String self = file.getName();
		// Only the file name is the source path, so the entry sits in the folder derived from that
		// name.
		FileEntry b = createFileNode(file, OracleHotUploadFile.getFolderPath(normalizePath(self)));
		oracleUtil.writeEntry(b, self, config, null, null, null);
		return b;
	}
	
	private FileEntry createFileEntryWithInfo(File file, String self, String config, String db, String seq, String firstChange)
	{
		// The full source path decides the entry's folder, and db, seq and firstChange are written
		// through unchanged.
		FileEntry b = createFileNode(file, OracleHotUploadFile.getFolderPath(normalizePath(self)));
		oracleUtil.writeEntry(b, self, config, db, seq, firstChange);
		return b;
	}
	
	private FileEntry createPlaceholderEntry(String path)
	{
		String self = path;
		// Folder placeholder with size 0 and a hash of the path, marked file type 1 and status 0.
		FileEntry b = new FileEntry("T", "", self, "0", -1L, "", false,
				"", 0L, 0L, "", -1, -1, "", "", "", "", "", "", "", "", "", "", "", "", Long.toString(0), "", FileUtil.getFileHash(self), self, "");
		b.setStatus((byte)0);
		b.setOwnerName("");
		b.setGroupName("");
		b.setFileType((byte)1);
		// The description is set only when writeConfigEntry returns true.
		if (oracleUtil.writeConfigEntry(b)) { setDescription(b, "Oracle Database Server"); }
		return b;
	}

	private void setDescription(FileEntry fileNode, String description)
	{
		fileNode.setDescription(description);
	}
	
	private void collectDatafiles(OracleDB oracleDB, List streamHandlerList, List datafileList) throws FileNotFoundException, SQLException
	{
		// Already-finished objects are only logged as skipped.
		for (OracleObject oo : (ArrayList<OracleObject>)oracleUtil.getDoneFiles())
		{
			logMessage(com.ixdaria.sharepoint.Messages.bundle.getMessage("ORA_SKIP_TEMP_TABLESPACE", oo.getFullPath()), false);
		}
		for (OracleObject oo : (ArrayList<OracleObject>)oracleUtil.getPendingFiles())
		{	
			String tablespace = oo.getFullPath();
			// Tablespaces not included by the database object are skipped and logged.
			if (!oracleDB.isTablespaceIncluded(oo))
			{
				logMessage(com.ixdaria.sharepoint.Messages.bundle.getMessage("ORA_BACKUP_SKIP_TABLESPACE", tablespace), false);
				continue;
			}
			// One handler per tablespace, registered for every local datafile path of that
			// tablespace and kept for finishDatafiles even when no datafile path is added.
			OutputLineLogger handler = new OutputLineLogger(this, oo, 1);
			streamHandlerList.add(handler);
			for (String path : (ArrayList<String>)oracleDB.listDatafiles(oo))
			{
				if (path != null && !"".equals(path))
				{
					String localPath = FileUtil.toLocalPath(path);
					OracleUtils.log("BackupOracleFile - " + localPath);
					// Entries are tagged "db" and carry the tablespace path as their db value.
					datafileList.add(createFileEntryWithInfo(new File(localPath), localPath, "db", tablespace, null, null));
					oracleUtil.registerStream(localPath, handler);
				}
			}
		}
	}
	
	private void finishDatafiles(OracleDB oracleDB, List streamHandlerList)
	{
		for (OracleStreamHandler handler : (List<OracleStreamHandler>)streamHandlerList)
		{
			// Called with null for both extra arguments on every handler.
			handler.finish(oracleDB, null, null);
		}
	}
	
	@SuppressWarnings("unchecked")
	private ArrayList backupArchivedLogs(OracleDB oracleDB, boolean switchLog) throws IOException, SQLException
	{
		ArrayList r = new ArrayList();
		try
		{
			// The switch, when requested, happens before the log list is read; the datafile trace
			// is always the first entry returned.
			if (switchLog) { switchLogfile(oracleDB); }
			r.add(backupTraceDatafile(oracleDB));			
			OracleUtils.logRunning("GetBackupArchivedLog");
			Collection pathList = oracleDB.listArchivedLogs((String)null);
			ArrayList fileList = new ArrayList();
			for (Iterator i = pathList.iterator(); i.hasNext();)
			{
				String path = (String)i.next();
				if (path != null && !"".equals(path))
				{
					String archivedLog = FileUtil.toLocalPath(path);
					FileUtil.getFileName(archivedLog);
					OracleUtils.log("BackupArchivedLogs - " + archivedLog);
					fileList.add(FileUtil.toFileInfo(archivedLog, false));
				}
			}
			Map archivedLogMap = oracleDB.getArchivedLogInfo();
			for (FileInfo file : (ArrayList<FileInfo>)fileList)
			{
				String first = null;
				String next = null;
				if (archivedLogMap != null)
				{
					// Lookup by path key; seq[0] is the first change and seq[1] the next value,
					// and a missing or one-element array leaves both null.
					String[] seq = (String[])archivedLogMap.get(OracleDB.toPathKey(file.getAbsolutePath()));
					if (seq != null && seq.length > 1)
					{
						first = seq[0];
						next = seq[1];
					}
				}
				// next is passed as the seq argument and first as firstChange.
				r.add(createFileEntryWithInfo(file, file.getAbsolutePath(),
						"log", null, next, first));
			}
		}
		catch (SQLException e)
		{
			String ERR_1 = "ORA-29532";
			// A message starting with this code, compared in upper case, is replaced by the
			// permission message; other SQL errors are rethrown as they are.
			if (e.getMessage().toUpperCase().startsWith(ERR_1))
			{
				throw new SQLException(com.ixdaria.sharepoint.Messages.bundle.getMessage("ORA_INSUFFICIENT_PERMISSION"));
			}
			throw e;
		}
		return r;
	}
				
	private FileEntry backupTraceDatafile(OracleDB oracleDB) throws IOException, SQLException
	{
		OracleUtils.logRunning("GetBackupTraceDatafile");
		// Rewritten on every call: any old copy is deleted and each trace line written with a
		// platform line break.
		File file = new File(spoolDir, "traceDatafile.log");
		File p = file.getParentFile();
		if (p != null && !p.exists()) { FileUtil.mkdirs(p, true); }
		if (file.exists()) { file.delete(); }
		ArrayList traceLines = oracleDB.getTraceDatafileLines();
		BufferedWriter bw = new BufferedWriter(new FileWriter(file));
		try
		{
			for (String line : (ArrayList<String>)traceLines)
			{
				bw.write(line);
				bw.newLine();
			}
		}
		finally
		{
			bw.close();
		}
		return createFileEntry(file, "trcDatafile");
	}
	
	private FileEntry backupTraceControlfile(OracleDB oracleDB)
	{
		try
		{
			OracleUtils.logRunning("GetBackupTraceControlfile");
			File file = new File(spoolDir, "traceCtrlfile.log");
			File p = file.getParentFile();
			if (p != null && !p.exists()) { FileUtil.mkdirs(p, true); }
			if (file.exists()) { file.delete(); }
			// The database writes the control trace to the spool path; a false result becomes an
			// exception, and any throwable is rethrown unchecked.
			if (!oracleDB.dumpTraceControlfile(file.getAbsolutePath()))
			{
				throw new Exception(com.ixdaria.sharepoint.Messages.bundle.getMessage("ORA_UNABLE_TO_CREATE_TRACE_FILE"));
			}
			return createFileEntry(file, "trcCtrlfile");
		}
		catch (Throwable t)
		{
			throw sneakyThrow(t);
		}
	}
	
	private FileEntry backupAddTempFileScript(OracleDB oracleDB) throws IOException, SQLException
	{
		OracleUtils.logRunning("GetBackupScriptFile");
		File file = new File(spoolDir, "addTempFile.sql");
		String msg1 = com.ixdaria.sharepoint.Messages.bundle.getMessage("ORA_ADD_TEMP_FILE_NEW");
		// The script path is logged in quotes before the file is regenerated.
		String tmp = "\"" + file.getPath() + "\"";
		String msg2 = Messages2.bundle.getMessage("BS_GENERAL_MSG", msg1, tmp);
		logMessage(msg2, false);
		File p = file.getParentFile();
		if (p != null && !p.exists()) { FileUtil.mkdirs(p, true); }
		if (file.exists()) { file.delete(); }
		ArrayList addTempFileLines = oracleDB.getAddTempFileLines();
		BufferedWriter bw = new BufferedWriter(new FileWriter(file));
		try
		{
			for (int i=0; i < addTempFileLines.size(); i++)
			{
				bw.write((String)addTempFileLines.get(i));
				bw.newLine();
			}
		}
		finally
		{
			bw.close();
		}
		return createFileEntry(file, "temp");
	}
	
	private ArrayList backupPFile(OracleDB oracleDB) throws IOException, SQLException
	{
		OracleUtils.logRunning("GetBackupPFile");
		logMessage(com.ixdaria.sharepoint.Messages.bundle.getMessage("ORA_BACKUP_PFILE"), false);
		ArrayList r = new ArrayList();
		String oracleHome = oracleDB.getOracleHome();
		// The folder is chosen from the database server's OS name: <home>/database on Windows
		// servers, <home>/dbs otherwise, joined with the separator found in the home path.
		boolean isWindows = oracleDB.getOsName().startsWith("Windows");
		String slash = Character.toString(FileUtil.getSeparatorChar(oracleHome));
		String sPFilePath0 = oracleHome + slash + (isWindows ? "database" : "dbs");
		OracleUtils.log("[backupPFile] sPFileParentPath: '" +sPFilePath0 + "'");
		sPFilePath0 = FileUtil.toLocalPath(sPFilePath0);
		// For SID ORCL and home /u01/app on a non-Windows server this gives
		// /u01/app/dbs/initORCL.ora, added only when fileExists reports it on the server.
		String sPFileName = "init" + oracleDB.getSid() + ".ora";
		File file = new File(sPFilePath0, sPFileName);
		OracleUtils.log("[backupPFile] sPFilePath: '" + file.getAbsolutePath() + "'");
		if (oracleDB.fileExists(file.getAbsolutePath()))
		{
			OracleUtils.log("[backupPFile] '" + file.getAbsolutePath() + "' exists on server.");
			r.add(createFileEntryWithInfo(file, file.getAbsolutePath(), "pfile", null, null, null));
		}
		// A dump of the parameter lines is always written to the spool folder as init<SID>.oradump
		// and tagged "initfile".
		file = new File(spoolDir, sPFileName + "dump");
		ArrayList pFileLines = oracleDB.getPFileLines();
		File p = file.getParentFile();
		if (p != null && !p.exists()) { FileUtil.mkdirs(p, true); }
		if (file.exists()) { file.delete(); }
		BufferedWriter bw = new BufferedWriter(new FileWriter(file));
		try
		{
			for (int i=0; i < pFileLines.size(); i++)
			{
				bw.write((String)pFileLines.get(i));
				bw.newLine();
			}
		}
		finally
		{
			bw.close();
		}
		r.add(createFileEntry(file, "initfile"));
		return r;
	}
	
	private FileEntry backupSPFile(OracleDB oracleDB) throws FileNotFoundException, SQLException
	{
		OracleUtils.logRunning("GetBackupSPFile");
		// Nothing is added when no spfile is used or its path is empty; either case is logged.
		String spFilePath = oracleDB.isSpFileUsed() ? oracleDB.getSpFilePath() : null;
		if (spFilePath != null && !"".equals(spFilePath))
		{
			spFilePath = FileUtil.toLocalPath(spFilePath);
			logMessage(com.ixdaria.sharepoint.Messages.bundle.getMessage("ORA_BACKUP_SPFILE"), false);
			return createFileEntryWithInfo(new File(spFilePath), spFilePath, "spfile", null, null, null);
		}
		logMessage(com.ixdaria.sharepoint.Messages.bundle.getMessage("ORA_SPFILE_NOT_USED"), false);
		return null;
	}
	
	private ArrayList backupControlFiles(OracleDB oracleDB, boolean switchLog) throws FileNotFoundException, SQLException
	{
		if (switchLog) { switchLogfile(oracleDB); }
		OracleUtils.logRunning("GetBackupControlFile");
		logMessage(com.ixdaria.sharepoint.Messages.bundle.getMessage("ORA_BACKUP_CONTROL_FILE"), false);
		ArrayList r = new ArrayList();
		Iterator i = oracleDB.listControlFiles().iterator();
		// With no control files the result is empty, though any requested log switch has already
		// run.
		if (!i.hasNext()) { return r; }
		String originalPath = FileUtil.toLocalPath((String)i.next());
		String directory = FileUtil.getDirectory(originalPath);
		String slash;
		// The copy goes next to the first control file, using a backslash when its folder has no
		// "/" and a forward slash otherwise.
		if (directory.indexOf("/") == -1)
		{
			slash = directory + "\\";
		}
		else
		{
			slash = directory + "/";
		}
		String name = FileUtil.getFileName(originalPath);
		File tmp = new File(slash + name + ".tmp.bak");
		// The database writes the copy to the temp path, which is then copied into the spool
		// folder and removed.
		oracleDB.copyControlFile(tmp.getPath());
		File file = new File(spoolDir, name);
		File p = file.getParentFile();
		if (p != null && !p.exists()) { FileUtil.mkdirs(p, true); }
		if (file.exists()) { file.delete(); }
		FileUtil.copyFile(tmp, file);
		FileUtil.removeFile(tmp);
		r.add(createFileEntryWithInfo(file, originalPath, "ctrlfile", null, null, null));
		// Every remaining control file gets its own entry, each pointing at the same spool copy
		// but recording its own original path.
		for (; i.hasNext();)
		{
			r.add(createFileEntryWithInfo(file, (String)i.next(), "ctrlfile", null, null, null));
		}
		return r;
	}
	
	private void deleteArchivedLogs(OracleDB oracleDB, int days)
	{
		// A negative retention keeps all archived logs.
		if (days < 0) { return; }
		String msg = com.ixdaria.sharepoint.Messages.bundle.getMessage("ORA_REMOVING_ARCHIVE_LOGS", Integer.toString(days));
		logMessage(msg, true);
		
		String source = "Delete archived logs";
		OracleUtils.logRunning(source);
		
		String script = "UpdateOracleRmanRecords.rman";
		
		String cwd = "";
		// Searches each java.library.path entry, split on ";" on Windows and ":" elsewhere, for
		// the rman script; its folder becomes the working directory, or "" when not found.
		String[] libraryPaths = StringUtil.split(System.getProperty("java.library.path"), SystemInfo.IS_WINDOWS? ";": ":");
		if (libraryPaths != null)
		{
			for (String libPath : libraryPaths)
			{
				File scriptFile = new File(libPath, script);
				if (FileUtil.isExistingFile(scriptFile))
				{
					try
					{
						cwd = scriptFile.getParentFile().getCanonicalPath();
					}
					catch (Exception e)
					{
						cwd = scriptFile.getParentFile().getAbsolutePath();
					}
					break;
				}
			}
		}
		
		// rman is taken from the database's home bin folder, with the full connect string, the
		// script name and the day count in quotes.
		String commandLine = new File(oracleDB.getOracleHome() + File.separator + "bin", "rman").getAbsolutePath() +
		" target " + connectString() + " nocatalog cmdfile=" + script + " '" + days + "'";
		Command com = new Command(source, commandLine, cwd, null);
		ArrayList commandList = new ArrayList();
		commandList.add(com);
		executeCommands(commandList, true);
	}
	
	@Override
	protected void runWithEnvironment(String commandTag, String commandLine, String workingDir, boolean isScript)
	{
		OracleDB oracleDB = oracleUtil.getOracleDB();
		Map envMap = System.getenv();
		ArrayList envList = new ArrayList();
		// A copy of the process environment with ORACLE_SID and ORACLE_HOME taken from the
		// database object, turned into KEY=VALUE strings.
		Map overrideMap = new LinkedHashMap(envMap);
		overrideMap.put("ORACLE_SID", oracleDB.getSid());
		overrideMap.put("ORACLE_HOME", oracleDB.getOracleHome());
		for (Iterator i = overrideMap.entrySet().iterator(); i.hasNext();)
		{
			Map.Entry env = (Map.Entry)i.next();
			envList.add((String)env.getKey() + "=" + (String)env.getValue());
		}
		executeCommand(commandTag, commandLine, workingDir, (String[])envList.toArray(new String[envList.size()]), isScript);
	}
	
	private String connectString()
	{
		String loginId = backupSet.getOracleLoginID();
		String password = backupSet.getOraclePassword();
		// Address descriptor built from the backup set's host, port and SID.
		String connectStatement = "(DESCRIPTION=(ADDRESS=(PROTOCOL=TCP)(Host="
			+ backupSet.getOracleHost()
			+ ")(Port="
			+ backupSet.getOraclePort()
			+ "))(CONNECT_DATA=(SID="
			+ backupSet.getOracleSID() + ")))";
		return loginId + "/" + password + "@" + connectStatement;
	}
	
	private String maskedConnectString()
	{
		String loginId = backupSet.getOracleLoginID();
		// The password becomes asterisks and the descriptor is shortened to the SID.
		return loginId + "/******" + "@" + backupSet.getOracleSID();
	}
	
	@Override
	protected String formatMessage(String msg, Object... args)
	{
		String c = connectString();
		String r = super.formatMessage(msg, args);
		if (r.contains(c))
		{
			// Only the first occurrence of the full connect string is replaced.
			r = StringUtil.replace(r, c, maskedConnectString(), 1);
		}
		return r;
	}
	
	private String normalizePath(String path)
	{
		String r = path;
		if (SystemInfo.IS_WINDOWS)
		{
			// Only a Windows drive path such as C:\dir\f is rewritten, to canonical form and then
			// _C_\dir\f; other Windows paths are returned unchanged.
			if (path != null && !path.startsWith("/") && path.length() >= 3 && path.indexOf(":\\") == 1)
			{
				File f = new File(path);
				try
				{
					r = f.getCanonicalPath();
				}
				catch (Exception e)
				{
					r = f.getAbsolutePath();
				}
				r = "_" + r.substring(0, 1) + "_" + r.substring(2);
			}
		}
		else
		{
			// On other systems the path is passed to StringUtil.trim with "/".
			r = StringUtil.trim(path, "/");
		}
		return r;
	}
		
	private void waitForUpload(UploadTask uploadTask) throws SQLException
	{
		if (uploadTask != null)
		{
			// A null task returns at once; otherwise it waits 2 s, then polls every second until
			// cancel or isDone, ignoring interrupts.
			try { Thread.sleep(2000L); } catch (InterruptedException e) { }
			for (;;)
			{
				try
				{
					Thread.sleep(1000L);
				}
				catch (InterruptedException e) { }
				if (isCancelRequested()) { break; }
				if (uploadTask.isDone()) { break; }
			}
		}
	}
	
	@Override
	protected String getModuleDisabledMessage()
	{
		return com.ixdaria.sharepoint.Messages.bundle.getMessage("BS_ORACLE_MODULE_NOT_ENABLED");
	}
	
	@Override
	protected boolean isOracleBackupEnabled()
	{
		// Reads the feature flag from the project's OS utility features.
		return ((OsUtil)projectInfo).getFeatures().isOracleBackupEnabled();
	}
	
	@Override
	protected void initBackupSession()
	{
		if (sqliteManager == null)
		{
			// Created only once and stored in backupSetCmd, so restoreBackupSession can pick up
			// the same cache.
			sqliteManager = CacheFileFactory.create(new File(workDir, "BasicManagersqlite.tmp"));
			backupSetCmd.setConfigData(sqliteManager);
		}
	}
	
	@Override
	protected void restoreBackupSession()
	{
		// Takes the cache created by initBackupSession from backupSetCmd.
		sqliteManager = backupSetCmd.getConfigData();
	}
	
	@Override
	protected void releaseResources()
	{
		// Closing clears the field, so a second call does nothing.
		if (sqliteManager != null)
		{
			sqliteManager.close();
			sqliteManager = null;
		}
	}
	
	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The cast to T is unchecked, so the original throwable is thrown as is; the
		// RuntimeException return type only lets callers write throw sneakyThrow(e).
		throw (T) thrown;
	}
}
