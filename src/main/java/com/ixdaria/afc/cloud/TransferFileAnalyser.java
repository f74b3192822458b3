/*
 * Controller that, while files are scanned, picks out index files, records those the session
 * includes, and notes whether any file was updated or removed. reset clears both the flag and the
 * recorded entries.
 */
package com.ixdaria.afc.cloud;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TransferFileAnalyser extends TransferFileController
{
	private boolean changed = false;
	
	/**
	 * Keyed by each entry's key; a later entry with the same key replaces the earlier one.
	 */
	private Map<String, IndexedFileInfo> analysedFiles = new ConcurrentHashMap<>();
	
	public TransferFileAnalyser(String jobName) {
		super(jobName);
	}
	
	@Override
	protected String getName() {
		return "CloudManager.TransferFileAnalyser";
	}
	
	@Override
	public void reset() {
		super.reset();
		this.changed = false;
		this.analysedFiles.clear();
	}
	
	@Override
	protected boolean accept(CloudStorage<? extends FileAttribute, ?> fileSystem, String path, FileAttribute attribute, CopyTask session)
	{
		if(!attribute.getFileSystemObjectType().isFile()) {
			return true;
		}
		
		IndexedFileInfo info = ChecksumTracker.parseIndexEntry(fileSystem, path, attribute);
		if(info != null) {
			// The inclusion check uses the description joined to the path, not the index file's
			// own name.
			if(session.isIncluded(fileSystem.joinFileName(path, info.description), false)) {
				analysedFiles.put(info.key, info);
			}
		}
		// Returns false for every parsed index file, whether or not it was recorded, and true for
		// directories and other files.
		return info == null;
	}
	
	protected void onFileUpdated(String path, FileAttribute attribute) {
		this.changed = true;
	}
	
	protected void onFileRemoved(String path, FileAttribute attribute) {
		this.changed = true;
	}
	
	protected void onDirectory(String path) {
	}
}
