/*
 * Lays out a three-column list over "BOCResponseTable": a hidden ID, a name and an owner, with
 * label keys under jsp.obs.policy.ListPolicies. columnsSpec gathers the three specs, and allView
 * arranges them as the one default view returned by getDefaultViews. createView rebuilds instances
 * from stored settings through the same constructor, which gives the base View the table name that
 * getTableName also reports.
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

public class ListPoliciesView extends View
{
    /**
     * The id column is HIDDEN and has an empty label key and label, so it carries no caption of
     * its own.
     */
    public final static IConstant$ColumnSpec idColumn = new IConstant$ColumnSpec(0, "ID", "", IConstant$DataType.LONG, new IConstant$SortOrder[]{ IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("", null));
    
    public final static IConstant$ColumnSpec nameColumn = new IConstant$ColumnSpec(1, "Name", "jsp.obs.policy.ListPolicies.Name", IConstant$DataType.LONG, new IConstant$SortOrder[]{ IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.policy.ListPolicies.Name", null));
    public final static IConstant$ColumnSpec ownerColumn = new IConstant$ColumnSpec(2, "Owner", "jsp.obs.policy.ListPolicies.Owner", IConstant$DataType.LONG, new IConstant$SortOrder[]{ IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.policy.ListPolicies.Owner", null));
    
    /**
     * Array positions 0 to 2 equal the spec indices. This field has to follow the three specs,
     * because static fields initialize in textual order.
     */
    public final static IConstant$ColumnSpec[] columnsSpec = new IConstant$ColumnSpec[]{ idColumn, nameColumn, ownerColumn };
    
    /**
     * The page size comes from the inherited DEFAULT_ITEMS_PER_PAGE rather than a fixed number.
     * The id column is listed first, with the same false, true flags as the other views' id
     * columns.
     */
    public final static ListPoliciesView allView = new ListPoliciesView(-SEQ.next(), "All", DEFAULT_ITEMS_PER_PAGE, null, "PUBLIC_ACCESS", true, true, new IConstant$Column(idColumn, false, true), new IConstant$Column(nameColumn, true, false), new IConstant$Column(ownerColumn, true, false));
    
    public final static ListPoliciesView[] views = new ListPoliciesView[]{ allView };
    
    public ListPoliciesView(long id, String name, int itemsPerPage, IConstant$Criteria criteria, String accessType, boolean shared, boolean autoRefresh, IConstant$Column... columns)
    {
        // Keep this table name in step with getTableName.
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
    protected ListPoliciesView createView(long id, String name, String description, int rows, IConstant$Criteria whereCriteria, String accessType, boolean shared, boolean autoRefresh, IConstant$Criteria requiredCriteria, IConstant$Column[] columns)
    {
        // description and requiredCriteria are dropped; rows maps to the items per page.
        return new ListPoliciesView(id, name, rows, whereCriteria, accessType, shared, autoRefresh, columns);
    }
    
    @Override
    public ListPoliciesView[] getDefaultViews()
    {
        // Returns the shared static array, not a copy.
        return views;
    }
    
}
