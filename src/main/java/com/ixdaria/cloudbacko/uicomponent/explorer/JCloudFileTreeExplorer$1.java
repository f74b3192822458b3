/*
 * Orders FileEntry objects for sorting, placing directories before files and otherwise comparing
 * names, with a null first entry sorted ahead.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.backup.cmd.FileEntry;

import java.util.Comparator;

final class JCloudFileTreeExplorer$1 implements Comparator {

	/**
	 * This method compares the entry name. Directories are always before files.
	 */
	public int compareEntries(FileEntry p_obj1, FileEntry p_obj2) 
	{
		if (p_obj1 == null) 
		{
			// Two nulls compare equal; a null first entry sorts before any non-null entry.
			return (p_obj2 == null) ? 0 : -1;
		}
		
		if (p_obj1.isDir() && !p_obj2.isDir()) 
		{
			return -1;
		} 
		else if (!p_obj1.isDir() && p_obj2.isDir()) 
		{
			return 1;
		} 
		else 
		{
			// Entries of the same kind compare by String.compareTo on names, so the order is
			// case-sensitive.
			return p_obj1.getName().compareTo(p_obj2.getName());
		}
	}
	@Override
	public int compare(Object p_objS1, Object p_objS2) 
	{
		return compareEntries((FileEntry) p_objS1, (FileEntry) p_objS2);
	}
}
