/*
 * Wraps one vSphere resource pool as a config entry and builds the tree beneath it. The private
 * constructor marks the pool as root when its parent is a ComputeResource, and that flag later
 * picks the title. listChildren() turns each child pool into a vApp or pool entry and each virtual
 * machine into a VM entry made by the context's host. All of these children share one set of
 * detail lists created for this pool. loadDetails() captures the pool's resource configuration,
 * which writeTo() appends after the base fields.
 */
package com.ixdaria.sharepoint;

import com.vmware.vim25.mo.ComputeResource;
import com.vmware.vim25.mo.ExtensibleManagedObject;
import com.vmware.vim25.mo.ManagedEntity;
import com.vmware.vim25.mo.ResourcePool;
import com.vmware.vim25.mo.VirtualApp;
import com.vmware.vim25.mo.VirtualMachine;

import java.io.DataOutput;
import java.util.ArrayList;

public class ResPoolConfig extends ConfigEntry {
	private static final ConfigType TYPE = ConfigType.ResourcePool;

	// True when the pool's parent is a ComputeResource, i.e. the root pool.
	private boolean root = false;

	private ResPoolSpecConfig2 config = null;

	private ResourcePool pool = null;

	/**
	 * Used by the create() function to create a new instance.
	 */
	private ResPoolConfig(VCenterContext context, ResourcePool pool, ParallelLists parents) {
		this(context, (short) 0, 0, 0, "<INIT>", EMPTY);
		this.pool = pool;

		// Only a ComputeResource parent marks a root pool; any other parent, such as another
		// ResourcePool, leaves root false.
		Object parent = VCenterContext.getParent(pool);
		if (parent instanceof ComputeResource)
			root = true;

		initialize(parents);
	}

	protected ResPoolConfig(VCenterContext context, short subtypeCode, int structureVersion, int checksum, String name, byte[] sysState) {
		super(context, subtypeCode, structureVersion, checksum, name, sysState);
	}

	/**
	 * This function is called to create a new instance.
	 */
	public static ResPoolConfig create(VCenterContext context, ResourcePool pool, ParallelLists parents) {
		if (context != null && pool != null)
			return new ResPoolConfig(context, pool, parents);
		else
			return null;
	}

	@Override
	protected String getConfigName() {
		return "ResPoolConfig";
	}

	@Override
	public ConfigType getType2() {
		return TYPE;
	}

	@Override
	public String getTitle() {
		if (root)
			return VmObjectType.RootResourcePool.toString();
		else
			return VmObjectType.ResourcePool.toString();
	}

	public ResourcePool getKey3() {
		return pool;
	}

	public ResourcePool getResourcePoolEntity() {
		return getKey3();
	}

	@Override
	protected void listChildren(ArrayList children) {
		if (pool == null)
			return;

		// One fillers object is built per call and handed to every child, so all children of this
		// pool share the same parallel lists.
		ParallelLists fillers = this.createDetails(pool);

		// Add children vApps and resource pools.
		ResourcePool[] array = pool.getResourcePools();
		// A null child array skips the loop entirely, as does a null VM array below.
		for (int xx = 0; array != null && xx < array.length; xx++) {
			// A VirtualApp is also a ResourcePool, so it has to be tested first; otherwise it
			// would fall back to a plain pool entry.
			if (array[xx] instanceof com.vmware.vim25.mo.VirtualApp) {
				VAppConfig child = VAppConfig.create(context, (VirtualApp) array[xx], fillers);
				this.addEntity(children, child);
			} else {
				ResPoolConfig child = ResPoolConfig.create(context, array[xx], fillers);
				this.addEntity(children, child);
			}
		}

		// Add children VMs.
		VirtualMachine[] vms = pool.getVMs();
		for (int xx = 0; vms != null && xx < vms.length; xx++) {
			// VM entries are built by the host object held by the context rather than by a static
			// create method like the pools.
			Host parent = context.getHost();
			VmConfig vm = parent.create(vms[xx], fillers);
			this.addEntity(children, vm);
		}
	}

	@Override
	protected void loadDetails() throws VmException {
		super.loadDetails();
		try {
			config = new ResPoolSpecConfig2(context, pool.getConfig());
		} catch (Throwable ex) {
			throw new VmException("[" + getConfigName() + ".loadDetails] Fail to get res pool", ex);
		}
	}

	@Override
	public void writeTo(DataOutput out) {
		super.writeTo(out);

		// config is set only by loadDetails, so writeTo relies on loadDetails having run first.
		config.serialize(out);
	}

	@Override
	public boolean equals(Object object) {
		if (object == null || ((object instanceof ResPoolConfig) == false))
			return false;

		return ( this.getChecksum() == ((ResPoolConfig) object).getChecksum() );
	}

	@Override
	public ManagedEntity getEntity() {
		return this.getResourcePoolEntity();
	}

	@Override
	public ExtensibleManagedObject getManagedObject() {
		return this.getKey3();
	}

}
