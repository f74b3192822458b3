/*
 * Lists granular restore job records for the admin, one page at a time. getViews builds the view
 * list from copies of the default views plus one view per day that has a restore log; each day
 * view filters that day's timestamp range together with the user group criterion. setView copies
 * the form's earlier criteria into a fresh list and picks the view to show. execute asks that view
 * for the rows of the current page, corrects the page number, then swaps each row's raw status
 * code for its display text.
 */
package com.ixdaria.cbs.monitor.obs;

import com.ixdaria.afc.adt.EntryList;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.atl.jsp.AtlException;
import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$GroupCriteria;
import com.ixdaria.atl.jsp.ListTable;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.LoginUser;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.admin.GranularRestoreJobSummaryRecord;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import com.ixdaria.atl.jsp.IConstant$LogicalOperator;

public class ShowGranularRestore extends ListTable<GranularRestoreView>
{
	/**
	 * Each day view takes the list's length when it is added as its ID, so day views get IDs that
	 * follow on in the order of the sorted log names. Any error is logged and the views built so
	 * far are returned.
	 */
	@Override
	public ArrayList<GranularRestoreView> getViews(Connection con, HttpServletRequest request)
	{
		ArrayList<GranularRestoreView> allViews = getDefaultViews(request);
		
		try
		{
			String[] logFileNames = ServerConfig.getLogManager().getGranularRestoreLogDates();
			// A null array of log names is treated as empty.
			if (logFileNames != null)
			{
				Arrays.sort(logFileNames, EntryList.STRING_COMPARATOR);
			}
			else
			{
				logFileNames = new String[0];
			}
			
			// The locale of this request formats the names of the day views.
			Locale locale = WebResources.getRequestLocale(request);
			String language = WebResources.getLanguageCode(locale);
			String dateFormat = DateUtil.getDateFormat(language);
			// A non-empty custom date format replaces the language's format for every day name.
			if (ServerConfig.customDateFormat != null && !ServerConfig.customDateFormat.equals(""))
			{
				dateFormat = ServerConfig.customDateFormat;
			}
			
			String dateRes = "";
			Date date = null;
			IConstant$Criteria dateCriteria = null;
			IConstant$GroupCriteria curGroupCriteria = null;
			GranularRestoreView timestampView = null;
			
			// one view per logged day
			for (int i = 0; i < logFileNames.length; i++)
			{
				// Each log name is read as yyyy-MM-dd. Its display name uses the custom format as
				// it stands, or the request locale when no custom format is set.
				date = DateUtil.parseDate(logFileNames[i], "yyyy-MM-dd");
				
				if (ServerConfig.customDateFormat != null && !ServerConfig.customDateFormat.equals(""))
				{
					dateRes = DateUtil.formatDate(date, dateFormat);
				}
				else
				{
					dateRes = DateUtil.formatLocalizedDate(date, dateFormat, locale);
				}
				
				dateCriteria = ViewHelper.createTimestampRangeCriteria(logFileNames[i], "yyyy-MM-dd");
				
				curGroupCriteria = new IConstant$GroupCriteria(IConstant$LogicalOperator.AND, BackupErrorView.USER_GROUP_CRITERIA, dateCriteria);
				timestampView = new GranularRestoreView(allViews.size(), dateRes, null, ServerConfig.getLogManager().getDataManager(), FIVE_HUNDRED_ITEMS_PER_PAGE, curGroupCriteria, "PUBLIC_ACCESS", true, false, GranularRestoreView.columns);
				ViewHelper.attachSystemAdmin(timestampView, request);
				allViews.add(timestampView);
			}
		}
		catch (Throwable e)
		{
			ServerConfig.getSystemLogger().logException(e, "", "", SystemLog.Type.GUIConfigError);
		}
		
		return allViews;
	}
	
	private Locale locale;
	
	/**
	 * Uses the same session check as the backup set monitor. Any exception is logged under
	 * failedUser and forwards to failure.
	 */
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();
		if (session.getAttribute("system") == null)
		{
			return getActionForward(mapping, "failure", request, response);
		}
		
		String failedUser = "";
		try
		{
			LoginUser sys = (LoginUser) session.getAttribute("system");
			if (!sys.getName().equals(ServerConfig.getSystemSettings().getSystemUser()) || !StringUtil.hashPwd(sys.getPwd()).equals(ServerConfig.getSystemSettings().getSystemPwd()))
			{
				failedUser = sys.getName();
			}
			
			ShowGranularRestoreBean thisForm = (ShowGranularRestoreBean) form;
			try
			{
				setView((ListTableBean) thisForm, request);// view is initialized here
			}
			catch (AtlException e)
			{
				ServerConfig.getSystemLogger().logException(e, "", "", SystemLog.Type.GUIConfigError);
			}
			
			View curView = (View) thisForm.getCurrentView();
			int cpage = thisForm.getCurrentPage();
			
			List<String[]> columnsLocales = getColumnsLocales(curView, request);
			List<String[]> selectOptions = getColumnsSelectOptions(curView);
			
			Locale locale = WebResources.getRequestLocale(request);
			ArrayList<ListTableRow> rows = curView.newListTableRows();
			// getRowSet fills rows for the given page and returns the total row count across all
			// pages.
			int numRows = curView.getRowSet(rows, null, cpage, null, null, columnsLocales, selectOptions, locale);
			
			// The page count rounds up: 1001 rows at 500 per page give 2 + 1 = 3 pages, and no
			// rows give 0.
			int npages = numRows / curView.getItemsPerPage() + (numRows % curView.getItemsPerPage() == 0 ? 0 : 1);
			
			thisForm.setTotalPages(npages);
			// -1 selects the last page
			if (cpage == -1)
			{
				
				// The rows are fetched again for the last page because the first fetch asked for
				// page -1.
				thisForm.setCurrentPage(npages);
				
				rows = curView.newListTableRows();
				numRows = curView.getRowSet(rows, null, npages, null, null, columnsLocales, selectOptions, locale);
			}
			
			// A page number beyond the last page is clamped to the last page and its rows are
			// fetched again.
			if (cpage > npages)
			{
				thisForm.setCurrentPage(npages);
				rows = curView.newListTableRows();
				
				numRows = curView.getRowSet(rows, null, npages, null, null, columnsLocales, selectOptions, locale);
			}
			Iterator<ListTableRow> rowsIt = rows.iterator();
			ListTableRow row = null;
			ListTableColumn col = null;
			while (rowsIt.hasNext())
			{
				
				row = (ListTableRow) rowsIt.next();
				for (int i = 0; i < row.getCols().length; i++)
				{
					col = (ListTableColumn) row.getCols()[i];
					// Only the restore status column is rewritten, and the scan of a row stops at
					// the first such column.
					if (col.getColumn().getColumnSpec().getID() == GranularRestoreView.restoreStatusColumn.getID())
					{
						col.setData(GranularRestoreJobSummaryRecord.getStatusText((String) col.getData(), request));
						break;
					}
				}
			}
			
			thisForm.setRows(rows);
			
			return getActionForward(mapping, "success", request, response);
		}
		catch (Exception e)
		{
			ServerConfig.getSystemLogger().logException(e, "", failedUser, SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
		}
	}
	
	/**
	 * Saves the filter parameters first and compares them at the end; any change sends the form to
	 * the last page. The view list comes from getViews with the form's earlier criteria copied in.
	 * An id of 0 picks a fresh copy of the last view in the list. Otherwise the view with the
	 * selected ID is cloned with the current criteria, and if none matches, a copy of the first
	 * view replaces entry 0.
	 */
	private void setView(ListTableBean thisForm, HttpServletRequest request)
	{
		String filterParam = ViewHelper.getFilterParams(thisForm);
		
		// load user filter choices
		thisForm.loadUserFilterChoices();
		
		List<GranularRestoreView> views = ViewHelper.copyCriteria(getViews(null, request), thisForm.getViews());
		thisForm.setViews(views);
		
		GranularRestoreView v = null;
		String id = request.getParameter("id");
		long vid = -1;
		
		try
		{
			vid = Long.parseLong(id);
		}
		catch (NumberFormatException nfe)
		{
		}
		
		if (vid == 0)
		{
			v = (GranularRestoreView) views.get(views.size() - 1).clone();
		}
		else
		{
			// find the search criteria according to the selected view id
			if (thisForm.getCurrentView() != null)
			{
				long selectedId = thisForm.getSelectViewId();
				if (thisForm.getCurrentView().getId() != selectedId)
				{
					// Switching to a different view jumps to the last page.
					thisForm.setCurrentPage(-1);
				}
				
				for (int i = 0; i < views.size(); i++)
				{
					GranularRestoreView temp = (GranularRestoreView) views.get(i);
					if (temp.getId() == selectedId)
					{
						v = (GranularRestoreView) ViewHelper.cloneWithCriteria(temp, ((IConstant$GroupCriteria) thisForm.getCurrentView().getCriteria()).getCriteria());
						
						views.set(i, v);
						break;
					}
				}
			}
		}
		
		if (v == null)
		{
			v = (GranularRestoreView) views.get(0).clone();
			views.set(0, v);
		}
		
		if (v.isFilterView())
		{
			IConstant$GroupCriteria groupCriteria = (IConstant$GroupCriteria) v.getCriteria();
			ArrayList<IConstant$Criteria> groupCriteriaList = groupCriteria.getCriteria();
			for (IConstant$Criteria criteria : groupCriteriaList)
			{
				if (!criteria.isFilter())
				{
					continue;
				}
				// -------------------------------------------------------
				// Call loadFilterChoices to load the necessary choices for
				// the filter
				// -------------------------------------------------------
				criteria.loadFilterChoices(null);
			}
		}
		thisForm.setCurrentView(v);
		
		if (!filterParam.equals(ViewHelper.getFilterParams(thisForm)))
		{
			thisForm.setCurrentPage(-1);
		}
	}
	
	/**
	 * Each static default view is cloned before its data manager and admin are attached, so these
	 * per-request settings go on the copy.
	 */
	private ArrayList<GranularRestoreView> getDefaultViews(HttpServletRequest request)
	{
		ArrayList<GranularRestoreView> views = new ArrayList<GranularRestoreView>();
		for (GranularRestoreView defaultView : GranularRestoreView.viewList)
		{
			GranularRestoreView curView = (GranularRestoreView) defaultView.clone();
			curView.setDataManager(ServerConfig.getLogManager().getDataManager());
			ViewHelper.attachSystemAdmin(curView, request);
			views.add(curView);
		}
		return views;
	}
	
}
