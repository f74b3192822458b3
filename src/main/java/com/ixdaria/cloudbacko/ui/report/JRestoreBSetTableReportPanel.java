/*
 * Lists restore jobs in a table by extending the backup report table panel and overriding how rows
 * are fetched and stored. Rows come from the report manager, through its extended query when it is
 * an ExtendedReportManager. They are filtered by date range, current backup sets, host, backup set
 * and status. Each fetched record then fills a whole table row.
 */
package com.ixdaria.cloudbacko.ui.report;

import com.ixdaria.cloudbacko.ExtendedReportManager;
import com.ixdaria.cloudbacko.ReportManager;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.uicomponent.table.ReportTableModel;
import com.ixdaria.obx.rpt.AbstractReport;
import com.ixdaria.obx.rpt.ReportRequest;
import com.ixdaria.obx.rpt.ReportRecord2; // RestoreReportEntry -> ReportRecord2 (the restore job row RecordReport.loadSummaries pages)

import java.util.ArrayList;
import java.util.Date;

import javax.swing.table.TableModel;

public class JRestoreBSetTableReportPanel extends JBackupBSetTableReportPanel
{
	public JRestoreBSetTableReportPanel(MainController mainController)
	{
		super(mainController);

		initialize();
	}

	/**
	 * A failure while configuring the table is only printed, leaving the base panel's columns in
	 * place.
	 */
	private void initialize()
	{
		try
		{
			loadReportManager();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Set the table's header mode and rebuild its columns
	 */
	private void loadReportManager()
	{
		// The header mode is set before the columns are rebuilt, so the rebuild sees the new mode.
		table.setHeaderMode(1);
		
		table.rebuildColumns(new ArrayList());
	}

	@Override
	protected ArrayList fetchReportRows(
				Date startDate, Date endDate,
				ReportRequest reportRequest)
	{
		ArrayList list = new ArrayList();
		try
		{
			// The extended query also takes the project locale and the manager's own access filter
			// and options; the base query takes the project info instead.
			if(reportManager instanceof ExtendedReportManager)
			{
				list = ((ExtendedReportManager) reportManager).queryReports(
						startDate,
						endDate,
						BSetHandler.currentBackupSets(),
						hostFilter,
						bsetFilter,
						AbstractReport.Status.getStatus(statusFilter),
						reportRequest,
						AppContext.getProjectInfo().getLocale(),
						((ExtendedReportManager)reportManager).getAccessFilter(),
						((ExtendedReportManager)reportManager).getAccessOptions());
			}
			else
			{
				list = reportManager.queryReports(
							AppContext.getProjectInfo(),
							startDate,
							endDate,
							BSetHandler.currentBackupSets(),
							hostFilter,
							bsetFilter,
							AbstractReport.Status.getStatus(statusFilter),
							reportRequest);
			}
		}
		catch(Exception e)
		{
			// On failure only the message is printed, and the list is still empty, so the table
			// shows no rows.
			System.out.println("[JRestoreBSetTableReportPanel] " + e.getMessage());
		}
		return list;
	}

	@Override
	protected void updateTableModel(ArrayList list)
	{
		TableModel tableModel = table.getModel();

		if(tableModel instanceof ReportTableModel)
		{
			// Every cell of row i holds the same record, so each column's renderer receives the
			// whole record. For example, 3 records and 5 columns give a 3 by 5 array whose row 0
			// is record 0 five times. A model that is not a ReportTableModel is left unchanged.
			int columns = table.getColumnCount();

			ReportRecord2[][] rowObject = new ReportRecord2[list.size()][columns];

			for(int i = 0; i < list.size(); i++)
			{
				for(int j = 0; j < columns; j++)
				{
					rowObject[i][j] = (ReportRecord2)list.get(i);
				}
			}

			((ReportTableModel)tableModel).setRows(rowObject);
		}
	}
}
