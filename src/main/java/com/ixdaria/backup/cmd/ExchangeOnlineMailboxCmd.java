package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.office365.ResourcePath;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeOnlineManager;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.action.backup.file.AbstractBreakDownableMainCmd;
import com.ixdaria.obx.core.action.backup.file.SharedBlockSubCmd;
import com.ixdaria.obx.core.backup.file.ExchangeOnlineBackupRequestGenerator;
import com.ixdaria.obx.core.backup.hotUpload.ExchangeOnlineHotUpload;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadTask;
import com.ixdaria.cbs.BackupSetEventAdapter;
import com.ixdaria.cbs.ExchangeAppManager;
import com.ixdaria.cbs.MailboxBackupQuotaUtil;
import com.ixdaria.cbs.Office365MailboxBackupTracker;
import com.ixdaria.cbs.SingleMailboxBackupTracker;
import com.ixdaria.obx.core.backup.hotUpload.Office365Lister;
import com.ixdaria.obx.core.backup.hotUpload.UploadContext;
import com.ixdaria.obx.core.backup.office365.CloudEntry;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Backup command to backup an exchange online mailbox.
 * 
 */
public class ExchangeOnlineMailboxCmd extends SharedBlockSubCmd
{
	/**
	 * Display name resolved once in the constructor; it falls back to the raw key.
	 */
	private String mailboxName;
	
	private final boolean hotUploadEnabled;
	
	/**
	 * @param cmdInfo {@link AbstractCommandInfo} command info
	 * @param backupSet {@link BackupSet}
	 * @param jobID the backup job id
	 * @param jobType the backup job type
	 * @param backupEvent {@link BackupSetEvent}
	 * @param backupCmd {@link BackupCmd}
	 * 
	 * @param exchangeOnlineManager {@link ExchangeOnlineManager}
	 * @param dates {@link HashMap} of {@link String} to {@link String}
	 */

	public ExchangeOnlineMailboxCmd(AbstractCommandInfo cmdInfo, BackupSet backupSet, String jobID, String jobType, BackupSetEvent backupEvent, String sessionID, BackupCmd backupCmd, AbstractDestination destination, ExchangeOnlineManager exchangeOnlineManager, HashMap<String, String> dates, ArrayList<CloudEntry> counters, Set<String> ignoredFolders, boolean hotUploadEnabled, String mailbox, boolean isPartner, AbstractBreakDownableMainCmd mainCmd)
	{
		super(cmdInfo, backupSet, jobID, jobType, backupEvent, sessionID, backupCmd, destination, mailbox, isPartner, mainCmd);
		
		this.hotUploadEnabled = hotUploadEnabled;
		
		// Must run before the file source is built, because the source is scoped by this name.
		this.mailboxName = resolveMailboxName(exchangeOnlineManager, mailbox);
		
		// The "Public Folders" name is passed as null, which gives a file source with no mailbox
		// name.
		// bfsManager = activeCmd (BackupGwsSubCmd); ExchangeOnlineFileSource = its 007 twin cbs.SingleMailboxBackupTracker (same ctor, single-mailbox
		// ExchangeAppManager); setDates/setCounters/setIgnoredFolders = ExchangeAppManager setDisplayNames/setPathList/setSelectedIds (the name map,
		// cached entry list and id set slots; 007 twin setNameMap/setCloudEntries/setExcludedFolders)
		activeCmd = new SingleMailboxBackupTracker(backupSet, exchangeOnlineManager, !"Public Folders".equals(mailboxName) ? mailboxName : null);
		((SingleMailboxBackupTracker) activeCmd).setDisplayNames(dates);
		((SingleMailboxBackupTracker) activeCmd).setPathList(counters);
		((SingleMailboxBackupTracker) activeCmd).setSelectedIds(ignoredFolders);
	}
	
	/**
	 * Resolves the name of the mailbox, falling back to the given key.
	 * 
	 * @param exchangeManager {@link ExchangeOnlineManager}
	 * @param key {@link String} 
	 */
	private static String resolveMailboxName(ExchangeOnlineManager exchangeManager, String key)
	{
		try
        {
	        ResourcePath path = new ResourcePath(key);
			
			if(exchangeManager.isUserPath(path) || exchangeManager.isGroupPath(path)) // isMailbox/isSharedMailbox = user/group mailbox paths (007 twin ExchangeOnlineMailboxBackup isUser/isGroup)
			{
				return exchangeManager.getMailboxUsername(path, false); // = 007 twin getMailboxName(key, false); ExchangeAppManager takes the mailbox reference the same way
			}
			
			if(exchangeManager.isPublicFoldersRootPath(path, false))
			{
				return "Public Folders";
			}
        }
        catch (Throwable t)
        {
        	// ignore
        }
		
		return key;
	}
	
	@Override
	public String getDisplayName()
	{
		return mailboxName;
	}

	/**
	 * @param task {@link HotUploadTask}
	 * @param listTypes {@link List} of {@link String}
	 * 
	 * @throws Exception If an expt occurs
	 */
	@Override
	protected void runHotUpload(HotUploadTask task, List<String> listTypes) throws Exception
	{
		if(isStopped())
		{
			return;
		}
		
		task.upload(backupSet, listTypes, getTempStore()); // getFilter = getTempStore (as ExchangeOnlineBackupCmd)
	}
	
	@Override
	protected void createRequestGenerator()
	{
		// Request generator for this one mailbox, labelled with the resolved display name and run
		// in sub-command mode.
		// ExchangeOnlineRequestGenerator = 008 ExchangeOnlineBackupRequestGenerator (15 args, operation label before the change-table flag); fields as BackupGwsSubCmd
		// (jobID/bufferPool/sessionID/uploadSettings/bfsManager/tempFolder/threadCount -> backupJobName/chunkPool/backupMode/backupOptions/activeCmd/tempFolderPath/chunkBufferCount),
		// backupSettings.getSharedContext() -> coordinator.isFullBackup() (the no-change-table-check slot BackupGwsSubCmd fills), setSubCmdMode -> setSubCmd
		requestGenerator = new ExchangeOnlineBackupRequestGenerator(cmdInfo, backupEvent, backupSet, backupJobName, chunkPool, backupMode, backupOptions, activeCmd, statsTracker, tempFolderPath, chunkBufferCount, null, getDisplayName(), coordinator.isFullBackup(), this);
		requestGenerator.setSubCmd(true);
	}

	@Override
	protected String getTag()
	{
		return "BackupOffice365ExchangeOnlineMailboxCmd";
	}
	
	@Override
	protected void createBackupFileChangeTable(boolean forceListing) // MailboxBackupFileHandler = 007 twin cbs.Office365MailboxBackupTracker (same 9 args)
	{
		changeTable = new Office365MailboxBackupTracker(cmdInfo, backupSet, rbdb, new BackupSetEventAdapter(backupEvent), requestGenerator, (ExchangeAppManager) activeCmd, getFileHandler(), destination, tempFolderPath);
	}
	
	@Override
	protected UploadContext createHotUploadContext()
	{
		// Breakdown is passed as whether the main command is active, not as the main command's
		// breakdown setting.
		return new Office365Lister(cmdInfo, activeCmd, backupSet, backupEvent, tempFolderPath, isMainCmdActive(), changeTable, hotUploadEnabled);
	}
	
	/**
	 * Only returns the helper; returns null when it is not a MailboxBackupQuotaUtil.
	 */
	protected MailboxBackupQuotaUtil getFileHandler() // executeJob (clashes with BackupFileCmd.executeJob) = ExchangeOnlineBackupCmd.getFileHandler: the job's mailbox quota tracker
	{
		if (backupActionHolder instanceof MailboxBackupQuotaUtil)
		{
			return (MailboxBackupQuotaUtil) backupActionHolder;
		}
		else
		{
			return null;
		}
	}
	
	@Override
	protected HotUploadTask createHotUploadScanner(UploadContext list) throws CloudException
	{
		// The final true marks this uploader as a per-mailbox sub-command; the main command passes
		// false.
		return new ExchangeOnlineHotUpload(cmdInfo, changeTable, list, backupEvent, getDisplayName(), ((ExchangeAppManager) activeCmd).getExchangeManager(), true);
	}

}
