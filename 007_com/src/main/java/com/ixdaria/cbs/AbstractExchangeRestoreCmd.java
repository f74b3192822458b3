/*
 * Restores backed-up Exchange Online mail items, either into mailboxes or, for raw and archive
 * restore locations, through an export manager. getFileRestorePath returns raw-restore paths and
 * non-mail paths unchanged. For other mail paths it swaps the fifth path segment for the mailbox's
 * standard folder name through remapPath and getStandardFolderPath, and caches the result in
 * folderPathMap; alternate locations first put the chosen target in front. runRestore must create
 * the export manager before the inherited restore runs, because createDownloadTask, restoreFile
 * and markRestored all check it; it then runs the manager in a finally block. Batch uploaders are
 * made on first request, shut down in cleanUp, and forced down in interrupt.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileMetadata;
import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.cache.CacheProgress;
import com.ixdaria.afc.cloud.office365.Office365Path;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeListProgress;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeOnlineManager;
import com.ixdaria.afc.db.bdb.BlockDB2;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.event.EventModel;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.profile.LazyFilterSet;
import com.ixdaria.obx.core.profile.ProfileOptions;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.action.restore.file.RestoreFileFilter;
import com.ixdaria.obx.core.restore.RestoreJobListUtil;
import com.ixdaria.obx.core.restore.file.AttachmentUserOptions;
import com.ixdaria.obx.core.restore.file.BaseUserOptions;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.DownloadTask;
import com.ixdaria.obx.core.restore.file.FileRestoreSession;
import com.ixdaria.obx.core.restore.file.Office365AlternateInfo;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.RestoreLocation.Office365ExchangeOnline.MailUserOptions;
import com.ixdaria.obx.core.restore.file.RestoreProgressManager;
import com.ixdaria.obx.core.restore.file.UserOptions;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreHandler;
import com.ixdaria.obx.core.restore.office365.exchange.BatchUploader;
import com.ixdaria.obx.core.restore.office365.exchange.BatchUploader.Key;
import com.ixdaria.obx.core.restore.office365.exchange.ExchangeRestoreFile;
import com.ixdaria.obx.ui.AdvancedConfirmController.OPTION;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractExchangeRestoreCmd<C extends AbstractCommandInfo, AM extends ExchangeAppManager> extends RestoreSubCmd {
	/**
	 * Read once when the class loads. When set, it replaces the user's export option in
	 * createExportManager: "pst" in any case selects PST, and a value starting with "attm:" gives
	 * attachment extensions separated by semicolons.
	 */
	private static final String exportFormat = System.getProperty("Office365.ExchangeOnline.Export");
	
	/**
	 * True only when the property equals "true", ignoring case. It is read once at class load, so
	 * setting the property later has no effect.
	 */
	private static final boolean disableBatchUpload =
			"true".equalsIgnoreCase(
					System.getProperty("com.ixdaria.obx.core.action.restore.office365.RestoreOffice365ExchangeOnlineCmd.disableBatchUpload"));
	
	/**
	 * Maps a mailbox root, the first five segments of a restore path, to its target folder path.
	 * remapPath fills it and nothing clears it, so a root is looked up again only if the earlier
	 * lookup threw.
	 */
	protected HashMap<String, String> folderPathMap = new HashMap<String, String>();
	
	/**
	 * runRestore sets this only for raw or archive locations. While it is non-null, download
	 * tasks, file restores and done-marking are routed through it.
	 */
	private AbstractRestoreTask exportManager = null;
	
	/**
	 * Batch upload is disabled on raw restore or by system property.
	 */
	protected final boolean batchUploadEnabled;
	
    /**
     * Holds one uploader per Key. The same map object is handed to every ExchangeRestoreFile task.
     * getBatchUploaders and interrupt both lock this object while using it.
     */
    protected Map<Key, BatchUploader> batchUploaders = new HashMap<>();
    
	/**
	 * appMgr is not set here, only by the public constructor. For non-raw mail paths,
	 * getFileRestorePath, getStandardFolderPath, createDownloadTask and getBatchUploaders then
	 * throw RuntimeException.
	 */
	protected AbstractExchangeRestoreCmd(RestoreSet rs, String rid, RestoreLocation rl, LazyFilterSet lfs, ProfileOptions po, 
			ModelEventDispatcher med, boolean failFast, OPTION onConflict, OPTION onOk, OPTION onCancel, 
			RestoreProgressManager rpm, MemoryBoundRestore mbr)
	{
		super(rs, rid, rl, lfs, po, med, failFast, onConflict, onOk, onCancel, rpm, mbr);
		
		// If the current restore is raw restore, batch upload should be disabled.
		batchUploadEnabled = !restoreOption.isRawRestore() && !disableBatchUpload;
	}

	@SuppressWarnings("unchecked")
	public AbstractExchangeRestoreCmd(RestoreSet<C> rs, String rid, RestoreLocation rl, LazyFilterSet lfs, ProfileOptions po, 
			ModelEventDispatcher med, boolean failFast, OPTION onConflict, OPTION onOk, OPTION onCancel, 
			RestoreProgressManager rpm, AM am, MemoryBoundRestore<C, ?> mbr)
	{
		this(rs, rid, rl, lfs, po, med, failFast, onConflict, onOk, onCancel, rpm, mbr);
		// Assigned after the chained constructor returns, so appMgr is still unset while the
		// superclass constructor and the batchUploadEnabled check run.
		appMgr = am;
	}

	/**
	 * Ignores the path and returns the shared application manager with an unchecked cast to AM.
	 */
	protected AM expandRootPath(String path)
	{
		return (AM) appMgr;
	}

	@Override
	protected String getRestoreRoot(boolean raw, boolean alt)
	{
		// For non-alternate locations the root is empty, so targets stay plain mailbox paths;
		// alternate locations keep the inherited root.
		return alt ? super.getRestoreRoot(raw, alt) : "";
	}

	/**
	 * Returns null when the inherited path is null or empty, or when an alternate target cannot be
	 * resolved. Otherwise the result is the raw path, the unchanged non-mail path, or a remapped
	 * mailbox path.
	 */
	@Override
	protected String getFileRestorePath(BackupFileMetadata item)
	{
		String filePath = super.getFileRestorePath(item);
		if (filePath == null || "".equals(filePath))
		{
			return null;
		}
		RestoreLocation rl = restoreOption.getRestoreLocation();
		
		if (restoreOption.isRawRestore())
		{
			return filePath;
		}
		
		if (appMgr == null)
		{
			throw new RuntimeException(
					"[RestoreOffice365ExchangeOnlineCmd.getFileRestorePath] appMgr is required.");
		}
		
		ExchangeOnlineManager exMgr = ((ExchangeAppManager) appMgr).getExchangeManager();
		// Other paths are restored unchanged.
		Office365Path folderEntry = new Office365Path(filePath);
		// A path must be a mail folder, archive or mailbox path to be remapped; anything else
		// leaves here as it came in.
		if (!exMgr.isMailFolderPath(folderEntry)
			&& !exMgr.isArchivePath(folderEntry)
			&& !exMgr.isMailboxPath(folderEntry))
		{
			return filePath;
		}
		
		String extType = item.getExtType();
		// For original locations only the standard folder segment changes, through remapPath;
		// extType decides which standard folder applies.
		if (!rl.isAlternate())
		{
			return remapPath(filePath, extType);
		}
		else
		{
			String altLocation = null;
			if (rl.getAlternateInfo() instanceof Office365AlternateInfo)
			{
				Office365AlternateInfo altInfo = (Office365AlternateInfo) rl.getAlternateInfo();
				Map<String, String> mapping = altInfo.getAltLocations();
				// With a per-source mapping, each source path is looked up on its own; with no
				// entries, every item goes to the single location in the alternate info.
				if (!mapping.isEmpty())
				{
					// The key is built by merging folderEntry.parts with "/" from offset 3, so it
					// has to match the keys of getAltLocations exactly or the lookup yields null.
					String sourcePath = StringUtil.merge(folderEntry.parts, "/", 3);
					altLocation = mapping.get(sourcePath);
				}
				else
				{
					altLocation = altInfo.getLocation();
				}
			}
			else
			{
				// For any other kind of alternate info, the location's plain path is the target.
				altLocation = rl.getPath();
			}

			// An unresolved target, meaning no mapping entry or an empty location, makes the
			// method return null instead of a path.
			if (altLocation == null || "".equals(altLocation))
			{
				return null;
			}
			else if(exMgr.isMailboxPath(folderEntry))
			{
				// target as folder
				return altLocation;
			}
			else
			{
				// Non-mailbox items keep their folder structure under the target: the relative
				// folder from getRelativeFolder is added after the alternate location, and the
				// result is then remapped.
				Office365Path altEntry =
						exMgr.getRelativeFolder(folderEntry, false);
				if (altEntry != null)
				{
					altLocation += "/" + altEntry.getPath();
				}
				
				return remapPath(altLocation, extType);
			}
		}
	}
	
    /**
     * Replaces the standard folder part of the path with the target folder name.
     */
    protected String remapPath(String restoreSubPath, String extType)
	{
        // Example with six segments "s0/s1/s2/s3/s4/s5": the root is "s0/s1/s2/s3/s4". If that
        // maps to "T", the result is "T/s5". With exactly five segments it is just "T", and with
        // fewer than five the path is returned unchanged.
        String[] tokens = StringUtil.split(restoreSubPath, "/");
        if(tokens.length < 5)
		{
			return restoreSubPath;
		}
		String mailboxRoot = StringUtil.merge(tokens, "/", 0, 5);
        String targetParentFolderPath = folderPathMap.get(mailboxRoot);
        // Only the first item seen under a root decides the cached target; later items under that
        // root reuse it whatever their extType.
        if(targetParentFolderPath == null)
		{
            // get standard folder path
            targetParentFolderPath = getStandardFolderPath(mailboxRoot, extType);
            folderPathMap.put(mailboxRoot, targetParentFolderPath);
        }
		
		return tokens.length > 5 ? targetParentFolderPath + "/" + StringUtil.merge(tokens, "/", 5, tokens.length - 5) : targetParentFolderPath;
	}
	
    protected String getStandardFolderPath(String rootPath, String extType)
	{
		// A non-standard folder type, a lookup that finds nothing, or a root with fewer than five
		// segments all return rootPath itself.
		if (!ExchangeAppManager.isStandardFolderType(extType))
		{
			return rootPath;
		}
		
		if (appMgr == null)
		{
			throw new RuntimeException(
					"[RestoreOffice365ExchangeOnlineCmd.getStandardFolderTargetPath] appMgr is required.");
		}
		
		ExchangeOnlineManager exMgr = ((ExchangeAppManager) appMgr).getExchangeManager();
		
		try
		{
            // Look up the standard folder for the mailbox root.
            com.renronor.exchange.ad foAd = exMgr.getStandardFolder(rootPath, extType);

			if (foAd == null)
			{
				return rootPath;
			}
			
			String folderName = foAd.e();

			// Only segment index 4 is replaced, because segments 0 to 3 identify the mailbox. A
			// null lookup result or a short path leaves rootPath as it is.
			String[] tokens = StringUtil.split(rootPath, "/");
			if (tokens.length < 5)
			{
				return rootPath;
			}
			// overwrite the folder name
			tokens[4] = folderName;
			
			return StringUtil.merge(tokens, "/"); 
		}
		catch (Throwable t)
		{
			// On failure, rethrow so that no unmapped root is cached.
			throw sneakyThrow(t);
		}
	}

    @Override
	protected DownloadTask createDownloadTask(
			DownloadFileSet dfs, File ds, final String downloadPath,
			BlockDB2 bdb, BlockDB2 hcdb
	) throws CloudException
	{
		// In raw or archive mode the export manager builds the task for the current file, and no
		// batch uploaders are used.
		if (exportManager != null)
		{
			return exportManager.createRestoreTask(dfs.getCurrentFile());
		}
		
		// getBatchUploaders may return null here when batch upload is off, in which case the task
		// gets no uploaders.
		return new ExchangeRestoreFile<ExchangeAppManager>(
				restoreOption,
				dfs,
				ds,
				downloadPath,
				bdb,
				hcdb,
				this,
				(ExchangeAppManager) appMgr,
				getBatchUploaders()
		);
	}
	
	@Override
	public String getProgressMessage(EventModel.ModelObject mo)
	{
		if (mo instanceof ExchangeListProgress)
		{
			// Fills LIST_MAILBOX_PROGRESS with, in this order, the mailbox index, mailbox count,
			// item count, mailbox and source path.
			ExchangeListProgress prog = (ExchangeListProgress) mo;
			
			return ObxMessages.MessageBundle.getMessage(
					"LIST_MAILBOX_PROGRESS", Files2BlocksItem.getLocale(),
					new Object[] {
							prog.getMailboxIndex(),
							prog.getMailboxCount(),
							prog.getItemCount(),
							prog.getMailbox(),
							prog.getSourcePath()
					});
		}
		else if (mo instanceof CacheProgress)
		{
			CacheProgress progress = (CacheProgress) mo;

			// Cache progress brings its own finished message, so no bundle lookup is needed.
			return progress.getMessage();
		}
		
		return super.getProgressMessage(mo);
	}
	
	@Override
	protected void runRestore(RestoreJobListUtil util) throws Exception
	{
		RestoreLocation rl = restoreOption.getRestoreLocation();

		// Only raw and archive locations export; all other locations leave exportManager null and
		// restore straight into mailboxes.
		if (rl.isRaw() || rl.isArchive())
		{
			// Create export manager
			exportManager = createExportManager();
		}

		try
		{
			super.runRestore(util);
		}
		finally
		{
			if (exportManager != null)
			{
				// Runs in finally, so the items collected before the inherited restore ended are
				// still exported, even when that restore throws.
				exportManager.execute();
			}
		}
	}
	
	@Override
	protected void initRestore()
	{
		// do nothing
	}
	
	@Override
	protected void restoreFile(FileRestoreSession frs, BackupFile fileJob, boolean raw)
	throws Exception
	{
		// When shouldRestore returns true, the export manager keeps the file and the inherited
		// restore is skipped; with no export manager, every file takes the inherited path.
		if (exportManager == null || !exportManager.shouldRestore(fileJob, raw))
		{
			// If export manager rejected the restore with no issue, that means
			// it has been taken cared of.
			super.restoreFile(frs, fileJob, raw);
		}
	}
	
	@Override
	protected void markRestored(FileRestoreSession frs, BackupFile fileJob)
	{
		if (exportManager == null || !exportManager.isCancelled(fileJob))
		{
			// If export manager cancelled the restore, 
			// then no need to mark it done.
			super.markRestored(frs, fileJob);
		}
	}
	
	protected AbstractRestoreTask createExportManager()
	{
		try
		{
			RestoreLocation rl = restoreOption.getRestoreLocation();
			UserOptions uo = rl.getUserOptions();
			// Only Exchange Online user options carry an Outlook export option, so any other kind
			// is rejected.
			if (!(uo instanceof RestoreLocation.Office365ExchangeOnline.UserOptions))
			{
				throw new RuntimeException(
						"[RestoreOffice365ExchangeOnlineCmd.createExportManager] RestoreLocation.Office365ExchangeOnline.UserOptions is required."
				);
			}
			BaseUserOptions m365uo = ((RestoreLocation.Office365ExchangeOnline.UserOptions) uo).getOutlookOption();
			// The export format system property overrides the user option.
			if (exportFormat != null)
			{
				// A property value that is neither "pst" nor starts with "attm:" leaves the user's
				// own option in place.
				if (exportFormat.equalsIgnoreCase("pst"))
				{
					m365uo = new MailUserOptions();
					((MailUserOptions) m365uo).setFormat(MailUserOptions.Format.PST);
				}
				else if (exportFormat.startsWith("attm:"))
				{
					// Empty entries are skipped, so "attm:pdf;;docx" adds only pdf and docx.
					String[] exts = StringUtil.split(exportFormat.substring("attm:".length()), ";");
					m365uo = new AttachmentUserOptions();
					for (String ext: exts)
					{
						if (ext != null && !"".equals(ext))
						{
							((AttachmentUserOptions) m365uo).addAttachment(ext);
						}
					}
				}
			}
			
			if (m365uo instanceof MailUserOptions)
			{
				MailUserOptions.Format format = ((MailUserOptions) m365uo).getFormat();
				if (MailUserOptions.Format.PST == format)
				{
					// The anonymous subclass sends mailbox naming back to this command, so an
					// override of getMailboxName also affects exported files.
					return new PstManager(restoreOption) {
						
						@Override
						protected String getMailboxName(String searchableItemPath)
						{
							return AbstractExchangeRestoreCmd.this.getMailboxName(searchableItemPath);
						}
						
						
					};
				}
				else
				{
					// Any mail format other than PST is rejected; like the other exceptions here,
					// it is rethrown unchecked by the catch below.
					throw new Exception("Un-expected mail raw export format");
				}
			}
			else if (m365uo instanceof AttachmentUserOptions)
			{
				List<String> attmList = ((AttachmentUserOptions) m365uo).getAttachments();
				
				return new TempAttachmentHandler(restoreOption, 
						(attmList == null || attmList.size() <= 0) ? null : attmList)
				{
					
					@Override
					protected String getMailboxName(String searchableItemPath)
					{
						return AbstractExchangeRestoreCmd.this.getMailboxName(searchableItemPath);
					}
					
					
				};
			}
			else
			{
				throw new Exception("Un-expected mail raw restore user option");
			}
		}
		catch (Throwable e)
		{
			throw sneakyThrow(e);
		}
	}
	
	// Returns the mailbox name of a public folder, user mailbox or in-place archive item path.
	protected String getMailboxName(String searchableItemPath)
	{
		Office365Path folderEntry = new Office365Path(searchableItemPath);
		// Public folder items are named by path segment 2. For user items in an in-place archive,
		// "In-Place Archive - " goes in front, so mailbox "M" becomes "In-Place Archive - M".
		if (ExchangeOnlineManager.isUnderNode(folderEntry, "Office 365", "Public Folders", true))
		{
			return folderEntry.parts[2];
		}
		else
		{
			String mailboxName = ExchangeOnlineManager.getMailboxName(folderEntry, "Office 365", "Users", true);
			if (ExchangeOnlineManager.isInPlaceArchive(folderEntry, "Office 365", "Users", true))
			{
				return "In-Place Archive - " + mailboxName;
			}
			else
			{
				return mailboxName;
			}
		}
	}
    
    @Override
    public synchronized void interrupt()
    {
        // shutdownNow is used here, while cleanUp uses shutdown. Because this method is
        // synchronized, getBatchUploaders cannot add an uploader while this loop runs.
        for (BatchUploader bu: batchUploaders.values())
        {
            bu.shutdownNow();
        }
        
        super.interrupt();
    }
    
    protected synchronized Map<Key, BatchUploader> getBatchUploaders()
    {
    	// Returns null when batch upload is off, either at construction time or through the
    	// inherited runtime check.
    	if (batchUploadEnabled && !isBatchUploadDisabled())
    	{
    		// The PRIMARY uploader is created only once; later calls return the same map, which is
    		// the live field and not a copy.
    		if (batchUploaders.get(Key.PRIMARY) == null)
			{
				if (appMgr == null)
				{
					throw new RuntimeException(
							"[RestoreOffice365ExchangeOnlineCmd.getBatchUploaders] appMgr is required."
					);
				}
				
				BatchUploader bu = new BatchUploader(((ExchangeAppManager) appMgr).getExchangeManager(), restoreOption);
				
				batchUploaders.put(BatchUploader.Key.PRIMARY, bu);
			}
    		
    		return batchUploaders;
    	}
    	
    	return null;
    }
    
    @Override
    protected void cleanUp()
    {
        // Graceful shutdown of each uploader comes before the inherited clean-up.
        for (BatchUploader bu: batchUploaders.values())
        {
            bu.shutdown();
        }
        
        super.cleanUp();
    }
    
	@Override
	protected boolean ensureRootPathsExist()
	{
		// Returns true without checking any path; ExchangeMailboxRestoreCmd answers false.
		return true;
	}
	
	@Override
	protected String getTempPrefix()
	{
		return "exchange";
	}

	protected RestoreFileFilter createFileRestoreAction()
	{
		// The filter made here answers false to every addFolder request, so no folder entries are
		// created.
		return new ExchangeFileRestoreAction(this, restoreOption);
	}

	@Override
	protected RestoreHandler getRestoreHandler()
	{
		// Each call builds a new filter instead of reusing one.
		return createFileRestoreAction();
	}
	
	@Override
	protected AbstractCloudBackupMgr getBackupMgr(String rootPath)
	{
		// The root path is ignored; every root uses the same application manager.
		return expandRootPath(rootPath);
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// At call sites T is inferred as RuntimeException, so the compiler accepts rethrowing
		// checked exceptions. The method never returns; its return type only lets callers write
		// "throw sneakyThrow(t)".
		throw (T) thrown;
	}
}
