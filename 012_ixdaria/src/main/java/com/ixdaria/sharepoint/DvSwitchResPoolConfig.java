/*
 * Copies a distributed switch network resource pool into a config spec once, at construction, and
 * serializes part of that spec on write. The output nests three nullable sections: spec,
 * allocation info and shares. Each section starts with the marker from writeNullable, and its
 * fields follow only when it is present. The config version is copied into the spec but is not
 * written.
 */
package com.ixdaria.sharepoint;

import com.vmware.vim25.DVSNetworkResourcePool;
import com.vmware.vim25.DVSNetworkResourcePoolAllocationInfo;
import com.vmware.vim25.DVSNetworkResourcePoolConfigSpec;
import com.vmware.vim25.SharesInfo;

import java.io.DataOutput;
import com.ixdaria.afc.vmware.attrib.ServiceContext;

/**
 * DvSwitchResPoolConfig represented an Resource pool defined in vCenter with VMware API
 */
public class DvSwitchResPoolConfig extends AbstractSpecWriter implements ConfigWritable
{
    // Data
    private DVSNetworkResourcePoolConfigSpec configSpec;
    
    /**
     * constructor of DvSwitchResPoolConfig
     * @param context Backup Context
     * @param dvsNetworkResourcePool Virtual Network Resource Pool for Multi-Tenancy object from VMware api
     */
    public DvSwitchResPoolConfig(ServiceContext context, DVSNetworkResourcePool dvsNetworkResourcePool)
    {
        super(context);
        
        this.configSpec = createSpec(dvsNetworkResourcePool);
    }
    
    @Override
    protected String getTypeName() { return "DvSwitchResPoolSpecConfig"; }
    
    public void write(DataOutput out)
    {
        writeSpec(out, configSpec);
    }
    
    private DVSNetworkResourcePoolConfigSpec createSpec(DVSNetworkResourcePool dvsNetworkResourcePool)
    {
        if (dvsNetworkResourcePool == null)
        {
            // A null pool gives a null spec, which writeSpec records as the absent marker alone.
            return null;
        }
        
        DVSNetworkResourcePoolConfigSpec configSpec = new DVSNetworkResourcePoolConfigSpec();
        configSpec.setAllocationInfo(dvsNetworkResourcePool.getAllocationInfo());
        configSpec.setConfigVersion(dvsNetworkResourcePool.getConfigVersion());
        configSpec.setDescription(dvsNetworkResourcePool.getDescription());
        configSpec.setKey(dvsNetworkResourcePool.getKey());
        configSpec.setName(dvsNetworkResourcePool.getName());
        
        return configSpec;
    }
    
    private void writeSpec(DataOutput out, DVSNetworkResourcePoolConfigSpec configSpec)
    {
        if (!writeNullable(out, configSpec))
        {
            return;
        }
        
        // Field order is allocation info, name, key, then description. A reader must consume the
        // fields in the same order.
        writeAllocationInfo(out, configSpec.getAllocationInfo());
        writeString(out, configSpec.getName());
        writeString(out, configSpec.getKey());
        writeString(out, configSpec.getDescription());
    }
    
    private void writeAllocationInfo(DataOutput out, DVSNetworkResourcePoolAllocationInfo resPoolAllocationInfo)
    {
        if (!writeNullable(out, resPoolAllocationInfo))
        {
            return;
        }
        
        // The limit goes through writeObject, so a boxed or null value is left to the serializer.
        writeObject(out, resPoolAllocationInfo.getLimit());
        writeSharesInfo(out, resPoolAllocationInfo.getShares());
        // The priority tag is written as a nullable Integer, not as a primitive int.
        writeInteger(out, resPoolAllocationInfo.getPriorityTag());
    }
    
    private void writeSharesInfo(DataOutput out, SharesInfo sharesInfo)
    {
        if (!writeNullable(out, sharesInfo))
        {
            return;
        }
        
        // Share count first, then the level as an enum value.
        writeInt(out, sharesInfo.getShares());
        writeEnum(out, sharesInfo.getLevel());
    }
}
