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

/**
 * List view of policies over BOCResponseTable, with one shared default view named "All".
 */
public class ListPoliciesView extends View
{
    public final static ColumnSpec idColumn = new ColumnSpec(0, "ID", "", DataType.LONG, new SortOrder[]{ SortOrder.ASCEND, SortOrder.DESCEND }, Format.PLAIN, UIComponent.HIDDEN, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("", null));
    
    public final static ColumnSpec nameColumn = new ColumnSpec(1, "Name", "jsp.obs.policy.ListPolicies.Name", DataType.LONG, new SortOrder[]{ SortOrder.ASCEND, SortOrder.DESCEND }, Format.PLAIN, UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.policy.ListPolicies.Name", null));
    public final static ColumnSpec ownerColumn = new ColumnSpec(2, "Owner", "jsp.obs.policy.ListPolicies.Owner", DataType.LONG, new SortOrder[]{ SortOrder.ASCEND, SortOrder.DESCEND }, Format.PLAIN, UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.policy.ListPolicies.Owner", null));
    
    /**
     * Each spec's first argument (0, 1, 2) matches its position in this array.
     */
    public final static ColumnSpec[] columnsSpec = new ColumnSpec[]{ idColumn, nameColumn, ownerColumn };
    
    /**
     * The ID column is set up as hidden by idColumn's UIComponent.HIDDEN.
     */
    public final static ListPoliciesView allView = new ListPoliciesView(-SEQ.a(), "All", DEFAULT_ITEMS_PER_PAGE, null, "PUBLIC_ACCESS", true, true, new Column(idColumn, false, true), new Column(nameColumn, true, false), new Column(ownerColumn, true, false));
    
    public final static ListPoliciesView[] views = new ListPoliciesView[]{ allView };
    
    public ListPoliciesView(long id, String name, int itemsPerPage, Criteria criteria, String accessType, boolean shared, boolean autoRefresh, Column... columns)
    {
        // This table name must stay the same as the one getTableName returns.
        super(id, name, new StringSQL("BOCResponseTable"), itemsPerPage, criteria, columns, accessType, shared, autoRefresh);
    }
    
    @Override
    public String getTableName()
    {
        return "BOCResponseTable";
    }
    
    @Override
    public ColumnSpec[] getColumnsSpec()
    {
        return columnsSpec;
    }
    
    @Override
    protected ListPoliciesView createView(long id, String name, String description, int rows, Criteria whereCriteria, String accessType, boolean shared, boolean autoRefresh, Criteria requiredCriteria, Column[] columns)
    {
        // The description and requiredCriteria arguments are not passed on, so views made here
        // carry neither.
        return new ListPoliciesView(id, name, rows, whereCriteria, accessType, shared, autoRefresh, columns);
    }
    
    @Override
    public ListPoliciesView[] getDefaultViews()
    {
        // Returns the shared static array, so changing an element changes it for every caller.
        return views;
    }
    
}
