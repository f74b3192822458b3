/*
 * Wraps GcsClient.copyFile for a source, name, version and UploadChunkList as a retry-aware task;
 * call returns the UploadResult2 that invoke gets back.
 */
package com.ixdaria.sharepoint;

class FileCopyTask  extends RetryAwareTask
{

	final String source;
	final String name;
	final String version;
	final UploadChunkList transfer;
	final GcsClient client;
	
	FileCopyTask(GcsClient client, String source, String name, String version, UploadChunkList transfer) {
		this.client = client;
		this.source = source;
		this.name = name;
		this.version = version;
		this.transfer = transfer;
	}
	
	public UploadResult2 invoke() {
		return client.copyFile(source, name, version, transfer);
	}
	
	@Override
	public Object call() {
		return invoke();
	}

}
