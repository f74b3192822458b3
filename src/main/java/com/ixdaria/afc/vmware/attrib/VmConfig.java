/*
 * Wraps a vSphere virtual machine as a managed-entity configuration record. loadCustomFields reads
 * the VM's hardware version, template flag, .vmx datastore path and its resource pool, host and
 * datacenter references from the live VM. serialize and deserialize store and restore these in one
 * fixed order. buildEntity later registers the .vmx again, into a vApp or a folder, and placeVm
 * moves and renames the result and reapplies settings. moveTo retargets the stored folder, host,
 * pool and datacenter and rewrites the path onto a new datastore before that registration, while
 * getModifiedConfigProps and getModifiedDiskProps rewrite .vmx and disk descriptor contents to
 * match. The VM name and UUID are read lazily from vm and cached, and the disk-kind flags are
 * cached until refreshDiskFlags runs again.
 */
package com.ixdaria.afc.vmware.attrib;

import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.afc.vmware.UnsupportedConfigException;
import com.ixdaria.afc.vmware.VMHostException;
import com.ixdaria.afc.vmware.VMHostVCenter;
import com.ixdaria.afc.vmware.VmFileUtil;
import com.ixdaria.afc.vmware.VmPathUtil;
import com.ixdaria.afc.vmware.ConfigEntry;
import com.ixdaria.afc.vmware.VMFile;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.TaskInfo;
import com.vmware.vim25.TaskInfoState;
import com.vmware.vim25.VirtualDevice;
import com.vmware.vim25.VirtualDeviceBackingInfo;
import com.vmware.vim25.VirtualDeviceFileBackingInfo;
import com.vmware.vim25.VirtualMachineConfigInfo;
import com.vmware.vim25.VirtualMachineConnectionState;
import com.vmware.vim25.VirtualMachinePowerState;
import com.vmware.vim25.VirtualMachineSnapshotInfo;
import com.vmware.vim25.VirtualMachineSnapshotTree;
import com.vmware.vim25.mo.ComputeResource;
import com.vmware.vim25.mo.Datacenter;
import com.vmware.vim25.mo.Datastore;
import com.vmware.vim25.mo.ExtensibleManagedObject;
import com.vmware.vim25.mo.Folder;
import com.vmware.vim25.mo.HostSystem;
import com.vmware.vim25.mo.ManagedEntity;
import com.vmware.vim25.mo.ResourcePool;
import com.vmware.vim25.mo.Task;
import com.vmware.vim25.mo.TaskManager;
import com.vmware.vim25.mo.VirtualApp;
import com.vmware.vim25.mo.VirtualMachine;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import lombok.SneakyThrows;

public class VmConfig extends ManagedEntityConfig
{
   /**
    * Suffixes isLogFile tests in turn; a path ending in any one of them, such as "web01-aux.xml",
    * counts as a log file.
    */
   protected static final String[] logFileSuffixes = { ".log", ".hlog", "-aux.xml" };

   /**
    * The stream helper type getStreamHelper returns for every instance of this class.
    */
   private final static IConfigUtils.ClassType classType = IConfigUtils.ClassType.VirtualMachine;
   private String vmVersion = null;
   /**
    * Datastore path of the VM's .vmx as the host reports it. It is set by loadCustomFields, by
    * deserialize through fromStoredPath, and replaced by relocateToDatastore when the VM is moved
    * to another datastore.
    */
   protected String vmPathName = null;
   /**
    * Resource pool, host and datacenter references of the VM. deserialize queues each in
    * pendingEntries, and moveTo removes the old one from pendingEntries before replacing it.
    */
   protected DatastoreInfo resPool = null;
   protected DatastoreInfo host = null;
   protected DatastoreInfo datacenter = null;
   /**
    * Read from the VM's config info. It picks the resource name, lets moveTo skip the resource
    * pool, and makes registerInApp return null.
    */
   protected boolean template = false;
   /**
    * Written by serialize and restored by deserialize; nothing else in this class reads it.
    */
   private boolean active = true;
   private boolean modified = false;
   private boolean pending = false;
   /**
    * The live virtual machine. The stored-record constructor leaves it null until buildEntity or
    * placeVm sets it, and getName3, getUuid, getConnStatus and the device lookups all read it.
    */
   protected VirtualMachine vm = null;
   private ArrayList<FileVmConfig> pendingItems = null;
   /**
    * Cached VM name and UUID. They are filled from vm only while they are null or empty, and
    * deserialize or resetIdentity can set them instead.
    */
   private String name3 = null;
   private String uuid = null;
   /**
    * The flag the caller passed to create, kept as given.
    */
   private boolean flag = false;
   /**
    * The .vmx path the record had before relocateToDatastore changed vmPathName; getEffectivePath
    * prefers it when it is set and non-empty.
    */
   protected String originalPath = null;

   /**
    * Chains to the stored-record constructor with zero flags, checksum and sequence and no data,
    * then sets vm before reading the name and UUID. That order means both caches are filled from
    * the live VM before initFromContext runs.
    */
   protected VmConfig(ServiceContext context, VirtualMachine vm, AttribOptions details)
   {
      this(context, (short)0, 0, 0, "<INIT>", EMPTY_BYTES);
      this.vm = vm;
      getName3();
      getUuid();
      initFromContext(details);
   }

   protected VmConfig(ServiceContext context, short flags, int checksum, int sequence, String pathKey, byte[] data)
   {
      super(context, flags, checksum, sequence, pathKey, data);
   }

   @Override
   protected String getConfigName()
   {
      return "VmConfig";
   }

   /**
    * Reading the name and UUID here also fills their caches. The result is true only when both are
    * non-null and non-empty, so a VM whose UUID cannot be read fails even if its name is known.
    */
   public boolean buildQualifiedName()
   {
      String name = getName3();
      String id = getUuid();
      return name != null && !"".equals(name) && id != null && !"".equals(id);
   }

   /**
    * A record restored from stored data has no vm until it is built or placed, so it cannot give a
    * MOR.
    */
   public ManagedObjectReference getMor()
   {
      if (vm == null)
      {
         throw new UnsupportedConfigException("[" + getConfigName() + ".getVmMor] vm is NULL");
      }

      return vm.getMOR();
   }

   @Override
   public IConfigUtils.ClassType getStreamHelper()
   {
      return classType;
   }

   @Override
   public String getResourceName()
   {
      // Templates report the VmTemplate type and all other VMs the Vm type; the flag comes from
      // loadCustomFields or deserialize.
      if (isTemplate()) return IConstants.Type.VmTemplate.toString();

      return IConstants.Type.Vm.toString();
   }

   @Override
   public String getLookupName()
   {
      return "VirtualMachine";
   }

   public VirtualMachine getVm()
   {
      return vm;
   }

   public VirtualMachine getVirtualMachine()
   {
      return getVm();
   }

   /**
    * to check if the specified entity is a VM and has the same path as this
    */
   @Override
   public boolean matchesEntity(ManagedEntity me)
   {
      // Only a VirtualMachine whose reported .vmx path equals vmPathName exactly, character for
      // character, matches this record.
      if (me != null && me instanceof VirtualMachine && ((VirtualMachine) me).getConfig().getFiles().getVmPathName().equals(vmPathName))
      {
         return true;
      }
      else
      {
         return false;
      }
   }

   /**
    * to get the virtual machine referenced by the path of this VM
    */
   public VirtualMachine findVm()
   {
      // Needs the datacenter reference resolved to an entity, because the search for the .vmx path
      // is scoped to that datacenter.
      return ((VMHostVCenter) context.getHost()).findVmByDatastorePath((Datacenter)datacenter.getEntity(), vmPathName);
   }

   /**
    * Factory that isLinkedTo and createFrom go through; a subclass can override it so those paths
    * build its own type.
    */
   protected VmConfig newInstance(ServiceContext context, VirtualMachine vm, AttribOptions cDetails)
   {
      return new VmConfig(context, vm, cDetails);
   }

   /**
    * The config of a VM found on the host (the inventory walks of FolderConfig, ResourcePoolEntity
    * and VirtualAppNode, VMHostVCenter.openVmSnapshot); null without a context or VM, as the other
    * records' create. The caller's flag is kept in this record's flag field.
    */
   public static VmConfig create(ServiceContext context, VirtualMachine vm, AttribOptions options, boolean flag)
   {
      if (context == null || vm == null)
         return null;
      VmConfig config = new VmConfig(context, vm, options);
      config.flag = flag;
      return config;
   }

   /**
    * Whether the VM's name and UUID could be read from the host (buildQualifiedName; the 003 twin's
    * isIdentified): the walks list a VM only if it loads.
    */
   public boolean ensureLoaded()
   {
      return buildQualifiedName();
   }

   /** The key equals compares: the virtual machine this config is of (null until resolved). */
   public VirtualMachine getKey()
   {
      return vm;
   }

   @Override
   public boolean isLinkedTo(ManagedEntity me)
   {
      if (me instanceof VirtualMachine)
      {
         // Builds a fresh config for the other VM with this record's details. equals then compares
         // the two VM object references, so the result is true only when me is the same
         // VirtualMachine object this record holds.
         return this.equals(newInstance(context, (VirtualMachine)me, getDetails()));
      }
      else
      {
         return false;
      }
   }

   /**
    * Chooses where the .vmx at the given datastore path is registered. The host must be a
    * HostSystem. If the pool belongs to a vApp, the VM is registered into that vApp; otherwise it
    * is registered into the owner folder together with the pool and host.
    */
   private VirtualMachine resolveVm(String name)
   {
      ManagedEntity parent = getOwnerEntity();
      ManagedEntity pool = resPool.getEntity();
      ManagedEntity target = host.getEntity();

      if (target == null || !(target instanceof HostSystem))
      {
         throw new IllegalArgumentException("Invalid host");
      }

      VirtualApp vApp = null;

      if (pool != null)
      {
         // getVirtualApp gives the vApp that owns the pool, or null for a plain resource pool;
         // with no pool at all, registration goes to the folder.
         vApp = ConfigContext.getVirtualApp(pool);
      }

      if (vApp != null)
      {
         return registerInApp(name, vApp, (ResourcePool)pool, (HostSystem)target);
      }

      // After deserialize the owner link may still hold only a reference, so it is resolved here
      // and the parent is read again; without this the folder check below would see null and fail.
      if (ownerLink.isUnresolved())
      {
         ownerLink.resolve();
         parent = getOwnerEntity();
      }

      if (parent != null && parent instanceof Folder)
      {
         return createInFolder(name, (Folder)parent, (ResourcePool)pool, (HostSystem)target);
      }

      // Reached when there is no vApp and the owner is not a Folder, for example when it is
      // missing or is a datacenter.
      throw new IllegalArgumentException("Invalid parent");
   }

   /**
    * A VM has no child entities in the inventory (its disks and files are listed as files).
    */
   @Override
   protected ArrayList<ManagedEntityConfig> listChildren(boolean all)
   {
      return null;
   }

   @Override
   protected void buildEntity()
   {
      // Registers the VM from vmPathName, which after moveTo is already the path on the target
      // datastore.
      vm = resolveVm(vmPathName);
   }

   /**
    * Adopts the given VM as this record's entity and, when move is set, brings its placement in
    * line with the stored references. The vApp or folder move comes first, then the resource pool
    * move, then the rename; each move runs only when the entity paths differ.
    */
   @SneakyThrows
   protected void placeVm(VirtualMachine target, boolean move, boolean activate)
   {
      if (target == null)
      {
         throw new IllegalArgumentException("Invalid config entity");
      }

      vm = target;

      if (move)
      {
         ManagedEntity parent = getOwnerEntity();
         ManagedEntity pool = resPool.getEntity();
         VirtualApp vApp = null;

         if (pool != null)
         {
            vApp = ConfigContext.getVirtualApp(pool);
         }

         if (vApp != null)
         {
            // Comparing the two entity paths skips a move when the VM already sits in the target
            // vApp.
            if (!context.getEntityPath(vApp, false).equals(context.getEntityPath(ConfigContext.getVirtualApp(vm), false)))
            {
               vApp.moveIntoResourcePool(new ManagedEntity[]{vm});
            }
         }
         else
         {
            if (ownerLink.isUnresolved())
            {
               ownerLink.resolve();
               parent = getOwnerEntity();
            }

            if (parent != null && parent instanceof Folder)
            {
               if (!context.getEntityPath(parent, false).equals(context.getEntityPath(ConfigContext.getFolder(vm), false)))
               {
                  Task task = ((Folder)parent).moveIntoFolder_Task(new ManagedEntity[]{vm});
                  // Waits until the folder move completes so that the pool move and rename below
                  // see the VM in its new folder.
                  context.waitForTask(task);
               }
            }
         }

         // This check also runs after a vApp move. It acts only when the VM currently has a pool
         // whose path differs from the stored one.
         if (pool != null && pool instanceof ResourcePool)
         {
            ResourcePool currentRes = vm.getResourcePool();

            if (currentRes != null && !context.getEntityPath(pool, false).equals(context.getEntityPath(currentRes, false)))
            {
               ((ResourcePool)pool).moveIntoResourcePool(new ManagedEntity[]{vm});
            }
         }

         // Renames the VM to the stored name when the host shows a different one, and waits for
         // the rename to finish before reapplying settings.
         if (!getName2().equals(ServiceContext.getEntityName(vm)))
         {
            Task task = vm.rename_Task(getName2());
            context.waitForTask(task);
         }
      }

      super.reapply(activate); // setActivated (in no base) -> the built ManagedEntityConfig.reapply: custom fields, and permissions/alarms when activating (as openVm's applyAlarmState)
   }

   @Override
   protected boolean isConfigured()
   {
      // A VM record never reports itself as configured.
      return false;
   }

   public boolean isPoweredOn()
   {
      // True only when the VM is connected and powered on; a null vm leaves the answer to the base
      // getConnStatus.
      return getConnStatus() == IConstants.ConnStatusType.PowerOn;
   }

   @Override
   public boolean isOnline()
   {
      // Tests only the connection state, so a connected VM that is powered off or suspended still
      // counts as online.
      return isConnectedVm(vm);
   }

   @Override
   public IConstants.ConnStatusType getConnStatus()
   {
      // The power state is read only for a connected VM; any other connection state maps directly
      // to its own status.
      if (vm != null)
      {
         VirtualMachineConnectionState vmConnState = vm.getRuntime().getConnectionState();

         if (vmConnState == VirtualMachineConnectionState.connected)
         {
            VirtualMachinePowerState vmState = vm.getRuntime().getPowerState();

            if (vmState == VirtualMachinePowerState.poweredOn)
            {
               return IConstants.ConnStatusType.PowerOn;
            }
            else if (vmState == VirtualMachinePowerState.poweredOff)
            {
               return IConstants.ConnStatusType.PowerOff;
            }
            else if (vmState == VirtualMachinePowerState.suspended)
            {
               return IConstants.ConnStatusType.Suspended;
            }
            else
            {
               // A connected VM whose power state is none of the three known values, for example
               // null, reports plain Connected.
               return IConstants.ConnStatusType.Connected;
            }
         }
         else if (vmConnState == VirtualMachineConnectionState.disconnected)
         {
            return IConstants.ConnStatusType.Disconnected;
         }
         else if (vmConnState == VirtualMachineConnectionState.orphaned)
         {
            return IConstants.ConnStatusType.Orphaned;
         }
         else if (vmConnState == VirtualMachineConnectionState.inaccessible)
         {
            return IConstants.ConnStatusType.InAccessible;
         }
         else if (vmConnState == VirtualMachineConnectionState.invalid)
         {
            return IConstants.ConnStatusType.InValid;
         }
         else
         {
            return IConstants.ConnStatusType.Unknown;
         }
      }
      else
      {
         // Without a live VM the base class decides the status.
         return super.getConnStatus();
      }
   }

   /**
    * Load the vm version, template flag, path, resource pool, host and datacenter of the VM
    *
    * @throws VMHostException
    */
   @Override
   @SneakyThrows
   public void loadCustomFields()
   {
      // Runs in four stages, each wrapping any failure in a VMHostException that names the stage.
      // Fields set by an earlier stage stay set when a later stage fails. A null vm fails in the
      // first stage, because the NullPointerException is caught as a Throwable and wrapped.
      super.loadCustomFields();
      // Get vm config info
      try
      {
         VirtualMachineConfigInfo vmConfigInfo = vm.getConfig();

         if (vmConfigInfo == null)
         {
            // Thrown inside the try block, so it reaches the caller wrapped in the stage's
            // VMHostException.
            throw new UnsupportedConfigException("VirtualMachineConfigInfo is NULL");
         }

         vmVersion = vmConfigInfo.getVersion();
         template = vmConfigInfo.isTemplate();
         vmPathName = vmConfigInfo.getFiles().getVmPathName();
      }
      catch (Throwable e)
      {
         throw new VMHostException("[" + getConfigName() + ".loadDetails] Fail to get vm's config info", e);
      }

      // Get vm res pool ref
      try
      {
         resPool = new DatastoreInfo(context, vm.getResourcePool());
      }
      catch (Throwable e)
      {
         throw new VMHostException("[" + getConfigName() + ".loadDetails] Fail to get vm's res pool", e);
      }

      // Get vm host ref
      try
      {
         host = new DatastoreInfo(context, vm.getRuntime().getHost());
      }
      catch (Throwable e)
      {
         throw new VMHostException("[" + getConfigName() + ".loadDetails] Fail to get vm's host", e);
      }

      // Get vm datacenter ref
      try
      {
         datacenter = new DatastoreInfo(context, ConfigContext.getDatacenter(vm));
      }
      catch (Throwable e)
      {
         throw new VMHostException("[" + getConfigName() + ".loadDetails] Fail to get vm's datacenter", e);
      }
   }

   @Override
   public void serialize(DataOutput out)
   {
      // Field order here must match deserialize exactly: attributes, template, active, stored
      // path, resource pool, host, datacenter.
      super.serialize(out);
      // The attribute string carries format version "1.0" along with the VM version, name and
      // UUID; deserialize uses that version to tell it apart from older data holding only the VM
      // version.
      String customAttrib = AttribUtil.buildAttributes("1.0", vmVersion, getName3(), getUuid());
      writeString(out, customAttrib);
      writeBoolean(out, template);
      writeBoolean(out, active);
      // The path is stored relative to the datacenter through its MOR id, and deserialize
      // reverses this with the same id.
      writeString(out, context.toStoredPath(getDcMorId(), vmPathName));
      resPool.write(out);
      host.write(out);
      datacenter.write(out);
   }

   @Override
   public void deserialize(DataInput in)
   {
      super.deserialize(in);
      String customAttrib = readString(in, (String)null);

      if (AttribUtil.getVersion(customAttrib) != null) // versioned data carries the vm version, name and id; older data holds the vm version only
      {
         vmVersion = AttribUtil.getVmVersion(customAttrib);
         name3 = AttribUtil.getIid(customAttrib);
         uuid = AttribUtil.getId(customAttrib);
      }
      else
      {
         // Older data holds only the VM version. The name and UUID are cleared so that getName3
         // and getUuid read them again from vm once it is set.
         vmVersion = customAttrib;
         name3 = null;
         uuid = name3;
      }

      template = readBoolean(in, false);
      active = readBoolean(in, false);

      // The stored path is read here in stream order but converted only at the end, once the
      // datacenter reference has been read.
      String pathNameWOLevel = readString(in, (String)null);
      resPool = new DatastoreInfo(context, (ManagedEntity)null);
      resPool.read(in);
      // Each reference is queued in pendingEntries so it can be resolved to its entity later.
      pendingEntries.add(resPool);
      host = new DatastoreInfo(context, (ManagedEntity)null);
      host.read(in);
      pendingEntries.add(host);
      datacenter = new DatastoreInfo(context, (ManagedEntity)null);
      datacenter.read(in);
      pendingEntries.add(datacenter);
      // Must come after datacenter.read: getDcMorId takes the datacenter's reference value, and
      // without it getDcMorId would fall back to vm, which is null on a freshly read record, and
      // throw.
      vmPathName = context.fromStoredPath(getDcMorId(), pathNameWOLevel);
   }

   @Override
   public String getFullName()
   {
      // The full name is the VM's own name, read lazily by getName3.
      return getName3();
   }

   @Override
   protected void setDisplayName(String name)
   {
      // Ignores the name passed in: the display name is always the hidden VM folder path, a slash,
      // and the VM name.
      super.setDisplayName(VMHostVCenter.getVmHiddenFolderPath() + "/" + getFullName());
   }

   @Override
   public boolean equals(Object obj)
   {
      VmConfig expected = null;

      if (obj == null)
      {
         return false;
      }
      else if (!(obj instanceof VmConfig))
      {
         return false;
      }
      else
      {
         expected = (VmConfig)obj;
      }

      // Compares the VM references by identity. Two records whose vm are both null are therefore
      // equal, and records for the same VM are equal only when they hold the same object.
      if (this.getKey() == expected.getKey())
      {
         return true;
      }
      else
      {
         return false;
      }
   }

   public DatastoreInfo getHost2()
   {
      return this.host;
   }

   public DatastoreInfo getDatacenter()
   {
      return datacenter;
   }

   /**
    * Returns the key of the first device whose file backing names exactly pathName, in the form
    * controllerKey_unitNumber, for example "1000_0". The result is "" when pathName or vm is null
    * or no device matches.
    */
   public String findDeviceKey(String pathName)
   {
      String rc = "";

      if (pathName != null && vm != null)
      {
         VirtualDevice[] devices = vm.getConfig().getHardware().getDevice();

         for (int i = 0; devices != null && i < devices.length; i++)
         {
            VirtualDeviceBackingInfo b = devices[i].getBacking();

            if (b instanceof VirtualDeviceFileBackingInfo && pathName.equals(((VirtualDeviceFileBackingInfo)b).fileName))
            {
               rc = deviceKey(devices[i]);
               break;
            }
         }
      }

      return rc;
   }

   // Disk kinds of the VM's current configuration (refreshDiskFlags): a raw device mapping or raw
   // disk, and a disk in an independent mode (not part of snapshots).
   private boolean rawDisk = false;
   /**
    * Cached result of refreshDiskFlags; diskFlagsRead tells hasRawDisk and hasIndependentDisk
    * whether it must be read first.
    */
   private boolean independentDisk = false;
   private boolean diskFlagsRead = false;

   /** Reads the disk kinds again from the VM's current configuration (no vm: none). */
   public void refreshDiskFlags()
   {
      // Builds both flags in local variables and stores them only at the end, so the cache changes
      // in one step. A VM with no config leaves both false.
      boolean raw = false;
      boolean independent = false;
      VirtualDevice[] devices = vm != null && vm.getConfig() != null ? vm.getConfig().getHardware().getDevice() : null;
      for (int i = 0; devices != null && i < devices.length; i++)
      {
         if (!(devices[i] instanceof com.vmware.vim25.VirtualDisk))
            continue;
         VirtualDeviceBackingInfo b = devices[i].getBacking();
         String diskMode = null;
         // An RDM ver1 backing is raw and also has a disk mode. A raw disk ver2 backing is raw
         // with no mode read. A flat ver2 backing supplies only its mode. Any other backing adds
         // nothing.
         if (b instanceof com.vmware.vim25.VirtualDiskRawDiskMappingVer1BackingInfo)
         {
            raw = true;
            diskMode = ((com.vmware.vim25.VirtualDiskRawDiskMappingVer1BackingInfo) b).getDiskMode();
         }
         else if (b instanceof com.vmware.vim25.VirtualDiskRawDiskVer2BackingInfo)
         {
            raw = true;
         }
         else if (b instanceof com.vmware.vim25.VirtualDiskFlatVer2BackingInfo)
         {
            diskMode = ((com.vmware.vim25.VirtualDiskFlatVer2BackingInfo) b).getDiskMode();
         }
         // Both independent modes, independent_persistent and independent_nonpersistent, start
         // with "independent", so either one sets the flag.
         if (diskMode != null && diskMode.startsWith("independent"))
            independent = true;
      }
      rawDisk = raw;
      independentDisk = independent;
      diskFlagsRead = true;
   }

   /** Whether the VM has a raw disk (as last read by refreshDiskFlags; read on first use). */
   public boolean hasRawDisk()
   {
      // The first call reads the devices; later calls return the cached value until
      // refreshDiskFlags is called again.
      if (!diskFlagsRead)
         refreshDiskFlags();
      return rawDisk;
   }

   /** Whether the VM has a disk in an independent mode (as last read by refreshDiskFlags; read on first use). */
   public boolean hasIndependentDisk()
   {
      if (!diskFlagsRead)
         refreshDiskFlags();
      return independentDisk;
   }

   /** Whether a file of the VM is left out of its backup: none is here (subclasses name theirs). */
   protected boolean skipFile(com.ixdaria.afc.vmware.VMFileInfo destItem)
   {
      return false;
   }

   /** Whether a file of the VM counts as one of its disks: a virtual disk file (ConfigEntry.isDiskFile). */
   protected boolean isDiskIncluded(com.ixdaria.afc.vmware.VMFileInfo destItem)
   {
      // Null entries and non-disk files are both excluded.
      return destItem != null && ConfigEntry.isDiskFile(destItem.getFileName());
   }

   /** Whether the VM is connected and suspended. */
   public boolean isSuspended()
   {
      return getConnStatus() == IConstants.ConnStatusType.Suspended;
   }

   /** The device of the VM with the given key (a disk's controller key gives its controller); null when the vm or key is null or no device has it. */
   public VirtualDevice findDeviceByKey(Integer key)
   {
      if (key == null || vm == null)
         return null;
      VirtualDevice[] devices = vm.getConfig().getHardware().getDevice();
      for (int i = 0; devices != null && i < devices.length; i++)
      {
         // Devices are compared by their int key; the first match wins.
         if (devices[i].getKey() == key.intValue())
            return devices[i];
      }
      return null;
   }

   /**
    * The files this VM owns, as ManagedEntityConfig.listOwnedFiles lists them (null when none);
    * the flag has no other form in any file. Its VMException passes on unchecked.
    */
   @SneakyThrows
   public ArrayList<FileAttrib> getFiles2(boolean all)
   {
      return listOwnedFiles();
   }

   /**
    * The VM-name prefix of a file name (VmDiskConfig.prefixFileNames swaps it for a new one): the
    * base name of this VM's .vmx when the name starts with it; a name without an extension (a new
    * prefix) is its own prefix; any other file name has none ("").
    */
   public String getFilePrefix(String name)
   {
      // Worked example: for a .vmx named web01.vmx the base is "web01". Then "web01-000001.vmdk"
      // gives "web01", "newvm" (no dot) gives "newvm", and "other.vmdk" gives "".
      if (name == null)
         return "";
      String vmxName = vmPathName != null ? FileUtil.getName(vmPathName) : "";
      // A dot at index 0 or no dot leaves the whole .vmx name as the base.
      String base = vmxName.lastIndexOf('.') > 0 ? vmxName.substring(0, vmxName.lastIndexOf('.')) : vmxName;
      if (!base.isEmpty() && name.startsWith(base))
         return base;
      return name.indexOf('.') < 0 ? name : "";
   }

   public static String deviceKey(VirtualDevice d)
   {
      // The same controllerKey_unitNumber format findDeviceKey returns; a null device gives "".
      return d != null ? d.getControllerKey() + "_" + d.getUnitNumber() : "";
   }

   public String getVmPathName2()
   {
      return vmPathName;
   }

   public boolean isTemplate()
   {
      return template;
   }

   public String getName3()
   {
      // Reads the name from vm only while the cache is empty. Once set, including by deserialize
      // or resetIdentity, the cached value is kept even if the VM is renamed.
      if (vm != null && (name3 == null || "".equals(name3)))
      {
         name3 = ConfigContext.getEntityName(vm);
      }

      return name3;
   }

   public String getUuid()
   {
      if (vm != null && (uuid == null || "".equals(uuid)))
      {
         // The UUID comes from the vCenter host, not from the VM object directly.
         uuid = ((VMHostVCenter) context.getHost()).getVmUuid(vm);
      }

      return uuid;
   }

   public void resetIdentity()
   {
      // Gives the record a newly generated id and uses it for both the name and the UUID. Because
      // both are then non-empty, the getters stop reading them from vm.
      name3 = VmFileUtil.generateId(getDisplayPrefix());
      uuid = name3;
   }

   public String getLookupPath()
   {
      return ((VMHostVCenter) context.getHost()).getLookupPath(getName3(), vmPathName);
   }

   public boolean isMarked()
   {
      return modified;
   }

   private static boolean isConnectedVm(VirtualMachine vm)
   {
      // Reads the runtime connection state of the live VM; null counts as not connected.
      return vm != null && vm.getRuntime().getConnectionState() == VirtualMachineConnectionState.connected;
   }

   public String getEffectivePath()
   {
      // Gives the path the VM had before relocation when one is recorded, and otherwise the
      // current vmPathName.
      return originalPath == null || originalPath.equals("") ? vmPathName : originalPath;
   }

   private void relocateToDatastore(String vmId, Datastore target, String rootDirName)
   {
      // The old path is kept first so that getEffectivePath and getModifiedConfigProps can still
      // refer to the original location.
      originalPath = vmPathName;
      // The new path is the target datastore's path for vmId, then the separator used in the old
      // path, then the old .vmx file name.
      vmPathName = ((VMHostVCenter) context.getHost()).getDatastorePath(vmId, target) + FileUtil.getFileSeparatorString(vmPathName) + FileUtil.getName(vmPathName);
      setPaths(vmId, rootDirName);
   }

   @SneakyThrows
   public void moveTo(String vmId, ManagedEntity destFolder, ManagedEntity destHost, ManagedEntity destPool, ManagedEntity destDatastore)
   {
      Folder targetFolder = null;
      ResourcePool targetPool = null;
      Datacenter targetDatacenter = null;
      HostSystem targetHost = null;

      // For a datacenter target the VM goes into its VM folder. A failure to read that folder is
      // swallowed and ends as "Invalid location" below.
      if (destFolder instanceof Datacenter)
      {
         try
         {
            targetFolder = ((Datacenter)destFolder).getVmFolder();
         }
         catch (Exception e)
         {}
      }
      else if (destFolder instanceof Folder)
      {
         targetFolder = (Folder)destFolder;
      }

      if (targetFolder == null)
      {
         throw new VMHostException("Invalid location");
      }

      if (destHost instanceof HostSystem)
      {
         targetHost = (HostSystem)destHost;
      }
      else if (destHost instanceof ComputeResource)
      {
         // For a cluster or compute resource the first host is used; an empty host list ends as
         // "Invalid host cluster".
         HostSystem[] hosts = ((ComputeResource)destHost).getHosts();

         if (hosts != null && hosts.length > 0)
         {
            targetHost = hosts[0];
         }
      }

      if (targetHost == null)
      {
         throw new VMHostException("Invalid host cluster");
      }

      targetDatacenter = ConfigContext.getDatacenter(targetHost);

      if (targetDatacenter == null)
      {
         throw new VMHostException("Invalid datacenter");
      }

      // Templates need no resource pool; every other VM must name a ResourcePool.
      if (!isTemplate())
      {
         if (destPool instanceof ResourcePool)
         {
            targetPool = (ResourcePool)destPool;
         }
         else
         {
            throw new VMHostException("Invalid resource pool");
         }
      }

      if (destDatastore instanceof Datastore)
      {
         // The VM's hardware version must be supported by the target host's compute resource
         // before any stored reference is changed.
         boolean acceptHardwareVersion = ((VMHostVCenter) context.getHost()).isConfigOptionSupported(vmVersion, ConfigContext.getComputeResource(targetHost), targetHost);

         if (!acceptHardwareVersion)
         {
            throw new VMHostException("Invalid VM Version");
         }

         String rootDirName = "";

         // Update the configuration map
         pendingEntries.remove(datacenter);
         // Each old reference is removed from pendingEntries before it is replaced, so the new
         // target does not sit alongside the old one in the pending list.
         datacenter = new DatastoreInfo(context, targetDatacenter);
         pendingEntries.remove(ownerLink);
         ownerLink = new DatastoreInfo(context, targetFolder); // this will override the old folder
         rootDirName = context.getRootDirName(targetFolder);
         pendingEntries.remove(host);
         this.host = new DatastoreInfo(context, targetHost);

         if (targetPool != null && !isTemplate())
         {
            pendingEntries.remove(resPool);
            resPool = new DatastoreInfo(context, targetPool);

            // A pool that belongs to a vApp supplies the root directory name instead of the
            // folder.
            if (ConfigContext.getVirtualApp(destPool) != null)
            {
               rootDirName = context.getRootDirName(targetPool);
            }
         }

         // Change the path.
         relocateToDatastore(vmId, (Datastore)destDatastore, rootDirName);
      }
      else
      {
         throw new VMHostException("Invalid datastore");
      }
   }

   public Datastore getDatastore()
   {
      // The datastore is found from the .vmx path taken relative to the datacenter's MOR id.
      VMFile vmPath = VmPathUtil.toVmFile(getDcMorId(), vmPathName);
      return ((VMHostVCenter) context.getHost()).resolveLocation(vmPath).getDatastore();
   }

   /**
    * Registers the .vmx into the folder with the stored name, template flag, pool and host. If the
    * result is not a MOR that resolves to a VM, the VM is looked up by its datastore path in the
    * stored datacenter; the result can still be null.
    */
   protected VirtualMachine createInFolder(String vmId, Folder parent, ResourcePool pool, HostSystem target)
   {
      String vmPath = VmPathUtil.toFullPath(getDcMorId(), vmId);
      Object obj = ((VMHostVCenter) context.getHost()).registerVm(vmPath, getName2(), parent, template, pool, target);
      VirtualMachine vm = null;

      if (obj instanceof ManagedObjectReference)
      {
         ManagedEntity me = ((VMHostVCenter) context.getHost()).getEntity((ManagedObjectReference)obj);

         if (me instanceof VirtualMachine)
         {
            vm = (VirtualMachine)me;
         }
      }

      if (vm == null)
      {
         vm = ((VMHostVCenter) context.getHost()).findVmByDatastorePath((Datacenter)datacenter.getEntity(), vmId);
      }

      return vm;
   }

   @SneakyThrows
   protected VirtualMachine registerInApp(String vmId, VirtualApp vApp, ResourcePool pool, HostSystem target)
   {
      if (template)
      {
         return null; // templates are not registered into a vApp
      }

      // The task result is read only after waiting, because the new VM's reference is set only
      // once the task has completed.
      Task task = vApp.registerChildVM_Task(vmId, getName2(), target);
      VirtualMachine vm = null;
      context.waitForTask(task);
      Object obj = task.getTaskInfo().getResult();

      if (obj instanceof ManagedObjectReference)
      {
         ManagedEntity me = ((VMHostVCenter) context.getHost()).getEntity((ManagedObjectReference)obj);

         if (me instanceof VirtualMachine)
         {
            vm = (VirtualMachine)me;
         }
         else
         {
            throw new VMHostException("New vm reference not found");
         }
      }
      else
      {
         throw new VMHostException("Object reference not found in register task result");
      }

      // Moves the newly registered child VM into the given pool after registration.
      if (pool != null)
      {
         pool.moveIntoResourcePool(new ManagedEntity[] {vm});
      }

      return vm;
   }

   public static boolean isVmxFile(String pathname)
   {
      return pathname.endsWith(".vmx");
   }

   public static boolean isVmStateFile(String pathname)
   {
      // Suspend and snapshot state files: .vmsn, .vmss and .vmem.
      return pathname.endsWith(".vmsn") || pathname.endsWith(".vmss") || pathname.endsWith(".vmem");
   }

   public static boolean isLogFile(String pathname)
   {
      if (logFileSuffixes != null)
      {
         for (String suffix : logFileSuffixes)
         {
            if (pathname.endsWith(suffix))
            {
               return true;
            }
         }
      }

      return false;
   }

   public static boolean isDiskDescriptor(String name)
   {
      return VmFileUtil.isDiskDescriptor(name);
   }

   public static boolean isDiskFile(String pathname)
   {
      return VmFileUtil.isDiskFile(pathname);
   }

   public static boolean isVmMetadataFile(String pathname)
   {
      // The .vmx itself or the snapshot list file .vmsd.
      return isVmxFile(pathname) || pathname.endsWith(".vmsd");
   }

   /**
    * Floppy images lose only their .flp extension. A .vmdk name is first stripped of its snapshot,
    * flat, ctk, delta or sesparse suffix by convertName and then of .vmdk. Any other extension
    * throws.
    */
   public String getDiskBaseName(String diskDescriptor)
   {
      if (diskDescriptor.endsWith(".flp"))
      {
         // Part 1: For floppy disk
         return StringUtil.rTrim(diskDescriptor, ".flp");
      }
      else if (diskDescriptor.endsWith(".vmdk"))
      {
         // Base name here refers to the name without the -00000x.vmdk or -flat.vmdk or -ctk.vmdk or -delta.vmdk or -sesparse.vmdk pattern suffix
         String namePrefix = ConfigEntry.convertName(diskDescriptor, getConfigName() + ".getVmDiskSelectionNameWithoutExt", ((VMHostVCenter) context.getHost()).getRestoreLogger());

         return StringUtil.rTrim(namePrefix, ".vmdk");
      }
      else
      {
         throw new UnsupportedConfigException("[" + getConfigName() + ".getVmDiskSelectionNameWithoutExt] Un-supported type");
      }
   }

   public String buildDiskName(String diskDescriptor, String diskSelection)
   {
      String baseName = getDiskBaseName(diskDescriptor);
      diskSelection = diskSelection != null ? diskSelection : "";
      // Joins the base name, the selection (empty when null) and the descriptor with the base
      // trimmed from its start.
      return baseName + diskSelection + StringUtil.lTrim(diskDescriptor, baseName);
   }

   public String getNewDiskName(String diskDescriptor, String diskSelection)
   {
      String baseName = getDiskBaseName(diskDescriptor);
      String tail = "";

      if (diskDescriptor.endsWith(".flp"))
      {
         // Part 1: For floppy disk
         tail = ".flp";
      }
      else if (diskDescriptor.endsWith(".vmdk"))
      {
         // Part 2: Get suffix for the disk descriptor, we have a tail of form:
         // -nnnnnn.vmdk
         // -flat.vmdk
         // -ctk.vmdk
         // -delta.vmdk
         // -sesparse.vmdk

         tail = ".vmdk";
         // A numbered snapshot suffix after the last hyphen, as in "disk-000002.vmdk", is kept
         // whole when it matches the snapshot pattern. Otherwise the fixed tails are tried, and
         // plain ".vmdk" remains when none matches.
         int index = diskDescriptor.lastIndexOf("-");

         if (index != -1 && VmFileUtil.SNAPSHOT_SUFFIX_PATTERN.matcher(diskDescriptor.substring(index)).matches())
         {
            tail = diskDescriptor.substring(index);
         }
         else
         {
            // The tails are tried in this order, and the first one the name ends with is used.
            String[] tails = new String[] {"-ctk.vmdk", "-delta.vmdk", "-sesparse.vmdk", "-flat.vmdk"};

            for (String stail : tails)
            {
               if (diskDescriptor.endsWith(stail))
               {
                  tail = stail;
                  break;
               }
            }
         }
      }
      else
      {
         throw new UnsupportedConfigException("[" + getConfigName() + ".getNewVmDiskNameWithoutSnapshotFilePattern] Un-supported type");
      }

      diskSelection = diskSelection != null ? diskSelection : "";
      // The selection goes between the base and the tail, for example base "disk", selection "_r"
      // and tail "-flat.vmdk" give "disk_r-flat.vmdk".
      baseName += diskSelection;

      return baseName + tail;
   }

   public VmxConfig getModifiedConfigProps(String vmxFile, boolean altCtlPath, boolean altScsi, boolean altGuestType, Map<String, String> selectionMap, boolean useProportionalShare)
   {
      VMHostVCenter vc = ((VMHostVCenter) context.getHost());
      // A .vmx that cannot be opened gives null, the same result as a .vmx that needs no change.
      VmxConfig vmConfig = VmxConfig.open(vmxFile, getConfigName() + "getModifiedVmConfigFileProps", vc.getRestoreLogger());

      if (vmConfig == null) // no vmx content
      {
         return null;
      }

      if (isDebugEnabled())
      {
         vmConfig.logConfig(this, vmxFile);
      }

      boolean modified = false;

      // The checkpoint, swap and UUID removals are gated by their flags, and change tracking is
      // removed, only when useProportionalShare is set.
      if (useProportionalShare)
      {
         if (altCtlPath)
         {
            modified |= vmConfig.removeCheckpointVmState();
         }

         if (altScsi)
         {
            modified |= vmConfig.removeDerivedNameSwap();
         }

         if (altGuestType)
         {
            modified |= vmConfig.removeUuids();
         }

         modified |= vmConfig.removeCtkEnabled();
      }

      // File references are always relinked against the directory of the effective path, which is
      // the original location after a move, using the selection map.
      modified |= vmConfig.relinkFileNames(vc, FileUtil.getParent(getEffectivePath()), selectionMap);

      // Derived names are relinked only when the VM was relocated, that is when the effective path
      // differs from vmPathName.
      if (!getEffectivePath().equals(getVmPathName2()))
      {
         modified |= vmConfig.relinkDerivedNames(vc, getDcMorId());
      }

      // Returns the config only when some step reported a change, so callers write back only
      // modified .vmx files.
      if (modified)
      {
         if (isDebugEnabled())
         {
            vmConfig.logConfig(this, vmxFile);
         }

         return vmConfig;
      }
      else
      {
         return null;
      }
   }

   /**
    * Unlike getModifiedConfigProps, this always returns the opened descriptor, changed or not.
    * With droppingAllSnapshot the file names get the new prefix; otherwise the vmdk suffix is
    * renamed. Relinking and change-tracking removal always run.
    */
   public VmDiskConfig getModifiedDiskProps(String diskDescriptorFile, String diskDescriptor, boolean droppingAllSnapshot) throws IOException
   {
      VMHostVCenter vc = ((VMHostVCenter) context.getHost());
      VmDiskConfig diskConfig = VmDiskConfig.open(diskDescriptorFile, getConfigName() + ".getModifiedVmDiskConfigFileProps", vc.getRestoreLogger());

      boolean modified = false;

      if (isDebugEnabled())
      {
         diskConfig.logConfig(this, diskDescriptorFile);
      }

      if (droppingAllSnapshot)
      {
         modified |= diskConfig.prefixFileNames(this, diskDescriptor);
      }
      else
      {
         modified |= diskConfig.renameVmdkSuffix(diskDescriptor);
      }

      modified |= diskConfig.relinkFileNames(vc, getDcMorId());
      modified |= diskConfig.removeChangeTracking();

      if (modified)
      {
         if (isDebugEnabled())
         {
            diskConfig.logConfig(this, diskDescriptorFile);
         }
      }

      return diskConfig;
   }

   private VmConfig createFrom(VirtualMachine vm, boolean exists)
   {
      // createDetails receives whether this record already had a .vmx path, and newInstance builds
      // the config for the VM.
      AttribOptions details = createDetails(exists);

      return newInstance(context, vm, details);
   }

   public VmConfig openVm(String vmPath, boolean activate)
   {
      // Registers the VM and applies its alarm state before building its config. If either step
      // throws, match stays null, and the finally block unregisters the VM so that no half-opened
      // VM is left registered.
      VirtualMachine vm = resolveVm(vmPath);
      VmConfig match = null;

      try
      {
         applyAlarmState(activate, vm, vm);
         // The exists flag tells createDetails whether this record already held a .vmx path.
         match = createFrom(vm, this.vmPathName != null);

         return match;
      }
      finally
      {
         // unregister the vm again if no config could be created for it
         if (match == null)
         {
            try
            {
               ((VMHostVCenter) context.getHost()).unregisterVm(vm);
            }
            catch (Exception e)
            {
               // An unregister failure is swallowed so that the original exception still reaches
               // the caller; its trace is printed only with debug on.
               if (isDebugEnabled())
               {
                  e.printStackTrace();
               }
            }
         }
      }
   }

   @SneakyThrows
   public static Task getRunningMigrateTask(VMHostVCenter vc, VirtualMachine vm)
   {
      if (vc == null)
      {
         throw new IllegalArgumentException("[VmConfig.getRunningVCenterMigrateTask] vCenter is NULL");
      }

      if (vm == null)
      {
         throw new IllegalArgumentException("[VmConfig.getRunningVCenterMigrateTask] vm is NULL");
      }

      ManagedObjectReference mor = vm.getMOR();

      TaskManager taskManager = vc.getServiceInstance().getTaskManager();

      Task[] recentTasks = taskManager != null ? taskManager.getRecentTasks() : null;

      if (recentTasks != null && recentTasks.length > 0)
      {
         for (Task task : recentTasks)
         {
            TaskInfo info = task.getTaskInfo();

            // Matches the first recent task named RelocateVM_Task, compared case-insensitively,
            // that is still running and is tied to this VM's MOR.
            if ("RelocateVM_Task".equalsIgnoreCase(info.getName()) && info.getState() == TaskInfoState.running && mor.equals(task.getAssociatedManagedEntity().getMOR()))
            {
               return task;
            }
         }
      }

      return null;
   }

   public String getDcMorId()
   {
      String rc = null;

      // Prefers the stored datacenter reference, which is set even before it is resolved.
      // Otherwise the id comes from the live VM's datacenter, and it throws when neither is
      // available.
      if (datacenter != null && datacenter.getReference() != null)
      {
         rc = datacenter.getReference().getVal();
      }
      else
      {
         Datacenter dc = null;
         dc = vm != null ? ConfigContext.getDatacenter(vm) : null;

         if (dc != null)
         {
            rc = dc.getMOR().getVal();
         }
         else
         {
            throw new UnsupportedConfigException("[VmConfg.getDcMorId] Fail to get vm's datacenter");
         }
      }

      return rc;
   }

   /**
    * Returns the first snapshot with the given name, and with the given description unless desc is
    * null, or null when there is no VM or it has no snapshots.
    */
   public VirtualMachineSnapshotTree findSnapshot(String name, String desc)
   {
      if (vm == null)
      {
         return null; // vm doesn't exist
      }

      VirtualMachineSnapshotInfo snapshotInfo = vm.getSnapshot();

      if (snapshotInfo == null)
      {
         return null; // snapshot not exists on the vm
      }

      return findSnapshotTree(snapshotInfo.getRootSnapshotList(), name, desc);
   }

   private VirtualMachineSnapshotTree findSnapshotTree(VirtualMachineSnapshotTree[] trees, String name, String desc)
   {
      // A null or empty name never matches and gives null.
      if (trees != null && name != null && !"".equals(name))
      {
         VirtualMachineSnapshotTree tree = null;
         VirtualMachineSnapshotTree ret = null;

         for (int i = 0; i < trees.length; i++)
         {
            tree = trees[i];

            if (name.equals(tree.getName()) && (desc == null || desc.equals(tree.getDescription())))
            {
               ret = tree;
               break;
            }

            // The search goes depth first: a snapshot's children are searched before its next
            // sibling, so a matching child wins over a later matching sibling.
            ret = findSnapshotTree(tree.getChildSnapshotList(), name, desc);

            if (ret != null)
            {
               break;
            }
         }

         return ret;
      }

      return null;
   }

   @Override
   public ManagedEntity findEntity()
   {
      return findVm();
   }

   @Override
   protected void configure(ManagedEntity me, boolean move, boolean activate)
   {
      // The entity must be a VirtualMachine; any other type fails the cast before placeVm runs.
      placeVm((VirtualMachine)me, move, activate);
   }

   @Override
   public ManagedEntity getEntity2()
   {
      return getVirtualMachine();
   }

   @Override
   public ExtensibleManagedObject getManagedObject()
   {
      return getVm();
   }
}
