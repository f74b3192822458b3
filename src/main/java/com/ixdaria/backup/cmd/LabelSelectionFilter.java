package com.ixdaria.backup.cmd;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.RestoreFileView;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.obx.core.profile.RestoreSet;

import java.util.HashSet;
import java.util.List;

/**
 * Written for this build (in no 008 file): which labels of a restored Google Workspace item
 * (a Gmail message, a contact) the restore selection leaves out. Logic of the 007 twin
 * obx.core.restore.googleworkspace.RestoreSelectionFilter (007 GWS restore family, ruled the twin
 * of the 008 RestoreGwsCmd family), on the 008 restore set's selection.
 * <p>
 * An item is stored once under its root folder (entity type, e.g. "All Mail/msg") and linked
 * under each label folder (resource type, e.g. "Label_1/msg"). A label is kept on the restored item
 * when the selection reached the item through it: the label folder is selected, or the item's
 * link under it, or the item itself, or the whole root folder (unless the item is deselected).
 * A link deselected under the label drops the label.
 */
public abstract class LabelSelectionFilter
{
	/**
	 * Selection keys: names of selected label folders, "label/item" of selected links,
	 * "ENTITY-" + item name of selected items, "ENTITIES" when the root folder is selected; the
	 * same keys of deselected entries prefixed "X-".
	 */
	private final HashSet<String> keys = new HashSet<>();

	protected LabelSelectionFilter(RestoreSet restoreSet, BackupFile rootFile, List<BackupFile> labelFiles, String entityType, String resourceType)
	{
		for (BackupFile label : labelFiles)
		{
			if (restoreSet.selectNode(label))
			{
				keys.add(label.getName());
			}
		}

		addKeys(restoreSet.getSelectedFiles(), entityType, resourceType, false);
		addKeys(restoreSet.getExcludedFiles(), entityType, resourceType, true);

		if (rootFile != null && restoreSet.selectNode(rootFile))
		{
			keys.add("ENTITIES");
		}
	}

	private void addKeys(List<?> entries, String entityType, String resourceType, boolean excluded)
	{
		String prefix = excluded ? "X-" : "";
		for (Object o : entries)
		{
			RestoreFileView<?> entry = (RestoreFileView<?>) o;
			if (entityType.equals(entry.getExtType()))
			{
				keys.add(prefix + "ENTITY-" + entry.getName());
			}
			else if (resourceType.equals(entry.getExtType()))
			{
				// A link's key is its label folder and its name, the last two parts of its path.
				String path = entry.getFullPath();
				keys.add(prefix + FileUtil.getName(FileUtil.getParent(path)) + "/" + FileUtil.getName(path));
			}
		}
	}

	/**
	 * True when the label {@code labelId} is to be left off the restored {@code item}.
	 */
	public boolean matches(BackupFile item, String labelId)
	{
		String name = item.getName();
		String link = labelId + "/" + name;

		if (keys.contains("X-" + link))
		{
			return true;
		}
		return !(keys.contains(labelId)
				|| keys.contains(link)
				|| keys.contains("ENTITY-" + name)
				|| (keys.contains("ENTITIES") && !keys.contains("X-ENTITY-" + name)));
	}
}
