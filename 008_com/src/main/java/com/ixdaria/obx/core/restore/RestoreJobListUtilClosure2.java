/*
 * Ties a cached backup-file iterator to a RestoreJobListUtil. Stop requests are read from
 * util.isStopped(), and closing the iterator also tells util that the list has finished.
 */
package com.ixdaria.obx.core.restore;

import com.ixdaria.afc.bfs.cloud.CloudBackupFileIndex;
import com.ixdaria.afc.db.tmp.TemporaryTableManager;

class RestoreJobListUtilClosure2 extends RestoreJobCachedListIIterator
{
	final RestoreJobListUtil util;

	@SuppressWarnings({ "unchecked", "rawtypes" })
	RestoreJobListUtilClosure2(RestoreJobListUtil util, TemporaryTableManager rTblMgr, CloudBackupFileIndex rFileIndex)
	{
		// assigned before super(), whose producer thread already calls isStopped()
		this.util = util;
		super(rTblMgr, rFileIndex);
	}
	
	@Override
	protected boolean isStopped()
	{
		return util.isStopped();
	}
	
	@Override
	public void close()
	{
		super.close();
		
		// Runs after super.close() has stopped the threads and dropped the table, so util is told
		// only once the cleanup is done.
		util.onListFinished();
	}
}
