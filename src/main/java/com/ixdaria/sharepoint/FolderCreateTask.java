/*
 * Wraps GcsClient.createFolder for a folder and name as a retry-aware task; invoke returns null,
 * and call passes it on.
 */
package com.ixdaria.sharepoint;

class FolderCreateTask extends RetryAwareTask
{
	final String folder;
	final String name;
	final GcsClient client;
	
	FolderCreateTask(GcsClient client, String folder, String name) {
		this.client = client;
		this.folder= folder;
		this.name = name;
	}
	
	public Void invoke()
	{
		client.createFolder(folder, name);
		return null;
	}
	
	@Override
	public Object call() {
		return invoke();
	}
}
