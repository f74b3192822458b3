// Written for this build, in no file: the configuration record of the 010 DistributedSwitchEntity (the switch's
// DVSConfigInfo in spec form, written after the switch record; getConfigSpec goes to copyConfigSpec, getProductSpec to
// the create spec). Kept in the plain form copyConfigSpec copies: names, contact, port counts, switch address, the host
// members (host reference and proxy port count), and for a VMware switch the MTU and the private VLAN entries; port
// policies, default port settings and vendor blobs are not stored. Stored form as StorageDrsAttrib's (BaseConfig helpers,
// references through writeReference/readReference).
package com.ixdaria.afc.vmware.attrib;

import com.vmware.vim25.DVSConfigInfo;
import com.vmware.vim25.DVSConfigSpec;
import com.vmware.vim25.DVSContactInfo;
import com.vmware.vim25.DistributedVirtualSwitchHostMember;
import com.vmware.vim25.DistributedVirtualSwitchHostMemberConfigSpec;
import com.vmware.vim25.DistributedVirtualSwitchProductSpec;
import com.vmware.vim25.VMwareDVSConfigInfo;
import com.vmware.vim25.VMwareDVSConfigSpec;
import com.vmware.vim25.VMwareDVSPvlanConfigSpec;
import com.vmware.vim25.VMwareDVSPvlanMapEntry;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * A distributed switch's configuration kept as a config record, in spec form.
 */
public class NetworkConfigInfo extends BaseConfig
{
	private DVSConfigSpec spec;
	private DistributedVirtualSwitchProductSpec productSpec;

	/** The configuration in spec form (a null info gives a null spec: a record about to be read). */
	public NetworkConfigInfo(ServiceContext context, DVSConfigInfo info)
	{
		super(context);
		this.spec = toConfigSpec(info);
		this.productSpec = info == null ? null : info.getProductInfo();
	}

	public DVSConfigSpec getConfigSpec()
	{
		return spec;
	}

	public DistributedVirtualSwitchProductSpec getProductSpec()
	{
		return productSpec;
	}

	private static DVSConfigSpec toConfigSpec(DVSConfigInfo info)
	{
		if (info == null)
			return null;
		DVSConfigSpec spec;
		if (info instanceof VMwareDVSConfigInfo)
		{
			VMwareDVSConfigInfo vmwareInfo = (VMwareDVSConfigInfo) info;
			VMwareDVSConfigSpec vmwareSpec = new VMwareDVSConfigSpec();
			vmwareSpec.setMaxMtu(vmwareInfo.getMaxMtu());
			VMwareDVSPvlanMapEntry[] entries = vmwareInfo.getPvlanConfig();
			if (entries != null && entries.length > 0)
			{
				VMwareDVSPvlanConfigSpec[] pvlans = new VMwareDVSPvlanConfigSpec[entries.length];
				for (int i = 0; i < entries.length; i++)
				{
					pvlans[i] = new VMwareDVSPvlanConfigSpec();
					pvlans[i].setPvlanEntry(entries[i]);
					pvlans[i].setOperation("add");
				}
				vmwareSpec.setPvlanConfigSpec(pvlans);
			}
			spec = vmwareSpec;
		}
		else
		{
			spec = new DVSConfigSpec();
		}
		spec.setConfigVersion(info.getConfigVersion());
		spec.setContact(info.getContact());
		spec.setDescription(info.getDescription());
		spec.setExtensionKey(info.getExtensionKey());
		spec.setMaxPorts(info.getMaxPorts());
		spec.setName(info.getName());
		spec.setNumStandalonePorts(info.getNumStandalonePorts());
		spec.setSwitchIpAddress(info.getSwitchIpAddress());
		DistributedVirtualSwitchHostMember[] members = info.getHost();
		if (members != null && members.length > 0)
		{
			DistributedVirtualSwitchHostMemberConfigSpec[] hosts = new DistributedVirtualSwitchHostMemberConfigSpec[members.length];
			for (int i = 0; i < members.length; i++)
			{
				hosts[i] = new DistributedVirtualSwitchHostMemberConfigSpec();
				hosts[i].setOperation("add");
				if (members[i].getConfig() != null)
				{
					hosts[i].setHost(members[i].getConfig().getHost());
					hosts[i].setMaxProxySwitchPorts(members[i].getConfig().getMaxProxySwitchPorts());
				}
			}
			spec.setHost(hosts);
		}
		return spec;
	}

	@Override
	public void write(DataOutput out)
	{
		if (writeIfPresent(out, productSpec))
		{
			writeString(out, productSpec.getName());
			writeString(out, productSpec.getVendor());
			writeString(out, productSpec.getVersion());
			writeString(out, productSpec.getBuild());
			writeString(out, productSpec.getForwardingClass());
			writeString(out, productSpec.getBundleId());
			writeString(out, productSpec.getBundleUrl());
		}

		if (!writeIfPresent(out, spec))
			return;
		writeString(out, spec.getConfigVersion());
		writeString(out, spec.getName());
		writeString(out, spec.getDescription());
		writeString(out, spec.getExtensionKey());
		writeString(out, spec.getSwitchIpAddress());
		writeIntObject(out, spec.getMaxPorts());
		writeIntObject(out, spec.getNumStandalonePorts());
		DVSContactInfo contact = spec.getContact();
		if (writeIfPresent(out, contact))
		{
			writeString(out, contact.getName());
			writeString(out, contact.getContact());
		}

		DistributedVirtualSwitchHostMemberConfigSpec[] hosts = spec.getHost();
		writeCount(out, hosts == null ? 0 : hosts.length);
		for (int i = 0; hosts != null && i < hosts.length; i++)
		{
			writeReference(out, hosts[i].getHost());
			writeIntObject(out, hosts[i].getMaxProxySwitchPorts());
		}

		boolean vmware = spec instanceof VMwareDVSConfigSpec;
		writeBoolean(out, vmware);
		if (vmware)
		{
			VMwareDVSConfigSpec vmwareSpec = (VMwareDVSConfigSpec) spec;
			writeIntObject(out, vmwareSpec.getMaxMtu());
			VMwareDVSPvlanConfigSpec[] pvlans = vmwareSpec.getPvlanConfigSpec();
			writeCount(out, pvlans == null ? 0 : pvlans.length);
			for (int i = 0; pvlans != null && i < pvlans.length; i++)
			{
				VMwareDVSPvlanMapEntry entry = pvlans[i].getPvlanEntry();
				writeInt(out, entry == null ? 0 : entry.getPrimaryVlanId());
				writeInt(out, entry == null ? 0 : entry.getSecondaryVlanId());
				writeString(out, entry == null ? null : entry.getPvlanType());
			}
		}
	}

	/** Reads what {@link #write} wrote. */
	public void read(DataInput in)
	{
		productSpec = null;
		if (readIfPresent(in))
		{
			productSpec = new DistributedVirtualSwitchProductSpec();
			productSpec.setName(readString(in, null));
			productSpec.setVendor(readString(in, null));
			productSpec.setVersion(readString(in, null));
			productSpec.setBuild(readString(in, null));
			productSpec.setForwardingClass(readString(in, null));
			productSpec.setBundleId(readString(in, null));
			productSpec.setBundleUrl(readString(in, null));
		}

		spec = null;
		if (!readIfPresent(in))
			return;
		String configVersion = readString(in, null);
		String name = readString(in, null);
		String description = readString(in, null);
		String extensionKey = readString(in, null);
		String switchIpAddress = readString(in, null);
		Integer maxPorts = readIntObject(in, null);
		Integer numStandalonePorts = readIntObject(in, null);
		DVSContactInfo contact = null;
		if (readIfPresent(in))
		{
			contact = new DVSContactInfo();
			contact.setName(readString(in, null));
			contact.setContact(readString(in, null));
		}

		int hostCount = readKind(in);
		DistributedVirtualSwitchHostMemberConfigSpec[] hosts = hostCount > 0 ? new DistributedVirtualSwitchHostMemberConfigSpec[hostCount] : null;
		for (int i = 0; i < hostCount; i++)
		{
			hosts[i] = new DistributedVirtualSwitchHostMemberConfigSpec();
			hosts[i].setOperation("add");
			hosts[i].setHost(readReference(in, null));
			hosts[i].setMaxProxySwitchPorts(readIntObject(in, null));
		}

		if (readBoolean(in, false))
		{
			VMwareDVSConfigSpec vmwareSpec = new VMwareDVSConfigSpec();
			vmwareSpec.setMaxMtu(readIntObject(in, null));
			int pvlanCount = readKind(in);
			VMwareDVSPvlanConfigSpec[] pvlans = pvlanCount > 0 ? new VMwareDVSPvlanConfigSpec[pvlanCount] : null;
			for (int i = 0; i < pvlanCount; i++)
			{
				VMwareDVSPvlanMapEntry entry = new VMwareDVSPvlanMapEntry();
				entry.setPrimaryVlanId(readInt(in, 0));
				entry.setSecondaryVlanId(readInt(in, 0));
				entry.setPvlanType(readString(in, null));
				pvlans[i] = new VMwareDVSPvlanConfigSpec();
				pvlans[i].setPvlanEntry(entry);
				pvlans[i].setOperation("add");
			}
			vmwareSpec.setPvlanConfigSpec(pvlans);
			spec = vmwareSpec;
		}
		else
		{
			spec = new DVSConfigSpec();
		}
		spec.setConfigVersion(configVersion);
		spec.setName(name);
		spec.setDescription(description);
		spec.setExtensionKey(extensionKey);
		spec.setSwitchIpAddress(switchIpAddress);
		spec.setMaxPorts(maxPorts);
		spec.setNumStandalonePorts(numStandalonePorts);
		spec.setContact(contact);
		spec.setHost(hosts);
	}
}
