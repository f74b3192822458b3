/*
 * Serves the system log page as a Struts action. execute rejects requests without a "system"
 * session attribute. It then calls setView, which rebuilds the list of views, picks the one the
 * user selected and stores it on the ShowSystemLogBean, and execute reads one page of rows from
 * that view. getViews puts clones of the preset SystemLogView entries first, then adds one view
 * per name from the admin database's SystemLog list; each is limited to that day by
 * getDateCriteria and still filtered by the shared type filter. A current page of -1 stands for
 * the last page: setView sets it when the view or the filter selection changes, and execute
 * resolves it once the row count is known.
 */
package com.ixdaria.cbs.monitor.cbs;

import com.ixdaria.afc.adt.ComparatorUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.atl.jsp.AtlException;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$GroupCriteria;
import com.ixdaria.atl.jsp.IConstant$LogicalComparator;
import com.ixdaria.atl.jsp.IConstant$LogicalOperator;
import com.ixdaria.atl.jsp.ListTable;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.monitor.obs.ViewHelper;
import com.ixdaria.obs.core.ServerContext;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.File;
import java.sql.Connection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 *  Class ShowSystemLog loads the system log selected by end user. Then format and display
 *  the content on system log view.
 */
public class ShowSystemLog extends ListTable<SystemLogView> implements IConstant
{
    /**
     * Assigned by getViews, which setView calls on each request. Row formatting uses the locale of
     * the request being served.
     */
    private Locale locale;

    /**
     * Retrieve the views for viewing the system log.
     *
     * @return ArrayList - list contains the views for viewing the system log
     */
    @Override
    @SuppressWarnings("unchecked")
    public ArrayList<SystemLogView> getViews(Connection c, HttpServletRequest request)
    {
        ArrayList<SystemLogView> list = new ArrayList<SystemLogView>();

        setDefaultViews(list, request);

        try
        {
            // The SystemLog folder under the system home is created if absent. A failure here is
            // only logged, and the views are still built from the log listing below.
            File systemLogFolder = new File(DestinationManager.getSystemHome(), "SystemLog");

            try
            {
                if (!FileUtil.exists(systemLogFolder))
                {
                    FileUtil.mkdirs(systemLogFolder);
                }
            }
            catch (Exception e)
            {
                DestinationManager.getLogger().log("Failed to create log directory " + systemLogFolder, e, SystemLog.Type.SystemError);
            }

            SystemLog systemLog = DestinationManager.getAdminDatabase().getSystemLog();

            // A null listing is treated as no log names, so only the preset views are returned.
            // Otherwise the names are sorted with ComparatorUtil.STRING_COMPARATOR, which fixes
            // the order, and so the ids, of the per-day views added below.
            String[] filestring = systemLog.list();
            if (null != filestring)
            {
                Arrays.sort(filestring, ComparatorUtil.STRING_COMPARATOR);
            }
            else
            {
                filestring = new String[0];
            }

            Locale locale = MessageLookup.getLocale(request);
            this.locale = locale;
            String dataFormat = DateUtil.toDatePattern(MessageLookup.getDateFormat(locale));

            for (int i = 0; i < filestring.length; i++)
            {
                String temp = filestring[i];
                String tempDate = null;

                // A non-empty ServerContext.customDateFormat takes precedence over the request
                // locale's date pattern for the view's display name, and that branch formats
                // without the locale. On either branch the log name itself is parsed as
                // yyyy-MM-dd.
                if (null != ServerContext.customDateFormat && !"".equals(ServerContext.customDateFormat))
                {
                    tempDate = DateUtil.formatDate(DateUtil.parseDate(filestring[i], "yyyy-MM-dd"), ServerContext.customDateFormat);
                }
                else
                {
                    tempDate = DateUtil.formatDate(DateUtil.parseDate(temp, "yyyy-MM-dd"), dataFormat, locale);
                }

                // The date criteria matches only rows of the single day named by the log.
                // Combining it by AND with SystemLogView.typeFilterCriteria keeps the type filter
                // working on per-day views just as on the presets.
                IConstant$Criteria truncCriteria = (IConstant$Criteria) ShowSystemLog.getDateCriteria(filestring[i], "yyyy-MM-dd");

                IConstant$Criteria criteriaArrayMonth = null;
                criteriaArrayMonth = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, SystemLogView.typeFilterCriteria, truncCriteria);

                // The id is the list position at the time of adding. With the six preset clones
                // already in the list, the first per-day view gets id 6, the next 7, and so on, so
                // none of them gets 0, which setView reads as a clear request.
                SystemLogView systemLogViewMonth = new SystemLogView(list.size(), tempDate, null, systemLog, FIVE_HUNDRED_ITEMS_PER_PAGE,
                        criteriaArrayMonth, "PUBLIC_ACCESS", true, false, SystemLogView.defaultColumns);

                list.add(systemLogViewMonth);
            }
        }
        catch (Throwable t)
        {
            // Any failure while listing the logs or building the per-day views is logged, and the
            // views added so far are returned, so the preset clones stay available.
            DestinationManager.getLogger().log("", t, SystemLog.Type.SystemConfigError);
        }

        return list;
    }

    /**
     * Adds a clone of each preset view in SystemLogView.defaultViews to the list and points that
     * clone at the system log data manager current for this request.
     */
    private void setDefaultViews(ArrayList<SystemLogView> list, HttpServletRequest request)
    {
        for (SystemLogView view : SystemLogView.defaultViews)
        {
            view = (SystemLogView) view.clone();

            view.setDataManager(DestinationManager.getAdminDatabase().getSystemLog());

            // Within the clone's group criteria, only the first UserFilterCriteria is handled: it
            // is replaced by a copy bound to the session user's name, role and user registry
            // entry. The loop breaks after that entry even when there is no session, so later
            // entries are left as they are.
            ArrayList<IConstant$Criteria> criterias = ((IConstant$GroupCriteria) view.getCriteria()).getCriteria();

            for (int i = 0; i < criterias.size(); i++)
            {
                // The criteria is of no interest so we will just move on
                IConstant$Criteria criteria = criterias.get(i);
                if (!(criteria instanceof UserFilterCriteria))
                {
                    continue;
                }

                // Retrieve user info from the current system session if there is one    
                SystemSession systemSession = (SystemSession) request.getSession().getAttribute("system");
                if (null != systemSession)
                {
                    // If binding the user fails, the error is logged and the unbound criteria
                    // stays in the list.
                    try
                    {
                        UserFilterCriteria tempCriteria = (UserFilterCriteria) ((UserFilterCriteria) criteria).clone();
                        tempCriteria.setUser(systemSession.getName(), systemSession.getUsrRole(), ServerContext.getUserRegistry().lookup(systemSession.getName()));
                        criterias.set(i, tempCriteria);
                    }
                    catch (Exception e)
                    {
                        DestinationManager.getLogger().log("", e, SystemLog.Type.SystemConfigError);
                    }
                }

                break;
            }

            // The clone is added whether or not a user was bound to it.
            list.add(view);
        }
    }

    /**
     * Set the system log view for the session and process the system log according to
     * the choice by user.
     *
     * @param mapping   ActionMapping   - used to select this instance
     * @param form      ActionForm      - the ShowSystemLogBean of this page
     * @param request   HttpServletRequest  - the input request
     * @param response  HttpServletResponse - the output response
     */
    @Override
    public ActionForward execute(final ActionMapping mapping, final ActionForm form, final HttpServletRequest request, final HttpServletResponse response)
    {
        // Return to the logon page when the session has timed out
        if (null == request.getSession().getAttribute("system"))
        {
            return getActionForward(mapping, "system-logon", request, response);
        }

        try
        {
            ShowSystemLogBean bean = (ShowSystemLogBean) form;
            Locale locale = MessageLookup.getLocale(request);

            ArrayList list = null;
            // The error message is reset on each request, so a message from an earlier failure is
            // not shown again.
            bean.setErrorMessage("");

            try
            {
                // If setView fails, the error is logged and the page is built from whatever
                // current view the bean already holds.
                setView(bean, request);
            }
            catch (AtlException e)
            {
                DestinationManager.getLogger().log("", e, SystemLog.Type.SystemConfigError);
            }

            View currentView = bean.getCurrentView();
            int currentPage = bean.getCurrentPage();
            ArrayList localeColumns = getColumnsLocales(currentView, request);

            ArrayList columnsSelectOptions = this.getColumnsSelectOptions(currentView);

            list = currentView.newListTableRows();

            try
            {
                // getRowSet fills list with the rows of the requested page and returns the total
                // number of matching rows, from which the page count is derived.
                int totalRows = currentView.getRowSet(list, null, currentPage, null, null, localeColumns, columnsSelectOptions, locale);
                // Ceiling division: with 45 rows at 20 per page, 45 / 20 = 2, plus 1 for the
                // remainder 5, gives 3 pages. With 40 rows the remainder is 0 and the result is 2,
                // and with no rows the count is 0.
                int totalPages = totalRows / currentView.getItemsPerPage() + (totalRows % currentView.getItemsPerPage() == 0 ? 0 : 1);
                bean.setTotalPages(totalPages);

                // -1 asks for the last page, so the rows are read again into a fresh list for page
                // totalPages. When no rows match, this sets the current page to 0.
                if (-1 == currentPage)
                {
                    bean.setCurrentPage(totalPages);
                    list = currentView.newListTableRows();
                    currentView.getRowSet(list, null, totalPages, null, null, localeColumns, columnsSelectOptions, locale);
                }

                // A page past the end, for example when fewer rows match than when the page was
                // chosen, is replaced by the last page, and the totals are recomputed from that
                // read.
                if (currentPage > totalPages)
                {
                    totalRows = currentView.getRowSet(list, null, totalPages, null, null, localeColumns, columnsSelectOptions, locale);
                    totalPages = totalRows / currentView.getItemsPerPage() + (totalRows % currentView.getItemsPerPage() == 0 ? 0 : 1);
                    bean.setTotalPages(totalPages);
                    bean.setCurrentPage(totalPages);
                }

                bean.setRows(list);
            }
            catch (Exception exception)
            {
                // On a read failure the page still forwards to "success", showing the exception
                // message with no rows on page 1 of 1.
                bean.setErrorMessage(exception.getMessage());
                bean.clearRows();
                bean.setTotalPages(1);
                bean.setCurrentPage(1);
                DestinationManager.getLogger().log("Failed to read system log", exception, SystemLog.Type.SystemError);
            }

            return getActionForward(mapping, "success", request, response);
        }
        catch (Exception e)
        {
            // Only failures outside the row read, such as a form that is not a ShowSystemLogBean,
            // reach this handler and lead to the "failure" forward.
            DestinationManager.getLogger().log("", e, SystemLog.Type.SystemConfigError);
        }

        return getActionForward(mapping, "failure", request, response);
    }

    private void setView(ListTableBean bean, HttpServletRequest request) throws AtlException
    {
        // Snapshot of the checked filter keys taken before loadUserFilterChoices. It is compared
        // with the keys at the end of this method to detect a changed filter selection.
        String keysChecked = ViewHelper.getCheckedKeys(bean);

        bean.loadUserFilterChoices();

        // The freshly built views are merged with those already on the bean, and the result
        // replaces them, so every index lookup below runs over the merged list.
        List internalViews = ViewHelper.mergeViews(this.getViews(null, request), bean.getViews());
        bean.setViews(internalViews);

        // Derive the input 'id' and 'selectViewId', detect any 'clear' condition
        SystemLogView currentView = null;
        String idStr = (String) request.getParameter("id");
        // A missing or non-numeric id parameter leaves id at -1, which is handled as a regular
        // view change.
        long id = -1L;

        if (null != idStr)
        {
            try
            {
                id = Long.parseLong(idStr);
            }
            catch (NumberFormatException nfe)
            {
                // ignore
            }
        }

        // A clear takes a clone of the last entry of the merged list and skips the criteria
        // carry-over below.
        if (id == 0)
        {
            // this is a 'clear' request
            currentView = (SystemLogView) ((SystemLogView) internalViews.get(internalViews.size() - 1)).clone();
        }
        else
        {
            // regular view change
            if (null != bean.getCurrentView())
            {
                // When the selected id differs from the current view's id, the page is set to -1
                // so that execute shows the last page of the newly chosen view.
                long selectViewId = bean.getSelectViewId();

                if (bean.getCurrentView().getId() != selectViewId)
                {
                    // if view is to be changed, reset new page number to last page
                    bean.setCurrentPage(-1);
                }

                for (int i = 0; i < internalViews.size(); i++)
                {
                    SystemLogView fv = (SystemLogView) internalViews.get(i);

                    if (fv.getId() == selectViewId)
                    {
                        // The chosen view receives the criteria of the bean's current view through
                        // ViewHelper.applyCriteria, and the result replaces the chosen view's
                        // entry in the merged list.
                        currentView = (SystemLogView) ViewHelper.applyCriteria(fv, ((IConstant$GroupCriteria) bean.getCurrentView().getCriteria()).getCriteria());

                        // establish this modified view as a new system view
                        internalViews.set(i, currentView);
                        break;
                    }
                }
            }
        }

        // Reached on the first request, when the bean has no current view, and also when no view
        // carries the selected id. In both cases the first entry of the merged list is cloned and
        // takes its place.
        if (null == currentView)
        {
            // initial time
            currentView = (SystemLogView) ((SystemLogView) internalViews.get(0)).clone();
            internalViews.set(0, currentView);
        }

        if (currentView.isFilterView())
        {
            // populate the selected criteria with filter choices if necessary
            ArrayList<IConstant$Criteria> criteriaList = ((IConstant$GroupCriteria) currentView.getCriteria()).getCriteria();

            for (IConstant$Criteria criteria : criteriaList)
            {
                if (!criteria.isFilter())
                {
                    continue;
                }

                // Each filter criterion of a filter view reloads its choices before the view is
                // stored on the bean.
                criteria.loadFilterChoices(null);
            }
        }

        bean.setCurrentView(currentView);

        // the filter selection has changed, show the last page
        if (!keysChecked.equals(ViewHelper.getCheckedKeys(bean)))
        {
            bean.setCurrentPage(-1);
        }
    }

    /**
     * Create a criteria which is applied to retrieve the system log according to the time.
     */
    static public IConstant$Criteria getDateCriteria(final String date, final String format)
    {
        // The criteria holds the day string as param1 and the pattern as param2 on the timestamp
        // column. param2 must parse text in yyyy-MM-dd form, because param1 is reformatted to that
        // form before being parsed with param2.
        return new IConstant$Criteria(TIMESTAMP_COL_SPEC, IConstant$LogicalComparator.BETWEEN, date, format)
        {
            /**
             * Test whether a system log is for a date matching this.param1 (inclusive).
             */
            public boolean isMatch(List<ListTableColumn> values)
            {
                // The first column value is read as the row's date in yyyyMMdd form. A value of
                // another type or form ends in one of the catch blocks, and the row does not
                // match.
                String dateStr = (String) values.get(0).value;

                try
                {
                    SimpleDateFormat format1 = new SimpleDateFormat((String) this.getParam2().getValue());

                    String fromDate = DateUtil.formatDate(DateUtil.parseDate((String) this.getParam1().getValue(), "yyyy-MM-dd"), "yyyy-MM-dd");

                    // Both bounds are built from param1 alone, so the range is one day. A row
                    // matches only when its yyyyMMdd date compares equal to param1's day, which
                    // gives 0 for both comparisons.
                    int fromdateResult = format1.parse(fromDate).compareTo(DateUtil.parseDate(dateStr, "yyyyMMdd"));

                    String toDate = DateUtil.formatDate(DateUtil.parseDate((String) this.getParam1().getValue(), "yyyy-MM-dd"), "yyyy-MM-dd");

                    int todateResult = format1.parse(toDate).compareTo(DateUtil.parseDate(dateStr, "yyyyMMdd"));

                    return (fromdateResult <= 0) && (todateResult >= 0);
                }
                catch (java.text.ParseException e)
                {
                    DestinationManager.getLogger().log("Some error has occur in ParseException. Cannot read the start date. ", e, SystemLog.Type.SystemError);
                }
                catch (Exception e)
                {
                    DestinationManager.getLogger().log(e.getMessage(), e, SystemLog.Type.SystemError);
                }

                return false;
            }
        };
    }

}
