// Written for this build, in no file: the report manager of the OBS-managed ("Go") client, as its
// callers use it. The Go section panels hand it the project's ObsManager before they open
// (JReportSectionPanel / JUtilitiesSectionPanel); the report and utility panels then query it
// through its extended forms: usage and storage reports with the Go query options, restore reports
// limited to the sets the user may access, and the space free-up / integrity-check job logs listed
// by job. All of them run on this store (the project's one report store, ProjectInfo.getReportManager).
package com.ixdaria.cloudbacko;

import com.ixdaria.afc.cloud.obs.ObsManager;
import com.ixdaria.cbs.EventChannel;
import com.ixdaria.cbs.LogManager2;
import com.ixdaria.cbs.SpaceFreeUpManager;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.rpt.AbstractReport.Status;
import com.ixdaria.obx.rpt.ReportRecord2;
import com.ixdaria.obx.rpt.ReportRequest;
import com.ixdaria.obx.rpt.StorageRecord;
import com.ixdaria.obx.rpt.UsageEntry;
import com.ixdaria.obx.util.integritycheck.IntegrityCheckLog;
import com.ixdaria.obx.util.integritycheck.IntegrityCheckManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

public class ExtendedReportManager extends ReportManager
{
	/** accessOptions: every backup set is reported (the plain query). */
	public static final int ACCESS_ALL_SETS = 0;
	/** accessOptions: only the sets whose IDs are in the access filter are reported. */
	public static final int ACCESS_FILTERED_SETS = 1;

	protected ObsManager obsManager = null;

	/**
	 * The Go client's report query options (usage: option1/option2, destination storage: option3).
	 * The local stores have one query form each, so the options are handed on with the query and
	 * leave its rows as the plain report's; 0 is the default of each.
	 */
	protected int option1 = 0;
	protected int option2 = 0;
	protected int option3 = 0;

	/** IDs of the backup sets the user may see in the restore report (null = every set). */
	protected Collection<String> accessFilter = null;
	protected int accessOptions = ACCESS_ALL_SETS;

	public ExtendedReportManager(AbstractCommandInfo context, LogManager2 host)
	{
		super(context, host);
	}

	public ObsManager getObsManager()
	{
		return obsManager;
	}

	public void setObsManager(ObsManager obsManager)
	{
		this.obsManager = obsManager;
	}

	public int getOption1()
	{
		return option1;
	}

	public int getOption2()
	{
		return option2;
	}

	public int getOption3()
	{
		return option3;
	}

	public void setOptions(int option1, int option2, int option3)
	{
		this.option1 = option1;
		this.option2 = option2;
		this.option3 = option3;
	}

	public Collection<String> getAccessFilter()
	{
		return accessFilter;
	}

	public int getAccessOptions()
	{
		return accessOptions;
	}

	public void setAccess(Collection<String> accessFilter, int accessOptions)
	{
		this.accessFilter = accessFilter;
		this.accessOptions = accessOptions;
	}

	/**
	 * The daily usage of one set on one destination (yyyy-MM-dd keys, both days included), read
	 * from this store's usage report.
	 */
	public TreeMap<String, UsageEntry> createExtendedReport(String startDate, String endDate, String setId, String destId,
			Locale locale, int option1, int option2)
	{
		return getReport(context, startDate, endDate, setId, destId);
	}

	/** The daily capacity and used space of one destination, read from this store's storage report. */
	public TreeMap<String, StorageRecord> createExtendedDestinationReport(String startDate, String endDate, String destId,
			int option3)
	{
		return getDestinationReport(startDate, endDate, destId);
	}

	/**
	 * One page of the restore report as queryReports, over the sets the access options let the
	 * user see: with ACCESS_FILTERED_SETS only the sets whose IDs are in accessFilter (none when it
	 * is null).
	 */
	public ArrayList<ReportRecord2> queryReports(Date start, Date end, List<? extends BackupSet> sets, String hostFilter,
			String bsetFilter, Status status, ReportRequest request, Locale locale, Collection<String> accessFilter,
			int accessOptions) throws IOException
	{
		return queryReports(context, start, end, accessibleSets(sets, accessFilter, accessOptions), hostFilter, bsetFilter,
				status, request);
	}

	protected static List<BackupSet> accessibleSets(List<? extends BackupSet> sets, Collection<String> accessFilter,
			int accessOptions)
	{
		ArrayList<BackupSet> result = new ArrayList<BackupSet>();
		if (sets == null)
		{
			return result;
		}
		for (BackupSet set : sets)
		{
			if (accessOptions != ACCESS_FILTERED_SETS || (accessFilter != null && accessFilter.contains(set.getID())))
			{
				result.add(set);
			}
		}
		return result;
	}

	/** The space free-up jobs logged under this store's log directory, oldest first (their job names). */
	public List<String> listDates(SpaceFreeUpManager manager)
	{
		return manager.listJobs(host.getLogDir());
	}

	/**
	 * The log of one space free-up job (its name from listDates), or null when that job has no log
	 * file.
	 */
	public EventChannel getReportType(String jobName)
	{
		if (jobName == null || !EventChannel.getLogFile(host.getLogDir(), jobName).isFile())
		{
			return null;
		}
		return new EventChannel(host.getLogDir(), jobName, context.getLocale());
	}

	/** The integrity-check jobs logged under this store's log directory, oldest first (their job names). */
	public List<String> listIntegrityCheckDates(IntegrityCheckManager manager)
	{
		return manager.listJobs(host.getLogDir());
	}

	/** The log of one integrity-check job (its name from listIntegrityCheckDates), or null when it has no log file. */
	public IntegrityCheckLog getIntegrityCheckLog(String jobName)
	{
		if (jobName == null || !IntegrityCheckLog.getLogFile(host.getLogDir(), jobName).isFile())
		{
			return null;
		}
		return new IntegrityCheckLog(host.getLogDir(), jobName, context.getLocale());
	}
}
