/*
 * Models a vCenter folder as a config entry whose FolderKind decides both its title and which
 * child types listChildren collects. create rejects a null context or kind; the private
 * constructor then sets the folder fields and calls initialize, which reads them to build names,
 * paths and details. A listing of the true root adds a Settings folder with no backing Folder,
 * whose listing yields a fixed set of vCenter settings entries. All children of one listing share
 * a single ParallelLists from createDetails, relabelled before each settings child. Serialization
 * appends the root and settings flags and the kind to the base body, and equality compares
 * checksums.
 */
package com.ixdaria.sharepoint;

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

import java.io.DataOutput;
import java.util.ArrayList;

public class FolderConfig extends ConfigEntry
{

  private static final ConfigType TYPE = ConfigType.Folder;

  protected FolderConfig(VCenterContext context, short typeCode, int checksum, int dataLength, String name, byte[] data)
  {
    super(context, typeCode, checksum, dataLength, name, data);
  }

  public static FolderConfig create(VCenterContext context, Folder copy, ParallelLists copies, FolderKind type, boolean settings)
  {
    // A null result is dropped by addEntity, so listings skip it.
    if (context == null || type == null) return null;
    return new FolderConfig(context, copy, copies, type, settings);
  }

  private FolderConfig(VCenterContext context, Folder copy, ParallelLists copies, FolderKind type, boolean settings)
  {
    // Placeholder name and empty data; initialize sets the real name and serialize the data.
    this(context, (short)0, 0, 0, "<INIT>", EMPTY);
    this.folder = copy;
    // Root means a folder with no parent; a null folder, as for the Settings folder, is never
    // root.
    this.rootFolder = ((this.folder != null) && (VCenterContext.getParent(this.folder) == null));
    this.settingsFolder = settings;
    this.folderType = type;
    // Must come last because initialize calls getTitle, getEntity and resolveEntityPath, which
    // read the fields set above.
    initialize(copies);
  }

  /* (non-Javadoc)
   * @see com.ixdaria.sharepoint.AbstractConfig#getLogName()
   */
  @Override
  protected String getLogName()
  {
    return "FolderConfig";
  }

  /* (non-Javadoc)
   * @see com.ixdaria.sharepoint.ConfigEntry#getConfigType()
   */
  @Override
  public ConfigType getConfigType()
  {
    return TYPE;
  }

  /* (non-Javadoc)
   * @see com.ixdaria.sharepoint.ConfigEntry#getTitle()
   */
  @Override
  public String getTitle()
  {
	// do type convert here

	if(isRootFolder() || isSettingsFolder()) {
	    // Root and settings folders map their kind to a fixed type name, the root kind using the
	    // host's configured title; a kind with no branch falls through to GeneralFolder.
	    if (this.folderType == FolderKind.RootFolder)
	    {
	     return this.context.getHost().getRootFolderTitle();
	    }
	    else if (this.folderType == FolderKind.HostFolder)
	    {
	      return VmObjectType.HostFolder.toString();
	    }
	    else if (this.folderType == FolderKind.VmFolder)
	    {
	      return VmObjectType.VmFolder.toString();
	    }
	    else if (this.folderType == FolderKind.NetworkFolder)
	    {
	      return VmObjectType.NetworkFolder.toString();
	    }
	    else if (this.folderType == FolderKind.DatastoreFolder)
	    {
	      return VmObjectType.DatastoreFolder.toString();
	    }
	    else if (this.folderType == FolderKind.SettingsFolder)
	    {
	      return VmObjectType.SettingsFolder.toString();
	    }
	} else if(this.folderType == FolderKind.VmFolder) {
		// A subfolder listed under a VM folder inherits the VmFolder kind but has a parent and no
		// settings flag, so it lands here.
		return VmObjectType.GeneralVmFolder.toString();
	}
	return VmObjectType.GeneralFolder.toString();
  }


  public Folder getFolder()
  {
    return this.folder;
  }

  public Folder getEntityFolder()
  {
    return getFolder();
  }

  /* (non-Javadoc)
   * @see com.ixdaria.sharepoint.ConfigEntry#listChildren(java.util.ArrayList)
   */
  @Override
  protected void listChildren(ArrayList config)
  {
    // One ParallelLists built from this folder is shared by every child created below; kinds with
    // no branch list nothing.
    ParallelLists copies = createDetails(this.folder);
    if (this.folderType == FolderKind.RootFolder)
    {
      listRoot(config, copies);
    }
    else if (this.folderType == FolderKind.HostFolder)
    {
      listHosts(config, copies);
    }
    else if (this.folderType == FolderKind.VmFolder)
    {
      listVms(config, copies);
    }
    else if (this.folderType == FolderKind.NetworkFolder)
    {
      listNetworks(config, copies);
    }
    else if (this.folderType == FolderKind.DatastoreFolder)
    {
      listDatastores(config, copies);
    }
    else if (this.folderType == FolderKind.SettingsFolder)
    {
      listSettings(config, copies);
    }
  }

   /* (non-Javadoc)
   * @see com.ixdaria.sharepoint.ConfigEntry#writeTo(java.io.DataOutput)
   */
  @Override
  public void writeTo(DataOutput writer)
  {
    // Folder fields follow the base body, so their order is part of the layout and of the
    // checksum.
    super.writeTo(writer);
    writeBoolean(writer, this.rootFolder);
    writeBoolean(writer, this.settingsFolder);
    writeEnum(writer, this.folderType);
  }

  /* (non-Javadoc)
   * @see java.lang.Object#equals(java.lang.Object)
   */
  @Override
  public boolean equals(Object obj)
  {
    if (obj != null && (obj instanceof FolderConfig))
    {
      FolderConfig config = (FolderConfig)obj;
      // getChecksum serializes both sides on each call; folders that both fail to serialize report
      // 0 and compare equal.
      return this.getChecksum() == config.getChecksum();
    }
    return false;
  }

  /* (non-Javadoc)
   * @see com.ixdaria.sharepoint.ConfigEntry#resolveEntityPath()
   */
  @Override
  protected String resolveEntityPath()
  {
    String path = super.resolveEntityPath();
    // The root folder, or one whose path cannot be resolved, uses its name as the entity path.
    return (isRootFolder() || path == null) ? getName() : path;
  }

  public boolean isRootFolder()
  {
    return this.rootFolder;
  }

  public boolean isSettingsFolder()
  {
    return this.settingsFolder;
  }

  @SneakyThrows
  private void listRoot(ArrayList config, ParallelLists copies)
  {
	// A folder with no backing Folder has nothing to list.
	if(this.folder == null) return;
	try
	{
      ManagedEntity[] children = this.folder.getChildEntity();
      if (children == null) return;
      for (ManagedEntity child : children)
      {
        if (child instanceof Folder)
        {
          // Subfolders inherit this folder's kind and are never settings folders.
          addEntity(config, create(this.context, (Folder)child, copies, this.folderType, false));
        }
        else if (child instanceof Datacenter)
        {
          addEntity(config, DatacenterConfig.create(this.context, (Datacenter)child, copies));
        }
      }
      // Only the true root gets the Settings folder; a root-kind subfolder does not.
      if (this.rootFolder)
      {
        // The label must be set before create, because initialize reads it from the shared copy as
        // the new entry's name.
        copies.setLabel("Settings");
        addEntity(config, create(this.context, null, copies, FolderKind.SettingsFolder, true));
      }
	}
	catch(Exception e)
	{
	  throw new VmException("Fail to list from root folder", e);
	}
  }

  @SneakyThrows
  private void listHosts(ArrayList config, ParallelLists copies)
  {
	if(this.folder == null) return;
	try
	{
      ManagedEntity[] children = folder.getChildEntity();
      if (children == null) return;
      for (ManagedEntity child : children)
      {
        if (child instanceof Folder)
        {
          addEntity(config, create(this.context, (Folder)child, copies, this.folderType, false));
        }
        else if (child instanceof ClusterComputeResource)
        {
          // Clusters are tested before ComputeResource because a cluster is also a ComputeResource
          // and would otherwise be listed as a host.
          addEntity(config, ClusterComputeResConfig.create(this.context, (ClusterComputeResource)child, copies));
        }
        else if (child instanceof ComputeResource)
        {
          addEntity(config, HostSystemConfig.create(this.context, (ComputeResource)child, copies));
        }
        else if (child instanceof VirtualApp)
        {
          // VirtualApp comes before ResourcePool for the same reason: a vApp is also a resource
          // pool.
          addEntity(config, VAppConfig.create(this.context, (VirtualApp)child, copies));
        }
        else if (child instanceof ResourcePool)
        {
          addEntity(config, ResPoolConfig.create(this.context, (ResourcePool)child, copies));
        }
      }
	}
	catch(Exception e)
	{
	  throw new VmException("Fail to list from host folder", e);
	}
  }

  @SneakyThrows
  private void listVms(ArrayList config, ParallelLists copies)
  {
	if(this.folder == null) return;
	try
	{
      ManagedEntity[] children = folder.getChildEntity();
      if (children == null) return;
      for (ManagedEntity child : children)
      {
        if (child instanceof VirtualMachine)
        {
          // only templates are listed here
          VirtualMachineConfigInfo info = ((VirtualMachine)child).getConfig();
          // Regular VMs and VMs with no config info are left out; templates are built by the
          // host's createVmConfig.
          if (info != null && info.isTemplate())
          {
            this.addEntity(config, this.context.getHost().createVmConfig((VirtualMachine)child, copies));
          }
        }
        else if (child instanceof Folder)
        {
		 	 addEntity(config, create(this.context, (Folder)child, copies, this.folderType, false));
		}
      }
	}
	catch(Exception e)
	{
	  throw new VmException("Fail to list from vm folder", e);
	}
  }

  @SneakyThrows
  private void listNetworks(ArrayList config, ParallelLists copies)
  {
	if(this.folder == null) return;
	try
	{
      ManagedEntity[] children = folder.getChildEntity();
      if (children == null) return;
      for (ManagedEntity child : children)
      {
        if (child instanceof Folder)
        {
          addEntity(config, create(this.context, (Folder)child, copies, this.folderType, false));
        }
        else if (child instanceof DistributedVirtualSwitch)
        {
          addEntity(config, SwitchConfig.create(this.context, (DistributedVirtualSwitch)child, copies));
        }
        else if (child instanceof DistributedVirtualPortgroup)
        {
          // distributed port groups are skipped
        }
        else if (child instanceof Network)
        {
          // Port groups are tested first because they are also Networks, so only plain networks
          // reach here.
          addEntity(config, NetworkConfig.create(this.context, (Network)child, copies));
        }
      }
	}
	catch(Exception e)
	{
	  throw new VmException("Fail to list from network folder", e);
	}
  }

  @SneakyThrows
  private void listDatastores(ArrayList config, ParallelLists copies)
  {
	if(this.folder == null) return;
	try
	{
	  ManagedEntity[] children = folder.getChildEntity();
	  if (children == null) return;
	  for (ManagedEntity child : children)
	  {
	    // StoragePod is tested before Folder because a storage pod is also a Folder.
	    if (child instanceof StoragePod)
	    {
	      addEntity(config, StoragePodConfig.create(this.context, (StoragePod)child, copies));
	    }
	    else if (child instanceof Folder)
	    {
	      addEntity(config, create(this.context, (Folder)child, copies, this.folderType, false));
	    }
	    else if (child instanceof Datastore)
	    {
	      addEntity(config, DatastoreConfig.create(this.context, (Datastore)child, copies));
	    }
	  }
	}
	catch(Exception e)
	{
	  throw new VmException("Fail to list from datastore folder", e);
	}
  }

  @SneakyThrows
  private void listSettings(ArrayList config, ParallelLists copies)
  {
	try
	{
	  // Each label is set just before its create call because the new entry takes its name from
	  // the shared copy; all seven entries get this folder's entity path.
	  copies.setLabel("Licensing");
	  addEntity(config, VCenterLicenseConfig.create(this.context, copies, getEntityPath()));

	  copies.setLabel("Server Settings");
	  addEntity(config, VCenterServerConfig.create(this.context, copies, getEntityPath()));

	  copies.setLabel("Roles");
	  addEntity(config, VCenterRolesConfig.create(this.context, copies, getEntityPath()));

	  copies.setLabel("Custom Attributes");
	  addEntity(config, VCenterCustomAttConfig.create(this.context, copies, getEntityPath()));

	  copies.setLabel("Message of the Day");
	  addEntity(config, VCenterMotdConfig.create(this.context, copies, getEntityPath()));

	  copies.setLabel("Host Profiles");
	  addEntity(config, HostProfileConfig.create(this.context, copies, getEntityPath()));

	  copies.setLabel("Scheduled Tasks");
	  addEntity(config, VCenterSchedulerConfig.create(this.context, copies, getEntityPath()));
	}
	catch(Exception e)
	{
	  throw new VmException("Fail to list from settings folder", e);
	}
  }

  /* (non-Javadoc)
   * @see com.ixdaria.sharepoint.ConfigEntry#getEntity()
   */
  @Override
  public ManagedEntity getEntity()
  {
    // Same as getFolder, so null for the Settings folder.
    return getEntityFolder();
  }

  /* (non-Javadoc)
   * @see com.ixdaria.sharepoint.ManagedEntityConfig#getManagedObject()
   */
  @Override
  public ExtensibleManagedObject getManagedObject()
  {
    return getFolder();
  }


  private boolean rootFolder = false;
  private boolean settingsFolder = false;
  /**
   * Chosen at creation and passed to subfolders; drives getTitle and listChildren.
   */
  private FolderKind folderType = null;
  private Folder folder = null;

}
