package com.ixdaria.cloudbacko;

import com.ixdaria.backup.cmd.BackupSetListItem;
import com.ixdaria.cloudbacko.core.profile.BackupSet;

import javax.swing.Icon;

/**
 * A GUI list or combo entry of a backup set (the backup set lists) or of a backup set type (the
 * type combo of the general settings, whose value is the type): its name and the type's icon.
 * The icons and the set's description are those of backup.cmd.BackupSetListItem, the command-line
 * list entry of the same role, which is no GUI ListItem.
 */
public class BackupSetIcons extends ListItem
{
	private final BackupSet backupSet;

	public BackupSetIcons(BackupSet backupSet)
	{
		// The value is the set's subtitle (ListItem shows it as the description).
		super(backupSet.getName(), new BackupSetListItem(backupSet).getDescription(), backupSet);
		this.backupSet = backupSet;
		setType(backupSet.getType());
		setIcon(getIcon(backupSet.getType(), 2));
	}

	/** An entry of a backup set type: its display name and the type (the value). */
	public BackupSetIcons(String name, String type)
	{
		super(name, type);
		this.backupSet = null;
		setType(type);
		setIcon(getIcon(type, 2));
	}

	/**
	 * Re-reads a backup set entry from its set (name, description, type icon) after the set was
	 * changed, as the constructor fills it; a type entry has no set and keeps its values.
	 */
	public void refresh()
	{
		if (backupSet == null)
			return;
		setName(backupSet.getName());
		setValue(new BackupSetListItem(backupSet).getDescription());
		setType(backupSet.getType());
		setIcon(getIcon(backupSet.getType(), 2));
	}

	/** The backup set of the entry; null for a type entry. */
	public BackupSet getBackupSet()
	{
		return backupSet;
	}

	/** The icon of the entry's type. size: 0 = 24px, 1 = 48px, 2 = 100px. */
	public Icon getIcon(int size)
	{
		return getIcon(getType(), size);
	}

	/** The icon of a backup set type. size: 0 = 24px, 1 = 48px, 2 = 100px. */
	public static Icon getIcon(String type, int size)
	{
		return BackupSetListItem.getBackupSetIcon(type, size);
	}
}
