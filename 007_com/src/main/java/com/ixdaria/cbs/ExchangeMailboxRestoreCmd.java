/*
 * Restores whole Exchange Online mailboxes, and checks that the target mailbox can be opened
 * before any item is restored. runRestore reads the restore list up to the first file and works
 * out which user owns the target mailbox: from the alternate mapping, the group path, or the login
 * user. It then opens that user's mailbox manager and, when the user's archive mailbox is
 * selected, reads the archive root. Any failure is reported through restoreEvent and the restore
 * does not start. Apart from that, it adds an ARCHIVE batch uploader beside the PRIMARY one and
 * gives each instance its own numbered temp directory.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.cloud.office365.Office365CauseException;
import com.ixdaria.afc.cloud.office365.Office365Path;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeOnlineManager;
import com.ixdaria.afc.cloud.office365.exchange.EwsManager;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.ixdaria.obx.core.profile.LazyFilterSet;
import com.ixdaria.obx.core.profile.ProfileOptions;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.restore.RestoreCursor;
import com.ixdaria.obx.core.restore.RestoreJobListUtil;
import com.ixdaria.obx.core.restore.file.AlternateInfo;
import com.ixdaria.obx.core.restore.file.DownloadFileSetTree;
import com.ixdaria.obx.core.restore.file.RestoreContext;
import com.ixdaria.obx.core.restore.file.Office365AlternateInfo;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.office365.exchange.BatchUploader;
import com.ixdaria.obx.core.restore.office365.exchange.BatchUploader.Key;
import com.ixdaria.obx.ui.AdvancedConfirmController.OPTION;
import com.renronor.exchange.StandardFolder;

import java.io.File;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class ExchangeMailboxRestoreCmd<C extends AbstractCommandInfo> extends AbstractExchangeRestoreCmd<C, ExchangeAppManager> {
    /**
     * Shared by all instances, so each command in one JVM gets a distinct "m365ex<n>" work
     * directory.
     */
    private static final AtomicInteger exportCounter = new AtomicInteger(0);

    public ExchangeMailboxRestoreCmd(RestoreSet<C> rs, String rid, RestoreLocation rl, LazyFilterSet lfs, ProfileOptions po,
                                     ModelEventDispatcher med, boolean failFast, OPTION onConflict, OPTION onOk, OPTION onCancel,
                                     ExchangeAppManager am, RestoreContext rpm, CloudFileRestoreJob<C> mbr) {
        // Only the progress manager from the RestoreContext is passed up; the application manager
        // is set by the parent's public constructor.
        super(rs, rid, rl, lfs, po, med, failFast, onConflict, onOk, onCancel, rpm.progressManager, am, mbr);
    }

    @Override
    protected DownloadFileSetTree createDownloadFileSetTree(RestoreContext restoreOption, String rootPath) {
        // Uses DownloadRestoreFileSet for this command's download file set tree.
        return new DownloadRestoreFileSet(restoreOption, rootPath);
    }
    
    @Override
	protected void runRestore(RestoreJobListUtil rjlu) throws Exception
	{
		// Find the first file in the list
		RestoreCursor rc = rjlu.listRoots(false);
		try
		{
			boolean hasFile = false;
			boolean group = false;
			String path = null;
			
			BackupFile bf = null;
			while(rc.hasMore())
			{
				bf = (BackupFile) rc.next();
				if (bf == null)
				{
					break;
				}
				else if (bf.isFile())
				{
					hasFile = true;
					path = bf.getFullPath();
					// Whether the first file sits under a group's Outlook path decides between
					// group and user mailbox handling below.
					group = Office365BackupMgr.isGroupOutlookPath(path);
					break;
				}
			}
			
			// need to find out the user that is responsible for this mailbox
			if (hasFile)
			{
				RestoreLocation rl = getRestoreLocation();
				// Only original and alternate locations are checked; other locations skip straight
				// to the inherited restore.
				if(rl.isOriginal() || rl.isAlternate())
				{
					String username = null;
					ExchangeOnlineManager exMgr = ((ExchangeAppManager) appMgr).getExchangeManager();
					if (rl.isAlternate())
					{
						AlternateInfo altInfo = rl.getAlternateInfo();
						if (altInfo instanceof Office365AlternateInfo)
						{
							Map<String, String> altMap = ((Office365AlternateInfo) altInfo).getAltLocations();
							// The alternate map is keyed by the item's relative path. When the
							// mapped target is a mailbox path, the username comes from the
							// alternate info; otherwise it is derived from the target path.
							String targetPath = Office365BackupMgr.getRelativePath(path);
							String mailboxPath = altMap.get(targetPath);
							if (exMgr.isMailboxPath(new Office365Path(mailboxPath)))
							{
								username = ((Office365AlternateInfo) altInfo).getUsername();
							}
							else
							{
								username = exMgr.getUsername(new Office365Path(mailboxPath), false);
							}
						}
					}
					else if (rl.isOriginal())
					{
						// need to find out the username based on path
						if (group)
						{
							username = exMgr.getGroupUsername(new Office365Path(path), false);
						}
						else
						{
							username = exMgr.getLoginUsername();
						}
					}
				
					// A null or empty username skips all checks.
					if (username != null && !"".equals(username))
					{
						EwsManager mgr = null;
						
						// If the archive mailbox is selected but its root cannot be read,
						// warn about this and do not start the job.
						try
						{
							if (group)
							{
								mgr = exMgr.getGroupMailboxManager(username);
							}
							else
							{
								// Builds the path of the user's archive node, "Office 365",
								// "Users", username and "Outlook (Archive)" joined with the
								// manager's separator. The archive counts as enabled if that node
								// is fully or partly selected.
								String unamePath = StringUtil.merge(new String[] { "Office 365", "Users", username, "Outlook (Archive)" }, exMgr.getPathSeparator());
								boolean archiveEnabled = restoreOption.restoreSet.isSelected(unamePath) || restoreOption.restoreSet.isPartiallySelected(unamePath);
								
								if(rl.isOriginal())
								{
									mgr = exMgr.getMailboxManager(null);
								}
								else if(username.equals(
										((Office365AlternateInfo) rl.getAlternateInfo()).getUsername())
								)
								{
									mgr = exMgr.getMailboxManager(null);
								}
								else
								{
									mgr = exMgr.getMailboxManager(username);
								}
								
								if(archiveEnabled)
								{
									try
									{
										// This read only probes the archive root; the folder it
										// returns is not used.
										mgr.getFolder(new com.renronor.exchange.bV(StandardFolder.ARCHIVE_MESSAGE_FOLDER_ROOT));
									}
									catch (Throwable e)
									{
										restoreOption.restoreEvent.error(" Failed to get archive mailbox root. Please enable or deselect archive mailbox. Reason=" + e);
										// Returning here still runs both finally blocks, closing
										// the manager and the cursor, but the inherited restore is
										// never called.
										return;
									}
								}
							}
						}
						catch (Office365CauseException exc)
						{
							// An Office365CauseException is reported as a missing mailbox license
							// for the username.
							restoreOption.restoreEvent.error(ObxMessages.MessageBundle.getMessage("USER_DOES_NOT_HAVE_VALID_EXCHANGE_MAILBOX_LICENSE", Files2BlocksItem.getLocale(), new Object[] { username }));
							return;
						}
						catch(Throwable t)
						{
							restoreOption.restoreEvent.error(t.getMessage());
							return;
						}
						finally
						{
							if (mgr != null)
							{
								// The manager is closed after the check in every outcome, success
								// or failure.
								mgr.close();
							}
						}
					}
				}
			}
		}
		finally
		{
			// The cursor is closed before the inherited restore starts, which lists the roots
			// again itself.
			rc.close();
		}
		
		super.runRestore(rjlu);
	}
    
    @Override
    protected File createTempDir()
    {
    	int expt = exportCounter.getAndIncrement();
    	
    	// Each instance gets a new number, so concurrent restores never share a temp directory.
    	return new File(restoreOption.restoreSet.getWorkDir(), "m365ex" + expt);
    }
    
    @Override
    protected synchronized Map<Key, BatchUploader> getBatchUploaders()
    {
    	if (batchUploadEnabled && !isBatchUploadDisabled())
    	{
    		// Adds the ARCHIVE uploader first; the parent call then adds PRIMARY and returns the
    		// same map. The lock is reentrant, so the nested synchronized call does not block.
    		if (batchUploaders.get(Key.ARCHIVE) == null)
			{
				if (appMgr == null)
				{
					throw new RuntimeException(
							"[RestoreOffice365ExchangeOnlineMailboxCmd.getBatchUploaders] appMgr is required."
					);
				}
				
				BatchUploader bu = new BatchUploader(((ExchangeAppManager) appMgr).getExchangeManager(), restoreOption);
				
				batchUploaders.put(BatchUploader.Key.ARCHIVE, bu);
			}
    		
    		return super.getBatchUploaders();
    	}
    	
    	return null;
    }
	
	@Override
	protected boolean ensureRootPathsExist()
	{
		// Returns false where the parent returns true.
		return false;
	}
}
