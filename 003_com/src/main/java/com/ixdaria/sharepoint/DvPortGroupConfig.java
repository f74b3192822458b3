/*
 * Represents a vSphere distributed port group as a hidden, childless configuration entry.
 * loadDetails captures the port group's config, its distributed switch, and whether the group is
 * one of that switch's uplink port groups. writeTo appends these three after the base entry, in
 * that order. The uplink flag also picks the title, so getTitle reports a distributed port group
 * until loadDetails has found otherwise.
 */
package com.ixdaria.sharepoint;

import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.mo.DistributedVirtualPortgroup;
import com.vmware.vim25.mo.DistributedVirtualSwitch;
import com.vmware.vim25.mo.ExtensibleManagedObject;
import com.vmware.vim25.mo.ManagedEntity;

import java.io.DataOutput;
import java.util.ArrayList;

public class DvPortGroupConfig extends ConfigEntry {
	private PortGroupSpecConfig portGroupConfig = null;
	private MorSpecConfig switchConfig = null;
	/**
	 * True only when loadDetails finds this port group among the switch's uplink port groups.
	 */
	private boolean uplink = false;
	private DistributedVirtualPortgroup portgroup = null;

	private static final ConfigType objectType = ConfigType.DistributedVirtualPortGroup;

	private DvPortGroupConfig(VCenterContext context, DistributedVirtualPortgroup portgroup, ParallelLists parallel) {
		this(context, (short) 0, 0, 0, "<INIT>", EMPTY);
		this.portgroup = portgroup;
		initialize(parallel);
	}

	protected DvPortGroupConfig(VCenterContext context, short status, int checksum, int detailsLength, String label, byte[] detailsData) {
		super(context, status, checksum, detailsLength, label, detailsData);
	}

	public static DvPortGroupConfig create(VCenterContext context, DistributedVirtualPortgroup portgroup, ParallelLists parallel) {
		if(context == null || portgroup == null) {
			return null;
		}
		return new DvPortGroupConfig(context, portgroup, parallel);
	}

	protected String getTypeName() {
		return "DvPortGroupConfig";
	}

	public ConfigType getType() {
		return objectType;
	}

	public String getTitle() {
		if(isUplink()) {
			return VmObjectType.UplinkPortGroup.toString();
		}
		return VmObjectType.DistributedPortGroup.toString();
	}

	public DistributedVirtualPortgroup getKey() {
		return portgroup;
	}

	public DistributedVirtualPortgroup getManagedPortgroup() {
		return getKey();
	}

	protected void listChildren(ArrayList children) {
		// nothing to do here
	}

	public boolean isVisible() {
		// should not be directly visible
		return false;
	}

	protected void loadDetails() throws VmException {
		super.loadDetails();

		// Each detail step is wrapped separately so the VmException message tells which lookup
		// failed.
		try {
			portGroupConfig = new PortGroupSpecConfig(context, portgroup.getConfig());
		} catch(Throwable e) {
			throw new VmException("[" + getTypeName() + ".loadDetails] Fail to get dv port group config", e);
		}

		try {
			switchConfig = new MorSpecConfig(context, portgroup.getConfig().getDistributedVirtualSwitch());
		} catch(Throwable e) {
			throw new VmException("[" + getTypeName() + ".loadDetails] Fail to get dv switch config", e);
		}

		try {
			ManagedObjectReference mor = null;
			// Treats the object held by switchConfig as a DistributedVirtualSwitch; its uplink
			// port group references are compared with this group's own reference.
			ManagedObjectReference[] uplinks = ((DistributedVirtualSwitch) switchConfig.getWriter()).getConfig().getUplinkPortgroup();
			mor = portgroup.getMOR();
			uplink = false;
			// A null uplink array leaves uplink false; a match needs both the reference type and
			// the value to be equal, and the search stops at the first match.
			for(int i = 0; uplinks != null && i < uplinks.length; ++i) {
				if(uplinks[i].getType().equals(mor.getType())) {
					if(uplinks[i].getVal().equals(mor.getVal())) {
						uplink = true;
						break;
					}
				}
			}
		} catch(Throwable e) {
			throw new VmException("[" + getTypeName() + ".loadDetails] Fail to get uplink", e);
		}
	}

	public void writeTo(DataOutput out) {
		super.writeTo(out);

		// This order defines the serialized layout: port group config, switch reference, then the
		// uplink flag; both configs must have been set by loadDetails.
		portGroupConfig.writeTo(out);
		switchConfig.writeTo(out);
		writeBoolean(out, uplink);
	}

	public boolean equals(Object o) {
		if(o == null)
			return false;
		if(!(o instanceof DvPortGroupConfig)) {
			return false;
		}

		DvPortGroupConfig cmp = (DvPortGroupConfig) o;
		return getChecksum() == cmp.getChecksum();
	}

	public boolean isUplink() {
		return uplink;
	}

	@Override
	public ManagedEntity getManagedEntity() {
		return getManagedPortgroup();
	}

	@Override
	public ExtensibleManagedObject getManagedObject() {
		return getKey();
	}
}
