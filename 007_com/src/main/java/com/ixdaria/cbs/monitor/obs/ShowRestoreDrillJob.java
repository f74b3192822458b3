/*
 * Serves the paged list of restore drill jobs. execute checks the session, then setView picks and
 * clones the current view. It turns that view's filter criteria into user, status, login-name and
 * time-range filters, counts matching records in the CBS database to size the page count, and
 * calls loadRestoreDrillData to fetch one page of records as ListTableRows. A record whose backup
 * set or destination can no longer be resolved makes the stored drill jobs for that destination be
 * deleted. The form bean carries the current view, selected view ID, current page and rows between
 * requests.
 */
package com.ixdaria.cbs.monitor.obs;

import static com.ixdaria.atl.jsp.IConstant$DataType.TIMESTAMP;

import com.ixdaria.afc.util.SizeUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.AtlException;
import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.ListTable;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.LoginUser;
import com.ixdaria.cbs.ResourceKey;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.report.EditRestoreDrillReport;
import com.ixdaria.cbs.obs.access.user.report.RestoreDrillReport;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.RestoreDrillException;
import com.ixdaria.obs.core.dbs.UserNotFoundException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.serverRun.RestoreDrillManager;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.SystemDestination;
import com.ixdaria.obx.util.restoredrill.management.RestoreDrillJob;
import com.ixdaria.obx.util.restoredrill.management.RestoreDrillJob$Row;
import com.ixdaria.obx.util.restoredrill.management.RestoreDrillRowIterator;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.sql.Connection;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$CriteriaParam;
import com.ixdaria.atl.jsp.IConstant$GroupCriteria;

/**
 * Struts action that lists restore drill jobs as pages from the CBS database. The locale field is
 * set on each execute, while row building and getColumnsLocales read the locale of their request.
 */
public class ShowRestoreDrillJob extends ListTable<RestoreDrillJobView>
{
    private Locale locale;

    @Override
    public List<RestoreDrillJobView> getViews(Connection aconn, HttpServletRequest request)
    {
        // The connection is not used; the views come from the preset list, fresh clones on each
        // call.
        return getDefaultViews( request );
    }

    @Override
    public ActionForward execute( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response )
    {
        HttpSession session = request.getSession();
        // Without a "system" session attribute no one is logged in, so the request goes straight
        // to the failure forward.
        if ( session.getAttribute( "system" ) == null )
            return getActionForward( mapping, "failure", request, response );
        String owner = "";
        ShowRestoreDrillJobBean backupJobBean = null;
        try
        {
            LoginUser user = ( LoginUser ) session.getAttribute( "system" );
            // owner stays empty only when the login matches both the configured system user name
            // and the hashed system password; otherwise it holds the login name, which is used
            // only when logging an exception.
            if ( !user.getName().equals( ServerConfig.getInstance().getSystemUser() ) || !StringUtil.hashPwd( user.getPwd() ).equals( ServerConfig.getInstance().getSystemPwd() ) )
            {
                owner = user.getName();
            }

            backupJobBean = ( ShowRestoreDrillJobBean ) form;
            // Clears any message left in the bean by an earlier failed request.
            backupJobBean.setErrorMessage( "" );
            locale = WebResources.getRequestLocale( request );

            // Holds the view ID from before setView runs, so the later comparison with selViewId
            // can tell whether the user switched views.
            long currentViewId = -1;
            try
            {
                if ( backupJobBean.getCurrentView() != null )
                {
                    currentViewId = backupJobBean.getCurrentView().getId();
                }
                setView( backupJobBean, request );
            }
            catch ( AtlException ae )
            {
                // A failure while building views is logged, and the request goes on with whatever
                // view the bean already holds.
                ServerConfig.getSystemLogger().logException( ae, "", "", SystemLog.Type.GUIConfigError );
            }

            String userId = "";
            String loginNameFilterValue = "";

            String restoreDrillStatus = "";
            long fromTimestamp = -1;
            // Each filter keeps its empty or -1 value when no matching criterion is found, and is
            // passed to the database queries unchanged.
            long toTimestamp = -1;

            // Filter criteria are read only when the bean has filter choices, from the view that
            // setView has just installed.
            if ( backupJobBean.getFilterChoices() != null )
            {
                IConstant$GroupCriteria criteria = ( IConstant$GroupCriteria ) backupJobBean.getCurrentView().getCriteria();
                List<IConstant$Criteria> cList = criteria.getCriteria();
                for ( IConstant$Criteria c : cList )
                {
                    // A timestamp criterion gives the range in epoch milliseconds: param1 sets the
                    // start and param2 sets the end, and each side is set only when that parameter
                    // holds a TIMESTAMP.
                    if ( c.getColumnSpec().getID() == IConstant.TIMESTAMP_COL_SPEC.getID() )
                    {
                        IConstant$CriteriaParam cp1 = c.getParam1();
                        if ( cp1 != null && cp1.getDataType() == TIMESTAMP )
                        {
                            fromTimestamp = ( ( Timestamp ) cp1.getValue() ).getTime();
                        }

                        IConstant$CriteriaParam cp2 = c.getParam2();
                        if ( cp2 != null && cp2.getDataType() == TIMESTAMP )
                        {
                            toTimestamp = ( ( Timestamp ) cp2.getValue() ).getTime();
                        }
                    }
                    else if ( c.getParam1().getValue() instanceof String )
                    {
                        String value = ( String ) c.getParam1().getValue();
                        // A criterion whose value is the literal "(1=1)" sets no filter.
                        if ( "(1=1)".equals( value ) )
                            continue;
                        long columnSpecID = c.getColumnSpec().getID();

                        if ( columnSpecID == RestoreDrillJobView.endStatusColumn.getID() )
                        {
                            restoreDrillStatus = value;
                        }
                        else if ( columnSpecID == RestoreDrillJobView.loginNameColumn.getID() )
                        {
                            // A value starting with "*" is resolved through the user store: its ID
                            // becomes userId, and "-1" is used if no user is found. Other values
                            // become the login-name filter.
                            if ( value.startsWith( "*" ) )
                            {
                                String groupId = value.substring( "*".length() );
                                try
                                {
                                    // set user id to -1 if the user does not exist
                                    userId = ServerConfig.getUserStore().getUserById( groupId ).getID();
                                }
                                catch ( UserNotFoundException e )
                                {
                                    userId = "-1";
                                }
                                continue;
                            }

                            loginNameFilterValue = value;
                        }
                    }
                }
            }

            // re-retrieve the restore drill jobs according to the filter
            ArrayList<ListTableRow> slotList = new ArrayList<ListTableRow>();
            long selViewId = backupJobBean.getSelectViewId();
            // A selected view ID of 0 falls back to the today view, and that choice is written
            // back to the bean.
            selViewId = ( selViewId == 0 ? RestoreDrillJobView.todayView.getId() : selViewId );
            backupJobBean.setSelectViewId( selViewId );
            RestoreDrillJobView currentView = getRestoreDrillCurrentView( selViewId );

            if ( currentView == null )
            {
                // An ID matching no preset view returns a null forward, and the bean's rows are
                // left unchanged.
                return null;
            }

            // The count uses only the user, status and time filters. The login-name filter and the
            // admin visibility check apply later, to fetched rows only.
            long totalRecordCount = CbsConfig.getCbsDb().countRestoreDrillRecords( userId, restoreDrillStatus, fromTimestamp, toTimestamp );
            // The page count is a ceiling division: 25 records at 10 per page gives 2 remainder 5,
            // so 3 pages; 20 records gives exactly 2; 0 records gives 0.
            if ( totalRecordCount % currentView.getItemsPerPage() == 0 )
            {
                backupJobBean.setTotalPages( ( int ) ( totalRecordCount / currentView.getItemsPerPage() ) );
            }
            else
            {
                backupJobBean.setTotalPages( ( int ) ( totalRecordCount / currentView.getItemsPerPage() ) + 1 );
            }

            // another view was selected - jump to the last page
            if ( currentViewId != selViewId )
            {
                // After a view switch, the page is moved to the last page.
                backupJobBean.setCurrentPage( backupJobBean.getTotalPages() );
            }
            // The offset is itemsPerPage × (currentPage − 1). For example, page 3 at 10 per page
            // fetches rows 20 to 29.
            loadRestoreDrillData( request, slotList, userId, loginNameFilterValue, restoreDrillStatus, fromTimestamp, toTimestamp, currentView.getItemsPerPage() * ( backupJobBean.getCurrentPage() - 1 ), currentView.getItemsPerPage() );
            backupJobBean.setRows( slotList );

            return getActionForward( mapping, "success", request, response );
        }
        catch ( Exception e )
        {
            // The bean is null only if the exception came before the form cast. Otherwise it is
            // reset to one empty page showing the error text.
            if ( backupJobBean != null )
            {
                backupJobBean.setErrorMessage( e.getMessage() );
                backupJobBean.clearRows();
                backupJobBean.setTotalPages( 1 );
                backupJobBean.setCurrentPage( 1 );
            }
            ServerConfig.getSystemLogger().logException( e, "", owner, SystemLog.Type.GUIConfigError );
        }

        return getActionForward( mapping, "failure", request, response );
    }

    /**
     * Maps a selected ID to one of the seven static preset views by comparing IDs, and returns
     * null when none matches.
     */
    private RestoreDrillJobView getRestoreDrillCurrentView( long selViewId )
    {
        if ( selViewId == RestoreDrillJobView.todayView.getId() )
        {
            return RestoreDrillJobView.todayView;
        }
        else if ( selViewId == RestoreDrillJobView.yesterdayView.getId() )
        {
            return RestoreDrillJobView.yesterdayView;
        }
        else if ( selViewId == RestoreDrillJobView.thisWeekView.getId() )
        {
            return RestoreDrillJobView.thisWeekView;
        }
        else if ( selViewId == RestoreDrillJobView.lastWeekView.getId() )
        {
            return RestoreDrillJobView.lastWeekView;
        }
        else if ( selViewId == RestoreDrillJobView.thisMonthView.getId() )
        {
            return RestoreDrillJobView.thisMonthView;
        }
        else if ( selViewId == RestoreDrillJobView.lastMonthView.getId() )
        {
            return RestoreDrillJobView.lastMonthView;
        }
        // All View
        else if ( selViewId == RestoreDrillJobView.allView.getId() )
        {
            return RestoreDrillJobView.allView;
        }
        return null;
    }

    /**
     * Appends one row to slotList for each fetched drill record that has a destination ID, a user
     * visible to the current admin, and (when filterLoginName is set) that value among the user's
     * group IDs. Records failing these checks are skipped without changes.
     */
    private void loadRestoreDrillData( HttpServletRequest req, ArrayList<ListTableRow> slotList, String filterUserId, String filterLoginName, String filterStatus, long filterStartTime, long filterEndTime, int offset, int limit )
    {
        try
        {
            Admin admin = AccountManager.getCurrentAdmin( req );
            // With no current admin, nothing is fetched and slotList stays empty.
            if ( admin != null )
            {

                // The database paging uses offset and limit. Rows dropped by the checks below are
                // not replaced, so a page can hold fewer than limit rows.
                RestoreDrillRowIterator rdi = CbsConfig.getCbsDb().listRestoreDrillRecords( filterUserId, "", "", filterStatus, filterStartTime, filterEndTime, offset, limit, false );

                while ( rdi.hasNext() )
                {
                    RestoreDrillJob$Row rdjr = ( RestoreDrillJob$Row ) rdi.nextRow();
                    try
                    {
                        // Records with an empty destination ID are skipped without any deletion.
                        if ( !"".equals( rdjr.getDestID() ) )
                        {
                            User user = ServerConfig.getUserManager().getUser( rdjr.getUserID() );
                            if ( user != null && admin.canViewUser( user ) )
                            {
                                if ( filterLoginName != null && !"".equals( filterLoginName ) )
                                {
                                    boolean isIn = false;
                                    List< String > groupIdList = user.getGroupPolicySettings().getUserGroupIDList();
                                    for ( String groupId : groupIdList )
                                    {
                                        if ( filterLoginName.equals( groupId ) )
                                        {
                                            isIn = true;
                                            break;
                                        }
                                    }
                                    if ( !isIn )
                                    {
                                        // The user is in none of the groups, so the record is
                                        // skipped.
                                        continue;
                                    }
                                }

                                BackupSet bSet = user.getBackupSet( rdjr.getBSetID() );
                                // Throwing here sends control to the per-row catch below, which
                                // deletes the drill jobs for this user, backup set and
                                // destination.
                                if ( bSet == null )
                                {
                                    // cannot get backup set with given id, try remove deprecated record from database
                                    throw new NoSuchElementException();
                                }
                                String bSetID = bSet.getID();
                                String bSetName = bSet.getName();

                                AbstractDestination dest = bSet.getDestinationSettings().getDestination( rdjr.getDestID() );
                                if ( dest == null )
                                {
                                    // cannot get destination with given id, try remove deprecated record from database
                                    throw new NoSuchElementException();
                                }

                                String destID;
                                String destName;

                                // A system destination's ID and name come from the CBS destination
                                // store; any other destination supplies its own.
                                if ( !( dest instanceof SystemDestination ) )
                                {
                                    destID = dest.getID();
                                    destName = dest.getName();
                                }
                                else
                                {
                                    EditDestinationBean editDest = CbsConfig.getDestinationStore().getDestinationById( dest.getID() );
                                    if ( editDest == null )
                                    {
                                        // cannot get destination with given id, try remove deprecated record from database
                                        throw new NoSuchElementException();
                                    }
                                    destID = editDest.getID();
                                    destName = editDest.getName();
                                }

                                // startTime is formatted once and reused both in the row ID key
                                // and in the PDF path lookup.
                                String startTime = RestoreDrillManager.formatTimestamp( rdjr.getStartTime() );
                                // The row ID is the hash of the joined user, backup set,
                                // destination and start time, widened to long. The same ID goes
                                // into the id column and the ListTableRow.
                                long id = ResourceKey.join( user.getID(), bSetID, destID, startTime ).hashCode();
                                long chunkCount = rdjr.getTotalChunkCount();

                                String totalSize = SizeUtil.formatSize( rdjr.getTotalChunkSize() );
                                long invalidCount = rdjr.getInvalidChunkCount();
                                // Truncates to two decimals: 3 invalid of 1000 chunks gives
                                // (int)(30.0) = 30, then 0.3, shown as "0.3% (3/1000)". With no
                                // chunks the ratio part is "--", as in "-- (0/0)".
                                String invalidRatio = ( chunkCount > 0 ? ( ( int ) ( 10000.0d * invalidCount / chunkCount ) ) / 100.0d + "%" : "--" ) + " (" + invalidCount + "/" + chunkCount + ")";
                                long startDate = rdjr.getStartTime();
                                long finishDate = rdjr.getEndTime();
                                // When the end time is before the start time, durationMs is -1 and
                                // only the time range is shown, with no bracketed duration.
                                long durationMs = finishDate >= startDate ? finishDate - startDate : -1;
                                // formatDuration takes whole seconds, so milliseconds are divided
                                // by 1000 and truncated.
                                String durationStr = CbsWebUtil.formatTimeRange( startDate, finishDate, WebResources.getRequestLocale( req ) ) + ( durationMs >= 0 ? " (" + CbsWebUtil.formatDuration( durationMs / 1000, WebResources.getRequestLocale( req ) ) + ")" : "" );
                                String status = EditRestoreDrillReport.getRestoreDrillStatus( rdjr, req );
                                String verifiedTill = rdjr.getLastBackupJob();
                                boolean isReportSent = rdjr.isReportSent();
                                // A PDF path is looked up only for records whose report has been
                                // sent; getRestoreDrillReportColumns uses null to pick the cell
                                // text.
                                String pdfFilePath = isReportSent ? EditRestoreDrillReport.getRestoreDrillPDFFilePath( user, bSetID, destID, startTime ) : null;

                                slotList.add( new ListTableRow( getRestoreDrillReportColumns( req, id, ViewHelper.createHtmlLink( "user-link", user.getName(), user.getID() ), user.getEffectiveOwner(), ViewHelper.createHtmlLink( "bset-link", bSetName, bSetID ), destName,
                                                durationStr, verifiedTill, totalSize, invalidRatio, status, pdfFilePath, isReportSent ), id, false, false, false ) );
                            }
                        }
                    }
                    catch ( Exception e )
                    {
                        // Only RestoreDrillException or NoSuchElementException trigger deletion of
                        // the stored destination jobs. Any other exception just skips the row, so
                        // one bad record does not abort the page.
                        if ( e instanceof RestoreDrillException || e instanceof NoSuchElementException )
                        {
                            RestoreDrillManager.getInstance().deleteDestJobs( rdjr.getUserID(), rdjr.getBSetID(), rdjr.getDestID() );
                        }
                        continue;
                    }
                }
            }
        }
        catch ( Exception e )
        {
            // A failure outside the row loop leaves slotList with the rows added so far, and
            // execute still shows them.
            e.printStackTrace();
        }
    }

    /**
     * Builds the ten cells of one row in display order. The first is the id column, and the owner
     * is shown through its admin display name when non-empty.
     */
    private ArrayList<ListTableColumn> getRestoreDrillReportColumns( HttpServletRequest req, long id, String loginName, String owner, String backupSet, String destination, String duration, String verifiedTill, String size, String invalidRatio, String status, String pdfFilePath, boolean isReportSent )
    {
        ArrayList<ListTableColumn> slotCols = new ArrayList<ListTableColumn>();
        slotCols.add( new ListTableColumn( new IConstant$Column( RestoreDrillReport.idColumn, false, true ), id ) );
        slotCols.add( new ListTableColumn( new IConstant$Column( RestoreDrillJobView.loginNameColumn, true, RestoreDrillJobView.loginNameColumn ), loginName ) );
        slotCols.add( new ListTableColumn( new IConstant$Column( RestoreDrillJobView.ownerColumn, true, RestoreDrillJobView.ownerColumn ), owner != null && !"".equals( owner ) ? AccountManager.getAdminDisplayName( owner ) : owner ) );
        slotCols.add( new ListTableColumn( new IConstant$Column( RestoreDrillJobView.backupSetColumn, true, RestoreDrillJobView.backupSetColumn ), backupSet ) );
        slotCols.add( new ListTableColumn( new IConstant$Column( RestoreDrillJobView.destinationColumn, true, RestoreDrillJobView.destinationColumn ), destination ) );
        slotCols.add( new ListTableColumn( new IConstant$Column( RestoreDrillJobView.durationColumn, true, false ), duration ) );
        slotCols.add( new ListTableColumn( new IConstant$Column( RestoreDrillJobView.jobVerifiedTillColumn, true, false ), verifiedTill ) );
        slotCols.add( new ListTableColumn( new IConstant$Column( RestoreDrillJobView.sizeColumn, true, false ), size ) );
        slotCols.add( new ListTableColumn( new IConstant$Column( RestoreDrillJobView.invalidRatioColumn, true, false ), invalidRatio ) );
        slotCols.add( new ListTableColumn( new IConstant$Column( RestoreDrillJobView.endStatusColumn, true, false ), status ) );
        // Report cell: a download link when the report was sent and a PDF path exists, empty when
        // sent without a path, and the "on progress" message when not yet sent.
        String actionLink = isReportSent ? pdfFilePath != null ? "<a href=\"" + pdfFilePath + "\">" + WebResources.getRequestMessage( req, "jsp.system.download.Download" ) + "</a>" : "" : WebResources.getRequestMessage( req, "GLOBAL.UserProfile.OnProgress" );
        slotCols.add( new ListTableColumn( new IConstant$Column( RestoreDrillJobView.reportColumn, true, false ), actionLink ) );
        return slotCols;
    }

    /**
     * Every column uses the locale of the given request.
     */
    @Override
    protected ArrayList<Locale> getColumnsLocales( View<?, ?> view, HttpServletRequest req )
    {
        // Gives the list one entry per layout column, so its size and order match the layout.
        ArrayList<IConstant$Column> cols = view.getLayout();
        ArrayList<Locale> colsLocales = new ArrayList<Locale>( cols.size() );
        for ( @SuppressWarnings( "unused" )
        IConstant$Column col : cols )
        {
            colsLocales.add( WebResources.getRequestLocale( req ) );
        }
        return colsLocales;
    }

    /**
     * Rebuilds the bean's views from fresh presets while keeping the criteria the bean already
     * holds. It then chooses the current view, loads filter choices for it, and resets the page to
     * -1 when the view or the filter parameters change.
     */
    private void setView( ListTableBean listBean, HttpServletRequest req ) throws AtlException
    {
        // Takes a snapshot of the filter parameters before anything changes, for the comparison at
        // the end.
        String prevFilterParams = ViewHelper.getFilterParams( listBean );
        listBean.loadUserFilterChoices();

        // Fresh default views receive the criteria from the views the bean already holds, so user
        // filter edits survive the rebuild.
        List<RestoreDrillJobView> viewList = ViewHelper.copyCriteria( getViews( null, req ), listBean.getViews() );
        listBean.setViews( viewList );

        RestoreDrillJobView currentView = null;

        String selectedViewIdParam = req.getParameter( "id" );
        long selViewId = -1;

        if ( selectedViewIdParam != null )
        {
            try
            {
                // A non-numeric "id" parameter is ignored and selViewId stays -1.
                selViewId = Long.parseLong( selectedViewIdParam );
            }
            catch ( NumberFormatException nfe )
            {
            }
        }

        // ID 0 means a new view is requested; it starts as a clone of the last view in the list.
        if ( selViewId == 0 )
        {
            // create new view - use a copy of the last view
            currentView = ( RestoreDrillJobView ) viewList.get( viewList.size() - 1 ).clone();
        }
        else
        {
            if ( listBean.getCurrentView() != null )
            {
                // When the bean already has a current view, its stored selected view ID takes over
                // from the request parameter.
                selViewId = listBean.getSelectViewId();

                if ( listBean.getCurrentView().getId() != selViewId )
                {
                    // new view selected - reset page number
                    listBean.setCurrentPage( -1 );
                }

                for ( int i = 0; i < viewList.size(); i++ )
                {
                    RestoreDrillJobView reportView = viewList.get( i );
                    if ( reportView.getId() == selViewId )
                    {
                        // The matching view is cloned with the criteria of the bean's current view
                        // and replaces the list entry, so the list and the current view stay the
                        // same object.
                        currentView = ViewHelper.cloneWithCriteria( reportView, ( ( IConstant$GroupCriteria ) listBean.getCurrentView().getCriteria() ).getCriteria() );
                        viewList.set( i, currentView );
                        break;
                    }
                }
            }
        }

        // Reached when no view matched, or when the bean had no current view and the ID was not 0.
        // The first view's clone is used and put back into the list.
        if ( currentView == null )
        {
            // fall back to the first view
            currentView = ( RestoreDrillJobView ) viewList.get( 0 ).clone();
            viewList.set( 0, currentView );
        }

        if ( currentView.isFilterView() )
        {
            for ( IConstant$Criteria criteria : ( ( IConstant$GroupCriteria ) currentView.getCriteria() ).getCriteria() )
            {
                boolean isFilter = criteria.isFilter();
                if ( !isFilter )
                    continue;

                // End-status filter choices are localized, so that criterion gets the request
                // locale before its choices load.
                if ( criteria instanceof EndStatusCriteria )
                {
                    ( ( EndStatusCriteria ) criteria ).setLocale( WebResources.getRequestLocale( req ) );
                }

                criteria.loadFilterChoices( null );
            }
        }

        listBean.setCurrentView( currentView );

        // if no other filter changes then keep page position
        if ( !prevFilterParams.equals( ViewHelper.getFilterParams( listBean ) ) )
        {
            listBean.setCurrentPage( -1 );
        }
    }

    private ArrayList<RestoreDrillJobView> getDefaultViews( HttpServletRequest req )
    {
        ArrayList<RestoreDrillJobView> viewList = new ArrayList<RestoreDrillJobView>();
        RestoreDrillJobView currView;

        // Each preset is cloned so that per-request changes such as the attached system admin
        // never touch the shared static views.
        for ( RestoreDrillJobView presetView : RestoreDrillJobView.presetViewList )
        {
            currView = ( RestoreDrillJobView ) presetView.clone();

            ViewHelper.attachSystemAdmin( currView, req );

            viewList.add( currView );
        }

        return viewList;
    }

    /**
     * Returns the text of the first column whose spec ID equals ShowBackupJobView.endStatus's ID.
     * Returns "" for a null row or when no column matches.
     */
    public static String getStatus( ListTableRow row )
    {
        if ( row == null )
        {
            return "";
        }
        for ( ListTableColumn col : row.getCols() )
        {
            if ( col.getColumn().getColumnSpec().getID() != ShowBackupJobView.endStatus.getID() )
                continue;
            return col.getData().toString();
        }
        return "";
    }
}
