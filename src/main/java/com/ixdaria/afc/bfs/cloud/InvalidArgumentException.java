package com.ixdaria.afc.bfs.cloud;

/**
 * A required argument of a cloud file system operation is null (e.g. the job, path or type given
 * to createFile).
 */
public class InvalidArgumentException extends IllegalArgumentException
{
	public InvalidArgumentException(String message)
	{
		super(message);
	}
}
