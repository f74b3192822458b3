/*
 * Turns a distributed port group's config info into a config spec at construction, then serializes
 * that spec depth-first to a DataOutput when writeTo is called. Each nested object is written as a
 * presence marker followed by its fields. Arrays are written as a count then their elements, with
 * a null array written as count 0. The default port setting, the port group policy and the VLAN
 * spec start with an enum tag naming the subtype, then the subtype's own fields, then the fields
 * shared with the base type. The order of every write is the wire format, so whatever reads the
 * stream must consume fields in exactly this sequence.
 */
package com.ixdaria.sharepoint;

import com.vmware.vim25.BoolPolicy;
import com.vmware.vim25.DVPortSetting;
import com.vmware.vim25.DVPortgroupConfigInfo;
import com.vmware.vim25.DVPortgroupConfigSpec;
import com.vmware.vim25.DVPortgroupPolicy;
import com.vmware.vim25.DVSFailureCriteria;
import com.vmware.vim25.DVSSecurityPolicy;
import com.vmware.vim25.DVSTrafficShapingPolicy;
import com.vmware.vim25.DVSVendorSpecificConfig;
import com.vmware.vim25.DistributedVirtualSwitchKeyedOpaqueBlob;
import com.vmware.vim25.InheritablePolicy;
import com.vmware.vim25.IntPolicy;
import com.vmware.vim25.LongPolicy;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.NumericRange;
import com.vmware.vim25.StringPolicy;
import com.vmware.vim25.VMwareDVSPortSetting;
import com.vmware.vim25.VMwareDVSPortgroupPolicy;
import com.vmware.vim25.VMwareUplinkPortOrderPolicy;
import com.vmware.vim25.VmwareDistributedVirtualSwitchPvlanSpec;
import com.vmware.vim25.VmwareDistributedVirtualSwitchTrunkVlanSpec;
import com.vmware.vim25.VmwareDistributedVirtualSwitchVlanIdSpec;
import com.vmware.vim25.VmwareDistributedVirtualSwitchVlanSpec;
import com.vmware.vim25.VmwareUplinkPortTeamingPolicy;

import java.io.DataOutput;

public class PortGroupSpecConfig extends AbstractConfig {
    /**
     * Null when the constructor got null config info; writeTo then writes only what writeIfPresent
     * emits for null and nothing more.
     */
    private DVPortgroupConfigSpec configSpec = null;

    protected String getTypeName() {
        return "DvPortGroupSpecConfig";
    }

    public PortGroupSpecConfig(VCenterContext context, DVPortgroupConfigInfo config) {
        super(context);

        this.configSpec = toConfigSpec(config);
    }

    public void writeTo(DataOutput output) {
        writeConfigSpec(output, configSpec);
    }

    // Copies the port group config info into a config spec; returns null for null input.
    private DVPortgroupConfigSpec toConfigSpec(DVPortgroupConfigInfo dvPortgroupConfigInfo) {
        if (dvPortgroupConfigInfo == null) {
            return null;
        }

        DVPortgroupConfigSpec spec = new DVPortgroupConfigSpec();

        spec.setAutoExpand(dvPortgroupConfigInfo.getAutoExpand());
        spec.setConfigVersion(dvPortgroupConfigInfo.getConfigVersion());
        spec.setDefaultPortConfig(dvPortgroupConfigInfo.getDefaultPortConfig());
        spec.setDescription(dvPortgroupConfigInfo.getDescription());
        spec.setName(dvPortgroupConfigInfo.getName());
        spec.setNumPorts(dvPortgroupConfigInfo.getNumPorts());
        spec.setPolicy(dvPortgroupConfigInfo.getPolicy());
        spec.setPortNameFormat(dvPortgroupConfigInfo.getPortNameFormat());
        spec.setScope(dvPortgroupConfigInfo.getScope());
        spec.setType(dvPortgroupConfigInfo.getType());
        spec.setVendorSpecificConfig(dvPortgroupConfigInfo.getVendorSpecificConfig());

        return spec;
    }

    private void writeConfigSpec(DataOutput output, DVPortgroupConfigSpec value) {
        // Written in this order: port count, default port setting, name format, scope refs, vendor
        // blobs, auto-expand, name, type, policy, description. This differs from the copy order in
        // toConfigSpec and must stay in step with the reader.
        if (!writeIfPresent(output, value)) return;

        writeIntObject(output, value.getNumPorts());
        writePortSetting(output, value.getDefaultPortConfig() );
        writeString(output, value.getPortNameFormat());

        // Each scope entry is written as a managed reference after the count; null and empty
        // arrays both give count 0.
        ManagedObjectReference[] scopeMor = value.getScope();
        if (scopeMor == null) {
            writeCount(output, 0);
        }
        else {
            writeCount(output, scopeMor.length);
            for (ManagedObjectReference managedObjectReference : scopeMor) {
                writeManagedRef(output, managedObjectReference);
            }
        }

        DistributedVirtualSwitchKeyedOpaqueBlob[] switchKeyedOpaqueBlobs = value.getVendorSpecificConfig();
        if (switchKeyedOpaqueBlobs == null) {
            writeCount(output, 0);
        }
        else {
            writeCount(output, switchKeyedOpaqueBlobs.length);
            for (DistributedVirtualSwitchKeyedOpaqueBlob switchKeyedOpaqueBlob : switchKeyedOpaqueBlobs) {
                writeKeyedOpaqueBlob(output, switchKeyedOpaqueBlob);
            }
        }

        writeBooleanObject(output, value.getAutoExpand());
        writeString(output, value.getName());
        writeString(output, value.getType());
        // The policy here and the default port setting above are tagged, so the reader learns the
        // subtype before its fields.
        writePortgroupPolicy(output, (DVPortgroupPolicy) value.getPolicy() );
        writeString(output, value.getDescription());
    }

    private void writePortSetting(DataOutput output, DVPortSetting value) {
        // Three layouts. The Null tag stands alone. The VMware tag is followed by
        // writeVMwarePortSetting, which adds its own presence marker, then the VMware fields, then
        // the base fields. The Base tag is followed by the base fields with no marker. Any other
        // DVPortSetting subclass falls to Base and loses its extra fields.
        if (value == null) {
            writeEnum(output, SpecType.Null);
        }
        else if (value instanceof VMwareDVSPortSetting ) {
            writeEnum(output, SpecType.VMware);
            writeVMwarePortSetting(output, (VMwareDVSPortSetting) value );
        }
        else {
            writeEnum(output, SpecType.Base);
            writePortSettingFields(output, value);
        }
    }

    private void writeVendorSpecificConfig(DataOutput output, DVSVendorSpecificConfig value) {
        // Written as a presence marker, the blob count, each blob, then the inherited flag.
        if (!writeIfPresent(output, value)) return;

        DistributedVirtualSwitchKeyedOpaqueBlob[] blobs = value.getKeyValue();
        if (blobs == null) {
            writeCount(output, 0);
        }
        else {
            writeCount(output, blobs.length);
            for (DistributedVirtualSwitchKeyedOpaqueBlob blob : blobs) {
                writeKeyedOpaqueBlob(output, blob);
            }
        }

        writeInheritablePolicy(output, value);
    }

    private void writeInheritablePolicy(DataOutput output, InheritablePolicy value) {
        // Writes nothing for null and, unlike the other writers, no presence marker. Every caller
        // passes a value that has already passed its own presence or null check, so in practice
        // this adds one inherited flag as the last field of each policy.
        if (value == null) return;

        writeBoolean(output, value.isInherited());
    }

    private void writeKeyedOpaqueBlob(DataOutput output, DistributedVirtualSwitchKeyedOpaqueBlob value) {
        if (!writeIfPresent(output, value)) return;

        // Opaque data is written before the key.
        writeString(output, value.getOpaqueData() );
        writeString(output, value.getKey());
    }

    private void writeBoolPolicy(DataOutput output, BoolPolicy value) {
        // Each policy writer shares this shape: presence marker, the value, then the inherited
        // flag. For example, a BoolPolicy with value true and inherited false becomes the marker,
        // a nullable true, then false.
        if (!writeIfPresent(output, value)) return;

        writeBooleanObject(output, value.getValue());
        writeInheritablePolicy(output, value);
    }

    private void writeTrafficShapingPolicy(DataOutput output, DVSTrafficShapingPolicy value) {
        // Written as the enabled flag, then average bandwidth, peak bandwidth and burst size as
        // LongPolicy entries, each behind its own marker, then this policy's own inherited flag.
        if (!writeIfPresent(output, value)) return;

        writeBoolPolicy(output, value.getEnabled());
        writeLongPolicy(output, value.getAverageBandwidth());
        writeLongPolicy(output, value.getPeakBandwidth());
        writeLongPolicy(output, value.getBurstSize());
        writeInheritablePolicy(output, value);
    }

    private void writeLongPolicy(DataOutput output, LongPolicy value) {
        if (!writeIfPresent(output, value)) return;

        writeLongObject(output, value.getValue());
        writeInheritablePolicy(output, value);
    }

    private void writeStringPolicy(DataOutput output, StringPolicy value) {
        if (!writeIfPresent(output, value)) return;

        writeString(output, value.getValue());
        writeInheritablePolicy(output, value);
    }

    private void writePortgroupPolicy(DataOutput output, DVPortgroupPolicy value) {
        // Same tagging as writePortSetting. The VMware branch adds a presence marker and the
        // VMware override flags before the shared fields; the Base branch writes the shared fields
        // directly.
        if (value == null) {
            writeEnum(output, SpecType.Null);
        }
        else if (value instanceof VMwareDVSPortgroupPolicy ) {
            writeEnum(output, SpecType.VMware);
            writeVMwarePortgroupPolicy(output ,(VMwareDVSPortgroupPolicy) value );
        }
        else {
            writeEnum(output, SpecType.Base);
            writePortgroupPolicyFields(output, value);
        }
    }

    private void writeVMwarePortSetting(DataOutput output, VMwareDVSPortSetting value) {
        // Called only with a non-null value from writePortSetting. writeIfPresent still writes its
        // marker, so this layout carries one more marker than the Base branch. The base
        // DVPortSetting fields come last, after the VMware-specific ones.
        if (!writeIfPresent(output, value)) return;

        VmwareDistributedVirtualSwitchVlanSpec vmwareDistributedVirtualSwitchVlanSpec = (VmwareDistributedVirtualSwitchVlanSpec) value.getVlan();
        writeVlanSpec(output, vmwareDistributedVirtualSwitchVlanSpec);
        writeIntPolicy(output, value.getQosTag());

        VmwareUplinkPortTeamingPolicy vmwareUplinkPortTeamingPolicy = (VmwareUplinkPortTeamingPolicy) value.getUplinkTeamingPolicy();
        writeTeamingPolicy(output, vmwareUplinkPortTeamingPolicy);

        DVSSecurityPolicy dvsSecurityPolicy = (DVSSecurityPolicy) value.getSecurityPolicy();
        writeSecurityPolicy(output, dvsSecurityPolicy);

        writeBoolPolicy(output, value.getIpfixEnabled());
        writeBoolPolicy(output, value.getTxUplink());
        writePortSettingFields(output, value);
    }

    private void writePortSettingFields(DataOutput output, DVPortSetting value) {
        // No marker of its own, since the caller's tag or marker already records that the setting
        // exists. Returning on null keeps this from writing partial data.
        if (value == null) return;

        writeVendorSpecificConfig(output, value.getVendorSpecificConfig());
        writeBoolPolicy(output, value.getBlocked());
        writeBoolPolicy(output, value.getVmDirectPathGen2Allowed());

        DVSTrafficShapingPolicy inTrafficShapingPolicy = value.getInShapingPolicy();
        writeTrafficShapingPolicy(output, inTrafficShapingPolicy);

        DVSTrafficShapingPolicy outTrafficShapingPolicy = value.getOutShapingPolicy();
        writeTrafficShapingPolicy(output, outTrafficShapingPolicy);

        writeStringPolicy(output, value.getNetworkResourcePoolKey());
    }

    private void writeVlanSpec(DataOutput output, VmwareDistributedVirtualSwitchVlanSpec value) {
        // The three concrete subtypes are checked before the fallback; any other VLAN spec
        // subclass is written as Base and carries only its inherited flag.
        if (value == null) {
            writeEnum(output, VlanSpecType.Null);
        }
        else if (value instanceof VmwareDistributedVirtualSwitchPvlanSpec ) {
            writeEnum(output, VlanSpecType.Pvlan);
            writePvlanSpec(output, (VmwareDistributedVirtualSwitchPvlanSpec) value );
        }
        else if (value instanceof VmwareDistributedVirtualSwitchTrunkVlanSpec) {
            writeEnum(output, VlanSpecType.TrunkVlan);
            writeTrunkVlanSpec(output, (VmwareDistributedVirtualSwitchTrunkVlanSpec) value);
        }
        else if (value instanceof VmwareDistributedVirtualSwitchVlanIdSpec) {
            writeEnum(output, VlanSpecType.VlanId);
            writeVlanIdSpec(output, (VmwareDistributedVirtualSwitchVlanIdSpec) value);
        }
        else {
            writeEnum(output, VlanSpecType.Base);
            writeVlanSpecFields(output, value);
        }
    }

    private void writeIntPolicy(DataOutput output, IntPolicy value) {
        if (!writeIfPresent(output, value)) return;

        writeIntObject(output, value.getValue());
        writeInheritablePolicy(output, value);
    }

    private void writeTeamingPolicy(DataOutput output, VmwareUplinkPortTeamingPolicy value) {
        // Written as reverse policy, notify switches, rolling order, failure criteria, uplink port
        // order, the policy name string, then the inherited flag.
        if (!writeIfPresent(output, value)) return;

        writeBoolPolicy(output, value.getReversePolicy());
        writeBoolPolicy(output, value.getNotifySwitches());
        writeBoolPolicy(output, value.getRollingOrder());
        writeFailureCriteria(output, value.getFailureCriteria());

        VMwareUplinkPortOrderPolicy vmwareUplinkPortOrderPolicy = (VMwareUplinkPortOrderPolicy) value.getUplinkPortOrder();
        writeUplinkPortOrderPolicy(output, vmwareUplinkPortOrderPolicy);

        writeStringPolicy(output, value.getPolicy());
        writeInheritablePolicy(output, value);
    }

    private void writeFailureCriteria(DataOutput output, DVSFailureCriteria value) {
        // Seven nested policies in fixed order, each behind its own marker, then the inherited
        // flag.
        if (!writeIfPresent(output, value)) return;

        writeStringPolicy(output, value.getCheckSpeed());
        writeIntPolicy(output, value.getSpeed());
        writeBoolPolicy(output, value.getCheckDuplex());
        writeBoolPolicy(output, value.getFullDuplex());
        writeBoolPolicy(output, value.getCheckErrorPercent());
        writeIntPolicy(output, value.getPercentage());
        writeBoolPolicy(output, value.getCheckBeacon());
        writeInheritablePolicy(output, value);
    }

    private void writeUplinkPortOrderPolicy(DataOutput output, VMwareUplinkPortOrderPolicy value) {
        if (!writeIfPresent(output, value)) return;

        // Active and standby names are written as separate count-prefixed lists. For example,
        // active ["u1","u2"] with standby null gives 2, "u1", "u2", 0, then the inherited flag.
        String[] activeUplinkPorts = value.getActiveUplinkPort();
        if (activeUplinkPorts == null) {
            writeCount(output, 0);
        }
        else {
            writeCount(output, activeUplinkPorts.length);
            for (String activeUplinkPort : activeUplinkPorts) {
                writeString(output, activeUplinkPort);
            }
        }

        String[] standbyUplinkPorts = value.getStandbyUplinkPort();
        if (standbyUplinkPorts == null) {
            writeCount(output, 0);
        }
        else {
            writeCount(output, standbyUplinkPorts.length);
            for (String standbyUplinkPort : standbyUplinkPorts) {
                writeString(output, standbyUplinkPort);
            }
        }

        writeInheritablePolicy(output, value);
    }

    private void writeSecurityPolicy(DataOutput output, DVSSecurityPolicy value) {
        if (!writeIfPresent(output, value)) return;

        writeBoolPolicy(output, value.getAllowPromiscuous());
        writeBoolPolicy(output, value.getMacChanges());
        writeBoolPolicy(output, value.getForgedTransmits());
        writeInheritablePolicy(output, value);
    }

    private void writeVMwarePortgroupPolicy(DataOutput output, VMwareDVSPortgroupPolicy value) {
        if (!writeIfPresent(output, value)) return;

        // The first three flags go through writeBoolean, which takes a primitive boolean. The
        // ipfix flag goes through writeBooleanObject with the getter's object value.
        writeBoolean(output, value.isVlanOverrideAllowed() );
        writeBoolean(output, value.isUplinkTeamingOverrideAllowed() );
        writeBoolean(output, value.isSecurityPolicyOverrideAllowed() );
        writeBooleanObject(output, value.getIpfixOverrideAllowed());
        writePortgroupPolicyFields(output, value);
    }

    private void writePortgroupPolicyFields(DataOutput output, DVPortgroupPolicy value) {
        // Written as five primitive flags, then the nullable network resource pool override flag,
        // with no marker of its own. Both the VMware and the Base branch reach this.
        if (value == null) return;

        writeBoolean(output, value.isBlockOverrideAllowed() );
        writeBoolean(output, value.isShapingOverrideAllowed() );
        writeBoolean(output, value.isVendorConfigOverrideAllowed() );
        writeBoolean(output, value.isLivePortMovingAllowed() );
        writeBoolean(output, value.isPortConfigResetAtDisconnect() );
        writeBooleanObject(output, value.getNetworkResourcePoolOverrideAllowed());
    }

    private void writePvlanSpec(DataOutput output, VmwareDistributedVirtualSwitchPvlanSpec value) {
        if (!writeIfPresent(output, value)) return;

        // The pvlan id is written before the shared inherited flag.
        writeInt(output, value.getPvlanId() );
        writeVlanSpecFields(output, value);
    }

    private void writeVlanSpecFields(DataOutput output, VmwareDistributedVirtualSwitchVlanSpec value) {
        if (value == null) return;

        writeInheritablePolicy(output, value);
    }

    private void writeTrunkVlanSpec(DataOutput output, VmwareDistributedVirtualSwitchTrunkVlanSpec value) {
        if (!writeIfPresent(output, value)) return;

        // Each range is a marker plus start and end. For example, ranges 100-199 and 300-300 give
        // count 2, then two marker-start-end groups, then the inherited flag.
        NumericRange[] vlanIdRange = value.getVlanId();
        if (vlanIdRange == null) {
            writeCount(output, 0);
        }
        else {
            writeCount(output, vlanIdRange.length);
            for (NumericRange numericRange : vlanIdRange) {
                writeNumericRange(output, numericRange);
            }
        }

        writeVlanSpecFields(output, value);
    }

    private void writeNumericRange(DataOutput output, NumericRange value) {
        if (!writeIfPresent(output, value)) return;

        writeInt(output, value.getStart() );
        writeInt(output, value.getEnd() );
    }

    private void writeVlanIdSpec(DataOutput output, VmwareDistributedVirtualSwitchVlanIdSpec value) {
        if (!writeIfPresent(output, value)) return;

        // A single VLAN id, then the inherited flag.
        writeInt(output, value.getVlanId() );
        writeVlanSpecFields(output, value);
    }
}
