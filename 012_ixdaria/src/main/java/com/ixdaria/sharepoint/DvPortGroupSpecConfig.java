/*
 * Serializes a distributed port group's configuration to a DataOutput. The constructor turns a
 * DVPortgroupConfigInfo into a DVPortgroupConfigSpec once, and write walks that spec depth-first,
 * handing each nested vim25 object to a matching private writer. Most writers begin with
 * writeHeader and stop when it returns false. Polymorphic values are preceded by a PortKind or
 * VlanSpecType tag picked from their runtime class, and arrays become a count followed by their
 * elements. The call order inside each writer fixes the output layout, so reordering calls changes
 * the format.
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
import com.ixdaria.afc.vmware.attrib.ServiceContext;

public class DvPortGroupSpecConfig extends AbstractSpecWriter implements ConfigWritable
{

	/**
	 * Set once by the constructor and only read afterwards; null when the constructor received a
	 * null info.
	 */
	private DVPortgroupConfigSpec spec;

	/**
	 * Name supplied to AbstractSpecWriter through this override.
	 */
	@Override
	protected String getTypeName()
	{
		return "DvPortGroupSpecConfig";
	}

	/**
	 * Public entry point that writes the spec built in the constructor; calling it twice writes
	 * the same data twice.
	 */
	public void write(DataOutput dataoutput)
	{
		writeSpec(dataoutput, spec);	
	}

	public DvPortGroupSpecConfig(ServiceContext context, DVPortgroupConfigInfo info)
	{
		super(context);
		// The conversion happens here, once; write only reads the stored spec and never consults
		// info again.
		this.spec = createSpec(info);	
	}
	
	/**
	 * Transfers each config-info field to the spec field of the same name; a null info yields
	 * null, which leaves spec null.
	 */
	private DVPortgroupConfigSpec createSpec(DVPortgroupConfigInfo info)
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

	private void writeSpec(DataOutput dataoutput, DVPortgroupConfigSpec spec)
	{
		// When writeHeader returns false nothing more is written for this spec, so the fields
		// below appear only after a header call that returned true.
		if (!writeHeader(dataoutput, spec)) return;
		write(dataoutput, spec.getNumPorts());
		writePortSetting(dataoutput, (DVPortSetting) spec.getDefaultPortConfig());
		write(dataoutput, spec.getPortNameFormat());
		// Null and empty scope arrays both write a count of 0, so the output cannot tell them
		// apart; a scope of three references writes count 3 followed by three reference writes.
		ManagedObjectReference array[] = spec.getScope();
		if (array == null)
			writeCount(dataoutput, 0);
		else
		{
			writeCount(dataoutput, array.length);
			for (ManagedObjectReference obj : array)
				write(dataoutput, obj);
		}
		// Same count-then-elements scheme as scope, with each blob written by writeBlob under its
		// own header.
		DistributedVirtualSwitchKeyedOpaqueBlob darray[] = spec.getVendorSpecificConfig();
		if (darray == null)
			writeCount(dataoutput, 0);
		else
		{
			writeCount(dataoutput, darray.length);
			for (DistributedVirtualSwitchKeyedOpaqueBlob obj : darray)
				writeBlob(dataoutput, obj);
		}
		// After the two arrays the order is fixed: autoExpand, name, type, the tagged policy, then
		// description.
		write(dataoutput, spec.getAutoExpand());
		write(dataoutput, spec.getName());
		write(dataoutput, spec.getType());
		writePortgroupPolicy(dataoutput, (DVPortgroupPolicy) spec.getPolicy());
		write(dataoutput, spec.getDescription());
	}
	
	/**
	 * Writes a PortKind tag, then a layout matching the runtime class: Null writes nothing more,
	 * VMware writes the VMware fields followed by the base fields, and Base writes only the base
	 * fields, with no header of their own.
	 */
	private void writePortSetting(DataOutput dataoutput, DVPortSetting obj)
	{
		if (obj == null)
			write(dataoutput, PortKind.Null);
		else if (obj instanceof VMwareDVSPortSetting)
		{
			write(dataoutput, PortKind.VMware);
			writeVmwarePortSetting(dataoutput, (VMwareDVSPortSetting) obj);
		}
		else
		{
			write(dataoutput, PortKind.Base);
			writeBasePortSetting(dataoutput, obj);
		}
	}
	
	/**
	 * Writes the key-value blobs as a count plus elements, then the inherited flag, because the
	 * vendor config is itself an InheritablePolicy.
	 */
	private void writeVendorConfig(DataOutput dataoutput, DVSVendorSpecificConfig obj)
	{
		if (!writeHeader(dataoutput, obj)) return;
		DistributedVirtualSwitchKeyedOpaqueBlob array[] = obj.getKeyValue();
		if (array == null)
			writeCount(dataoutput, 0);
		else
		{
			writeCount(dataoutput, array.length);
			for (DistributedVirtualSwitchKeyedOpaqueBlob elem : array)
				writeBlob(dataoutput, elem);
		}
		writeInheritable(dataoutput, obj);
	}
	
	/**
	 * Adds only the inherited flag and writes nothing for null; callers invoke it last, after the
	 * subtype's own fields.
	 */
	private void writeInheritable(DataOutput dataoutput, InheritablePolicy obj)
	{
		if (obj == null) return;
		write(dataoutput, obj.isInherited());
	}
	
	/**
	 * Opaque data is written before the key.
	 */
	private void writeBlob(DataOutput dataoutput, DistributedVirtualSwitchKeyedOpaqueBlob obj)
	{
		if (!writeHeader(dataoutput, obj)) return;
		write(dataoutput, obj.getOpaqueData());
		write(dataoutput, obj.getKey());
	}
	
	/**
	 * Scalar policies share one shape, header then value then inherited flag; writeLongPolicy,
	 * writeStringPolicy and writeIntPolicy follow the same pattern.
	 */
	private void writeBoolPolicy(DataOutput dataoutput, BoolPolicy obj)
	{
		if (!writeHeader(dataoutput, obj)) return;
		write(dataoutput, obj.getValue());
		writeInheritable(dataoutput, obj);
	}
	
	/**
	 * Each nested policy goes through its own writer and header, so the later bandwidth and burst
	 * fields are written whatever the earlier nested writers produced.
	 */
	private void writeShapingPolicy(DataOutput dataoutput, DVSTrafficShapingPolicy obj)
	{
		if (!writeHeader(dataoutput, obj)) return;
		writeBoolPolicy(dataoutput, obj.getEnabled());
		writeLongPolicy(dataoutput, obj.getAverageBandwidth());
		writeLongPolicy(dataoutput, obj.getPeakBandwidth());
		writeLongPolicy(dataoutput, obj.getBurstSize());
		writeInheritable(dataoutput, obj);
	}
	
	private void writeLongPolicy(DataOutput dataoutput, LongPolicy obj)
	{
		if (!writeHeader(dataoutput, obj)) return;
		write(dataoutput, obj.getValue());
		writeInheritable(dataoutput, obj);
	}
	
	private void writeStringPolicy(DataOutput dataoutput, StringPolicy obj)
	{
		if (!writeHeader(dataoutput, obj)) return;
		write(dataoutput, obj.getValue());
		writeInheritable(dataoutput, obj);
	}
	
	/**
	 * Mirrors writePortSetting: the PortKind tag decides whether the VMware override flags precede
	 * the base override flags.
	 */
	private void writePortgroupPolicy(DataOutput dataoutput, DVPortgroupPolicy obj)
	{
		if (obj == null)
			write(dataoutput, PortKind.Null);
		else if (obj instanceof VMwareDVSPortgroupPolicy)
		{
			write(dataoutput, PortKind.VMware);
			writeVmwarePortgroupPolicy(dataoutput, (VMwareDVSPortgroupPolicy) obj);
		}
		else
		{
			write(dataoutput, PortKind.Base);
			writeBasePortgroupPolicy(dataoutput, obj);
		}
	}
	
	/**
	 * After one header, the VMware-only fields come first and the inherited DVPortSetting fields
	 * last, written by writeBasePortSetting without a second header.
	 */
	private void writeVmwarePortSetting(DataOutput dataoutput, VMwareDVSPortSetting obj)
	{
		if (!writeHeader(dataoutput, obj)) return;
		// The VLAN value carries its own VlanSpecType tag, chosen in writeVlanSpec.
		writeVlanSpec(dataoutput, (VmwareDistributedVirtualSwitchVlanSpec) obj.getVlan());
		writeIntPolicy(dataoutput, obj.getQosTag());
		writeTeamingPolicy(dataoutput, obj.getUplinkTeamingPolicy());
		writeSecurityPolicy(dataoutput, obj.getSecurityPolicy());
		writeBoolPolicy(dataoutput, obj.getIpfixEnabled());
		writeBoolPolicy(dataoutput, obj.getTxUplink());
		writeBasePortSetting(dataoutput, obj);
	}
	
	/**
	 * Shared tail for both port-setting variants; it writes no header, so in the Base branch the
	 * PortKind tag is followed directly by the vendor config.
	 */
	private void writeBasePortSetting(DataOutput dataoutput, DVPortSetting obj)
	{
		if (obj == null) return;
		writeVendorConfig(dataoutput, obj.getVendorSpecificConfig());
		writeBoolPolicy(dataoutput, obj.getBlocked());
		writeBoolPolicy(dataoutput, obj.getVmDirectPathGen2Allowed());
		writeShapingPolicy(dataoutput, obj.getInShapingPolicy());
		writeShapingPolicy(dataoutput, obj.getOutShapingPolicy());
		writeStringPolicy(dataoutput, obj.getNetworkResourcePoolKey());
	}
	
	/**
	 * The tag comes from the first instanceof test that matches, tried as Pvlan, trunk, then
	 * single VLAN id; any other VLAN spec class gets Base, and only its inherited flag is written.
	 */
	private void writeVlanSpec(DataOutput dataoutput, VmwareDistributedVirtualSwitchVlanSpec obj)
	{
		if (obj == null)
			write(dataoutput, VlanSpecType.Null);
		else if (obj instanceof VmwareDistributedVirtualSwitchPvlanSpec)
		{
			write(dataoutput, VlanSpecType.Pvlan);
			writePvlanSpec(dataoutput, (VmwareDistributedVirtualSwitchPvlanSpec) obj);
		}
		else if (obj instanceof VmwareDistributedVirtualSwitchTrunkVlanSpec)
		{
			write(dataoutput, VlanSpecType.TrunkVlan);
			writeTrunkVlanSpec(dataoutput, (VmwareDistributedVirtualSwitchTrunkVlanSpec) obj);
		}
		else if (obj instanceof VmwareDistributedVirtualSwitchVlanIdSpec)
		{
			write(dataoutput, VlanSpecType.VlanId);
			writeVlanIdSpec(dataoutput, (VmwareDistributedVirtualSwitchVlanIdSpec) obj);
		}
		else
		{
			write(dataoutput, VlanSpecType.Base);
			writeBaseVlanSpec(dataoutput, obj);
		}
	}
	
	private void writeIntPolicy(DataOutput dataoutput, IntPolicy obj)
	{
		if (!writeHeader(dataoutput, obj)) return;
		write(dataoutput, obj.getValue());
		writeInheritable(dataoutput, obj);
	}
	
	/**
	 * Writes reverse policy, notify switches, rolling order, failure criteria, uplink port order
	 * and the policy string, each with its own header, then the inherited flag.
	 */
	private void writeTeamingPolicy(DataOutput dataoutput, VmwareUplinkPortTeamingPolicy obj)
	{
		if (!writeHeader(dataoutput, obj)) return;
		writeBoolPolicy(dataoutput, obj.getReversePolicy());
		writeBoolPolicy(dataoutput, obj.getNotifySwitches());
		writeBoolPolicy(dataoutput, obj.getRollingOrder());
		writeFailureCriteria(dataoutput, obj.getFailureCriteria());
		writeUplinkOrderPolicy(dataoutput, obj.getUplinkPortOrder());
		writeStringPolicy(dataoutput, obj.getPolicy());
		writeInheritable(dataoutput, obj);
	}
	
	/**
	 * Each check is written next to its value: check speed then speed, then duplex check and full
	 * duplex, then error check and percentage, and beacon check last.
	 */
	private void writeFailureCriteria(DataOutput dataoutput, DVSFailureCriteria obj)
	{
		if (!writeHeader(dataoutput, obj)) return;
		writeStringPolicy(dataoutput, obj.getCheckSpeed());
		writeIntPolicy(dataoutput, obj.getSpeed());
		writeBoolPolicy(dataoutput, obj.getCheckDuplex());
		writeBoolPolicy(dataoutput, obj.getFullDuplex());
		writeBoolPolicy(dataoutput, obj.getCheckErrorPercent());
		writeIntPolicy(dataoutput, obj.getPercentage());
		writeBoolPolicy(dataoutput, obj.getCheckBeacon());
		writeInheritable(dataoutput, obj);
	}
	
	/**
	 * Active and standby uplink names form two separate count-and-strings lists; active {u1, u2}
	 * with a null standby list writes 2, u1, u2, 0.
	 */
	private void writeUplinkOrderPolicy(DataOutput dataoutput, VMwareUplinkPortOrderPolicy obj)
	{
		if (!writeHeader(dataoutput, obj)) return;
		String array1[] = obj.getActiveUplinkPort();
		if (array1 == null)
			writeCount(dataoutput, 0);
		else
		{
			writeCount(dataoutput, array1.length);
			for (String s : array1)
				write(dataoutput, s);
		}
		String array2[] = obj.getStandbyUplinkPort();
		if (array2 == null)
			writeCount(dataoutput, 0);
		else
		{
			writeCount(dataoutput, array2.length);
			for (String s : array2)
				write(dataoutput, s);
		}
		writeInheritable(dataoutput, obj);
	}
	
	/**
	 * Promiscuous mode, MAC changes and forged transmits are written in that order before the
	 * inherited flag.
	 */
	private void writeSecurityPolicy(DataOutput dataoutput, DVSSecurityPolicy obj)
	{
		if (!writeHeader(dataoutput, obj)) return;
		writeBoolPolicy(dataoutput, obj.getAllowPromiscuous());
		writeBoolPolicy(dataoutput, obj.getMacChanges());
		writeBoolPolicy(dataoutput, obj.getForgedTransmits());
		writeInheritable(dataoutput, obj);
	}
	
	/**
	 * Writes the four VMware override flags, then the six base flags through
	 * writeBasePortgroupPolicy, all under a single header.
	 */
	private void writeVmwarePortgroupPolicy(DataOutput dataoutput, VMwareDVSPortgroupPolicy obj)
	{
		if (!writeHeader(dataoutput, obj)) return;
		write(dataoutput, obj.isVlanOverrideAllowed());
		write(dataoutput, obj.isUplinkTeamingOverrideAllowed());
		write(dataoutput, obj.isSecurityPolicyOverrideAllowed());
		write(dataoutput, obj.getIpfixOverrideAllowed());
		writeBasePortgroupPolicy(dataoutput, obj);
	}
	
	/**
	 * No header here; in the Base branch of writePortgroupPolicy these six flags follow the
	 * PortKind tag directly.
	 */
	private void writeBasePortgroupPolicy(DataOutput dataoutput, DVPortgroupPolicy obj)
	{
		if (obj == null) return;
		write(dataoutput, obj.isBlockOverrideAllowed());
		write(dataoutput, obj.isShapingOverrideAllowed());
		write(dataoutput, obj.isVendorConfigOverrideAllowed());
		write(dataoutput, obj.isLivePortMovingAllowed());
		write(dataoutput, obj.isPortConfigResetAtDisconnect());
		write(dataoutput, obj.getNetworkResourcePoolOverrideAllowed());
	}
	
	/**
	 * The private VLAN id precedes the inherited flag.
	 */
	private void writePvlanSpec(DataOutput dataoutput, VmwareDistributedVirtualSwitchPvlanSpec obj)
	{
		if (!writeHeader(dataoutput, obj)) return;
		write(dataoutput, obj.getPvlanId());
		writeBaseVlanSpec(dataoutput, obj);
	}
	
	/**
	 * A base VLAN spec carries only the inherited flag.
	 */
	private void writeBaseVlanSpec(DataOutput dataoutput, VmwareDistributedVirtualSwitchVlanSpec obj)
	{
		if (obj == null) return;
		writeInheritable(dataoutput, obj);
	}
	
	/**
	 * Each trunk range is written as its own headed start and end pair; ranges 1-10 and 20-30
	 * write count 2, then two ranges.
	 */
	private void writeTrunkVlanSpec(DataOutput dataoutput, VmwareDistributedVirtualSwitchTrunkVlanSpec obj)
	{
		if (!writeHeader(dataoutput, obj)) return;
		NumericRange array[] = obj.getVlanId();
		if (array == null)
			writeCount(dataoutput, 0);
		else
		{
			writeCount(dataoutput, array.length);
			for (NumericRange elem : array)
				writeRange(dataoutput, elem);
		}
		writeBaseVlanSpec(dataoutput, obj);
	}
	
	/**
	 * Start is written before end.
	 */
	private void writeRange(DataOutput dataoutput, NumericRange obj)
	{
		if (!writeHeader(dataoutput, obj)) return;
		write(dataoutput, obj.getStart());
		write(dataoutput, obj.getEnd());
	}
	
	/**
	 * The single VLAN id precedes the inherited flag.
	 */
	private void writeVlanIdSpec(DataOutput dataoutput, VmwareDistributedVirtualSwitchVlanIdSpec obj)
	{
		if (!writeHeader(dataoutput, obj)) return;
		write(dataoutput, obj.getVlanId());
		writeBaseVlanSpec(dataoutput, obj);
	}
}
