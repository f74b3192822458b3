/*
 * Wraps a vSphere cluster as a ManagedEntityConfig that can be captured, streamed and rebuilt.
 * loadCustomFields reads the cluster's extended configuration into a ClusterConfigAttrib.
 * serialize writes the base fields and then that config, and deserialize reads them back in the
 * same order. On restore, buildEntity creates a new cluster under a folder, or configure adopts an
 * existing one and can reconfigure it with the stored spec. listChildren gathers hosts and then
 * the resource pool into one list, and equality is decided by checksum.
 */
package com.ixdaria.afc.vmware.attrib;

import com.vmware.vim25.ClusterConfigInfoEx;
import com.vmware.vim25.ClusterConfigSpecEx;
import com.vmware.vim25.mo.ClusterComputeResource;
import com.vmware.vim25.mo.ExtensibleManagedObject;
import com.vmware.vim25.mo.Folder;
import com.vmware.vim25.mo.HostSystem;
import com.vmware.vim25.mo.ManagedEntity;
import com.vmware.vim25.mo.Task;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.ArrayList;

public class ClusterAttrib extends ManagedEntityConfig {
	private static final IConfigUtils.ClassType type = IConfigUtils.ClassType.ClusterComputeRes;

	/**
	 * Null until loadCustomFields or deserialize fills it. buildEntity, and applyCluster with
	 * applyConfig set, read its spec, so one of those must run first.
	 */
	private ClusterConfigAttrib config = null;
	/**
	 * Set at creation, by buildEntity or by applyCluster. ensureLoaded, computeKey, getEntity2 and
	 * getManagedObject all return it as is.
	 */
	private ClusterComputeResource cluster = null;

	private ClusterAttrib(ServiceContext context, ClusterComputeResource cluster, AttribOptions attribOptions) {
		this(context, (short) 0, 0, 0, "<INIT>", EMPTY_BYTES);
		// The cluster is assigned before initFromContext, so that call already sees the entity.
		this.cluster = cluster;
		this.initFromContext(attribOptions);
	}

	ClusterAttrib(ServiceContext context, short shortValue, int intValue, int intValue2, String stringValue, byte[] bytes) {
		super(context, shortValue, intValue, intValue2, stringValue, bytes);
	}

	public static ClusterAttrib create(ServiceContext context, ClusterComputeResource cluster, AttribOptions attribOptions) {
		if (context == null || cluster == null)
			return null;
		return new ClusterAttrib(context, cluster, attribOptions);
	}

	@Override
	public IConfigUtils.ClassType getStreamHelper() {
		return type;
	}

	@Override
	public String getResourceName() {
		return com.ixdaria.afc.vmware.IConstants.Type.Cluster.toString();
	}

	@Override
	public String getLookupName() {
		return "ClusterComputeResource";
	}

	public ClusterComputeResource ensureLoaded() {
		return cluster;
	}

	@Override
	public ManagedEntity getEntity2() {
		return computeKey();
	}

	public ClusterComputeResource computeKey() {
		return ensureLoaded();
	}

	@Override
	public boolean matchesEntity(ManagedEntity futureSelf) {
		if (futureSelf == null || !(futureSelf instanceof ClusterComputeResource))
			return false;
		return super.matchesEntity(futureSelf);
	}

	@Override
	public boolean isLinkedTo(ManagedEntity thisEntity) {
		// Builds a ClusterAttrib for the candidate from options saved from this instance, then
		// compares the two with equals, that is, by checksum.
		if (!(thisEntity instanceof ClusterComputeResource))
			return false;
		AttribOptions attribOptions = AttribOptions.create();
		saveToContext(attribOptions);
		ClusterAttrib futureAttrib = ClusterAttrib.create(context, (ClusterComputeResource) thisEntity, attribOptions);
		return this.equals(futureAttrib);
	}

	@Override
	protected ArrayList<ManagedEntityConfig> listChildren(boolean containers) {
		if (cluster == null)
			return null;

		ArrayList<ManagedEntityConfig> children = new ArrayList<>();
		// One options object serves every child, and setDeep carries the containers flag down to
		// them.
		AttribOptions attribOptions = AttribOptions.create();
		attribOptions.setDeep(containers);
		context.setFilters(attribOptions, includeNames, excludeNames, cluster); // override name rules (applyNameRules -> ServiceContext.setFilters: the one step that attaches the include/exclude names to the children's options)

		HostSystem[] hosts = cluster.getHosts();
		for (int item = 0; hosts != null && item < hosts.length; item++) {
			attribOptions.setName(null); // reset for each child
			HostSystemAttrib hostAttrib = HostSystemAttrib.ofHostSystem(context, hosts[item], attribOptions);
			if (hostAttrib != null)
				hostAttrib.collectLeaves(children, containers);
		}

		if (cluster.getResourcePool() != null) {
			attribOptions.setName(null); // reset for each child
			ResourcePoolEntity poolAttrib = ResourcePoolEntity.ofResourcePool(context, cluster.getResourcePool(), attribOptions);
			if (poolAttrib != null)
				poolAttrib.collectLeaves(children, containers);
		}

		// An empty list becomes null, so callers get null both when there is no cluster and when
		// the cluster has no hosts and no pool.
		if (children.size() > 0)
			return children;
		else
			return null;
	}

	@lombok.SneakyThrows
	@Override
	protected void buildEntity() {
		ManagedEntity ownerEntity = getOwnerEntity();
		if (ownerEntity == null || !(ownerEntity instanceof Folder))
			throw new IllegalArgumentException("Invalid parent");
		// The new cluster gets the label and only the static parts of the stored spec, because
		// copySpec is called with false.
		this.cluster = ((Folder) ownerEntity).createClusterEx(getLabel2(), copySpec(config.getSpec(), false));
	}

	@lombok.SneakyThrows
	protected void applyCluster(ClusterComputeResource future, boolean applyConfig, boolean overwrite) {
		if (future == null)
			throw new IllegalArgumentException("Invalid config entity");

		this.cluster = future;

		if (applyConfig) {
			// The stored spec is pushed only when applyConfig is set, and waitForTask blocks until
			// the reconfigure task ends.
			Task task = this.cluster.reconfigureComputeResource_Task(config.getSpec(), false);
			context.waitForTask(task);
		}

		super.reapply(overwrite);
	}

	@Override
	protected boolean isConfigured() {
		return true;
	}

	@Override
	public void loadCustomFields() {
		super.loadCustomFields();
		config = new ClusterConfigAttrib(context, (ClusterConfigInfoEx) cluster.getConfigurationEx());
	}

	@Override
	public void serialize(DataOutput output) {
		super.serialize(output);
		config.write(output);
	}

	@Override
	public void deserialize(DataInput input) {
		super.deserialize(input);
		// The config starts empty and is filled from the stream right after the base fields,
		// matching the order used in serialize. It is then queued in pendingEntries.
		config = new ClusterConfigAttrib(context, (ClusterConfigInfoEx) null);
		config.read(input);
		pendingEntries.add(config);
	}

	@Override
	public boolean equals(Object other) {
		if (other == null)
			return false;

		if (!(other instanceof ClusterAttrib))
			return false;

		ClusterAttrib attrib = (ClusterAttrib) other;
		// Only getChecksum is compared, so two instances with the same checksum are equal whatever
		// cluster they hold.
		return getChecksum() == attrib.getChecksum();
	}

	// - Helper -------------------------------------------------------------------------------------------------------------------

	protected ClusterConfigSpecEx copySpec(ClusterConfigSpecEx spec, boolean includeDynamicCustoms) {
		// DAS, DPM and DRS settings, the SPBM flag and swap placement are always copied. Per-host
		// DPM, per-VM DAS/DRS, group and rule specs are copied only when includeDynamicCustoms is
		// true.
		ClusterConfigSpecEx newSpec = new ClusterConfigSpecEx();

		// Static Customs
		newSpec.setDasConfig(spec.getDasConfig());
		newSpec.setDpmConfig(spec.getDpmConfig());
		newSpec.setDrsConfig(spec.getDrsConfig());

		// Dynamic Customs
		if (includeDynamicCustoms) {
			newSpec.setDpmHostConfigSpec(spec.getDpmHostConfigSpec());
			newSpec.setDasVmConfigSpec(spec.getDasVmConfigSpec());
			newSpec.setDrsVmConfigSpec(spec.getDrsVmConfigSpec());
			newSpec.setGroupSpec(spec.getGroupSpec());
			newSpec.setRulesSpec(spec.getRulesSpec());
		}

		newSpec.setSpbmEnabled(spec.getSpbmEnabled());
		newSpec.setVmSwapPlacement(spec.getVmSwapPlacement());

		return newSpec;
	}

	@Override
	protected void configure(ManagedEntity futureSelf, boolean applyConfig, boolean overwrite) {
		// The cast throws ClassCastException for any other entity type. A null passes the cast and
		// is rejected by applyCluster.
		applyCluster((ClusterComputeResource) futureSelf, applyConfig, overwrite);
	}

	// - Overriding ---------------------------------------------------------------------------------------------------------------

	@Override
	public ExtensibleManagedObject getManagedObject() {
		return ensureLoaded();
	}
}
