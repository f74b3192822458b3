/*
 * Runs a Microsoft Exchange mail backup one mailbox at a time. doBackupSelectedSources registers
 * each selected mailbox with the cloud backup action, then submits one ListMailboxTask per mailbox
 * to taskRunner. Each task builds and runs an ExchangeMailboxBackupCmd over a cloned backup set
 * narrowed to that mailbox. The cloned set keeps its incremental flag only when the mailbox has
 * been backed up before. The data synchronization check decision is computed once and cached in
 * cachedDscDue. onFinish records the check time on the destination statistics when the job
 * completed and that cached decision is false.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudListener;
import com.ixdaria.afc.cloud.CloudListenerAdapter;
import com.ixdaria.afc.cloud.cache.CloudCacheInfoEvent;
import com.ixdaria.afc.cloud.office365.ResourcePath;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeManager;
import com.ixdaria.afc.cloud.office365.exchange.MailboxListEvent;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.event.LogEvent;
import com.ixdaria.afc.microsoft.MSExMessageExpt; // exchange.mapi.MSExMessageExpt = the built afc.microsoft class
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.Task2;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.action.CloudBackupAction;
import com.ixdaria.cloudbacko.core.backup.hotUpload.CloudHotUpload;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.core.CoreCommandInfo;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxResources;
import com.ixdaria.obx.core.action.backup.file.AbstractBreakDownableMainCmd;
import com.ixdaria.obx.core.backup.file.BackupDataException;
import com.ixdaria.obx.core.backup.file.BackupJobException;
import com.ixdaria.obx.core.backup.file.BackupStateException;
import com.ixdaria.obx.core.backup.file.DefaultSubCmdController;
import com.ixdaria.obx.core.backup.file.SubCmdController;
import com.ixdaria.obx.core.backup.hotUpload.UploadContext;
import com.ixdaria.obx.core.backup.hotUpload.UploadTask;
import com.ixdaria.obx.core.profile.SourceEntry;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.SelectedSource;
import com.ixdaria.obx.cxp.cloud.Statistics;
import com.ixdaria.obx.cxp.cloud.User;
import com.ixdaria.obx.rpt.AbstractReport.Status;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ExchangeMailLevelBackupCmd
	extends ExchangeOnlineBackupCmd
    {
	private       static final String maxConcurrentSubCmdProperty = System.getProperty("core.action.BackupExchangeMailCmd.maxConcurrentSubCmd");
	/**
	 * Stays -1 unless the system property is set; a value that is not an integer also leaves it at
	 * -1.
	 */
	private       static       int    maxConcurrentSubCmd         = -1;
	private       static final String dscIntervalProperty         = System.getProperty("ExchangeMail.DSCInterval");
	private       static final int    dscInterval;
	/**
	 * Source keys passed to removeSourceSelection for every per-mailbox task.
	 */
	final         static       List<String> exchangeSourceKeys     = new ArrayList<String>() {{add("Microsoft Exchange"); add("Microsoft Exchange/Mailboxes");}};
  static
  	{
  	if (maxConcurrentSubCmdProperty != null)
  	  try {maxConcurrentSubCmd = Integer.parseInt(maxConcurrentSubCmdProperty);} catch (NumberFormatException e) {}

  	int interval;
    try
    	{
    	// An unset or empty property gives 60; a non-numeric value throws, and the catch below
    	// also gives 60, so dscInterval is always set.
    	interval = dscIntervalProperty != null && !"".equals(dscIntervalProperty) ? Integer.parseInt(dscIntervalProperty) : 60;
    	}
    catch (Throwable e)
    	{
    	interval = 60;
    	}

  	dscInterval = interval;
  	}

  /**
   * Null means the synchronization check has not been evaluated yet; isBreakDownEnabled fills it
   * on first call so the check and its log line happen once per command.
   */
  private Boolean cachedDscDue = null;

	public ExchangeMailLevelBackupCmd(AbstractCommandInfo     commandInfo,
                                    BackupSet               backupSet,
                                    String                  emailAddress,
                                    String                  password,
                                    BackupSetEvent          backupSetEvent,
                                    String                  tempDir,
                                    BackupCmd           iids,
                                    AbstractDestination     bfsServer
                                    )
		throws Exception
		{
		super(commandInfo, backupSet, emailAddress, password, backupSetEvent, tempDir, iids, bfsServer, false);
		} // ExchangeMailLevelBackupCmd.ExchangeMailLevelBackupCmd

  @Override
  protected void initHotUpload(boolean incrementalFlag)
  	{
		// The cast requires backupManager to be an ExchangeServerMailBackupManager, as every other
		// use in this class does; getBackupCmd may pass null here.
		this.hotUpload = new ExchangeMailLevelHotUpload(this.cmdInfo,
		                this.backupSet,
		                this.userInfo,
		                this.eventHandler,
		                this.fileUploader,
		                (ExchangeServerMailBackupManager)this.backupManager,
		                this.getBackupCmd(),
		                this.backupDestination,
		                this.workingDir
		                );
		} // initHotUpload


  protected CloudBackupAction getBackupCmd()
		{
		// Returns null when the action is not a CloudBackupAction, so callers such as
		// isMailboxPending must check before use; getFileHandler hands the null on.
		return this.backupAction instanceof CloudBackupAction ? (CloudBackupAction)this.backupAction : null; 
		} // getBackupCmd


	@Override
  protected String getModuleNotEnabledMessage()
		{
		return ObcRes.resources.getMessage("BS_MSMAIL_MODULE_NOT_ENABLED");
		}

	@Override
  protected boolean isModuleEnabled() { return ((CoreCommandInfo)this.cmdInfo).getUserProfile().isMSExchangeMailboxBackupEnabled(); }

  @Override
  protected String getProductName()   { return "Microsoft Exchange"; }


  @SuppressWarnings("resource")
	protected CloudHotUpload createHotUploader(UploadContext uploadContext)
    throws CloudException
		{
		// Unlike the per-mailbox scanner, this uploader is labelled with the product name and
		// passes false as its last flag.
		return new CloudHotUpload(this.cmdInfo, this.hotUpload, uploadContext, this.eventHandler, getProductName(), ((ExchangeServerMailBackupManager)backupManager).getExchangeManager(), false);
		} // createHotUploader


  @Override
  protected void runBackupPasses() throws BackupJobException, BackupStateException, BackupDataException, IOException, SQLException
    {
	  // A failed user check ends the run silently before any backup pass starts.
	  if (!this.cmdInfo.checkUser(this.userInfo, this.eventHandler, false)) return;

  	super.doBackup();
    } // ExchangeMailLevelBackupCmd.runBackupPasses

  @Override
  public EventListener getListener() { return this.progressListener; }

  /**
   * Turns mailbox listing progress into a localized message built from current, total, item count,
   * mailbox and folder name, and cache info events into their key. Any other info message is
   * dropped. Each accepted message goes to both the backup log and the info log with code -1.
   */
  private CloudListener progressListener = new CloudListenerAdapter()
  	{
  	@Override
    public void doInfo(LogMessage2 msg)
  		{
  		String message = null;
  		if (msg instanceof MailboxListEvent)
    		{
    		MailboxListEvent event = (MailboxListEvent)msg;
    		message = ObxResources.resources.getMessage("LIST_MAILBOX_PROGRESS", ExchangeMailLevelBackupCmd.this.cmdInfo.getLocale(), new Object[] {event.getCurrent(), event.getTotal(), event.getItemCount(), event.getMailboxName(), event.getFolderName()});
    		}
  		else if (msg instanceof CloudCacheInfoEvent)
  	  		message = ((CloudCacheInfoEvent)msg).getKey();
  		else
  			return;

  		LogEvent logEvent = new LogEvent();
  		logEvent.message = message;
    	logEvent.detail = "";
    	logEvent.code = -1;
  		ExchangeMailLevelBackupCmd.this.eventHandler.fireLogBackupEvent(logEvent);
  		ExchangeMailLevelBackupCmd.this.eventHandler.fireLogInfoEvent(message);

  		} // doInfo

  	@Override
    public void doHideInfo(LogMessage2 msg)
   		{
  		ExchangeMailLevelBackupCmd.this.eventHandler.fireHideInfoEvent(msg.toString());
   		} // doHideInfo
    };


	@Override
  protected void doBackupSelectedSources(LinkedHashMap<String, ArrayList<SelectedSource>> selectedSources)
  	throws InterruptedException
	  {
	  // The LinkedHashMap keeps the mailboxes in selection order. Each mailbox is registered with
	  // the backup action before its task is submitted, so the source exists before that mailbox's
	  // sub-command runs.
	  for (Map.Entry<String, ArrayList<SelectedSource>> entry : selectedSources.entrySet())
	  	{
	  	String                   mailboxKey    = entry.getKey();

	    addMailboxToBackupSet(mailboxKey); // Add mailbox to backup set if needed

	  	ArrayList<SelectedSource> sourceItems   = entry.getValue();

	  	startListMailboxTask(mailboxKey, sourceItems);
	  	} // for

	  // Reached only after every mailbox task has been submitted.
	  taskRunner.waitFor(this);
	 	} // ExchangeMailLevelBackupCmd.doBackupSelectedSources

  protected void startListMailboxTask(final String mailboxKey, final ArrayList<SelectedSource> selectedSources)
    {
  	ListMailboxTask task = new ListMailboxTask(selectedSources, mailboxKey);
  	taskRunner.submit(task, "ListMailboxTask (" + mailboxKey + ")");
    } // startListMailboxTask

  /**
   * Per-mailbox unit of work for taskRunner. syncEvent is set only inside run, so an interrupt
   * that arrives before that point fires nothing.
   */
  class ListMailboxTask
  	implements Task2
    {
    BackupSetEvent                 syncEvent;
    final ArrayList                selectedSources;
    final String                   mailboxKey;

    ListMailboxTask(ArrayList be_selectedSources, String be_mailboxKey)
    	{
      selectedSources = be_selectedSources;
      mailboxKey      = be_mailboxKey;
    	}

    @Override
    public void interrupt()
    	{
    	if (this.syncEvent != null) this.syncEvent.fireInterruptedByUserEvent("");
    	} // interrupt

    @Override
    public void run()
  		{
  		try
  			{
  			// Check for sync interrupt
  			if (ExchangeMailLevelBackupCmd.this.isCancelled() || ExchangeMailLevelBackupCmd.this.eventHandler.isInterrupted()) return; // Go no further if started after interrupt event

  			// The narrowed selection is applied to a clone rather than to this command's backupSet
  			// field, so tasks for other mailboxes still see the full selection.
  			BackupSet be_backupSet = ((BackupSet)ExchangeMailLevelBackupCmd.this.backupSet).clone();
  			be_backupSet.setSelectedSourceKeyList(this.selectedSources);

  			AbstractBreakDownableMainCmd.removeSourceSelection(ExchangeMailLevelBackupCmd.this.backupSet, be_backupSet, this.mailboxKey, exchangeSourceKeys);

        // A per-task event clone is what interrupt() fires on and what is checked before the
        // sub-command runs.
        syncEvent = ExchangeMailLevelBackupCmd.this.backupSetEvent.clone();
        ExchangeManager exchangeManager = ((ExchangeServerMailBackupManager)ExchangeMailLevelBackupCmd.this.backupManager).getExchangeManager();

      	// The incremental flag is the negation of isMailboxPending, so only a mailbox already
      	// recorded as backed up to this destination runs incrementally.
      	ExchangeMailboxBackupCmd mailboxBackupCmd = new ExchangeMailboxBackupCmd(ExchangeMailLevelBackupCmd.this.cmdInfo, be_backupSet, ExchangeMailLevelBackupCmd.this.backupJob, ExchangeMailLevelBackupCmd.this.password, syncEvent, ExchangeMailLevelBackupCmd.this.tempDir, (BackupCmd)ExchangeMailLevelBackupCmd.this.backupRequest, ExchangeMailLevelBackupCmd.this.backupDestination, exchangeManager, this.mailboxKey, hotUploadEnabled, !ExchangeMailLevelBackupCmd.this.isMailboxPending(this.mailboxKey), ExchangeMailLevelBackupCmd.this);
      	// An interrupt that lands while the sub-command is being constructed stops the task before
      	// run.
      	if (syncEvent.isInterrupted()) return;
      	mailboxBackupCmd.run();
  			}
  		catch (Exception e)
  			{
  			// Any failure in one mailbox is reported as an error event rather than thrown out of
  			// run.
  			ExchangeMailLevelBackupCmd.this.eventHandler.fireErrorEvent(e.getMessage());
  			}
  		} // ListMailboxTask.run
    } // ListMailboxTask


  /**
   * Returns false only when all three hold: the key is a mailbox entry, a CloudBackupAction
   * exists, and it reports segments[2] as backed up to this destination. Any other key, or a
   * missing action, counts as pending, which gives a non-incremental run.
   */
  protected boolean isMailboxPending(String mailboxKey)
  	{
  	ResourcePath resourcePath = new ResourcePath(mailboxKey);
  	if (((ExchangeServerMailBackupManager)ExchangeMailLevelBackupCmd.this.backupManager).getExchangeManager().isMailboxEntry(resourcePath))
  		{
    	CloudBackupAction backupCmd = getBackupCmd(); 
    	if (backupCmd != null)
    		return !backupCmd.hasBackedUp(this.backupDestination.getID(), resourcePath.segments[2]);  // Not pending if this mailbox has been backed up before
  		}
  		
  	return true;
  	} // isMailboxPending


  /**
   * Add the mailbox to the cloud backup set if the key refers to a mailbox folder.
   */
  private void addMailboxToBackupSet(String mailboxKey)
  	{
  	// Without a backup action there is nothing to register the source with.
  	if (this.backupAction == null) return;
	  ResourcePath resourcePath    = new ResourcePath(mailboxKey);
		ExchangeManager exchangeManager = ((ExchangeServerMailBackupManager)this.backupManager).getExchangeManager();
  	// Only keys with exactly three path segments that the manager reports as folders are
  	// registered. For segments[2] = "User1", the source is created as ("USER1", "User1").
  	if (resourcePath.segments.length == 3   &&  // Mailbox level
  			exchangeManager.isFolder(resourcePath, false))
  		try
  			{
    		SourceEntry destinationStorage = ((CloudBackupAction)this.backupAction).createSource(resourcePath.segments[2].toUpperCase(), resourcePath.segments[2]);
    		this.backupAction.addSource(this.backupDestination, destinationStorage);
  			}
  		catch (Exception e) {} // Ignore so that the whole mail task does not fail

  	} // addMailboxToBackupSet


  /**
   * One thread with 83886080 bytes per thread gives an 80 MiB budget (80 × 1024 × 1024).
   */
  @Override
  protected SubCmdController createMemoryMonitor()
		{
  	int threads = 1;
		return new DefaultSubCmdController(this, threads, 83886080L * threads);
		}

  @Override
  protected void onFinish()
  	throws MSExMessageExpt
  	{
  	// The parent finish runs first, so the report status read in updateDscStatus reflects the
  	// finished job.
  	super.onFinish();
  	updateDscStatus();
  	} // onFinish

  protected void updateDscStatus()
  	{
    // Runs only for a COMPLETED report when the cached check decision is false. backupJob must
    // parse with the pattern yyyy-MM-dd-HH-mm-ss. Its time is stored on this command's destination
    // statistics and on the destination held in the user's stored backup set, which is then
    // written back.
    if (this.getReport().status == Status.COMPLETED && !isBreakDownEnabled())
    	{
    	String destinationID = this.backupDestination.getID();
    	Statistics dstStatistics = this.backupDestination.getStatistics();
    	long time = DateUtil.parse(this.backupJob, "yyyy-MM-dd-HH-mm-ss").getTime();
			dstStatistics.setLastOffice365DSCTime(time);

  		User     user                 = this.cmdInfo.getUser();
  		String   bsID                 = this.backupSet.getID();
    	com.ixdaria.obx.cxp.cloud.BackupSet backupSet = user.getBackupSet(bsID);
    	AbstractDestination destination = null;
    	// If the user has no such backup set or destination, only the in-memory statistics above
    	// are updated and nothing is written.
    	if (backupSet != null) destination = backupSet.getDestination(destinationID);
    	if (destination != null)
    		{
    		dstStatistics = destination.getStatistics();
    		dstStatistics.setLastOffice365DSCTime(time);
    		// A write failure is logged as hidden info only, so the completed backup is not turned
    		// into a failure.
    		try
    			{
    			user.writeDestinationOffice365DSCStatus(this.cmdInfo, bsID, destinationID);
		  		this.eventHandler.fireLogHideInfoEvent("Updated MS Exchange Mail Level data synchronization check statistics");
    			}
    		catch (Throwable e)
    			{
		  		this.eventHandler.fireLogHideInfoEvent("Failed to update MS Exchange Mail Level data synchronization check statistics (Reason: " + e.getMessage() + ")");
    			}
    		}
    	}
  	} // updateDscStatus

  @Override
  public boolean isBreakDownEnabled()
  	{
  	// The first call logs the effective interval beside the raw property. It then asks
  	// runDataSyncCheck using the destination's last check time and the job timestamp. Later calls
  	// return the cached Boolean.
  	if (this.cachedDscDue == null)
  		{
			this.eventHandler.fireLogHideInfoEvent("MS Exchange Mail Level Synchronization Check Interval: Effective = \"" + dscInterval + "\"; Debug Option = \"" + dscIntervalProperty + "\"");
			Statistics dstStatistics = this.backupDestination.getStatistics();
			long dscLastCheck = dstStatistics.getLastOffice365DSCTime();
			this.cachedDscDue = runDataSyncCheck("MS Exchange Mail Level", dscInterval, dscLastCheck, this.backupJob, this.eventHandler);
  		}

    return this.cachedDscDue;
  	} // isBreakDownEnabled

	@Override
	protected UploadTask getUploadTask(UploadContext uploadContext) throws CloudException
		{
		return createHotUploader(uploadContext);
		} // getUploadTask

  @Override
  protected FileHandler getFileHandler()
	  {
	  // May return null when the backup action is not a CloudBackupAction.
	  return getBackupCmd();
	  } // ExchangeMailLevelBackupCmd.getFileHandler

  } // ExchangeMailLevelBackupCmd
