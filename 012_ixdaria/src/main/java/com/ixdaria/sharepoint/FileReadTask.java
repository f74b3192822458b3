/*
 * Wraps GcsClient.listObjects for a folder, name, version and recursive flag as a retry-aware
 * task, so call returns the ObjectListing that invoke produces.
 */
package com.ixdaria.sharepoint;

class FileReadTask
	extends RetryAwareTask
{	
	final String folder;
	final String name;
	final String version;
	final boolean recursive;
	final GcsClient client;
	
	FileReadTask(GcsClient client, String folder, String name, String version, boolean recursive) {
		this.client = client;
		this.folder = folder;
		this.name = name;
		this.version = version;
		this.recursive = recursive;
	}
	
	public ObjectListing invoke() {
		return client.listObjects(folder, name, version, recursive);
	}	
	
	@Override
	public Object call() {
		return invoke();
	}
}
