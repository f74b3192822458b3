/*
 * Turns a set of backed-up VM disks into VDDK restore items. restoreDisks matches each disk client
 * to a datastore or snapshot target, records a VDDKDiskEntry for each restore file keyed by that
 * file's full path, and queues the files with the restore manager. Each item's file set is built
 * by openFile, which looks the entry up again by canonical path and picks VddkV2RestoreFile or
 * VddkRestoreFile by the file's extended type. The diskEntries map is the state the two methods
 * share, so an entry must be put before openFile runs for its file.
 */
package com.ixdaria.vmwarerestore;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.vmware.DatastorePath;
import com.ixdaria.afc.vmware.VMwareConnection;
import com.ixdaria.afc.vmware.attrib.DiskAttributes;
import com.ixdaria.afc.vmware.attrib.EntityAttributes;
import com.ixdaria.afc.vmware.attrib.VMAttributes;
import com.ixdaria.afc.vmware.vddk.VddkDiskParams;
import com.ixdaria.obx.core.action.ActionInterruptedException;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.DownloadFileSets;
import com.ixdaria.obx.core.restore.file.RestoreFileSet;
import com.ixdaria.obx.core.restore.file.ifdv3.RestoreItem;
import com.ixdaria.obx.core.restore.vmware.DatastoreTarget;
import com.ixdaria.obx.core.restore.vmware.RestoreTarget;
import com.ixdaria.obx.core.restore.vmware.RestoreVSphereEntityUtils;
import com.ixdaria.obx.core.restore.vmware.SnapshotTarget;
import com.ixdaria.obx.core.restore.vmware.VMwareRestoreEntry;
import com.vmware.vim25.mo.ManagedEntity;

import java.io.File;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Define a set of VDDK Disks instead of a custom restore set.
 * 
 */
public class VDDKDiskRestoreSet extends BaseVMRestoreSet
{
	/**
	 * Server id taken from the VM attributes; together with a disk key it forms the datastore path
	 * used both to match targets and as the restore target path.
	 */
	private String serverId;
	
	/**
	 * Host name value from the VM attributes, passed to both VDDK restore file types.
	 */
	private String hostName;
	
	/**
	 * Entries keyed by restore file full path, in insertion order; a second put for the same path
	 * replaces the earlier entry.
	 */
	private Map<String, VDDKDiskEntry> diskEntries = new LinkedHashMap<String, VDDKDiskEntry>();
	
	public VDDKDiskRestoreSet(com.ixdaria.obx.core.restore.file.RestoreManager rm, VMwareConnection conn, VMAttributes attr, String dstPath)
	{
		super(rm, conn, dstPath);
		hostName = attr.getHost().getVal();
		serverId = attr.getServerId();
	}
	
	@SuppressWarnings("rawtypes")
	public void restoreDisks(Collection<EntityAttributes<? extends ManagedEntity>> vmClients,
	    Map<DatastorePath, RestoreTarget> snapShotOrDatastores) throws Exception
	{
		com.ixdaria.obx.core.restore.file.RestoreContext rc = restoreManager.getRestoreContext();
		List<RestoreFile> files = new LinkedList<RestoreFile>();
		// Only DiskAttributes clients are restored; any other entity, and any disk with no
		// matching target, is skipped without error.
		for(EntityAttributes vmClient : vmClients)
		{
			if(rc.isInterrupted())
			{
				throw new ActionInterruptedException(com.ixdaria.obx.core.CoreMessages.bundle.getMessage("USER_INTERRUPTED"));
			}
			if(vmClient instanceof DiskAttributes)
			{
				DatastorePath entityPath = DatastorePath.forFile(serverId, ((DiskAttributes) vmClient).getDiskKey());
				RestoreTarget target = null;
				// Scans the target keys and takes the first one equal to the disk's datastore
				// path.
				for(DatastorePath dsOrSsPath : snapShotOrDatastores.keySet())
				{
					if(entityPath.equals(dsOrSsPath))
					{
						target = snapShotOrDatastores.get(dsOrSsPath);
						break;
					}
				}
				
				if(target != null)
				{
					// A datastore target yields one restore file, which is collected here and
					// added to the manager only after every client has been mapped.
					if(target instanceof DatastoreTarget)
					{
						/* to target datastore */
						DatastoreTarget ds = (DatastoreTarget) target;
						
						/* datastore => VMwareRestoreEntry */
						VMwareRestoreEntry vmwareRestoreDisk = ds.getRestoreEntry();
						
						/* create VDDKDiskEntry */
						VDDKDiskEntry diskEntry = new VDDKDiskEntry(this,
						    ((DiskAttributes) vmClient).getDiskKey(), vmwareRestoreDisk.getTargetDir(baseDir),
						    ((DiskAttributes) vmClient).getDiskIndex());
						
						RestoreFile rf = vmwareRestoreDisk.getRestoreFile();
						diskEntries.put(rf.getFullPath(), diskEntry);
						
						files.add(rf);
					}
					else if(target instanceof SnapshotTarget)
					{
						/* to target snapshot */
						SnapshotTarget snapShot = (SnapshotTarget) target;
						
						/* snapshot => VMwareRestoreEntry list, declared in RestoreVSphereEntityUtils */
						List<VMwareRestoreEntry> vmwareRestoreDisks = RestoreVSphereEntityUtils.getRestoreEntries(vmConnection, snapShot);
						
						// A snapshot target can yield several restore entries; each gets its own
						// VDDKDiskEntry with the same disk key and index, and is added and flushed
						// at once because its entry is already in diskEntries.
						for(VMwareRestoreEntry vmwareRestoreDisk : vmwareRestoreDisks)
						{
							/* create VDDKDiskEntry */
							VDDKDiskEntry diskEntry = new VDDKDiskEntry(this,
							    ((DiskAttributes) vmClient).getDiskKey(), vmwareRestoreDisk.getTargetDir(baseDir),
							    ((DiskAttributes) vmClient).getDiskIndex());
							
							RestoreFile rf = vmwareRestoreDisk.getRestoreFile();
							diskEntries.put(rf.getFullPath(), diskEntry);
							
							restoreManager.addRestoreItem(new RestoreItem(rf, openFile(rf)));
							restoreManager.flush();
						}
					}
				}
			}
		}
		
		// Datastore-target files are queued only here, so all their entries are in place before
		// openFile runs; the interrupt check stops before the next file is queued.
		for(RestoreFile rf : files)
		{
			if(rc.isInterrupted())
			{
				throw new ActionInterruptedException(com.ixdaria.obx.core.CoreMessages.bundle.getMessage("USER_INTERRUPTED"));
			}
			
			restoreManager.addRestoreItem(new RestoreItem(rf, openFile(rf)));
		}
	}
	
	@Override
	protected RestoreFileSet openFile(final RestoreFile rf) throws Exception
	{
		// With no recorded entry this returns null, and the caller builds its RestoreItem with a
		// null file set.
		VDDKDiskEntry entry = diskEntries.get(rf.getCanonicalPath());
		if(entry == null)
		{
			return null;
		}
		com.ixdaria.obx.core.restore.file.RestoreContext rc = restoreManager.getRestoreContext();
		
		DownloadFileSet fileSet = DownloadFileSets.create(rc.session, rf);
		
		// The entry's temp dir is passed as the local file of the restore set.
		File tempFile = new File(entry.localPath);
		
		DatastorePath iMFVMPath = DatastorePath.forFile(serverId, entry.diskKey);
		
		long fileSize = rf.getDateLastModified().getTime();
		
		// Files whose extended type is VddkDataFile take the V2 restore file, which is given the
		// host name directly; any other type builds VddkDiskParams, with the disk key passed in
		// both the key slot and the last slot.
		if(com.ixdaria.afc.vmware.IConstants.Type.VddkDataFile.toString().equals(rf.getExtType()))
		{
			return new VddkV2RestoreFile(rc, fileSet, tempFile, hostName, iMFVMPath, fileSize,
			    vmConnection);
		}
		else
		{
			VddkDiskParams param = new VddkDiskParams(vmConnection.getServiceInfo(),
			    hostName, entry.diskKey, entry.diskIndex,
			    entry.diskKey);
			
			return new VddkRestoreFile(rc, fileSet, tempFile, iMFVMPath, fileSize, param,
			    vmConnection);
		}
	}
}
