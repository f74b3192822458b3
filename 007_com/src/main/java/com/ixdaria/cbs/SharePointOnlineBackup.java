/*
 * Runs the main Office 365 SharePoint Online backup by splitting it into one SiteCollectionBackup
 * sub-command per selected site collection. uploadBackupList gets the selected sources grouped by
 * site collection key (computed once and cached), hands them to the backup manager and starts the
 * break-down. backupSources then submits one task per site collection to instanceManager, giving
 * each task a cloned backup set and a copied reporter, and waits for all of them. The static
 * getOrCreateChangeTokenHandler is shared with SiteCollectionBackup and switches token mode off
 * when there is no previous change token or no previous backup job.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.LocationOption;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.cloud.BackupFileException;
import com.ixdaria.afc.bfs.cloud.IConstant;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointOnlineManager;
import com.ixdaria.afc.util.Interruptible;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.action.backup.file.AbstractBackupFileCmd;
import com.ixdaria.obx.core.action.backup.file.AbstractBreakDownableMainCmd;
import com.ixdaria.obx.core.action.backup.file.BackupFileSetting;
import com.ixdaria.obx.core.backup.file.DefaultRequestGenerator;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadContext;
import com.ixdaria.obx.core.backup.hotUpload.HotUploadScanner;
import com.ixdaria.obx.core.backup.hotUpload.SharePointBackupLister;
import com.ixdaria.obx.core.backup.hotUpload.SharePointHotUploadTask;
import com.ixdaria.obx.core.backup.office365.sharepoint.Office365SharePointOnlineBackupMgr;
import com.ixdaria.obx.core.backup.office365.sharepoint.SharePointChangeFile;
import com.ixdaria.obx.core.backup.office365.sharepoint.SharePointFileSync;
import com.ixdaria.obx.core.message.MessageBundle;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.SelectedSource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * <b>Office 365 SharePoint Online</b> backup execution command.
 */
public class SharePointOnlineBackup extends AbstractBreakDownableMainCmd<AbstractCommandInfo, Office365SharePointOnlineBackupMgr> implements Constant {
	/**
	 * Backup type labels passed to removeSourceSelection for each site collection's cloned backup
	 * set.
	 */
	static final List<String> backupTypes = new ArrayList<String>() {{
        add("Office 365");
        add("Office 365/Site Collections");
    }};
    /**
     * Filled on the first call to getSelectedSources and reused afterwards, so later changes to
     * the backup set's selection are not picked up.
     */
    private LinkedHashMap<String, ArrayList<SelectedSource>> selectedSourcesByKey;
    /**
     * Change token handler used by the SharePoint backup lister.
     */
    protected SharePointFileSync changeTokenHandler;

    @Override
    protected void createRequestGenerator() {
        requestGenerator = new DefaultRequestGenerator(info, reporter, backupSet, backupJobName, workQueue, jobMode, cloudBasic, backupMgr, backupStats, tempFolderPath, requestCount, null, options.getSelection(), this);
    }

    @Override
    protected void createBackupFileChangeTable(boolean isNonExistFileEntryNecessary) {
        // getPendingTask() returns null here, but subclasses may override it to supply one.
        changeTable = new SharePointChangeFile(info, backupSet, remoteBdb, reporter, requestGenerator, backupMgr, getPendingTask(), destination, tempFolderPath);
    }

    protected PendingTask getPendingTask() {
    	return null;
    }
    
	@Override
	protected BackupFileSetting createCheckResult() {
		// Destination settings are set up only when the base check reports the module as enabled,
		// so a disabled result is returned untouched.
		BackupFileSetting result = super.createCheckResult();
		if (!result.enabled) {
            return result;
        }

        initDestinationSettings();

        return result;
	}

	@Override
	protected String getDisabledMessage() {
		return MessageBundle.getMessage("BS_OFFICE365_MODULE_NOT_ENABLED", info.getLocale());
	}

	@Override
	protected boolean isEnabled2() {
		// Whether the module is enabled is decided by the user's Office 365 mail flag.
		return info.getUser().isOffice365MailEnabled();
	}

    @Override
    protected String validateCloudFileDestination() {
        // The SharePoint root path serves as the destination root for the token lookup, the lister
        // and the uploader.
        return SharePointOnlineManager.getRootPath();
    }
    
    protected SharePointHotUploadTask createSharePointUploader(HotUploadContext req) {
    	// The cast requires the context to be a SharePointBackupLister, which is what
    	// createUploadRequest returns.
    	return new SharePointHotUploadTask(info, changeTable, (SharePointBackupLister)req, reporter, this.validateCloudFileDestination());
    }
    
    @Override
    protected HotUploadContext createUploadRequest() {
        return createSharePointTask(backupSet);
    }

    /**
     * Create the {@link SharePointBackupLister} for the given backup set.
     * @param backupSet given {@link BackupSet}
     * @return {@link SharePointBackupLister} for the backup set.
     */
    protected HotUploadContext createSharePointTask(BackupSet backupSet) {
    	// Reuses the stored handler when one exists, so the change token check and its log notes
    	// run only until a handler has been created.
    	changeTokenHandler = getOrCreateChangeTokenHandler(this, this.isChangeTokenAllowed(), validateCloudFileDestination(), backupMgr, changeTokenHandler);
        return new SharePointBackupLister(info, backupMgr, backupSet, reporter, tempFolderPath, changeTokenHandler);
    }
    
    protected LinkedHashMap<String, ArrayList<SelectedSource>> getSelectedSources() {
    	if (selectedSourcesByKey == null) {
    		selectedSourcesByKey = backupMgr.getSourceMap(backupSet);
    	}
    	
    	return selectedSourcesByKey;
    }
    
    @Override
    protected void uploadBackupList(HotUploadScanner scanner, List<String> fileList) throws Exception {
        if (isStopped()) {
            return;
        }

        // The same cached map is set on the backup manager and also drives the break-down, so both
        // work from the same site collections.
        LinkedHashMap<String, ArrayList<SelectedSource>> sourceMap = getSelectedSources();
		backupMgr.setSelectedSources(sourceMap);
		
		doBackupWithBreakDown(scanner.getPathFilter(), sourceMap);
    }
    
    @Override
    protected void backupSources(LinkedHashMap<String, ArrayList<SelectedSource>> sourceMap) throws InterruptedException {   
    	// Each entry becomes its own task, named after the site collection key, and the entries
    	// are submitted in the map's insertion order.
    	for (Map.Entry<String, ArrayList<SelectedSource>> e: sourceMap.entrySet()) {
    		String siteCollectionKey = e.getKey();
    		ArrayList<SelectedSource> siteCollectionSelectedSources = e.getValue();

			instanceManager.submit(new Interruptible() {
				BackupReporter copy;
				
				@Override
				public void interrupt() {
				    // copy is set only once run() reaches settings.copy(), so an interrupt that
				    // comes earlier stops nothing.
				    if (copy != null) copy.stop("");
				}
				
				@Override
				public void run() {
					try {
                        if (isStopped() || reporter.isCancelled()) {
                            return;
                        }

						// The clone keeps the shared backup set unchanged while this task narrows
						// its selection to one site collection.
						BackupSet bs = backupSet.clone();
						bs.setSelectedSourceKeyList(siteCollectionSelectedSources);
						removeSourceSelection(backupSet, bs, siteCollectionKey, backupTypes);

						// Every task gets its own copy of the reporter, so stopping or cancelling
						// one site collection does not affect the others.
						copy = settings.copy();
						SharePointOnlineManager manager = backupMgr.getSharePointManager();
						SiteCollectionBackup siteCollectionMgr = new SiteCollectionBackup(info, bs, backupJobName, backupType, copy, jobMode, options, destination, manager, new HashSet<>(), siteCollectionKey, false, SharePointOnlineBackup.this);
						// The check comes after the sub-command is built, so a cancellation on the
						// copy prevents run() from starting.
						if (copy.isCancelled()) {
							return;
						}
						siteCollectionMgr.run();
					} catch (Exception ex) {
						reporter.logError(ex.getMessage());
					}
				}
			}, "ListSiteCollectionTask (" + siteCollectionKey + ")");
    	}
    	
    	// Blocks until every submitted site collection task has finished before backupSources
    	// returns.
    	instanceManager.awaitAll(this);
	}    
    
    @Override
    public void showDiskSpaceError(BackupFileException be) {
    	super.showDiskSpaceError(be);
    	// After the base handling, the options are interrupted, which carries a disk space error
    	// on to the rest of the job.
    	options.interrupt();
    }
    
    /**
     * Sorts the job names with IConstant.stringComparator, removes the current job, and returns
     * the last one left. For jobs {"1", "3", "2"} with "3" running, if the comparator sorts them
     * to [1, 2, 3], removing "3" leaves [1, 2] and "2" is returned. No jobs, only the current job,
     * or any throwable all give "".
     */
    private static String buildStartMessage(AbstractBackupFileCmd<?, ?> backupCmd) {
	    try {
	        Collection<String> jobs = backupCmd.getCloudBasic().getBackupJobs();
	        if (jobs == null || jobs.size() <= 0) return "";

	        ArrayList<String> l = new ArrayList<>(jobs);
	        Collections.sort(l, IConstant.stringComparator);         // sort the list by backup name

	        l.remove(backupCmd.getBackupJobName());                  // remove current running backup
	        if (l.size() <= 0) return "";

	        // get latest backup
	        return l.get(l.size() - 1);
        } catch (Throwable t) {
	        return "";
        }
    }

    /**
     * Creates a handler only when tokenHandler is null. Token mode is turned off, with a note in
     * the log, when the "Current" backup file under rootPath has no non-empty change token, or
     * when no earlier backup job exists. If building the handler throws, the stack trace is
     * printed and the handler passed in is returned.
     */
    protected static SharePointFileSync getOrCreateChangeTokenHandler(AbstractBackupFileCmd<?, ?> backupCmd, boolean changeTokenEnabled, String rootPath, Office365SharePointOnlineBackupMgr backupMgr, SharePointFileSync tokenHandler) {
		if (tokenHandler == null) {
			try {
				// Check if a change token is available from the last backup
				BackupFile changeToken = backupCmd.getCloudBasic().getBackupFile("Current", rootPath, "T", backupCmd.getBackupJobName());
				// A null file, a null token and an empty token are all treated as "no token"
				// alike.
				if (changeToken == null || changeToken.getChangeToken() == null || "".equals(changeToken.getChangeToken())) {
					if (changeTokenEnabled) {
						backupCmd.logNote("Internally disable token mode on '" + rootPath + "' because no last change token found.");
						changeTokenEnabled = false;
					}
				}
				else {
				    String buildStartMessage = buildStartMessage(backupCmd);
				    // This branch runs only when a token exists, and disables token mode when
				    // buildStartMessage finds no other job.
				    if ((buildStartMessage == null || "".equals(buildStartMessage)) && changeTokenEnabled) {
				        backupCmd.logNote("Internally disable token mode on '" + rootPath + "' because no last backup job found");
				        changeTokenEnabled = false;
				    }
				}
				
				// The anonymous subclass ties the handler's stop check to the command that created
				// it.
				tokenHandler = new SharePointFileSync(backupMgr, backupCmd.getChangeTable(), rootPath, changeTokenEnabled, backupCmd.getBackupJobName(), backupCmd.getReporter()) {
			        @Override
			        protected boolean isStopped() { return backupCmd.isStopped(); }
				};
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}

		return tokenHandler;
	}
    
	/**
	 * Only "RETRY" messages are rewritten; every other id returns the raw message as it is. For
	 * "3,timeout" the first value fills the RETRY text, and the localized REASON label is appended
	 * followed by "=timeout". A message without a comma produces the RETRY text alone.
	 */
	public static String formatProgressMessage(Locale locale, LocationOption lo) {
		String msgId = lo.getMessageId();
		String msg = lo.getMessage();
		if ("RETRY".equals(msgId)) {
			String[] values = StringUtil.split(msg, ",");
			msg = MessageBundle.getMessage(msgId, locale, new java.lang.Object[] { values[0] });
			if (values.length > 1) {
				msg += " " + MessageBundle.getMessage("REASON", locale) + "=" + values[1];
			}
		}

		return msg;
	}
    
    @Override
    protected HotUploadScanner createUploadTask(HotUploadContext req) {
    	return createSharePointUploader(req);
    }
}
