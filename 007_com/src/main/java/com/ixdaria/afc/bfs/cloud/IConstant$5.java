/*
 * Sorts BackupFileHolder entries by the BackupFile each one holds. IConstant shares one instance
 * of it as entryComparator. compare casts both raw arguments, so any other element type throws
 * ClassCastException.
 */
package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.bfs.BackupFile;

import java.util.Comparator;

/** 
 * Orders file entries: directories before files, then by name,
 * then by backup job in descending order.
 */
class IConstant$5 implements Comparator
{
	@Override
	public int compare (Object o1, Object o2)
	{
		return compareEntries((BackupFileHolder)o1, (BackupFileHolder)o2);
	}

	public int compareEntries (BackupFileHolder fe1, BackupFileHolder fe2)
	{
		BackupFile f1 = fe1.getBackupFile();

		BackupFile f2 = fe2.getBackupFile();

		if ( f1.isDir() && f2.isDir() ||
				f1.isFile() && f2.isFile() )
		{
			String s1 = f1.getName();

			// An empty name is replaced by the full path, so such entries are still ordered by a
			// non-empty string among the others.
			if ( f1.getName().length() == 0 )
			{
				s1 = f1.getFullPath();
			}

			String s2 = f2.getName();

			if ( f2.getName().length() == 0 )
			{
				s2 = f2.getFullPath();
			}

			int result = s1.compareTo(s2);

			if ( 0 != result )
			{
				return result;
			}

			// For two directories with the same name, a non-deleted one sorts before a deleted
			// one, and after that the larger inBackupJob comes first.
			if (f1.isDir())
			{
				if (f1.isDeleted() && !f2.isDeleted())
				{
					return 1;
				}
				else if (!f1.isDeleted() && f2.isDeleted())
				{
					return -1;
				}
				else if (!f1.getInBackupJob().equals(f2.getInBackupJob()))
				{
					return f2.getInBackupJob().compareTo(f1.getInBackupJob());
				}
			}

			// The operands are swapped, so larger backupJob values come first. The hashed path
			// breaks a remaining tie only when both files have one and both report isV6Migrated.
			result = f2.getBackupJob().compareTo (f1.getBackupJob());

			if ( 0 == result )
			{
				result = f2.getInBackupJob().compareTo(f1.getInBackupJob());
			}

			if ( 0 == result && null != f1.getHashedPath() && null != f2.getHashedPath() && f1.isV6Migrated() && f2.isV6Migrated() )
			{
				result = f2.getHashedPath().compareTo(f1.getHashedPath());
			}

			return result;
		}
		else if ( f1.isDir() )
		{
			return -1;
		}
		else
		{
			return 1;
		}
	}
}
