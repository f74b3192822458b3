/*
 * Runs an account-information download as a task object: call() returns fetchAccountInfo(), which
 * uses the owner's blob client, request options and operation context, so BlobStorage can pass it
 * to its retry controller.
 */
package com.ixdaria.afc.cloud.azure;

import com.microsoft.azure.storage.AccountInformation;

import lombok.SneakyThrows;

class AccountInfoTask extends AzureTask
{
	final BlobStorage owner;
	
	AccountInfoTask( BlobStorage owner)
	{
		this.owner = owner;
	}
	
	@SneakyThrows
	public AccountInformation fetchAccountInfo()
	{
		return owner.blobClient.downloadAccountInfo( owner.requestOptions, owner.operationContext);
	}

	@Override
	public Object call()
	{
		return fetchAccountInfo();
	}
}
