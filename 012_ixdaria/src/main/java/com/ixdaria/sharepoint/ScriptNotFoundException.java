/*
 * Thrown when the platform's script file is missing; owner holds the script runner.
 */
package com.ixdaria.sharepoint;

public class ScriptNotFoundException extends Exception
{
	final ExternalNfsServerBase owner;

	public ScriptNotFoundException(ExternalNfsServerBase o)
	{
		super("External NFS server script is not found");
		this.owner = o;
	}
}
