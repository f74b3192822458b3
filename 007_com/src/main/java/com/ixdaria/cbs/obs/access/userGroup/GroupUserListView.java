package com.ixdaria.cbs.obs.access.userGroup;

import com.ixdaria.atl.jsp.IConstant.Column;
import com.ixdaria.atl.jsp.IConstant.ColumnSpec;
import com.ixdaria.atl.jsp.IConstant.Criteria;
import com.ixdaria.atl.jsp.IConstant.DataType;
import com.ixdaria.atl.jsp.IConstant.Format;
import com.ixdaria.atl.jsp.IConstant.SortOrder;
import com.ixdaria.atl.jsp.IConstant.UIComponent;
import com.ixdaria.atl.jsp.LabelInfo;
import com.ixdaria.atl.jsp.StringSQL;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.obs.access.user.ListUsersView;

import jakarta.servlet.http.HttpServletRequest;

/**
 * List view of the users in a group over BOCResponseTable. Its default view shows 5 rows per page.
 */
public class GroupUserListView extends View
{
    
    public final static ColumnSpec idColumn         = new ColumnSpec(0, "ID", "GLOBAL.General.ID", DataType.LONG, new SortOrder[] { SortOrder.ASCEND, SortOrder.DESCEND }, Format.PLAIN, UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.General.ID", null));
    
    /**
     * Left out of columnsSpec. It is reached only as the third argument of the client type, login
     * filter and alias columns in allView.
     */
    public final static ColumnSpec loginNameColumn  = new ColumnSpec(1, "Login Name", "GLOBAL.UserProfile.LoginName", DataType.LONG, new SortOrder[] { SortOrder.ASCEND, SortOrder.DESCEND }, Format.PLAIN, UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.UserProfile.LoginName", null));
    /**
     * The image map is built once when the class loads, by calling
     * ListUsersView.createClientTypeImageMap.
     */
    public final static ColumnSpec clientTypeColumn = new ColumnSpec(2, "Client Type", "jsp.obs.access.user.ClientType", DataType.LONG, new SortOrder[] { SortOrder.ASCEND, SortOrder.DESCEND }, Format.PLAIN, UIComponent.IMAGE_MAP, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.ClientType", null), ListUsersView.createClientTypeImageMap());
    
    public final static ColumnSpec loginNameFilterColumn = new ColumnSpec(3, "Login Name", "GLOBAL.UserProfile.LoginName", DataType.LONG, new SortOrder[] { SortOrder.ASCEND, SortOrder.DESCEND }, false, Format.PLAIN, UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.UserProfile.LoginName", null));
    
    public final static ColumnSpec aliasColumn = new ColumnSpec(4, "Owner", "GLOBAL.UserProfile.Alias", DataType.LONG, new SortOrder[] { SortOrder.ASCEND, SortOrder.DESCEND }, Format.PLAIN, UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.UserProfile.Alias", null));
    
    public final static ColumnSpec ownerColumn = new ColumnSpec(5, "Owner", "GLOBAL.UserProfile.Owner", DataType.LONG, new SortOrder[] { SortOrder.ASCEND, SortOrder.DESCEND }, Format.PLAIN, UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("GLOBAL.UserProfile.Owner", null));
    
    /**
     * Positions here do not follow the index numbers, since index 1 belongs to loginNameColumn,
     * which is not listed.
     */
    public final static ColumnSpec[] columnsSpec = new ColumnSpec[] { idColumn, clientTypeColumn, loginNameFilterColumn, aliasColumn, ownerColumn };
    
    /**
     * Uses 5 rows per page instead of DEFAULT_ITEMS_PER_PAGE.
     */
    public final static GroupUserListView allView = new GroupUserListView(-SEQ.a(), "All", 5, null, "PUBLIC_ACCESS", true, true, new Column(idColumn, false, true), new Column(clientTypeColumn, true, loginNameColumn), new Column(loginNameFilterColumn, true, loginNameColumn), new Column(aliasColumn, true, loginNameColumn), new Column(ownerColumn, true, false));
    
    public final static GroupUserListView[] views = new GroupUserListView[] { allView };
    
    public GroupUserListView(long id, String name, int itemsPerPage, Criteria criteria, String accessType, boolean shared, boolean autoRefresh, Column... columns)
    {
        // This table name must stay the same as the one getTableName returns.
        super(id, name, new StringSQL("BOCResponseTable"), itemsPerPage, criteria, columns, accessType, shared, autoRefresh);
    }
    
    @Override
    public String getTableName()
    {
        return "BOCResponseTable";
    }
    
    /**
     * Builds a new spec on each call. It keeps index 2 and the label key of clientTypeColumn but
     * uses INLINE_IMAGE_MAP with a branded map taken from the request. The static clientTypeColumn
     * is left unchanged.
     */
    public static ColumnSpec createClientTypeColumn(HttpServletRequest p_request)
    {
        return new ColumnSpec(2, "Client Type", "jsp.obs.access.user.ClientType", DataType.LONG, new SortOrder[] { SortOrder.ASCEND, SortOrder.DESCEND }, Format.PLAIN, UIComponent.INLINE_IMAGE_MAP, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.ClientType", null), ListUsersView.createBrandedClientTypeImageMap(p_request));
    }
    
    @Override
    public ColumnSpec[] getColumnsSpec()
    {
        return columnsSpec;
    }
    
    @Override
    protected GroupUserListView createView(long id, String name, String description, int rows, Criteria whereCriteria, String accessType, boolean shared, boolean autoRefresh, Criteria requiredCriteria, Column[] columns)
    {
        // The description and requiredCriteria arguments are not passed on, so views made here
        // carry neither.
        return new GroupUserListView(id, name, rows, whereCriteria, accessType, shared, autoRefresh, columns);
    }
    
    @Override
    public GroupUserListView[] getDefaultViews()
    {
        return views;
    }
    
}
