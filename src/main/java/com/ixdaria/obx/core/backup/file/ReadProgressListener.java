package com.ixdaria.obx.core.backup.file;

import com.ixdaria.obx.core.profile.BackupFileLocal;

/**
 * Receives the read progress of a file being uploaded: ReadProgressTask polls the upload stream
 * and reports the bytes read since its last report (raw = source bytes, total = bytes after
 * compression/encryption). Written from its callers (ReadProgressTask, BackupFileTask); the class
 * is in no part.
 */
public interface ReadProgressListener
{
	public void updateReadProgress(BackupFileLocal bfl, long rawReadSize, long totalReadSize);
}
