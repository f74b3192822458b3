/*
 * Serves the system backup-job list page. A Struts action chooses a view, counts and pages
 * backup-job summary records, and builds HTML-ready cells for each job. execute calls setView,
 * which rebuilds the views through getViews, getDefaultViews and addDateView and picks one. It
 * then calls getTotalRows and getRows, which turn the same criteria group into query arguments for
 * ServerContext, and finally updateColumns swaps status keys for localized text. The
 * ShowBackupJobBean form keeps the view list, current view, current page and rows between
 * requests. matches evaluates a criteria tree against a row already in memory.
 */
package com.ixdaria.cbs.monitor.obs;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties;
import com.ixdaria.afc.adt.ComparatorUtil;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.atl.jsp.AtlException;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$DataType;
import com.ixdaria.atl.jsp.IConstant$GroupCriteria;
import com.ixdaria.atl.jsp.IConstant$LogicalComparator;
import com.ixdaria.atl.jsp.IConstant$LogicalOperator;
import com.ixdaria.atl.jsp.IConstant$ThisMonthCriteria;
import com.ixdaria.atl.jsp.IConstant$ThisWeekCriteria;
import com.ixdaria.atl.jsp.IConstant$TodayCriteria;
import com.ixdaria.atl.jsp.ListTable;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$Type;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.core.rpt.ReportGenerator;
import com.ixdaria.cbs.core.rpt.ReportPropertiesUtil;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.ListMerger;
import com.ixdaria.cbs.AdminCriteria;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.DebugFlags;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.report.DownloadPdf;
import com.ixdaria.cbs.obs.access.user.report.EditBackupReport;
import com.ixdaria.cbs.BackupStatusHelper;
import com.ixdaria.cbs.BackupStatusKey;
import com.ixdaria.cbs.BackupJobStats;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.admin.BackupJobRowWrapper;
import com.ixdaria.obs.core.dbs.admin.JobSummaryHelper;
import com.ixdaria.obs.core.dbs.admin.summarydb.BackupJobSummary$Row;
import com.ixdaria.obs.core.dbs.admin.summarydb.BackupJobSummaryResult;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.io.File;
import java.io.FileNotFoundException;
import java.sql.Connection;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.commons.text.StringEscapeUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * List-table action whose views are ShowBackupJobView instances. Rows are fetched page by page
 * from the backup-job summary store, not filtered in memory, so the count and the fetch must read
 * criteria the same way.
 */
public class ShowBackupJob extends ListTable<ShowBackupJobView>
{

    private Locale locale;

    public ShowBackupJob()
    {
    }

    // return the default views followed by one view per summary date
    @Override
    public List<ShowBackupJobView> getViews( Connection con, HttpServletRequest request )
    {
        // Default views come first, so date view ids, which come from the list size, start after
        // them.
        ArrayList<ShowBackupJobView> vec = getDefaultViews( request );

        try
        {
            // Summary dates are parsed later with the pattern yyyy-MM-dd. Sorting them as strings
            // therefore puts them in calendar order, oldest first.
            String[] date = ServerContext.getUserManager().getSummaryDates();
            if( date != null )
            {
                Arrays.sort( date, ComparatorUtil.STRING_COMPARATOR );
            }
            else
            {
                // No summary dates leaves only the default views.
                date = new String[0];
            }

            // The request locale is kept in a local variable. getRows and getColumnsLocales read
            // the locale from the request themselves.
            Locale locale = MessageLookup.getLocale( request );
            // The locale's date format is turned into a mask that addDateView uses for both the
            // view title and the timestamp range, so the two always agree.
            String dateFormat = MessageLookup.getDateFormat( locale );
            String dateMask = DateUtil.toDateMask( dateFormat );

            if( DebugFlags.DEBUG )
                ServerContext.getLogger().logInfo( DebugFlags.DEBUG_PREFIX + " Date mask = " + dateMask + ", locale = " + locale.toString() + ", location ID = " + SystemInfo.LOCATION_ID + ", Timezone ID = " + TimeZone.getDefault().getID(), "", "", SystemLog.Type.GUIConfigInfo );

            String lastDate = "";
            // Each date adds one view in sorted order. The last view in the list is therefore the
            // newest date, and setView relies on that when the request id is 0.
            for( int i = 0; i < date.length; i++ )
            {
                if( lastDate.length() == 0 )
                {
                    lastDate = date[i];
                }
                this.addDateView( i, vec, date[i], request, dateMask );
            }
        }
        catch( Throwable e )
        {
            // Any failure is logged, and the views built so far are still returned. The page can
            // then show default views without date views.
            ServerContext.getLogger().logError( e, "", "", SystemLog.Type.GUIConfigError );
        }

        return vec;
    }

    /**
     * Builds one view restricted to a single summary day and appends it. The view id is vec.size()
     * before the add, so ids match list positions. For example, with 3 default views, the first
     * date view gets id 3. The date arrives as yyyy-MM-dd and is reformatted into the display
     * pattern, which also serves as the view name.
     */
    private void addDateView( int i, List<ShowBackupJobView> vec, String date, HttpServletRequest request, String dateMask )
    {
        String destDatePattern;

        // A non-empty server-wide custom pattern overrides the locale mask and is applied without
        // a locale. Otherwise the locale mask is used together with the request locale.
        if( ServerContext.customDatePattern != null && !"".equals( ServerContext.customDatePattern ) )
        {
            destDatePattern = ServerContext.customDatePattern;
            date = DateUtil.formatDate( DateUtil.parseDate( date, "yyyy-MM-dd" ), destDatePattern );
        }
        else
        {
            destDatePattern = dateMask;
            date = DateUtil.formatDate( DateUtil.parseDate( date, "yyyy-MM-dd" ), destDatePattern, MessageLookup.getLocale( request ) );
        }
        // The range criteria is built from the reformatted string and the same pattern, so parsing
        // it back yields the same day whichever pattern was chosen.
        IConstant$Criteria timeStampCriteria = ViewHelper.createTimestampRangeCriteria( date, destDatePattern );
        // The shared user, status, missed-backup and CDP-running criteria are ANDed with the day
        // range. getTotalRows and getRows read these by column id to fill the query arguments.
        IConstant$GroupCriteria c = new IConstant$GroupCriteria( IConstant$LogicalOperator.AND, ShowBackupJobView.USER_CRITERIA, ShowBackupJobView.STATUS_CRITERIA, ShowBackupJobView.MISSED_BACKUP_CRITERIA, ShowBackupJobView.CDP_RUNNING_CRITERIA, timeStampCriteria );
        // Date views show 500 items per page and use the default layout.
        ShowBackupJobView v = new ShowBackupJobView( vec.size(), date, null, ServerContext.getUserManager().getDataManager(), ListTable.FIVE_HUNDRED_ITEMS_PER_PAGE, c, "PUBLIC_ACCESS", true, false, ShowBackupJobView.DEFAULT_LAYOUT );
        ViewHelper.attachSystemAdmin( v, request );

        vec.add( v );
    }

    /**
     * Handles one page request. It needs a system session, resolves the view, computes the page
     * count, loads one page of rows and localizes them. Any failure resets the bean to an empty
     * first page and forwards to failure.
     */
    @Override
    public ActionForward execute( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response )
    {
        HttpSession session = request.getSession();
        // Without the "system" session attribute, nothing is read and the request goes straight to
        // failure.
        if( session.getAttribute( "system" ) == null )
        {
            return getActionForward( mapping, "failure", request, response );
        }

        String sessionOwnerName = "";
        ShowBackupJobBean bean = null;
        try
        {
            SystemSession sys = (SystemSession) session.getAttribute( "system" );
            // The name is kept for the error log only when the session is not the configured
            // system user with a password hash that matches. For the system user, it stays empty.
            if( !sys.getName().equals( ServerContext.getSystemSettings().getSystemUser() ) || !StringUtil.hashPwd( sys.getPwd() ).equals( ServerContext.getSystemSettings().getSystemPwd() ) )
                sessionOwnerName = sys.getName();

            bean = (ShowBackupJobBean) form;
            bean.setErrorMessage( "" );

            try
            {
                // A view-selection failure is only logged. Processing continues with whatever
                // current view the bean already holds.
                this.setView( bean, request );
            }
            catch( AtlException e )
            {
                ServerContext.getLogger().logError( e, "", "", SystemLog.Type.GUIConfigError );
            }

            View view = bean.getCurrentView();
            int currentPage = bean.getCurrentPage();

            // Clears the rows held by the view before a new page is built.
            view.newListTableRows();

            int count = getTotalRows( view.getCriteria() );
            // Ceiling division. For example, 1201 rows at 500 per page gives 2 full pages plus 1
            // partial page, so 3 pages.
            int totalPage = count / view.getItemsPerPage() + ( ( count % view.getItemsPerPage() == 0 ) ? 0 : 1 );

            bean.setTotalPages( totalPage );
            ArrayList<ListTableRow> listTableRows;
            // A page of -1, set by setView when the view changes, means jump to the last page.
            // With 3 pages of 500, the offset is 500 × (3 − 1) = 1000.
            if( currentPage == -1 )
            {
                currentPage = totalPage;
                bean.setCurrentPage( currentPage );
                listTableRows = getRows( request, view.getCriteria(), view.getItemsPerPage() * ( currentPage - 1 ), view.getItemsPerPage() );
            }
            else
            {
                listTableRows = getRows( request, view.getCriteria(), view.getItemsPerPage() * ( currentPage - 1 ), view.getItemsPerPage() );
            }
            // A stored page beyond the current total, for example after the row count shrank, is
            // clamped. The rows are re-counted and the last page is fetched and stored.
            if( currentPage > totalPage )
            {
                count = getTotalRows( view.getCriteria() );
                listTableRows = getRows( request, view.getCriteria(), view.getItemsPerPage() * ( totalPage - 1 ), view.getItemsPerPage() );
                totalPage = count / view.getItemsPerPage() + ( ( count % view.getItemsPerPage() == 0 ) ? 0 : 1 );
                bean.setTotalPages( totalPage );
                bean.setCurrentPage( totalPage );
            }

            // Cells are localized only after the page is fetched, because updateColumns needs the
            // raw status keys that getRows put in the status column.
            updateColumns( listTableRows, request );
            bean.setRows( listTableRows );

            return getActionForward( mapping, "success", request, response );
        }
        catch( Throwable t )
        {
            // The bean may still be null if the form cast failed. Otherwise it is reset so the
            // page renders an empty single page along with the error text.
            if( bean != null )
            {
                bean.setErrorMessage( t.getMessage() );
                bean.clearRows();
                bean.setTotalPages( 1 );
                bean.setCurrentPage( 1 );       
            }

            ServerContext.getLogger().logError( t, "", sessionOwnerName, SystemLog.Type.GUIConfigError );
            return getActionForward( mapping, "failure", request, response );
        }
    }

    /**
     * Evaluates a criteria tree against one row. Any throwable, checked or not, is passed up
     * unchanged through rethrow.
     */
    protected boolean matches( IConstant$Criteria c, ListTableRow r )
    {
        try
        {
            boolean isMatched = true;

            // A null criteria matches every row.
            if( c == null )
                return isMatched; //assume c is not a GroupCriteria

            if( c instanceof IConstant$GroupCriteria )
            {
                IConstant$GroupCriteria gc = (IConstant$GroupCriteria) c;
                IConstant$LogicalOperator lop = gc.getLogicalOperator();
                // The seed value is the identity of the operator: true for AND, false for OR. Each
                // child result is then folded in. Other operators leave the seed unchanged.
                isMatched = ( lop == IConstant$LogicalOperator.AND );

                for( Iterator<IConstant$Criteria> i = gc.getCriteria().iterator(); i.hasNext(); )
                {
                    IConstant$Criteria cc = i.next();
                    if( lop == IConstant$LogicalOperator.AND )
                        isMatched = isMatched && matches( cc, r );

                    if( lop == IConstant$LogicalOperator.OR )
                        isMatched = isMatched || matches( cc, r );
                }
            }
            else
            {
                for( Iterator<ListTableColumn> i = r.getCols().iterator(); i.hasNext(); )
                {
                    ListTableColumn ltc = i.next();
                    IConstant$ColumnSpec cs = ltc.getColumn().getColumnSpec();

                    // A leaf criteria is tested only against the column with the same spec id. If
                    // no column matches, the method falls through and returns true.
                    if( c.getColumnSpec().getID() != cs.getID() )
                        continue;

                    Object obj = ltc.getData();
                    IConstant$DataType t = cs.getColType();
                    if( t == IConstant$DataType.STRING )
                    {
                        String s = (String) obj;
                        // The value is cast by the column's declared type. String matches also
                        // receive all columns of the row. The first matching column decides the
                        // result.
                        return c.isMatch( r.getCols(), s );
                    }
                    else
                        if( t == IConstant$DataType.LONG )
                        {
                            long l = ( (Long) obj ).longValue();
                            return c.isMatch( l );
                        }
                        else
                            if( t == IConstant$DataType.DATE )
                            {
                                java.util.Date d = (java.util.Date) obj;
                                return c.isMatch( d );
                            }
                            else
                                if( t == IConstant$DataType.TIMESTAMP )
                                {
                                    Timestamp ts = (Timestamp) obj;
                                    return c.isMatch( ts );
                                }
                                else
                                {
                                    String msg = "[ShowBackupJob.matches] Unsupported DataType=" + t.toString();
                                    // Only STRING, LONG, DATE and TIMESTAMP columns can be
                                    // matched. Any other type raises an AtlException.
                                    throw new AtlException( msg );
                                }
                }
            }

            return isMatched;
        }
        catch( Throwable thrown )
        {
            // rethrow always throws, so this throw statement only satisfies the compiler.
            throw rethrow( thrown );
        }
    }

    /**
     * Counts the backup jobs that the view's criteria select. Each child of the group is mapped by
     * column id to one query argument, and the arguments are passed to
     * ServerContext.countBackupJobs. A criteria that is not a group leaves every argument at its
     * default.
     */
    private int getTotalRows( IConstant$Criteria c )
    {
        int totalRecords = 0;
        long stime = -1L, etime = -1L;
        Boolean isMissedBackup = null;
        Boolean isCdpRunning = null;
        boolean isSearchDate = false;
        // Both calendars start at the current time. Without a timestamp criteria, stime is
        // therefore "now" and etime stays -1.
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();

        String adminCriteria = null;
        String userCriteria = null;
        String userFilter = null;
        String bkSetCriteria = null;
        String clearUserFilter = null;

        if( c instanceof IConstant$GroupCriteria )
        {
            IConstant$GroupCriteria gc = (IConstant$GroupCriteria) c;
            for( Iterator<IConstant$Criteria> i = gc.getCriteria().iterator(); i.hasNext(); )
            {
                IConstant$Criteria cc = i.next();
                // A BETWEEN timestamp criteria supplies both ends of the range. A today, this-week
                // or this-month criteria sets only the start.
                if( cc.getColumnSpec().getID() == TIMESTAMP_COL_SPEC_ID )
                {
                    if( cc.getLogicalComparator() == IConstant$LogicalComparator.BETWEEN )
                    {

                        // Both parameters must hold Timestamp values, or the cast fails.
                        calendar1.setTime( (Timestamp) cc.getParam1().getValue() );
                        calendar2.setTime( (Timestamp) cc.getParam2().getValue() );
                        isSearchDate = true;
                        continue;
                    }
                    else
                    {

                        if( cc instanceof IConstant$TodayCriteria )
                        {
                            calendar1.setTime( (Timestamp) cc.getParam1().getValue() );
                            continue;
                        }

                        if( cc instanceof IConstant$ThisWeekCriteria )
                        {
                            calendar1.setTime( (Timestamp) cc.getParam1().getValue() );
                            continue;
                        }

                        if( cc instanceof IConstant$ThisMonthCriteria )
                        {
                            calendar1.setTime( (Timestamp) cc.getParam1().getValue() );
                            continue;
                        }
                    }
                }
                else
                    if( cc.getColumnSpec().getID() == ShowBackupJobView.CDP_RUNNING_COL.getID() )
                    {
                        // The parameter value "(1=1)" is the no-restriction marker. It leaves the
                        // argument null, so the count does not filter on that column. The same
                        // check is applied to the missed-backup, user and status columns.
                        if( "(1=1)".equals( cc.getParam1().getValue() ) )
                        {
                            continue;
                        }
                        isCdpRunning = Boolean.parseBoolean( (String) cc.getParam1().getValue() );

                    }
                    else
                        if( cc.getColumnSpec().getID() == ShowBackupJobView.MISSED_BACKUP_COL.getID() )
                        {
                            if( "(1=1)".equals( cc.getParam1().getValue() ) )
                            {
                                continue;
                            }
                            isMissedBackup = Boolean.parseBoolean( (String) cc.getParam1().getValue() );

                        }
                        else
                            if( cc.getColumnSpec().getID() == ShowBackupJobView.USER_COL.getID() )
                            {
                                // For an admin criteria whose type is neither ADMIN nor
                                // READ_ONLY_ADMIN, the admin's name limits the count. This check
                                // runs before the marker test, so the restriction applies even
                                // when no user value is set.
                                if( cc instanceof AdminCriteria )
                                {
                                    AdminCriteria ac = (AdminCriteria) cc;

                                    String type = ac.getAdminType();
                                    if( !Admin$Type.ADMIN.name().equals( type ) && !Admin$Type.READ_ONLY_ADMIN.name().equals( type ) )
                                    {
                                        adminCriteria = ac.getAdmin().getName();
                                    }
                                }
                                if( "(1=1)".equals( cc.getParam1().getValue() ) )
                                {
                                    continue;
                                }
                                userCriteria = (String) cc.getParam1().getValue();

                            }
                            else
                                if( cc.getColumnSpec().getID() == ShowBackupJobView.STATUS_COL.getID() )
                                {
                                    if( "(1=1)".equals( cc.getParam1().getValue() ) )
                                    {
                                        continue;
                                    }
                                    bkSetCriteria = (String) cc.getParam1().getValue();
                                }
            }
        }

        // if user enter user filter, it should search by user filter
        if( userCriteria != null && userCriteria.startsWith( "*" ) )
        {
            // A leading "*" marks a named user filter rather than a login name. For example,
            // "*vip" becomes "vip", which is resolved through the filter manager. The plain user
            // criteria is then dropped so only the filter applies.
            clearUserFilter = userCriteria.substring( 1 );
            userFilter = ServerContext.getFilterManager().resolveUserFilter( clearUserFilter );
            userCriteria = null;
        }

        // When there is no BETWEEN range, only the start is sent, and etime stays -1.
        if( isSearchDate )
        {
            stime = calendar1.getTimeInMillis();
            etime = calendar2.getTimeInMillis();
        }
        else
        {
            stime = calendar1.getTimeInMillis();
        }

        // The arguments must match the ones getRows passes to getBackupJobs, or the page count and
        // the pages will disagree.
        totalRecords = ServerContext.countBackupJobs( true, stime, etime, adminCriteria, userFilter, isMissedBackup, isCdpRunning, userCriteria, bkSetCriteria );
        return totalRecords;
    }

    /**
     * Fetches one page of jobs and builds a fixed set of cells for each: user, user status, backup
     * set, destination, time range, device and version, quota, CDP mode, raw status key and report
     * link. Criteria are mapped to query arguments the same way getTotalRows maps them. Rows are
     * numbered from 0 within the page.
     */
    private ArrayList<ListTableRow> getRows( HttpServletRequest request, IConstant$Criteria c, int startIndex, int maxNumOfRecord )
    {
        ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
        int numOfRecord = 0;
        long stime = -1L, etime = -1L;
        Boolean isMissedBackup = null;
        Boolean isCdpRunning = null;
        boolean isSearchDate = false;
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();

        String adminCriteria = null;
        String userCriteria = null;
        String userFilter = null;
        String bkSetCriteria = null;
        String clearUserFilter = null;

        if( c instanceof IConstant$GroupCriteria )
        {
            IConstant$GroupCriteria gc = (IConstant$GroupCriteria) c;
            for( Iterator<IConstant$Criteria> i = gc.getCriteria().iterator(); i.hasNext(); )
            {
                IConstant$Criteria cc = i.next();
                // This branch chain mirrors getTotalRows exactly, with the same "(1=1)" marker,
                // the same admin-type rule and the same "*" filter handling. A change in one
                // method must be made in the other.
                if( cc.getColumnSpec().getID() == TIMESTAMP_COL_SPEC_ID )
                {
                    if( cc.getLogicalComparator() == IConstant$LogicalComparator.BETWEEN )
                    {

                        calendar1.setTime( (Timestamp) cc.getParam1().getValue() );
                        calendar2.setTime( (Timestamp) cc.getParam2().getValue() );
                        isSearchDate = true;
                        continue;
                    }
                    else
                    {

                        if( cc instanceof IConstant$TodayCriteria )
                        {
                            calendar1.setTime( (Timestamp) cc.getParam1().getValue() );
                            continue;
                        }

                        if( cc instanceof IConstant$ThisWeekCriteria )
                        {
                            calendar1.setTime( (Timestamp) cc.getParam1().getValue() );
                            continue;
                        }

                        if( cc instanceof IConstant$ThisMonthCriteria )
                        {
                            calendar1.setTime( (Timestamp) cc.getParam1().getValue() );
                            continue;
                        }
                    }
                }
                else
                    if( cc.getColumnSpec().getID() == ShowBackupJobView.CDP_RUNNING_COL.getID() )
                    {
                        if( "(1=1)".equals( cc.getParam1().getValue() ) )
                        {
                            continue;
                        }
                        isCdpRunning = Boolean.parseBoolean( (String) cc.getParam1().getValue() );

                    }
                    else
                        if( cc.getColumnSpec().getID() == ShowBackupJobView.MISSED_BACKUP_COL.getID() )
                        {
                            if( "(1=1)".equals( cc.getParam1().getValue() ) )
                            {
                                continue;
                            }
                            isMissedBackup = Boolean.parseBoolean( (String) cc.getParam1().getValue() );

                        }
                        else
                            if( cc.getColumnSpec().getID() == ShowBackupJobView.USER_COL.getID() )
                            {
                                if( cc instanceof AdminCriteria )
                                {
                                    AdminCriteria ac = (AdminCriteria) cc;

                                    String type = ac.getAdminType();
                                    if( !Admin$Type.ADMIN.name().equals( type ) && !Admin$Type.READ_ONLY_ADMIN.name().equals( type ) )
                                    {
                                        adminCriteria = ac.getAdmin().getName();
                                    }
                                }
                                if( "(1=1)".equals( cc.getParam1().getValue() ) )
                                {
                                    continue;
                                }
                                userCriteria = (String) cc.getParam1().getValue();

                            }
                            else
                                if( cc.getColumnSpec().getID() == ShowBackupJobView.STATUS_COL.getID() )
                                {
                                    if( "(1=1)".equals( cc.getParam1().getValue() ) )
                                    {
                                        continue;
                                    }
                                    bkSetCriteria = (String) cc.getParam1().getValue();
                                }
            }
        }

        // if user enter user filter, it should search by user filter
        if( userCriteria != null && userCriteria.startsWith( "*" ) )
        {
            clearUserFilter = userCriteria.substring( 1 );
            userFilter = ServerContext.getFilterManager().resolveUserFilter( clearUserFilter );
            userCriteria = null;
        }

        if( isSearchDate )
        {
            stime = calendar1.getTimeInMillis();
            etime = calendar2.getTimeInMillis();
        }
        else
        {
            stime = calendar1.getTimeInMillis();
        }

        // The locale is taken from the request.
        final Locale locale = MessageLookup.getLocale( request );
        final String localeString = locale.toString();

        // startIndex and maxNumOfRecord select the page inside the filtered result.
        final BackupJobSummaryResult result = ServerContext.getBackupJobs( true, stime, etime, adminCriteria, userFilter, isMissedBackup, isCdpRunning, userCriteria, bkSetCriteria, startIndex, maxNumOfRecord );

        CustomProperties cp = null;
        while( result.hasNext() )
        {
            BackupJobSummary$Row r = (BackupJobSummary$Row) result.nextRow();

            // Null rows from the result are skipped without using a row number.
            if( r == null )
                continue;

            BackupJobRowWrapper rowWrapper = new BackupJobRowWrapper( r );

            String loginName = rowWrapper.getLoginName();

            User user = null;
            // A failed user lookup is ignored. The job is then shown as belonging to a removed
            // user, with no backup set and no report link.
            try
            {
                user = ServerContext.getUserManager().getUser( loginName );
            }
            catch( Throwable t )
            {
            }

            BackupSet bs = null;
            if( user != null )
            {
                // The backup set is resolved only when the current account was registered before
                // the job date. A job recorded under an earlier account with the same login name
                // is therefore never linked to the current account's sets.
                if( new Date( user.getRegistrationDate() ).before( rowWrapper.getJobDate() ) )
                    bs = user.getBackupSet( rowWrapper.getBackupSet() );
            }

            // Computed before any stats lookup. Pre-V7 stats with a non-empty status can override
            // it below.
            String status = getEndStatus( rowWrapper );
            String estatus = rowWrapper.getExtendedStatus();

            // For a cluster backup set that did not miss its run, the extended status is replaced
            // by the DAG final status, but only when the job's rc file exists under the user's
            // home directory.
            if( bs != null && bs.isCluster() && !"BS_STOP_MISSED_BACKUP".equals( rowWrapper.getStatus() ) )
            {
                String rcFilename = ServerContext.getUserManager().getJobFileLocator().getRcFilePath( user.getHomeDir(), bs.getID(), rowWrapper.getJobId() );
                if( FileUtil.exists( new File( rcFilename ) ) )
                    estatus = Util.getDagFinalStatus( user, bs, rowWrapper.getJobId(), false, null, rowWrapper, true );
            }

            // Despite its name, startTime holds the job's end time. The endTime variable further
            // down holds its start time.
            long startTime = rowWrapper.getEndTime();
            long backupSize = 0;
            // Pre-V7 jobs with a known user read sizes from the per-job stats. Other jobs take the
            // row's total backup size.
            if( user != null && ListMerger.isPreV7( rowWrapper.getRunVersion(), ( bs == null ? false : bs.isMobileType() ) ) )
            {
                BackupJobStats stats = null;
                try
                {
                    stats = ServerConfig.getDbsManager().getBackupJobStats( user, rowWrapper.getBackupSet(), rowWrapper.getJobId(), rowWrapper.isCdpJob() );
                }
                catch( Exception e )
                {
                    // A missing stats file (the log's open failure reaches here unchecked) leaves the row's figures.
                    if( !( e instanceof FileNotFoundException ) )
                        throw e;
                }

                long size = 0;
                long skippedSize = 0;
                long errSize = 0;
                long deletedSize = 0;

                // Without stats, for example when the stats file was missing, the four sizes come
                // from the summary row instead.
                if( stats == null )
                {
                    //get from row wrapper
                    size = rowWrapper.getFileSize();
                    skippedSize = rowWrapper.getSkippedFileSize();
                    errSize = rowWrapper.getErrorFileSize();
                    deletedSize = rowWrapper.getDeletedFileSize();
                }
                else
                {
                    String temp = BackupStatusHelper.getStatusFromStats( stats );
                    if( !"".equals( temp ) )
                        status = temp;

                    // The stats end date replaces the row's end time only when the row's end time
                    // is not 0, so a zero end time stays zero.
                    if( stats.endDate != null && startTime != 0 )
                        startTime = stats.endDate.getTime();

                    size = stats.fileSize;
                    skippedSize = stats.skippedFileSize;
                    errSize = stats.errorFileSize;
                    deletedSize = stats.deletedFileSize;
                }

                // Total size is the sum of the four sizes. For example, 100 + 5 + 2 + 3 gives 110.
                backupSize = size + skippedSize + errSize + deletedSize;
            }
            else
            {
                //get backup size from row wrapper
                backupSize = rowWrapper.getTotalBackupSize();
            }

            // Independently of the pre-V7 branch, a run version with major number 7 or higher, or
            // a mobile backup set, forces the row's total size. For example, "8.1" gives 8, which
            // selects the row total, while "6.5.2" gives 6 and keeps the earlier value. A
            // non-numeric major part throws NumberFormatException.
            if( !"".equals( rowWrapper.getRunVersion() ) )
            {
                String[] runversion = rowWrapper.getRunVersion().split( "\\." );
                if( runversion.length > 0 )
                    if( !"".equals( runversion[0] ) )
                        if( Integer.parseInt( runversion[0] ) >= 7 || ( bs != null && bs.isMobileType() ) )
                            backupSize = rowWrapper.getTotalBackupSize();
            }

            boolean isCdpJobRunning = false;
            // Only CDP jobs are checked for a running CDP process, using the job id, user id and
            // end time.
            if( rowWrapper.isCdpJob() )
            {
                isCdpJobRunning = Util.isCdpRunning( true, rowWrapper.getJobId(), rowWrapper.getUserId(), startTime );
            }
            // The status bean turns the raw status, sizes and extended status into a resource key.
            // A null key falls back to the raw status, which updateStatus later localizes.
            String statusKey = Util.getStatusBean( rowWrapper.isCdpJob(), isCdpJobRunning, startTime, status, backupSize, "backup_job", estatus, localeString ).getStatusKey();
            if( statusKey == null )
                statusKey = status;

            ArrayList<ListTableColumn> cols = new ArrayList<ListTableColumn>();

            // User column
            String col5 = "";
            boolean isDeleted = false;
            // A job is attributed to a removed user when no user was found, or when the current
            // account was registered after the job date.
            if( user != null )
            {
                if( new Date( user.getRegistrationDate() ).after( rowWrapper.getJobDate() ) )
                    isDeleted = true;
            }
            else
                isDeleted = true;

            if( isDeleted )//old user being deleted
            {
                int lastIndexValue1 = loginName.lastIndexOf( ">" );
                int lastIndexValue2 = loginName.lastIndexOf( "#" );
                // For a removed user, the name is the text between the last ">" and the last "#"
                // when both appear after position 0. For example, "x>alice#1" yields "alice".
                // Otherwise the full login name is used, and the result is HTML-escaped.
                String userName = ( lastIndexValue1 > 0 && lastIndexValue2 > 0 ) ? loginName.substring( lastIndexValue1 + 1, lastIndexValue2 ) : loginName;
                if( userName != null )
                    userName = StringEscapeUtils.escapeHtml4( userName );
                col5 = userName + " " + MessageLookup.getMessage( localeString, "jsp.system.log.backupJob.jsp.RemovedUser" );
            }
            else
            {
                // Only reached when isDeleted is false, so user is not null here.
                col5 = ViewHelper.createHtmlLink( "user-link", user.getName(), user.getID() );
            }
            cols.add( new ListTableColumn( new IConstant$Column( ShowBackupJobView.USER_COL, true, false ), col5 ) );

            //user status column
            cols.add( new ListTableColumn( new IConstant$Column( ShowBackupJobView.USER_STATUS_COL, true, false ), JobSummaryHelper.getUserStatus( user, rowWrapper.getLoginName(), Long.toString( rowWrapper.getStartTime() ) ) ) );

            //backupset name column
            String col7 = "";
            if( bs == null )
            {
                if( !"".equals( rowWrapper.getBackupSetName() ) )
                    col7 = StringEscapeUtils.escapeHtml4( rowWrapper.getBackupSetName() );
                else
                    col7 = MessageLookup.getMessage( localeString, "jsp.system.log.backupJob.jsp.RemovedBackupSet" );
            }
            else
            {
                col7 = ViewHelper.createHtmlLink( "bset-link", bs.getName(), rowWrapper.getBackupSet() );
            }
            // Every backup set cell is wrapped in a tooltip that shows the raw backup set id.
            col7 = "<div class=\"tooltip\">" + col7 + "<span>" + rowWrapper.getBackupSet() + "</span></div>";
            cols.add( new ListTableColumn( new IConstant$Column( ShowBackupJobView.BACKUP_SET_COL, true, false ), col7 ) );

            //destination name column
            String col6 = "";
            // Destination precedence is: missed backup shows "--", then a pre-V7 label, then an
            // empty destination id, then system destination ids starting with "-", then the backup
            // set's own destinations.
            if( "BS_STOP_MISSED_BACKUP".equals( rowWrapper.getStatus() ) )
            {
                col6 = "--";
            }
            else if( ListMerger.isPreV7( rowWrapper.getRunVersion(), ( bs == null ? false : bs.isMobileType() ) ) )
            {
                col6 = MessageLookup.getMessage( localeString, "jsp.cbs.obs.report.backupReport.PreV7" );
            }
            else if( "".equals( rowWrapper.getDestinationId() ) )
            {
                // An empty destination id maps to the name of a configured OBS-type destination.
                // The loop does not stop at a match, so when several exist, the last one in the
                // collection wins.
                for( Iterator<EditDestinationBean> j = DestinationManager.getInstance().getDestinationsCol().iterator(); j.hasNext(); )
                {
                    EditDestinationBean edb = j.next();
                    if( IConstant$Cloud.OBS.name().equals( edb.getDestination() ) )
                        col6 = edb.getName();
                }
            }
            else if( rowWrapper.getDestinationId().startsWith( "-" ) )
            {
                String ddname = "";

                String ddid2 = rowWrapper.getDestinationId();
                // A pre-empted destination id is mapped back to its original id before the system
                // destinations are searched.
                if( User.isPreemptedDestination( ddid2 ) )
                    ddid2 = User.getPreemptedDestinationOriginalID( ddid2 );

                for( Iterator<EditDestinationBean> j = java.util.Arrays.asList(DestinationManager.getInstance().getDestinations()).iterator(); j.hasNext(); )
                {
                    EditDestinationBean edb = j.next();
                    if( edb.getID().equals( ddid2 ) )
                    {
                        ddname = edb.getName();
                        break;
                    }
                }
                if( ddname.length() > 0 )
                    col6 = ddname;
                else
                {
                    String suffix = ( "".equals( rowWrapper.getDestinationName() ) ? "" : StringEscapeUtils.escapeHtml4( rowWrapper.getDestinationName() ) + " " );
                    col6 = suffix + MessageLookup.getMessage( localeString, "jsp.system.log.backupJob.jsp.RemovedDestination" );
                }

            }
            else
            {
                AbstractDestination d = null;
                if( bs != null )
                    d = bs.getDestinationSettings().getDestination( rowWrapper.getDestinationId() );

                // When the backup set is unknown or no longer has this destination, the name
                // stored with the job is shown with the removed-destination label, without a
                // separating space.
                if( d == null )
                {
                    col6 = StringEscapeUtils.escapeHtml4( rowWrapper.getDestinationName() ) + MessageLookup.getMessage( localeString, "jsp.system.log.backupJob.jsp.RemovedDestination" );
                }
                else
                {
                    col6 = StringEscapeUtils.escapeHtml4( d.getName() );
                }
            }
            cols.add( new ListTableColumn( new IConstant$Column( ShowBackupJobView.DESTINATION_COL, true, false ), col6 ) );

            // start and end timestamp
            String col8 = "";
            // The job's start time. A missed backup zeroes the end time below, so no duration is
            // shown.
            long endTime = rowWrapper.getStartTime();
            if( "BS_STOP_MISSED_BACKUP".equals( status ) )
                startTime = 0;

            long duration = -1L;
            // Duration is end minus start, kept only when it is not negative, and formatted in
            // whole seconds. For example, a start of 1,000,000 ms and an end of 1,090,000 ms gives
            // 90 seconds.
            if( startTime >= endTime )
                duration = startTime - endTime;

            col8 = ListMerger.formatTimeRange( endTime, startTime, locale ) + ( ( duration >= 0L ) ? " (" + ListMerger.formatDuration( duration / 1000L, locale ) + ")" : "" );
            cols.add( new ListTableColumn( new IConstant$Column( ShowBackupJobView.TIME_COL, true, false ), col8 ) );

            //device name and run version column
            String col9 = "";
            if( rowWrapper.isRunOnServer() )
            {
                // Custom properties are loaded once per call, on the first server-run row. The key
                // is the current admin's effective owner, or an empty owner when no admin is
                // found.
                if( cp == null )
                {
                    Admin admin = AccountManager.getCurrentAdmin( request );
                    String effectiveOwner = admin != null ? admin.getEffectiveOwner() : "";

                    cp = ReportPropertiesUtil.getCustomProperties( effectiveOwner );
                }

                col9 = com.ixdaria.cbs.WebResources.getLanguageMessage( localeString, cp, "jsp.obs.access.user.backupSets.destination.CBS" ) + " " + rowWrapper.getRunVersion();
            }
            else
            {
                col9 = StringEscapeUtils.escapeHtml4( rowWrapper.getComputerName() ) + " " + rowWrapper.getRunVersion();
            }

            cols.add( new ListTableColumn( new IConstant$Column( ShowBackupJobView.VERSION_COL, true, false ), col9 ) );

            //quota column
            String col10 = "";
            long bkQuota = -1L;
            // Newer run versions store data and retention areas separately, so the quota is their
            // sum. Older ones use a single total storage size.
            if( ListMerger.hasSeparateQuotaSizes( rowWrapper.getRunVersion() ) )
            {
                bkQuota = rowWrapper.getDataAreaSize() + rowWrapper.getRetentionAreaSize();
            }
            else
            {
                bkQuota = rowWrapper.getTotalStorageSize();
            }
            // A quota of -1 means unknown and renders as "--".
            col10 = ( bkQuota == -1L ) ? "--" : NumberUtil.formatSize( bkQuota );
            cols.add( new ListTableColumn( new IConstant$Column( ShowBackupJobView.QUOTA_COL, true, false ), col10 ) );

            // cdp mode column
            if( !rowWrapper.hasCdpSettings() )
            {
                col10 = "--";
            }
            else
            {
                col10 = ReportGenerator.formatCdpMode( rowWrapper.getCdpMode(), rowWrapper.getCdpInterval() );
            }

            // col10 is reused for the CDP mode. Jobs without CDP settings show "--".
            cols.add( new ListTableColumn( new IConstant$Column( ShowBackupJobView.CDP_MODE_COL, true, false ), col10 ) );

            // status column
            String col11 = statusKey;
            cols.add( new ListTableColumn( new IConstant$Column( ShowBackupJobView.STATUS_COL, true, false ), col11 ) );

            // backup Report column
            String col12 = "";
            // A report link is offered only for jobs with uploaded files or an incomplete stop,
            // and never for missed or unfinished backups. A user must also have been found.
            if( ( "BS_STOP_INCOMPLETE".equals( status ) || rowWrapper.getUploadedFileCount() != 0 ) && !"BS_STOP_MISSED_BACKUP".equals( status ) && !"BS_BACKUP_NOT_FINISHED".equals( status ) )
            {
                if( user != null )
                {
                    if( ListMerger.hasDestinationReports( rowWrapper.getRunVersion() ) )
                    {
                        // With per-destination reports and no destination id, the report ids are
                        // scanned and the first one whose PDF passes validation is linked.
                        if( "".equals( rowWrapper.getDestinationId() ) )
                        {
                            for( Object s : JobSummaryHelper.getReportIds( user, rowWrapper.getBackupSet(), rowWrapper.getJobId() ) )
                            {
                                String id = (String) s;

                                if( DownloadPdf.isReportValid( ReportGenerator.backupReportPath( user, rowWrapper.getBackupSet(), rowWrapper.getJobId(), id ) ) )
                                {
                                    String link = EditBackupReport.getDownloadReportLink( user.getID(), rowWrapper.getBackupSet(), id, rowWrapper.getJobId() );
                                    col12 = "<a href='" + link + "'>Download</a>";
                                    break;
                                }
                            }
                        }
                        else if( rowWrapper.hasReport() )
                        {
                            String link = EditBackupReport.getDownloadReportLink( user.getID(), rowWrapper.getBackupSet(), rowWrapper.getDestinationId(), rowWrapper.getJobId() );
                            col12 = "<a href='" + link + "'>Download</a>";
                        }
                    }
                    else
                    {
                        // Run versions without destination reports link under destination id "100"
                        // when the row has none.
                        String dest = "".equals( rowWrapper.getDestinationId() ) ? "100" : rowWrapper.getDestinationId();
                        if( rowWrapper.hasReport() )
                        {
                            String link = EditBackupReport.getDownloadReportLink( user.getID(), rowWrapper.getBackupSet(), dest, rowWrapper.getJobId() );
                            col12 = "<a href='" + link + "'>Download</a>";
                        }
                    }
                }
            }
            cols.add( new ListTableColumn( new IConstant$Column( ShowBackupJobView.REPORT_COL, true, false ), col12 ) );

            // Rows are numbered from 0 within this page, not across pages.
            ListTableRow row = new ListTableRow( cols, numOfRecord++, false, false, false );

            rows.add( row );
        }

        return rows;
    }

    /**
     * Refines a job's stored status. A COMPLETED job with thread-limit overruns becomes
     * COMPLETED_MAX_THREAD_EXCEEDED, and this takes precedence over memory overruns. A CDP job
     * with an empty status is treated as COMPLETED. Any other status is returned unchanged.
     */
    public String getEndStatus( BackupJobRowWrapper brw )
    {
        String originalStatus = brw.getStatus();
        boolean hasMaxThreadExceedException = ( brw.getMaxThreadExceededCount() > 0 );
        boolean hasMemExceededException = ( brw.getMemoryExceededCount() > 0 );

        if( hasMaxThreadExceedException && BackupStatusKey.COMPLETED.equals( originalStatus ) )
        {
            originalStatus = BackupStatusKey.COMPLETED_MAX_THREAD_EXCEEDED;
        }
        else if( hasMemExceededException && BackupStatusKey.COMPLETED.equals( originalStatus ) )
        {
            originalStatus = BackupStatusKey.COMPLETED_MEMORY_EXCEEDED;
        }
        else if( brw.isCdpJob() && "".equals( originalStatus ) )
        {
            originalStatus = BackupStatusKey.COMPLETED;
        }
        
        return originalStatus;
    }

    /**
     * For each row, the status is localized first and its raw key is passed on, because the time
     * adjustments compare against that key.
     */
    private void updateColumns( ArrayList<ListTableRow> rows, HttpServletRequest request )
    {
        Iterator<ListTableRow> iterator = rows.iterator();
        while( iterator.hasNext() )
        {
            ListTableRow row = iterator.next();
            String status = updateStatus( row.getCols(), request );
            updateStartTime( row.getCols(), status );
            updateEndTime( row.getCols(), status );
        }
    }

    /**
     * Replaces the raw status key in the first status column with display text and returns the raw
     * key. Null columns or no status column return "".
     */
    private String updateStatus( List<ListTableColumn> columns, HttpServletRequest request )
    {
        if( columns == null )
        {
            return "";
        }

        String status = "";
        Iterator<ListTableColumn> iterator = columns.iterator();
        while( iterator.hasNext() )
        {
            ListTableColumn column = iterator.next();
            if( column.getColumn().getColumnSpec().getID() != ShowBackupJobView.STATUS_COL.getID() )
            {
                continue;
            }

            status = (String) column.getData();

            // A shared-quota overrun is shown as the storage-quota-exceeded text followed by the
            // shared-quota label in round brackets.
            if( StringUtil.isEqual( status, BackupStatusKey.SHARED_QUOTA_EXCEEDED ) )
            {
                column.setData( MessageLookup.getMessage( request, "jsp.system.log.backupJob.jsp.Status.StorageQuotaExceeded" ) + " " + MessageLookup.getMessage( request, "GLOBAL.Label.OpenRoundBracket" ) + MessageLookup.getMessage( request, "jsp.obs.policy.userSettings.quota.SharedQuota" ) + MessageLookup.getMessage( request, "GLOBAL.Label.CloseRoundBracket" ) );
            }
            else
            {
                // An empty or null status shows "--". Any other key is looked up as a message for
                // the request's locale.
                column.setData( ( status == null || "".equals( status ) ) ? "--" : MessageLookup.getMessage( request, (String) column.getData() ) );
            }
            // Only the first status column is processed.
            break;
        }

        return status;
    }

    /**
     * For a missed-backup status, copies the scheduled-time cell into the start-time cell. Nothing
     * changes unless the row has both columns.
     */
    private void updateStartTime( List<ListTableColumn> columns, String status )
    {
        // The comparison uses the raw key returned by updateStatus, not the localized text.
        if( columns == null || !ShowBackupJobView$Status.RES_JOB_MISSED_BACKUP_STATUS_KEY.getKey().equals( status ) )
        {
            return;
        }

        Iterator<ListTableColumn> iterator = columns.iterator();
        while( iterator.hasNext() )
        {
            ListTableColumn column = iterator.next();
            if( column.getColumn().getColumnSpec().getID() != ShowBackupJobView.START_TIME_COL.getID() )
            {
                continue;
            }

            // A second iterator over the same list finds the scheduled-time column, and its data
            // is copied as is.
            Iterator<ListTableColumn> columnIterator = columns.iterator();
            while( columnIterator.hasNext() )
            {
                ListTableColumn startTimeColumn = columnIterator.next();
                if( startTimeColumn.getColumn().getColumnSpec().getID() != ShowBackupJobView.SCHEDULED_TIME_COL.getID() )
                {
                    continue;
                }

                column.setData( startTimeColumn.getData() );
                break;
            }

            break;
        }
    }

    /**
     * For a backup-not-finished status, the first end-time cell is set to "--". Other statuses
     * leave the row unchanged.
     */
    private void updateEndTime( List<ListTableColumn> columns, String status )
    {
        if( columns == null || !ShowBackupJobView$Status.RES_JOB_BACKUP_NOT_FINISHED_STATUS_KEY.getKey().equals( status ) )
        {
            return;
        }

        Iterator<ListTableColumn> iterator = columns.iterator();
        while( iterator.hasNext() )
        {
            ListTableColumn column = iterator.next();
            if( column.getColumn().getColumnSpec().getID() != ShowBackupJobView.END_TIME_COL.getID() )
            {
                continue;
            }
            column.setData( "--" );
            break;
        }
    }
    
    /**
     * Returns one request locale for each column in the current view's layout, keeping the list
     * the same length as the layout.
     */
    @Override
    protected ArrayList<Locale> getColumnsLocales( View<?, ?> curView, HttpServletRequest request )
    {
        ArrayList<Locale> locales = new ArrayList<Locale>( curView.getLayout().size() );
        // The iterator advances in the loop's update clause. The body only counts columns.
        for( Iterator<?> i = curView.getLayout().iterator(); i.hasNext(); i.next() )
        {
            // use the same locale for all columns
            locales.add( MessageLookup.getLocale( request ) );
        }
        return locales;
    }

    /**
     * Picks the current view for this request and stores it, with the rebuilt view list, in the
     * bean. Whenever the chosen view id differs from the previous one, the page is reset to -1 so
     * execute shows the last page.
     */
    private void setView( ListTableBean bean, HttpServletRequest request ) throws AtlException
    {

        // The previous id must be read before the bean's views and current view are replaced.
        String previousViewID = ViewHelper.getViewId( bean );

        bean.loadUserFilterChoices();

        // rebuild the view list and merge it with the views held by the bean
        List<ShowBackupJobView> viewList = getViews( null, request );
        // Fresh views take over the criteria the user set on the bean's existing views, so filter
        // choices survive the rebuild.
        viewList = ViewHelper.copyCriteria( viewList, bean.getViews() );
        bean.setViews( viewList );

        View view = null;

        String i = "";
        long id = -1L;
        // A missing or non-numeric "id" parameter becomes -1, which means no explicit request.
        i = request.getParameter( "id" );
        try
        {

            if( i != null )
            {
                id = Long.parseLong( i );
            }
        }
        catch( NumberFormatException ne )
        {
            id = -1L;

        }

        // id 0 selects a copy of the last view, which is the newest date view, or the last default
        // view when there are no dates.
        if( id == 0 )
        {
            view = viewList.get( viewList.size() - 1 ).clone();
        }
        else if( bean.getCurrentView() != null )
        {
            long viewId = bean.getSelectViewId();

            // Picking a different view from the selector resets the page to -1.
            if( bean.getCurrentView().getId() != viewId )
            {
                bean.setCurrentPage( -1 );
            }

            // Find the selected view
            for( int j = 0; j < viewList.size(); j++ )
            {
                ShowBackupJobView iv = viewList.get( j );

                if( iv.getId() == viewId )
                {
                    // The selected view is cloned with the criteria of the current view, which
                    // must be a group criteria. The clone replaces the list entry so the bean's
                    // list holds the live view.
                    view = ViewHelper.cloneWithCriteria( iv, ( (IConstant$GroupCriteria) bean.getCurrentView().getCriteria() ).getCriteria() );
                    viewList.set( j, (ShowBackupJobView) view );
                    break;
                }
            }
        }

        // Default view
        if( view == null )
        {
            // When nothing matched, a copy of the first default view is used and placed back at
            // index 0.
            view = viewList.get( 0 ).clone();
            viewList.set( 0, (ShowBackupJobView) view );
        }

        // Filter views reload the choices of each filter criteria before display.
        if( view.isFilterView() )
        {
            IConstant$GroupCriteria group = (IConstant$GroupCriteria) view.getCriteria();
            ArrayList<IConstant$Criteria> fieldCriterias = group.getCriteria();
            for( int b = 0; b < fieldCriterias.size(); b++ )
            {
                IConstant$Criteria crit = fieldCriterias.get( b );
                if( crit.isFilter() )
                {
                    crit.loadFilterChoices( null );
                }
            }
        }

        bean.setCurrentView( view );

        String currentViewID = ViewHelper.getViewId( bean );

        // Comparing ids before and after also catches view changes made through the id parameter
        // or the default fallback.
        if( !previousViewID.equals( currentViewID ) )
        {
            bean.setCurrentPage( -1 );
        }

    }

    /**
     * Clones each shared default view so per-request changes such as the data manager and system
     * admin never touch the static defaults.
     */
    private ArrayList<ShowBackupJobView> getDefaultViews( HttpServletRequest request )
    {
        ArrayList<ShowBackupJobView> vec = new ArrayList<ShowBackupJobView>();

        for( ShowBackupJobView defaultView : ShowBackupJobView.DEFAULT_VIEWS )
        {
            ShowBackupJobView v = (ShowBackupJobView) defaultView.clone();
            v.setDataManager( ServerContext.getUserManager().getDataManager() );
            ViewHelper.attachSystemAdmin( v, request );
            vec.add( v );
        }

        return vec;
    }

    /**
     * Returns the data of the first status column as text, or "" for a null row or a row without a
     * status column. The data must be non-null or toString throws.
     */
    public static String getStatus( ListTableRow r )
    {
        String status = "";

        if( r == null )
        {
            return status;
        }

        for( Iterator<ListTableColumn> i = r.getCols().iterator(); i.hasNext(); )
        {
            ListTableColumn ltc = i.next();
            IConstant$Column column = ltc.getColumn();
            IConstant$ColumnSpec cs = column.getColumnSpec();
            if( cs.getID() != ShowBackupJobView.STATUS_COL.getID() )
                continue;

            status = ltc.getData().toString();
            break;
        }
        return status;
    }

    // rethrows any throwable, checked or not, without declaring it
    @SuppressWarnings( "unchecked" )
    private static <T extends Throwable> RuntimeException rethrow( Throwable thrown ) throws T
    {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged. The
        // RuntimeException return type lets callers write "throw rethrow(...)" and compile without
        // declaring checked exceptions.
        throw (T) thrown;
    }
}
