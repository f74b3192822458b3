package com.ixdaria.afc.vmware.attrib;

/**
 * This class must be as same as its parent class when writing configuration
 * Difference is only the classType being passed in.
 * 
 * @see ClassType
 */
public class FileHostProfileConfig extends FileConfig
{
	/**
	 * Distinct class type from FileConfig. The stream layout and all other behaviour come from
	 * FileConfig unchanged.
	 */
	private static final ClassType classType = ClassType.FileHostProfile;
	
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// Constructor
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////
	
	protected FileHostProfileConfig(ServiceContext context, short version, int id, int flags, String name, byte []bytes)
	{
		super(context, version, id, flags, name, bytes);
	}

	/**
	 * Log and error prefix only; it has no effect on the stream.
	 */
	@Override
	protected String getConfigName()
	{
		return "FileHpConfig";
	}
	
	@Override
	public ClassType getStreamHelper()
	{
		return classType;
	}
}
