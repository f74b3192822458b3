/*
 * Wraps GcsClient.exists for one path as a retry-aware task; call returns invoke's Boolean.
 */
package com.ixdaria.sharepoint;

class FileExistsTask
	extends RetryAwareTask
{
	final String path;
	final GcsClient client;
	
	FileExistsTask(GcsClient client, String path) {
		this.client = client;
		this.path = path;
	}
	
	public Boolean invoke() {
		return client.exists(path);
	}
	
	@Override
	public Object call() {
		return invoke();
	}
}
