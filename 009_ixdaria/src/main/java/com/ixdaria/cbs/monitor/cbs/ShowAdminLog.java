/*
 * Serves a monitor page listing the system admin log, or one selected user's log split into one
 * view per logged date. execute reads the current filter criteria, and a first string criterion
 * starting with "*" puts a user name into the userName field. It then calls setView, which
 * rebuilds the view list through getViews. getViews reads userName to pick either the admin-log
 * default views or that user's date views, and it stores the request locale that execute then uses
 * for labels. Rows are fetched and paged only when a user was selected. The fields are shared per
 * instance, and execute is synchronized.
 */
package com.ixdaria.cbs.monitor.cbs;

import com.ixdaria.afc.adt.ComparatorUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.atl.jsp.AtlException;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$CriteriaParam;
import com.ixdaria.atl.jsp.IConstant$GroupCriteria;
import com.ixdaria.atl.jsp.IConstant$LogicalOperator;
import com.ixdaria.atl.jsp.ListTable;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$Type;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.UserLogDataManager;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.cbs.monitor.obs.ViewHelper;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.io.File;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ShowAdminLog extends ListTable<RestoreBatch> implements IConstant
{
	/**
	 * Reset to empty at the start of each execute and filled from the "*" filter before setView
	 * runs. An empty value makes getViews build only the admin-log default views and makes execute
	 * skip every row query. getViews overwrites it with the name stored on the looked-up user.
	 */
	private String userName = "";
	/**
	 * Written by getViews during setView and read by execute for the combobox label, so that read
	 * must come after setView.
	 */
	private Locale locale;
	
	@Override
	public ArrayList<RestoreBatch> getViews(Connection dbConnection, HttpServletRequest request)
	{
		ArrayList<RestoreBatch> views = new ArrayList<RestoreBatch>();
		User user = null;
		UserLogDataManager db = null;
		
		Admin sysAdmin = (Admin)request.getSession().getAttribute("system");
		
		// With a user name, an unknown user or a failed lookup throws here; the exception is
		// logged and views stays empty, because the default admin-log views are added only in the
		// else branch.
		if(userName != null && userName.length() > 0)
		{
			try
			{
				user = ServerContext.getDbsManager().getUser(userName);
				userName = user.getName();
				if(isValidToShowUser(user, sysAdmin) && userName != null && userName.length() > 0)
				{
					for(RestoreBatch view : RestoreBatch.DEFAULT_VIEWS)
					{
						RestoreBatch clonedView = (RestoreBatch)view.clone();
						// Created once and shared by every cloned default view and every per-date
						// view; it reads the db/UserLog directory under the user's home directory.
						if(db == null)
						{
							db = new UserLogDataManager(new File(user.getHomeDir() + File.separator + "db" + File.separator + "UserLog"), ServerContext.getLogConfig());
						}
						clonedView.setDataManager(db);
						ViewHelper.configView(clonedView, request);
						views.add(clonedView);
					}
				}
			}
			catch(Exception e)
			{
				ServerContext.getSystemLog().logError(e, "", "", SystemLog.Type.GUIConfigError);
			}
		}
		else
		{
			setUserDefaultViews(views, request);
		}
		
		try
		{
			locale = MessageLookup.getLocale(request);
			String currentDateString = DateUtil.toDatePattern(MessageLookup.getDateFormat(locale));
			
			// Repeats the permission check so that a failed lookup or a user the admin may not see
			// gets no date views.
			if(userName != null && userName.length() > 0 && user != null && isValidToShowUser(user, sysAdmin))
			{
				// Log dates come back as yyyy-MM-dd strings; null is treated as no dates, and
				// sorting puts the views in date order.
				String [] sessionIds = db.listLogDates(user);
				if(sessionIds != null)
				{
					Arrays.sort(sessionIds, ComparatorUtil.STRING_COMPARATOR);
				}
				else
				{
					sessionIds = new String[0];
				}
	
				for(int i = 0; i < sessionIds.length; i++)
				{
					String displayDateStr = sessionIds[i];
					// The label uses the server-wide date format when one is set, otherwise the
					// date pattern for the request locale.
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
					// Each date view ANDs the shared filter and keyword criteria with a criterion
					// that limits rows to that one date.
					IConstant$GroupCriteria subCriteria = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, RestoreBatch.FILTER_CRITERIA, RestoreBatch.KEYWORD_CRITERIA, fromDateCriteria);
					// The id is the list position at the moment of adding, so date ids follow on
					// from the default views; for example, with two default views the first date
					// gets id 2.
					RestoreBatch view = new RestoreBatch(views.size(), displayDateStr, null, db, FIVE_HUNDRED_ITEMS_PER_PAGE,
							subCriteria, "PUBLIC_ACCESS", true, false, RestoreBatch.COLUMNS);
					ViewHelper.configView(view, request);
					views.add(view);
				}
			}
		}
		catch(Throwable t)
		{
			ServerContext.getSystemLog().logError(t, "", "", SystemLog.Type.GUIConfigError);	
		}
		
		return views;
	}
	
	@Override
	public synchronized ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		if(session.getAttribute("system") == null)
		{
			return getActionForward(mapping, "system-logon", request, response);
		}

		String systemUserName = "";
		ShowAdminLogBean bean = null;
		try
		{
			SystemSession system = (SystemSession)session.getAttribute("system");
			// systemUserName stays empty only when both the session name and the hashed session
			// password match the configured system user; otherwise the name is attached to the
			// error log entry in the catch block.
			if(!system.getName().equals(ServerContext.getSystemSettings().getSystemUser()) ||
					!StringUtil.hashPwd(system.getPwd()).equals(ServerContext.getSystemSettings().getSystemPwd()))
			{
				systemUserName = system.getName();
			}
			
			bean = (ShowAdminLogBean)form;
			bean.setErrorMessage("");
			
			// Captured before the filter choices reload and compared after the view is rebuilt, so
			// that a changed filter sends paging to the last page.
			String filterTextBefore = ViewHelper.getFilterText(bean);
			bean.loadUserFilterChoices();
			IConstant$CriteriaParam filterText = null;
			userName = "";
			if(bean.getFilterChoices() != null)
			{
				// Get list of criteria
				IConstant$GroupCriteria groupCriteria = (IConstant$GroupCriteria)bean.getCurrentView().getCriteria();
				ArrayList<IConstant$Criteria> criterias = groupCriteria.getCriteria();
				IConstant$Criteria criteria = null;
				// counts only the criteria with a string value
				int index = 0;
				for(int i = 0, j = criterias.size(); i < j; i++)
				{
					criteria = criterias.get(i);
					if(!(criteria.getParam1().getValue() instanceof String))
					{
						continue;
					}
					String filter = (String)criteria.getParam1().getValue();
					
					// Only the first criterion with a string value is read; later string criteria
					// only advance index.
					switch(index)
					{
					// Filtering criteria
						case 0:
						{
							// a leading "*" marks a user name filter
							if(filter.startsWith("*"))
							{
								userName = filter.substring("*".length());
							}
							// Kept so it can be put back on the view that setView picks, which may
							// be a freshly built object.
							filterText = criteria.getParam1();
						}
						break;
						
						default:
							break;
					}
					index++;
				}
			}
	
			try
			{
				// Must follow the filter parsing because setView calls getViews, which reads
				// userName. An AtlException is only logged, and execute carries on with whatever
				// view the bean holds.
				if (true)
					setView(bean, request);
			}
			catch (AtlException e)
			{
				ServerContext.getSystemLog().logError(e, "", "", SystemLog.Type.GUIConfigError);
			}
			
			// set cbs filter
			View view = (View)bean.getCurrentView();
			view.setShowCombobox(true);
			view.setDataLabel(MessageLookup.getMessage(locale, "jsp.cbs.obs.report.backupReport.SelectUser"));
			// Restores the parsed filter onto the first criterion of the chosen view and clears
			// its second parameter.
			if(filterText != null)
			{
				ArrayList<IConstant$Criteria> criterias = ((IConstant$GroupCriteria)view.getCriteria()).getCriteria();
				IConstant$Criteria filterCriteria = criterias != null && !criterias.isEmpty() ? (IConstant$Criteria)criterias.get(0) : null;
				if(filterCriteria != null)
				{
					filterCriteria.setParam1(filterText);
					filterCriteria.setParam2(null);
				}
			}
	
			String filterTextAfter = ViewHelper.getFilterText(bean);
			if(!filterTextBefore.equals(filterTextAfter))
			{
				// A current page of -1 means "show the last page" and is resolved once the row
				// count is known.
				bean.setCurrentPage(-1);
			}		

			
			ArrayList rows = view.newListTableRows();
			int dbCurrentPage = bean.getCurrentPage();
			int rowCount = 0;
			ArrayList<Locale> columnsLocales = null;
			ArrayList columnsSelectOptions = null;
			
			// With no user, rowCount stays 0, so totalPages is 0 and the bean gets an empty row
			// list.
			boolean isShowUser = (userName != null && userName.length() > 0);;
			
			if(isShowUser)
			{
				columnsLocales = getColumnsLocales(view, request);
				columnsSelectOptions = getColumnsSelectOptions(view);
				rowCount = view.getRowSet(rows, null, dbCurrentPage, null, null, columnsLocales, columnsSelectOptions, locale);
			}
			
			// Ceiling division: 1001 rows at 500 per page gives 2 + 1 = 3 pages, and 1000 rows
			// gives exactly 2.
			int totalPages = (rowCount / view.getItemsPerPage()) + (rowCount % view.getItemsPerPage() == 0 ? 0 : 1);
			bean.setTotalPages(totalPages);
			
			// The first query ran with page -1 only to learn the count; this second query reads
			// the rows of the last page.
			if(dbCurrentPage == -1)
			{
				bean.setCurrentPage(totalPages);
				rows = view.newListTableRows();
				if(isShowUser)
				{
					rowCount = view.getRowSet(rows, null, totalPages, null, null, columnsLocales, columnsSelectOptions, locale);
				}
			}
			
			// Just checking if the last page number is still valid
			// When the request getRowSet get nothing SO rows = 0
			if(dbCurrentPage > totalPages && isShowUser)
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
			// On any failure the bean is reset to one empty page carrying the exception message,
			// and the request forwards to "failure".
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
	
	/**
	 * The default views read from the system admin log manager; used when no user is selected.
	 */
	private void setUserDefaultViews(ArrayList<RestoreBatch> views, HttpServletRequest request)
	{
		for(RestoreBatch view : RestoreBatch.DEFAULT_VIEWS)
		{
			RestoreBatch clonedView = (RestoreBatch)view.clone();
			clonedView.setDataManager(ServerContext.getDbsManager().getAdminLogManager());
			ViewHelper.configView(clonedView, request);
			views.add(clonedView);
		}
	}
	
	/**
	 * Picks the current view: id 0 takes the last view in the list; otherwise the view whose id
	 * the bean selected, with the previous view's criteria applied; if neither is found, the first
	 * view. Filter criteria on the chosen view then reload their choices.
	 */
	private void setView(ListTableBean bean, HttpServletRequest request) throws AtlException
	{
		List<RestoreBatch> views = ViewHelper.mergeViews(getViews(null, request), bean.getViews());

		bean.setViews(views);

		View view = null;
		String viewId = request.getParameter("id");
		// A missing or non-numeric id leaves -1, so the id-0 branch is not taken.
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
			view = views.get(views.size() - 1).clone();
		}
		else if(bean.getCurrentView() != null)
		{
			long viewIdToSet = bean.getSelectViewId();

			// Switching to a different view sends paging to the last page.
			if(bean.getCurrentView().getId() != viewIdToSet)
			{
				bean.setCurrentPage(-1);
			}

			for(int i = 0; i < views.size(); i++)
			{
				RestoreBatch clonedView = (RestoreBatch)views.get(i);
				if(clonedView.getId() == viewIdToSet)
				{
					view = ViewHelper.applyCriteria(clonedView, ((IConstant$GroupCriteria)bean.getCurrentView().getCriteria()).getCriteria());
					views.set(i, (RestoreBatch)view);
					break;
				}
			}
		}

		if(view == null)
		{
			view = views.get(0).clone();
			views.set(0, (RestoreBatch)view);
		}

		if(view.isFilterView())
		{
			IConstant$GroupCriteria groupCriteria = (IConstant$GroupCriteria)view.getCriteria();
			ArrayList<IConstant$Criteria> criterias = groupCriteria.getCriteria();
			IConstant$Criteria criteria = null;
			for(int i = 0, j = criterias.size(); i < j; i++)
			{
				criteria = criterias.get(i);
				if(criteria.isFilter())
				{
					criteria.loadFilterChoices(null);
				}
			}
		}

		bean.setCurrentView(view);
	}
	
	/**
	 * Returns false when either argument is null. Otherwise an admin may see the user if it can
	 * view that user, is a read-only admin, or has a reseller system-user type.
	 */
	private boolean isValidToShowUser(User user, Admin admin)
	{		
		if (user == null || admin == null)
		{
			return false;
		}
		
		return admin.canViewUser(user) || Admin$Type.READ_ONLY_ADMIN == admin.getType() ||  
		Admin.isResellerSysUser(admin.getType());		
	}	
}
