/*
 * Wraps GcsClient.getFile for a folder, name and version as a retry-aware task; call returns the
 * CloudFile from invoke.
 */
package com.ixdaria.sharepoint;

class FileResolveTask extends RetryAwareTask
{
	final String folder;
	final String name;
	final String version;
	final GcsClient client;
	
	FileResolveTask(GcsClient client, String folder, String name, String version)
	{
		this.client = client;
		this.folder = folder;
		this.name = name;
		this.version = version;
	}
	
	public CloudFile invoke()
	{
		return client.getFile(folder, name, version);
	}
	
	@Override
	public Object call() {
		return invoke();
	}
}
