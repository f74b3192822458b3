/*
 * Shows the system log as a paged table inside a Struts action. execute checks for a session, then
 * calls setView. setView merges the views from getViews with the bean's views, picks the selected
 * view and resets paging when the view state changes. execute then loads one page of rows.
 * getViews starts with clones of the default views, each backed by the system logger's folder and
 * with its first user criterion bound to the logged-on user. It then adds one view per entry in
 * that folder, each limited to its day by the criterion from getDateCriteria.
 */
package com.ixdaria.cbs.monitor.rps;

import com.ixdaria.afc.adt.ComparatorUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.ars.ReplicationManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.ars.log.SystemLogger;
import com.ixdaria.atl.jsp.AtlException;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$GroupCriteria;
import com.ixdaria.atl.jsp.IConstant$LogicalComparator;
import com.ixdaria.atl.jsp.IConstant$LogicalOperator;
import com.ixdaria.atl.jsp.ListTable;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.monitor.obs.ViewHelper;
import com.ixdaria.obs.core.ServerContext;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.File;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class is responsible to handle 'ShowSystemLog' action. It lists the system log by date and
 * allows the user to filter it by any column/field.
 */
public class ShowSystemLog extends ListTable<SystemLogView> implements IConstant
{
	/**
	 * Stores locale
	 */
	private Locale locale;

	/**
	 * Builds the default views followed by one view per system log date.
	 */
	@Override
	public ArrayList<SystemLogView> getViews(Connection conn, HttpServletRequest req)
	{
		ArrayList<SystemLogView> viewList = new ArrayList<SystemLogView>();

		// Default views are added first, so they take the lowest ids and date views follow.
		setDefaultViews(viewList, req);

		try
		{
			SystemLogger systemLogger = ReplicationManager.getSystemLogger();
			// The SystemLog folder under the log home is created if missing, and a failure is only
			// logged. Dates are then read from the logger's own folder.
			File logDir2 = new File(ReplicationManager.getLogHome(), "SystemLog");
			try
			{
				if(!FileUtil.exists(logDir2))
				{
					FileUtil.mkdirs(logDir2);
				}
			}
			catch(Exception fnfe)
			{
				ReplicationManager.getSystemLogger().logThrowable("Failed to create log directory " + logDir2, fnfe, SystemLog.Type.SystemError, -1L);
			}
			// File.list returns null when the folder is missing or cannot be read. In that case
			// there are no date views, and only the default views remain.
			String[] dateList = systemLogger.getLogDir().list();

			if (dateList != null)
				Arrays.sort(dateList, ComparatorUtil.STRING_COMPARATOR);
			else
				dateList = new String[0];

			String date;
			Locale locale = MessageLookup.getLocale(req);
			String datePattern = DateUtil.toDatePattern(MessageLookup.getDatePattern(locale));
			
			for (int x = 0; x < dateList.length; x++)
			{
				date = dateList[x];
				String displayName;
				if(ServerContext.dateFormat != null && !"".equals(ServerContext.dateFormat)){
					displayName = DateUtil.formatDate(DateUtil.parseDate(date, "yyyy-MM-dd"), ServerContext.dateFormat);
				}else{
					displayName = DateUtil.formatDate(DateUtil.parseDate(date, "yyyy-MM-dd"), datePattern, locale);
				}

				// Uses this class's getDateCriteria, whose SQL covers the whole named day.
				IConstant$Criteria dateCriteria = ShowSystemLog.getDateCriteria(dateList[x], "yyyy-MM-dd");
				IConstant$GroupCriteria groupCriteria = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, new IConstant$Criteria[] { SystemLogView.BASE_CRITERIA, dateCriteria});
				// The view id is the list size when it is added, so date ids follow the default
				// views.
				viewList.add(new SystemLogView(viewList.size(), displayName, null, systemLogger.getLogDir(), FIVE_HUNDRED_ITEMS_PER_PAGE, groupCriteria, "PUBLIC_ACCESS", true, false, SystemLogView.DEFAULT_COLUMNS));
			}
		}
		catch(Throwable e)
		{
			// A failure is logged, and the views built so far are still returned.
			ReplicationManager.getSystemLogger().logThrowable("", e, SystemLog.Type.SystemError, -1L);
		}
		return viewList;
	}

	/**
	 * Clones the default views and puts them in the view list.
	 *
	 * @param   viewList    an <CODE>ArrayList</CODE> of SystemLogView objects
	 * @param   req   the HTTP request
	 */
	private void setDefaultViews(ArrayList<SystemLogView> viewList, HttpServletRequest req)
	{
		SystemLogView view;
		SystemSession session;

		for (int x = 0; x < SystemLogView.DEFAULT_VIEWS.length; x++)
		{
			// Each request works on clones of DEFAULT_VIEWS, backed by the system logger's folder.
			view = (SystemLogView)SystemLogView.DEFAULT_VIEWS[x].clone();
			view.setDataManager(ReplicationManager.getSystemLogger().getLogDir());
			ArrayList criteria = ((IConstant$GroupCriteria)view.getCriteria()).getCriteria();

			// Only the first user criteria is bound to the logged-on user
			for (int y = 0; y < criteria.size(); y++)
			{
				// Only the first UserCriteria is handled. The break below runs even when there is
				// no session, so that criterion is then left unbound.
				if(!(criteria.get(y) instanceof UserCriteria))
					continue;

				session = (SystemSession)req.getSession().getAttribute("system");

				if(session != null)
				{
					try
					{
						// The criterion is cloned, bound to the session user's name and roles, and
						// put back in place of the original in this view's list.
						UserCriteria userCriteria = (UserCriteria)((UserCriteria)criteria.get(y)).clone();
						userCriteria.setUser(session.getName(), session.getUsrRole(), ServerContext.getSecurity().getRole(session.getName()));
						criteria.set(y, userCriteria);
					}
					catch(Exception e)
					{
						ReplicationManager.getSystemLogger().logThrowable("", e, SystemLog.Type.SystemError, -1L);
					}
				}
				break;
			}
			viewList.add(view);
		}
	}

	/**
	 * Loads the rows of the selected system log view.
	 */
	@Override
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest req, HttpServletResponse res)
	{
		ShowSystemLogBean bean = null;

		if(req.getSession().getAttribute("system") == null)
			return getActionForward(mapping, "system-logon", req, res);

		try
		{
			bean = (ShowSystemLogBean)form;
			// Cleared on every request so that an error from an earlier request is not shown
			// again.
			bean.setErrorMessage("");
			// Update existing view filter choices to include any new filter choices.
			bean.loadUserFilterChoices();

			try
			{
				setView(bean, req);
			}
			catch(AtlException e)
			{
				ReplicationManager.getSystemLogger().logThrowable("", e, SystemLog.Type.SystemError, -1L);
			}

			View view = bean.getCurrentView();
			int page = bean.getCurrentPage();
			ArrayList columnLocales = getColumnsLocales(view, req);
			ArrayList selectOptions = getColumnsSelectOptions(view);
			ArrayList rows = view.newListTableRows();
			
			try
			{
				// Rows are formatted with this request's own locale.
				Locale locale = MessageLookup.getLocale(req);
				int rowCount = view.getRowSet(rows, null, page, null, null, columnLocales, selectOptions, locale);
				// Rounds up: 1001 rows at 500 per page gives 3 pages, and 0 rows gives 0 pages.
				int totalPages = rowCount / view.getItemsPerPage() + (rowCount % view.getItemsPerPage() == 0 ? 0 : 1);
				
				bean.setTotalPages(totalPages);
				
				// -1 requests the last page
				if(page == -1)
				{
					// Page -1, set by setView on a view change, is replaced by the last page and
					// loaded again.
					bean.setCurrentPage(totalPages);
					rows = view.newListTableRows();
					view.getRowSet(rows, null, totalPages, null, null, columnLocales, selectOptions, locale);
				}
				
				// A page number beyond the end is reloaded as the last page, and the page count is
				// worked out again.
				if(page > totalPages)
				{
					rowCount = view.getRowSet(rows, null, totalPages, null, null, columnLocales, selectOptions, locale);
					totalPages = rowCount / view.getItemsPerPage() + (rowCount % view.getItemsPerPage() == 0 ? 0 : 1);
					
					bean.setTotalPages(totalPages);
					bean.setCurrentPage(totalPages);
				}
				
				bean.setRows(rows);
			}
			catch(Exception e)
			{
				// On a read failure, the rows are emptied and paging is set to page 1 of 1, so the
				// page renders with the error.
				bean.setErrorMessage(e.getMessage());
				bean.clearRows();
				bean.setTotalPages(1);
				bean.setCurrentPage(1);
				
				ReplicationManager.getSystemLogger().logThrowable("Failed to read system log", e, SystemLog.Type.SystemError, -1L);
			}

			return getActionForward(mapping, "success", req, res);
		}
		catch(Exception e)
		{
			ReplicationManager.getSystemLogger().logThrowable("", e, SystemLog.Type.SystemError, -1L);
		}
		return getActionForward(mapping, "failure", req, res);
	}

	/**
	 * Set the index of the view for this bean. It also sets the current page.
	 *
	 * @param   b   a ListTableBean object
	 * @param   req   the HTTP request
	 */
	private void setView(ListTableBean b, HttpServletRequest req) throws AtlException
	{
		String s = ViewHelper.getViewState(b);

		// Filter choices are loaded here as well as in execute, before the views are merged.
		b.loadUserFilterChoices();
		List viewList = ViewHelper.mergeViews(getViews(null, req), b.getViews());
		b.setViews(viewList);
		View view = null;
		String dataId = req.getParameter("id");
		long id = -1;

		if(dataId != null)
		{
			try
			{
				id = Long.parseLong(dataId);
			}
			catch(NumberFormatException nfe)
			{
				//Do nothing
			}
		}

		// id 0 selects a copy of the last view
		if(id == 0)
		{
			// Id 0 selects a clone of the last view, which is the latest date when any dates
			// exist.
			view = ((SystemLogView)viewList.get(viewList.size() - 1)).clone();
		}
		else if(b.getCurrentView() != null)
		{
			long viewId = b.getSelectViewId();
			
			// Choosing a different view than the current one sends paging to the last page.
			if(b.getCurrentView().getId() != viewId)
				b.setCurrentPage(-1);
			
			for (int x = 0; x < viewList.size(); x++)
			{
				SystemLogView x_view = (SystemLogView)viewList.get(x);
				
				if(x_view.getId() == viewId)
				{
					// The selected view gets the current view's criteria applied, and the result
					// replaces its list entry.
					view = (SystemLogView)ViewHelper.applyCriteria(x_view, ((IConstant$GroupCriteria)b.getCurrentView().getCriteria()).getCriteria());
					viewList.set(x, view);
					break;
				}
			}
		}

		if(view == null)
		{
			// When no view matched, a clone of the first view is used and replaces the first
			// entry.
			view = ((SystemLogView)viewList.get(0)).clone();
			viewList.set(0, view);
		}

		if(view.isFilterView())
		{
			ArrayList criteria = ((IConstant$GroupCriteria)view.getCriteria()).getCriteria();

			for (Iterator i = criteria.iterator(); i.hasNext();)
			{
				IConstant$Criteria c = (IConstant$Criteria)i.next();
				
				if(c.isFilter())
					c.loadFilterChoices(null);
			}
		}
		
		b.setCurrentView(view);
		
		// Any change in view state sends paging to the last page.
		if(!s.equals(ViewHelper.getViewState(b)))
			b.setCurrentPage(-1);
	}	

	/**
	 * Builds a BETWEEN criterion on the timestamp column. Its SQL is produced by the two overrides
	 * below, not by the base criterion.
	 */
	public static IConstant$Criteria getDateCriteria(String date, String datePattern)
	{
		return new IConstant$Criteria(TIMESTAMP_COL_SPEC, IConstant$LogicalComparator.BETWEEN, date, datePattern) {
			@Override
			public String getSqlWhereClause(String table, String column, String comparator, String value1)
			{
				// The one-value form returns a condition that is always true, so it places no
				// limit.
				return "(1 = 1)";
			}

			public String getSqlWhereClause(String table, String column, String comparator, String value1, String value2)
			{
				String sqlStmt = null;

				// A quote or semicolon in either value gives "(1=2)", which matches no row.
				if(value1 != null && ((value1.indexOf('\'') != -1) || (value1.indexOf(';') != -1)))
					return "(1=2)";

				if(value2 != null && ((value2.indexOf('\'') != -1) || (value2.indexOf(';') != -1)))
					return "(1=2)";

				StringBuffer buf = new StringBuffer();
				// Only BETWEEN builds a clause. Any other comparator returns null, and a null
				// value1 gives "()".
				if("BETWEEN".equals(comparator))
				{

					buf.append('(');
					if(value1 != null)
					{
						buf.append(table).append('.').append(column).append(" >= '").append(value1).append('\'');
						buf.append(" AND ");
						// The upper bound is value2 followed by "T59:59:59.999" and compared as a
						// string. For example, value2 V gives column <= 'VT59:59:59.999'.
						buf.append(table).append('.').append(column).append(" <= '").append(value2).append("T59:59:59.999'");
					}
					buf.append(')');
					sqlStmt = buf.toString();
				}
				return sqlStmt;
			}
		};
	}
}
