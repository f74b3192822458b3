package com.ixdaria.cbs.obs.access.user.report;

import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$DataType;
import com.ixdaria.atl.jsp.IConstant$Format;
import com.ixdaria.atl.jsp.IConstant$KeyLabelMap;
import com.ixdaria.atl.jsp.IConstant$UIComponent;
import com.ixdaria.atl.jsp.LabelInfo;
import com.ixdaria.atl.jsp.StringSQL;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.IConstant;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Views of one backup job's log page (EditLog): all lines, or only the info, warning or error
 * lines. The rows are read from the job's log file by EditLog, not from a table; the view gives
 * the columns (hidden id, type, message, time) and the page size.
 */
public class ListLogsView extends View
	implements IConstant
{
	/** Level code -> label key of the type column. */
	private static final IConstant$KeyLabelMap TYPE_LABELS = new IConstant$KeyLabelMap();
	static
	{
		for (ListLogsView$Type type : ListLogsView$Type.values())
		{
			TYPE_LABELS.put(type.getId(), type.getLabelKey());
		}
	}

	public static final IConstant$ColumnSpec idColumnSpec = new IConstant$ColumnSpec(0L, "ID", "com.ixdaria.atl.jsp.editView.No", IConstant$DataType.LONG, null, IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN, null, null, null, new LabelInfo("com.ixdaria.atl.jsp.editView.No", null));

	public static final IConstant$ColumnSpec typeColumnSpec = new IConstant$ColumnSpec(1L, "Type", "jsp.cbs.obs.report.Type", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, TYPE_LABELS, new LabelInfo("jsp.cbs.obs.report.Type", null));

	public static final IConstant$ColumnSpec logColumnSpec = new IConstant$ColumnSpec(2L, "Log", "jsp.cbs.obs.report.Log", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("jsp.cbs.obs.report.Log", null));

	/** The time text as the log line writes it (yyyy/MM/dd HH:mm:ss). */
	public static final IConstant$ColumnSpec timeColumnSpec = new IConstant$ColumnSpec(3L, "Time", "jsp.cbs.obs.report.Timestamp", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("jsp.cbs.obs.report.Timestamp", null));

	public static final IConstant$ColumnSpec[] COLUMN_SPECS = { idColumnSpec, typeColumnSpec, logColumnSpec, timeColumnSpec };

	public static final ListLogsView allView = newLogsView("All", "jsp.obs.access.user.report.type.All");

	public static final ListLogsView informationView = newLogsView("Info", "jsp.obs.access.user.report.type.Info");

	public static final ListLogsView warningView = newLogsView("Warning", "jsp.obs.access.user.report.type.Warning");

	public static final ListLogsView errorView = newLogsView("Error", "jsp.obs.access.user.report.type.Error");

	public static final ListLogsView[] DEFAULT_VIEWS = { allView, informationView, warningView, errorView };

	private static ListLogsView newLogsView(String name, String labelKey)
	{
		return new ListLogsView(-(SEQ.nextValue()), name, labelKey, DEFAULT_ITEMS_PER_PAGE, null, "PUBLIC_ACCESS", true, true,
			new IConstant$Column(idColumnSpec, false, true),
			new IConstant$Column(typeColumnSpec, true, false),
			new IConstant$Column(logColumnSpec, true, false),
			new IConstant$Column(timeColumnSpec, true, false));
	}

	public ListLogsView(long id, String sName, String sLabelKey, int pageSize, IConstant$Criteria userCriteria, String sDefaultUserAccessPermission, boolean bLocked, boolean bListButton, IConstant$Column... columnSet)
	{
		super(id, sName, sLabelKey, new StringSQL("ListLogs"), pageSize, userCriteria, columnSet, sDefaultUserAccessPermission, bLocked, bListButton, null);
	}

	/**
	 * The four level views. con is not read: the views are fixed, none is stored per user.
	 */
	public static ArrayList<ListLogsView> loadViews(Connection con)
	{
		return new ArrayList<ListLogsView>(Arrays.asList(DEFAULT_VIEWS));
	}

	@Override
	public String getTableName()
	{
		return "ListLogs";
	}

	@Override
	public IConstant$ColumnSpec[] getColumnsSpec()
	{
		return COLUMN_SPECS;
	}

	@Override
	protected View createView(long id, String sName, String sLabelKey, int pageSize, IConstant$Criteria userCriteria, String sDefaultUserAccessPermission, boolean bLocked, boolean bListButton, IConstant$Criteria defaultCriteria, IConstant$Column[] columnSet)
	{
		return new ListLogsView(id, sName, sLabelKey, pageSize, userCriteria, sDefaultUserAccessPermission, bLocked, bListButton, columnSet);
	}

	@Override
	public View[] getDefaultViews()
	{
		return DEFAULT_VIEWS;
	}
}
