/*
 * Converts a resource config spec to and from the attribute stream as a nested record. write and
 * read walk the spec, its CPU and memory allocations and each allocation's shares in one fixed
 * order. Every nested object is preceded by a presence marker, so a null part is read back as
 * null. The read side must mirror the write side field for field, because the stream carries no
 * field names.
 */
package com.ixdaria.afc.vmware.attrib;

import com.vmware.vim25.ResourceAllocationInfo;
import com.vmware.vim25.ResourceConfigSpec;
import com.vmware.vim25.SharesInfo;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * Serialize a ResourceConfigSpec into the attribute stream.
 */
public class ResourceConfigAttrib extends BaseConfig
{
	private ResourceConfigSpec spec = null;

	public ResourceConfigAttrib(ServiceContext context, ResourceConfigSpec spec)
	{
		super(context);
		this.spec = spec;
	}
	
	public ResourceConfigSpec getIo() { return spec; }
		
	@Override
	public void write(DataOutput out)
	{
		writeSpec(out, spec);
	}
	
	public void read(DataInput in)
	{
		spec = readSpec(in, null);
	}
	
	private void writeSpec(DataOutput out, ResourceConfigSpec spec)
	{
		if (!writeIfPresent(out, spec)) return;
		// A null is still written in the change-version slot, because readSpec reads a string at
		// this position before the allocations.
		writeString(out, null);		// change version is not persisted
		writeAllocation(out, spec.getCpuAllocation());
		writeAllocation(out, spec.getMemoryAllocation());

	}
	
	private ResourceConfigSpec readSpec(DataInput in, ResourceConfigSpec def)
	{
		// When the marker says the spec was absent, nothing else was written for it, so null is
		// returned and def is not consulted.
		if (!readIfPresent(in)) return null;
		ResourceConfigSpec spec = new ResourceConfigSpec();
		spec.setChangeVersion(readString(in, null));
		spec.setCpuAllocation(readAllocation(in, null));
		spec.setMemoryAllocation(readAllocation(in, null));
		return spec;
	}
	
	private void writeAllocation(DataOutput out, ResourceAllocationInfo spec)
	{
		// Field order here (reservation, expandable flag, limit, shares) is the order
		// readAllocation consumes.
		if (!writeIfPresent(out, spec)) return;
		writeLongObject(out, spec.getReservation());
		writeBooleanObject(out, spec.getExpandableReservation());
		writeLongObject(out, spec.getLimit());
		writeShares(out, spec.getShares());

	}
	
	private ResourceAllocationInfo readAllocation(DataInput in, ResourceAllocationInfo def)
	{
		if (!readIfPresent(in)) return null;
		ResourceAllocationInfo spec = new ResourceAllocationInfo();
		spec.setReservation(readLongObject(in, null));
		spec.setExpandableReservation(readBooleanObject(in, null));
		spec.setLimit(readLongObject(in, null));
		spec.setShares(readShares(in, null));
		return spec;
	}
	
	private void writeShares(DataOutput out, SharesInfo spec)
	{
		if (!writeIfPresent(out, spec)) return;
		writeInt(out, spec.getShares());
		writeEnum(out, spec.getLevel());

	}
	
	private SharesInfo readShares(DataInput in, SharesInfo def)
	{
		if (!readIfPresent(in)) return null;
		SharesInfo spec = new SharesInfo();
		spec.setShares(readInt(in, 0));
		short index = readSelector(in);
		// A negative selector is read as no level; any other value is used as an index into
		// SHARES_LEVELS.
		spec.setLevel(index < 0 ? null : SHARES_LEVELS[index]);
		return spec;
	}
	
}
