/*
 * Holds the inputs of one run-direct task: the VMware client, its VM config, the shared context
 * and NFS directory, local folders, datastore path, data-keeping flag and disk limits. Most fields
 * are fixed at construction; only currentTask and the worker thread can change later.
 */
package com.ixdaria.obx.core.restore.vmware.rundirect;

import com.ixdaria.afc.vmware.VMHostVCenter;
import com.ixdaria.afc.vmware.VMFile;
import com.ixdaria.afc.vmware.attrib.VmConfig;
import com.ixdaria.afc.vmware.attrib.VmDiskSpecConfig;
import com.ixdaria.obx.core.restore.vmware.rundirect.nfs.NfsDirectory;

import java.io.File;
import java.util.Map;

public
class RunDirectTask
{
	protected final VMHostVCenter vmwareClient;
	protected final VmConfig task;
	/**
	 * Null until set elsewhere; nothing in this class assigns it.
	 */
	protected VmConfig currentTask = null;
	protected final String vmName;
	protected final VMFile connection;
	protected final RunDirectContext context;
	protected final NfsDirectory nfsServer;
	protected final File homeDir;
	protected final File workDir;
	protected final String datastorePath;
	protected final boolean keepData;
	protected final long diskSize;
	protected final long blockLimit;
	/**
	 * The map is stored as passed, so changes made by the caller show through here.
	 */
	protected final Map<String, VmDiskSpecConfig> vmdkInfos;
	/**
	 * Null until setWorker is called.
	 */
	protected Thread worker;

	protected
	RunDirectTask(VMHostVCenter vmwareClient,
	              VmConfig task,
	              String vmName,
	              VMFile connection,
	              RunDirectContext context,
	              NfsDirectory nfsServer,
	              File homeDir,
	              File workDir,
	              String datastorePath,
	              boolean keepData,
	              long diskSize,
	              long blockLimit,
	              Map<String, VmDiskSpecConfig> vmdkInfos)
	{
		this.vmwareClient = vmwareClient;
		this.task = task;
		this.vmName = vmName;
		this.connection = connection;
		this.context = context;
		this.nfsServer = nfsServer;
		this.homeDir = homeDir;
		this.workDir = workDir;
		this.datastorePath = datastorePath;
		this.keepData = keepData;
		this.diskSize = diskSize;
		this.blockLimit = blockLimit;
		this.vmdkInfos = vmdkInfos;
	}

	public
	String getTaskName()
	{
		// The name comes from the config's second VM path name, not from vmName.
		return task.getVmPathName2();
	}

	public
	VmConfig getTask()
	{
		return task;
	}

	public
	Thread getWorker()
	{
		return worker;
	}

	public
	void setWorker(Thread worker)
	{
		this.worker = worker;
	}
}
