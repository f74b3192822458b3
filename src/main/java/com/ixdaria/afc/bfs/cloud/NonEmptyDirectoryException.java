package com.ixdaria.afc.bfs.cloud;

/**
 * The index refuses to move or retain a directory that still has children. It is thrown from
 * methods that declare only BackupSetIndexError, so it is one (unchecked).
 */
public class NonEmptyDirectoryException extends BackupSetIndexError
{
	public NonEmptyDirectoryException(String message)
	{
		super(message);
	}

	/** The form 006 BackupSetSystem.moveFile throws: the refused directory is named by the caller's log. */
	public NonEmptyDirectoryException()
	{
		super("Directory is not empty");
	}
}
