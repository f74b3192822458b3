package com.ixdaria.cbs.monitor.live.obs.backup;

import com.ixdaria.atl.jsp.IConstant.Column;
import com.ixdaria.atl.jsp.IConstant.ColumnSpec;
import com.ixdaria.atl.jsp.IConstant.Criteria;
import com.ixdaria.atl.jsp.IConstant.CriteriaParam;
import com.ixdaria.atl.jsp.IConstant.DataType;
import com.ixdaria.atl.jsp.IConstant.FilterChoice;
import com.ixdaria.atl.jsp.IConstant.Format;
import com.ixdaria.atl.jsp.IConstant.GroupCriteria;
import com.ixdaria.atl.jsp.IConstant.LogicalComparator;
import com.ixdaria.atl.jsp.IConstant.LogicalOperator;
import com.ixdaria.atl.jsp.IConstant.SortOrder;
import com.ixdaria.atl.jsp.IConstant.UIComponent;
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

/**
 * List view of users for live backup monitoring, backed by the "ListUserTable" SQL source. Each
 * ColumnSpec carries a numeric id (its first argument), and the ids must stay distinct within the
 * view.
 */
public class LiveBackupUserListView extends View implements IConstant {

	public static final ColumnSpec ID_COLUMN = new ColumnSpec(0L, "ID", "GLOBAL.General.ID", DataType.LONG, new SortOrder[] { SortOrder.ASCEND,
			SortOrder.DESCEND }, Format.PLAIN, UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.General.ID", null));

	public static final ColumnSpec LOGIN_NAME_COLUMN = new ColumnSpec(1L, "Login Name", "GLOBAL.UserProfile.LoginName",
			DataType.LONG, new SortOrder[] { SortOrder.ASCEND, SortOrder.DESCEND }, Format.PLAIN, UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null,
			null, new LabelInfo("GLOBAL.UserProfile.LoginName", null));

	public static final ColumnSpec BACKUP_SET_COLUMN = new ColumnSpec(2L, "Backup Set", "GLOBAL.BackupSet", DataType.LONG,
			new SortOrder[] { SortOrder.ASCEND, SortOrder.DESCEND }, Format.PLAIN, UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
			new LabelInfo("GLOBAL.BackupSet", null));

	public static final ColumnSpec BACKUP_SET_ALT_COLUMN = new ColumnSpec(3L, "Backup Set", "GLOBAL.BackupSet", DataType.LONG,
			new SortOrder[] { SortOrder.ASCEND, SortOrder.DESCEND }, Format.PLAIN, UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
			new LabelInfo("GLOBAL.BackupSet", null));

	public static final ColumnSpec DESTINATION_COLUMN = new ColumnSpec(4L, "Destination", "jsp.system.user.Destination",
			DataType.LONG, new SortOrder[] { SortOrder.ASCEND, SortOrder.DESCEND }, Format.PLAIN, UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null,
			null, new LabelInfo("jsp.system.user.Destination", null));

	public static final ColumnSpec DESTINATION_IMAGE_COLUMN = new ColumnSpec(5L, "Destination",
			"jsp.system.user.Destination", DataType.LONG, new SortOrder[] { SortOrder.ASCEND, SortOrder.DESCEND }, Format.PLAIN,
			UIComponent.IMAGE_MAP, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo(
					"jsp.system.user.Destination", null), DestinationType.getImages());

	public static final ColumnSpec DESTINATION_TEXT_COLUMN = new ColumnSpec(6L, "Destination",
			"jsp.system.user.Destination", DataType.LONG, new SortOrder[] { SortOrder.ASCEND, SortOrder.DESCEND }, Format.PLAIN, UIComponent.TEXT,
			NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo(
					"jsp.system.user.Destination", null));

	public static final ColumnSpec LAST_UPDATE_COLUMN = new ColumnSpec(7L, "Last Update", "jsp.system.user.LastUpdate",
			DataType.LONG, new SortOrder[] { SortOrder.ASCEND, SortOrder.DESCEND }, Format.PLAIN, UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null,
			null, new LabelInfo("jsp.system.user.LastUpdate", null));

	public static final ColumnSpec ESTIMATED_TIME_LEFT_COLUMN = new ColumnSpec(8L, "Estimated Time Left",
			"jsp.system.user.EstimatedTimeLeft", DataType.LONG, new SortOrder[] { SortOrder.ASCEND, SortOrder.DESCEND }, Format.PLAIN,
			UIComponent.HTML, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo(
					"jsp.system.user.EstimatedTimeLeft", null));

	public static final ColumnSpec PROGRESS_COLUMN = new ColumnSpec(9L, "Progress", "jsp.system.user.Progress", DataType.LONG,
			new SortOrder[] { SortOrder.ASCEND, SortOrder.DESCEND }, Format.PLAIN, UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
			new LabelInfo("jsp.system.user.Progress", null));

	public static final ColumnSpec PROGRESS_HTML_COLUMN = new ColumnSpec(10L, "Progress", "jsp.system.user.Progress",
			DataType.LONG, new SortOrder[] { SortOrder.ASCEND, SortOrder.DESCEND }, Format.PLAIN, UIComponent.HTML, NUMBER_LOGICAL_COMPARATOR, null,
			null, new LabelInfo("jsp.system.user.Progress", null));

	public static final ColumnSpec PROGRESS_STATUS_COLUMN = new ColumnSpec(11L, "Progress Status",
			"jsp.system.user.ProgressStatus", DataType.LONG, new SortOrder[] { SortOrder.ASCEND, SortOrder.DESCEND }, Format.PLAIN, UIComponent.TEXT,
			NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo(
					"jsp.system.user.ProgressStatus", null));

	public static final ColumnSpec PROGRESS_BAR_COLUMN = new ColumnSpec(12L, "Progress Bar",
			"jsp.system.user.ProgressBar", DataType.LONG, new SortOrder[] { SortOrder.ASCEND, SortOrder.DESCEND }, Format.PLAIN, UIComponent.HTML,
			NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo(
					"jsp.system.user.ProgressBar", null));

	public static final ColumnSpec LAST_MESSAGE_COLUMN = new ColumnSpec(13L, "Last Message",
			"jsp.system.user.LastMessage", DataType.LONG, new SortOrder[] { SortOrder.ASCEND, SortOrder.DESCEND }, Format.PLAIN, UIComponent.TEXT,
			NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo(
					"jsp.system.user.LastMessage", null));

	public static final ColumnSpec UPLOADED_COLUMN = new ColumnSpec(14L, "Uploaded", "jsp.system.user.Uploaded", DataType.LONG,
			new SortOrder[] { SortOrder.ASCEND, SortOrder.DESCEND }, Format.PLAIN, UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
			new LabelInfo("jsp.system.user.Uploaded", null));

	public static final ColumnSpec ELAPSED_TIME_COLUMN = new ColumnSpec(15L, "Elapsed Time", "jsp.system.user.ElapsedTime",
			DataType.LONG, new SortOrder[] { SortOrder.ASCEND, SortOrder.DESCEND }, Format.PLAIN, UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null,
			null, new LabelInfo("jsp.system.user.ElapsedTime", null));

	public static final ColumnSpec TRANSFER_RATE_COLUMN = new ColumnSpec(16L, "Transfer Rate",
			"jsp.system.user.TransferRate", DataType.LONG, new SortOrder[] { SortOrder.ASCEND, SortOrder.DESCEND }, Format.PLAIN, UIComponent.HTML,
			NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo(
					"jsp.system.user.TransferRate", null));

	public static final ColumnSpec CURRENT_FILE_COLUMN = new ColumnSpec(17L, "Current File", "jsp.system.user.CurrentFile",
			DataType.LONG, new SortOrder[] { SortOrder.ASCEND, SortOrder.DESCEND }, Format.PLAIN, UIComponent.HTML, NUMBER_LOGICAL_COMPARATOR, null,
			null, new LabelInfo("jsp.system.user.CurrentFile", null));

	public static final ColumnSpec CURRENT_FILE_PERCENT_COLUMN = new ColumnSpec(18L, "Current File Percent",
			"jsp.system.user.CurrentFilePercent", DataType.LONG, new SortOrder[] { SortOrder.ASCEND, SortOrder.DESCEND }, Format.PLAIN,
			UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo(
					"jsp.system.user.CurrentFilePercent", null));

	public static final ColumnSpec CURRENT_FILE_TYPE_COLUMN = new ColumnSpec(19L, "Current File Type",
			"jsp.system.user.CurrentFileType", DataType.LONG, new SortOrder[] { SortOrder.ASCEND, SortOrder.DESCEND }, Format.PLAIN,
			UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo(
					"jsp.system.user.CurrentFileType", null));

	public static final ColumnSpec CURRENT_FILE_OPERATION_COLUMN = new ColumnSpec(20L,
			"Current File Operation", "jsp.system.user.CurrentFileOperation", DataType.LONG, new SortOrder[] { SortOrder.ASCEND,
					SortOrder.DESCEND }, Format.PLAIN, UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null,
			null, new LabelInfo("jsp.system.user.CurrentFileOperation", null));

	public static final ColumnSpec DELTA_FILE_COLUMN = new ColumnSpec(21L, "Delta File", "jsp.system.user.DeltaFile", DataType.LONG,
			new SortOrder[] { SortOrder.ASCEND, SortOrder.DESCEND }, Format.PLAIN, UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
			new LabelInfo("jsp.system.user.DeltaFile", null));

	public static final ColumnSpec DELTA_TYPE_COLUMN = new ColumnSpec(22L, "Delta Type", "jsp.system.user.DeltaType", DataType.LONG,
			new SortOrder[] { SortOrder.ASCEND, SortOrder.DESCEND }, Format.PLAIN, UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
			new LabelInfo("jsp.system.user.DeltaType", null));

	public static final ColumnSpec DELTA_FILE_PERCENT_COLUMN = new ColumnSpec(23L, "Delta File Percent",
			"jsp.system.user.DeltaFilePercent", DataType.LONG, new SortOrder[] { SortOrder.ASCEND, SortOrder.DESCEND }, Format.PLAIN,
			UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo(
					"jsp.system.user.DeltaFilePercent", null));

	/**
	 * Column catalogue the view exposes, where the trailing comments give each entry's array
	 * position. Keep those positions in step when inserting or reordering, since entries are
	 * referenced by index.
	 */
	public static final ColumnSpec[] COLUMN_SPECS = new ColumnSpec[] { ID_COLUMN, // 0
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

	private static final Criteria USER_CRITERIA;

	/**
	 * Filter criteria are assigned in the static block below, which must run before DEFAULT_VIEWS
	 * is built.
	 */
	private static final Criteria REGISTRATION_DATE_CRITERIA;;

	private static final Criteria USER_GROUP_CRITERIA;

	private static final Criteria POLICY_GROUP_CRITERIA;

	/**
	 * Per-request variant of DESTINATION_IMAGE_COLUMN. It keeps the same id 5, but renders as an
	 * inline image map with images resolved for this request. It can therefore replace the static
	 * column without changing column identity.
	 */
	public static ColumnSpec createDestinationImageColumn(HttpServletRequest request) {
		return new ColumnSpec(5L, "Destination", "jsp.system.user.Destination", DataType.LONG, new SortOrder[] { SortOrder.ASCEND,
				SortOrder.DESCEND }, Format.PLAIN,
				UIComponent.INLINE_IMAGE_MAP, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.user.Destination", null), DestinationType
						.getImages(request));
	}

	/**
	 * Client type filter. The first choice is the "all" entry, which uses TRUE_CRITERIA for both
	 * parameters. The other choices match "OBM" and "ACB", with labels localized through the given
	 * request.
	 */
	private static Criteria createClientTypeCriteria(HttpServletRequest request) {
		return new Criteria(LOGIN_NAME_COLUMN, new FilterChoice("jsp.obs.access.user.ClientType", LogicalComparator.EQUALS, TRUE_CRITERIA,
				TRUE_CRITERIA), new FilterChoice(
				null, MessageBundle.getMessage(request, "GLOBAL.Software.OnlineBackupManager"), LogicalComparator.EQUALS, new CriteriaParam("OBM"),
				null), new FilterChoice(null,
						MessageBundle.getMessage(request, "GLOBAL.Software.OnlineBackupAClick"), LogicalComparator.EQUALS, new CriteriaParam("ACB"),
						null));
	}

	/**
	 * All four criteria are ANDed, so a row must pass every active filter. POLICY_GROUP_CRITERIA
	 * is not part of this group.
	 */
	private static GroupCriteria createGroupCriteria(HttpServletRequest request) {
		return new GroupCriteria(LogicalOperator.AND, createClientTypeCriteria(request), USER_CRITERIA, REGISTRATION_DATE_CRITERIA,
				USER_GROUP_CRITERIA);
	}

	/**
	 * Builds the stock "Default" view with 100 rows, public and admin visibility, and a negated id
	 * from SEQ. Column pairs that share a third argument are tied to the same ColumnSpec:
	 * DESTINATION_COLUMN for image and text, PROGRESS_COLUMN for bar and HTML. This is called with
	 * a null request when DEFAULT_VIEWS is built.
	 */
	public static LiveBackupUserListView createDefaultView(HttpServletRequest request) {
		return new LiveBackupUserListView(-SEQ.next(), "Default", 100, createGroupCriteria(request), "PUBLIC_ACCESS", true, true, new Column(ID_COLUMN,
				false, true), new Column(ListUsersView.LOGIN_NAME_COLUMN, true, ListUsersView.USER_COLUMN_FLAG), new Column(
				ListUsersView.USER_GROUP_COLUMN, true, ListUsersView.USER_COLUMN_FLAG), new Column(ListUsersView.ALIAS_COLUMN, true,
				ListUsersView.USER_COLUMN_FLAG), new Column(
						ListUsersView.USER_TYPE_COLUMN, true, false), new Column(BACKUP_SET_ALT_COLUMN, true, false), new Column(
								DESTINATION_IMAGE_COLUMN, true,
								DESTINATION_COLUMN), new Column(DESTINATION_TEXT_COLUMN, true, DESTINATION_COLUMN), new Column(PROGRESS_BAR_COLUMN, true,
										PROGRESS_COLUMN), new Column(PROGRESS_HTML_COLUMN, true, PROGRESS_COLUMN), new Column(ESTIMATED_TIME_LEFT_COLUMN,
												true, false), new Column(CURRENT_FILE_COLUMN, true, false), new Column(TRANSFER_RATE_COLUMN, true, false));
	}

	public LiveBackupUserListView(long id, String name, int rows, Criteria criteria, String factory, boolean publicView, boolean adminView, Column... cols) {
		// The table passed here must stay equal to getTableName().
		super(id, name, new StringSQL("ListUserTable"), rows, criteria, cols, factory, publicView, adminView);
	}

	public LiveBackupUserListView[] getViews() {
		return DEFAULT_VIEWS;
	}

	@Override
	public String getTableName() {
		// Must match the StringSQL table given in the constructor.
		return "ListUserTable";
	}

	@Override
	public ColumnSpec[] getColumnsSpec() {
		return COLUMN_SPECS;
	}

	/**
	 * Rebuilds a view of this class from stored settings. custRef and secondaryCriteria are
	 * accepted but not carried into the new view.
	 */
	protected LiveBackupUserListView copyView(long id, String name, String custRef, int rows, Criteria whereC, String factory, boolean publicView,
			boolean adminView, Criteria secondaryCriteria, Column[] columns) {
		return new LiveBackupUserListView(id, name, rows, whereC, factory, publicView, adminView, columns);
	}

	public static ArrayList<LiveBackupUserListView> listUsers(Connection conn) {
		ArrayList<LiveBackupUserListView> views = new ArrayList();
		return views;
	}

	@Override
	protected View createView(long id, String name, String custRef, int rows, Criteria whereC, String factory, boolean publicView, boolean adminView,
			Criteria secondaryCriteria, Column[] columns) {
		// Delegates so that views created by the base class keep this subclass type.
		return copyView(id, name, custRef, rows, whereC, factory, publicView, adminView, secondaryCriteria, columns);
	}

	@Override
	public View[] getDefaultViews() {
		return getViews();
	}

	static {
		// Login name filter. Choice 0 is the "all" entry. Fourteen letter-pair buckets follow,
		// with A-B through Y-Z together covering the alphabet. Last come account-state choices
		// whose labels are message keys and whose parameters are lowercase tokens. The order here
		// is the order shown to the user.
		USER_CRITERIA = new Criteria(LOGIN_NAME_COLUMN,
				new FilterChoice("jsp.user.index.jsp.User",
						LogicalComparator.EQUALS,
						TRUE_CRITERIA,
						TRUE_CRITERIA),

				new FilterChoice(null,
						"A-B",
						LogicalComparator.EQUALS,
						new CriteriaParam("A-B"), null),
				new FilterChoice(null,
						"C-D",
						LogicalComparator.EQUALS,
						new CriteriaParam("C-D"), null),
				new FilterChoice(null,
						"E-F",
						LogicalComparator.EQUALS,
						new CriteriaParam("E-F"), null),
				new FilterChoice(null,
						"G-H",
						LogicalComparator.EQUALS,
						new CriteriaParam("G-H"), null),
				new FilterChoice(null,
						"I-J",
						LogicalComparator.EQUALS,
						new CriteriaParam("I-J"), null),
				new FilterChoice(null,
						"K-L",
						LogicalComparator.EQUALS,
						new CriteriaParam("K-L"), null),
				new FilterChoice(null,
						"M-N",
						LogicalComparator.EQUALS,
						new CriteriaParam("M-N"), null),
				new FilterChoice(null,
						"O-P",
						LogicalComparator.EQUALS,
						new CriteriaParam("O-P"), null),
				new FilterChoice(null,
						"Q-R",
						LogicalComparator.EQUALS,
						new CriteriaParam("Q-R"), null),
				new FilterChoice(null,
						"S-T",
						LogicalComparator.EQUALS,
						new CriteriaParam("S-T"), null),
				new FilterChoice(null,
						"U-V",
						LogicalComparator.EQUALS,
						new CriteriaParam("U-V"), null),
				new FilterChoice(null,
						"W-X",
						LogicalComparator.EQUALS,
						new CriteriaParam("W-X"), null),
				new FilterChoice(null,
						"Y-Z",
						LogicalComparator.EQUALS,
						new CriteriaParam("Y-Z"), null),

				new FilterChoice("jsp.system.user.listUser.jsp.Others", // label,
						LogicalComparator.EQUALS,
						new CriteriaParam("others"),
						null),

				new FilterChoice("jsp.system.user.listUser.jsp.Paid", // label,
						LogicalComparator.EQUALS,
						new CriteriaParam("paid"),
						null),

				new FilterChoice("jsp.system.user.listUser.jsp.Trial", // label,
						LogicalComparator.EQUALS,
						new CriteriaParam("trial"),
						null),

				new FilterChoice("jsp.system.user.listUser.jsp.Suspended", // label,
						LogicalComparator.EQUALS,
						new CriteriaParam("suspended"),
						null),
				new FilterChoice("jsp.system.user.listUser.jsp.Locked", // label,
						LogicalComparator.EQUALS,
						new CriteriaParam("locked"),
						null),
				new FilterChoice("jsp.system.user.listUser.jsp.Inactive", // label,
						LogicalComparator.EQUALS,
						new CriteriaParam("inactive"),
						null)
		);
		// Registration age filter. The parameter is a day count ("7", "30" or "100") matching the
		// label of each choice.
		REGISTRATION_DATE_CRITERIA = new Criteria(LOGIN_NAME_COLUMN,
				new FilterChoice("GLOBAL.UserProfile.RegistrationDate",
						LogicalComparator.EQUALS,
						TRUE_CRITERIA,
						TRUE_CRITERIA),

				new FilterChoice("jsp.system.user.Last7days", // label,
						LogicalComparator.EQUALS,
						new CriteriaParam("7"),
						null),

				new FilterChoice("jsp.system.user.Last30days", // label,
						LogicalComparator.EQUALS,
						new CriteriaParam("30"),
						null),

				new FilterChoice("jsp.system.user.Last100days", // label,
						LogicalComparator.EQUALS,
						new CriteriaParam("100"),
						null)
		);
		// Only the "all" choice is given here, and the group choices are left to
		// UserGroupCriteria.
		USER_GROUP_CRITERIA = new UserGroupCriteria(ListUsersView.USER_GROUP_COLUMN,
				new FilterChoice("jsp.obs.access.user.UserGroup",
						LogicalComparator.EQUALS,
						TRUE_CRITERIA,
						TRUE_CRITERIA)
		);
		// Starts with only the "all" choice. PolicyGroupCriteria replaces the rest with the
		// current policy groups on each load.
		POLICY_GROUP_CRITERIA = new PolicyGroupCriteria(LOGIN_NAME_COLUMN,
				new FilterChoice("jsp.system.group.menu.jsp.Menu.PolicyGroup",
						LogicalComparator.EQUALS,
						TRUE_CRITERIA,
						TRUE_CRITERIA)
		);
	}

	// Built after the criteria above are set up, since the default view uses them.
	public static final LiveBackupUserListView[] DEFAULT_VIEWS = new LiveBackupUserListView[] { createDefaultView(null) };
}
