/*
 * Runs Hyper-V Run Direct: restored VMs start from virtual disk files whose reads are answered
 * from backup data through a native file-system redirector driver. Construction loads the native
 * library, restarts the driver service, loads and sorts volumes and obtains a native handle.
 * `redirectFiles` registers each disk's device path with the driver and in `pathToEntry`. `run`
 * then loops, taking read requests from the driver and replying with bytes copied from the
 * matching `HyperVRestoreDisk`, until `requestStop` is called or an empty path arrives.
 * `resumeVm`, `discardVm` and `removeFileReads` unregister paths again. `shutdown` destroys the
 * handle and stops the service. `pathToEntry` is shared between the `run` thread and callers, and
 * every access locks on it.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.microsoft.FSRedirector;
import com.ixdaria.afc.microsoft.FSRedirector.RedirectMessage;
import com.ixdaria.afc.microsoft.FSRedirector.Volume;
import com.ixdaria.afc.microsoft.MSHyperVMgr;
import com.ixdaria.afc.microsoft.MSVMExpt;
import com.ixdaria.afc.microsoft.MSVMManager;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.core.Environment;
import com.ixdaria.obx.core.restore.file.RestoreContext;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RunDirectRedirector extends FSRedirector implements Runnable
{
	/**
	 * `DEBUG_OUTPUT` combines this flag with `MSVMManager.DEBUG` and gates the trace output in
	 * `run` and `resumeVm`.
	 */
	public static final boolean HYPERV_DEBUG = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.backup.hyperv.debug"));
	public static final boolean DEBUG_OUTPUT = MSVMManager.DEBUG || HYPERV_DEBUG;
	/**
	 * These flags are static and touched only inside static synchronized methods. The library load
	 * and the install check therefore succeed at most once per class loader, and a failed attempt
	 * can be retried.
	 */
	private static boolean driverLoaded = false;
	private static boolean driverInstalled = false;
	/**
	 * True only while `run` executes. It is reset in `run`'s outer `finally`, even when enabling
	 * redirection fails.
	 */
	private boolean redirecting = false;
	private volatile boolean stopRequested = false;
	/**
	 * Keys are device paths in upper case, so lookups in `run` ignore case. Always lock on this
	 * map before reading or changing it.
	 */
	public HashMap<String, HyperVRestoreDisk> pathToEntry = new HashMap<String, HyperVRestoreDisk>();
	public ArrayList<VmGroup> vmGroups = new ArrayList<VmGroup>();
	/**
	 * Native redirector handle from `init`. A value of -1 means initialisation failed, and the
	 * constructor throws in that case.
	 */
	private long handle;
	/**
	 * Devices that already have a filter. It ensures `addFilter` runs at most once per device, and
	 * `run` removes every listed filter when it ends.
	 */
	private ArrayList<String> filterDevices = new ArrayList<String>();
	private long baseOffset = 0;
	private long baseSize = 0;
	private HyperVHelper vmManager = null;
	private BackupMonitorThread config = null;

	/**
	 * The order is required: native library, then the driver service (stopped and restarted so the
	 * driver starts fresh), then volumes, then the handle that every later native call uses.
	 */
	public RunDirectRedirector(HyperVHelper vmManager, BackupMonitorThread p)
		throws MSVMExpt.FailLoadNativeDll, MSVMExpt.UnableToLoadLibrary, IOException, InterruptedException
	{
		if (!MSHyperVMgr.isRunDirectSupported())
		{
			throw new RuntimeException("This platform, " + SystemInfo.OS_NAME + ", does not support Hyper-V Run Direct!");
		}
		this.vmManager = vmManager;
		this.config = p;
		loadNativeLibrary();
		// restart the driver service
		stopDriverService();

		startDriverService();
		loadVolumes();
		// `findVolume` returns the first match in this order. When one display name is a prefix of
		// another, this sort decides which volume wins.
		Collections.sort(volumes, volumeComparator);
		this.handle = init(SystemInfo.REDIRECTOR_INIT_OPTION);
		if (handle == -1)
		{
			throw new IOException("Cannot load FSRedirector");
		}
	}

	/**
	 * Any error output from `net start` counts as failure, and all output lines are joined without
	 * separators. When `NEEDS_PATCH_3033929` is set and the text contains "577", the patch message
	 * is thrown instead of the raw output.
	 */
	private static synchronized void startDriverService() throws IOException, InterruptedException
	{
		// The product type picks the driver service name. `stopDriverService`, `loadNativeLibrary`
		// and `install` make the same choice, so all four must stay in step.
		boolean isVOMI = Environment.getProduct() instanceof ProductBase;
		String driverName = isVOMI ? "FSRedirector" : "CBKFSRedirector";
		String cmd = "net start " + driverName;
		Collection output = CommandExecutor.execute(cmd, null, null).getErrorOutput();
		if (!output.isEmpty())
		{
			String errorMsg;
			String outputStr = "";
			String outputError = "Failed to open driver. Error = ";
			for (Iterator it = output.iterator(); it.hasNext();)
			{
				String o = (String) it.next();
				outputStr += o;
			}
			if (SystemInfo.NEEDS_PATCH_3033929
				&& (outputStr.indexOf("577") != -1))
			{
				errorMsg = ObcRes.messages.getMessage("HYPERV_INSTALL_PATCH_3033929");
				throw new IOException(errorMsg);
			}
			else
			{
				errorMsg = outputError + outputStr;
			}
			throw new IOException(errorMsg);
		}
	}

	private static synchronized void stopDriverService() throws IOException, InterruptedException
	{
		boolean isVOMI = Environment.getProduct() instanceof ProductBase;
		String driverName = isVOMI ? "FSRedirector" : "CBKFSRedirector";
		String cmd = "net stop " + driverName;
		// The output is ignored, so stopping a service that is not running does not throw.
		CommandExecutor.execute(cmd, null, null);
	}

	private void removeFilters(ArrayList<String> devices)
	{
		for (Iterator<String> it = devices.iterator(); it.hasNext();)
		{
			this.removeFilter(handle, it.next());
		}
	}

	@Override
	public void run()
	{

		redirecting = true;
		try
		{
			// Redirection is turned on before the loop. The inner `finally` turns it off, clears
			// the redirect list and removes every filter, however the loop ends.
			enableRedirect(handle);
			try
			{
				// stopRequested is volatile, so a call to requestStop from another thread is
				// seen here.
				while (stopRequested == false)
				{
					try
					{
						// A new message object is created for each request and filled in by the
						// native `getMessage`.
						RedirectMessage msg = new RedirectMessage(this);
						getMessage(handle, msg);
						if(msg == null)
						{
							continue;
						}
						String path = msg.getPath();
						// A null or empty path ends the loop, just as `requestStop` does.
						if (path == null || "".equals(path))
						{
							break;
						}
						else
						{
							long offset = msg.getOffSet();
							int size = msg.getSize();
							if (DEBUG_OUTPUT)
							{
								System.out.println("[MSVMRunDirect] Path To Read: " + path + ", offset:" + offset +
									" size:" + size);
							}
							HyperVRestoreDisk h;
							synchronized (pathToEntry)
							{
								// Upper-cased to match the keys stored by `redirectFiles`.
								h = pathToEntry.get(path.toUpperCase());
							}

							boolean notNullH = false;
							int read = 0;
							int ntStatus = 0;
							// The buffer is sized to the request. For example, a request of 4096
							// bytes at offset 8192 on a registered path calls `copyBlock(8192,
							// 4096, buffer)`, and the reply carries the count returned.
							byte[] buffer = new byte[size];
							try
							{
								if (h != null)
								{
									if (DEBUG_OUTPUT)
									{
										System.out.println("[MSVMRunDirect] Read: " + size);
										System.out.println("[MSVMRunDirect] Buffer:" + buffer.toString());
									}

									read = h.copyBlock(offset, size, buffer);
									if (DEBUG_OUTPUT)
									{
										System.out.println("[MSVMRunDirect] Read success: " + read);
									}
									// A `copyBlock` result of -1 is reported to the driver as 0
									// bytes read.
									if (read == -1)
									{
										read = 0; // report 0 bytes read for -1
									}
									// Reached only after a successful copy. An unknown path or a
									// throwing `copyBlock` leaves this false.
									notNullH = true;
								}
							} catch (Exception e)
							{
								e.printStackTrace();
								read = 0; // reply with 0 bytes read
							}
							// Every request with a non-empty path gets a reply, including unknown
							// paths and failed reads. The status argument passed is always 0.
							replyMessage(handle, msg.getMessageHeader(), 0, read, buffer, notNullH, ntStatus);
						}
					} catch (Exception ex)
					{
						// A failure on one message is printed and the loop moves on to the next.
						ex.printStackTrace(); // eat up the error
					}
				}
			} finally
			{
				disableRedirect(handle);
				removeRedirectList(handle);
				removeFilters(filterDevices);
			}
		} catch (Exception ex)
		{
			ex.printStackTrace();
		} finally
		{
			redirecting = false;
		}
	}

	/**
	 * Only sets the flag. The loop stops the next time it tests the condition, which is after the
	 * message it is handling.
	 */
	public void requestStop()
	{
		stopRequested = true;
	}

	/**
	 * Case-insensitive prefix match of the path against each volume's display name, in sorted
	 * order. For example, "d:\vm\a.vhdx" matches a volume shown as "D:\". Returns null when
	 * nothing matches.
	 */
	public Volume findVolume(String path)
	{
		for (Iterator<Volume> i = volumes.iterator(); i.hasNext();)
		{
			Volume v = i.next();
			String displayName = v.getDisplayName();
			if (path.toUpperCase().startsWith(displayName.toUpperCase()))
			{
				return v;
			}
		}
		return null;
	}

	/**
	 * Each VM gets a snapshot named "Run Direct" before it starts; `resumeVm` later removes the
	 * snapshot with that name. The group is recorded only after every VM has started, so a failure
	 * part way leaves it out of `vmGroups`.
	 */
	public void startVms(VmGroup group, RestoreContext context)
		throws IOException, InterruptedException
	{
		Iterator<HyperVVm> i = group.getVms().iterator();
		while (i.hasNext())
		{
			HyperVVm vm = i.next();
			vmManager.createSnapshot("localhost", vm.getVmId(), "Run Direct");
			String startMsg = ObcRes.messages.getMessage("HYPERV_START_VM", vm.getVmName());
			context.listener.logMessage(startMsg);
			context.listener.updateStatus(startMsg, "", 0);
			vmManager.startVm("localhost", vm.getVmId());
		}
		vmGroups.add(group);
	}

	/**
	 * Unregisters every disk of the VM, deletes its file at the host path and drops the map entry
	 * under the key `removeFileRead` returns. `vmGroups` is not changed here.
	 */
	public void removeFileReads(HyperVVm vm)
	{
		Iterator<HyperVRestoreDisk> i = vm.getDisks().iterator();
		while (i.hasNext())
		{
			HyperVRestoreDisk disk = i.next();
			String hostPath = disk.getFilePath();
			String devicePath = toDevicePath(hostPath);
			String removed = removeFileRead(handle, devicePath);
			File tempFile = new File(hostPath);
			FileUtil.delete(tempFile);
			synchronized (pathToEntry)
			{
				pathToEntry.remove(removed.toUpperCase());
			}
		}
	}

	/**
	 * Both collections are checked under the `pathToEntry` lock.
	 */
	public boolean isIdle()
	{
		synchronized (pathToEntry)
		{
			return pathToEntry.isEmpty() && vmGroups.isEmpty();
		}
	}


	/**
	 * resumeVm()
	 * Detaches the virtual machine from its group and resumes it if its disks were merged,
	 * otherwise discards it.
	 * @param group
	 * @param vm
	 * @param context
	 * @throws MSVMExpt
	 * @throws IOException
	 * @throws InterruptedException
	 */
	public void resumeVm(VmGroup group, HyperVVm vm, RestoreContext context)
		throws MSVMExpt, IOException, InterruptedException
	{
		boolean resumeSuccess = false;
		ArrayList<HyperVRestoreDisk> disks = new ArrayList<HyperVRestoreDisk>();
		// `detachVm` merges the disks, fills `disks` with them and removes the VM from the group,
		// whatever the merge outcome.
		resumeSuccess = group.detachVm(vm, context, disks, vm.getVmId());
		// Disks are unregistered from redirection on both the success and the failure path.
		Iterator<HyperVRestoreDisk> i = disks.iterator();
		while (i.hasNext())
		{
			HyperVRestoreDisk disk = i.next();
			String restoreFilePath = disk.getFilePath();
			String devicePath = toDevicePath(restoreFilePath);
			String removed = removeFileRead(handle, devicePath);
			synchronized (pathToEntry)
			{
				pathToEntry.remove(removed.toUpperCase());
			}
		}
		if (resumeSuccess)
		{
			if (context != null)
			{
				String startMsg = ObcRes.messages.getMessage("HYPERV_RESUME_VM", vm.getVmName());
				context.listener.logMessage(startMsg);
				context.listener.updateStatus(startMsg, "", 0);
			}
			// The VM is restarted only after its disks have been removed from redirection.
			vmManager.startVm("localhost", vm.getVmId());

			// A failed snapshot removal is only logged. The resume still completes and the disks
			// are still closed.
			try
			{
				vmManager.removeSnapshot("localhost", vm.getVmId(), "Run Direct");
				vmManager.waitForSnapshotRemoval("localhost", vm.getVmId());
			} catch (Exception ex)
			{
				if (DEBUG_OUTPUT)
				{
					System.out.println(ex.getMessage());
				}
				if (context != null)
				{
					String deleteSnapshotFailed = ObcRes.messages.getMessage("FAILED_TO_REMOVE_SNAPSHOT", vm.getVmName());
					context.listener.logMessage(deleteSnapshotFailed);
					context.listener.updateStatus(deleteSnapshotFailed, "", 0);
				}
			}
			for (Iterator<HyperVRestoreDisk> it = disks.iterator(); it.hasNext();)
			{
				it.next().closeRedirect();
			}
			// The group stays in `vmGroups` until its last VM has been resumed or discarded.
			if (group.getVms().isEmpty())
			{
				vmGroups.remove(group);
			}
		}
		else
		{
			// A merge that did not complete falls back to destroying the VM and deleting its disk
			// files.
			discardVm(group, vm, context);
		}
	}

	/**
	 * discardVm
	 * Destroy a virtual machine in Hyper-V and its cluster group,
	 * and delete its files.
	 *
	 * @param vm
	 * @throws IOException, InterruptedException
	 */
	public void discardVm(VmGroup group, HyperVVm vm, RestoreContext context)
		throws MSVMExpt, IOException, InterruptedException
	{
		// `destroyVm` closes and deletes each disk and returns the disk paths. These paths are
		// then unregistered from the driver and deleted again on the host.
		ArrayList<String> files = group.destroyVm(vm, context);
		// If `detachVm` already removed the VM, this removal has no effect.
		group.getVms().remove(vm);
		for (Iterator<String> it = files.iterator(); it.hasNext();)
		{
			String file = it.next();
			String devicePath = toDevicePath(file);
			String removed = removeFileRead(handle, devicePath);
			File tempFile = new File(file);
			FileUtil.delete(tempFile);
			synchronized (pathToEntry)
			{
				pathToEntry.remove(removed.toUpperCase());
			}
		}
		if (group.getVms().isEmpty())
		{
			vmGroups.remove(group);
		}
	}

	public static synchronized void loadNativeLibrary() throws MSVMExpt.FailLoadNativeDll, MSVMExpt.UnableToLoadLibrary
	{
		if (driverLoaded == false)
		{
			String depPath = "";
			if (SystemInfo.NATIVE_DLL_SUPPORTED == false)
			{
				// Thrown before any load attempt when native DLLs are unsupported, and
				// `driverLoaded` stays false.
				throw new MSVMExpt.FailLoadNativeDll("");
			}
			depPath = (Environment.getProduct() instanceof ProductBase) ?
				"FSRedirector" : "CBKFSRedirector";

			try
			{
				// When `LOAD_NATIVE_LIBRARY` is off, nothing is loaded, yet `driverLoaded` is
				// still set below.
				if (SystemInfo.LOAD_NATIVE_LIBRARY)
				{
					System.loadLibrary(depPath);
				}
			} catch (SecurityException ex)
			{
				String errorMsg = ex.getMessage();
				// Both the security failure and the link failure surface as the same checked
				// `UnableToLoadLibrary`, with the original as cause.
				throw new MSVMExpt.UnableToLoadLibrary(errorMsg, ex);
			} catch (UnsatisfiedLinkError ex)
			{
				String errorMsg = ex.getMessage();
				throw new MSVMExpt.UnableToLoadLibrary(errorMsg, ex);
			}
			driverLoaded = true;
		}
	}

	public static synchronized void install(String targetDir)
		throws MSVMExpt.FailLoadNativeDll, MSVMExpt.UnableToLoadLibrary, IOException, InterruptedException
	{
		if (driverInstalled == false)
		{
			boolean isVOMI = Environment.getProduct() instanceof ProductBase;

			File parentDir = new File(targetDir, "bin");
			File installBat = new File(parentDir, "InstallFSRedirector.bat");

			String cmd = "HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet\\Services\\FSRedirector\\ImagePath";
			if(!isVOMI)
				cmd = "HKEY_LOCAL_MACHINE\\SYSTEM\\CurrentControlSet\\Services\\CBKFSRedirector\\ImagePath";
			// Reads the driver's `ImagePath` registry value. When it reads as empty, the message
			// names `InstallFSRedirector.bat` under `targetDir\bin` and the matching `.sys` file.
			String fsRedirectorPath = Environment.getNativeAccess().getRegistryString(cmd);
			if ("".equals(fsRedirectorPath))
			{
				throw new IOException(ObcRes.messages.getMessage(
					"HYPERV_INSTALL_DRIVER", installBat.getAbsolutePath(), isVOMI ? "FSRedirector.sys" : "CBKFSRedirector.sys"));
			}
			loadNativeLibrary(); // this load the dll, not the driver
			stopDriverService();
			// `startDriverService` throws on any error output, so this start checks that the
			// driver can be opened. The stop that follows leaves the service stopped again.
			startDriverService();
			stopDriverService();

			// Set only once every step has succeeded, so a failed install is attempted again on
			// the next call.
			driverInstalled = true;
		}
	}

	public void redirectFiles(HyperVVm vm, RestoreContext context) throws IOException
	{
		// The VM is restored before its disk paths are read below.
		vm.restore(context);
		ArrayList<HyperVRestoreDisk> disks = vm.getDisks();

		for (Iterator<HyperVRestoreDisk> i = disks.iterator(); i.hasNext();)
		{
			HyperVRestoreDisk disk = i.next();
			String hostPath = disk.getFilePath();
			// Paths starting with two backslashes are rejected before any volume lookup.
			if (hostPath.startsWith("\\\\"))
			{
				throw new IOException("Path " + hostPath + " not support");
			}
			// map the volume's display name to its device name
			Volume vol = findVolume(hostPath);
			// findVolume returns null when no volume matches.
			if (vol == null)
			{
				throw new IOException("Path " + hostPath + " is not on a known volume");
			}
			String diskName = vol.getDisplayName();
			String deviceName = vol.getDeviceName();

			// A device gets its filter before its first file read is registered.
			if (!filterDevices.contains(deviceName))
			{
				addFilter(handle, deviceName);
				filterDevices.add(deviceName);
			}

			//ensure the disk and device ends in slashes.
			if (!diskName.endsWith("\\"))
			{
				diskName += "\\";
			}
			if (!deviceName.endsWith("\\"))
			{
				deviceName += "\\";
			}
			// For example, host "D:\VMs\a.vhdx" on display name "D:\" and device
			// "\Device\HarddiskVolume3" becomes "\Device\HarddiskVolume3\VMs\a.vhdx". Quoting is
			// needed because backslashes are special in both regex patterns and replacement
			// strings.
			String devicePath = hostPath.replaceAll("(?i)" + Pattern.quote(diskName), Matcher.quoteReplacement(deviceName));
			addFileRead(handle, devicePath);
			synchronized (pathToEntry)
			{
				// Stored under the upper-cased path so `run` can find it regardless of the case
				// the driver reports.
				pathToEntry.put(devicePath.toUpperCase(), disk);
			}
		}
	}

	/**
	 * Uses the same mapping as `redirectFiles`, including adding a filter on first use. It returns
	 * null, rather than throwing, for a null path or a path on no known volume.
	 */
	private String toDevicePath(String hostPath)
	{
		if (hostPath == null)
		{
			return null;
		}
		Volume vol = findVolume(hostPath);
		if (vol == null)
		{
			return null;
		}
		String diskName = vol.getDisplayName();
		String deviceName = vol.getDeviceName();

		if (!filterDevices.contains(deviceName))
		{
			addFilter(handle, deviceName);
			filterDevices.add(deviceName);
		}

		//ensure the disk and device ends in slashes.
		if (!diskName.endsWith("\\"))
		{
			diskName += "\\";
		}
		if (!deviceName.endsWith("\\"))
		{
			deviceName += "\\";
		}
		String devicePath = hostPath.replaceAll("(?i)" + Pattern.quote(diskName), Matcher.quoteReplacement(deviceName));
		return devicePath;
	}

	public ArrayList<VmGroup> getVmGroups()
	{
		// Returns the live list, not a copy.
		return vmGroups;
	}

	public void shutdown() throws IOException, InterruptedException
	{
		// The handle is destroyed before the service stops. No native call should use the handle
		// after this.
		destroy(handle);
		stopDriverService();
	}

	public BackupMonitorThread getProfile()
	{
		return config;
	}

	public HyperVHelper getVmManager()
	{
		return vmManager;
	}
}
