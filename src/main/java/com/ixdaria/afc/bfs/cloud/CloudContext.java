/*
 * Holds lists of backup files grouped by what happened to them (added, removed, kept and
 * released), along with pending files, errors and a name and path. computeStatistics builds a
 * fresh FileStatistics from the four grouped lists alone. It first adds the added files, then
 * subtracts the removed ones, then adds the kept ones and finally subtracts the released ones. The
 * order matters because a removed file also found in keptFiles is handled differently.
 */
package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.bfs.BackupFile;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * CloudContext tracks changed files and computes statistics from them.
 */
public class CloudContext extends FileStatistics
{
	/**
	 * Only these four lists feed computeStatistics; the keptFiles.contains check relies on
	 * BackupFile equality.
	 */
	private ArrayList<BackupFile>  addedFiles = new ArrayList<BackupFile>(64);
	private ArrayList<BackupFile>  removedFiles = new ArrayList<BackupFile>(64);
	private ArrayList<BackupFile>  keptFiles = new ArrayList<BackupFile>(64);
	private ArrayList<BackupFile>  releasedFiles = new ArrayList<BackupFile>(64);
	private String name = ""; 
	private String path = "";
	private ArrayList<BackupFile> pendingFiles = new ArrayList<BackupFile>(64);
	private ArrayList<Exception>  errors = new ArrayList<Exception>(64);

	/**
	 * Compute statistics of file set, including number of files, physical size and total size
	 *
	 * @return computed statistics
	 */
	public FileStatistics computeStatistics ()
	{
		// A new object is built on every call, so repeated calls do not add up. Counters can go
		// negative; for example, a single removed file with nothing added gives physicalFileCount
		// -1.
		FileStatistics statistics = new FileStatistics();

		// add added files to statistics
		Iterator<BackupFile> iterator = addedFiles.listIterator();
		while (iterator.hasNext())
		{
			BackupFile file = iterator.next();

			statistics.physicalFileCount++;
			statistics.totalFileCount++;

			// Link and link-checksum files always count as 1536 bytes, whatever their recorded
			// size.
			if (file.isLinkFile() || file.isLinkChecksumFile())
			{
				statistics.physicalSize += 1536L;
				statistics.physicalOriginalSize += 1536L;
				statistics.totalSize += 1536L;

				// The kept counters skip any file whose job name equals this fixed default job
				// string.
				if (!"1970-01-01-00-00-00".equals(file.getBackupJob()))
				{
					statistics.keptFileCount++;
					statistics.keptSize += 1536L;
				}
			}
			else
			{
				statistics.physicalSize += file.getFileSize();
				statistics.physicalOriginalSize += file.getOriginalFileSize();
				statistics.totalSize += file.getFileSize();

				if (!"1970-01-01-00-00-00".equals(file.getBackupJob()))
				{
					statistics.keptFileCount++;
					statistics.keptSize += file.getFileSize();
				}
			}
		}

		// remove removed files from statistics 
		iterator = removedFiles.listIterator();
		while (iterator.hasNext())
		{
			BackupFile file = iterator.next();

			statistics.physicalFileCount--;
			statistics.totalFileCount--;

			if (file.isLinkFile() || file.isLinkChecksumFile())
			{
				statistics.physicalSize -= 1536L;
				statistics.physicalOriginalSize -= 1536L;
				statistics.totalSize -= 1536L;
				// A removed file that is also in keptFiles keeps its kept count, because the kept
				// loop below adds it again. For example, one such file gives physicalFileCount -1,
				// newFileCount +1, totalFileCount 0 and keptFileCount +1.
				if (!"1970-01-01-00-00-00".equals(file.getBackupJob()) && !keptFiles.contains(file))
				{
					statistics.keptFileCount--;
					statistics.keptSize -= 1536L;
				}
			}
			else
			{
				statistics.physicalSize -= file.getFileSize();
				statistics.physicalOriginalSize -= file.getOriginalFileSize();
				statistics.totalSize -= file.getFileSize();
				if (!"1970-01-01-00-00-00".equals(file.getBackupJob()) && !keptFiles.contains(file))
				{
					statistics.keptFileCount--;
					statistics.keptSize -= file.getFileSize();
				}
			}
		}

		// add files to keep in file store to statistics 
		iterator = keptFiles.listIterator();
		while (iterator.hasNext())
		{
			BackupFile file = iterator.next();

			// Kept files are counted as new files and also raise the total.
			statistics.newFileCount++;
			statistics.totalFileCount++;

			if (file.isLinkFile() || file.isLinkChecksumFile())
			{
				statistics.newSize += 1536L;
				statistics.newOriginalSize += 1536L;
				statistics.totalSize += 1536L;

				if (!"1970-01-01-00-00-00".equals(file.getBackupJob()))
				{
					statistics.keptFileCount++;
					statistics.keptSize += 1536L;
				}
			}
			else
			{
				statistics.newSize += file.getFileSize();
				statistics.newOriginalSize += file.getOriginalFileSize();
				statistics.totalSize += file.getFileSize();

				if (!"1970-01-01-00-00-00".equals(file.getBackupJob()))
				{
					statistics.keptFileCount++;
					statistics.keptSize += file.getFileSize();
				}
			}
		}

		// remove released files from statistics 
		iterator = releasedFiles.listIterator();
		while (iterator.hasNext())
		{
			BackupFile file = iterator.next();

			// Released files reduce only the new counters, not the total or kept counters. For
			// example, a file both kept and released nets newFileCount 0, totalFileCount +1 and
			// keptFileCount +1.
			statistics.newFileCount--;
			if (file.isLinkFile() || file.isLinkChecksumFile())
			{
				statistics.newSize -= 1536L;
				statistics.newOriginalSize -= 1536L;
			}
			else
			{
				statistics.newSize -= file.getFileSize();
				statistics.newOriginalSize -= file.getOriginalFileSize();
			}
		}
		return statistics;
	}

	/**
	 * @return the name
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name)
	{
		this.name = name;
	}

	/**
	 * @return the path
	 */
	public String getPath()
	{
		return path;
	}

	/**
	 * @param path the path to set
	 */
	public void setPath(String path)
	{
		this.path = path;
	}
}
