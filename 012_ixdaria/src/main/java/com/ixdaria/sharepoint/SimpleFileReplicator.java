/*
 * Makes public the FileReplicator constructor that sets only the destination parent and name.
 */
package com.ixdaria.sharepoint;

public class SimpleFileReplicator extends FileReplicator
{
	public SimpleFileReplicator(String destKey, String destFileName)
	{
		super(destKey, destFileName);
	}
	
}
