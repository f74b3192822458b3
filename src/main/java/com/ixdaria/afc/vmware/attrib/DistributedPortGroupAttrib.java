/*
 * Tracks one vSphere distributed port group as a managed-entity config: a spec builder for its
 * configuration, a reference to its parent switch, and whether that switch lists it as an uplink.
 * loadCustomFields fills those three from the live port group. serialize writes them after the
 * base data, and deserialize reads them back in that order and queues the builder and switch
 * reference in pendingEntries. From that state, buildEntity creates a new port group on the parent
 * switch and finds it by name, while configure reconfigures an existing one before the base
 * reapply. matchesEntity, buildEntity and configure read parentSwitch or portGroupConfig, so one
 * of the loading paths must run first.
 */
package com.ixdaria.afc.vmware.attrib;

import lombok.SneakyThrows;
import com.ixdaria.afc.vmware.IConstants;
import com.vmware.vim25.DVPortgroupConfigInfo;
import com.vmware.vim25.DVPortgroupConfigSpec;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.mo.DistributedVirtualPortgroup;
import com.vmware.vim25.mo.DistributedVirtualSwitch;
import com.vmware.vim25.mo.ExtensibleManagedObject;
import com.vmware.vim25.mo.ManagedEntity;
import com.vmware.vim25.mo.Task;

import java.io.DataInput;
import java.io.DataOutput;
import java.util.ArrayList;

public class DistributedPortGroupAttrib extends ManagedEntityConfig
{
    private final static IConfigUtils.ClassType classType = IConfigUtils.ClassType.DistributedVirtualPortGroup;

    private PortGroupSpecBuilder portGroupConfig = null;

    /**
     * matchesEntity compares this reference's value, and buildEntity resolves it to the switch
     * that receives the new port group.
     */
    private DatastoreInfo parentSwitch = null;

    private boolean uplink = false;

    private DistributedVirtualPortgroup portgroup = null;

    private DistributedPortGroupAttrib(ServiceContext context, DistributedVirtualPortgroup portgroup, AttribOptions options)
    {
        // Base fields start from fixed values here. The port group is attached afterwards, and
        // initFromContext runs last with the given options.
        this(context, (short)0, 0, 0, "<INIT>", EMPTY_BYTES);

        this.portgroup = portgroup;
        
        initFromContext(options);
    }

    DistributedPortGroupAttrib(ServiceContext context, short type, int priority, int bootCount, String uid, byte[] idBytes)
    {
        super(context, type, priority, bootCount, uid, idBytes);
    }

    public static DistributedPortGroupAttrib create(ServiceContext context, DistributedVirtualPortgroup portgroup, AttribOptions options)
    {
        // A null context or port group yields null instead of an instance. isLinkedTo hands that
        // null to equals, which then returns false.
        if(context == null || portgroup == null)
            return null;

        return new DistributedPortGroupAttrib(context, portgroup, options);
    }

    @Override
    public IConfigUtils.ClassType getStreamHelper()
    {
        return classType;
    }

    @Override
    public String getResourceName()
    {
        // The uplink flag, set in loadCustomFields or read back in deserialize, picks which of the
        // two resource type names is reported.
        return isUplink() ? IConstants.Type.UplinkPortGroup.toString() : IConstants.Type.DistributedPortGroup.toString();
    }

    @Override
    public String getLookupName()
    {
        return "Network";
    }

    public DistributedVirtualPortgroup ensureLoaded()
    {
        return portgroup;
    }

    public DistributedVirtualPortgroup computeKey()
    {
        return ensureLoaded();
    }

    @Override
    public boolean matchesEntity(ManagedEntity entity)
    {
        if(entity == null || !(entity instanceof DistributedVirtualPortgroup))
            return false;

        // Wraps the candidate's parent switch so its reference value can be compared with the
        // stored parent. A port group on a different switch fails here before the base comparison
        // runs.
        DatastoreInfo dvsId = new DatastoreInfo(context, ((DistributedVirtualPortgroup)entity).getConfig().getDistributedVirtualSwitch());

        if(!parentSwitch.getReference().getVal().equals(dvsId.getReference().getVal()))
            return false;

        return super.matchesEntity(entity);
    }

    @Override
    public boolean isLinkedTo(ManagedEntity entity)
    {
        if(!(entity instanceof DistributedVirtualPortgroup))
            return false;

        // Options saved from this object go to a fresh wrapper of the candidate, so both sides are
        // built with the same settings and equals compares their checksums.
        AttribOptions options = AttribOptions.newInstance();

        saveToContext(options);
        
        return equals(create(context, (DistributedVirtualPortgroup)entity, options));
    }

    @Override
    protected ArrayList<ManagedEntityConfig> listChildren(boolean includeInaccessible)
    {
        return null;
    }

    @Override
    protected void buildEntity()
    {
        try
        {
            ManagedEntity dvSwitch = parentSwitch.getEntity();

            if(dvSwitch == null || !(dvSwitch instanceof DistributedVirtualSwitch))
                throw new IllegalArgumentException("Invalid parent");

            // The spec comes from the builder that was loaded from a port group or read from the
            // stream. Its name is replaced by getLabel2, which is also what the lookup below
            // matches on.
            DVPortgroupConfigSpec portGroupConfigSpec = portGroupConfig.buildSpec();

            portGroupConfigSpec.setName(getLabel2());

            Task task = ((DistributedVirtualSwitch)dvSwitch).addDVPortgroup_Task(
                new DVPortgroupConfigSpec[] { portGroupConfigSpec });
            
            // The port group list is read only after the task finishes, so that the new entry can
            // appear in it.
            context.waitForTask(task);

            DistributedVirtualPortgroup[] childList = ((DistributedVirtualSwitch)dvSwitch).getPortgroup();

            if(childList != null)
                for(DistributedVirtualPortgroup entity : childList)
                {
                    // The first port group whose name equals getLabel2 is taken as the created
                    // one. If none matches, the exception below is raised.
                    if(!entity.getConfig().getName().equals(getLabel2()))
                        continue;

                    portgroup = entity;
                    return;

                }

            throw new Exception("Created switch is not found from list");
        }
        catch(Throwable t)
        {
            // sneakyThrow rethrows the original throwable unchanged, checked or not, so callers
            // see the actual failure type and not a wrapper.
            throw sneakyThrow(t);
        }
    }

    @SneakyThrows
    protected void updatePortgroup(DistributedVirtualPortgroup portgroup, boolean update, boolean reconfigure)
    {
        if(portgroup == null)
            throw new IllegalArgumentException("Invalid config entity");

        this.portgroup = portgroup;
        
        if(update)
        {
            DVPortgroupConfigSpec portGroupConfigSpec = portGroupConfig.buildSpec();

            portGroupConfigSpec.setName(getLabel2());
            // The spec carries the port group's current configVersion, which vSphere checks on
            // reconfigure so that changes based on a stale configuration are rejected.
            portGroupConfigSpec.setConfigVersion(this.portgroup.getConfig().getConfigVersion());

            Task task = this.portgroup.reconfigureDVPortgroup_Task(portGroupConfigSpec);

            context.waitForTask(task);
        }
        
        // The base reapply runs whether or not a spec was sent, and the reconfigure flag is passed
        // through.
        super.reapply(reconfigure);
    }

    @Override
    protected boolean isConfigured()
    {
        return false;
    }

    @Override
    public void loadCustomFields()
    {
        super.loadCustomFields();
       
        // Builder and parent reference are taken from the live configuration. The parent entity
        // must be a DistributedVirtualSwitch, otherwise the cast below throws ClassCastException.
        portGroupConfig = new PortGroupSpecBuilder(context, portgroup.getConfig());

        parentSwitch = new DatastoreInfo(context, portgroup.getConfig().getDistributedVirtualSwitch());

        ManagedObjectReference[] dvsList = ((DistributedVirtualSwitch)parentSwitch.getEntity()).getConfig().getUplinkPortgroup();
        ManagedObjectReference mor = portgroup.getMOR();

        // The flag is reset first, so a reload of a port group that is no longer an uplink does
        // not keep an earlier true.
        uplink = false;

        // the port group is an uplink when the parent switch lists it among its uplink port groups
        for(int i = 0; dvsList != null && i < dvsList.length; i++)
        {
            // Both the type and the value of the reference must match; an entry that matches on
            // value alone is skipped.
            if(!dvsList[i].getType().equals(mor.getType()) ||
                !dvsList[i].getVal().equals(mor.getVal()))
                continue;

            uplink = true;

            break;

        }
    }

    @Override
    public void serialize(DataOutput out)
    {
        super.serialize(out);

        // The write order here, builder, then switch reference, then uplink flag, is the order in
        // which deserialize reads them back.
        portGroupConfig.write(out);
        parentSwitch.write(out);

        writeBoolean(out, uplink);
    }

    @Override
    public void deserialize(DataInput in)
    {
        super.deserialize(in);

        // The builder and switch reference are created empty so that read can fill them from the
        // stream, and each is then queued in pendingEntries.
        portGroupConfig = new PortGroupSpecBuilder(context, (DVPortgroupConfigInfo)null);
        portGroupConfig.read(in);
        pendingEntries.add(portGroupConfig);

        parentSwitch = new DatastoreInfo(context, (ManagedEntity)null);
        parentSwitch.read(in);
        pendingEntries.add(parentSwitch);
        
        uplink = readBoolean(in, false);
    }

    @Override
    public boolean equals(Object obj)
    {
        if(obj == null)
            return false;

        if(!(obj instanceof DistributedPortGroupAttrib))
            return false;

        DistributedPortGroupAttrib attrib = (DistributedPortGroupAttrib)obj;

        // Two instances are equal exactly when their checksums match; no other field is compared.
        return getChecksum() == attrib.getChecksum();
    }

    public boolean isUplink()
    {
        return uplink;
    }

    @Override
    protected void configure(ManagedEntity config, boolean update, boolean reconfigure)
    {
        updatePortgroup((DistributedVirtualPortgroup)config, update, reconfigure);
    }

    @Override
    public ManagedEntity getEntity2()
    {
        // Both accessors return the stored port group field as is; neither fetches anything from
        // the server.
        return computeKey();
    }

    @Override
    public ExtensibleManagedObject getManagedObject()
    {
        return ensureLoaded();
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T)thrown;
    }

}
