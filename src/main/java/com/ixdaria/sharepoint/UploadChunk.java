/*
 * Pair of string key and value; the no-argument constructor leaves both null.
 */
package com.ixdaria.sharepoint;

public class UploadChunk  
{
	private String value;
	private String key;

	public UploadChunk() {
	}

	public UploadChunk(String key, String value)
	{
		this.value = value;
		this.key = key;
	}
}
