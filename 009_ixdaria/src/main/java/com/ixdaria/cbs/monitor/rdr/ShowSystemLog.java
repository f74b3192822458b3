/*
 * Serves a paged list of system log entries to a logged-on session. getViews builds the selectable
 * views: cloned default views tied to the session user, then one view per day-named log listed by
 * the system logger. execute calls setView, which merges those views with the ones kept in the
 * form bean, picks the current view, and marks a view change by setting the page to -1. execute
 * then reads rows for the chosen page, works out the page count and moves a -1 or out-of-range
 * page to the last page.
 */
package com.ixdaria.cbs.monitor.rdr;

import com.ixdaria.afc.adt.ComparatorUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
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
import com.ixdaria.rdr.core.Config;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.File;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ShowSystemLog extends ListTable<LogView> implements IConstant
{
	private Locale locale;

	/**
	 * Default views come first, then one view per listed log name in ascending string order. Each
	 * per-day view takes the current list size as its id, so per-day ids follow the defaults in
	 * order. The connection argument is not read. Any failure is logged and the views built so far
	 * are returned.
	 */
	@Override
	public ArrayList<LogView> getViews(Connection connection, HttpServletRequest request)
	{	
		ArrayList<LogView> views = new ArrayList<LogView>();
		
		// First the default view
		setDefaultViews(views, request);

		try
		{
			SystemLog syslogger = Config.getDbsMgr().getSystemLogger();
			
		    // Create system log directory
		    try
		    {
		    	// A failure to create the directory is logged and the log listing still goes
		    	// ahead.
		    	File dir = Config.getSystemDir();
		    	if (!FileUtil.exists(dir))
		    	{
		    		FileUtil.mkdirs(dir);	
		    	}
		    }
		    catch (Exception e)
		    {
		        Config.getLogger().logSystemError("Failed to create log directory " + Config.getSystemDir(), e, SystemLog.Type.SystemError, "", "");
		    }		    

			// System logs
			String[] logs = syslogger.list();
			if (logs != null)
			{
				Arrays.sort(logs, ComparatorUtil.STRING_COMPARATOR);
			}
			else
			{
				// A null listing becomes an empty array, so only the default views are returned.
				logs = new String[0];
			}
			// Read per request; execute reads its own copy for getRowSet.
			Locale locale = MessageLookup.getLocale(request);
			// Today's date goes to the locale formatter together with each parsed day when no
			// custom date format is set.
			String currentDate = DateUtil.toDateString(MessageLookup.getCurrentTime(locale));
			for (int i = 0; i < logs.length; i++)
			{
				String viewName;
				// A null or empty custom format falls back to locale-based naming; otherwise the
				// configured pattern formats the view name.
				if (ServerContext.customDateFormat == null || "".equals(ServerContext.customDateFormat))
				{
					// Each log name is read as a yyyy-MM-dd day.
					viewName = DateUtil.formatDateForLocale(DateUtil.parseDate(logs[i], "yyyy-MM-dd"), currentDate, locale);
				}
				else
				{
					viewName = DateUtil.formatDate(DateUtil.parseDate(logs[i], "yyyy-MM-dd"), ServerContext.customDateFormat);
				}
				IConstant$Criteria criteria = getDateCriteria(logs[i], "yyyy-MM-dd");
				// The per-day view joins the shared base criteria and the day's timestamp range
				// with AND, so it lists only base-matching entries from that day.
				IConstant$GroupCriteria groupCriteria = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, LogView.BASE_CRITERIA, criteria);
				LogView v = new LogView(views.size(), viewName, null, syslogger, FIVE_HUNDRED_ITEMS_PER_PAGE, groupCriteria, "PUBLIC_ACCESS", true, false, LogView.COLUMNS);
				views.add(v);
			}
		}
		catch (Throwable t)
		{
		    Config.getLogger().logWwwError(t, SystemLog.Type.SystemError, "", "");
		}
		
		return views;
	}
	
	/**
	 * Adds a clone of each default view, bound to the system logger, whose first
	 * UserFilterCriteria is replaced by a clone set to the session user's name, role and user
	 * scope.
	 */
	private void setDefaultViews(ArrayList<LogView> views, HttpServletRequest request)
	{
		for (LogView v : LogView.DEFAULT_VIEWS)
		{
			v = (LogView)v.clone();
			v.setDataManager(Config.getDbsMgr().getSystemLogger());
			@SuppressWarnings("unchecked")
			ArrayList<IConstant$Criteria> list = ((IConstant$GroupCriteria)v.getCriteria()).getCriteria();
			for (int i = 0; i < list.size(); i++)
			{
				IConstant$Criteria criteria = list.get(i);
				// Only the first user filter is personalised; the break also runs when there is no
				// session, leaving that filter unchanged.
				if (criteria instanceof UserFilterCriteria)
				{					
					SystemSession systemSession = (SystemSession)request.getSession().getAttribute("system");
					if (systemSession != null)
					{
						try
						{
							UserFilterCriteria userFilterCriteria = ((UserFilterCriteria)criteria).clone();
							userFilterCriteria.setUser(systemSession.getName(), systemSession.getUsrRole(), ServerContext.getUserManager().getUserScope(systemSession.getName()));
							list.set(i, userFilterCriteria);
						}
						catch (Exception e)
						{
						    // If building the personalised filter fails, the error is logged and
						    // the view keeps the unmodified filter.
						    Config.getLogger().logWwwError(e, SystemLog.Type.SystemError, "", "");
						}
					}
					break;
				}
			} 			
			views.add(v);
		}		
	}

	/**
	 * Without the "system" session attribute the request goes to the system-logon forward and
	 * nothing is read.
	 */
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		// Not yet logon
		if (request.getSession().getAttribute("system") == null)
		{
			return getActionForward(mapping, "system-logon", request, response);		
		}
		
		String sysname = "";
		ShowSystemLogBean showLogBean = null;
		try
		{
			showLogBean = (ShowSystemLogBean)form;
			showLogBean.setErrorMessage("");			
			try
			{
				// An AtlException from view selection is logged and execution continues with
				// whatever view the bean holds.
				setView(showLogBean, request);
			}
			catch (AtlException lte)
			{
			    Config.getLogger().logWwwError(lte, SystemLog.Type.SystemError, "", "");
			}			

			View view = showLogBean.getCurrentView();
			int current = showLogBean.getCurrentPage();
			ArrayList columnLocales = getColumnsLocales(view, request);
			ArrayList columnSelectOptions = getColumnsSelectOptions(view);
			ArrayList rows = view.newListTableRows();
			Locale locale = MessageLookup.getLocale(request);

			int totalCount = view.getRowSet(rows, null, current, null, null, columnLocales, columnSelectOptions, locale);
			// Ceiling division: 1234 entries at 500 per page give 2 + 1 = 3 pages; zero entries
			// give 0 pages.
			int noOfPages = (totalCount / view.getItemsPerPage()) + ((totalCount % view.getItemsPerPage() == 0)? 0: 1);
			showLogBean.setTotalPages(noOfPages);
			// -1 is the value setView stores when the view changes, so the rows are read again
			// into a fresh list for the last page.
			if (current == -1)
			{
				// Make sure rows are retrieved for last page.
				showLogBean.setCurrentPage(noOfPages);
				rows = view.newListTableRows();
				view.getRowSet(rows, null, noOfPages, null, null, columnLocales, columnSelectOptions, locale);
			}			
			
			// A stale page past the end, e.g. page 5 when there are 3 pages, becomes the last
			// page, and the count is taken again from that read.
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
			// The bean is null only when the form was null or not a ShowSystemLogBean; otherwise
			// it is reset to one empty page carrying the exception's message.
			if (showLogBean != null)
			{
		    	showLogBean.setErrorMessage(e.getMessage());
		    	showLogBean.clearRows();
		    	showLogBean.setTotalPages(1);        	
		    	showLogBean.setCurrentPage(1);
			}

		    Config.getLogger().logWwwError(e, SystemLog.Type.SystemError, "", "");
		    
		    return getActionForward(mapping, "failure", request, response);		
		}

	}
	
	/**
	 * Sets the bean's merged views and current view; if the bean's view state differs between
	 * start and end, the page becomes -1, which execute turns into the last page.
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
		// A missing or non-numeric id leaves -1, so selection falls to the bean's current view or
		// the first view.
		String id = request.getParameter("id");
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
		// Id 0 requests a new view: a clone of the last merged view becomes current, but it is not
		// written back into the list.
		if (currentViewId == 0)
		{
			// Add a new view. New view is the last one in the merged list. Clone it so that the one
			// in mergedViews will not be changed.
			currentView = ((LogView) mergedViews.get(mergedViews.size() - 1)).clone();
		}
		else if (listTableBean.getCurrentView() != null)
		{
			// The bean's selected id replaces the request id; if it differs from the current
			// view's id the page is reset.
			currentViewId = listTableBean.getSelectViewId();
			if (listTableBean.getCurrentView().getId() != currentViewId)
			{
				listTableBean.setCurrentPage(-1); // Reset current page
			}
			for (int i = 0; i < mergedViews.size(); i++)
			{
				LogView mergedView = (LogView) mergedViews.get(i);
				if (mergedView.getId() == currentViewId)
				{
					// The matching merged view is combined with the current view's criteria by
					// ViewHelper.applyCriteria, and the result replaces that list entry so the
					// stored views carry the user's filter settings.
					currentView = ViewHelper.applyCriteria(mergedView, ((IConstant$GroupCriteria) listTableBean
							.getCurrentView().getCriteria()).getCriteria());
					mergedViews.set(i, (LogView) currentView);
					break;
				}
			}
		}
		
		// If no view is found, default to the first one.
		if (currentView == null)
		{
			// The clone is stored back at index 0 so the list entry and the current view are the
			// same object.
			currentView = ((LogView) mergedViews.get(0)).clone();
			mergedViews.set(0, (LogView) currentView);
		}

		// For filter views, each filter criterion reloads its choices before the view is set on
		// the bean.
		if (currentView.isFilterView())
		{
			IConstant$GroupCriteria groupCriteria = (IConstant$GroupCriteria)currentView.getCriteria();
			@SuppressWarnings("unchecked")
			ArrayList<IConstant$Criteria> criterias = groupCriteria.getCriteria();
			for (int i = 0; i < criterias.size(); i++)
			{
				IConstant$Criteria criteria = criterias.get(i);
				if (criteria.isFilter()) 
				{
					criteria.loadFilterChoices(null);
				}
			}
		}
		listTableBean.setCurrentView(currentView);
		
		String afterViewStateHash = ViewHelper.getViewState(listTableBean);
		if (!previousViewStateHash.equals(afterViewStateHash))
		{
			listTableBean.setCurrentPage(-1); // Reset current page if view is changed
		}		
	}
	
	/**
	 * Public static helper; the empty anonymous subclass adds no members, so the result is a
	 * BETWEEN criterion on TIMESTAMP_COL_SPEC built from the given day and format.
	 */
	public static IConstant$Criteria getDateCriteria(String day, String formatString)
	{		
		// Timestamp criteria bounded to the given day
		return new IConstant$Criteria(TIMESTAMP_COL_SPEC, IConstant$LogicalComparator.BETWEEN, day, formatString)
		{
		};
	}
}
