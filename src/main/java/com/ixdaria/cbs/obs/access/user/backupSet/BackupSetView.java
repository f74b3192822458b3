/*
 * Describes the backup-set list: four column specs, a single default view named "All" with five
 * rows per page, and the factory hooks that View uses to build further views. Every view reads
 * from BOCResponseTable, which both the constructor and getTableName fix regardless of the
 * arguments passed in. createView routes through newView, so views built by the View base class
 * come back as BackupSetView instances.
 */
package com.ixdaria.cbs.obs.access.user.backupSet;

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
import com.ixdaria.cbs.IConstant$BackupSetType;

public class BackupSetView extends View
{
	/**
	 * The column specs are numbered 0 to 3 in declaration order, matching the columns array. They
	 * must stay declared above columns and all, because static fields initialise top to bottom and
	 * a later declaration would still be null there.
	 */
	public static final IConstant$ColumnSpec idColumn = new IConstant$ColumnSpec(0L, "ID", "jsp.obs.access.user.backupSets.ID", //
			IConstant$DataType.LONG, //
			new IConstant$SortOrder[]
			{ IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, //
			IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN, //
					NUMBER_LOGICAL_COMPARATOR, //
					null, //
					null, //
					new LabelInfo("jsp.obs.access.user.backupSets.ID", null)); //

	public static final IConstant$ColumnSpec nameColumn = new IConstant$ColumnSpec(1L, "Name", "jsp.obs.access.user.backupSets.Name", //
			IConstant$DataType.LONG, //
			new IConstant$SortOrder[]
			{ IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, //
			IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, //
					NUMBER_LOGICAL_COMPARATOR, //
					null, //
					null, //
					new LabelInfo("jsp.obs.access.user.backupSets.Name", null)); //

	public static final IConstant$ColumnSpec typeColumn = new IConstant$ColumnSpec(2L, "Type", "jsp.obs.access.user.backupSets.Type", //
			IConstant$DataType.LONG, //
			new IConstant$SortOrder[]
			{ IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, //
			IConstant$Format.PLAIN, IConstant$UIComponent.IMAGE_MAP, //
					NUMBER_LOGICAL_COMPARATOR, //
					null, //
					null, //
					new LabelInfo("jsp.obs.access.user.backupSets.Type", null), //
					IConstant$BackupSetType.getOnImages()); //

	public static final IConstant$ColumnSpec versionColumn = new IConstant$ColumnSpec(3L, "Version", "jsp.obs.access.user.backupSets.Version", //
			IConstant$DataType.LONG, //
			new IConstant$SortOrder[]
			{ IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, //
			IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, //
					NUMBER_LOGICAL_COMPARATOR, //
					null, //
					null, //
					new LabelInfo("jsp.obs.access.user.backupSets.Version", null)); //

	public static final IConstant$ColumnSpec[] columns =
		{ idColumn, nameColumn, typeColumn, versionColumn };

	/**
	 * The sequence is the negated next value of SEQ, so this built-in view gets a negative number.
	 * Only the ID column is given a sort position and order (0, ASCEND); the other three columns
	 * use the shorter constructor.
	 */
	final public static BackupSetView all = new BackupSetView(-SEQ.next(), "All", //
			5, //
			null, "PUBLIC_ACCESS", //
			true, true, //
			new IConstant$Column(idColumn, false, true, 0, IConstant$SortOrder.ASCEND), //
			new IConstant$Column(nameColumn, true, false), //
			new IConstant$Column(typeColumn, true, false), //
			new IConstant$Column(versionColumn, true, false));

	final public static BackupSetView[] views =
		{ all };

	/**
	 * The table is always BOCResponseTable, whatever the caller wants, and no hidden criteria
	 * reach the superclass.
	 */
	public BackupSetView(long seq, String name, int pageRow, IConstant$Criteria criteria, String access, boolean showCount, boolean showSearch, IConstant$Column... columns)
	{
		super(seq, name, //
				new StringSQL("BOCResponseTable"), //
				pageRow, //
				criteria, //
				columns, //
				access, //
				showCount, showSearch);
	}

	public BackupSetView[] getViews()
	{
		return views;
	}

	@Override
	public String getTableName()
	{
		return "BOCResponseTable";
	}

	@Override
	public IConstant$ColumnSpec[] getColumnsSpec()
	{
		return columns;
	}

	/**
	 * The table and hiddenCriteria arguments are dropped, because the constructor fixes the table
	 * and takes no hidden criteria.
	 */
	protected BackupSetView newView(long seq, String name, String table, int pageRow, IConstant$Criteria criteria, String access, boolean showCount, boolean showSearch, IConstant$Criteria hiddenCriteria, IConstant$Column[] columns)
	{
		return new BackupSetView(seq, name, pageRow, criteria, access, showCount, showSearch, columns);
	}

	@Override
	protected View createView(long seq, String name, String table, int pageRow, IConstant$Criteria criteria, String access, boolean showCount, boolean showSearch, IConstant$Criteria hiddenCriteria, IConstant$Column[] columns)
	{
		return newView(seq, name, table, pageRow, criteria, access, showCount, showSearch, hiddenCriteria, columns);
	}

	/**
	 * Returns the shared static views array itself, so a caller that changes an element changes it
	 * for every instance.
	 */
	@Override
	public View[] getDefaultViews()
	{
		return getViews();
	}
}
