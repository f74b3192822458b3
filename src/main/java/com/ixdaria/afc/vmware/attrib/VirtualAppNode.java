/*
 * Wraps a vSphere vApp as a configuration node that can be captured from live inventory, written
 * to a stream, read back, and then rebuilt or reapplied. loadCustomFields captures the resource
 * config, the vApp config and the parent folder from the live object. serialize writes those three
 * after the base fields, and deserialize reads them back in the same order and queues each on
 * pendingEntries. buildEntity creates an empty vApp under the owning resource pool, and
 * applyConfig then pushes the merged vApp and resource settings. Status is derived by walking the
 * vApp's pools and VMs, and equality compares checksums.
 */
package com.ixdaria.afc.vmware.attrib;

import lombok.SneakyThrows;
import com.ixdaria.afc.vmware.IConstants.ConnStatusType;
import com.ixdaria.afc.vmware.IConstants.Type;
import com.ixdaria.afc.vmware.attrib.IConfigUtils.ClassType;
import com.vmware.vim25.ArrayUpdateOperation;
import com.vmware.vim25.ResourceConfigSpec;
import com.vmware.vim25.VAppConfigInfo;
import com.vmware.vim25.VAppConfigSpec;
import com.vmware.vim25.VAppEntityConfigInfo;
import com.vmware.vim25.VAppOvfSectionInfo;
import com.vmware.vim25.VAppOvfSectionSpec;
import com.vmware.vim25.VAppProductInfo;
import com.vmware.vim25.VAppProductSpec;
import com.vmware.vim25.VAppPropertyInfo;
import com.vmware.vim25.VAppPropertySpec;
import com.vmware.vim25.VirtualMachinePowerState;
import com.vmware.vim25.mo.ExtensibleManagedObject;
import com.vmware.vim25.mo.Folder;
import com.vmware.vim25.mo.InventoryNavigator;
import com.vmware.vim25.mo.ManagedEntity;
import com.vmware.vim25.mo.ResourcePool;
import com.vmware.vim25.mo.VirtualApp;
import com.vmware.vim25.mo.VirtualMachine;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.ArrayList;

public class VirtualAppNode extends ManagedEntityConfig
{
	/**
	 * Returned by getStreamHelper to tag which class this node's stream belongs to.
	 */
	private static final IConfigUtils.ClassType classType = IConfigUtils.ClassType.VirtualApp;
	
	/**
	 * These three attributes stay null until loadCustomFields or deserialize fills them, and
	 * serialize, matchesEntity and buildEntity dereference them without a null check.
	 */
	private ResourceConfigAttrib resourceConfig = null;
	private VAppConfigAttrib vAppConfig = null;
	private DatastoreInfo folder = null;
	
	/**
	 * Live vApp handle, assigned by the private constructor, buildEntity and applyConfig; a node
	 * built from a stream has none until one of the last two runs.
	 */
	private VirtualApp virtualApp = null;

	private VirtualAppNode(ServiceContext context, VirtualApp virtualApp, AttribOptions options)
	{
		// Placeholder identity values go to the base class, and virtualApp is assigned before
		// initFromContext runs.
		this(context, (short) 0, 0, 0, "<INIT>", EMPTY_BYTES);
		this.virtualApp = virtualApp;
		initFromContext(options);
	}
	
	/**
	 * Passes the stored identity, path and raw bytes straight to the base class without touching
	 * the vApp fields.
	 */
	VirtualAppNode(ServiceContext context, short classId, int keyId, int dbId, String unixLikePath, byte[] rawBytes)
	{
		super(context, classId, keyId, dbId, unixLikePath, rawBytes);
	}

	/**
	 * Returns null when either the context or the vApp is null, so callers must check the result.
	 */
	public static VirtualAppNode create(ServiceContext context, VirtualApp virtualApp, AttribOptions options)
	{
		VirtualAppNode result = null;
		
		if(context != null && virtualApp != null)
		{
			result = new VirtualAppNode(context, virtualApp, options);
		}
		return(result);
	}

	@Override
	public ClassType getStreamHelper()
	{
		return(classType);
	}
	
	@Override
	public String getResourceName()
	{
		return(Type.VApp.toString());
	}
	
	@Override
	public String getLookupName()
	{
		return("VirtualApp");
	}
	
	/**
	 * Returns the held handle without fetching anything, so the result can be null.
	 */
	public VirtualApp ensureLoaded()
	{
		return(virtualApp);
	}

	/**
	 * Returns the same object as ensureLoaded, cast to VirtualApp.
	 */
	public VirtualApp computeKey()
	{
		ManagedEntity entity = ensureLoaded();
		return((VirtualApp) entity);
	}

	// -------------------------------------------

	@Override
	public boolean matchesEntity(ManagedEntity entity)
	{
		boolean result = false;
		
		// Only vApps can match; with no stored folder entity the base comparison decides alone,
		// otherwise the folder must also contain a child with this node's label.
		if(entity != null && entity instanceof VirtualApp)
		{
			if(folder.getEntity() == null)
			{
				result = super.matchesEntity(entity);
			}
			else if(restorePermissions(folder.getEntity()) != null)
			{
				result = super.matchesEntity(entity);
			}
		}
		return(result);
	}

	@Override
	public ManagedEntity findUnmatchedEntity()
	{
		// Tries the base lookup first, then falls back to searching the saved folder for this
		// node's label; the result is null if both fail.
		ManagedEntity result = super.findUnmatchedEntity();
		
		if(result != null)
		{
			return(result);
		}
		else
		{
			return(restorePermissions(folder.getEntity()));
		}
	}
	
	// looks up the child of the given parent carrying this node's label, null on failure
	private ManagedEntity restorePermissions(ManagedEntity parent)
	{
		ManagedEntity result = null;

		try
		{
			// Any exception from the search index, including a missing child or session error,
			// becomes a null result.
			result = context.getServiceInstance().getSearchIndex().findChild(parent, getLabel2());
		}
		catch(Exception ex)
		{
			result = null;
		}
		return(result);
	}

	// -------------------------------------------

	@Override
	public boolean isLinkedTo(ManagedEntity unlinked)
	{
		boolean result = false;
		
		if(unlinked instanceof VirtualApp)
		{
			// The options are filled by saveToContext, so the candidate node is built with this
			// node's settings before the checksums are compared.
			AttribOptions options = AttribOptions.defaults();
			saveToContext(options);
			VirtualAppNode linked = VirtualAppNode.create(context, (VirtualApp) unlinked, options);
			result = this.equals(linked);
		}
		return(result);
	}

	@SneakyThrows
	@Override
	protected ArrayList<ManagedEntityConfig> listChildren(boolean subTree)
	{
		// Returns null rather than an empty list when no vApp is held or no children were
		// collected.
		ArrayList<ManagedEntityConfig> result = null;

		if(virtualApp != null)
		{
			AttribOptions options = null;
			
			result = new ArrayList<ManagedEntityConfig>();
			options = AttribOptions.defaults();
			options.setDeep(subTree);
			// Include and exclude filters are set against this vApp before any child node is
			// created.
			context.setFilters(options, includeNames, excludeNames, virtualApp);
			
			ResourcePool[] resources = virtualApp.getResourcePools();
			for(int i = 0; resources != null && i < resources.length; i++)
			{
				ManagedEntityConfig entity = null;

				// The name is cleared before each child is created, so no child inherits the
				// name set for a previous sibling.
				options.setName(null);
				// A nested vApp is also returned as a ResourcePool, so it is tested first to
				// become a VirtualAppNode rather than a plain pool entity.
				if(resources[i] instanceof VirtualApp)
				{
					entity = VirtualAppNode.create(context, (VirtualApp) resources[i], options);
				}
				else
				{
					entity = ResourcePoolEntity.create(context, resources[i], options);
				}
				if(entity != null)
				{
					entity.collectLeaves(result, subTree);
				}
			}
			VirtualMachine[] vms = virtualApp.getVMs();
			for(int i = 0; vms != null && i < vms.length; i++)
			{
				options.setName(null);
				VmConfig entity = VmConfig.create(context, vms[i], options, true);
				// A VM is only collected when its ensureLoaded call reports success.
				if(entity != null && entity.ensureLoaded())
				{
					entity.collectLeaves(result, subTree);
				}
			}
			if(result.size() > 0)
			{
				return(result);
			}
			result = null;
		}
		return(result);
	}

	// -------------------------------------------
	
	@SneakyThrows
	@Override
	protected void buildEntity()
	{
		// Takes the current folder entity, and reads it again after resolve when the stored
		// reference was still unbound.
		ManagedEntity folder2 = folder.getEntity();
		if(folder.isUnresolved()) // needsRefresh/refresh: the built DatastoreInfo link's isUnresolved/resolve (bind the read reference to its entity)
		{
			folder.resolve();
			folder2 = folder.getEntity();
		}

		ManagedEntity fileParent = getOwnerEntity();
		// The new vApp is created with an empty VAppConfigSpec; its vApp settings are only pushed
		// later by applyConfig. Any owner that is not a resource pool raises
		// IllegalArgumentException.
		if(fileParent != null && fileParent instanceof ResourcePool)
		{
			virtualApp = ((ResourcePool) fileParent).createVApp(getLabel2(), resourceConfig.getIo(), new VAppConfigSpec(), (Folder) folder2);
		}
		else
		{
			throw new IllegalArgumentException("Invalid parent");
		}
	}
	
	@Override
	protected boolean isConfigured()
	{
		// Always reports the node as configured.
		return(true);
	}

	@Override
	protected void configure(ManagedEntity virtualApp, boolean resourceOnly, boolean options)
	{
		applyConfig((VirtualApp) virtualApp, resourceOnly, options);
	}
	
	@SneakyThrows
	protected void applyConfig(VirtualApp virtualApp, boolean resourceOnly, boolean options)
	{
		if(virtualApp == null)
		{
			// A null target fails before any field or remote state is changed.
			throw new IllegalArgumentException("Invalid config entity");
		}
		this.virtualApp = virtualApp;
		
		// Without resourceOnly, only the base reapply runs and no vApp or resource settings are
		// sent.
		if(resourceOnly)
		{
			// Merges the saved spec with the live vApp's current sections, products and
			// properties.
			VAppConfigSpec spec = this.buildSpec(vAppConfig.getConfigSpec(), this.virtualApp);
			InventoryNavigator navi = new InventoryNavigator(this.virtualApp);

			// Resolve each entity config tag to an object inside this vApp
			VAppEntityConfigInfo[] configs = spec.getEntityConfig();
			if(configs != null)
			{
				boolean purge = false;
				for(VAppEntityConfigInfo info : configs)
				{
					// Each tag is looked up first as a nested vApp, then as a VM. For example,
					// with tags A, B and C where B is not found, the loop stops at B and the whole
					// entity list is dropped, even though A's key was already set.
					ManagedEntity entity = navi.searchManagedEntity("VirtualApp", info.getTag());
					if(entity == null)
					{
						entity = navi.searchManagedEntity("VirtualMachine", info.getTag());
					}
					if(entity == null)
					{
						purge = true;
						break;  // found an unresolvable tag
					}
					info.setKey(entity.getMOR());
				}
				if(purge)
				{
					spec.setEntityConfig(null); // drop all entity configs if any tag is unresolvable
				}
			}
			// The vApp config is sent first so the config read for the resource update below
			// reflects it.
			this.virtualApp.updateVAppConfig(spec);

			ResourceConfigSpec io = resourceConfig.getIo();
			// Entity and change version come from the live config just read, so the resource
			// update carries the current version.
			io.setEntity(this.virtualApp.getConfig().getEntity());
			io.setChangeVersion(this.virtualApp.getConfig().getChangeVersion());
			this.virtualApp.updateConfig(getLabel2(), io);
		}
		// Runs whether or not the resource settings were applied.
		super.reapply(options);
	}
		
	@Override
	public void loadCustomFields()
	{
		super.loadCustomFields();

		// Both attributes are captured from the live vApp; the folder link starts empty and is
		// filled below.
		resourceConfig = new ResourceConfigAttrib(this.context, virtualApp.getConfig());
		vAppConfig = new VAppConfigAttrib(this.context, virtualApp.getVAppConfig());
		folder = new DatastoreInfo(this.context, (ManagedEntity) null);

		Folder result = null;

		// A failure to read or cache the parent folder leaves the folder link set to null instead
		// of propagating.
		try
		{
			result = virtualApp.getParentFolder();
			context.cacheFolder(result);
		}
		catch(Exception ex)
		{
			result = null;
		}
		folder.setFolder(result);
	}

	// -------------------------------------------
	// virtual app attribs...

	@Override
	public void serialize(DataOutput data)
	{
		super.serialize(data);
		
		// This write order must match the read order in deserialize.
		resourceConfig.write(data);
		vAppConfig.write(data);
		folder.write(data);
	}
	
	@Override
	public void deserialize(DataInput system)
	{
		super.deserialize(system);
		
		// Each attribute is rebuilt with no live source, read from the stream, and queued on
		// pendingEntries.
		resourceConfig = new ResourceConfigAttrib(this.context, null);
		resourceConfig.read(system);
		pendingEntries.add(resourceConfig);

		vAppConfig = new VAppConfigAttrib(this.context, (VAppConfigInfo) null);
		vAppConfig.read(system);
		pendingEntries.add(vAppConfig);
		
		folder = new DatastoreInfo(this.context, (ManagedEntity) null);
		folder.read(system);
		pendingEntries.add(folder);
    }
	
	// -------------------------------------------

	private ConnStatusType getVmStatus(VirtualMachine vm)
	{
		// Null VMs and power states other than the three below all report PowerOff.
		ConnStatusType result = ConnStatusType.PowerOff;
		
		if(vm != null)
		{
			VirtualMachinePowerState state = vm.getRuntime().getPowerState();
			if(state == VirtualMachinePowerState.poweredOn)
			{
				result = ConnStatusType.PowerOn;
			}
			else if(state == VirtualMachinePowerState.poweredOff)
			{
				result = ConnStatusType.PowerOff;
			}
			else if(state == VirtualMachinePowerState.suspended)
			{
				result = ConnStatusType.Suspended;
			}
		}
		return(result);
	}

	private ConnStatusType getPoolStatus(ResourcePool resourcePool)
	{
		// Running outranks Suspended, which outranks Stopped. For example, a pool whose VMs are
		// off and suspended, with one sub-pool holding a running VM, returns Running. A later
		// Stopped sub-pool never overwrites Suspended, and an exception returns whatever was found
		// so far.
		ConnStatusType result = ConnStatusType.Stopped;
		
		// When this node holds no vApp, the walk is skipped and the result is Stopped.
		if(virtualApp != null)
		{
			try
			{
				VirtualMachine[] poolVms = resourcePool.getVMs();
				for(int i = 0; poolVms != null && i < poolVms.length; i++)
				{
					ConnStatusType poolState = getVmStatus(poolVms[i]);
					if(poolState == ConnStatusType.PowerOn)
					{
						result = ConnStatusType.Running;
						return(result);
					}
					else if(poolState == ConnStatusType.Suspended)
					{
						result = ConnStatusType.Suspended;
					}
				}
				
				ResourcePool[] poolPools = resourcePool.getResourcePools();
				for(int i = 0; poolPools != null && i < poolPools.length; i++)
				{
					ConnStatusType poolStatus = getPoolStatus(poolPools[i]);
					if(poolStatus == ConnStatusType.Running)
					{
						result = poolStatus;
						break;
					}
					else if(poolStatus == ConnStatusType.Suspended)
					{
						result = poolStatus;
					}
				}
			}
			catch(Exception ex)
			{
				return(result);
			}
		}
		return(result);
	}
	
	@Override
	public ConnStatusType getConnStatus()
	{
		// The vApp is walked as a resource pool, starting at its own VMs and sub-pools.
		return(getPoolStatus(virtualApp));
	}

	@Override
	public boolean equals(Object arg0)
	{
		if(arg0 == null)
		{
			return(false);
		}
		if(!(arg0 instanceof VirtualAppNode))
		{
			return(false);
		}
		VirtualAppNode that = (VirtualAppNode) arg0;
		// Two nodes are equal only when their checksums match; any other field differences are
		// ignored.
		return(this.getChecksum() == that.getChecksum());
	}

	private VAppConfigSpec buildSpec(VAppConfigSpec spec, VirtualApp virtualApp)
	{
		// Returns null when there is no saved spec; entity configs are only copied when a live
		// vApp is given.
		VAppConfigSpec result = null;
		
		if(spec == null)
		{
			return(result);
		}

		result = new VAppConfigSpec();
		result.setAnnotation(spec.getAnnotation());
		
		if(virtualApp != null)
		{
			result.setEntityConfig(spec.getEntityConfig());
		}
		
		result.setInstanceUuid(spec.getInstanceUuid());
		result.setManagedBy(spec.getManagedBy());
		result.setEula(spec.getEula());
		result.setInstallBootRequired(spec.getInstallBootRequired());
		result.setInstallBootStopDelay(spec.getInstallBootStopDelay());
		
		// The IP assignment object is set on the result, then its null allocation and protocol
		// lists are filled in.
		result.setIpAssignment(spec.getIpAssignment());
		if(spec.getIpAssignment().getSupportedAllocationScheme() == null)
		{
			String[] acceptable = { "" };   // replace a null list with a single empty entry
			spec.getIpAssignment().setSupportedAllocationScheme(acceptable);
		}
		if(spec.getIpAssignment().getSupportedIpProtocol() == null)
		{
			String[] acceptable = { "" };   // replace a null list with a single empty entry
			spec.getIpAssignment().setSupportedIpProtocol(acceptable);
		}
		
		result.setOvfEnvironmentTransport(spec.getOvfEnvironmentTransport());
		
		// Existing entries are removed, then edited or added from the saved spec by position
		VAppOvfSectionSpec[] updatedOvfSection = null;
		ArrayList<VAppOvfSectionSpec> accumOvfSection = new ArrayList<VAppOvfSectionSpec>();
		
		// Every existing OVF section starts as a remove entry keyed by its live key.
		if(virtualApp != null && virtualApp.getVAppConfig().getOvfSection() != null)
		{
			VAppOvfSectionInfo[] infoOvfSection = virtualApp.getVAppConfig().getOvfSection();
			for(int i = 0; i < infoOvfSection.length; i++)
			{
				VAppOvfSectionSpec entry = new VAppOvfSectionSpec();
				entry.setInfo(infoOvfSection[i]);
				entry.setRemoveKey(infoOvfSection[i].getKey());
				entry.setOperation(ArrayUpdateOperation.remove);
				accumOvfSection.add(entry);
			}
		}
		
		VAppOvfSectionSpec[] paramOvfSection = spec.getOvfSection();
		if(paramOvfSection != null && paramOvfSection.length > 0)
		{
			// The merge is positional. With 2 live sections and 3 saved ones, entries 0 and 1
			// become edits carrying the saved info under the live key, and entry 2 is appended as
			// an add. With 2 live and 1 saved, entry 1 stays a remove.
			for(int i = 0; i < paramOvfSection.length; i++)
			{
				if(i < accumOvfSection.size())
				{
					VAppOvfSectionSpec entry = accumOvfSection.get(i);
					entry.setInfo(paramOvfSection[i].getInfo());
					entry.setOperation(ArrayUpdateOperation.edit);
				}
				else
				{
					paramOvfSection[i].setOperation(ArrayUpdateOperation.add);
					accumOvfSection.add(paramOvfSection[i]);
				}
			}
		}
		
		if(accumOvfSection.size() > 0)
		{
			// Left null rather than an empty array when there is nothing to send.
			updatedOvfSection = accumOvfSection.toArray(new VAppOvfSectionSpec[accumOvfSection.size()]);
		}  
		result.setOvfSection(updatedOvfSection);
		
		VAppProductSpec[] updatedProduct = null;
		// Products follow the same remove, edit and add scheme as the OVF sections.
		ArrayList<VAppProductSpec> accumProduct = new ArrayList<VAppProductSpec>();
		
		if(virtualApp != null && virtualApp.getVAppConfig().getProduct() != null)
		{
			VAppProductInfo[] infoProduct = virtualApp.getVAppConfig().getProduct();
			for(int i = 0; i < infoProduct.length; i++)
			{
				VAppProductSpec entry = new VAppProductSpec();
				entry.setInfo(infoProduct[i]);
				entry.setRemoveKey(infoProduct[i].getKey());
				entry.setOperation(ArrayUpdateOperation.remove);
				accumProduct.add(entry);
			}
		}
		
		VAppProductSpec[] paramProduct = spec.getProduct();
		if(paramProduct != null && paramProduct.length > 0)
		{
			for(int i = 0; i < paramProduct.length; i++)
			{
				if(i < accumProduct.size())
				{
					VAppProductSpec entry = accumProduct.get(i);
					entry.setInfo(paramProduct[i].getInfo());
					entry.setOperation(ArrayUpdateOperation.edit);
				}
				else
				{
					accumProduct.add(paramProduct[i]);
					paramProduct[i].setOperation(ArrayUpdateOperation.add);
				}
			}
		}
		if(accumProduct.size() > 0)
		{
			updatedProduct = accumProduct.toArray(new VAppProductSpec[accumProduct.size()]);
		}
		result.setProduct(updatedProduct);
		
		VAppPropertySpec[] upatedProperty = null;
		// Properties follow the same positional scheme, so a saved property replaces whatever live
		// property sits at the same index.
		ArrayList<VAppPropertySpec> accumProperty = new ArrayList<VAppPropertySpec>();
		
		if(virtualApp != null && virtualApp.getVAppConfig().getProperty() != null)
		{
			VAppPropertyInfo[] infoProperty = virtualApp.getVAppConfig().getProperty();
			for(int i = 0; i < infoProperty.length; i++)
			{
				VAppPropertySpec entry = new VAppPropertySpec();
				entry.setInfo(infoProperty[i]);
				entry.setRemoveKey(infoProperty[i].getKey());
				entry.setOperation(ArrayUpdateOperation.remove);
				accumProperty.add(entry);
			}
		}
		
		VAppPropertySpec[] paramProperty = spec.getProperty();
		if(paramProperty != null && paramProperty.length > 0)
		{
			for(int i = 0; i < paramProperty.length; i++)
			{
				if(i < accumProperty.size())
				{
					VAppPropertySpec entry = accumProperty.get(i);
					entry.setInfo(paramProperty[i].getInfo());
					entry.setOperation(ArrayUpdateOperation.edit);
				}
				else
				{
					paramProperty[i].setOperation(ArrayUpdateOperation.add);
					accumProperty.add(paramProperty[i]);
				}
			}
		}
		if(accumProperty.size() > 0)
		{
			upatedProperty = accumProperty.toArray(new VAppPropertySpec[accumProperty.size()]);
		}
		result.setProperty(upatedProperty);
		
		return(result);
	}
	
	@Override
	public ManagedEntity getEntity2()
	{
		// Returns the held vApp via computeKey, which may be null.
		return(computeKey());
	}

	@Override
	public ExtensibleManagedObject getManagedObject()
	{
		// Returns the held vApp as its managed object, which may be null.
		return(ensureLoaded());
	}
}
