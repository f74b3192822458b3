/*
 * Describes the ListUtilitiesReport table as a list view. Static column specs give each column its
 * position, key, data type, sort orders, UI component and label, and the single predefined TODAY
 * view chooses which columns it shows and whether each is visible. The constructor hands every
 * view to the View base class with the same SQL source. The overrides supply the table name, the
 * column specs, the default views and a factory for new instances. No view list is kept, so
 * getViews, getDefaultViews and listViews all produce no views.
 */
package com.ixdaria.cbs.obs.access.user.report;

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
import com.ixdaria.cbs.IConstant;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * This class defines a view of the List Utilities report.
 */
public class ListUtilitiesReportView extends View
	implements IConstant
{
	/**
	 * The ID column specs.
	 */
	public static final IConstant$ColumnSpec ID_COLUMN = new IConstant$ColumnSpec(0L, "ID", "jsp.obs.access.user.report.ID", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.report.BackupSet", null));

	/**
	 * The Backup Set column specs.
	 */
	public static final IConstant$ColumnSpec BACKUP_SET_COLUMN = new IConstant$ColumnSpec(1L, "Backup Set", "jsp.obs.access.user.report.BackupSet", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.report.BackupSet", null));

	/**
	 * The Type column specs.
	 */
	public static final IConstant$ColumnSpec TYPE_COLUMN = new IConstant$ColumnSpec(2L, "Type", "jsp.obs.access.user.report.Type", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.report.Type", null));

	/**
	 * The Duration column specs.
	 */
	public static final IConstant$ColumnSpec DURATION_COLUMN = new IConstant$ColumnSpec(3L, "Duration", "jsp.cbs.obs.report.Duration", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.cbs.obs.report.Duration", null));

	/**
	 * The Download column specs.
	 */
	public static final IConstant$ColumnSpec DOWNLOAD_COLUMN = new IConstant$ColumnSpec(4L, "Download", "jsp.system.download.Download", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.HTML, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.download.Download", null));

	/**
	 * The column specs.
	 */
	public static final IConstant$ColumnSpec[] COLUMN_SPECS = {
		ID_COLUMN,
		TYPE_COLUMN,
		BACKUP_SET_COLUMN,
		DURATION_COLUMN,
	};

	/**
	 * The Today view.
	 */
	public static final ListUtilitiesReportView TODAY = new ListUtilitiesReportView(
		-(SEQ.nextValue()), "Today", "GLOBAL.DateTime.Today", DEFAULT_ITEMS_PER_PAGE, null,
		"PUBLIC_ACCESS", true, true,
		new IConstant$Column(ID_COLUMN, false, true),
		new IConstant$Column(TYPE_COLUMN, true, false),
		new IConstant$Column(DURATION_COLUMN, true, false),
		new IConstant$Column(DOWNLOAD_COLUMN, true, false)
	);

	/**
	 * A zero size ListUtilitiesReportView aray.
	 */
	public static final ListUtilitiesReportView[] NO_VIEWS = {};

	/**
	 * Inherits from parent.
	 */
	public ListUtilitiesReportView(long id, String sName, String sLabelKey, int pageSize, IConstant$Criteria userCriteria, String sDefaultUserAccessPermission, boolean bLocked, boolean bListButton, IConstant$Column... columnSet)
	{
		// Every instance reads from a StringSQL source with the same name as the table, and the
		// base class always receives null as its last argument.
		super(
			id,
			sName,
			sLabelKey,
			new StringSQL("ListUtilitiesReport"),
			pageSize,
			userCriteria,
			columnSet,
			sDefaultUserAccessPermission,
			bLocked,
			bListButton,
			null
		);
	}

	/**
	 * Returns an array of ListUtilitiesReportView (or its sub-classes).
	 *
	 * @return ListUtilitiesReportView[].
	 */
	public ListUtilitiesReportView[] getViews()
	{
		// Returns the shared empty array, so TODAY is not part of this list; it is reachable only
		// as the static constant.
		return NO_VIEWS;
	}

	/**
	 * Returns the name of the mapped database table.
	 *
	 * @return String.
	 */
	@Override
	public String getTableName()
	{
		// Matches the name given to the StringSQL source in the constructor, so the table and the
		// SQL source stay the same.
		return "ListUtilitiesReport";
	}

	/**
	 * Returns an array of ColumnSpecs that describes the columns in the ListUtilitiesReport database table.
	 *
	 * @return ColumnSpec[].
	 */
	@Override
	public IConstant$ColumnSpec[] getColumnsSpec()
	{
		// Returns the shared array itself rather than a copy, so any change a caller makes to it
		// is seen by every view of this class.
		return COLUMN_SPECS;
	}

	/**
	 * Builds the view through the public constructor, which has no parameter for defaultCriteria,
	 * so that argument is accepted but not passed on.
	 */
	protected ListUtilitiesReportView createReportView(long id, String sName, String sLabelKey, int pageSize, IConstant$Criteria userCriteria, String sDefaultUserAccessPermission, boolean bLocked, boolean bListButton, IConstant$Criteria defaultCriteria, IConstant$Column[] columnSet)
	{
		return new ListUtilitiesReportView(id, sName, sLabelKey, pageSize, userCriteria, sDefaultUserAccessPermission, bLocked, bListButton, columnSet);
	}

	/**
	 * The connection is not used. The result is a new mutable ArrayList copied from NO_VIEWS, so
	 * it starts empty and adding to it leaves the shared array untouched.
	 */
	public static ArrayList<ListUtilitiesReportView> listViews(Connection con)
	{
		return new ArrayList<ListUtilitiesReportView>(Arrays.asList(NO_VIEWS));
	}

	/**
	 * Base-class factory hook that delegates to createReportView, so any view created through View
	 * is a ListUtilitiesReportView.
	 */
	@Override
	protected View createView(long id, String sName, String sLabelKey, int pageSize, IConstant$Criteria userCriteria, String sDefaultUserAccessPermission, boolean bLocked, boolean bListButton, IConstant$Criteria defaultCriteria, IConstant$Column[] columnSet)
	{
		return createReportView(id, sName, sLabelKey, pageSize, userCriteria, sDefaultUserAccessPermission, bLocked, bListButton, defaultCriteria, columnSet);
	}

	/**
	 * Delegates to getViews, which returns the empty NO_VIEWS array, so there are no default
	 * views.
	 */
	@Override
	public View[] getDefaultViews()
	{
		return getViews();
	}
}
