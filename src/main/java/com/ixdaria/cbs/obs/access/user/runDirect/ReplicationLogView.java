/*
 * Defines a paged list view of replication log entries, read through a StringSQL source, with a
 * hidden numeric ID column and visible timestamp, progress and message columns. The static column
 * specs feed both the columnSpecs array returned by getColumnsSpec and the Column wrappers of
 * defaultView, so a change to a spec shows up in both places. When the View base class asks for a
 * new instance, createView routes through createReplicationLogView and ends in the constructor.
 * getDefaultViews and getViews both hand back the static defaultViews array.
 */
package com.ixdaria.cbs.obs.access.user.runDirect;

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

import java.util.ArrayList;

public class ReplicationLogView extends View
{
    /**
     * The timestamp spec uses the inherited TIMESTAMP_COL_SPEC_ID and DATE_LOGICAL_COMPARATOR and
     * is formatted as date-time text; it passes null for the sort orders, unlike the other three
     * specs.
     */
    public final static IConstant$ColumnSpec timestampColumnSpec = new IConstant$ColumnSpec( TIMESTAMP_COL_SPEC_ID, "Timestamp", "jsp.rps.monitor.replicationLog.Timestamp", IConstant$DataType.TIMESTAMP, null, IConstant$Format.DATE_TIME, IConstant$UIComponent.TEXT, DATE_LOGICAL_COMPARATOR, null, null, new LabelInfo( "jsp.rps.monitor.replicationLog.Timestamp", null ) );

    /**
     * The ID column has id 0 and LONG data, can be sorted both ways and uses
     * NUMBER_LOGICAL_COMPARATOR, but is rendered as a HIDDEN component, so it takes part in
     * sorting and comparison without being displayed.
     */
    public final static IConstant$ColumnSpec idColumnSpec2 = new IConstant$ColumnSpec( 0, "ID", "com.ixdaria.atl.jsp.editView.No", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo( "com.ixdaria.atl.jsp.editView.No", null ) );

    /**
     * The progress column has id 1 and holds a plain sortable string; its comparator slot is null,
     * unlike the ID and timestamp specs.
     */
    public final static IConstant$ColumnSpec progressColumnSpec = new IConstant$ColumnSpec( 1, "Progress", "jsp.obs.usr.runDirect.Progress", IConstant$DataType.STRING, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo( "jsp.obs.usr.runDirect.log.Type", null ) );

    /**
     * The message column has id 2 and has the same shape as the progress column; here the label
     * key matches the resource key.
     */
    public final static IConstant$ColumnSpec messageColumnSpec = new IConstant$ColumnSpec( 2, "Message", "jsp.obs.usr.runDirect.Message", IConstant$DataType.STRING, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND,
                                                                                                                                                            IConstant$SortOrder.DESCEND },
                                                                       IConstant$Format.PLAIN,
                                                                       IConstant$UIComponent.TEXT,
                                                                       null,
                                                                       null,
                                                                       null,
                                                                       new LabelInfo( "jsp.obs.usr.runDirect.Message", null ) );

    /**
     * The order of this array is the column order reported by getColumnsSpec: ID, timestamp,
     * progress and message, with the timestamp entry being the inherited TIMESTAMP_COL_SPEC.
     */
    public final static IConstant$ColumnSpec columnSpecs[] = { idColumnSpec2, TIMESTAMP_COL_SPEC, progressColumnSpec, messageColumnSpec };

    /**
     * The built-in view takes a negative id from -SEQ.next(), an empty name, the default page
     * size, no fixed criteria and the PUBLIC_ACCESS security code, and is both modifiable and
     * searchable. The ID column gets the opposite pair of Column flags from the other three
     * columns.
     */
    public final static ReplicationLogView defaultView = new ReplicationLogView( //
        -SEQ.next(), "", DEFAULT_ITEMS_PER_PAGE, null, "PUBLIC_ACCESS",
        true, true, new IConstant$Column( idColumnSpec2, false, true ), new IConstant$Column( TIMESTAMP_COL_SPEC, true, false ), new IConstant$Column( progressColumnSpec, true, false ), new IConstant$Column( messageColumnSpec, true, false ) );

    /**
     * defaultViews is empty and defaultView is not placed in it, so getViews and getDefaultViews
     * return a zero-length array.
     */
    public final static ReplicationLogView defaultViews[] = {};

    /**
     * Built from the empty defaultViews array, so the list starts with no entries.
     */
    public final static ArrayList<ReplicationLogView> viewList = toArrayList( defaultViews );

    public ReplicationLogView( long id, String name, int itemsPerPage, IConstant$Criteria fixedCriteria, String securityCode, boolean isModifiable, boolean isSearchable, IConstant$Column... columns )
    {
        // The super call takes columns before securityCode, which is a different order from this
        // constructor's parameters; keep that in mind when adding arguments.
        super( id, name, new StringSQL( "TrafficLimitTable" ), itemsPerPage, fixedCriteria, columns, securityCode, isModifiable, isSearchable );
    }

    // View Management Start-----------------------
    public ReplicationLogView[] getViews()
    {
        return defaultViews;
    }

    // View Management End-----------------------

    /**
     * This override function is to return the reference to the query data table
     */
    public String getTableName()
    {
        return "TrafficLimitTable";
    }

    public IConstant$ColumnSpec[] getColumnsSpec()
    {
        return columnSpecs;
    }

    protected ReplicationLogView createReplicationLogView( long id, String name, String forViewList, int itemsPerPage, IConstant$Criteria fixedCriteria, String securityCode, boolean isModifiable, boolean isSearchable, IConstant$Criteria viewCriteria, IConstant$Column columns[] )
    {
        // Only the id, name, page size, fixed criteria, security code, the two flags and the
        // columns reach the new view.
        return new ReplicationLogView( id, name, itemsPerPage, fixedCriteria, securityCode, isModifiable, isSearchable, columns );
    }

    protected View createView( long id, String name, String forViewList, int itemsPerPage, IConstant$Criteria fixedCriteria, String securityCode, boolean isModifiable, boolean isSearchable, IConstant$Criteria viewCriteria, IConstant$Column[] columns )
    {
        // Delegates so that the base class receives a ReplicationLogView built by the typed
        // factory above.
        return ( createReplicationLogView( id, name, forViewList, itemsPerPage, fixedCriteria, securityCode, isModifiable, isSearchable, viewCriteria, columns ) );
    };

    public View[] getDefaultViews()
    {
        return getViews();
    }
}
