/*
 * Presents the VM host tree from the backend's node source as hot-upload entries instead of disk
 * files. The root listing holds one container entry for the source's root node. Each
 * createFileList call then expands a BackupFileLocalNode through its PveNodeRef. A disk node gets
 * a single synthetic "image.dat" file child, and any other node lists its children, filtered by
 * relevance, host selection and VM lock state. Node references, full paths and VM configs travel
 * on the entries through DebugFlags2 setters. listFiles returns nothing, so the usual file-system
 * listing is never used.
 */
package com.ixdaria.cloudbacko.core.backup.hotUpload.pve;

import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.pve.api.QemuDiskConfig;
import com.ixdaria.afc.pve.api.QemuNode;
import com.ixdaria.afc.pve.api.QemuVm;
import com.ixdaria.ani.util.FilePathWrapper;
import com.ixdaria.cloudbacko.core.backup.pve.ProxmoxBackupUtil;
import com.ixdaria.cloudbacko.core.backup.pve.PveVmNode;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.backup.cmd.DebugFlags2;
import com.ixdaria.backup.cmd.NodeEntryHandle;
import com.ixdaria.backup.cmd.PveNodeEntry;
import com.ixdaria.backup.cmd.PveNodeSource;
import com.ixdaria.obx.core.backup.hotUpload.FileBasedHotUpload;
import com.ixdaria.obx.core.backup.hotUpload.FileListing;
import com.ixdaria.obx.core.backup.hotUpload.HotUploader;
import com.ixdaria.obx.core.bset.pve.PveConstant;
import com.ixdaria.obx.core.profile.BackupFileLocal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class MiniUtil_Pve_Backup extends FileBasedHotUpload
{
	/**
	 * backend supplies the node source, VM locks, the control name used as change token, and disk
	 * configuration.
	 */
	private final ProxmoxBackupUtil backend;
	/**
	 * filter decides which VMs belong to this host, and is only consulted for multi-host backup
	 * sets.
	 */
	private final PveVmNode filter;
	private final boolean multipleHostBackupSet;
	
	public MiniUtil_Pve_Backup(BackupSet backupSet, BackupSetEvent event, String rootStr, long snapshotTime, boolean includeLink, ProxmoxBackupUtil backend, PveVmNode filter)
	{
		super(backupSet.getProjectInfo(), backupSet, event, rootStr, snapshotTime, includeLink, null);
		this.backend = backend;
		this.filter = filter;
		multipleHostBackupSet = backupSet.isMultipleHostBackupSet();
	}
	
	@Override
	public FileListing createFileListing(HotUploader context)
	{
		Iterator<BackupFileLocal> kids = listRootFiles(context);
		// The root listing has an empty path and an empty list as third argument.
		return new FileListing("", kids, new ArrayList<>());
	}
	
	@Override
    protected Iterator<BackupFileLocal> listRootFiles(HotUploader context)
    {
    	// The node source depends on whether the backup set spans multiple hosts.
    	PveNodeSource parent = backend.getManager().getNodeSource(multipleHostBackupSet);
        List<BackupFileLocal> entries = new LinkedList<>();                                                                    
            
       	// root container
       	PveNodeEntry sec = parent.rootNode();
       	BackupFileLocalNode item = createNode(sec, sec.getPath());
       	if (item != null)
       	{
       		entries.add(item);
       	}
       		
        Collections.sort(entries, comparator);
        return entries.iterator();
    }	
	
    @Override
	public FileListing createFileList(HotUploader context, BackupFileLocal parent, String rootPath) throws Exception
    {
    	List<BackupFileLocal> all = new LinkedList<>();
    	
    	// A parent that is not a node entry, or has a null node ref, yields an empty listing under
    	// the parent's full path.
    	if (parent instanceof BackupFileLocalNode)
    	{
    		PveNodeRef ref1 = ((BackupFileLocalNode)parent).node;
    		if (ref1 != null)
    		{
    	    	PveNodeEntry sec1 = ref1.backupPoint;
    	    	if (sec1.getNodeType() == PveConstant.NodeType.QEMU_DISK)
    	    	{
    	    		// A disk node has no real children, so one synthetic file entry named
    	    		// "image.dat" is made under the disk's path, with the disk's full path as its
    	    		// version.
    	    		PveNodeEntry sec2 = new PveVmDiskNode(ref1.path, "image.dat", sec1.getFullPath());
    	    		all.add(createFileNode(sec2, sec2.childPath(ref1.path), sec1));
    	    	}
    	    	else
    	    	{
	    	    	for (PveNodeEntry sec2: sec1.children())
	    			{
						// Children not related to the backup selection are skipped before any VM
						// checks.
						if (!backupContext.isRelated(new FilePathWrapper(sec2.getPath())))
						{
		    				continue;
		    			}
						if (sec2.getNodeType() == PveConstant.NodeType.QEMU)
						{
							Object target = sec2.getTarget();
							// skip VMs that do not belong to this host's selection
	       					if (!(target instanceof QemuNode)
	       							|| multipleHostBackupSet && (filter == null || !filter.isSameVm((QemuNode) target)))
	   						{
	       						continue;
	   						}
	    					String msg = PveVmNode.lockMessageFor((QemuNode) target, commandInfo.getLocale());
	    					// A non-empty lock message means the VM is locked. It is reported as a
	    					// warning and left out of the listing.
	    					if (msg != null && !"".equals(msg))
	    					{
	    						event.fireWarnEvent(msg);
	    						continue;
	    					}
	    				}
	    				BackupFileLocal localFile2 = createNode(sec2, sec2.childPath(ref1.path));
	    				all.add(localFile2);
	    			}
	        		if (ref1 instanceof PveClusterNodeRef)
	    			{
	    				PveClusterNodeRef ref2 = (PveClusterNodeRef)ref1;
	    				// The lock is set with the number of children kept. For example, five
	    				// children of which two are skipped set 3.
	    				backend.setVmLock(ref2.cluster, all.size());
	    			}
    	    	}
    		}
    	}
    	Collections.sort(all, comparator);
    	return new FileListing(parent.getFullPath(), all.iterator(), new ArrayList<>());
    }
    
	@Override
    protected Iterator<BackupFileLocal> listFiles(HotUploader context, String filterExpr, String indexPath, String extType, ArrayList<String> filterIndex, String backupPath)
    {
        // Always empty, so all listing goes through createFileList instead.
        return new LinkedList<BackupFileLocal>().iterator();
    }
	
	private BackupFileLocalNode createNode(PveNodeEntry sec, String path)
	{
		PveNodeRef ref1;
		String token = null;
		// VM targets get a cluster ref that wraps a QemuVm used for config. Disk-config targets
		// get the backend's control name as change token. Any other target gets a plain ref.
		if (sec.getTarget() instanceof QemuNode)
		{
			ref1 = new PveClusterNodeRef(sec, path, new QemuVm((QemuNode)sec.getTarget()));
		}
		else
		{
			if (sec.getTarget() instanceof QemuDiskConfig)
			{
				token = backend.getControlName();
			}
			ref1 = new PveNodeRef(sec, path);
		}
		
		// Builds a "T" entry whose positional fields are mostly empty, 0 or -1. It carries the
		// path, the node value from DebugFlags2.getNodeValue, and sec.getPath().
		BackupFileLocal local0 = new BackupFileLocal("T", "", path, "0", -1L, "", true, "", 
				0L, 0L, "", -1, -1, "", "", 
				"", "", "", "", "", "", "", "", 
				"", DebugFlags2.getNodeValue(sec.getNodeType()), "", "", "", sec.getPath(),
				(byte) 0, "", "", 
				(byte) -1, "", -1L, "");
		BackupFileLocalNode local = new BackupFileLocalNode(this, local0, ref1);
		local.setDisplayName(sec.getDisplayName());
		DebugFlags2.setFullPath(local, sec.getFullPath());
		if (ref1 instanceof PveClusterNodeRef)
		{
			// The VM configuration is built from the node's storage map and stored as a string on
			// the entry.
			DebugFlags2.setVmConfig(local, ((PveClusterNodeRef)ref1).cluster.buildConfig(sec.getStorageMap(), false, true).toString());
		}
		// The handle wraps the same node entry as ref1, which is sec.
		DebugFlags2.setNodeRef(local, new NodeEntryHandle(ref1.backupPoint));
		if (token != null)
		{
			local.setChangeToken(token);
		}
		return local;
	}
	
	private BackupFileLocal createFileNode(PveNodeEntry sec2, String path, PveNodeEntry sec1) throws Exception
	{
		long ctime = 0;
		
		long now = System.currentTimeMillis();
		// The disk is configured on the backend before its file entry is built.
		if (sec1.getTarget() instanceof QemuDiskConfig)
		{
			backend.configureDisk((QemuDiskConfig)sec1.getTarget(), sec2.getPath());
		}
		
		// A "F" entry whose fourth field is the current time in milliseconds, taken fresh on each
		// call, while both time fields stay 0.
		BackupFileLocal local = new BackupFileLocal("F", "", path, "" + now, -1L, "", true, "", 
				ctime, ctime, "", -1, -1, "", "", 
				"", "", "", "", "", "", "", "", 
				"", DebugFlags2.getNodeValue(sec2.getNodeType()), "" + ctime, "", "", sec2.getPath(),
				(byte) 0, "", "", 
				(byte) -1, "", -1L, "");
		local.setDisplayName(sec2.getDisplayName());
		DebugFlags2.setFullPath(local, sec2.getFullPath());
		return local;
	}
}
