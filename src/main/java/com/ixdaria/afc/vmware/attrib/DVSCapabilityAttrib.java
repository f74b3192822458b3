/*
 * Serializes a vSphere DVSCapability to a DataOutput and rebuilds it from a DataInput in the same
 * field order. write and read are the entry points. Each walks the capability's three nullable
 * Boolean flags and then its compatible host product specs, and each spec is handled by its own
 * private writer and reader. The capability and each spec sit behind a presence check, so read
 * must consume exactly the layout that write produced.
 */
package com.ixdaria.afc.vmware.attrib;

import com.vmware.vim25.DVSCapability;
import com.vmware.vim25.DistributedVirtualSwitchHostProductSpec;

import java.io.DataInput;
import java.io.DataOutput;

public class DVSCapabilityAttrib extends BaseConfig implements IConfigUtils
{
    /**
     * Holds the value given to the constructor or produced by the last read; read replaces it
     * outright rather than updating it.
     */
    private DVSCapability capability;

    public DVSCapabilityAttrib(ServiceContext context, DVSCapability capability)
    {
        super(context);
        this.capability = capability;
    }

    public DVSCapability getIo()
    {
        return capability;
    }

    @Override
    public void write(DataOutput out)
    {
        writeCapability(out, capability);
    }

    public void read(DataInput in)
    {
        // readCapability builds a fresh object each time, or returns null when the presence check
        // on the stream fails.
        capability = readCapability(in, null);
    }

    private void writeCapability(DataOutput out, DVSCapability capability)
    {
        // value
        // ----
        // nullable dvsOperationSupported : Boolean
        // nullable dvPortGroupOperationSupported : Boolean
        // nullable dvPortOperationSupported : Boolean
        // compatibleHostComponentProductInfo : count, then [DistributedVirtualSwitchHostProductSpec]

        if(!writeIfPresent(out, capability))
            return;

        // Fields are written only after writeIfPresent has succeeded, and the three flags go out
        // in the same order in which readCapability sets them.
        writeBooleanObject(out, capability.getDvsOperationSupported());
        
        writeBooleanObject(out, capability.getDvPortGroupOperationSupported());
        writeBooleanObject(out, capability.getDvPortOperationSupported());

        DistributedVirtualSwitchHostProductSpec[] specArray = capability.getCompatibleHostComponentProductInfo();

        // A null array and an empty array both write a count of 0, so after a round trip both come
        // back as null, not as an empty array.
        if(specArray == null)
        {
            writeCount(out, 0);
        }
        else
        {
            writeCount(out, specArray.length);

            for(DistributedVirtualSwitchHostProductSpec spec : specArray)
            {
                writeHostProductSpec(out, spec);
            }
        }
    }

    private DVSCapability readCapability(DataInput in, DVSCapability capability)
    {
        if(!readIfPresent(in))
            return null;

        DVSCapability type = new DVSCapability();

        type.setDvsOperationSupported(readBooleanObject(in, null));

        type.setDvPortGroupOperationSupported(readBooleanObject(in, null));
        type.setDvPortOperationSupported(readBooleanObject(in, null));

        type.setCompatibleHostComponentProductInfo(null);

        // The count comes back as a short. A stored count of 3 allocates three slots and reads
        // three specs, while 0 or a negative value leaves the field null, as set just above.
        short length = readKind(in);

        if(length > 0)
        {
            DistributedVirtualSwitchHostProductSpec[] specArray = new DistributedVirtualSwitchHostProductSpec[length];

            for(int i = 0; i < length; i++)
            {
                specArray[i] = readHostProductSpec(in, null);
            }

            type.setCompatibleHostComponentProductInfo(specArray);
        }

        return type;
    }

    /**
     * Each element goes through its own presence check, so readHostProductSpec can return null for
     * one entry without changing the element count written before the loop.
     */
    private void writeHostProductSpec(DataOutput out, DistributedVirtualSwitchHostProductSpec spec)
    {
        // value
        // ----
        // nullable productLineId : String
        // nullable version : String

        if(!writeIfPresent(out, spec))
            return;
        
        writeString(out, spec.getProductLineId());

        writeString(out, spec.getVersion());
    }

    private DistributedVirtualSwitchHostProductSpec readHostProductSpec(DataInput in, DistributedVirtualSwitchHostProductSpec spec)
    {
        if(!readIfPresent(in))
            return null;
        
        DistributedVirtualSwitchHostProductSpec type = new DistributedVirtualSwitchHostProductSpec();

        type.setProductLineId(readString(in, null));

        type.setVersion(readString(in, null));

        return type;
    }

}
