/*
 * Serves a monitor page listing the SNMP log, with a set of default views plus one view per logged
 * date. execute checks for a system session, then calls setView. setView reloads filter choices,
 * merges the views from getViews with those already in the bean, and picks the current view.
 * execute then reads one page of rows from that view, resolving a page of -1 or an out-of-range
 * page to the last page. A failure anywhere in execute resets the bean and forwards to "failure".
 */
package com.ixdaria.cbs.monitor.cbs;

import com.ixdaria.afc.adt.ComparatorUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.DateUtil;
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
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ShowSnmpLog extends ListTable<SocketHandler> implements IConstant
{
	private Locale locale;
	
	@Override
	public ArrayList<SocketHandler> getViews(Connection dbConnection, HttpServletRequest request)
	{
		// Default views come first, so date view ids start after them.
		ArrayList<SocketHandler> views = getDefaultViews(request);

		try
		{
			// Each entry is a logged date in yyyy-MM-dd form; null is treated as no dates, and
			// sorting puts the views in date order.
			String [] sessionIds = ServerContext.getDbsManager().getSnmpLogManager().list();
			if(sessionIds != null)
			{
				Arrays.sort(sessionIds, ComparatorUtil.STRING_COMPARATOR);
			}
			else
			{
				sessionIds = new String[0];
			}

			// The locale is read per request, so each user's view labels use that user's locale.
			Locale locale = MessageLookup.getLocale(request);
			String currentDateString = DateUtil.toDatePattern(MessageLookup.getDateFormat(locale));
			for(int i = 0; i < sessionIds.length; i++)
			{
				String displayDateStr = sessionIds[i];
				// The label uses the server-wide date format when one is set, otherwise the date
				// pattern for the request locale.
				if(ServerContext.dateFormat != null && !"".equals(ServerContext.dateFormat))
				{
					Date viewDate = DateUtil.parseDate(sessionIds[i], "yyyy-MM-dd");
					displayDateStr = DateUtil.formatDate(viewDate, ServerContext.dateFormat);
				}
				else
				{
					displayDateStr = DateUtil.formatLocalizedDate(DateUtil.parseDate(displayDateStr, "yyyy-MM-dd"), currentDateString, locale);
				}
				IConstant$Criteria fromDateCriteria = ViewHelper.createDateCriteria(sessionIds[i], "yyyy-MM-dd");
				IConstant$GroupCriteria subCriteria = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, SocketHandler.FILTER_CRITERIA, SocketHandler.KEYWORD_CRITERIA, fromDateCriteria);
				// The id is the list position at the moment of adding; each view ANDs the shared
				// filter and keyword criteria with a criterion for its date, at 500 items per
				// page.
				SocketHandler view = new SocketHandler(views.size(), displayDateStr, null, ServerContext.getDbsManager().getSnmpLogManager(), FIVE_HUNDRED_ITEMS_PER_PAGE,
						subCriteria, "PUBLIC_ACCESS", true, false, SocketHandler.COLUMNS);
				ViewHelper.configView(view, request);
				views.add(view);
			}			
		}
		catch(Throwable t)
		{
			ServerContext.getSystemLog().logError(t, "", "", SystemLog.Type.GUIConfigError);	
		}
		
		return views;
	}
	
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		if(session.getAttribute("system") == null)
		{
			return getActionForward(mapping, "system-logon", request, response);
		}

		String systemUserName = "";
		ShowSnmpLogBean bean = null;
		try
		{
			SystemSession system = (SystemSession)session.getAttribute("system");
			// systemUserName stays empty only when both the session name and the hashed password
			// match the configured system user; otherwise the name goes into the error log entry.
			if(!system.getName().equals(ServerContext.getSystemSettings().getSystemUser()) ||
					!StringUtil.hashPwd(system.getPwd()).equals(ServerContext.getSystemSettings().getSystemPwd()))
			{
				systemUserName = system.getName();
			}
			
			bean = (ShowSnmpLogBean)form;
			if(bean != null)
			{
				bean.setErrorMessage("");
			}	

			try
			{
				if (true)
					setView(bean, request);
			}
			catch (AtlException e)
			{
				ServerContext.getSystemLog().logError(e, "", "", SystemLog.Type.GUIConfigError);
				// Rethrown after logging, so the outer catch resets the bean and forwards to
				// "failure".
				throw e;
			}
			
			View view = (View)bean.getCurrentView();
			int dbCurrentPage = bean.getCurrentPage();
			ArrayList<Locale> columnsLocales = getColumnsLocales(view, request);
			ArrayList columnsSelectOptions = getColumnsSelectOptions(view);
			
			Locale locale = MessageLookup.getLocale(request);
			ArrayList rows = view.newListTableRows();
			// Rows are always read here, since there is no per-user selection on this page.
			int rowCount = view.getRowSet(rows, null, dbCurrentPage, null, null, columnsLocales, columnsSelectOptions, locale);
			// Ceiling division: 1001 rows at 500 per page gives 2 + 1 = 3 pages.
			int totalPages = (rowCount / view.getItemsPerPage()) + (rowCount % view.getItemsPerPage() == 0 ? 0 : 1);
			bean.setTotalPages(totalPages);
			
			// A page of -1, set by setView when the view or filter changed, first yields the
			// count; the rows of the last page are then read.
			if(dbCurrentPage == -1)
			{
				bean.setCurrentPage(totalPages);
				rows = view.newListTableRows();
				rowCount = view.getRowSet(rows, null, totalPages, null, null, columnsLocales, columnsSelectOptions, locale);
			}
			
			// Just checking if the last page number is still valid
			// When the request getRowSet get nothing SO rows = 0
			if(dbCurrentPage > totalPages)
			{				
				int count = view.getRowSet(rows, null, totalPages, null, null, columnsLocales, columnsSelectOptions, locale);
				totalPages = (count / view.getItemsPerPage()) + (count % view.getItemsPerPage() == 0 ? 0 : 1);
				bean.setTotalPages(totalPages);
				bean.setCurrentPage(totalPages);
			}
			
			bean.setRows(rows);
			
			return getActionForward(mapping, "success", request, response);
		}
		catch(Exception e)
		{
			if(bean != null)
			{
				bean.setErrorMessage(e.getMessage());
				bean.clearRows();
				bean.setTotalPages(1);
				bean.setCurrentPage(1);
			}
			ServerContext.getSystemLog().logError(e, "", systemUserName, SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
		}
	}
	
	private void setView(ListTableBean bean, HttpServletRequest request) throws AtlException
	{
		// Captured before filter choices and views are reloaded; the comparison at the end sends
		// paging to the last page when the filter text changed.
		String filterTextBefore = ViewHelper.getFilterText(bean);
		bean.loadUserFilterChoices();
		
		List<SocketHandler> views = ViewHelper.mergeViews(getViews(null, request), bean.getViews());

		bean.setViews(views);
		
		View view = null;
		String viewId = request.getParameter("id");
		long id = -1L;
		if(viewId != null)
		{
			try
			{
				id = Long.parseLong(viewId);
			}
			catch(NumberFormatException e)
			{
			}
		}

		if(id == 0L)
		{
			// Request id 0 selects the last view in the list.
			view = views.get(views.size() - 1).clone();
		}
		else if(bean.getCurrentView() != null)
		{
			long viewIdToSet = bean.getSelectViewId();

			// Selecting a different view resets paging to the last page.
			if(bean.getCurrentView().getId() != viewIdToSet)
			{
				bean.setCurrentPage(-1);
			}

			for(int i = 0; i < views.size(); i++)
			{
				SocketHandler clonedView = (SocketHandler)views.get(i);
				if(clonedView.getId() == viewIdToSet)
				{
					// Carries the previous view's criteria onto the selected view and stores the
					// result back in the list.
					view = ViewHelper.applyCriteria(clonedView, ((IConstant$GroupCriteria)bean.getCurrentView().getCriteria()).getCriteria());
					views.set(i, (SocketHandler)view);
					break;
				}
			}
		}

		// Falls back to a clone of the first view when no id matched or no current view existed.
		if(view == null)
		{
			view = views.get(0).clone();
			views.set(0, (SocketHandler)view);
		}

		if(view.isFilterView())
		{
			IConstant$GroupCriteria groupCriteria = (IConstant$GroupCriteria)view.getCriteria();
			ArrayList<IConstant$Criteria> criterias = groupCriteria.getCriteria();
			for(IConstant$Criteria criteria : criterias)
			{
				if(criteria.isFilter())
				{
					criteria.loadFilterChoices(null);
				}
			}
		}

		bean.setCurrentView(view);
		
		String filterTextAfter = ViewHelper.getFilterText(bean);
		if(!filterTextBefore.equals(filterTextAfter))
		{
			bean.setCurrentPage(-1);
		}
	}
	
	/**
	 * Clones each default view and binds it to the SNMP log manager, so per-request configuration
	 * leaves the shared defaults unchanged.
	 */
	private ArrayList<SocketHandler> getDefaultViews(HttpServletRequest request)
	{
		ArrayList<SocketHandler> views = new ArrayList<SocketHandler>();
		for(SocketHandler view : SocketHandler.DEFAULT_VIEWS)
		{
			SocketHandler clonedView = (SocketHandler)view.clone();
			clonedView.setDataManager(ServerContext.getDbsManager().getSnmpLogManager());
			ViewHelper.configView(clonedView, request);
			views.add(clonedView);
		}

		return views;
	}
}
