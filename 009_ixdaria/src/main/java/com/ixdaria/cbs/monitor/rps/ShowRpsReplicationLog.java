/*
 * Shows one replication receiver's log as a paged table inside a Struts action. On each request,
 * execute takes the receiver id from the current view's criteria and stores it in a field. setView
 * then rebuilds the view list through getViews, which reads that field, picks the selected view
 * and resets paging when the view changes. Last, execute loads one page of rows. getViews and
 * execute are synchronized because receiverId and locale are instance fields that every request
 * through this object reads and writes.
 */
package com.ixdaria.cbs.monitor.rps;

import com.ixdaria.afc.adt.ComparatorUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.ars.ReplicationManager;
import com.ixdaria.ars.ArsServiceMarker;
import com.ixdaria.ars.log.ReplicationLog;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.atl.jsp.AtlException;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$GroupCriteria;
import com.ixdaria.atl.jsp.IConstant$LogicalOperator;
import com.ixdaria.atl.jsp.ListTable;
import com.ixdaria.atl.jsp.ListTableBean;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.monitor.obs.ViewHelper;
import com.ixdaria.cbs.rps.config.receiver.EditReceiverBean;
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
 * This class is responsible to handle 'ShowRpsReplicationLog' action. It allows the user to select a
 * replication receiver first, then any particular date, and filter the replication log by any
 * column/field.
 */
public class ShowRpsReplicationLog extends ListTable<AdminLogView> implements ArsServiceMarker, IConstant
{
	/**
	 * Decimal id of the chosen receiver, or empty when none is chosen. execute sets it before
	 * setView calls getViews, and getViews only builds receiver and date views when it is
	 * non-empty.
	 */
	private String receiverId = "";
	/**
	 * Stores locale
	 */
	private Locale locale;

	/**
	 * Builds the views: the default views for the selected receiver, followed by one view per
	 * replication log date of that receiver.
	 */
	@Override
	public synchronized ArrayList<AdminLogView> getViews(Connection conn, HttpServletRequest req)
	{
		ArrayList<AdminLogView> viewList = new ArrayList<AdminLogView>();
		// Created once, for the first default view, then shared by every cloned view and every
		// date view this call builds.
		ReplicationLog dbs = null;
		EditReceiverBean destConfig = null;
		File logDir = null;
		
		//locale for localize display of date
		locale = MessageLookup.getLocale(req);
		//get locale date pattern
		String datePattern = DateUtil.toDatePattern(MessageLookup.getDatePattern(locale));

		// With no receiver, the default views in ALL_VIEW_LIST are added as they are, with no data
		// manager set here and no date views.
		if(receiverId != null && receiverId.length() > 0)
		{
			try
			{
				ReplicationManager ars = ReplicationManager.getInstance();
				// Find destination config
				Iterator destItr = ReplicationManager.getConfig().getReceivers().iterator();

				while (destItr.hasNext())
				{
					EditReceiverBean r = (EditReceiverBean)destItr.next();

					// Receiver ids are compared as strings, so id 42 matches "42" but not "042".
					if (Long.toString(r.getId()).equals(receiverId))
					{
						destConfig = r;
						// The receiver's own log folder is created on demand
						logDir = getRecvLogDir(destConfig);
						// If the folder cannot be created, the failure is only logged. The search
						// still stops at this receiver and views are still built.
						try
						{
							if(!FileUtil.exists(logDir))
							{
								FileUtil.mkdirs(logDir);
							}
						}
						catch(Exception fnfe)
						{
							ReplicationManager.getSystemLogger().logMessage("Failed to create log directory " + logDir, SystemLog.Type.SystemError, destConfig.getId());
						}
						break;	
					}
				}
				// Each default view gets its own copy backed by the receiver's replication log
				Iterator viewItr = AdminLogView.ALL_VIEW_LIST.iterator();
				AdminLogView view;

				while (viewItr.hasNext())
				{
					view = (AdminLogView)viewItr.next();

					// only when a receiver is selected
					if(receiverId != null && receiverId.length() > 0)
					{
						// For each destination we have to create a new view object as here we will
						// update this object with custom information 
						AdminLogView viewClone = (AdminLogView)view.clone();

						// One ReplicationLog serves all default views, built on the receiver
						// folder with the manager's log limit.
						if(dbs == null)
							dbs = new ReplicationLog(logDir, ars.getLogLimit());

						viewClone.setDataManager(dbs);
						viewList.add(viewClone);
					}
				}
			}
			catch(Exception e)
			{
				// A failure during lookup or cloning is logged, and any views already added stay
				// in the list.
				ReplicationManager.getSystemLogger().logThrowable(e, SystemLog.Type.GUIConfigError, -1L);
			}
		}
		else
			viewList.addAll(AdminLogView.ALL_VIEW_LIST);

		try
		{
			if(receiverId != null && receiverId.length() > 0)
			{
				if(destConfig != null)
				{
					// Dates are listed for this receiver and sorted as plain strings, so names in
					// yyyy-MM-dd form come out oldest first. A null result is treated as no dates.
					String[] dateList = dbs.listLogDates(getRecvLogDir(destConfig).getPath(), destConfig.getId());
					String date;
	
					if (dateList != null)
						Arrays.sort(dateList, ComparatorUtil.STRING_COMPARATOR);
					else
						dateList = new String[0];
	
					for (int y = 0; y < dateList.length; y++)
					{
						date = dateList[y];
						String displayName;
						// When a server-wide date format is set and not empty, it takes the place
						// of the request locale's pattern in the view name.
						if(ServerContext.dateFormat != null && !"".equals(ServerContext.dateFormat)){
							displayName = DateUtil.formatDate(DateUtil.parseDate(date, "yyyy-MM-dd"), ServerContext.dateFormat);
						}else{
							displayName = DateUtil.formatDate(DateUtil.parseDate(date, "yyyy-MM-dd"), datePattern, locale);
						}
	
						IConstant$Criteria dateCriteria = ViewHelper.createDateCriteria(date, "yyyy-MM-dd");
						// A date view shows entries that pass the receiver criterion, the type
						// criterion and the criterion for that day, all joined by AND.
						IConstant$GroupCriteria groupCriteria = new IConstant$GroupCriteria(
								IConstant$LogicalOperator.AND, new IConstant$Criteria[] {
									AdminLogView.RECEIVER_CRITERIA,
									AdminLogView.TYPE_CRITERIA,
									dateCriteria
								});
						// The view id is the list size at the moment it is added, so date view ids
						// continue after the default views.
						viewList.add(new AdminLogView(
								viewList.size(),
								displayName,
								null,
								dbs,
								FIVE_HUNDRED_ITEMS_PER_PAGE,
								groupCriteria,
								"PUBLIC_ACCESS",
								true,
								false,
								AdminLogView.DEFAULT_COLUMNS));
					}
				}
			}
		}
		catch(Throwable e)
		{
			ReplicationManager.getSystemLogger().logThrowable(e, SystemLog.Type.GUIConfigError, -1L);
		}
		return viewList;
	}
	
	/**
	 * Loads the rows of the selected view for the selected replication receiver.
	 */
	@Override
	public synchronized ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest req,
			HttpServletResponse res)
	{
		ShowRpsReplicationLogBean bean = null;

		//check the current session
		if(req.getSession().getAttribute("system") == null)
			return getActionForward(mapping, "system-logon", req, res);

		try
		{
			//the bean
			bean = (ShowRpsReplicationLogBean) form;
			// Update existing view filter choices to include any new filter choices.
			bean.loadUserFilterChoices();
			// Reset on every request so that a receiver from an earlier request is not kept once
			// the filter stops naming one.
			receiverId = "";
			if(bean.getFilterChoices() != null)
			{
				IConstant$GroupCriteria criteria = (IConstant$GroupCriteria)bean.getCurrentView().getCriteria();
				ArrayList<IConstant$Criteria> criterias = criteria.getCriteria();
				int index = 0;
				// Only String-valued criteria are counted, and only the first of them (index 0)
				// can set the receiver. "(1=1)" marks an unset filter, but it still advances the
				// index. For example, with values ["(1=1)", "7"] receiverId stays empty.
				for (IConstant$Criteria cri : criterias)
				{
					if(cri.getParam1().getValue() instanceof String)
					{
						String filterValue = (String)cri.getParam1().getValue();
						if(!"(1=1)".equals(filterValue))
						{
							switch(index)
							{
							case 0: receiverId = filterValue;
							break;
							}
						}
						index++;
					}
				}
			}
			try
			{
				// Must run after receiverId is set, because setView calls getViews, which reads
				// it.
				this.setView(bean, req);
			}
			catch (AtlException e)
			{
				ReplicationManager.getSystemLogger().logThrowable(e, SystemLog.Type.GUIConfigError, -1L);
			}
			View view = bean.getCurrentView();
			// Show combo box to allow user select which replication receiver he wants to monitor
			view.setShowCombobox(true);
			view.setDataLabel(MessageLookup.getMessage(locale, "jsp.rps.monitor.replicationLog.ReceiverName"));
			
			ArrayList rows = view.newListTableRows();
			if(receiverId != null && receiverId.length() > 0)
			{
				int page = bean.getCurrentPage();
				
				ArrayList columnLocales = getColumnsLocales(view, req);
				ArrayList selectOptions = getColumnsSelectOptions(view);
				try
				{
					int rowCount = view.getRowSet(rows, null, page, null, null, columnLocales, selectOptions, locale);
					// Rounds up: 1001 rows at 500 per page gives 2 + 1 = 3 pages, and 0 rows gives
					// 0 pages.
					int totalPages = rowCount / view.getItemsPerPage() + (rowCount % view.getItemsPerPage() == 0 ? 0 : 1);
					
					bean.setTotalPages(totalPages);
					
					// -1 requests the last page
					if(page == -1)
					{
						// Page -1 is set by setView when the view changes, so switching views
						// opens on the last page.
						bean.setCurrentPage(totalPages);
						rows = view.newListTableRows();
						view.getRowSet(rows, null, totalPages, null, null, columnLocales, selectOptions, locale);
					}
					
					// A page number beyond the end is reloaded as the last page, and the page
					// count is worked out again from the new row count.
					if(page > totalPages)
					{
						rowCount = view.getRowSet(rows, null, totalPages, null, null, columnLocales, selectOptions, locale);
						totalPages = rowCount / view.getItemsPerPage() + (rowCount % view.getItemsPerPage() == 0 ? 0 : 1);
						
						bean.setTotalPages(totalPages);
						bean.setCurrentPage(totalPages);
					}
					
					bean.setRows(rows);
				}
				catch (Exception e)
				{
					// On a read failure, the rows are emptied and paging is set to page 1 of 1, so
					// the page still renders with the error message.
					bean.setErrorMessage(e.getMessage());
					bean.clearRows();
					bean.setTotalPages(1);
					bean.setCurrentPage(1);
					
					ReplicationManager.getSystemLogger().logThrowable("Failed to read replication log", e, SystemLog.Type.SystemError, -1L);
				}
			}
			else
			{
				// With no receiver selected, the table is shown with an empty row list.
				bean.setRows(rows);
			}

			return getActionForward(mapping, "success", req, res);
		}
		catch (Exception e)
		{
			ReplicationManager.getSystemLogger().logThrowable(e, SystemLog.Type.GUIConfigError, -1L);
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
		// Snapshot of the view state, compared at the end to decide whether paging restarts at the
		// last page.
		String s = ViewHelper.getViewState(b);
		// getViews gets a null connection, which it never uses.
		List viewList = ViewHelper.mergeViews(getViews(null, req), b.getViews());
		b.setViews(viewList);
		View view = null;
		String dataId = req.getParameter("id");

		// Stays -1 when the id parameter is missing or not a number, so the id 0 case does not
		// apply.
		long id = -1;

		if(dataId != null)
		{
			try
			{
				id = Long.parseLong(dataId);
			}
			catch (NumberFormatException nfe)
			{
				// Do nothing
			}
		}

		// id 0 selects a copy of the last view
		if(id == 0)
		{
			view = ((AdminLogView)viewList.get(viewList.size() - 1)).clone();
		}
		else
		{
			if(b.getCurrentView() != null)
			{
				long viewId = b.getSelectViewId();

				// Choosing a different view than the current one sends paging to the last page.
				if(b.getCurrentView().getId() != viewId)
					b.setCurrentPage(-1);

				for (int x = 0; x < viewList.size(); x++)
				{
					AdminLogView x_view = (AdminLogView)viewList.get(x);
					
					if(x_view.getId() == viewId)
					{
						// The selected view gets the current view's criteria applied, and the
						// result replaces that entry in the list.
						view = (AdminLogView)ViewHelper.applyCriteria(x_view, ((IConstant$GroupCriteria)b.getCurrentView().getCriteria()).getCriteria());
						viewList.set(x, view);
						break;
					}
				}
			}
		}

		// When no view was found, a clone of the first view is used and replaces the first entry.
		if(view == null)
		{
			view = ((AdminLogView)viewList.get(0)).clone();
			viewList.set(0, view);
		}

		// Filter choices are reloaded for each filter criterion of a filter view.
		if(view.isFilterView())
		{
			ArrayList criterias = ((IConstant$GroupCriteria)view.getCriteria()).getCriteria();
			IConstant$Criteria criteria;

			for (int x = 0; x < criterias.size(); x++)
			{
				criteria = (IConstant$Criteria)criterias.get(x);
				
				if(criteria.isFilter())
					criteria.loadFilterChoices(null);
			}
		}

		b.setCurrentView(view);

		// Any change in view state, including the fallback above, sends paging to the last page.
		if(!s.equals(ViewHelper.getViewState(b)))
			b.setCurrentPage(-1);
	}

	/**
	 * Builds the folder path as system home/rps/ReplicationLog/<receiver id>. For example, id 42
	 * ends in ReplicationLog/42.
	 */
	private static File getRecvLogDir(EditReceiverBean recv)
	{
		File logDir = new File(DestinationManager.getInstance().getSystemHome() + File.separator
				+ "rps" + File.separator + "ReplicationLog" + File.separator + recv.getId());
		return logDir;
	}
}
