// Written for this build (in no 007/009 copy): the live backup-status table that ShowListBackupStatus
// fills, on its v7 twin 006 LiveBackupUserListView (columns, the client-type / login-name /
// registration-date / user-group filters in the positions ShowListBackupStatus.isFilter and
// listUsers read them) and the 007 restore-drill sibling ListRestoreDrillStatusView (Mode, the
// compact backup-user layout).
package com.ixdaria.cbs.monitor.live.obs.backup;

import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$CriteriaParam;
import com.ixdaria.atl.jsp.IConstant$DataType;
import com.ixdaria.atl.jsp.IConstant$FilterChoice;
import com.ixdaria.atl.jsp.IConstant$Format;
import com.ixdaria.atl.jsp.IConstant$GroupCriteria;
import com.ixdaria.atl.jsp.IConstant$LogicalComparator;
import com.ixdaria.atl.jsp.IConstant$LogicalOperator;
import com.ixdaria.atl.jsp.IConstant$SortOrder;
import com.ixdaria.atl.jsp.IConstant$UIComponent;
import com.ixdaria.atl.jsp.LabelInfo;
import com.ixdaria.atl.jsp.StringSQL;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.UserGroupCriteria;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.obs.access.user.ListUsersView;

import jakarta.servlet.http.HttpServletRequest;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;

public class ListBackupStatusView extends View implements IConstant
{
	/** Who looks at the table: a system user sees every user's jobs and the user filters, a backup user only its own jobs. */
	public static enum Mode
	{
		SYSTEM_USER, BACKUP_USER
	}

	private static IConstant$ColumnSpec spec(long id, String name, String labelKey, IConstant$UIComponent component)
	{
		return new IConstant$ColumnSpec(id, name, labelKey, IConstant$DataType.LONG, new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND},
			IConstant$Format.PLAIN, component, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo(labelKey, null));
	}

	/** Hidden row key (the hash of the job's status key). */
	public static final IConstant$ColumnSpec COLUMN_KEY = spec(0L, "ID", "GLOBAL.General.ID", IConstant$UIComponent.TEXT);
	/** Group headers the cells sit under. */
	public static final IConstant$ColumnSpec COLUMN_GROUP_BACKUP_SET = spec(2L, "Backup Set", "GLOBAL.BackupSet", IConstant$UIComponent.TEXT);
	public static final IConstant$ColumnSpec COLUMN_GROUP_DESTINATION = spec(4L, "Destination", "jsp.system.user.Destination", IConstant$UIComponent.TEXT);
	public static final IConstant$ColumnSpec COLUMN_GROUP_PROGRESS = spec(9L, "Progress", "jsp.system.user.Progress", IConstant$UIComponent.TEXT);
	public static final IConstant$ColumnSpec COLUMN_BACKUP_SET = spec(3L, "Backup Set", "GLOBAL.BackupSet", IConstant$UIComponent.TEXT);
	/** The destination type icon, drawn from the unbranded destination images (getDestinationTypeColumnName gives the per-request branded one). */
	public static final IConstant$ColumnSpec COLUMN_DESTINATION_TYPE = new IConstant$ColumnSpec(5L, "Destination", "jsp.system.user.Destination", IConstant$DataType.LONG,
		new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.IMAGE_MAP, NUMBER_LOGICAL_COMPARATOR,
		null, null, new LabelInfo("jsp.system.user.Destination", null), DestinationType.getImages());
	public static final IConstant$ColumnSpec COLUMN_DESTINATION_NAME = spec(6L, "Destination", "jsp.system.user.Destination", IConstant$UIComponent.TEXT);
	public static final IConstant$ColumnSpec COLUMN_ESTIMATED_TIME_LEFT = spec(8L, "Estimated Time Left", "jsp.system.user.EstimatedTimeLeft", IConstant$UIComponent.HTML);
	public static final IConstant$ColumnSpec COLUMN_OVERALL_PERCENT = spec(10L, "Progress", "jsp.system.user.Progress", IConstant$UIComponent.HTML);
	public static final IConstant$ColumnSpec COLUMN_PROGRESS_BAR = spec(12L, "Progress Bar", "jsp.system.user.ProgressBar", IConstant$UIComponent.HTML);
	public static final IConstant$ColumnSpec COLUMN_TRANSFER_RATE = spec(16L, "Transfer Rate", "jsp.system.user.TransferRate", IConstant$UIComponent.HTML);
	public static final IConstant$ColumnSpec COLUMN_CURRENT_FILE = spec(17L, "Current File", "jsp.system.user.CurrentFile", IConstant$UIComponent.HTML);

	/** The destination type column with the request's branded images inline (the twin's createDestinationImageColumn). */
	public static IConstant$ColumnSpec getDestinationTypeColumnName(HttpServletRequest request)
	{
		return new IConstant$ColumnSpec(5L, "Destination", "jsp.system.user.Destination", IConstant$DataType.LONG,
			new IConstant$SortOrder[] {IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.INLINE_IMAGE_MAP,
			NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.user.Destination", null), request == null ? DestinationType.getImages() : DestinationType.getImages(request));
	}

	public static final IConstant$ColumnSpec[] COLUMN_SPECS = {
		COLUMN_KEY, ListUsersView.clientTypeColumn, ListUsersView.loginNameColumn, ListUsersView.ownerAliasColumn, ListUsersView.ownerColumn,
		COLUMN_BACKUP_SET, COLUMN_DESTINATION_TYPE, COLUMN_DESTINATION_NAME, COLUMN_PROGRESS_BAR, COLUMN_OVERALL_PERCENT,
		COLUMN_ESTIMATED_TIME_LEFT, COLUMN_CURRENT_FILE, COLUMN_TRANSFER_RATE
	};

	/* Filters, in the positions the action reads: 0 client type, 1 login-name range or account state, 2 registration age, 3 user group. */
	private static IConstant$Criteria createClientTypeCriteria(HttpServletRequest request)
	{
		return new IConstant$Criteria(ListUsersView.loginNameColumn,
			new IConstant$FilterChoice("jsp.obs.access.user.ClientType", IConstant$LogicalComparator.EQUALS, TRUE_CRITERIA, TRUE_CRITERIA),
			new IConstant$FilterChoice(null, request == null ? "OBM" : WebResources.getRequestMessage(request, "GLOBAL.Software.OnlineBackupManager"), IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("OBM"), null),
			new IConstant$FilterChoice(null, request == null ? "ACB" : WebResources.getRequestMessage(request, "GLOBAL.Software.OnlineBackupAClick"), IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("ACB"), null));
	}

	private static IConstant$FilterChoice range(String r)
	{
		return new IConstant$FilterChoice(null, r, IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam(r), null);
	}

	private static IConstant$FilterChoice state(String labelKey, String value)
	{
		return new IConstant$FilterChoice(labelKey, IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam(value), null);
	}

	private static final IConstant$Criteria USER_CRITERIA = new IConstant$Criteria(ListUsersView.loginNameColumn,
		new IConstant$FilterChoice("jsp.user.index.jsp.User", IConstant$LogicalComparator.EQUALS, TRUE_CRITERIA, TRUE_CRITERIA),
		range("A-B"), range("C-D"), range("E-F"), range("G-H"), range("I-J"), range("K-L"), range("M-N"), range("O-P"), range("Q-R"), range("S-T"), range("U-V"), range("W-X"), range("Y-Z"),
		state("jsp.system.user.listUser.jsp.Others", "others"), state("jsp.system.user.listUser.jsp.Paid", "paid"), state("jsp.system.user.listUser.jsp.Trial", "trial"),
		state("jsp.system.user.listUser.jsp.Suspended", "suspended"), state("jsp.system.user.listUser.jsp.Locked", "locked"), state("jsp.system.user.listUser.jsp.Inactive", "inactive"));

	private static final IConstant$Criteria REGISTRATION_DATE_CRITERIA = new IConstant$Criteria(ListUsersView.loginNameColumn,
		new IConstant$FilterChoice("GLOBAL.UserProfile.RegistrationDate", IConstant$LogicalComparator.EQUALS, TRUE_CRITERIA, TRUE_CRITERIA),
		state("jsp.system.user.Last7days", "7"), state("jsp.system.user.Last30days", "30"), state("jsp.system.user.Last100days", "100"));

	private static IConstant$GroupCriteria createGroupCriteria(HttpServletRequest request, Mode mode)
	{
		if (mode == Mode.BACKUP_USER)
		{
			return new IConstant$GroupCriteria(IConstant$LogicalOperator.AND);
		}
		// Only the "all" group choice is given here; UserGroupCriteria loads the admin's groups.
		IConstant$Criteria userGroupCriteria = new UserGroupCriteria(ListUsersView.loginNameColumn,
			new IConstant$FilterChoice("jsp.obs.access.user.UserGroup", IConstant$LogicalComparator.EQUALS, TRUE_CRITERIA, TRUE_CRITERIA));
		return new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, createClientTypeCriteria(request), USER_CRITERIA, REGISTRATION_DATE_CRITERIA, userGroupCriteria);
	}

	/** The layout for the mode: a backup user has no user columns. */
	private static IConstant$Column[] createColumns(HttpServletRequest request, Mode mode)
	{
		ArrayList<IConstant$Column> cols = new ArrayList<IConstant$Column>();
		cols.add(new IConstant$Column(COLUMN_KEY, false, true));
		if (mode != Mode.BACKUP_USER)
		{
			cols.add(new IConstant$Column(ListUsersView.clientTypeColumn, true, ListUsersView.loginNameAliasColumn));
			cols.add(new IConstant$Column(ListUsersView.loginNameColumn, true, ListUsersView.loginNameAliasColumn));
			cols.add(new IConstant$Column(ListUsersView.ownerAliasColumn, true, ListUsersView.loginNameAliasColumn));
			cols.add(new IConstant$Column(ListUsersView.ownerColumn, true, false));
		}
		cols.add(new IConstant$Column(COLUMN_BACKUP_SET, true, COLUMN_GROUP_BACKUP_SET));
		cols.add(new IConstant$Column(getDestinationTypeColumnName(request), true, COLUMN_GROUP_DESTINATION));
		cols.add(new IConstant$Column(COLUMN_DESTINATION_NAME, true, COLUMN_GROUP_DESTINATION));
		cols.add(new IConstant$Column(COLUMN_PROGRESS_BAR, true, COLUMN_GROUP_PROGRESS));
		cols.add(new IConstant$Column(COLUMN_OVERALL_PERCENT, true, COLUMN_GROUP_PROGRESS));
		cols.add(new IConstant$Column(COLUMN_ESTIMATED_TIME_LEFT, true, false));
		cols.add(new IConstant$Column(COLUMN_CURRENT_FILE, true, false));
		cols.add(new IConstant$Column(COLUMN_TRANSFER_RATE, true, false));
		return cols.toArray(new IConstant$Column[cols.size()]);
	}

	public static ListBackupStatusView createDefault(HttpServletRequest request, Mode mode)
	{
		return new ListBackupStatusView(-SEQ.next(), "Default", 100, createGroupCriteria(request, mode), "PUBLIC_ACCESS", true, true, createColumns(request, mode));
	}

	public static final ListBackupStatusView[] DEFAULT_VIEWS = {createDefault(null, Mode.SYSTEM_USER)};

	/** The selectable views: the status rows come from the running jobs, not a database table, so no stored views are read and the connection is unused. */
	public static ArrayList<ListBackupStatusView> createViews(Connection connection)
	{
		return new ArrayList<ListBackupStatusView>(Arrays.asList(DEFAULT_VIEWS));
	}

	public ListBackupStatusView(long id, String name, int rows, IConstant$Criteria criteria, String access, boolean publicView, boolean adminView, IConstant$Column... columns)
	{
		super(id, name, new StringSQL("ListBackupStatusTable"), rows, criteria, columns, access, publicView, adminView);
	}

	@Override
	public String getTableName()
	{
		return "ListBackupStatusTable";
	}

	@Override
	public IConstant$ColumnSpec[] getColumnsSpec()
	{
		return COLUMN_SPECS;
	}

	@Override
	protected View createView(long id, String name, String description, int rows, IConstant$Criteria criteria, String access, boolean publicView, boolean adminView,
		IConstant$Criteria extraCriteria, IConstant$Column[] columns)
	{
		return new ListBackupStatusView(id, name, rows, criteria, access, publicView, adminView, columns);
	}

	@Override
	public View[] getDefaultViews()
	{
		return DEFAULT_VIEWS;
	}
}
