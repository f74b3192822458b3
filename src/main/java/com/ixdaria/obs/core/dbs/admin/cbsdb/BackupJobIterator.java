// Written for this build: in no file. CbsDB.listBackupJobs' iterator over the pending backup job
// rows (built cbsdb.BackupJob), twin of RestoreJobIterator over the RestoreJob rows: the same table
// rules (90-day purge, retry count 0 to 12); the restore-only progress and job summary checks have
// no backup counterpart. BackupReportJob walks it (hasNext/next) to resend the pending reports.
package com.ixdaria.obs.core.dbs.admin.cbsdb;

import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.obx.core.FilteredIterator;

import java.sql.SQLException;
import java.util.List;

public class BackupJobIterator extends FilteredIterator<BackupJob.Row>
{
	public BackupJobIterator(List<BackupJob.Row> rows) {
		super(rows);
	}

	@Override
	protected boolean advance() {
		while (iterator.hasNext()) {
			BackupJob.Row row = iterator.next();
			// As RestoreJobIterator: a row last touched more than 90 days ago is removed and skipped.
			if (row.getLastAccess() + 90 * 24 * 3600 * 1000L < System.currentTimeMillis()) {
				try {
					// An SQLException here is ignored so one bad row does not stop the iteration.
					CbsConfig.getCbsDb().removeBackupRecords(row);
				} catch (SQLException e) {}

				continue;
			}

			// As RestoreJobIterator: only rows with a retry count between 0 and 12 are returned
			// (BackupJob.addPending adds one on each re-insert of a failed send).
			int retrycount = row.getRetryCount();
			if (retrycount < 0 || retrycount > 12) {
				continue;
			}

			current = row;
			return true;
		}
		return false;
	}
}
