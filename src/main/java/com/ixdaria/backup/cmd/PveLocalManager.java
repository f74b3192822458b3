/*
 * Implements BackupTaskContext for a Proxmox VE host described by the assistant-tools settings. It
 * builds API and SSH clients from the configured host, ports and credentials, and uses SystemUtils
 * to list block devices and read process status. Local paths are opened as random-access streams.
 * processEntry reads a disk device's file-system allocation through a native library into a
 * virtual disk map. getCount reports the configured VM id.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.io.RandomAccessInput;
import com.ixdaria.afc.io.RandomAccessOutput;
import com.ixdaria.afc.ntfsmft.NtfsMftLibNative;
import com.ixdaria.afc.pve.api.PveApiClient;
import com.ixdaria.afc.pve.api.PveApiManager;
import com.ixdaria.afc.delta.VirtualDiskDataMap3;
import com.ixdaria.afc.util.ByteUtil;
import com.ixdaria.cloudbacko.core.bset.pve.assistanttools.PveAssistantToolsSettings;
import com.ixdaria.cloudbacko.core.bset.pve.assistanttools.debian.SystemUtils;
import com.ixdaria.obx.core.restore.file.ifdv3.io.local.LocalRandomAccessFile;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.util.LinkedList;
import java.util.List;

public class PveLocalManager implements BackupTaskContext {

	private final VmHostSettings config;
	private final File baseDir;
	private final boolean verbose;
	private final SystemUtils commandRunner;
	private String pid = null;

	protected PveLocalManager(final ControlManagerBase callback, final PveAssistantToolsSettings settings,
			final File baseDir, final boolean verbose) {
		this.config = settings.fileSettings;
		this.baseDir = baseDir;
		this.verbose = verbose;

		// Command output goes to a "_debm" folder under baseDir, separate from the "_ssh" folder
		// used by getEntry.
		this.commandRunner = new SystemUtils(callback, new File(baseDir, "_debm"),
				settings.debianSettings.simulateCmd.isModified() && settings.debianSettings.simulateCmd.getValue()); // debugOption isSet/isTrue -> simulateCmd isModified/getValue (SystemUtils simulate flag, as DebianManager)
	}

	protected String getLogPrefix() {
		return "PveLocalAppManager";
	}
	
	@Override
	public void reset() {
	}

	@Override
	public VmHostSettings getConfig() {
		return this.config;
	}

	@Override
	public PveApiClient getApiHandle(final Callback2 callback) {
		// Builds a new client on each call, passing verbose through.
		return new PveApiManager(callback, this.config.host.getValue(), this.config.port.getValue(),
				this.config.credentials.getUser(), this.config.credentials.getPassword(), this.verbose);
	}

	@Override
	public SshManager getEntry(final Callback2 callback) {
		// Builds a new SSH manager on each call from the configured host, SSH port and
		// credentials.
		return new SshManager(callback, new File(this.baseDir, "_ssh"), this.config.host.getValue(),
				this.config.sshPort.getValue(), this.config.credentials.getUser(),
				this.config.credentials.getPassword(), this.verbose);
	}

	@Override
	public CommandOutput getResultSet() {
		final CommandOutput result = new CommandOutput();

		this.commandRunner.listBlockDevices(result);

		return result;
	}

	@Override
	@lombok.SneakyThrows // FileNotFoundException: the interface declares none (as PveRemoteApp's rethrow)
	public RandomAccessInput openInputStream(final String location) {
		// Opens the file read-only, while openOutputStream uses "rw". A missing file surfaces as
		// an undeclared checked exception.
		return new LocalRandomAccessFile(new File(location), "r");
	}

	@Override
	@lombok.SneakyThrows
	public RandomAccessOutput openOutputStream(final String location) {
		return new LocalRandomAccessFile(new File(location), "rw");
	}

	@Override
	public int getCount() {
		return this.config.vmId.getValue();
	}

	@Override
	public List<String> getNames() {
		if (this.pid == null) {
			// Takes the text before "@" in the runtime name, which the JVM commonly reports as
			// pid@host. The result is cached after the first call.
			this.pid = ManagementFactory.getRuntimeMXBean().getName().split("@")[0];
		}

		List<String> result = new LinkedList<>();
		if (this.pid != null && !"".equals(this.pid)) {
			String prefix = "[" + this.getLogPrefix() + ".SystemInfo] (" + this.pid + ") ";
			try {
				CommandOutput out = new CommandOutput();
				// Of the status lines, only those starting with Vm, Rss or Threads are kept, for
				// example a VmRSS line. Each is prefixed with the log prefix and the pid.
				String[] cmd = new String[] { "bash", "-c", "cat /proc/" + this.pid + "/status" };
				this.commandRunner.executeCommand(cmd, out, false);

				for (String outStr : out.getLines()) {
					String trimmed = outStr.trim();
					if (trimmed.startsWith("Vm") || trimmed.startsWith("Rss") || trimmed.startsWith("Threads")) {
						result.add(prefix + outStr);
					}
				}
			} catch (Throwable t) {
				// A failure still yields one line carrying its message, so logSystemInfo always
				// has something to log.
				result.add(prefix + t.getMessage());
			}
		} else {
			result.add("[" + this.getLogPrefix() + ".SystemInfo] Not Support");
		}

		return result;
	}

	@Override
	public void processEntry(final Callback2 callback, final VirtualDiskDataMap3 virtualDisk,
			final String diskIdentity, final boolean isBackup, final boolean isShowDetails, int groupIndex)
			throws Exception {

		// The device is closed in the finally block, even when loading fails. The callback is
		// optional: a null callback only suppresses the progress lines.
		final NtfsMftLibNative lib = new NtfsMftLibNative();
		long diskHandle = lib.openDevice(diskIdentity);

		try {
			long diskSize = lib.getDeviceSize(diskHandle);
			if (callback != null) {
				callback.onEvent(this, this.getLogPrefix(),
						0,
						"(LFSDA) RawDeviceSize = '" + diskSize + " (" + ByteUtil.formatBytes(diskSize) + ")'");
			}

			// A false return means no supported file-system allocation data was loaded, and this
			// is turned into an exception before the partition map is touched.
			if (!lib.loadFileSystemDataAllocation(diskHandle, isBackup, isShowDetails, virtualDisk, null,
					groupIndex)) {
				throw new Exception("No supported file system data allocation info is loaded");
			}

			if (callback != null) {
				callback.onEvent(this, this.getLogPrefix(), 0,
						"(LFSDA) Load file system data allocation info... Success!");
			}

			virtualDisk.clearBlockFromPartitionAllocationMap();
		} finally {
			lib.closeDevice(diskHandle);
		}
	}
}
