package com.ixdaria.cloudbacko;

/**
 * The selection state field of the restore search explorer (JRestoreSearchExplorer): no file
 * reads or sets any member of it (the explorer keeps its selection snapshot in originalRestoreSet
 * and its choices in SelectionManager), so it has only its constructor.
 */
public class SelectionState
{
	public SelectionState()
	{
	}
}
