/*
 * Wraps GcsClient.lookupDirectory for a folder and name as a retry-aware task; call returns the
 * NameHolder2 from invoke.
 */
package com.ixdaria.sharepoint;

class DirectoryLookupTask extends RetryAwareTask
{
	final String folder;
	final String name;
	final GcsClient client;
	
	DirectoryLookupTask(GcsClient client, String folder, String name) {
		this.client = client;
		this.folder = folder;
		this.name = name;
	}
	
	public NameHolder2 invoke() {
		return client.lookupDirectory(folder, name);
	}
	
	@Override
	public Object call() {
		return invoke();
	}
}
