// Written for this build: in no file; the constructors of the BFS exceptions (006 RestoreXmlWriter.findLinkTarget declares it).
package com.ixdaria.afc.bfs;

/**
 * The versions of a backup file could not be listed from a backup set's index (the link target lookup of RestoreXmlWriter).
 */
public class FileVersionException extends BfsException
{
	public FileVersionException(String message)
	{
		super(message);
	}

	public FileVersionException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
