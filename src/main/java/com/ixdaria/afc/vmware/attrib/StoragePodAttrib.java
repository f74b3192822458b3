/*
 * Captures a datastore cluster (storage pod) as a managed-entity config record and restores it.
 * The base record's fields are followed in the stream by a Storage DRS config block, which
 * loadCustomFields takes from the live pod and deserialize reads back. Restoring creates the pod
 * in its parent folder, then optionally submits a Storage DRS reconfiguration task. That task's
 * spec is pruned of VM settings and affinity rules that refer to absent VMs. Child listing covers
 * only the pod's datastores, and two records are judged equal by their checksums alone.
 */
package com.ixdaria.afc.vmware.attrib;

import lombok.SneakyThrows;
import com.ixdaria.afc.vmware.IConstants.Type;
import com.vmware.vim25.ArrayUpdateOperation;
import com.vmware.vim25.ClusterAffinityRuleSpec;
import com.vmware.vim25.ClusterAntiAffinityRuleSpec;
import com.vmware.vim25.ClusterRuleInfo;
import com.vmware.vim25.ClusterRuleSpec;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.ServiceContent;
import com.vmware.vim25.StorageDrsConfigInfo;
import com.vmware.vim25.StorageDrsConfigSpec;
import com.vmware.vim25.StorageDrsPodConfigSpec;
import com.vmware.vim25.StorageDrsVmConfigSpec;
import com.vmware.vim25.mo.Datastore;
import com.vmware.vim25.mo.ExtensibleManagedObject;
import com.vmware.vim25.mo.Folder;
import com.vmware.vim25.mo.ManagedEntity;
import com.vmware.vim25.mo.ServiceInstance;
import com.vmware.vim25.mo.StoragePod;
import com.vmware.vim25.mo.StorageResourceManager;
import com.vmware.vim25.mo.Task;
import com.vmware.vim25.mo.util.MorUtil;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.ArrayList;

public class StoragePodAttrib extends ManagedEntityConfig
{
	/*
	 * Managed Object Entity to override configuration parameters.
	 */
	private static final ClassType classType = ClassType.StoragePod;
	
	private StorageDrsAttrib storageDrs = null;		// storageDrsConfig override
	private StoragePod pod = null;					// owner entity
	
	/**
	 * Starts from placeholder header values (zero checksum, format and count, an "<INIT>" label
	 * and EMPTY_BYTES), then attaches the pod before initFromContext(options) runs.
	 */
	private StoragePodAttrib(ServiceContext context, StoragePod pod, AttribOptions options) {
		this(context, (short) 0, 0, 0, "<INIT>", EMPTY_BYTES);
		this.pod = pod;
		initFromContext(options);
	}
	
	StoragePodAttrib(ServiceContext context, short checksum, int formatId, int recordCount, String label, byte[] bulk)
	{
		super(context, checksum, formatId, recordCount, label, bulk);
	}
	
	public static StoragePodAttrib create(ServiceContext context, StoragePod pod, AttribOptions options) {
		// Returns null instead of throwing when either argument is null, so callers must check the
		// result.
		return context == null || pod == null ? null : new StoragePodAttrib(context, pod, options);
	}

	@Override
	public ClassType getStreamHelper() { return classType; }
	@Override
	public String getResourceName() { return Type.DatastoreCluster.toString(); }
	@Override
	public String getLookupName() { return "StoragePod"; }

	public StoragePod ensureLoaded() { return pod; }
	public StoragePod computeKey() { return ensureLoaded(); }

	/**
	 * Only storage pods can match.
	 */
	@Override
	public boolean matchesEntity(ManagedEntity entity) {
		// Null and non-pod entities are rejected here without consulting the base match.
		return entity == null || !(entity instanceof StoragePod) ? false : super.matchesEntity(entity);
	}
	
	@Override
	public boolean isLinkedTo(ManagedEntity entity)
	{
		// Builds a fresh record from the candidate pod using this record's saved options, so both
		// checksums come from the same settings; the pods are linked only when those checksums are
		// equal.
		if (entity instanceof StoragePod) {
			AttribOptions options = AttribOptions.create();
			saveToContext(options);
			StoragePodAttrib ref = StoragePodAttrib.create(context, (StoragePod)entity, options);
			return equals(ref);
		}
		else return false;
	}
	
	@SneakyThrows
	@Override
	protected ArrayList<ManagedEntityConfig> listChildren(boolean recursive)
	{
		// Returns null, never an empty list, when there is no pod, the pod reports no children, or
		// no datastore leaves were collected.
		if (pod == null) return null;
		ArrayList<ManagedEntityConfig> list = new ArrayList<ManagedEntityConfig>();
		
		AttribOptions options = AttribOptions.create();
		options.setDeep(recursive);
		
		context.setFilters(options, includeNames, excludeNames, pod); // collectChildren -> ServiceContext.setFilters (the one step that attaches the include/exclude names to the children's options)

		ManagedEntity[] arr = pod.getChildEntity();
		if (arr == null) return null;
			
		for (ManagedEntity child : arr) {
			if (child instanceof Datastore) {
				// The name is cleared before each create call, so every datastore child gets the
				// filtered options without a name; children that are not datastores are skipped.
				options.setName(null);
				DatastoreConfig config = DatastoreConfig.create(context, (Datastore)child, options);
				if (config != null) config.collectLeaves(list, recursive);
			}
		}	
		return list.size() > 0 ? list : null;
	}

	/**
	 * Creates the storage pod in the parent folder.
	 */
	@SneakyThrows
	@Override
	protected void buildEntity()
	{
		ManagedEntity parent = getOwnerEntity();
		// The pod can only be created inside a Folder; any other parent or a missing one throws.
		// The created pod replaces the pod field.
		if (parent == null || !(parent instanceof Folder))
			throw new IllegalArgumentException("Invalid parent");
		Folder folder = (Folder) parent;
		pod = folder.createStoragePod(getLabel2());
	}
	
	/**
	 * Applies the config to the given storage pod, optionally reconfiguring Storage DRS.
	 */
	@SneakyThrows
	protected void applyConfig(StoragePod pod, boolean withDrs, boolean reapply)
	{
		if (pod == null) throw new IllegalArgumentException("Invalid config entity");
		this.pod = pod;

		// reconfigure Storage DRS
		
		if (withDrs) {
			ServiceInstance si = context.getServiceInstance();
			ServiceContent sc = si.getServiceContent(); 
			ManagedObjectReference mor = sc.getStorageResourceManager();
			
			if (mor != null) {
				StorageResourceManager srm = null;
				try { srm = (StorageResourceManager) MorUtil.createExactManagedObject(si.getServerConnection(), mor); }
				catch (Exception ignore) { }
				if (srm != null) {
					// Runs only when withDrs is set, the service reports a storage resource
					// manager, and that manager could be created; otherwise the DRS step is
					// skipped silently. storageDrs must already be set by loadCustomFields or
					// deserialize. The task is handed to the context rather than awaited.
					Task task = srm.configureStorageDrsForPod_Task(this.pod, copyStorageDrsSpec(storageDrs.getSpec()), false);
					context.addTask(task);
				}
			}
		}

		// Runs whether or not the DRS step ran.
		super.reapply(reapply);
	}
	
	@Override
	protected boolean isConfigured()
	{
		return true;
	}
	
	/*
	 * I/O
	 */
	@Override
	public void loadCustomFields()
	{
		super.loadCustomFields();
	
		// load storageDrsConfig override
		
		StorageDrsConfigInfo config = pod.getPodStorageDrsEntry().getStorageDrsConfig();
		storageDrs = new StorageDrsAttrib(context, config);
	}
	
	@Override
	public void serialize(DataOutput out)
	{
		super.serialize(out);
		// The DRS block follows the base fields, the same order deserialize reads them in.
		storageDrs.write(out);
	}
	
	@Override
	public void deserialize(DataInput in)
	{
		super.deserialize(in);
		
		// read storageDrsConfig

		storageDrs = new StorageDrsAttrib(context, null);
		storageDrs.read(in);
		// The DRS record is queued so it can be refreshed once the whole stream has been read.
		pendingEntries.add(storageDrs);		// refresh later
	}
	
	/*
	 * Utility Methods.
	 */
	@Override
	public boolean equals(Object ref)
	{
		if (ref == null) return false;
		if (!(ref instanceof StoragePodAttrib)) return false;
		StoragePodAttrib obj = (StoragePodAttrib) ref;
		// Only checksums are compared, so records with equal checksums count as equal whatever
		// their other state.
		return getChecksum() == obj.getChecksum();
	}
	
	/**
	 * make a copy of the storageDrsConfig and prune removed VM references.
	 * @param spec
	 * @return the copy, or null if spec is null
	 */
	private StorageDrsConfigSpec copyStorageDrsSpec(StorageDrsConfigSpec spec)
	{
		if (spec == null) return null;
		
		StorageDrsConfigSpec tspec = new StorageDrsConfigSpec();
		tspec.setPodConfigSpec(copyPodSpec(spec.getPodConfigSpec()));
		StorageDrsVmConfigSpec[] list = null;
		
		StorageDrsVmConfigSpec[] attrs = spec.getVmConfigSpec();
		ArrayList<StorageDrsVmConfigSpec> tattrs = new ArrayList<StorageDrsVmConfigSpec>();
		
		// VM specs with no VM reference are dropped, and the kept entries are the same objects,
		// switched to edit in place. Example: three specs, one with a null VM, give an array of
		// two edit specs. An empty result is stored as null, not as an empty array.
		for (int i=0; attrs != null && i < attrs.length; i++) {
			if (attrs[i].getInfo().getVm() == null) continue;		// skip ghosts
			attrs[i].setOperation(ArrayUpdateOperation.edit);
			tattrs.add(attrs[i]);		// copy
		}
		if (tattrs.size() > 0) {
			list = tattrs.toArray(new StorageDrsVmConfigSpec[tattrs.size()]);
		}
		tspec.setVmConfigSpec(list);
		
		return tspec;
	}
	
	private StorageDrsPodConfigSpec copyPodSpec(StorageDrsPodConfigSpec ref)
	{
		if (ref == null) return null;
		
		StorageDrsPodConfigSpec spec = new StorageDrsPodConfigSpec();
		
		spec.setDefaultIntraVmAffinity(ref.getDefaultIntraVmAffinity());
		spec.setDefaultVmBehavior(ref.getDefaultVmBehavior());
		spec.setEnabled(ref.getEnabled());
		spec.setIoLoadBalanceConfig(ref.getIoLoadBalanceConfig());
		spec.setIoLoadBalanceEnabled(ref.getIoLoadBalanceEnabled());
		spec.setLoadBalanceInterval(ref.getLoadBalanceInterval());
		spec.setOption(ref.getOption());

		ClusterRuleSpec[] list = null;
		
		ClusterRuleSpec[] rules = ref.getRule();
		ArrayList<ClusterRuleSpec> trules = new ArrayList<ClusterRuleSpec>();
		
		// A rule is dropped when it is an affinity or anti-affinity rule and any of its VM
		// references is null; other rule kinds are always kept. Kept rules are marked add on the
		// source objects. Example: rules A(vm1, vm2) and B(vm1, null) leave only A. No survivors
		// gives a null array.
		for (int i=0; rules != null && i < rules.length; i++) {
			boolean skip = false;
			ClusterRuleInfo info = rules[i].getInfo();
			ManagedObjectReference[] mor = null;

			if (info instanceof ClusterAffinityRuleSpec) {
				mor = ((ClusterAffinityRuleSpec)info).getVm();
			}
			else if (info instanceof ClusterAntiAffinityRuleSpec) {
				mor = ((ClusterAntiAffinityRuleSpec)info).getVm();
			}
			
			if (mor != null) {
				for (ManagedObjectReference o : mor) {
					if (o == null) { skip = true; break; }
				}
			}
			
			// if rule does not reference a ghost VM copy it
			
			if (!skip) {
				rules[i].setOperation(ArrayUpdateOperation.add);
				trules.add(rules[i]);		// copy
			}
		}
		if (trules.size() > 0) {
			list = trules.toArray(new ClusterRuleSpec[trules.size()]);
		}
		spec.setRule(list);
		
		spec.setSpaceLoadBalanceConfig(ref.getSpaceLoadBalanceConfig());
		
		return spec;
	}
	
	@Override
	protected void configure(ManagedEntity mo, boolean withDrs, boolean reapply) {
		// Any entity that is not a StoragePod fails the cast here.
		applyConfig((StoragePod)mo, withDrs, reapply);
	}
	@Override
	public ManagedEntity getEntity2() {
		return computeKey();
	}
	@Override
	public ExtensibleManagedObject getManagedObject() {
		return ensureLoaded();
	}
}
