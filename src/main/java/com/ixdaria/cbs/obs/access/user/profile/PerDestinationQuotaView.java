/*
 * Describes a table view over per-destination quota rows from the PerDestinationQuota source. It
 * does this with static column specs, two prebuilt views that arrange them, and factory methods
 * that build request-specific or styled variants of some specs. Several columns come in variants
 * that differ only in data type or widget (hidden, text, text field, drop-down, image map, HTML).
 * The base View calls back into getDefaultViews, getColumnsSpec, getTableName and createView to
 * list views, read the column set and rebuild instances of this subclass.
 */
package com.ixdaria.cbs.obs.access.user.profile;

import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$DataType;
import com.ixdaria.atl.jsp.IConstant$Format;
import com.ixdaria.atl.jsp.IConstant$SortOrder;
import com.ixdaria.atl.jsp.IConstant$Style;
import com.ixdaria.atl.jsp.IConstant$UIComponent;
import com.ixdaria.atl.jsp.LabelInfo;
import com.ixdaria.atl.jsp.StringSQL;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant.DestinationType;
import com.ixdaria.obs.core.cxp.User;

import jakarta.servlet.http.HttpServletRequest;

/**
 * Comparators, NULL_* placeholders and the SEQ counter used below come from the implemented
 * IConstant.
 */
public class PerDestinationQuotaView extends View implements IConstant
{
	/**
	 * LONG row id with a hidden widget. Both prebuilt views put it first, with an ascending sort
	 * argument.
	 */
	public static final IConstant$ColumnSpec idColumn = new IConstant$ColumnSpec(0L, "ID", "jsp.obs.access.user.backupClientSettings.quota.ID", IConstant$DataType.LONG, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupClientSettings.quota.ID", null));
	/**
	 * Hidden STRING key. It is the only spec here with STRING_LOGICAL_COMPARATOR, and it reuses
	 * the DestinationStorage label key of the image columns.
	 */
	public static final IConstant$ColumnSpec destinationKeyColumn = new IConstant$ColumnSpec(1L, "Destination Key", "jsp.obs.access.user.backupSets.destination.DestinationStorage", IConstant$DataType.STRING, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupSets.destination.DestinationStorage", null));

	/**
	 * Its image map comes from DestinationType.getImages() without a request. It is evaluated once
	 * when the class loads and is shared by every view using this spec.
	 */
	public static final IConstant$ColumnSpec destinationImageColumn = new IConstant$ColumnSpec(2L, "Destination Storage Image", "jsp.obs.access.user.backupSets.destination.DestinationStorage", IConstant$DataType.LONG, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.IMAGE_MAP, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupSets.destination.DestinationStorage", null), DestinationType.getImages());
	/**
	 * Shares column id 2 with destinationImageColumn but renders as HTML and has no image map. It
	 * is not listed in columnSpecs or in either prebuilt view.
	 */
	public static final IConstant$ColumnSpec destinationImageHtmlColumn = new IConstant$ColumnSpec(2L, "Destination Storage Image", "jsp.obs.access.user.backupSets.destination.DestinationStorage", IConstant$DataType.LONG, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.HTML, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupSets.destination.DestinationStorage", null));

	/**
	 * STRING text cell for the destination. Both views pair it with destinationLongColumn (id 4),
	 * the LONG form of the same label.
	 */
	public static final IConstant$ColumnSpec destinationColumn = new IConstant$ColumnSpec(3L, "Destination", "jsp.obs.access.user.backupClientSettings.quota.Destination", IConstant$DataType.STRING, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupClientSettings.quota.Destination", null));
	public static final IConstant$ColumnSpec destinationLongColumn = new IConstant$ColumnSpec(4L, "Destination", "jsp.obs.access.user.backupClientSettings.quota.Destination", IConstant$DataType.LONG, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupClientSettings.quota.Destination", null));

	/**
	 * Editable STRING quota cell. Unlike createQuotaColumn, both trailing privilege arguments here
	 * are NULL_PRIVILEGES.
	 */
	public static final IConstant$ColumnSpec quotaColumn = new IConstant$ColumnSpec(5L, "Quota", "jsp.obs.access.user.backupClientSettings.quota.Quota", IConstant$DataType.STRING, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT_FIELD, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupClientSettings.quota.Quota", null), NULL_IMAGE_MAP, NULL_PRIVILEGES, NULL_PRIVILEGES);
	/**
	 * LONG unit chosen from a drop-down. Its label reuses the Quota key, not the QuotaUnit key
	 * given as the second argument.
	 */
	public static final IConstant$ColumnSpec quotaUnitColumn = new IConstant$ColumnSpec(6L, "QuotaUnit", "jsp.obs.access.user.backupClientSettings.quota.QuotaUnit", IConstant$DataType.LONG, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.DROP_DOWN, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupClientSettings.quota.Quota", null), NULL_IMAGE_MAP, NULL_PRIVILEGES, NULL_PRIVILEGES);
	/**
	 * LONG partner of quotaColumn and quotaUnitColumn in both views (id 7). It is not in
	 * columnSpecs.
	 */
	public static final IConstant$ColumnSpec quotaLongColumn = new IConstant$ColumnSpec(7L, "Quota", "jsp.obs.access.user.backupClientSettings.quota.Quota", IConstant$DataType.LONG, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupClientSettings.quota.Quota", null));

	/**
	 * LONG partner for both percentage cells in sharedView. It shares id 8 with percentageColumn.
	 */
	public static final IConstant$ColumnSpec percentageLongColumn = new IConstant$ColumnSpec(8L, "Percentage", "jsp.obs.policy.userSettings.sharedQuota.Percentage", IConstant$DataType.LONG, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.policy.userSettings.sharedQuota.Percentage", null));
	/**
	 * Editable percentage cell. Unlike the static quotaColumn, it carries User's per-destination
	 * quota write privileges as its last argument.
	 */
	public static final IConstant$ColumnSpec percentageColumn = new IConstant$ColumnSpec(8L, "Percentage", "jsp.obs.policy.userSettings.sharedQuota.Percentage", IConstant$DataType.STRING, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT_FIELD, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.policy.userSettings.sharedQuota.Percentage", null), NULL_IMAGE_MAP, NULL_PRIVILEGES, User.backupClientSettingsPerDestinationQuotaWritePrivileges);

	/**
	 * Read-only STRING text form of the percentage under id 9. sharedView shows it next to the
	 * editable one.
	 */
	public static final IConstant$ColumnSpec percentageTextColumn = new IConstant$ColumnSpec(9L, "Percentage", "jsp.obs.policy.userSettings.sharedQuota.Percentage", IConstant$DataType.STRING, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.policy.userSettings.sharedQuota.Percentage", null));

	/**
	 * Returned as-is by getColumnsSpec. It holds six specs in this order, which is not id order
	 * (id 3 precedes id 2). The percentage, LONG and HTML variants are absent.
	 */
	public static final IConstant$ColumnSpec[] columnSpecs = new IConstant$ColumnSpec[]
	{
		idColumn,
		destinationKeyColumn,
		destinationColumn,
		destinationImageColumn,
		quotaColumn,
		quotaUnitColumn
	};

	/**
	 * Static fields initialize in textual order, so every spec referenced here must be declared
	 * above. Moved higher, the view would receive null specs. Arguments: view id is the negated
	 * SEQ.next(), layout 5, no filter, "PUBLIC_ACCESS" as the column expression version string,
	 * and both trailing flags true.
	 */
	public static final PerDestinationQuotaView allView = new PerDestinationQuotaView(-SEQ.next(), "All", 5, null, "PUBLIC_ACCESS", true, true, new IConstant$Column(idColumn, false, true, 0, IConstant$SortOrder.ASCEND), new IConstant$Column(destinationKeyColumn, false, false), new IConstant$Column(destinationImageColumn, true, destinationLongColumn), new IConstant$Column(destinationColumn, true, destinationLongColumn), new IConstant$Column(quotaColumn, true, quotaLongColumn), new IConstant$Column(quotaUnitColumn, true, quotaLongColumn));
	/**
	 * Same columns and arguments as allView plus the two percentage columns, both paired with
	 * percentageLongColumn. Its view id is drawn from SEQ after allView's, so the two ids differ.
	 */
	public static final PerDestinationQuotaView sharedView = new PerDestinationQuotaView(-SEQ.next(), "Shared", 5, null, "PUBLIC_ACCESS", true, true, new IConstant$Column(idColumn, false, true, 0, IConstant$SortOrder.ASCEND), new IConstant$Column(destinationKeyColumn, false, false), new IConstant$Column(destinationImageColumn, true, destinationLongColumn), new IConstant$Column(destinationColumn, true, destinationLongColumn), new IConstant$Column(quotaColumn, true, quotaLongColumn), new IConstant$Column(quotaUnitColumn, true, quotaLongColumn),
			   new IConstant$Column(percentageColumn, true, percentageLongColumn), new IConstant$Column(percentageTextColumn, true, percentageLongColumn));

	// The 007 quota list's names (obs.config.Index) for the columns above; the *_STYLE specs are
	// the LONG partner specs the views group the destination and quota cells under.
	public static final IConstant$ColumnSpec ID_COLUMN = idColumn;
	public static final IConstant$ColumnSpec DESTINATION_KEY_COLUMN = destinationKeyColumn;
	public static final IConstant$ColumnSpec NAME_COLUMN = destinationColumn;
	public static final IConstant$ColumnSpec QUOTA_COLUMN = quotaColumn;
	public static final IConstant$ColumnSpec QUOTA_UNIT_COLUMN = quotaUnitColumn;
	/**
	 * These aliases are the same instances as the fields they name, not copies, so identity
	 * comparisons against either name match.
	 */
	public static final IConstant$ColumnSpec DESTINATION_STYLE = destinationLongColumn;
	public static final IConstant$ColumnSpec QUOTA_STYLE = quotaLongColumn;

	/**
	 * Holds allView alone, so getDefaultViews yields exactly one view and sharedView is not among
	 * the defaults.
	 */
	public static final PerDestinationQuotaView[] viewList = new PerDestinationQuotaView[] {allView};

	/**
	 * Builds a new spec on each call, because its image map depends on the given request. It
	 * reuses id 2 and the DestinationStorage label but uses the INLINE_IMAGE_MAP widget.
	 */
	public static IConstant$ColumnSpec createInlineImageColumn(HttpServletRequest request)
	{
		return new IConstant$ColumnSpec(2L, "Destination Storage Image", "jsp.obs.access.user.backupSets.destination.DestinationStorage", IConstant$DataType.LONG, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.INLINE_IMAGE_MAP, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupSets.destination.DestinationStorage", null), DestinationType.getImages(request));
	}

	/**
	 * Builds a new editable quota spec per call with the caller's style. Unlike the static
	 * quotaColumn, it grants User's per-destination quota write privileges.
	 */
	public static IConstant$ColumnSpec createQuotaColumn(IConstant$Style css)
	{
		return new IConstant$ColumnSpec(5L, "Quota", "jsp.obs.access.user.backupClientSettings.quota.Quota", IConstant$DataType.STRING, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, false, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT_FIELD, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupClientSettings.quota.Quota", null), NULL_IMAGE_MAP, NULL_PRIVILEGES, User.backupClientSettingsPerDestinationQuotaWritePrivileges, NULL_LINK_INFO, NULL_SELECT_OPTIONS, css, false);
	}

	/**
	 * Same pattern as createQuotaColumn for the unit drop-down: fresh instance, caller's style,
	 * write privileges attached, Quota label key reused.
	 */
	public static IConstant$ColumnSpec createQuotaUnitColumn(IConstant$Style css)
	{
		return new IConstant$ColumnSpec(6L, "QuotaUnit", "jsp.obs.access.user.backupClientSettings.quota.QuotaUnit", IConstant$DataType.LONG, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, false, IConstant$Format.PLAIN, IConstant$UIComponent.DROP_DOWN, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupClientSettings.quota.Quota", null), NULL_IMAGE_MAP, NULL_PRIVILEGES, User.backupClientSettingsPerDestinationQuotaWritePrivileges, NULL_LINK_INFO, NULL_SELECT_OPTIONS, css, false);
	}

	/**
	 * Same pattern for the editable percentage cell under id 8, with the caller's style applied.
	 */
	public static IConstant$ColumnSpec createPercentageColumn(IConstant$Style css)
	{
		return new IConstant$ColumnSpec(8L, "Percentage", "jsp.obs.policy.userSettings.sharedQuota.Percentage", IConstant$DataType.STRING, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, false, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT_FIELD, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.policy.userSettings.sharedQuota.Percentage", null), NULL_IMAGE_MAP, NULL_PRIVILEGES, User.backupClientSettingsPerDestinationQuotaWritePrivileges, NULL_LINK_INFO, NULL_SELECT_OPTIONS, css, false);
	}

	/**
	 * Delegates to getViews18, so both return the same static array instance. Writing into the
	 * returned array changes the default views for every caller.
	 */
	@Override
	public View[] getDefaultViews()
	{
		return getViews18();
	}

	/**
	 * Returns viewList directly rather than a copy.
	 */
	public PerDestinationQuotaView[] getViews18()
	{
		return viewList;
	}

	/**
	 * Matches the StringSQL source fixed in the constructor, so both name the same table.
	 */
	@Override
	public String getTableName()
	{
		return "PerDestinationQuota";
	}

	/**
	 * Returns the shared columnSpecs array itself; callers get no copy.
	 */
	@Override
	public IConstant$ColumnSpec[] getColumnsSpec()
	{
		return columnSpecs;
	}

	/**
	 * The SQL source is always "PerDestinationQuota" whatever the caller wants. The col varargs
	 * array is passed on unchanged, in a different position than in this signature (before
	 * columnExprVersionStr).
	 */
	public PerDestinationQuotaView(long viewID, String name, int layout, IConstant$Criteria filter, String columnExprVersionStr, boolean columnDetailsAvailable, boolean isEmptyValueNil, IConstant$Column... col)
	{
		super(viewID, name, new StringSQL("PerDestinationQuota"), layout, filter, col, columnExprVersionStr, columnDetailsAvailable, isEmptyValueNil);
	}

	/**
	 * Drops tableName and filter2. The constructor fixes the table, and only the first filter
	 * reaches the new view.
	 */
	protected PerDestinationQuotaView createView28(long viewID, String name, String tableName, int layout, IConstant$Criteria filter, String columnExprVersionStr, boolean columnDetailsAvailable, boolean isEmptyValueNil, IConstant$Criteria filter2, IConstant$Column[] col)
	{
		return new PerDestinationQuotaView(viewID, name, layout, filter, columnExprVersionStr, columnDetailsAvailable, isEmptyValueNil, col);
	}

	/**
	 * Lets the base View rebuild views as this subclass. It routes through createView28, so any
	 * tableName or filter2 the base supplies is ignored.
	 */
	@Override
	protected View createView(long viewID, String name, String tableName, int layout, IConstant$Criteria filter, String columnExprVersionStr, boolean columnDetailsAvailable, boolean isEmptyValueNil, IConstant$Criteria filter2, IConstant$Column[] col)
	{
		return createView28(viewID, name, tableName, layout, filter, columnExprVersionStr, columnDetailsAvailable, isEmptyValueNil, filter2, col);
	}
}
