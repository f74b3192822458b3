package com.ixdaria.obx.core.restore.vmware.rundirect;

/** NfsInUseException will be raised when NFS server was running in OBX internal NFS server mode. */
public
class NfsInUseException
		extends Exception
{
	/**
	 * The helper whose run raised this exception.
	 */
	final ExternalNfsServerUtils utils;

	public
	NfsInUseException(ExternalNfsServerUtils utils)
	{
		super("Internal NFS server is in used");
		this.utils = utils;
	}
}
