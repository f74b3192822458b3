package com.ixdaria.afc.bfs.cloud;

/**
 * Written for this build: in no file. Thrown by AbstractCloudFileSystem.deleteLinkTarget (carried
 * from the 007 CloudFileSystem copy) when the latest link of a link target cannot be found, so the
 * target cannot be handed to it; deleteFile catches it and removes the target's entry alone. A
 * LinkException, as the other link failures there.
 */
public class LinkTargetException extends LinkException
{
	public LinkTargetException(String message)
	{
		super(message);
	}
}
