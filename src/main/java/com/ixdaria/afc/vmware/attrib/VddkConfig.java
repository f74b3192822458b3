/*
 * Abstract FileConfig that only adds a vddkHeader field for its subclasses to fill.
 */
package com.ixdaria.afc.vmware.attrib;

/**
 * This class extends from FileConfig and provides the vddkHeader field
 */
public abstract class VddkConfig extends FileConfig
{
	/**
	 * Null until a subclass assigns it, as VddkHeaderConfigV2 does in deserialize.
	 */
	protected VmDiskSpecConfig vddkHeader;
	
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////
	// Constructor
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////
	
	protected VddkConfig(ServiceContext context, short version, int id, int flags, String name, byte []bytes)
	{
		super(context, version, id, flags, name, bytes);
	}
}
