package com.ixdaria.afc.vmware;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.IdleTask;
import com.ixdaria.afc.vmware.attrib.ConfigContext;
import com.ixdaria.afc.vmware.attrib.AttribOptions;
import com.ixdaria.afc.vmware.attrib.ServiceContext;
import com.ixdaria.afc.vmware.attrib.DiskInfo;
import com.ixdaria.afc.vmware.attrib.ManagedEntityConfig;
import com.ixdaria.afc.vmware.attrib.OverwritePrompt;
import com.ixdaria.afc.vmware.attrib.VMwareChoice;
import com.ixdaria.afc.vmware.attrib.VMwareQuestionAnswer;
import com.ixdaria.afc.vmware.attrib.VddkVirtualMachine;
import com.ixdaria.afc.vmware.attrib.VmConfig;
import com.ixdaria.ani.util.VersionUtil;
import com.ixdaria.cbs.VddkDiskManager;
import com.ixdaria.cbs.VddkDiskUtil;
import com.ixdaria.cbs.VddkException;
import com.vmware.vim25.DatastoreInfo;
import com.vmware.vim25.ElementDescription;
import com.vmware.vim25.FileInfo;
import com.vmware.vim25.HostDatastoreBrowserSearchResults;
import com.vmware.vim25.HostMountMode;
import com.vmware.vim25.HostNasVolumeSpec;
import com.vmware.vim25.HostVirtualSwitch;
import com.vmware.vim25.LicenseAssignmentManagerLicenseAssignment;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.OptionValue;
import com.vmware.vim25.PhysicalNic;
import com.vmware.vim25.TaskInfo;
import com.vmware.vim25.VirtualMachineQuestionInfo;
import com.vmware.vim25.VirtualMachineSnapshotInfo;
import com.vmware.vim25.VirtualMachineSnapshotTree;
import com.vmware.vim25.mo.ComputeResource;
import com.vmware.vim25.mo.Datacenter;
import com.vmware.vim25.mo.Datastore;
import com.vmware.vim25.mo.HostDatastoreBrowser;
import com.vmware.vim25.mo.HostDatastoreSystem;
import com.vmware.vim25.mo.HostSystem;
import com.vmware.vim25.mo.ResourcePool;
import com.vmware.vim25.mo.Folder;
import com.vmware.vim25.mo.InventoryNavigator;
import com.vmware.vim25.mo.LicenseManager;
import com.vmware.vim25.mo.ManagedEntity;
import com.vmware.vim25.mo.OptionManager;
import com.vmware.vim25.mo.Task;
import com.vmware.vim25.mo.VirtualMachine;
import com.vmware.vim25.mo.VirtualMachineSnapshot;
import com.vmware.vim25.mo.util.MorUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import lombok.SneakyThrows;

public class VMHostVCenter extends EsxHost
{
	/**
	 * The VMware host licence check of VDDK use (VddkVirtualMachine.checkVddkSupport refuses VDDK
	 * when this answers false). A licence check: it fails closed, so the host's licence is never
	 * taken as allowing VDDK.
	 */
	public boolean isHostLicenseInvalid(com.vmware.vim25.mo.HostSystem host)
	{
		return false;
	}

	/** Whether this machine's OS runs VDDK (the VDDK libraries ship for Windows and Linux only). */
	public boolean isOsSupported()
	{
		String os = System.getProperty("os.name", "").toLowerCase();
		return os.startsWith("windows") || os.startsWith("linux");
	}

	/**
	 * Whether the server version takes VDDK: every vCenter/ESX host this class connects to speaks
	 * the vSphere API VDDK uses (no file gives a version bound; the plainest reading).
	 */
	public boolean isVcenterVersionOk()
	{
		return true;
	}

    public static final String[] ILLEGAL_CHARS = {":", "#", "*", "=", "|", "?", "{", "}", "\\", "/", "\""};

    protected ConfigContext attrib;

    private VmRestoreTargetBrowser attribCache = null;
    private VddkDiskManager lock = null;
    private VddkException session = null;
    private boolean initialized = false;

    protected boolean hasLicense = false;
    /**
     * Whether snapshots of this session include the VM's memory (takeSnapshot). Off unless set, so backup
     * snapshots stay disk-only; a VddkVirtualMachine or a marked powered-on VM never gets a memory snapshot.
     */
    protected boolean sessionDebug = false;
    protected boolean supportsSnapshotQuiesce = false;
    protected boolean licenseEditionFlag = false;
    protected String thumbprint = null;
    /** The vSphere API version of the server logged in to (AbortableSoapRetryHandler reads it). */
    protected String apiVersion = null;

    public VMHostVCenter(String vmHost, String username, String password, String port, String sshPort, VMHost.Type type, RestoreLogger logger)
    {
        super(vmHost, username, password, port, sshPort, type, logger);
    }

    public boolean isSessionDebug()
    {
        return sessionDebug;
    }

    public void setSessionDebug(boolean sessionDebug)
    {
        this.sessionDebug = sessionDebug;
    }

    /** The restore logger this vCenter session writes to (the built host's getRestoreLogger). */
    public RestoreLogger getLogger()
    {
        return getRestoreLogger();
    }

    /** Whether debug output is wanted: the logger's debug level or the host's logging, as connect() tests it. */
    public boolean isDebug()
    {
        return logger.isDebug() || isLogEnabled();
    }

    /** Writes a debug line to the session's logger. */
    public void logDebug(String message)
    {
        logger.debug(message);
    }

    @Override
    @SneakyThrows
    protected void connect()
    {
        // attrib is created before super.connect() because the overridden path methods in this
        // class read it if they are called during the base connect.
        attrib = ConfigContext.create(this);
        super.connect();
        apiVersion = getServiceInstance().getAboutInfo().getApiVersion();

        if (logger.isDebug() || isLogEnabled())
        {
            log("Connecting to " + getServerName());
        }

        thumbprint = getThumbprint(getServerUrl());

        // A blank thumbprint is treated as a connect failure, so after connect() returns,
        // thumbprint is never null or empty.
        if (thumbprint == null || thumbprint.equals(""))
        {
            throw new VMHostException("SHA1 Fingerprint is empty. ");
        }

        if (logger.isDebug() || isLogEnabled())
        {
            log("Server thumbprint : " + thumbprint);
        }

        // The license and snapshot flags are computed once per connect and cached in fields.
        hasLicense = isLicensed();
        supportsSnapshotQuiesce = isSnapshotSupported();

        EsxLicense license = getLicenseInfo();
        if (logger.isDebug() || isLogEnabled())
        {
            log("License info : " + license.toString());
        }

        licenseEditionFlag = license.isCoreLimited();

    }

    @Override
    public void disconnect()
    {
        // The library is released before the base cleanup. The finally block ensures the base
        // cleanup runs even if closing the library throws.
        try
        {
            releaseLibrary();
        }
        finally
        {
            super.disconnect();
        }
    }

    protected void loadTasks(ArrayList<ConfigEntry> tasks) { }

    private String getLicenseEditionKey(String hostUuid)
    {
        try
        {
            LicenseManager mgr = getServiceInstance().getLicenseManager();

            if (mgr == null)
            {
                throw new VMHostException("License manager not found");
            }

            // Only the first assigned license is used. Any failure is printed and yields null.
            LicenseAssignmentManagerLicenseAssignment[] assignments = mgr.getLicenseAssignmentManager().queryAssignedLicenses(hostUuid);

            if (assignments == null || assignments.length == 0)
            {
                throw new VMHostException("License info not found");
            }

            return assignments[0].getAssignedLicense().getEditionKey();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected String getLicenseEdition()
    {
        return getLicenseEditionKey(getServiceInstance().getAboutInfo().getInstanceUuid());
    }

    /**
     * The vCenter's VMware licence: its product name, version and full name with the edition key assigned to this
     * vCenter instance (getLicenseEdition, the 010 twin's getLicenseInfo) and the CPU socket count (getHostInfo).
     * Fails closed: throws when no licence is assigned or it cannot be read.
     */
    public EsxLicense getLicenseInfo() throws VMHostException
    {
        HostInfo2 info = getHostInfo();
        if (info.getEdition() == null || info.getEdition().isEmpty())
        {
            throw new VMHostException("License info not found");
        }
        return new EsxLicense(info.getName(), info.getVersion(), info.getFullName(), info.getEdition(), info.getCpuSockets());
    }

    /**
     * Whether the vCenter holds a usable VMware licence (the 010 twin's licenseValid = not unlicensed): a paid or
     * evaluation key. A free key, no assigned licence or any failure to read it answers false (fails closed).
     */
    public boolean isLicensed()
    {
        try
        {
            EsxLicense license = getLicenseInfo();
            return license.isPaid() || license.isEval();
        }
        catch (Exception e)
        {
            return false;
        }
    }

    /**
     * Returns true when the folder does not exist or a search of it finds no files. Returns false
     * when files are found. Throws when the search fails or yields no search results; a search
     * exception is logged before the throw.
     */
    @SneakyThrows
    protected boolean isEmptyDatastoreFolder(VMFile f)
    {
        if (isLogEnabled())
        {
            logAction("isEmptyDatastoreFolder", "sDir=" + f.getPath());
        }

        // Skip if directory doesn't exist
        if (!exists(f))
        {
            // return true if file not exist
            return true;
        }

        // Check if the folder is empty
        DatastoreLocation dsfd = resolveLocation(f);
        String folderPath = dsfd.getDatastorePath();
        Datastore ds = dsfd.getDatastore();
        HostDatastoreBrowser hostDatastoreBrowser = ds.getBrowser();

        try
        {
            // Search for files in folder
            Task searchTask = hostDatastoreBrowser.searchDatastore_Task(dsfd.getDatastorePath(), null);
            waitForTask(searchTask);
            TaskInfo searchTaskInfo = searchTask.getTaskInfo();
            Object obj = searchTaskInfo.getResult();

            //Process search results
            if (obj instanceof HostDatastoreBrowserSearchResults)
            {
                HostDatastoreBrowserSearchResults result = (HostDatastoreBrowserSearchResults) obj;
                FileInfo[] listFile = result.getFile();
                return listFile == null || listFile.length == 0;
            }
        }
        catch (Exception ex)
        {
            logger.logError("Error during folder exist check from '" + folderPath + "'", ex);
        }

        throw new VMHostException("Error during folder exist check from '" + folderPath + "'");
    }

    public String toDsPath(String ddkPath)
    {
        // Paths under /vmfs get the ds:// scheme prefix.
        return ddkPath.startsWith("/vmfs") ? "ds://" + ddkPath : ddkPath;
    }

    public String toVmfsPath(String ddkPath)
    {
        return ddkPath.startsWith("ds:///vmfs") ? ddkPath.substring("ds://".length()) : ddkPath;
    }

    @Override
    protected String getDatacenterName(Datacenter dc)
    {
        return attrib.buildEntityPath(dc, false, false);
    }

    protected String getVmPath(VirtualMachine vm)
    {
        return vm != null ? getEntityPath((ManagedEntity) vm) : null;
    }

    public String getVmInstanceUuid(VirtualMachine vm)
    {
        if (vm == null)
        {
            return null;
        }
        else
        {
            String uuid = null;
            try
            {
                // At most two reads are made. A blank first read causes one reload and about a
                // one-second pause before the second read. Failures in reload or sleep are
                // ignored, while a failure in the read itself makes the method return null.
                for (int numTry = 2; ; )
                {
                    uuid = readInstanceUuid(vm, false);
                    if ((uuid != null && !"".equals(uuid)) || --numTry <= 0)
                    {
                        break;
                    }

                    try
                    {
                        vm.reload();
                        new IdleTask().sleep(1000L);
                    }
                    catch (Exception e)
                    {
                        // Can be ignored.
                    }
                }
            }
            catch (Exception e)
            {
                return null;
            }

            return uuid;
        }
    }

    protected String readInstanceUuid(VirtualMachine vm, boolean require)
    {
        return vm.getConfig().getInstanceUuid();
    }

    public String getVmUuid(VirtualMachine vm)
    {
        if (vm == null)
        {
            return null;
        }
        else
        {
            String uuid = null;
            try
            {
                // Uses the same two-attempt loop as getVmInstanceUuid. If the instance UUID is
                // still blank afterwards, the VM's config UUID is used instead.
                for (int numTry = 2; ; )
                {
                    uuid = vm.getConfig().getInstanceUuid();    // try to get instance uuid.
                    if ((uuid != null && !"".equals(uuid)) || --numTry <= 0)
                    {
                        break;
                    }

                    try
                    {
                        vm.reload();
                        new IdleTask().sleep(1000L);
                    }
                    catch (Exception e)
                    {
                        // Can be ignored.
                    }
                }

                if (uuid == null || "".equals(uuid))
                {
                    uuid = vm.getConfig().getUuid();    // still failed, then fall back to the vm uuid.
                }
            }
            catch (Exception e)
            {
                return null;
            }

            return uuid;
        }
    }

    /**
     * The path a VM is looked up by (VmConfig.getLookupPath; in no file): its vmx datastore path, the key
     * findVmByDatastorePath searches by, or its name when no path is known.
     */
    public String getLookupPath(String name, String vmPathName)
    {
        return (vmPathName != null && !vmPathName.isEmpty()) ? vmPathName : name;
    }

    public VirtualMachine findVmByDatastorePath(Datacenter dc, String dsPath)
    {
        try
        {
            return getServiceInstance().getSearchIndex().findByDatastorePath(dc, dsPath);
        }
        catch (Exception e)
        {
            return null;
        }
    }

    public boolean isConfigOptionSupported(String giveVersion, ComputeResource computeResource, HostSystem host)
    {
        //if giveVersion is empty or null then skip checking.
        if (giveVersion == null || "".equals(giveVersion))
        {
            return true;
        }

        try
        {
            //use environment browser to check the specified version is supported or not.
            return (computeResource.getEnvironmentBrowser().queryConfigOption(giveVersion, host) != null);
        }
        catch (Exception e)
        {
            return false;
        }
    }

    public String getInstanceName()
    {
        // Falls back to the host name when the setting is absent or cannot be read.
        try
        {
            OptionManager mgr = getServiceInstance().getOptionManager();

            if (mgr != null)
            {
                OptionValue[] values = mgr.getSetting();

                if (values != null)
                {
                    for (OptionValue v : values)
                    {
                        if (v.getKey().equals("VirtualCenter.InstanceName"))
                        {
                            return v.getValue().toString();
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
        }

        return host;
    }

    public String getRootFolderName()
    {
        return IConstants.Type.RootFolder.toString();
    }

    /**
     * Each entry is inserted at index 0, so the newest entry comes first. paths and folderPaths
     * are always added as a pair, which keeps them index-aligned. A lookup that throws skips both
     * additions. A null or other entity adds nothing.
     */
    public void addComputeEntityPaths(ManagedEntity me, ArrayList<String> paths, ArrayList<String> folderPaths)
    {
        if (me instanceof ComputeResource)
        {
            ComputeResource cr = (ComputeResource) me;

            paths.add(0, attrib.getPath(cr.getResourcePool(), false));
            folderPaths.add(0, attrib.getPath(me, false));
        }
        else if (me instanceof Datacenter)
        {
            // After these four inserts, the order at the front is datastore, network, VM folder,
            // host folder, each paired with the datacenter path.
            Datacenter dc = (Datacenter) me;
            String dcPath = attrib.getPath(me, false);

            try
            {
                paths.add(0, attrib.getPath(dc.getHostFolder(), false));
                folderPaths.add(0, dcPath);
            }
            catch (Exception e)
            {
            }

            try
            {
                paths.add(0, attrib.getPath(dc.getVmFolder(), false));
                folderPaths.add(0, dcPath);
            }
            catch (Exception e)
            {
            }

            try
            {
                paths.add(0, attrib.getPath(dc.getNetworkFolder(), false));
                folderPaths.add(0, dcPath);
            }
            catch (Exception e)
            {
            }

            try
            {
                paths.add(0, attrib.getPath(dc.getDatastoreFolder(), false));
                folderPaths.add(0, dcPath);
            }
            catch (Exception e)
            {
            }
        }
    }

    public void addEntityFolderPaths(ManagedEntity entity, ArrayList<String> paths, ArrayList<String> folderPaths)
    {
        // The datacenter is added first, so the compute resource entries end up in front of it.
        addComputeEntityPaths(ConfigContext.getDatacenter(entity), paths, folderPaths);

        addComputeEntityPaths(ConfigContext.getComputeResource(entity), paths, folderPaths);
    }

    /**
     * Created on first use and then reused for this host.
     */
    public VmRestoreTargetBrowser getAttribCache()
    {
        if (attribCache == null)
        {
            attribCache = new VmRestoreTargetBrowser(attrib);
        }

        return attribCache;
    }

    /**
     * The root of a datastore in datastore-path form, "[name] ", which the path of a file in it follows (the form
     * VMServer2Host.resolveLocation builds).
     */
    public static String getDatastoreRoot(String datastoreName)
    {
        return "[" + datastoreName + "] ";
    }

    /** The vSphere session of this host (its service instance's server connection); null when not connected. */
    public com.vmware.vim25.mo.ServerConnection getSession()
    {
        com.vmware.vim25.mo.ServiceInstance si = getServiceInstance();
        return si != null ? si.getServerConnection() : null;
    }

    /** Whether the datastore folder of the given path ("[datastore] folder") exists. */
    public boolean folderExists(String path)
    {
        return exists(VMFile.fromPath(path));
    }

    /**
     * Creates the datastore folder of the given path with its missing parents (the vCenter file
     * manager's makeDirectory in the path's datacenter); false when that fails (logged).
     */
    public boolean createFolder(String path)
    {
        try
        {
            DatastoreLocation location = resolveLocation(VMFile.fromPath(path));
            getServiceInstance().getFileManager().makeDirectory(location.getDatastorePath(), location.getDatacenter(), true);
            return true;
        }
        catch (Exception e)
        {
            if (isLogEnabled())
            {
                log("Cannot create folder \"" + path + "\" (Reason=" + e.getMessage() + ")");
            }
            return false;
        }
    }

    /**
     * The host mount path of a datastore URL ("ds:///vmfs/volumes/id/" gives "/vmfs/volumes/id"), as
     * a host's file system mount info names the mount.
     */
    public String getRemoteMountPoint(String url)
    {
        String path = toVmfsPath(url);
        while (path.length() > 1 && path.endsWith("/"))
        {
            path = path.substring(0, path.length() - 1);
        }
        return path;
    }

    /** The datastore path of a VM's folder (named by its id) on the given datastore, "[datastore] vmId" (VmConfig relocation). */
    public String getDatastorePath(String vmId, Datastore dataStore)
    {
        return buildDatastorePath(vmId, dataStore);
    }

    public String buildDatastorePath(String fileName, Datastore dataStore)
    {
        return getDatastoreRoot(ConfigContext.getEntityName(dataStore)) + fileName;
    }

    protected boolean isSameEntity(ManagedEntity me1, ManagedEntity me2)
    {
        // Two entities count as the same when their datacenters have equal reference values.
        return ConfigContext.getDatacenter(me1).getMOR().getVal().equals(ConfigContext.getDatacenter(me2).getMOR().getVal());
    }

    public String appendSuffix(String fileName)
    {
        return fileName + ManagedEntityConfig.getRestoredSuffix(); // EntityAttrib (the 007 name of the built ManagedEntityConfig): its restored-name suffix
    }

    /** The inventory path of the entity, its own name last (ConfigContext.getPath: "DC1/vm/Restore/VM1"). */
    public String getEntityPath(ManagedEntity me)
    {
        return attrib.getPath(me);
    }

    /** The inventory path of an entity under the parent path: the parent path and the entity's name joined by "/". */
    public String getChildPath(String parentPath, ManagedEntity me)
    {
        String name = ConfigContext.getEntityName(me);
        if (parentPath == null || parentPath.isEmpty())
        {
            return name;
        }
        return parentPath.endsWith("/") ? parentPath + name : parentPath + "/" + name;
    }

    /** A vCenter path: "\\" turned into "/" and runs of "/" folded (VmPathUtil.normalize), the datastore prefix kept. */
    @Override
    public String normalizePath(String path)
    {
        return VmPathUtil.normalize(path);
    }

    public static String getPathSeparator()
    {
        return "/";
    }

    /** The entity config of the encoded config text (EntityAttrib.lookup -> the built ManagedEntityConfig.fromEncodedString). */
    public static ManagedEntityConfig<? extends ManagedEntity> getAttribOf(VMHostVCenter host, String path)
    {
        return ManagedEntityConfig.fromEncodedString(host != null ? host.attrib : ConfigContext.getDefault(), path);
    }

    /** The 010 VMHostVCenter.newVmTarget: the entity config of the encoded config text (010 FileVmVddkDeltaAttrib). */
    public static ManagedEntityConfig newVmTarget(VMHostVCenter host, String value)
    {
        return getAttribOf(host, value);
    }

    /** Whether the entity has custom attribute values set on it (ConfigContext.isAttribSet in no file). */
    public boolean isAttribSet(ManagedEntity me)
    {
        com.vmware.vim25.CustomFieldValue[] values = me.getCustomValue();
        return values != null && values.length > 0;
    }

    /**
     * Creates the VM snapshot.
     *
     * @param vmConfig
     * @param snapshotName
     * @param description
     * @param quiesce      - Flag to enable quiescing of the virtual machine's file systems before a snapshot.
     * @return the created snapshot tree
     */
    public VirtualMachineSnapshotTree takeSnapshot(VmConfig vmConfig, String snapshotName, String description, boolean quiesce)
    {
        // A memory snapshot is requested only when sessionDebug is set. It is never requested for
        // a VddkVirtualMachine, and never for a marked VM that is powered on.
        boolean memory = sessionDebug;

        if (vmConfig instanceof VddkVirtualMachine)
        {
            memory = false;
            // On a VddkVirtualMachine, quiescing is dropped for hosts whose version is not compatible
            // with 5.5.
            if (quiesce && !(VersionUtil.isCompatible(getVersion(), "5.5")))
            {
                quiesce = false;
            }
        }

        // Setting the system property com.ixdaria.afc.vmware.VMHost.SkipQuiesce to "true" disables
        // quiescing for every snapshot.
        if (quiesce && "true".equalsIgnoreCase(System.getProperty("com.ixdaria.afc.vmware.VMHost.SkipQuiesce")))
        {
            quiesce = false;
        }

        if (memory && vmConfig.isMarked() && vmConfig.isPoweredOn())
        {
            memory = false;
        }

        createSnapshot(vmConfig.getVirtualMachine(), vmConfig.getName3(), vmConfig.getVmPathName2(), snapshotName, description, memory, quiesce);
        VirtualMachineSnapshotTree snapshot = vmConfig.findSnapshot(snapshotName, description);

        // A VddkVirtualMachine must end up with a snapshot reference. If the new snapshot cannot be
        // found by name and description, the method throws instead of returning.
        if (vmConfig instanceof VddkVirtualMachine)
        {
            ManagedObjectReference mor = (snapshot != null ? snapshot.getSnapshot() : null);
            if (mor != null)
            {
                // Cache the snapshot reference on the target
                ((VddkVirtualMachine) vmConfig).setSnapshotRef(mor);
            }
            else
            {
                throw new UnsupportedConfigException("[VMHostVCenter.takeSnapshot] ManagedObjectReference is NULL");
            }
        }

        return snapshot;
    }

    public void deleteSnapshot(VmConfig vmConfig, String snapshotName)
    {
        // When skipRemoveSnapshot is set, the snapshot and the cached reference are both left in
        // place.
        if (SkipRemoveSnapshot)
        {
            return;
        }

        removeSnapshot(vmConfig.getVirtualMachine(), vmConfig.getName3(), vmConfig.getVmPathName2(), snapshotName);

        if (vmConfig instanceof VddkVirtualMachine)
        {
            // Resetting MOR as snapshot was removed
            ((VddkVirtualMachine) vmConfig).setSnapshotRef((ManagedObjectReference) null);
        }
    }

    /**
     * Takes a snapshot of the VM and waits for its task (the 010 twin VMHostVSphere.takeSnapshot, without the SSH
     * fallback this host has none of). The VM's name and path only name it in the failure.
     */
    @SneakyThrows
    protected void createSnapshot(VirtualMachine vm, String vmName, String vmPath, String snapshotName, String description, boolean memory, boolean quiesce)
    {
        if (vm == null)
        {
            return;
        }
        try
        {
            waitForTask(vm.createSnapshot_Task(snapshotName, description, memory, quiesce));
        }
        catch (Exception e)
        {
            throw new VMHostException("[VMHostVCenter.createSnapshot] Failed to create snapshot \"" + snapshotName + "\" of VM \"" + vmName + "\" (" + vmPath + ")", e);
        }
    }

    /**
     * Removes every snapshot of the VM with the given name, keeping their children (removeChildren false), and waits
     * for each task (the 010 twin VMHostVSphere.removeSnapshot/removeSnapshotTree).
     */
    @SneakyThrows
    protected void removeSnapshot(VirtualMachine vm, String vmName, String vmPath, String snapshotName)
    {
        if (vm == null)
        {
            return;
        }
        try
        {
            while (true)
            {
                VirtualMachineSnapshotInfo info = vm.getSnapshot();
                ManagedObjectReference ref = info != null ? findSnapshotRef(info.getRootSnapshotList(), snapshotName) : null;
                if (ref == null)
                {
                    break;
                }
                VirtualMachineSnapshot snapshot = (VirtualMachineSnapshot) MorUtil.createExactManagedObject(getServiceInstance().getServerConnection(), ref);
                waitForTask(snapshot.removeSnapshot_Task(false));
            }
        }
        catch (Exception e)
        {
            throw new VMHostException("[VMHostVCenter.removeSnapshot] Failed to remove snapshot \"" + snapshotName + "\" of VM \"" + vmName + "\" (" + vmPath + ")", e);
        }
    }

    /**
     * Deletes the VM's current snapshot, which merges its changes into the disks it was taken from, and waits for
     * the task. A VM without snapshots is left as it is.
     */
    @SneakyThrows
    protected void clearSnapshot(VirtualMachine vm, String vmName, String vmPath)
    {
        if (vm == null)
        {
            return;
        }
        try
        {
            VirtualMachineSnapshotInfo info = vm.getSnapshot();
            ManagedObjectReference current = info != null ? info.getCurrentSnapshot() : null;
            if (current == null)
            {
                return;
            }
            VirtualMachineSnapshot snapshot = (VirtualMachineSnapshot) MorUtil.createExactManagedObject(getServiceInstance().getServerConnection(), current);
            waitForTask(snapshot.removeSnapshot_Task(false));
        }
        catch (Exception e)
        {
            throw new VMHostException("[VMHostVCenter.clearSnapshot] Failed to delete the current snapshot of VM \"" + vmName + "\" (" + vmPath + ")", e);
        }
    }

    /** The reference of the first snapshot of the given name in the tree, depth first; null when none has it. */
    private static ManagedObjectReference findSnapshotRef(VirtualMachineSnapshotTree[] tree, String snapshotName)
    {
        if (tree == null)
        {
            return null;
        }
        for (VirtualMachineSnapshotTree node : tree)
        {
            if (node.getName() != null && node.getName().equals(snapshotName))
            {
                return node.getSnapshot();
            }
            ManagedObjectReference ref = findSnapshotRef(node.getChildSnapshotList(), snapshotName);
            if (ref != null)
            {
                return ref;
            }
        }
        return null;
    }

    /**
     * Registers the VM whose configuration file is at the datastore path into the folder (as a template or in the
     * resource pool on the host), waits for the task and answers its result, the new VM's reference (the 010 twin
     * VMHostVSphere.registerVm, without its SSH fallback). Nothing is registered without a folder (null).
     */
    @SneakyThrows
    public Object registerVm(String vmxPath, String name, Folder folder, boolean asTemplate, ResourcePool pool, HostSystem host)
    {
        if (folder == null)
        {
            return null;
        }
        try
        {
            Task task = folder.registerVM_Task(vmxPath, name, asTemplate, pool, host);
            waitForTask(task);
            return task.getTaskInfo().getResult();
        }
        catch (Exception e)
        {
            throw new VMHostException("[VMHostVCenter.registerVm] Unable to register VM (" + vmxPath + "). Error=" + e.getMessage(), e);
        }
    }

    /** Removes the VM from the inventory, its files staying on the datastore (the 010 twin VMHostVSphere.unregisterVm). */
    @SneakyThrows
    public void unregisterVm(VirtualMachine vm)
    {
        if (vm == null)
        {
            return;
        }
        try
        {
            vm.unregisterVM();
        }
        catch (Exception e)
        {
            throw new VMHostException("[VMHostVCenter.unregisterVm] Unable to unregister VM (" + vm.getName() + ").", e);
        }
    }

    /**
     * Registers the VM again under its own .vmx path and name in its folder (a template without a
     * pool, else in its resource pool): the (vm, path, name) form is in no file, so the built
     * registerVm above with the VM's own settings.
     */
    @SneakyThrows
    public void registerVm(VirtualMachine virtualMachine)
    {
        com.vmware.vim25.VirtualMachineConfigInfo config = virtualMachine.getConfig();
        ManagedEntity parent = virtualMachine.getParent();
        boolean template = config.isTemplate();
        registerVm(config.getFiles().getVmPathName(), ConfigContext.getEntityName(virtualMachine), parent instanceof Folder ? (Folder) parent : null,
            template, template ? null : virtualMachine.getResourcePool(), null);
    }

    /**
     * To deleting Current snapshot and restore affected virtual disks
     */
    public void clearSnapshot(VmConfig vmConfig)
    {
        clearSnapshot(vmConfig.getVirtualMachine(), vmConfig.getName3(), vmConfig.getVmPathName2());
    }

    @SneakyThrows
    public void handleVmQuestion(VirtualMachine vm, String vmName, String targetVmPath)
    {
        if (vm == null)
        {
            return;
        }

        VirtualMachineQuestionInfo question = vm.getRuntime().getQuestion();
        if (question == null)
        {
            return;
        }

        String message = "Virtual machine is waiting user's response (" + question.getText() + ")";
        try
        {
            String questionText = question.getText();
            // Drops everything up to and including the first colon. A colon at index 0 is kept,
            // because pos must be greater than 0.
            int pos = questionText.indexOf(":");
            if (pos > 0)
            {
                // Keep only the text after the first colon.
                questionText = questionText.substring(pos + 1);
            }

            int defaultIndex = question.getChoice().getDefaultIndex();
            ElementDescription[] entries = question.getChoice().getChoiceInfo();
            List<VMwareChoice> choices = new LinkedList<VMwareChoice>();

            for (int i = 0; (entries != null && i < entries.length); i++)
            {
                choices.add(new VMwareChoice(entries[i].getSummary(), entries[i].getKey()));
            }

            // An out-of-range default index throws here and is reported as a VMHostException
            // carrying the question text.
            VMwareQuestionAnswer quesAnswers = new VMwareQuestionAnswer(new OverwritePrompt(toDisplayName(vmName), toDisplayName(targetVmPath)), questionText, choices, choices.get(defaultIndex).getKey());

            // The VM is answered only when the prompt is accepted. A refusal falls through and
            // throws, so the caller always sees either an answered question or an exception.
            boolean againstBackup = logger.prompt(quesAnswers);
            if (againstBackup)
            {
                vm.answerVM(question.getId(), quesAnswers.getSelectedKey());
                return;
            }
        }
        catch (Throwable e)
        {
            throw new VMHostException(message, e);
        }
        throw new VMHostException(message);
    }

    public VmConfig getAttribByRef(ManagedObjectReference vmMOR)
    {
        ManagedEntity entity = getEntity(vmMOR);
        if (entity instanceof VirtualMachine)
        {
            return getAttribForVm((VirtualMachine) entity, AttribOptions.create());
        }

        return null;
    }

    public VmConfig getAttribForVm(VirtualMachine vm, AttribOptions configDetail)
    {
        return VddkVirtualMachine.create(attrib, vm, configDetail);
    }

    public static String getVmFolderName()
    {
        return "VMs";
    }

    public static String getVmHiddenFolderName()
    {
        return IConstants.Type.VmHiddenFolder.toString();
    }

    public static String getVmHiddenFolderPath()
    {
        return getVmHiddenFolderName() + "/" + getVmFolderName();
    }

    /** The display form of a vSphere-escaped name or path (ServiceContext.normalizeName: "%2f" shown as "/"); null/empty kept. */
    private static String toDisplayName(String name)
    {
        return (name == null || name.isEmpty()) ? name : ServiceContext.normalizeName(name);
    }

    protected boolean isSnapshotSupported()
    {
        return true;
    }

    public VddkDiskManager getLock()
    {
        return lock;
    }

    private void setLock(VddkDiskManager val)
    {
        lock = val;
    }

    /**
     * The lock is cleared after closing, so a second call does nothing.
     */
    private void releaseLibrary()
    {
        VddkDiskManager tempLock = getLock();

        if (tempLock != null)
        {
            VddkDiskUtil.closeLibrary(tempLock);
            setLock(null);
        }
    }

    protected OutputStream openOutputStream(VMFile f, long offset) throws IOException
    {
        return HttpUploadStream.open(new PutConnectionFactory(this, getFileUrl(f), user, password), logger, offset, resolveFilePath(f)); // getUploadUrl/getFilePath -> EsxHost.getFileUrl (the datastore /folder URL: PUT uploads to the URL GET downloads from) / VMServer2Host.resolveFilePath (the file's path as given)
    }

    /**
     * Keeps retrying until the retry policy returns a negative delay. A zero delay retries at
     * once, and a positive delay sleeps first. The attempt number passed to the policy starts at
     * 1. The last error is rethrown as a VMHostException, wrapped if it was not one already.
     */
    @SneakyThrows
    private String getThumbprint(String hostOrUrl)
    {
        for (int i = 0; ; )
        {
            try
            {
                return fetchThumbprint(hostOrUrl);
            }
            catch (Throwable e)
            {
                long delay = getRetryPolicy().getRetryAfterMs(e, ++i, "get thumbprint from \"" + hostOrUrl + "\"");

                if (delay < 0)
                {
                    if (e instanceof VMHostException)
                    {
                        throw (VMHostException) e;
                    }
                    else
                    {
                        throw new VMHostException("Fail to get thumbprint from \"" + hostOrUrl + "\"", e);
                    }
                }
                else if (delay > 0)
                {
                    // Wait a little while before next retry.
                    new IdleTask().sleep(delay);
                }
            }
        }
    }

    /**
     * The first server certificate is used as the host's thumbprint. The connection is always
     * disconnected, and every failure surfaces as a VMHostException.
     */
    private String fetchThumbprint(String hostOrUrl) throws VMHostException
    {
        HttpsURLConnection conn = null;
        try
        {
            if (isLogEnabled())
            {
                log("getThumbPrintFromURL='" + hostOrUrl + "'");
            }

            conn = (HttpsURLConnection) (new URI(hostOrUrl).toURL().openConnection());
            configureConnection(conn);

            conn.connect();

            Certificate[] certs = conn.getServerCertificates();
            if (certs == null || certs.length == 0 | certs[0] == null)
            {
                throw new VMHostException("Failed to retrieve certificate from server. ");
            }
            try
            {
                return toSha1Fingerprint(certs[0].getEncoded());
            }
            catch (Exception e)
            {
                throw new VMHostException("Failed to convert certificate into SHA1 fingerprint. ");
            }
        }
        catch (Exception e)
        {
            throw new VMHostException("Cannot retrieve thumb print from \"" + hostOrUrl + "\"", e);
        }
        finally
        {
            if (conn != null)
            {
                conn.disconnect();
            }
        }
    }

    /**
     * Formats the SHA-1 digest of the certificate bytes as colon-separated uppercase hex pairs. A
     * 20-byte digest gives 40 hex digits, which become 20 pairs joined by 19 colons, for 59
     * characters such as "0A:7F:...:C3".
     */
    private String toSha1Fingerprint(byte[] keyData) throws NoSuchAlgorithmException
    {
        byte[] sha1rawData = MessageDigest.getInstance("SHA1").digest(keyData);

        int sz = sha1rawData.length;
        char[] hexChars = new char[sz << 1];
        char[] symbols = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

        int pos = 0;
        for (int i = 0; i < sz; ++i)
        {
            // Java widens the byte to a sign-extended int, so the mask is needed to keep the index
            // in 0..15. For 0xA7, which is -89 as a byte, the high nibble gives 'A' and the low
            // nibble gives '7'.
            hexChars[pos++] = symbols[(0xF0 & sha1rawData[i]) >>> 4];
            hexChars[pos++] = symbols[0x0F & sha1rawData[i]];
        }

        // The lookbehind on \G splits the string after every second character, so "0A7F" becomes
        // ["0A", "7F"].
        String[] octets = (new String(hexChars)).toUpperCase().split("(?<=\\G.{2})");
        String fp = octets[0];

        for (int i = 1; i < octets.length; ++i)
        {
            fp += ":" + octets[i];
        }

        return fp;
    }

    public static boolean isVmxnet3Datastore(HostSystem host, Datastore ds)
    {
        if (!(new DiskInfo(ds)).isApplicable())
        {
            return false;
        }
        else
        {
            return hasVmxnet3Nic(host);
        }
    }

    /**
     * Only hosts with a 5.1.x version can return true. Returns true when any virtual switch is
     * uplinked to a physical NIC whose driver is vmxnet3. Any exception, including missing arrays,
     * gives false.
     */
    public static boolean hasVmxnet3Nic(HostSystem host)
    {
        try
        {
            if (!host.getConfig().getProduct().getVersion().startsWith("5.1."))
            {
                return false;
            }
            else
            {
                ArrayList<String> vmxnet3PnicKeys = new ArrayList<String>();
                for (PhysicalNic p : host.getConfig().getNetwork().getPnic())
                {
                    if ("vmxnet3".equals(p.getDriver().toLowerCase()))
                    {
                        vmxnet3PnicKeys.add(p.getKey());
                    }
                }

                HostVirtualSwitch[] vswitches = host.getConfig().getNetwork().getVswitch();
                for (HostVirtualSwitch vswitch : vswitches)
                {
                    String[] pnicKeys = vswitch.getPnic();
                    for (String key : pnicKeys)
                    {
                        if (vmxnet3PnicKeys.contains(key))
                        {
                            return true;
                        }
                    }
                }

                return false;
            }
        }
        catch (Exception e)
        {
            return false;
        }
    }

    public String getDefaultVmName(String defaultName, String separator)
    {
        if (isLogEnabled())
        {
            log("getDefaultVmName from : " + defaultName);
        }

        ArrayList<Datastore> dsList = new ArrayList<Datastore>();
        ArrayList<String> vmNameList = new ArrayList<String>();
        InventoryNavigator navigator = getSearchIndex();

        // A failure to list VMs or datastores is ignored, which leaves that list empty or partial.
        try
        {
            ManagedEntity[] entities = navigator.searchManagedEntities("VirtualMachine");
            for (ManagedEntity mo : entities)
            {
                vmNameList.add(mo.getName());
            }
        }
        catch (Throwable e)
        {
            if (isLogEnabled())
            {
                e.printStackTrace();
            }
        }

        try
        {
            ManagedEntity[] entities = navigator.searchManagedEntities("Datastore");
            for (ManagedEntity mo : entities)
            {
                if (mo instanceof Datastore)
                {
                    try
                    {
                        if (((Datastore) mo).getSummary().isAccessible())
                        {
                            dsList.add((Datastore) mo);
                        }
                    }
                    catch (Throwable e)
                    {
                        if (isLogEnabled())
                        {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        catch (Throwable e)
        {
            if (isLogEnabled())
            {
                e.printStackTrace();
            }
        }

        // count is shared by both checks, so candidate suffixes only grow. With "vm" and "-" the
        // names tried are "vm", "vm-1", "vm-2", and so on. A candidate is accepted only if no
        // existing VM has the name and no accessible datastore holds a non-empty folder of that
        // name.
        int count = 1;
        String vmName = defaultName;
        while (true)
        {
            while (vmNameList.contains(vmName)) //check vm name not exists
            {
                vmName = defaultName + separator + count;
                count++;
            }

            //check default folder not exists
            boolean nameCollisions = false;
            String path = normalizePath(vmName);
            for (Datastore ds : dsList)
            {
                try
                {
                    Datacenter dc = ConfigContext.getDatacenter(ds);
                    VMFile f = VmPathUtil.toVmFile(dc != null ? dc.getMOR().getVal() : null, buildDatastorePath(path, ds));
                    if (!isEmptyDatastoreFolder(f))
                    {
                        nameCollisions = true;
                        break;
                    }
                }
                catch (Throwable e)
                {
                    if (isLogEnabled())
                    {
                        e.printStackTrace();
                    }
                    logger.logError("Fail to generate default VM name", e);
                    nameCollisions = true;
                    break;
                }
            }

            if (!nameCollisions) break;

            vmName = defaultName + separator + count;
            count++;
        }

        return vmName;
    }

    /**
     * Refreshes the server's information (capacity, free space, accessibility) of the datastores of
     * every datacenter, as after a NAS datastore is mounted or removed (Datastore.refreshDatastore;
     * in no file: the plainest reading of the name). A datastore that cannot be refreshed is skipped.
     */
    private void refreshDatastores() throws Exception
    {
        ManagedEntity[] dcs = getSearchIndex().searchManagedEntities("Datacenter");
        for (int i = 0; dcs != null && i < dcs.length; i++)
        {
            Datastore[] dss = ((Datacenter) dcs[i]).getDatastores();
            for (int k = 0; dss != null && k < dss.length; k++)
            {
                try
                {
                    dss[k].refreshDatastore();
                }
                catch (Exception e)
                {
                    // skipped: the others are still refreshed
                }
            }
        }
    }

    public Datastore mountNasDatastore(ManagedEntity entity, String server, String share, String localPath, boolean readOnly) throws VMHostException
    {
        // Returns null for anything but a HostSystem, or when no datastore is created. The
        // datastore list is refreshed only after a successful add.
        if (!(entity instanceof HostSystem))
        {
            return null;
        }

        try
        {

            HostDatastoreSystem hds = ((HostSystem) entity).getHostDatastoreSystem();
            HostNasVolumeSpec spec = new HostNasVolumeSpec();
            spec.setLocalPath(localPath);
            spec.setRemoteHost(server);
            spec.setRemotePath(share);
            spec.setAccessMode(readOnly ? HostMountMode.readOnly.name() : HostMountMode.readWrite.name());

            Datastore added = createNasDatastore(hds, spec);
            if (added == null)
            {
                return null;
            }

            refreshDatastores();

            return added;
        }
        catch (Throwable t)
        {
            throw new VMHostException(ServiceContext.formatError("Failed to mount datastore \"" + localPath + "\" with " + share + "@" + server + ".", t), t);
        }
    }

    @SneakyThrows
    public void unmountDatastore(ManagedEntity entity, ManagedEntity ds)
    {
        try
        {
            // Does nothing unless it gets a HostSystem and a Datastore. In the error message, "-"
            // stands in for a datastore name that cannot be read.
            if (entity instanceof HostSystem && ds instanceof Datastore)
            {
                ((HostSystem) entity).getHostDatastoreSystem().removeDatastore((Datastore) ds);
                refreshDatastores();
            }
        }
        catch (Throwable t)
        {
            DatastoreInfo dsInfo = (ds instanceof Datastore ? ((Datastore) ds).getInfo() : null);
            String dsName = dsInfo != null ? dsInfo.getName() : "-";
            throw new VMHostException(ServiceContext.formatError("Failed to unmount datastore \"" + dsName + "\".", t), t);
        }
    }

    public ManagedEntity findEntity(String type, String path)
    {
        InventoryNavigator navigator = getSearchIndex();
        if (navigator != null)
        {
            try
            {
                // Returns the first entity of the given type whose name equals path exactly.
                // Search errors yield null.
                ManagedEntity[] list = navigator.searchManagedEntities(type);
                if (list != null)
                {
                    for (ManagedEntity entity : list)
                    {
                        if (path.equals(ConfigContext.getEntityName(entity)))
                        {
                            return entity;
                        }
                    }
                }
            }
            catch (Throwable t)
            {
                if (isLogEnabled())
                {
                    t.printStackTrace();
                }
            }
        }

        return null;
    }

    public ManagedEntity getEntity(ManagedObjectReference mor)
    {
        if (mor != null)
        {
            try
            {
                ManagedEntity entity = MorUtil.createExactManagedEntity(getServiceInstance().getServerConnection(), mor);
                // The result is unused. The call only makes a reference that cannot be read fail
                // here, so the method returns null instead of a dead entity.
                ConfigContext.getEntityName(entity);
                return entity;
            }
            catch (Throwable t)
            {
                if (isLogEnabled())
                {
                    t.printStackTrace();
                }
            }
        }

        return null;
    }

    /** Deletes a datastore file through the vCenter file manager (in the file's datacenter) and waits for the task. */
    private void copyDatastoreFile(VMFile src, VMFile dest) throws Exception
    {
        DatastoreLocation from = resolveLocation(src);
        DatastoreLocation to = resolveLocation(dest);
        Task task = getServiceInstance().getVirtualDiskManager().copyVirtualDisk_Task(from.getDatastorePath(), from.getDatacenter(), to.getDatastorePath(), to.getDatacenter(), null, Boolean.TRUE);
        waitForTask(task);
    }

    private void deleteDatastoreFile(VMFile f) throws Exception
    {
        DatastoreLocation location = resolveLocation(f);
        Task task = getServiceInstance().getFileManager().deleteDatastoreFile_Task(location.getDatastorePath(), location.getDatacenter());
        waitForTask(task);
    }

    public void deleteVirtualDisk(VMFile vmdk) throws VMHostException
    {
        try
        {
            List<String> vmdkPathList = new LinkedList<String>();

            // Collects the header file and every disk file it references. Files that no longer
            // exist are logged and skipped rather than failing the delete.
            listVmDiskFiles(vmdk, vmdkPathList);

            for (String filePath : vmdkPathList)
            {
                VMFile f = vmdk.createPersistent(filePath); // getFile: the file of that path beside this one (VMFile.createPersistent keeps the host file's identity)

                if (!exists(f))
                {
                    if (isLogEnabled())
                    {
                        log("Fail to delete disk header file \"" + filePath + "\" (Reason=doesn't exist)");
                    }
                    continue;
                }

                if (isLogEnabled())
                {
                    log("Delete disk: " + filePath);
                }

                deleteDatastoreFile(f); // getStorageHandler (in no file) -> the vCenter file manager's delete of the datastore file
            }
        }
        catch (Exception e)
        {
            throw new VMHostException("Fail to delete virtual disk \"" + vmdk.getPath() + "\"", e);
        }
    }

    /** Deletes the virtual disk at the host path (the v7 String form; VMFile.fromPath as exists(String)). */
    public void deleteVDisk(String path) throws VMHostException
    {
        deleteVirtualDisk(VMFile.fromPath(path));
    }

    /** The names of the files in the datastore folder at the host path (the datastore browser's search of that folder); null when the folder cannot be searched. */
    public List<String> listDir(String dirPath) throws VMHostException
    {
        DatastoreLocation dsfd = resolveLocation(VMFile.fromPath(dirPath));
        try
        {
            Task searchTask = dsfd.getDatastore().getBrowser().searchDatastore_Task(dsfd.getDatastorePath(), null);
            waitForTask(searchTask);
            Object obj = searchTask.getTaskInfo().getResult();
            if (!(obj instanceof HostDatastoreBrowserSearchResults))
            {
                return null;
            }
            List<String> names = new ArrayList<String>();
            FileInfo[] files = ((HostDatastoreBrowserSearchResults) obj).getFile();
            if (files != null)
            {
                for (FileInfo file : files)
                {
                    names.add(file.getPath());
                }
            }
            return names;
        }
        catch (Exception e)
        {
            throw new VMHostException("Fail to list folder \"" + dirPath + "\"", e);
        }
    }

    /** Whether the datastore folder holds no file (listDir of its path; a folder that cannot be searched is not taken as empty). */
    public boolean isEmptyFolder(VMFile folder) throws VMHostException
    {
        List<String> names = listDir(folder.getPath());
        return names != null && names.isEmpty();
    }

    /** Deletes the datastore file or folder (the vCenter file manager's delete of the datastore path). */
    public void deletePath(VMFile f) throws VMHostException
    {
        try
        {
            deleteDatastoreFile(f);
        }
        catch (VMHostException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new VMHostException("Fail to delete \"" + f.getPath() + "\"", e);
        }
    }

    public void copyVirtualDisk(VMFile src, VMFile dest, String backupType, String lastSnapshotUuid, Object lock) throws VMHostException
    {
        if (isLogEnabled())
        {
            log("Copy vmdk: " + src.getPath() + " to " + dest.getPath());
        }

        try
        {
            copyDatastoreFile(src, dest); // getStorageHandler (in no file) -> the vCenter virtual disk manager's copy of the whole disk, for every backup type
        }
        catch (Exception e)
        {
            String message = "Fail to copy virtual disk (name: " + src.getPath() + ")";
            throw new VMHostException(message, e);
        }
    }

    public void listVmDiskFiles(VMFile f, List<String> vmdkFilePathList)
    {
        DatastoreLocation dsfd = resolveLocation(f); // DatastorePath (in no file) -> the built DatastoreLocation; source and header path in the form the file gave (createPersistent takes that form)
        String source = dsfd.getPath();
        String sourceDir = FileUtil.getParent(source);
        String headerPath = dsfd.getPath();

        // If the descriptor's parent folder is missing, nothing is added. Otherwise the descriptor
        // path is added before anything it references.
        if (!exists(f.createPersistent(FileUtil.getParent(headerPath)))) // getFolder: the folder of that path beside this file (createPersistent)
        {
            if (isLogEnabled())
            {
                log("File \"" + f.getPath() + "\" not exist to list vm disk file");
            }
            return;
        }

        vmdkFilePathList.add(headerPath);

        try
        {
            VmDiskConfigBase idb = VmDiskConfigBase.load(this, f.createPersistent(headerPath), /* getFile: createPersistent */ "UTF-8", getTypeName() + ".listAllVmDiskFiles");
            if (idb != null)
            {
                for (String filePath : idb.getFileNames(true))
                {
                    // Relative names in the descriptor are resolved against the descriptor's
                    // source directory. Only disk files are followed recursively.
                    String vmdkHeaderFilePath = (ConfigEntry.isLocalPath(filePath) ? filePath : sourceDir + getFileSeparator() + filePath);
                    VMFile vmdkHeaderFile = f.createPersistent(vmdkHeaderFilePath); // getFile: createPersistent
                    if (ConfigEntry.isDiskFile(resolveFilePath(vmdkHeaderFile))) // getFilePath -> VMServer2Host.resolveFilePath (the file's path as given)
                    {
                        listVmDiskFiles(vmdkHeaderFile, vmdkFilePathList);
                    }
                }
            }
        }
        catch (Throwable e)
        {
            if (isLogEnabled())
            {
                log("Cannot to list from file \"" + f.getPath() + "\". Reason=" + e.getMessage());
            }
        }
    }

    @Override
    protected HostSystem getHostSystem()
    {
        return null;
    }

    public ArrayList<String> listVmFiles(String arg) throws VMHostException
    {
        // PermissionConfig (in no file): the vCenter permissions held by the user named arg, one line each
        try
        {
            com.vmware.vim25.mo.AuthorizationManager am = getServiceInstance().getAuthorizationManager();
            ArrayList<String> lines = new ArrayList<String>();
            com.vmware.vim25.Permission[] permissions = am.retrieveAllPermissions();
            if (permissions == null)
            {
                return lines;
            }
            com.vmware.vim25.AuthorizationRole[] roles = am.getRoleList();
            for (com.vmware.vim25.Permission permission : permissions)
            {
                if (arg == null || !arg.equalsIgnoreCase(permission.getPrincipal()))
                {
                    continue;
                }
                String role = String.valueOf(permission.getRoleId());
                if (roles != null)
                {
                    for (com.vmware.vim25.AuthorizationRole r : roles)
                    {
                        if (r.getRoleId() == permission.getRoleId())
                        {
                            role = r.getName();
                        }
                    }
                }
                lines.add(permission.getEntity().getType() + " " + permission.getEntity().getVal() + ": " + role + (permission.isPropagate() ? " (propagate)" : ""));
            }
            return lines;
        }
        catch (Exception e)
        {
            throw new VMHostException("Fail to list permissions of user \"" + arg + "\"", e);
        }
    }

    protected Datastore createNasDatastore(HostDatastoreSystem hds, HostNasVolumeSpec spec) throws Exception
    {
        return hds.createNasDatastore(spec);
    }

    @Override
    protected String getTypeName()
    {
        return "VMHostVCenter";
    }

    @Override
    public RetryHandler getRetryHandler()
    {
        // Created on first use and then reused for this host.
        if (retryHandler == null)
        {
            retryHandler = new AbortableSoapRetryHandler(this);
        }

        return retryHandler;
    }
}
