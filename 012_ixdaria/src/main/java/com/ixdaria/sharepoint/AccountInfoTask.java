package com.ixdaria.sharepoint;

import com.microsoft.azure.storage.AccountInformation;

/**
 * Inner class to implement the downloadAccountInfo
 */
class AccountInfoTask extends CallableTask
{

	/**
	 * Construct a new instance of AccountInfoTask
	 */
	AccountInfoTask(final BlobStore arg0)
	{
		owner = arg0;
	}

	/**
	 * Call storage
	 */
	public AccountInformation getAccountInfo()
	{
		// Sends the owner's account name and key with each call, so changes to those fields affect
		// later tasks.
		return owner.client.downloadAccountInfo(owner.accountName, owner.accountKey);
	}

	@Override
	public Object call()
	{
		// Wraps the account lookup so it can run as a Callable task.
		return getAccountInfo();
	}

	/**
	 * The BlobStore object which contains the connection client
	 */
	final BlobStore owner;

}
