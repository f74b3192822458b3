package com.ixdaria.cbs.monitor.obs;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.AtlException;
import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.atl.jsp.ListTable;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.cbs.RepBSetList;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$GroupCriteria;
import com.ixdaria.atl.jsp.IConstant$LogicalOperator;

/**
 * Struts action that lists restored-file log entries: built-in views first, then one view per
 * restore log date.
 */
public class ShowRestoredFile extends ListTable<RestoredFileView>
{
	/**
	 * Gets the list of views as an {@link ArrayList} object. The restore log dates
	 * are used to create the view titles.
	 * 
	 * @param con a database connection.
	 * @return a list of {@link RestoredFileView} objects.
	 */
	@Override
	public ArrayList<RestoredFileView> getViews(Connection con, HttpServletRequest request)
	{
		ArrayList<RestoredFileView> views = getDefaultViews(request);
		
		try
		{
		String[] logDirs = ServerContext.getInstance().getRestoreLogDates();
		if (logDirs != null)
			Arrays.sort(logDirs, RepBSetList.nameComparator);
		else
			logDirs = new String[] {};
		
		for (int i = 0; i < logDirs.length; i++)
		{
			String viewName = logDirs[i];
			if (ServerContext.displayDateFormat!= null && !"".equals(ServerContext.displayDateFormat))
			{
			  // Log directory names are expected as yyyy-MM-dd; a name that fails to parse lands
			  // in the catch below and stops adding further date views.
			  Date d = DateUtil.parse(logDirs[i], "yyyy-MM-dd");
				viewName = DateUtil.format(d, ServerContext.displayDateFormat);
			}
			
			IConstant$Criteria timeCriteria = MonitorViewHelper.createDateCriteria(logDirs[i]);
			
			// Each date view ANDs the default restored-file criteria with a one-day timestamp
			// window for that date.
			IConstant$GroupCriteria criteria = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, RestoredFileCriteria.defaultCriteria, timeCriteria);
			
			// Generated views get ids -1000, -1001, ... by position in the sorted date list, so an
			// id stays stable only while the set of log dates is unchanged.
			RestoredFileView restoredFileView = new RestoredFileView(-1000 - i, viewName, null, ServerContext.getInstance().getRestoredFileDataManager(), DEFAULT_ITEMS_PER_LOG_PAGE, criteria, "PUBLIC_ACCESS", true, false, RestoredFileView.defaultColumns);
			
			MonitorViewHelper.bindSessionAdmin(restoredFileView, request);
			
			views.add(restoredFileView);
		}
		}
		catch (Throwable t)
		{
			// Any failure while listing dates is logged and the built-in views gathered so far are
			// still returned.
			ServerContext.getLogger().logError(t, "", "", SystemLog.Type.GUIConfigError);
		}
		
		return views;
	}
	
	/**
	 * Clones each static template view so per-request data manager and admin binding never touch
	 * the shared templates.
	 */
	private ArrayList<RestoredFileView> getDefaultViews(HttpServletRequest request)
	{
		ArrayList<RestoredFileView> views = new ArrayList<RestoredFileView>();
		
		for (RestoredFileView view : RestoredFileView.viewList)
		{
			RestoredFileView clonedView = (RestoredFileView)view.clone();
			clonedView.setDataManager(ServerContext.getInstance().getRestoredFileDataManager());
			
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
			return getActionForward(mapping, "failure", request, response);

		String userName = "";

		try
		{
			com.ixdaria.cbs.LoginContext context = (com.ixdaria.cbs.LoginContext)session.getAttribute("system");

			// The system user with a matching encoded password logs under an empty user name; any
			// other admin is logged by name.
			if (!(context.getUserName().equals(ServerContext.getConfig().getSystemUser()) && StringUtil.encode(context.getPassword()).equals(ServerContext.getConfig().getSystemPwd())))
			{
				// Not the system admin
				userName = context.getUserName();
			}
			
			ShowRestoredFileBean bean = (ShowRestoredFileBean)form;
			
			// Set the view of the bean object based on the latest view selected by the user,
			// saved filter and criteria will be copied along, unless overriden by the post parameters.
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
			// the corresponding column has select options.
			ArrayList<Object[]> columnsSelectOptions = getColumnsSelectOptions(view);

			// Populate the bean object with the current view data
			ArrayList<ListTableRow> rows = view.newListTableRows();
			int totalRows = view.getRowSet(rows, null, currentPage, null, null, columnsLocales, columnsSelectOptions);
			// Ceiling division, e.g. 45 rows at 20 per page gives 2 + 1 = 3 pages; 0 rows gives 0
			// pages.
			int totalPages = totalRows / view.getItemsPerPage() + (totalRows % view.getItemsPerPage() == 0 ? 0 : 1);
			bean.setTotalPages(totalPages);
			
			// If currentPage == -1 then return the last page
			if (currentPage == -1)
			{
				// A page of -1 means the last page, so the rows are fetched again for the now
				// known page count.
				bean.setCurrentPage(totalPages);
				// Create new row set
				rows = view.newListTableRows();
				view.getRowSet(rows, null, totalPages, null, null, columnsLocales, columnsSelectOptions);
			}
			if (currentPage > totalPages)
			{
				// A page past the end is fetched again as the last page, and the stored current
				// page moves to it.
				bean.setCurrentPage(totalPages);
				view.getRowSet(rows, null, totalPages, null, null, columnsLocales, columnsSelectOptions);
			}
			for (Iterator iterator = rows.iterator(); iterator.hasNext();)
			{
				ListTableRow atlListTableRow =(ListTableRow) iterator.next();
				for(ListTableColumn col : atlListTableRow.getCols())
				{
					// Only the status column is translated; an empty or null status shows as "--".
					if (col.getColumn().getColumnSpec().getID()== RestoredFileView.statusColumnSpec.getID())
					{
						String status = (String)col.getData();
						col.setData(status == null || "".equals(status)? "--" : MessageBundle.getMessage(request, (String)col.getData()));
					}
				}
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
		// Captured before the view is replaced so a filter change can be detected afterwards and
		// paging reset.
		String currParams = MonitorViewHelper.describeFilterParams(bean);
		
		bean.loadUserFilterChoices();

		// Merge the user defined views and the standard views
		ArrayList<RestoredFileView> allViews = MonitorViewHelper.mergeViewCriteria(getViews(null, request), bean.getViews());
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

		// An id of 0 starts from a copy of the last view in the merged list.
		if (id == 0)
		{
			// Start from a copy of the last view
			finalView = allViews.get(allViews.size() - 1).clone();
		}
		else if (bean.getCurrentView() != null)
		{
			// Preserve all criteria for the selected view, except the 'TIMESTAMP' criteria
			long selectViewId = bean.getSelectViewId();
			
			// Switching to a different view resets paging to the last page.
			if (bean.getCurrentView().getId() != selectViewId)
				bean.setCurrentPage(-1);
			
			for (int ind = 0; ind < allViews.size(); ind++)
			{
				RestoredFileView v = allViews.get(ind);
				
				if (v.getId() == selectViewId)
				{
					// The selected view is rebuilt with the session's criteria except the last
					// one, which keeps its own date window.
					finalView = MonitorViewHelper.cloneWithCriteria(v, ((IConstant$GroupCriteria)bean.getCurrentView().getCriteria()).getCriteria());

					allViews.set(ind, (RestoredFileView)finalView);
					
					break;
				}
			}
		}

		// Falls back to the first view when no id 0 was given, there is no current view, or the
		// selected id is gone.
		if (finalView == null)
		{
			// Set first page as the view to display
			finalView = allViews.get(0).clone();

			allViews.set(0, (RestoredFileView)finalView);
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
		
		// Any change in filter parameters sends the table back to the last page.
		if (!currParams.equals(MonitorViewHelper.describeFilterParams(bean)))
			bean.setCurrentPage(-1);
	}

}
