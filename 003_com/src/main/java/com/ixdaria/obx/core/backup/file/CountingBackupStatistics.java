/*
 * Replaces the byte-based progress percentage of BackupStatistics with a count ratio while
 * useCounts is true, which is the default: secondaryCount is the finished part and primaryCount
 * the total.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.sharepoint.BackupTimestamp;

public class CountingBackupStatistics extends BackupStatistics
{

	private int primaryCount = 0;

	private int secondaryCount = 0;

	private boolean useCounts = true;

	public CountingBackupStatistics( AbstractCommandInfo session, BackupTimestamp event, BackupSet backupSet,
	        String clientName )
	{
		super( session, event, backupSet, clientName );
	}

	public void setPrimaryCount( int count )
	{
		this.primaryCount = count;
	}

	public void incrementPrimary()
	{
		this.primaryCount++;
	}

	public void incrementSecondary()
	{
		this.secondaryCount++;
	}

	public void setUseCounts( boolean useCounts )
	{
		this.useCounts = useCounts;
	}

	/**
	 * For example, a primary count of 40 and a secondary count of 10 give 25. A primary count of 0
	 * gives 0, and the sizes passed in are then ignored.
	 */
	@Override
	protected int computePercent( long iSize, long fProgress )
	{
		return ( this.useCounts ) ? super.computePercent( primaryCount, secondaryCount ) : super
		        .computePercent( iSize, fProgress );
	}

}
