/*
 * Wraps GcsClient.deleteFile for a folder, name and version as a retry-aware task; invoke returns
 * null, which call passes on.
 */
package com.ixdaria.sharepoint;

class FileDeleteTask
	extends RetryAwareTask
{
	
	final String folder;
	final String name;
	final String version;
	final GcsClient client;

	FileDeleteTask(GcsClient client, String folder, String name, String version)
	{
		this.client = client;
		this.folder = folder;
		this.name = name;
		this.version = version;
	}
	
	public Void invoke()
	{
		client.deleteFile(folder, name, version);
		return null;
	}
	
	@Override
	public Object call() {
		return invoke();
	}
}
