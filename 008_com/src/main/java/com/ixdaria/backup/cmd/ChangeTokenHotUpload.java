/*
 * Keeps each listed file's change token in the local database while the base hot upload runs.
 * updateChangeToken builds file metadata from the owning command's resolved path and asks the
 * change-token checker whether the file is supported. An unsupported file gets its stored token
 * cleared. A supported file gets the last token its listing yields, written only when that token
 * is new. isChangeTokenEnabled returns true, which turns this path on for the base upload.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.cloud.BfsCloudException;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.core.backup.file.BackupSetChangeFile;
import com.ixdaria.obx.core.backup.hotUpload.AbstractHotUpload;
import com.ixdaria.obx.core.backup.hotUpload.FileListing;
import com.ixdaria.obx.core.backup.hotUpload.UploadContext;
import com.ixdaria.obx.core.profile.BackupFileLocal;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Needs an owner whose vmHelper is already set, since every token update resolves the file path
 * through it.
 */
class ChangeTokenHotUpload extends AbstractHotUpload {
	final HyperVBackupCmd owner;

	ChangeTokenHotUpload(HyperVBackupCmd owner, AbstractCommandInfo cmdInfo, BackupSetChangeFile session, UploadContext uploadContext, BackupSetEvent event, String name, int count) throws BfsCloudException {
		super(cmdInfo, session, uploadContext, event,
				name, count);
		this.owner = owner;
	}

	@Override
	protected void updateChangeToken(BackupFileLocal file, ArrayList<Integer> indexes, FileListing listing, String oldToken) {
		try {
			// A stopped upload leaves the stored token as it is.
			if (stopped) {
				return;
			}


			com.ixdaria.ani.util.FileMetadata local = new com.ixdaria.ani.util.FileMetadata(owner.vmHelper.resolvePath(file.getFilePath(), true), file.isDir(), file.getExtType(), file.getActualOrgFileSizeLong(), file.getLongLastModified());

			// An unsupported file must end with an empty token. The write is skipped when the old
			// token is already empty. A null old token does not equal the empty string, so it is
			// still written as empty and saved.
			if (!changeTokenChecker.isSupported(local, true, true, true)) {
				if ("".equals(oldToken)) {// 无变化
					return;
				}
				file.setChangeToken("");
				localDb.updateFile(file, indexes);
				return;
			}

			String token = getChangeToken2(listing);
			// A null or empty new token, or one equal to the old token, skips the database write.
			// Example: old token null and new token "x" stores "x".
			if ((token == null) || ("".equals(token)) || (
					(oldToken != null) && (oldToken.equals(token)))) {
				return;
			}
			file.setChangeToken(token);

			localDb.updateFile(file, indexes);
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		}
	}



	/**
	 * Walks the whole listing and returns the token of its last file, or the empty string when the
	 * listing has no files. Example: tokens a, b, c give c.
	 */
	protected String getChangeToken2(FileListing listing) {
		Iterator iterator = listing.getFileIterator();

		String token = "";
		while (iterator.hasNext()) {
			BackupFileLocal file = (BackupFileLocal) iterator.next();


			token = file.getChangeToken();
		}

		return token;
	}

	@Override
	protected boolean isChangeTokenEnabled() {
		return true;
	}
}
