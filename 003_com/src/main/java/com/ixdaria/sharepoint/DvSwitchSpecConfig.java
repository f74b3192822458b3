/*
 * Captures a distributed virtual switch's configuration and product information and serializes
 * both as a flat binary record through a DataOutput. The constructor turns the reported
 * DVSConfigInfo into a DVSConfigSpec. When the info is the VMware subtype it also copies the
 * VMware-only settings, and it keeps the product spec as given. writeTo then walks the spec tree
 * depth-first. Polymorphic values are preceded by a type tag, nested objects by a presence marker
 * from writeIfPresent, and arrays by an element count followed by each element. The order of calls
 * inside every writer defines the record's layout, so reordering, adding or removing a call
 * changes what the bytes mean.
 */
package com.ixdaria.sharepoint;

import com.vmware.vim25.BoolPolicy;
import com.vmware.vim25.DVPortSetting;
import com.vmware.vim25.DVSConfigInfo;
import com.vmware.vim25.DVSConfigSpec;
import com.vmware.vim25.DVSContactInfo;
import com.vmware.vim25.DVSFailureCriteria;
import com.vmware.vim25.DVSNameArrayUplinkPortPolicy;
import com.vmware.vim25.DVSPolicy;
import com.vmware.vim25.DVSSecurityPolicy;
import com.vmware.vim25.DVSTrafficShapingPolicy;
import com.vmware.vim25.DVSUplinkPortPolicy;
import com.vmware.vim25.DVSVendorSpecificConfig;
import com.vmware.vim25.DistributedVirtualSwitchHostMember;
import com.vmware.vim25.DistributedVirtualSwitchHostMemberBacking;
import com.vmware.vim25.DistributedVirtualSwitchHostMemberConfigSpec;
import com.vmware.vim25.DistributedVirtualSwitchHostMemberPnicBacking;
import com.vmware.vim25.DistributedVirtualSwitchHostMemberPnicSpec;
import com.vmware.vim25.DistributedVirtualSwitchKeyedOpaqueBlob;
import com.vmware.vim25.DistributedVirtualSwitchProductSpec;
import com.vmware.vim25.InheritablePolicy;
import com.vmware.vim25.IntPolicy;
import com.vmware.vim25.LinkDiscoveryProtocolConfig;
import com.vmware.vim25.LongPolicy;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.NumericRange;
import com.vmware.vim25.StringPolicy;
import com.vmware.vim25.VMwareDVSConfigInfo;
import com.vmware.vim25.VMwareDVSConfigSpec;
import com.vmware.vim25.VMwareDVSPortSetting;
import com.vmware.vim25.VMwareDVSPvlanConfigSpec;
import com.vmware.vim25.VMwareDVSPvlanMapEntry;
import com.vmware.vim25.VMwareDVSVspanConfigSpec;
import com.vmware.vim25.VMwareIpfixConfig;
import com.vmware.vim25.VMwareUplinkPortOrderPolicy;
import com.vmware.vim25.VMwareVspanPort;
import com.vmware.vim25.VMwareVspanSession;
import com.vmware.vim25.VmwareDistributedVirtualSwitchPvlanSpec;
import com.vmware.vim25.VmwareDistributedVirtualSwitchTrunkVlanSpec;
import com.vmware.vim25.VmwareDistributedVirtualSwitchVlanIdSpec;
import com.vmware.vim25.VmwareDistributedVirtualSwitchVlanSpec;
import com.vmware.vim25.VmwareUplinkPortTeamingPolicy;

import java.io.DataOutput;

/**
 * This is a implementation of AbstractConfig class to backup Switch spec config information of vCenter.
 * @see AbstractConfig
 * 
 */
public class DvSwitchSpecConfig extends AbstractConfig
{
    /**
     * Spec rebuilt from the config info at construction; it is null when the constructor was given
     * null info, and writeConfigSpec then writes only the Null tag.
     */
    private DVSConfigSpec configSpec;
    /**
     * Product description taken directly from the config info; it stays null when the info is
     * null, and writeProductSpec then stops after its presence marker.
     */
    private DistributedVirtualSwitchProductSpec productSpec;


    public DvSwitchSpecConfig(VCenterContext context, DVSConfigInfo dvsConfigInfo)
    {
        super(context);
        // toConfigSpec returns null for null info itself, so this call can run before the null
        // check below.
        configSpec = toConfigSpec(dvsConfigInfo);
        if (dvsConfigInfo != null)
        {
            productSpec = dvsConfigInfo.getProductInfo();
        }
    }


    @Override
    protected String getTypeName()
    {
        // Fixed label for this config kind, returned to the base class.
        return "DvSwitchSpecConfig";
    }


    @Override
    public void writeTo(DataOutput _out)
    {

        // Config spec first, product spec second; the record's layout depends on this order.
        writeConfigSpec(_out, configSpec);
        writeProductSpec(_out, productSpec);
    }


    /**
     * Build a DVSConfigSpec from the given DVSConfigInfo.
     */
    private DVSConfigSpec toConfigSpec(DVSConfigInfo configInfo)
    {
        if (configInfo == null)
            return null;
        DVSConfigSpec configSpec = null;

        // Only the VMware subtype carries IPFIX, link discovery, MTU, PVLAN and VSPAN settings, so
        // only then is a VMwareDVSConfigSpec created and those fields copied before the shared
        // ones below.
        if (configInfo instanceof VMwareDVSConfigInfo)
        {
            configSpec = new VMwareDVSConfigSpec();
            VMwareDVSConfigInfo vmInfo = (VMwareDVSConfigInfo) configInfo;
            VMwareDVSConfigSpec vmSpec = (VMwareDVSConfigSpec) configSpec;

            // Copy VMwareDVSConfigSpec
            vmSpec.setIpfixConfig(vmInfo.getIpfixConfig());
            vmSpec.setLinkDiscoveryProtocolConfig(vmInfo.getLinkDiscoveryProtocolConfig());
            vmSpec.setMaxMtu(vmInfo.getMaxMtu());

            VMwareDVSPvlanConfigSpec[] pvlanConfigSpec = null;
            // Each PVLAN map entry is wrapped in its own config spec with the operation left
            // unset. For example, three entries give three specs in the same order, each holding
            // one entry.
            VMwareDVSPvlanMapEntry[] pvlanMapEntry = vmInfo.getPvlanConfig();
            // A null or empty entry list leaves the spec array null, which the writer later
            // records as count 0, the same as an empty array.
            if (pvlanMapEntry == null || pvlanMapEntry.length <= 0)
            {
            }
            else
            {
                pvlanConfigSpec = new VMwareDVSPvlanConfigSpec[pvlanMapEntry.length];
                for (int i = 0; i < pvlanMapEntry.length; i++)
                {
                    pvlanConfigSpec[i] = new VMwareDVSPvlanConfigSpec();
                    pvlanConfigSpec[i].setPvlanEntry(pvlanMapEntry[i]);;
                }
            }

            // Set even when null, so a VMware spec built from info without PVLAN entries carries a
            // null array rather than an empty one.
            vmSpec.setPvlanConfigSpec(pvlanConfigSpec);

            VMwareDVSVspanConfigSpec[] vspanConfigSpec = null;
            // VSPAN sessions are wrapped the same way as PVLAN entries: one session per spec, in
            // order, with the operation unset.
            VMwareVspanSession[] vspanSession = vmInfo.getVspanSession();
            if (vspanSession == null || vspanSession.length <= 0)
            {
            }
            else
            {
                vspanConfigSpec = new VMwareDVSVspanConfigSpec[vspanSession.length];
                for (int i = 0; i < vspanSession.length; i++)
                {
                    vspanConfigSpec[i] = new VMwareDVSVspanConfigSpec();
                    vspanConfigSpec[i].setVspanSession(vspanSession[i]);;
                }
            }

            vmSpec.setVspanConfigSpec(vspanConfigSpec);

        }
        else
        {
            // Non-VMware info produces a plain spec with only the shared fields, and
            // writeConfigSpec will tag it Base.
            configSpec = new DVSConfigSpec();
        }

        // Copy the DVSConfigSpec from configInfo.
        configSpec.setConfigVersion(configInfo.getConfigVersion());
        configSpec.setContact(configInfo.getContact());

        configSpec.setDefaultPortConfig(configInfo.getDefaultPortConfig());
        configSpec.setDescription(configInfo.getDescription());
        configSpec.setExtensionKey(configInfo.getExtensionKey());

        DistributedVirtualSwitchHostMemberConfigSpec[] specs = null;
        // Each host member becomes a member config spec built from that member's config. The
        // backing, host reference, proxy switch port limit and vendor blobs are carried over, and
        // the operation is not set. A null or empty member list leaves the host array null.
        DistributedVirtualSwitchHostMember[] members = configInfo.getHost();
        if (members == null || members.length <= 0)
        {
        }
        else
        {
            specs = new DistributedVirtualSwitchHostMemberConfigSpec[members.length];
            for (int i = 0; i < members.length; i++)
            {
                specs[i] = new DistributedVirtualSwitchHostMemberConfigSpec();
                // getConfig() is read four times per member, so every member listed here is
                // expected to carry a config.
                specs[i].setBacking(members[i].getConfig().getBacking());
                specs[i].setHost(members[i].getConfig().getHost());
                specs[i].setMaxProxySwitchPorts(members[i].getConfig().getMaxProxySwitchPorts());
                specs[i].setVendorSpecificConfig(members[i].getConfig().getVendorSpecificConfig());
            }
        }
        // Null when the info listed no hosts; the writer then records count 0.
        configSpec.setHost(specs);
        configSpec.setMaxPorts(configInfo.getMaxPorts());
        configSpec.setName(configInfo.getName());
        configSpec.setNumStandalonePorts(configInfo.getNumStandalonePorts());
        configSpec.setPolicy(configInfo.getPolicy());
        configSpec.setSwitchIpAddress(configInfo.getSwitchIpAddress());
        // The uplink port group list is always set to null here, so specs built by this class
        // always record that array as count 0.
        configSpec.setUplinkPortgroup(null);
        configSpec.setUplinkPortPolicy(configInfo.getUplinkPortPolicy());
        configSpec.setVendorSpecificConfig(configInfo.getVendorSpecificConfig());

        return configSpec;
    }


    /**
     * Write DVSConfigSpec with polymorphic type handling.
     */
    private void writeConfigSpec(DataOutput out, DVSConfigSpec spec)
    {
        // A null spec writes only the Null tag. Otherwise the tag tells which body follows, so the
        // VMware subtype can be told apart from the base type.
        if (spec == null)
        {
            writeEnum(out, SpecType.Null);
            return;
        }

        if (spec instanceof VMwareDVSConfigSpec)
        {
            // The VMware body writes its own presence marker before its fields, so this branch
            // emits a tag and a marker. The Base branch goes straight to the shared fields with no
            // marker.
            writeEnum(out, SpecType.VMware);
            writeVMwareConfigSpec(out, (VMwareDVSConfigSpec) spec);
        }
        else
        {
            writeEnum(out, SpecType.Base);
            writeConfigSpecFields(out, spec);
        }
    }


    /**
     * Write VMwareDVSConfigSpec with its pvlanConfigSpec array, vspanConfigSpec array, and base class fields.
     */
    private void writeVMwareConfigSpec(DataOutput out, VMwareDVSConfigSpec spec)
    {
        // Write null marker
        if (!writeIfPresent(out, spec))
        {
            return;
        }

        // Write pvlanConfigSpec array
        VMwareDVSPvlanConfigSpec[] pvlanConfigSpec = spec.getPvlanConfigSpec();
        // Null and empty arrays both produce count 0, so the record cannot tell them apart; every
        // array written in this class follows the same count-then-elements convention.
        if (pvlanConfigSpec == null)
        {
            writeCount(out, 0);
        }
        else
        {
            writeCount(out, pvlanConfigSpec.length);
            // Elements are written in array order, each behind its own presence marker from
            // writePvlanConfigSpec.
            for (VMwareDVSPvlanConfigSpec p : pvlanConfigSpec)
            {
                writePvlanConfigSpec(out, p);
            }
        }

        // Write vspanConfigSpec array
        VMwareDVSVspanConfigSpec[] vspanConfigSpec = spec.getVspanConfigSpec();
        if (vspanConfigSpec == null)
        {
            writeCount(out, 0);
        }
        else
        {
            writeCount(out, vspanConfigSpec.length);
            for (VMwareDVSVspanConfigSpec v : vspanConfigSpec)
            {
                writeVspanConfigSpec(out, v);
            }
        }

        // Write Integer fields
        writeIntObject(out, spec.getMaxMtu());

        // Write nested config objects
        writeLinkDiscoveryConfig(out, spec.getLinkDiscoveryProtocolConfig());
        // After the IPFIX config the shared DVSConfigSpec fields follow, so a VMware body is its
        // own fields followed by exactly what the Base branch writes.
        writeIpfixConfig(out, spec.getIpfixConfig());

        // Write base class fields
        writeConfigSpecFields(out, spec);
    }


    /**
     * Write VMwareDVSPvlanConfigSpec fields.
     */
    private void writePvlanConfigSpec(DataOutput out, VMwareDVSPvlanConfigSpec spec)
    {
        if (!writeIfPresent(out, spec))
        {
            return;
        }

        // The map entry comes before the operation; for specs built by toConfigSpec the operation
        // is null.
        writePvlanMapEntry(out, spec.getPvlanEntry());
        writeString(out, spec.getOperation());
    }


    /**
     * Write VMwareDVSVspanConfigSpec fields.
     */
    private void writeVspanConfigSpec(DataOutput out, VMwareDVSVspanConfigSpec spec)
    {
        if (!writeIfPresent(out, spec))
        {
            return;
        }

        // Unlike the PVLAN spec, the operation is written before the nested object here.
        writeString(out, spec.getOperation());
        writeVspanSession(out, spec.getVspanSession());
    }


    /**
     * Write DVSConfigSpec base class fields.
     */
    private void writeConfigSpecFields(DataOutput out, DVSConfigSpec spec)
    {
        // Write Integer fields first
        writeIntObject(out, spec.getNumStandalonePorts());
        // Shared field order: standalone ports, max ports, uplink policy, uplink port groups,
        // default port config, extension key, vendor blobs, contact, switch IP, name, host
        // members, policy, description.
        writeIntObject(out, spec.getMaxPorts());

        // Write polymorphic uplinkPortPolicy
        writeUplinkPortPolicy(out, (DVSUplinkPortPolicy) spec.getUplinkPortPolicy());

        // Write ManagedObjectReference[] - uplinkPortgroup
        ManagedObjectReference[] uplinkPortgroup = spec.getUplinkPortgroup();
        // Always null for specs from toConfigSpec, which gives count 0 and no elements.
        if (uplinkPortgroup == null)
        {
            writeCount(out, 0);
        }
        else
        {
            writeCount(out, uplinkPortgroup.length);
            for (ManagedObjectReference mor : uplinkPortgroup)
            {
                writeManagedRef(out, mor);
            }
        }

        // Write polymorphic defaultPortConfig
        writePortSetting(out, (DVPortSetting) spec.getDefaultPortConfig());

        // Write String fields
        writeString(out, spec.getExtensionKey());

        // Write DistributedVirtualSwitchKeyedOpaqueBlob[] - vendorSpecificConfig
        DistributedVirtualSwitchKeyedOpaqueBlob[] vendorSpecificConfig = spec.getVendorSpecificConfig();
        if (vendorSpecificConfig == null)
        {
            writeCount(out, 0);
        }
        else
        {
            writeCount(out, vendorSpecificConfig.length);
            for (DistributedVirtualSwitchKeyedOpaqueBlob blob : vendorSpecificConfig)
            {
                writeKeyedOpaqueBlob(out, blob);
            }
        }

        // Write DVSContactInfo - contact
        writeContactInfo(out, spec.getContact());

        // Write String fields
        writeString(out, spec.getSwitchIpAddress());
        writeString(out, spec.getName());

        // Write DistributedVirtualSwitchHostMemberConfigSpec[] - host
        DistributedVirtualSwitchHostMemberConfigSpec[] host = spec.getHost();
        // Host members use the same count-then-elements rule; each element carries its own
        // presence marker and, inside it, a backing type tag.
        if (host == null)
        {
            writeCount(out, 0);
        }
        else
        {
            writeCount(out, host.length);
            for (DistributedVirtualSwitchHostMemberConfigSpec h : host)
            {
                writeHostMemberConfigSpec(out, h);
            }
        }

        // Write DVSPolicy - policy
        writeDvsPolicy(out, spec.getPolicy());

        // Write String fields
        writeString(out, spec.getDescription());
    }


    /**
     * Write DVSUplinkPortPolicy with polymorphic type handling.
     */
    private void writeUplinkPortPolicy(DataOutput out, DVSUplinkPortPolicy uplinkPolicy)
    {
        // Null writes only the tag. For a name-array policy the uplink names follow the tag. The
        // Base branch writes nothing after the tag, because writeUplinkPortPolicyFields emits no
        // fields.
        if (uplinkPolicy == null)
        {
            writeEnum(out, UplinkPolicyType.Null);
            return;
        }

        if (uplinkPolicy instanceof DVSNameArrayUplinkPortPolicy)
        {
            writeEnum(out, UplinkPolicyType.NameArray);
            writeNameArrayUplinkPortPolicy(out, (DVSNameArrayUplinkPortPolicy) uplinkPolicy);
        }
        else
        {
            writeEnum(out, UplinkPolicyType.Base);
            writeUplinkPortPolicyFields(out, uplinkPolicy);
        }
    }


    /**
     * Write DVPortSetting with polymorphic type handling.
     */
    private void writePortSetting(DataOutput out, DVPortSetting portSetting)
    {
        // Reuses the SpecType tags: Null, VMware for VMwareDVSPortSetting, and Base for any other
        // DVPortSetting.
        if (portSetting == null)
        {
            writeEnum(out, SpecType.Null);
            return;
        }

        if (portSetting instanceof VMwareDVSPortSetting)
        {
            writeEnum(out, SpecType.VMware);
            writeVMwarePortSetting(out, (VMwareDVSPortSetting) portSetting);
        }
        else
        {
            writeEnum(out, SpecType.Base);
            // A base port setting is written with no presence marker, just the tag and the shared
            // port fields.
            writePortSettingFields(out, portSetting);
        }
    }


    /**
     * Write DVSVendorSpecificConfig object.
     */
    private void writeVendorSpecificConfig(DataOutput out, DVSVendorSpecificConfig config)
    {
        // Write null marker
        if (!writeIfPresent(out, config))
        {
            return;
        }

        // Write DistributedVirtualSwitchKeyedOpaqueBlob[] array
        DistributedVirtualSwitchKeyedOpaqueBlob[] keyValues = config.getKeyValue();
        // Keyed blobs come first, then the inherited flag from the InheritablePolicy base.
        if (keyValues == null)
        {
            writeCount(out, 0);
        }
        else
        {
            writeCount(out, keyValues.length);
            for (DistributedVirtualSwitchKeyedOpaqueBlob kv : keyValues)
            {
                writeKeyedOpaqueBlob(out, kv);
            }
        }

        // Write InheritablePolicy fields
        writeInheritablePolicy(out, config);
    }


    /**
     * Write InheritablePolicy base class fields.
     */
    private void writeInheritablePolicy(DataOutput out, InheritablePolicy policy)
    {
        // Writes nothing for null, not even a marker. Every caller in this class passes an object
        // it has already checked, so in practice exactly one boolean is written here.
        if (policy == null)
        {
            return;
        }

        writeBoolean(out, policy.isInherited());
    }


    /**
     * Write DistributedVirtualSwitchKeyedOpaqueBlob object.
     */
    private void writeKeyedOpaqueBlob(DataOutput out, DistributedVirtualSwitchKeyedOpaqueBlob blob)
    {
        // Write null marker
        if (!writeIfPresent(out, blob))
        {
            return;
        }

        // Opaque data is written before the key.
        writeString(out, blob.getOpaqueData());
        writeString(out, blob.getKey());
    }


    /**
     * Write BoolPolicy object.
     */
    private void writeBoolPolicy(DataOutput out, BoolPolicy policy)
    {
        // Write null marker
        if (!writeIfPresent(out, policy))
        {
            return;
        }

        // Write Boolean field
        writeBooleanObject(out, policy.getValue());

        // Write base class fields (InheritablePolicy)
        writeInheritablePolicy(out, policy);
    }


    /**
     * Write DVSTrafficShapingPolicy object.
     */
    private void writeTrafficShapingPolicy(DataOutput out, DVSTrafficShapingPolicy policy)
    {
        // Each of the four nested policies gets its own presence marker, so any one of them may be
        // absent independently of the others.
        if (!writeIfPresent(out, policy))
        {
            return;
        }

        writeBoolPolicy(out, policy.getEnabled());
        writeLongPolicy(out, policy.getAverageBandwidth());
        writeLongPolicy(out, policy.getPeakBandwidth());
        writeLongPolicy(out, policy.getBurstSize());

        // Write base class fields (InheritablePolicy)
        writeInheritablePolicy(out, policy);
    }


    /**
     * Write LongPolicy object.
     */
    private void writeLongPolicy(DataOutput out, LongPolicy policy)
    {
        if (!writeIfPresent(out, policy))
        {
            return;
        }

        // A boxed Long value, which may be null, followed by the inherited flag.
        writeLongObject(out, policy.getValue());

        // Write base class fields (InheritablePolicy)
        writeInheritablePolicy(out, policy);
    }


    /**
     * Write StringPolicy object.
     */
    private void writeStringPolicy(DataOutput out, StringPolicy policy)
    {
        if (!writeIfPresent(out, policy))
        {
            return;
        }

        // A string value followed by the inherited flag, the same shape as the bool, long and int
        // policy writers.
        writeString(out, policy.getValue());

        // Write base class fields (InheritablePolicy)
        writeInheritablePolicy(out, policy);
    }


    /**
     * Write DistributedVirtualSwitchProductSpec object.
     */
    private void writeProductSpec(DataOutput out, DistributedVirtualSwitchProductSpec spec)
    {
        // Write null marker
        if (!writeIfPresent(out, spec))
        {
            return;
        }

        // Seven strings in fixed order: vendor, build, forwarding class, bundle id, bundle URL,
        // name, version.
        writeString(out, spec.getVendor());
        writeString(out, spec.getBuild());
        writeString(out, spec.getForwardingClass());
        writeString(out, spec.getBundleId());
        writeString(out, spec.getBundleUrl());
        writeString(out, spec.getName());
        writeString(out, spec.getVersion());
    }


    /**
     * Write DVSContactInfo object.
     */
    private void writeContactInfo(DataOutput out, DVSContactInfo contact)
    {
        // Write null marker
        if (!writeIfPresent(out, contact))
        {
            return;
        }

        // Contact text before name.
        writeString(out, contact.getContact());
        writeString(out, contact.getName());
    }


    /**
     * Write DistributedVirtualSwitchHostMemberBacking with polymorphic type handling.
     */
    private void writeHostMemberBacking(DataOutput out, DistributedVirtualSwitchHostMemberBacking backing)
    {
        // Null writes only the tag. A physical NIC backing writes its NIC specs after the tag. Any
        // other backing writes only the tag, since the base writer emits nothing.
        if (backing == null)
        {
            writeEnum(out, HostBackingType.Null);
            return;
        }

        if (backing instanceof DistributedVirtualSwitchHostMemberPnicBacking)
        {
            writeEnum(out, HostBackingType.Pnic);
            writePnicBacking(out, (DistributedVirtualSwitchHostMemberPnicBacking) backing);
        }
        else
        {
            writeEnum(out, HostBackingType.Base);
            writeHostMemberBackingFields(out, backing);
        }
    }


    /**
     * Write DVSPolicy object.
     */
    private void writeDvsPolicy(DataOutput out, DVSPolicy value)
    {
        // DVSPolicy has no inherited flag, so after the presence marker its body is just three
        // nullable flags.
        if (!writeIfPresent(out, value))
            return;
        writeBooleanObject(out, value.getAutoPreInstallAllowed()); // Boolean
        writeBooleanObject(out, value.getAutoUpgradeAllowed()); // Boolean
        writeBooleanObject(out, value.getPartialUpgradeAllowed()); // Boolean
    }


    /**
     * Write VMwareVspanSession object.
     */
    private void writeVspanSession(DataOutput out, VMwareVspanSession session)
    {
        // Write null marker
        if (!writeIfPresent(out, session))
        {
            return;
        }

        // The three ports are written as transmitted source, received source, then destination,
        // each behind its own presence marker.
        writeVspanPort(out, session.getSourcePortTransmitted()); // VMwareVspanPort
        writeVspanPort(out, session.getSourcePortReceived()); // VMwareVspanPort
        writeVspanPort(out, session.getDestinationPort()); // VMwareVspanPort
        writeIntObject(out, session.getEncapsulationVlanId()); // Integer

        writeBoolean(out, session.isStripOriginalVlan()); // Boolean
        writeIntObject(out, session.getMirroredPacketLength()); // Integer
        writeBoolean(out, session.isNormalTrafficAllowed()); // Boolean

        // Name, enabled flag and description close the session record.
        writeString(out, session.getName());
        writeBoolean(out, session.isEnabled());
        writeString(out, session.getDescription());
    }


    /**
     * Write VMwareVspanPort object.
     */
    private void writeVspanPort(DataOutput out, VMwareVspanPort port)
    {
        // Unlike most writers here, no inherited flag follows the arrays.
        if (!writeIfPresent(out, port))
            return;

        // Write String[] - uplinkPortName
        String[] uplinkPortNames = port.getUplinkPortName();
        // Three string arrays follow in fixed order: uplink port names, port keys, wildcard
        // connectee types.
        if (uplinkPortNames == null)
        {
            writeCount(out, 0);
        }
        else
        {
            writeCount(out, uplinkPortNames.length);
            for (String s : uplinkPortNames)
            {
                writeString(out, s);
            }
        }

        // Write String[] - portKey
        String[] portKeys = port.getPortKey();
        if (portKeys == null)
        {
            writeCount(out, 0);
        }
        else
        {
            writeCount(out, portKeys.length);
            for (String s : portKeys)
            {
                writeString(out, s);
            }
        }

        // Write String[] - wildcardPortConnecteeType
        String[] connecteeTypes = port.getWildcardPortConnecteeType();
        if (connecteeTypes == null)
        {
            writeCount(out, 0);
        }
        else
        {
            writeCount(out, connecteeTypes.length);
            for (String s : connecteeTypes)
            {
                writeString(out, s);
            }
        }
    }


    /**
     * Write VMwareDVSPvlanMapEntry object.
     */
    private void writePvlanMapEntry(DataOutput out, VMwareDVSPvlanMapEntry entry)
    {
        // Write null marker
        if (!writeIfPresent(out, entry))
        {
            return;
        }

        // Write Integer fields
        writeIntObject(out, entry.getPrimaryVlanId());
        writeIntObject(out, entry.getSecondaryVlanId());

        // Write String
        writeString(out, entry.getPvlanType());
    }


    /**
     * Write LinkDiscoveryProtocolConfig object.
     */
    private void writeLinkDiscoveryConfig(DataOutput out, LinkDiscoveryProtocolConfig config)
    {
        // Write null marker
        if (!writeIfPresent(out, config))
        {
            return;
        }

        // Write LinkDiscoveryProtocolConfig fields
        writeString(out, config.getOperation());
        writeString(out, config.getProtocol());
    }


    /**
     * Write VMwareIpfixConfig object.
     */
    private void writeIpfixConfig(DataOutput out, VMwareIpfixConfig config)
    {
        // Write null marker
        if (!writeIfPresent(out, config))
        {
            return;
        }

        // Collector address, port, active and idle flow timeouts and sampling rate, then the
        // internal-flows-only flag.
        writeString(out, config.getCollectorIpAddress());
        writeIntObject(out, config.getCollectorPort());
        writeIntObject(out, config.getActiveFlowTimeout());
        writeIntObject(out, config.getIdleFlowTimeout());
        writeIntObject(out, config.getSamplingRate());
        writeBoolean(out, config.isInternalFlowsOnly());
    }


    /**
     * Write VMwareDVSPortSetting object.
     */
    private void writeVMwarePortSetting(DataOutput out, VMwareDVSPortSetting ps)
    {
        // Write null marker
        if (!writeIfPresent(out, ps))
            return;

        // Write polymorphic vlan field
        writeVlanSpec(out, (VmwareDistributedVirtualSwitchVlanSpec) ps.getVlan());

        // Write IntPolicy - qosTag
        writeIntPolicy(out, ps.getQosTag());

        // Teaming and security policies follow the VLAN spec and QoS tag, each behind its own
        // presence marker.
        writeTeamingPolicy(out, ps.getUplinkTeamingPolicy());
        writeSecurityPolicy(out, ps.getSecurityPolicy());

        writeBoolPolicy(out, ps.getIpfixEnabled());

        writeBoolPolicy(out, ps.getTxUplink());

        // Shared DVPortSetting fields come last, so a VMware port setting's body is its own fields
        // followed by exactly what the Base branch of writePortSetting writes.
        writePortSettingFields(out, ps);
    }


    /**
     * Write DVPortSetting base class fields.
     */
    private void writePortSettingFields(DataOutput out, DVPortSetting portSetting)
    {
        // Returns without writing anything for null; both callers in this class reach it only with
        // a non-null setting.
        if (portSetting == null)
            return;

        // Write DVSVendorSpecificConfig - vendorSpecificConfig
        writeVendorSpecificConfig(out, portSetting.getVendorSpecificConfig());

        // Write BoolPolicy - blocked
        writeBoolPolicy(out, portSetting.getBlocked());

        // Write BoolPolicy - vmDirectPathGen2Allowed
        writeBoolPolicy(out, portSetting.getVmDirectPathGen2Allowed());

        // Write DVSTrafficShapingPolicy - inShapingPolicy
        writeTrafficShapingPolicy(out, portSetting.getInShapingPolicy());

        // Write DVSTrafficShapingPolicy - outShapingPolicy
        writeTrafficShapingPolicy(out, portSetting.getOutShapingPolicy());

        // Write StringPolicy - networkResourcePoolKey
        writeStringPolicy(out, portSetting.getNetworkResourcePoolKey());
    }


    /**
     * Write VmwareDistributedVirtualSwitchVlanSpec with polymorphic type handling.
     */
    private void writeVlanSpec(DataOutput out, VmwareDistributedVirtualSwitchVlanSpec spec)
    {
        // Pvlan, trunk and VLAN-id specs each get their own tag and body. Any other subtype is
        // tagged Base and writes only the inherited flag.
        if (spec == null)
        {
            writeEnum(out, VlanSpecType.Null);
            return;
        }

        if (spec instanceof VmwareDistributedVirtualSwitchPvlanSpec)
        {
            writeEnum(out, VlanSpecType.Pvlan);
            writePvlanSpec(out, (VmwareDistributedVirtualSwitchPvlanSpec) spec);
        }
        else if (spec instanceof VmwareDistributedVirtualSwitchTrunkVlanSpec)
        {
            writeEnum(out, VlanSpecType.TrunkVlan);
            writeTrunkVlanSpec(out, (VmwareDistributedVirtualSwitchTrunkVlanSpec) spec);
        }
        else if (spec instanceof VmwareDistributedVirtualSwitchVlanIdSpec)
        {
            writeEnum(out, VlanSpecType.VlanId);
            writeVlanIdSpec(out, (VmwareDistributedVirtualSwitchVlanIdSpec) spec);
        }
        else
        {
            // Base class - write base fields only (InheritablePolicy)
            writeEnum(out, VlanSpecType.Base);
            writeVlanSpecFields(out, spec);
        }
    }


    /**
     * Write VmwareDistributedVirtualSwitchPvlanSpec fields.
     */
    private void writePvlanSpec(DataOutput out, VmwareDistributedVirtualSwitchPvlanSpec spec)
    {
        // Write null marker
        if (!writeIfPresent(out, spec))
        {
            return;
        }

        // Write Integer field
        writeIntObject(out, spec.getPvlanId());

        // Write base class fields
        writeVlanSpecFields(out, spec);
    }


    /**
     * Write base fields for VmwareDistributedVirtualSwitchVlanSpec.
     */
    private void writeVlanSpecFields(DataOutput out, VmwareDistributedVirtualSwitchVlanSpec spec)
    {
        if (spec == null)
        {
            return;
        }

        // Write InheritablePolicy fields
        writeInheritablePolicy(out, spec);
    }


    /**
     * Write VmwareDistributedVirtualSwitchTrunkVlanSpec fields.
     */
    private void writeTrunkVlanSpec(DataOutput out, VmwareDistributedVirtualSwitchTrunkVlanSpec spec)
    {
        // Write null marker
        if (!writeIfPresent(out, spec))
        {
            return;
        }

        // Write NumericRange[] - vlanId
        NumericRange[] vlanIds = spec.getVlanId();
        // VLAN ranges are written as a count plus one NumericRange per element. For example,
        // ranges 1-10 and 20-30 give count 2, then two marked start/end pairs, then the inherited
        // flag.
        if (vlanIds == null)
        {
            writeCount(out, 0);
        }
        else
        {
            writeCount(out, vlanIds.length);
            for (NumericRange r : vlanIds)
            {
                writeNumericRange(out, r);
            }
        }

        // Write base class fields
        writeVlanSpecFields(out, spec);
    }


    /**
     * Write NumericRange object.
     */
    private void writeNumericRange(DataOutput out, NumericRange range)
    {
        // Write null marker
        if (!writeIfPresent(out, range))
        {
            return;
        }

        // Write Integer fields
        writeIntObject(out, range.getStart());
        writeIntObject(out, range.getEnd());
    }


    /**
     * Write VmwareDistributedVirtualSwitchVlanIdSpec fields.
     */
    private void writeVlanIdSpec(DataOutput out, VmwareDistributedVirtualSwitchVlanIdSpec spec)
    {
        // Write null marker
        if (!writeIfPresent(out, spec))
        {
            return;
        }

        // Write Integer field
        writeIntObject(out, spec.getVlanId());

        // Write base class fields
        writeVlanSpecFields(out, spec);
    }


    /**
     * Write IntPolicy object.
     */
    private void writeIntPolicy(DataOutput out, IntPolicy policy)
    {
        // Write null marker
        if (!writeIfPresent(out, policy))
        {
            return;
        }

        // Write Integer field
        writeIntObject(out, policy.getValue());

        // Write base class fields (InheritablePolicy)
        writeInheritablePolicy(out, policy);
    }


    /**
     * Write VmwareUplinkPortTeamingPolicy object.
     */
    private void writeTeamingPolicy(DataOutput out, VmwareUplinkPortTeamingPolicy policy)
    {
        // Write null marker
        if (!writeIfPresent(out, policy))
        {
            return;
        }

        // Order: reverse policy, notify switches, rolling order, failure criteria, uplink port
        // order, teaming policy string, inherited flag.
        writeBoolPolicy(out, policy.getReversePolicy());
        writeBoolPolicy(out, policy.getNotifySwitches());
        writeBoolPolicy(out, policy.getRollingOrder());
        writeFailureCriteria(out, policy.getFailureCriteria());
        writeUplinkPortOrderPolicy(out, policy.getUplinkPortOrder());

        // Write StringPolicy - policy
        writeStringPolicy(out, policy.getPolicy());

        // Write InheritablePolicy fields
        writeInheritablePolicy(out, policy);
    }


    /**
     * Write DVSFailureCriteria object.
     */
    private void writeFailureCriteria(DataOutput out, DVSFailureCriteria criteria)
    {
        // Write null marker
        if (!writeIfPresent(out, criteria))
        {
            return;
        }

        // Speed check and speed, duplex check and full duplex, error check and percentage, then
        // beacon check, each behind its own marker.
        writeStringPolicy(out, criteria.getCheckSpeed()); // StringPolicy
        writeIntPolicy(out, criteria.getSpeed()); // IntPolicy
        writeBoolPolicy(out, criteria.getCheckDuplex()); // BoolPolicy
        writeBoolPolicy(out, criteria.getFullDuplex()); // BoolPolicy
        writeBoolPolicy(out, criteria.getCheckErrorPercent()); // BoolPolicy
        writeIntPolicy(out, criteria.getPercentage()); // IntPolicy
        writeBoolPolicy(out, criteria.getCheckBeacon()); // BoolPolicy

        // Write base class fields (InheritablePolicy)
        writeInheritablePolicy(out, criteria);
    }


    /**
     * Write VMwareUplinkPortOrderPolicy object.
     */
    private void writeUplinkPortOrderPolicy(DataOutput out, VMwareUplinkPortOrderPolicy policy)
    {
        if (!writeIfPresent(out, policy))
            return;

        // Write active uplink port list.
        String[] activeUplinkPort = policy.getActiveUplinkPort();
        // Active uplinks are written before standby uplinks, both as a count followed by the
        // strings.
        if (activeUplinkPort == null)
        {
            writeCount(out, 0);
        }
        else
        {
            writeCount(out, activeUplinkPort.length);
            for (String s : activeUplinkPort)
            {
                writeString(out, s);
            }
        }

        // Write String[] - standbyUplinkPort
        String[] standbyPorts = policy.getStandbyUplinkPort();
        if (standbyPorts == null)
        {
            writeCount(out, 0);
        }
        else
        {
            writeCount(out, standbyPorts.length);
            for (String s : standbyPorts)
            {
                writeString(out, s);
            }
        }

        // Write InheritablePolicy fields
        writeInheritablePolicy(out, policy);
    }


    /**
     * Write DVSSecurityPolicy object.
     */
    private void writeSecurityPolicy(DataOutput out, DVSSecurityPolicy policy)
    {
        // Write null marker
        if (!writeIfPresent(out, policy))
        {
            return;
        }

        // Write BoolPolicy fields
        writeBoolPolicy(out, policy.getAllowPromiscuous());
        writeBoolPolicy(out, policy.getMacChanges());
        writeBoolPolicy(out, policy.getForgedTransmits());

        // Write base class fields (InheritablePolicy)
        writeInheritablePolicy(out, policy);
    }


    /**
     * Write DVSNameArrayUplinkPortPolicy object.
     */
    private void writeNameArrayUplinkPortPolicy(DataOutput out, DVSNameArrayUplinkPortPolicy policy)
    {
        // Write null marker
        if (!writeIfPresent(out, policy))
        {
            return;
        }

        // Write String[] - uplinkPortName
        String[] uplinkNames = policy.getUplinkPortName();
        // Uplink port names are written in order; the base DVSUplinkPortPolicy fields add nothing
        // after them.
        if (uplinkNames == null)
        {
            writeCount(out, 0);
        }
        else
        {
            writeCount(out, uplinkNames.length);
            for (String s : uplinkNames)
            {
                writeString(out, s);
            }
        }

        // Write base class fields
        writeUplinkPortPolicyFields(out, policy);
    }


    /**
     * Write DVSUplinkPortPolicy base class fields.
     */
    private void writeUplinkPortPolicyFields(DataOutput out, DVSUplinkPortPolicy policy)
    {
        // Writes nothing whether or not the policy is null, so a Base uplink policy is recorded as
        // its tag alone.
        if (policy == null)
            return;
        // No fields to write
    }


    /**
     * Write DistributedVirtualSwitchHostMemberPnicBacking object.
     */
    private void writePnicBacking(DataOutput out, DistributedVirtualSwitchHostMemberPnicBacking backing)
    {
        // Write null marker
        if (!writeIfPresent(out, backing))
        {
            return;
        }

        // Write DistributedVirtualSwitchHostMemberPnicSpec[] - pnicSpec
        DistributedVirtualSwitchHostMemberPnicSpec[] specs = backing.getPnicSpec();
        // NIC specs are written as a count followed by each spec; the base backing fields add
        // nothing after them.
        if (specs == null)
        {
            writeCount(out, 0);
        }
        else
        {
            writeCount(out, specs.length);
            for (DistributedVirtualSwitchHostMemberPnicSpec s : specs)
            {
                writePnicSpec(out, s);
            }
        }

        // Write base class fields
        writeHostMemberBackingFields(out, backing);
    }


    /**
     * Write DistributedVirtualSwitchHostMemberBacking base class fields.
     */
    private void writeHostMemberBackingFields(DataOutput out, DistributedVirtualSwitchHostMemberBacking backing)
    {
        // Writes nothing in either case, so a Base backing is recorded as its tag alone.
        if (backing == null)
            return;
        // No fields to write
    }


    /**
     * Write DistributedVirtualSwitchHostMemberPnicSpec object.
     */
    private void writePnicSpec(DataOutput out, DistributedVirtualSwitchHostMemberPnicSpec spec)
    {
        // Write null marker
        if (!writeIfPresent(out, spec))
        {
            return;
        }

        // Four strings: uplink port key, NIC device, uplink port group key, connection cookie.
        writeString(out, spec.getUplinkPortKey());
        writeString(out, spec.getPnicDevice());
        writeString(out, spec.getUplinkPortgroupKey());
        writeString(out, spec.getConnectionCookie());
    }


    /**
     * Write DistributedVirtualSwitchHostMemberConfigSpec object.
     */
    private void writeHostMemberConfigSpec(DataOutput out, DistributedVirtualSwitchHostMemberConfigSpec spec)
    {
        // Write null marker
        if (!writeIfPresent(out, spec))
        {
            return;
        }

        // Write DistributedVirtualSwitchKeyedOpaqueBlob[] - vendorSpecificConfig
        DistributedVirtualSwitchKeyedOpaqueBlob[] vendorSpecificConfig = spec.getVendorSpecificConfig();
        // Vendor blobs come first, then the operation, the backing tag and body, the proxy port
        // limit and the host reference. For specs from toConfigSpec the operation is null.
        if (vendorSpecificConfig == null)
        {
            writeCount(out, 0);
        }
        else
        {
            writeCount(out, vendorSpecificConfig.length);
            for (DistributedVirtualSwitchKeyedOpaqueBlob blob : vendorSpecificConfig)
            {
                writeKeyedOpaqueBlob(out, blob);
            }
        }

        // Write String field - operation
        writeString(out, spec.getOperation());

        // Write polymorphic backing field
        writeHostMemberBacking(out, (DistributedVirtualSwitchHostMemberBacking) spec.getBacking());

        // Write Integer field
        writeIntObject(out, spec.getMaxProxySwitchPorts());

        // Write ManagedObjectReference - host
        writeManagedRef(out, spec.getHost());
    }

}
