/*
 * Builds the receiver list page. execute checks the logon, runs any pending trigger, then rebuilds
 * the table rows from the receivers in the replication configuration and forwards to success. One
 * static instance is shared by the triggers and execute for privilege checks and dispatch. The
 * create trigger forwards to the receiver editor with id=0. The remove trigger posts a JSON
 * removal request for each checked row to /api/json/RemoveReceiver.do, then returns null so that
 * execute goes on to reload the list. A failure while building rows is logged as a receiver status
 * error and sends the request to the failure forward.
 */
package com.ixdaria.cbs.rps.config.receiver;

import com.ixdaria.ars.www.ContextListener;
import com.ixdaria.atl.jsp.AtlException;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTable;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.DestinationManager;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.ars.ReplicationManager;
import com.ixdaria.obs.www.Util;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONObject;

public class ListReceivers extends ListTable<ReceiverView> implements IConstant
{
	/**
	 * The static lambdas have no this, so they and execute use this one instance for
	 * checkPrivileges and callTrigger.
	 */
	private static final ListReceivers instance = new ListReceivers();

	public static final ITrigger<ListReceivers> createTrigger = (ITrigger<ListReceivers>) (action, mapping, form, request, response) ->
	{
		// INSERT privilege is checked for the request before any forward to the editor is built.
		instance.checkPrivileges(request, com.ixdaria.atl.jsp.IConstant$EditType.INSERT);
		ActionForward forward = getActionForward(mapping, "create_receiver", request, response);
		// Appends the query id=0, so the editor opens for a record with id 0, the same id
		// AddReceiverHome puts on a new receiver before saving it.
		forward.setPath(forward.getPath() + "?id=0");
		return forward;
	};

	public static final ITrigger<ListReceivers> removeTrigger = (ITrigger<ListReceivers>) (action, mapping, form, request, response) ->
	{
		HttpSession session = request.getSession();
		SystemSession sysSess = (SystemSession)session.getAttribute("system");
		ListReceiversBean lrb = (ListReceiversBean)form;
		try
		{
			EditReceiverBean erb = new EditReceiverBean();

			for (ListTableRow row: lrb.getRows())
			{
				if (row.isChecked())
				{
					// The break after the first column means each checked row sends at most one
					// request, and a row with no columns sends none.
					for (ListTableColumn col: row.getCols())
					{
						erb.setId(row.getId());
						JSONObject reqParam = Util.getJSONReqParam(erb, sysSess);
						// FromServlet=Y and the session privileges are added to the parameters
						// taken from the bean before the internal JSON call is made.
						reqParam.put("FromServlet", "Y");
						Util.setPrivileges(reqParam, session);
						JSONObject resp = Util.getJSONResponse(ContextListener.getServletContext(), request, response, reqParam, "/api/json/RemoveReceiver.do");
						// An Error status throws out of the loop, so later checked rows are not
						// sent; the message with its brackets stripped becomes the error forward.
						if ("Error".equals(resp.optString("Status")))
						{
							throw new AtlException(Util.getMessageWithoutBracket(resp.optString("Message")));
						}
						break;
					}
				}
			}

			// Null tells execute to carry on and rebuild the rows, so the table shown afterwards
			// is read from the configuration again.
			return null;
		}
		catch (Exception ex)
		{
			return ErrorForwards.fromMessage(ex.getMessage());
		}

	};

	@Override
	public ArrayList<ReceiverView> getViews(Connection conn, HttpServletRequest request)
	{
		// The request is not used; views come only from ReceiverView.loadViews for the given
		// connection.
		return ReceiverView.loadViews(conn);
	}

	/**
	 * This is the main action called from the Struts framework.
	 * 
	 * @param mapping
	 *            The ActionMapping used to select this instance.
	 * @param form
	 *            The optional ActionForm bean for this request.
	 * @param request
	 *            The HTTP Request we are processing.
	 * @param response
	 *            The HTTP Response we are processing.
	 * @return The forward page to display.
	 */
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession session = request.getSession();

		if (session.getAttribute("system") == null)
		{
			return getActionForward(mapping, "system-logon", request, response);
		}

		String sql = "";

		try
		{
			ListReceiversBean lrb = (ListReceiversBean)form;
			String callTrigger = lrb.getCallTrigger();
			// Clear the trigger after reading it.
			lrb.setCallTrigger(null);

			// A null or empty trigger name skips dispatch. A trigger that returns null, as
			// removeTrigger does on success, also falls through to reloading the rows.
			if (!"".equals(callTrigger) && callTrigger != null)
			{
				ActionForward forw = instance.callTrigger(instance, callTrigger, mapping, lrb, request, response);
				if (forw != null)
				{
					return forw;
				}
			}

			List rows = lrb.getRows();
			if (rows == null)
			{
				rows = new ArrayList<>();
			}
			else
			{
				rows.clear();
			}

			// Load the receiver rows
			setReceiver(lrb);

			return getActionForward(mapping, "success", request, response);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			// Errors from a trigger or from setReceiver, which wraps its failures in
			// RuntimeException, end here: the trace is printed, the error is logged as
			// ReplicationReceiverStatusError and the failure forward is shown.
			DestinationManager.getInstance().logError("", ex, SystemLog.Type.ReplicationReceiverStatusError);
			return getActionForward(mapping, "failure", request, response);
		}
	}

	private void setReceiver(ListReceiversBean lrb)
	{
		if (lrb == null)
		{
			lrb = new ListReceiversBean();
		}
		try
		{
			lrb.loadUserFilterChoices();
			// For a filter view, each filtering criterion reloads its choices. An AtlException in
			// this block is only logged and skips the reset to DEFAULT_VIEW, but the rows below
			// are still built.
			if (lrb.getCurrentView().isFilterView())
			{
				com.ixdaria.atl.jsp.IConstant$GroupCriteria gc = (com.ixdaria.atl.jsp.IConstant$GroupCriteria)lrb.getCurrentView().getCriteria();
				for (com.ixdaria.atl.jsp.IConstant$Criteria crit: gc.getCriteria())
				{
					if (!crit.isFilter())
						continue;
					crit.loadFilterChoices(null);
				}
			}

			lrb.setCurrentView(ReceiverView.DEFAULT_VIEW);
		}
		catch (AtlException e)
		{
			DestinationManager.getInstance().logError("", e, SystemLog.Type.ReplicationReceiverStatusError);
		}

		try
		{
			ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();
			// The table gets one row per receiver in the replication configuration, in the order
			// getReceivers returns them.
			for (EditReceiverBean receiverBean: ReplicationManager.getConfig().getReceivers())
			{
				String alias = receiverBean.getLoginName();
				String remoteAddr = "";
				boolean isReplicationEnabled = receiverBean.isReplicationEnabled();
				boolean lastSync = false;
				// Every row shows last restore as true; the value is not read from the receiver.
				boolean lastRestore = true;

				if (receiverBean.getObsVersion() == EditReceiver.OBSVERSION.PRE_V7.getValue())
				{
					remoteAddr = receiverBean.getListenHost() + ":" + receiverBean.getListenPort();
				}

				addRow(receiverBean.getId(), alias, remoteAddr, isReplicationEnabled, lastSync, lastRestore, rows);
			}

			lrb.setRows(rows);
		}
		catch (Exception ex)
		{
			// Wrapped as unchecked so that the catch in execute logs the error and returns the
			// failure forward.
			throw new RuntimeException(ex);
		}

	}

	/**
	 * Builds five columns (id, login name, host, replication enabled, last restore). The row is
	 * keyed by the receiver id, which removeTrigger reads back from checked rows.
	 */
	private void addRow(long id, String alias, String hostname, boolean isReplciationEnabled, boolean lastSync, boolean lastRestore, ArrayList<ListTableRow> rows)
	{
		ArrayList<ListTableColumn> cols = new ArrayList<ListTableColumn>();
		cols.add(new ListTableColumn(new com.ixdaria.atl.jsp.IConstant$Column(ReceiverView.COL_ID, false, true), id));
		cols.add(new ListTableColumn(new com.ixdaria.atl.jsp.IConstant$Column(ReceiverView.COL_LOGIN_NAME, true, false), alias));
		cols.add(new ListTableColumn(new com.ixdaria.atl.jsp.IConstant$Column(ReceiverView.COL_HOST, true, false), hostname));
		cols.add(new ListTableColumn(new com.ixdaria.atl.jsp.IConstant$Column(ReceiverView.COL_REPLICATION_ENABLED, true, false), isReplciationEnabled));
		cols.add(new ListTableColumn(new com.ixdaria.atl.jsp.IConstant$Column(ReceiverView.COL_LAST_RESTORE, true, false), lastRestore));

		ListTableRow row = new ListTableRow(cols, id, false, true, true);

		rows.add(row);
	}
}
