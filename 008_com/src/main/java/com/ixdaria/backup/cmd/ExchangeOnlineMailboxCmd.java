package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.office365.ResourcePath;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeOnlineManager;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.action.backup.file.AbstractBreakDownableMainCmd;
import com.ixdaria.obx.core.action.backup.file.SharedBlockSubCmd;
import com.ixdaria.obx.core.backup.file.ExchangeOnlineRequestGenerator;
import com.ixdaria.obx.core.backup.hotUpload.ExchangeOnlineHotUpload;
import com.ixdaria.obx.core.backup.hotUpload.HotUpload;
import com.ixdaria.obx.core.backup.hotUpload.Office365Lister;
import com.ixdaria.obx.core.backup.hotUpload.UploadContext;
import com.ixdaria.obx.core.backup.office365.Office365Item;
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

	public ExchangeOnlineMailboxCmd(AbstractCommandInfo cmdInfo, BackupSet backupSet, String jobID, String jobType, BackupSetEvent backupEvent, String sessionID, BackupCmd backupCmd, AbstractDestination destination, ExchangeOnlineManager exchangeOnlineManager, HashMap<String, String> dates, ArrayList<Office365Item> counters, Set<String> ignoredFolders, boolean hotUploadEnabled, String mailbox, boolean isPartner, AbstractBreakDownableMainCmd mainCmd)
	{
		super(cmdInfo, backupSet, jobID, jobType, backupEvent, sessionID, backupCmd, destination, mailbox, isPartner, mainCmd);
		
		this.hotUploadEnabled = hotUploadEnabled;
		
		// Must run before the file source is built, because the source is scoped by this name.
		this.mailboxName = resolveMailboxName(exchangeOnlineManager, mailbox);
		
		// The "Public Folders" name is passed as null, which gives a file source with no mailbox
		// name.
		bfsManager = new ExchangeOnlineFileSource(backupSet, exchangeOnlineManager, !"Public Folders".equals(mailboxName) ? mailboxName : null);
		((ExchangeOnlineFileSource) bfsManager).setDates(dates);
		((ExchangeOnlineFileSource) bfsManager).setCounters(counters);
		((ExchangeOnlineFileSource) bfsManager).setIgnoredFolders(ignoredFolders);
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
			
			if(exchangeManager.isMailbox(path) || exchangeManager.isSharedMailbox(path))
			{
				return exchangeManager.getMailboxName(path, false);
			}
			
			if(exchangeManager.isPublicFolderRoot(path, false))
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
	 * @param task {@link HotUpload}
	 * @param listTypes {@link List} of {@link String}
	 * 
	 * @throws Exception If an expt occurs
	 */
	@Override
	protected void runHotUpload(HotUpload task, List<String> listTypes) throws Exception
	{
		if(isAborted())
		{
			return;
		}
		
		task.upload(backupSet, listTypes, getFilter());
	}
	
	@Override
	protected void createRequestGenerator()
	{
		// Request generator for this one mailbox, labelled with the resolved display name and run
		// in sub-command mode.
		requestGenerator = new ExchangeOnlineRequestGenerator(cmdInfo, backupEvent, backupSet, jobID, bufferPool, sessionID, uploadSettings, bfsManager, statsTracker, tempFolder, threadCount, null, getDisplayName(), backupSettings.getSharedContext(), this);
		requestGenerator.setSubCmdMode(true);
	}

	@Override
	protected String getTag()
	{
		return "BackupOffice365ExchangeOnlineMailboxCmd";
	}
	
	@Override
	protected void createChangeFile(boolean forceListing)
	{
		uploadTask = new MailboxBackupFileHandler(cmdInfo, backupSet, remoteBdb, backupEvent, requestGenerator, (ExchangeOnlineFileSource) bfsManager, executeJob(), destination, tempFolder);
	}
	
	@Override
	protected UploadContext createUploadSource()
	{
		// Breakdown is passed as whether the main command is active, not as the main command's
		// breakdown setting.
		return new Office365Lister(cmdInfo, bfsManager, backupSet, backupEvent, tempFolder, isMainCmdActive(), uploadTask, hotUploadEnabled);
	}
	
	/**
	 * Only returns the helper; returns null when it is not an ExchangeMailHelper.
	 */
	protected ExchangeMailHelper executeJob()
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
	protected HotUpload createHotUploadScanner(UploadContext list) throws CloudException
	{
		// The final true marks this uploader as a per-mailbox sub-command; the main command passes
		// false.
		return new ExchangeOnlineHotUpload(cmdInfo, uploadTask, list, backupEvent, getDisplayName(), ((ExchangeMailManagerBase) bfsManager).getManager(), true);
	}

}
