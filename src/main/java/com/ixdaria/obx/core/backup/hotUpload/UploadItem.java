package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.obx.core.profile.BackupFileLocal;

import java.util.ArrayList;

/**
 * One entry of a hot-upload listing as the HotUploadTask loop hands it to its hooks (isFiltered,
 * shouldUpload): the file as listed from the source, the record it is kept under (the stored
 * record when the change file has one, else the listed file) and its index positions.
 */
public class UploadItem
{
	/** The file as the source listed it. */
	public final BackupFileLocal file;

	/** The record the item is kept under: the stored one, or the listed file when it is new. */
	public final BackupFile entry;

	/** The stored record of the same path, or null for a new item. */
	public final BackupFileLocal previous;

	/** Index positions of the item (source index, then one per folder level). */
	public final ArrayList<Integer> positions;

	public UploadItem(BackupFileLocal file, BackupFileLocal previous, ArrayList<Integer> positions)
	{
		this.file = file;
		this.previous = previous;
		this.entry = previous != null ? previous : file;
		this.positions = positions;
	}

	public boolean isNew()
	{
		return previous == null;
	}
}
