/*
 * Lays out a list over "BOCResponseTable" with up to six columns: hidden ID, name, owner, number
 * of users, destination and quota. Three preset arrangements use subsets of those columns.
 * getDefaultViews and getDefaultViewList both return empty collections fixed at class load.
 * createView rebuilds instances from stored settings with the same constructor, which passes the
 * base View the table name that getTableName reports.
 */
package com.ixdaria.cbs.obs.access.userGroup;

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

import java.sql.Connection;
import java.util.ArrayList;

public class UserGroupListView extends View
{
    /**
     * HIDDEN keeps the id out of the visible columns while it stays in columnsSpec at index 0.
     */
    public final static IConstant$ColumnSpec idColumn = new IConstant$ColumnSpec(0, "ID", "jsp.obs.access.userGroup.ID", IConstant$DataType.LONG, new IConstant$SortOrder[]{ IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.userGroup.ID", null));
    
    public final static IConstant$ColumnSpec nameColumn = new IConstant$ColumnSpec(1, "Name", "jsp.obs.access.userGroup.Name", IConstant$DataType.LONG, new IConstant$SortOrder[]{ IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.userGroup.Name", null));
    public final static IConstant$ColumnSpec ownerColumn  = new IConstant$ColumnSpec(2, "Owner", "jsp.obs.access.userGroup.Owner", IConstant$DataType.LONG, new IConstant$SortOrder[]{ IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.userGroup.Owner", null));
    public final static IConstant$ColumnSpec noOfUsersColumn = new IConstant$ColumnSpec(3, "NoOfUsers", "jsp.obs.access.userGroup.NoOfUsers", IConstant$DataType.LONG, new IConstant$SortOrder[]{ IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.userGroup.NoOfUsers", null));
    /**
     * Destination and quota use the HTML component instead of TEXT, unlike the other visible
     * columns.
     */
    public final static IConstant$ColumnSpec destinationColumn = new IConstant$ColumnSpec(4, "Destination", "jsp.obs.access.user.backup.Destination", IConstant$DataType.LONG, new IConstant$SortOrder[]{ IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.HTML, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backup.Destination", null));
    /**
     * The label key for this column comes from the jsp.system.user.listUser namespace, not the
     * userGroup keys used above.
     */
    public final static IConstant$ColumnSpec quotaColumn = new IConstant$ColumnSpec(5, "Quota", "jsp.system.user.listUser.jsp.UsedQuota", IConstant$DataType.LONG, new IConstant$SortOrder[]{ IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.HTML, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.user.listUser.jsp.UsedQuota", null));
    
    /**
     * All six specs appear here, and positions 0 to 5 equal their indices. The specs must be
     * declared above this line, because static initialization follows textual order.
     */
    public final static IConstant$ColumnSpec[] columnsSpec = new IConstant$ColumnSpec[]{ idColumn, nameColumn, ownerColumn, noOfUsersColumn, destinationColumn, quotaColumn  };
    
    /**
     * In each of the three views, only the id column takes the extra arguments 0 and ASCEND. This
     * view shows just id, name and owner.
     */
    public final static UserGroupListView backupUserView = new UserGroupListView(-SEQ.next(), "Backup User", DEFAULT_ITEMS_PER_PAGE, null, "PUBLIC_ACCESS", true, true, new IConstant$Column(idColumn, false, true, 0, IConstant$SortOrder.ASCEND), new IConstant$Column(nameColumn, true, false), new IConstant$Column(ownerColumn, true, false));
    /**
     * This view places all six columnsSpec entries.
     */
    public final static UserGroupListView systemUserView = new UserGroupListView(-SEQ.next(), "System User", DEFAULT_ITEMS_PER_PAGE, null, "PUBLIC_ACCESS", true, true, new IConstant$Column(idColumn, false, true, 0, IConstant$SortOrder.ASCEND), new IConstant$Column(nameColumn, true, false), new IConstant$Column(ownerColumn, true, false), new IConstant$Column(noOfUsersColumn, true, false), new IConstant$Column(destinationColumn, true, false), new IConstant$Column(quotaColumn, true, false));
    
    /**
     * This view shares the name "System User" with systemUserView but stops after the number of
     * users, leaving out destination and quota, so the name alone does not tell the two apart.
     */
    public final static UserGroupListView systemUserBasicView = new UserGroupListView(-SEQ.next(), "System User", DEFAULT_ITEMS_PER_PAGE, null, "PUBLIC_ACCESS", true, true, new IConstant$Column(idColumn, false, true, 0, IConstant$SortOrder.ASCEND), new IConstant$Column(nameColumn, true, false), new IConstant$Column(ownerColumn, true, false), new IConstant$Column(noOfUsersColumn, true, false));
    
    // No default views are offered for this list
    public final static UserGroupListView[] emptyViews = {};
    
    /**
     * Built once during class initialization from emptyViews, so it starts with no elements.
     */
    public final static ArrayList<UserGroupListView> viewList = toArrayList(emptyViews);
    
    public UserGroupListView(long id, String name, int itemsPerPage, IConstant$Criteria criteria, String accessType, boolean shared, boolean autoRefresh, IConstant$Column... columns)
    {
        // Keep the StringSQL table name and getTableName identical.
        super(id, name, new StringSQL("BOCResponseTable"), itemsPerPage, criteria, columns, accessType, shared, autoRefresh);
    }
    
    @Override
    public String getTableName()
    {
        return "BOCResponseTable";
    }
    
    @Override
    public IConstant$ColumnSpec[] getColumnsSpec()
    {
        return columnsSpec;
    }
    
    @Override
    protected UserGroupListView createView(long id, String name, String description, int rows, IConstant$Criteria whereCriteria, String accessType, boolean shared, boolean autoRefresh, IConstant$Criteria requiredCriteria, IConstant$Column[] columns)
    {
        // description and requiredCriteria are not forwarded; rows becomes the items per page.
        return new UserGroupListView(id, name, rows, whereCriteria, accessType, shared, autoRefresh, columns);
    }
    
    @Override
    public UserGroupListView[] getDefaultViews()
    {
        // Returns the empty array, so the base class gets no default views. The three views
        // declared above are not part of it.
        return emptyViews;
    }
    
    /**
     * The connection argument is not read. Each call returns the same static ArrayList, so
     * anything a caller adds to or removes from it is visible to every later caller.
     */
    public static ArrayList<UserGroupListView> getDefaultViewList(Connection connection)
    {
        return viewList;
    }
}
