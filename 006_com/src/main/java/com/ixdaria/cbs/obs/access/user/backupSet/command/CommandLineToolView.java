/*
 * Describes the backup-set command-line-tool table, backed by BOCResponseTable, as four column
 * specs and one preset view, all. The base View class gets the table name, column specs and
 * default views through the overrides here, and builds new views through the factory hook a, which
 * forwards to createView and so to the constructor. The static specs, the preset and its array are
 * shared by every instance, and getAllViews and getDefaultViews return that same array.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.command;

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

public class CommandLineToolView extends View
{
	/**
	 * Each spec starts with its position, then a display name and a resource key, and the same key
	 * is used again for its LabelInfo label; positions run 0 to 3 in the order the specs are
	 * declared.
	 */
	public static final IConstant$ColumnSpec idColumn = new IConstant$ColumnSpec(0, "ID", "jsp.obs.access.user.backupSets.commandLineTool.ID", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupSets.commandLineTool.ID", null));
	public static final IConstant$ColumnSpec nameColumn = new IConstant$ColumnSpec(1, "Name", "jsp.obs.access.user.backupSets.commandLineTool.Name", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupSets.commandLineTool.Name", null));
	public static final IConstant$ColumnSpec workingDirColumn = new IConstant$ColumnSpec(2, "Working Directory", "jsp.obs.access.user.backupSets.commandLineTool.WorkingDir", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupSets.commandLineTool.WorkingDir", null));
	public static final IConstant$ColumnSpec commandColumn = new IConstant$ColumnSpec(3, "Command", "jsp.obs.access.user.backupSets.commandLineTool.Command", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupSets.commandLineTool.Command", null));

	/**
	 * Listed in position order 0 to 3, the same order in which the preset view all builds its
	 * columns.
	 */
	public static final IConstant$ColumnSpec[] columnSpecs = { idColumn, nameColumn, workingDirColumn, commandColumn };

	/**
	 * The id is the negated value from SEQ.next(), so it is below zero whenever that value is
	 * positive. The ID column is hidden, cannot be toggled, and is the primary ascending sort key.
	 */
	public static final CommandLineToolView all = new CommandLineToolView(-SEQ.next(), "All", 5, null, "PUBLIC_ACCESS", true, true, new IConstant$Column(idColumn, false, true, 0, IConstant$SortOrder.ASCEND), new IConstant$Column(nameColumn, true, false), new IConstant$Column(workingDirColumn, true, false), new IConstant$Column(commandColumn, true, false));

	/**
	 * Holds only the preset all; both getAllViews and getDefaultViews return this one array, so
	 * writing into it changes what every caller sees.
	 */
	public final static CommandLineToolView[] allViews = new CommandLineToolView[] { all };

	public CommandLineToolView(long id, String name, int order, IConstant$Criteria criteria, String accessType, boolean sortable, boolean editable, IConstant$Column... columns)
	{
		// The table source is the same literal that getTableName returns, so the two must be
		// changed together or the query and the reported table name will differ.
		super(id, name, new StringSQL("BOCResponseTable"), order, criteria, columns, accessType, sortable, editable);
	}

	public CommandLineToolView[] getAllViews()
	{
		return allViews;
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

	/**
	 * Maps the base class's wider argument list onto the constructor: name1 and defaultCriteria
	 * are dropped, i becomes the order and view becomes the editable flag.
	 */
	protected CommandLineToolView createView(long id, String name, String name1, int i, IConstant$Criteria criteria, String type, boolean sortable, boolean view, IConstant$Criteria defaultCriteria, IConstant$Column[] columns)
	{
		return new CommandLineToolView(id, name, i, criteria, type, sortable, view, columns);
	}

	// Factory hook of the base class; builds a new view of this type
	@Override
	protected View a(long id, String name, String name1, int i, IConstant$Criteria criteria, String type, boolean sortable, boolean view, IConstant$Criteria defaultCriteria, IConstant$Column[] columns)
	{
		return createView(id, name, name1, i, criteria, type, sortable, view, defaultCriteria, columns);
	}

	@Override
	public View[] getDefaultViews()
	{
		// Returns the same single-element array as getAllViews, so the only default view is all.
		return getAllViews();
	}
}
