package com.ixdaria.sharepoint;

/**
 * Holds the manager that subclasses use for file operations.
 */
public abstract class TransferItemBase
{
	protected CloudManager manager;

	protected TransferItemBase(CloudManager manager)
	{
		this.manager = manager;
	}
}
