// Written for this build, in no file: the report panels' page request (JBackupBSetTableReportPanel,
// JRestoreBSetTableReportPanel): page, page size, the record vector, the period and the total, the
// PagedList the report queries fill and prune; getTotalRecords reads the matching total back.
package com.ixdaria.obx.rpt;

import java.util.Date;
import java.util.Vector;

@SuppressWarnings("rawtypes")
public class ReportRequest extends PagedList
{
	@SuppressWarnings("unchecked")
	public ReportRequest(int page, int pageSize, Vector<?> records, Date start, Date end, long total)
	{
		super(page, pageSize, (Vector) records, start, end, total);
	}

	/** The number of records matching the query, set by the report query that filled this page. */
	public long getTotalRecords()
	{
		return getTotal();
	}
}
