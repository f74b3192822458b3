/*
 * Defines the column layout and five preset paged views for a dashboard table read from the
 * ListMissedBackupsView source. The column specs are built once as static constants. Each preset
 * combines this class's id, destination, job and status specs with the client type, login name and
 * owner specs from ListUsersView and the type and name specs from BackupSetView, and the presets
 * differ only in page size. The views array and viewList collect the presets, and getViews and
 * getDefaultViews return that same array. Views that the base class derives through newView are
 * built by createView with the same constructor, so they read the same source.
 */
package com.ixdaria.cbs.system.system.dashboard;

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
import com.ixdaria.cbs.IConstant.DestinationType;
import com.ixdaria.cbs.obs.access.user.ListUsersView;
import com.ixdaria.cbs.obs.access.user.backupSet.BackupSetView;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

/**
 * Besides extending View, the class implements the cbs IConstant interface. The static fields must
 * stay in this declaration order because Java runs static initializers from top to bottom, so
 * columnSpecs, the presets and views each read only fields already set above them.
 */
public class MissedBackupsView extends View implements IConstant
{
	/**
	 * This is column index 0, shown with the HIDDEN component. Each preset wraps it with false,
	 * true as the last two arguments, where every other column gets true as the second argument.
	 */
	public static final IConstant$ColumnSpec idColumn = new IConstant$ColumnSpec(0L, "ID", "jsp.system.dashboard.ID", IConstant$DataType.LONG, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.dashboard.ID", null));

	/**
	 * This class's clientTypeColumn and loginNameColumn appear in neither columnSpecs nor any
	 * preset, which use the ListUsersView specs of the same names instead.
	 */
	public static final IConstant$ColumnSpec clientTypeColumn = new IConstant$ColumnSpec(1L, "Client Type", "jsp.system.dashboard.ClientType", IConstant$DataType.LONG, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.dashboard.ClientType", null));

	/**
	 * This spec shares index 1 with clientTypeColumn. It is passed as the third argument of the
	 * Column that wraps both the ListUsersView client type column and its login name column, so
	 * those two adjacent columns carry one shared spec. It is not listed in columnSpecs.
	 */
	public static final IConstant$ColumnSpec userLoginNameColumn = new IConstant$ColumnSpec(1L, "Login Name", "GLOBAL.UserProfile.LoginName", IConstant$DataType.LONG, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.UserProfile.LoginName", null));

	public static final IConstant$ColumnSpec loginNameColumn = new IConstant$ColumnSpec(2L, "Login Name", "jsp.system.dashboard.LoginName", IConstant$DataType.LONG, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.dashboard.LoginName", null));

	/**
	 * Shared in the same way by the BackupSetView type and name columns, which sit next to each
	 * other in every preset.
	 */
	public static final IConstant$ColumnSpec backupSetColumn = new IConstant$ColumnSpec(4L, "Backup Set", "jsp.system.dashboard.BackupSet", IConstant$DataType.LONG, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.dashboard.BackupSet", null));

	/**
	 * Shared by the destination image column and the destination text column. Its index 7 is
	 * separate from the 8 and 9 of that pair.
	 */
	public static final IConstant$ColumnSpec destinationColumn = new IConstant$ColumnSpec(7L, "Destination", "jsp.system.dashboard.Destination", IConstant$DataType.LONG, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.dashboard.Destination", null));

	/**
	 * The images come from DestinationType.getImages() once, when the class is initialized, so
	 * every preset shows the same image set whatever the request.
	 */
	public static final IConstant$ColumnSpec destinationImageColumn = new IConstant$ColumnSpec(8L, "Destination", "jsp.system.dashboard.Destination", IConstant$DataType.LONG, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.IMAGE_MAP, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.dashboard.Destination", null), DestinationType.getImages());

	/**
	 * This is the text form of the destination at index 9. It is listed right after the image
	 * form, both in columnSpecs and in each preset.
	 */
	public static final IConstant$ColumnSpec destinationTextColumn = new IConstant$ColumnSpec(9L, "Destination", "jsp.system.dashboard.Destination", IConstant$DataType.LONG, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.dashboard.Destination", null));

	/**
	 * jobColumn and statusColumn take indices 10 and 11, after the destination pair, and both are
	 * wrapped with true, false in every preset.
	 */
	public static final IConstant$ColumnSpec jobColumn = new IConstant$ColumnSpec(10L, "Job", "jsp.system.dashboard.Job", IConstant$DataType.LONG, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.dashboard.Job", null));

	public static final IConstant$ColumnSpec statusColumn = new IConstant$ColumnSpec(11L, "Status", "jsp.system.dashboard.Status", IConstant$DataType.LONG, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.dashboard.Status", null));

	// Destination column rendered as an inline image map with request-specific images
	public static IConstant$ColumnSpec createDestinationColumn(HttpServletRequest request)
	{
		// A fresh spec is built on every call instead of being cached, because its images depend
		// on the request. It keeps the index 8 and the label key of destinationImageColumn but
		// uses INLINE_IMAGE_MAP in place of IMAGE_MAP. The static presets keep
		// destinationImageColumn, so this spec reaches a table only where a caller places it.
		return new IConstant$ColumnSpec(8L, "Destination", "jsp.system.dashboard.Destination", IConstant$DataType.LONG, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.INLINE_IMAGE_MAP, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.dashboard.Destination", null), DestinationType.getImages(request));
	}

	/**
	 * The ten specs appear in the same order as the columns of each preset. getColumnsSpec returns
	 * this array itself, so a change to an element is seen by every caller.
	 */
	public static final IConstant$ColumnSpec[] columnSpecs = {idColumn, ListUsersView.clientTypeColumn, ListUsersView.loginNameColumn, ListUsersView.ownerColumn, BackupSetView.typeColumn, BackupSetView.nameColumn, destinationImageColumn, destinationTextColumn, jobColumn, statusColumn};

	/**
	 * Each preset gets a negative id from SEQ.next(), null criteria, PUBLIC_ACCESS, and both
	 * viewable and editable set to true. The page size comes from DEFAULT_ITEMS_PER_PAGE here and
	 * from ITEMS_PER_PAGE[5] through ITEMS_PER_PAGE[8] in the next four presets.
	 */
	public static final MissedBackupsView view25RowsPerPage = new MissedBackupsView(-SEQ.next(), "25 Rows/Page", "Global.Label.25RowsPerPage", DEFAULT_ITEMS_PER_PAGE, null, "PUBLIC_ACCESS", true, true, new IConstant$Column(idColumn, false, true), new IConstant$Column(ListUsersView.clientTypeColumn, true, userLoginNameColumn), new IConstant$Column(ListUsersView.loginNameColumn, true, userLoginNameColumn), new IConstant$Column(ListUsersView.ownerColumn, true, false), new IConstant$Column(BackupSetView.typeColumn, true, backupSetColumn), new IConstant$Column(BackupSetView.nameColumn, true, backupSetColumn), new IConstant$Column(destinationImageColumn, true, destinationColumn), new IConstant$Column(destinationTextColumn, true, destinationColumn), new IConstant$Column(jobColumn, true, false), new IConstant$Column(statusColumn, true, false));

	/**
	 * This preset is identical to view25RowsPerPage except for its id, name, label key and page
	 * size, so a column change must be repeated in all five.
	 */
	public static final MissedBackupsView view50RowsPerPage = new MissedBackupsView(-SEQ.next(), "50 Rows/Page", "Global.Label.50RowsPerPage", ITEMS_PER_PAGE[5], null, "PUBLIC_ACCESS", true, true, new IConstant$Column(idColumn, false, true), new IConstant$Column(ListUsersView.clientTypeColumn, true, userLoginNameColumn), new IConstant$Column(ListUsersView.loginNameColumn, true, userLoginNameColumn), new IConstant$Column(ListUsersView.ownerColumn, true, false), new IConstant$Column(BackupSetView.typeColumn, true, backupSetColumn), new IConstant$Column(BackupSetView.nameColumn, true, backupSetColumn), new IConstant$Column(destinationImageColumn, true, destinationColumn), new IConstant$Column(destinationTextColumn, true, destinationColumn), new IConstant$Column(jobColumn, true, false), new IConstant$Column(statusColumn, true, false));

	public static final MissedBackupsView view100RowsPerPage = new MissedBackupsView(-SEQ.next(), "100 Rows/Page", "Global.Label.100RowsPerPage", ITEMS_PER_PAGE[6], null, "PUBLIC_ACCESS", true, true, new IConstant$Column(idColumn, false, true), new IConstant$Column(ListUsersView.clientTypeColumn, true, userLoginNameColumn), new IConstant$Column(ListUsersView.loginNameColumn, true, userLoginNameColumn), new IConstant$Column(ListUsersView.ownerColumn, true, false), new IConstant$Column(BackupSetView.typeColumn, true, backupSetColumn), new IConstant$Column(BackupSetView.nameColumn, true, backupSetColumn), new IConstant$Column(destinationImageColumn, true, destinationColumn), new IConstant$Column(destinationTextColumn, true, destinationColumn), new IConstant$Column(jobColumn, true, false), new IConstant$Column(statusColumn, true, false));

	public static final MissedBackupsView view200RowsPerPage = new MissedBackupsView(-SEQ.next(), "200 Rows/Page", "Global.Label.200RowsPerPage", ITEMS_PER_PAGE[7], null, "PUBLIC_ACCESS", true, true, new IConstant$Column(idColumn, false, true), new IConstant$Column(ListUsersView.clientTypeColumn, true, userLoginNameColumn), new IConstant$Column(ListUsersView.loginNameColumn, true, userLoginNameColumn), new IConstant$Column(ListUsersView.ownerColumn, true, false), new IConstant$Column(BackupSetView.typeColumn, true, backupSetColumn), new IConstant$Column(BackupSetView.nameColumn, true, backupSetColumn), new IConstant$Column(destinationImageColumn, true, destinationColumn), new IConstant$Column(destinationTextColumn, true, destinationColumn), new IConstant$Column(jobColumn, true, false), new IConstant$Column(statusColumn, true, false));

	public static final MissedBackupsView view500RowsPerPage = new MissedBackupsView(-SEQ.next(), "500 Rows/Page", "Global.Label.500RowsPerPage", ITEMS_PER_PAGE[8], null, "PUBLIC_ACCESS", true, true, new IConstant$Column(idColumn, false, true), new IConstant$Column(ListUsersView.clientTypeColumn, true, userLoginNameColumn), new IConstant$Column(ListUsersView.loginNameColumn, true, userLoginNameColumn), new IConstant$Column(ListUsersView.ownerColumn, true, false), new IConstant$Column(BackupSetView.typeColumn, true, backupSetColumn), new IConstant$Column(BackupSetView.nameColumn, true, backupSetColumn), new IConstant$Column(destinationImageColumn, true, destinationColumn), new IConstant$Column(destinationTextColumn, true, destinationColumn), new IConstant$Column(jobColumn, true, false), new IConstant$Column(statusColumn, true, false));

	/**
	 * The array is declared after all five presets, since a preset read here before its own
	 * initializer had run would still be null.
	 */
	public static final MissedBackupsView[] views = new MissedBackupsView[] {view25RowsPerPage, view50RowsPerPage, view100RowsPerPage, view200RowsPerPage, MissedBackupsView.view500RowsPerPage};

	/**
	 * Holds the same five preset objects in the same order as views.
	 */
	public static final ArrayList<MissedBackupsView> viewList = toArrayList(views);

	/**
	 * The constructor hands its arguments to View in View's own order, with the source fixed to
	 * StringSQL("ListMissedBackupsView") and null as the last argument. Every instance therefore
	 * reads the same table, whatever its columns or page size.
	 */
	public MissedBackupsView(long id, String name, String defaultLabel, int itemsPerPage, IConstant$Criteria criteria, String accessType, boolean viewable, boolean editable, IConstant$Column... columns)
	{
		super(id, name, defaultLabel, new StringSQL("ListMissedBackupsView"), itemsPerPage, criteria, columns, accessType, viewable, editable, null);
	}

	public MissedBackupsView[] getViews()
	{
		// Returns the shared static array, not a copy, whichever instance it is called on.
		return views;
	}

	@Override
	public String getTableName()
	{
		// This name must match the string given to StringSQL in the constructor, because the two
		// are written separately.
		return "ListMissedBackupsView";
	}

	@Override
	public IConstant.ColumnSpec[] getColumnsSpec()
	{
		// Returns the same static array for every instance, including views built through
		// createView with other columns.
		return columnSpecs;
	}

	@Override
	protected View newView(long id, String name, String defaultLabel, int itemsPerPage, IConstant$Criteria criteria, String accessType, boolean viewable, boolean editable, IConstant$Criteria onlineViewCriteria, IConstant$Column[] columns)
	{
		// The base-class factory hook delegates so that each derived view keeps this class's type
		// and source.
		return createView(id, name, defaultLabel, itemsPerPage, criteria, accessType, viewable, editable, onlineViewCriteria, columns);
	}

	protected MissedBackupsView createView(long id, String name, String defaultLabel, int itemsPerPage, IConstant$Criteria criteria, String accessType, boolean viewable, boolean editable, IConstant$Criteria onlineViewCriteria, IConstant$Column[] columns)
	{
		// onlineViewCriteria is accepted but not passed on. Like the presets, the new view gets
		// null for View's last constructor argument.
		return new MissedBackupsView(id, name, defaultLabel, itemsPerPage, criteria, accessType, viewable, editable, columns);
	}

	@Override
	public View[] getDefaultViews()
	{
		// Returns the same five presets as getViews.
		return getViews();
	}
}
