// Written for this build, in no file: the client's report manager as the GUI report panels call it
// (ProjectInfo.getReportManager). It is the project's built report store (cbs.ReportManager2, made by
// ProjectInfo.createCacheManager) plus the queries of the Backup, Restore and Usage report panels,
// each read from the built obx.rpt reports of the client's log home.
package com.ixdaria.cloudbacko;

import com.ixdaria.cbs.LogManager2;
import com.ixdaria.cbs.ReportManager2;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.rpt.AbstractReport.Status;
import com.ixdaria.obx.rpt.BackupSummary;
import com.ixdaria.obx.rpt.PagedList;
import com.ixdaria.obx.rpt.ReportRecord2;
import com.ixdaria.obx.rpt.ReportRequest;
import com.ixdaria.obx.rpt.ReportRow;
import com.ixdaria.obx.rpt.StorageRecord;
import com.ixdaria.obx.rpt.UsageEntry;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

import lombok.SneakyThrows;

public class ReportManager extends ReportManager2
{
	public ReportManager(AbstractCommandInfo context, LogManager2 host)
	{
		super(context, host);
	}

	/**
	 * One page of the backup report: the backup jobs run between start and end on the given sets,
	 * filtered by destination (hostFilter) and backup set ("ALL" turns a filter off) and status. The
	 * request's total is set to the number of matching jobs, for the panel's page count.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public ArrayList<ReportRow> getBackupSetReport(Date start, Date end, List<? extends BackupSet> sets, String hostFilter,
			String bsetFilter, Status status, ReportRequest request, Locale locale) throws IOException
	{
		ArrayList<BackupSummary> summaries = getBackupSummary(start, end, sets, bsetFilter, hostFilter, status,
				(PagedList) request, locale);
		ArrayList<ReportRow> rows = new ArrayList<ReportRow>();

		if (summaries != null)
		{
			for (BackupSummary s : summaries)
			{
				rows.add(new ReportRow(s.getBsetId(), s.getBsetName(), s.getDestinationId(), s.getDestinationName(),
						s.getBackupID(), s.getStartTime(), s.getEndTime(), s.getStatus()));
			}
		}

		return rows;
	}

	/**
	 * One page of the restore report (ReportRecord2 rows from the restore record report), filtered by
	 * restore source (hostFilter), backup set and status like the backup report.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public ArrayList<ReportRecord2> queryReports(AbstractCommandInfo info, Date start, Date end,
			List<? extends BackupSet> sets, String hostFilter, String bsetFilter, Status status, ReportRequest request)
			throws IOException
	{
		return getDetailReport().loadSummaries(start, end, sets, bsetFilter, hostFilter, status, (PagedList) request);
	}

	/**
	 * The daily usage of one backup set on one destination from startDate to endDate (yyyy-MM-dd,
	 * both included), keyed by day.
	 */
	@SneakyThrows(IOException.class) // the usage panel's callers declare none; its report action shows the failure
	public TreeMap<String, UsageEntry> getReport(AbstractCommandInfo info, String startDate, String endDate, String setId,
			String destId)
	{
		return getUsageReport().collectUsage(startDate, endDate, destId, setId, null);
	}

	/**
	 * The daily capacity and used space of one destination from startDate to endDate, keyed by day;
	 * days with no recorded size are left out.
	 */
	@SneakyThrows(IOException.class) // as getReport
	public TreeMap<String, StorageRecord> getDestinationReport(String startDate, String endDate, String destId)
	{
		return getStorageReport().collectSizes(startDate, endDate, destId);
	}
}
