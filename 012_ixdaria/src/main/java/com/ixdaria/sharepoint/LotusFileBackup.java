/*
 * Change-file backup that stores its backup type in the inherited type field and hands tag writing
 * to a LotusBackupTagger.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.BackupFile;

import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.obx.core.backup.file.BackupFileNames;
import com.ixdaria.obx.core.backup.file.BlockStore;

public class LotusFileBackup extends BackupSetChangeFile {

	private LotusBackupTagger tagHandler;

	public LotusFileBackup(BackupSet backupSet, BackupFileNames backupFileNames, BackupTimestamp backupSetting,
			String backupType, boolean commonPrefixRules, BlockStore blockStore, String virtualLocation,
			LotusBackupTagger tagHandler) {
		super(backupSet, backupFileNames, backupSetting, backupType, commonPrefixRules, blockStore, virtualLocation);
		this.tagHandler = tagHandler;
	}

	/**
	 * Despite its name, this sets the inherited type field that modifyTag compares against
	 * "DATABASE".
	 */
	public void setPath(String path) {
		super.type = path;
	}

	@Override
	public void writeTag(BackupFileLocal currentFile, BackupFile backupFile) {
		// With no tagger, the record's tag is left untouched.
		if (tagHandler != null) {
			tagHandler.modifyTag(super.type, currentFile, backupFile);
		}
	}

	// Nothing is ignored.
	@Override
	public boolean isIgnored(String sourcePath) {
		return false;
	}
}
