/*
 * Wraps GcsClient.openFile for a folder and name as a retry-aware task; call returns the
 * InputStream from invoke.
 */
package com.ixdaria.sharepoint;

import java.io.InputStream;

class FileOpenTask extends RetryAwareTask
{
	final String folder;
	final String name;
	final GcsClient client;
	
	FileOpenTask(GcsClient client, String folder, String name) {
		this.client = client;
		this.folder = folder;
		this.name = name;
	}
	
	public InputStream invoke() {
		return client.openFile(folder, name);
	}
	
	@Override
	public Object call() {
		return invoke();
	}	
}
