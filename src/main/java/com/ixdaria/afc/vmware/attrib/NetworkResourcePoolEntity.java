/*
 * Holds one distributed switch network resource pool as a config spec, built from a live pool or
 * read from a stream. Built from a pool, the spec takes its allocation, version, description, key
 * and name. The stream form leaves out the config version, so a loaded spec has none until
 * buildEntity copies it from a pool with the same key. Each nested object passes through
 * writeIfPresent or readIfPresent, and when either returns false nothing more is written or read
 * for it, and the loader returns null.
 */
package com.ixdaria.afc.vmware.attrib;

import com.vmware.vim25.DVSNetworkResourcePool;
import com.vmware.vim25.DVSNetworkResourcePoolAllocationInfo;
import com.vmware.vim25.DVSNetworkResourcePoolConfigSpec;
import com.vmware.vim25.SharesInfo;

import java.io.DataInput;
import java.io.DataOutput;

public class NetworkResourcePoolEntity extends BaseConfig implements IConfigUtils
{
    /**
     * Null when built from a null pool or when loadSpec finds nothing present.
     */
    private DVSNetworkResourcePoolConfigSpec spec;

    public NetworkResourcePoolEntity(ServiceContext context, DVSNetworkResourcePool pool)
    {
        super(context);
        spec = copyFromPool(pool);
    }

    public DVSNetworkResourcePoolConfigSpec getIo()
    {
        return spec;
    }

    @Override
    public void write(DataOutput out)
    {
        saveSpec(out, spec);
    }

    public void load(DataInput in)
    {
        // The previous spec is replaced whole; the null argument is not used by loadSpec.
        spec = loadSpec(in, null);
    }

    /**
     * Copies the pool into a new config spec
     *
     * @param pool DVSNetworkResourcePool
     */
    private DVSNetworkResourcePoolConfigSpec copyFromPool(DVSNetworkResourcePool pool)
    {
        if (pool == null) {
            return null;
        }
        DVSNetworkResourcePoolConfigSpec spec = new DVSNetworkResourcePoolConfigSpec();
        spec.setAllocationInfo(pool.getAllocationInfo());
        spec.setConfigVersion(pool.getConfigVersion());
        spec.setDescription(pool.getDescription());
        spec.setKey(pool.getKey());
        spec.setName(pool.getName());
        return spec;
    }

    private void saveSpec(DataOutput out, DVSNetworkResourcePoolConfigSpec spec)
    {
        if (!writeIfPresent(out, spec)) {
            return;
        }
        // Written as allocation, name, key, description; loadSpec reads them in this same order.
        saveAllocationInfo(out, spec.getAllocationInfo());
        writeString(out, spec.getName());
        writeString(out, spec.getKey());
        writeString(out, spec.getDescription());
    }

    private DVSNetworkResourcePoolConfigSpec loadSpec(DataInput in, DVSNetworkResourcePoolConfigSpec spec)
    {
        if (!readIfPresent(in)) {
            return null;
        }
        spec = new DVSNetworkResourcePoolConfigSpec();
        spec.setAllocationInfo(loadAllocationInfo(in, null));
        spec.setName(readString(in, null));
        spec.setKey(readString(in, null));
        spec.setDescription(readString(in, null));
        return spec;
    }

    private void saveAllocationInfo(DataOutput out, DVSNetworkResourcePoolAllocationInfo info)
    {
        if (!writeIfPresent(out, info)) {
            return;
        }
        // Limit and priority tag are written as nullable objects and read back with null defaults.
        writeLongObject(out, info.getLimit());
        saveShares(out, info.getShares());
        writeIntObject(out, info.getPriorityTag());
    }

    private DVSNetworkResourcePoolAllocationInfo loadAllocationInfo(DataInput in, DVSNetworkResourcePoolAllocationInfo info)
    {
        if (!readIfPresent(in)) {
            return null;
        }
        info = new DVSNetworkResourcePoolAllocationInfo();
        info.setLimit(readLongObject(in, null));
        info.setShares(loadShares(in, null));
        info.setPriorityTag(readIntObject(in, null));
        return info;
    }

    private void saveShares(DataOutput out, SharesInfo info)
    {
        if (!writeIfPresent(out, info)) {
            return;
        }
        // The share count is written first, then the level; loadShares reads them in this order.
        writeInt(out, info.getShares());
        writeEnum(out, info.getLevel());
    }

    private SharesInfo loadShares(DataInput in, SharesInfo info)
    {
        if (!readIfPresent(in)) {
            return null;
        }
        info = new SharesInfo();
        info.setShares(readInt(in, 0));
        short selector = readSelector(in);
        // A negative selector gives a null level; any other selector indexes SHARES_LEVELS.
        info.setLevel(selector < 0 ? null : SHARES_LEVELS[selector]);
        return info;
    }

}
