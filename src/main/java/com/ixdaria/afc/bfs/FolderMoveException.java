package com.ixdaria.afc.bfs;

/**
 * Thrown when trying to move a non-empty folder.
 */

public class FolderMoveException extends InvalidTargetException
{
	/**
	 * The message is fixed; callers cannot supply their own text.
	 */
	public FolderMoveException ()
	{
		super ("Move non-empty folder");
	}
}
