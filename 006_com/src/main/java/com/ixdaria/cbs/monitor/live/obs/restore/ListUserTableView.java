/*
 * Describes a pageable, filterable table view over the SQL source named "ListUserTable". Static
 * column specs set each column's numeric id, label key, sort orders and display component, and
 * static criteria define the filter choices. createDefaultView joins a request-localized
 * client-type criteria with the shared criteria under AND and picks the shown columns; the static
 * defaultViews array is built once at class load. The overrides getTableName, getColumnsSpec,
 * getDefaultViews and createView hook this class into View, and createView goes through copyView
 * so every copy is again a ListUserTableView.
 */
package com.ixdaria.cbs.monitor.live.obs.restore;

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
import com.ixdaria.cbs.obs.access.user.ListUsersView;
import com.ixdaria.cbs.obs.access.user.backupSet.BackupSetView;

import java.sql.Connection;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

public class ListUserTableView extends View implements IConstant
{
    /**
     * Every spec in this class is LONG-typed, sortable ascending and descending, PLAIN-formatted
     * and filtered with NUMBER_LOGICAL_COMPARATOR. They differ only in the leading id (0 through
     * 23, each distinct), the name and label key, and the UI component, so the id is what tells
     * two same-labelled specs apart.
     */
    public static final IConstant$ColumnSpec idColumn = new IConstant$ColumnSpec(0L, "ID", "GLOBAL.General.ID", IConstant$DataType.LONG,
        new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN,
        IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.General.ID", null));

    /**
     * This local spec (id 1) is the column that userTypeCriteria, registrationDateCriteria,
     * policyGroupCriteria and the client-type criteria filter on. The visible login name column in
     * columnSpecs and the default view is ListUsersView.loginNameColumn instead.
     */
    public static final IConstant$ColumnSpec loginNameColumn = new IConstant$ColumnSpec(1L, "Login Name", "GLOBAL.UserProfile.LoginName", IConstant$DataType.LONG,
        new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
        new LabelInfo("GLOBAL.UserProfile.LoginName", null));

    public static final IConstant$ColumnSpec backupSetColumn = new IConstant$ColumnSpec(2L, "Backup Set", "GLOBAL.BackupSet", IConstant$DataType.LONG,
        new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
        new LabelInfo("GLOBAL.BackupSet", null));

    /**
     * Same name and label key as backupSetColumn, with its own id 3; this is the backup set spec
     * listed in columnSpecs and the default view.
     */
    public static final IConstant$ColumnSpec backupSetInfoColumn = new IConstant$ColumnSpec(3L, "Backup Set", "GLOBAL.BackupSet", IConstant$DataType.LONG,
        new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
        new LabelInfo("GLOBAL.BackupSet", null));

    /**
     * Not listed in columnSpecs. createDefaultView passes it as the third argument of the Column
     * entries for both destinationImageColumn and destinationTextColumn, tying the two display
     * forms of destination to one spec.
     */
    public static final IConstant$ColumnSpec destinationColumn = new IConstant$ColumnSpec(4L, "Destination", "jsp.system.user.Destination", IConstant$DataType.LONG,
        new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
        new LabelInfo("jsp.system.user.Destination", null));

    /**
     * The only spec with an IMAGE_MAP component and the extra argument
     * DestinationType.getImages(), which is evaluated once, when the class is initialized.
     */
    public static final IConstant$ColumnSpec destinationImageColumn = new IConstant$ColumnSpec(5L, "Destination", "jsp.system.user.Destination",
        IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.IMAGE_MAP, NUMBER_LOGICAL_COMPARATOR, null, null,
        new LabelInfo("jsp.system.user.Destination", null), DestinationType.getImages());

    public static final IConstant$ColumnSpec destinationTextColumn = new IConstant$ColumnSpec(6L, "Destination", "jsp.system.user.Destination", IConstant$DataType.LONG,
        new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
        new LabelInfo("jsp.system.user.Destination", null));

    public static final IConstant$ColumnSpec lastUpdateColumn = new IConstant$ColumnSpec(7L, "Last Update", "jsp.system.user.LastUpdate", IConstant$DataType.LONG,
        new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
        new LabelInfo("jsp.system.user.LastUpdate", null));

    /**
     * Uses the HTML component, so the cell content is given as markup rather than plain text.
     */
    public static final IConstant$ColumnSpec estimatedTimeLeftColumn = new IConstant$ColumnSpec(8L, "Estimated Time Left",
        "jsp.system.user.EstimatedTimeLeft", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.HTML,
        NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.user.EstimatedTimeLeft", null));

    /**
     * Not listed in columnSpecs; it plays the same role for progressBarColumn and
     * progressHtmlColumn in createDefaultView that destinationColumn plays for the two destination
     * columns.
     */
    public static final IConstant$ColumnSpec progressColumn = new IConstant$ColumnSpec(9L, "Progress", "jsp.system.user.Progress", IConstant$DataType.LONG,
        new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
        new LabelInfo("jsp.system.user.Progress", null));

    /**
     * Shares its label with progressColumn but uses the HTML component and its own id 10.
     */
    public static final IConstant$ColumnSpec progressHtmlColumn = new IConstant$ColumnSpec(10L, "Progress", "jsp.system.user.Progress", IConstant$DataType.LONG,
        new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.HTML, NUMBER_LOGICAL_COMPARATOR, null, null,
        new LabelInfo("jsp.system.user.Progress", null));

    public static final IConstant$ColumnSpec progressStatusColumn = new IConstant$ColumnSpec(11L, "Progress Status", "jsp.system.user.ProgressStatus",
        IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
        new LabelInfo("jsp.system.user.ProgressStatus", null));

    public static final IConstant$ColumnSpec progressBarColumn = new IConstant$ColumnSpec(12L, "Progress Bar", "jsp.system.user.ProgressBar", IConstant$DataType.LONG,
        new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.HTML, NUMBER_LOGICAL_COMPARATOR, null, null,
        new LabelInfo("jsp.system.user.ProgressBar", null));

    public static final IConstant$ColumnSpec lastMessageColumn = new IConstant$ColumnSpec(13L, "Last Message", "jsp.system.user.LastMessage", IConstant$DataType.LONG,
        new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
        new LabelInfo("jsp.system.user.LastMessage", null));

    public static final IConstant$ColumnSpec uploadedColumn = new IConstant$ColumnSpec(14L, "Uploaded", "jsp.system.user.Uploaded", IConstant$DataType.LONG,
        new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
        IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.user.Uploaded", null));

    public static final IConstant$ColumnSpec elapsedTimeColumn = new IConstant$ColumnSpec(15L, "Elapsed Time", "jsp.system.user.ElapsedTime", IConstant$DataType.LONG,
        new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
        new LabelInfo("jsp.system.user.ElapsedTime", null));

    public static final IConstant$ColumnSpec transferRateColumn = new IConstant$ColumnSpec(16L, "Transfer Rate", "jsp.system.user.TransferRate", IConstant$DataType.LONG,
        new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.HTML, NUMBER_LOGICAL_COMPARATOR, null, null,
        new LabelInfo("jsp.system.user.TransferRate", null));

    /**
     * HTML component like transferRateColumn; both are shown in the default view.
     */
    public static final IConstant$ColumnSpec currentFileColumn = new IConstant$ColumnSpec(17L, "Current File", "jsp.system.user.CurrentFile", IConstant$DataType.LONG,
        new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.HTML, NUMBER_LOGICAL_COMPARATOR, null, null,
        new LabelInfo("jsp.system.user.CurrentFile", null));

    public static final IConstant$ColumnSpec currentFilePercentColumn = new IConstant$ColumnSpec(18L, "Current File Percent",
        "jsp.system.user.CurrentFilePercent", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT,
        NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.user.CurrentFilePercent", null));

    public static final IConstant$ColumnSpec currentFileTypeColumn = new IConstant$ColumnSpec(19L, "Current File Type", "jsp.system.user.CurrentFileType",
        IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
        new LabelInfo("jsp.system.user.CurrentFileType", null));

    public static final IConstant$ColumnSpec currentFileOperationColumn = new IConstant$ColumnSpec(20L, "Current File Operation",
        "jsp.system.user.CurrentFileOperation", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT,
        NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.user.CurrentFileOperation", null));

    public static final IConstant$ColumnSpec deltaFileColumn = new IConstant$ColumnSpec(21L, "Delta File", "jsp.system.user.DeltaFile", IConstant$DataType.LONG,
        new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
        new LabelInfo("jsp.system.user.DeltaFile", null));

    public static final IConstant$ColumnSpec deltaTypeColumn = new IConstant$ColumnSpec(22L, "Delta Type", "jsp.system.user.DeltaType", IConstant$DataType.LONG,
        new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
        new LabelInfo("jsp.system.user.DeltaType", null));

    public static final IConstant$ColumnSpec deltaFilePercentColumn = new IConstant$ColumnSpec(23L, "Delta File Percent", "jsp.system.user.DeltaFilePercent",
        IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
        new LabelInfo("jsp.system.user.DeltaFilePercent", null));

    /**
     * Returned as is by getColumnsSpec, so this one public array is shared by every instance and
     * any change to its elements is seen by all views. It mixes local specs with specs from
     * ListUsersView and BackupSetView, in display order.
     */
    public static final IConstant$ColumnSpec[] columnSpecs = { idColumn, ListUsersView.clientTypeColumn, ListUsersView.loginNameColumn, ListUsersView.ownerAliasColumn,
            ListUsersView.ownerColumn, BackupSetView.typeColumn, backupSetInfoColumn, destinationImageColumn, destinationTextColumn, lastUpdateColumn,
            estimatedTimeLeftColumn, progressBarColumn, progressHtmlColumn, progressStatusColumn };

    /**
     * The first choice here, as in every criteria below, carries a message key and TRUE_CRITERIA
     * twice. Each later choice compares the criteria column with EQUALS against its CriteriaParam
     * string: the letter ranges pass no label key and reuse the range text, such as "A-B", as both
     * label and parameter, while the status choices pass a label key with a keyword such as "paid"
     * or "locked".
     */
    private static final IConstant$Criteria userTypeCriteria = new IConstant$Criteria(loginNameColumn,
        new IConstant$FilterChoice("jsp.user.index.jsp.User", IConstant$LogicalComparator.EQUALS, TRUE_CRITERIA, TRUE_CRITERIA),
        new IConstant$FilterChoice(null, "A-B", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("A-B"), null),
        new IConstant$FilterChoice(null, "C-D", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("C-D"), null),
        new IConstant$FilterChoice(null, "E-F", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("E-F"), null),
        new IConstant$FilterChoice(null, "G-H", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("G-H"), null),
        new IConstant$FilterChoice(null, "I-J", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("I-J"), null),
        new IConstant$FilterChoice(null, "K-L", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("K-L"), null),
        new IConstant$FilterChoice(null, "M-N", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("M-N"), null),
        new IConstant$FilterChoice(null, "O-P", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("O-P"), null),
        new IConstant$FilterChoice(null, "Q-R", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("Q-R"), null),
        new IConstant$FilterChoice(null, "S-T", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("S-T"), null),
        new IConstant$FilterChoice(null, "U-V", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("U-V"), null),
        new IConstant$FilterChoice(null, "W-X", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("W-X"), null),
        new IConstant$FilterChoice(null, "Y-Z", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("Y-Z"), null),
        new IConstant$FilterChoice("jsp.system.user.listUser.jsp.Others", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("others"), null),
        new IConstant$FilterChoice("jsp.system.user.listUser.jsp.Paid", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("paid"), null),
        new IConstant$FilterChoice("jsp.system.user.listUser.jsp.Trial", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("trial"), null),
        new IConstant$FilterChoice("jsp.system.user.listUser.jsp.Suspended", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("suspended"), null),
        new IConstant$FilterChoice("jsp.system.user.listUser.jsp.Locked", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("locked"), null),
        new IConstant$FilterChoice("jsp.system.user.listUser.jsp.Inactive", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("inactive"), null));

    /**
     * The parameters are the day counts as strings, "7", "30" and "100", matching the three label
     * keys.
     */
    private static final IConstant$Criteria registrationDateCriteria = new IConstant$Criteria(loginNameColumn,
        new IConstant$FilterChoice("GLOBAL.UserProfile.RegistrationDate", IConstant$LogicalComparator.EQUALS, TRUE_CRITERIA, TRUE_CRITERIA),
        new IConstant$FilterChoice("jsp.system.user.Last7days", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("7"), null),
        new IConstant$FilterChoice("jsp.system.user.Last30days", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("30"), null),
        new IConstant$FilterChoice("jsp.system.user.Last100days", IConstant$LogicalComparator.EQUALS, new IConstant$CriteriaParam("100"), null));

    /**
     * Built as a UserGroupCriteria and bound to ListUsersView.loginNameColumn rather than the
     * local loginNameColumn used by the other criteria.
     */
    private static final IConstant$Criteria userGroupCriteria =
        new com.ixdaria.cbs.UserGroupCriteria(ListUsersView.loginNameColumn,
            new IConstant$FilterChoice("jsp.obs.access.user.UserGroup", IConstant$LogicalComparator.EQUALS, TRUE_CRITERIA, TRUE_CRITERIA));

    /**
     * Holds only its first choice here; PolicyGroupCriteria.loadFilterChoices keeps that choice
     * and appends one choice per policy group on each load.
     */
    private static final IConstant$Criteria policyGroupCriteria = new PolicyGroupCriteria(loginNameColumn, // dynamic loading
        new IConstant$FilterChoice("jsp.system.group.menu.jsp.Menu.PolicyGroup", IConstant$LogicalComparator.EQUALS, TRUE_CRITERIA, TRUE_CRITERIA));

    /**
     * Built per request rather than held in a static field because the two choice labels come from
     * MessageBundle.getMessage for that request. The parameters "OBM" and "ACB" stay the same
     * whatever the labels are.
     */
    private static IConstant$Criteria buildClientTypeCriteria(HttpServletRequest aRequest)
    {
        return new IConstant$Criteria(loginNameColumn,
            new IConstant$FilterChoice("jsp.obs.access.user.ClientType", IConstant$LogicalComparator.EQUALS, TRUE_CRITERIA, TRUE_CRITERIA),
            new IConstant$FilterChoice(null, MessageBundle.getMessage(aRequest, "GLOBAL.Software.OnlineBackupManager"), IConstant$LogicalComparator.EQUALS,
                new IConstant$CriteriaParam("OBM"), null),
            new IConstant$FilterChoice(null, MessageBundle.getMessage(aRequest, "GLOBAL.Software.OnlineBackupAClick"), IConstant$LogicalComparator.EQUALS,
                new IConstant$CriteriaParam("ACB"), null));
    }

    /**
     * A new group is built on each call, with the client-type criteria first, then user type,
     * registration date and user group, all joined with AND.
     */
    private static IConstant$GroupCriteria buildGroupCriteria(HttpServletRequest request)
    {
        return new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, buildClientTypeCriteria(request), userTypeCriteria, registrationDateCriteria, userGroupCriteria);
    }

    /**
     * The id is the negation of SEQ.nextId(), the name is "Default", the page size is 100, the
     * owner is "PUBLIC_ACCESS", and share and editable are both true. Thirteen columns follow in
     * display order. idColumn is the only one whose first flag is false; the other entries pass
     * true with either a related spec or a further flag as the second argument.
     */
    public static ListUserTableView createDefaultView(HttpServletRequest request)
    {
        return new ListUserTableView(-SEQ.nextId(), "Default", 100, buildGroupCriteria(request), "PUBLIC_ACCESS", true, true, new IConstant$Column(idColumn, false, true),
            new IConstant$Column(ListUsersView.clientTypeColumn, true, ListUsersView.loginNameAliasColumn), new IConstant$Column(ListUsersView.loginNameColumn, true,
                ListUsersView.loginNameAliasColumn),
            new IConstant$Column(ListUsersView.ownerAliasColumn, true, ListUsersView.loginNameAliasColumn), new IConstant$Column(ListUsersView.ownerColumn, true, false),
            new IConstant$Column(backupSetInfoColumn, true, false), new IConstant$Column(destinationImageColumn, true, destinationColumn),
            new IConstant$Column(destinationTextColumn, true, destinationColumn), new IConstant$Column(progressBarColumn, true, progressColumn),
            new IConstant$Column(progressHtmlColumn, true, progressColumn), new IConstant$Column(estimatedTimeLeftColumn, true, false), new IConstant$Column(currentFileColumn, true, false),
            new IConstant$Column(transferRateColumn, true, false));
    }

    /**
     * Static fields are initialized in the order they appear, so this line must stay below every
     * column spec and criteria it reads, or createDefaultView would see null fields. It runs once,
     * with a null request, so SEQ.nextId() is used once and the client-type labels come from
     * getMessage(null, ...).
     */
    public static final ListUserTableView[] defaultViews = { createDefaultView(null) };

    /**
     * The SQL name is always "ListUserTable", the same string getTableName returns, so no caller
     * can point an instance at another query.
     */
    public ListUserTableView(long aId, String aName, int aPageSize, IConstant$Criteria aCriteria, String aOwner, boolean aShare, boolean aEditable, IConstant$Column... aColumn)
    {
        super(aId, aName, new StringSQL("ListUserTable"), aPageSize, aCriteria, aColumn, aOwner, aShare, aEditable);
    }

    /**
     * Returns the shared static array itself, not a copy, so each instance gives out the same
     * default view objects.
     */
    public ListUserTableView[] getDefaultViewArray()
    {
        return defaultViews;
    }

    @Override
    public String getTableName()
    {
        return "ListUserTable";
    }

    @Override
    public IConstant$ColumnSpec[] getColumnsSpec()
    {
        return columnSpecs;
    }

    /**
     * The SQL name and parent criteria are not passed on: the constructor fixes the SQL name, and
     * aParentCriteria is dropped.
     */
    protected ListUserTableView copyView(long aId, String aName, String aStringSQLName, int aPageSize, IConstant$Criteria aCriteria, String aOwner, boolean aShare,
        boolean aEditable, IConstant$Criteria aParentCriteria, IConstant$Column[] aColumns)
    {
        return new ListUserTableView(aId, aName, aPageSize, aCriteria, aOwner, aShare, aEditable, aColumns);
    }

    /**
     * The connection is not used; each call returns a new, empty, mutable list.
     */
    public static ArrayList<ListUserTableView> createEmptyViewList(Connection conn)
    {
        return new ArrayList<ListUserTableView>();
    }

    @Override
    protected View createView(long aId, String aName, String aStringSQLName, int aPageSize, IConstant$Criteria aCriteria, String aOwner, boolean aShare, boolean aEditable,
        IConstant$Criteria aParentCriteria, IConstant$Column[] aColumns)
    {
        // Delegating to copyView keeps views created by the base class typed as ListUserTableView.
        return copyView(aId, aName, aStringSQLName, aPageSize, aCriteria, aOwner, aShare, aEditable, aParentCriteria, aColumns);
    }

    @Override
    public View[] getDefaultViews()
    {
        // Gives View the shared defaultViews array by way of getDefaultViewArray.
        return getDefaultViewArray();
    }
}
