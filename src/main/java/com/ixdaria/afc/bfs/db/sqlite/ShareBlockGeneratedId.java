package com.ixdaria.afc.bfs.db.sqlite;

import com.ixdaria.afc.bfs.BackupFile;

import java.util.Comparator;

/**
 * Keys a shared block by backup job, block sequence and dummy-job flag. It also carries a
 * separately settable generated id that takes no part in ordering or equality.
 */
class ShareBlockGeneratedId implements Comparable
{
	// orders by job, block sequence and dummy job flag
	public static final Comparator<ShareBlockGeneratedId> ORDER = new ShareBlockGeneratedIdComparator();
	
	private long byJob;
	private int blockSeq;
	private boolean inMigrateDummyJob;
	
	// generated id, null until set
	private Long id = null;
	
	/**
	 * Built from a BackupFile with the generated id still null.
	 */
	ShareBlockGeneratedId(BackupFile file)
	{
		this(file.getLongBackupJob(), 
		     file.getBlockSeq(), 
		     file.isInMigrateDummyJob(),
		     null);
	}

	private ShareBlockGeneratedId(long byJob, int blockSeq, boolean inMigrateDummyJob, Long id)
	{
		this.byJob = byJob;
		this.blockSeq = blockSeq;
		this.inMigrateDummyJob = inMigrateDummyJob;
		setId(id);
	}

	public Long getId()
	{
		return id;
	}

	public void setId(Long id)
	{
		this.id = id;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj instanceof ShareBlockGeneratedId == false)
			return false;
		// Two keys with different ids but equal job, sequence and flag are equal here.
		return this.compareKeys((ShareBlockGeneratedId)obj) == 0;
	}
	
	/**
	 * Compares the job first, then the block sequence, then the flag, with false before true. For
	 * example, job 5 with sequence 2 sorts before job 5 with sequence 3 whatever the flags.
	 */
	public int compareKeys(ShareBlockGeneratedId b)
	{
		int diff = Long.compare(this.byJob, b.byJob);
		if (diff != 0)
			return diff;
		diff = Integer.compare(this.blockSeq, b.blockSeq);
		if (diff != 0)
			return diff;
		return Boolean.compare(this.inMigrateDummyJob, b.inMigrateDummyJob);
	}

	@Override
	public String toString()
	{
		return "[V2ShareBlockGeneratedID] ID=" + id + " byJob=" + this.byJob + " blockSeq=" + blockSeq + " inMigrateDummyJob=" + inMigrateDummyJob;
	}

	@Override
	public int compareTo(Object obj)
	{
		// The cast is unchecked, so any other argument type raises ClassCastException.
		ShareBlockGeneratedId b = (ShareBlockGeneratedId )obj;
		return compareKeys(b);
	}
}
