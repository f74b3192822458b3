package com.ixdaria.cbs.obs.access.user.backupSet.bandwidthControl;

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

public class BandwidthControlView extends View
{
    /** id column specification. */
    public static final IConstant$ColumnSpec idColumn = new IConstant$ColumnSpec(0L, "ID", "jsp.obs.access.user.backupSets.bandwidthControl.ID",
            IConstant$DataType.LONG, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupSets.bandwidthControl.ID", null));
    
    /** name column specification. */
    public static final IConstant$ColumnSpec nameColumn = new IConstant$ColumnSpec(1L, "Name", "jsp.obs.access.user.backupSets.bandwidthControl.Name",
            IConstant$DataType.LONG, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupSets.bandwidthControl.Name", null));
    
    /** type column specification. */
    public static final IConstant$ColumnSpec typeColumn = new IConstant$ColumnSpec(2L, "Type", "jsp.obs.access.user.backupSets.bandwidthControl.Type",
            IConstant$DataType.LONG, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupSets.bandwidthControl.Type", null));
    
    /** maxTransferRate column specification. */
    public static final IConstant$ColumnSpec maxTransferRateColumn = new IConstant$ColumnSpec(3L, "Maximum Transfer rate", "jsp.obs.access.user.backupSets.bandwidthControl.Max",
            IConstant$DataType.LONG, new IConstant$SortOrder[]{IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND}, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.obs.access.user.backupSets.bandwidthControl.Max", null));
    
    /** all column specifications. */
    public static final IConstant$ColumnSpec[] columnSpecs = 
    {
        idColumn, nameColumn, typeColumn, maxTransferRateColumn,
    };
    
    /** all view. */
    public static final BandwidthControlView allView = new BandwidthControlView(-SEQ.next(), "All", 5,
            null, "PUBLIC_ACCESS", true, true, 
            new IConstant$Column(idColumn, false, true, 0, IConstant$SortOrder.ASCEND),
            new IConstant$Column(nameColumn, true, false),
            new IConstant$Column(typeColumn, true, false),
            new IConstant$Column(maxTransferRateColumn, true, false));
    
    /** all views. */
    public static final BandwidthControlView [] defaultViews = 
    {
        allView
    };
    
    /**
     * Constructor.
     * 
     * @param id id.
     * @param name name.
     * @param itemsPerPage number of items per page.
     * @param criteria criteria.
     * @param accessType access type.
     * @param fixed flag to indicate whether the view is fixed.
     * @param system flag to indicate whether the view is a system view.
     * @param columns columns.
     */
    public BandwidthControlView(long id, String name, int itemsPerPage,
            IConstant$Criteria criteria, String accessType, boolean fixed,
            boolean system, IConstant$Column ... columns)
    {
        // The table name here must stay equal to the value returned by getTableName.
        super(id, name, new StringSQL("BOCResponseTable"), itemsPerPage, criteria, columns,
                accessType, fixed, system);
    }

    /**
     * get preset views.
     * 
     * @return BandwidthControlView[]
     */
    public BandwidthControlView[] getPresetViews()
    {
        return defaultViews;
    }
    
    /**
     * get table name.
     * 
     * @return String
     */
    @Override
    public String getTableName()
    {
        return "BOCResponseTable";
    }
    
    /**
     * get column specifications.
     * 
     * @return ColumnSpec[]
     */
    @Override
    public IConstant$ColumnSpec[] getColumnsSpec()
    {
        return columnSpecs;
    }
    
    /**
     * create view.
     *  
     * @param id
     * @param name
     * @param table
     * @param itemsPerPage
     * @param criteria
     * @param accessType
     * @param fixed
     * @param system
     * @param extraCriteria
     * @param columns
     * @return View
     */
    protected BandwidthControlView createView(long id, String name, String table, int itemsPerPage,IConstant$Criteria criteria,
            String accessType, boolean fixed, boolean system, IConstant$Criteria extraCriteria, IConstant$Column[] columns) 
    {
        // The table and extraCriteria arguments are dropped, since views of this type always use
        // the fixed table and have no extra criteria.
        return new BandwidthControlView(id, name,itemsPerPage, criteria,accessType, fixed, system,columns);
    }
    /**
     * Create a new view of this type; delegates to createView.
     * 
     * @param id
     * @param name
     * @param table
     * @param itemsPerPage
     * @param criteria
     * @param accessType
     * @param fixed
     * @param system
     * @param extraCriteria
     * @param columns
     * @return View
     */
    protected View newView(long id, String name, String table, int itemsPerPage,
            IConstant$Criteria criteria, String accessType, boolean fixed,
            boolean system, IConstant$Criteria extraCriteria, IConstant$Column[] columns) 
    {
        return createView(id, name, table, itemsPerPage,criteria,accessType, fixed, system, extraCriteria, columns);
    }
    
    /**
     * Return the default views.
     * 
     * @return the default view.
     */
    @Override
    public View[] getDefaultViews()
    {
        // The default views are the same static array as the preset views, so changes made through
        // either are seen by both.
        return getPresetViews();
    }
}
