/*
 * Keeps running file counts and sizes in a single BackupStats, split into files in the "Current"
 * backup job and files in any other job. New files add to the counters and old files subtract from
 * them, mergeTally adds another BackupStats into the counters, and computeStats returns the live
 * object, so later calls keep changing a result that was already returned.
 */
package com.ixdaria.obs.core.job;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileSet;
import com.ixdaria.afc.bfs.BackupStats;

public class RetentionTally extends BackupFileSet
{
	private BackupStats tally;
	
	public RetentionTally()
	{
		this.tally = new BackupStats();
	}

	@Override
	public void addNewFile(BackupFile bf)
	{
		// Case-sensitive exact match; a null job name goes to the other-job counters.
		if ("Current".equals(bf.getInBackupJob()))		
		{
			addCurrentNewFile(bf);
		}
		else
		{
			addOtherNewFile(bf);
		}
	}

	/**
	 *  Record deletion of file
	 */
	@Override
	public void addOldFile(BackupFile bf)
	{
		if ("Current".equals(bf.getInBackupJob()))
		{
			addCurrentOldFile(bf);
		}
		else
		{
			addOtherOldFile(bf);
		}
	}

	/**
	 * Record new file that is in the current backup job.
	 */
	@Override
	public void addCurrentNewFile(BackupFile bf)
	{
		tally.currentFileCount++;
		
		// Link and link-checksum files always count as 1536 bytes for both sizes; one 10000-byte
		// file plus one link adds 11536.
		if (bf.isLinkFile() || bf.isLinkChecksumFile())
		{
			tally.currentFileSize += 1536;
			tally.currentOriginalFileSize += 1536;
		}
		else
		{					
			tally.currentFileSize += bf.getFileSize();
			tally.currentOriginalFileSize += bf.getOriginalFileSize();
		}		
	}
	
	/**
	 * Record deletion of file that is in the current backup job.
	 */
	@Override
	public void addCurrentOldFile(BackupFile bf)
	{
		// Mirrors the add with subtraction; nothing stops the counts or sizes from going negative.
		tally.currentFileCount--;
		
		if (bf.isLinkFile() || bf.isLinkChecksumFile())
		{
			tally.currentFileSize -= 1536;
			tally.currentOriginalFileSize -= 1536;
		}
		else
		{
			tally.currentFileSize -= bf.getFileSize();
			tally.currentOriginalFileSize -= bf.getOriginalFileSize();
		}
	}
	
	/**
	 * Record new file that is in another backup job.
	 */	
	@Override
	public void addOtherNewFile(BackupFile bf)
	{
		tally.otherFileCount++;
		
		if (bf.isLinkFile() || bf.isLinkChecksumFile())
		{
			tally.otherFileSize += 1536;
			tally.otherOriginalFileSize += 1536;
		}
		else
		{					
			tally.otherFileSize += bf.getFileSize();
			tally.otherOriginalFileSize += bf.getOriginalFileSize();
		}	
	}
	
	/**
	 * Record deletion of file that is in another backup job.
	 */
	@Override
	public void addOtherOldFile(BackupFile bf)
	{
		tally.otherFileCount--;
		
		if (bf.isLinkFile() || bf.isLinkChecksumFile())
		{
			tally.otherFileSize -= 1536;
			tally.otherOriginalFileSize -= 1536;
		}
		else
		{
			tally.otherFileSize -= bf.getFileSize();
			tally.otherOriginalFileSize -= bf.getOriginalFileSize();
		}
	}
	
	/**
	 * Adds all six counters; merging this tally's own computeStats result would double it.
	 */
	public void mergeTally(BackupStats bs)
	{
		tally.currentFileCount += bs.currentFileCount;
		tally.currentOriginalFileSize += bs.currentOriginalFileSize;
		tally.currentFileSize += bs.currentFileSize;
		tally.otherFileCount += bs.otherFileCount;
		tally.otherOriginalFileSize += bs.otherOriginalFileSize;
		tally.otherFileSize += bs.otherFileSize;
	}
	
    @Override
    public BackupStats computeStats()
    {
    	// Returns the internal object itself rather than a copy.
    	return tally;
    }
}
