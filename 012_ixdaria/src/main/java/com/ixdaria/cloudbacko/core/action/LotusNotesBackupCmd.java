/*
 * Runs Lotus Domino backups. It normalizes the requested type to DATABASE or LOG. Before a LOG
 * run, it checks each destination's latest cloud job and its database map against the local
 * server, falling back to a full database backup when the job failed, none exists, or the
 * databases differ. The result is recorded on the shared spooler's root tag: set means logs only.
 * isDatabaseBackupNeeded and uploadBackupFiles read that tag later. The local database registry is
 * built once per spooler creation and reused for every destination compared.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.afc.lotus.LotusDatabaseEntry;
import com.ixdaria.afc.lotus.LotusException;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.vssdatabase.VSSDatabaseException;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.sharepoint.BackupReport;
import com.ixdaria.sharepoint.ServiceException2;
import com.ixdaria.sharepoint.AppException;
import com.ixdaria.sharepoint.Messages;
import com.ixdaria.sharepoint.AbstractLotusBackup;
import com.ixdaria.sharepoint.LotusDominoBackup;
import com.ixdaria.sharepoint.LotusFileBackup;
import com.ixdaria.sharepoint.LotusUtils;
import com.ixdaria.sharepoint.LotusBackupTagger;
import com.ixdaria.sharepoint.LotusTagCodec;
import com.ixdaria.sharepoint.LotusPathMap;
import com.ixdaria.sharepoint.Messages2;
import com.ixdaria.sharepoint.OsUtil;
import com.ixdaria.sharepoint.SubCmdContext;
import com.ixdaria.sharepoint.CloudOperationException;
import com.ixdaria.sharepoint.BackupSetInfo;
import com.ixdaria.sharepoint.FileNode;
import com.ixdaria.afc.bfs.cloud.BackupFileException;
import com.ixdaria.sharepoint.FileMetaInfo;
import com.ixdaria.sharepoint.SystemInfo;
import com.ixdaria.cloudbacko.core.profile.BackupJobProfile;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.DatabaseLister;
import com.ixdaria.obx.core.backup.file.FileBackupException;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.AbstractFilter;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

/**
 * Domino variant of the Lotus command; it requires a LotusDominoBackup manager, so later casts of
 * backupManager to that type hold.
 */
class LotusNotesBackupCmd extends LotusNotesCmd
{
	/**
	 * Cached local map of database path to key, filled lazily by getFileRegistry and cleared in
	 * createSpoolManager before destinations are compared.
	 */
	private LotusPathMap pathMap = null;

    public LotusNotesBackupCmd(DatabaseLister abeManager, BackupSet profile, String archivePath,
    						   String itemToBackup, BackupTimestamp cmdContext, String jobID,
    						   BackupTaskFactory progressListener, AbstractDestination cloudInfo)
    {
    	// A null or empty item falls back to "DATABASE" before the superclass sees it.
    	super(abeManager, profile, archivePath,
    	      itemToBackup != null && !"".equals(itemToBackup)? itemToBackup : "DATABASE",
    	      cmdContext, jobID, progressListener, cloudInfo);
    	
    	// The superclass only requires an AbstractLotusBackup, so this narrower check is what lets
    	// createSpoolManager cast to LotusDominoBackup.
    	if (!(abeManager instanceof LotusDominoBackup))
    	{
    		throw new RuntimeException("BackupLotusNotesCmd.BackupManager is NULL");
    	}
    }
    
    @Override
	protected void onPrepare()
    {
    	// Any type other than DATABASE or LOG, for example "INCREMENTAL", is replaced by DATABASE.
    	if (!"DATABASE".equals(backupType) 
    		&& !"LOG".equals(backupType))
    	{
    		setBackupType("DATABASE", true);
    	}
    }

	@Override
	protected void createBackupManager(boolean installUCL)
        throws LotusException, IOException
    {
		// Unlike the base class, this manager also receives the spooler, so getSpooler may create
		// it here if it does not exist yet.
		profileManager = new LotusFileBackup((BackupSet)backupSet, lastBackupList, jobLogger, backupType, true, jobId,
				jobOptions, getSpooler());
	}
    
    @Override
	protected void prepareIpcFiles() throws IOException, InterruptedException
    {
       super.prepareIpcFiles();

       // On Unix the IPC directory and the backup set's running IPC file are created if absent and
       // made mode 755, even when they already existed.
       if (SystemInfo.isUnix)
       {
          File running = cmdInfo.getIpcDir(backupSet.getID());
          File cancel = ((BackupSet)backupSet).getRunningIpcFile();

          if (!running.exists())
          {
             FileUtil.createDirectory(running, true);
          }
          
          FileUtil.chmod(running, "755");

          if (!cancel.exists())
          {
             FileUtil.createFile(cancel);
          }

          FileUtil.chmod(cancel, "755");
       }
    }

	@Override
	protected boolean isDatabaseBackupNeeded()
	{
		// The root tag is set by createSpoolManager only when no destination needs a full backup,
		// so an unset tag means databases are spooled along with logs.
		boolean isDatabaseBackupNeeded = !spooler.isRootTagSet();
		if (isDatabaseBackupNeeded) LotusUtils.logRunning("Backup database and logs");
		else                        LotusUtils.logRunning("Backup logs"             );
		return isDatabaseBackupNeeded;
	}

	@Override
	protected String getNotesIniPath()
	{
		return backupSet.getLotusDominoNotesIniPath();
	}

	@Override
	protected String getBackupName(AbstractLotusBackup backupManager)
	{
		// Handed to runBackup as the backup name passed to the spooler.
		return backupManager.getRelativeDir();
	}

	@Override
	protected String getLastBackupTime(AbstractLotusBackup backupManager)
	{
		// runBackup parses this value with the pattern yyyy-MM-dd-HH-mm-ss, so a non-null archive
		// path must follow that format.
		return backupManager.getArchivePath();
	}

	@Override
	protected LotusBackupTagger createSpoolManager(ArrayList toCheck, AbstractLotusBackup backupManager)
		throws LotusException, IOException
	{
		LotusBackupTagger lotusSpoolManager = super.createSpoolManager(toCheck, backupManager);
		// Only a non-DATABASE (log) run compares destinations; a DATABASE run skips the loop and
		// goes straight to database verification.
		boolean hasLinkChanged = !"DATABASE".equals(backupType);
		if (hasLinkChanged)
		{
			// Clears the cached registry so this comparison lists the local server fresh, then
			// reuses it for every remaining destination.
			pathMap = null;
			for (Iterator i=toCheck.iterator(); i.hasNext(); )
			{
				SubCmdContext cmdContext = (SubCmdContext)i.next();
				AbstractDestination destination = cmdContext.getDestination();
				// Returns true when this destination needs a full database backup, which clears
				// the flag and stops checking further destinations.
				boolean ok = runDestinationBackup(destination, backupManager, lotusSpoolManager);
				// a destination that needs a full database backup ends the check
				if (ok)
				{
					hasLinkChanged = false;
					break;
				}
			}
		}
		
		// Still true only when every destination's latest job succeeded and matched the local
		// databases, so the logs-only path is allowed.
		if (hasLinkChanged)
		{
			lotusSpoolManager.setRootTagSet();
		}
		else
		{
			// Reached for DATABASE runs and whenever a full backup is forced.
			LotusDominoBackup manager = (LotusDominoBackup)this.backupManager;
			manager.verifyDatabases((BackupSet)backupSet);
		}

		return lotusSpoolManager;
	}
	
	private void sortNames(ArrayList nameList)
	{
		// Natural order keeps numbered job names in numeric sequence, so the last element is the
		// latest job.
		Collections.sort(nameList, new NaturalStringComparator(this));
	}
	
    /**
     * Reports whether the reference job's report exists and is successful; any exception while
     * reading it counts as unsuccessful, which forces a full backup.
     */
    private boolean isLastBackupSuccessful(BackupJobProfile profile)
    {
		boolean isSuccessful = false;
		
		try
		{
			BackupReport report = reportManager.getReport(backupSet.getID(), profile.getDestinationId(),
					profile.getReferenceReportSet());
			if (report != null && report.isSuccessful())
			{
				isSuccessful = true;
			}
		}
		catch(Exception e) { }
		
		return isSuccessful;
    }
    
    /**
     * Decides for one destination whether a full database backup is required, returning true to
     * force it. The temporary job profile is always closed on exit.
     */
    private boolean runDestinationBackup(AbstractDestination destination, AbstractLotusBackup backupManager,
    	                                 LotusBackupTagger lotusSpoolManager) throws LotusException, IOException
	{
		String cloudID = destination.getID();
		String backupSetID = backupSet.getID();
		
		// Opens the destination's backup index in "restore" mode under the job's data directory,
		// so the earlier jobs can be listed.
		BackupJobProfile profile = new BackupJobProfile((OsUtil)cmdInfo, new BackupSetInfo(backupSet, null), cloudID,
					  	 "restore", backupSet.getWorkingDir(),
					  	 cmdInfo.getDataDir(jobLogger, backupSetID, cloudID, jobMode, "backup"));
		
		try
		{
			boolean isChange = false;
			
			ArrayList toCheck = new ArrayList();
			int size;
			
			// Job names from the cloud index. Null or empty leaves toCheck empty and leads to the
			// "no backup jobs" branch.
			Collection dates = (profile.getCloudBackupSet()).getIndex().getJobNames();
			if (dates != null && dates.size() > 0)
			{
				toCheck.addAll(dates);
				sortNames(toCheck);
			}
			
			size = toCheck.size();
			if (size > 0)
			{
				// the latest backup job becomes the reference report set
				profile.setReferenceReportSet((String)toCheck.get(size-1));
				
				// A failed or unreadable latest job forces a full backup without comparing files.
				if (!isLastBackupSuccessful(profile))
				{
					logMessage(Messages2.bundle.getMessage("MSG_WITH_REASON", 
						       Messages.bundle.getMessage("FORCE_FULL_DB_BACKUP"),
						       Messages.bundle.getMessage("LATEST_BACKUP_JOB_NOT_SUCCESSFUL")),
						       true);
					return true;
				}
				
				// Builds the cloud side of the comparison from the reference job's file tree,
				// starting at the root.
				LotusPathMap cloudPathMap = new LotusPathMap(lotusSpoolManager);
				collectBackupFiles(profile, null, cloudPathMap);
				// Any difference between cloud and local path-to-key maps, such as an added,
				// removed or replaced database, forces a full backup.
				isChange = !cloudPathMap.isMapEquals(getFileRegistry(backupManager, lotusSpoolManager));
				if (isChange)
				{
					logMessage(Messages2.bundle.getMessage("MSG_WITH_REASON",
						       Messages.bundle.getMessage("FORCE_FULL_DB_BACKUP"),
						       Messages.bundle.getMessage("LOTUS_DB_UPDATED")),
						       true);
				}
			}
			else
			{
				// With no earlier jobs at this destination there is nothing to apply logs to, so a
				// full backup is forced.
				logMessage(Messages2.bundle.getMessage("MSG_WITH_REASON",
					       Messages.bundle.getMessage("FORCE_FULL_DB_BACKUP"),
					       Messages.bundle.getMessage("NO_BACKUP_JOBS_ARE_FOUND")),
					       true);
				return true;
			}
			
			return isChange;
		}
		finally
		{
			try
			{
				// Close failures are printed and swallowed, so they never replace the method's
				// result or its exception.
				profile.close();
			}
			catch(Throwable t) { t.printStackTrace(); }
		}
	}
    
    /**
     * Walks the reference job's tree recursively and records each tagged database file as
     * normalized path mapped to a key built from its tag's DbId and DbIid. Any exception ends the
     * walk silently, leaving the map partly filled.
     */
    private void collectBackupFiles(BackupJobProfile profile, FileNode parentFolder, LotusPathMap cloudPathMap)
    {
		try
		{
			// A null parent means the root, listed with an empty path and start name.
			String relativePathToList = parentFolder != null? parentFolder.getPath() : "";
			String start = parentFolder != null? parentFolder.getName() : "";
			Collection items = listBackupEntries(profile, relativePathToList, start);
			if (items != null)
			{
				for (Iterator i=items.iterator(); i.hasNext(); ) 
				{
					FileNode item = (FileNode)i.next();
					String itemTagText = LotusUtils.getTagText((FileMetaInfo)item);
					String itemReplicaId = LotusTagCodec.getDbIid(itemTagText);
					// Only database files that are neither links nor plain files and whose tag
					// carries a non-empty replica id are mapped; everything else is only descended
					// into when it is a directory.
					if (LotusUtils.isDatabaseFile(item) && !LotusUtils.isLinkOrFile(item) &&
						itemReplicaId != null && !"".equals(itemReplicaId))
					{
						String itemHash = LotusTagCodec.getDbId(itemTagText);
						cloudPathMap.put(LotusBackupTagger.normalizePath(item.getPath()),
								buildKey(itemHash, itemReplicaId));
					}
					else
					{
						if (item.isDir())
						{
							collectBackupFiles(profile, item, cloudPathMap);
						}
					}
				}
			}
		}
		catch(Exception e) { }
	}
    
    private Collection listBackupEntries(BackupJobProfile profile, String relativePathToList, String startFolder) throws BackupFileException
    {
    	return profile.getBackupFileUtil().listFiles(profile.getDestinationId(), relativePathToList, startFolder, "", "");
    }
    
    private String buildKey(String dataNoteId, String replicaId)
	{
		// Joins the two parts with an underscore, so "A1" and "B2" give "A1_B2".
		return dataNoteId + "_" + replicaId;
	}

    /**
     * Builds the local registry at most once per spooler creation; later calls return the cached
     * map until createSpoolManager clears it.
     */
    private LotusPathMap getFileRegistry(AbstractLotusBackup backupManager, LotusBackupTagger lotusSpoolManager)
		throws LotusException
	{
    	if (pathMap != null) return pathMap;
    	
    	pathMap = new LotusPathMap(lotusSpoolManager);
		listDirectory(backupManager, pathMap, backupManager.getRootFile());
		
		return pathMap;
	}
	
    /**
     * Recursively lists the local server below folder and maps each selected note file whose UNID
     * is known. A listing failure is logged and treated as an empty folder.
     */
    private void listDirectory(AbstractLotusBackup backupManager, LotusPathMap pathMap, LotusDatabaseEntry folder)
		throws LotusException
	{
		LotusDatabaseEntry[] entries = null;
		try
		{
			entries = backupManager.listChildren(folder);
		}
		catch(Throwable t)
		{
			LotusUtils.logRunning("Fail to list \"" + LotusUtils.getDisplayName(folder) +
					              "\", Error=" + t.getMessage());
		}
		if (entries == null || entries.length == 0) return;
		
		for (int i=0; i<entries.length; i++)
		{
			LotusDatabaseEntry entry =  entries[i];
			String dataPath = entry.getDataPath();
			String basePath = entry.getBasePath();
			boolean isChildRelevant = AbstractFilter.isChildRelevant(backupSet.getEffectiveFilterList(), dataPath);
			// An entry is kept when it is selected itself, lies on the path to a selected item, or
			// could contain files passed by the effective filters.
			boolean isSelected = backupSet.isSelected(entry) ||
					             backupSet.isPartial(basePath) || // this is a partial parent of the selected;
							     isChildRelevant;
			if (!isSelected) continue;
			if (entry.isDir())
			{
				listDirectory(backupManager, pathMap, entry);
			}
			else
			{
				if (entry.isNoteFile())
				{
					// Refreshes the entry's details before isUnidKnown and getFileUnid are read.
					backupManager.updateFile(entry);
					if (entry.isUnidKnown())
					{
						// Database links are recorded under their target path, other files under
						// their own data path; the key combines replica id and file UNID.
						String value = entry.isDbLink()? entry.getLinkTarget() : entry.getDataPath();
						String key = buildKey(entry.getReplicaId(), entry.getFileUnid());
						pathMap.put(value, key);
					}
				}
			}
		}
	}

	@Override
	protected void uploadBackupFiles()
		throws VSSDatabaseException, ServiceException2, AppException, CloudOperationException, FileBackupException,
            IOException, ClassNotFoundException, IllegalAccessException, InstantiationException,
            InterruptedException, SQLException
	{
		if (isStopRequested()) return;
		
		// If a log run still has no root tag set, a full backup was decided, so the type and the
		// file backup path are switched to DATABASE before uploading.
		if (!"DATABASE".equals(backupType) && !spooler.isRootTagSet())
		{
			backupType = "DATABASE";
			if (profileManager instanceof LotusFileBackup)
			{
				((LotusFileBackup)profileManager).setPath(backupType);
			}
		}

		super.uploadBackupFiles();
		
	}

    @Override
    protected String getModuleDisabledMessage()
    {
    	return Messages.bundle.getMessage("BS_LOTUS_DOMINO_MODULE_NOT_ENABLED");
    }
    
    @Override
    protected boolean isModuleEnabled()
    {
    	return ((OsUtil)cmdInfo).getModuleLicense().isLotusDominoBackupEnabled();
    }
}
