/*
 * Root of the transfer items, holding the CloudManager they act through.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.aua.CloudManager;

public abstract class TransferItemBase
{
	protected CloudManager manager;

	protected TransferItemBase(CloudManager manager)
	{
		this.manager = manager;
	}
}
