/*
 * Represents one distributed virtual switch as a configuration entry. create builds it from the
 * switch, and loadDetails pulls the version, switch config, capability, network resource pools and
 * uplink port group references from it. writeTo serializes those after the base entry data.
 * listChildren turns each port group of the switch into a DvPortGroupConfig child sharing one
 * ParallelLists built for the switch. writeTo depends on loadDetails having filled switchConfig
 * and capConfig, since it dereferences them without a null check.
 */
package com.ixdaria.sharepoint;

import com.vmware.vim25.DVSNetworkResourcePool;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.mo.DistributedVirtualPortgroup;
import com.vmware.vim25.mo.DistributedVirtualSwitch;
import com.vmware.vim25.mo.ExtensibleManagedObject;
import com.vmware.vim25.mo.ManagedEntity;

import java.io.DataOutput;
import java.util.ArrayList;

public class SwitchConfig extends ConfigEntry {
    private static final ConfigType TYPE = ConfigType.DistributedVirtualSwitch;
    private DvSwitchSpecConfig switchConfig = null;
    private SwitchCapSpecConfig capConfig = null;
    private ResPoolSpecConfig[] resPools = null;
    private MorSpecConfig[] uplinkPortgroups = null;
    private String version = null;
    private DistributedVirtualSwitch dvs = null;

    protected String getTypeName() {
        return "DvSwitchConfig";
    }

    public ConfigType getType2() {
        return TYPE;
    }

    public String getTitle() {
        return VmObjectType.DistributedSwitch.toString();
    }

    public DistributedVirtualSwitch getKey3() {
        return dvs;
    }

    public DistributedVirtualSwitch getDvsOrNull() {
        return getKey3();
    }

    protected void listChildren(ArrayList list) {
        // Does nothing when there is no switch or the switch reports no port groups. Otherwise
        // createDetails runs once and its lists are passed to every child.
        if (dvs == null) return;

        DistributedVirtualPortgroup[] portgroups = dvs.getPortgroup();
        if (portgroups == null) return;

        ParallelLists parallelLists = createDetails(dvs);
        for (DistributedVirtualPortgroup portgroup : portgroups) {
            ConfigEntry entry = DvPortGroupConfig.create(context, portgroup, parallelLists);
            addEntity(list, entry);
        }
    }

    protected void loadDetails() throws VmException {
        // Each step has its own try, so a failure is reported with the part that failed. The first
        // failure stops the rest, leaving later fields with whatever values they held before.
        super.loadDetails();

        try {
            version = dvs.getConfig().getProductInfo().getVersion();
        }
        catch (Throwable e) {
            throw new VmException("[" + getTypeName() + ".loadDetails] Fail to get dv switch version", e);
        }

        try {
            switchConfig = new DvSwitchSpecConfig(context, dvs.getConfig());
        }
        catch (Throwable e) {
            throw new VmException("[" + getTypeName() + ".loadDetails] Fail to get dv switch config", e);
        }

        try {
            capConfig = new SwitchCapSpecConfig(context, dvs.getCapability());
        }
        catch (Throwable e) {
            throw new VmException("[" + getTypeName() + ".loadDetails] Fail to get dv switch cap config", e);
        }

        try {
            // Reset before fetching, so a null pool array is written as count 0 rather than an
            // earlier result; uplinkPortgroups below is handled the same way.
            resPools = null;
            DVSNetworkResourcePool[] pools = dvs.getNetworkResourcePool();
            if (pools != null) {
                resPools = new ResPoolSpecConfig[pools.length];
                for (int i = 0; i < pools.length; i++) {
                    resPools[i] = new ResPoolSpecConfig(context, pools[i]);
                }
            }
        }
        catch (Throwable e) {
            throw new VmException("[" + getTypeName() + ".loadDetails] Fail to get dv switch res pool config", e);
        }

        try {
            uplinkPortgroups = null;
            ManagedObjectReference[] ids = dvs.getConfig().getUplinkPortgroup();
            if (ids != null) {
                uplinkPortgroups = new MorSpecConfig[ids.length];
                for (int i = 0; i < ids.length; i++) {
                    uplinkPortgroups[i] = new MorSpecConfig(context, ids[i]);
                }
            }
        }
        catch (Throwable e) {
            throw new VmException("[" + getTypeName() + ".loadDetails] Fail to get uplink port group", e);
        }
    }

    public void writeTo(DataOutput output) {
        super.writeTo(output);

        // Written after the base data in this order: version, switch spec, capabilities, resource
        // pools, uplink port group refs. Pools and refs are count-prefixed, with null written as
        // 0.
        writeString(output, version);
        switchConfig.writeTo(output);
        capConfig.writeTo(output);

        if (resPools == null) {
            writeCount(output, 0);
        }
        else {
            writeCount(output, resPools.length);
            for (ResPoolSpecConfig resPool : resPools) {
                resPool.writeTo(output);
            }
        }

        if (uplinkPortgroups == null) {
            writeCount(output, 0);
        }
        else {
            writeCount(output, uplinkPortgroups.length);
            for (MorSpecConfig uplinkPortgroup : uplinkPortgroups) {
                uplinkPortgroup.writeTo(output);
            }
        }
    }

    public boolean equals(Object object) {
        // Two entries are equal when their checksums match, whichever switch each one wraps.
        if (object == null) return false;
        if (!(object instanceof SwitchConfig)) return false;

        SwitchConfig other = (SwitchConfig) object;
        return getChecksum() == other.getChecksum();
    }

    private SwitchConfig(VCenterContext context, DistributedVirtualSwitch dvs, ParallelLists parallelLists) {
        // dvs is assigned after the chained constructor and before initialize, so the methods here
        // that read it (getKey3, getEntity, getManagedObject, loadDetails, listChildren) see the
        // switch if initialize reaches them.
        this(context, (short) 0, 0, 0, "<INIT>", EMPTY);

        this.dvs = dvs;

        initialize(parallelLists);
    }

    public static SwitchConfig create(VCenterContext context, DistributedVirtualSwitch dvs, ParallelLists parallelLists) {
        // Returns null instead of throwing when either the context or the switch is null;
        // parallelLists is passed on unchecked.
        if (context == null) return null;
        if (dvs == null) return null;

        return new SwitchConfig(context, dvs, parallelLists);
    }

    protected SwitchConfig(VCenterContext context, short type, int checksum, int objectCount, String title, byte[] toc) {
        super(context, type, checksum, objectCount, title, toc);
    }

    public ManagedEntity getEntity() {
        return getDvsOrNull();
    }

    public ExtensibleManagedObject getManagedObject() {
        return getKey3();
    }
}
