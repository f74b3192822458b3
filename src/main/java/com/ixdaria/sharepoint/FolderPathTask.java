/*
 * Wraps GcsClient.getFolderPath for one folder as a retry-aware task; call returns the path
 * string.
 */
package com.ixdaria.sharepoint;

class FolderPathTask extends RetryAwareTask
{
	final String folder;
	final GcsClient client;
	
	FolderPathTask(GcsClient client, String folder) {
		this.client = client;
		this.folder = folder;
	}
	
	public String invoke() {
		return client.getFolderPath(folder);
	}
	
	@Override
	public Object call() {
		return invoke();
	}
}
