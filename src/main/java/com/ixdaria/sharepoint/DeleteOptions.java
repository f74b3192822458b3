package com.ixdaria.sharepoint;

/**
 * Options of a delete on a cloud storage: the delete mode and the key id of the file system
 * (backup index) whose recycle bin records the deleted entry.
 */
public class DeleteOptions
{
	private final DeleteMode mode;
	private final String keyId;

	/**
	 * @param mode  how the entry is deleted; null is taken as {@link DeleteMode#RECYCLE}
	 * @param keyId key id of the file system, null for the default one
	 */
	public DeleteOptions(DeleteMode mode, String keyId)
	{
		this.mode = mode != null ? mode : DeleteMode.RECYCLE;
		this.keyId = keyId;
	}

	public DeleteMode getMode()
	{
		return mode;
	}

	public String getKeyId()
	{
		return keyId;
	}

	public boolean isPermanent()
	{
		return mode != DeleteMode.RECYCLE;
	}

	/**
	 * True when the entry must not go to the recycle bin.
	 */
	public boolean isRecycleSkipped()
	{
		return isPermanent();
	}

	@Override
	public String toString()
	{
		return "DeleteOptions[mode=" + mode + ", keyId=" + keyId + "]";
	}
}
