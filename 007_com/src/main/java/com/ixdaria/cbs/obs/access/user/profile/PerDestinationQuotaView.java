package com.ixdaria.cbs.obs.access.user.profile;

import com.ixdaria.atl.jsp.IConstant.Column;
import com.ixdaria.atl.jsp.IConstant.ColumnSpec;
import com.ixdaria.atl.jsp.IConstant.Criteria;
import com.ixdaria.atl.jsp.IConstant.DataType;
import com.ixdaria.atl.jsp.IConstant.Format;
import com.ixdaria.atl.jsp.IConstant.SortOrder;
import com.ixdaria.atl.jsp.IConstant.Style;
import com.ixdaria.atl.jsp.IConstant.UIComponent;
import com.ixdaria.atl.jsp.LabelInfo;
import com.ixdaria.atl.jsp.StringSQL;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant.DestinationType;
import com.ixdaria.obs.core.cxp.User;

import jakarta.servlet.http.HttpServletRequest;

public class PerDestinationQuotaView extends View implements IConstant
{
	/**
	 * The ID column is hidden but is the first column of both views, sorted ascending, so rows
	 * keep a stable order.
	 */
	public static final ColumnSpec idColumn = new ColumnSpec(0L, "ID", "jsp.obs.access.user.backupClientSettings.quota.ID", DataType.LONG, new SortOrder[] {SortOrder.ASCEND, SortOrder.DESCEND}, Format.PLAIN, UIComponent.HIDDEN, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupClientSettings.quota.ID", null));
	public static final ColumnSpec destinationKeyColumn = new ColumnSpec(1L, "Destination Key", "jsp.obs.access.user.backupSets.destination.DestinationStorage", DataType.STRING, new SortOrder[] {SortOrder.ASCEND, SortOrder.DESCEND}, Format.PLAIN, UIComponent.HIDDEN, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupSets.destination.DestinationStorage", null));

	/**
	 * Shares column ID 2 with destinationImageHtmlColumn and createInlineImageColumn; the three
	 * are alternative renderings of one column (image map, HTML, inline image). Keep their IDs
	 * equal if any is renumbered.
	 */
	public static final ColumnSpec destinationImageColumn = new ColumnSpec(2L, "Destination Storage Image", "jsp.obs.access.user.backupSets.destination.DestinationStorage", DataType.LONG, new SortOrder[] {SortOrder.ASCEND, SortOrder.DESCEND}, Format.PLAIN, UIComponent.IMAGE_MAP, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupSets.destination.DestinationStorage", null), DestinationType.getImages());
	public static final ColumnSpec destinationImageHtmlColumn = new ColumnSpec(2L, "Destination Storage Image", "jsp.obs.access.user.backupSets.destination.DestinationStorage", DataType.LONG, new SortOrder[] {SortOrder.ASCEND, SortOrder.DESCEND}, Format.PLAIN, UIComponent.HTML, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupSets.destination.DestinationStorage", null));

	public static final ColumnSpec destinationColumn = new ColumnSpec(3L, "Destination", "jsp.obs.access.user.backupClientSettings.quota.Destination", DataType.STRING, new SortOrder[] {SortOrder.ASCEND, SortOrder.DESCEND}, Format.PLAIN, UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupClientSettings.quota.Destination", null));
	public static final ColumnSpec destinationLongColumn = new ColumnSpec(4L, "Destination", "jsp.obs.access.user.backupClientSettings.quota.Destination", DataType.LONG, new SortOrder[] {SortOrder.ASCEND, SortOrder.DESCEND}, Format.PLAIN, UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupClientSettings.quota.Destination", null));

	/**
	 * Quota is held as a STRING because it is edited in a text field; quotaLongColumn (ID 7)
	 * carries the numeric form that views pair with it.
	 */
	public static final ColumnSpec quotaColumn = new ColumnSpec(5L, "Quota", "jsp.obs.access.user.backupClientSettings.quota.Quota", DataType.STRING, new SortOrder[] {SortOrder.ASCEND, SortOrder.DESCEND}, Format.PLAIN, UIComponent.TEXT_FIELD, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupClientSettings.quota.Quota", null), NULL_IMAGE_MAP, NULL_PRIVILEGES, NULL_PRIVILEGES);
	public static final ColumnSpec quotaUnitColumn = new ColumnSpec(6L, "QuotaUnit", "jsp.obs.access.user.backupClientSettings.quota.QuotaUnit", DataType.LONG, new SortOrder[] {SortOrder.ASCEND, SortOrder.DESCEND}, Format.PLAIN, UIComponent.DROP_DOWN, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupClientSettings.quota.Quota", null), NULL_IMAGE_MAP, NULL_PRIVILEGES, NULL_PRIVILEGES);
	public static final ColumnSpec quotaLongColumn = new ColumnSpec(7L, "Quota", "jsp.obs.access.user.backupClientSettings.quota.Quota", DataType.LONG, new SortOrder[] {SortOrder.ASCEND, SortOrder.DESCEND}, Format.PLAIN, UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupClientSettings.quota.Quota", null));

	/**
	 * Shares ID 8 with percentageColumn: the LONG spec is the numeric partner, and
	 * percentageColumn is the editable text field.
	 */
	public static final ColumnSpec percentageLongColumn = new ColumnSpec(8L, "Percentage", "jsp.obs.policy.userSettings.sharedQuota.Percentage", DataType.LONG, new SortOrder[] {SortOrder.ASCEND, SortOrder.DESCEND}, Format.PLAIN, UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.policy.userSettings.sharedQuota.Percentage", null));
	/**
	 * Unlike the static quota columns, this spec requires the per-destination quota write
	 * privileges for its last privilege argument.
	 */
	public static final ColumnSpec percentageColumn = new ColumnSpec(8L, "Percentage", "jsp.obs.policy.userSettings.sharedQuota.Percentage", DataType.STRING, new SortOrder[] {SortOrder.ASCEND, SortOrder.DESCEND}, Format.PLAIN, UIComponent.TEXT_FIELD, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.policy.userSettings.sharedQuota.Percentage", null), NULL_IMAGE_MAP, NULL_PRIVILEGES, User.backupClientSettingsPerDestinationQuotaWritePrivileges);

	public static final ColumnSpec percentageTextColumn = new ColumnSpec(9L, "Percentage", "jsp.obs.policy.userSettings.sharedQuota.Percentage", DataType.STRING, new SortOrder[] {SortOrder.ASCEND, SortOrder.DESCEND}, Format.PLAIN, UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.policy.userSettings.sharedQuota.Percentage", null));

	/**
	 * Only these six specs are reported by getColumnsSpec; the percentage and LONG partner specs
	 * are left out.
	 */
	public static final ColumnSpec[] columnSpecs = new ColumnSpec[]
	{
		idColumn,
		destinationKeyColumn,
		destinationColumn,
		destinationImageColumn,
		quotaColumn,
		quotaUnitColumn
	};

	/**
	 * View IDs are negated sequence values, so every view built here gets a negative ID. Each
	 * visible column is paired with a LONG spec of the same data.
	 */
	public static final PerDestinationQuotaView allView = new PerDestinationQuotaView(-SEQ.next(), "All", 5, null, "PUBLIC_ACCESS", true, true, new Column(idColumn, false, true, 0, SortOrder.ASCEND), new Column(destinationKeyColumn, false, false), new Column(destinationImageColumn, true, destinationLongColumn), new Column(destinationColumn, true, destinationLongColumn), new Column(quotaColumn, true, quotaLongColumn), new Column(quotaUnitColumn, true, quotaLongColumn));
	/**
	 * Same columns as allView plus the two percentage columns. It is not in viewList, so
	 * getDefaultViews never returns it and callers must reference it directly.
	 */
	public static final PerDestinationQuotaView sharedView = new PerDestinationQuotaView(-SEQ.next(), "Shared", 5, null, "PUBLIC_ACCESS", true, true, new Column(idColumn, false, true, 0, SortOrder.ASCEND), new Column(destinationKeyColumn, false, false), new Column(destinationImageColumn, true, destinationLongColumn), new Column(destinationColumn, true, destinationLongColumn), new Column(quotaColumn, true, quotaLongColumn), new Column(quotaUnitColumn, true, quotaLongColumn),
			   new Column(percentageColumn, true, percentageLongColumn), new Column(percentageTextColumn, true, percentageLongColumn));

	/**
	 * Holds only allView; this is the array getDefaultViews returns.
	 */
	public static final PerDestinationQuotaView[] viewList = new PerDestinationQuotaView[] {allView};

	/**
	 * Built per request because the image map depends on the request; it reuses ID 2 so it can
	 * stand in for destinationImageColumn.
	 */
	public static ColumnSpec createInlineImageColumn(HttpServletRequest request)
	{
		return new ColumnSpec(2L, "Destination Storage Image", "jsp.obs.access.user.backupSets.destination.DestinationStorage", DataType.LONG, new SortOrder[] {SortOrder.ASCEND, SortOrder.DESCEND}, Format.PLAIN, UIComponent.INLINE_IMAGE_MAP, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupSets.destination.DestinationStorage", null), DestinationType.getImages(request));
	}

	/**
	 * Reuses ID 5 of quotaColumn but adds a caller-supplied style and the per-destination quota
	 * write privileges.
	 */
	public static ColumnSpec createQuotaColumn(Style css)
	{
		return new ColumnSpec(5L, "Quota", "jsp.obs.access.user.backupClientSettings.quota.Quota", DataType.STRING, new SortOrder[] {SortOrder.ASCEND, SortOrder.DESCEND}, false, Format.PLAIN, UIComponent.TEXT_FIELD, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupClientSettings.quota.Quota", null), NULL_IMAGE_MAP, NULL_PRIVILEGES, User.backupClientSettingsPerDestinationQuotaWritePrivileges, NULL_LINK_INFO, NULL_SELECT_OPTIONS, css, false);
	}

	/**
	 * Reuses ID 6 of quotaUnitColumn, with the same style and write privileges as
	 * createQuotaColumn.
	 */
	public static ColumnSpec createQuotaUnitColumn(Style css)
	{
		return new ColumnSpec(6L, "QuotaUnit", "jsp.obs.access.user.backupClientSettings.quota.QuotaUnit", DataType.LONG, new SortOrder[] {SortOrder.ASCEND, SortOrder.DESCEND}, false, Format.PLAIN, UIComponent.DROP_DOWN, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupClientSettings.quota.Quota", null), NULL_IMAGE_MAP, NULL_PRIVILEGES, User.backupClientSettingsPerDestinationQuotaWritePrivileges, NULL_LINK_INFO, NULL_SELECT_OPTIONS, css, false);
	}

	/**
	 * Reuses ID 8 of percentageColumn with a caller-supplied style.
	 */
	public static ColumnSpec createPercentageColumn(Style css)
	{
		return new ColumnSpec(8L, "Percentage", "jsp.obs.policy.userSettings.sharedQuota.Percentage", DataType.STRING, new SortOrder[] {SortOrder.ASCEND, SortOrder.DESCEND}, false, Format.PLAIN, UIComponent.TEXT_FIELD, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.policy.userSettings.sharedQuota.Percentage", null), NULL_IMAGE_MAP, NULL_PRIVILEGES, User.backupClientSettingsPerDestinationQuotaWritePrivileges, NULL_LINK_INFO, NULL_SELECT_OPTIONS, css, false);
	}

	@Override
	public View[] getDefaultViews()
	{
		return getViews18();
	}

	/**
	 * Returns the shared static array, not a copy.
	 */
	public PerDestinationQuotaView[] getViews18()
	{
		return viewList;
	}

	@Override
	public String getTableName()
	{
		return "PerDestinationQuota";
	}

	@Override
	public ColumnSpec[] getColumnsSpec()
	{
		return columnSpecs;
	}

	/**
	 * The table is always PerDestinationQuota, whatever name or columns are passed.
	 */
	public PerDestinationQuotaView(long viewID, String name, int layout, Criteria filter, String columnExprVersionStr, boolean columnDetailsAvailable, boolean isEmptyValueNil, Column... col)
	{
		super(viewID, name, new StringSQL("PerDestinationQuota"), layout, filter, col, columnExprVersionStr, columnDetailsAvailable, isEmptyValueNil);
	}

	/**
	 * tableName and filter2 are not passed on, so every view created here reads the fixed
	 * PerDestinationQuota table with only the first filter.
	 */
	protected PerDestinationQuotaView createView28(long viewID, String name, String tableName, int layout, Criteria filter, String columnExprVersionStr, boolean columnDetailsAvailable, boolean isEmptyValueNil, Criteria filter2, Column[] col)
	{
		return new PerDestinationQuotaView(viewID, name, layout, filter, columnExprVersionStr, columnDetailsAvailable, isEmptyValueNil, col);
	}

	@Override
	protected View createView(long viewID, String name, String tableName, int layout, Criteria filter, String columnExprVersionStr, boolean columnDetailsAvailable, boolean isEmptyValueNil, Criteria filter2, Column[] col)
	{
		return createView28(viewID, name, tableName, layout, filter, columnExprVersionStr, columnDetailsAvailable, isEmptyValueNil, filter2, col);
	}
}
