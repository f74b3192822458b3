/*
 * Orders BackupFile objects so that files come before directories. Entries of the same kind sort
 * by name, ascending and case-insensitively.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.CompareUtil;
import com.ixdaria.afc.bfs.BackupFile;

import java.util.Comparator;

final class BackupFileNameComparator implements Comparator {
	/**
	 * Comparing the name of the object; directories sort after files.
	 */
	@Override
	public int compare(Object o1, Object o2) {
		CompareUtil.checkNotNull(o1, o2, "cmpBackupFileName");
		
		if (!(o1 instanceof BackupFile)) {
			throw new RuntimeException("[cmpBackupFileName] o1 is not an instance of BackupFile");
		}
		if (!(o2 instanceof BackupFile)) {
			throw new RuntimeException("[cmpBackupFileName] o2 is not an instance of BackupFile");
		}
		
		BackupFile bf1 = (BackupFile) o1, bf2 = (BackupFile) o2;
		// Names decide only when both entries are directories or both are files.
		if ((bf1.isDir() && bf2.isDir()) || (bf1.isFile() && bf2.isFile())) {
			CompareUtil.checkNotNull(bf1.getName(), bf2.getName(), "cmpBackupFileName");
			return bf1.getName().compareToIgnoreCase(bf2.getName());
		}
		else if (bf1.isDir()) {
			// A directory compared with a file returns 1 whatever the names, so directory "a"
			// still sorts after file "z".
			return 1;
		}
		// Reached when the pair is mixed and bf1 is not a directory, which places bf1 first.
		return -1;
	}
}
