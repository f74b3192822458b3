/*
 * Represents a vSphere folder as a ManagedEntityConfig node, tracking whether it is the inventory
 * root, whether it is system-generated, and which folder type it stands for. listChildren
 * dispatches on that type to a per-type lister. Each lister walks the folder's child entities,
 * wraps each recognised kind in its own config class, and gathers their leaves into one list;
 * child folders inherit the parent's folder type. The root lister also adds a Settings folder with
 * no backing Folder, whose lister builds a fixed set of vCenter settings nodes instead of reading
 * children. serialize and deserialize append the three folder fields after the base fields in
 * matching order, and equality compares checksums only.
 */
package com.ixdaria.afc.vmware.attrib;

import com.ixdaria.afc.vmware.IConstants;
import com.vmware.vim25.VirtualMachineConfigInfo;
import com.vmware.vim25.mo.ClusterComputeResource;
import com.vmware.vim25.mo.ComputeResource;
import com.vmware.vim25.mo.Datacenter;
import com.vmware.vim25.mo.Datastore;
import com.vmware.vim25.mo.DistributedVirtualPortgroup;
import com.vmware.vim25.mo.DistributedVirtualSwitch;
import com.vmware.vim25.mo.ExtensibleManagedObject;
import com.vmware.vim25.mo.Folder;
import com.vmware.vim25.mo.ManagedEntity;
import com.vmware.vim25.mo.Network;
import com.vmware.vim25.mo.ResourcePool;
import com.vmware.vim25.mo.StoragePod;
import com.vmware.vim25.mo.VirtualApp;
import com.vmware.vim25.mo.VirtualMachine;
import lombok.SneakyThrows;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.ArrayList;

public class FolderConfig extends ManagedEntityConfig
{
  private static final IConfigUtils.ClassType TYPE = IConfigUtils.ClassType.Folder;

  private boolean rootLevel = false;                            // Folder without a parent entity, i.e. the root folder
  private boolean system = false;                               // System generated folder such as Settings folder
  private IConfigUtils.FolderType folderType = null;            // Folder architype identify of folder
  private Folder folder = null;                                 // Managed entity

  /**
   * Chains to the raw constructor with zero flags, checksum and ids, fills the folder fields, and
   * calls initFromContext last so it runs after all of them are set.
   */
  private FolderConfig(ServiceContext p_context, Folder p_folder, AttribOptions p_cliOptions,
                       IConfigUtils.FolderType p_type, boolean p_system)
  {
    this(p_context, (short) 0, 0, 0, "<INIT>", EMPTY_BYTES);
    this.folder = p_folder;
    // A null folder, as used for the Settings folder, is never root level; a real folder with no
    // parent entity is the root.
    if (folder != null && ServiceContext.getParentEntity(folder) == null)
    {
      rootLevel = true;
    }
    else
    {
      rootLevel = false;
    }
    this.system = p_system;
    this.folderType = p_type;
    initFromContext(p_cliOptions);
  }

  /**
   * Takes the base identity values directly rather than deriving them from a Folder; the private
   * constructor reaches the base class through here.
   */
  FolderConfig(ServiceContext p_context, short p_flags, int p_checksum, int p_moId, String p_msoId,
               byte[] p_instId)
  {
    super(p_context, p_flags, p_checksum, p_moId, p_msoId, p_instId);
  }

  /**
   * Returns null when the context or the type is missing; a null folder is accepted, and
   * listRootChildren relies on this to build the Settings folder.
   */
  public static FolderConfig create(ServiceContext p_context, Folder p_folder, AttribOptions p_cliOptions,
                                    IConfigUtils.FolderType p_type, boolean p_system)
  {
    if (p_context == null || p_type == null)
      return null;
    return new FolderConfig(p_context, p_folder, p_cliOptions, p_type, p_system);
  }

  @Override
  public IConfigUtils.ClassType getStreamHelper()
  {
    return TYPE;
  }

  @Override
  public String getResourceName()
  {
    // Only root or system folders get a type-specific name, with the root named after the server.
    // For example, a nested VmFolder child gets GeneralVmFolder, and a nested HostFolder child
    // falls through to GeneralFolder.
    if (isRootLevel() || isSystemFolder())
    {
      if (folderType == IConfigUtils.FolderType.RootFolder)
        return context.getServerInfo().getServerName();
      if (folderType == IConfigUtils.FolderType.HostFolder)
        return IConstants.Type.HostFolder.toString();
      if (folderType == IConfigUtils.FolderType.VmFolder)
        return IConstants.Type.VmFolder.toString();
      if (folderType == IConfigUtils.FolderType.NetworkFolder)
        return IConstants.Type.NetworkFolder.toString();
      if (folderType == IConfigUtils.FolderType.DatastoreFolder)
        return IConstants.Type.DatastoreFolder.toString();
      if (folderType == IConfigUtils.FolderType.SettingsFolder)
        return IConstants.Type.SettingsFolder.toString();
    }
    else if (folderType == IConfigUtils.FolderType.VmFolder)
    {
      return IConstants.Type.GeneralVmFolder.toString();
    }
    return IConstants.Type.GeneralFolder.toString();
  }

  @Override
  public String getLookupName()
  {
    return "Folder";
  }

  public Folder getFolder()
  {
    return folder;
  }

  /**
   * The folder itself serves as the key, and getEntity2 returns it through this method.
   */
  public Folder computeKey()
  {
    return getFolder();
  }

  @Override
  public boolean matchesEntity(ManagedEntity p_entity)
  {
    // Rejects non-folders before the base comparison runs.
    if (p_entity == null || !(p_entity instanceof Folder))
      return false;
    return super.matchesEntity(p_entity);
  }

  @Override
  public ManagedEntity findEntity()
  {
    // The root level folder resolves to the service's root folder
    if (isRootLevel())
    {
      return context.getServiceInstance().getRootFolder();
    }
    return super.findEntity();
  }

  @Override
  protected boolean isConfigured()
  {
    return false;
  }

  @Override
  public boolean isLinkedTo(ManagedEntity p_entity)
  {
    // Builds a fresh config for the candidate folder with this node's saved options, type and
    // system flag. Because equals compares checksums, the two are linked when their checksums
    // agree.
    if (p_entity instanceof Folder)
    {
      AttribOptions options = AttribOptions.create();
      saveToContext(options);
      return this.equals(create(context, (Folder)p_entity, options, getFolderType(), isSystemFolder()));
    }
    return false;
  }

  @Override
  protected ArrayList<ManagedEntityConfig> listChildren(boolean p_deep)
  {
    // Options are created per call, so children see only the deep flag and the filters attached on
    // the next line, not this node's own options.
    AttribOptions cliOptions = AttribOptions.create();
    cliOptions.setDeep(p_deep);
    context.setFilters(cliOptions, includeNames, excludeNames, folder); // applyFilters -> ServiceContext.setFilters (the one step that attaches the include/exclude names to the children's options)

    // A folder type without a lister here yields null, the same as a folder with no children.
    if (folderType == IConfigUtils.FolderType.RootFolder)
      return listRootChildren(cliOptions);
    if (folderType == IConfigUtils.FolderType.HostFolder)
      return listHostChildren(cliOptions);
    if (folderType == IConfigUtils.FolderType.VmFolder)
      return listVmChildren(cliOptions);
    if (folderType == IConfigUtils.FolderType.NetworkFolder)
      return listNetworkChildren(cliOptions);
    if (folderType == IConfigUtils.FolderType.DatastoreFolder)
      return listDatastoreChildren(cliOptions);
    if (folderType == IConfigUtils.FolderType.SettingsFolder)
      return listSettingsChildren(cliOptions);
    return null;
  }

  @SneakyThrows
  @Override
  protected void buildEntity()
  {
    // A new folder can only be created under an owning Folder; the created subfolder, named by
    // getLabel2, becomes this node's entity.
    ManagedEntity parent = getOwnerEntity();
    if (parent == null || !(parent instanceof Folder))
    {
      throw new IllegalArgumentException("Invalid parent");
    }
    folder = ((Folder)parent).createFolder(getLabel2());
  }

  protected void setFolder(Folder p_config, boolean p_attribs, boolean p_complete)
  {
    // Rejects null before swapping the entity, so reapply always runs against a real folder.
    if (p_config == null)
    {
      throw new IllegalArgumentException("Invalid config entity");
    }
    this.folder = p_config;
    super.reapply(p_complete);
  }

  @Override
  public void serialize(DataOutput p_out)
  {
    // The three folder fields follow the base fields, in the same order deserialize reads them.
    super.serialize(p_out);
    writeBoolean(p_out, rootLevel);
    writeBoolean(p_out, system);
    writeEnum(p_out, folderType);
  }

  /**
   * Deserialize folder objects
   */
  @Override
  public void deserialize(DataInput p_inp)
  {
    super.deserialize(p_inp);
    rootLevel = readBoolean(p_inp, false);
    system = readBoolean(p_inp, false);
    // The type is read back as a selector and mapped through getInstance, mirroring writeEnum in
    // serialize.
    folderType = IConfigUtils.FolderType.getInstance(readSelector(p_inp));
  }

  @Override
  public boolean equals(Object p_other)
  {
    if (p_other == null)
      return false;
    if (!(p_other instanceof FolderConfig))
      return false;
    FolderConfig folder = (FolderConfig)p_other;
    // Two folder configs with equal checksums are equal even if they wrap different Folder
    // objects.
    return getChecksum() == folder.getChecksum();
  }

  @Override
  public boolean isValid()
  {
    // The root folder is reported invalid before any base check runs.
    if (isRootLevel())
      return false;
    return super.isValid();
  }

  @Override
  protected String computePath()
  {
    // A root folder, or one whose base path is null, falls back to its own name as the path.
    String path = super.computePath();
    if (isRootLevel() || path == null)
    {
      return getName2();
    }
    return path;
  }

  public IConfigUtils.FolderType getFolderType()
  {
    return folderType;
  }

  public boolean isRootLevel()
  {
    return rootLevel;
  }

  public boolean isSystemFolder()
  {
    return system;
  }

  @SneakyThrows
  private ArrayList<ManagedEntityConfig> listRootChildren(AttribOptions p_cliOptions)
  {
    // Lacking a backing folder, there is nothing to walk, so the result is null.
    if (folder == null)
      return null;

    ArrayList<ManagedEntityConfig> result = new ArrayList<ManagedEntityConfig>();
    try
    {
      ManagedEntity[] childList = folder.getChildEntity();
      // A null child array gives null, which matches what an empty result list gives at the end.
      if (childList == null)
        return null;

      for (ManagedEntity mo : childList)
      {
        ManagedEntityConfig attrib = null;
        // The options object is shared across every create call, so the name is cleared for each
        // child to keep an earlier name from carrying over.
        p_cliOptions.setName(null);
        if (mo instanceof Folder)
          attrib = FolderConfig.create(context, (Folder)mo, p_cliOptions, folderType, false);
        else if (mo instanceof Datacenter)
          attrib = DatacenterConfig.create(context, (Datacenter)mo, p_cliOptions);
        if (attrib != null)
          attrib.collectLeaves(result, p_cliOptions.getMode());
      }

      // Only the true root gets the synthetic Settings folder, which has a null folder, the
      // SettingsFolder type and the system flag set.
      if (rootLevel)
      {
        p_cliOptions.setName("Settings");
        FolderConfig attrib = FolderConfig.create(context, null, p_cliOptions, IConfigUtils.FolderType.SettingsFolder, true);
        if (attrib != null)
          attrib.collectLeaves(result, p_cliOptions.getMode());
      }
    }
    catch (Exception e)
    {
      // Any failure is rewrapped with a formatted message; @SneakyThrows lets this checked
      // Exception escape without a throws clause.
      throw new Exception(context.formatError("Fail to list from root folder", e));
    }
    // An empty list is returned as null, so callers cannot tell "no children" from "nothing to
    // list".
    return result.size() > 0 ? result : null;
  }

  @SneakyThrows
  private ArrayList<ManagedEntityConfig> listHostChildren(AttribOptions p_cliOptions)
  {
    if (folder == null)
      return null;

    ArrayList<ManagedEntityConfig> result = new ArrayList<ManagedEntityConfig>();
    try
    {
      ManagedEntity[] childList = folder.getChildEntity();
      if (childList == null)
        return null;

      for (ManagedEntity mo : childList)
      {
        ManagedEntityConfig attrib = null;
        p_cliOptions.setName(null);
        if (mo instanceof Folder)
          attrib = FolderConfig.create(context, (Folder)mo, p_cliOptions, folderType, false);
        else if (mo instanceof ClusterComputeResource)
          attrib = ClusterAttrib.create(context, (ClusterComputeResource)mo, p_cliOptions);
        else if (mo instanceof ComputeResource)
          attrib = HostSystemAttrib.ofComputeResource(context, (ComputeResource)mo, p_cliOptions);
        else if (mo instanceof VirtualApp)
          attrib = VirtualAppNode.create(context, (VirtualApp)mo, p_cliOptions);
        else if (mo instanceof ResourcePool)
          attrib = ResourcePoolEntity.create(context, (ResourcePool)mo, p_cliOptions);
        if (attrib != null)
          attrib.collectLeaves(result, p_cliOptions.getMode());
      }
    }
    catch (Exception e)
    {
      throw new Exception(context.formatError("Fail to list from host folder", e));
    }
    return result.size() > 0 ? result : null;
  }

  @SneakyThrows
  private ArrayList<ManagedEntityConfig> listVmChildren(AttribOptions p_cliOptions)
  {
    if (folder == null)
      return null;

    ArrayList<ManagedEntityConfig> result = new ArrayList<ManagedEntityConfig>();
    try
    {
      ManagedEntity[] childList = folder.getChildEntity();
      if (childList == null)
        return null;

      for (ManagedEntity mo : childList)
      {
        p_cliOptions.setName(null);
        // Only templates are listed from a VM folder; ordinary VMs, VMs with no config, and
        // templates whose ensureLoaded fails are all skipped.
        if (mo instanceof VirtualMachine)
        {
          VirtualMachineConfigInfo info = ((VirtualMachine)mo).getConfig();
          if (info != null && info.isTemplate())
          {
            VmConfig attrib = VmConfig.create(context, (VirtualMachine)mo, p_cliOptions, true);
            if (attrib != null && attrib.ensureLoaded()) {
              attrib.collectLeaves(result, p_cliOptions.getMode());
            }
          }
        }
        else if (mo instanceof Folder)
        {
          FolderConfig attrib = FolderConfig.create(context, (Folder)mo, p_cliOptions,
                                                    folderType, false);
          if (attrib != null)
            attrib.collectLeaves(result, p_cliOptions.getMode());
        }
      }
    }
    catch (Exception e)
    {
      throw new Exception(context.formatError("Fail to list from vm folder", e));
    }
    return result.size() > 0 ? result : null;
  }

  @SneakyThrows
  private ArrayList<ManagedEntityConfig> listNetworkChildren(AttribOptions p_cliOptions)
  {
    if (folder == null)
      return null;

    ArrayList<ManagedEntityConfig> result = new ArrayList<ManagedEntityConfig>();
    try
    {
      ManagedEntity[] childList = folder.getChildEntity();
      if (childList == null)
        return null;

      for (ManagedEntity mo : childList)
      {
        ManagedEntityConfig attrib = null;
        p_cliOptions.setName(null);
        if (mo instanceof Folder)
          attrib = FolderConfig.create(context, (Folder)mo, p_cliOptions, folderType, false);
        else if (mo instanceof DistributedVirtualSwitch)
          attrib = DistributedSwitchEntity.create(context, (DistributedVirtualSwitch)mo, p_cliOptions);
        else if (mo instanceof DistributedVirtualPortgroup)
          continue;     // Just ignore distributed port groups
        else if (mo instanceof Network)
          attrib = NetworkEntity.create(context, (Network)mo, p_cliOptions);
        if (attrib != null)
          attrib.collectLeaves(result, p_cliOptions.getMode());
      }
    }
    catch (Exception e)
    {
      throw new Exception(context.formatError("Fail to list from network folder", e));
    }
    return result.size() > 0 ? result : null;
  }

  @SneakyThrows
  private ArrayList<ManagedEntityConfig> listDatastoreChildren(AttribOptions p_cliOptions)
  {
    if (folder == null)
      return null;

    ArrayList<ManagedEntityConfig> result = new ArrayList<ManagedEntityConfig>();
    try
    {
      ManagedEntity[] childList = folder.getChildEntity();
      if (childList == null)
        return null;

      for (ManagedEntity mo : childList)
      {
        ManagedEntityConfig attrib = null;
        p_cliOptions.setName(null);
        // StoragePod subclasses Folder, so it is tested first; otherwise a datastore cluster would
        // be wrapped as a plain FolderConfig.
        if (mo instanceof StoragePod)
          attrib = StoragePodAttrib.create(context, (StoragePod)mo, p_cliOptions);

        else if (mo instanceof Folder)
          attrib = FolderConfig.create(context, (Folder)mo, p_cliOptions, folderType, false);
        else if (mo instanceof Datastore)
          attrib = DatastoreConfig.create(context, (Datastore)mo, p_cliOptions);
        if (attrib != null)
          attrib.collectLeaves(result, p_cliOptions.getMode());
      }
    }
    catch (Exception e)
    {
      throw new Exception(context.formatError("Fail to list from datastore folder", e));
    }
    return result.size() > 0 ? result : null;
  }

  @SneakyThrows
  private ArrayList<ManagedEntityConfig> listSettingsChildren(AttribOptions p_cliOptions)
  {
    // No backing folder is needed here: seven fixed settings nodes are built, each under this
    // folder's full path.
    ArrayList<ManagedEntityConfig> result = new ArrayList<ManagedEntityConfig>();
    try
    {
      ManagedEntityConfig entity;
      // Each node's name is set on the shared options immediately before its create call, so the
      // order of setName and create must stay paired.
      p_cliOptions.setName("Licensing");
      entity = VCenterLicensing.create(context, p_cliOptions, getFullPath());
      if (entity != null)
        entity.collectLeaves(result, p_cliOptions.getMode());

      p_cliOptions.setName("Server Settings");
      entity = VCenterSettingsAttrib.create(context, p_cliOptions, getFullPath());
      if (entity != null)
        entity.collectLeaves(result, p_cliOptions.getMode());

      p_cliOptions.setName("Roles");
      entity = VCenterRoles.create(context, p_cliOptions, getFullPath());
      if (entity != null)
        entity.collectLeaves(result, p_cliOptions.getMode());

      p_cliOptions.setName("Custom Attributes");
      entity = CustomAttributesEntity.create(context, p_cliOptions, getFullPath());
      if (entity != null)
        entity.collectLeaves(result, p_cliOptions.getMode());

      p_cliOptions.setName("Message of the Day");
      entity = VCenterMessageOfTheDay.create(context, p_cliOptions, getFullPath());
      if (entity != null)
        entity.collectLeaves(result, p_cliOptions.getMode());

      p_cliOptions.setName("Host Profiles");
      entity = VCenterHostProfileAttrib.create(context, p_cliOptions, getFullPath());
      if (entity != null)
        entity.collectLeaves(result, p_cliOptions.getMode());

      p_cliOptions.setName("Scheduled Tasks");
      entity = VCenterScheduledTasks.create(context, p_cliOptions, getFullPath());
      if (entity != null)
        entity.collectLeaves(result, p_cliOptions.getMode());
    }
    catch (Exception e)
    {
      throw new Exception(context.formatError("Fail to list from settings folder", e));
    }
    return result.size() > 0 ? result : null;
  }

  @Override
  protected void configure(ManagedEntity p_entity, boolean p_attribs, boolean p_complete)
  {
    // A non-Folder entity fails the cast with ClassCastException, while a null entity reaches
    // setFolder's IllegalArgumentException.
    setFolder((Folder)p_entity, p_attribs, p_complete);
  }

  @Override
  public ManagedEntity getEntity2()
  {
    return computeKey();
  }

  @Override
  public ExtensibleManagedObject getManagedObject()
  {
    // For the Settings folder this is null, since it has no backing Folder.
    return getFolder();
  }

}
