package com.ixdaria.sharepoint;

/**
 * Holds the node to restore. isValid() decides which branch of RestoreManager.restoreFile the node
 * takes.
 */
public abstract class RestoreItemBase
{
	protected final ParticipantNode fileSet;

	/**
	 * Constructs a new instance of RestoreItem with the given fileSet.
	 * 
	 * @param fileSet The fileSet to restore.
	 */
	public RestoreItemBase(ParticipantNode fileSet)
	{
		this.fileSet = fileSet;
	}

	/**
	 * Checks to see if the file set is restored through the RestoreManager
	 * 
	 * @return True if the file set is managed, else false.
	 */
	public boolean isValid()
	{
		return fileSet.isRestoreManaged();
	}
}
