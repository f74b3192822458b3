package com.ixdaria.afc.vmware.attrib;

import com.ixdaria.afc.vmware.IConstants;

/**
 * This class must be as same as its parent class when writing configuration
 * Difference is only the classType being passed in.
 * 
 * @see ClassType
 */
public class VddkDataConfigV2 extends VddkConfig
{
	/**
	 * Only the class type and type name differ from VddkConfig. The stream layout is exactly
	 * FileConfig's, because vddkHeader is not written here.
	 */
	private static final ClassType classType2 = ClassType.FileVmVddkDataV2;
	
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// Constructor
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////
	
	protected VddkDataConfigV2(ServiceContext context, short version, int id, int flags, String name, byte []bytes)
	{
		super(context, version, id, flags, name, bytes);
	}

	@Override
	protected String getConfigName()
	{
		return "FileVmVddkDataConfigV2";
	}
	
	@Override
	public ClassType getStreamHelper()
	{
		return classType2;
	}
	
	@Override
	public String getResourceName()
	{
		return IConstants.Type.VddkDataFile.toString();
	}
}
