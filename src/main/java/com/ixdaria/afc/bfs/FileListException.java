// Written for this build: in no file; the constructors of the BFS exceptions (006 RestoreXmlWriter.findLinkTarget declares it).
package com.ixdaria.afc.bfs;

/**
 * The files of a path could not be listed from a backup set's index (the link target lookup of RestoreXmlWriter).
 */
public class FileListException extends BfsException
{
	public FileListException(String message)
	{
		super(message);
	}

	public FileListException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
