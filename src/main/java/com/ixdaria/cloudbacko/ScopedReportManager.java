// Written for this build, in no file: a report manager whose backup report is limited to a query
// scope and owner, as JBackupBSetTableReportPanel queries it (getScopedBackupSetReport with
// getQueryScope / getQueryOwner). The rows come from this store's backup report
// (ReportManager.getBackupSetReport) over the sets inside the scope.
package com.ixdaria.cloudbacko;

import com.ixdaria.cbs.LogManager2;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.rpt.AbstractReport.Status;
import com.ixdaria.obx.rpt.ReportRequest;
import com.ixdaria.obx.rpt.ReportRow;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ScopedReportManager extends ReportManager
{
	/** IDs of the backup sets the report covers (null = every set). */
	protected Collection<String> queryScope = null;
	/** Owner whose backup sets the report covers (null or "" = any owner). */
	protected String queryOwner = null;

	public ScopedReportManager(AbstractCommandInfo context, LogManager2 host)
	{
		super(context, host);
	}

	public Collection<String> getQueryScope()
	{
		return queryScope;
	}

	public String getQueryOwner()
	{
		return queryOwner;
	}

	public void setQuery(Collection<String> queryScope, String queryOwner)
	{
		this.queryScope = queryScope;
		this.queryOwner = queryOwner;
	}

	/**
	 * One page of the backup report as getBackupSetReport, over the sets inside the scope: IDs in
	 * queryScope (when not null) and owned by queryOwner (when set).
	 */
	public ArrayList<ReportRow> getScopedBackupSetReport(Date start, Date end, List<? extends BackupSet> sets,
			String hostFilter, String bsetFilter, Status status, ReportRequest request, Locale locale,
			Collection<String> queryScope, String queryOwner) throws IOException
	{
		ArrayList<BackupSet> scoped = new ArrayList<BackupSet>();
		if (sets != null)
		{
			for (BackupSet set : sets)
			{
				boolean inScope = queryScope == null || queryScope.contains(set.getID());
				boolean owned = queryOwner == null || "".equals(queryOwner) || queryOwner.equals(set.getOwner());
				if (inScope && owned)
				{
					scoped.add(set);
				}
			}
		}
		return getBackupSetReport(start, end, scoped, hostFilter, bsetFilter, status, request, locale);
	}
}
