package com.ixdaria.afc.vmware.attrib;

/**
 * This class must be as same as its parent class when writing configuration
 * Difference is only the classType being passed in.
 * 
 * @see ClassType
 */
public class FileVmConfig extends FileConfig
{
	private static final ClassType classType = ClassType.FileVm;

	private boolean pendingLoad = false;
	private boolean pendingSave = false;
	
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// Constructor
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////
	
	protected FileVmConfig(ServiceContext context, short version, int id, int flags, String name, byte []bytes)
	{
		super(context, version, id, flags, name, bytes);
	}

	@Override
	protected String getConfigName()
	{
		return "FileVmConfig";
	}
	
	@Override
	public ClassType getStreamHelper()
	{
		return classType;
	}

	/**
	 * Matches only by case-sensitive suffix, so "disk.VMDK" or ".vmx" files map to VmConfigFile. A
	 * null name throws NullPointerException.
	 */
	public static FileType fileTypeOf(String name)
	{
		if (name.endsWith(".flp"))	return FileType.VmFloppyFile;
		else
		if (name.endsWith(".vmdk"))	return FileType.VmHardDiskFile;
		return FileType.VmConfigFile;
	}
}
