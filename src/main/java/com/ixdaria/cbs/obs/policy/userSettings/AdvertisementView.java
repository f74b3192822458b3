/*
 * Describes a sortable list table backed by BOCResponseTable. It has nine column specs with
 * indexes 0 to 8, one prebuilt view that shows all of them, and the View overrides that return
 * specs and views and build new views. The specs are shared statics; allColumnsView wraps each one
 * in an IConstant$Column. getAllViews, getDefaultViews and getColumnsSpec hand out the same static
 * arrays, and createView rebuilds a view of this type with the table fixed by the constructor.
 */
package com.ixdaria.cbs.obs.policy.userSettings;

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

public class AdvertisementView extends View
{
	/**
	 * Index 0 is the only spec here rendered with the HIDDEN component, while indexes 1 to 8 use
	 * TEXT. Every spec in this class offers ASCEND and DESCEND sorting, PLAIN format and
	 * NUMBER_LOGICAL_COMPARATOR.
	 */
	public static final IConstant$ColumnSpec userIdColumn = new IConstant$ColumnSpec(0L, "ID", "jsp.obs.access.user.ID", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.ID", null));

	public static final IConstant$ColumnSpec nameColumn = new IConstant$ColumnSpec(1L, "Name", "jsp.obs.policy.userSettings.advertisement.Name", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.policy.userSettings.advertisement.Name", null));

	public static final IConstant$ColumnSpec timeColumn = new IConstant$ColumnSpec(2L, "Time", "jsp.obs.policy.userSettings.advertisement.Time", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.policy.userSettings.advertisement.Time", null));

	public static final IConstant$ColumnSpec typeColumn = new IConstant$ColumnSpec(3L, "Time", "jsp.obs.policy.userSettings.advertisement.Type", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.policy.userSettings.advertisement.Type", null));

	public static final IConstant$ColumnSpec urlColumn = new IConstant$ColumnSpec(4L, "URL", "jsp.obs.policy.userSettings.advertisement.URL", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.policy.userSettings.advertisement.URL", null));

	public static final IConstant$ColumnSpec languageColumn = new IConstant$ColumnSpec(5L, "Language", "jsp.obs.policy.userSettings.advertisement.Language", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.policy.userSettings.advertisement.Language", null));
	
	public static final IConstant$ColumnSpec platformColumn = new IConstant$ColumnSpec(6L, "Platform", "jsp.obs.policy.userSettings.advertisement.Platform", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.policy.userSettings.advertisement.Platform", null));

	public static final IConstant$ColumnSpec lastUploadedColumn = new IConstant$ColumnSpec(7L, "URL", "jsp.obs.policy.userSettings.advertisement.LastUploaded", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.policy.userSettings.advertisement.LastUploaded", null));

	public static final IConstant$ColumnSpec sizeColumn = new IConstant$ColumnSpec(8L, "URL", "jsp.obs.policy.userSettings.advertisement.Size", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.policy.userSettings.advertisement.Size", null));

	/**
	 * Lists the specs in index order, so position i holds the spec with index i (userIdColumn at
	 * 0, sizeColumn at 8). Java runs static initializers top to bottom, so this array must stay
	 * below the nine spec fields or it would hold nulls.
	 */
	public static final IConstant$ColumnSpec allColumnSpecs[] = new IConstant$ColumnSpec[] { userIdColumn, nameColumn, timeColumn, typeColumn, urlColumn, languageColumn, platformColumn, lastUploadedColumn, sizeColumn };

	/**
	 * The single built-in view has the negated value of SEQ.next() as its id, no criteria and
	 * PUBLIC_ACCESS, and the two true flags fill distinctOnly and sortable. The user ID column
	 * takes flags (false, true) and every other column takes (true, false), in the same order as
	 * allColumnSpecs.
	 */
	public static final AdvertisementView allColumnsView = new AdvertisementView(-SEQ.next(), "All Columns View", DEFAULT_ITEMS_PER_PAGE, null, "PUBLIC_ACCESS", true, true, new IConstant$Column(userIdColumn, false, true), new IConstant$Column(nameColumn, true, false), new IConstant$Column(timeColumn, true, false), new IConstant$Column(typeColumn, true, false), new IConstant$Column(urlColumn, true, false), new IConstant$Column(languageColumn, true, false), new IConstant$Column(platformColumn, true, false), new IConstant$Column(lastUploadedColumn, true, false), new IConstant$Column(sizeColumn, true, false));

	/**
	 * Shared by getAllViews and getDefaultViews, which return this array itself, so writing into
	 * it changes the defaults for every caller. It is declared after allColumnsView so that its
	 * element is not null.
	 */
	public static final AdvertisementView defaultViews[] = new AdvertisementView[] { allColumnsView };

	/**
	 * View constructor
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
	public AdvertisementView(long id, String name, int itemsPerPage, IConstant$Criteria criteria, String access, boolean distinctOnly, boolean sortable, IConstant$Column... columns)
	{
		// Every instance reads BOCResponseTable because the table is not a parameter, so views
		// made through createView use it too. The super call takes columns ahead of access,
		// distinctOnly and sortable, unlike this constructor's own order.
		super(id, name, new StringSQL("BOCResponseTable"), itemsPerPage, criteria, columns, access, distinctOnly, sortable);
	}

	/**
	 * return a default list of views
	 * <p>
	 * 
	 * @return defaultViews within AdvertisementView object
	 */
	public AdvertisementView[] getAllViews()
	{
		return defaultViews;
	}

	public String getTableName()
	{
		// Returns the same literal the constructor wraps in StringSQL; keep both in step if the
		// table name changes.
		return "BOCResponseTable";
	}

	/**
	 * @return an array of column specs of this view
	 * @see com.ixdaria.atl.jsp.View#getColumnsSpec()
	 */
	public IConstant$ColumnSpec[] getColumnsSpec()
	{
		// Returns all nine specs regardless of which columns this view instance holds.
		return allColumnSpecs;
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
	 * @return AdvertisementView
	 * @see com.ixdaria.atl.jsp.View#createView
	 */
	protected AdvertisementView createView(long id, String name, String tableName, int itemsPerPage, IConstant$Criteria criteria, String access, boolean distinctOnly, boolean sortable, IConstant$Criteria filter, IConstant$Column[] columns)
	{
		// tableName and filter are accepted but not passed on, so the new view always reads
		// BOCResponseTable and keeps only the given criteria; columns go in as the varargs array.
		return new AdvertisementView(id, name, itemsPerPage, criteria, access, distinctOnly, sortable, columns);
	}

	/**
	 * @see com.ixdaria.atl.jsp.View#getDefaultViews()
	 */
	public View[] getDefaultViews()
	{
		// Delegates to getAllViews, so both methods return the same one-element defaultViews
		// array.
		return getAllViews();
	}
}
