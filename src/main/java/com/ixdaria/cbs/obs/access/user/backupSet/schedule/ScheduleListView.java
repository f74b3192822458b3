/*
 * Defines the columns and the single default view of the schedule list, backed by the table name
 * "BOCResponseTable". Three column specs (ID, Name, Type) are grouped in columnSpecs, and allView
 * arranges them for display. getDefaultViews, getColumnsSpec and getTableName hand these statics
 * to the View superclass. makeView forwards to createView, which builds further ScheduleListView
 * instances from the settings it is given.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.schedule;

import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.atl.jsp.LabelInfo;
import com.ixdaria.atl.jsp.StringSQL;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$DataType;
import com.ixdaria.atl.jsp.IConstant$Format;
import com.ixdaria.atl.jsp.IConstant$SortOrder;
import com.ixdaria.atl.jsp.IConstant$UIComponent;

public class ScheduleListView extends View 
{
	/**
	 * The ID column uses the HIDDEN component, while Name and Type use TEXT. All three share the
	 * LONG data type, the same two sort orders and the number comparator.
	 */
	public final static IConstant$ColumnSpec idColumn = new IConstant$ColumnSpec(0, "ID",
			"jsp.obs.access.user.backupSets.backupSchedule.ID",
			IConstant$DataType.LONG,
			new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
			IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN,
			NUMBER_LOGICAL_COMPARATOR, null, null,
			new LabelInfo("jsp.obs.access.user.backupSets.backupSchedule.ID", null));
	
	public final static IConstant$ColumnSpec nameColumn = new IConstant$ColumnSpec(1, "Name",
									"jsp.obs.access.user.backupSets.schedule.Name",
									IConstant$DataType.LONG,
									new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
									IConstant$Format.PLAIN, IConstant$UIComponent.TEXT,
									NUMBER_LOGICAL_COMPARATOR, null, null,
									new LabelInfo("jsp.obs.access.user.backupSets.backupSchedule.Name", null));
	
	public final static IConstant$ColumnSpec typeColumn = new IConstant$ColumnSpec(2, "Type",
		                    "jsp.obs.access.user.backupSets.backupSchedule.Type",
		                    IConstant$DataType.LONG,
		                    new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
		                    IConstant$Format.PLAIN, IConstant$UIComponent.TEXT,
		                    NUMBER_LOGICAL_COMPARATOR, null, null,
		                    new LabelInfo("jsp.obs.access.user.backupSets.backupSchedule.Type", null));

	/**
	 * Static fields initialise in textual order, so this array and allView must stay below the
	 * column specs or they would capture nulls.
	 */
	public final static IConstant$ColumnSpec[] columnSpecs =
	{ idColumn, nameColumn, typeColumn };
	
	/**
	 * The view id is the negated next value of SEQ. Of the three columns, only the ID column is
	 * given a sort order, ascending.
	 */
	public final static ScheduleListView allView =
		new ScheduleListView(-SEQ.next(), "All", 5, null, "PUBLIC_ACCESS", true, true,
			new IConstant$Column(idColumn, false, true, 0, IConstant$SortOrder.ASCEND),
			new IConstant$Column(nameColumn, true, false),
			new IConstant$Column(typeColumn, true, false));
	
	public ScheduleListView(
			long id,
			String name,
			int rowsPerPage,
			IConstant$Criteria criteria,
			String accessLevel,
			boolean autoApplySort,
			boolean hasCheckBox,
			IConstant$Column ... visibleColumns)
	{
		// The table name here must match the one returned by getTableName.
		super(id, name, new StringSQL("BOCResponseTable"), rowsPerPage, criteria, visibleColumns, accessLevel, autoApplySort, hasCheckBox);
	}
	
	/**
	 * This is declared after allView for the same initialisation-order reason. Every call to
	 * listViews returns this one shared array.
	 */
	public final static ScheduleListView[] defaultViews =
	{ allView };
	
	public ScheduleListView[] listViews()
	{
		return(defaultViews);
	}
	
	@Override public View[] getDefaultViews()
	{
		return listViews();
	}

	@Override
	public String getTableName()
	{
		return "BOCResponseTable";
	}

	@Override
	public IConstant$ColumnSpec[] getColumnsSpec()
	{
		return columnSpecs;
	}

	protected ScheduleListView createView(long id, String name, String accessLevel, int rowsPerPage, IConstant$Criteria baseCriteria, String modifiedBy, boolean hasToolBar, boolean hasCheckBox, IConstant$Criteria criteria, IConstant$Column[] visibleColumns)
	{
		return(new ScheduleListView(id, name, rowsPerPage, baseCriteria, modifiedBy, hasToolBar, hasCheckBox, visibleColumns));
	}
	
    /**
     * Forwards to createView, so the superclass receives ScheduleListView instances.
     */
    protected View makeView(long id, String name, String accessLevel, int rowsPerPage, IConstant$Criteria criteria, String modifiedBy, boolean hasToolBar, boolean hasCheckBox, IConstant$Criteria baseCriteria, IConstant$Column[] visibleColumns)
    {
        return(createView(id, name, accessLevel, rowsPerPage, criteria, modifiedBy, hasToolBar, hasCheckBox, baseCriteria, visibleColumns));
    }
}
