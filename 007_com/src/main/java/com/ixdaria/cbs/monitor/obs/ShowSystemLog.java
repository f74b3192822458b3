/*
 * Builds and serves the system log list page. getViews puts clones of the preset views first, then
 * adds one view per system log file, reading each file name as a yyyy-MM-dd date and limiting that
 * view to the one day it names. For each request, execute calls setView, which rebuilds that view
 * list, keeps the user's criteria and picks the current view. execute then fetches one page of
 * rows, fixes the page number and forwards to "success", or to "failure" with an error message. A
 * page number of -1, which setView sets when the view or filter changes, means "show the last
 * page".
 */
package com.ixdaria.cbs.monitor.obs;

import com.ixdaria.afc.adt.EntryList;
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
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.LoginUser;
import com.ixdaria.obs.core.ObsServer;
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

/**
 * <p>
 * Overview: System Log list page Execute Action Class.
 * </p>
 * 
 * <p>
 * Usage: Populate the system log filter list to client.
 * </p>
 * 
 */
public class ShowSystemLog extends ListTable<SystemLogView> implements IConstant
{
	@Override
	public ArrayList<SystemLogView> getViews(Connection connection, HttpServletRequest request)
	{
		// Preset views come first, so the dated views added below get ids that follow them.
		ArrayList<SystemLogView> v = getDefaultViews(request);

		try {
			// The data manager lists the log file names; a null result just means no dated views
			// are added.
			String[] fileNames = ObsServer.getInstance().getSystemLogDataManager().list();

			if(fileNames != null) {
				// Sorting the names with this comparator fixes the order of the dated views, and
				// so the ids they get from the list size below.
				Arrays.sort(fileNames, EntryList.STRING_COMPARATOR);
			} else {
				fileNames = new String[0];
			}

			// The locale is only used when no system-wide date format is set.
			Locale locale = WebResources.getRequestLocale(request);

			String languageCode = DateUtil.getDateFormatPattern(WebResources.getLanguageCode(locale));

			for(int i = 0; i < fileNames.length; i++)
			{
				String filename = fileNames[i];

				// The label comes from the file's date, parsed as yyyy-MM-dd. It uses
				// ObsServer.systemDateFormat when that is non-null and non-empty, and otherwise
				// the localized pattern for the request language.
				String viewName = ObsServer.systemDateFormat != null && !"".equals(ObsServer.systemDateFormat) ? DateUtil.formatDate(DateUtil.parseDate(fileNames[i], "yyyy-MM-dd"), ObsServer.systemDateFormat)
						: DateUtil.formatLocalizedDate(DateUtil.parseDate(fileNames[i], "yyyy-MM-dd"), languageCode, locale);
				IConstant$Criteria timestampRangeCriteria = ViewHelper.createTimestampRangeCriteria(fileNames[i], "yyyy-MM-dd");
				// The day range is ANDed with the fixed type and access criteria, so the view
				// shows only those log entries from that one day.
				IConstant$GroupCriteria timestampRangeGroupCriteria = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, SystemLogView.typeCriteria, SystemLogView.accessCriteria, timestampRangeCriteria);
				// The id is the list position the view is about to take, which is the same value
				// setView compares against the bean's selected view id.
				SystemLogView view = new SystemLogView(v.size(), viewName, null, ObsServer.getInstance().getSystemLogDataManager(), FIVE_HUNDRED_ITEMS_PER_PAGE, timestampRangeGroupCriteria, "PUBLIC_ACCESS", true, false, SystemLogView.columns);
				ViewHelper.attachSystemAdmin(view, request);
				v.add(view);
			}
		}
		catch (Throwable ex)
		{
			// Any failure, including a file name that will not parse, is logged, and the views
			// built so far are returned; the presets are always among them.
			ObsServer.getSystemLogger().logException(ex, "", "", SystemLog.Type.GUIConfigError);
		}

		return v;
	}

	/**
	 * Each preset is cloned, and only the clone is given the data manager and the session admin,
	 * so nothing is set on the preset objects themselves.
	 */
	private ArrayList<SystemLogView> getDefaultViews(HttpServletRequest request)
	{
		ArrayList<SystemLogView> v = new ArrayList<SystemLogView>();

		for(SystemLogView view: SystemLogView.presetViewList)
		{
			SystemLogView cloneView = (SystemLogView) view.clone();
			cloneView.setDataManager(ObsServer.getInstance().getSystemLogDataManager());
			ViewHelper.attachSystemAdmin(cloneView, request);
			v.add(cloneView);
		}

		return v;
	}

	/**
	 * Execute method, invoked for requests mapped to this action.
	 */
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		// Without a "system" session attribute, the request goes to the "system-logon" forward
		// before the bean is touched.
		if(session.getAttribute("system") == null)
		{
			return getActionForward(mapping, "system-logon", request, response);
		}

		ShowSystemLogBean bean = null;
		String adminName = "";
		try
		{
			LoginUser requestSystem = (LoginUser) session.getAttribute("system");
			// adminName stays empty for the configured system user, checked by both name and
			// hashed password, so only other logins are named in the failure log below.
			if(!requestSystem.getName().equals(ObsServer.getSystemSettings().getSystemUser()) || !StringUtil.hashPwd(requestSystem.getPwd()).equals(ObsServer.getSystemSettings().getSystemPwd()))
			{
				adminName = requestSystem.getName();
			}

			// If user send some parameter along with the request, those parameters will be put inside bean as property, available through bean object passed in
			bean = (ShowSystemLogBean) form;
			bean.setErrorMessage("");

			// Select the view to display
			try { setView(bean, request); } catch (AtlException ex) { ObsServer.getSystemLogger().logException(ex, "", "", SystemLog.Type.GUIConfigError); }

			View currentView = bean.getCurrentView();
			int currentPage = bean.getCurrentPage();
			ArrayList columnsLocales = getColumnsLocales(currentView, request);
			ArrayList columnsSelectOptions = getColumnsSelectOptions(currentView);
			Locale locale = WebResources.getRequestLocale(request);

			ArrayList rows = currentView.newListTableRows();
			int totalItems = currentView.getRowSet(rows, null, currentPage, null, null, columnsLocales, columnsSelectOptions, locale);

			// Rounds up: for example, 1201 items at 500 per page gives 1201/500 = 2, plus 1 for
			// the remainder of 201, so 3 pages.
			int totalPages = (totalItems / currentView.getItemsPerPage()) + (totalItems % currentView.getItemsPerPage() == 0 ? 0 : 1);
			bean.setTotalPages(totalPages);
			// -1 means the view or filter just changed, so the rows are fetched again for the last
			// page, and that page number is stored.
			if(currentPage == -1)
			{
				bean.setCurrentPage(totalPages);
				rows = currentView.newListTableRows();
				totalItems = currentView.getRowSet(rows, null, totalPages, null, null, columnsLocales, columnsSelectOptions, locale);
			}

			// A page past the end is clamped: asking for page 5 when there are 3 pages fetches
			// page 3 and stores 3 as the current page.
			if(currentPage > totalPages)
			{
				totalItems = currentView.getRowSet(rows, null, totalPages, null, null, columnsLocales, columnsSelectOptions, locale);
				totalPages = (totalItems / currentView.getItemsPerPage()) + (totalItems % currentView.getItemsPerPage() == 0 ? 0 : 1);
				bean.setTotalPages(totalPages);
				bean.setCurrentPage(totalPages);
			}

			bean.setRows(rows);

			return getActionForward(mapping, "success", request, response);

		}
		catch (Exception ex)
		{
			// bean is still null only if the failure happened before the form was cast; otherwise
			// the page is reset to an empty first page that shows the exception message.
			if(bean != null)
			{
				bean.setErrorMessage(ex.getMessage());
				bean.clearRows();
				bean.setTotalPages(1);
				bean.setCurrentPage(1);
			}

			ObsServer.getSystemLogger().logException(ex, "", adminName, SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
		}
	}

	/**
	 * Selects the current view from the request and the bean, and resets paging when the filter changes.
	 */
	private void setView(ListTableBean bean, HttpServletRequest request) throws AtlException
	{
		// The filter signature is read before the user's choices and views are reloaded, so it can
		// be compared with the signature after the new current view is set.
		String pastFilterParams = ViewHelper.getFilterParams(bean);
		bean.loadUserFilterChoices();
		// Views are rebuilt for each request, and the criteria from the views the bean already
		// holds are copied onto the matching new ones.
		List<SystemLogView> views = ViewHelper.copyCriteria(getViews(null, request), bean.getViews());
		bean.setViews(views);
		SystemLogView currentView = null;
		String idParam = request.getParameter("id");
		long id = -1;
		if(idParam != null)
		{
			// An id that is not a number is treated as if it were absent (-1).
			try { id = Long.parseLong(idParam); } catch (NumberFormatException ex) {}
		}

		// id=0 selects a clone of the last view in the list, which is the last sorted log file
		// when any exist.
		if(id == 0)
		{
			currentView = (SystemLogView) views.get(views.size() - 1).clone();
		}
		else if(bean.getCurrentView() != null)
		{
			long selectViewId = bean.getSelectViewId();
			if(bean.getCurrentView().getId() != selectViewId)
			{
				// Moving to a different view jumps to its last page.
				bean.setCurrentPage(-1);
			}
			for(int i = 0; i < views.size(); i++)
			{
				SystemLogView tempView = views.get(i);
				if(tempView.getId() == selectViewId)
				{
					// The clone takes the bean's current criteria except the last one, so it keeps
					// its own final criterion, which for the per-day views is their date range.
					currentView = ViewHelper.cloneWithCriteria(tempView, ((IConstant$GroupCriteria) bean.getCurrentView().getCriteria()).getCriteria());
					views.set(i, currentView);
					break;
				}
			}
		}

		// Falls back to the first view when there is no current view or no view has the selected
		// id.
		if(currentView == null)
		{
			currentView = (SystemLogView) views.get(0).clone();
			views.set(0, currentView);
		}

		if(currentView.isFilterView())
		{
			IConstant$GroupCriteria groupCriteria = (IConstant$GroupCriteria) currentView.getCriteria();
			for(IConstant$Criteria criteria: groupCriteria.getCriteria())
			{
				if(!criteria.isFilter())
				{
					continue;
				}
				// Only filter criteria load their choice lists; the others are left as they are.
				criteria.loadFilterChoices(null);
			}
		}
		bean.setCurrentView(currentView);

		String currentFilterParams = ViewHelper.getFilterParams(bean);
		if(!pastFilterParams.equals(currentFilterParams))
		{
			// Any change in a filter value also sends the user to the last page.
			bean.setCurrentPage(-1);
		}

	}

}
