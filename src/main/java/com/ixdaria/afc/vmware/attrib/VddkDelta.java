// Written for this build from its callers (010 FileVmVddkDeltaAttrib): no file holds this class.
package com.ixdaria.afc.vmware.attrib;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * A VDDK delta disk with its index in the disk's delta chain (-1 when not set), as the 010 delta
 * file attribute writes it after its file fields.
 */
public class VddkDelta extends VddkDeltaDisk
{
	private int index = -1;

	public VddkDelta(ServiceContext context, String path, String diskKey, String parentPath, String changeId, VddkChangeIdInfo info)
	{
		super(context, path, diskKey, parentPath, changeId, info);
	}

	@Override
	protected String getConfigName()
	{
		return "VddkDelta";
	}

	/** The delta disk fields, then the index. */
	@Override
	public void writeConfig(DataOutput out)
	{
		super.writeConfig(out);
		writeInt(out, index);
	}

	@Override
	public void readConfig(DataInput in)
	{
		super.readConfig(in);
		index = readInt(in, -1);
	}

	/** Reads what write wrote. */
	public void read(DataInput in)
	{
		readConfig(in);
	}

	public int getIndex()
	{
		return index;
	}

	public void setIndex(int index)
	{
		this.index = index;
	}
}
