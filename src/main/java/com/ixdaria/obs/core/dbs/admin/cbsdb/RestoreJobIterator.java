package com.ixdaria.obs.core.dbs.admin.cbsdb;

import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.RestoreJobSummaryRecord;
import com.ixdaria.obx.core.FilteredIterator;

import java.sql.SQLException;
import java.util.List;

public class RestoreJobIterator extends FilteredIterator<RestoreJob$Row>
{
	private DbsManager dbsManager;
	
	public RestoreJobIterator(List<RestoreJob$Row> rows) {
		super(rows);
	}

	@Override
	protected void init() {
		// advance relies on dbsManager being set here.
		dbsManager = ServerConfig.removeUnsafeUserXmlValues();
	}

	@Override
	protected boolean advance() {
		while (iterator.hasNext()) {
			RestoreJob$Row row = iterator.next();
			// 90 * 24 * 3600 = 7776000 as int, then times 1000L gives 7776000000 ms as long. The L
			// is what keeps the product from overflowing int. Exactly 90 days old is still kept.
			if (row.getLastAccess() + 90 * 24 * 3600 * 1000L < System.currentTimeMillis()) {
				// job in restorejob db is older than 90 days
				// remove them proactively and don't include in the output
				try {
					// An SQLException here is ignored so one bad row does not stop the iteration.
					CbsConfig.getCbsDb().removeRestoreRecords(row);
				} catch (SQLException e) {}
				
				// Old rows are never yielded, whether or not the call above succeeded.
				continue;
			}
			if (dbsManager.getLastProgressTime(row.getLoginName(), row.getBackupSetID(), row.getJobID()) + (5 * 60 * 1000L) > System.currentTimeMillis()) {
				// skip jobs that reported progress within the last 5 minutes
				continue;
			}
			
			try {
				RestoreJobSummaryRecord cbsrecord = ServerConfig.getJobSummaryDb().getRestoreJobSummaryForBackupSet(row.getLoginName(), row.getJobID(), row.getBackupSetID());
				// A null record means no summary was found, so the row falls through to the retry
				// check.
				if(cbsrecord != null && (cbsrecord.isCompletedNormally() || cbsrecord.getEndTime() + (5 * 60 * 1000L) > System.currentTimeMillis())) {
					// skip jobs that completed normally or ended within the last 5 minutes
					continue;
				}
			} catch (Exception e) {
				// Any failure reading the summary skips the row for this pass.
				continue;
			}

			// only jobs with a retry count between 0 and 12 are returned
			int retrycount = row.getRetryCount();
			// Both bounds are inclusive: 12 is still returned, 13 is not.
			if (retrycount < 0 || retrycount > 12) {
				continue;
			}
			
			current = row;
			return true;
		}
		return false;
	}
}
