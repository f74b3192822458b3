/*
 * Wraps GcsClient.listFiles as a retry-aware task; call returns the list from invoke.
 */
package com.ixdaria.sharepoint;

import java.util.List;

class ListFilesTask extends RetryAwareTask
{
	final GcsClient client;
	
	ListFilesTask(GcsClient client)
	{
		this.client = client;
	}
	
	public List invoke()
	{
		return client.listFiles();
	}
	
	@Override
	public Object call() {
		return invoke();
	}	
}
