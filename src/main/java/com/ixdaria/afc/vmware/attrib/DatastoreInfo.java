// Written for this build: the record BaseConfig (ex 010 AbstractConfigAttrib) writes for a managed object reference (writeReference/readReference) is in no file; members from those two callers only (ctor(context, ref), write, read, getReference). The stored form (presence flag, type, value) is this build's own.
package com.ixdaria.afc.vmware.attrib;

import com.vmware.vim25.ManagedObjectReference;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * A managed object reference (for example a datastore's) kept as a config record.
 */
public class DatastoreInfo extends BaseConfig
{
	private ManagedObjectReference reference;

	public DatastoreInfo(ServiceContext context, ManagedObjectReference reference)
	{
		super(context);
		this.reference = reference;
	}

	@Override
	protected String getConfigName()
	{
		return "DatastoreInfo";
	}

	@Override
	public void write(DataOutput out)
	{
		if (!writeIfPresent(out, reference))
			return;
		writeString(out, reference.getType());
		writeString(out, reference.getVal());
	}

	public void read(DataInput in)
	{
		reference = null;
		if (!readIfPresent(in))
			return;
		ManagedObjectReference ref = new ManagedObjectReference();
		ref.setType(readString(in, null));
		ref.setVal(readString(in, null));
		reference = ref;
	}

	public ManagedObjectReference getReference()
	{
		return reference;
	}
}
