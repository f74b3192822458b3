package com.ixdaria.obx.core.backup.file;

import com.ixdaria.obx.core.backup.file.BackupFileException;
import com.ixdaria.obx.core.profile.BackupFileLocal;
import com.ixdaria.afc.io.CountingInputStream;

import java.io.IOException;
import java.io.InputStream;

/**
 * A wrapper whose close records the bytes read and passes the item to the staging manager.
 */
class TokenUpdatingStream extends com.ixdaria.afc.io.DelegatingInputStream
{
	final BackupFileLocal item;
	final GoogleWorkspaceFileBackup backup;

	TokenUpdatingStream(GoogleWorkspaceFileBackup backup, InputStream in, BackupFileLocal item) {
		super(in);
		this.backup = backup;
		this.item = item;
	}

	@Override
	public void close() throws BackupFileException {
		// The wrapped stream must be a CountingInputStream, or this cast throws. The count read so
		// far is stored on the item before the staging manager is told.
		try {
			item.setBytesRead(((CountingInputStream) in).getCount());
			backup.stagingManager.updateAttachmentName(item);	/// tell backup pool the results
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				// the item has been handed over; a failure closing the source is not reported
			}
		}
	}
}
