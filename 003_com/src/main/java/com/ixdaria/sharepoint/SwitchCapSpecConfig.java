/*
 * Serializes a distributed switch's capability object exactly as passed in, with no copying. It
 * writes a presence marker, three nullable support flags for switch, port group and port
 * operations, then a count-prefixed list of compatible host product specs.
 */
package com.ixdaria.sharepoint;

import com.vmware.vim25.DVSCapability;
import com.vmware.vim25.DistributedVirtualSwitchHostProductSpec;

import java.io.DataOutput;

public class SwitchCapSpecConfig extends AbstractConfig {
    private DVSCapability capability = null;

    protected String getTypeName() {
        return "DvSwitchCapSpecConfig";
    }

    public SwitchCapSpecConfig(VCenterContext context, DVSCapability capability) {
        super(context);

        this.capability = capability;
    }

    public void writeTo(DataOutput output) {
        writeCapability(output, this.capability);
    }

    private void writeCapability(DataOutput output, DVSCapability value) {
        if (!writeIfPresent(output, value)) return;

        writeBooleanObject(output, value.getDvsOperationSupported());
        writeBooleanObject(output, value.getDvPortGroupOperationSupported());
        writeBooleanObject(output, value.getDvPortOperationSupported());

        DistributedVirtualSwitchHostProductSpec[] productSpecs = value.getCompatibleHostComponentProductInfo();
        // A null list is written as count 0. Each entry is a marker, then the product line id,
        // then the version.
        if (productSpecs == null) {
            writeCount(output, 0);
        }
        else {
            writeCount(output, productSpecs.length);
            for (DistributedVirtualSwitchHostProductSpec productSpec : productSpecs) {
                writeHostProductSpec(output, productSpec);
            }
        }
    }

    private void writeHostProductSpec(DataOutput output, DistributedVirtualSwitchHostProductSpec value) {
        if (!writeIfPresent(output, value)) return;

        writeString(output, value.getProductLineId());
        writeString(output, value.getVersion());
    }
}
