// Written for this build, in no file: the 010 entity config of a resource pool, which 010 ManagedEntityConfig reads back
// (ClassType.ResourcePool) and 010 FolderConfig/HostSystemAttrib/VirtualAppNode (create) and ClusterAttrib (ofResourcePool,
// the cluster's root pool) list. Its content is that of its flattened twin (003 sharepoint ResPoolConfig: root when the parent
// is a compute resource, the pool's ResourceConfigSpec after the base record, children = child vApps, child pools, then VMs,
// checksum equality); listing, creation and the resource update follow its sibling 010 VirtualAppNode (a vApp is a resource
// pool: same child listing, createVApp/updateConfig there = createResourcePool/updateConfig here). Placed in the 007 part: it
// needs the unbuilt 010 ManagedEntityConfig.
package com.ixdaria.afc.vmware.attrib;

import com.ixdaria.afc.vmware.IConstants.Type;
import com.ixdaria.afc.vmware.VMException;
import com.vmware.vim25.ResourceConfigSpec;
import com.vmware.vim25.mo.ComputeResource;
import com.vmware.vim25.mo.ExtensibleManagedObject;
import com.vmware.vim25.mo.ManagedEntity;
import com.vmware.vim25.mo.ResourcePool;
import com.vmware.vim25.mo.VirtualApp;
import com.vmware.vim25.mo.VirtualMachine;
import lombok.SneakyThrows;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.ArrayList;

/**
 * Configuration of a resource pool with its resource settings.
 */
public class ResourcePoolEntity extends ManagedEntityConfig
{
	private static final IConfigUtils.ClassType CLASS_TYPE = IConfigUtils.ClassType.ResourcePool;

	// True when the pool's parent is a compute resource, i.e. the root pool.
	private boolean root = false;

	private ResourceConfigAttrib resourceConfig = null;

	// transient reference, not for serialization
	private ResourcePool pool = null;

	private ResourcePoolEntity(ServiceContext context, ResourcePool pool, AttribOptions options)
	{
		this(context, (short) 0, 0, 0, "<INIT>", EMPTY_BYTES);
		this.pool = pool;
		// Decided before initFromContext, which computes the key from the resource name.
		root = ServiceContext.getParent(pool) instanceof ComputeResource;
		initFromContext(options);
	}

	ResourcePoolEntity(ServiceContext context, short loadState, int checksum, int dataLength, String name, byte[] data)
	{
		super(context, loadState, checksum, dataLength, name, data);
	}

	/** A config of the pool; null without a context or pool. */
	public static ResourcePoolEntity create(ServiceContext context, ResourcePool pool, AttribOptions options)
	{
		if (context == null || pool == null)
			return null;
		return new ResourcePoolEntity(context, pool, options);
	}

	/** The same as {@link #create} (the name 010 ClusterAttrib uses for the cluster's root pool). */
	public static ResourcePoolEntity ofResourcePool(ServiceContext context, ResourcePool pool, AttribOptions options)
	{
		return create(context, pool, options);
	}

	@Override
	public IConfigUtils.ClassType getStreamHelper()
	{
		return CLASS_TYPE;
	}

	@Override
	public String getResourceName()
	{
		return root ? Type.RootResourcePool.toString() : Type.ResourcePool.toString();
	}

	@Override
	public String getLookupName()
	{
		return "ResourcePool";
	}

	public ResourcePool getResourcePool()
	{
		return pool;
	}

	@Override
	public ManagedEntity getEntity2()
	{
		return pool;
	}

	@Override
	public ExtensibleManagedObject getManagedObject()
	{
		return pool;
	}

	@Override
	public boolean isLinkedTo(ManagedEntity entity)
	{
		if (entity instanceof ResourcePool && !(entity instanceof VirtualApp))
		{
			AttribOptions options = AttribOptions.create();
			saveToContext(options);
			return this.equals(ResourcePoolEntity.create(context, (ResourcePool) entity, options));
		}
		return false;
	}

	/**
	 * Child vApps and pools (a vApp is tested first: it is also a resource pool), then the VMs;
	 * null when there are none.
	 */
	@SneakyThrows
	@Override
	protected ArrayList<ManagedEntityConfig> listChildren(boolean subTree)
	{
		if (pool == null)
			return null;
		ArrayList<ManagedEntityConfig> result = new ArrayList<ManagedEntityConfig>();
		AttribOptions options = AttribOptions.create();
		options.setDeep(subTree);
		context.setFilters(options, includeNames, excludeNames, pool);

		ResourcePool[] pools = pool.getResourcePools();
		for (int i = 0; pools != null && i < pools.length; i++)
		{
			options.setName(null);
			ManagedEntityConfig entity;
			if (pools[i] instanceof VirtualApp)
				entity = VirtualAppNode.create(context, (VirtualApp) pools[i], options);
			else
				entity = ResourcePoolEntity.create(context, pools[i], options);
			if (entity != null)
				entity.collectLeaves(result, subTree);
		}

		VirtualMachine[] vms = pool.getVMs();
		for (int i = 0; vms != null && i < vms.length; i++)
		{
			options.setName(null);
			VmConfig entity = VmConfig.create(context, vms[i], options, true);
			// A VM is listed only if it loads.
			if (entity != null && entity.ensureLoaded())
				entity.collectLeaves(result, subTree);
		}
		return result.size() > 0 ? result : null;
	}

	/** A pool is created under its owner pool with the saved resource settings. */
	@SneakyThrows
	@Override
	protected void buildEntity()
	{
		ManagedEntity owner = getOwnerEntity();
		if (owner instanceof ResourcePool)
			pool = ((ResourcePool) owner).createResourcePool(getLabel2(), resourceConfig.getIo());
		else
			throw new IllegalArgumentException("Invalid parent");
	}

	@Override
	protected boolean isConfigured()
	{
		return true;
	}

	@Override
	protected void configure(ManagedEntity entity, boolean resourceOnly, boolean options)
	{
		applyConfig((ResourcePool) entity, resourceOnly, options);
	}

	/**
	 * With resourceOnly the saved resource settings are applied to the pool (entity and change
	 * version from its live config, as VirtualAppNode does); the saved settings are reapplied after.
	 */
	@SneakyThrows
	protected void applyConfig(ResourcePool pool, boolean resourceOnly, boolean options)
	{
		if (pool == null)
			throw new IllegalArgumentException("Invalid config entity");
		this.pool = pool;
		if (resourceOnly)
		{
			ResourceConfigSpec io = resourceConfig.getIo();
			io.setEntity(pool.getConfig().getEntity());
			io.setChangeVersion(pool.getConfig().getChangeVersion());
			pool.updateConfig(getLabel2(), io);
		}
		super.reapply(options);
	}

	@SneakyThrows
	@Override
	public void loadCustomFields()
	{
		super.loadCustomFields();
		try
		{
			resourceConfig = new ResourceConfigAttrib(context, pool.getConfig());
		}
		catch (Throwable ex)
		{
			throw new VMException("[" + getConfigName() + ".loadCustomFields] Fail to get res pool", ex);
		}
	}

	@Override
	public void serialize(DataOutput out)
	{
		// The base fields come first, then the pool's resource settings; deserialize reads the same order.
		super.serialize(out);
		resourceConfig.write(out);
	}

	@Override
	public void deserialize(DataInput in)
	{
		super.deserialize(in);
		resourceConfig = new ResourceConfigAttrib(context, null);
		resourceConfig.read(in);
		pendingEntries.add(resourceConfig);
	}

	@Override
	public boolean equals(Object object)
	{
		if (!(object instanceof ResourcePoolEntity))
			return false;
		// Equality is checksum equality only.
		return this.getChecksum() == ((ResourcePoolEntity) object).getChecksum();
	}
}
