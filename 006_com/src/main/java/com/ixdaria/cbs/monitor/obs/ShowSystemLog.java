package com.ixdaria.cbs.monitor.obs;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.AtlException;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$GroupCriteria;
import com.ixdaria.atl.jsp.IConstant$LogicalOperator;
import com.ixdaria.atl.jsp.ListTable;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.RepBSetList;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Handles system log monitor operations.
 *
 */
public class ShowSystemLog extends ListTable<SystemLogView> implements IConstant
{
	/**
	 * Gets the list of views as an {@link java.util.ArrayList} object. The system log
	 * names are used to create the view titles.
	 *
	 * @param con a database connection.
	 * @return a list of {@link SystemLogView} objects.
	 */
	@Override
	public ArrayList<SystemLogView> getViews(Connection con, HttpServletRequest request)
	{
		// Built-in system log views come first; one view per log name from the system log data
		// manager follows.
		ArrayList<SystemLogView> views = getDefaultViews(request);
		
		try
		{
			String[] logDirs = ServerContext.getInstance().getSystemLogDataManager().list();
			if (logDirs != null)
				Arrays.sort(logDirs, RepBSetList.nameComparator);
			else
				logDirs = new String[] {};

			for (int i = 0; i < logDirs.length; i++)
			{
				String viewName = logDirs[i];
				if (ServerContext.displayDateFormat!= null && !"".equals(ServerContext.displayDateFormat))
				{
				  // Log names are expected as yyyy-MM-dd; a name that fails to parse ends the loop
				  // through the catch below.
				  Date d = DateUtil.parse(logDirs[i], "yyyy-MM-dd");
					viewName = DateUtil.format(d, ServerContext.displayDateFormat);
				}

				IConstant$Criteria timeCriteria = MonitorViewHelper.createDateCriteria(logDirs[i]);
				// Each date view ANDs the base and extra system log criteria with a one-day
				// timestamp window.
				IConstant$GroupCriteria criteria = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, SystemLogView.baseCriteria, SystemLogView.extraCriteria, timeCriteria);
				// Ids -1000 - i follow the sorted name order, so they shift when log names are
				// added or removed.
				SystemLogView systemLogView = new SystemLogView(-1000 - i, viewName, null, ServerContext.getInstance().getSystemLogDataManager(), DEFAULT_ITEMS_PER_LOG_PAGE, criteria, "PUBLIC_ACCESS", true, false, SystemLogView.defaultColumns);
				MonitorViewHelper.bindSessionAdmin(systemLogView, request);
				
				views.add(systemLogView);
			}
		}
		catch (Throwable t)
		{
			ServerContext.getLogger().logError(t, "", "", SystemLog.Type.GUIConfigError);
		}

		return views;
	}
	
	/**
	 * Clones the static template views so binding the data manager and admin does not change the
	 * shared copies.
	 */
	private ArrayList<SystemLogView> getDefaultViews(HttpServletRequest request)
	{
		ArrayList<SystemLogView> views = new ArrayList<SystemLogView>();
		
		for (SystemLogView view : SystemLogView.viewList)
		{
			SystemLogView clonedView = (SystemLogView)view.clone();
			clonedView.setDataManager(ServerContext.getInstance().getSystemLogDataManager());
			
			MonitorViewHelper.bindSessionAdmin(clonedView, request);
			
			views.add(clonedView);
		}
			
		return views;
	}

	/**
	 * Handles when retrieve a request.
	 *
	 * @param mapping the action mapping.
	 * @param form the action form.
	 * @param request the servlet request.
	 * @param response the servlet response.
	 * @return an action forward object.
	 */
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();

		if (session.getAttribute("system") == null)
			return getActionForward(mapping, "system-logon", request, response);

		String userName = "";

		try
		{
			com.ixdaria.cbs.LoginContext context = (com.ixdaria.cbs.LoginContext)session.getAttribute("system");

			if (!(context.getUserName().equals(ServerContext.getConfig().getSystemUser()) && StringUtil.encode(context.getPassword()).equals(ServerContext.getConfig().getSystemPwd())))
			{
				// Not the system admin
				userName = context.getUserName();
			}

			ShowSystemLogBean bean = (ShowSystemLogBean)form;

			// Set the view of the bean object based on the latest view selected by the user,
			// saved filter and criteria will be copied along, unless overridden by the post parameters.
			try
			{
				setView(bean, request);
			}
			catch (AtlException e)
			{
				ServerContext.getLogger().logError(e, "", "", SystemLog.Type.GUIConfigError);
			}

			View view = bean.getCurrentView();

			// Stores the current page
			int currentPage = bean.getCurrentPage();

			// Gets an ArrayList object that each item contains the corresponding column web locale
			ArrayList<String> columnsLocales = getColumnsLocales(view, request);

			// Gets an ArrayList object that each item contains the array of options (Object[]) if
			// the corresponding column have select options.
			ArrayList<Object[]> columnsSelectOptions = getColumnsSelectOptions(view);

			// Populate the bean object with the current view data
            ArrayList<ListTableRow> rows = view.newListTableRows();
			int totalRows = view.getRowSet(rows, null, currentPage, null, null, columnsLocales, columnsSelectOptions);
			// Ceiling division, e.g. 41 rows at 20 per page gives 3 pages.
			int totalPages = totalRows / view.getItemsPerPage() + (totalRows % view.getItemsPerPage() == 0 ? 0 : 1);

			bean.setTotalPages(totalPages);

			// If currentPage == -1 then return the last page
			if (currentPage == -1)
			{
				// A page of -1 means the last page, known only after the first count, so rows are
				// fetched again.
				bean.setCurrentPage(totalPages);
				// Create new row set
				rows = view.newListTableRows();
				view.getRowSet(rows, null, totalPages, null, null, columnsLocales, columnsSelectOptions);
			}
			if (currentPage > totalPages)
			{
				// A page past the end is fetched as the last page, with the page count and current
				// page updated to match.
				totalRows = view.getRowSet(rows, null, totalPages, null, null, columnsLocales, columnsSelectOptions);
				totalPages = totalRows / view.getItemsPerPage() + (totalRows % view.getItemsPerPage() == 0 ? 0 : 1);
				bean.setTotalPages(totalPages);
				bean.setCurrentPage(totalPages);
			}
			bean.setRows(rows);
			return getActionForward(mapping, "success", request, response);
		}
		catch (Exception e)
		{
			ServerContext.getLogger().logError(e, "", userName, SystemLog.Type.GUIConfigError);

			return getActionForward(mapping, "failure", request, response);
		}
	}

	/**
	 * Set the view to the list table bean object.
	 *
	 * @param bean the list table bean object.
	 * @param request the servlet request.
	 */
	private void setView(ListTableBean bean, HttpServletRequest request) throws AtlException
	{
		// Taken before the view changes so a changed filter can reset paging below.
		String currParams = MonitorViewHelper.describeFilterParams(bean);

		bean.loadUserFilterChoices();

		// Merge the user defined views and the standard views
		ArrayList<SystemLogView> allViews = MonitorViewHelper.mergeViewCriteria(getViews(null, request), bean.getViews());
		bean.setViews(allViews);

		View finalView = null;

		String paramID = request.getParameter("id");

		long id = -1;

		if (paramID != null)
		{
			try
			{
				id = Long.parseLong(paramID);
			}
			catch (NumberFormatException nfe)
			{/* nothing for exception */
			}
		}

		// An id of 0 copies the last view in the merged list.
		if (id == 0)
		{
			// Start from a copy of the last view
			finalView = allViews.get(allViews.size() - 1).clone();
		}
		else if (bean.getCurrentView() != null)
		{
			// Preserve all criteria for the selected view, except the 'TIMESTAMP' criteria
			long selectViewId = bean.getSelectViewId();

			if (bean.getCurrentView().getId() != selectViewId)
				bean.setCurrentPage(-1);

			for (int ind = 0; ind < allViews.size(); ind++)
			{
				SystemLogView v = allViews.get(ind);

				if (v.getId() == selectViewId)
				{
					// Keeps all session criteria except the last, the per-view date window.
					finalView = MonitorViewHelper.cloneWithCriteria(v, ((IConstant$GroupCriteria)bean.getCurrentView().getCriteria()).getCriteria());

					allViews.set(ind, (SystemLogView)finalView);

					break;
				}
			}
		}

		// With no match or no current view, the first view is shown and stored back as a copy.
		if (finalView == null)
		{
			// Set first page as the view to display
			finalView = allViews.get(0).clone();

			allViews.set(0, (SystemLogView)finalView);
		}

		if (finalView.isFilterView())
		{
			// Populate the filter choices list
			ArrayList<IConstant$Criteria> criteria = ((IConstant$GroupCriteria)finalView.getCriteria()).getCriteria();

			for (int ind = 0; ind < criteria.size(); ind++)
			{
				IConstant$Criteria c = criteria.get(ind);

				if (c.isFilter())
				{
					// Populate the filter select box with the corresponding choices
					c.loadFilterChoices(null);
				}
			}
		}

		bean.setCurrentView(finalView);

		// A changed filter moves the table to its last page.
		if (!currParams.equals(MonitorViewHelper.describeFilterParams(bean)))
			bean.setCurrentPage(-1);
	}
}
