package com.ixdaria.afc.bfs;

import java.util.Comparator;

/**
 * Orders backup file records by their key: the backup job they are in, the full path, the type
 * code and the backup job that made them (the fields the 006 cloud BackupFileKey takes from a
 * BackupFile). BackupFile's equals and hashCode go through it, so two records are equal exactly
 * when these four agree. The forward order lists the versions of a path oldest backup job first;
 * the backward one (new FileKeyComparator(false), BackupFile.ALT_KEY_COMPARATOR) newest first.
 */
public class FileKeyComparator implements Comparator<Object>
{
	private final boolean forward;

	public FileKeyComparator()
	{
		this(true);
	}

	public FileKeyComparator(boolean forward)
	{
		this.forward = forward;
	}

	/**
	 * A record sorts before anything that is no record; two non-records compare equal only when
	 * they are the same object.
	 */
	@Override
	public int compare(Object o1, Object o2)
	{
		if (o1 == o2)
			return 0;
		if (!(o1 instanceof BackupFileMetadata))
			return (o2 instanceof BackupFileMetadata) ? 1 : -1;
		if (!(o2 instanceof BackupFileMetadata))
			return -1;
		BackupFileMetadata f1 = (BackupFileMetadata) o1, f2 = (BackupFileMetadata) o2;
		int n = compareText(f1.getInBackupJob(), f2.getInBackupJob());
		if (n == 0)
			n = compareText(f1.getFullPath(), f2.getFullPath());
		if (n == 0)
			n = Byte.compare(f1.getTypeCode(), f2.getTypeCode());
		if (n == 0)
			n = forward ? Long.compare(f1.getLongBackupJob(), f2.getLongBackupJob()) : Long.compare(f2.getLongBackupJob(), f1.getLongBackupJob());
		return n;
	}

	/** A hash over the same four fields, so that equal keys hash alike. */
	public int hash(BackupFileMetadata file)
	{
		int h = String.valueOf(file.getInBackupJob()).hashCode();
		h = 31 * h + String.valueOf(file.getFullPath()).hashCode();
		h = 31 * h + file.getTypeCode();
		return 31 * h + Long.hashCode(file.getLongBackupJob());
	}

	private static int compareText(String s1, String s2)
	{
		return String.valueOf(s1).compareTo(String.valueOf(s2));
	}
}
