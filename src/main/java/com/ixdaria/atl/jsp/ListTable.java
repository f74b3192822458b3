/*
 * A Struts action that shows a paged table of rows from one of several views. The servlet entry
 * point first runs any trigger the form names, then borrows a pooled connection for the data load.
 * The load picks a view, loads its filter choices and read restrictions, and fetches one page of
 * rows into the form. Subclasses provide the views and may supply per-column locales.
 */
package com.ixdaria.atl.jsp;

import com.ixdaria.cbs.ConnectionPool;
import com.ixdaria.cbs.MessageLookup;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Struts Action for a ListTable
 */
public abstract class ListTable<T extends View<?,?>> extends StrutsAction<ListTable<T>>
{
    /**
     * The list must hold at least one view, because the default selection reads index 0, and the
     * id of 0 reads the last index.
     */
    public abstract List<T> getViews(Connection conn, HttpServletRequest req);
    
    // this is invoked by the Struts ActionServlet
    public ActionForward execute
    (
        ActionMapping mapping, ActionForm formMulti, 
        HttpServletRequest req, HttpServletResponse res
    )
        throws ServletException
    {
        // Every Throwable, including a failed cast of the form to ListTableBean, is wrapped in a
        // ServletException.
        try
        {
            // Get the incoming information from the form
            ListTableBean form = (ListTableBean)formMulti;
            
            String callTrigger = form.getCallTrigger();
            // The trigger name is cleared on the form before the trigger runs, so the same trigger
            // does not fire again on a later request using this form.
            form.setCallTrigger(null);
            if ("".equals(callTrigger) || callTrigger == null)
            {
                // Normal case: get data from the database
                ConnectionPool connectionPool = (ConnectionPool)getServlet().
                    getServletContext().getAttribute("atl.connectionPool");
                Connection conn = connectionPool.getConnection();
                try
                {
                    return execute(mapping, form, req, res, conn);
                }
                finally
                {
                    // The connection goes back to the pool even when the load throws.
                    connectionPool.releaseConnection(conn);
                }
            }
            else
            {
                // Trigger: invoke trigger method callTrigger() of this instance
                ActionForward fwd = callTrigger(this, callTrigger, mapping, form, req, res);
                // A trigger that returns a forward ends the request. A null forward falls through
                // to the normal data load.
                if (fwd != null) return fwd;
                
                // Normal case: get data from the database
                ConnectionPool connectionPool = (ConnectionPool)getServlet().
                    getServletContext().getAttribute("atl.connectionPool");
                Connection conn = connectionPool.getConnection();
                try
                {
                    return execute(mapping, form, req, res, conn);
                }
                finally
                {
                    connectionPool.releaseConnection(conn);
                }
            }
            
        }
        catch (Throwable t)
        {
            String msg = "[ListTable.execute] Failed to execute servlet";
            throw new ServletException(msg, t);
        }
    }

    /**
     * Selects the view, fetches the current page of rows and forwards to "success". A page number
     * beyond the last page is refetched as the last page.
     */
    public ActionForward execute
    (
        ActionMapping mapping, ListTableBean form, 
        HttpServletRequest req, HttpServletResponse res, Connection conn
    )
    {
        // Load the choices for User-filters
        form.loadUserFilterChoices();
        
        List<T> views = getViews(conn, req);
        form.setViews(views);

        T selectedView = null;
        
        // The 'id' parameter of 0 selects the last view
        String id = req.getParameter("id");
        // -1 stands for "no id". It is kept when the parameter is absent or not a number, so
        // neither case selects by id.
        long idVal = -1;
        try
        {
            if (id != null) idVal = Long.parseLong(id);
        }
        catch (NumberFormatException ex) // absorb
        {
        }            

        if (idVal == 0)
        {
            selectedView = (T) views.get(views.size()-1).clone();
        }
        else if (form.getCurrentView() != null)
        {
            // The current view is matched by getSelectViewId, not by the current view's own id.
            // With no match, the first view is used.
            long selectedViewID = form.getSelectViewId();
            for (int i=0; i<views.size(); i++)
            {
                T view = views.get(i);
                long viewID = view.getId();
                if (viewID == selectedViewID)
                {
                    selectedView = (T) view.clone();
                    // The clone replaces the original in the list, so the list and the form's
                    // current view refer to the same object.
                    views.set(i, selectedView);
                    break;
                }
            }
        }
        
        // Default to first view if none selected yet
        if (selectedView == null)
        {
            selectedView = (T) views.get(0).clone();
            views.set(0, selectedView);
        }
        
        selectedView.setShowSystemViewsOnly(req);
        
        // Load the choices for User-filters                                    
        if (selectedView.isFilterView())
        {
            // A filter view's criteria must be a group criterion, or this cast fails. Only
            // children flagged as filters load their choices.
            for (IConstant$Criteria crit : ((IConstant$GroupCriteria) selectedView.getCriteria()).getCriteria())
            {
                if (!crit.isFilter()) continue;
                crit.loadFilterChoices(conn);
            }
        }

        String viewName = selectedView.getClass().getName();
        // get data-based permission filters
        IConstant$Criteria valueRestrictions = getRestrictions(req, viewName, IConstant$EditType.READ, IConstant$RestrictionType.VALUE);
        // Two kinds of read restrictions are fetched for the view's class name and passed
        // separately into getRowSet.
        IConstant$Criteria whereRestrictions = getRestrictions(req, viewName, IConstant$EditType.READ, IConstant$RestrictionType.WHERE);

        form.setCurrentView(selectedView);
        int pageNum = form.getCurrentPage();
        
        // get view columns
        ArrayList<Locale> columnLocales = getColumnsLocales(selectedView, req);
        ArrayList<ArrayList<SelectOption>> columnSelectOptions = getColumnsSelectOptions(selectedView);
        ArrayList<ListTableRow> rows = selectedView.newListTableRows();
        Locale locale = MessageLookup.getLocale(req);
        int totalRows = selectedView.getRowSet(rows, conn, pageNum, 
                                               valueRestrictions, whereRestrictions, 
                                               columnLocales, columnSelectOptions, locale);

        // This is ceiling division. 45 rows at 20 per page give 2 + 1 = 3 pages, 40 rows give 2,
        // and 0 rows give 0.
        int totalPages = totalRows / selectedView.getItemsPerPage() +
                         (totalRows % selectedView.getItemsPerPage() == 0 ? 0 : 1);
        form.setTotalPages(totalPages);
        // Reload the last page if the current page is beyond it
        if (pageNum > totalPages)
        {
            // With 0 total rows and page 1 requested, the rows are fetched again for page 0.
            // pageNum itself is not updated on the form.
            selectedView.getRowSet(rows, conn, totalPages, 
                                    valueRestrictions, whereRestrictions, 
                                    columnLocales, columnSelectOptions, locale);
        }
        // set table rows                                          
        form.setRows(rows);
        return getActionForward(mapping, "success", req, res);
    }

    /**
     * The default returns null. Subclasses can override it to supply a locale list for the view's
     * columns.
     */
    protected ArrayList<Locale> getColumnsLocales(View<?, ?> view, HttpServletRequest req)
    {
        return null;
    }
    
    protected ArrayList<ArrayList<SelectOption>> getColumnsSelectOptions(View<?, ?> view)
    {
        ArrayList<ArrayList<SelectOption>> list = null;
        ArrayList<IConstant$Column> cols = view.getLayout();

        list = new ArrayList<ArrayList<SelectOption>>(cols.size());
        for (IConstant$Column col : cols)
        {
            ArrayList<SelectOption> options = col.getColumnSpec().getSelectOptions();
            // An empty placeholder stands in for a column without options. This keeps entry i of
            // the list aligned with column i of the layout.
            if (options == null)
                list.add(EMPTY_SELECT_OPTIONS);
            else
                list.add(options);
        }
        return list;
    }
}
