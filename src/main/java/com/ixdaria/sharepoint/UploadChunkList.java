/*
 * Collects UploadChunk entries in a LinkedList in the order addChunk is called; each call adds one
 * entry, duplicates included.
 */
package com.ixdaria.sharepoint;

import java.util.LinkedList;
import java.util.List;

public class UploadChunkList
{
	private List chunks =  new LinkedList();

	public void addChunk(String partialName, String token) {
		UploadChunk chunk = new UploadChunk(partialName, token);
		this.chunks.add(chunk);
	}

}
