/*
 * Builds the table view for the restore drill status list. It defines a fixed set of column specs,
 * filter criteria over those columns, and two column layouts. createDefault picks the layout and
 * the filter group from the caller's mode: the system-user mode gets the full layout and five
 * filters joined by AND, and any other mode gets the compact layout with only the mode and status
 * filters. The base View class makes later copies through createView, which routes to copyWith.
 * All static members are built once at class initialization in textual order, so each declaration
 * may only rely on fields declared above it.
 */
package com.ixdaria.cbs.monitor.live.obs.restoredrill;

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
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.UserGroupCriteria;
import com.ixdaria.cbs.monitor.live.obs.backup.ListBackupStatusView.Mode;
import com.ixdaria.cbs.monitor.live.obs.backup.ListBackupStatusView;
import com.ixdaria.cbs.obs.access.user.ListUsersView;
import com.ixdaria.obx.util.restoredrill.management.RestoreDrillMode;

import jakarta.servlet.http.HttpServletRequest;

/**
 * Subclass of View whose static tables supply the table name, column specs and default views that
 * the overrides at the bottom hand back to the base class.
 */
public class ListRestoreDrillStatusView
extends View
implements IConstant
{
    // running index handed to each column spec in declaration order
    public static int columnIndex = 0;

    /**
     * Each columnIndex++ hands the spec the current counter and then bumps it, so idColumn gets 0,
     * loginNameColumn 1, backupSetColumn 2 and so on up to actionColumn at 13, leaving columnIndex
     * at 14 once these lines run. Inserting, removing or reordering a declaration here shifts the
     * index of every spec after it.
     */
    public static final IConstant$ColumnSpec idColumn                          = new IConstant$ColumnSpec(columnIndex++, "ID", "GLOBAL.General.ID", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.General.ID", null));
    public static final IConstant$ColumnSpec loginNameColumn                   = new IConstant$ColumnSpec(columnIndex++, "Login Name", "GLOBAL.UserProfile.LoginName", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.UserProfile.LoginName", null));
    public static final IConstant$ColumnSpec backupSetColumn                   = new IConstant$ColumnSpec(columnIndex++, "Backup Set", "GLOBAL.BackupSet", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.BackupSet", null));
    public static final IConstant$ColumnSpec backupSetTextColumn               = new IConstant$ColumnSpec(columnIndex++, "Backup Set", "GLOBAL.BackupSet", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.BackupSet", null));
    public static final IConstant$ColumnSpec destinationColumn                 = new IConstant$ColumnSpec(columnIndex++, "Destination", "jsp.system.user.Destination", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.user.Destination", null));
    /**
     * The only spec here that renders as an image map and passes a trailing argument, the image
     * set from IConstant.DestinationType.getImages().
     */
    public static final IConstant$ColumnSpec destinationImageColumn            = new IConstant$ColumnSpec(columnIndex++, "Destination", "jsp.system.user.Destination", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.IMAGE_MAP, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.user.Destination", null), IConstant.DestinationType.getImages());
    public static final IConstant$ColumnSpec destinationTextColumn             = new IConstant$ColumnSpec(columnIndex++, "Destination", "jsp.system.user.Destination", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.user.Destination", null));
    /**
     * Rendered as HTML; modeCriteria below filters this column by RestoreDrillMode ordinal.
     */
    public static final IConstant$ColumnSpec modeColumn                        = new IConstant$ColumnSpec(columnIndex++, "Mode", "jsp.system.restoredrill.Mode", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.HTML, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.restoredrill.Mode", null));
    public static final IConstant$ColumnSpec statusColumn                      = new IConstant$ColumnSpec(columnIndex++, "Status", "jsp.system.restoredrill.Status", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.restoredrill.Status", null));
    /**
     * statusBarColumn and statusHtmlColumn are two renderings grouped under statusColumn in the
     * layouts below, and statusCriteria filters on statusHtmlColumn.
     */
    public static final IConstant$ColumnSpec statusBarColumn                   = new IConstant$ColumnSpec(columnIndex++, "Status Bar", "jsp.system.restoredrill.StatusBar", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.HTML, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.restoredrill.StatusBar", null));
    public static final IConstant$ColumnSpec statusHtmlColumn                  = new IConstant$ColumnSpec(columnIndex++, "Status", "jsp.system.restoredrill.Status", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.HTML, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.restoredrill.Status", null));
    public static final IConstant$ColumnSpec currentFileColumn                 = new IConstant$ColumnSpec(columnIndex++, "Current File", "jsp.system.user.CurrentFile", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.HTML, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.user.CurrentFile", null));
    public static final IConstant$ColumnSpec startTimeColumn                   = new IConstant$ColumnSpec(columnIndex++, "Start Time", "jsp.system.replicate.StartTime", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.HTML, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.replicate.StartTime", null));
    public static final IConstant$ColumnSpec actionColumn                      = new IConstant$ColumnSpec(columnIndex++, "Action", "jsp.system.restoredrill.Action", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.HTML, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.restoredrill.Action", null));

    /**
     * Fourteen specs returned by getColumnsSpec, in this order. The user specs come from
     * ListUsersView and the backup set spec comes from BocResponseTableView, so changes to those
     * classes show up here.
     */
    public static final IConstant$ColumnSpec[] columnSpecs = {
        idColumn, ListUsersView.loginNameColumn, ListUsersView.userGroupColumn, ListUsersView.userDetailColumn, ListUsersView.userSummaryColumn,
        com.ixdaria.cbs.obs.access.user.backupSet.BocResponseTableView.backupSetColumn, backupSetTextColumn,
        destinationImageColumn, destinationTextColumn, modeColumn, statusBarColumn,
        statusHtmlColumn, currentFileColumn, startTimeColumn
    };

    /**
     * Built anew on each call because two choice labels are localized through
     * WebResources.getRequestMessage for the given request. The first choice carries a message key
     * and TRUE_CRITERIA for both parameters, and the other two match on the parameters "OBM" and
     * "ACB".
     */
    private static IConstant$Criteria clientTypeCriteria(HttpServletRequest request)
    { return new IConstant$Criteria(loginNameColumn, new IConstant$FilterChoice[] { new IConstant$FilterChoice("jsp.obs.access.user.ClientType", IConstant$LogicalComparator.EQUALS, TRUE_CRITERIA, TRUE_CRITERIA), new IConstant$FilterChoice(null, WebResources.getRequestMessage(request, "GLOBAL.Software.OnlineBackupManager"), IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("OBM"), null), new IConstant$FilterChoice(null, WebResources.getRequestMessage(request, "GLOBAL.Software.OnlineBackupAClick"), IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("ACB"), null) }); }

    /**
     * Holds no request-dependent text, so it is built once. After the leading TRUE_CRITERIA choice
     * come thirteen letter-pair choices whose label and parameter are the same string, such as
     * "C-D". Six keyword choices follow, labelled by message keys, with lowercase parameters such
     * as "paid" or "locked".
     */
    private static final IConstant$Criteria userCriteria = new IConstant$Criteria(loginNameColumn, new IConstant$FilterChoice[] { new IConstant$FilterChoice("jsp.user.index.jsp.User", IConstant$LogicalComparator.EQUALS, TRUE_CRITERIA, TRUE_CRITERIA), new IConstant$FilterChoice(null, "A-B", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("A-B"), null), new IConstant$FilterChoice(null, "C-D", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("C-D"), null), new IConstant$FilterChoice(null, "E-F", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("E-F"), null), new IConstant$FilterChoice(null, "G-H", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("G-H"), null), new IConstant$FilterChoice(null, "I-J", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("I-J"), null), new IConstant$FilterChoice(null, "K-L", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("K-L"), null), new IConstant$FilterChoice(null, "M-N", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("M-N"), null), new IConstant$FilterChoice(null, "O-P", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("O-P"), null), new IConstant$FilterChoice(null, "Q-R", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("Q-R"), null), new IConstant$FilterChoice(null, "S-T", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("S-T"), null), new IConstant$FilterChoice(null, "U-V", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("U-V"), null), new IConstant$FilterChoice(null, "W-X", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("W-X"), null), new IConstant$FilterChoice(null, "Y-Z", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("Y-Z"), null), new IConstant$FilterChoice("jsp.system.user.listUser.jsp.Others", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("others"), null), new IConstant$FilterChoice("jsp.system.user.listUser.jsp.Paid", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("paid"), null), new IConstant$FilterChoice("jsp.system.user.listUser.jsp.Trial", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("trial"), null), new IConstant$FilterChoice("jsp.system.user.listUser.jsp.Suspended", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("suspended"), null), new IConstant$FilterChoice("jsp.system.user.listUser.jsp.Locked", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("locked"), null), new IConstant$FilterChoice("jsp.system.user.listUser.jsp.Inactive", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("inactive"), null) });
    /**
     * Only the leading TRUE_CRITERIA choice is listed in this array, keyed to the user group
     * column of ListUsersView.
     */
    private static final IConstant$Criteria userGroupCriteria = new UserGroupCriteria(ListUsersView.userGroupColumn, new IConstant$FilterChoice[] { new IConstant$FilterChoice("jsp.obs.access.user.UserGroup", IConstant$LogicalComparator.EQUALS, TRUE_CRITERIA, TRUE_CRITERIA) });
    /**
     * Each parameter is the decimal string of a RestoreDrillMode ordinal. For example, if PAUSED
     * were the fourth constant its choice would match "3", so reordering that enum changes which
     * rows each choice keeps.
     */
    private static final IConstant$Criteria modeCriteria = new IConstant$Criteria(modeColumn, new IConstant$FilterChoice[] { new IConstant$FilterChoice("jsp.system.replicate.Mode", IConstant$LogicalComparator.EQUALS, TRUE_CRITERIA, TRUE_CRITERIA), new IConstant$FilterChoice("jsp.system.restoredrill.Mode.running", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam(Integer.toString(RestoreDrillMode.RUNNING.ordinal())), null), new IConstant$FilterChoice("jsp.system.restoredrill.Mode.pending", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam(Integer.toString(RestoreDrillMode.PENDING.ordinal())), null), new IConstant$FilterChoice("jsp.system.restoredrill.Mode.pendingencrypt", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam(Integer.toString(RestoreDrillMode.PENDING_FOR_ENCRYPT_KEY.ordinal())), null), new IConstant$FilterChoice("jsp.system.restoredrill.Mode.paused", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam(Integer.toString(RestoreDrillMode.PAUSED.ordinal())), null), new IConstant$FilterChoice("jsp.system.restoredrill.Mode.completed", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam(Integer.toString(RestoreDrillMode.COMPLETED.ordinal())), null) });
    /**
     * Each choice compares with GREATER_THAN_OR_EQUALS. The ">50%" choice keeps rows whose status
     * value is 50 or more, so a value of exactly 50 passes as well.
     */
    private static final IConstant$Criteria statusCriteria = new IConstant$Criteria(statusHtmlColumn, new IConstant$FilterChoice[] { new IConstant$FilterChoice("jsp.system.replicate.Status", IConstant$LogicalComparator.EQUALS, TRUE_CRITERIA, TRUE_CRITERIA), new IConstant$FilterChoice(null, ">25%", IConstant$LogicalComparator.GREATER_THAN_OR_EQUALS, new IConstant$CriteriaParam("25"), null), new IConstant$FilterChoice(null, ">50%", IConstant$LogicalComparator.GREATER_THAN_OR_EQUALS, new IConstant$CriteriaParam("50"), null), new IConstant$FilterChoice(null, ">75%", IConstant$LogicalComparator.GREATER_THAN_OR_EQUALS, new IConstant$CriteriaParam("75"), null) });

    /**
     * Full layout of fourteen entries in display order, ending with actionColumn. Every entry
     * except idColumn has true as its second argument. Several entries share the same
     * third-argument spec: both destination renderings refer to destinationColumn, and both status
     * renderings refer to statusColumn.
     */
    public static final IConstant$Column[] columns = {
        new IConstant$Column(idColumn, false, true),
        new IConstant$Column(ListUsersView.loginNameColumn, true, ListUsersView.userColumn),
        new IConstant$Column(ListUsersView.userGroupColumn, true, ListUsersView.userColumn),
        new IConstant$Column(ListUsersView.userDetailColumn, true, ListUsersView.userColumn),
        new IConstant$Column(ListUsersView.userSummaryColumn, true, false),
        new IConstant$Column(backupSetTextColumn, true, backupSetColumn),
        new IConstant$Column(destinationImageColumn, true, destinationColumn),
        new IConstant$Column(destinationTextColumn, true, destinationColumn),
        new IConstant$Column(modeColumn, true, false),
        new IConstant$Column(statusBarColumn, true, statusColumn),
        new IConstant$Column(statusHtmlColumn, true, statusColumn),
        new IConstant$Column(currentFileColumn, true, false),
        new IConstant$Column(startTimeColumn, true, false),
        new IConstant$Column(actionColumn, true, false)
    };

    /**
     * Same entries as columns minus the trailing actionColumn, thirteen in all; createDefault uses
     * it for any mode other than SYSTEM_USER.
     */
    public static final IConstant$Column[] compactColumns = {
        new IConstant$Column(idColumn, false, true),
        new IConstant$Column(ListUsersView.loginNameColumn, true, ListUsersView.userColumn),
        new IConstant$Column(ListUsersView.userGroupColumn, true, ListUsersView.userColumn),
        new IConstant$Column(ListUsersView.userDetailColumn, true, ListUsersView.userColumn),
        new IConstant$Column(ListUsersView.userSummaryColumn, true, false),
        new IConstant$Column(backupSetTextColumn, true, backupSetColumn),
        new IConstant$Column(destinationImageColumn, true, destinationColumn),
        new IConstant$Column(destinationTextColumn, true, destinationColumn),
        new IConstant$Column(modeColumn, true, false),
        new IConstant$Column(statusBarColumn, true, statusColumn),
        new IConstant$Column(statusHtmlColumn, true, statusColumn),
        new IConstant$Column(currentFileColumn, true, false),
        new IConstant$Column(startTimeColumn, true, false)
    };

    /**
     * Returns the filter group for a new view, with its criteria joined by LogicalOperator.AND.
     */
    private static IConstant$GroupCriteria groupCriteria(HttpServletRequest request, boolean systemUser) {
        // The system-user set adds client type, user and user group filters ahead of mode and
        // status, and it needs the request to localize the client type labels.
        if (systemUser)
            return new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, new IConstant$Criteria[] { clientTypeCriteria(request), userCriteria, userGroupCriteria, modeCriteria, statusCriteria });
        // Other modes get only the two request-independent filters, so the request argument is not
        // read on this path.
        return new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, new IConstant$Criteria[] { modeCriteria, statusCriteria });
    }

    /**
     * The id is the negation of the next SEQ value. The name is "Default", the page size is 100,
     * the access is "PUBLIC_ACCESS" and both flags are true. A SYSTEM_USER mode gets the full
     * columns and full criteria, and any other mode gets compactColumns with mode and status
     * filters only.
     */
    public static ListRestoreDrillStatusView createDefault(HttpServletRequest request, ListBackupStatusView.Mode mode) { return new ListRestoreDrillStatusView(-SEQ.next(), "Default", 100, groupCriteria(request, ListBackupStatusView.Mode.SYSTEM_USER == mode), "PUBLIC_ACCESS", true, true, (ListBackupStatusView.Mode.SYSTEM_USER == mode) ? columns : compactColumns); }

    /**
     * Runs during static initialization after every field above it, because createDefault reads
     * the criteria and column arrays. Moving this line higher would make it read fields that are
     * still null. It passes a null request into the SYSTEM_USER path, where clientTypeCriteria
     * receives that null.
     */
    public static final ListRestoreDrillStatusView[] defaultViews = new ListRestoreDrillStatusView[] { createDefault(null, ListBackupStatusView.Mode.SYSTEM_USER) };

    /**
     * Hands the base class a StringSQL over the same table name that getTableName returns. The
     * columns array goes to super ahead of access and the two flags, so the argument order differs
     * from this constructor's.
     */
    public ListRestoreDrillStatusView(long id, String name, int pageSize, IConstant$Criteria criteria, String access, boolean flag1, boolean flag2, IConstant$Column... columns) { super(id, name, new StringSQL("ListRestoreDrillStatusTable"), pageSize, criteria, columns, access, flag1, flag2); }

    /**
     * Returns the shared static array itself, so every caller sees the same instance.
     */
    public ListRestoreDrillStatusView[] getViews() { return defaultViews; }

    /**
     * Matches the string given to StringSQL in the constructor.
     */
    @Override
    public String getTableName() { return "ListRestoreDrillStatusTable"; }

    /**
     * Returns the shared columnSpecs array itself.
     */
    @Override
    public IConstant$ColumnSpec[] getColumnsSpec() { return columnSpecs; }

    /**
     * Builds a fresh view through the public constructor from the given id, name, page size,
     * criteria, access, flags and columns.
     */
    protected ListRestoreDrillStatusView copyWith(long id, String name, String description, int pageSize, IConstant$Criteria criteria, String access, boolean flag1, boolean flag2, IConstant$Criteria extraCriteria, IConstant$Column[] columns) { return new ListRestoreDrillStatusView(id, name, pageSize, criteria, access, flag1, flag2, columns); }

    /**
     * Delegates to copyWith, so overriding copyWith in a subclass changes how the base class
     * builds copies of this view.
     */
    @Override
    protected View createView(long id, String name, String description, int pageSize, IConstant$Criteria criteria, String access, boolean flag1, boolean flag2, IConstant$Criteria extraCriteria, IConstant$Column[] columns) { return copyWith(id, name, description, pageSize, criteria, access, flag1, flag2, extraCriteria, columns); }

    /**
     * Same array as getViews, which is defaultViews.
     */
    @Override
    public View[] getDefaultViews() { return getViews(); }
}
