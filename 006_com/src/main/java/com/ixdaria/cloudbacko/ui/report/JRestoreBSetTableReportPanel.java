/*
 * Restore version of the backup table report panel: it reuses the parent's table, filters and
 * loading, and replaces only how records are queried and how they are turned into table rows.
 * Records come from BSetTableModel's restore query, limited to the current user profile's backup
 * sets and the inherited host, backup-set and status filters.
 */
package com.ixdaria.cloudbacko.ui.report;

import com.ixdaria.cloudbacko.ui.BSetHandler;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.uicomponent.table.BSetTableModel;
import com.ixdaria.obx.rpt.AbstractReport;
import com.ixdaria.obx.rpt.ReportQueryType;
import com.ixdaria.obx.rpt.ReportRecord;

import java.util.ArrayList;
import java.util.Date;

import javax.swing.table.TableModel;

public class JRestoreBSetTableReportPanel extends JBackupBSetTableReportPanel
{

	public JRestoreBSetTableReportPanel(UiContext mainPanel)
	{
		super(mainPanel);
		try
		{
			jInit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void jInit()
		throws Exception
	{
		// The table's columns are set up with an empty filter list.
		table.setAltHeaders(1);
		
		// Initial table
		ArrayList columnFilter = new ArrayList();
		table.initColumns(columnFilter);
	}

	@Override
	protected final ArrayList queryRecords(Date start, Date end, ReportQueryType typeFilter)
	{
		ArrayList ret = new ArrayList();
		try
		{
			// The inherited filter fields are read at query time, so callers must set them before
			// loading. Any exception is printed, and an empty list is returned instead.
			ret = BSetTableModel.queryRestoreRecords(start, end, BSetHandler.backupSetsOf(unnamed.ClientSession.getUserProfile()), hostFilter, backupSets, AbstractReport.Status.getStatus(statusFilter), typeFilter);
		}
		catch(Exception e)
		{
			System.out.println(new StringBuffer("[JRestoreBSetTableReportPanel] ").append(e.getMessage()).toString());
		}
		return ret;
	}

	/**
	 * Each row repeats the same record in every column, so every cell renderer receives the whole
	 * record; e.g. 3 records and 5 columns give a 3x5 array. Nothing changes unless the model is a
	 * BSetTableModel.
	 */
	protected final void setTableRows(ArrayList records)
	{
		TableModel model = table.getModel();
		if(model instanceof BSetTableModel)
		{
			int columnSize = table.getColumnCount();
			ReportRecord[][] rows = new ReportRecord[records.size()][columnSize];
			for(int i = 0; i < records.size(); i++)
			{
				for(int j = 0; j < columnSize; j++)
				{
					rows[i][j] = (ReportRecord)records.get(i);
				}
			}
			
			((BSetTableModel)model).setRecords(rows);
		}
	}

}
