// CheckStatistics: the tallies of 008 IntegrityRestoreCheck's CRC verification pass; written for this build, in no file.
package com.ixdaria.obx.util.integritycheck;

import java.util.concurrent.atomic.AtomicLong;

public class CheckStatistics
{
	/** Files the job list reported as listed (its progress count). */
	public volatile long listedFiles = 0;
	/** Files handed to countFile. */
	public long countedFiles = 0;
	/** File entries taken for verification (directories and other entries excluded). */
	public long checkedFiles = 0;
	/** Files whose restore completed without fault; set from the restore threads. */
	public final AtomicLong passedFiles = new AtomicLong();
	/** Files that failed; each failure takes the next number as its order in the fault table. */
	public final AtomicLong failedFiles = new AtomicLong();

	@Override
	public String toString()
	{
		return "Listed=" + listedFiles + ", Counted=" + countedFiles + ", Checked=" + checkedFiles
			+ ", Passed=" + passedFiles.get() + ", Failed=" + failedFiles.get();
	}
}
