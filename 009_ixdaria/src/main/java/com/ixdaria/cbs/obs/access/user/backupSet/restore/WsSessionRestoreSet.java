/*
 * Restore-selection set for Proxmox VE backups that gets its listings from the
 * ProxmoxWebSocketService singleton. The constructor checks its inputs, resolves the encryption
 * key, stamps a session ID and then calls initLists. The key comes from the backup set, or from
 * the service's saved key when the set has none. Tree listings are fetched 50 rows per call, with
 * startRow rising by one each call until a call returns fewer than 50. collectLeaves descends
 * through matching nodes to their leaves, while addChildFiles lists a single level. Only the first
 * listRestoreSources call sends the key, and backup-directory access always throws.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.afc.bfs.FileItemBase;
import com.ixdaria.cbs.PveNodeHolder;
import com.ixdaria.cbs.PveNodeIconProvider;
import com.ixdaria.cbs.RestoreNode2;
import com.ixdaria.cbs.RestoreSourceItem;
import com.ixdaria.obs.avm.ProxmoxWebSocketService;
import com.ixdaria.obx.core.CommandInfo;
import com.ixdaria.obx.core.bset.pve.ws.entity.json.PveListItem;
import com.ixdaria.obx.core.profile.AbstractRestoreSelectionUtil;
import com.ixdaria.obx.core.restore.file.BackupSetInfo;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.User;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Restore selection set object.
 */
public class WsSessionRestoreSet extends AbstractRestoreSelectionUtil 
{
	protected final CommandInfo  cmdInfo;
	protected final String		 userName;
	protected final BackupSet    backupSet;
	protected final List<String> uids;
	protected final String       sessionId;
	protected final BackupSetInfo backupSetInfo;
	protected final String       mode;
	protected final String     encryptionKey;
	protected final String   destinationId;
	protected final String   selection;
	/**
	 * Starts as "Current"; addChildFiles refuses to list when it is null.
	 */
	protected       String   backupJob     = "Current";
	/**
	 * Becomes true after the first listRestoreSources call, so that only that call sends the key.
	 */
	private boolean firstListing = false;
	/**
	 * Constructs the object to restore.
	 * 
	 * @param cmdInfo    restore command info
	 * @param bSetInfo   backup set info
	 * @param bSet       backup set
	 * @param mode       restore mode
	 */
	public WsSessionRestoreSet( CommandInfo cmdInfo, BackupSetInfo bSetInfo,
								BackupSet bSet,
								String destinationId,
								String mode, String selection)
	{
		if (cmdInfo == null)
			throw new RuntimeException("[WsSessionRestoreSet.init] cmdInfo is null.");
		
		if (bSetInfo == null)
			throw new RuntimeException("[WsSessionRestoreSet.init] bSetInfo is null.");
		
		// The "view" mode is rejected before anything else is stored.
		if ("view".equals(mode))
			throw new RuntimeException("[WsSessionRestoreSet.init] Does not support file viewer operation.");
		
		final User user = cmdInfo.getUser();
		if (user == null)
			throw new RuntimeException("[WsSessionRestoreSet.init] user is null.");
		
		if (bSet == null)
			throw new RuntimeException("[WsSessionRestoreSet.init] bSet is null."); 
		userName = user.getName();
		// Throws ClassCastException if the backup set is not the obs BackupSet type.
		uids = ((com.ixdaria.obx.cxp.obs.BackupSet)bSet).getUIDs();
		backupSet = bSet;
		
		backupSetInfo = bSetInfo;
		
		this.cmdInfo = cmdInfo;
		
		this.destinationId = destinationId;
			
		this.selection = selection;
		
		String key = bSet.getPlainTextEncryptionKey();
		if (key == null) {
			try {
				com.ixdaria.obx.cxp.obs.BackupSet bSet2 = (com.ixdaria.obx.cxp.obs.BackupSet)user.getBackupSet(bSetInfo.getId());
				String savedKey = ProxmoxWebSocketService.SINGLETON.doGetBSetEncryptionKey(userName, bSetInfo.getId(), uids);
				String editedKey = bSet2.getEncryptionSettings().getKey();
			
				// A key edited into the user's backup set with no saved key on the service stops
				// construction with setup steps; otherwise the saved key, even if null, becomes
				// the plain-text key.
				if (editedKey != null && !"".equals(editedKey) && savedKey == null) {
					throw new Exception("To proceed, please provide the encryption key:\n1. Go to Backup Set > General > Proxmox VE Server.\n2. Select Proxmox VE server and click on the Assistant virtual machine row.\n3. Fill in the encryption key fields in the pop up dialog that appears.\n4. Save the encryption key by click Save.");
				}
				
				bSet.getEncryptionSettings().setPlainTextKey(savedKey);
				key = savedKey;
				
			} 
			catch (Exception e) {
				String errStr = e.getMessage();
				// The wrapped message falls back to the exception's simple class name when it is
				// null or empty.
				throw new RuntimeException(errStr == null || "".equals(errStr) ? e.getClass().getSimpleName() : errStr);
			}
		}
		encryptionKey = key;
		
		// The session ID is the creation time in milliseconds, so two sets made in the same
		// millisecond share one.
		sessionId = Long.toString(System.currentTimeMillis());
		
		// The mode field is still unset while initLists runs.
		initLists();
		
		this.mode = mode;		
	}
	
	public WsSessionRestoreSet copy() {
		// Copying reruns the constructor, so the checks and key lookup run again. The copy gets a
		// new session ID, and backupJob and firstListing go back to their defaults.
		return new WsSessionRestoreSet(cmdInfo, backupSetInfo, backupSet, destinationId, mode, selection);
	}
	
	/**
	 * List restore source.
	 */
	public List<RestoreSourceItem> listRestoreSources(boolean includeRestoreFiles) {
		PveListItem listItem;
		if (!firstListing) {
			listItem = ProxmoxWebSocketService.SINGLETON.doListRestoreSource(userName, uids, backupSetInfo.getId(), encryptionKey, destinationId, "", null, null, 1, Integer.MAX_VALUE, includeRestoreFiles);
			firstListing = true;
		} 
		else {
			// Calls after the first pass null in place of the encryption key.
			listItem = ProxmoxWebSocketService.SINGLETON.doListRestoreSource(userName, uids, backupSetInfo.getId(), null, destinationId, "", null, null, 1, Integer.MAX_VALUE, includeRestoreFiles);
		}
		// A null reply yields an empty list.
		return listItem != null ? listItem.getBackupJobs() : new ArrayList<>();
	}
	
	/**
	 * Collect leaves (files) of the given parent file.
	 */
	public void collectLeaves(RestoreNode2 parent, List<RestoreNode2> files) {
		try {
			// A node for which getNodeType returns true is taken as a leaf and added without
			// listing.
			if (PveNodeIconProvider.getNodeType(parent)) {
				files.add(parent);
				return;
			}
			
			int startRow = 1;
			int numRow = 50;
			// For example, 120 children arrive as 50, 50 and 20 over calls with startRow 1, 2 and
			// 3, and the loop stops because 20 < 50.
			while(true) {
				Object files2 = ProxmoxWebSocketService.SINGLETON.doListRestoreSource(userName, uids, getBackupSetId(), null, destinationId, backupJob, parent != null ? parent.getFullPath() : null, parent != null ? parent.getVirtualPath() : null, startRow, numRow, true).getRestoreFiles(parent);
				for (var file : ((Iterable<RestoreNode2>)files2)) {
					// Nodes that fail isSelectionMatch are skipped along with everything beneath
					// them.
					if (isSelectionMatch(file)) {
						if (PveNodeIconProvider.getNodeType(file)) {
							files.add(file);
						}
						else {
							// Matching non-leaf nodes are descended recursively. Any error is
							// passed on to the caller.
							collectLeaves(file, files);
						}
					}
				}
				if (((List<RestoreNode2>)files2).size() < numRow) {
					break;
				}
				startRow++;
			}
		}
		catch (RuntimeException | Error e) {
			throw e;
		}
		catch (Throwable e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Lists child files.
	 */
	protected void addChildFiles(List<RestoreNode2> files, RestoreNode2 parent, String cmd)
	{
		if (backupJob == null) {
			throw new IllegalArgumentException("Backup job is not defined");
		}
		int startRow = 1;
		int numRow = 50;
		while(true) {
			Object files2 = ProxmoxWebSocketService.SINGLETON.doListRestoreSource(userName, uids, getBackupSetId(), null, destinationId, backupJob, parent != null ? parent.getFullPath() : null, parent != null ? parent.getVirtualPath() : null, startRow, numRow, true).getRestoreFiles(parent);

			for (var file : ((Iterable<RestoreNode2>)files2)) {
				// Both "T" and "F" skip nodes that are not PVE hosts; any other cmd keeps every
				// node.
				if (("T".equals(cmd) && !PveNodeIconProvider.isPveHost((PveNodeHolder)file)) || ("F".equals(cmd) && !PveNodeIconProvider.isPveHost((PveNodeHolder)file))) {
					continue;
				}
				files.add(file);
			}
			if (((List<RestoreNode2>)files2).size() < numRow) {
				break;
			}
			startRow++;
		}
	}
	
	/**
	 * Left empty, so addParentFiles adds nothing.
	 */
	protected void appendNode(RestoreNode2 parent, List<RestoreNode2> files) {
		
	}
	
	@Override
	public String getBackupType()
	{
		return backupSetInfo.getBackupType();
	}
	
	protected boolean usesVirtualPath(RestoreNode2 parent)
	{
		// Returning false means virtual paths are never used for these nodes.
		return false;
	}
	
	/**
	 * Returns source name.
	 */
	public String getSetName()
	{
		return backupSetInfo.getName();
	}
	
	@Override
	public BackupSet getBackupSet2()
	{
		// Looks the backup set up from the user on each call, using the stored ID.
		return cmdInfo.getUser().getBackupSet(getBackupSetId());
	}
	
	/**
	 * Not supported; always throws.
	 */
	@Override
	public File getBackupDir()
	{
		// Always throws, so callers cannot get a local backup directory from this set.
		throw new RuntimeException("[WsSessionRestoreSet.getTempWorkingDir] Do not support restore."); 
	}
	
	/**
	 * Returns backup set ID.
	 * 
	 * @return  backup set ID
	 */
	public String getBackupSetId() {
		return backupSetInfo.getId();
	}
	
	public void setBackupJob(String key) {
		backupJob = key;
	}
	
	public final String getBackupJob() {
		return backupJob;
	}
	
	public void closeIndex() {
		try {
			// Failures are only printed, and the caller continues.
			ProxmoxWebSocketService.SINGLETON.doCloseIndex(userName, uids);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public List<String> listAllVmids() {
		PveListItem listItem;
		// Requests every VMID in a single call, from row 1 with Integer.MAX_VALUE rows.
		listItem = ProxmoxWebSocketService.SINGLETON.doListAllVmid(userName, uids, 1, Integer.MAX_VALUE);
		return listItem != null ? listItem.getStringItems() : new ArrayList<>();
	}
	
	@Override
	protected boolean usesVirtualPath(FileItemBase parent) {
		// These overrides cast to RestoreNode2, so any other FileItemBase type fails with
		// ClassCastException.
		return usesVirtualPath((RestoreNode2)parent);
	}
	
	@Override
	protected void addParentFiles(FileItemBase parent, List files) {
		appendNode((RestoreNode2)parent, files);
	}
	
	@Override
	protected void addChildFiles(List files, FileItemBase parent, String cmd) {
		addChildFiles(files, (RestoreNode2)parent, cmd);
	}
	
	@Override
	public Object clone() {
		// Returns a new instance built by copy, not by Object.clone.
		return copy();
	}
}
