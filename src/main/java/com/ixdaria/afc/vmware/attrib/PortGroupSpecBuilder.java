// Written for this build, in no file: the port group configuration record of the 010 DistributedPortGroupAttrib (the
// port group's DVPortgroupConfigInfo in spec form, written with the port group and given back by buildSpec for
// createDVPortgroup/reconfigureDVPortgroup). The spec conversion and the stored form are those of its flattened twins
// (012 sharepoint DvPortGroupSpecConfig / 003 PortGroupSpecConfig, write side only); the read side mirrors it. The kind tags
// of the port setting, port group policy and VLAN spec subtypes are this build's own (the twin's test order).
package com.ixdaria.afc.vmware.attrib;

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

import java.io.DataInput;
import java.io.DataOutput;

/**
 * A distributed port group's configuration kept as a config record, in spec form.
 */
public class PortGroupSpecBuilder extends BaseConfig
{
	/** Stored tag of a port setting or port group policy (Null: the tag alone). */
	private enum PortKind { Null, VMware, Base }

	/** Stored tag of a VLAN spec (Null: the tag alone; Base: the inherited flag only). */
	private enum VlanSpecType { Null, Pvlan, TrunkVlan, VlanId, Base }

	private DVPortgroupConfigSpec spec;

	/** The configuration in spec form (a null info gives a null spec: a record about to be read). */
	public PortGroupSpecBuilder(ServiceContext context, DVPortgroupConfigInfo info)
	{
		super(context);
		this.spec = createSpec(info);
	}

	/** The stored configuration as a spec (null when there is none); callers set its name and version. */
	public DVPortgroupConfigSpec buildSpec()
	{
		return spec;
	}

	@Override
	public void write(DataOutput out)
	{
		writeSpec(out, spec);
	}

	/** Reads what {@link #write} wrote. */
	public void read(DataInput in)
	{
		spec = readSpec(in);
	}

	private static <T> T byOrdinal(T[] values, short code)
	{
		// -1 is the stored null.
		return code >= 0 && code < values.length ? values[code] : null;
	}

	/** The info fields copied into a new spec, nested objects shared. */
	private static DVPortgroupConfigSpec createSpec(DVPortgroupConfigInfo info)
	{
		if (info == null) return null;
		DVPortgroupConfigSpec out = new DVPortgroupConfigSpec();
		out.setAutoExpand(info.getAutoExpand());
		out.setConfigVersion(info.getConfigVersion());
		out.setDefaultPortConfig(info.getDefaultPortConfig());
		out.setDescription(info.getDescription());
		out.setName(info.getName());
		out.setNumPorts(info.getNumPorts());
		out.setPolicy(info.getPolicy());
		out.setPortNameFormat(info.getPortNameFormat());
		out.setScope(info.getScope());
		out.setType(info.getType());
		out.setVendorSpecificConfig(info.getVendorSpecificConfig());
		return out;
	}

	private void writeSpec(DataOutput out, DVPortgroupConfigSpec spec)
	{
		if (!writeIfPresent(out, spec)) return;
		writeIntObject(out, spec.getNumPorts());
		writePortSetting(out, spec.getDefaultPortConfig());
		writeString(out, spec.getPortNameFormat());
		ManagedObjectReference[] scope = spec.getScope();
		// A null array is written as count 0, the same as an empty one.
		if (scope == null)
			writeCount(out, 0);
		else
		{
			writeCount(out, scope.length);
			for (ManagedObjectReference ref : scope)
				writeReference(out, ref);
		}
		writeBlobs(out, spec.getVendorSpecificConfig());
		writeBooleanObject(out, spec.getAutoExpand());
		writeString(out, spec.getName());
		writeString(out, spec.getType());
		writePortgroupPolicy(out, spec.getPolicy());
		writeString(out, spec.getDescription());
	}

	private DVPortgroupConfigSpec readSpec(DataInput in)
	{
		if (!readIfPresent(in)) return null;
		DVPortgroupConfigSpec s = new DVPortgroupConfigSpec();
		s.setNumPorts(readIntObject(in, null));
		s.setDefaultPortConfig(readPortSetting(in));
		s.setPortNameFormat(readString(in, null));
		short count = readKind(in);
		if (count > 0)
		{
			ManagedObjectReference[] scope = new ManagedObjectReference[count];
			for (int i = 0; i < count; i++)
				scope[i] = readReference(in, null);
			s.setScope(scope);
		}
		s.setVendorSpecificConfig(readBlobs(in));
		s.setAutoExpand(readBooleanObject(in, null));
		s.setName(readString(in, null));
		s.setType(readString(in, null));
		s.setPolicy(readPortgroupPolicy(in));
		s.setDescription(readString(in, null));
		return s;
	}

	// ---------------------------------------------------------------- blobs and policies

	private void writeBlobs(DataOutput out, DistributedVirtualSwitchKeyedOpaqueBlob[] blobs)
	{
		if (blobs == null)
			writeCount(out, 0);
		else
		{
			writeCount(out, blobs.length);
			for (DistributedVirtualSwitchKeyedOpaqueBlob blob : blobs)
				writeBlob(out, blob);
		}
	}

	private DistributedVirtualSwitchKeyedOpaqueBlob[] readBlobs(DataInput in)
	{
		short count = readKind(in);
		if (count <= 0) return null;
		DistributedVirtualSwitchKeyedOpaqueBlob[] blobs = new DistributedVirtualSwitchKeyedOpaqueBlob[count];
		for (int i = 0; i < count; i++)
			blobs[i] = readBlob(in);
		return blobs;
	}

	private void writeBlob(DataOutput out, DistributedVirtualSwitchKeyedOpaqueBlob obj)
	{
		if (!writeIfPresent(out, obj)) return;
		writeString(out, obj.getOpaqueData());
		writeString(out, obj.getKey());
	}

	private DistributedVirtualSwitchKeyedOpaqueBlob readBlob(DataInput in)
	{
		if (!readIfPresent(in)) return null;
		DistributedVirtualSwitchKeyedOpaqueBlob obj = new DistributedVirtualSwitchKeyedOpaqueBlob();
		obj.setOpaqueData(readString(in, null));
		obj.setKey(readString(in, null));
		return obj;
	}

	/** The blob list, then the inherited flag. */
	private void writeVendorConfig(DataOutput out, DVSVendorSpecificConfig obj)
	{
		if (!writeIfPresent(out, obj)) return;
		writeBlobs(out, obj.getKeyValue());
		writeInheritable(out, obj);
	}

	private DVSVendorSpecificConfig readVendorConfig(DataInput in)
	{
		if (!readIfPresent(in)) return null;
		DVSVendorSpecificConfig obj = new DVSVendorSpecificConfig();
		obj.setKeyValue(readBlobs(in));
		readInheritable(in, obj);
		return obj;
	}

	/** No marker: the caller has written one. */
	private void writeInheritable(DataOutput out, InheritablePolicy obj)
	{
		if (obj == null) return;
		writeBoolean(out, obj.isInherited());
	}

	private void readInheritable(DataInput in, InheritablePolicy obj)
	{
		obj.setInherited(readBoolean(in, false));
	}

	private void writeBoolPolicy(DataOutput out, BoolPolicy obj)
	{
		if (!writeIfPresent(out, obj)) return;
		writeBooleanObject(out, obj.getValue());
		writeInheritable(out, obj);
	}

	private BoolPolicy readBoolPolicy(DataInput in)
	{
		if (!readIfPresent(in)) return null;
		BoolPolicy obj = new BoolPolicy();
		obj.setValue(readBooleanObject(in, null));
		readInheritable(in, obj);
		return obj;
	}

	private void writeLongPolicy(DataOutput out, LongPolicy obj)
	{
		if (!writeIfPresent(out, obj)) return;
		writeLongObject(out, obj.getValue());
		writeInheritable(out, obj);
	}

	private LongPolicy readLongPolicy(DataInput in)
	{
		if (!readIfPresent(in)) return null;
		LongPolicy obj = new LongPolicy();
		obj.setValue(readLongObject(in, null));
		readInheritable(in, obj);
		return obj;
	}

	private void writeIntPolicy(DataOutput out, IntPolicy obj)
	{
		if (!writeIfPresent(out, obj)) return;
		writeIntObject(out, obj.getValue());
		writeInheritable(out, obj);
	}

	private IntPolicy readIntPolicy(DataInput in)
	{
		if (!readIfPresent(in)) return null;
		IntPolicy obj = new IntPolicy();
		obj.setValue(readIntObject(in, null));
		readInheritable(in, obj);
		return obj;
	}

	private void writeStringPolicy(DataOutput out, StringPolicy obj)
	{
		if (!writeIfPresent(out, obj)) return;
		writeString(out, obj.getValue());
		writeInheritable(out, obj);
	}

	private StringPolicy readStringPolicy(DataInput in)
	{
		if (!readIfPresent(in)) return null;
		StringPolicy obj = new StringPolicy();
		obj.setValue(readString(in, null));
		readInheritable(in, obj);
		return obj;
	}

	private void writeShapingPolicy(DataOutput out, DVSTrafficShapingPolicy obj)
	{
		if (!writeIfPresent(out, obj)) return;
		writeBoolPolicy(out, obj.getEnabled());
		writeLongPolicy(out, obj.getAverageBandwidth());
		writeLongPolicy(out, obj.getPeakBandwidth());
		writeLongPolicy(out, obj.getBurstSize());
		writeInheritable(out, obj);
	}

	private DVSTrafficShapingPolicy readShapingPolicy(DataInput in)
	{
		if (!readIfPresent(in)) return null;
		DVSTrafficShapingPolicy obj = new DVSTrafficShapingPolicy();
		obj.setEnabled(readBoolPolicy(in));
		obj.setAverageBandwidth(readLongPolicy(in));
		obj.setPeakBandwidth(readLongPolicy(in));
		obj.setBurstSize(readLongPolicy(in));
		readInheritable(in, obj);
		return obj;
	}

	// ---------------------------------------------------------------- port settings

	/** A kind tag, then the subtype's fields (VMware before Base: it is a subclass). */
	private void writePortSetting(DataOutput out, DVPortSetting obj)
	{
		if (obj == null)
			writeEnum(out, PortKind.Null);
		else if (obj instanceof VMwareDVSPortSetting)
		{
			writeEnum(out, PortKind.VMware);
			writeVmwarePortSetting(out, (VMwareDVSPortSetting) obj);
		}
		else
		{
			writeEnum(out, PortKind.Base);
			writeBasePortSetting(out, obj);
		}
	}

	private DVPortSetting readPortSetting(DataInput in)
	{
		PortKind kind = byOrdinal(PortKind.values(), readSelector(in));
		if (kind == null || kind == PortKind.Null) return null;
		if (kind == PortKind.VMware) return readVmwarePortSetting(in);
		DVPortSetting obj = new DVPortSetting();
		readBasePortSetting(in, obj);
		return obj;
	}

	/** The VMware fields first, the base port setting fields last. */
	private void writeVmwarePortSetting(DataOutput out, VMwareDVSPortSetting obj)
	{
		if (!writeIfPresent(out, obj)) return;
		writeVlanSpec(out, obj.getVlan());
		writeIntPolicy(out, obj.getQosTag());
		writeTeamingPolicy(out, obj.getUplinkTeamingPolicy());
		writeSecurityPolicy(out, obj.getSecurityPolicy());
		writeBoolPolicy(out, obj.getIpfixEnabled());
		writeBoolPolicy(out, obj.getTxUplink());
		writeBasePortSetting(out, obj);
	}

	private VMwareDVSPortSetting readVmwarePortSetting(DataInput in)
	{
		if (!readIfPresent(in)) return null;
		VMwareDVSPortSetting obj = new VMwareDVSPortSetting();
		obj.setVlan(readVlanSpec(in));
		obj.setQosTag(readIntPolicy(in));
		obj.setUplinkTeamingPolicy(readTeamingPolicy(in));
		obj.setSecurityPolicy(readSecurityPolicy(in));
		obj.setIpfixEnabled(readBoolPolicy(in));
		obj.setTxUplink(readBoolPolicy(in));
		readBasePortSetting(in, obj);
		return obj;
	}

	/** No marker: the kind tag (or the VMware record's marker) stands for it. */
	private void writeBasePortSetting(DataOutput out, DVPortSetting obj)
	{
		if (obj == null) return;
		writeVendorConfig(out, obj.getVendorSpecificConfig());
		writeBoolPolicy(out, obj.getBlocked());
		writeBoolPolicy(out, obj.getVmDirectPathGen2Allowed());
		writeShapingPolicy(out, obj.getInShapingPolicy());
		writeShapingPolicy(out, obj.getOutShapingPolicy());
		writeStringPolicy(out, obj.getNetworkResourcePoolKey());
	}

	private void readBasePortSetting(DataInput in, DVPortSetting obj)
	{
		obj.setVendorSpecificConfig(readVendorConfig(in));
		obj.setBlocked(readBoolPolicy(in));
		obj.setVmDirectPathGen2Allowed(readBoolPolicy(in));
		obj.setInShapingPolicy(readShapingPolicy(in));
		obj.setOutShapingPolicy(readShapingPolicy(in));
		obj.setNetworkResourcePoolKey(readStringPolicy(in));
	}

	private void writeTeamingPolicy(DataOutput out, VmwareUplinkPortTeamingPolicy obj)
	{
		if (!writeIfPresent(out, obj)) return;
		writeBoolPolicy(out, obj.getReversePolicy());
		writeBoolPolicy(out, obj.getNotifySwitches());
		writeBoolPolicy(out, obj.getRollingOrder());
		writeFailureCriteria(out, obj.getFailureCriteria());
		writeUplinkOrderPolicy(out, obj.getUplinkPortOrder());
		writeStringPolicy(out, obj.getPolicy());
		writeInheritable(out, obj);
	}

	private VmwareUplinkPortTeamingPolicy readTeamingPolicy(DataInput in)
	{
		if (!readIfPresent(in)) return null;
		VmwareUplinkPortTeamingPolicy obj = new VmwareUplinkPortTeamingPolicy();
		obj.setReversePolicy(readBoolPolicy(in));
		obj.setNotifySwitches(readBoolPolicy(in));
		obj.setRollingOrder(readBoolPolicy(in));
		obj.setFailureCriteria(readFailureCriteria(in));
		obj.setUplinkPortOrder(readUplinkOrderPolicy(in));
		obj.setPolicy(readStringPolicy(in));
		readInheritable(in, obj);
		return obj;
	}

	private void writeFailureCriteria(DataOutput out, DVSFailureCriteria obj)
	{
		if (!writeIfPresent(out, obj)) return;
		writeStringPolicy(out, obj.getCheckSpeed());
		writeIntPolicy(out, obj.getSpeed());
		writeBoolPolicy(out, obj.getCheckDuplex());
		writeBoolPolicy(out, obj.getFullDuplex());
		writeBoolPolicy(out, obj.getCheckErrorPercent());
		writeIntPolicy(out, obj.getPercentage());
		writeBoolPolicy(out, obj.getCheckBeacon());
		writeInheritable(out, obj);
	}

	private DVSFailureCriteria readFailureCriteria(DataInput in)
	{
		if (!readIfPresent(in)) return null;
		DVSFailureCriteria obj = new DVSFailureCriteria();
		obj.setCheckSpeed(readStringPolicy(in));
		obj.setSpeed(readIntPolicy(in));
		obj.setCheckDuplex(readBoolPolicy(in));
		obj.setFullDuplex(readBoolPolicy(in));
		obj.setCheckErrorPercent(readBoolPolicy(in));
		obj.setPercentage(readIntPolicy(in));
		obj.setCheckBeacon(readBoolPolicy(in));
		readInheritable(in, obj);
		return obj;
	}

	private void writeStrings(DataOutput out, String[] items)
	{
		if (items == null)
			writeCount(out, 0);
		else
		{
			writeCount(out, items.length);
			for (String s : items)
				writeString(out, s);
		}
	}

	private String[] readStrings(DataInput in)
	{
		short count = readKind(in);
		if (count <= 0) return null;
		String[] items = new String[count];
		for (int i = 0; i < count; i++)
			items[i] = readString(in, null);
		return items;
	}

	/** Active uplinks before standby uplinks. */
	private void writeUplinkOrderPolicy(DataOutput out, VMwareUplinkPortOrderPolicy obj)
	{
		if (!writeIfPresent(out, obj)) return;
		writeStrings(out, obj.getActiveUplinkPort());
		writeStrings(out, obj.getStandbyUplinkPort());
		writeInheritable(out, obj);
	}

	private VMwareUplinkPortOrderPolicy readUplinkOrderPolicy(DataInput in)
	{
		if (!readIfPresent(in)) return null;
		VMwareUplinkPortOrderPolicy obj = new VMwareUplinkPortOrderPolicy();
		obj.setActiveUplinkPort(readStrings(in));
		obj.setStandbyUplinkPort(readStrings(in));
		readInheritable(in, obj);
		return obj;
	}

	private void writeSecurityPolicy(DataOutput out, DVSSecurityPolicy obj)
	{
		if (!writeIfPresent(out, obj)) return;
		writeBoolPolicy(out, obj.getAllowPromiscuous());
		writeBoolPolicy(out, obj.getMacChanges());
		writeBoolPolicy(out, obj.getForgedTransmits());
		writeInheritable(out, obj);
	}

	private DVSSecurityPolicy readSecurityPolicy(DataInput in)
	{
		if (!readIfPresent(in)) return null;
		DVSSecurityPolicy obj = new DVSSecurityPolicy();
		obj.setAllowPromiscuous(readBoolPolicy(in));
		obj.setMacChanges(readBoolPolicy(in));
		obj.setForgedTransmits(readBoolPolicy(in));
		readInheritable(in, obj);
		return obj;
	}

	// ---------------------------------------------------------------- port group policy

	private void writePortgroupPolicy(DataOutput out, DVPortgroupPolicy obj)
	{
		if (obj == null)
			writeEnum(out, PortKind.Null);
		else if (obj instanceof VMwareDVSPortgroupPolicy)
		{
			writeEnum(out, PortKind.VMware);
			writeVmwarePortgroupPolicy(out, (VMwareDVSPortgroupPolicy) obj);
		}
		else
		{
			writeEnum(out, PortKind.Base);
			writeBasePortgroupPolicy(out, obj);
		}
	}

	private DVPortgroupPolicy readPortgroupPolicy(DataInput in)
	{
		PortKind kind = byOrdinal(PortKind.values(), readSelector(in));
		if (kind == null || kind == PortKind.Null) return null;
		if (kind == PortKind.VMware)
		{
			if (!readIfPresent(in)) return null;
			VMwareDVSPortgroupPolicy obj = new VMwareDVSPortgroupPolicy();
			obj.setVlanOverrideAllowed(readBoolean(in, false));
			obj.setUplinkTeamingOverrideAllowed(readBoolean(in, false));
			obj.setSecurityPolicyOverrideAllowed(readBoolean(in, false));
			obj.setIpfixOverrideAllowed(readBooleanObject(in, null));
			readBasePortgroupPolicy(in, obj);
			return obj;
		}
		DVPortgroupPolicy obj = new DVPortgroupPolicy();
		readBasePortgroupPolicy(in, obj);
		return obj;
	}

	/** The override flags first, then the base port group policy fields. */
	private void writeVmwarePortgroupPolicy(DataOutput out, VMwareDVSPortgroupPolicy obj)
	{
		if (!writeIfPresent(out, obj)) return;
		writeBoolean(out, obj.isVlanOverrideAllowed());
		writeBoolean(out, obj.isUplinkTeamingOverrideAllowed());
		writeBoolean(out, obj.isSecurityPolicyOverrideAllowed());
		writeBooleanObject(out, obj.getIpfixOverrideAllowed());
		writeBasePortgroupPolicy(out, obj);
	}

	/** No marker: the kind tag stands for it. */
	private void writeBasePortgroupPolicy(DataOutput out, DVPortgroupPolicy obj)
	{
		if (obj == null) return;
		writeBoolean(out, obj.isBlockOverrideAllowed());
		writeBoolean(out, obj.isShapingOverrideAllowed());
		writeBoolean(out, obj.isVendorConfigOverrideAllowed());
		writeBoolean(out, obj.isLivePortMovingAllowed());
		writeBoolean(out, obj.isPortConfigResetAtDisconnect());
		writeBooleanObject(out, obj.getNetworkResourcePoolOverrideAllowed());
	}

	private void readBasePortgroupPolicy(DataInput in, DVPortgroupPolicy obj)
	{
		obj.setBlockOverrideAllowed(readBoolean(in, false));
		obj.setShapingOverrideAllowed(readBoolean(in, false));
		obj.setVendorConfigOverrideAllowed(readBoolean(in, false));
		obj.setLivePortMovingAllowed(readBoolean(in, false));
		obj.setPortConfigResetAtDisconnect(readBoolean(in, false));
		obj.setNetworkResourcePoolOverrideAllowed(readBooleanObject(in, null));
	}

	// ---------------------------------------------------------------- VLAN specs

	/** A kind tag (subclasses before the Base fallback), then the subtype's fields. */
	private void writeVlanSpec(DataOutput out, VmwareDistributedVirtualSwitchVlanSpec obj)
	{
		if (obj == null)
			writeEnum(out, VlanSpecType.Null);
		else if (obj instanceof VmwareDistributedVirtualSwitchPvlanSpec)
		{
			writeEnum(out, VlanSpecType.Pvlan);
			if (!writeIfPresent(out, obj)) return;
			writeInt(out, ((VmwareDistributedVirtualSwitchPvlanSpec) obj).getPvlanId());
			writeInheritable(out, obj);
		}
		else if (obj instanceof VmwareDistributedVirtualSwitchTrunkVlanSpec)
		{
			writeEnum(out, VlanSpecType.TrunkVlan);
			if (!writeIfPresent(out, obj)) return;
			NumericRange[] ranges = ((VmwareDistributedVirtualSwitchTrunkVlanSpec) obj).getVlanId();
			if (ranges == null)
				writeCount(out, 0);
			else
			{
				writeCount(out, ranges.length);
				for (NumericRange range : ranges)
				{
					if (!writeIfPresent(out, range)) continue;
					writeInt(out, range.getStart());
					writeInt(out, range.getEnd());
				}
			}
			writeInheritable(out, obj);
		}
		else if (obj instanceof VmwareDistributedVirtualSwitchVlanIdSpec)
		{
			writeEnum(out, VlanSpecType.VlanId);
			if (!writeIfPresent(out, obj)) return;
			writeInt(out, ((VmwareDistributedVirtualSwitchVlanIdSpec) obj).getVlanId());
			writeInheritable(out, obj);
		}
		else
		{
			writeEnum(out, VlanSpecType.Base);
			writeInheritable(out, obj);
		}
	}

	private VmwareDistributedVirtualSwitchVlanSpec readVlanSpec(DataInput in)
	{
		VlanSpecType type = byOrdinal(VlanSpecType.values(), readSelector(in));
		if (type == null || type == VlanSpecType.Null) return null;
		VmwareDistributedVirtualSwitchVlanSpec obj;
		switch (type)
		{
			case Pvlan:
			{
				if (!readIfPresent(in)) return null;
				VmwareDistributedVirtualSwitchPvlanSpec s = new VmwareDistributedVirtualSwitchPvlanSpec();
				s.setPvlanId(readInt(in, 0));
				obj = s;
				break;
			}
			case TrunkVlan:
			{
				if (!readIfPresent(in)) return null;
				VmwareDistributedVirtualSwitchTrunkVlanSpec s = new VmwareDistributedVirtualSwitchTrunkVlanSpec();
				short count = readKind(in);
				NumericRange[] ranges = new NumericRange[count > 0 ? count : 0];
				for (int i = 0; i < ranges.length; i++)
				{
					if (!readIfPresent(in)) continue;
					NumericRange range = new NumericRange();
					range.setStart(readInt(in, 0));
					range.setEnd(readInt(in, 0));
					ranges[i] = range;
				}
				s.setVlanId(ranges);
				obj = s;
				break;
			}
			case VlanId:
			{
				if (!readIfPresent(in)) return null;
				VmwareDistributedVirtualSwitchVlanIdSpec s = new VmwareDistributedVirtualSwitchVlanIdSpec();
				s.setVlanId(readInt(in, 0));
				obj = s;
				break;
			}
			default:
				obj = new VmwareDistributedVirtualSwitchVlanSpec();
				break;
		}
		readInheritable(in, obj);
		return obj;
	}
}
