package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.bfs.cloud.LowDiskSpaceException;
import com.ixdaria.afc.cloud.office365.exchange.Constant;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeOnlineManager;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.lotus.LotusExpt;
import com.ixdaria.afc.microsoft.exchange.mapi.MSExMessageExpt;
import com.ixdaria.afc.util.InterruptibleTask;
import com.ixdaria.cloudbacko.util.license.LicenseException;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.action.backup.file.AbstractBreakDownableMainCmd;
import com.ixdaria.obx.core.action.backup.file.FileOptions;
import com.ixdaria.obx.core.backup.file.FileListDownloadException;
import com.ixdaria.obx.core.backup.file.FileListParseException;
import com.ixdaria.obx.core.backup.file.FileListSyncException;
import com.ixdaria.obx.core.backup.hotUpload.ExchangeOnlineHotUpload;
import com.ixdaria.obx.core.backup.hotUpload.HotUpload;
import com.ixdaria.obx.core.backup.hotUpload.Office365Lister;
import com.ixdaria.obx.core.backup.hotUpload.UploadContext;
import com.ixdaria.obx.core.backup.office365.IOffice365Constants;
import com.ixdaria.obx.core.backup.office365.Office365Item;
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

	@Override
	protected void createChangeFile(boolean forceListing)
	{
		uploadTask = new ExchangeOnlineChangeFilter(cmdInfo, backupSet, remoteBdb, backupEvent, requestGenerator, (ExchangeMailManagerBase) bfsManager, getFileHandler(), destination, tempFolder);
	}
	
	/**
	 * Returns null when the helper is not an ExchangeMailHelper; callers must handle null.
	 */
	protected ExchangeMailHelper getFileHandler()
	{
		if (fileHelper instanceof ExchangeMailHelper)
		{
			return (ExchangeMailHelper) fileHelper;
		}
		else
		{
			return null;
		}
	}
	
	@Override
	protected FileOptions checkBackupPrerequisites() throws LotusExpt, LicenseException, IOException, SQLException
	{
		FileOptions prereqResult = super.checkBackupPrerequisites();
		
		if(!prereqResult.passed)
		{
			return prereqResult;
		}
			
		// Runs only when the prerequisites passed.
		afterPrerequisiteCheck();

		return prereqResult;
	}

	@Override
    protected void uploadFiles() throws MSExMessageExpt
    {
		ExchangeMailHelper fileHandler = getFileHandler();
		
		// Lock on backupSettings so the item changes are applied without other users of the
		// settings seeing a half-built set.
		synchronized (backupSettings)
		{
			// Item sync is skipped entirely when there is no mail helper.
			if (fileHandler != null && backupSettings.isItemSyncEnabled())
			{
				LinkedList changes = new LinkedList<>();
				LinkedList backupItems = new LinkedList<>();
	
				for (Office365Item change : ((ExchangeMailManagerBase) bfsManager).getSelectedItems(backupSet))
				{
					changes.add(fileHandler.convert(change));
				}
				
				fileHandler.applyChanges(changes, backupItems);
			}
		}
		
		// The base upload always runs, whether or not item sync happened.
		super.uploadFiles();
    }

	@Override
	protected String getDisabledMessage()
	{
		return ObxResources.resources.getMessage("BS_OFFICE365_EXCHANGE_ONLINE_MODULE_NOT_ENABLED", cmdInfo.getLocale());
	}

	@Override
	protected boolean isModuleEnabled()
	{
		return cmdInfo.getUser().isOffice365MailEnabled();
	}

	@Override
	protected String getDisplayName()
	{
		return "Office 365 Exchange Online";
	}

	@Override
	protected HotUpload createHotUploader(UploadContext source) throws CloudException
	{
		return new ExchangeOnlineHotUpload(cmdInfo, uploadTask, source, backupEvent, getDisplayName(), ((ExchangeMailManagerBase) bfsManager).getManager(), false);
	}

	@Override
	protected UploadContext createUploadSource()
	{
		return new Office365Lister(cmdInfo, bfsManager, backupSet, backupEvent, tempFolder, isBreakDownEnabled(), uploadTask, hotUploadEnabled);
	}

	@Override
	protected void downloadRemoteFileList() throws FileListDownloadException, FileListParseException, FileListSyncException, IOException, SQLException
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
	protected void runBackupPasses() throws FileListDownloadException, FileListParseException, FileListSyncException, IOException, SQLException
	{
		// Relist and resync are checked separately, so the remote list may be downloaded up to
		// three times in total.
		if(cmdInfo.requiresRelist(remoteBdb, backupEvent, tempFolder, false))
		{
			super.downloadRemoteFileList();
		}
		
		if(cmdInfo.requiresResync(remoteBdb, backupEvent, false))
		{
			super.downloadRemoteFileList();
		}
	}

	@Override
	protected void uploadFiles(HotUpload hotUpload, List<String> listTypes) throws Exception
	{
		if(isAborted())
		{
			return;
		}
		
		// updateMailboxes is called even when the map is null; a null map falls back to one plain
		// upload without breakdown.
		LinkedHashMap<String, ArrayList<SelectedSource>> mailboxesPerDomain = ((ExchangeMailManagerBase) bfsManager).getMailboxesPerDomain(backupSet);
		((ExchangeMailManagerBase) bfsManager).updateMailboxes(mailboxesPerDomain);
		if(mailboxesPerDomain != null)
		{
			doBackupWithBreakdown(hotUpload.getUploadContext(), mailboxesPerDomain);
		}
		else
		{
			hotUpload.upload(backupSet, listTypes, getFilter());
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
			
			taskPool.submit(new InterruptibleTask()
			{
				BackupSetEvent clonedEvent;
	
				@Override
				public void onStop()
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
						if(isAborted() || backupEvent.isInterrupted())
						{
							return;
						}
	
						// Each task works on its own clone of the backup set and event, so tasks
						// for different domains do not share selection state.
						BackupSet clonedBS = backupSet.clone();
						clonedBS.setSelectedSourceKeyList(value);
						AbstractBreakDownableMainCmd.removeSourceSelection(backupSet, clonedBS, domain, DEFAULT_SOURCE_PATHS);
						clonedEvent = mainEvent.clone();
						ExchangeOnlineManager mgr = ((ExchangeMailManagerBase) bfsManager).getManager();
						ExchangeOnlineMailboxCmd subCmd = new ExchangeOnlineMailboxCmd(cmdInfo, clonedBS, jobID, jobType, clonedEvent, sessionID, backupSettings, destination, mgr, new HashMap<>(), new ArrayList(), new HashSet<>(), hotUploadEnabled, domain, false, ExchangeOnlineBackupCmd.this);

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

		taskPool.awaitTasks(this);
	}
	
	@Override
	public void reportLowDiskSpace(LowDiskSpaceException exception)
	{
		super.reportLowDiskSpace(exception);
		backupSettings.onStop();
	}
}
