/*
 * Base for virtual machine host backup managers. create() picks a concrete subclass from
 * SystemInfo flags. The constructor checks the backup set's application version and then either
 * stores an MSHyperVManager in vmManager or throws. The lookups for cluster VMs, nodes, shared
 * volumes and VM paths all go through that manager. reset() works out version compatibility again
 * and empties the per-run lists, so it should run before a backup set is processed again.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.AdminPrivilegeException;
import com.ixdaria.afc.microsoft.ClusterGroup;
import com.ixdaria.afc.microsoft.HyperVException;
import com.ixdaria.afc.microsoft.HyperVNotFoundException;
import com.ixdaria.afc.microsoft.HyperVSession;
import com.ixdaria.afc.microsoft.MSHyperVManager;
import com.ixdaria.afc.microsoft.PathConstants;
import com.ixdaria.afc.microsoft.Unsupported32BitException;
import com.ixdaria.afc.microsoft.VMExistsChecker;
import com.ixdaria.afc.microsoft.VssWriterCallback;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.ani.util.Idle;
import com.ixdaria.afc.vssdatabase.VssDatabaseEvent;
import com.ixdaria.afc.vssdatabase.VSSDatabaseException;
import com.ixdaria.cloudbacko.core.profile.BackupSet;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

public abstract class HyperVBackupManager extends BackupFileBase implements PathResolver2
{
	/**
	 * Read once when the class loads; only the value "true", in any letter case, turns this on,
	 * and a missing or different value leaves it false.
	 */
	public final static boolean CBT_DISABLED = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.bset.msvm.cbt.disable"));
	public final static boolean RCT_RESET = "true".equalsIgnoreCase(System.getProperty("msvm.rct.reset"));

	/**
	 * Matches names such as "Web01 - Backup - (nightly)": there must be at least one character
	 * before the literal " - Backup - ", and the name must end with a parenthesized part that is
	 * not empty.
	 */
	public static final Pattern BACKUP_NAME_PATTERN = Pattern.compile("^.+ - Backup - \\(.+\\)$");
	private static final Pattern WILDCARD_EXTENSION_PATTERN = Pattern.compile("^\\*\\.(.+)");

	/**
	 * getBackupModes hands out this array itself, so a caller that changes an element changes it
	 * for every caller; the first two labels come from UI resources and the last is fixed.
	 */
	private static final ApplicationType[] BACKUP_MODES = new ApplicationType[]
	{
			new ApplicationType("DATABASE", UIMessages.resources.getMessage("UI_V_BACKUP_DB_FULL_BACKUP")),
			new ApplicationType("INCREMENTAL", UIMessages.resources.getMessage("UI_V_BACKUP_DB_INCREMENTAL_BACKUP")),
			new ApplicationType("NOTDEFINED", "N/A")
	};

	protected boolean stopped = false;

	protected BackupSet backupSet = null;
	protected boolean versionCompatible;

	protected VssDatabaseEvent vssDatabase = new VssDatabaseEvent();
	protected MSHyperVManager vmManager = null;

	protected ArrayList vmList = new ArrayList();
	private ArrayList pendingList = new ArrayList();
	private PathConstants microsoftHelper = null;
	protected Idle idle = new Idle();

	protected ArrayList vmNameList = new ArrayList();
	protected HashSet uniqueVmSet = new HashSet();

	/**
	 * Built with the platform separator, so it is "ipc/cbt" on Unix-like systems and "ipc\cbt" on
	 * Windows.
	 */
	public static final String CBT_DIR = "ipc" + File.separator + "cbt";

	protected RestoreTask serviceHandler = null;
	protected VMExistsChecker hyperVService;

	protected ArrayList vmNames = new ArrayList();
	protected ArrayList vmTargets = new ArrayList();
	protected HyperVSession activeSession = null;

	protected HashMap vmMap = new HashMap();
	private ArrayList cachedList = null;

	private ArrayList excludedVms = new ArrayList();

	protected ArrayList restoreList = new ArrayList();
	protected ArrayList skippedVms = new ArrayList();
	protected ArrayList errorList = new ArrayList();
	private boolean ready = false;

	protected ArrayList selectedVms = new ArrayList();
	protected IpcThread jobContext = null;
	protected boolean initialized = false;

	protected Logger3 vmRegistry = new Logger3();
	protected GeneralEventListener eventListener = new MsvmLogListener(this);
	protected VssWriterCallback callback = new VssWriterAdapter(this);
	protected ArrayList loadedNames = new ArrayList();

	ArrayList extraList = new ArrayList();

	protected HyperVBackupManager(BackupSet bset) throws VSSDatabaseException
	{
		// Checked first, because every following step dereferences the backup set.
		if(bset == null)
		{
			throw new IllegalArgumentException("[MSVMBackupMgr.constructor] Backup set cannot be NULL.");
		}
		this.backupSet = bset;

		String type = backupSet.getType();
		String applicationVersion = backupSet.getApplicationVersion();

		// The version is checked before a manager is requested, so an unsupported version fails
		// with a localized message and no manager is created.
		if(!isSupportedVersion(applicationVersion))
		{
			throw new HyperVException(MessageResources.RESOURCES.getMessage("BS_HYPER_V_VERSION_MISMATCH"));
		}

		this.versionCompatible = MSHyperVManager.isCompatibleVersion(applicationVersion);
		try
		{
			this.vmManager = MSHyperVManager.getInstance(type, applicationVersion);
		}
		catch(HyperVException ex)
		{
			// handleError throws on every path, so the constructor returns normally only after
			// vmManager has been assigned.
			handleError(ex);
		}
	}

	public static HyperVBackupManager create(BackupSet bset) throws VSSDatabaseException
	{
		// The flags are checked in this order and the first true one decides the subclass; if none
		// is set, a localized HyperVException is thrown.
		if(SystemInfo.isHyperVServer)
		{
			return new HyperVServer(bset);
		}
		if(SystemInfo.isHyperVServerR2)
		{
			return new HyperVServerR2(bset);
		}
		if(SystemInfo.isHyperVServer2012)
		{
			return new HyperVServer2012(bset);
		}
		if(SystemInfo.isHyperVServer2012R2)
		{
			return new HyperVServer2012R2(bset);
		}
		if(SystemInfo.isHyperVServer2016)
		{
			return new HyperVServer2016(bset);
		}
		if(SystemInfo.isHyperVServer2019)
		{
			return new HyperVServer2019(bset);
		}
		if(SystemInfo.isHyperVServer2022)
		{
			return new HyperVServer2022(bset);
		}
		if(SystemInfo.isHyperVServer2025)
		{
			return new HyperVServer2025(bset);
		}
		throw new HyperVException(MessageResources.RESOURCES.getMessage("BS_HYPERV_OS_NOT_SUPPORTED"));
	}

	public MSHyperVManager getManager()
	{
		return this.vmManager;
	}

	public static ApplicationType[] getBackupModes()
	{
		return BACKUP_MODES;
	}

	@Override
	public List listVms(String virtualServer, String virtualServerType, boolean isRefresh)
	{
		return null;
	}

	@Override
	public void reset() throws HyperVException
	{
		// Compatibility and getDirType are handled before any list is cleared, so if either
		// throws, the lists keep their contents.
		String applicationVersion = backupSet.getApplicationVersion();
		versionCompatible = MSHyperVManager.isCompatibleVersion(applicationVersion);
		vmManager.getDirType(applicationVersion);

		vmList.clear();
		pendingList.clear();
		vmNames.clear();
		vmTargets.clear();
		vmMap.clear();
		excludedVms.clear();

		restoreList.clear();
		skippedVms.clear();
		errorList.clear();

		selectedVms.clear();
		loadedNames.clear();

		// cachedList starts null, so it is cleared only after something has set it; vmNameList,
		// uniqueVmSet and extraList are not cleared here.
		if(cachedList != null)
		{
			cachedList.clear();
		}
	}

	@Override
	public String resolve(String path)
	{
		MSHyperVManager manager = getManager();
		return manager.migrateSourcePath(path);
	}

	protected abstract boolean isSupportedVersion(String applicationVersion);

	// Rethrows known failures with a localized message
	protected void handleError(VSSDatabaseException ex) throws VSSDatabaseException
	{
		// Every path throws. A recognized subtype is replaced by a new exception of the same type
		// with a localized message, which drops the original message and stack, and any other
		// exception is rethrown unchanged.
		if(ex instanceof Unsupported32BitException)
		{
			throw new Unsupported32BitException(MessageResources.RESOURCES.getMessage("BS_FAIL_RUN_32_BIT", backupSet.getApplicationVersion()));
		}
		else if(ex instanceof HyperVNotFoundException)
		{
			throw new HyperVNotFoundException(MessageResources.RESOURCES.getMessage("BS_HYPER_V_NOT_FOUND"));
		}
		else if(ex instanceof AdminPrivilegeException)
		{
			throw new AdminPrivilegeException(MessageResources.RESOURCES.getMessage("BS_ADMIN_PRIVILEGE_REQUIRED", backupSet.getType()));
		}
		throw ex;
	}

	public boolean isVersionCompatible()
	{
		return this.versionCompatible;
	}

	public Collection getVmList()
	{
		return this.vmManager.getClusterNodes();
	}

	public Collection getVmNames()
	{
		return this.vmManager.getClusterSharedVolumes();
	}

	/**
	 * Returns the text between the last "(" and the last ")" of a tag
	 *
	 * @param tag
	 *            The tag to read
	 * @return The value in parenthesis otherwise empty string is returned
	 */
	public String extractParenthesized(String tag)
	{
		String holder = "";
		int idx1 = tag.lastIndexOf("(");
		int idx2 = tag.lastIndexOf(")");

		// For example, "VM - Backup - (nightly)" gives "nightly". The last ")" must come after the
		// last "(", otherwise substring throws StringIndexOutOfBoundsException, and a null tag
		// throws NullPointerException.
		if((idx1 == -1) || (idx2 == -1))
		{
			return holder;
		}

		holder = tag.substring(idx1 + 1, idx2);
		return holder;
	}

	public boolean isKnownVm(String name)
	{
		// The manager's list must actually be an ArrayList for this cast to work; the match is a
		// case-insensitive linear scan.
		ArrayList<String> vms = (ArrayList<String>)vmManager.getClusterVMList();

		for(String vm : vms)
		{
			if(vm.equalsIgnoreCase(name))
			{
				return true;
			}
		}

		return false;
	}

	public boolean isLocalServer(String hostname)
	{
		try
		{
			// Any exception, including a NullPointerException while hyperVService is unset, is
			// reported as false.
			return hyperVService.isVMExists("localhost", hostname);
		}
		catch(Exception e)
		{
			return false;
		}
	}

	public String encodeVm(String vmName)
	{
		// Only the base name of the manager's VM path is returned, for example "vm1.vmcx" for a
		// path ending in that file.
		return FileUtil.getBaseName(this.vmManager.getVmPath(vmName));
	}

	public boolean isVmSelected(String vm)
	{
		// When the version is not compatible, cluster data is not used and the answer falls back
		// to isLocalServer.
		if(!isVersionCompatible())
		{
			return isLocalServer(vm);
		}

		Collection clusterNodes = getVmList();
		for(Iterator it = clusterNodes.iterator(); it.hasNext();)
		{
			// Each element must be a ClusterGroup, otherwise the cast throws; names are compared
			// without regard to case.
			ClusterGroup node = (ClusterGroup)it.next();
			if(vm.equalsIgnoreCase(node.getName()))
			{
				return true;
			}
		}
		return false;
	}

	// Only recorded while a session is set
	public void addExcluded(String vm)
	{
		if(activeSession != null)
		{
			excludedVms.add(vm);
		}
	}

	public void addSkipped(String vm)
	{
		// Recorded whether or not a session is set, and repeated names are kept as separate
		// entries.
		skippedVms.add(vm);
	}
}
