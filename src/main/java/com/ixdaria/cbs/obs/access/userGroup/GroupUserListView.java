/*
 * Lays out a paged list of user rows (ID, client type, login name, alias and owner) read from
 * "BOCResponseTable". Static column specs fix each field's index, data type, sort orders, display
 * component and label key. columnsSpec gathers the listed specs, and allView arranges them as the
 * single default view that getDefaultViews returns. createView rebuilds an instance of this class
 * from stored settings, passing the base View the same table name that getTableName reports.
 * createClientTypeColumn builds a per-request variant of the client type column.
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
import com.ixdaria.cbs.obs.access.user.ListUsersView;

import jakarta.servlet.http.HttpServletRequest;

public class GroupUserListView extends View
{
    
    /**
     * A spec's first argument is its column index, 0 to 5 here. The spec fields must stay declared
     * above columnsSpec and allView: static initializers run in textual order, so a spec
     * referenced before its declaration would still be null.
     */
    public final static IConstant$ColumnSpec idColumn         = new IConstant$ColumnSpec(0, "ID", "GLOBAL.General.ID", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.General.ID", null));
    
    /**
     * loginNameColumn is not in columnsSpec. It appears only as the trailing argument of the
     * client type, login name filter and alias columns in allView.
     */
    public final static IConstant$ColumnSpec loginNameColumn  = new IConstant$ColumnSpec(1, "Login Name", "GLOBAL.UserProfile.LoginName", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.UserProfile.LoginName", null));
    /**
     * ListUsersView.createClientTypeImageMap() is evaluated once, when this class is initialized,
     * so every use of this static spec shares that one image map.
     */
    public final static IConstant$ColumnSpec clientTypeColumn = new IConstant$ColumnSpec(2, "Client Type", "jsp.obs.access.user.ClientType", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.IMAGE_MAP, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.ClientType", null), ListUsersView.createClientTypeImageMap());
    
    /**
     * Unlike the other specs here, this one passes an extra false right after its sort orders.
     */
    public final static IConstant$ColumnSpec loginNameFilterColumn = new IConstant$ColumnSpec(3, "Login Name", "GLOBAL.UserProfile.LoginName", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, false, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.UserProfile.LoginName", null));
    
    public final static IConstant$ColumnSpec aliasColumn = new IConstant$ColumnSpec(4, "Owner", "GLOBAL.UserProfile.Alias", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.UserProfile.Alias", null));
    
    public final static IConstant$ColumnSpec ownerColumn = new IConstant$ColumnSpec(5, "Owner", "GLOBAL.UserProfile.Owner", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.UserProfile.Owner", null));
    
    /**
     * getColumnsSpec reports the specs in this order. Index 1 is absent, so array positions differ
     * from spec indices: for example, aliasColumn (index 4) sits at position 3.
     */
    public final static IConstant$ColumnSpec[] columnsSpec = new IConstant$ColumnSpec[] { idColumn, clientTypeColumn, loginNameFilterColumn, aliasColumn, ownerColumn };
    
    /**
     * allView shows 5 items per page with no criteria and PUBLIC_ACCESS, shared and
     * auto-refreshing. It places all five columnsSpec entries, with the id column first.
     */
    public final static GroupUserListView allView = new GroupUserListView(-SEQ.next(), "All", 5, null, "PUBLIC_ACCESS", true, true, new IConstant$Column(idColumn, false, true), new IConstant$Column(clientTypeColumn, true, loginNameColumn), new IConstant$Column(loginNameFilterColumn, true, loginNameColumn), new IConstant$Column(aliasColumn, true, loginNameColumn), new IConstant$Column(ownerColumn, true, false));
    
    public final static GroupUserListView[] views = new GroupUserListView[] { allView };
    
    public GroupUserListView(long id, String name, int itemsPerPage, IConstant$Criteria criteria, String accessType, boolean shared, boolean autoRefresh, IConstant$Column... columns)
    {
        // The StringSQL given to the base View names the same table as getTableName; the two
        // literals have to be changed together.
        super(id, name, new StringSQL("BOCResponseTable"), itemsPerPage, criteria, columns, accessType, shared, autoRefresh);
    }
    
    @Override
    public String getTableName()
    {
        return "BOCResponseTable";
    }
    
    /**
     * Builds a new spec on each call, with the same index 2 and label key as clientTypeColumn. It
     * uses INLINE_IMAGE_MAP and an image map derived from the request, so icons can vary per
     * request while the static clientTypeColumn stays shared.
     */
    public static IConstant$ColumnSpec createClientTypeColumn(HttpServletRequest p_request)
    {
        return new IConstant$ColumnSpec(2, "Client Type", "jsp.obs.access.user.ClientType", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.INLINE_IMAGE_MAP, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.ClientType", null), ListUsersView.createBrandedClientTypeImageMap(p_request));
    }
    
    @Override
    public IConstant$ColumnSpec[] getColumnsSpec()
    {
        return columnsSpec;
    }
    
    @Override
    protected GroupUserListView createView(long id, String name, String description, int rows, IConstant$Criteria whereCriteria, String accessType, boolean shared, boolean autoRefresh, IConstant$Criteria requiredCriteria, IConstant$Column[] columns)
    {
        // description and requiredCriteria are not passed on; rows becomes the items per page and
        // whereCriteria becomes the criteria.
        return new GroupUserListView(id, name, rows, whereCriteria, accessType, shared, autoRefresh, columns);
    }
    
    @Override
    public GroupUserListView[] getDefaultViews()
    {
        // Hands out the static array itself, so any element a caller replaces is seen by every
        // later caller.
        return views;
    }
    
}
