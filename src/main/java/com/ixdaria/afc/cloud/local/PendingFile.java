/*
 * Names a pending destination file by parent and name only, reusing FileReplicator's destination
 * equality.
 */
package com.ixdaria.afc.cloud.local;

public class PendingFile extends FileReplicator
{
	public PendingFile(String parent, String name)
	{
		super(parent, name);
	}
}
