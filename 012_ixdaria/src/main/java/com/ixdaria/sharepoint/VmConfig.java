/*
 * Wraps one vSphere virtual machine as a backup config entry. loadDetails reads the VM's hardware
 * version, template flag, vmx path and resource pool, host and datacenter references, and save
 * then writes them after the base fields. listDisks and listFiles walk the VM's devices and files
 * and turn them into DriveConfig and VmFileConfig entries. Both share fileSet, which caches the
 * disk map and the disk and vmx file sets between calls, and both update the raw and independent
 * disk flags. save dereferences the references that loadDetails sets, so loadDetails must run
 * first.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.util.FileUtil;
import com.vmware.vim25.HostSystemConnectionState;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.VirtualDevice;
import com.vmware.vim25.VirtualDeviceBackingInfo;
import com.vmware.vim25.VirtualDeviceFileBackingInfo;
import com.vmware.vim25.VirtualDiskFlatVer1BackingInfo;
import com.vmware.vim25.VirtualDiskFlatVer2BackingInfo;
import com.vmware.vim25.VirtualDiskMode;
import com.vmware.vim25.VirtualDiskRawDiskMappingVer1BackingInfo;
import com.vmware.vim25.VirtualDiskSparseVer1BackingInfo;
import com.vmware.vim25.VirtualDiskSparseVer2BackingInfo;
import com.vmware.vim25.VirtualMachineConfigInfo;
import com.vmware.vim25.VirtualMachineConnectionState;
import com.vmware.vim25.VirtualMachinePowerState;
import com.vmware.vim25.VirtualMachineSnapshotInfo;
import com.vmware.vim25.VirtualMachineSnapshotTree;
import com.vmware.vim25.mo.Datacenter;
import com.vmware.vim25.mo.Datastore;
import com.vmware.vim25.mo.ExtensibleManagedObject;
import com.vmware.vim25.mo.HostSystem;
import com.vmware.vim25.mo.ManagedEntity;
import com.vmware.vim25.mo.ServerConnection;
import com.vmware.vim25.mo.VirtualMachine;
import com.vmware.vim25.mo.util.MorUtil;
import lombok.SneakyThrows;

import java.io.DataOutput;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import com.ixdaria.afc.vmware.attrib.ServiceContext;

public class VmConfig extends ConfigEntry
{

  protected final static String[] logFileSuffixes = new String[]{".log", ".hlog", "-aux.xml"};

  private final static ConfigType vmType = ConfigType.VirtualMachine;

  private String version = null;

  protected String vmxPath = null; // name path

  protected ManagedRef resourcePool = null;

  protected ManagedRef host = null;

  protected ManagedRef datacenter = null;

  protected boolean template = false;

  /**
   * When true and the VM is not powered on, listFiles hands the collector an empty pair list. When
   * false, listDisks leaves independent disks out. It is also written by save.
   */
  private boolean includeVmConfig = true;

  private boolean hasIndependentDisks = false;

  private boolean hasRawDisks = false;
  /**
   * Null for entries built from stored bytes, and most methods below return early or fall back
   * when it is null.
   */
  protected VirtualMachine vm = null; // does not need to write

  /**
   * Listing built by getFiles2 and reused until a refresh is requested.
   */
  private ArrayList cachedFiles = null;


  private String vmName = null;
  private String uuid = null;

  private boolean filesDirty = false;

  /**
   * Shared by listDisks, listFiles, getFileSet and setFileSet, so a selection cached or copied in
   * here decides what later listings return.
   */
  private VmDiskSelection fileSet = new VmDiskSelection();

  protected String displayName = null;

  protected VmConfig(ServiceContext context, VirtualMachine vm, BackupSource source)
  {
    // Starts from placeholder identity values: id 0, name "<INIT>" and the default bytes.
    this(context, (short) 0, 0, 0, "<INIT>", DEFAULT_BYTES);
    this.vm = vm;
    // Both getters run a server lookup now that vm is set, so name and uuid are cached from
    // construction onward.
    this.getVmName();
    this.getUuid();
    this.setSource(source);
  }

  /**
   * No vm is attached here, so getVmName and getUuid just return their stored fields.
   */
  protected VmConfig(ServiceContext context, short id, int version, int revision, String name, byte[] bytes)
  {
    super(context, id, version, revision, name, bytes);
  }

  @Override
  protected String typeName()
  {
    return "VmConfig";
  }

  @Override
  protected boolean isIncomplete()
  {
    // An entry counts as incomplete when either its name or its uuid is null or empty.
    return !hasIdentity();
  }

  public boolean hasIdentity()
  {
    String myVmName = getVmName();
    String myUuid = getUuid();
    // Both values must be non-null and non-empty; for example, a name of "web" with an empty uuid
    // yields false.
    return (myVmName != null && !"".equals(myVmName)) && (myUuid != null && !"".equals(myUuid));
  }

  public ManagedObjectReference getMor()
  {
    // Fails loudly instead of returning null, so callers need not null-check the result.
    if (vm == null) throw new ConfigRuntimeException("[" + typeName() + ".getVmMor] vm is NULL");
    return vm.getMOR();
  }

  @Override
  public ConfigType getType()
  {
    return vmType;
  }

  /**
   * Returns a description of type of vm config
   */
  @Override
  public String getKind()
  {
    return isTemplate() ? FileCategory.VmTemplate.toString() : FileCategory.Vm.toString();
  }

  public VirtualMachine getVirtualMachine()
  {
    return vm;
  }

  public VirtualMachine getVm()
  {
    return getVirtualMachine();
  }

  @Override
  protected void listEntries(ArrayList files)
  {
    listDisks(files);
  }

  public boolean isPoweredOn()
  {
    return (getPowerState() == VmConnectionState.PowerOn);
  }

  public boolean isSuspended()
  {
    return (getPowerState() == VmConnectionState.Suspended);
  }

  @Override
  public boolean isConnected()
  {
    return isVmConnected(vm);
  }

  @Override
  protected VmConnectionState getPowerState2()
  {
    if (vm != null)
    {
      // Connection state is checked first, and power state is read only for a connected VM. A
      // connected VM whose power state is none of on, off or suspended maps to Connected.
      VirtualMachineConnectionState vmConState = vm.getRuntime()
          .getConnectionState();
      if (vmConState == VirtualMachineConnectionState.connected)
      {
        VirtualMachinePowerState vmPowerState = vm.getRuntime()
            .getPowerState();
        if (vmPowerState == VirtualMachinePowerState.poweredOn)
        {
          return VmConnectionState.PowerOn;
        }
        else if (vmPowerState == VirtualMachinePowerState.poweredOff)
        {
          return VmConnectionState.PowerOff;
        }
        else if (vmPowerState == VirtualMachinePowerState.suspended)
        {
          return VmConnectionState.Suspended;
        }
        else
        {
          return VmConnectionState.Connected;
        }
      }
      else if (vmConState == VirtualMachineConnectionState.disconnected)
      {
        return VmConnectionState.Disconnected;
      }
      else if (vmConState == VirtualMachineConnectionState.orphaned)
      {
        return VmConnectionState.Orphaned;
      }
      else if (vmConState == VirtualMachineConnectionState.inaccessible)
      {
        return VmConnectionState.InAccessible;
      }
      else if (vmConState == VirtualMachineConnectionState.invalid)
      {
        return VmConnectionState.InValid;
      }
      else
      {
        return VmConnectionState.Unknown;
      }
    }
    else
    {
      // Without a live VM the answer comes from the base class.
      return super.getPowerState();
    }
  }

  @Override
  protected void loadDetails() throws AppException
  {
    // Base details load first, then the VM-specific ones.
    super.loadDetails();

    try
    {
      // If vm is null the resulting exception is caught below and surfaces as an AppException
      // about config info.
      VirtualMachineConfigInfo vmC = vm.getConfig();
      if (vmC == null) throw new ConfigRuntimeException("VirtualMachineConfigInfo is NULL");
      version = vmC.getVersion();

      template = vmC.isTemplate();
      // vmxPath holds the VM's datastore path to its .vmx file, as reported by the config info.
      vmxPath = (vmC.getFiles()).getVmPathName();
    }
    catch(Throwable e)
    {
      throw new AppException("[" + typeName() + ".loadDetails] Fail to get vm's config info", e);
    }

    // domain object property initialization
    try
    {
      resourcePool = new ManagedRef(context, vm.getResourcePool());
    }
    catch(Throwable e)
    {
      throw new AppException("[" + typeName() + ".loadDetails] Fail to get vm's res pool", e);
    }
    try
    {
      host = new ManagedRef(context, vm.getRuntime().getHost());
    }
    catch(Throwable e)
    {
      throw new AppException("[" + typeName() + ".loadDetails] Fail to get vm's host", e);
    }

    try
    {
      datacenter = new ManagedRef(context, ServiceContext.getDatacenterOf(vm));
    }
    catch(Throwable e)
    {
      throw new AppException("[" + typeName() + ".loadDetails] Fail to get vm's datacenter", e);
    }

  }

  @Override
  public void save(DataOutput out)
  {
    // Fields are written in a fixed order: base fields, version string, template flag,
    // includeVmConfig, datacenter-qualified vmx path, then the three references. A reader has to
    // follow the same order.
    super.save(out);

    // For version "v", name "web" and uuid "u1" this writes "version=1.0|vmver=v|iid=web|id=u1";
    // any empty part is dropped.
    writeField(out, VmVersionInfo.buildVersionString("1.0", version, getVmName(), getUuid()));
    writeField(out, template); // indicates if it is a template
    writeField(out, includeVmConfig);
    // getDatacenterId throws ConfigRuntimeException when no datacenter can be found.
    writeField(out, context.buildPath(getDatacenterId(), vmxPath));

    // These are assigned only in loadDetails.
    resourcePool.write(out);
    host.write(out);
    datacenter.write(out);
  }

  @Override
  public String getName()
  {
    return getVmName();
  }

  @Override
  protected void setBasePath(String baseDir)
  {
    // The given baseDir is ignored. The path is the storage root plus the VM name, so root "/r"
    // and name "web" give "/r/web".
    super.setBasePath(StorageClient.getRootPath() + "/" + getName());
  }

  @Override
  public boolean equals(Object objToCheck)
  {
    if (objToCheck == null) return false;
    if (!(objToCheck instanceof VmConfig)) return false;

    final VmConfig other = (VmConfig) objToCheck;
    // Two VmConfigs are equal when their ids match, whatever their VMs.
    return (this.getId() == other.getId());
  }

  public VmMetadata getMetadata()
  {
    String myVmName = "";
    String myUuid = "";

    // Templates get an empty name and uuid in their metadata.
    if (!isTemplate())
    {
      myVmName = getVmName();
      myUuid = getUuid();
    }

    // The raw vmxPath and its datacenter-qualified form are both recorded, along with the host id.
    return new VmMetadata(getVersion(), myVmName, myUuid, vmxPath, context.buildPath(getDatacenterId(), vmxPath), host.getId());
  }

  public ManagedRef getHost3()
  {
    return host;
  }

  public ManagedRef getDatacenter()
  {
    return datacenter;
  }

  public VmDiskSelection getFileSet()
  {
    // Listing into null builds no entries, but it fills fileSet's disk map and file sets from the
    // collector wherever they are still empty.
    listDisks(null);
    listFiles(null, false);
    filesDirty = true;
    return fileSet;
  }

  public void setFileSet(VmDiskSelection aFileSet)
  {
    // A null selection is ignored. Otherwise the contents are copied into the existing fileSet
    // rather than replacing the object.
    if (aFileSet != null)
    {
      filesDirty = true;
      fileSet.copyFrom(aFileSet);
    }
  }

  /**
   * Lists the vm's disk and vmx files into vmFiles when it is not null
   *
   * @param vmFiles        listing to fill, may be null
   * @param isResetFileSet resets the file set before listing
   */
  @SneakyThrows
  protected void listFiles(ArrayList vmFiles, boolean isResetFileSet)
  {
    // A missing or disconnected VM yields no entries and leaves fileSet unchanged.
    if (vm == null || !isConnected()) return;

    // A reset drops cached selections, so the sets below are taken fresh from the collector.
    if (isResetFileSet) fileSet.reset();

    try
    {
      boolean skipVmxFiles = false;

      if (includeVmConfig && !isPoweredOn())
      {
        skipVmxFiles = true;
      }

      BackupSource backupSource = getSource(vm); // FileConfig creation requires this info

      VirtualMachineConfigInfo vmC = vm.getConfig();
      String path = vmC.getFiles().getVmPathName();
      VmFileCollector vmFc = new VmFileCollector(path, context.getVcVersion(), vm);

      List vmdkFilePairs = vmFc.getFiles();

      // This flag is set from whether the collector found any file pairs. updateDiskFlags below
      // then recomputes both flags from the device list.
      if(vmdkFilePairs == null || vmdkFilePairs.size() <= 0)
        hasIndependentDisks = false;
      else hasIndependentDisks = true;

      if (skipVmxFiles)
      {
        vmFc.setFiles(new LinkedList());
      }
      else vmFc.setFiles(vmdkFilePairs);
      this.hasRawDisks = vmFc.hasRawDisks();

      // Disk flags here are driven by the device backings, not by the collector's pairs.
      updateDiskFlags();

      fileSet.setComplete(vmFc.isComplete());

      // A set already cached in fileSet wins over the collector's, which is how a selection given
      // through setFileSet takes effect.
      SortedSet set = fileSet.getDiskFiles();
      if (set == null)
      {
        set = vmFc.getDiskFiles();
        fileSet.setDiskFiles(set);
      }
      if (vmFiles != null) // add disks to listing if not null
      {
        for (Iterator it = set.iterator(); it.hasNext();)
        {
          FileEntry2 fileEntry = (FileEntry2) it.next();
          if (isExcluded(fileEntry)) continue;
          
          // The final true marks this as a disk entry; the vmx loop below passes false.
          VmFileConfig fileConfig = VmFileConfig.create(context, fileEntry, getDatacenterId(), backupSource, toStoragePath(path), "", this, true);
          // Disks that isDiskExcluded rejects stay in the listing but are flagged as empty files.
          fileConfig.setEmptyFile( isDiskExcluded(fileEntry) );
          if (isDebug()) log("[listAll] " + fileConfig.getDisplayName() + " : " + fileConfig.getStoreType() + " : " + fileConfig.getOwnerName() + "\t[" + fileEntry.getName() + "]");
          vmFiles.add(fileConfig);
        }
      }

      set = fileSet.getVmxFiles();
      if (set == null)
      {
        set = vmFc.getVmxFiles();
        fileSet.setVmxFiles(set);
      }
      if (vmFiles != null) // add vmxFiles to listing also if not null
      {
        for (Iterator it = set.iterator(); it.hasNext(); )
        {
          FileEntry2 fileEntry = (FileEntry2) it.next();
          // Entries rejected by isExcluded are left out of the listing entirely.
          if (isExcluded(fileEntry)) continue;

          VmFileConfig fileConfig = VmFileConfig.create(context, fileEntry, getDatacenterId(), backupSource, toStoragePath(path), "", this, false);
          if (isDebug()) log("[listAll] " + fileConfig.getDisplayName() + " : " + fileConfig.getStoreType() + " : " + fileConfig.getOwnerName() + "\t[" + fileEntry.getName() + "]");
          vmFiles.add(fileConfig);
        }
      }

    }
    catch(Exception e)
    {
      // @SneakyThrows lets this checked exception escape without a throws clause.
      throw new AppException("List VM Files", e);
    }
  }

  /**
   * Child classes should override this to restrict file listing
   */
  protected boolean isExcluded(FileEntry2 fileEntry)
  {
    return false;
  }

  /**
   * Child classes should override this to restrict disk listing
   */        
  protected boolean isDiskExcluded(FileEntry2 fileEntry)
  {
    return false;
  }

  private VmConnectionState getDiskType(VirtualDeviceBackingInfo deviceB)
  {
    // An unrecognised backing type keeps this empty mode and is classed as NormalDisc. RDM
    // backings return RawDisc before any mode is read.
    String diskMode = "";
    if (deviceB instanceof VirtualDiskFlatVer1BackingInfo)
      diskMode = ((VirtualDiskFlatVer1BackingInfo) deviceB).getDiskMode();
    else if (deviceB instanceof VirtualDiskFlatVer2BackingInfo)
      diskMode = ((VirtualDiskFlatVer2BackingInfo) deviceB).getDiskMode();
    else if (deviceB instanceof VirtualDiskRawDiskMappingVer1BackingInfo) return VmConnectionState.RawDisc;
    else if (deviceB instanceof VirtualDiskSparseVer1BackingInfo)
      diskMode = ((VirtualDiskSparseVer1BackingInfo) deviceB).getDiskMode();
    else if (deviceB instanceof VirtualDiskSparseVer2BackingInfo)
      diskMode = ((VirtualDiskSparseVer2BackingInfo) deviceB).getDiskMode();

    // For example, a FlatVer2 backing in independent_persistent mode returns IndependentDisc,
    // while persistent mode returns NormalDisc.
    if (diskMode.equals(VirtualDiskMode.independent_nonpersistent.toString()) ||
        diskMode.equals(VirtualDiskMode.independent_persistent.toString()))
      return VmConnectionState.IndependentDisc;
    else return VmConnectionState.NormalDisc;
  }

  @SneakyThrows
  protected void listDisks(ArrayList vmFiles)
  {
    if (vm == null || !isConnected()) return;

    try
    {
      BackupSource backupSource = getSource(vm); // FileConfig creation requires this info

      VirtualMachineConfigInfo vmC = vm.getConfig();
      String path = vmC.getFiles().getVmPathName();
      VmFileCollector vmFc = new VmFileCollector(path, context.getVcVersion(), vm);

      // Both flags are cleared and recomputed from the current devices on each call.
      this.hasRawDisks = false;
      this.hasIndependentDisks = false;
      VirtualDevice[] devices = vm.getConfig().getHardware().getDevice();

      // Entries are keyed by controller and unit, so one device resolves to the same FileEntry2
      // across calls until fileSet is reset.
      Map diskMap = fileSet.getDiskMap();
      if (diskMap == null)
      {
        diskMap = new HashMap();
        fileSet.setDiskMap(diskMap);
      }

      for (int i = 0; devices != null && i < devices.length; i++)
      {
        if (!isDisk(devices[i])) continue;
        VirtualDeviceBackingInfo deviceB = devices[i].getBacking();
        // Only file-backed disks are listed; other backings are skipped.
        if (!(deviceB instanceof VirtualDeviceFileBackingInfo)) continue;
        VmConnectionState fileType = getDiskType(deviceB);

        if (fileType == VmConnectionState.RawDisc) this.hasRawDisks = true;
        else if (fileType == VmConnectionState.IndependentDisc) this.hasIndependentDisks = true;

        // Flags are updated before this skip, so an omitted independent disk still counts in
        // hasIndependentDisks.
        if (!includeVmConfig && fileType == VmConnectionState.IndependentDisc) continue;// Skip independent disks

        String deviceUid = getDeviceId(devices[i]);
        FileEntry2 diskFile = (FileEntry2) diskMap.get(deviceUid);
        if (diskFile == null)
        {
          FilePath filePath = new FilePath(((VirtualDeviceFileBackingInfo) deviceB).getFileName());
          diskFile = vmFc.getEntry(filePath);
          diskMap.put(deviceUid, diskFile);
        }

        // The label is set on the shared source just before each DriveConfig is created from it.
        backupSource.setLabel(getDeviceLabel(devices[i]));

        if (vmFiles != null) // add disks to listing if not null
        {
          DriveConfig drive = DriveConfig.create(context, diskFile, backupSource, this, toStoragePath(path), fileType, devices[i]);
          if (isDebug()) log("[listDisks] " + drive.getDisplayName() + " : " + drive.getDiskType() + "\t[" + diskFile.getName() + "]");
          vmFiles.add(drive);
        }
      }

    }
    catch(Exception e)
    {
      throw new AppException("List VM Disks", e);
    }
  }

  public static boolean isDisk(VirtualDevice device)
  {
    return VmFileCollector.isDisk(device);
  }

  public static String getDeviceId(VirtualDevice device)
  {
    // For controller key 1000 and unit 0 this gives "1000_0"; a null device gives "".
    return device != null ? device.getControllerKey() + "_" + device.getUnitNumber() : "";
  }

  public static String getDeviceLabel(VirtualDevice device)
  {
    return device != null ? device.getDeviceInfo().getLabel() : "";
  }

  protected VirtualDevice findDeviceByKey(Integer aKey)
  {
    // Linear scan of the device array; it returns null for a null key, no VM or no match.
    if (aKey == null || vm == null) return null;
    VirtualDevice[] devices = vm.getConfig().getHardware().getDevice();
    for (int i = 0; devices != null && i < devices.length; i++)
    {
      int key = devices[i].getKey();
      if (key == aKey.intValue()) return devices[i];
    }
    return null;
  }

  public String getVmxPath()
  {
    return vmxPath;
  }

  public boolean isTemplate()
  {
    return template;
  }

  public String getVersion()
  {
    return version;
  }

  public String getVmName()
  {
    // A non-empty cached name is returned as is. Otherwise, when a VM is attached, it is looked up
    // again on each call until a non-empty value comes back.
    if (vm == null || (vmName != null && !"".equals(vmName))) return vmName;
    vmName = context.getVcVersion().lookupVmName(vm);
    return vmName;
  }

  public String getUuid()
  {
    // Same caching rule as getVmName.
    if (vm == null || (uuid != null && !"".equals(uuid))) return uuid;
    uuid = context.getVcVersion().lookupUuid(vm);
    return uuid;
  }

  public String getVmDirPath()
  {
    return context.getVcVersion().resolveVmPath(getVmName(), vmxPath);
  }

  @Override
  public boolean isSupported()
  {
    return true;
  }

  @Override
  protected ArrayList getConfigFiles()
  {
    ArrayList configFiles = new ArrayList();
    // getFiles2(false) reuses cachedFiles when present.
    ArrayList files = getFiles2(false);
    for (int i = 0; files != null && i < files.size(); i++)
    {
      FileConfig file = (FileConfig) files.get(i);
      if (VmFileType.VmConfigFile == file.getStoreType()) configFiles.add(file);
    }
    // Returns null rather than an empty list when no entry has the VmConfigFile store type.
    return (configFiles.size() > 0) ? configFiles : null;
  }

  public ArrayList getFiles2(boolean needRefresh)
  {
    // A refresh both rebuilds the listing and resets fileSet, so cached selections are re-read.
    if (cachedFiles == null || needRefresh)
    {
      ArrayList listing = new ArrayList();
      listFiles(listing, needRefresh);
      cachedFiles = listing;
    }
    return cachedFiles;
  }

  protected void updateDiskFlags()
  {
    // Applies the same classification as listDisks without building any entries.
    if (vm == null) return;
    hasRawDisks = false;
    hasIndependentDisks = false;
    VirtualDevice[] devices = vm.getConfig().getHardware().getDevice();
    for (int i = 0; devices != null && i < devices.length; i++)
    {
      if (!isDisk(devices[i])) continue;
      VirtualDeviceBackingInfo deviceB = devices[i].getBacking();
      if (!(deviceB instanceof VirtualDeviceFileBackingInfo)) continue;
      VmConnectionState fileType = getDiskType(deviceB);
      if (fileType == VmConnectionState.RawDisc) this.hasRawDisks = true;
      else if (fileType == VmConnectionState.IndependentDisc) this.hasIndependentDisks = true;
    }
  }

  /**
   * Determines if vm has independent disks
   */
  public boolean hasIndependentDisks()
  {
    return this.hasIndependentDisks;
  }

  /**
   * Determines if vm has rdm disks
   */
  public boolean hasRawDisks()
  {
    return this.hasRawDisks;
  }

  /**
   * @param aVm machine
   * @return true - vc connection on, vm still in host's inventory
   *         false - host connection off or vm has been removed
   */
  private static boolean isVmConnected(VirtualMachine aVm)
  {
    // A null VM counts as disconnected.
    return aVm != null && aVm.getRuntime().getConnectionState() == VirtualMachineConnectionState.connected;
  }

  protected static HostSystem getHostSystem(ServerConnection serverConn, ManagedObjectReference hostMor)
  {
    // try to get host info, might get exception
    try
    {
      // Any exception during lookup yields null, and so does a host that is not in the connected
      // state.
      HostSystem hostSystem = (HostSystem) MorUtil.createExactManagedEntity(serverConn, hostMor);
      // return null if host connection/connectionState off
      return (hostSystem.getRuntime().getConnectionState() == HostSystemConnectionState.connected)
          ? hostSystem : null;
    }
    catch(Exception e)
    {
      return null;
    }
  }

  /**
   * Get Host info, could be null
   */
  public HostSystem getHostInfo()
  {
    // Null when there is no VM or it is not connected; otherwise the host from the VM's runtime,
    // subject to getHostSystem's checks.
    return (vm == null || !isVmConnected(vm)) ? null
        : getHostSystem(context.getClient().getServerConnection(),
        vm.getRuntime().getHost());
  }

  public Datastore getDatastore()
  {
    // The datastore is looked up by a key built from the datacenter id and the vmx path.
    String refKey = ObjectKey.create(getDatacenterId(), vmxPath);
    return context.getVcVersion().lookupDatastore(refKey);
  }

  public static boolean isSnapshotFile(String fileName)
  {
    // Matching is by suffix and is case-sensitive.
    return fileName.endsWith(".vmsn") || fileName.endsWith(".vmss") || fileName.endsWith(".vmem");
  }

  private String toStoragePath(String aVmxPath)
  {
    // The vmx path is normalised before the version-specific conversion.
    return context.getVcVersion().toStoragePath(FileUtil.normalizePath(aVmxPath));
  }

  public String getDatacenterId()
  {
    // A loaded datacenter reference is preferred, then a live lookup through the VM. It throws
    // when neither is available.
    if (datacenter != null && datacenter.getRef() != null) return datacenter.getRef().getVal();
    Datacenter dc = vm != null ? ServiceContext.getDatacenterOf(vm) : null;
    if (dc != null) return dc.getMOR().getVal();
    throw new ConfigRuntimeException("[VmConfg.getDcMorId] Fail to get vm's datacenter");
  }

  public VirtualMachineSnapshotTree findSnapshot(String snapshotName, String objectKey)
  {
    if (vm == null) return null;
    VirtualMachineSnapshotInfo snapInfo = vm.getSnapshot();
    if (snapInfo == null) return null;
    // The search starts from the root snapshot list; a VM with no snapshot info gives null.
    return findSnapshotIn(snapInfo.getRootSnapshotList(), snapshotName, objectKey);
  }

  private VirtualMachineSnapshotTree findSnapshotIn(VirtualMachineSnapshotTree[] snaps, String snapshotName, String description)
  {
    // A null or empty name matches nothing. A null description matches any description.
    if (snaps == null || snapshotName == null || "".equals(snapshotName)) return null;
    for (int i = 0; i < snaps.length; i++)
    {
      // Depth-first: each node is tested before its children, and its children before its next
      // sibling, so the first match in that order is returned.
      if (snapshotName.equals(snaps[i].getName()) &&
          (description == null || description.equals(snaps[i].getDescription())) )
        return snaps[i];
      // Should also check children
      VirtualMachineSnapshotTree snapshot = findSnapshotIn(snaps[i].getChildSnapshotList(), snapshotName, description);
      if (snapshot != null) return snapshot;
    }
    return null;
  }

  public void clearFileSet()
  {
    // This clears cached selections, so the next listing reloads them from the collector.
    fileSet.reset();
  }

  @Override
  public BaseInfo toInfo()
  {
    // The metadata object serves as this entry's info.
    return getMetadata();
  }

  @Override
  public ManagedEntity getManagedEntity()
  {
    return getVm();
  }

  @Override
  public ExtensibleManagedObject getExtensibleObject()
  {
    return getVirtualMachine();
  }

}
