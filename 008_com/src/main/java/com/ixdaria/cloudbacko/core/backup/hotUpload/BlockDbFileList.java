/*
 * Adapts a block DB into a file listing: every stored value that is a BackupFile becomes a
 * BackupFileLocal for the base listing, and closing the listing deletes the DB table, so the
 * listing owns that table.
 */
package com.ixdaria.cloudbacko.core.backup.hotUpload;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.afc.db.bdb.IBptree$IValue;
import com.ixdaria.obx.core.backup.hotUpload.FileListing;
import com.ixdaria.obx.core.profile.BackupFileLocal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class BlockDbFileList extends FileListing {

	private BlockDB blockDb = null;

	public BlockDbFileList(String selectedBackupSrc, BlockDB blockDb, ArrayList<String> backupSetCheck) {
		super(selectedBackupSrc, toLocalFiles(blockDb.iterator()), backupSetCheck);
		this.blockDb = blockDb;
	}

	@Override
	public void close2() {
		this.blockDb.deleteTable();
	}

	/**
	 * Reads the whole iterator into a list up front; a null iterator gives an empty list, and
	 * values of other types are skipped.
	 */
	private static Iterator<BackupFileLocal> toLocalFiles(Iterator<IBptree$IValue> valueIterator) {
		List<BackupFileLocal> fileList = new LinkedList<BackupFileLocal>();
		if (valueIterator != null) {
			while (valueIterator.hasNext()) {
				IBptree$IValue value = valueIterator.next();
				if (!(value instanceof BackupFile)) {
					continue;
				}
				fileList.add(new BackupFileLocal((BackupFile) value));
			}
		}
		return fileList.iterator();
	}

}
