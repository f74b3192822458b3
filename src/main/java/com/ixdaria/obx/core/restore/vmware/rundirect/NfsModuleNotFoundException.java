/*
 * Thrown when the external NFS module's bin folder is missing; keeps the raising utility.
 */
package com.ixdaria.obx.core.restore.vmware.rundirect;

public
class NfsModuleNotFoundException
		extends Exception
{
	final ExternalNfsServerUtils utils;

	public
	NfsModuleNotFoundException(ExternalNfsServerUtils utils)
	{
		super("External NFS server module is not found");
		this.utils = utils;
	}
}
