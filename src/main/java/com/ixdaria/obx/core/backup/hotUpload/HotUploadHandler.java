// Written for this build (in no file): what the SharePoint change manager (008 SharePointChangeManager) asks of the
// hot upload run it filters for; members taken from its calls.
package com.ixdaria.obx.core.backup.hotUpload;

import com.ixdaria.ani.util.BackupFilterable;
import com.ixdaria.obx.core.profile.BackupFileLocal;

import java.util.ArrayList;
import java.util.List;

/**
 * The hot upload run a change manager reports to: it tells whether an item is in the backup
 * source, takes the items to upload and rewrites the records whose change token moved on.
 */
public interface HotUploadHandler
{
	/** Writes the record of a file again (for example with its new change token) at its index positions. */
	void updateRecord(BackupFileLocal file, ArrayList<Integer> positions);

	/** Whether the item is selected in the backup source. */
	boolean isSelected(BackupFilterable item);

	/** Whether the item is included by the backup source's filters. */
	boolean isIncluded(BackupFilterable item);

	/** Queues an item for upload under its path and index positions; runTaskDirectly runs the upload task at once. */
	void addItem(ItemHolder holder, String path, List<Integer> positions, boolean runTaskDirectly);
}
