/*
 * Declares file and block lookups for a FileNode, file acceptance, and marking of nodes.
 */
package com.ixdaria.sharepoint;

public interface RestoreLookup {
	public RestoreFileSet getBlockInfo(FileNode options);
	
	public boolean acceptsFile(ChunkRecordEntry sourceItem);

	public RestoreListener2 getFileInfo(FileNode options);

	public void markBlock(FileNode options, boolean isDir);
}
