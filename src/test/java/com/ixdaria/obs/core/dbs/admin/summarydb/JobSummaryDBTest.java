package com.ixdaria.obs.core.dbs.admin.summarydb;

import static org.junit.jupiter.api.Assertions.*;

import com.ixdaria.obs.core.dbs.admin.RestoreJobSummaryRecord;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The job summary database on a file in a temp folder. */
class JobSummaryDBTest {

	@TempDir
	Path dir;

	@Test
	void reportFlagOfRestoreJobWithoutStoredSummaryIsLeftAlone() {
		JobSummaryDB db = new JobSummaryDB(dir.resolve("jobsummary.db").toString());
		try {
			RestoreJobSummaryRecord record = new RestoreJobSummaryRecord("alice", "2026-12-01-12-00-00", System.currentTimeMillis(), "",
					"1", "set", "2", "dest", "", "", false, false, "", "");

			db.updateReportGeneratedToRestoreJobSummary(record, true);

			assertNull(db.getRestoreJobSummary("alice", "2026-12-01-12-00-00"));
		} finally {
			db.close();
		}
	}
}
