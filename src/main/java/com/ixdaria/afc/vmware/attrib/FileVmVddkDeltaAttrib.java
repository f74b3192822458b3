/*
 * Carries a VDDK delta record as a file config whose stream form is the parent FileAttrib record
 * followed by the delta's own fields.
 */
package com.ixdaria.afc.vmware.attrib;

import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.afc.vmware.VMHostVCenter;

import java.io.DataInput;
import java.io.DataOutput;

public class FileVmVddkDeltaAttrib extends FileAttrib
{
	private static final ClassType classType = ClassType.FileVmVddkDelta;

	private VddkDelta delta;
	private String vddkVersion = "";
	private String vddkPath = "";
	private String vddkFilePath = "";
	private boolean hasFile = false;
	private long deltaSize = 0;

	FileVmVddkDeltaAttrib(ServiceContext context, short flag, int crc, int offset, String name, byte[] values)
	{
		super(context, flag, crc, offset, name, values);
	}

	/**
	 * Class type of this config
	 */
	@Override
	public ClassType getStreamHelper()
	{
		return classType;
	}

	@Override
	public String getResourceName()
	{
		return IConstants.Type.VddkFile.toString();
	}

	@Override
	public void serialize(DataOutput out)
	{
		super.serialize(out);		
		// delta is assigned in this class only by deserialize, so an instance must have been read
		// before it can be written.
		delta.write(out);
	}

	@Override
	public void deserialize(DataInput in)
	{
		super.deserialize(in);

		// An empty delta is created and then filled by read, which continues right where the
		// parent fields ended.
		delta = new VddkDelta(context, null, null, null, null, null);
		delta.read(in);
	}
	
	public VddkDelta getDelta()
	{
		return delta;
	}
	
	public int getDeltaIndex()
	{
		return delta.getIndex();
	}

	public static VddkDelta loadDelta(String vddkVersion, byte[] data, VMHostVCenter target, String path, int idx)
	{
		VddkDelta delta = null;
		
		// Only version "1.0" is handled; any other version returns null, and a null version throws
		// NullPointerException.
		if (vddkVersion.equals("1.0"))
		{
			// The bytes are decoded with the platform default charset, and a config of another
			// type from newVmTarget throws ClassCastException.
			FileVmVddkDeltaAttrib config = (FileVmVddkDeltaAttrib)VMHostVCenter.newVmTarget(target, new String(data));
			if (config != null)
			{
				delta = config.getDelta();
				// Stored values are kept unless overridden: a path of "" keeps the path, idx 3
				// sets index 3, and idx -1 keeps the index.
				if ( path != null && ! "".equals(path) )
				{
					delta.setPath(path);
				}
				if ( idx >= 0 )
				{
					delta.setIndex(idx);
				}
			}			
		}
		return delta;
	}
}
