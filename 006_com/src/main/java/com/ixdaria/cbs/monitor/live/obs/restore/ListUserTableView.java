package com.ixdaria.cbs.monitor.live.obs.restore;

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
import com.ixdaria.cbs.obs.access.user.ListUsersView;
import com.ixdaria.cbs.obs.access.user.backupSet.BackupSetView;

import java.sql.Connection;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

/**
 * Table view definition for the live restore monitor list. Column specs, filter criteria and the
 * default view are static; instances differ only in the id, name, page size, criteria, owner,
 * sharing flags and chosen columns passed to the constructor.
 */
public class ListUserTableView extends View implements IConstant
{
    /**
     * Each ColumnSpec carries a numeric id as its first argument; ids 0 to 23 are distinct within
     * this class and should stay unique when columns are added.
     */
    public static final ColumnSpec idColumn = new ColumnSpec(0L, "ID", "GLOBAL.General.ID", DataType.LONG,
        new SortOrder[] { SortOrder.ASCEND, SortOrder.DESCEND }, Format.PLAIN,
        UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.General.ID", null));

    /**
     * This local login name column is used as the key column of the filter criteria below, while
     * the visible login name column in columnSpecs and the default view comes from ListUsersView.
     */
    public static final ColumnSpec loginNameColumn = new ColumnSpec(1L, "Login Name", "GLOBAL.UserProfile.LoginName", DataType.LONG,
        new SortOrder[] { SortOrder.ASCEND, SortOrder.DESCEND }, Format.PLAIN, UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
        new LabelInfo("GLOBAL.UserProfile.LoginName", null));

    public static final ColumnSpec backupSetColumn = new ColumnSpec(2L, "Backup Set", "GLOBAL.BackupSet", DataType.LONG,
        new SortOrder[] { SortOrder.ASCEND, SortOrder.DESCEND }, Format.PLAIN, UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
        new LabelInfo("GLOBAL.BackupSet", null));

    /**
     * Same label and key as backupSetColumn but with its own id; only this one is listed in
     * columnSpecs and the default view.
     */
    public static final ColumnSpec backupSetInfoColumn = new ColumnSpec(3L, "Backup Set", "GLOBAL.BackupSet", DataType.LONG,
        new SortOrder[] { SortOrder.ASCEND, SortOrder.DESCEND }, Format.PLAIN, UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
        new LabelInfo("GLOBAL.BackupSet", null));

    public static final ColumnSpec destinationColumn = new ColumnSpec(4L, "Destination", "jsp.system.user.Destination", DataType.LONG,
        new SortOrder[] { SortOrder.ASCEND, SortOrder.DESCEND }, Format.PLAIN, UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
        new LabelInfo("jsp.system.user.Destination", null));

    /**
     * Renders destination values as images supplied by DestinationType.getImages() rather than as
     * text.
     */
    public static final ColumnSpec destinationImageColumn = new ColumnSpec(5L, "Destination", "jsp.system.user.Destination",
        DataType.LONG, new SortOrder[] { SortOrder.ASCEND, SortOrder.DESCEND }, Format.PLAIN, UIComponent.IMAGE_MAP, NUMBER_LOGICAL_COMPARATOR, null, null,
        new LabelInfo("jsp.system.user.Destination", null), DestinationType.getImages());

    public static final ColumnSpec destinationTextColumn = new ColumnSpec(6L, "Destination", "jsp.system.user.Destination", DataType.LONG,
        new SortOrder[] { SortOrder.ASCEND, SortOrder.DESCEND }, Format.PLAIN, UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
        new LabelInfo("jsp.system.user.Destination", null));

    public static final ColumnSpec lastUpdateColumn = new ColumnSpec(7L, "Last Update", "jsp.system.user.LastUpdate", DataType.LONG,
        new SortOrder[] { SortOrder.ASCEND, SortOrder.DESCEND }, Format.PLAIN, UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
        new LabelInfo("jsp.system.user.LastUpdate", null));

    public static final ColumnSpec estimatedTimeLeftColumn = new ColumnSpec(8L, "Estimated Time Left",
        "jsp.system.user.EstimatedTimeLeft", DataType.LONG, new SortOrder[] { SortOrder.ASCEND, SortOrder.DESCEND }, Format.PLAIN, UIComponent.HTML,
        NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.user.EstimatedTimeLeft", null));

    public static final ColumnSpec progressColumn = new ColumnSpec(9L, "Progress", "jsp.system.user.Progress", DataType.LONG,
        new SortOrder[] { SortOrder.ASCEND, SortOrder.DESCEND }, Format.PLAIN, UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
        new LabelInfo("jsp.system.user.Progress", null));

    public static final ColumnSpec progressHtmlColumn = new ColumnSpec(10L, "Progress", "jsp.system.user.Progress", DataType.LONG,
        new SortOrder[] { SortOrder.ASCEND, SortOrder.DESCEND }, Format.PLAIN, UIComponent.HTML, NUMBER_LOGICAL_COMPARATOR, null, null,
        new LabelInfo("jsp.system.user.Progress", null));

    public static final ColumnSpec progressStatusColumn = new ColumnSpec(11L, "Progress Status", "jsp.system.user.ProgressStatus",
        DataType.LONG, new SortOrder[] { SortOrder.ASCEND, SortOrder.DESCEND }, Format.PLAIN, UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
        new LabelInfo("jsp.system.user.ProgressStatus", null));

    public static final ColumnSpec progressBarColumn = new ColumnSpec(12L, "Progress Bar", "jsp.system.user.ProgressBar", DataType.LONG,
        new SortOrder[] { SortOrder.ASCEND, SortOrder.DESCEND }, Format.PLAIN, UIComponent.HTML, NUMBER_LOGICAL_COMPARATOR, null, null,
        new LabelInfo("jsp.system.user.ProgressBar", null));

    public static final ColumnSpec lastMessageColumn = new ColumnSpec(13L, "Last Message", "jsp.system.user.LastMessage", DataType.LONG,
        new SortOrder[] { SortOrder.ASCEND, SortOrder.DESCEND }, Format.PLAIN, UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
        new LabelInfo("jsp.system.user.LastMessage", null));

    public static final ColumnSpec uploadedColumn = new ColumnSpec(14L, "Uploaded", "jsp.system.user.Uploaded", DataType.LONG,
        new SortOrder[] { SortOrder.ASCEND, SortOrder.DESCEND },
        Format.PLAIN, UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.user.Uploaded", null));

    public static final ColumnSpec elapsedTimeColumn = new ColumnSpec(15L, "Elapsed Time", "jsp.system.user.ElapsedTime", DataType.LONG,
        new SortOrder[] { SortOrder.ASCEND, SortOrder.DESCEND }, Format.PLAIN, UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
        new LabelInfo("jsp.system.user.ElapsedTime", null));

    public static final ColumnSpec transferRateColumn = new ColumnSpec(16L, "Transfer Rate", "jsp.system.user.TransferRate", DataType.LONG,
        new SortOrder[] { SortOrder.ASCEND, SortOrder.DESCEND }, Format.PLAIN, UIComponent.HTML, NUMBER_LOGICAL_COMPARATOR, null, null,
        new LabelInfo("jsp.system.user.TransferRate", null));

    public static final ColumnSpec currentFileColumn = new ColumnSpec(17L, "Current File", "jsp.system.user.CurrentFile", DataType.LONG,
        new SortOrder[] { SortOrder.ASCEND, SortOrder.DESCEND }, Format.PLAIN, UIComponent.HTML, NUMBER_LOGICAL_COMPARATOR, null, null,
        new LabelInfo("jsp.system.user.CurrentFile", null));

    public static final ColumnSpec currentFilePercentColumn = new ColumnSpec(18L, "Current File Percent",
        "jsp.system.user.CurrentFilePercent", DataType.LONG, new SortOrder[] { SortOrder.ASCEND, SortOrder.DESCEND }, Format.PLAIN, UIComponent.TEXT,
        NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.user.CurrentFilePercent", null));

    public static final ColumnSpec currentFileTypeColumn = new ColumnSpec(19L, "Current File Type", "jsp.system.user.CurrentFileType",
        DataType.LONG, new SortOrder[] { SortOrder.ASCEND, SortOrder.DESCEND }, Format.PLAIN, UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
        new LabelInfo("jsp.system.user.CurrentFileType", null));

    public static final ColumnSpec currentFileOperationColumn = new ColumnSpec(20L, "Current File Operation",
        "jsp.system.user.CurrentFileOperation", DataType.LONG, new SortOrder[] { SortOrder.ASCEND, SortOrder.DESCEND }, Format.PLAIN, UIComponent.TEXT,
        NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.user.CurrentFileOperation", null));

    public static final ColumnSpec deltaFileColumn = new ColumnSpec(21L, "Delta File", "jsp.system.user.DeltaFile", DataType.LONG,
        new SortOrder[] { SortOrder.ASCEND, SortOrder.DESCEND }, Format.PLAIN, UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
        new LabelInfo("jsp.system.user.DeltaFile", null));

    public static final ColumnSpec deltaTypeColumn = new ColumnSpec(22L, "Delta Type", "jsp.system.user.DeltaType", DataType.LONG,
        new SortOrder[] { SortOrder.ASCEND, SortOrder.DESCEND }, Format.PLAIN, UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
        new LabelInfo("jsp.system.user.DeltaType", null));

    public static final ColumnSpec deltaFilePercentColumn = new ColumnSpec(23L, "Delta File Percent", "jsp.system.user.DeltaFilePercent",
        DataType.LONG, new SortOrder[] { SortOrder.ASCEND, SortOrder.DESCEND }, Format.PLAIN, UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null,
        new LabelInfo("jsp.system.user.DeltaFilePercent", null));

    /**
     * Columns offered by this view. It mixes specs from ListUsersView and BackupSetView with local
     * ones, and the order here is the order returned by getColumnsSpec(). Local specs not listed
     * here, such as currentFileColumn and transferRateColumn, are still used by the default view.
     */
    public static final ColumnSpec[] columnSpecs = { idColumn, ListUsersView.clientTypeColumn, ListUsersView.loginNameColumn, ListUsersView.ownerAliasColumn,
            ListUsersView.ownerColumn, BackupSetView.typeColumn, backupSetInfoColumn, destinationImageColumn, destinationTextColumn, lastUpdateColumn,
            estimatedTimeLeftColumn, progressBarColumn, progressHtmlColumn, progressStatusColumn };

    /**
     * Filters on login name initials in two-letter ranges plus account states. The first choice
     * uses TRUE_CRITERIA for both its parameters.
     */
    private static final Criteria userTypeCriteria = new Criteria(loginNameColumn,
        new FilterChoice("jsp.user.index.jsp.User", LogicalComparator.EQUALS, TRUE_CRITERIA, TRUE_CRITERIA),
        new FilterChoice(null, "A-B", LogicalComparator.EQUALS, new CriteriaParam("A-B"), null),
        new FilterChoice(null, "C-D", LogicalComparator.EQUALS, new CriteriaParam("C-D"), null),
        new FilterChoice(null, "E-F", LogicalComparator.EQUALS, new CriteriaParam("E-F"), null),
        new FilterChoice(null, "G-H", LogicalComparator.EQUALS, new CriteriaParam("G-H"), null),
        new FilterChoice(null, "I-J", LogicalComparator.EQUALS, new CriteriaParam("I-J"), null),
        new FilterChoice(null, "K-L", LogicalComparator.EQUALS, new CriteriaParam("K-L"), null),
        new FilterChoice(null, "M-N", LogicalComparator.EQUALS, new CriteriaParam("M-N"), null),
        new FilterChoice(null, "O-P", LogicalComparator.EQUALS, new CriteriaParam("O-P"), null),
        new FilterChoice(null, "Q-R", LogicalComparator.EQUALS, new CriteriaParam("Q-R"), null),
        new FilterChoice(null, "S-T", LogicalComparator.EQUALS, new CriteriaParam("S-T"), null),
        new FilterChoice(null, "U-V", LogicalComparator.EQUALS, new CriteriaParam("U-V"), null),
        new FilterChoice(null, "W-X", LogicalComparator.EQUALS, new CriteriaParam("W-X"), null),
        new FilterChoice(null, "Y-Z", LogicalComparator.EQUALS, new CriteriaParam("Y-Z"), null),
        new FilterChoice("jsp.system.user.listUser.jsp.Others", LogicalComparator.EQUALS, new CriteriaParam("others"), null),
        new FilterChoice("jsp.system.user.listUser.jsp.Paid", LogicalComparator.EQUALS, new CriteriaParam("paid"), null),
        new FilterChoice("jsp.system.user.listUser.jsp.Trial", LogicalComparator.EQUALS, new CriteriaParam("trial"), null),
        new FilterChoice("jsp.system.user.listUser.jsp.Suspended", LogicalComparator.EQUALS, new CriteriaParam("suspended"), null),
        new FilterChoice("jsp.system.user.listUser.jsp.Locked", LogicalComparator.EQUALS, new CriteriaParam("locked"), null),
        new FilterChoice("jsp.system.user.listUser.jsp.Inactive", LogicalComparator.EQUALS, new CriteriaParam("inactive"), null));

    /**
     * The parameters "7", "30" and "100" match the last-7, last-30 and last-100 days labels of
     * these choices.
     */
    private static final Criteria registrationDateCriteria = new Criteria(loginNameColumn,
        new FilterChoice("GLOBAL.UserProfile.RegistrationDate", LogicalComparator.EQUALS, TRUE_CRITERIA, TRUE_CRITERIA),
        new FilterChoice("jsp.system.user.Last7days", LogicalComparator.EQUALS, new CriteriaParam("7"), null),
        new FilterChoice("jsp.system.user.Last30days", LogicalComparator.EQUALS, new CriteriaParam("30"), null),
        new FilterChoice("jsp.system.user.Last100days", LogicalComparator.EQUALS, new CriteriaParam("100"), null));

    private static final Criteria userGroupCriteria =
        new com.ixdaria.cbs.UserGroupCriteria(ListUsersView.loginNameColumn,
            new FilterChoice("jsp.obs.access.user.UserGroup", LogicalComparator.EQUALS, TRUE_CRITERIA, TRUE_CRITERIA));

    /**
     * Built with only its first choice; the remaining choices are filled in when loadFilterChoices
     * runs. It is not part of buildGroupCriteria.
     */
    private static final Criteria policyGroupCriteria = new PolicyGroupCriteria(loginNameColumn, // dynamic loading
        new FilterChoice("jsp.system.group.menu.jsp.Menu.PolicyGroup", LogicalComparator.EQUALS, TRUE_CRITERIA, TRUE_CRITERIA));

    /**
     * Built per request because the choice labels are localized with MessageBundle for that
     * request. "OBM" and "ACB" are the values the filter compares against.
     */
    private static Criteria buildClientTypeCriteria(HttpServletRequest aRequest)
    {
        return new Criteria(loginNameColumn,
            new FilterChoice("jsp.obs.access.user.ClientType", LogicalComparator.EQUALS, TRUE_CRITERIA, TRUE_CRITERIA),
            new FilterChoice(null, MessageBundle.getMessage(aRequest, "GLOBAL.Software.OnlineBackupManager"), LogicalComparator.EQUALS,
                new CriteriaParam("OBM"), null),
            new FilterChoice(null, MessageBundle.getMessage(aRequest, "GLOBAL.Software.OnlineBackupAClick"), LogicalComparator.EQUALS,
                new CriteriaParam("ACB"), null));
    }

    /**
     * All four criteria are combined with AND, so a row must satisfy every active filter.
     */
    private static GroupCriteria buildGroupCriteria(HttpServletRequest request)
    {
        return new GroupCriteria(LogicalOperator.AND, buildClientTypeCriteria(request), userTypeCriteria, registrationDateCriteria, userGroupCriteria);
    }

    /**
     * Uses a negative id from SEQ.nextId(), the "PUBLIC_ACCESS" owner, a page size of 100, and
     * sharing and editing both enabled. Several columns take a second spec such as
     * loginNameAliasColumn, destinationColumn or progressColumn.
     */
    public static ListUserTableView createDefaultView(HttpServletRequest request)
    {
        return new ListUserTableView(-SEQ.nextId(), "Default", 100, buildGroupCriteria(request), "PUBLIC_ACCESS", true, true, new Column(idColumn, false, true),
            new Column(ListUsersView.clientTypeColumn, true, ListUsersView.loginNameAliasColumn), new Column(ListUsersView.loginNameColumn, true,
                ListUsersView.loginNameAliasColumn),
            new Column(ListUsersView.ownerAliasColumn, true, ListUsersView.loginNameAliasColumn), new Column(ListUsersView.ownerColumn, true, false),
            new Column(backupSetInfoColumn, true, false), new Column(destinationImageColumn, true, destinationColumn),
            new Column(destinationTextColumn, true, destinationColumn), new Column(progressBarColumn, true, progressColumn),
            new Column(progressHtmlColumn, true, progressColumn), new Column(estimatedTimeLeftColumn, true, false), new Column(currentFileColumn, true, false),
            new Column(transferRateColumn, true, false));
    }

    /**
     * Built once during class initialization with a null request, so the client type labels come
     * from MessageBundle.getMessage(null, ...). Every instance returns this same array from
     * getDefaultViewArray().
     */
    public static final ListUserTableView[] defaultViews = { createDefaultView(null) };

    public ListUserTableView(long aId, String aName, int aPageSize, Criteria aCriteria, String aOwner, boolean aShare, boolean aEditable, Column... aColumn)
    {
        // The SQL name "ListUserTable" matches the string returned by getTableName().
        super(aId, aName, new StringSQL("ListUserTable"), aPageSize, aCriteria, aColumn, aOwner, aShare, aEditable);
    }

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
    public ColumnSpec[] getColumnsSpec()
    {
        return columnSpecs;
    }

    /**
     * aStringSQLName and aParentCriteria are ignored, so every copy uses the "ListUserTable" SQL
     * name and has no parent criteria.
     */
    protected ListUserTableView copyView(long aId, String aName, String aStringSQLName, int aPageSize, Criteria aCriteria, String aOwner, boolean aShare,
        boolean aEditable, Criteria aParentCriteria, Column[] aColumns)
    {
        return new ListUserTableView(aId, aName, aPageSize, aCriteria, aOwner, aShare, aEditable, aColumns);
    }

    /**
     * Always returns a new empty list; the connection is not used.
     */
    public static ArrayList<ListUserTableView> createEmptyViewList(Connection conn)
    {
        return new ArrayList<ListUserTableView>();
    }

    /**
     * Delegates to copyView, so overriding copyView in a subclass also changes how this view
     * builds new views.
     */
    @Override
    protected View createView(long aId, String aName, String aStringSQLName, int aPageSize, Criteria aCriteria, String aOwner, boolean aShare, boolean aEditable,
        Criteria aParentCriteria, Column[] aColumns)
    {
        return copyView(aId, aName, aStringSQLName, aPageSize, aCriteria, aOwner, aShare, aEditable, aParentCriteria, aColumns);
    }

    @Override
    public View[] getDefaultViews()
    {
        return getDefaultViewArray();
    }
}
