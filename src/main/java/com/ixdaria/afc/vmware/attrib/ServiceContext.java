// Written for this build: the context of the vCenter entity configs (afc.vmware.attrib), its static members taken from the callers; the fault texts are those of the built sharepoint.FaultMessageFormatter.
package com.ixdaria.afc.vmware.attrib;

import com.ixdaria.afc.vmware.LevelLogger;
import com.ixdaria.afc.vmware.VMHostException;
import com.ixdaria.sharepoint.LocalizedRuntimeException;
import com.ixdaria.afc.vmware.VMServer2Host;
import com.ixdaria.sharepoint.FaultMessageFormatter;
import com.ixdaria.sharepoint.VmObjectType;
import com.vmware.vim25.mo.ComputeResource;
import com.vmware.vim25.mo.Datacenter;
import com.vmware.vim25.mo.Datastore;
import com.vmware.vim25.mo.Folder;
import com.vmware.vim25.mo.ManagedEntity;
import com.vmware.vim25.mo.ServiceInstance;
import com.vmware.vim25.mo.VirtualApp;
import com.vmware.vim25.mo.VirtualMachine;

/**
 * Static helpers of the vCenter entity configs: the one-line texts of faults (vim25 faults with
 * their fault causes, other exceptions with their cause chain), the vSphere escaping of entity
 * names, and the walks up the inventory tree (datacenter, compute resource, vApp, folder of an
 * entity).
 * <p>
 * The instance side holds the host ({@link #create(VMServer2Host)}, {@link #getServiceInstance()}).
 * Left out for now (report): getVCenter, ask, the entity path helpers, makeSortKey (their host
 * class VMHostVCenter is not built).
 */
public class ServiceContext extends FaultMessageFormatter
{
	/**
	 * The one-line text of a fault, e.g. "[com.vmware.vim25.NoPermission] Current user has no
	 * privilege ..." or "a > Caused by [java.io.IOException]"; null for null.
	 */
	public static String formatError(Throwable e)
	{
		return describe(e);
	}

	/**
	 * The message followed by the fault's text ("message > fault text"); either alone when the
	 * other is empty.
	 */
	public static String formatError(String message, Throwable e)
	{
		return new VMHostException(message, e).getMessage();
	}

	/**
	 * The text of an error to collect while restoring a list of settings; same form as
	 * {@link #formatError(String, Throwable)}.
	 */
	public static String newError(String message, Throwable e)
	{
		return formatError(message, e);
	}

	/**
	 * An entity name as vSphere stores it: "%" becomes "%25", "/" becomes "%2f" and "\" becomes
	 * "%5c" (the escaping vSphere applies to ManagedEntity names). Null stays null.
	 */
	public static String encodeName(String name)
	{
		if (name == null)
		{
			return null;
		}
		return name.replace("%", "%25").replace("/", "%2f").replace("\\", "%5c");
	}

	/** A config item's name as a config path holds it (VirtualDiskAttrib.getConfigPath): escaped as {@link #encodeName(String)}. */
	public static String toConfigPath(String name)
	{
		return encodeName(name);
	}

	/**
	 * The display form of a vSphere-escaped entity name: {@link #encodeName(String)} undone by URL
	 * decoding ("+" kept); null or empty gives null, a name that does not decode is returned with
	 * only the "+" step applied. Written from the flattened copy's VCenterContext.urlDecode, which
	 * its ConfigEntry applies to the entity label where the 010 ManagedEntityConfig calls this.
	 */
	public static String normalizeName(String name)
	{
		if (name == null || name.length() == 0)
		{
			return null;
		}
		String s = name;
		try
		{
			// "+" is encoded as "%2B" first, or URLDecoder would turn it into " "
			s = com.ixdaria.afc.util.StringUtil.replaceAll(s, "+", "%2B");
			s = java.net.URLDecoder.decode(s, "UTF-8");
		}
		catch (Exception e)
		{
		}
		return s;
	}

	/** The parent of an entity in the inventory tree; null for the root folder or null. */
	public static ManagedEntity getParentEntity(ManagedEntity entity)
	{
		return entity != null ? entity.getParent() : null;
	}

	/**
	 * The name of an entity (a datastore's from its info), or null for null (the flattened copy's
	 * VCenterContext.getEntityName).
	 */
	public static String getEntityName(ManagedEntity obj)
	{
		if (obj == null)
		{
			return null;
		}
		try
		{
			return obj instanceof Datastore ? ((Datastore) obj).getInfo().getName() : obj.getName();
		}
		catch (Exception e)
		{
			throw new LocalizedRuntimeException("Fail to get entity name from " + "\"" + obj.getMOR().getType() + " - "
				+ obj.getMOR().getVal() + "\"", e);
		}
	}

	/**
	 * The parent of an entity in the inventory path (the flattened copy's VCenterContext.getParent):
	 * a VM without a folder parent gives its resource pool; a datastore whose parent cannot be read
	 * has none.
	 */
	public static ManagedEntity getParent(ManagedEntity obj)
	{
		if (obj == null)
		{
			return null;
		}
		try
		{
			if (obj instanceof VirtualMachine && obj.getParent() == null)
			{
				return ((VirtualMachine) obj).getResourcePool();
			}
			return obj.getParent();
		}
		catch (Exception e)
		{
			if (obj instanceof Datastore)
			{
				return null;
			}
			throw new LocalizedRuntimeException("Fail to get entity parent from " + "\"" + obj.getMOR().getType() + " - "
				+ obj.getMOR().getVal() + "\"", e);
		}
	}

	public String getEntityPath(ManagedEntity obj, boolean includeSelf)
	{
		return buildEntityPath(obj, includeSelf, true);
	}

	/**
	 * The path of a config record's entity (ManagedEntityConfig.computePath): its inventory path
	 * ending with its own name; the include/exclude name lists have no other role in any file.
	 */
	public String buildPath(ManagedEntity obj, java.util.ArrayList<String> includeNames, java.util.ArrayList<String> excludeNames)
	{
		return buildEntityPath(obj, false, false);
	}

	/**
	 * The inventory path of an entity, the root folder left out (the flattened copy's
	 * VCenterContext.buildEntityPath). When includeSelf is false the path ends with the entity's own
	 * name; when it is true it ends at the parent. E.g. root > DC1 > vm > VM1, includeSelf false and
	 * a trailing delimiter give "DC1/vm/VM1/". A root folder alone gives "".
	 */
	public String buildEntityPath(ManagedEntity obj, boolean includeSelf, boolean includeTrailingDelim)
	{
		if (obj == null)
		{
			return null;
		}
		ManagedEntity current = obj;
		String partialPath = "";
		if (!includeSelf)
		{
			partialPath = getEntityName(current);
		}
		if (current instanceof Folder && getParent(current) == null)
		{
			partialPath = "";
		}
		while (current != null)
		{
			ManagedEntity parent = getParent(current);
			if (parent == null || getParent(parent) == null)
			{
				break;
			}
			partialPath = partialPath.equals("") ? getEntityName(parent) : getEntityName(parent) + "/" + partialPath;
			current = parent;
		}
		if (includeTrailingDelim && !partialPath.equals(""))
		{
			partialPath += "/";
		}
		return partialPath;
	}

	/** The nearest entity of the class, the entity itself included, walking up the parents; or null. */
	private static <T extends ManagedEntity> T findUp(ManagedEntity entity, Class<T> type)
	{
		for (ManagedEntity e = entity; e != null; e = e.getParent())
		{
			if (type.isInstance(e))
			{
				return type.cast(e);
			}
		}
		return null;
	}

	/** The datacenter an entity stands in (the entity itself when it is one), or null. */
	public static Datacenter getDatacenter(ManagedEntity entity)
	{
		return findUp(entity, Datacenter.class);
	}

	/** As {@link #getDatacenter(ManagedEntity)}. */
	public static ManagedEntity findDatacenter(ManagedEntity entity)
	{
		return getDatacenter(entity);
	}

	/**
	 * The host or cluster compute resource a host, resource pool or compute resource belongs to (the
	 * entity itself when it is one), or null; a VM is looked up through its resource pool (as in the
	 * flattened copy's VCenterContext), since its parent is a folder.
	 */
	public static ComputeResource getComputeResource(ManagedEntity entity)
	{
		ManagedEntity start = entity;
		if (entity instanceof VirtualMachine)
		{
			try
			{
				start = ((VirtualMachine) entity).getResourcePool();
			}
			catch (Exception e)
			{
				throw new LocalizedRuntimeException("Fail to get entity parent from " + "\"" + entity.getMOR().getType() + " - "
					+ entity.getMOR().getVal() + "\"", e);
			}
		}
		return findUp(start, ComputeResource.class);
	}

	/**
	 * The vApp an entity belongs to: for a VM its parent vApp, otherwise the nearest vApp up the
	 * resource pools (a vApp itself included); null when there is none.
	 */
	public static VirtualApp getVirtualApp(ManagedEntity entity)
	{
		if (entity instanceof VirtualMachine)
		{
			ManagedEntity parentVApp = ((VirtualMachine) entity).getParentVApp();
			return parentVApp instanceof VirtualApp ? (VirtualApp) parentVApp : null;
		}
		return findUp(entity, VirtualApp.class);
	}

	/** The nearest folder up the parents of an entity (the entity itself when it is one), or null. */
	public static Folder getFolder(ManagedEntity entity)
	{
		return findUp(entity, Folder.class);
	}

	/**
	 * The stream helper every config record of this context reads and writes with. It keeps no
	 * state, so all contexts share one (as the flattened copy's VCenterContext holds one writer).
	 */
	protected static final ConfigStream STREAM = new ConfigStream();

	/** The stream helper of the config records, under the 010 records' name. */
	public AttribIo getIo()
	{
		return STREAM;
	}

	/**
	 * Attaches a config's include and exclude names to the options its children are listed with,
	 * before the listing, so every child listing of the parent entity sees the same names (the 010
	 * records' listChildren: "Filters are attached to the options before dispatch"). The names stay
	 * on the options (AttribOptions keeps copies); the parent is the entity whose children follow.
	 * The records call it setFilters (ResourcePoolEntity, VirtualAppNode) and, for the same step,
	 * applyFilter/applyFilters/prepareOptions/collectChildren/applyNameRules.
	 */
	public void setFilters(AttribOptions options, java.util.List<String> includeNames, java.util.List<String> excludeNames, ManagedEntity parent)
	{
		options.setNameFilters(includeNames, excludeNames);
	}

	/** The host whose session the config records work on (as the flattened copy's VCenterContext holds its host). */
	protected VMServer2Host host;

	/**
	 * The custom attribute definitions renamed while restoring on this context, by their original
	 * name (010 CustomAttribute.resolveAndAddFieldDef records a rename the user accepted).
	 */
	private final java.util.Map<String, com.vmware.vim25.CustomFieldDef> renamedFields = new java.util.HashMap<String, com.vmware.vim25.CustomFieldDef>();

	/** Records that the definition named originalName is restored as the given (renamed) one. */
	private final java.util.Map<String, com.vmware.vim25.AuthorizationRole> renamedRoles = new java.util.HashMap<String, com.vmware.vim25.AuthorizationRole>();

	/** A role the restore recreated under another name (looked up by mapRole). */
	public synchronized void addRenamedRole(String originalName, com.vmware.vim25.AuthorizationRole renamed)
	{
		renamedRoles.put(originalName, renamed);
	}

	/**
	 * The role to apply on this vCenter for a role recorded at backup: the renamed one if the
	 * restore renamed it, else the recorded role itself (PermissionEntry then finds it by name).
	 */
	public synchronized com.vmware.vim25.AuthorizationRole mapRole(com.vmware.vim25.AuthorizationRole role)
	{
		if (role == null)
			return null;
		com.vmware.vim25.AuthorizationRole renamed = renamedRoles.get(role.getName());
		return renamed != null ? renamed : role;
	}

	private final java.util.List<com.vmware.vim25.mo.Task> pendingTasks = new java.util.ArrayList<com.vmware.vim25.mo.Task>();

	/** A vCenter task started during the restore and not awaited by its starter (waitForTasks ends it). */
	public synchronized void addTask(com.vmware.vim25.mo.Task task)
	{
		if (task != null)
			pendingTasks.add(task);
	}

	/** Waits for every task handed to addTask, in the order added. */
	public void waitForTasks()
	{
		java.util.List<com.vmware.vim25.mo.Task> tasks;
		synchronized (this)
		{
			tasks = new java.util.ArrayList<com.vmware.vim25.mo.Task>(pendingTasks);
			pendingTasks.clear();
		}
		for (com.vmware.vim25.mo.Task task : tasks)
			waitForTask(task);
	}

	private final java.util.Map<String, com.vmware.vim25.mo.Folder> folderCache = new java.util.HashMap<String, com.vmware.vim25.mo.Folder>();

	/** Keeps a folder looked up during the restore, by its managed object ID (getCachedFolder). */
	public synchronized void cacheFolder(com.vmware.vim25.mo.Folder folder)
	{
		if (folder != null && folder.getMOR() != null)
			folderCache.put(folder.getMOR().getVal(), folder);
	}

	public synchronized com.vmware.vim25.mo.Folder getCachedFolder(String morId)
	{
		return folderCache.get(morId);
	}

	public synchronized void addRenamedField(String originalName, com.vmware.vim25.CustomFieldDef renamed)
	{
		renamedFields.put(originalName, renamed);
	}

	/**
	 * The definition to restore for a backed-up one (010 ExtensibleAttrib.applyCustomFields, before
	 * resolving it on the host): the one it was renamed to earlier on this context when the name and
	 * the managed object type (null as "") agree, else the given one.
	 */
	public synchronized com.vmware.vim25.CustomFieldDef resolveFieldDef(com.vmware.vim25.CustomFieldDef def)
	{
		if (def == null)
			return null;
		com.vmware.vim25.CustomFieldDef renamed = renamedFields.get(def.getName());
		if (renamed == null)
			return def;
		String type = def.getManagedObjectType() == null ? "" : def.getManagedObjectType();
		String renamedType = renamed.getManagedObjectType() == null ? "" : renamed.getManagedObjectType();
		return type.equals(renamedType) ? renamed : def;
	}

	/** A context on the given host's session (the flattened copy's VCenterContext.wrap). */
	public static ServiceContext create(VMServer2Host host)
	{
		ServiceContext context = new ServiceContext();
		context.host = host;
		return context;
	}

	/** The host of this context; a context without one is a programming error (as in the flattened copy). */
	public VMServer2Host getHost()
	{
		if (host == null)
		{
			throw new LocalizedRuntimeException("VMHostVCenter is NULL.");
		}
		return host;
	}

	/**
	 * Waits for a vCenter task of this context's host to end (the 010 config records' call; the
	 * host's own EsxHost.waitForTask, which VMHostVCenter inherits, does the polling).
	 */
	public void waitForTask(com.vmware.vim25.mo.Task task)
	{
		VMServer2Host h = getHost();
		if (!(h instanceof com.ixdaria.afc.vmware.EsxHost))
		{
			throw new LocalizedRuntimeException("Tasks are waited for only on a vCenter or ESX host, not on " + h.getClass().getSimpleName());
		}
		((com.ixdaria.afc.vmware.EsxHost) h).waitForTask(task);
	}

	/**
	 * The path of a config item that the restore prompts and events show (ExistingAlarmCheck,
	 * RenameAttribPrompt, RestoreEvent): its category (e.g. "Alarm", "Scheduled Tasks") and its name
	 * joined by "/" (010 VCenterScheduledTasks.configure, ManagedEntityConfig alarms); no file gives
	 * the form, this is the plainest one.
	 */
	public String describe(String category, String name)
	{
		return category + "/" + name;
	}

	/**
	 * A VM's .vmx path as VmConfig stores it with its datacenter's id (fromStoredPath reverses it):
	 * a datastore path "[datastore] folder/file" already names the file within its datacenter, so it
	 * is stored as it is.
	 */
	public String toStoredPath(String dcMorId, String path)
	{
		return path;
	}

	/** The .vmx path stored by {@link #toStoredPath(String, String)}: as stored. */
	public String fromStoredPath(String dcMorId, String storedPath)
	{
		return storedPath;
	}

	/**
	 * The name of the folder a relocated VM's files go under when placed in the given folder or
	 * vApp pool (VmConfig.moveTo): the entity's own name; "" for none.
	 */
	public String getRootDirName(ManagedEntity entity)
	{
		return entity != null ? getEntityName(entity) : "";
	}

	/**
	 * The restore handler of the 010 config records: the host itself, as in the 007 and flattened
	 * generations (makeUniqueName = 007 VMHostVCenter.toRenamedName, needsVmCleanup/cleanupVm = 007
	 * isVmActive/stopVm), which only a vCenter or ESX host has.
	 */
	public com.ixdaria.afc.vmware.EsxHost getRestoreHandler()
	{
		VMServer2Host h = getHost();
		if (!(h instanceof com.ixdaria.afc.vmware.EsxHost))
		{
			throw new LocalizedRuntimeException("Restores are handled only on a vCenter or ESX host, not on " + h.getClass().getSimpleName());
		}
		return (com.ixdaria.afc.vmware.EsxHost) h;
	}

	/** The server of this context (010 FolderConfig: getServerInfo().getServerName() names the root folder). */
	public VMServer2Host getServerInfo()
	{
		return getHost();
	}

	/**
	 * A VM's path as the 010 VMHostVSphere.getVmPath names it (the one its VM messages print): the
	 * datastore path of its .vmx file, e.g. "[ds1] VM1/VM1.vmx"; null for a null VM or one without
	 * a config.
	 */
	public String getVmPath(com.vmware.vim25.mo.VirtualMachine vm)
	{
		com.vmware.vim25.VirtualMachineConfigInfo config = vm == null ? null : vm.getConfig();
		return config == null || config.getFiles() == null ? null : config.getFiles().getVmPathName();
	}

	/**
	 * The entity at an inventory path in the form {@link #buildEntityPath} gives it (root folder left
	 * out, names as vSphere stores them, e.g. "DC1/vm/Folder1/VM1", a trailing "/" ignored), found by
	 * the server's SearchIndex; null when there is none or the path is null (the 007 and 010
	 * ManagedEntityConfig.findEntity lookup of a config's entity).
	 */
	@lombok.SneakyThrows
	public ManagedEntity findEntityByPath(String path)
	{
		if (path == null)
		{
			return null;
		}
		if (path.endsWith("/"))
		{
			path = path.substring(0, path.length() - 1);
		}
		return getServiceInstance().getSearchIndex().findByInventoryPath(path);
	}

	/** The web-services session of this context's host. */
	public ServiceInstance getServiceInstance()
	{
		return getHost().getServiceInstance();
	}

	/**
	 * The two-digit code of each entity type text, in the order the flattened copy's
	 * VCenterContext.typedId tests them (RootFolder and RootServer share 01, Vm and VddkVm 15).
	 */
	private static final Object[][] TYPE_CODES = {
		{ VmObjectType.GeneralFolder, "00" }, { VmObjectType.RootFolder, "01" }, { VmObjectType.RootServer, "01" },
		{ VmObjectType.DataCenter, "02" }, { VmObjectType.VmHiddenFolder, "99" }, { VmObjectType.HostFolder, "10" },
		{ VmObjectType.Cluster, "11" }, { VmObjectType.Host, "12" }, { VmObjectType.ResourcePool, "13" },
		{ VmObjectType.VApp, "14" }, { VmObjectType.Vm, "15" }, { VmObjectType.VddkVm, "15" },
		{ VmObjectType.VmFolder, "20" }, { VmObjectType.GeneralVmFolder, "21" }, { VmObjectType.VmTemplate, "22" },
		{ VmObjectType.DatastoreFolder, "30" }, { VmObjectType.DatastoreCluster, "31" }, { VmObjectType.Datastore, "32" },
		{ VmObjectType.NetworkFolder, "40" }, { VmObjectType.SwitchNetwork, "41" }, { VmObjectType.DistributedSwitch, "42" },
		{ VmObjectType.UplinkPortGroup, "43" }, { VmObjectType.DistributedPortGroup, "44" },
		{ VmObjectType.SettingsFolder, "50" }, { VmObjectType.VCenterLicensing, "51" },
		{ VmObjectType.VCenterServerSettings, "52" }, { VmObjectType.VCenterCustomAttributes, "53" },
		{ VmObjectType.VCenterMessageOfTheDay, "54" }, { VmObjectType.VCenterRoles, "55" },
		{ VmObjectType.VCenterHostProfiles, "56" }, { VmObjectType.VCenterScheduledTasks, "57" } };

	/**
	 * The id prefixed with its entity type's two-digit code and "-", e.g. DataCenter with "x" gives
	 * "02-x" (the form of the flattened copy's VCenterContext.typedId); an unknown or null type gives
	 * the id unchanged.
	 */
	public static String formatId(String typeTxt, String idTxt)
	{
		for (Object[] code : TYPE_CODES)
		{
			if (code[0].toString().equals(typeTxt))
			{
				return code[1] + "-" + idTxt;
			}
		}
		return idTxt;
	}

	/** Whether the config records log their steps: the host's logger is verbose. */
	public boolean isVerbose()
	{
		return getHost().getRestoreLogger().isVerboseEnabled();
	}

	/**
	 * Logs a config record's message to the host's logger, prefixed with the record's class name
	 * (as the flattened copy's AbstractConfig.logTo does with its type name).
	 */
	public void log(Class<?> source, String message)
	{
		getHost().getRestoreLogger().logInfo(LevelLogger.formatMessage(source.getSimpleName(), null, message));
	}

	/**
	 * Asks the user a restore question (an ILoggerObject.YesNoOption such as ExistingAlarmCheck or
	 * RenameAttribPrompt, an OverwritePrompt (asked as an Overwrite question), or a LoginPrompt) through the host's restore logger, which sets the answer
	 * on the question. True only when the question was answered (as the 007 generation asks
	 * logger.isLoggable).
	 */
	public boolean prompt(Object question)
	{
		if (question instanceof OverwritePrompt)
		{
			ILoggerObject.YesNoOption option = new ILoggerObject.YesNoOption(ILoggerObject.YesNoOption.Type.Overwrite, question);
			boolean answered = prompt(option);
			((OverwritePrompt) question).setAccepted(option.isYes());
			return answered;
		}
		com.ixdaria.afc.vmware.RestoreLogger logger = getHost().getRestoreLogger();
		return logger != null && logger.isLoggable(question);
	}

	/** The same as {@link #prompt(Object)}. */
	public boolean ask(Object question)
	{
		return prompt(question);
	}

	/** Tells the host's restore logger of a restore notice (a RestoreEvent). */
	public void report(Object event)
	{
		com.ixdaria.afc.vmware.RestoreLogger logger = getHost().getRestoreLogger();
		if (logger != null)
			logger.log(event);
	}

	/** The same as {@link #report(Object)}. */
	public void logEvent(Object event)
	{
		report(event);
	}

	/** The same as {@link #report(Object)}. */
	public void addEvent(Object event)
	{
		report(event);
	}
}
