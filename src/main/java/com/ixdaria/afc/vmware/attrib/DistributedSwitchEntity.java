/*
 * Captures the configuration of a vSphere distributed virtual switch, writes it to a stream, reads
 * it back, and can recreate or reconfigure a switch on a server from that snapshot.
 * loadCustomFields reads the live switch into fields: product version, config, capability, network
 * resource pools and uplink port group references. serialize writes these fields in a fixed order,
 * and deserialize reads them back in the same order, queuing each restored part in pendingEntries.
 * buildEntity creates a new switch under a folder owner, deletes the port groups the server made
 * for it, then aligns its network resource pools with the saved ones; reconfigure pushes a config
 * spec to an existing switch. Both paths send a spec from copyConfigSpec, which turns the switch's
 * current hosts, PVLAN entries and, when updating, VSPAN sessions into "remove" operations
 * followed by "add" operations for the saved ones.
 */
package com.ixdaria.afc.vmware.attrib;

import lombok.SneakyThrows;
import com.ixdaria.afc.vmware.IConstants;
import com.vmware.vim25.DVSCapability;
import com.vmware.vim25.DVSConfigSpec;
import com.vmware.vim25.DVSCreateSpec;
import com.vmware.vim25.DVSNetworkResourcePool;
import com.vmware.vim25.DVSNetworkResourcePoolConfigSpec;
import com.vmware.vim25.DistributedVirtualSwitchHostMember;
import com.vmware.vim25.DistributedVirtualSwitchHostMemberConfigSpec;
import com.vmware.vim25.DistributedVirtualSwitchProductSpec;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.NotSupported;
import com.vmware.vim25.VMwareDVSConfigInfo;
import com.vmware.vim25.VMwareDVSConfigSpec;
import com.vmware.vim25.VMwareDVSPvlanConfigSpec;
import com.vmware.vim25.VMwareDVSPvlanMapEntry;
import com.vmware.vim25.VMwareDVSVspanConfigSpec;
import com.vmware.vim25.VMwareVspanSession;
import com.vmware.vim25.mo.DistributedVirtualPortgroup;
import com.vmware.vim25.mo.DistributedVirtualSwitch;
import com.vmware.vim25.mo.ExtensibleManagedObject;
import com.vmware.vim25.mo.Folder;
import com.vmware.vim25.mo.ManagedEntity;
import com.vmware.vim25.mo.Task;
import com.vmware.vim25.mo.util.MorUtil;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.ArrayList;

public class DistributedSwitchEntity extends ManagedEntityConfig
{
    private static final IConfigUtils.ClassType CLASS_TYPE = IConfigUtils.ClassType.DistributedVirtualSwitch;

    /**
     * Config and product spec read from the switch; its config spec is the source that
     * copyConfigSpec copies when building and when reconfiguring.
     */
    private NetworkConfigInfo networkConfig = null;

    /**
     * Capability read from the switch; its getIo() value becomes the capability of the create spec
     * in buildEntity.
     */
    private DVSCapabilityAttrib capabilityInfo = null;

    /**
     * Saved network resource pools; null when the switch reported none, or when none were read
     * from the stream.
     */
    private NetworkResourcePoolEntity[] resourcePools = null;

    /**
     * Uplink port group references; reconfigure sends only those whose getReference() is non-null.
     */
    private DatastoreInfo[] uplinkPortgroups = null;

    private String productVersion = null;   

    /**
     * Live switch; buildEntity replaces it with the newly created switch, and reconfigure replaces
     * it with the switch it is given.
     */
    private DistributedVirtualSwitch dvs = null;

    /**
     * Constructor
     *
     * @param context ServiceContext
     * @param dvs DistributedVirtualSwitch
     */
    private DistributedSwitchEntity(ServiceContext context, DistributedVirtualSwitch dvs, AttribOptions ao)
    {
        // The header starts as zeros, an "<INIT>" label and EMPTY_BYTES; initFromContext then runs
        // with the given options.
        super(context, (short) 0, 0, 0, "<INIT>", EMPTY_BYTES);
        this.dvs = dvs;
        initFromContext(ao);
    }

    @Override
    public IConfigUtils.ClassType getStreamHelper()
    {
        return CLASS_TYPE;
    }

    public DistributedVirtualSwitch getSwitch()
    {
        return dvs;
    }

    public DistributedVirtualSwitch getSwitchEntity()
    {
        return getSwitch();
    }

    @Override
    public boolean matchesEntity(ManagedEntity me)
    {
        // Only switches reach the base comparison; any other entity, or null, never matches.
        if (me != null && me instanceof DistributedVirtualSwitch) {
            return super.matchesEntity(me);
        }
        return false;
    }

    @Override
    public boolean isLinkedTo(ManagedEntity me)
    {
        if (me instanceof DistributedVirtualSwitch) {
            AttribOptions ao = AttribOptions.create();
            saveToContext(ao);
            // Saves this entity's options, builds a fresh entity from the given switch with them,
            // and compares the two; equals looks only at checksums, so the link holds when both
            // checksums agree.
            return equals(create(context, (DistributedVirtualSwitch) me, ao));
        }
        return false;
    }

    @Override
    protected ArrayList<ManagedEntityConfig> listChildren(boolean full)
    {
        // Check validity
        if (dvs == null) {
            // Null rather than an empty list means no children; the same result is returned when
            // the switch has no port groups or no leaves.
            return null;
        }

        // Create entity list
        ArrayList<ManagedEntityConfig> entities = new ArrayList<>();

        // Options used while collecting the children
        AttribOptions ao = AttribOptions.create();
        ao.setDeep(full);

        // Collect the distributed port groups
        context.setFilters(ao, includeNames, excludeNames, dvs); // applyFilter -> ServiceContext.setFilters (the one step that attaches the include/exclude names to the children's options)
        DistributedVirtualPortgroup[] portGroups = dvs.getPortgroup();
        if (portGroups == null) {
            return null;
        }

        // Now collect the entities of each distributed port group
        for (DistributedVirtualPortgroup portGroup : portGroups) {
            // ao is shared across the loop, so the name is reset to keep one group's name from
            // carrying into the next.
            ao.setName(null);
            // A null result from create skips that group; every other group adds its leaves into
            // the shared entities list.
            DistributedPortGroupAttrib da = DistributedPortGroupAttrib.create(context, portGroup, ao);
            if (da != null) {
                da.collectLeaves(entities, full);
            }
        }

        // Return the entities
        if (entities.size() > 0) {
            return entities;
        }
        return null;
    }

    @Override
    protected void buildEntity()
    {
        try {
            ManagedEntity parent = getOwnerEntity();
            // The switch can only be created inside a folder; any other owner fails before any
            // server call is made.
            if (parent == null || !(parent instanceof Folder)) {
                throw new IllegalArgumentException("Invalid parent");
            }
            // With updating false, the copied spec carries no default port config and no VSPAN
            // changes; the name comes from getLabel2, not from the saved spec.
            DVSConfigSpec dvsConfigSpec = copyConfigSpec(networkConfig.getConfigSpec(), dvs, false);
            dvsConfigSpec.setName(getLabel2());
            DVSCreateSpec dvsSpec = buildCreateSpec(dvsConfigSpec, capabilityInfo.getIo(), networkConfig.getProductSpec());
            Task task = ((Folder) parent).createDVS_Task(dvsSpec);
            context.waitForTask(task);
            // The task result is read only after waiting, and it is the reference of the new
            // switch.
            ManagedObjectReference mor = (ManagedObjectReference) task.getTaskInfo().getResult();
            // From here on dvs is the new switch, so the port group and pool steps below act on it
            // rather than on the switch captured earlier.
            dvs = (DistributedVirtualSwitch) MorUtil.createExactManagedEntity(context.getServiceInstance().getServerConnection(), mor);

            // Clear all port groups
            for (DistributedVirtualPortgroup dportGroup : dvs.getPortgroup()) {
                try {
                    // Each port group the server created with the switch is destroyed in turn; the
                    // first failure aborts the build with the group's name in the message.
                    task = dportGroup.destroy_Task();
                    context.waitForTask(task);
                } catch (Exception e) {
                    // Throw exception
                    String s = ServiceContext.formatError("Fail to delete DistributedVirtualPortgroup: \"" + ServiceContext.getEntityName(dportGroup) + "\"", e);
                    throw new Exception(s);
                }
            }

            // Now update the appropriate NetworkResourcePools
            DVSNetworkResourcePool[] existingPools = dvs.getNetworkResourcePool();
            ArrayList<DVSNetworkResourcePoolConfigSpec> ups = new ArrayList<>();
            ArrayList<DVSNetworkResourcePoolConfigSpec> adds = new ArrayList<>();
            if (resourcePools != null && resourcePools.length > 0) {
                // A saved pool whose key matches an existing pool takes that pool's config version
                // and goes to the update list; the saved spec object itself is changed. Every
                // other saved pool goes to the add list. Example: saved keys A and B, existing A
                // and C, gives update A, add B, and later remove C.
                for (int i = 0; i < resourcePools.length; i++) {
                    DVSNetworkResourcePoolConfigSpec config = resourcePools[i].getIo();
                    for (int j = 0; existingPools != null && j < existingPools.length; j++) {
                        if (existingPools[j].getKey().equals(config.getKey())) {
                            config.setConfigVersion(existingPools[j].getConfigVersion());
                            ups.add(config);
                            config = null;
                            break;
                        }
                    }
                    if (config != null) {
                        adds.add(config);
                    }
                }
            }
            if (ups.size() > 0) {
                try {
                    // Only NotSupported is reworded here; any other exception reaches the outer
                    // catch unchanged. The add and remove calls below follow the same pattern.
                    dvs.updateNetworkResourcePool(ups.toArray(new DVSNetworkResourcePoolConfigSpec[ups.size()]));
                } catch (NotSupported dnse) {
                    // Throw exception
                    String s = ServiceContext.formatError("Fail to update NetworkResourcePool : network I/O control is not supported on the vSphere Distributed Switch", dnse);
                    throw new Exception(s);
                }
            }
            if (adds.size() > 0) {
                try {
                    dvs.addNetworkResourcePool(adds.toArray(new DVSNetworkResourcePoolConfigSpec[adds.size()]));
                } catch (NotSupported dnse) {
                    // Throw exception
                    String s = ServiceContext.formatError("Fail to add NetworkResourcePool : network I/O control is not supported on the vSphere Distributed Switch", dnse);
                    throw new Exception(s);
                }
            }
            ArrayList<String> removes = new ArrayList<>();
            // An existing pool is removed when no saved pool has its key, so once all three calls
            // succeed the switch holds just the saved pool keys.
            for (int i = 0; existingPools != null && i < existingPools.length; i++) {
                boolean found = false;
                for (int j = 0; resourcePools != null && j < resourcePools.length; j++) {
                    if (existingPools[i].getKey().equals(resourcePools[j].getIo().getKey())) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    removes.add(existingPools[i].getKey());
                }
            }
            if (removes.size() > 0) {
                try {
                    dvs.removeNetworkResourcePool(removes.toArray(new String[removes.size()]));
                } catch (NotSupported dnse) {
                    // Throw exception
                    String s = ServiceContext.formatError("Fail to delete NetworkResourcePool : network I/O control is not supported on the vSphere Distributed Switch", dnse);
                    throw new Exception(s);
                }
            }
        } catch (Throwable t) {
            // buildEntity declares no checked exceptions, so every throwable, checked or not,
            // leaves through rethrow unchanged.
            throw rethrow(t);
        }
    }

    /**
     * Lets the checked exceptions from the server calls escape without a throws clause.
     */
    @SneakyThrows
    protected void reconfigure(DistributedVirtualSwitch c, boolean full, boolean reapplyChildren)
    {
        if (c == null) {
            throw new IllegalArgumentException("Invalid config entity");
        }
        // dvs is replaced even when full is false, so the reapply step below always targets the
        // given switch.
        dvs = c;
        if (full) {
            ManagedObjectReference[] portGroups = null;
            // With updating true, the default port config and the VSPAN remove and add operations
            // are included.
            DVSConfigSpec dvsConfigSpec = copyConfigSpec(networkConfig.getConfigSpec(), dvs, true);
            dvsConfigSpec.setName(getLabel2());
            // The version is taken from the switch's current config, which overrides the saved
            // version that copyConfigSpec copied.
            dvsConfigSpec.setConfigVersion(dvs.getConfig().getConfigVersion());
            ArrayList<ManagedObjectReference> portList = new ArrayList<>();
            if (uplinkPortgroups != null) {
                for (DatastoreInfo dne : uplinkPortgroups) {
                    ManagedObjectReference mor = dne.getReference();
                    if (mor != null) {
                        portList.add(mor);
                    }
                }
            }
            // When no uplink reference is non-null, the array stays null.
            if (portList.size() > 0) {
                portGroups = portList.toArray(new ManagedObjectReference[portList.size()]);
            }
            dvsConfigSpec.setUplinkPortgroup(portGroups);

            // Without uplink port groups the default port config is not sent
            if (portGroups == null) {
                dvsConfigSpec.setDefaultPortConfig(null);
            }
            Task task = dvs.reconfigureDvs_Task(dvsConfigSpec);
            context.waitForTask(task);
        }
        // Runs whether or not full is set; reapplyChildren is passed through as given.
        super.reapply(reapplyChildren);
    }

    @Override
    protected boolean isConfigured()
    {
        return true;
    }

    @Override
    public void loadCustomFields()
    {
        super.loadCustomFields();
        // Requires a live switch; dvs must be non-null here.
        productVersion = dvs.getConfig().getProductInfo().getVersion();
        networkConfig = new NetworkConfigInfo(context, dvs.getConfig());
        capabilityInfo = new DVSCapabilityAttrib(context, dvs.getCapability());
        // Reset first, so a switch without pools does not keep arrays left over from an earlier
        // load.
        resourcePools = null;
        DVSNetworkResourcePool[] pools = dvs.getNetworkResourcePool();
        if (pools != null) {
            resourcePools = new NetworkResourcePoolEntity[pools.length];
            for (int i = 0; i < pools.length; i++) {
                resourcePools[i] = new NetworkResourcePoolEntity(context, pools[i]);
            }
        }
        // Same reset for the uplink port groups, for a switch without uplink references.
        uplinkPortgroups = null;
        ManagedObjectReference[] mors = dvs.getConfig().getUplinkPortgroup();
        if (mors != null) {
            uplinkPortgroups = new DatastoreInfo[mors.length];
            for (int i = 0; i < mors.length; i++) {
                uplinkPortgroups[i] = new DatastoreInfo(context, mors[i]);
            }
        }
    }

    @Override
    public void serialize(DataOutput out)
    {
        super.serialize(out);
        // This order is the stream format: product version, network config, capability, pool count
        // and pools, uplink count and uplinks; deserialize must read in the same order.
        writeString(out, productVersion);
        networkConfig.write(out);
        capabilityInfo.write(out);
        if (resourcePools == null) {
            // A null array is written as a count of zero, so after a round trip both null and
            // empty arrays read back as null.
            writeCount(out, 0);
        } else {
            writeCount(out, resourcePools.length);
            for (NetworkResourcePoolEntity p : resourcePools) {
                p.write(out);
            }
        }
        if (uplinkPortgroups == null) {
            writeCount(out, 0);
        } else {
            writeCount(out, uplinkPortgroups.length);
            for (DatastoreInfo afe : uplinkPortgroups) {
                afe.write(out);
            }
        }
    }

    @Override
    public void deserialize(DataInput in)
    {
        super.deserialize(in);
        productVersion = readString(in, null);
        networkConfig = new NetworkConfigInfo(context, null);
        networkConfig.read(in);
        pendingEntries.add(networkConfig);
        capabilityInfo = new DVSCapabilityAttrib(context, null);
        capabilityInfo.read(in);
        pendingEntries.add(capabilityInfo);
        // The count is read as a short, and a count of zero or less skips allocation, leaving the
        // field as it was.
        short count = readKind(in);
        if (count > 0) {
            resourcePools = new NetworkResourcePoolEntity[count];
            for (int i = 0; i < count; i++) {
                // The cast picks the pool constructor; with a null pool the spec stays null until
                // load fills it.
                resourcePools[i] = new NetworkResourcePoolEntity(context, (DVSNetworkResourcePool) null);
                resourcePools[i].load(in);
                pendingEntries.add(resourcePools[i]);
            }
        }
        count = readKind(in);
        if (count > 0) {
            uplinkPortgroups = new DatastoreInfo[count];
            for (int i = 0; i < count; i++) {
                // The cast picks the ManagedEntity constructor, with nothing set until read fills
                // the entry.
                uplinkPortgroups[i] = new DatastoreInfo(context, (ManagedEntity) null);
                uplinkPortgroups[i].read(in);
                pendingEntries.add(uplinkPortgroups[i]);
            }
        }
    }

    @Override
    public ManagedEntity findUnmatchedEntity()
    {
        // Searches from the root folder for a child named getLabel2().
        return findChildEntity(context.getServiceInstance().getRootFolder(), getLabel2());
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == null) {
            return false;
        }
        if (!(o instanceof DistributedSwitchEntity)) {
            return false;
        }
        final DistributedSwitchEntity that = (DistributedSwitchEntity) o;
        // Equality uses the checksum alone, so two switch entities with the same checksum are
        // equal whatever their other fields.
        return (this.getChecksum() == that.getChecksum());
    }

    /**
     * Unlike the private constructor, this one does not set dvs and does not call initFromContext;
     * the header values are taken as given.
     */
    DistributedSwitchEntity(ServiceContext context, short classFlag, int parentOffset, int childCount, String label, byte[] data)
    {
        super(context, classFlag, parentOffset, childCount, label, data);
    }

    private DVSCreateSpec buildCreateSpec(DVSConfigSpec configSpec, DVSCapability capability, DistributedVirtualSwitchProductSpec productInfo)
    {
        DVSCreateSpec dvsSpec = new DVSCreateSpec();
        dvsSpec.setCapability(capability);
        dvsSpec.setConfigSpec(configSpec);
        dvsSpec.setProductInfo(productInfo);
        return dvsSpec;
    }

    private DVSConfigSpec copyConfigSpec(DVSConfigSpec spec, DistributedVirtualSwitch dvs, boolean updating)
    {
        // Check if spec exists
        if (spec == null) {
            // A null spec gives a null result; both callers then call setName on it.
            return null;
        }

        // Create a new reconfiguration specification
        DVSConfigSpec dvsConfigSpec = null;

        // Copy the individual elements
        if (spec instanceof VMwareDVSConfigSpec) {
            // The VMware subtype also carries IPFIX, link discovery, max MTU, PVLAN and VSPAN; a
            // plain spec gets only the common fields set below.
            dvsConfigSpec = new VMwareDVSConfigSpec();
            ((VMwareDVSConfigSpec) dvsConfigSpec).setIpfixConfig(((VMwareDVSConfigSpec) spec).getIpfixConfig());
            ((VMwareDVSConfigSpec) dvsConfigSpec).setLinkDiscoveryProtocolConfig(((VMwareDVSConfigSpec) spec).getLinkDiscoveryProtocolConfig());
            ((VMwareDVSConfigSpec) dvsConfigSpec).setMaxMtu(((VMwareDVSConfigSpec) spec).getMaxMtu());
            VMwareDVSPvlanConfigSpec[] pvlanConfigSpec = null;
            ArrayList<VMwareDVSPvlanConfigSpec> pvlanConfigSpecList = new ArrayList<>();
            // Every PVLAN entry on the switch is marked for removal before the saved entries are
            // marked for adding. Example: current 10 and 20, saved 20 and 30, gives remove 10,
            // remove 20, add 20, add 30. The saved entries are changed in place.
            if (dvs != null && dvs.getConfig() instanceof VMwareDVSConfigInfo) {
                VMwareDVSPvlanMapEntry[] arr = ((VMwareDVSConfigInfo) dvs.getConfig()).getPvlanConfig();
                for (int i = 0; arr != null && i < arr.length; i++) {
                    VMwareDVSPvlanConfigSpec pvlan = new VMwareDVSPvlanConfigSpec();
                    pvlanConfigSpecList.add(pvlan);
                    pvlan.setPvlanEntry(arr[i]);
                    pvlan.setOperation("remove");
                }
            }
            VMwareDVSPvlanConfigSpec[] tem = ((VMwareDVSConfigSpec) spec).getPvlanConfigSpec();
            for (int i = 0; tem != null && i < tem.length; i++) {
                pvlanConfigSpecList.add(tem[i]);
                tem[i].setOperation("add");
            }
            if (pvlanConfigSpecList.size() > 0) {
                // With nothing to remove or add, the PVLAN spec is sent as null rather than as an
                // empty array.
                pvlanConfigSpec = pvlanConfigSpecList.toArray(new VMwareDVSPvlanConfigSpec[pvlanConfigSpecList.size()]);
            }
            ((VMwareDVSConfigSpec) dvsConfigSpec).setPvlanConfigSpec(pvlanConfigSpec);
            VMwareDVSVspanConfigSpec[] vspanConfigSpec = null;
            // VSPAN changes are built only when updating; a spec for a new switch sends none.
            if (updating) {
                ArrayList<VMwareDVSVspanConfigSpec> vspanConfigSpecList = new ArrayList<>();
                if (dvs != null && dvs.getConfig() instanceof VMwareDVSConfigInfo) {
                    VMwareVspanSession[] arr = ((VMwareDVSConfigInfo) dvs.getConfig()).getVspanSession();
                    for (int i = 0; arr != null && i < arr.length; i++) {
                        VMwareDVSVspanConfigSpec vspan = new VMwareDVSVspanConfigSpec();
                        vspanConfigSpecList.add(vspan);
                        vspan.setVspanSession(arr[i]);
                        vspan.setOperation("remove");
                    }
                }
                VMwareDVSVspanConfigSpec[] tev = ((VMwareDVSConfigSpec) spec).getVspanConfigSpec();
                for (int i = 0; tev != null && i < tev.length; i++) {
                    vspanConfigSpecList.add(tev[i]);
                    tev[i].setOperation("add");
                }
                if (vspanConfigSpecList.size() > 0) {
                    vspanConfigSpec = vspanConfigSpecList.toArray(new VMwareDVSVspanConfigSpec[vspanConfigSpecList.size()]);
                }
            }
            ((VMwareDVSConfigSpec) dvsConfigSpec).setVspanConfigSpec(vspanConfigSpec);
        } else {
            dvsConfigSpec = new DVSConfigSpec();
        }
        // buildEntity keeps this copied version, but reconfigure overwrites it with the switch's
        // current version.
        dvsConfigSpec.setConfigVersion(spec.getConfigVersion());
        dvsConfigSpec.setContact(spec.getContact());
        if (updating) {
            // The default port config is copied only when updating, and reconfigure still clears
            // it when there are no uplink port groups.
            dvsConfigSpec.setDefaultPortConfig(spec.getDefaultPortConfig());
        }
        dvsConfigSpec.setDescription(spec.getDescription());
        dvsConfigSpec.setExtensionKey(spec.getExtensionKey());
        DistributedVirtualSwitchHostMemberConfigSpec[] members = null;
        ArrayList<DistributedVirtualSwitchHostMemberConfigSpec> memberList1 = new ArrayList<>();
        // Host membership follows the same pattern: each current host is rebuilt from its member
        // config and marked "remove", then the saved hosts, changed in place, are marked "add".
        if (dvs != null) {
            DistributedVirtualSwitchHostMember[] arr = dvs.getConfig().getHost();
            for (int i = 0; arr != null && i < arr.length; i++) {
                DistributedVirtualSwitchHostMemberConfigSpec mem = new DistributedVirtualSwitchHostMemberConfigSpec();
                memberList1.add(mem);
                mem.setBacking(arr[i].getConfig().getBacking());
                mem.setHost(arr[i].getConfig().getHost());
                mem.setMaxProxySwitchPorts(arr[i].getConfig().getMaxProxySwitchPorts());
                mem.setVendorSpecificConfig(arr[i].getConfig().getVendorSpecificConfig());
                mem.setOperation("remove");
            }
        }
        DistributedVirtualSwitchHostMemberConfigSpec[] hosts = spec.getHost();
        for (int i = 0; hosts != null && i < hosts.length; i++) {
            memberList1.add(hosts[i]);
            hosts[i].setOperation("add");
        }
        if (memberList1.size() > 0) {
            members = memberList1.toArray(new DistributedVirtualSwitchHostMemberConfigSpec[memberList1.size()]);
        }
        dvsConfigSpec.setHost(members);
        dvsConfigSpec.setMaxPorts(spec.getMaxPorts());
        dvsConfigSpec.setName(spec.getName());
        dvsConfigSpec.setNumStandalonePorts(spec.getNumStandalonePorts());
        dvsConfigSpec.setPolicy(spec.getPolicy());
        dvsConfigSpec.setSwitchIpAddress(spec.getSwitchIpAddress());
        // Uplink port groups are always cleared here; reconfigure sets them afterwards, while
        // buildEntity leaves them null.
        dvsConfigSpec.setUplinkPortgroup(null);
        dvsConfigSpec.setUplinkPortPolicy(spec.getUplinkPortPolicy());
        dvsConfigSpec.setVendorSpecificConfig(spec.getVendorSpecificConfig());
        return dvsConfigSpec;
    }

    @Override
    protected void configure(ManagedEntity me, boolean full, boolean reapplyChildren)
    {
        // The entity must be a DistributedVirtualSwitch, or the cast throws ClassCastException.
        reconfigure((DistributedVirtualSwitch) me, full, reapplyChildren);
    }

    /** (non-Javadoc)
     * @see com.ixdaria.afc.vmware.attrib.ManagedEntityConfig#getEntity2()
     */
    @Override
    public ManagedEntity getEntity2()
    {
        return this.getSwitchEntity();
    }

    /** (non-Javadoc)
     * @see com.ixdaria.afc.vmware.attrib.ManagedEntityConfig#getManagedObject()
     */
    @Override
    public ExtensibleManagedObject getManagedObject()
    {
        return this.getSwitch();
    }

    /**
     * Factory method
     *
     * @param context ServiceContext
     * @param dvs DistributedVirtualSwitch
     * @return DistributedSwitchEntity
     */
    public static DistributedSwitchEntity create(ServiceContext context, DistributedVirtualSwitch dvs, AttribOptions ao)
    {
        // A null context or switch gives null instead of an entity.
        if (context == null || dvs == null) {
            return null;
        }
        return new DistributedSwitchEntity(context, dvs, ao);
    }

    @Override
    public String getResourceName()
    {
        return IConstants.Type.DistributedSwitch.toString();
    }

    @Override
    public String getLookupName()
    {
        return "DistributedVirtualSwitch";
    } 

    // Throws any exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // The cast to T is erased at run time, so the original throwable is rethrown as it is. The
        // RuntimeException return type only lets callers write "throw rethrow(t)".
        throw (T) thrown;
    }
}
