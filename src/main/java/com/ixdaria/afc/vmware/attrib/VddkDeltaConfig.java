package com.ixdaria.afc.vmware.attrib;

import com.ixdaria.afc.vmware.IConstants;

import java.io.DataInput;
import java.io.DataOutput;

/**
 * File config that also writes the delta disk data after the file fields.
 * 
 * @see ClassType
 */
public class VddkDeltaConfig extends FileConfig
{
	private static final ClassType classType = ClassType.FileVmVddkDelta;

	private VddkDeltaDisk deltaDisk;
	private String diskId 		= "";
	private String parentId 	= "";
	private String changeId 	= "";
	private boolean sparse 		= false;
	private long deltaSize 		= 0l;
	
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// Constructor
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////
	
	protected VddkDeltaConfig(ServiceContext context, short version, int id, int flags, String name, byte []bytes)
	{
		super(context, version, id, flags, name, bytes);
	}

	@Override
	protected String getConfigName()
	{
		return "FileVmVddkDataConfigV1";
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
	 * deltaDisk must be set, normally by deserialize, before writing. Otherwise this throws
	 * NullPointerException. The layout is the FileConfig fields followed by the delta disk.
	 */
	@Override
	public void serialize(DataOutput out)
	{
		super.serialize(out);
		deltaDisk.writeConfig(out);
	}

	@Override
	public void deserialize(DataInput in)
	{	
		super.deserialize(in);
		// Placeholder arguments; every field is then filled by readConfig from the stream.
		deltaDisk = new VddkDeltaDisk(context, null, null, null, null, null);
		deltaDisk.readConfig(in);
	}
	
	public VddkDeltaDisk getDeltaDisk()
	{
		return deltaDisk;
	}
	
	/**
	 * Returns the device id held in the delta disk's info.
	 */
	public int getDeltaDiskSize()
	{
		return deltaDisk.getInfo().getDeviceId();
	}
}
