/*
 * Holds the VMware client, target entity, datastore and NFS directory shared by a group of
 * run-direct tasks, plus the remote path derived for them at construction.
 */
package com.ixdaria.obx.core.restore.vmware.rundirect;

import com.ixdaria.afc.vmware.VMHostVCenter;
import com.ixdaria.afc.vmware.VmPathUtil;
import com.ixdaria.obx.core.restore.vmware.rundirect.nfs.NfsDirectory;
import com.vmware.vim25.mo.Datastore;
import com.vmware.vim25.mo.ManagedEntity;

import java.util.LinkedList;
import java.util.List;

public
class RunDirectContext
{
	protected final String name;
	protected final VMHostVCenter vmwareClient;
	protected final ManagedEntity entity;
	protected final Datastore datastore;
	protected final String datastoreName;
	protected final String remotePath;
	protected final NfsDirectory nfsServer;
	/**
	 * Starts empty; this class does not add to it.
	 */
	protected final List<RunDirectTask> tasks = new LinkedList<RunDirectTask>();

	protected
	RunDirectContext(String name, VMHostVCenter vmwareClient, String taskName, ManagedEntity entity, Datastore datastore, String datastoreName, NfsDirectory nfsServer)
	{
		this.name = name;
		this.vmwareClient = vmwareClient;
		this.entity = entity;
		this.datastore = datastore;
		this.datastoreName = datastoreName;

		// The remote path joins the datastore URL with the task name, resolves it through the
		// client, then converts it to VMFS form; since the constructor calls the datastore and the
		// client, both must be non-null.
		String tempPath = VmPathUtil.getFilePath(datastore.getInfo().getUrl(), taskName);
		tempPath = vmwareClient.resolvePath(tempPath);
		this.remotePath = vmwareClient.toVmfsPath(tempPath);

		this.nfsServer = nfsServer;
	}

	public
	NfsDirectory getNfsServer()
	{
		return nfsServer;
	}

	public
	String getRemotePath()
	{
		return remotePath;
	}
}
