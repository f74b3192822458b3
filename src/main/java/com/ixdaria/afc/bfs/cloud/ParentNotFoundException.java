package com.ixdaria.afc.bfs.cloud;

/**
 * The parent directory of a backup file to be created is not in the index. tryCreateDirectory
 * catches it, creates the missing parents and tries again; createFile declares nothing, so it is
 * unchecked.
 */
public class ParentNotFoundException extends RuntimeException
{
	public ParentNotFoundException(String message)
	{
		super(message);
	}
}
