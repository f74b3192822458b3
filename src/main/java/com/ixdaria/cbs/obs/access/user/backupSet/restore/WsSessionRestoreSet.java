package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.cbs.PveDisplayInfo;
import com.ixdaria.cbs.PveNode;
import com.ixdaria.afc.bfs.RestoreFileView;
import com.ixdaria.obs.avm.ProxmoxWebSocketService;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.bset.pve.ws.entity.json.PveListItem;
import com.ixdaria.obx.core.profile.AbstractRestoreSelectionUtil;
import com.ixdaria.obx.core.restore.file.RestoreSourceSettings; // RestoreFileOptions in no copy: the restore set's source-set settings (RestoreSet's second argument)
import com.ixdaria.obx.core.restore.pve.DatastoreInfo2;
import com.ixdaria.obx.core.restore.pve.PveSimpleRestoreFile;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.User;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;

/**
 * Restore selection that lists a backup set's content through ProxmoxWebSocketService. It is only
 * for browsing. The file viewer, the work directory and single-file lookup all throw.
 */
public class WsSessionRestoreSet extends AbstractRestoreSelectionUtil {
   
    protected final AbstractCommandInfo cmdInfo;
    protected final String source, encryptionKey, sessionId;
    protected final String userName;
    protected final BackupSet backupSet;
    protected final List<String> uids;
    protected final String operation;
    protected final String destinationId;
    protected String backupJob = "Current";
    private boolean keySent = false;

    /**
     * The source-set settings the set was opened with (its id is the backup set id, its type the
     * application name); the built selection base keeps no such context.
     */
    protected RestoreSourceSettings restoreContext;
    
    public WsSessionRestoreSet(
    		AbstractCommandInfo cmdInfo,
			RestoreSourceSettings bSetInfo,
			BackupSet bSet,
			String source,
			String operation,
			String destinationId) {
    	
    	if (cmdInfo == null) {
            throw new RuntimeException("[WsSessionRestoreSet.init] cmdInfo is null.");
    	}
    	
    	if (bSetInfo == null) {
            throw new RuntimeException("[WsSessionRestoreSet.init] bSetInfo is null.");
    	}
    	
    	// The "view" operation is rejected before the user or backup set is even checked.
    	if ("view".equals(operation)) {
            throw new RuntimeException("[WsSessionRestoreSet.init] Does not support file viewer operation.");
    	}
    	
    	User user = cmdInfo.getUser();
    	if (user == null) {
            throw new RuntimeException("[WsSessionRestoreSet.init] user is null.");
    	}
    	
    	if (bSet == null) {
            throw new RuntimeException("[WsSessionRestoreSet.init] bSet is null.");
    	}
    	
    	this.userName = user.getName();
    	// This cast assumes the backup set is the obs BackupSet subclass. Any other type throws
    	// ClassCastException here.
    	this.uids = ((com.ixdaria.obx.cxp.obs.BackupSet) bSet).getUIDs();
    	this.backupSet = bSet;
    	this.cmdInfo = cmdInfo;
    	this.source = source;
    	this.destinationId = destinationId;
    	
    	// Get encryption key
    	// 1. use the plain text encryption key already set on the backup set, if any
    	// 2. otherwise get the encryption key from the AVM agent
    	// 3. if the backup set is encrypted but the AVM agent has no key, stop and ask the user to provide it
		// 4. set the encryption key to backup set
		
    	String encryptionKey = bSet.getPlainTextEncryptionKey();
		// The agent is only contacted when the backup set holds no plain text key. Whatever the
		// agent returns, even null, is written back into the backup set's encryption settings.
		if (encryptionKey == null) {
			try {
				// get bset
				com.ixdaria.obx.cxp.obs.BackupSet obsBset = (com.ixdaria.obx.cxp.obs.BackupSet) user.getBackupSet(bSetInfo.getId());
				
				// get avm encryption key
				encryptionKey = ProxmoxWebSocketService.SINGLETON.doGetBSetEncryptionKey(userName, bSetInfo.getId(), uids);
				String obsEncryptionKey = obsBset.getEncryptionSettings().getKey();
				
				// A null or empty server-side key means the set is not encrypted, so a null key
				// from the agent is accepted in that case.
				if (obsEncryptionKey != null && !"".equals(obsEncryptionKey)
					 && encryptionKey == null) {
					
					throw new Exception("To proceed, please provide the encryption key:\n" + 
							"1. Go to Backup Set > General > Proxmox VE Server.\n" + 
							"2. Select Proxmox VE server and click on the Assistant virtual machine row.\n" + 
							"3. Fill in the encryption key fields in the pop up dialog that appears.\n" + 
							"4. Save the encryption key by click Save.");
				}
				
				bSet.getEncryptionSettings().setPlainTextKey(encryptionKey);
				
			} catch (Exception e) {
				// Every failure is rethrown as a RuntimeException carrying only the message,
				// without the cause. When the message is null or empty, the simple class name is
				// used instead, e.g. "NullPointerException".
				String message = e.getMessage();
				throw new RuntimeException(message == null || "".equals(message) ? e.getClass().getSimpleName() : message);
			}
		}
		
		this.encryptionKey = encryptionKey; 
		
		this.sessionId = Long.toString(System.currentTimeMillis());
		
		// The key and session id are assigned first. The restoreContext read by later methods
		// comes from this call.
		this.restoreContext = bSetInfo;
		initLists();
		
		this.operation = operation;
		
    }
    
    /**
     * The copy goes through the constructor. It therefore repeats every check, gets a new
     * sessionId, and starts with keySent false and backupJob "Current".
     */
    public WsSessionRestoreSet copy() {
    	return new WsSessionRestoreSet(cmdInfo, restoreContext, backupSet, source, operation, destinationId);
    }
    
    /**
     * Lists the backup jobs of the whole source in a single page (1 to Integer.MAX_VALUE) with no
     * job or path. It returns an empty list, never null, when the service returns nothing.
     */
    public List<DatastoreInfo2> createRestoreUtil(boolean updateIndex) {
    	PveListItem result = null;
    	
    	// the encryption key is only sent on the first call
    	if (!keySent) {
	    	result = ProxmoxWebSocketService.SINGLETON.doListRestoreSource(
	    			userName,
					uids,
					restoreContext.getId(),
					encryptionKey,
					source,
					"",
					null,
					null,
					1,
					Integer.MAX_VALUE,
					updateIndex);
	    	// The flag is set only after the call returns. If the call throws, the next call sends
	    	// the key again.
	    	keySent = true;
    	} else {
    		result = ProxmoxWebSocketService.SINGLETON.doListRestoreSource(
	    			userName,
					uids,
					restoreContext.getId(),
					null, // do not resend the password 
					source,
					"",
					null,
					null,
					1,
					Integer.MAX_VALUE,
					updateIndex);
    	}
    	
    	return result != null ? getBackupJobs(result) : new ArrayList<DatastoreInfo2>();
	}
    
    /**
     * Depth-first walk of the selected tree. A disk node is added whole without being listed, and
     * only selected non-disk entries are descended into. A failed listing is passed on to the
     * caller.
     */
    public void collectFiles(PveSimpleRestoreFile parent, List<PveSimpleRestoreFile> childList) {
        {
        	if (PveDisplayInfo.isDiskNode(parent)) {
        		childList.add(parent);
        		return;
        	}
        	
        	PveListItem result = null;
        	List<PveSimpleRestoreFile> restoreFiles = null;
            int pageNo = 1;
            int itemsPerPage = 50; 
            // Pages hold 50 entries, and paging continues while a page comes back full. A last
            // page of exactly 50 therefore costs one more request that returns fewer.
            do {
            	result = ProxmoxWebSocketService.SINGLETON.doListRestoreSource(
    	    			userName,
    					uids,
    					getSourceType(),
    					null,
    					source,
    					backupJob,
    					parent == null ? null : parent.getFullPath(),
    					parent == null ? null : parent.getVirtualPath(),
    					pageNo,
    					itemsPerPage,
    					true);
            	
            	restoreFiles = getRestoreFiles(result, parent);
                for (PveSimpleRestoreFile file : restoreFiles) {
                    if (isSelected(file)) {
                    	if (PveDisplayInfo.isDiskNode(file)) {
                            childList.add(file);
                        } else {
                            collectFiles(file, childList);
                        }
                    }
                }
                
                pageNo ++;
            } while (restoreFiles.size() >= itemsPerPage);
        }
    }
    
    /**
     * Only disk nodes are expanded, one level deep. The full paths of their selected children are
     * added to the set. Errors are printed and swallowed.
     */
    public void collectFullPaths(final PveSimpleRestoreFile parent, final HashSet<String> fullPathSet) {
        try {
        	if (!PveDisplayInfo.isDiskNode(parent)) {
        		return;
        	}
        	
        	PveListItem result = null;
        	List<PveSimpleRestoreFile> restoreFiles = null;
            int pageNo = 1;
            int itemsPerPage = 50; 
            do {
            	result = ProxmoxWebSocketService.SINGLETON.doListRestoreSource(
    	    			userName,
    					uids,
    					getSourceType(),
    					null,
    					source,
    					backupJob,
    					parent.getFullPath(),
    					parent.getVirtualPath(),
    					pageNo,
    					itemsPerPage,
    					true);
            	
            	restoreFiles = getRestoreFiles(result, parent);
                for (PveSimpleRestoreFile file : restoreFiles) {
                    if (isSelected(file)) {
                        fullPathSet.add(file.getFullPath());
                    }
                }
                
                pageNo ++;
            } while (restoreFiles.size() >= itemsPerPage);
        } catch(Throwable e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Unlike collectFiles, errors here propagate to the caller. Only "T" or "F" filters entries,
     * and only then is each entry cast to PveNode. Any other value adds every entry.
     */
    protected void collectFilesFiltered(final List<PveSimpleRestoreFile> result, PveSimpleRestoreFile parent, String isVirtualMachine) {
    	if (backupJob == null) {
    		throw new IllegalArgumentException("Backup job is not defined");
    	}
    	collectPage(result, parent, 0, -1, backupJob, source, parent == null ? null : parent.getVirtualPath(), isVirtualMachine);
    }

    /**
     * Lists the entries under parent in the given backup job and source, 50 a page, skipping the
     * first start entries and stopping after limit entries (-1: all). The virtual path is sent in
     * place of the parent's own.
     */
    protected void collectPage(final List<PveSimpleRestoreFile> result, PveSimpleRestoreFile parent, int start, int limit,
    		String view, String source, String virtualPath, String isVirtualMachine) {
    	PveListItem pveListItem = null;
    	List<PveSimpleRestoreFile> restoreFiles = null;
        int pageNo = 1;
        int itemsPerPage = 50; 
        int index = 0;
        do {
        	pveListItem = ProxmoxWebSocketService.SINGLETON.doListRestoreSource(
	    			userName,
					uids,
					getSourceType(),
					null,
					source,
					view,
					parent == null ? null : parent.getFullPath(),
					virtualPath,
					pageNo,
					itemsPerPage,
					true);
        	
        	restoreFiles = getRestoreFiles(pveListItem, parent);
            for (PveSimpleRestoreFile currentSubFile : restoreFiles) {
            	
            	// "T" or "F": show vm node only
                if ("T".equals(isVirtualMachine) && !PveDisplayInfo.isVmNode((PveNode) currentSubFile)) {
                 	continue;
                } else if ("F".equals(isVirtualMachine) && !PveDisplayInfo.isVmNode((PveNode) currentSubFile)) {
                	continue;
                }
                
                if (index++ < start) {
                	continue;
                }
                if (limit >= 0 && result.size() >= limit) {
                	return;
                }
                result.add(currentSubFile);
            }
            
            pageNo ++;
        } while (restoreFiles.size() >= itemsPerPage);
    }
    
    protected void addChildFiles(PveSimpleRestoreFile parent, List<PveSimpleRestoreFile> childFileList) {
        
    }
        
    @Override
    public String getAppName() {
        // The source set's type, which is the application name (as AbstractRestoreSet answers it).
        return restoreContext.getType();
    }
    
    /**
     * Entries are never treated as virtual path entries.
     */
    @Override
    protected boolean usesVirtualPath(RestoreFileView file) {
        return false;
    }

    /**
     * The selected files under a node, as collectFiles walks them.
     */
    @Override
    protected void collectChildren(List allRestoreViews, RestoreFileView rvFullPath, String backupByJob) {
        collectFiles((PveSimpleRestoreFile) rvFullPath, allRestoreViews);
    }

    /**
     * The entries come from the agent as they are; nothing is filtered here.
     */
    @Override
    protected void filterChildren(RestoreFileView rvFullPath, List restoreViews) {
    }

    protected boolean acceptFile(PveSimpleRestoreFile rfile) {
        return false;
    }
    
    public String getJobName() {
        // The backup job being browsed ("Current" unless setBackupJob changed it).
        return backupJob;
    }
    
    public BackupSet getBackupSet2() {
    	// The backup set is looked up by the backup set id held in restoreContext.
    	return cmdInfo.getUser().getBackupSet(getSourceType());
    }
    
    public File getWorkDir() {
    	throw new RuntimeException("[WsSessionRestoreSet.getTempWorkingDir] Do not support restore.");
    }
    
    public PveSimpleRestoreFile getRestoreFile(String hkey, String view, String operation, String backupJob, String virtualPath) {
    	throw new RuntimeException("[WsSessionRestoreSet.getRestoreFile] Do not support getting single file.");
    }
    
    public Collection<PveSimpleRestoreFile> collectRestoreFiles(PveSimpleRestoreFile rfile, String view, String source, String virtualPath) {
        List<PveSimpleRestoreFile> childList = new ArrayList<PveSimpleRestoreFile>();
        collectPage(childList, rfile, 0, -1, view, source, virtualPath, null);
        
        return childList;
    }
    
    public String getSourceType() {
        return restoreContext.getId();
    }
    
    public void setBackupJob(String backupJob) {
    	this.backupJob = backupJob;
    }
    
    public final String getSourceName() {
        // Final, so the source name always equals the backup job, "Current" unless setBackupJob
        // changed it.
        return backupJob;
    }
    
    /**
     * Failures while closing the index are printed and not rethrown.
     */
    public void closeIndex() {
    	
    	// close restore source index
    	try {
    	
	    	ProxmoxWebSocketService.SINGLETON.doCloseIndex(
	    			userName, 
	    			uids);
    	
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }
    
    /**
     * All VM ids come in one page. An empty list is returned when the service returns null.
     */
    public List<String> listVmids() {
    	PveListItem result = ProxmoxWebSocketService.SINGLETON.doListAllVmid(
    			userName, 
    			uids, 
    			1,
    			Integer.MAX_VALUE);
    	
    	return result != null ? result.getStringItems() : new ArrayList<String>();
    }
    
	@Override
	public Object clone() {
		// Goes through copy, not Object.clone, so the clone gets a new session id and keySent
		// false.
		return copy();
	}


	/**
	 * The picked PveListItem reads its items as the AVM's wire types (RestoreFileItem,
	 * PathFlagPair); this set lists PveSimpleRestoreFile and DatastoreInfo2, so they are made
	 * from the same item JSON by the built getInstance / fromJSONObject.
	 */
	private static List<PveSimpleRestoreFile> getRestoreFiles(PveListItem item, PveSimpleRestoreFile parent) {
		List<PveSimpleRestoreFile> result = new LinkedList<PveSimpleRestoreFile>();
		if (item.getType() == PveListItem.Type.NONE)
			return result;
		if (item.getType() != PveListItem.Type.RESTORE_FILE)
			throw new IllegalArgumentException("Invalid return type '" + item.getType() + "'");
		JSONArray array = item.getItems();
		for (int i = 0; i < array.length(); i++) {
			result.add(PveSimpleRestoreFile.getInstance(parent, array.getJSONObject(i)));
		}
		return result;
	}

	private static List<DatastoreInfo2> getBackupJobs(PveListItem item) {
		List<DatastoreInfo2> result = new LinkedList<DatastoreInfo2>();
		if (item.getType() == PveListItem.Type.NONE)
			return result;
		if (item.getType() != PveListItem.Type.BACKUP_JOB)
			throw new IllegalArgumentException("Invalid return type '" + item.getType() + "'");
		JSONArray array = item.getItems();
		for (int i = 0; i < array.length(); i++) {
			result.add(DatastoreInfo2.fromJSONObject(array.getJSONObject(i)));
		}
		return result;
	}
}
