/*
 * Serves a paged list of replication log entries to a logged-on session. getViews returns the
 * shared default views followed by one view per day-named log listed by the replication log
 * manager. execute calls setView to merge those with the views kept in the form bean and choose
 * the current view, then reads rows for the selected page. It moves the page to the last page when
 * it is -1 or past the end. Errors are logged as GUI configuration errors, tagged with the session
 * user's name unless that session belongs to the configured system user.
 */
package com.ixdaria.cbs.monitor.rps;

import com.ixdaria.afc.adt.ComparatorUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.AtlException;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$GroupCriteria;
import com.ixdaria.atl.jsp.IConstant$LogicalOperator;
import com.ixdaria.atl.jsp.ListTable;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.monitor.obs.ViewHelper;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ShowObsReplicationLog extends ListTable<ReplicationLogView> implements IConstant
{
    private Locale locale;

    /**
     * The default view objects are added directly, not cloned, ahead of the per-day views; each
     * per-day view takes the current list size as its id. The connection argument is not read. A
     * failure while listing or building views is logged and the partial list is returned.
     */
    @Override
    public ArrayList<ReplicationLogView> getViews(Connection connection, HttpServletRequest request)
    {    
        ArrayList<ReplicationLogView> views = new ArrayList<ReplicationLogView>();

        // First the default view
        views.addAll(ReplicationLogView.DEFAULT_VIEWS);

        try
        {            
            // System logs
            String[] logs = ServerContext.getDbsMgr().getReplicationLog().list();
            if (logs != null)
            {
                Arrays.sort(logs, ComparatorUtil.STRING_COMPARATOR);
            }
            else
            {
                // A null listing becomes an empty array, leaving only the default views.
                logs = new String[0];
            }
            // Read from the request, so each request formats in its own locale.
            Locale locale = MessageLookup.getLocale(request);
            String currentDate = DateUtil.toDateString(MessageLookup.getCurrentTime(locale));
            for (int i = 0; i < logs.length; i++)
            {
                String viewName;
                // With no custom format the name is formatted for the request locale against
                // today's date; otherwise the configured pattern is used.
                if (ServerContext.customDateFormat == null || "".equals(ServerContext.customDateFormat))
                {
                    viewName = DateUtil.formatDateForLocale(DateUtil.parseDate(logs[i], "yyyy-MM-dd"), currentDate, locale);
                }
                else
                {
                    viewName = DateUtil.formatDate(DateUtil.parseDate(logs[i], "yyyy-MM-dd"), ServerContext.customDateFormat);
                }
                // ViewHelper builds the day's timestamp criterion from the log name and its
                // yyyy-MM-dd pattern.
                IConstant$Criteria criteria = ViewHelper.createDateCriteria(logs[i], "yyyy-MM-dd");

                // AND keeps only entries that match both the shared base criteria and the day's
                // range.
                IConstant$GroupCriteria groupCriteria = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, ReplicationLogView.BASE_CRITERIA, criteria);

                // Each view reads its rows from the replication log manager, looked up again for
                // every log.
                ReplicationLogView v = new ReplicationLogView(views.size(), viewName, null, ServerContext.getDbsMgr().getReplicationLog(), FIVE_HUNDRED_ITEMS_PER_PAGE, groupCriteria, "PUBLIC_ACCESS", true, false, ReplicationLogView.COLUMNS);
                views.add(v);
            }
        }
        catch (Throwable t)
        {
            ServerContext.getLogger().logError(t, "", "", SystemLog.Type.GUIConfigError);
        }

        return views;
    }

    @Override
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        // Not yet logon
        HttpSession session = request.getSession();
        // Without the "system" session attribute the request goes to the system-logon forward and
        // nothing is read.
        if (session.getAttribute("system") == null)
        {
            return getActionForward(mapping, "system-logon", request, response);     
        }

        String sysname = "";
        ShowObsReplicationLogBean showLogBean = null;
        try
        {
            SystemSession smsession = (SystemSession)session.getAttribute("system");
            // sysname stays empty when the session name equals the configured system user and the
            // hashed session password equals the stored system password; any other session user is
            // named in the error log below.
            if (!smsession.getName().equals(ServerContext.getSystemConfig().getSystemUser()) || !StringUtil.hashPwd(smsession.getPwd()).equals(ServerContext.getSystemConfig().getSystemPwd()))
            {
                sysname = smsession.getName();
            }
            showLogBean = (ShowObsReplicationLogBean)form;
            showLogBean.setErrorMessage("");            
            try
            {
                // An AtlException from view selection is logged and execution continues with the
                // bean's current view.
                setView(showLogBean, request);
            }
            catch (AtlException lte)
            {
                ServerContext.getLogger().logError(lte, "", "", SystemLog.Type.GUIConfigError);
            }            

            View view = showLogBean.getCurrentView();
            int current = showLogBean.getCurrentPage();
            ArrayList columnLocales = getColumnsLocales(view, request);
            ArrayList columnSelectOptions = getColumnsSelectOptions(view);
            ArrayList rows = view.newListTableRows();
            Locale locale = MessageLookup.getLocale(request);

            int totalCount = view.getRowSet(rows, null, current, null, null, columnLocales, columnSelectOptions, locale);
            // Ceiling division: 1001 entries at 500 per page give 2 + 1 = 3 pages; exactly 1000
            // give 2.
            int noOfPages = (totalCount / view.getItemsPerPage()) + ((totalCount % view.getItemsPerPage() == 0)? 0: 1);
            showLogBean.setTotalPages(noOfPages);
            // -1 is set by setView when the view changes, so the rows are read again into a fresh
            // list for the last page.
            if (current == -1)
            {
                // Make sure rows are retrieved for last page.
                showLogBean.setCurrentPage(noOfPages);
                rows = view.newListTableRows();
                view.getRowSet(rows, null, noOfPages, null, null, columnLocales, columnSelectOptions, locale);
            }            
            
            // A stale page past the end, e.g. page 4 of 3, becomes the last page; the total is
            // recomputed from that read.
            if (current> noOfPages)
            {
                // Make sure rows correspond to last page.
                totalCount = view.getRowSet(rows, null, noOfPages, null, null, columnLocales, columnSelectOptions, locale);
                noOfPages = (totalCount / view.getItemsPerPage()) + ((totalCount % view.getItemsPerPage() == 0)? 0: 1);
                showLogBean.setTotalPages(noOfPages);
                showLogBean.setCurrentPage(noOfPages);
            }
            
            showLogBean.setRows(rows);

            return getActionForward(mapping, "success", request, response);        
        } 
        catch (Exception e)
        {
            // The bean is null only if the form was null or not a ShowObsReplicationLogBean;
            // otherwise it becomes one empty page showing the exception message.
            if (showLogBean != null)
            {
                showLogBean.setErrorMessage(e.getMessage());
                showLogBean.clearRows();
                showLogBean.setTotalPages(1);        
                showLogBean.setCurrentPage(1);
            }

            // Logged with sysname, which is empty for the configured system user.
            ServerContext.getLogger().logError(e, "", sysname, SystemLog.Type.GUIConfigError);

            return getActionForward(mapping, "failure", request, response);        
        }
    }
    
    /**
     * Chooses and stores the current view among the merged views; a changed view state sets the
     * page to -1, which execute treats as the last page.
     */
    private void setView(ListTableBean listTableBean, HttpServletRequest request)
    {
        String previousViewStateHash = ViewHelper.getViewState(listTableBean);

        // Load user choices from the preferences.
        listTableBean.loadUserFilterChoices();
        
        // Merge new GUI views with views from user's preferences.
        List mergedViews = ViewHelper.mergeViews(getViews(null, request), listTableBean.getViews());
        listTableBean.setViews(mergedViews);

        View currentView = null;
        long currentViewId = -1;
        String id = request.getParameter("id");
        // A non-numeric id is ignored and stays -1, so the bean's current view or the first view
        // is used.
        if (id != null)
        {
            try
            {
                currentViewId = Long.parseLong(id);
            }
            catch (NumberFormatException e)
            {
            }
        }
        // Id 0 asks for a new view: a clone of the last merged view becomes current and is not
        // written back into the list.
        if (currentViewId == 0)
        {
            // Add a new view. New view is the last one in the merged list. Clone it so that the one
            // in mergedViews will not be changed.
            currentView = ((ReplicationLogView) mergedViews.get(mergedViews.size() - 1)).clone();
        }
        else if (listTableBean.getCurrentView() != null)
        {
            // The bean's selected id takes over; choosing a different view than the current one
            // resets the page.
            currentViewId = listTableBean.getSelectViewId();
            if (listTableBean.getCurrentView().getId() != currentViewId)
            {
                listTableBean.setCurrentPage(-1); // Reset current page
            }
            for (int i = 0; i < mergedViews.size(); i++)
            {
                ReplicationLogView mergedView = (ReplicationLogView) mergedViews.get(i);
                if (mergedView.getId() == currentViewId)
                {
                    // ViewHelper.applyCriteria combines the matching view with the current view's
                    // criteria, and the result replaces that entry in the list.
                    currentView = ViewHelper.applyCriteria(mergedView, ((IConstant$GroupCriteria) listTableBean
                            .getCurrentView().getCriteria()).getCriteria());
                    mergedViews.set(i, (ReplicationLogView) currentView);
                    break;
                }
            }
        }
        
        // If no view is found, default to the first one.
        if (currentView == null)
        {
            // The clone is written back to index 0 so the list and the current view share one
            // object.
            currentView = ((ReplicationLogView) mergedViews.get(0)).clone();
            mergedViews.set(0, (ReplicationLogView) currentView);
        }

        // Filter criteria in a filter view reload their choices before the view is set on the
        // bean.
        if (currentView.isFilterView())
        {
            IConstant$GroupCriteria groupCriteria = (IConstant$GroupCriteria)currentView.getCriteria();
            @SuppressWarnings("unchecked")
            ArrayList<IConstant$Criteria> criterias = groupCriteria.getCriteria();
            for (IConstant$Criteria criteria : criterias)
            {
                if (criteria.isFilter()) 
                {
                    criteria.loadFilterChoices(null);
                }
            }
        }
        listTableBean.setCurrentView(currentView);
        
        String afterViewStateHash = ViewHelper.getViewState(listTableBean);
        // Comparing the state before and after catches any change in views or selection, not only
        // a changed id.
        if (!previousViewStateHash.equals(afterViewStateHash))
        {
            listTableBean.setCurrentPage(-1); // Reset current page if view is changed
        }        
    }
}
