/*
 * Describes the report's columns over BOCResponseTable and six preset views built from them.
 * Static column specs give each column's position, label key, numeric type, sort orders and
 * display widget. Each preset view combines the same column list and differs only in name and
 * title key. The View base class gets the table source through the constructor and calls back into
 * getColumnsSpec, createView and getDefaultViews, which return the static arrays or new ReportView
 * instances. The static fields must stay in declaration order, because each view reads the column
 * specs while the class initialises.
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
import com.ixdaria.cbs.IConstant$BackupSetType;

import jakarta.servlet.http.HttpServletRequest;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;

public class ReportView extends View implements IConstant
{
	/**
	 * Hidden row identifier at position 0. It reuses the BackupSet label info rather than an ID
	 * label. It is the only column the views wrap with false as the second Column argument.
	 */
	public static final IConstant$ColumnSpec idColumn = new IConstant$ColumnSpec(
		0, "ID", "jsp.obs.access.user.report.ID", IConstant$DataType.LONG, new IConstant$SortOrder[]
	{
		IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND
	}, IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN, NUMBER_LOGICAL_COMPARATOR, null, null,
		new LabelInfo("jsp.obs.access.user.report.BackupSet", null));

	/**
	 * Position 1. It is not listed in columnSpecs and is reached only as the third Column argument
	 * of both backup-set columns, which ties the type and detail columns to this one spec.
	 */
	public static final IConstant$ColumnSpec backupSetColumn = new IConstant$ColumnSpec(
		1, "Backup Set", "jsp.obs.access.user.report.BackupSet", IConstant$DataType.LONG, new IConstant$SortOrder[]
		{
			IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND
		}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
		new LabelInfo("jsp.obs.access.user.report.BackupSet", null));

	/**
	 * Position 2. Its image map comes from IConstant$BackupSetType.getOnImages() and is passed as
	 * an extra trailing argument, unlike the plain TEXT specs.
	 */
	public static final IConstant$ColumnSpec backupSetTypeColumn = new IConstant$ColumnSpec(
		2, "Backup Set", "jsp.obs.access.user.report.BackupSet", IConstant$DataType.LONG, new IConstant$SortOrder[]
		{
			IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND
		}, IConstant$Format.PLAIN, IConstant$UIComponent.IMAGE_MAP, NUMBER_LOGICAL_COMPARATOR, null, null,
		new LabelInfo("jsp.obs.access.user.report.BackupSet", null),
		IConstant$BackupSetType.getOnImages());

	public static final IConstant$ColumnSpec backupSetDetailColumn = new IConstant$ColumnSpec(
		3, "Backup Set", "jsp.obs.access.user.report.BackupSet", IConstant$DataType.LONG, new IConstant$SortOrder[]
		{
			IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND
		}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
		new LabelInfo("jsp.obs.access.user.report.BackupSet", null));

	/**
	 * Position 4. It plays the same linking role for both destination columns that backupSetColumn
	 * plays for the backup-set columns.
	 */
	public static final IConstant$ColumnSpec destinationColumn = new IConstant$ColumnSpec(
		4, "Destination", "jsp.obs.access.user.report.Destination", IConstant$DataType.LONG, new IConstant$SortOrder[]
		{
			IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND
		}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
		new LabelInfo("jsp.obs.access.user.report.Destination", null));

	/**
	 * This image map comes from DestinationType.getImages() with no request, so it is fixed when
	 * the class initialises.
	 */
	public static final IConstant$ColumnSpec destinationTypeColumn = new IConstant$ColumnSpec(
		5, "Destination", "jsp.obs.access.user.report.Destination", IConstant$DataType.LONG, new IConstant$SortOrder[]
		{
			IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND
		}, IConstant$Format.PLAIN, IConstant$UIComponent.IMAGE_MAP, NUMBER_LOGICAL_COMPARATOR, null, null,
		new LabelInfo("jsp.obs.access.user.report.Destination", null),
		IConstant.DestinationType.getImages());

	// Destination type column shown as inline images resolved for the given request
	public static IConstant$ColumnSpec createDestinationColumnSpec(HttpServletRequest request)
	{

		// Reuses position 5, the same as destinationTypeColumn. It differs only in using
		// INLINE_IMAGE_MAP and images resolved from the request, and a new spec is built on each
		// call with nothing cached.
		return new IConstant$ColumnSpec(5, "Destination", "jsp.obs.access.user.report.Destination", IConstant$DataType.LONG, new IConstant$SortOrder[]
		{
			IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND
		}, IConstant$Format.PLAIN, IConstant$UIComponent.INLINE_IMAGE_MAP, NUMBER_LOGICAL_COMPARATOR, null, null,
			new LabelInfo("jsp.obs.access.user.report.Destination", null),
			IConstant.DestinationType.getImages(request));
	}

	/**
	 * Position 6, the text counterpart to destinationTypeColumn.
	 */
	public static final IConstant$ColumnSpec destinationDetailColumn = new IConstant$ColumnSpec(
		6, "Destination", "jsp.obs.access.user.report.Destination", IConstant$DataType.LONG, new IConstant$SortOrder[]
		{
			IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND
		}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
		new LabelInfo("jsp.obs.access.user.report.Destination", null));

	/**
	 * Position 7. The display name is Completion but the label key and label info use the Job key,
	 * so changing one does not change the other.
	 */
	public static final IConstant$ColumnSpec completionColumn = new IConstant$ColumnSpec(
		7, "Completion", "jsp.obs.access.user.report.Job", IConstant$DataType.LONG, new IConstant$SortOrder[]
		{
			IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND
		}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
		new LabelInfo("jsp.obs.access.user.report.Job", null));

	/**
	 * Position 8, the last column shown in every preset view.
	 */
	public static final IConstant$ColumnSpec statusColumn = new IConstant$ColumnSpec(
		8, "Status", "jsp.obs.access.user.report.Status", IConstant$DataType.LONG, new IConstant$SortOrder[]
		{
			IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND
		}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
		new LabelInfo("jsp.obs.access.user.report.Status", null));

	/**
	 * Seven specs, leaving out backupSetColumn and destinationColumn. Array index and spec
	 * position differ after idColumn: for example, backupSetTypeColumn sits at index 1 but has
	 * position 2.
	 */
	public static final IConstant$ColumnSpec[] columnSpecs = new IConstant$ColumnSpec[]
	{
		idColumn, backupSetTypeColumn, backupSetDetailColumn, destinationTypeColumn, destinationDetailColumn, completionColumn, statusColumn
	};

	/**
	 * The id is SEQ.next() negated, drawn in declaration order during class initialisation. No
	 * criteria are given here, and the admin-view and enabled flags are both true.
	 */
	public static final ReportView todayView = new ReportView(-SEQ.next(),
		"Today",
		"GLOBAL.DateTime.Today",
		DEFAULT_ITEMS_PER_PAGE,
		null,
		"PUBLIC_ACCESS",
		true,
		true,
		new IConstant$Column[]
		{
			new IConstant$Column(idColumn, false, true),
			new IConstant$Column(backupSetTypeColumn, true, backupSetColumn),
			new IConstant$Column(backupSetDetailColumn, true, backupSetColumn),
			new IConstant$Column(destinationTypeColumn, true, destinationColumn),
			new IConstant$Column(destinationDetailColumn, true, destinationColumn),
			new IConstant$Column(completionColumn, true, false),
			new IConstant$Column(statusColumn, true, false)
		});

	/**
	 * Same columns and flags as todayView. Like Today, its title key comes from the
	 * GLOBAL.DateTime group.
	 */
	public static final ReportView yesterdayView = new ReportView(-SEQ.next(),
		"Yesterday",
		"GLOBAL.DateTime.Yesterday",
		DEFAULT_ITEMS_PER_PAGE,
		null,
		"PUBLIC_ACCESS",
		true,
		true,
		new IConstant$Column[]
		{
			new IConstant$Column(idColumn, false, true),
			new IConstant$Column(backupSetTypeColumn, true, backupSetColumn),
			new IConstant$Column(backupSetDetailColumn, true, backupSetColumn),
			new IConstant$Column(destinationTypeColumn, true, destinationColumn),
			new IConstant$Column(destinationDetailColumn, true, destinationColumn),
			new IConstant$Column(completionColumn, true, false),
			new IConstant$Column(statusColumn, true, false)
		});

	/**
	 * Same columns and flags as the other presets. From here on, title keys come from the
	 * dashboard group.
	 */
	public static final ReportView thisWeekView = new ReportView(-SEQ.next(),
		"This Week",
		"jsp.system.dashboard.ThisWeek",
		DEFAULT_ITEMS_PER_PAGE,
		null,
		"PUBLIC_ACCESS",
		true,
		true,
		new IConstant$Column[]
		{
			new IConstant$Column(idColumn, false, true),
			new IConstant$Column(backupSetTypeColumn, true, backupSetColumn),
			new IConstant$Column(backupSetDetailColumn, true, backupSetColumn),
			new IConstant$Column(destinationTypeColumn, true, destinationColumn),
			new IConstant$Column(destinationDetailColumn, true, destinationColumn),
			new IConstant$Column(completionColumn, true, false),
			new IConstant$Column(statusColumn, true, false)
		});

	/**
	 * Same columns and flags as the other presets. Only its name and title key differ.
	 */
	public static final ReportView lastWeekView = new ReportView(-SEQ.next(),
		"Last Week",
		"jsp.system.dashboard.LastWeek",
		DEFAULT_ITEMS_PER_PAGE,
		null,
		"PUBLIC_ACCESS",
		true,
		true,
		new IConstant$Column[]
		{
			new IConstant$Column(idColumn, false, true),
			new IConstant$Column(backupSetTypeColumn, true, backupSetColumn),
			new IConstant$Column(backupSetDetailColumn, true, backupSetColumn),
			new IConstant$Column(destinationTypeColumn, true, destinationColumn),
			new IConstant$Column(destinationDetailColumn, true, destinationColumn),
			new IConstant$Column(completionColumn, true, false),
			new IConstant$Column(statusColumn, true, false)
		});

	/**
	 * Same columns and flags as the other presets. Only its name and title key differ.
	 */
	public static final ReportView thisMonthView = new ReportView(-SEQ.next(),
		"This Month",
		"jsp.system.dashboard.ThisMonth",
		DEFAULT_ITEMS_PER_PAGE,
		null,
		"PUBLIC_ACCESS",
		true,
		true,
		new IConstant$Column[]
		{
			new IConstant$Column(idColumn, false, true),
			new IConstant$Column(backupSetTypeColumn, true, backupSetColumn),
			new IConstant$Column(backupSetDetailColumn, true, backupSetColumn),
			new IConstant$Column(destinationTypeColumn, true, destinationColumn),
			new IConstant$Column(destinationDetailColumn, true, destinationColumn),
			new IConstant$Column(completionColumn, true, false),
			new IConstant$Column(statusColumn, true, false)
		});

	/**
	 * Same columns and flags as the other presets. It is the last preset to draw an id from SEQ.
	 */
	public static final ReportView lastMonthView = new ReportView(-SEQ.next(),
		"Last Month",
		"jsp.system.dashboard.LastMonth",
		DEFAULT_ITEMS_PER_PAGE,
		null,
		"PUBLIC_ACCESS",
		true,
		true,
		new IConstant$Column[]
		{
			new IConstant$Column(idColumn, false, true),
			new IConstant$Column(backupSetTypeColumn, true, backupSetColumn),
			new IConstant$Column(backupSetDetailColumn, true, backupSetColumn),
			new IConstant$Column(destinationTypeColumn, true, destinationColumn),
			new IConstant$Column(destinationDetailColumn, true, destinationColumn),
			new IConstant$Column(completionColumn, true, false),
			new IConstant$Column(statusColumn, true, false)
		});

	/**
	 * This order is the order returned by getReportViews, getDefaultViews and listViews. It must
	 * stay below the six view fields, or it would capture nulls during static initialisation.
	 */
	public static final ReportView[] views = new ReportView[]
	{
		todayView, yesterdayView, thisWeekView, lastWeekView, thisMonthView, lastMonthView
	};

	/**
	 * The columns parameter is varargs, so callers may pass an array or a list of Column
	 * arguments. The data source is fixed and cannot be chosen per instance.
	 */
	public ReportView(long id, String name, String title, int pageSize, IConstant$Criteria criteria, String access, boolean adminView, boolean enabled, IConstant$Column...columns)
	{
		// A new StringSQL is made for each view, and the last base argument is always null here.
		super(id, name, title, new StringSQL("BOCResponseTable"), pageSize, criteria, columns, access, adminView, enabled, null);
	}

	/**
	 * Returns the shared static array itself, not a copy, so writing into it changes the presets
	 * for every caller.
	 */
	public ReportView[] getReportViews()
	{
		return views;
	}

	@Override
	public String getTableName()
	{
		// Must match the string passed to StringSQL in the constructor; changing only one makes
		// them disagree.
		return "BOCResponseTable";
	}

	@Override
	public IConstant$ColumnSpec[] getColumnsSpec()
	{
		// Returns the same array for every instance, including views built by createView with a
		// different column list.
		return columnSpecs;
	}

	protected ReportView createReportView(long id, String name, String title, int pageSize, IConstant$Criteria criteria, String access, boolean adminView, boolean enabled,
		IConstant$Criteria mainCriteria, IConstant$Column[] columns)
	{
		// The mainCriteria argument is accepted but not passed on, so any main criteria are
		// dropped. The method is protected so a subclass can override how views are created.
		return new ReportView(id, name, title, pageSize, criteria, access, adminView, enabled, columns);
	}

	public static ArrayList<ReportView> listViews(Connection conn)
	{
		// The connection is not used. The result is a new mutable list: adding or removing items
		// leaves views untouched, but the elements are the same shared preset objects.
		return new ArrayList<ReportView>(Arrays.asList(views));
	}

	@Override
	protected View createView(long id, String name, String title, int pageSize, IConstant$Criteria criteria, String access, boolean adminView, boolean enabled,
		IConstant$Criteria mainCriteria, IConstant$Column[] columns)
	{
		// Sends the base class's factory call through createReportView, so overriding that method
		// also changes what createView returns.
		return createReportView(id, name, title, pageSize, criteria, access, adminView, enabled, mainCriteria, columns);
	}

	@Override
	public View[] getDefaultViews()
	{
		// The defaults are exactly the six presets, returned as the same shared array.
		return getReportViews();
	}
}
