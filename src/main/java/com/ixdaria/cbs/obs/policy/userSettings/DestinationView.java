/*
 * Describes the destination list table over BOCResponseTable: column specs for ID, storage type
 * image, name and restore drill, one prebuilt view, and the View overrides that return specs and
 * views and build new ones. Besides the static specs, two factory methods build a new spec on each
 * call. One takes its storage images from the current request, and the other applies a
 * caller-given style to the restore drill checkbox. getColumnsSpec exposes three specs (ID, string
 * name and checkbox), while allView shows four columns because it adds the storage image column.
 */
package com.ixdaria.cbs.obs.policy.userSettings;

import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$DataType;
import com.ixdaria.atl.jsp.IConstant$Format;
import com.ixdaria.atl.jsp.IConstant$SortOrder;
import com.ixdaria.atl.jsp.IConstant$Style;
import com.ixdaria.atl.jsp.IConstant$UIComponent;
import com.ixdaria.atl.jsp.IEvents$Event;
import com.ixdaria.atl.jsp.LabelInfo;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.StringSQL;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.IConstant.DestinationType;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;

public class DestinationView extends View
{
	public static final IConstant$ColumnSpec backupSetDestinationIdColumn = new IConstant$ColumnSpec(0L, "ID", "jsp.obs.access.user.backupSets.destination.ID", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.destination.backupSets.ID", null));

	public static final IConstant$ColumnSpec destinationNameColumn = new IConstant$ColumnSpec(1L, "Name", "jsp.obs.access.user.backupSets.destination.Name", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupSets.destination.Name", null));

	/**
	 * Index 2, rendered as IMAGE_MAP with the images from DestinationType.getImages().
	 * createDestinationStorageColumn builds the same index with INLINE_IMAGE_MAP and images taken
	 * from the request.
	 */
	public static final IConstant$ColumnSpec destinationStorageColumn = new IConstant$ColumnSpec(2L, "Destination Storage", "jsp.obs.access.user.backupSets.destination.DestinationStorage", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.IMAGE_MAP, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupSets.destination.DestinationStorage", null), DestinationType.getImages());

	/**
	 * A STRING-typed name spec at index 2. In allView the name column uses this spec, with
	 * destinationNameColumn passed alongside it.
	 */
	public static final IConstant$ColumnSpec destinationNameStringColumn = new IConstant$ColumnSpec(2L, "Name", "jsp.obs.access.user.backupSets.destination.Name", IConstant$DataType.STRING, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupSets.destination.Name", null));

	/**
	 * Holds one option labeled LabelInfo.Empty with value "Y", tied to onClick.
	 * restoreDrillCheckboxColumn uses this list as its select options, so it must be initialized
	 * before that field.
	 */
	public static final ArrayList<SelectOption> restoreDrillSelectOptions = toArrayList(new SelectOption[] { new SelectOption("com.ixdaria.atl.jsp.LabelInfo.Empty", "Y", IEvents$Event.onClick) });

	/**
	 * Hidden column to check whether destination supports restore drill or not
	 */
	public static final IConstant$ColumnSpec restoreDrillHiddenColumn = new IConstant$ColumnSpec(3L, "Support Restore Drill", "jsp.obs.access.user.report.RestoreDrill", IConstant$DataType.BOOLEAN, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, false, IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN, NUMBER_LOGICAL_COMPARATOR, null, new LabelInfo("jsp.obs.access.user.report.RestoreDrill", null), null, null, null);

	/**
	 * Checkbox column to select restore drill destination
	 */
	public static final IConstant$ColumnSpec restoreDrillCheckboxColumn = new IConstant$ColumnSpec(4L, "Restore Drill", "jsp.obs.access.user.report.RestoreDrill", IConstant$DataType.BOOLEAN, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, false, IConstant$Format.PLAIN, IConstant$UIComponent.CHECKBOX, NUMBER_LOGICAL_COMPARATOR, null, new LabelInfo("jsp.obs.access.user.report.RestoreDrill", null), restoreDrillSelectOptions, null, null);

	/**
	 * Returned by getColumnsSpec: ID, string name and restore drill checkbox, in that order. It
	 * sits below those fields because static fields initialize in source order.
	 */
	public static final IConstant$ColumnSpec[] defaultColumnSpecs = new IConstant$ColumnSpec[] { DestinationView.backupSetDestinationIdColumn, DestinationView.destinationNameStringColumn, DestinationView.restoreDrillCheckboxColumn };

	/**
	 * The ID column gets flags (false, true) plus the extra arguments 0 and ASCEND. The storage
	 * and name-string columns are each paired with destinationNameColumn, and the checkbox column
	 * takes flags (true, false). The id is the negated SEQ.next() value and access is
	 * PUBLIC_ACCESS.
	 */
	public static final DestinationView allView = new DestinationView(-SEQ.next(), "All", DEFAULT_ITEMS_PER_PAGE, null, "PUBLIC_ACCESS", true, true, new IConstant$Column(backupSetDestinationIdColumn, false, true, 0, IConstant$SortOrder.ASCEND), new IConstant$Column(DestinationView.destinationStorageColumn, true, DestinationView.destinationNameColumn), new IConstant$Column(DestinationView.destinationNameStringColumn, true, DestinationView.destinationNameColumn), new IConstant$Column(DestinationView.restoreDrillCheckboxColumn, true, false));

	/**
	 * Returned itself, not copied, by getAllViews and getDefaultViews.
	 */
	public static final DestinationView[] defaultViews = new DestinationView[] { allView };

	public static IConstant$ColumnSpec createDestinationStorageColumn(HttpServletRequest request)
	{
		// Builds a fresh spec on every call because its images come from the given request through
		// DestinationType.getImages(request). Index and label match destinationStorageColumn, but
		// the component is INLINE_IMAGE_MAP.
		return new IConstant$ColumnSpec(2L, "Destination Storage", "jsp.obs.access.user.backupSets.destination.DestinationStorage", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.INLINE_IMAGE_MAP, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupSets.destination.DestinationStorage", null), DestinationType.getImages(request));
	}

	/**
	 * Create Restore Drill column with given style.
	 * <p>
	 * 
	 * @param style of the column
	 * @return ColumnSpec object
	 */
	public static IConstant$ColumnSpec createRestoreDrillColumn(IConstant$Style style)
	{
		// Uses index 4, like restoreDrillCheckboxColumn, but with null sort orders, the NULL image
		// map, privileges, link and select options, and the caller's style. A new spec is made per
		// call.
		return new IConstant$ColumnSpec(4L, "Restore Drill", "jsp.obs.access.user.report.RestoreDrill", IConstant$DataType.BOOLEAN, null, false, IConstant$Format.PLAIN, IConstant$UIComponent.CHECKBOX, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.report.RestoreDrill", null), NULL_IMAGE_MAP, NULL_PRIVILEGES, NULL_PRIVILEGES, NULL_LINK_INFO, NULL_SELECT_OPTIONS, style, true);
	}

	/**
	 * DestinationView constructor
	 * <p>
	 * 
	 * @param id of view object
	 * @param name of view object
	 * @param itemsPerPage
	 * @param criteria
	 * @param access
	 * @param distinctOnly
	 * @param sortable
	 * @param columns
	 */
	public DestinationView(long id, String name, int itemsPerPage, IConstant$Criteria criteria, String access, boolean distinctOnly, boolean sortable, IConstant$Column... columns)
	{
		// The table is fixed at BOCResponseTable for every instance, including those made by
		// createView.
		super(id, name, new StringSQL("BOCResponseTable"), itemsPerPage, criteria, columns, access, distinctOnly, sortable);
	}

	/**
	 * return a default list of views
	 * <p>
	 * 
	 * @return defaultViews within DestinationViews object
	 */
	public DestinationView[] getAllViews()
	{
		return defaultViews;
	}

	public String getTableName()
	{
		return "BOCResponseTable";
	}

	/**
	 * @return an array of column specs of this view
	 * @see com.ixdaria.atl.jsp.View#getColumnsSpec()
	 */
	public IConstant$ColumnSpec[] getColumnsSpec()
	{
		// Returns the three-entry defaultColumnSpecs whatever columns the instance was built with.
		return defaultColumnSpecs;
	}

	/**
	 * @param id
	 * @param name
	 * @param tableName
	 * @param itemsPerPage
	 * @param criteria
	 * @param access
	 * @param distinctOnly
	 * @param sortable
	 * @param filter
	 * @param columns
	 * @return DestinationView
	 * @see com.ixdaria.atl.jsp.View#createView
	 */
	protected DestinationView createView(long id, String name, String tableName, int itemsPerPage, IConstant$Criteria criteria, String access, boolean distinctOnly, boolean sortable, IConstant$Criteria filter, IConstant$Column[] columns)
	{
		// tableName and filter are not passed on, so the result keeps the fixed table along with
		// the given criteria and columns.
		return new DestinationView(id, name, itemsPerPage, criteria, access, distinctOnly, sortable, columns);
	}

	/**
	 * @see com.ixdaria.atl.jsp.View#getDefaultViews()
	 */
	public View[] getDefaultViews()
	{
		// Returns the same array as getAllViews, the one-element defaultViews.
		return getAllViews();
	}
}
