/*
 * Describes a list of users for live backup monitoring as a View over the "ListUserTable" table.
 * Static column specs describe what each column holds and how it is drawn, and COLUMN_SPECS lists
 * the columns offered, mixing local specs with ones from ListUsersView and BackupSetView. The
 * static block builds filter criteria for name range or account status, registration date and user
 * group. createGroupCriteria joins these with AND to a client-type criteria built per request.
 * createDefaultView builds a view from them, and DEFAULT_VIEWS keeps one such view built at class
 * load, which getViews and getDefaultViews return.
 */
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
import com.ixdaria.cbs.IConstant.DestinationType;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.cbs.UserGroupCriteria;
import com.ixdaria.cbs.obs.access.user.ListUsersView;
import com.ixdaria.cbs.obs.access.user.backupSet.BackupSetView;

import java.sql.Connection;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

public class LiveBackupUserListView extends View implements IConstant {

	/**
	 * Each spec gives a numeric id, a display name, a message key for its header, LONG data,
	 * ascending and descending sort, plain format, a UI component and NUMBER_LOGICAL_COMPARATOR.
	 * The ids here run from 0 to 23 in declaration order.
	 */
	public static final IConstant$ColumnSpec ID_COLUMN = new IConstant$ColumnSpec(0L, "ID", "GLOBAL.General.ID", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND,
			IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.General.ID", null));

	public static final IConstant$ColumnSpec LOGIN_NAME_COLUMN = new IConstant$ColumnSpec(1L, "Login Name", "GLOBAL.UserProfile.LoginName",
			IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null,
			null, new LabelInfo("GLOBAL.UserProfile.LoginName", null));

	public static final IConstant$ColumnSpec BACKUP_SET_COLUMN = new IConstant$ColumnSpec(2L, "Backup Set", "GLOBAL.BackupSet", IConstant$DataType.LONG,
			new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
			new LabelInfo("GLOBAL.BackupSet", null));

	/**
	 * Has the same name and message key as BACKUP_SET_COLUMN but id 3. It is this spec, not
	 * BACKUP_SET_COLUMN, that COLUMN_SPECS and the default view use.
	 */
	public static final IConstant$ColumnSpec BACKUP_SET_ALT_COLUMN = new IConstant$ColumnSpec(3L, "Backup Set", "GLOBAL.BackupSet", IConstant$DataType.LONG,
			new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
			new LabelInfo("GLOBAL.BackupSet", null));

	/**
	 * Serves as the linking spec for DESTINATION_IMAGE_COLUMN and DESTINATION_TEXT_COLUMN in
	 * createDefaultView. It is not listed in COLUMN_SPECS itself.
	 */
	public static final IConstant$ColumnSpec DESTINATION_COLUMN = new IConstant$ColumnSpec(4L, "Destination", "jsp.system.user.Destination",
			IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null,
			null, new LabelInfo("jsp.system.user.Destination", null));

	/**
	 * Draws the destination as an image map from DestinationType.getImages(), resolved once at
	 * class load with no request. For images that depend on a request, use
	 * createDestinationImageColumn, which keeps this column's id of 5.
	 */
	public static final IConstant$ColumnSpec DESTINATION_IMAGE_COLUMN = new IConstant$ColumnSpec(5L, "Destination",
			"jsp.system.user.Destination", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN,
			IConstant$UIComponent.IMAGE_MAP, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo(
					"jsp.system.user.Destination", null), DestinationType.getImages());

	public static final IConstant$ColumnSpec DESTINATION_TEXT_COLUMN = new IConstant$ColumnSpec(6L, "Destination",
			"jsp.system.user.Destination", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT,
			NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo(
					"jsp.system.user.Destination", null));

	public static final IConstant$ColumnSpec LAST_UPDATE_COLUMN = new IConstant$ColumnSpec(7L, "Last Update", "jsp.system.user.LastUpdate",
			IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null,
			null, new LabelInfo("jsp.system.user.LastUpdate", null));

	/**
	 * Like the other HTML-component specs (progress bar, progress HTML, transfer rate, current
	 * file), this column is drawn with the HTML component rather than as plain text.
	 */
	public static final IConstant$ColumnSpec ESTIMATED_TIME_LEFT_COLUMN = new IConstant$ColumnSpec(8L, "Estimated Time Left",
			"jsp.system.user.EstimatedTimeLeft", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN,
			IConstant$UIComponent.HTML, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo(
					"jsp.system.user.EstimatedTimeLeft", null));

	public static final IConstant$ColumnSpec PROGRESS_COLUMN = new IConstant$ColumnSpec(9L, "Progress", "jsp.system.user.Progress", IConstant$DataType.LONG,
			new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
			new LabelInfo("jsp.system.user.Progress", null));

	/**
	 * Together with PROGRESS_BAR_COLUMN, this column is linked to PROGRESS_COLUMN in the default
	 * view, so the same progress value can be shown in two forms.
	 */
	public static final IConstant$ColumnSpec PROGRESS_HTML_COLUMN = new IConstant$ColumnSpec(10L, "Progress", "jsp.system.user.Progress",
			IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.HTML, NUMBER_LOGICAL_COMPARATOR, null,
			null, new LabelInfo("jsp.system.user.Progress", null));

	public static final IConstant$ColumnSpec PROGRESS_STATUS_COLUMN = new IConstant$ColumnSpec(11L, "Progress Status",
			"jsp.system.user.ProgressStatus", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT,
			NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo(
					"jsp.system.user.ProgressStatus", null));

	public static final IConstant$ColumnSpec PROGRESS_BAR_COLUMN = new IConstant$ColumnSpec(12L, "Progress Bar",
			"jsp.system.user.ProgressBar", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.HTML,
			NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo(
					"jsp.system.user.ProgressBar", null));

	public static final IConstant$ColumnSpec LAST_MESSAGE_COLUMN = new IConstant$ColumnSpec(13L, "Last Message",
			"jsp.system.user.LastMessage", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT,
			NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo(
					"jsp.system.user.LastMessage", null));

	public static final IConstant$ColumnSpec UPLOADED_COLUMN = new IConstant$ColumnSpec(14L, "Uploaded", "jsp.system.user.Uploaded", IConstant$DataType.LONG,
			new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
			new LabelInfo("jsp.system.user.Uploaded", null));

	public static final IConstant$ColumnSpec ELAPSED_TIME_COLUMN = new IConstant$ColumnSpec(15L, "Elapsed Time", "jsp.system.user.ElapsedTime",
			IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null,
			null, new LabelInfo("jsp.system.user.ElapsedTime", null));

	public static final IConstant$ColumnSpec TRANSFER_RATE_COLUMN = new IConstant$ColumnSpec(16L, "Transfer Rate",
			"jsp.system.user.TransferRate", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.HTML,
			NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo(
					"jsp.system.user.TransferRate", null));

	public static final IConstant$ColumnSpec CURRENT_FILE_COLUMN = new IConstant$ColumnSpec(17L, "Current File", "jsp.system.user.CurrentFile",
			IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.HTML, NUMBER_LOGICAL_COMPARATOR, null,
			null, new LabelInfo("jsp.system.user.CurrentFile", null));

	public static final IConstant$ColumnSpec CURRENT_FILE_PERCENT_COLUMN = new IConstant$ColumnSpec(18L, "Current File Percent",
			"jsp.system.user.CurrentFilePercent", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN,
			IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo(
					"jsp.system.user.CurrentFilePercent", null));

	public static final IConstant$ColumnSpec CURRENT_FILE_TYPE_COLUMN = new IConstant$ColumnSpec(19L, "Current File Type",
			"jsp.system.user.CurrentFileType", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN,
			IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo(
					"jsp.system.user.CurrentFileType", null));

	public static final IConstant$ColumnSpec CURRENT_FILE_OPERATION_COLUMN = new IConstant$ColumnSpec(20L,
			"Current File Operation", "jsp.system.user.CurrentFileOperation", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND,
					IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null,
			null, new LabelInfo("jsp.system.user.CurrentFileOperation", null));

	public static final IConstant$ColumnSpec DELTA_FILE_COLUMN = new IConstant$ColumnSpec(21L, "Delta File", "jsp.system.user.DeltaFile", IConstant$DataType.LONG,
			new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
			new LabelInfo("jsp.system.user.DeltaFile", null));

	public static final IConstant$ColumnSpec DELTA_TYPE_COLUMN = new IConstant$ColumnSpec(22L, "Delta Type", "jsp.system.user.DeltaType", IConstant$DataType.LONG,
			new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
			new LabelInfo("jsp.system.user.DeltaType", null));

	public static final IConstant$ColumnSpec DELTA_FILE_PERCENT_COLUMN = new IConstant$ColumnSpec(23L, "Delta File Percent",
			"jsp.system.user.DeltaFilePercent", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN,
			IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo(
					"jsp.system.user.DeltaFilePercent", null));

	/**
	 * A spec's position in this array is not its numeric id. For example, DESTINATION_IMAGE_COLUMN
	 * has id 5 but sits at index 7, and BACKUP_SET_ALT_COLUMN has id 3 but sits at index 6. The
	 * trailing comments give the array index.
	 */
	public static final IConstant$ColumnSpec[] COLUMN_SPECS = new IConstant$ColumnSpec[] { ID_COLUMN, // 0
			ListUsersView.LOGIN_NAME_COLUMN, // 1
			ListUsersView.USER_GROUP_COLUMN, // 2
			ListUsersView.ALIAS_COLUMN, // 3
			ListUsersView.USER_TYPE_COLUMN, // 4
			BackupSetView.typeColumn, // 5
			BACKUP_SET_ALT_COLUMN, // 6
			DESTINATION_IMAGE_COLUMN, // 7
			DESTINATION_TEXT_COLUMN, // 8
			LAST_UPDATE_COLUMN, // 9
			ESTIMATED_TIME_LEFT_COLUMN, // 10
			PROGRESS_BAR_COLUMN, // 11
			PROGRESS_HTML_COLUMN, // 12
			PROGRESS_STATUS_COLUMN, // 13
	};

	/**
	 * Assigned in the static block below. The four criteria fields must be set before
	 * DEFAULT_VIEWS is built, because createDefaultView reads them through createGroupCriteria.
	 */
	private static final IConstant$Criteria USER_CRITERIA;

	private static final IConstant$Criteria REGISTRATION_DATE_CRITERIA;;

	private static final IConstant$Criteria USER_GROUP_CRITERIA;

	private static final IConstant$Criteria POLICY_GROUP_CRITERIA;

	/**
	 * Builds a new spec on each call with the same id and labels as DESTINATION_IMAGE_COLUMN. It
	 * uses the inline image map component and images resolved for this request, so images can vary
	 * per request while the shared static spec stays unchanged.
	 */
	public static IConstant$ColumnSpec createDestinationImageColumn(HttpServletRequest request) {
		return new IConstant$ColumnSpec(5L, "Destination", "jsp.system.user.Destination", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND,
				IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN,
				IConstant$UIComponent.INLINE_IMAGE_MAP, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.user.Destination", null), DestinationType
						.getImages(request));
	}

	/**
	 * Builds the client-type filter fresh for each request because two of its labels come from
	 * MessageBundle for that request. The first choice uses TRUE_CRITERIA and acts as the
	 * unfiltered option; the other two compare for equality with the parameters "OBM" and "ACB".
	 */
	private static IConstant$Criteria createClientTypeCriteria(HttpServletRequest request) {
		return new IConstant$Criteria(LOGIN_NAME_COLUMN, new IConstant$FilterChoice("jsp.obs.access.user.ClientType", IConstant$LogicalComparator.EQUALS, TRUE_CRITERIA,
				TRUE_CRITERIA), new IConstant$FilterChoice(
				null, MessageBundle.getMessage(request, "GLOBAL.Software.OnlineBackupManager"), IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("OBM"),
				null), new IConstant$FilterChoice(null,
						MessageBundle.getMessage(request, "GLOBAL.Software.OnlineBackupAClick"), IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("ACB"),
						null));
	}

	/**
	 * Creates a new group on each call. It joins the per-request client-type criteria with the
	 * three shared static criteria under AND, so a row must pass every active filter.
	 * POLICY_GROUP_CRITERIA is not part of this group.
	 */
	private static IConstant$GroupCriteria createGroupCriteria(HttpServletRequest request) {
		return new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, createClientTypeCriteria(request), USER_CRITERIA, REGISTRATION_DATE_CRITERIA,
				USER_GROUP_CRITERIA);
	}

	/**
	 * Uses the negated next SEQ value as the view id. The view shows 100 rows, uses the group
	 * criteria from this request, and has factory "PUBLIC_ACCESS" with both public and admin flags
	 * set. The third Column argument is a boolean, a ListUsersView flag, or a linking spec. Both
	 * destination columns point to DESTINATION_COLUMN, and both progress columns point to
	 * PROGRESS_COLUMN.
	 */
	public static LiveBackupUserListView createDefaultView(HttpServletRequest request) {
		return new LiveBackupUserListView(-SEQ.next(), "Default", 100, createGroupCriteria(request), "PUBLIC_ACCESS", true, true, new IConstant$Column(ID_COLUMN,
				false, true), new IConstant$Column(ListUsersView.LOGIN_NAME_COLUMN, true, ListUsersView.USER_COLUMN_FLAG), new IConstant$Column(
				ListUsersView.USER_GROUP_COLUMN, true, ListUsersView.USER_COLUMN_FLAG), new IConstant$Column(ListUsersView.ALIAS_COLUMN, true,
				ListUsersView.USER_COLUMN_FLAG), new IConstant$Column(
						ListUsersView.USER_TYPE_COLUMN, true, false), new IConstant$Column(BACKUP_SET_ALT_COLUMN, true, false), new IConstant$Column(
								DESTINATION_IMAGE_COLUMN, true,
								DESTINATION_COLUMN), new IConstant$Column(DESTINATION_TEXT_COLUMN, true, DESTINATION_COLUMN), new IConstant$Column(PROGRESS_BAR_COLUMN, true,
										PROGRESS_COLUMN), new IConstant$Column(PROGRESS_HTML_COLUMN, true, PROGRESS_COLUMN), new IConstant$Column(ESTIMATED_TIME_LEFT_COLUMN,
												true, false), new IConstant$Column(CURRENT_FILE_COLUMN, true, false), new IConstant$Column(TRANSFER_RATE_COLUMN, true, false));
	}

	/**
	 * The table name given as the SQL source must match getTableName, because both refer to
	 * "ListUserTable".
	 */
	public LiveBackupUserListView(long id, String name, int rows, IConstant$Criteria criteria, String factory, boolean publicView, boolean adminView, IConstant$Column... cols) {
		super(id, name, new StringSQL("ListUserTable"), rows, criteria, cols, factory, publicView, adminView);
	}

	/**
	 * Returns the shared static array itself, not a copy, so changing an element affects every
	 * caller and getDefaultViews.
	 */
	public LiveBackupUserListView[] getViews() {
		return DEFAULT_VIEWS;
	}

	@Override
	public String getTableName() {
		return "ListUserTable";
	}

	@Override
	public IConstant$ColumnSpec[] getColumnsSpec() {
		return COLUMN_SPECS;
	}

	/**
	 * Builds a new view from the given settings. custRef and secondaryCriteria are accepted to
	 * match the signature but are not passed to the constructor.
	 */
	protected LiveBackupUserListView copyView(long id, String name, String custRef, int rows, IConstant$Criteria whereC, String factory, boolean publicView,
			boolean adminView, IConstant$Criteria secondaryCriteria, IConstant$Column[] columns) {
		return new LiveBackupUserListView(id, name, rows, whereC, factory, publicView, adminView, columns);
	}

	public static ArrayList<LiveBackupUserListView> listUsers(Connection conn) {
		ArrayList<LiveBackupUserListView> views = new ArrayList();
		return views;
	}

	/**
	 * Implements the View factory hook by delegating to copyView, so any subclass that overrides
	 * copyView also changes how views are created here.
	 */
	@Override
	protected View createView(long id, String name, String custRef, int rows, IConstant$Criteria whereC, String factory, boolean publicView, boolean adminView,
			IConstant$Criteria secondaryCriteria, IConstant$Column[] columns) {
		return copyView(id, name, custRef, rows, whereC, factory, publicView, adminView, secondaryCriteria, columns);
	}

	/**
	 * Delegates to getViews and so returns the same DEFAULT_VIEWS array.
	 */
	@Override
	public View[] getDefaultViews() {
		return getViews();
	}

	static {
		// Static initialisers run in textual order, so the column specs above are already set when
		// this block runs. The user filter has 20 choices. The first is the unfiltered
		// TRUE_CRITERIA choice. Next come 13 two-letter name ranges from "A-B" to "Y-Z", which use
		// the literal range as both label and parameter. Last come six status choices whose labels
		// are message keys and whose parameters are lowercase words such as "paid" and "locked".
		USER_CRITERIA = new IConstant$Criteria(LOGIN_NAME_COLUMN,
				new IConstant$FilterChoice("jsp.user.index.jsp.User",
						IConstant$LogicalComparator.EQUALS,
						TRUE_CRITERIA,
						TRUE_CRITERIA),

				new IConstant$FilterChoice(null,
						"A-B",
						IConstant$LogicalComparator.EQUALS,
						new IConstant$CriteriaParam("A-B"), null),
				new IConstant$FilterChoice(null,
						"C-D",
						IConstant$LogicalComparator.EQUALS,
						new IConstant$CriteriaParam("C-D"), null),
				new IConstant$FilterChoice(null,
						"E-F",
						IConstant$LogicalComparator.EQUALS,
						new IConstant$CriteriaParam("E-F"), null),
				new IConstant$FilterChoice(null,
						"G-H",
						IConstant$LogicalComparator.EQUALS,
						new IConstant$CriteriaParam("G-H"), null),
				new IConstant$FilterChoice(null,
						"I-J",
						IConstant$LogicalComparator.EQUALS,
						new IConstant$CriteriaParam("I-J"), null),
				new IConstant$FilterChoice(null,
						"K-L",
						IConstant$LogicalComparator.EQUALS,
						new IConstant$CriteriaParam("K-L"), null),
				new IConstant$FilterChoice(null,
						"M-N",
						IConstant$LogicalComparator.EQUALS,
						new IConstant$CriteriaParam("M-N"), null),
				new IConstant$FilterChoice(null,
						"O-P",
						IConstant$LogicalComparator.EQUALS,
						new IConstant$CriteriaParam("O-P"), null),
				new IConstant$FilterChoice(null,
						"Q-R",
						IConstant$LogicalComparator.EQUALS,
						new IConstant$CriteriaParam("Q-R"), null),
				new IConstant$FilterChoice(null,
						"S-T",
						IConstant$LogicalComparator.EQUALS,
						new IConstant$CriteriaParam("S-T"), null),
				new IConstant$FilterChoice(null,
						"U-V",
						IConstant$LogicalComparator.EQUALS,
						new IConstant$CriteriaParam("U-V"), null),
				new IConstant$FilterChoice(null,
						"W-X",
						IConstant$LogicalComparator.EQUALS,
						new IConstant$CriteriaParam("W-X"), null),
				new IConstant$FilterChoice(null,
						"Y-Z",
						IConstant$LogicalComparator.EQUALS,
						new IConstant$CriteriaParam("Y-Z"), null),

				new IConstant$FilterChoice("jsp.system.user.listUser.jsp.Others", // label,
						IConstant$LogicalComparator.EQUALS,
						new IConstant$CriteriaParam("others"),
						null),

				new IConstant$FilterChoice("jsp.system.user.listUser.jsp.Paid", // label,
						IConstant$LogicalComparator.EQUALS,
						new IConstant$CriteriaParam("paid"),
						null),

				new IConstant$FilterChoice("jsp.system.user.listUser.jsp.Trial", // label,
						IConstant$LogicalComparator.EQUALS,
						new IConstant$CriteriaParam("trial"),
						null),

				new IConstant$FilterChoice("jsp.system.user.listUser.jsp.Suspended", // label,
						IConstant$LogicalComparator.EQUALS,
						new IConstant$CriteriaParam("suspended"),
						null),
				new IConstant$FilterChoice("jsp.system.user.listUser.jsp.Locked", // label,
						IConstant$LogicalComparator.EQUALS,
						new IConstant$CriteriaParam("locked"),
						null),
				new IConstant$FilterChoice("jsp.system.user.listUser.jsp.Inactive", // label,
						IConstant$LogicalComparator.EQUALS,
						new IConstant$CriteriaParam("inactive"),
						null)
		);
		// The choices pass the day counts as the strings "7", "30" and "100", with message keys as
		// labels. The first TRUE_CRITERIA choice leaves registration date unfiltered.
		REGISTRATION_DATE_CRITERIA = new IConstant$Criteria(LOGIN_NAME_COLUMN,
				new IConstant$FilterChoice("GLOBAL.UserProfile.RegistrationDate",
						IConstant$LogicalComparator.EQUALS,
						TRUE_CRITERIA,
						TRUE_CRITERIA),

				new IConstant$FilterChoice("jsp.system.user.Last7days", // label,
						IConstant$LogicalComparator.EQUALS,
						new IConstant$CriteriaParam("7"),
						null),

				new IConstant$FilterChoice("jsp.system.user.Last30days", // label,
						IConstant$LogicalComparator.EQUALS,
						new IConstant$CriteriaParam("30"),
						null),

				new IConstant$FilterChoice("jsp.system.user.Last100days", // label,
						IConstant$LogicalComparator.EQUALS,
						new IConstant$CriteriaParam("100"),
						null)
		);
		// Starts with only the unfiltered choice. It is bound to the user group column from
		// ListUsersView, unlike the other static criteria, which use LOGIN_NAME_COLUMN.
		USER_GROUP_CRITERIA = new UserGroupCriteria(ListUsersView.USER_GROUP_COLUMN,
				new IConstant$FilterChoice("jsp.obs.access.user.UserGroup",
						IConstant$LogicalComparator.EQUALS,
						TRUE_CRITERIA,
						TRUE_CRITERIA)
		);
		// Starts with only the unfiltered choice. PolicyGroupCriteria.loadFilterChoices adds one
		// choice per policy group known to ServerContext, keyed by the group ID.
		POLICY_GROUP_CRITERIA = new PolicyGroupCriteria(LOGIN_NAME_COLUMN,
				new IConstant$FilterChoice("jsp.system.group.menu.jsp.Menu.PolicyGroup",
						IConstant$LogicalComparator.EQUALS,
						TRUE_CRITERIA,
						TRUE_CRITERIA)
		);
	}

	// Built after the criteria above are set up, since the default view uses them.
	public static final LiveBackupUserListView[] DEFAULT_VIEWS = new LiveBackupUserListView[] { createDefaultView(null) };
}
