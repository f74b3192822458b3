package com.ixdaria.afc.vmware.attrib;

import com.ixdaria.afc.vmware.VMFileInfo;
import com.ixdaria.afc.vmware.IConstants;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * Version 1 vddk header config, writes the disk spec header after the file fields.
 * 
 * @see ClassType
 */
public class VddkHeaderConfigV1 extends FileConfig
{
	private static final ClassType classType = ClassType.FileVmVddkDisk;
	
	/**
	 * Its own field, since this class extends FileConfig rather than VddkConfig.
	 */
	private VmDiskSpecConfig vddkHeader = null;
	
	private VMFileInfo disk = null;
	
	private boolean loaded2 = false;
	
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// Constructor
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////
	
	protected VddkHeaderConfigV1(ServiceContext context, short version, int id, int flags, String name, byte []bytes)
	{
		super(context, version, id, flags, name, bytes);
	}

	@Override
	protected String getConfigName()
	{
		return "FileVmVddkHeaderConfigV1";
	}
	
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

	/**
	 * vddkHeader must have been set, normally by deserialize, before writing. The layout is the
	 * FileConfig fields followed by the header.
	 */
	@Override
	public void serialize(DataOutput out)
	{
		super.serialize(out);
		vddkHeader.write(out);		
	}

	@Override
	public void deserialize(DataInput in)
	{	
		super.deserialize(in);
		// Placeholder constructor arguments; read replaces them with the stored header.
		vddkHeader = new VmDiskSpecConfig(context, null, -1, 0L, null, null);
		vddkHeader.read(in);
	}
	
	/**
	 * Valid only after the header is set; otherwise NullPointerException.
	 */
	public int getHeaderFlags()
	{
		return vddkHeader.getUnit(); // getFlags (in no file): the disk unit, the key VmFileGrouping matches with the delta disk's device id
	}

	public String getHeaderPath()
	{
		return vddkHeader.getName();
	}
	
	public VmDiskSpecConfig getHeader()
	{
		return vddkHeader;
	}
}
