package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.bfs.cloud.NotEnoughDiskSpaceException;
import com.ixdaria.afc.cloud.office365.exchange.Constant;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeOnlineManager;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.lotus.LotusExpt;
import com.ixdaria.afc.microsoft.MSExMessageExpt;
import com.ixdaria.afc.util.InterruptibleTask;
import com.ixdaria.cloudbacko.util.license.LicenseException;
import com.ixdaria.cbs.BackupSetEventAdapter;
import com.ixdaria.cbs.ExchangeAppManager;
import com.ixdaria.cbs.Office365ExchangeBackupTracker;
import com.ixdaria.cbs.MailboxBackupQuotaUtil;
import com.ixdaria.obx.core.backup.office365.CloudEntry;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.action.backup.file.AbstractBreakDownableMainCmd;
import com.ixdaria.obx.core.action.backup.file.BackupFileSetting;
import com.ixdaria.obx.core.backup.file.IndexDownloadException;
import com.ixdaria.obx.core.backup.file.IndexValidationException;
import com.ixdaria.obx.core.backup.file.IndexUpdateException;
import com.ixdaria.obx.core.backup.hotUpload.ExchangeOnlineHotUpload;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadTask;
import com.ixdaria.obx.core.backup.hotUpload.Office365Lister;
import com.ixdaria.obx.core.backup.hotUpload.UploadContext;
import com.ixdaria.obx.core.backup.office365.IOffice365Constants;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.SelectedSource;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Main Exchange Online backup command; when mailboxes are grouped by domain it splits the work
 * into one mailbox sub-command per domain.
 */
public class ExchangeOnlineBackupCmd extends AbstractBreakDownableMainCmd implements Constant, IOffice365Constants
{
	/**
	 * Paths stripped from each cloned selection by removeSourceSelection.
	 */
	static final List<String> DEFAULT_SOURCE_PATHS = new ArrayList<String>()
	{
		{
			add("Office 365");
			add("Office 365/Users");
		}
	};
	protected final boolean hotUploadEnabled;

	protected ExchangeOnlineBackupCmd(AbstractCommandInfo cmdInfo, BackupSet backupSet, String jobID, String jobType, BackupSetEvent backupEvent, String sessionID, BackupCmd backupCmd, AbstractDestination destination, boolean hotUploadEnabled) throws Exception
	{
		super(cmdInfo, backupSet, jobID, jobType, backupEvent, sessionID, backupCmd, destination);
		this.hotUploadEnabled = hotUploadEnabled;
	}

	// createChangeFile/uploadTask/remoteBdb/bfsManager/tempFolder = the base chain's createBackupFileChangeTable/changeTable/rbdb/activeCmd/tempFolderPath (GoogleWorkspaceBackupTask, 007 twin BackupJob2);
	// ExchangeOnlineChangeFilter = its built-closure twin cbs.Office365ExchangeBackupTracker (same 9 args and members: isUnchanged/isPublicFolder/addToNew/addToUpdate/addToDelete/isUserOrMailbox)
	@Override
	protected void createBackupFileChangeTable(boolean forceListing)
	{
		changeTable = new Office365ExchangeBackupTracker(cmdInfo, backupSet, rbdb, new BackupSetEventAdapter(backupEvent), requestGenerator, (ExchangeAppManager) activeCmd, getFileHandler(), destination, tempFolderPath);
	}
	
	/**
	 * Returns null when the helper is not a MailboxBackupQuotaUtil; callers must handle null.
	 */
	protected MailboxBackupQuotaUtil getFileHandler() // ExchangeMailHelper = the mailbox quota tracker (GoogleWorkspaceBackupTask: GwsProfileManager -> GoogleWorkspaceBackupQuotaUtil)
	{
		if (backupActionHolder instanceof MailboxBackupQuotaUtil) // fileHelper = the job's quota tracker backupActionHolder (GoogleWorkspaceBackupTask.getGwsProfile)
		{
			return (MailboxBackupQuotaUtil) backupActionHolder;
		}
		else
		{
			return null;
		}
	}
	
	@Override
	protected BackupFileSetting prepareContext() throws LotusExpt, LicenseException, IOException, SQLException // checkBackupPrerequisites = prepareContext (GoogleWorkspaceBackupTask)
	{
		BackupFileSetting prereqResult = super.prepareContext();
		
		if(!prereqResult.enabled)
		{
			return prereqResult;
		}
			
		// Runs only when the prerequisites passed.
		prepareBackupActionHolder(); // afterPrerequisiteCheck = prepareBackupActionHolder (010 BackupOffice365ExchangeOnlineCmd.createPrecheck runs initFilter here; 007 BackupSetCmd: initFilter = prepareBackupActionHolder line for line)

		return prereqResult;
	}

	@Override
    protected void uploadBackupFiles() // uploadFiles() = BackupCloudFileCmd.uploadBackupFiles (the no-arg upload step)
    {
		MailboxBackupQuotaUtil fileHandler = getFileHandler();
		
		// Lock on backupSettings so the item changes are applied without other users of the
		// settings seeing a half-built set.
		synchronized (coordinator) // backupSettings = coordinator (BackupCmd)
		{
			// Item sync is skipped entirely when there is no mail helper.
			if (fileHandler != null && coordinator.shouldSyncProfiles() /* isItemSyncEnabled = the once-per-job profile sync gate (GoogleWorkspaceBackupTask.syncUserProfiles) */)
			{
				LinkedList changes = new LinkedList<>();
				LinkedList backupItems = new LinkedList<>();
	
				for (Object change : ((ExchangeAppManager) activeCmd).getSelectedMailboxes(backupSet)) // getSelectedItems = ExchangeAppManager.getSelectedMailboxes (selected mailbox entries)
				{
					changes.add(fileHandler.createProfile((CloudEntry) change)); // convert = createProfile (mailbox entry -> quota item)
				}
				
				fileHandler.updateProfiles(changes, backupItems); // applyChanges = updateProfiles(selected, unselected)
			}
		}
		
		// The base upload always runs, whether or not item sync happened.
		super.uploadBackupFiles();
    }

	@Override
	protected String getModuleNotEnabledMessage()
	{
		return ObxResources.resources.getMessage("BS_OFFICE365_EXCHANGE_ONLINE_MODULE_NOT_ENABLED", cmdInfo.getLocale());
	}

	@Override
	protected boolean isModuleEnabled()
	{
		return cmdInfo.getUser().isOffice365MailEnabled();
	}

	@Override
	protected String validateCloudFileDestination() // getDisplayName = the source-type name (GoogleWorkspaceBackupTask)
	{
		return "Office 365 Exchange Online";
	}

	/** The tag of this job in logs and messages is the source type named above. */
	@Override
	protected String getSymbol()
	{
		return validateCloudFileDestination();
	}

	@Override
	protected HotUploadTask createHotUploadScanner(UploadContext source) throws CloudException
	{
		return new ExchangeOnlineHotUpload(cmdInfo, changeTable, source, backupEvent, validateCloudFileDestination(), ((ExchangeAppManager) activeCmd).getExchangeManager(), false);
	}

	@Override
	protected UploadContext createHotUploadContext()
	{
		return new Office365Lister(cmdInfo, activeCmd, backupSet, backupEvent, tempFolderPath, isBreakDownEnabled(), changeTable, hotUploadEnabled);
	}

	@Override
	protected void downloadRemoteFileList() throws IndexDownloadException, IndexValidationException, IndexUpdateException, IOException, SQLException
	{
		super.downloadRemoteFileList();
		runBackupPasses();
	}
	
	/**
	 * Downloads the remote file list again for each check of the command info that asks for it.
	 * 
	 * @throws IOException if an I/O related error occurs
	 * @throws SQLException if an SQL related error occurs
	 */
	protected void runBackupPasses() throws IndexDownloadException, IndexValidationException, IndexUpdateException, IOException, SQLException
	{
		// Relist and resync are checked separately, so the remote list may be downloaded up to
		// three times in total.
		if(cmdInfo.migrateIndexIfNeeded(rbdb, backupEvent, tempFolderPath, false)) // requiresRelist = migrateIndexIfNeeded (008 RestoreSet reopens the index when it answers true)
		{
			super.downloadRemoteFileList();
		}
		
		if(cmdInfo.migrateIndexRecords(rbdb, backupEvent, false)) // requiresResync = migrateIndexRecords (same RestoreSet reopen)
		{
			super.downloadRemoteFileList();
		}
	}

	@Override
	protected void runHotUpload(HotUploadTask hotUpload, List<String> listTypes) throws Exception
	{
		if(isStopped())
		{
			return;
		}
		
		// updateMailboxes is called even when the map is null; a null map falls back to one plain
		// upload without breakdown.
		// getMailboxesPerDomain/updateMailboxes = AbstractBreakDownableBackupMgr.breakDownSelectedSource/setSelectedSourceMap (GoogleWorkspaceBackupTask breaks down the same way)
		LinkedHashMap<String, ArrayList<SelectedSource>> mailboxesPerDomain = ((ExchangeAppManager) activeCmd).breakDownSelectedSource(backupSet);
		((ExchangeAppManager) activeCmd).setSelectedSourceMap(mailboxesPerDomain);
		if(mailboxesPerDomain != null)
		{
			doBackupWithBreakdown(hotUpload.getUploadSource(), mailboxesPerDomain);
		}
		else
		{
			hotUpload.upload(backupSet, listTypes, getTempStore()); // getFilter = getTempStore: the plain step BackupCloudFileCmd.runHotUpload passes it in this slot
		}
	}
	
	/**
	 * Submits one task for each domain, then blocks until all tasks end.
	 */
	@Override
	protected void doBackupSelectedSources(LinkedHashMap<String, ArrayList<SelectedSource>> mailboxesPerDomain) throws InterruptedException 
	{
		for(Map.Entry<String, ArrayList<SelectedSource>> sourceEntry : mailboxesPerDomain.entrySet())
		{
			final String domain = sourceEntry.getKey();
			final ArrayList<SelectedSource> value = sourceEntry.getValue();
			
			bufferManager.add(new InterruptibleTask() // taskPool = the main command's sub-command pool bufferManager (DropboxTeamBackupTask)
			{
				BackupSetEvent clonedEvent;
	
				@Override
				public void interrupt() // onStop = Interruptible.interrupt
				{
					// clonedEvent stays null until run has cloned it, so a stop request that comes
					// earlier is not forwarded.
					if (clonedEvent != null)
					{
						clonedEvent.fireInterruptedByUserEvent("");
					}
				}
	
				@Override
				public void run()
				{
					try
					{
						// Checked before cloning, so tasks that have not started yet do nothing
						// after an abort.
						if(isStopped() || backupEvent.isInterrupted())
						{
							return;
						}
	
						// Each task works on its own clone of the backup set and event, so tasks
						// for different domains do not share selection state.
						BackupSet clonedBS = backupSet.clone();
						clonedBS.setSelectedSourceKeyList(value);
						AbstractBreakDownableMainCmd.removeSourceSelection(backupSet, clonedBS, domain, DEFAULT_SOURCE_PATHS);
						clonedEvent = event.clone(); // mainEvent = AbstractBreakDownableMainCmd.event
						ExchangeOnlineManager mgr = ((ExchangeAppManager) activeCmd).getExchangeManager();
						ExchangeOnlineMailboxCmd subCmd = new ExchangeOnlineMailboxCmd(cmdInfo, clonedBS, backupJobName, backupType, clonedEvent, backupMode, coordinator, destination, mgr, new HashMap<>(), new ArrayList(), new HashSet<>(), hotUploadEnabled, domain, false, ExchangeOnlineBackupCmd.this);

						// Checks again after setup because an onStop call during construction
						// interrupts the cloned event.
						if (clonedEvent.isInterrupted())
						{
							return;
						}
						
						subCmd.run();
					}
					catch (Exception e)
					{
						// Errors are reported on the main event and do not stop the tasks for
						// other domains.
						backupEvent.fireErrorEvent(e.getMessage());
					}
				}
			}, "ListMailboxTask (" + domain + ")");
	
		}

		bufferManager.waitForAll(this);
	}
	
	@Override
	public void reportLowDiskSpace(NotEnoughDiskSpaceException exception) // LowDiskSpaceException = NotEnoughDiskSpaceException (full temp folder)
	{
		super.reportLowDiskSpace(exception);
		coordinator.interrupt(); // backupSettings.onStop = coordinator.interrupt (onStop = interrupt)
	}
}
