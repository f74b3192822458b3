/*
 * Writes a resource configuration spec to a binary stream. The layout is a presence marker, a null
 * string, then the CPU allocation and the memory allocation. Each allocation is a presence marker,
 * reservation, expandable-reservation flag, limit and a shares block, which holds its own marker,
 * the share count and the level.
 */
package com.ixdaria.sharepoint;

import com.vmware.vim25.ResourceAllocationInfo;
import com.vmware.vim25.ResourceConfigSpec;
import com.vmware.vim25.SharesInfo;

import java.io.DataOutput;

public class ResPoolSpecConfig2 extends AbstractConfig {
	private ResourceConfigSpec spec;

	public ResPoolSpecConfig2(VCenterContext context, ResourceConfigSpec spec) {
		super(context);
		this.spec = spec;
	}

	@Override
	protected String getTypeName() {
		return "ResPoolSpecConfig";
	}

	/**
	 * Writes this instance to the DataOutput stream.
	 */
	public void serialize(DataOutput out) {
		this.serializeSpec(out, spec);
	}

	private void serializeSpec(DataOutput out, ResourceConfigSpec spec) {
		if (this.writeIfPresent(out, spec) == false)
			return;

		// A null string is written at this position every time, whatever the spec holds.
		this.writeString(out, (String) null);

		this.serializeAllocation(out, spec.getCpuAllocation());
		this.serializeAllocation(out, spec.getMemoryAllocation());
	}

	private void serializeAllocation(DataOutput out, ResourceAllocationInfo spec) {
		if (this.writeIfPresent(out, spec) == false)
			return;

		this.writeLongObject(out, spec.getReservation());

		this.writeBooleanObject(out, spec.getExpandableReservation());

		this.writeLongObject(out, spec.getLimit());

		this.serializeShares(out, spec.getShares());
	}

	private void serializeShares(DataOutput out, SharesInfo spec) {
		if (this.writeIfPresent(out, spec) == false)
			return;

		this.writeIntObject(out, spec.getShares());
		this.writeEnum(out, spec.getLevel());
	}

}
