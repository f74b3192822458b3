/*
 * Wraps GcsClient.moveFile for a folder, name and version as a retry-aware task; invoke returns
 * null, and call passes it on.
 */
package com.ixdaria.sharepoint;

class FileMoveTask extends RetryAwareTask
{
	final String folder;
	final String name;
	final String version;
	final GcsClient client;
	
	FileMoveTask(GcsClient client, String folder, String name, String version)	{
		this.client = client;
		this.folder = folder;
		this.name = name;
		this.version = version;
	}
	
	public Void invoke() {
		client.moveFile(folder, name, version);
		return null;
	}
	
	@Override
	public Object call() {
		return invoke();
	}
	

}
