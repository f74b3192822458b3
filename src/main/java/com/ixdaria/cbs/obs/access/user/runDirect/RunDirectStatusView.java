/*
 * Describes a paged, searchable list view of run-direct sessions on top of the View base class. As
 * the class initializes, each static column spec takes the next id from a shared counter.
 * columnSpecs then collects ten of the specs for getColumnsSpec, and defaultView arranges them
 * into the displayed layout. Every instance is bound by its constructor to the "TrafficLimitTable"
 * query source. createView sends the base class's view creation through createStatusView, so views
 * built there are of this type. getViews and getDefaultViews both hand back the empty defaultViews
 * array.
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

/**
 * List view of run-direct sessions with backup set, host, start time, progress, status and message
 * columns.
 */
public class RunDirectStatusView extends View
{
    /**
     * Hands out column ids in the order the specs below are declared, because static initializers
     * run top to bottom. As declared, idColumn is 0, backupSetColumn 1, hiddenBackupSetColumn 2,
     * progressColumn 3, progressBarColumn 4, progressHtmlColumn 5, startColumn 6, hostColumn 7,
     * messageColumn 8, runningColumn 9, statusColumn 10 and nameColumn 11. Inserting or reordering
     * a spec shifts every id after it.
     */
    private static long columnIndex = 0L;

    /**
     * Hidden from display, yet sortable both ways through NUMBER_LOGICAL_COMPARATOR, so rows can
     * still be ordered by this long value. Because columnIndex++ is a post-increment, this spec
     * gets the counter's starting value and leaves the next value for backupSetColumn.
     */
    public final static IConstant$ColumnSpec idColumn = new IConstant$ColumnSpec( columnIndex++, "ID", "com.ixdaria.atl.jsp.editView.No", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND,
                                                                                                                                                     IConstant$SortOrder.DESCEND },
                                                              IConstant$Format.PLAIN,
                                                              IConstant$UIComponent.HIDDEN,
                                                              NUMBER_LOGICAL_COMPARATOR,
                                                              null,
                                                              null,
                                                              new LabelInfo( "com.ixdaria.atl.jsp.editView.No", null ) );

    /**
     * The null sort-order array and null comparator leave this text column without configured
     * sorting, unlike idColumn and the progress columns.
     */
    public final static IConstant$ColumnSpec backupSetColumn = new IConstant$ColumnSpec( columnIndex++, "BackupSet", "GLOBAL.BackupSet", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo( "GLOBAL.BackupSet", null ) );

    /**
     * Shares the "BackupSet" name and label with backupSetColumn but takes its own id and is
     * hidden.
     */
    public final static IConstant$ColumnSpec hiddenBackupSetColumn = new IConstant$ColumnSpec( columnIndex++, "BackupSet", "GLOBAL.BackupSet", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN, null, null, null, new LabelInfo( "GLOBAL.BackupSet", null ) );

    /**
     * Not in columnSpecs and not given a Column entry of its own in defaultView. It is reached
     * only as the third argument of the progressBarColumn and progressHtmlColumn entries, in place
     * of the boolean that the other entries pass there.
     */
    public final static IConstant$ColumnSpec progressColumn = new IConstant$ColumnSpec( columnIndex++, "Progress", "jsp.obs.usr.runDirect.Progress", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND,
                                                                                                                                                              IConstant$SortOrder.DESCEND },
                                                                    IConstant$Format.PLAIN,
                                                                    IConstant$UIComponent.TEXT,
                                                                    NUMBER_LOGICAL_COMPARATOR,
                                                                    null,
                                                                    null,
                                                                    new LabelInfo( "jsp.obs.usr.runDirect.Progress", null ) );

    /**
     * Both progressBarColumn and progressHtmlColumn render as HTML, and both are paired with
     * progressColumn in the default view.
     */
    public final static IConstant$ColumnSpec progressBarColumn = new IConstant$ColumnSpec( columnIndex++, "Progress Bar", "jsp.obs.usr.runDirect.Progress", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND,
                                                                                                                                                                       IConstant$SortOrder.DESCEND },
                                                                       IConstant$Format.PLAIN,
                                                                       IConstant$UIComponent.HTML,
                                                                       NUMBER_LOGICAL_COMPARATOR,
                                                                       null,
                                                                       null,
                                                                       new LabelInfo( "jsp.obs.usr.runDirect.Progress", null ) );

    /**
     * Uses the same "Progress" name as progressColumn and the same label key as progressBarColumn,
     * so both progress columns show one header text. It differs from progressColumn by rendering
     * as HTML rather than text.
     */
    public final static IConstant$ColumnSpec progressHtmlColumn = new IConstant$ColumnSpec( columnIndex++, "Progress", "jsp.obs.usr.runDirect.Progress", IConstant$DataType.LONG, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND,
                                                                                                                                                                       IConstant$SortOrder.DESCEND },
                                                                        IConstant$Format.PLAIN,
                                                                        IConstant$UIComponent.HTML,
                                                                        NUMBER_LOGICAL_COMPARATOR,
                                                                        null,
                                                                        null,
                                                                        new LabelInfo( "jsp.obs.usr.runDirect.Progress", null ) );

    /**
     * Start times are typed STRING, and no sort orders or comparator are given, so this spec sets
     * up no ordering by time.
     */
    public final static IConstant$ColumnSpec startColumn = new IConstant$ColumnSpec( columnIndex++, "Start", "jsp.obs.usr.runDirect.StartTime", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo( "jsp.obs.usr.runDirect.StartTime", null ) );

    /**
     * The label key comes from the backup set VMware namespace rather than the
     * jsp.obs.usr.runDirect keys that most other columns here use.
     */
    public final static IConstant$ColumnSpec hostColumn = new IConstant$ColumnSpec( columnIndex++, "Host", "GLOBAL.BackupSet.Addon.VMWare.Host", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo( "GLOBAL.BackupSet.Addon.VMWare.Host", null ) );

    /**
     * Plain text column with no sort orders or comparator.
     */
    public final static IConstant$ColumnSpec messageColumn = new IConstant$ColumnSpec( columnIndex++, "Message", "jsp.obs.usr.runDirect.Message", IConstant$DataType.STRING, null, IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, null, null, null, new LabelInfo( "jsp.obs.usr.runDirect.Message", null ) );

    /**
     * Sortable in both directions but with a null comparator. statusColumn and nameColumn follow
     * the same pattern, while the numeric columns pass NUMBER_LOGICAL_COMPARATOR.
     */
    public final static IConstant$ColumnSpec runningColumn = new IConstant$ColumnSpec( columnIndex++, "Running", "jsp.obs.usr.runDirect.Running", IConstant$DataType.STRING, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND,
                                                                                                                                                             IConstant$SortOrder.DESCEND },
                                                                   IConstant$Format.PLAIN,
                                                                   IConstant$UIComponent.TEXT,
                                                                   null,
                                                                   null,
                                                                   null,
                                                                   new LabelInfo( "jsp.obs.usr.runDirect.Running", null ) );

    /**
     * Declared just before nameColumn, yet placed last in the defaultView layout.
     */
    public final static IConstant$ColumnSpec statusColumn = new IConstant$ColumnSpec( columnIndex++, "Status", "jsp.obs.usr.runDirect.Status", IConstant$DataType.STRING, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND,
                                                                                                                                                             IConstant$SortOrder.DESCEND },
                                                                  IConstant$Format.PLAIN,
                                                                  IConstant$UIComponent.TEXT,
                                                                  null,
                                                                  null,
                                                                  null,
                                                                  new LabelInfo( "jsp.obs.usr.runDirect.Status", null ) );

    /**
     * As the last spec declared, this takes the final id and leaves columnIndex at 12. In
     * defaultView it sits right after hostColumn.
     */
    public final static IConstant$ColumnSpec nameColumn = new IConstant$ColumnSpec( columnIndex++, "Name", "jsp.obs.usr.runDirect.Name", IConstant$DataType.STRING, new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND,
                                                                                                                                                         IConstant$SortOrder.DESCEND },
                                                                IConstant$Format.PLAIN,
                                                                IConstant$UIComponent.TEXT,
                                                                null,
                                                                null,
                                                                null,
                                                                new LabelInfo( "jsp.obs.usr.runDirect.Name", null ) );

    /**
     * Array order fixes what getColumnsSpec returns and does not follow the ids.
     * hiddenBackupSetColumn and progressColumn are not in this array.
     */
    public final static IConstant$ColumnSpec columnSpecs[] = { idColumn, backupSetColumn, hostColumn, startColumn, messageColumn, runningColumn, statusColumn, progressHtmlColumn, progressBarColumn, nameColumn };

    /**
     * The display order of the default view comes from the Column list below, not from
     * columnSpecs. The ID column is passed with false and true, while each visible column is
     * passed with true and false.
     */
    public final static RunDirectStatusView defaultView = new RunDirectStatusView( //
        -SEQ.next(),
        "",
        DEFAULT_ITEMS_PER_PAGE,
        null,
        "PUBLIC_ACCESS",
        true,
        true,
        new IConstant$Column( idColumn, false, true ),
        new IConstant$Column( runningColumn, true, false ),
        new IConstant$Column( backupSetColumn, true, false ),
        new IConstant$Column( hostColumn, true, false ),
        new IConstant$Column( nameColumn, true, false ),
        new IConstant$Column( progressBarColumn, true, progressColumn ),
        new IConstant$Column( progressHtmlColumn, true, progressColumn ),
        new IConstant$Column( startColumn, true, false ),
        new IConstant$Column( messageColumn, true, false ),
        new IConstant$Column( statusColumn, true, false ) );

    /**
     * Declared before viewList because static fields initialize in textual order. If the two
     * swapped places, toArrayList would receive null here instead of this zero-length array.
     */
    public final static RunDirectStatusView defaultViews[] = {};

    /**
     * defaultViews is empty, so this list, getViews and getDefaultViews all return no views.
     */
    public final static ArrayList<RunDirectStatusView> viewList = toArrayList( defaultViews );

    /**
     * Passes its arguments to View in a different order: the StringSQL source goes in after name,
     * and columns moves ahead of securityCode. The varargs parameter lets defaultView list its
     * Column entries inline, while createStatusView passes a ready-made array.
     */
    public RunDirectStatusView( long id, String name, int itemsPerPage, IConstant$Criteria fixedCriteria, String securityCode, boolean isModifiable, boolean isSearchable, IConstant$Column... columns )
    {
        // Queries are built against "TrafficLimitTable", the same name getTableName returns. Keep
        // the two in step.
        super( id, name, new StringSQL( "TrafficLimitTable" ), itemsPerPage, fixedCriteria, columns, securityCode, isModifiable, isSearchable );
    }

    // View Management Start-----------------------
    public RunDirectStatusView[] getViews()
    {
        // Every instance returns the same zero-length static array, whatever columns or criteria
        // it was built with.
        return defaultViews;
    }

    // View Management End-----------------------

    /**
     * This override function is to return the reference to the query data table
     */
    public String getTableName()
    {
        // A fixed literal, so the instance's id, name and columns have no effect on the table name
        // reported.
        return "TrafficLimitTable";
    }

    /**
     * Reports the specs that are available to this view type rather than the columns a given
     * instance shows.
     */
    public IConstant$ColumnSpec[] getColumnsSpec()
    {
        // The same static array is returned for every instance: ten specs in array order, with
        // hiddenBackupSetColumn and progressColumn left out.
        return columnSpecs;
    }

    /**
     * The declared return type is the subclass, so code in this class gets a RunDirectStatusView
     * back without a cast.
     */
    protected RunDirectStatusView createStatusView( long id, String name, String forViewList, int itemsPerPage, IConstant$Criteria fixedCriteria, String securityCode, boolean isModifiable, boolean isSearchable, IConstant$Criteria viewCriteria, IConstant$Column columns[] )
    {
        // Going through the public constructor means a created view also queries
        // "TrafficLimitTable" and receives the given column array as its varargs.
        return new RunDirectStatusView( id, name, itemsPerPage, fixedCriteria, securityCode, isModifiable, isSearchable, columns );
    }

    /**
     * Overrides the View factory so views created by the base class are RunDirectStatusView
     * instances. forViewList and viewCriteria are not passed on.
     */
    protected View createView( long id, String name, String forViewList, int itemsPerPage, IConstant$Criteria fixedCriteria, String securityCode, boolean isModifiable, boolean isSearchable, IConstant$Criteria viewCriteria, IConstant$Column[] columns )
    {
        // The result is widened from RunDirectStatusView to View to match the base signature, and
        // all shared arguments are passed in the order they were received.
        return ( createStatusView( id, name, forViewList, itemsPerPage, fixedCriteria, securityCode, isModifiable, isSearchable, viewCriteria, columns ) );
    };

    /**
     * Delegates to getViews rather than reading defaultViews directly, so a subclass that
     * overrides getViews also changes what this returns.
     */
    public View[] getDefaultViews()
    {
        // In this class the result is the empty defaultViews array, so callers get zero default
        // views.
        return getViews();
    }
}
