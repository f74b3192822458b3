/*
 * A FileEntry subtype with no added state; CloudFileTreeCellRenderer draws entries of this type in
 * red.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.backup.cmd.FileEntry;

public class UnavailableItem extends FileEntry
{
	public UnavailableItem(String path, String name, boolean isDirectory)
	{
		super(path, name, isDirectory);
	}
}
