// Written for this build (in no file): the merged job listing the 007 BackupSetBfs.mergeIntoBdb reads
// (new MergedBackupFileIterator(cursors, backupSet, backupJob, listType, pointInTime), hasNext/nextFile).
package com.ixdaria.afc.bfs.openbfs;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileCursor;
import com.ixdaria.afc.bfs.BackupLocation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The entries of several job listings of one backup set as one listing. "DIR" keeps folders only
 * ("ALL": every entry). A point-in-time listing (pointInTime, at backupJob) keeps, per path and
 * type, the version backed up at or before backupJob that was backed up last (a later version
 * did not exist at that point; entries of no dated backup job stay); any other listing keeps
 * every entry. The listings are read when
 * the merge is made and closed.
 */
public class MergedBackupFileIterator extends BackupFileCursor
{
	public MergedBackupFileIterator(List<? extends BackupFileCursor> cursors, BackupSetBasic backupSet, String backupJob, String listType, boolean pointInTime)
	{
		super(merge(cursors, backupJob, listType, pointInTime).iterator(), backupSet instanceof BackupLocation ? (BackupLocation) backupSet : null);
	}

	private static List<BackupFile> merge(List<? extends BackupFileCursor> cursors, String backupJob, String listType, boolean pointInTime)
	{
		boolean dirsOnly = "DIR".equals(listType);
		ArrayList<BackupFile> all = new ArrayList<BackupFile>();
		LinkedHashMap<String, BackupFile> latest = new LinkedHashMap<String, BackupFile>();
		for (BackupFileCursor cursor : cursors)
		{
			if (cursor == null)
			{
				continue;
			}
			try
			{
				while (cursor.hasNext())
				{
					BackupFile bf = cursor.nextFile();
					if (dirsOnly && !bf.isDir())
					{
						continue;
					}
					if (!pointInTime)
					{
						all.add(bf);
						continue;
					}
					// only dated backup jobs are compared; an entry of no dated job (a folder of Current) is kept
					if (bf.getBackupJob().matches("\\d{4}(-\\d{2}){5}") && bf.getBackupJob().compareTo(backupJob) > 0)
					{
						continue;
					}
					String key = bf.getType() + "\u0000" + bf.getFullPath();
					BackupFile kept = latest.get(key);
					if (kept == null || bf.getBackupJob().compareTo(kept.getBackupJob()) > 0)
					{
						latest.put(key, bf);
					}
				}
			}
			finally
			{
				cursor.close();
			}
		}
		return pointInTime ? new ArrayList<BackupFile>(latest.values()) : all;
	}
}
