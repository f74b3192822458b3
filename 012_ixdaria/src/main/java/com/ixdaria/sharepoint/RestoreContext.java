package com.ixdaria.sharepoint;

/**
 * Backend queries used by RestoreManager. releaseFile with a null task signals that a file will
 * not be restored.
 */
public interface RestoreContext {
	public FileNode findBlock(BackupFileReader store, String bakFilePath, long blockId, boolean local);

	public RestoreFileWrapper lookupBlockInfo(BackupFileReader store, FileNode options);

	public boolean isReady();

	public RestoreSettings getOptions();

	public RestoreLogWriter getChunkCache();

	public boolean acceptsFile(ChunkRecordEntry sourceItem);

	public boolean isBlockRestorable(BackupFileReader store, String bakFilePath, long blockId, boolean local);

	public boolean isBlockAllowed(FileNode options);

	public LongStringCache getStore();

	public void releaseFile(long blockId, RestoreFile task);
}
