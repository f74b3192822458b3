// Written for this build: the VMware host base of the v10 client, members taken from its callers; the per-product data and the version rules come from its flattened 003 copy (sharepoint.VmHost, VMHostType, VmwareConstants).
package com.ixdaria.afc.vmware;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.Idle;
import com.ixdaria.sharepoint.VmException;
import com.ixdaria.sharepoint.VmIOException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * A VMware product host (ESX/ESXi, vCenter, Server, Workstation, Player, Fusion) that a backup set
 * or a restore talks to. {@link Type} names the product by the application version key a backup
 * set stores ("APPVERSION_ESXI_V2", ...).
 * <p>
 * Left out for now (report): the factories createHost/connect, whose product host classes
 * (the vCenter, Workstation and Fusion hosts) are not built yet (create takes the built ESX/ESXi host), and the version rules
 * that no file of the tree gives (isVMotionSupported/isVMotionVersion/isVMotionSupportedName,
 * isVddkVersion, isNewVersion, isRootHidden*, isAlternateHostVersion); they are not invented.
 */
public abstract class VMHost
{
	/**
	 * Read once at class load: "true" (any case) in the system property turns the quiesced
	 * snapshot off / keeps the backup snapshot.
	 */
	public static final boolean SkipQuiesce = "true"
		.equalsIgnoreCase(System.getProperty("com.ixdaria.afc.vmware.VMHost.SkipQuiesce"));

	public static final boolean SkipRemoveSnapshot = "true"
		.equalsIgnoreCase(System.getProperty("com.ixdaria.afc.vmware.VMHost.SkipRemoveSnapshot"));

	/**
	 * Whether the product can take VM snapshots, by {@link Type#ordinal()}.
	 */
	public static final boolean[] SNAPSHOT_SUPPORTED = { true, true, true, true, false, true, true, true, false, true,
		true, true, true };

	/**
	 * The VMware products, in the order of {@link IConstants#VERSION_LIST}: the per-product arrays
	 * are read by ordinal(), so the order must not change.
	 */
	public enum Type
	{
		VM_ESX("APPVERSION_ESX", "VMware ESX", "esx", "443"),
		VM_ESXI("APPVERSION_ESXI", "VMware ESXi", "esxi", "443"),
		VM_ESX_V2("APPVERSION_ESX_V2", "VMware ESX", "esx", "443"),
		VM_ESXI_V2("APPVERSION_ESXI_V2", "VMware ESXi", "esxi", "443"),
		VM_SERVER1("APPVERSION_VMSERVER1", "VMware Server", "server1", "902"),
		VM_SERVER2("APPVERSION_VMSERVER2", "VMware Server", "server", "8333"),
		VM_WORKSTATION("APPVERSION_WORKSTATION", "VMware Workstation", "ws", "0"),
		VM_WORKSTATION8("APPVERSION_WORKSTATION8", "VMware Workstation", "ws-shared", "443"),
		VM_PLAYER("APPVERSION_PLAYER", "VMware Player", "player", "0"),
		VM_FUSION("APPVERSION_FUSION", "VMware Fusion", "fusion", "0"),
		VM_FUSION5("APPVERSION_FUSION5", "VMware Fusion", "fusion", "0"),
		VM_VCENTER("APPVERSION_VCENTER", "VMware vCenter", "vcenter", "443"),
		VM_VCENTER_V2("APPVERSION_VCENTER_V2", "VMware vCenter", "vcenter", "443");

		private final String appVersion;
		private final String productName;
		private final String vmrunType;
		private final String defaultPort;

		Type(String appVersion, String productName, String vmrunType, String defaultPort)
		{
			this.appVersion = appVersion;
			this.productName = productName;
			this.vmrunType = vmrunType;
			this.defaultPort = defaultPort;
		}

		/**
		 * The type of a stored application version key, matched ignoring case.
		 *
		 * @throws InvalidVMHostTypeException for a null or unknown key (the key is quoted)
		 */
		public static Type getInstance(String appVersion)
		{
			for (Type t : values())
			{
				if (t.appVersion.equalsIgnoreCase(appVersion))
				{
					return t;
				}
			}
			throw new InvalidVMHostTypeException("Invalid VMHost.Type '" + appVersion + "'");
		}

		/** The stored application version key, e.g. "APPVERSION_ESXI_V2". */
		public String getAppVersion()
		{
			return appVersion;
		}

		/** The product name without version, e.g. "VMware Workstation". */
		public String getProductName()
		{
			return productName;
		}

		/** The host type of the vmrun command line (-T). */
		public String getVmrunType()
		{
			return vmrunType;
		}

		/** The port used when none is given. */
		public String getDefaultPort()
		{
			return defaultPort;
		}

		public boolean isSnapshotSupported()
		{
			return SNAPSHOT_SUPPORTED[ordinal()];
		}

		/** ESX/ESXi V2 and vCenter (both generations): the hosts of the VDDK backup. */
		public boolean isV2Family()
		{
			return this == VM_ESX_V2 || this == VM_ESXI_V2 || this == VM_VCENTER || this == VM_VCENTER_V2;
		}

		/**
		 * Workstation, Player, Fusion and Fusion 5, whose vmrun prints its version (the copy's
		 * VMHostType.isDesktop: Workstation 8 is not among them).
		 */
		public boolean isTypeWPF()
		{
			return this == VM_WORKSTATION || this == VM_PLAYER || this == VM_FUSION || this == VM_FUSION5;
		}

		/**
		 * ESX V2, ESXi V2 and vCenter V2: the VMware versions for which the flattened copy's server
		 * BackupSet.isBsetSupportRunDirect offers Run Direct ("VMware host only").
		 */
		public boolean isVSphereFullySupported()
		{
			return this == VM_ESX_V2 || this == VM_ESXI_V2 || this == VM_VCENTER_V2;
		}

		/** The desktop (hosted) products: Workstation, Workstation 8, Player, Fusion, Fusion 5. */
		public boolean isHosted()
		{
			return this == VM_WORKSTATION || this == VM_WORKSTATION8 || this == VM_PLAYER || this == VM_FUSION
				|| this == VM_FUSION5;
		}
	}

	protected final String host;
	protected final String user;
	protected final String password;
	protected final String port;
	protected final String sshPort;
	protected final Type hostType;

	/**
	 * The product version number the host reports, and the product name with that version for display;
	 * both set by the product hosts when they connect ("" before, as in the flattened copy, where they are
	 * called buildNumber and version).
	 */
	protected String version = "";

	protected String displayName = "";

	/** The log sink of this host session; never null. */
	protected final RestoreLogger logger;

	/** The retry rule of this host's requests; made on first use ({@link #getRetryHandler()}). */
	protected RetryHandler retryHandler = null;

	/**
	 * A blank port gives the product's default port. The host logs to a {@link LevelLogger} of
	 * level 0 (everything off).
	 */
	protected VMHost(String host, String username, String password, String port, String sshPort, Type type)
	{
		this(host, username, password, port, sshPort, type, null);
	}

	/**
	 * The constructor the product hosts call. A blank port gives the product's default port; a
	 * null logger is replaced by a {@link LevelLogger} of level 0 (as the flattened copy and Vmrun
	 * do).
	 */
	protected VMHost(String host, String username, String password, String port, String sshPort, Type type,
		RestoreLogger logger)
	{
		this.logger = logger != null ? logger : new LevelLogger();
		this.host = host;
		this.user = username;
		this.password = password;
		this.port = (port == null || port.trim().length() == 0) && type != null ? type.getDefaultPort() : port;
		this.sshPort = sshPort;
		this.hostType = type;
	}

	/**
	 * Opens the session to the host. Protected, as in the flattened copy and the product hosts:
	 * the factories connect a host before handing it out.
	 */
	protected abstract void connect() throws VMHostException;

	/**
	 * Ends the session to the host. The base has no session and does nothing (as the flattened
	 * copy's VmHost.disconnect); hosts with a session override it.
	 */
	public void disconnect()
	{
	}

	/** The same as {@link #disconnect()}. */
	public void close()
	{
		disconnect();
	}

	/** The same as {@link #disconnect()} (the 007 name: VMwareRunDirectRestoreCmd ends its vCenter session with it). */
	public void cleanup()
	{
		disconnect();
	}

	/**
	 * The name of the host class in log lines, e.g. "VMHostWks8" (each product host gives its
	 * own; the flattened copy calls it getLogTag).
	 */
	protected abstract String getTypeName();

	/** The path of the file as the host (the datastore) names it. */
	public abstract String toRemotePath(VMFile file);

	/** The path of the file as this machine names it. */
	public abstract String toLocalPath(VMFile file);

	public String getFileSeparator()
	{
		return File.separator;
	}

	/** Only backslashes are changed: "C:\vm\a.vmx" becomes "C:/vm/a.vmx". */
	public String normalizePath(String path)
	{
		return StringUtil.replace(path, "\\", "/");
	}

	/**
	 * The key two host paths are compared by (VmxConfig matches .vmx file names with it after
	 * normalizePath and VmPathUtil.toCanonicalPath): the path in lower case. No file gives the rule;
	 * the plainest reading.
	 */
	public String toPathKey(String path)
	{
		return path == null ? "" : path.toLowerCase(java.util.Locale.ROOT);
	}

	/** Whether the file is on the host. */
	public abstract boolean exists(VMFile file);

	/** Whether the file at the host path is on the host (the v7 String form, 010 VMHostVSphere.exists(String)). */
	public boolean exists(String path)
	{
		return exists(VMFile.fromPath(path));
	}

	/**
	 * The datastore path of a host path: the path as the host names it (toRemotePath; on a vCenter/ESX host
	 * "[datastore] folder/file"), the v7 String form 010 GuestVM and VMHostVSphere call.
	 */
	public String toDatastorePath(String path)
	{
		return toRemotePath(VMFile.fromPath(path));
	}

	/** The path of the file at the host path as this machine names it (the v7 String form, 010 VMHostVCenter). */
	public String toLocalPath(String path)
	{
		return toLocalPath(VMFile.fromPath(path));
	}

	/** Opens the file on the host for reading; {@link #getInputStream(VMFile)} retries it. */
	protected abstract InputStream openStream(VMFile file);

	/**
	 * Opens the file for reading (the flattened copy's VmHost.getInputStream): the existence check
	 * runs once; each failure of openStream goes to the retry handler, and a negative backoff ends
	 * the loop with the failure (an IOException as it is, anything else wrapped).
	 */
	public InputStream getInputStream(VMFile file)
		throws IOException
	{
		checkFileExists(file);
		int numRetry = 0;
		for (;;)
		{
			try
			{
				return openStream(file);
			}
			catch (Throwable e)
			{
				numRetry++;
				long backoff = getRetryHandler().getRetryAfterMs(e, numRetry, "get input stream for " +
					'"' + file.getName() + '"');
				if (backoff < 0L)
				{
					if (e instanceof IOException)
					{
						throw (IOException) e;
					}
					throw new VmIOException("Fail to get input stream for " +
						'"' + file.getName() + '"', e);
				}
				if (backoff > 0L)
				{
					new Idle().sleep(backoff);
				}
			}
		}
	}

	/** A missing file gives FileNotFoundException; a VMException from exists() becomes VmIOException. */
	protected void checkFileExists(VMFile file)
		throws VmIOException, FileNotFoundException
	{
		try
		{
			// exists() may raise VMException without declaring it; this keeps the catch below valid
			if (false)
			{
				throw (VMException) null;
			}
			if (!exists(file))
			{
				throw new FileNotFoundException("File " + '"' + file.getName() + '"' +
					" does not exist");
			}
		}
		catch (VMException e)
		{
			throw new VmIOException("Fail to open input stream " +
				'"' + file.getName() + '"', e);
		}
	}

	/**
	 * Whether the host logs its actions: a logger with warnings on, or the VMware debug property
	 * (the flattened copy's VmHost.isDebugMode).
	 */
	public boolean isLogEnabled()
	{
		return logger.isWarnEnabled() || IConstants.VMWARE_DEBUG;
	}

	/** Logs a line of this host (the flattened copy's logMessage). */
	public void log(String message)
	{
		logAction(null, message);
	}

	/**
	 * Logs a line of this host for an action: "[type.action] message" (the flattened copy's
	 * logEvent).
	 */
	public void logAction(String action, String message)
	{
		logger.logInfo(LevelLogger.formatMessage(getTypeName(), action, message));
	}

	/** The retry rule of this host, created on first use and then kept (as in the flattened copy). */
	public RetryHandler getRetryHandler()
	{
		if (this.retryHandler == null)
		{
			this.retryHandler = new RetryHandler(this);
		}
		return this.retryHandler;
	}

	public String getHost()
	{
		return host;
	}

	public String getUsername()
	{
		return user;
	}

	public String getPassword()
	{
		return password;
	}

	public String getPort()
	{
		return port;
	}

	public String getSSHPort()
	{
		return sshPort;
	}

	public Type getType()
	{
		return getHostType();
	}

	/** The product type; a host that drives another product than its base (WorkstationHost) overrides it. */
	public Type getHostType()
	{
		return hostType;
	}

	public String getVersion()
	{
		return version;
	}

	/**
	 * Whether this host session was made for these settings (a backup set's VMware host, user,
	 * password, ports and product), so a handler holding it may serve that set: the port is taken
	 * as the constructor takes it (empty = the product's default port), the host name in any case.
	 */
	public boolean matches(String host, String username, String password, String port, String sshPort, Type type)
	{
		String sPort = (port == null || port.trim().length() == 0) && type != null ? type.getDefaultPort() : port;
		return type == getHostType()
			&& StringUtil.isEqualIgnoreCase(host, this.host)
			&& StringUtil.isEqual(username, this.user)
			&& StringUtil.isEqual(password, this.password)
			&& StringUtil.isEqual(sPort, this.port)
			&& StringUtil.isEqual(sshPort, this.sshPort);
	}

	/**
	 * The connected host of a backup set's VMware settings (the flattened 003 VmHost.create in its
	 * v10 names, called by VMwareBackupAction): a product other than the vSphere ones (ESX/ESXi,
	 * vCenter) must be installed on this computer ({@link LocalInstallRequiredException}); the
	 * ESX/ESXi hosts of both generations are {@link EsxHost}; a host whose web services answer as
	 * another product (a vCenter where a host is named, or the reverse) is refused
	 * ({@link ProductMismatchException}). The vCenter, Server, Workstation, Player and Fusion host
	 * classes are not in this build (007/008/010 VMHostVCenter, WorkstationHost, FusionHost,
	 * LocalVmrunHost): those products are refused with {@link VMHostNotSupportedException}. A host
	 * that fails after it was opened is disconnected before the failure is passed on.
	 *
	 * @throws UnsupportedVersionException the refusal of the host's version (003 ServiceException);
	 *           the 003 version ranges apply only in its legacy mode, which this build has not
	 */
	public static VMHost create(String host, String username, String password, String port, String sshPort, Type type,
		RestoreLogger logger)
		throws VmException, LocalInstallRequiredException, ProductMismatchException, UnsupportedVersionException
	{
		boolean vSphere = type == Type.VM_ESX || type == Type.VM_ESXI || type == Type.VM_ESX_V2 || type == Type.VM_ESXI_V2
			|| type == Type.VM_VCENTER || type == Type.VM_VCENTER_V2;
		if (!vSphere && !isLocalHost(host))
		{
			throw new LocalInstallRequiredException(type.getProductName() + " is not installed locally");
		}
		if (type != Type.VM_ESX && type != Type.VM_ESXI && type != Type.VM_ESX_V2 && type != Type.VM_ESXI_V2)
		{
			throw new VMHostNotSupportedException(type.getProductName() + " hosts are not supported by this build");
		}
		EsxHost vmHost = new EsxHost(host, username, password, port, sshPort, type, logger);
		try
		{
			vmHost.connect();
			// The web services of an ESX/ESXi host answer as "HostAgent", those of a vCenter as "VirtualCenter".
			String apiType = ((VMServer2Host) vmHost).session.getAboutInfo().getApiType();
			if (!"HostAgent".equalsIgnoreCase(apiType))
			{
				throw new ProductMismatchException(type.getProductName() + " expected, the host is " + vmHost.displayName);
			}
			return vmHost;
		}
		catch (VmException | RuntimeException e)
		{
			vmHost.disconnect();
			throw e;
		}
	}

	/** Whether the name is this computer: empty, 127.0.0.1, localhost, or an address of this computer (003 VMHostType.isLocalHost). */
	private static boolean isLocalHost(String host)
	{
		if (host == null || "".equals(host) || "127.0.0.1".equals(host) || "localhost".equalsIgnoreCase(host))
		{
			return true;
		}
		try
		{
			String address = java.net.InetAddress.getByName(host).getHostAddress();
			String local = java.net.InetAddress.getLocalHost().getHostAddress();
			return local != null && local.equals(address);
		}
		catch (Exception e)
		{
			return false;
		}
	}

	/** Whether the host's logger wants method traces (RestoreLogger.isTraceEnabled). */
	public boolean isTraceEnabled()
	{
		return logger.isTraceEnabled();
	}

	/** Writes a method trace ("[class.method]") to the host's logger as debug output. */
	public void trace(String className, String methodName)
	{
		logger.printDebug("[" + className + "." + methodName + "]");
	}

	/** The log sink of this host session. */
	public RestoreLogger getRestoreLogger()
	{
		return logger;
	}

	/** The type of a stored version key, or null when the key names no product. */
	private static Type typeOf(String appVersion)
	{
		try
		{
			return appVersion != null ? Type.getInstance(appVersion) : null;
		}
		catch (InvalidVMHostTypeException e)
		{
			return null;
		}
	}

	/**
	 * Whether the key names a vSphere product of the current generation ({@link Type#isVSphereFullySupported()}).
	 * BackupSet.isApplicationSupportVMwareRunDirect asks this where the v7 copy asks isRunDirectVersion.
	 * A null or unknown key gives false.
	 */
	public static boolean isVSphereFullySupportedName(String appVersion)
	{
		Type t = typeOf(appVersion);
		return t != null && t.isVSphereFullySupported();
	}

	public static boolean isVSphereFullySupportedType(Type type)
	{
		return type != null && type.isVSphereFullySupported();
	}

	/**
	 * Whether a raw (files only) restore is offered: the v7 copy of profile.BackupSet asks
	 * isRunDirectSupported at the same places (isRestoreRawSupported, isSearchSupported).
	 */
	public static boolean isRawRestoreSupported(String appVersion)
	{
		return isRunDirectSupported(appVersion);
	}

	public static boolean isRawRestoreVersion(String appVersion)
	{
		return isRawRestoreSupported(appVersion);
	}

	/**
	 * Whether Open Direct is offered: the VMware open-direct restore (OpenDirectRestoreCmd) always
	 * takes the vSphere manager (OpenDirectVMwareVSphereVHDRestoreManager), so the vSphere products
	 * of {@link #isVSphereFullySupportedName(String)}.
	 */
	public static boolean isOpenDirectSupported(String appVersion)
	{
		return isVSphereFullySupportedName(appVersion);
	}

	/**
	 * The source path of a backup set in this host's current form (profile.BackupSet.migrateVMwareSettings
	 * runs every selected and deselected path through it). No file gives an older VMware path form to
	 * convert, so the path is kept as it is (as the other older-form converters of this build do).
	 */
	public String migrateSourcePath(String sourcePath)
	{
		return sourcePath;
	}

	/**
	 * Whether a Run Direct restore can migrate the VM by vMotion: vCenter hosts only (007
	 * AbstractRunDirectEngine.isVMotionSupported: "vMotion only support for vCenter server";
	 * RunDirectVmUtils: "ESXi does not support vMotion"). A null or unknown key gives false.
	 */
	public static boolean isVMotionVersion(String appVersion)
	{
		Type t = typeOf(appVersion);
		return t == Type.VM_VCENTER || t == Type.VM_VCENTER_V2;
	}

	/**
	 * Whether the VMware source tree hides its product root (JVMwareTreeExplorer): a single
	 * standalone ESX/ESXi host (either generation) is the only top node, so its own entries show at
	 * the top; vCenter, VMware Server and the desktop products keep the product root. Unknown or null
	 * keys throw as Type.getInstance does (the explorer then keeps its default root).
	 */
	public static boolean isRootHidden(String appVersion)
	{
		Type t = Type.getInstance(appVersion);
		return t == Type.VM_ESX || t == Type.VM_ESXI || t == Type.VM_ESX_V2 || t == Type.VM_ESXI_V2;
	}

	/** Whether the key names a VMware product. */
	public static boolean isValidVersion(String appVersion)
	{
		return typeOf(appVersion) != null;
	}

	/**
	 * ESX/ESXi V2 and vCenter hosts (the VDDK generation): Run Direct, the VDDK data files and the
	 * changed-block bitmap apply to these only. A null or unknown key gives false.
	 */
	public static boolean isRunDirectSupported(String appVersion)
	{
		Type t = typeOf(appVersion);
		return t != null && t.isV2Family();
	}

	public static boolean isRunDirectVersion(String appVersion)
	{
		return isRunDirectSupported(appVersion);
	}

	public static boolean isDatabaseVersion(String appVersion)
	{
		return isRunDirectSupported(appVersion);
	}

	/** The versions whose backups the wrong changed-block bitmap affected. */
	public static boolean isAffectedVersion(String appVersion)
	{
		return isRunDirectSupported(appVersion);
	}

	/**
	 * The desktop products, whose VMs are backed up as local files. A null or unknown key gives
	 * false.
	 */
	public static boolean isLocalFilesVersion(String appVersion)
	{
		Type t = typeOf(appVersion);
		return t != null && t.isHosted();
	}

	public static boolean isLocalFilesBackupName(String appVersion)
	{
		return isLocalFilesVersion(appVersion);
	}
}
