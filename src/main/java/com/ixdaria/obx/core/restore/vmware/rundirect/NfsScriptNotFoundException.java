/*
 * Thrown when the platform's script is missing from the bin folder; keeps the raising utility.
 */
package com.ixdaria.obx.core.restore.vmware.rundirect;

public
class NfsScriptNotFoundException
		extends Exception
{
	final ExternalNfsServerUtils utils;

	public
	NfsScriptNotFoundException(ExternalNfsServerUtils utils)
	{
		super("External NFS server script is not found");
		this.utils = utils;
	}
}
