/*
 * Wraps GcsClient.deleteFolder for a folder and name as a retry-aware task; invoke returns null,
 * and call passes it on.
 */
package com.ixdaria.sharepoint;

class FolderDeleteTask extends RetryAwareTask
{
	final String folder;
	final String name;
	final GcsClient client;
	
	FolderDeleteTask(GcsClient client, String folder, String name) {
		this.client = client;
		this.folder= folder;
		this.name = name;
	}
	
	public Void invoke() {
		client.deleteFolder(folder, name);
		return null;
	}
	
	@Override
	public Object call() {
		return invoke();
	}

}
