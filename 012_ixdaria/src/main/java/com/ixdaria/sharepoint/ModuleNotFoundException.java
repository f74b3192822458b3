/*
 * Thrown when the "nfs/bin" module folder is missing; owner holds the script runner.
 */
package com.ixdaria.sharepoint;

public class ModuleNotFoundException extends Exception
{
	final ExternalNfsServerBase owner;

	public ModuleNotFoundException(ExternalNfsServerBase o)
	{
		super("External NFS server module is not found");
		this.owner = o;
	}
}
