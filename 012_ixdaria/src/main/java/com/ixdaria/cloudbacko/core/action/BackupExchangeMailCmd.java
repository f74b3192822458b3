/*
 * Backs up Exchange mailboxes by splitting the selection into one listing task per source key.
 * Each task runs on a shared task pool and backs up its mailbox through a
 * BackupExchangeMailMailboxCmd. Before a task is submitted, its mailbox is registered with the
 * cloud session when that session is a mailbox client. The concurrency limit and a
 * synchronization-check interval come from system properties read once, when the class loads.
 * After runBackup, a completed run whose synchronization check was not skipped records the check
 * time on the destination statistics and in the user's saved destination status.
 */
package com.ixdaria.cloudbacko.core.action;

import com.ixdaria.afc.microsoft.SqlServerException;
import com.ixdaria.afc.microsoft.exchange.mapi.MapiException;
import com.ixdaria.afc.util.TimeUtil;
import com.ixdaria.obx.core.backup.file.BackupFileIndexExpt;
import com.ixdaria.obx.core.backup.file.MigrateOffice365ExchangeOnlineIndexExpt;
import com.ixdaria.obx.core.backup.file.MigrateV6IndexExpt;
import com.ixdaria.obx.core.backup.file.DefaultSubCmdController;
import com.ixdaria.obx.core.backup.file.SubCmdController;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.User;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.BackupException;
import com.ixdaria.sharepoint.AbstractCommandInfo;
import com.ixdaria.sharepoint.BackupJobStatus;
import com.ixdaria.sharepoint.BackupTimestamp;
import com.ixdaria.sharepoint.CloudServiceClient;
import com.ixdaria.sharepoint.ExchangeMailSource;
import com.ixdaria.sharepoint.ExchangeMailWatcher;
import com.ixdaria.sharepoint.ExchangeMailboxesManager;
import com.ixdaria.sharepoint.HotUploadTask;
import com.ixdaria.sharepoint.ListingListener;
import com.ixdaria.sharepoint.MailboxDescriptor;
import com.ixdaria.sharepoint.Messages;
import com.ixdaria.sharepoint.ObsPath;
import com.ixdaria.sharepoint.Office365BackupTask;
import com.ixdaria.sharepoint.OsUtil;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BackupExchangeMailCmd extends Office365BackupTask
{
  /**
   * A missing or non-numeric value leaves maxConcurrentSubCmd at -1.
   */
  private static final String emailSOption = System.getProperty("core.action.BackupExchangeMailCmd.maxConcurrentSubCmd");
  private static int maxConcurrentSubCmd = -1;
  
  private static final String dscIntervalOption = System.getProperty("ExchangeMail.DSCInterval");
  /**
   * The parsed property, or 60 when the property is missing, empty or not a number.
   */
  private static final int dscInterval;
  
  /**
   * Shared by every listing task and passed to ParentBackupCommand.prepareSubJob when each sub-job
   * is prepared.
   */
  static final List exchangeServiceList = new ExchangeServiceList();

  /**
   * Cached result of isDscSkipped; it stays null until the first call, so the check is logged and
   * decided once per command.
   */
  private Boolean dscPass = null;

  private ListingListener progressListener = new MailboxListProgressListener(this);

  static
  {
    if (BackupExchangeMailCmd.emailSOption != null)
    {
      try
      {
        BackupExchangeMailCmd.maxConcurrentSubCmd = Integer.parseInt(BackupExchangeMailCmd.emailSOption);
      }
      catch (NumberFormatException ex)
      {
      }
    }
    
    int interval;
    try 
    {
    	// An unset or empty property gives 60; a value like "abc" throws, and the catch falls back
    	// to 60.
    	interval = dscIntervalOption != null && !"".equals(dscIntervalOption) ? Integer.parseInt(dscIntervalOption) : 60;
    }
    catch(Throwable t)
    {
    	interval = 60;
    }
    dscInterval = interval;
  }
  
  public BackupExchangeMailCmd(AbstractCommandInfo folder, BackupSet job, String jobRunOnHost, String errorRetry, BackupTimestamp openfileWatcherSession, String dString, BackupTaskFactory d, AbstractDestination dd)
  {
    super(folder, job, jobRunOnHost, errorRetry, openfileWatcherSession, dString, d, dd, false);
  }
  
  @Override
  protected void createBackupWatcher(boolean isFullBackup)
  {
  	// The mailbox client argument is null when the cloud session is not an ExchangeMailClient.
  	backupWatcher = new ExchangeMailWatcher(backupFolder, backedUpDisks, uploader, backupLog, fileProcessor, (ExchangeMailSource)backupSource, getMailboxApi(), backupDestination, workPath);
  }
  
  protected ExchangeMailClient getMailboxApi()
  {
    // Returns the session only when it is an ExchangeMailClient, otherwise null, which callers
    // check for.
    if((cloudSession instanceof ExchangeMailClient))
      return (ExchangeMailClient)cloudSession;
    else
      return null;
  }

  @Override
  protected String getModuleNotEnabledMessage()
  {
    return Messages.INSTANCE.getMessage("BS_MSMAIL_MODULE_NOT_ENABLED");
  }

  @Override
  protected boolean isModuleEnabled()
  {
    // Reads the license through backupFolder cast to OsUtil.
    return ((OsUtil)backupFolder).getLicense().isMSExchangeMailboxBackupEnabled();
  }
  
  @Override
  protected String getLabel()
  {
    return "Microsoft Exchange";
  }
  
  protected HotUploadTask createMailJob(com.ixdaria.obx.core.backup.hotUpload.UploadManager fileManager) throws BackupException 
  {
    // The final false flag sets this whole-set job apart from the per-mailbox job, which passes
    // true.
    return new HotUploadTask(backupFolder, backupWatcher, fileManager, backupLog, getLabel(), ((ExchangeMailSource)backupSource).getMailboxesManager(), false);
  }

  @Override
  protected void startBackup() throws SqlServerException, BackupFileIndexExpt, MigrateOffice365ExchangeOnlineIndexExpt, MigrateV6IndexExpt, IOException, SQLException
  {
    // Sources are backed up only when preparing the uploader succeeds.
    if (backupFolder.prepareUpload(uploader, backupLog, false))
    {
      super.backupSources();
    }
  }

  @Override
  public EventListener getProgressListener()
  {
    return this.progressListener;
  }

  @Override
  protected void processSelectedItems(LinkedHashMap selectedItems)
  {
    // Entries are handled in the map's insertion order. Each mailbox is registered before its
    // listing task is submitted.
    for (Map.Entry entry : (Set<Map.Entry>) selectedItems.entrySet())
    {
      String sourceKey = (String) entry.getKey();
      prepareMailbox(sourceKey);
      submitListMailboxTask(sourceKey, (ArrayList) entry.getValue());
    }

    // Called once, after every task has been submitted.
    taskPool.finish(this);
  }

  protected void submitListMailboxTask(String sourceKey, ArrayList sourceKeys)
  {
    taskPool.submit(new ListMailboxTask(this, sourceKeys, sourceKey), "ListMailboxTask (" + sourceKey + ")");
  }

  protected boolean isMailboxExcluded(String sourceKey)
  {
    // Starts as excluded. Only a user mailbox that the mailbox client reports for this
    // destination's ID is marked not excluded. ListMailboxTask passes the negated result as the
    // full-backup flag.
    boolean result = true;

    ObsPath target = new ObsPath(sourceKey);
    if(((ExchangeMailSource)backupSource).getMailboxesManager().isUserMailbox(target))
    {
      ExchangeMailClient api = getMailboxApi();
      if(api != null && api.hasMailbox(backupDestination.getID(), target.parts[2]))
      {
        result = false;
      }
    }
    return result;
  }

  private void prepareMailbox(String sourceKey)
  {
    // Without a cloud session no mailbox is registered.
    if(cloudSession == null) return;
    
    ObsPath target = new ObsPath(sourceKey);
    ExchangeMailboxesManager em = ((ExchangeMailSource)this.backupSource).getMailboxesManager();
    // Only keys with exactly three path parts that name a mailbox are registered, and the third
    // part is taken as the mailbox name.
    if((target.parts.length == 3) && em.isMailboxPath(target, false))
    {
      try
      {
        // Queried with the upper-cased name and with the name as given.
        MailboxDescriptor md = ((ExchangeMailClient) cloudSession).getMailbox(target.parts[2].toUpperCase(), target.parts[2]);
        cloudSession.registerMailbox(backupDestination, md);
      }
      catch (Exception ex)
      {
        // failures are ignored
      }
    }
  }
  
  @Override
  protected SubCmdController createSubCmdController()
  {
  	// Any value of 1 or less, including the default -1, gives one thread. The memory limit is 80
  	// MiB per thread, so a property of 4 gives 4 threads and 335544320 bytes.
  	int maxThread = maxConcurrentSubCmd > 1 ? maxConcurrentSubCmd : 1;
  	
    return new DefaultSubCmdController(this, maxThread, 80L * 1024 * 1024 * maxThread); 
  }
  
  @Override
  protected void runBackup() throws MapiException
  {
    // Statistics are updated only after the superclass run returns without throwing.
    super.runBackup();
    updateDscStatistics( );
  }
  
	@Override
	protected void updateDscStatistics( )
	{
		// Only a completed run whose check was not skipped is recorded; isDscSkipped may compute
		// and cache its answer during this test.
		if (getBackupResult().status == BackupJobStatus.COMPLETED && 
				!isDscSkipped( ))
		{
			// Get profile ID
    	String profileID = backupDestination.getID();

			// Update latest dsc run time 
			long currentTime = TimeUtil.parse(backupTime, "yyyy-MM-dd-HH-mm-ss").getTime();
			// currentTime is backupTime parsed with the pattern above. The same value goes here
			// and onto the user's copy of the destination.
			backupDestination.getStatistics().setLastOffice365DSCTime(currentTime);

			// Update user level last dsc run info
			User user = backupFolder.getUser();
			String backupSetID = backedUpDisks.getID();
			com.ixdaria.obx.cxp.cloud.BackupSet backupSet = user.getBackupSet(backupSetID);
			// If the user has no such backup set or destination, only backupDestination's
			// statistics change and nothing is written.
			AbstractDestination destination = backupSet != null ? backupSet.getDestination(profileID) : null;

			if (destination != null)
			{
				destination.getStatistics().setLastOffice365DSCTime(currentTime);

				try
				{
					// A failed write is logged as information and not rethrown, so the backup
					// result is unaffected.
					user.writeDestinationOffice365DSCStatus(backupFolder, backupSetID, profileID);
					backupLog.logInfo("Updated MS Exchange Mail Level data synchronization check statistics");
				}
				catch (Throwable e)
				{
					backupLog.logInfo("Failed to update MS Exchange Mail Level data synchronization check statistics (Reason: " + e.getMessage() + ")");
				}
			}
		}
	}	
	
	@Override
	protected boolean isDscSkipped( )
	{
		if (dscPass == null)
		{
			backupLog.logInfo("MS Exchange Mail Level Synchronization Check Interval: Effective = \"" + dscInterval + "\"; Debug Option = \"" + dscIntervalOption + "\"");
			long lastOffice365DSCTime = backupDestination.getStatistics().getLastOffice365DSCTime();
			// Decided from the configured interval, the last recorded check time and this backup's
			// time.
			dscPass = shouldSkipDsc("MS Exchange Mail Level", dscInterval, lastOffice365DSCTime, backupTime, backupLog);
		}
		
		return dscPass.booleanValue();
	}
	
  @Override
  protected com.ixdaria.obx.core.backup.hotUpload.HotUploadJob createBackupJob(com.ixdaria.obx.core.backup.hotUpload.UploadManager fileManager) throws BackupException 
  {
    return createMailJob(fileManager);
  }
  
  @Override
  protected CloudServiceClient getServiceClient()
  {
  	// May be null, exactly as getMailboxApi.
  	return getMailboxApi();
  }
}
