/*
 * Runs restore sessions that serve backup files from a local NFS server and mount them on a
 * vSphere host as a NAS datastore, so a VM can run from them before it is moved to real storage.
 * startSession maps the mount services, which may ask the user for access, and then mountSession
 * creates the NFS mount and files and mounts the datastore on the host. publishVm registers and
 * snapshots the VM, and migrateVm moves it and then calls removeSession, which runs unPublishVm
 * and then stopSession. Sessions are kept in a map by session id. Mounted datastores and mapped
 * paths are shared between sessions through reference counts, which loadSessions rebuilds once
 * from saved session files.
 */
package com.ixdaria.obx.core.restore.vmware.rundirect;

import com.ixdaria.afc.rundirect.nfs.NfsCallback;
import com.ixdaria.afc.rundirect.nfs.NfsLibNative;
import com.ixdaria.afc.util.DateFormatUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.vmware.DatastoreSetting;
import com.ixdaria.afc.vmware.EsxiServer;
import com.ixdaria.afc.vmware.FolderRef;
import com.ixdaria.afc.vmware.VSphereServer;
import com.ixdaria.afc.vmware.VmwareException;
import com.ixdaria.afc.vmware.attrib.AccessRequest;
import com.ixdaria.afc.vmware.attrib.AddressRequest;
import com.ixdaria.afc.vmware.attrib.AuthInfo;
import com.ixdaria.afc.vmware.attrib.DiskBacking;
import com.ixdaria.afc.vmware.attrib.ErrorMessage;
import com.ixdaria.afc.vmware.attrib.InterruptMessage;
import com.ixdaria.afc.vmware.attrib.MigrateListener;
import com.ixdaria.afc.vmware.attrib.NasType;
import com.ixdaria.afc.vmware.attrib.ProgressEvent;
import com.ixdaria.afc.vmware.attrib.ProgressMessage;
import com.ixdaria.afc.vmware.attrib.VmInstance;
import com.ixdaria.afc.vmware.attrib.VmwareUtil;
import com.ixdaria.cbs.AddMappingCommand;
import com.ixdaria.cbs.AddVSphereInfoCommand;
import com.ixdaria.cbs.BaseSession;
import com.ixdaria.cbs.CheckPathCommand;
import com.ixdaria.cbs.CommandResult;
import com.ixdaria.cbs.ConfigureCommand;
import com.ixdaria.cbs.CreateMountCommand;
import com.ixdaria.cbs.DeltaDiskChain;
import com.ixdaria.cbs.KeyedMessage;
import com.ixdaria.cbs.LocalizedMessage;
import com.ixdaria.cbs.MigrationPrecheck;
import com.ixdaria.cbs.MountResult;
import com.ixdaria.cbs.NfsController;
import com.ixdaria.cbs.RemoveMountCommand;
import com.ixdaria.cbs.RemovePathCommand;
import com.ixdaria.cbs.RemoveVSphereInfoCommand;
import com.ixdaria.cbs.RunDirectSessionFactory;
import com.ixdaria.cbs.RuntimeInfoFile;
import com.ixdaria.cbs.StatusResult;
import com.ixdaria.obx.core.restore.rundirect.IpcFile;
import com.ixdaria.obx.core.restore.rundirect.RedirectFile;
import com.vmware.vim25.DatastoreCapability;
import com.vmware.vim25.DatastoreInfo;
import com.vmware.vim25.HostNasVolume;
import com.vmware.vim25.LocalizableMessage;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.NasDatastoreInfo;
import com.vmware.vim25.PlatformConfigFault;
import com.vmware.vim25.VirtualDevice;
import com.vmware.vim25.VirtualDeviceBackingInfo;
import com.vmware.vim25.VirtualDeviceFileBackingInfo;
import com.vmware.vim25.VirtualFloppy;
import com.vmware.vim25.VirtualHardware;
import com.vmware.vim25.VirtualMachineConfigInfo;
import com.vmware.vim25.mo.Datacenter;
import com.vmware.vim25.mo.Datastore;
import com.vmware.vim25.mo.InventoryNavigator;
import com.vmware.vim25.mo.ManagedEntity;
import com.vmware.vim25.mo.VirtualMachine;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import lombok.SneakyThrows;

/**
 * Base RunDirect engine. It contains :
 * <ul>
 * <li>the methods to config the underlying RunDirect nfs server. (eg. start/stop/is running, debug flag, etc)</li>
 * <li>the methods to start/stop the RunDirect nfs sessions.</li>
 * <li>holding reference to the client session(s).</li>
 * </ul>
 */
public abstract class AbstractRunDirectEngine
{
	/**
	 * Action names are reported by getDebugActions and matched by runDebugAction through
	 * toString().
	 */
	static enum DebugAction
	{
		LogDebugOn, LogDebugOff, CleanUpAll;
	}

	/**
	 * Passed as the last flag to ConfigureCommand and to mountNasDatastore.
	 */
	private boolean enabled = false;

	/**
	 * Every read and write synchronizes on this map itself, not on the engine.
	 */
	protected Map<String, RunDirectSession> sessions = new TreeMap<String, RunDirectSession>();

	/**
	 * Stops loadSessions from reading the directories twice; the CleanUpAll debug action clears it
	 * so a later load runs again.
	 */
	private boolean sessionsLoaded = false;

	/**
	 * Keyed by sharedKey. Each SharedRef wraps a SharedDatastore and counts the sessions mounted
	 * through it, so the datastore is unmounted only when that count runs out.
	 */
	private Map<String, SharedRef> sharedDatastores = new TreeMap<String, SharedRef>();

	/**
	 * Keyed by pairing id. Each SharedRef wraps the list of mount-service paths mapped on the NFS
	 * server for that pairing, with a count of the sessions using them.
	 */
	private Map<String, SharedRef> sharedPaths = new TreeMap<String, SharedRef>();

	/**
	 * Static, so a LogDebugOn or LogDebugOff action affects console logging for every engine in
	 * the process.
	 */
	private static boolean debugEnabled = false;

	public AbstractRunDirectEngine()
	{

	}

	/**
	 * The type name is built into datastore and mount names and is checked by isOwnedByEngine.
	 * Overriding it changes which existing datastores the engine treats as its own.
	 */
	protected String getTypeName()
	{
		return "RunDirect";
	}

	protected abstract String getName();

	protected abstract String getNfsBasePath();

	public abstract String getSessionName(File path);

	public static boolean isDebug()
	{
		return isDebug((VSphereServer)null);
	}

	public static boolean isDebug(VSphereServer vCenter)
	{
		// Debug is on if any of three flags is set: the static toggle, the global config flag, or
		// the given server's own debug flag.
		return debugEnabled || RunDirectConfig.debug || (vCenter != null && vCenter.isDebugEnabled());
	}

	public void log(String pText)
	{
		log(pText, (VSphereServer)null);
	}

	/**
	 * The console copy is printed only under the global debug check and carries a timestamp and
	 * engine name. The server copy is sent as raw text only when that server's debug flag is on.
	 */
	public void log(String pText, VSphereServer vCenter)
	{
		String prefix = DateFormatUtil.getTimestamp();
		StringBuilder sb = new StringBuilder();
		sb.append(prefix);
		sb.append("[").append(getName()).append("] ");
		sb.append(pText);
		if (isDebug())
			System.out.println(sb.toString());

		if (vCenter != null && vCenter.isDebugEnabled())
			vCenter.log(pText, false, true);
	}

	/**
	 * Sends the session's host address, port and credentials to the NFS server under the datastore
	 * MOR value. It throws if the session has no host info or the command reports failure.
	 */
	private void addVSphereInfo(NfsController nfsController, String moid, RunDirectSession session) throws Exception
	{
		if (nfsController == null)
			throw new IllegalArgumentException("[addVSphereInfo] NfsController is NULL");
		if (!session.hasHostInfo)
			throw new IllegalArgumentException("[addVSphereInfo] VmHost info is not defined");

		AddVSphereInfoCommand info = new AddVSphereInfoCommand(moid, session.hostInfo.getHost(), session.hostInfo.getPort(), session.hostInfo.getUser(), session.hostInfo.getPassword());
		if (!nfsController.execute(info))
			throw new Exception("Fail to add vSphere info to Nfs server");
	}

	@SneakyThrows
	private void removeVSphereInfo(NfsController nfsController, String moid)
	{
		if (nfsController == null)
			throw new IllegalArgumentException("[removeVSphereInfo] NfsController is NULL");
		RemoveVSphereInfoCommand info = new RemoveVSphereInfoCommand(moid);
		if (!nfsController.execute(info))
			throw new Exception("Fail to remove vSphere info from Nfs server");
	}

	/**
	 * Used to identify vCenter and NAS datastore.
	 */
	private String sharedKey(RunDirectSession session, ManagedObjectReference rmor)
	{
		// Adding the server id keeps the same MOR value on two servers apart. For example, id 7
		// with host-12 gives "7-host-12".
		return session.server.id + "-" + rmor.getVal();
	}

	/**
	 * A plain lookup that leaves the reference count unchanged.
	 */
	private SharedDatastore getSharedDatastore(RunDirectSession session, ManagedObjectReference rmor)
	{
		synchronized (sharedDatastores)
		{
			String key = sharedKey(session, rmor);
			SharedRef sref = sharedDatastores.get(key);
			return sref != null ? ((SharedDatastore)sref.getValue()) : null;
		}
	}

	/**
	 * If an entry already exists, only its count rises and the given sd is ignored. Otherwise a
	 * new entry starts at 1.
	 */
	private void addSharedRef(RunDirectSession session, ManagedObjectReference rmor, SharedDatastore sd)
	{
		synchronized (sharedDatastores)
		{
			String key = sharedKey(session, rmor);
			SharedRef sref = sharedDatastores.get(key);
			if (sref != null)
			{
				sref.setCount(sref.getCount() + 1);
			}
			else
			{
				sref = new SharedRef(sd);
				sref.setCount(1);
				sharedDatastores.put(key, sref);
			}
		}
	}

	/**
	 * Returns the datastore only when the last reference is dropped, telling the caller to
	 * unmount. With a count of 2 the first call leaves 1 and returns null, and the second call
	 * removes the entry and returns it. A missing key also returns null.
	 */
	private SharedDatastore releaseSharedDatastore(RunDirectSession session, ManagedObjectReference rmor)
	{
		synchronized (sharedDatastores)
		{
			String key = sharedKey(session, rmor);
			SharedRef sref = sharedDatastores.get(key);
			if (sref != null)
			{
				if (sref.getCount() <= 1)
				{
					sharedDatastores.remove(key);
					return (SharedDatastore)sref.getValue();
				}
				else
				{
					sref.setCount(sref.getCount() - 1);
				}
			}
			return null;
		}
	}

	/**
	 * Default hook: no session is reported as owned by any thread unless a subclass overrides
	 * this.
	 */
	public boolean isSessionOwnedBy(RunDirectSession lRestoreSession, Thread ownerThread)
	{
		return false;
	}

	/**
	 * Hook that removeSession calls after each removal attempt; empty by default.
	 */
	public void onSessionUpdate(RunDirectSession session)
	{

	}

	/**
	 * Any exception from the controller counts as an inaccessible path, so callers only see true
	 * or false.
	 */
	private boolean isNfsPathOk(NfsController nfsController, String pDevicePath)
	{
		try
		{
			CheckPathCommand cmd2 = new CheckPathCommand(pDevicePath, 0);
			if (nfsController.execute(cmd2))
			{
				return true;
			}
		}
		catch (Throwable e)
		{
			if (isDebug())
				e.printStackTrace();
		}
		return false;
	}

	/**
	 * Maps the device path to the host and port that the user supplied in the access request;
	 * failures are returned as false.
	 */
	private boolean addNfsMapping(NfsController nfsController, String pDeviceName, String host, String port)
	{
		try
		{
			AddMappingCommand cmd = new AddMappingCommand(pDeviceName, host, port);
			if (nfsController.execute(cmd))
			{
				return true;
			}

		}
		catch (Throwable e)
		{
			if (isDebug())
				e.printStackTrace();
		}
		return false;
	}

	/**
	 * Used to undo a mapping; a failure is returned as false and not raised.
	 */
	private boolean removeNfsPath(NfsController nfsController, String pDeviceName)
	{
		try
		{
			RemovePathCommand cmd = new RemovePathCommand(pDeviceName);
			if (nfsController.execute(cmd))
			{
				return true;
			}
		}
		catch (Throwable e)
		{
			if (isDebug())
				e.printStackTrace();
		}
		return false;
	}

	/**
	 * Merges paths into the existing list without duplicates and raises the count even when paths
	 * is empty. For example, [a] with count 1 plus [a, b] gives [a, b] with count 2.
	 */
	private void addSharedPaths(String pPairingId, ArrayList<String> paths)
	{
		synchronized (sharedPaths)
		{
			String key = pPairingId;
			SharedRef sref = sharedPaths.get(key);
			ArrayList<String> oldPaths = null;
			if (sref != null)
			{
				oldPaths = (ArrayList<String>)sref.getValue();
				sref.setCount(sref.getCount() + 1);
			}
			else
			{
				oldPaths = new ArrayList<String>();
				sref = new SharedRef(oldPaths);
				sref.setCount(1);
				sharedPaths.put(key, sref);
			}

			for (String p : paths)
			{
				if (!oldPaths.contains(p))
				{
					oldPaths.add(p);
				}
			}
		}
	}

	/**
	 * Mirrors releaseSharedDatastore: the path list comes back only when the last session of the
	 * pairing releases it, and null otherwise.
	 */
	private ArrayList<String> removeSharedPaths(String pPairingId)
	{
		synchronized (sharedPaths)
		{
			String key = pPairingId;
			SharedRef sref = sharedPaths.get(key);
			if (sref != null)
			{
				if (sref.getCount() <= 1)
				{
					sharedPaths.remove(key);
					return (ArrayList<String>)sref.getValue();
				}
				else
				{
					sref.setCount(sref.getCount() - 1);
				}
			}
			return null;
		}
	}

	/**
	 * The callback is handed to the NFS server when getNfsController first starts it.
	 */
	private NfsCallback createNfsCallback()
	{
		return new AbstractRunDirectEngineClosure(this);
	}

	protected int getNfsPort()
	{
		return NfsLibNative.DEFAULT_PORT;
	}

	/**
	 * Reuses the process-wide controller instance when one exists, so the port, base path and
	 * debug flag apply only on the first start.
	 */
	public NfsController getNfsController()
	{
		if (NfsController.getInstance() != null)
			return NfsController.getInstance();

		return NfsController.start(createNfsCallback(), getNfsBasePath(), getNfsPort(), isDebug());
	}

	/**
	 * Zero defaults are sent through ConfigureCommand; subclasses override them.
	 */
	protected int getNfsMaxHandles()
	{
		return 0;
	}

	protected int getNfsMaxRetries()
	{
		return 0;
	}

	/**
	 * The handle and retry limits come from the overridable getters.
	 */
	public boolean configureNfs(NfsController nfsController)
	{
		ConfigureCommand cmd = new ConfigureCommand(getNfsMaxHandles(), getNfsMaxRetries(), enabled);
		return nfsController.execute(cmd);
	}

	/**
	 * Returns false when the status is not a StatusResult or the query throws.
	 */
	public boolean isNfsRunning(NfsController nfsController)
	{
		try
		{
			CommandResult ret = nfsController.getStatus();
			if (ret instanceof StatusResult)
			{
				StatusResult result = (StatusResult)ret;
				return result.isRunning();
			}
		}
		catch (Throwable e)
		{
			if (isDebug())
				e.printStackTrace();
		}
		return false;
	}

	/**
	 * Start session. Maps the mount services on the Nfs server (asking for access where needed), creates the Nfs files and
	 * mounts the Nfs datastore on the host.
	 * 
	 * @param files is a list of files for this session. (Usually vmdk)
	 * @param redirects is a list of files that points to an absolute path.
	 * @param mountService is a list of mount targets.
	 */
	@SneakyThrows
	public void startSession(VSphereServer vCenter, RunDirectSession session, ArrayList<IpcFile> files, ArrayList<RedirectFile> redirects, String nfsNamePrefix, String nfsResId, ManagedObjectReference rmor, String datastoreBase, String ipAddr, ArrayList<String> mountService)
	{
		// Both arguments are required; a session can be started only once.
		if (vCenter == null)
			throw new IllegalArgumentException("[" + getName() + ".startSession] vCenter is NULL");
		if (session == null)
			throw new IllegalArgumentException("[" + getName() + ".startSession] session is NULL");
		if (session.started)
			throw new Exception("Session already started");

		// The NFS server must already be running; getNfsController may start it, but this check
		// still fails if it does not report running.
		NfsController nfsController = getNfsController();
		if (!isNfsRunning(nfsController))
			throw new Exception("Server not running");

		// Holds only the paths mapped by this call, so a failure unmaps those and leaves paths
		// that were already reachable alone.
		ArrayList<String> newMounts = new ArrayList<String>();

		try
		{
			// Entries that normalize to null are skipped. Paths that are already accessible are
			// neither remapped nor recorded.
			for (String m : mountService)
				if (FileUtil.normalizePath(m) != null)
					if (!isNfsPathOk(nfsController, m))
					{
						// The first prompt is a MountAccessRequest; each retry at the end of the
						// loop uses a plain AccessRequest.
						AccessRequest p = new MountAccessRequest(m);
						// ask again until the path is accessible or the request is cancelled
						while (true)
						{
							// A refused or cancelled request ends the loop with an access-denied
							// error, which the outer catch turns into unmapping.
							if (vCenter.requestAccess(p) == false)
								throw new VmwareException(new ErrorMessage(new LocalizedMessage("ACCESS_DENIED", m).getText().toString(), null).getContent().toString());

							boolean mappingFlag = addNfsMapping(nfsController, m, p.getHost(), p.getPort());
							boolean folderFlag = false;
							// folderFlag records whether this pass added the path, so a failed
							// check removes only the entry it added.
							if (mappingFlag && !newMounts.contains(m))
							{
								newMounts.add(m);
								folderFlag = true;
							}
							// If the path is still unreachable, the mapping just added is undone
							// before the user is asked again.
							if (isNfsPathOk(nfsController, m))
								break;
							if (mappingFlag)
								removeNfsPath(nfsController, m);
							if (folderFlag)
								newMounts.remove(m);
							p = new AccessRequest(m);
						}
					}

			// newMounts is passed as the mount-service list, so the session's mount info records
			// only the paths mapped here.
			mountSession(nfsController, vCenter, session, files, redirects, nfsNamePrefix, nfsResId, rmor, datastoreBase, ipAddr, newMounts);
		}
		catch (Throwable e)
		{
			// Any failure, including one raised inside mountSession, unmaps the newly mapped paths
			// before rethrowing.
			for (String m : newMounts)
			{
				removeNfsPath(nfsController, m);
			}
			throw e;
		}

		// Runs only on success, so stopSession can later release these paths by pairing id.
		addSharedPaths(session.getPairingId(), newMounts);
	}

	@SneakyThrows
	private void mountSession(NfsController nfsController, VSphereServer vCenter, RunDirectSession session, ArrayList<IpcFile> files, ArrayList<RedirectFile> redirects, String nfsNamePrefix, String nfsResId, ManagedObjectReference rmor, String datastoreBase, String ipAddr, ArrayList<String> mountService)
	{
		// With base "vm1" and the default type name this gives "vm1-RunDirect".
		String datastoreId = buildDatastoreName(datastoreBase, "");

		Datastore datastore = null;
		String nasServer = "";
		String serverId = "";
		String nfsPath;

		// Candidate NAS server addresses start from the controller's host addresses; a
		// caller-given IP is added, but it must carry no port.
		ArrayList<String> hosts = nfsController.getHostAddresses();

		if (ipAddr != null && !"".equals(ipAddr))
		{
			if (ipAddr.contains(":"))
				throw new Exception("Port info is appended to host ip address \"" + ipAddr + "\"");
			hosts.add(ipAddr);
		}

		// The first session for this host and server creates a new NFS mount. Later sessions reuse
		// the recorded mount, name prefix and datastore.
		SharedDatastore sd = getSharedDatastore(session, rmor);
		if (sd == null)
		{
			int suffix = 0;
			int failures = 0;
			// Mount names skip the remote paths of NFS datastores this engine already owns:
			// "vm1RunDirect", then "vm1RunDirect1", "vm1RunDirect2", and so on.
			String mountName1 = buildMountName(datastoreBase, "");
			ArrayList<String> existMounts1 = listNasMounts(vCenter);
			do
			{
				if (existMounts1.contains(mountName1))
				{
					mountName1 = buildMountName(datastoreBase, String.valueOf(++suffix));
					continue;
				}

				boolean success;
				// A thrown error moves on to the next suffix, and the 11th failure is rethrown. A
				// command that runs but reports failure throws at once.
				try
				{
					CreateMountCommand cmd = new CreateMountCommand(nfsNamePrefix, mountName1);
					CommandResult ret = nfsController.executeForResult(cmd);
					if (ret == null)
						throw new Exception("Fail to execute command");
					success = ret.isSuccess();
					// Addresses returned by the mount result are added as extra host candidates
					// without duplicates.
					if (success && (ret instanceof MountResult))
						for (String ip : ((MountResult)ret).getAddresses())
						{
							if (!hosts.contains(ip))
								hosts.add(ip);
						}
				}
				catch (Exception e)
				{
					if (++failures > 10)
						throw e;
					mountName1 = buildMountName(datastoreBase, String.valueOf(++suffix));
					continue;
				}
				if (!success)
					throw new Exception("Fail to create mount point");
				break;
			}
			while (true);

			nfsPath = mountName1;
		}
		else
		{
			nasServer = sd.nasServer;
			nfsNamePrefix = sd.nfsNamePrefix;
			nfsPath = sd.nfsPath;
			datastoreId = sd.datastoreName;

			datastore = (Datastore)vCenter.getEntity(sd.datastoreRef);
		}
		// Called after the shared branch may have replaced nfsNamePrefix, so the session gets the
		// prefix actually in use.
		RunDirectSession.access$7600(session, nfsNamePrefix, nfsResId);

		// From here on, any failure is handled by the catch below, which stops the session.
		session.openNfs(nfsController);
		try
		{
			for (IpcFile ipcFile : files)
			{
				if (isDebug(vCenter))
				{
					log("create Nfs file : " + ipcFile.getPath(), vCenter);
				}
				session.createNfsFile(nfsController, ipcFile);
			}
			for (RedirectFile redirect : redirects)
			{
				if (isDebug(vCenter))
				{
					log("open Nfs redirected file : " + redirect.getPath(), vCenter);
				}
				RunDirectSession.access$7800(session, nfsController, redirect);
			}

			// Only a new mount needs a datastore name; a reused one keeps sd.datastoreName.
			if (sd == null)
			{
				int suffix = 0;
				String datastoreName1 = datastoreId;
				// Skips names already used by a datastore: "vm1-RunDirect", then
				// "vm1-RunDirect-1", and so on.
				do
				{
					Object existing = vCenter.findEntity("Datastore", datastoreName1);
					if (existing != null)
					{
						datastoreName1 = buildDatastoreName(datastoreBase, String.valueOf(++suffix));
						continue;
					}
					break;
				}
				while (true);

				datastoreId = datastoreName1;

				{
					// index walks the host list; retry counts faults that do not name an address.
					int retry = 0;
					int index = 0;

					// try each known host address in turn, then ask for one
					do
					{
						// The interrupt check runs before each attempt. Once the list is used up
						// the user is asked for an address, and an empty answer leaves datastore
						// null.
						if (vCenter.isInterrupted())
						{
							throw new VmwareException(new ErrorMessage(new InterruptMessage("User Interrupted").getContent().toString(), null).getContent().toString());
						}
						else if (index < hosts.size())
						{
							nasServer = hosts.get(index);
						}
						else
						{
							nasServer = "";
							String w = vCenter.localize(new TextMessage("ESXi fails to make connection to this machine. Please provide the IP address of this machine that exposed to ESXi's network."));
							AddressRequest p = new AddressRequest(w);
							if (vCenter.requestAddress(p))
								nasServer = p.getAddress();
						}
						if (nasServer == null || "".equals(nasServer))
							break;

						try
						{
							vCenter.postMessage(new ProgressMessage("MOUNT_DATASTORE", "", datastoreId + " (" + nasServer + ":" + nfsPath + ")"));
							datastore = vCenter.mountNasDatastore(vCenter.getEntity(rmor), nasServer, nfsPath, datastoreId, enabled);
							break;
						}
						catch (PlatformConfigFault pcf)
						{
							if (isDebug())
								pcf.printStackTrace();
							String msg = "";
							LocalizableMessage mgs[] = pcf.getFaultMessage();
							if (mgs != null && mgs.length > 0)
							{
								for (LocalizableMessage msg2 : mgs)
								{
									String m = msg2.getMessage();
									if (m != null)
									{
										if (isDebug(vCenter))
											log("Fault : " + m);
										if (!"".equals(msg))
											msg += " , ";
										msg += m;
									}
								}
							}
							String alertMsg = "ESXi fails to make connection to this machine. Error=" + msg;

							// the fault names this address: move on to the next one
							if (msg.contains(nasServer))
							{
								++index;
								retry = 0;
							}
							else
							{
								do
								{
									++suffix;
									datastoreName1 = buildDatastoreName(datastoreBase, String.valueOf(suffix));
								}
								while (vCenter.findEntity("Datastore", datastoreName1) != null);
								datastoreId = datastoreName1;

								if (++retry > 10)
									throw new Exception(alertMsg);
							}

							if (isDebug())
								vCenter.postMessage(new ProgressMessage("RAW_MESSAGE_INFO", "", "", alertMsg));
						}
					}
					while (true);
				}
			}

			// Reached with no datastore when the user supplied no address.
			if (datastore == null)
				throw new Exception("ESXi fails to make connection to this machine. Please provide the IP address of this machine that exposed to ESXi's network. Or check your firewall settings.");

			// A new shared datastore is recorded, and its credentials are registered on the NFS
			// server under the datastore MOR value. A registration failure is only logged.
			if (sd == null)
			{
				sd = new SharedDatastore();
				sd.nasServer = nasServer;
				sd.nfsNamePrefix = nfsNamePrefix;
				sd.nfsPath = nfsPath;
				sd.datastoreRef = datastore.getMOR();
				sd.datastoreName = datastoreId;
				try
				{
					addVSphereInfo(nfsController, sd.datastoreRef.getVal(), session);
				}
				catch (Throwable e)
				{
					if (isDebug())
						e.printStackTrace();
				}
			}
			// Counts this session for both a new and a reused datastore; stopSession releases the
			// count.
			addSharedRef(session, rmor, sd);

			nfsController.setServerAddress(nasServer);

			// hostRef is stored as rmor, which stopSession later uses to find the shared
			// datastore.
			session.setMountInfo(nasServer, nfsPath, rmor, datastore.getMOR(), datastoreId, mountService);

			// The session is saved before it is added to the map, so a save failure leaves it
			// unlisted and triggers stopSession.
			session.save();
			synchronized (sessions)
			{
				sessions.put(session.sessionId, session);
			}
		}
		catch (Throwable e)
		{
			if (isDebug())
				e.printStackTrace();
			// Cleanup errors are swallowed so that the original failure is the one rethrown.
			try
			{
				stopSession(vCenter, session);
			}
			catch (Throwable e2)
			{
				if (isDebug())
					e2.printStackTrace();
			}
			throw e;
		}
	}

	/**
	 * Undoes a mount. Unless the session is published, it unmounts the datastore when no shared
	 * entry exists or this was the last reference, and drops the vSphere info only in the latter
	 * case. It then closes NFS files, removes the mount, unmaps paths and closes NFS. On success
	 * for an unpublished session it drops and cleans up the session. On failure it records the
	 * error in the session, saves it and rethrows.
	 */
	@SneakyThrows
	private void stopSession(VSphereServer vCenter, RunDirectSession session)
	{
		if (vCenter == null)
			throw new IllegalArgumentException("[" + getName() + ".stopSession] vCenter is NULL");
		if (session == null)
			throw new IllegalArgumentException("[" + getName() + ".stopSession] session is NULL");

		NfsController nfsController = getNfsController();

		Throwable dExcp = null;
		boolean unmountShares = false;

		try
		{
			if (!session.published)
			{
				SharedDatastore sd = null;

				// A missing shared entry, for example after CleanUpAll cleared the map, still
				// leads to unmounting.
				if (getSharedDatastore(session, session.mountInfo.hostRef) == null)
				{
					unmountShares = true;
				}
				else
				{
					sd = releaseSharedDatastore(session, session.mountInfo.hostRef);
					if (sd != null)
						unmountShares = true;
				}
				if (unmountShares)
				{
					ManagedEntity host = vCenter.getEntity(session.mountInfo.hostRef);
					ManagedEntity ds = vCenter.getEntity(session.mountInfo.datastoreRef);
					// The unmount is skipped when the host or datastore no longer resolves.
					if (host != null && ds != null)
					{
						vCenter.postMessage(new ProgressMessage("UMOUNT_DATASTORE", "", session.mountInfo.datastoreName));
						vCenter.unmountDatastore(host, ds);
					}
				}

				if (sd != null)
				{
					try
					{
						removeVSphereInfo(nfsController, sd.datastoreRef.getVal());
					}
					catch (Throwable e)
					{
						if (isDebug())
							e.printStackTrace();
					}
				}
			}
		}
		catch (Throwable e)
		{
			dExcp = e;
		}
		finally
		{
			// The finally block runs even after an unmount error, so NFS cleanup is still
			// attempted.
			boolean result = session.isNfsActive(nfsController);
			if (result)
			{
				if (isDebug(vCenter))
				{
					log("close all vm related Nfs files from " + session.getVmPath(), vCenter);
				}
				RunDirectSession.access$8300(session, nfsController, session.getVmPath());
			}

			// The mount directory is deleted locally whenever unmountShares is set, even when NFS
			// is inactive.
			if (unmountShares)
			{
				if (result)
				{
					try
					{
						if (isDebug(vCenter))
						{
							log("close all mount point related Nfs files from " + session.getMountPath(), vCenter);
						}
						RunDirectSession.access$8300(session, nfsController, session.getMountPath());

						RemoveMountCommand cmd = new RemoveMountCommand(session.getMountPath());
						nfsController.execute(cmd);
					}
					catch (Throwable e)
					{
						if (isDebug())
							e.printStackTrace();
					}
				}
				FileUtil.deleteDir(session.getMountPath());
			}

			if (result)
			{
				// Paths are unmapped only when the last session of the pairing releases them.
				ArrayList<String> newMounts = removeSharedPaths(session.getPairingId());
				if (newMounts != null)
				{
					for (String m : newMounts)
						removeNfsPath(nfsController, m);
				}
				session.closeNfs(nfsController);
			}
		}

		// A published session that stopped without error is neither removed from the map nor
		// cleaned up.
		if (!session.published && dExcp == null)
		{
			synchronized (sessions)
			{
				sessions.remove(session.sessionId);
			}
			session.started = false;
			session.cleanup();
		}
		else if (dExcp != null)
		{
			String msg = VmwareUtil.getErrorMessage(dExcp);
			RunDirectSession.access$7400(session, false, msg);
			session.save();
			throw dExcp;
		}
	}

	/**
	 * Does nothing for null arguments. A failed power-off is rethrown only if the VM still reports
	 * powered on after a one-second wait. The VM is then unregistered.
	 */
	@SneakyThrows
	private void removeVm(VSphereServer vCenter, VirtualMachine vm)
	{
		if (vCenter == null || vm == null)
			return;

		String vmName = vCenter.getName((ManagedEntity)vm);
		String vmId = vCenter.getVmId(vm);
		if (vCenter.isConnected(vm))
		{
			if (vCenter.isPoweredOn(vm))
			{
				vCenter.postMessage(new ProgressMessage("POWEROFF_VM", vmName, vmId));
				try
				{
					vCenter.powerOff(vm);
				}
				catch (VmwareException te)
				{
					new Sleeper().sleep(1000L);
					if (vCenter.isPoweredOn(vm))
						throw te;
				}
			}
		}
		vCenter.postMessage(new ProgressMessage("UNREGISTER_VM", vmName, vmId));
		vCenter.unregister(vm);
	}

	/**
	 * Registers the VM from the session's datastore and VM folder, then takes a snapshot named
	 * "__snapshot_for_publish__". That name is stored so migrateVm can remove the snapshot later.
	 */
	@SneakyThrows
	public void publishVm(VSphereServer vCenter, RunDirectSession session, VmInstance targetVmConfig, String pVmName, String description, boolean pPowerOn, boolean pUseDestinationVmId, boolean autoStart, ArrayList<String> ignoringVmNicMacs, ArrayList<String> ignoringVmNicNames)
	{
		if (session == null)
			throw new IllegalArgumentException("[" + getName() + ".publishVm] session is NULL");
		if (vCenter == null)
			throw new IllegalArgumentException("[" + getName() + ".publishVm] vCenter is NULL");
		if (session.published)
			throw new Exception("VM already published");
		if (!session.started)
			throw new Exception("Session not started");

		ManagedEntity targetMe = vCenter.getEntity(session.mountInfo.datastoreRef);
		if (!(targetMe instanceof Datastore))
			throw new Exception("Datastore not found");

		vCenter.postMessage(new ProgressMessage("REGISTER_VM", targetVmConfig.getName(), targetVmConfig.getVmId()));
		// pUseDestinationVmId is passed straight to register.
		VmInstance targetVm = targetVmConfig.register((Datastore)targetMe, session.getVmDir(), pUseDestinationVmId);
		if (targetVm == null)
			throw new Exception("Fail to create VM instance");

		String snapshotName = "__snapshot_for_publish__";
		try
		{
			vCenter.postMessage(new ProgressMessage("CREATE_SNAPSHOT", targetVm.getName(), targetVm.getVmId(), snapshotName));
			vCenter.createSnapshot(targetVm, snapshotName, vCenter.getSnapshotDescription(snapshotName));

			if (pPowerOn && !targetVm.isPoweredOn())
			{
				vCenter.postMessage(new ProgressMessage("POWERON_VM", targetVm.getName(), targetVm.getVmId()));
				vCenter.powerOn(targetVm);
			}
		}
		catch (Throwable e)
		{
			removeVm(vCenter, targetVm.getVirtualMachine());
			try
			{
				if (pVmName != null && !"".equals(pVmName))
					vCenter.deleteFolder(new FolderRef(targetVmConfig.getDatacenterId(), pVmName));
			}
			catch (Throwable e2)
			{
				if (isDebug())
					e2.printStackTrace();
			}
			throw e;
		}

		// Publish info, including the snapshot name and host MOR, is saved only after every step
		// succeeds.
		session.setPublishInfo(targetVm.getMOR(), targetVm.getPath(), targetVm.getVmId(), targetVm.getName(), targetVmConfig.getFolder(), pVmName, description, snapshotName, targetVmConfig.getHost().getMOR(), pUseDestinationVmId, autoStart, ignoringVmNicMacs, ignoringVmNicNames);
		session.save();
	}

	/**
	 * Does nothing when the session is not published. It removes the VM only if it was never
	 * migrated; once migratedVmRef is set, the migrated VM is kept and only its datacenter is
	 * looked up for folder deletion.
	 */
	private void unPublishVm(VSphereServer vCenter, RunDirectSession session) throws VmwareException
	{
		if (vCenter == null)
			throw new IllegalArgumentException("[" + getName() + ".unPublishVm] vCenter is NULL");
		if (session == null)
			throw new IllegalArgumentException("[" + getName() + ".unPublishVm] session is NULL");

		if (!session.published)
		{
			if (isDebug(vCenter))
			{
				log("Session is not published, no VM need to remove", vCenter);
			}
			return;
		}

		Datacenter datacenter = null;
		if (session.migratedVmRef == null)
		{
			ManagedEntity entity = vCenter.getEntity(session.vmInfo.vmRef);
			datacenter = VmwareUtil.getDatacenter(entity);
			if (entity instanceof VirtualMachine)
			{
				try
				{
					removeVm(vCenter, (VirtualMachine)entity);
				}
				catch (VmwareException te)
				{
					// The removal error is written into the session and saved, so the failure
					// survives a restart.
					RunDirectSession.access$7400(session, false, VmwareUtil.getErrorMessage(te));
					try
					{
						session.save();
					}
					catch (Throwable e2)
					{
						if (isDebug())
							e2.printStackTrace();
					}
					throw te;
				}
			}
		}
		else
		{
			ManagedEntity temp = vCenter.getEntity(session.migratedVmRef);
			datacenter = VmwareUtil.getDatacenter(temp);
		}

		// published is cleared and saved before folder deletion, so a folder error cannot leave
		// the session marked as published.
		session.published = false;
		session.save();

		try
		{
			if (session.vmInfo.vmName != null && !"".equals(session.vmInfo.vmName))
				vCenter.deleteFolder(new FolderRef(datacenter != null ? datacenter.getMOR().getVal() : null, session.vmInfo.vmName));
		}
		catch (Throwable e)
		{
			if (isDebug())
				e.printStackTrace();
		}
	}

	/**
	 * Either the caller's flag or the global config forces ESXi migrate mode.
	 */
	protected boolean isEsxiMigrateMode(boolean esxiMigrateMode)
	{
		return esxiMigrateMode || RunDirectConfig.esxiMigrateMode;
	}

	/**
	 * Returns false for a standalone ESXi server, in ESXi migrate mode, or when a floppy drive is
	 * backed by a file. It returns true otherwise, including when the VM config cannot be read.
	 */
	@SuppressWarnings("deprecation")
	private boolean isVMotionSupported(VSphereServer vCenter, VmInstance vm, boolean esxiMigrateMode)
	{
		if (vCenter instanceof EsxiServer)
		{
			if (isDebug(vCenter))
				log("[isVMotionSupported] vMotion only support for vCenter server.", vCenter);
			return false;
		}
		else if (isEsxiMigrateMode(esxiMigrateMode))
		{
			if (isDebug(vCenter))
				log("[isVMotionSupported] ESXi migrate mode is enabled.", vCenter);
			return false;
		}
		else
		{
			try
			{
				VirtualMachineConfigInfo cfgInfo = vm.getVirtualMachine().getConfig();
				VirtualHardware vHardware = cfgInfo.getHardware();
				VirtualDevice[] vDevices = vHardware.getDevice();
				for (int i = 0; vDevices != null && i < vDevices.length; ++i)
				{
					if (vDevices[i] instanceof VirtualFloppy)
					{
						VirtualFloppy floppy = (VirtualFloppy)vDevices[i];
						VirtualDeviceBackingInfo bInfo = floppy.getBacking();
						if (bInfo instanceof VirtualDeviceFileBackingInfo)
						{
							VirtualDeviceFileBackingInfo fBInfo = (VirtualDeviceFileBackingInfo)bInfo;
							if (fBInfo.fileName != null && !"".equals(fBInfo.fileName))
							{
								if (isDebug(vCenter))
									log("[isVMotionSupported] VM contains floppy disk image.", vCenter);
								return false;
							}
						}
					}
				}
				return true;
			}
			catch (Throwable e)
			{
				if (isDebug())
					e.printStackTrace();
				return true;
			}
		}
	}

	/**
	 * Migrates the published VM from the NFS datastore to the target datastore of the session, by vMotion when it is
	 * supported, else by manual migration, and then removes the session.
	 */
	@SneakyThrows
	@SuppressWarnings("deprecation")
	public void migrateVm(VSphereServer vCenter, RunDirectSession session, String pHostInfo, boolean esxiMigrateMode, boolean pCrossVCenter, MigrateListener pMigrateListener)
	{
		// The session must be published, and both the target datastore and the source VM must
		// resolve.
		if (vCenter == null)
			throw new IllegalArgumentException("[" + getName() + ".migrateVm] vCenter is NULL");
		if (session == null)
			throw new IllegalArgumentException("[" + getName() + ".migrateVm] session is NULL");
		if (!session.published)
			throw new Exception("VM is not published");

		ManagedEntity targetDs = vCenter.getEntity(session.getTargetDatastoreRef());
		if (!(targetDs instanceof Datastore))
			throw new RuntimeException("[" + getName() + ".migrateVm] Target datastore not found");

		VmInstance sourceVm = vCenter.getVm(session.vmInfo.vmRef);
		if (sourceVm == null)
			throw new RuntimeException("[" + getName() + ".migrateVm] Source VM not found");

		Exception alert = null;
		if (isDebug(vCenter))
			log("Start delta disk format checking before migration", vCenter);
		// Checks each device backing against the target datastore's capabilities. The first
		// unsupported delta chain sets alert and ends the scan.
		try
		{
			DatastoreCapability dsCap = ((Datastore)targetDs).getCapability();
			VirtualMachineConfigInfo cfgInfo = sourceVm.getVirtualMachine().getConfig();
			VirtualHardware vHardware = cfgInfo.getHardware();
			VirtualDevice[] vDevices = vHardware.getDevice();
			for (int i = 0; vDevices != null && i < vDevices.length; ++i)
			{
				VirtualDeviceBackingInfo bInfo = vDevices[i].getBacking();
				DiskBacking diskBacking = new DiskBacking(bInfo);
				DeltaDiskChain diskChain = new DeltaDiskChain();
				diskChain.add(diskBacking);

				if (!diskChain.isSupportedBy(dsCap))
					alert = new Exception(vCenter.localize(new KeyedMessage("DELTA_DISK_FORMAT_NOT_SUPPORT_BY_DATASTORE")));

				if (isDebug(vCenter))
				{
					log("Disk #" + i + diskBacking.toString() + ", isDatastoreSupported=" + (alert == null), vCenter);
				}

				if (alert != null)
				{
					break;
				}
			}
		}
		finally
		{
			if (isDebug(vCenter))
				log("End delta disk format checking before migration", vCenter);
		}

		// alert blocks migration at once only when vMotion is not used. If vMotion runs and
		// returns null, alert is thrown before any manual migration.
		boolean autoMigrate = isVMotionSupported(vCenter, sourceVm, esxiMigrateMode);
		if (!autoMigrate && alert != null)
		{
			throw alert;
		}

		MigrationPrecheck.check(vCenter, sourceVm.getDatacenterId(), session.migrateTarget.host, session.migrateTarget.port, session.migrateTarget.serverId);

		if (isDebug(vCenter))
			log("Migrate start", vCenter);

		VmInstance newVm = null;

		if (autoMigrate)
		{
			vCenter.postMessage(new ProgressMessage("AUTO_MIGRATE", sourceVm.getName(), sourceVm.getVmId()));
			newVm = sourceVm.migrate((Datastore)targetDs, session.vmInfo.folder, pMigrateListener);
			// A null vMotion result fires a REMOVE progress event at 100 before the manual path is
			// tried.
			if (newVm == null)
				vCenter.fireEvent(new ProgressEvent("REMOVE", 100, pMigrateListener.getId(), pMigrateListener));
		}

		if (newVm == null)
		{
			if (alert != null)
				throw alert;

			vCenter.postMessage(new ProgressMessage("MANUAL_MIGRATE", sourceVm.getName(), sourceVm.getVmId()));
			try
			{
				newVm = sourceVm.manualMigrate((Datastore)targetDs, session.vmInfo.folder, session.vmInfo.vmName, session.vmInfo.description, session.migrateTarget.resourceRef, pCrossVCenter, pMigrateListener);
			}
			catch (VmwareException te)
			{
				// On manual migration failure, the source VM's MOR is written back and saved so
				// the session still points at a VM.
				session.vmInfo.vmRef = sourceVm.getMOR();
				session.save();
				throw te;
			}
		}

		if (newVm == null)
			throw new Exception("Fail to migrate VM from NFS datastore");

		// Saving migratedVmRef makes unPublishVm keep the migrated VM when removeSession runs
		// below.
		session.migratedVmRef = newVm.getMOR();
		session.save();

		try
		{
			try
			{
				if (session.vmInfo.snapshotName != null && !"".equals(session.vmInfo.snapshotName))
				{
					vCenter.postMessage(new ProgressMessage("REMOVE_SNAPSHOT", newVm.getName(), newVm.getVmId(), session.vmInfo.snapshotName));
					vCenter.removeSnapshot(newVm, session.vmInfo.snapshotName);
				}
			}
			finally
			{
				// removeSession runs even if snapshot removal fails. Errors from both are only
				// logged, so a migrated VM is not reported as failed.
				removeSession(vCenter, session);
			}
		}
		catch (Throwable e)
		{
			if (isDebug())
				e.printStackTrace();
		}
	}

	/**
	 * The controller is fetched lazily once. If fetching it throws, it stays null and is tried
	 * again for the next session.
	 */
	public ArrayList<RunDirectSession> getRunningSessions()
	{
		NfsController nfsController = null;
		ArrayList<RunDirectSession> result = new ArrayList<RunDirectSession>();
		synchronized (sessions)
		{
			for (RunDirectSession session : sessions.values())
			{
				if (nfsController == null)
					try
					{
						nfsController = this.getNfsController();
					}
					catch (Throwable e)
					{
						if (isDebug())
							e.printStackTrace();
					}
				if (session.isActive() && session.isNfsActive(nfsController))
				{
					result.add(session);
				}
			}
		}
		return result;
	}

	/**
	 * Returns a copy, so callers can iterate while sessions are added or removed.
	 */
	public ArrayList<RunDirectSession> getAllSessions()
	{
		ArrayList<RunDirectSession> result = new ArrayList<RunDirectSession>();
		synchronized (sessions)
		{
			result.addAll(sessions.values());
		}
		return result;
	}

	public ArrayList<RunDirectSession> getConnectedSessions()
	{
		NfsController nfsController = null;
		ArrayList<RunDirectSession> result = new ArrayList<RunDirectSession>();
		synchronized (sessions)
		{
			for (RunDirectSession session : sessions.values())
			{
				if (nfsController == null)
					try
					{
						nfsController = this.getNfsController();
					}
					catch (Throwable e)
					{
						if (isDebug())
							e.printStackTrace();
					}
				if (session.isConnected(nfsController))
				{
					result.add(session);
				}
			}
		}
		return result;
	}

	/**
	 * A linear search over a snapshot; returns null when no id matches.
	 */
	public RunDirectSession getSession(String pSessionId)
	{
		for (RunDirectSession session : getAllSessions())
			if (session.getSessionId().equals(pSessionId))
				return session;
		return null;
	}

	/**
	 * Create new RunDirect session.
	 */
	public RunDirectSession createSession(VSphereServer pVCenter, VmInstance pVmConfig, String pVmPassword, RuntimeInfoFile pRuntimeInfoFile, Map<String, String> pRuntimeInfoVmCfgs, ArrayList<String> pRuntimeInfoConfigs, ArrayList<String> pRuntimeInfoRedirects, boolean pEncryptVM, boolean pDecryptData, boolean pRemoveWhenStop, boolean pConnectVdb, boolean pSkipCatalog, boolean pSkipCalculateSize, String pTempDir, String pHostInfo, String pSource, String pNasServer, String pJobId, String pJobRunId, File pLogDir, String pAuthToken, boolean pInternalCopy)
	{
		// Only builds the session; it joins the sessions map only when mountSession succeeds.
		return RunDirectSessionFactory.create(this, pVCenter, pVmConfig, pVmPassword, pRuntimeInfoFile, pRuntimeInfoVmCfgs, pRuntimeInfoConfigs, pRuntimeInfoRedirects, pEncryptVM, pDecryptData, pRemoveWhenStop, pConnectVdb, pSkipCatalog, pSkipCalculateSize, pTempDir, pHostInfo, pSource, pNasServer, pJobId, pJobRunId, pLogDir, pAuthToken, pInternalCopy);
	}

	/**
	 * Un-publish the VM and stop the session. Errors are not thrown.
	 */
	public void removeSession(VSphereServer pVCenter, RunDirectSession pSession)
	{
		// Null arguments throw; everything after that is only logged.
		if (pVCenter == null)
			throw new IllegalArgumentException("[" + getName() + ".removeSession] vCenter is NULL");
		if (pSession == null)
			throw new IllegalArgumentException("[" + getName() + ".removeSession] session is NULL");

		try
		{
			NfsController nfsController = getNfsController();
			// When NFS is inactive: a datastore that is still accessible aborts removal, and an
			// inaccessible one falls through to normal removal. If the datastore no longer
			// resolves, the session is dropped locally without unpublishing.
			if (!pSession.isNfsActive(nfsController))
			{
				ManagedEntity me = pVCenter.getEntity(pSession.mountInfo.datastoreRef);
				if (me instanceof Datastore)
				{
					boolean isAccessible = false;
					isAccessible = ((Datastore)me).getSummary().isAccessible();
					if (isAccessible)
					{
						throw new Exception("Datastore still in connected status, not safe to remove");
					}
				}
				else
				{
					synchronized (sessions)
					{
						sessions.remove(pSession.sessionId);
					}
					if (pSession.started)
					{
						pSession.cleanup();
						FileUtil.deleteDir(pSession.getMountPath());
					}
					return;
				}
			}

			try
			{
				// stopSession runs even if unpublishing fails, and onSessionUpdate runs after
				// both.
				try
				{
					unPublishVm(pVCenter, pSession);
				}
				finally
				{
					stopSession(pVCenter, pSession);
				}
			}
			finally
			{
				onSessionUpdate(pSession);
			}
		}
		catch (Throwable e)
		{
			if (isDebug())
				e.printStackTrace();

		}
	}

	/**
	 * Removes every given session; the first failure is thrown after all of them are tried.
	 */
	@SneakyThrows
	public void removeSessions(AuthInfo authProfile, ArrayList<RunDirectSession> pSessions)
	{
		// A null or empty list returns at once.
		if (pSessions == null || pSessions.size() == 0)
			return;

		Exception alert = null;

		if (isDebug())
			log("removeAllSessions");
		for (BaseSession session : pSessions)
		{
			if (!(session instanceof RunDirectSession))
				continue;

			RunDirectSession targetSession = (RunDirectSession)session;
			VSphereServer vCenter = null;
			try
			{
				vCenter = targetSession.openVCenter();
				vCenter.setAuthInfo(authProfile);
				removeSession(vCenter, targetSession);
			}
			catch (Throwable e)
			{
				if (alert == null)
				{
					String msg = VmwareUtil.formatError("Fail to remove session \"" + targetSession.vmInfo.name + "\"", e);
					alert = new Exception(msg, e);
				}
			}
			finally
			{
				if (vCenter != null)
				{
					try
					{
						vCenter.disconnect();
					}
					catch (Throwable e2)
					{
						if (isDebug())
							e2.printStackTrace();
					}
				}
			}
		}
		if (alert != null)
		{
			throw alert;
		}

		return;
	}

	/**
	 * Removes all connected sessions and shuts down the Nfs server.
	 */
	public void removeAllSessions(AuthInfo authProfile)
	{
		// The NFS server is shut down even if removing sessions fails. Only connected sessions are
		// removed.
		try
		{
			removeSessions(authProfile, getConnectedSessions());
		}
		catch (Throwable e)
		{
			if (isDebug())
				e.printStackTrace();
		}

		try
		{
			NfsController.shutdown();
		}
		catch (Throwable e)
		{
			if (isDebug())
				e.printStackTrace();
		}
	}

	/**
	 * Returns null when the server has no datastore setting. Otherwise it installs a filter built
	 * with a localized label.
	 */
	public DatastoreSetting configureDatastore(VSphereServer vCenter)
	{
		DatastoreSetting setting = vCenter.getDatastoreSetting();
		if (setting == null)
			return null;

		String excludeDatastores = vCenter.localize(new TextMessage("Datastore use for Run Direct only"));
		setting.setFilter(new AbstractRunDirectEngineClosure2(this, excludeDatastores));

		return setting;
	}

	/**
	 * Only NFS datastores are checked, and only the second dash-separated field is compared. For
	 * example, "vm1-RunDirect-2" splits into vm1, RunDirect and 2, so the match is on RunDirect.
	 */
	private boolean isOwnedByEngine(String nasType, String datastoreName)
	{
		if (NasType.isNfs(nasType))
		{
			String[] ns = StringUtil.split(datastoreName, "-");
			if (ns != null && ns.length >= 2)
			{
				return getTypeName().equals(ns[1]);
			}
		}
		return false;
	}

	/**
	 * A null or empty id adds nothing: ("vm1", "") gives "vm1-RunDirect", and ("vm1", "2") gives
	 * "vm1-RunDirect-2".
	 */
	private String buildDatastoreName(String datastoreSuffix, String nasId)
	{
		String divider = "-";
		nasId = nasId == null ? "" : ("".equals(nasId) ? nasId : divider + nasId);
		return datastoreSuffix + divider + getTypeName() + nasId;
	}

	/**
	 * No dividers are added: ("vm1", "3") gives "vm1RunDirect3". This matches the suffix numbering
	 * in mountSession.
	 */
	private String buildMountName(String datastoreSuffix, String nasId)
	{
		nasId = nasId == null ? nasId = "" : nasId;
		return datastoreSuffix + getTypeName() + nasId;
	}

	/**
	 * Remote paths of the NAS datastores that were mounted by this engine.
	 */
	private ArrayList<String> listNasMounts(VSphereServer vCenter)
	{
		ArrayList<String> results = new ArrayList<String>();
		InventoryNavigator navigator = vCenter.getInventoryNavigator();
		if (navigator != null)
		{
			try
			{
				ManagedEntity[] mes = navigator.searchManagedEntities("Datastore");
				for (ManagedEntity me : mes)
				{
					if (me instanceof Datastore)
					{
						DatastoreInfo dInfo = ((Datastore)me).getInfo();
						if (dInfo instanceof NasDatastoreInfo)
						{
							HostNasVolume nas = ((NasDatastoreInfo)dInfo).getNas();
							if (isOwnedByEngine(nas.getType(), dInfo.getName()))
							{
								results.add(nas.getRemotePath());
							}
						}
					}
				}
			}
			catch (Throwable e)
			{
				if (isDebug())
					e.printStackTrace();
			}
		}
		return results;
	}

	/**
	 * Returns null for an empty path or a missing file. The stream is closed even if reading
	 * fails.
	 */
	private RunDirectSession loadSession(String sessionPath, RunDirectSession pSession) throws IOException
	{
		if (sessionPath == null || "".equals(sessionPath))
			return null;
		File path = new File(sessionPath);
		if (!FileUtil.exists(path))
			return null;
		InputStream is = new FileInputStream(sessionPath);
		try
		{
			RunDirectSession session = readSession(is, pSession);
			return session;
		}
		finally
		{
			is.close();
		}
	}

	/**
	 * Returns null unless the header is exactly "[RunDirect]". Otherwise it fills and returns the
	 * given session instance.
	 */
	protected RunDirectSession readSession(InputStream is, RunDirectSession session) throws IOException
	{
		if (is == null)
			return null;

		BufferedReader reader = null;
		reader = new BufferedReader(new InputStreamReader(is));
		try
		{
			String line = SessionHeaderReader.readHeader(reader, null);
			if (line == null || !"[RunDirect]".equals(line))
				return null;

			RunDirectSession.access$9200(session, reader);
			return session;
		}
		finally
		{
			reader.close();
		}
	}

	/**
	 * Hook for subclasses; a false result marks a loaded, NFS-active session with an
	 * IPC-protection message.
	 */
	protected boolean isSessionValid(RunDirectSession session)
	{
		return true;
	}

	/**
	 * Synchronized on the engine and runs once until CleanUpAll. Files that throw while loading
	 * are skipped and kept. Files that yield no session or an invalid one are deleted after the
	 * directory is scanned. Sessions whose id is already in the map are skipped.
	 */
	public synchronized void loadSessions(String[] pDirs)
	{
		if (sessionsLoaded)
			return;
		else
			sessionsLoaded = true;

		if (pDirs == null || pDirs.length == 0)
			return;

		NfsController nfsController = null;

		File[] files = null;
		for (String f : pDirs)
		{
			File dir = new File(f);
			files = FileUtil.exists(dir) ? dir.listFiles() : null;
			if (files != null && files.length != 0)
			{
				if (isDebug())
					log("loadSession from dir \"" + dir.getAbsolutePath() + "\"");

				ArrayList<File> dFiles = new ArrayList<File>();
				for (File file : files)
				{
					if (file.isFile())
					{
						if (isDebug())
							log("loadSession from file \"" + file.getAbsolutePath() + "\"");

						RunDirectSession session = null;
						try
						{
							session = loadSession(file.getAbsolutePath(), new RunDirectSession());
						}
						catch (Throwable e)
						{
							if (isDebug())
								log("Fail to load session (" + VmwareUtil.getErrorMessage(e) + ")");
							continue;
						}
						if (session == null)
						{
							dFiles.add(file);
						}
						else
						{
							synchronized (sessions)
							{
								if (sessions.get(session.getSessionId()) != null)
								{
									if (isDebug())
										log("session already exist");
									continue;
								}
							}

							if (!session.isValid())
							{
								dFiles.add(file);
							}
							else
							{
								// For active sessions with NFS still up, the shared datastore and
								// path counts are rebuilt as if each session had just mounted.
								// Active sessions without NFS are marked as terminated improperly.
								if (session.isActive())
								{
									if (nfsController == null)
									{
										try
										{
											nfsController = getNfsController();
										}
										catch (Throwable e)
										{
											if (isDebug())
												e.printStackTrace();
										}
									}
									if (session.isNfsActive(nfsController))
									{
										SharedDatastore sd = getSharedDatastore(session, session.mountInfo.hostRef);
										if (sd == null)
										{
											sd = new SharedDatastore();
											sd.nasServer = session.mountInfo.nasServer;
											sd.nfsNamePrefix = session.mountInfo.nfsNamePrefix;
											sd.nfsPath = session.mountInfo.nfsPath;
											sd.datastoreRef = session.mountInfo.datastoreRef;
											sd.datastoreName = session.mountInfo.datastoreName;
										}
										addSharedRef(session, session.mountInfo.hostRef, sd);
										addSharedPaths(session.getPairingId(), session.mountInfo.mountPaths);

										if (!isSessionValid(session))
											RunDirectSession.access$7400(session, false, "Session is not protected by IPC");
									}
									else
									{
										RunDirectSession.access$7400(session, false, "Session is terminated improperly");
									}
								}
								// Every valid session joins the map, whether it is active or not.
								synchronized (sessions)
								{
									sessions.put(session.getSessionId(), session);
								}
							}
						}
					}
				}
				for (File file : dFiles)
				{
					FileUtil.delete(file);
				}
			}
		}

		return;
	}

	/**
	 * All three actions are offered only when the NFS server reports debug mode. The list is empty
	 * otherwise or if the status query fails.
	 */
	public ArrayList<String> getDebugActions()
	{
		ArrayList<String> list = new ArrayList<String>();

		boolean debugMode = false;

		try
		{
			CommandResult ret = getNfsController().getStatus();
			if (ret instanceof StatusResult)
			{
				StatusResult result = (StatusResult)ret;
				debugMode = result.isDebugMode();
			}
		}
		catch (Throwable e)
		{
			if (isDebug())
				e.printStackTrace();
		}

		if (debugMode)
		{
			list.add(DebugAction.LogDebugOn.toString());
			list.add(DebugAction.LogDebugOff.toString());
			list.add(DebugAction.CleanUpAll.toString());
		}

		return list;
	}

	/**
	 * CleanUpAll removes every session without auth info, then clears the sessions and
	 * shared-datastore maps and allows reloading. Anything left over is logged before it is
	 * cleared. Unknown names throw a RuntimeException.
	 */
	public void runDebugAction(String pAction)
	{
		if (DebugAction.LogDebugOn.toString().equals(pAction))
		{
			debugEnabled = true;
		}
		else if (DebugAction.LogDebugOff.toString().equals(pAction))
		{
			debugEnabled = false;
		}
		else if (DebugAction.CleanUpAll.toString().equals(pAction))
		{
			try
			{
				removeSessions((AuthInfo)null, getAllSessions());
			}
			catch (Throwable e)
			{
				if (isDebug())
					e.printStackTrace();
			}

			sessionsLoaded = false;
			synchronized (sessions)
			{
				if (sessions.size() > 0)
				{
					log(sessions.size() + " sessions remain after remove all sessions");
				}
				sessions.clear();
			}

			synchronized (sharedDatastores)
			{
				if (sharedDatastores.size() > 0)
				{
					log(sharedDatastores.size() + " shared NFS datastores remain after remove all sessions");
				}
				sharedDatastores.clear();
			}
		}
		else
		{
			throw new RuntimeException("Debug action \"" + pAction + "\" not support");
		}
	}

	/**
	 * Static entry point to the private ownership check, for callers outside this class.
	 */
	static boolean access$7100(AbstractRunDirectEngine engine, String nasType, String datastoreName)
	{
		return engine.isOwnedByEngine(nasType, datastoreName);
	}
}
