package com.ixdaria.cbs.obs.access.user.backupSet.general;

import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$DataType;
import com.ixdaria.atl.jsp.IConstant$Format;
import com.ixdaria.atl.jsp.IConstant$SortOrder;
import com.ixdaria.atl.jsp.IConstant$UIComponent;
import com.ixdaria.atl.jsp.LabelInfo;
import com.ixdaria.atl.jsp.StringSQL;
import com.ixdaria.atl.jsp.View;

/**
 * The columns of the Exchange 2016 DAG server list on a Microsoft Exchange backup set's general
 * page (EditBackupSet.listHosts): a hidden host id column and the server host name, with the one
 * view that shows them (ListHostExServer2016DAGBean's). In no file: written from its callers.
 */
public class GeneralConstants extends View
{
	public static final IConstant$ColumnSpec COLUMN_HOSTNAME_ID = new IConstant$ColumnSpec(0L, "ID", "jsp.obs.access.user.backupSets.source.ID", IConstant$DataType.LONG, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupSets.source.ID", null));
	public static final IConstant$ColumnSpec COLUMN_HOSTNAME = new IConstant$ColumnSpec(1L, "Server", "jsp.obs.access.user.backupSets.general.Server", IConstant$DataType.STRING, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupSets.general.Server", null));

	public static final IConstant$ColumnSpec[] columnSpecs = new IConstant$ColumnSpec[] {COLUMN_HOSTNAME_ID, COLUMN_HOSTNAME};

	/** Both columns, ordered by the hidden id (the order the servers were added in). */
	public static final GeneralConstants allView = new GeneralConstants(-SEQ.next(), "All", DEFAULT_ITEMS_PER_PAGE, null, "PUBLIC_ACCESS", true, true, new IConstant$Column(COLUMN_HOSTNAME_ID, false, true, 0, IConstant$SortOrder.ASCEND), new IConstant$Column(COLUMN_HOSTNAME, true, false));

	public static final GeneralConstants[] viewList = new GeneralConstants[] {allView};

	public GeneralConstants(long viewID, String name, int layout, IConstant$Criteria filter, String publicAccessPrivilege, boolean systemView, boolean distinctOnly, IConstant$Column... col)
	{
		super(viewID, name, new StringSQL("ExServer2016DAG"), layout, filter, col, publicAccessPrivilege, systemView, distinctOnly);
	}

	@Override
	public View[] getDefaultViews()
	{
		return viewList;
	}

	@Override
	public IConstant$ColumnSpec[] getColumnsSpec()
	{
		return columnSpecs;
	}

	@Override
	public String getTableName()
	{
		return "ExServer2016DAG";
	}

	@Override
	protected View createView(long viewID, String name, String labelRes, int layout, IConstant$Criteria filter, String publicAccessPrivilege, boolean systemView, boolean distinctOnly, IConstant$Criteria extraCriteria, IConstant$Column[] col)
	{
		return new GeneralConstants(viewID, name, layout, filter, publicAccessPrivilege, systemView, distinctOnly, col);
	}
}
