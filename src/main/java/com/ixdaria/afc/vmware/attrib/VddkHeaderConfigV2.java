package com.ixdaria.afc.vmware.attrib;

import com.ixdaria.afc.vmware.VMFileInfo;
import com.ixdaria.afc.vmware.IConstants;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * Version 2 vddk header config, writes the disk spec header after the file fields.
 * 
 * @see ClassType
 */
public class VddkHeaderConfigV2 extends VddkConfig
{
	private static final ClassType classType3 = ClassType.FileVmVddkHeaderV2;
	
	private VMFileInfo disk = null;
	
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// Constructor
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////
	
	protected VddkHeaderConfigV2(ServiceContext context, short version, int id, int flags, String name, byte []bytes)
	{
		super(context, version, id, flags, name, bytes);
	}

	@Override
	protected String getConfigName()
	{
		return "FileVmVddkHeaderConfigV2";
	}
	
	@Override
	public ClassType getStreamHelper()
	{
		return classType3;
	}
	
	@Override
	public String getResourceName()
	{
		return IConstants.Type.VddkHeaderFile.toString();
	}

	/**
	 * Same layout as VddkHeaderConfigV1: FileConfig fields, then the header. Only the class type
	 * and type name differ.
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
		// Fills the vddkHeader inherited from VddkConfig. Placeholder arguments are overwritten by
		// the stream.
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
