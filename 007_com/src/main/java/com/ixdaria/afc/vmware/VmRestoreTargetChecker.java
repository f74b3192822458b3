/*
 * Checks whether a VM can be restored to a given folder, resource pool, datastore and host, and
 * records the result as a CheckVmRestoreTargetStatus. All the work runs in the constructor as a
 * fixed chain of checks: folder, then resource pool unless skipped, datastore, name length and
 * characters, existing files on the datastore, host or cluster, then a name clash in the folder or
 * vApp. The first failing check sets its status and returns, so later checks never run; any
 * Throwable becomes UnClassifiedError, and NoError is set only after every check passes.
 */
package com.ixdaria.afc.vmware;

import com.ixdaria.afc.vmware.IConstants.CheckVmRestoreTargetStatus;
import com.ixdaria.afc.vmware.attrib.ConfigContext;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.mo.ComputeResource;
import com.vmware.vim25.mo.Datacenter;
import com.vmware.vim25.mo.Datastore;
import com.vmware.vim25.mo.Folder;
import com.vmware.vim25.mo.HostSystem;
import com.vmware.vim25.mo.ManagedEntity;
import com.vmware.vim25.mo.ResourcePool;
import com.vmware.vim25.mo.VirtualApp;

public class VmRestoreTargetChecker {
	
	private String vmName = null;
	private Folder vmFolder = null;
	private HostSystem host = null;
	private ResourcePool resourcePool = null;
	private Datastore datastore = null;
	/**
	 * When true, resourcePool stays null, so the later name-clash check always searches the folder
	 * path rather than a vApp.
	 */
	private boolean skipResourcePool;
	
	private CheckVmRestoreTargetStatus status = null;
	
	/**
	 * Callers must read getStatus after construction; each early return leaves status holding the
	 * first failure found.
	 */
	public VmRestoreTargetChecker( VMHostVCenter hostClient, String vmName
			, ManagedEntity folderObj // Datacenter or Folder
			, ManagedEntity hostObj // ComputeResource or HostSystem
			, ManagedEntity resourcePoolObj // Resource Pool or vApp
			, ManagedEntity datastoreObj // Datastore
			, boolean skipResourcePool ) {
		this.skipResourcePool = skipResourcePool;
		
		try {
			// check destination folder
			if ( folderObj instanceof Datacenter ) {
				vmFolder = ( (Datacenter)folderObj ).getVmFolder();
			}
			else if ( folderObj instanceof Folder ) {
				vmFolder = (Folder)folderObj;
			}
			// Null here when folderObj is neither a Datacenter nor a Folder, or when the
			// Datacenter returned no VM folder.
			if ( vmFolder == null ) {
				status = CheckVmRestoreTargetStatus.InValidLocation;
				return;
			}
			if (!skipResourcePool) {
				// check destination resource-pool
				if ( resourcePoolObj instanceof ResourcePool ) {
					resourcePool = (ResourcePool)resourcePoolObj;
					// A pool for which isSameEntity returns false against the folder gives
					// InValidTargets rather than InValidResPool.
					if ( !hostClient.isSameEntity(vmFolder, resourcePool) ) {
						status = CheckVmRestoreTargetStatus.InValidTargets;
						return;
					}
				}
				else {
					status = CheckVmRestoreTargetStatus.InValidResPool;
					return;
				}
			}
			// check destination datastore
			if ( datastoreObj instanceof Datastore ) {
				datastore = (Datastore)datastoreObj;
				if ( !hostClient.isSameEntity(vmFolder, datastore) ) {
					status = CheckVmRestoreTargetStatus.InValidTargets;
					return;
				}
			}
			else {
				status = CheckVmRestoreTargetStatus.InValidDatastore;
				return;
			}
			// The name, datastore-file and name-clash checks run only when a name is given; a null
			// name skips them.
			if ( vmName != null ) {
				// Accepted lengths run from 1 to 80 inclusive, so an 81-character name gives
				// InValidNameLen.
				if ( vmName.length() == 0 || vmName.length() > 80 ) {
					status = CheckVmRestoreTargetStatus.InValidNameLen;
					return;
				}
				for ( String c : VMHostVCenter.VMWARE_SPECIAL_CHARS ) {
					if ( vmName.contains(c) ) {
						status = CheckVmRestoreTargetStatus.InValidNameChar;
						return;
					}
				}
				// The normalized name stored here is used both for the datastore path and for the
				// folder and vApp search paths below.
				this.vmName = VMHostVCenter.normalizePath( vmName );
				String targetVmPath = hostClient.buildDatastorePath( this.vmName, datastore );
				// check if VM already exists in destination datastore
				final Datacenter dc = ConfigContext.getDatacenter(vmFolder);
				ManagedObjectReference folderMOR = dc != null ? dc.getMOR() : null;
				// The exception thrown here is caught below and reported as UnClassifiedError.
				if ( folderMOR == null ) {
					throw new VMHostException( "[VmLocationObject] Cannot get folder datacenter" );
				}
				// The path combines the datacenter reference value with the datastore path; a
				// false result from listVmFiles is reported as VmExistsInDatastore.
				if ( !hostClient.listVmFiles( VmPathUtil.buildPath( folderMOR.getVal(), targetVmPath ) ) ) {
					status = CheckVmRestoreTargetStatus.VmExistsInDatastore;
					return;
				}
			}
			// check destination host
			if ( hostObj instanceof HostSystem || hostObj instanceof ComputeResource ) {
				if ( hostObj instanceof HostSystem ) {
					host = (HostSystem)hostObj;
				}
				else {
					// For a cluster, the first host is used; an empty host list leaves host null
					// and gives InValidHostCluster.
					HostSystem[] arrHosts = ( (ComputeResource)hostObj ).getHosts();
					if ( arrHosts.length > 0 ) {
						host = arrHosts[0];
					}
				}
				if ( host == null ) {
					status = CheckVmRestoreTargetStatus.InValidHostCluster;
					return;
				}
				if ( VMHostVCenter.isVmxnet3Datastore( host, datastore ) ) {
					status = CheckVmRestoreTargetStatus.InValidNfsDatastore;
					return;
				}
				if ( vmName != null ) {
					// Appending the separator makes the search paths name a child entity called
					// after the VM.
					final String vmNameStr = this.vmName + VMHostVCenter.getPathSeparator();
					// check for "vmNameStr"-named Folder
					VirtualApp vApp = null;
					String sSearchFolderPath = null, sSearchVappPath = null; // vApp
					// retrieve vmFolder's path
					sSearchFolderPath = hostClient.attrib.getEntityPath(vmFolder, false) + vmNameStr;
					// retrieve resourcePool's path & vApp
					if ( resourcePool != null ) {
						vApp = ConfigContext.getVirtualApp(resourcePool);
						sSearchVappPath = hostClient.attrib.getEntityPath(resourcePool, false) + vmNameStr;
					}
					// If the pool belongs to a vApp, the clash is looked up under the pool's path;
					// otherwise it is looked up under the folder's path.
					if ( vApp != null ) {
						// check for 'sSearchVappPath' existence
						if ( hostClient.attrib.findEntity(sSearchVappPath) != null ) {
							status = CheckVmRestoreTargetStatus.VmExistsInResPool;
							return;
						}
					}
					else {
						// check for 'sSearchFolderPath' existence
						if ( hostClient.attrib.findEntity(sSearchFolderPath) != null ) {
							status = CheckVmRestoreTargetStatus.VmExistsInLocation;
							return;
						}
					}
				}
			}
			else {
				status = CheckVmRestoreTargetStatus.InValidHostCluster;
				return;
			}
		}
		catch ( Throwable e ) {
			if ( hostClient.isLogEnabled() ) {
				e.printStackTrace();
			}
			status = CheckVmRestoreTargetStatus.UnClassifiedError;
			return;
		}
		// Reached only when no check returned early and nothing was thrown.
		status = CheckVmRestoreTargetStatus.NoError;
	}
	
	/**
	 * Every constructor path sets status, so this returns the outcome of the checks run at
	 * construction.
	 */
	public CheckVmRestoreTargetStatus getStatus() {
		return status;
	}
	
}
