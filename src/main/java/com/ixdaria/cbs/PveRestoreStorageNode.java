/*
 * Reads a restore target storage's name, storage type, allocated size and total size from short
 * JSON keys.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.pve.api.constant.PveApiStorageType;

import org.json.JSONObject;

public class PveRestoreStorageNode extends PveJsonObject2
{
    private final String nameKey = "nm";

    private final String typeKey = "type";

    private final String allocatedSizeKey = "asz";

    private final String totalSizeKey = "tsz";

    public PveRestoreStorageNode( JSONObject json )
    {
        super( json );
    }

    @Override
    protected String getTypeName()
    {
        return "PveRestoreStorageNode";
    }

    public String getName()
    {
        return json.optString( nameKey );
    }

    public PveApiStorageType getStorageType()
    {
        // The type is looked up by the name stored under "type".
        return PveApiStorageType.getInstanceByName( json.optString( typeKey ) );
    }

    public long getAllocatedSize()
    {
        // Both sizes default to 0 when the key is absent or not numeric.
        return json.optLong( allocatedSizeKey );
    }

    public long getTotalSize()
    {
        return json.optLong( totalSizeKey );
    }
}
