package com.ixdaria.afc.bfs;

/**
 * The backup file (or the full file a link points to) was found but is not completed. A sibling of
 * BackupFileNotFoundException: the backup file managers declare and catch the two side by side.
 */
public class BackupFileIncompleteException extends InvalidTargetException
{
	public BackupFileIncompleteException(String message)
	{
		super(message);
	}
}
