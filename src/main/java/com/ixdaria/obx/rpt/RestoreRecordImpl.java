// Written for this build, in no file: the record RecordReport.newRecord makes from a restore job's set,
// type, job id and times alone (no record file, source or download counts yet; status UNKNOWN).
package com.ixdaria.obx.rpt;

import java.util.Date;

class RestoreRecordImpl extends RestoreRecord
{
	RestoreRecordImpl(String bsetId, String bsetName, String type, String jobId, long start, long end)
	{
		this.timestamp = new Date();
		this.bsetId = bsetId;
		this.bsetName = bsetName;
		this.type = type;
		this.jobId = jobId;
		this.start = start;
		this.end = end;
	}
}
