/*
 * Mounts a directory exported by an embedded NFS server as a datastore on a VMware host, keeping
 * one RunDirectContext per host and user name. The NfsManager is built in the constructor and
 * started by start or startWithPorts. mountDatastore reuses or creates an export, picks an unused
 * datastore name and tries host addresses until a mount succeeds. Task resources are released by
 * cleanupMount, one task at a time through releaseFile or all of them in unmountDatastore;
 * unmountAll does this for every context and then closes the server.
 */
package com.ixdaria.obx.core.restore.vmware.rundirect;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.vmware.VMFile;
import com.ixdaria.afc.vmware.VMHostVCenter;
import com.ixdaria.afc.vmware.attrib.VmConfig;
import com.ixdaria.obx.core.message.MessageBundle;
import com.ixdaria.obx.core.restore.file.ifdv3.io.local.RandomAccessFactory;
import com.ixdaria.obx.core.restore.vmware.rundirect.nfs.NfsDefaults;
import com.ixdaria.obx.core.restore.vmware.rundirect.nfs.NfsDirectory;
import com.ixdaria.obx.core.restore.vmware.rundirect.nfs.NfsLogger;
import com.ixdaria.obx.core.restore.vmware.rundirect.nfs.NfsManager;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.mo.Datastore;
import com.vmware.vim25.mo.ManagedEntity;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

public class RunDirectManager
{
	private static final String mountPort = System.getProperty("VMwareRunDirectEngine.Port.Mount");
	private static final String nfsPort = System.getProperty("VMwareRunDirectEngine.Port.NFS");
	private static final boolean debug = "true".equalsIgnoreCase(System.getProperty("VMwareRunDirectEngine.Debug"));
	private NfsManager nfsServer;
	/**
	 * Keyed by entryKey, so a second mount for the same host and user returns the existing
	 * context.
	 */
	private final ConcurrentHashMap<String, RunDirectContext> entries = new ConcurrentHashMap<String, RunDirectContext>();

	public RunDirectManager(NfsLogger logger)
	{
		this.nfsServer = new NfsManager(logger);
	}

	/**
	 * Failures are printed and skipped so the remaining contexts are still unmounted before the
	 * map is emptied and the server closed.
	 */
	public void unmountAll()
	{
		for (RunDirectContext context: this.entries.values())
		{
			try
			{
				unmountDatastore(context, null);
			}
			catch (Throwable ex)
			{
				ex.printStackTrace();
			}
		}
		this.entries.clear();
		this.nfsServer.close();
	}

	public void start()
	{
		startWithPorts(-1, -1);
	}

	/**
	 * Arguments outside 1 to 65535 fall back to 1058 and 2049. A valid numeric system property
	 * then overrides the result, while a non-numeric or out-of-range property is ignored. For
	 * example, arguments -1 and 3000 with a mount property of "2000" give mount 2000 and NFS 3000.
	 */
	public void startWithPorts(int mountPort, int nfsPort)
	{
		int mount = portOrDefault(mountPort, 1058);
		int nfs = portOrDefault(nfsPort, 2049);
		try
		{
			if ((RunDirectManager.mountPort != null) && (!"".equals(RunDirectManager.mountPort)))
			{
				int val = Integer.parseInt(RunDirectManager.mountPort);
				mount = portOrDefault(val, mount); // Port can be set in system properties,
				// system properties override request
			}
		}
		catch (Throwable ex)
		{
		}
		try
		{
			if ((RunDirectManager.nfsPort != null) && (!"".equals(RunDirectManager.nfsPort)))
			{
				int val = Integer.parseInt(RunDirectManager.nfsPort);
				nfs = portOrDefault(val, nfs); // Port can be set in system properties,
				// system properties override request
			}
		}
		catch (Throwable ex)
		{
		}
		this.nfsServer.start(mount, nfs, true, true, true, debug, true, debug, debug, debug);
	}

	public void stop()
	{
		this.nfsServer.stop();
	}

	public RunDirectContext getEntry(VMHostVCenter vmwareClient)
	{
		String name = entryKey(vmwareClient);
		return this.entries.get(name);
	}

	/**
	 * With prefix "vm1", index 0 gives "vm1RunDirect" and index 2 gives "vm1RunDirect2".
	 */
	private String newDatastoreName(String name, int index)
	{
		String key = name + "RunDirect";
		if (index > 0)
		{
			key += String.valueOf(index);
		}
		return key;
	}

	public static boolean isRunDirectName(String name)
	{
		return (name != null) && (name.contains("RunDirect"));
	}

	/**
	 * Returns the existing context for this host and user and ignores the other arguments.
	 * Otherwise the export named dsName is reused or created, and the first datastore name not yet
	 * known to vCenter is mounted from it. The method returns once a mount succeeds, or throws
	 * when no further host address is offered.
	 */
	public RunDirectContext mountDatastore(VMHostVCenter vmwareClient, String dsPrefix, String dsName, String rootPath, String mountPoint, String hostAddress, String path, ManagedObjectReference moRef,
			DiskCacheSizes diskCacheSizes, RandomAccessFactory randomAccessFactory, Locale locale) throws Exception
	{
		RunDirectContext entry = getEntry(vmwareClient);
		if (entry != null)
		{
			return entry;
		}
		else
		{
			NfsDirectory root = this.nfsServer.getFileSystem(dsName);
			if (root == null)
			{
				// Named after the current time in milliseconds, so each new export gets its own
				// folder under rootPath.
				File cacheDir = new File(rootPath, String.valueOf(System.currentTimeMillis()));
				root = this.nfsServer.createExport(diskCacheSizes.cacheSize, diskCacheSizes.cacheLimit, diskCacheSizes.blockSize, diskCacheSizes.cacheCapacity,
						diskCacheSizes.readBlockSize, diskCacheSizes.writeBlockSize, diskCacheSizes.volumeSize, dsName, mountPoint, NfsDefaults.defaultId(), cacheDir,
						randomAccessFactory);
			}

			List<String> addresses = hostAddresses(hostAddress);
			// Only a name that already exists advances the index; once a free name is found, the
			// inner loop either returns or throws.
			for (int index = 0;; index++)
			{
				String name = newDatastoreName(dsPrefix, index);
				Object existing = vmwareClient.findEntity("Datastore", name);
				if (existing != null)
				{
					continue; // next datastore name
				}

				String host = null;
				String msg = MessageBundle.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", locale, new Object[] { MessageBundle.getMessage("MOUNT_DATASTORE", locale, new Object[] { name }) });
				vmwareClient.getLogger().log((Object) msg);

				ConnectHostRequest request = null;
				// Known addresses are tried in hostAddresses order, and a failed mount is logged
				// before the next try. After the last address, each retry asks the logger for a
				// new address using one shared request.
				for (int addrNo = 0, addrCount = addresses.size();; addrNo++)
				{
					if (addrNo < addrCount)
					{
						host = addresses.get(addrNo);
					}
					else
					{
						// all known addresses failed, ask for one to connect to
						if (request == null)
						{
							request = new ConnectHostRequest(MessageBundle.getMessage("REQUEST_IPADDR_FOR_HOST_TO_CONNECT_MSG", locale));
						}
						// A false answer ends the attempt with an exception; otherwise the address
						// set on the request is tried.
						if (vmwareClient.getLogger().requestHost(request) == false)
						{
							throw new Exception(MessageBundle.getMessage("FAILED_TO_MOUNT_DATASTORE", locale, new Object[] { name }));
						}
						host = request.getAddress();
					}

					try
					{
						ManagedEntity entity = vmwareClient.getEntity(moRef);
						Datastore datastore = vmwareClient.mountNasDatastore(entity, host, dsName, name, false);
						RunDirectContext context = new RunDirectContext(entryKey(vmwareClient), vmwareClient, path, entity, datastore, name, root);
						this.entries.put(context.name, context);
						return context;
					}
					catch (Throwable ex)
					{
						vmwareClient.getLogger().logError("Cannot mount datastore from '" + host + "'", ex);
					}
				}
			}
		}
	}

	/**
	 * Drops the task from its context after cleanup so that unmountDatastore does not clean it
	 * again.
	 */
	public void releaseFile(VMHostVCenter vmwareClient, RunDirectTask task)
	{
		cleanupMount(vmwareClient, task.currentTask, task.task, task.connection, task.context, task.nfsServer, task.homeDir, task.workDir);
		task.context.tasks.remove(task);
	}

	/**
	 * Each null argument skips its step. The VM and its folder are handled only when currentConfig
	 * is null: the VM is registered first if its config reports powered on, and then unregistered.
	 */
	public void cleanupMount(VMHostVCenter vmwareClient, VmConfig currentConfig, VmConfig config, VMFile vmPath, RunDirectContext context, NfsDirectory nfsServer, File homeDir, File workDir)
	{
		if ((currentConfig == null) && (config != null))
		{
			if (config.isPoweredOn())
			{
				vmwareClient.registerVm(config.getVirtualMachine());
			}
			vmwareClient.unregisterVm(config.getVirtualMachine());
		}
		// Folder errors are printed and swallowed so the export node and the local directories
		// below are still released; the folder is deleted only when it is empty.
		try
		{
			if ((currentConfig == null) && (vmPath != null))
			{
				if (vmwareClient.isEmptyFolder(vmPath))
				{
					vmwareClient.deletePath(vmPath);
				}
			}
		}
		catch (Throwable ex)
		{
			ex.printStackTrace();
		}
		if ((context != null) && (nfsServer != null))
		{
			context.getNfsServer().removeChild(nfsServer);
		}
		if (homeDir != null)
		{
			FileUtil.deleteTree(homeDir);
		}
		if (workDir != null)
		{
			FileUtil.deleteTree(workDir);
		}
	}

	/**
	 * Cleans each task while the datastore is still mounted, then unmounts it on the host, removes
	 * the export from the NFS server and drops the context from the map. A null context does
	 * nothing.
	 */
	public void unmountDatastore(RunDirectContext context, Locale locale)
	{
		if (context == null) return;
		for (RunDirectTask task: context.tasks)
		{
			cleanupMount(context.vmwareClient, task.currentTask, task.task, task.connection, task.context, task.nfsServer, task.homeDir, task.workDir);
		}
		context.tasks.clear();
		String msg = MessageBundle.getMessage("BS_GENERAL_MSG_WITH_SYMBOL", locale, new Object[] { MessageBundle.getMessage("UNMOUNT_DATASTORE", context.datastoreName) });
		context.vmwareClient.getLogger().log((Object) msg);
		context.vmwareClient.unmountDatastore(context.entity, context.datastore);
		this.nfsServer.removeExport(context.nfsServer);
		this.entries.remove(context.name);
	}

	/**
	 * For host "esx1" and user "admin" the key is "esx1_admin".
	 */
	private String entryKey(VMHostVCenter vmwareClient)
	{
		return vmwareClient.getHost() + "_" + vmwareClient.getUsername();
	}

	/**
	 * Builds candidates in priority order: the given address if it is non-empty, the local host's
	 * address, then the addresses of each interface that is up, except wildcard, loopback and
	 * link-local ones. Duplicates are kept. Each lookup failure is printed and skipped, so the
	 * list may be empty and mountDatastore then prompts at once.
	 */
	private List<String> hostAddresses(String hostAddress)
	{
		List<String> hostAddresses = new LinkedList<String>();
		if ((hostAddress != null) && (!"".equals(hostAddress)))
		{
			hostAddresses.add(hostAddress);
		}
		try
		{
			InetAddress local = InetAddress.getLocalHost();
			hostAddresses.add(local.getHostAddress());
		}
		catch (Throwable ex)
		{
			ex.printStackTrace();
		}
		try
		{
			for (Enumeration nfe = NetworkInterface.getNetworkInterfaces(); nfe.hasMoreElements();)
			{
				NetworkInterface nf = (NetworkInterface) nfe.nextElement();
				if (!nf.isUp()) continue;
				for (Enumeration nae = nf.getInetAddresses(); nae.hasMoreElements();)
				{
					InetAddress addr = (InetAddress) nae.nextElement();
					if ((addr.isAnyLocalAddress()) || (addr.isLoopbackAddress()) || (addr.isLinkLocalAddress()))
					{
						continue; // skip
					}
					hostAddresses.add(addr.getHostAddress());
				}
			}
		}
		catch (Throwable ex)
		{
			ex.printStackTrace();
		}
		return hostAddresses;
	}

	/**
	 * For example, 0 or 70000 yield the default, while 65535 is kept.
	 */
	public static int portOrDefault(int port, int defaultPort)
	{
		return ((port > 0) && (port < 65536)) ? port : defaultPort;
	}
}
