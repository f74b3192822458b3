/*
 * Describes a paged, sortable destination table read from the BOCResponseTable source. It defines
 * seventeen column specs, several preset views that each pick a subset of them, and factory
 * methods that build per-request or per-style variants of some specs. All specs and views are
 * static fields built once while the class initializes, in textual order, so a field used by a
 * later initializer must stay above it. The View overrides report the table name, the column specs
 * and the default views, and newView builds new instances through createView. Every preset passes
 * the same source, public access, and true for the sortable and pageable flags; they differ only
 * in name, page size and columns.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.destination;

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
import com.ixdaria.cbs.IConstant;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

public class DestinationListView
	extends View
	implements IConstant
{
	/**
	 * The first argument of each spec is its position, running 0 to 16 through the static specs.
	 * The factory methods further down reuse positions 2, 7, 8, 9 and 12, so a spec they build
	 * matches the static spec at the same position. The id spec is rendered HIDDEN, so in every
	 * view it is present but not displayed.
	 */
	public final static IConstant$ColumnSpec idColumn = new IConstant$ColumnSpec(0, "ID", "jsp.obs.access.user.backupSets.destination.ID", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.destination.backupSets.ID", null));
	public final static IConstant$ColumnSpec nameColumn = new IConstant$ColumnSpec(1, "Name", "jsp.obs.access.user.backupSets.destination.Name", IConstant$DataType.STRING, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupSets.destination.Name", null));
	/**
	 * Shows the LONG storage value as an IMAGE_MAP, using images from DestinationType.getImages()
	 * fetched once at class initialization; destinationStorageSpec builds an inline variant with
	 * images fetched for a given request.
	 */
	public final static IConstant$ColumnSpec destinationStorageColumn = new IConstant$ColumnSpec(2, "Destination Storage", "jsp.obs.access.user.backupSets.destination.DestinationStorage", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.IMAGE_MAP, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupSets.destination.DestinationStorage", null), IConstant.DestinationType.getImages());
	public final static IConstant$ColumnSpec infoColumn = new IConstant$ColumnSpec(3, "Info", "jsp.obs.access.user.backupSets.destination.Info", IConstant$DataType.STRING, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupSets.destination.Info", null));

	/**
	 * Positions 4, 5 and 6 share the Quota title and key: a HIDDEN spec, a TEXT spec and a second
	 * HIDDEN spec. They appear together, in that order, in every SysDestination preset below.
	 */
	public final static IConstant$ColumnSpec quotaHiddenColumn = new IConstant$ColumnSpec(4, "Quota", "jsp.obs.access.user.backupSets.destination.Quota", IConstant$DataType.STRING, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupSets.destination.Quota", null));

	public final static IConstant$ColumnSpec quotaTextColumn = new IConstant$ColumnSpec(5, "Quota", "jsp.obs.access.user.backupSets.destination.Quota", IConstant$DataType.STRING, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupSets.destination.Quota", null));

	public final static IConstant$ColumnSpec quotaHiddenColumn2 = new IConstant$ColumnSpec(6, "Quota", "jsp.obs.access.user.backupSets.destination.Quota", IConstant$DataType.STRING, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupSets.destination.Quota", null));

	/**
	 * Must be declared above quotaEnabledColumn because static fields initialize in textual order;
	 * placed below it, the checkbox spec would be built with a null list. The single option
	 * carries the value Y and the onClick event.
	 */
	public final static ArrayList<SelectOption> yesOptions = toArrayList(new SelectOption[] { new SelectOption("com.ixdaria.atl.jsp.LabelInfo.Empty", "Y", IEvents$Event.onClick) });

	/**
	 * Uses a longer constructor overload in which a false follows the sort orders and the option
	 * list comes after the label, unlike the plain specs around it.
	 */
	public final static IConstant$ColumnSpec quotaEnabledColumn = new IConstant$ColumnSpec(7, "Quota", "jsp.obs.access.user.backupSets.destination.Quota", IConstant$DataType.BOOLEAN, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, false, IConstant$Format.PLAIN, IConstant$UIComponent.CHECKBOX, NUMBER_LOGICAL_COMPARATOR, null, new LabelInfo("jsp.obs.access.user.backupSets.destination.Quota", null), yesOptions, null, null);
	public final static IConstant$ColumnSpec quotaFloatColumn = new IConstant$ColumnSpec(8, "Quota", "jsp.obs.access.user.backupSets.destination.Quota", IConstant$DataType.FLOAT, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT_FIELD, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupSets.destination.Quota", null));
	public final static IConstant$ColumnSpec quotaUnitColumn = new IConstant$ColumnSpec(9, "QuotaUnit", "jsp.obs.access.user.backupSets.destination.QuotaUnit", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.DROP_DOWN, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupSets.destination.QuotaUnit", null));
	/**
	 * Referenced only as the third argument to the three quota columns of
	 * allWithInstantRestoreView.
	 */
	public final static IConstant$ColumnSpec quotaNumericColumn = new IConstant$ColumnSpec(10, "Quota", "jsp.obs.access.user.backupSets.destination.Quota", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupSets.destination.Quota", null));

	public final static IConstant$ColumnSpec runDirectHiddenColumn = new IConstant$ColumnSpec(11, "Support Instant Restore", "jsp.obs.access.user.backupSets.destination.RunDirect", IConstant$DataType.BOOLEAN, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, false, IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN, NUMBER_LOGICAL_COMPARATOR, null, new LabelInfo("jsp.obs.access.user.backupSets.destination.RunDirect", null), null, null, null);
	/**
	 * Has the same content as yesOptions but is built separately, so the two checkbox specs do not
	 * share one list instance; it must stay above instantRestoreColumn for the same
	 * initialization-order reason.
	 */
	public final static ArrayList<SelectOption> checkOptions = toArrayList(new SelectOption[] { new SelectOption("com.ixdaria.atl.jsp.LabelInfo.Empty", "Y", IEvents$Event.onClick) });
	/**
	 * An editable checkbox used only by allWithInstantRestoreView.
	 */
	public final static IConstant$ColumnSpec instantRestoreColumn = new IConstant$ColumnSpec(12, "Instant Restore", "jsp.obs.access.user.backupSets.destination.RunDirect", IConstant$DataType.BOOLEAN, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, false, IConstant$Format.PLAIN, IConstant$UIComponent.CHECKBOX, NUMBER_LOGICAL_COMPARATOR, null, new LabelInfo("jsp.obs.access.user.backupSets.destination.RunDirect", null), checkOptions, null, null);
	/**
	 * Positions 13 and 14 form a TEXT and HIDDEN pair, shown together in the two
	 * SysDestinationWithInstantRestore presets.
	 */
	public final static IConstant$ColumnSpec instantRestoreTextColumn = new IConstant$ColumnSpec(13, "Instant Restore", "jsp.obs.access.user.backupSets.destination.RunDirect", IConstant$DataType.STRING, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupSets.destination.RunDirect", null));
	public final static IConstant$ColumnSpec instantRestoreHiddenColumn = new IConstant$ColumnSpec(14, "Instant Restore", "jsp.obs.access.user.backupSets.destination.RunDirect", IConstant$DataType.BOOLEAN, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupSets.destination.RunDirect", null));

	/**
	 * The only spec that passes a null comparator; used only by allWithOwnerView.
	 */
	public final static IConstant$ColumnSpec ownerColumn = new IConstant$ColumnSpec(15, "Owner", "jsp.system.config.sysUser.Owner", IConstant$DataType.STRING, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo("jsp.system.config.sysUser.Owner", null));

	/**
	 * Rendered as HTML and placed last in each of the three presets whose names end in Rebuild.
	 */
	public final static IConstant$ColumnSpec rebuildColumn = new IConstant$ColumnSpec(16, "Rebuild", "jsp.obs.access.user.backupSets.destination.Rebuild", IConstant$DataType.STRING, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.HTML, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupSets.destination.Rebuild", null));

	/**
	 * Returned by getColumnsSpec for every instance, whatever columns that instance shows.
	 */
	public final static IConstant$ColumnSpec allColumns[] = new IConstant$ColumnSpec[]
	{ idColumn, nameColumn, destinationStorageColumn, infoColumn, quotaHiddenColumn, quotaTextColumn, quotaHiddenColumn2, quotaEnabledColumn, quotaFloatColumn, quotaUnitColumn, instantRestoreColumn, instantRestoreTextColumn, instantRestoreHiddenColumn, ownerColumn };

	/**
	 * SEQ.next() is called once for each preset while the class initializes, and its value is
	 * negated to form the view id. After the name come page size 5, no criteria, public access,
	 * and sortable and pageable set to true. The id column alone is given an explicit ascending
	 * sort order.
	 */
	public final static DestinationListView allView = new DestinationListView(-SEQ.next(),
		"All",
		5,
		null,
		"PUBLIC_ACCESS",
		true,
		true,
		new IConstant$Column(idColumn, false, true, 0, IConstant$SortOrder.ASCEND),
		new IConstant$Column(nameColumn, true, false),
		new IConstant$Column(destinationStorageColumn, true, false),
		new IConstant$Column(infoColumn, true, false));
	/**
	 * Same as allView plus the owner column. Four presets share the name All, so the name alone
	 * does not tell them apart.
	 */
	public final static DestinationListView allWithOwnerView = new DestinationListView(-SEQ.next(),
		"All",
		5,
		null,
		"PUBLIC_ACCESS",
		true,
		true,
		new IConstant$Column(idColumn, false, true, 0, IConstant$SortOrder.ASCEND),
		new IConstant$Column(nameColumn, true, false),
		new IConstant$Column(destinationStorageColumn, true, false),
		new IConstant$Column(infoColumn, true, false),
		new IConstant$Column(ownerColumn, true, false));

	/**
	 * allView's columns plus the three quota specs at positions 4, 5 and 6.
	 */
	public static final DestinationListView sysDestinationView = new DestinationListView(-SEQ.next(),
		"SysDestination",
		5,
		null,
		"PUBLIC_ACCESS",
		true,
		true,
		new IConstant$Column(idColumn, false, true, 0, IConstant$SortOrder.ASCEND),
		new IConstant$Column(nameColumn, true, false),
		new IConstant$Column(destinationStorageColumn, true, false),
		new IConstant$Column(infoColumn, true, false),
		new IConstant$Column(quotaHiddenColumn, true, false),
		new IConstant$Column(quotaTextColumn, true, false),
		new IConstant$Column(quotaHiddenColumn2, true, false));

	/**
	 * The SysDestination columns with rebuild appended.
	 */
	public static final DestinationListView sysDestinationWithRebuildView = new DestinationListView(-SEQ.next(),
		"SysDestinationWithRebuild",
		5,
		null,
		"PUBLIC_ACCESS",
		true,
		true,
		new IConstant$Column(idColumn, false, true, 0, IConstant$SortOrder.ASCEND),
		new IConstant$Column(nameColumn, true, false),
		new IConstant$Column(destinationStorageColumn, true, false),
		new IConstant$Column(infoColumn, true, false),
		new IConstant$Column(quotaHiddenColumn, true, false),
		new IConstant$Column(quotaTextColumn, true, false),
		new IConstant$Column(quotaHiddenColumn2, true, false),
		new IConstant$Column(rebuildColumn, true, false));

	/**
	 * The SysDestination columns plus the TEXT and HIDDEN instant-restore pair.
	 */
	public static final DestinationListView sysDestinationWithInstantRestoreView = new DestinationListView(-SEQ.next(),
		"SysDestinationWithInstantRestore",
		5,
		null,
		"PUBLIC_ACCESS",
		true,
		true,
		new IConstant$Column(idColumn, false, true, 0, IConstant$SortOrder.ASCEND),
		new IConstant$Column(nameColumn, true, false),
		new IConstant$Column(destinationStorageColumn, true, false),
		new IConstant$Column(infoColumn, true, false),
		new IConstant$Column(quotaHiddenColumn, true, false),
		new IConstant$Column(quotaTextColumn, true, false),
		new IConstant$Column(quotaHiddenColumn2, true, false),
		new IConstant$Column(instantRestoreTextColumn, true, false),
		new IConstant$Column(instantRestoreHiddenColumn, true, false));

	/**
	 * Combines the instant-restore pair with rebuild, with rebuild as the last column.
	 */
	public static final DestinationListView sysDestinationWithInstantRestoreNRebuildView = new DestinationListView(-SEQ.next(),
		"SysDestinationWithInstantRestoreNRebuild",
		5,
		null,
		"PUBLIC_ACCESS",
		true,
		true,
		new IConstant$Column(idColumn, false, true, 0, IConstant$SortOrder.ASCEND),
		new IConstant$Column(nameColumn, true, false),
		new IConstant$Column(destinationStorageColumn, true, false),
		new IConstant$Column(infoColumn, true, false),
		new IConstant$Column(quotaHiddenColumn, true, false),
		new IConstant$Column(quotaTextColumn, true, false),
		new IConstant$Column(quotaHiddenColumn2, true, false),
		new IConstant$Column(instantRestoreTextColumn, true, false),
		new IConstant$Column(instantRestoreHiddenColumn, true, false),
		new IConstant$Column(rebuildColumn, true, false));

	// quota columns are shown depending on the numeric quota column
	public final static DestinationListView allWithInstantRestoreView = new DestinationListView(-SEQ.next(),
		"All",
		5,
		null,
		"PUBLIC_ACCESS",
		true,
		true,
		new IConstant$Column(idColumn, false, true, 0, IConstant$SortOrder.ASCEND),
		new IConstant$Column(nameColumn, true, false),
		new IConstant$Column(destinationStorageColumn, true, false),
		new IConstant$Column(infoColumn, true, false),
		new IConstant$Column(quotaEnabledColumn, true, quotaNumericColumn),
		new IConstant$Column(quotaFloatColumn, true, quotaNumericColumn),
		new IConstant$Column(quotaUnitColumn, true, quotaNumericColumn),
		new IConstant$Column(instantRestoreColumn, true, false));

	/**
	 * The only preset with page size 6; its columns otherwise match allView.
	 */
	public final static DestinationListView allTypeView = new DestinationListView(-SEQ.next(),
		"All",
		6,
		null,
		"PUBLIC_ACCESS",
		true,
		true,
		new IConstant$Column(idColumn, false, true, 0, IConstant$SortOrder.ASCEND),
		new IConstant$Column(nameColumn, true, false),
		new IConstant$Column(destinationStorageColumn, true, false),
		new IConstant$Column(infoColumn, true, false));
	
	/**
	 * allView's columns plus rebuild, with no quota specs.
	 */
	public static final DestinationListView customDestinationWithRebuildView = new DestinationListView(-SEQ.next(),
		"CustomDestinationWithRebuild",
		5,
		null,
		"PUBLIC_ACCESS",
		true,
		true,
		new IConstant$Column(idColumn, false, true, 0, IConstant$SortOrder.ASCEND),
		new IConstant$Column(nameColumn, true, false),
		new IConstant$Column(destinationStorageColumn, true, false),
		new IConstant$Column(infoColumn, true, false),
		new IConstant$Column(rebuildColumn, true, false));

	/**
	 * Must stay below allView: an array built before allView is initialized would hold null.
	 * allView is its only element.
	 */
	public final static DestinationListView[] defaultViews = new DestinationListView[]
	{ allView };

	/**
	 * Reorders the arguments for View, putting columns ahead of accessType. It wraps the fixed
	 * source name in a StringSQL and passes no label or summary criteria.
	 */
	public DestinationListView(long id, String name, int pageSize, IConstant$Criteria criteria, String accessType, boolean sortable, boolean pageable, IConstant$Column... columns)
	{
		// This literal and the one returned by getTableName are kept separately, so renaming the
		// source means changing both.
		super(id, name, new StringSQL("BOCResponseTable"), pageSize, criteria, columns, accessType, sortable, pageable);

	}

	/**
	 * Returns the shared static array itself, so a caller that writes into it changes the defaults
	 * seen by every instance and by getDefaultViews.
	 */
	public DestinationListView[] getViews()
	{
		return defaultViews;
	}

	@Override
	public String getTableName()
	{
		return "BOCResponseTable";
	}

	@Override
	public IConstant$ColumnSpec[] getColumnsSpec()
	{
		return allColumns;
	}

	/**
	 * Builds a new position-2 spec on each call. It differs from destinationStorageColumn by using
	 * INLINE_IMAGE_MAP and by taking its images from getImages(r) for the given request instead of
	 * from the class-load copy.
	 */
	public static IConstant$ColumnSpec destinationStorageSpec(HttpServletRequest r)
	{
		return new IConstant$ColumnSpec(2L, "Destination Storage", "jsp.obs.access.user.backupSets.destination.DestinationStorage", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.INLINE_IMAGE_MAP, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupSets.destination.DestinationStorage", null), IConstant.DestinationType.getImages(r));
	}

	/**
	 * Builds a new spec on each call at position 7, matching quotaEnabledColumn. It has no sort
	 * orders, the caller's style, the NULL_ placeholders for images, privileges, link and options,
	 * and a trailing true.
	 */
	public static IConstant$ColumnSpec quotaSpec(IConstant$Style style)
	{
		return new IConstant$ColumnSpec(7L, "Quota", "jsp.obs.access.user.backupSets.destination.Quota", IConstant$DataType.BOOLEAN, null, false, IConstant$Format.PLAIN, IConstant$UIComponent.CHECKBOX, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupSets.destination.Quota", null), NULL_IMAGE_MAP, NULL_PRIVILEGES, NULL_PRIVILEGES, NULL_LINK_INFO, NULL_SELECT_OPTIONS, style, true);
	}

	/**
	 * Same pattern at position 8 as an editable FLOAT text field, matching quotaFloatColumn.
	 */
	public static IConstant$ColumnSpec quotaFloatSpec(IConstant$Style style)
	{
		return new IConstant$ColumnSpec(8L, "Quota", "jsp.obs.access.user.backupSets.destination.Quota", IConstant$DataType.FLOAT, null, false, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT_FIELD, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupSets.destination.Quota", null), NULL_IMAGE_MAP, NULL_PRIVILEGES, NULL_PRIVILEGES, NULL_LINK_INFO, NULL_SELECT_OPTIONS, style, true);
	}

	/**
	 * Same pattern at position 9 as a LONG drop-down, matching quotaUnitColumn.
	 */
	public static IConstant$ColumnSpec quotaUnitSpec(IConstant$Style style)
	{
		return new IConstant$ColumnSpec(9L, "QuotaUnit", "jsp.obs.access.user.backupSets.destination.QuotaUnit", IConstant$DataType.LONG, null, false, IConstant$Format.PLAIN, IConstant$UIComponent.DROP_DOWN, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupSets.destination.QuotaUnit", null), NULL_IMAGE_MAP, NULL_PRIVILEGES, NULL_PRIVILEGES, NULL_LINK_INFO, NULL_SELECT_OPTIONS, style, true);
	}

	/**
	 * Same pattern at position 12 as a BOOLEAN checkbox, matching instantRestoreColumn.
	 */
	public static IConstant$ColumnSpec instantRestoreSpec(IConstant$Style style)
	{
		return new IConstant$ColumnSpec(12L, "Instant Restore", "jsp.obs.access.user.backupSets.destination.RunDirect", IConstant$DataType.BOOLEAN, null, false, IConstant$Format.PLAIN, IConstant$UIComponent.CHECKBOX, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupSets.destination.RunDirect", null), NULL_IMAGE_MAP, NULL_PRIVILEGES, NULL_PRIVILEGES, NULL_LINK_INFO, NULL_SELECT_OPTIONS, style, true);
	}

	/**
	 * Accepts label and summaryCriteria but drops them, because the constructor has no place for
	 * either; a view built here keeps only the remaining settings.
	 */
	protected DestinationListView createView(long id,
		String name,
		String label,
		int pageSize,
		IConstant$Criteria criteria,
		String accessType,
		boolean sortable,
		boolean pageable,
		IConstant$Criteria summaryCriteria,
		IConstant$Column[] columns)
	{
		return new DestinationListView(id, name, pageSize, criteria, accessType, sortable, pageable, columns);
	}

	/**
	 * Delegates to createView, so overriding createView in a subclass changes what newView
	 * returns.
	 */
	@Override
	protected View newView(long id,
		String name,
		String label,
		int pageSize,
		IConstant$Criteria criteria,
		String accessType,
		boolean sortable,
		boolean pageable,
		IConstant$Criteria summaryCriteria,
		IConstant$Column[] columns)
	{
		return createView(id, name, label, pageSize, criteria, accessType, sortable, pageable, summaryCriteria, columns);
	}
	
	/**
	 * Goes through getViews to defaultViews, so unless getViews is overridden the result holds
	 * only allView.
	 */
	@Override
	public View[] getDefaultViews()
	{
		return getViews();
	}
}
