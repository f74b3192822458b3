/*
 * Wraps a GcsClient.getFileInfo lookup for a folder and name as a retry-aware task; call returns
 * invoke's result.
 */
package com.ixdaria.sharepoint;

class FileInfoTask extends RetryAwareTask
{
	final String folder;
	final String name;
	final GcsClient client;
	
	FileInfoTask(GcsClient client, String folder, String name) {
		this.client = client;
		this.folder = folder;
		this.name = name;
	}
	public GcsFileAttribute invoke() {
		return client.getFileInfo(folder, name);
	}
		
	@Override
	public Object call() {
		return invoke();
	}	 
}
