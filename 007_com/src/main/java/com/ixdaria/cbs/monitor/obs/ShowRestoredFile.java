/*
 * Lists restore job summary records as a paged table for a session holding a "system" login.
 * execute calls setView, which rebuilds the view list through getViews (predefined views plus one
 * view per server-run date) and picks the current view. getTotalRows and getRows then turn that
 * view's group criteria into arguments for ServerConfig's count and list queries. getRows builds
 * one row per record, putting a message key in the status column, which execute then translates.
 * getViews stores the request locale in a thread-local that getRows reads, so setView must run
 * before any rows are built.
 */
package com.ixdaria.cbs.monitor.obs;

import com.ixdaria.afc.adt.EntryList;
import com.ixdaria.afc.cxp.SettingRuntimeException;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.SizeFormatter;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.AtlException;
import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.atl.jsp.ListTable;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.LoginUser;
import com.ixdaria.cbs.RestoreLogEntry;
import com.ixdaria.cbs.RestoreReport;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.report.EditRestoreReport;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.BackupJobSummaryLog;
import com.ixdaria.obs.core.dbs.admin.RestoreJobSummaryRecord;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.admin.summarydb.RestoreJobSummary;
import com.ixdaria.obs.core.dbs.admin.summarydb.RestoreJobSummary$Row;
import com.ixdaria.obs.core.dbs.admin.summarydb.RestoreJobSummaryIterator;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.sql.Connection;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.commons.text.StringEscapeUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$GroupCriteria;
import com.ixdaria.atl.jsp.IConstant$LogicalComparator;
import com.ixdaria.atl.jsp.IConstant$LogicalOperator;
import com.ixdaria.atl.jsp.IConstant$ThisMonthCriteria;
import com.ixdaria.atl.jsp.IConstant$ThisWeekCriteria;
import com.ixdaria.atl.jsp.IConstant$TodayCriteria;

public class ShowRestoredFile
    extends ListTable<RestoredFileView>
{
    /**
     * getRows reads the locale that getViews stores for the current thread, so getViews must have
     * run for the request before rows are built. In execute, setView does that.
     */
    private Locale locale;

    /**
     * Holds a separate locale for each thread, so if one action instance serves concurrent
     * requests, getRows reads the locale of its own request.
     */
    private final ThreadLocal<Locale> requestLocale = new ThreadLocal<Locale>();

    /**
     * Returns the default views followed by one view per server-run date. conn is not read here,
     * and setView passes null. Any failure is logged and the views built so far are returned.
     */
    @Override
    public ArrayList<RestoredFileView> getViews(Connection conn, HttpServletRequest request)
    {
        ArrayList<RestoredFileView> views = getDefaultViews(request);
        
        try
        {
            
            // Each date string is parsed with the pattern "yyyy-MM-dd". A null result adds no date
            // views.
            String[] restoreDates = ServerConfig.getInstance().getServerRun();

            if (restoreDates != null)
            {
                // The sort fixes the order of the date views and so their ids, which come from
                // list position.
                Arrays.sort(restoreDates, EntryList.COMPARATOR);
            }
            else
            {
                restoreDates = new String[] { };
            }
            
            locale = WebResources.getRequestLocale(request);
            // getRows reads this thread-local value, not the field, so it must be set before rows
            // are built on this thread.
            requestLocale.set(locale);
            String lang = WebResources.getLanguageCode(locale);
            String patt = DateUtil.getDatePattern(lang);
            
            for (int i = 0; i < restoreDates.length; i++)
            {
                String value1;
                
                if (ServerConfig.dateMask == null ||
                    ServerConfig.dateMask.equals("")) // date mask not set -> use the locale's date pattern
                {
                    value1 = DateUtil.formatDate(DateUtil.parseDate(restoreDates[i], "yyyy-MM-dd"), patt, locale);
                }
                else // date mask set -> use it
                {
                    value1 = DateUtil.formatDate(DateUtil.parseDate(restoreDates[i], "yyyy-MM-dd"), ServerConfig.dateMask);
                }
                
                // Restricts the view to the timestamp range built from this date string.
                IConstant$Criteria whenCriteria = ViewHelper.createTimestampRangeCriteria(restoreDates[i], "yyyy-MM-dd");
		        // A record must match all three parts: the run mode, the user group and the date
		        // range.
		        IConstant$GroupCriteria filterCriteria = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, RestoredFileView.runModeCriteria, RestoredFileView.userGroupCriteria, whenCriteria);
		        
                // The id is the current list size, so date views are numbered after the defaults.
                // For example, with 3 default views the first date view gets id 3 and the next
                // gets 4. The formatted date becomes the view's display name.
                RestoredFileView view = new RestoredFileView(views.size(),
                                                             value1, 
                                                             null, 
                                                             ServerConfig.getInstance().getDataManager(), 
                                                             FIVE_HUNDRED_ITEMS_PER_PAGE,
                                                             filterCriteria, 
                                                             "PUBLIC_ACCESS", 
                                                             true, 
                                                             false, 
                                                             RestoredFileView.COLUMNS);
                ViewHelper.attachSystemAdmin(view, request);
                views.add(view);
            }
        }
        catch (Throwable t)
        {
            // One bad date string stops the loop, but the views added before it are still
            // returned.
            ServerConfig.getSystemLogger().logException(t, "", "", SystemLog.Type.GUIConfigError);
        }
        
        return views;
    }
    
    /**
     * Without a "system" session attribute the request goes straight to "failure". Otherwise it
     * selects the view, counts rows, fetches one page, translates the status keys, stores the rows
     * in the bean and returns "success".
     */
    @Override
    public ActionForward execute(ActionMapping mapping, ActionForm af, HttpServletRequest request, HttpServletResponse response)
    {
        HttpSession session = request.getSession();

        if (session.getAttribute("system") == null)
        {
            return getActionForward(mapping, "failure", request, response);
        }
        else
        {
            String       log   = "";
            ShowRestoredFileBean bean = null;

            try
            {
	            LoginUser loginUser = (LoginUser)session.getAttribute("system");
	            
	            // log stays empty when the login matches the configured system user and the hashed
	            // password. For any other login it holds the name, which is written with any
	            // logged error.
	            if (!(loginUser.getName().equals(ServerConfig.getSystemSettings().getSystemUser()) && StringUtil.hashPwd(loginUser.getPwd()).equals(ServerConfig.getSystemSettings().getSystemPwd())))
	            {
	            	
	            	log = loginUser.getName();
	            }
                // If this cast fails, the outer catch runs with bean still null, so no bean state
                // is reset.
                bean = (ShowRestoredFileBean)af;
                bean.setErrorMessage("");
	        	try
	        	{
	        		// An AtlException from setView is logged only, and the page is built from
	        		// whatever current view the bean already holds.
	        		setView(bean, request);
	        	}
	        	catch (AtlException e)
	        	{
	        		ServerConfig.getSystemLogger().logException(e, "", "", SystemLog.Type.GUIConfigError);
	        	}
                
	            View view = bean.getCurrentView();
                int currentPage = bean.getCurrentPage();
                int totalPages;
                ArrayList<ListTableRow> rows;
                
                int totalRows = getTotalRows(view.getCriteria());
                // Ceiling division. For example, 1001 rows at 500 per page gives 2 + 1 = 3 pages,
                // and 0 rows gives 0 pages.
                totalPages = totalRows / view.getItemsPerPage() + (totalRows % view.getItemsPerPage() == 0 ? 0 : 1);
                bean.setTotalPages(totalPages);

                // -1 asks for the last page. setView sets it when the view or the filter changes.
                // With 3 pages of 500, the offset is 500 * 2 = 1000.
                if (currentPage == -1)
                {
                    bean.setCurrentPage(totalPages);
                	rows = getRows(view.getCriteria(), view.getItemsPerPage() * (totalPages - 1), view.getItemsPerPage());
                }
                else
                {
                	// Page n starts at offset itemsPerPage * (n - 1). For example, page 2 at 500
                	// per page starts at 500.
                	rows = getRows(view.getCriteria(), view.getItemsPerPage() * (currentPage - 1), view.getItemsPerPage());
                }
                
                // A page past the end, for example after records were removed, is replaced by the
                // last page. The count is taken again, and the bean is moved to that page.
                if (currentPage > totalPages) // current page is beyond the last page
                {
                    totalRows = getTotalRows(view.getCriteria());
                    rows = getRows(view.getCriteria(), view.getItemsPerPage() * (totalPages - 1), view.getItemsPerPage());
                	totalPages = totalRows / view.getItemsPerPage() + (totalRows % view.getItemsPerPage() == 0 ? 0 : 1);
                    bean.setTotalPages(totalPages);
                    bean.setCurrentPage(totalPages);
                }
                
                // getRows puts a message key in the status column. Here it is replaced by the
                // request-locale text, and a null or empty key becomes "--".
                for (Iterator<ListTableRow> iti = rows.iterator(); iti.hasNext(); )
                {
                	ListTableRow row = iti.next();
                	
                	for (Iterator<ListTableColumn> itj = row.getCols().iterator(); itj.hasNext(); )
                	{
                		ListTableColumn col = itj.next();
                		
                		if (col.getColumn().getColumnSpec().getID() == RestoredFileView.statusColumn.getID())
                		{
                			String id = (String)col.getData();
                			col.setData(id != null && !"".equals(id) ? WebResources.getRequestMessage(request, (String)col.getData()) : "--");
                		}
                	}
                }
                
                bean.setRows(rows);

                return getActionForward(mapping, "success", request, response);
            }
            catch (Throwable t)
            {
                if (bean != null)
                {
                    bean.setErrorMessage(t.getMessage());
                    bean.clearRows();
                    bean.setTotalPages(1);
                    bean.setCurrentPage(1);
                }
                ServerConfig.getSystemLogger().logException(t, "", log, SystemLog.Type.GUIConfigError);
            }
            
            return getActionForward(mapping, "failure", request, response);
        }
    }
    
    /**
     * Counts the records matching the criteria. It must read the criteria exactly as getRows does,
     * or the page count will not fit the rows. A parameter value of "(1=1)" marks a filter that is
     * not set. With no timestamp criterion, fromDate stays at the current time. The end time is -1
     * unless a BETWEEN range is given.
     */
    private int getTotalRows(IConstant$Criteria criteria)
    {
        Boolean serverRun = null;
        boolean isBetween = false;
        Calendar fromDate = Calendar.getInstance();
        Calendar toDate = Calendar.getInstance();
        String loginName = null;
        String loginNameFuzzyQuery = null;
        String owner = null;
        
        if (criteria instanceof IConstant$GroupCriteria)
        {
            IConstant$GroupCriteria gc = (IConstant$GroupCriteria)criteria;
            for (Iterator<IConstant$Criteria> iti = gc.getCriteria().iterator(); iti.hasNext(); )
            {
                IConstant$Criteria c = iti.next();
                
                // TODAY, THIS WEEK and THIS MONTH criteria set only the start time, so the range
                // has no fixed end.
                if (c.getColumnSpec().getID() == TIMESTAMP_COL_SPEC_ID)
                {
                    if (c.getLogicalComparator() == IConstant$LogicalComparator.BETWEEN)
                    {
                        fromDate.setTime((Timestamp)c.getParam1().getValue());
                        toDate.setTime((Timestamp)c.getParam2().getValue());
                        isBetween = true;
                    }

                    else if (c instanceof IConstant$TodayCriteria)
                    {
                        fromDate.setTime((Timestamp)c.getParam1().getValue());
                    }
                    else if (c instanceof IConstant$ThisWeekCriteria || c instanceof IConstant$ThisMonthCriteria)
                    {
                        fromDate.setTime((Timestamp)c.getParam1().getValue());
                    }
                }
                else if (c.getColumnSpec().getID() == RestoredFileView.isServerRunColumn.getID())
                {
                    // Boolean.parseBoolean yields true only for "true" in any case. Every other
                    // string yields false.
                    if (!"(1=1)".equals(c.getParam1().getValue()))
                    {
                        serverRun = Boolean.parseBoolean((String)c.getParam1().getValue());
                    }
                }
                else if (c.getColumnSpec().getID() == RestoredFileView.loginNameColumn.getID())
                {
                    if (c instanceof AdminScopeCriteria)
                    {
                        AdminScopeCriteria asc = (AdminScopeCriteria)c;
                        String role = asc.getAdminRole();
                        
                        // Admins and read-only admins see all records. Any other admin role sets
                        // owner to that admin's name, which limits the query to that owner.
                        if (!(com.ixdaria.cbs.account.Admin$Type.ADMIN.name().equals(role) ||
                            com.ixdaria.cbs.account.Admin$Type.READ_ONLY_ADMIN.name().equals(role)))
                        {
                            owner = asc.getAdmin().getName();
                        }
                    }

                    if (!"(1=1)".equals(c.getParam1().getValue()))
                    {
                    	loginName = (String)c.getParam1().getValue();
                    }
                }
            }
        }
        
        // a leading '*' requests a fuzzy match on the login name
        if (loginName != null && loginName.startsWith("*"))
        {
        	// For example, "*smith" becomes the fuzzy query "smith", and the exact login name is
        	// cleared so only one of the two is sent.
        	loginNameFuzzyQuery = loginName.substring(1);
        	loginName = null;
        }
        
        // A to-time of -1 is sent when the criteria hold no BETWEEN range.
        return ServerConfig.countJobSummaryRecords(fromDate.getTimeInMillis(), isBetween ? toDate.getTimeInMillis() : -1, owner, loginNameFuzzyQuery, serverRun, loginName);
    }
    
    /**
     * Reads the criteria the same way getTotalRows does, then lists at most size records starting
     * at offset from. Each record becomes a row with these columns in order: login name, owner,
     * backup set, destination, duration, size, IP, status and report.
     */
    private ArrayList<ListTableRow> getRows(IConstant$Criteria criteria, int from, int size)
    {
        ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
                
        int i = 0;
        Boolean serverRun = null;
        boolean isBetween = false;
        Calendar fromDate = Calendar.getInstance();
        Calendar toDate = Calendar.getInstance();
        String owner = null;
        String loginName = null;
        String loginNameFuzzyQuery = null;
        
        if (criteria instanceof IConstant$GroupCriteria)
        {
            IConstant$GroupCriteria gc = (IConstant$GroupCriteria)criteria;
            
            for (Iterator<IConstant$Criteria> iti = gc.getCriteria().iterator(); iti.hasNext(); )
            {
                IConstant$Criteria c = iti.next();
                
                if (c.getColumnSpec().getID() == TIMESTAMP_COL_SPEC_ID)
                {
                    if (c.getLogicalComparator() == IConstant$LogicalComparator.BETWEEN)
                    {
                        fromDate.setTime((Timestamp)c.getParam1().getValue());
                        toDate.setTime((Timestamp)c.getParam2().getValue());
                        isBetween = true;
                    }

                    else if (c instanceof IConstant$TodayCriteria)
                    {
                        fromDate.setTime((Timestamp)c.getParam1().getValue());
                    }
                    else if (c instanceof IConstant$ThisWeekCriteria || c instanceof IConstant$ThisMonthCriteria)
                    {
                        fromDate.setTime((Timestamp)c.getParam1().getValue());
                    }
                }
                else if (c.getColumnSpec().getID() == RestoredFileView.isServerRunColumn.getID())
                {
                    if (!"(1=1)".equals(c.getParam1().getValue()))
                    {
                        serverRun = Boolean.parseBoolean((String)c.getParam1().getValue());
                    }
                }
                else if (c.getColumnSpec().getID() == RestoredFileView.loginNameColumn.getID())
                {
                    if (c instanceof AdminScopeCriteria)
                    {
                        AdminScopeCriteria asc = (AdminScopeCriteria)c;
                        String role = asc.getAdminRole();
                        
                        if (!(com.ixdaria.cbs.account.Admin$Type.ADMIN.name().equals(role) ||
                            com.ixdaria.cbs.account.Admin$Type.READ_ONLY_ADMIN.name().equals(role)))
                        {
                            owner = asc.getAdmin().getName();
                        }
                    }

                    if (!"(1=1)".equals(c.getParam1().getValue()))
                    {
                    	loginName = (String)c.getParam1().getValue();
                    }
                }
            }
        }

        // a leading '*' requests a fuzzy match on the login name
        if (loginName != null && loginName.startsWith("*"))
        {
        	loginNameFuzzyQuery = loginName.substring(1);
        	loginName = null;
        }

        long fromTime = fromDate.getTimeInMillis();
        long toTime = isBetween ? toDate.getTimeInMillis() : -1;

        // This local variable hides the field and takes the value getViews stored for this thread.
        Locale locale = requestLocale.get();
        String lang = WebResources.getLanguageCode(locale);
        
        for (RestoreJobSummaryIterator iti = ServerConfig.listJobSummaryRecords(fromTime, toTime, owner, loginNameFuzzyQuery, serverRun, loginName, from, size); iti.hasNext(); )
        {
        	RestoreJobSummary$Row r = (RestoreJobSummary$Row)iti.next();
        	
        	// Null rows are skipped, so a page can hold fewer than size rows.
        	if (r == null)
        	{
        		continue;
        	}
        	
        	RestoreJobSummaryRecord rec = new RestoreJobSummaryRecord(r);
        	String destinationName = "";
        	User user;
        	String ownerName = "";
        	// If the user cannot be found or the lookup throws, user is null. The row then shows
        	// the HTML-escaped name with no user link, no backup set link and no report link.
        	String userName = ServerConfig.getUserManager().resolveLoginName(rec.getLoginName());
        	try
        	{
	        	user = ServerConfig.getInstance().getUser(userName);
        	}
        	catch (Throwable t)
        	{
        		user = null;
        	}
        	BackupSet bset = null;
        	ArrayList<ListTableColumn> cols = new ArrayList<ListTableColumn>();
        	String backupSetName = "";
        	String result;
        	String userLink;
        	String bsetID = rec.getBackupSet(), destinationID;
        	
        	if (user != null)
        	{
        		userLink = ViewHelper.createHtmlLink("user-link", userName, user.getID());
            	String lookupBsetID = rec.getBackupSet();
            	
        	    // An empty backup set id is taken from the first entry of the job's restore
        	    // report. The id is written back to the record and saved, so later listings
        	    // already have it.
        	    if ("".equals(lookupBsetID))
        	    {
	                RestoreReport report = new RestoreReport();
        	    	
	                // get backup set id for restore jobs with missing backup set 
		            try
		            {
		                ServerConfig.getInstance().getBackupSetQuery().fillRestoreReport(user, rec.getRestoreJob(), report);
		                Iterator<RestoreLogEntry> iter = report.entries.iterator();
			            
		                if (iter.hasNext())
	                    {
		                	RestoreLogEntry e = iter.next();
	                        lookupBsetID = e.getBackupSetId();
	                        rec.setBackupSet(lookupBsetID);
	                        
	                        // update backup set id of the record
	                        ServerConfig.saveJobEntry(rec);
	                    }
		            }
		            catch (Throwable t)
		            {
		                // A failure here is only printed, and the record keeps its empty backup
		                // set id.
		                t.printStackTrace();
		            }
        	    }
            
				try
				{
					// The backup set is looked up only for jobs that started after the user's
					// registration date. For older jobs bset stays null, and the row shows the
					// recorded name or the removed-backup-set message.
					if (new Date(user.getRegistrationDate()).before(new Date(rec.getStartTime())))
					{
						bset = user.getBackupSet(lookupBsetID);
					}
				}
				catch (SettingRuntimeException e)
				{
					// No backup set
					bset = null;
				}
				 
				if (bset == null)
	            {
	                // The recorded name and id are HTML-escaped before display. An empty recorded
	                // name shows the localized removed-backup-set message instead.
	                backupSetName = !"".equals(rec.getBackupSetName()) ? StringEscapeUtils.escapeHtml4(rec.getBackupSetName() + "(" + rec.getBackupSet() + ")") :
	                	WebResources.getLanguageMessage(lang,
	                								    "jsp.system.log.backupJob.jsp.RemovedBackupSet");
	            }
	            else
	            {
	            	// bsetID switches to the live backup set's id, and the report link below uses
	            	// that id.
	            	bsetID = bset.getID();
	                backupSetName = ViewHelper.createHtmlLink("bset-link", bset.getName() + " (" + rec.getBackupSet() + ")", bset.getID());
	            }
        	}
        	else
        	{
        		userLink = StringEscapeUtils.escapeHtml4(userName);
        	}
        	
        	cols.add(new ListTableColumn(new IConstant$Column(RestoredFileView.loginNameColumn, true, false), userLink));
        	cols.add(new ListTableColumn(new IConstant$Column(RestoredFileView.ownerColumn, true, false), BackupJobSummaryLog.resolveOwner(user, rec.getLoginName(), Long.toString(rec.getStartTime()))));
            cols.add(new ListTableColumn(new IConstant$Column(RestoredFileView.backupSetColumn, true, false), backupSetName));
            destinationID = rec.getDestination();
            // Destination ids starting with "-" are looked up in the CbsConfig destination list,
            // after a preempted id is mapped back to its original id. Other ids are resolved
            // through the user's backup set.
            if(destinationID.startsWith("-"))
            {
            	if(User.isPreemptedDestination(destinationID))
            		destinationID = User.getPreemptedDestinationOriginalID(destinationID);
            	
            	EditDestinationBean dst = null;

                for (Iterator<EditDestinationBean> dstIti = CbsConfig.getConfig().getDestinations().iterator(); dstIti.hasNext(); )
                {
                	dst = dstIti.next();
                 
                	if (destinationID.equals(dst.getID()))
                	{
                		destinationName = dst.getName();
                		break;
                	}
                }
  				
                // A name that is not found shows the raw id, if there is one, followed by the
                // removed-destination message.
                if (destinationName.length() > 0)
                {
                    result = destinationName;
                }
                else
                {
                	result = (!"".equals(rec.getDestination()) ? rec.getDestination() + " " : "")+ 
                	WebResources.getLanguageMessage(lang, "jsp.system.log.backupJob.jsp.RemovedDestination");
                }
            }
            else
            {
	            // Without a backup set the destination is shown as removed. A legacy run version
	            // shows the pre-V7 message, and otherwise the name comes from the backup set's
	            // destination settings.
	            if (bset == null)
	            {
	                result = (!"".equals(rec.getDestination()) ? rec.getDestination() + " " : "")+ 
	                	WebResources.getLanguageMessage(lang, "jsp.system.log.backupJob.jsp.RemovedDestination");
	            }
	            else if (CbsWebUtil.isLegacyVersion(rec.getRunVersion(), bset.isMobileType()))
	            {
	                result = WebResources.getLanguageMessage(lang, "jsp.cbs.obs.report.backupReport.PreV7");
	            }
	            else
	            {
	                AbstractDestination dest = bset.getDestinationSettings().getDestination(rec.getDestination());
	                
	                if (dest == null)
	                {
		                result = rec.getDestinationName() + " " + WebResources.getLanguageMessage(lang, "jsp.system.log.backupJob.jsp.RemovedDestination");
	                }
	                else
	                {
		                result = dest.getName();
	                }
	            }
            }
            cols.add(new ListTableColumn(new IConstant$Column(RestoredFileView.destinationColumn, true, false), result));

            long startTime = rec.getStartTime();
            long endTime = rec.getEndTime();
            // The elapsed time is -1 when the end time is before the start time, and the duration
            // suffix is then left out. For example, a start of 1000 ms and an end of 61000 ms
            // gives formatDuration(60) in seconds.
            long timeElapsed = endTime >= startTime ? endTime - startTime :  -1;
            result = CbsWebUtil.formatTimeRange(startTime, endTime, locale) + (timeElapsed >= 0 ? " (" + CbsWebUtil.formatDuration(timeElapsed / 1000, locale) + ")" : "");
            cols.add(new ListTableColumn(new IConstant$Column(RestoredFileView.durationColumn, true, false), result));

            // A restore size of 0 falls back to the uncompressed size.
            long size2 = rec.getRestoreSize() == 0 ? rec.getRestoreUncompressSize() : rec.getRestoreSize();
            result = SizeFormatter.formatSize(size2);
            cols.add(new ListTableColumn(new IConstant$Column(RestoredFileView.sizeColumn, true, false), result));
            cols.add(new ListTableColumn(new IConstant$Column(RestoredFileView.ipColumn, true, false), rec.getIp()));
            
            // Known status codes map to message keys, and an empty status maps to the Undefined
            // key. Any other code is kept as it is and is later looked up as a message key in
            // execute.
            String s = rec.getStatus();

            if ("".equals(s))
            {
                s = "jsp.system.monitor.restore.Undefined";
            }
            else if ("RESTORE_STOP_SUCCESS_WITH_ERROR".equals(s))
            {
                s = "jsp.system.log.backupJob.jsp.Status.CompletedWithError";
            }
            else if ("RESTORE_STOP_SUCCESS_WITH_WARNING".equals(s))
            {
                s = "jsp.system.log.backupJob.jsp.Status.CompletedWithWarn";
            }
            else if ("RESTORE_STOP_SUCCESS".equals(s))
            {
                s = "jsp.system.log.backupJob.jsp.Status.OK";
            }
            else if ("RESTORE_STOP_BY_USER".equals(s))
            {
                s = "jsp.system.log.backupJob.jsp.Status.UserInterrupted";
            }
            else if ("RESTORE_STOP_BY_ERROR".equals(s))
            {
                s = "jsp.system.log.backupJob.jsp.Status.ErrorInterrupted";
            }
            else if ("RESTORE_STOP_INCOMPLETE".equals(s))
            {
                s = "GLOBAL.RestoreJob.Status.ErrorIncomplete";
            }
            else if ("STOP_RESTORE".equals(s))
            {
                s = "jsp.system.log.backupJob.jsp.Status.RestoreStillRunning";
            }
            
            cols.add(new ListTableColumn(new IConstant$Column(RestoredFileView.statusColumn, true, false), s));
            
            result = "";
            
            // The download link appears only when a report exists and the user was resolved. It
            // uses bsetID, which may be the record's id or the live backup set's id.
            if (rec.isReportGenerated() && user != null)
            {
            	result="<a href='" + EditRestoreReport.getDownloadReportLink(user.getID(), bsetID, "", rec.getRestoreJob()) + "'>Download</a>";
            }
            
            cols.add(new ListTableColumn(new IConstant$Column(RestoredFileView.reportColumn, true, false), result));
            
            // The row index counts only added rows, starting at 0 on each page.
            rows.add(new ListTableRow(cols, i++, false, false, false));
        }
        
        return rows;
    }

    /**
     * Returns true when the first login-name criterion holds a real group id that is not in the
     * user's group id list. It returns false when there is no such criterion, when the value is
     * "(1=1)", or when the id is found.
     */
    private boolean isFilter(User user, IConstant$Criteria criteria)
    {
        boolean match = false;
        if (criteria instanceof IConstant$GroupCriteria)
        {
            IConstant$GroupCriteria gc = (IConstant$GroupCriteria)criteria;
            for (Iterator<IConstant$Criteria> iti = gc.getCriteria().iterator(); iti.hasNext(); )
            {
                IConstant$Criteria c = iti.next();
                
                if (c.getColumnSpec().getID() == RestoredFileView.loginNameColumn.getID())
                {
                    String groupID = (String)c.getParam1().getValue();
                    if ("(1=1)".equals(groupID))
                    {
                        continue;
                    }
                    
                    for (Iterator<String> id_iti = user.getGroupPolicySettings().getUserGroupIDList().iterator(); id_iti.hasNext();)
                    {
                        if (groupID.equals(id_iti.next()))
                        {
                            match = true;
                            break;
                        }
                    }
                    if (!match)
                    {
                        return true;
                    }
                    
                    break;
                }
            }
            
            
        }
        return false;
    }
    
    /**
     * Rebuilds the bean's view list, picks the current view, and sets the page to -1 (the last
     * page) when the selected view or the filter parameters change. Calling getViews here also
     * stores the locale that getRows needs.
     */
    private void setView(ListTableBean bean, HttpServletRequest request)
    {
        // The filter parameters are taken before the view changes, so they can be compared with
        // the new ones at the end.
        String preFilterParams = ViewHelper.getFilterParams(bean);
        
        RestoredFileView newView = null;

        bean.loadUserFilterChoices();        

        // Fresh views from getViews are passed with the bean's existing views to
        // ViewHelper.copyCriteria, and the result replaces the bean's view list.
        List<RestoredFileView> views = ViewHelper.copyCriteria(getViews(null, request), bean.getViews());
        bean.setViews(views);
        
        String viewID = request.getParameter("id");
        long id = -1;

        if (viewID != null) // view id is from request parameter
        {
            try
            {
                // A non-numeric id is ignored and stays -1, which leads to the branches below.
                id = Long.parseLong(viewID);
            }
            catch (NumberFormatException nfe) {} // ignore
        }
        
        if (id == 0) // new view
        {
            // Id 0 starts from a clone of the last view in the list.
            newView = (RestoredFileView)views.get(views.size() - 1).clone();
        }
        else if (bean.getCurrentView() != null) // keep the current criteria values
        {
            long vid = bean.getSelectViewId();

            // Choosing a different view sends the display to its last page.
            if (bean.getCurrentView().getId() != vid)
            {
                bean.setCurrentPage(-1);
            }
            
            for (int i = 0; i < views.size(); i++)
            {
                RestoredFileView v = views.get(i);
                
                if (v.getId() == vid)
                {
                    // The selected view is cloned with the current view's criteria values, so
                    // filter input carries over. The clone replaces the list entry.
                    newView = ViewHelper.cloneWithCriteria(v, ((IConstant$GroupCriteria)bean.getCurrentView().getCriteria()).getCriteria());
                    views.set(i, newView);
                    break;
                }
            }
        }
        
        // With no current view or no matching id, a clone of the first view is used and replaces
        // it in the list.
        if (newView == null) // default view
        {
            newView = (RestoredFileView)views.get(0).clone();
            views.set(0, newView);
        }
        
        // For a filter view, each filter criterion reloads its choices before the view is shown.
        if (newView.isFilterView())
        {
            for (Iterator<IConstant$Criteria> iti = ((IConstant$GroupCriteria)newView.getCriteria()).getCriteria().iterator(); iti.hasNext(); )
            {
                IConstant$Criteria c = iti.next();
                if (!c.isFilter())
                {
                    continue;
                }
    
                c.loadFilterChoices(null);
            }   
        }
        
        bean.setCurrentView(newView);
        
        String postFilterParams = ViewHelper.getFilterParams(bean);

        // Changed filter parameters send the display to the last page of the new result.
        if (!preFilterParams.equals(postFilterParams))
        {
            bean.setCurrentPage(-1);
        }
    }
    
    /**
     * Clones each predefined view before setting the data manager and admin, so per-request values
     * never reach the shared predefined list.
     */
    private ArrayList<RestoredFileView> getDefaultViews(HttpServletRequest request)
    {
        ArrayList<RestoredFileView> list = new ArrayList<RestoredFileView>();

        for (Iterator<RestoredFileView> iti = RestoredFileView.predefinedViewList.iterator(); iti.hasNext(); )
        {
            RestoredFileView view = (RestoredFileView)iti.next().clone();
            view.setDataManager(ServerConfig.getInstance().getDataManager());
            ViewHelper.attachSystemAdmin(view, request);
            list.add(view);
        }

        return list;
    }
}
