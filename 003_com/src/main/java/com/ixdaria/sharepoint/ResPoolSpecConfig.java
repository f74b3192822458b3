/*
 * Copies a distributed switch network resource pool into a config spec when constructed. writeTo
 * serializes it as a presence marker, the allocation info, then name, key and description. The
 * allocation info holds a limit, a shares record (share count and level enum) and a priority tag,
 * and both the allocation info and the shares record sit behind their own markers.
 */
package com.ixdaria.sharepoint;

import com.vmware.vim25.DVSNetworkResourcePool;
import com.vmware.vim25.DVSNetworkResourcePoolAllocationInfo;
import com.vmware.vim25.DVSNetworkResourcePoolConfigSpec;
import com.vmware.vim25.SharesInfo;

import java.io.DataOutput;

public class ResPoolSpecConfig extends AbstractConfig {
    private DVSNetworkResourcePoolConfigSpec configSpec = null;

    protected String getTypeName() {
        return "DvSwitchResPoolSpecConfig";
    }

    public ResPoolSpecConfig(VCenterContext context, DVSNetworkResourcePool pool) {
        super(context);

        this.configSpec = toConfigSpec(pool);
    }

    public void writeTo(DataOutput output) {
        writeConfigSpec(output, this.configSpec);
    }

    private DVSNetworkResourcePoolConfigSpec toConfigSpec(DVSNetworkResourcePool networkResourcePool) {
        // A null pool yields a null spec, so writeConfigSpec stops right after its presence check.
        if (networkResourcePool == null) {
            return null;
        }

        DVSNetworkResourcePoolConfigSpec configSpec = new DVSNetworkResourcePoolConfigSpec();
        configSpec.setAllocationInfo(networkResourcePool.getAllocationInfo());
        configSpec.setConfigVersion(networkResourcePool.getConfigVersion());
        configSpec.setDescription(networkResourcePool.getDescription());
        configSpec.setKey(networkResourcePool.getKey());
        configSpec.setName(networkResourcePool.getName());

        return configSpec;
    }

    private void writeConfigSpec(DataOutput output, DVSNetworkResourcePoolConfigSpec value) {
        if (!writeIfPresent(output, value)) return;

        writeAllocationInfo(output, value.getAllocationInfo());
        writeString(output, value.getName());
        writeString(output, value.getKey());
        writeString(output, value.getDescription());
    }

    private void writeAllocationInfo(DataOutput output, DVSNetworkResourcePoolAllocationInfo value) {
        if (!writeIfPresent(output, value)) return;

        writeLongObject(output, value.getLimit());
        writeSharesInfo(output, value.getShares());
        writeIntObject(output, value.getPriorityTag());
    }

    private void writeSharesInfo(DataOutput output, SharesInfo value) {
        if (!writeIfPresent(output, value)) return;

        // A present SharesInfo always writes both fields: the share count as a plain int, then the
        // level through writeEnum.
        writeInt(output, value.getShares());
        writeEnum(output, value.getLevel());
    }
}
