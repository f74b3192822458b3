/*
 * Drives the dialog that restores a receiver snapshot. execute finds the snapshot name for the
 * request's id in the EditReceiverBean held in the session. It then lists the user entries found
 * under the receiver's home mappings and fills a checkable user table. The restore trigger sends
 * the checked user names, along with the bean's fields, to /api/json/RestoreSnapshot.do and
 * answers with an ajaxOK header that points back to the receiver editor; cancel answers ajaxCancel
 * in the same way. A snapshot named as a timestamp limits the listed users by modification time.
 */
package com.ixdaria.cbs.rps.config.receiver;

import com.ixdaria.afc.adt.ComparatorUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.ars.www.ContextListener;
import com.ixdaria.atl.jsp.AtlException;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.ars.ReplicationManager;
import com.ixdaria.obs.www.Util;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONArray;
import org.json.JSONObject;

public class RestoreSnapshot extends EditTabs<EditReceiver> implements IConstant
{

	public final static ITrigger<EditReceiver> restoreTrigger = (action, mapping, form, request, response) ->
	{

		HttpSession session = request.getSession();
		SystemSession sysSess = (SystemSession)session.getAttribute("system");
		try
		{
			RestoreSnapshotBean rsb = (RestoreSnapshotBean)form;
			JSONObject json = Util.getJSONReqParam(rsb, sysSess);

			JSONArray users = new JSONArray();
			for (ListTableRow row: rsb.getListRestoreUser().getRows())
			{
				if (row.isChecked())
				{
					for (ListTableColumn col: row.getCols())
					{
						// Only the user column's data is collected, so each checked row adds its
						// user name once to the Users array.
						if (col.getColumn().getColumnSpec().getID() == RestoreUserView.COL_USER.getID())
						{
							users.put(col.getData());
						}
					}
				}
			}
			json.put("Users", users);
			json.put("FromServlet", "Y");
			Util.setPrivileges(json, session);

			JSONObject resp = Util.getJSONResponse(ContextListener.getServletContext(), request, response, json, "/api/json/RestoreSnapshot.do");
			// getString throws if Status or Message is absent; that exception is caught below and
			// also ends in an error forward.
			if (resp.getString("Status").equals("Error"))
			{
				throw new AtlException(Util.getMessageWithoutBracket(resp.getString("Message")));
			}

		}
		catch (Exception ex)
		{
			return ErrorForwards.fromMessage(ex.getMessage());
		}

		// Reached only on success; the header sends the ajax caller back to the receiver editor
		// page.
		return executeNAddHeader(request, response, IConstant$ParentAction.RPS_CONFIG_RECEIVER_EDITRECEIVER.getUrl(), "ajaxOK");
	};

	public final static ITrigger<EditReceiver> cancelTrigger = (action, mapping, form, request, response) ->
	{

		return executeNAddHeader(request, response, IConstant$ParentAction.RPS_CONFIG_RECEIVER_EDITRECEIVER.getUrl(), "ajaxCancel");
	};

	/**
	 * Returning null produces no forward, so the action's normal handling goes on.
	 */
	public final static ITrigger<RestoreSnapshot> noopTrigger = (action, mapping, form, request, response) ->
	{
		return null;
	};

	/**
	 * This is the main action called from the Struts framework.
	 * 
	 * @param mapping The ActionMapping used to select this instance.
	 * @param form The optional ActionForm bean for this request.
	 * @param request The HTTP Request we are processing.
	 * @param response The HTTP Response we are processing.
	 * @return The forward page to display.
	 */
	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		if (request.getSession().getAttribute("system") == null)
		{
			return getActionForward(mapping, "system-logon", request, response);
		}

		RestoreSnapshotBean rsb = (RestoreSnapshotBean)form;

		setRightButtons(request, rsb);

		// super.execute runs first. If it yields a real forward, that forward is returned and the
		// snapshot and user lists are not rebuilt.
		ActionForward forward = super.execute(mapping, form, request, response);
		if (isForward(forward))
		{
			return forward;
		}

		// id must be a decimal long that matches a snapshot row id, or Long.parseLong throws. The
		// EditReceiverBean must already be stored in the session.
		String id = request.getParameter("id");

		EditReceiverBean erb = (EditReceiverBean)request.getSession().getAttribute("EditReceiverBean");

		String snapshot = "";

		// set snapshot name
		for (ListTableRow row: erb.getListRestoreSnapshot().getRows())
		{
			// If no row matches, snapshot stays empty, and getUsers treats that as a name without
			// a timestamp, so no time cutoff applies.
			if (row.getId() == Long.parseLong(id))
			{
				for (ListTableColumn col: row.getCols())
				{
					if (col.getColumn().getColumnSpec().getID() == SnapshotView.COL_SNAPSHOT.getID())
					{
						snapshot = (String)col.getData();
					}
				}

			}
		}

		rsb.setSnapshot(snapshot);
		rsb.setReceiver(erb.getLoginName());
		// The restore directory is reset to empty each time the dialog is opened.
		rsb.setRestoreDir("");

		List<String> userList = getUsers(erb.getLoginName(), snapshot);

		// set user list
		ListRestoreUserBean lrub = rsb.getListRestoreUser();
		if (lrub == null)
		{
			lrub = new ListRestoreUserBean();
		}

		// Rows are numbered 0, 1, 2 and so on, in the order getUsers returns users; these numbers
		// are row ids, not receiver ids.
		int rowNum = 0;
		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();

		for (String user: userList)
		{
			addRestoreUser(rows, user, rowNum++);
		}

		lrub.setRows(rows);
		rsb.setListRestoreUser(lrub);

		return getActionForward(mapping, "success", request, response);
	}

	private void setRightButtons(HttpServletRequest request, RestoreSnapshotBean rsb)
	{
		if (HelpManager.isShowHelp(request))
		{
			rsb.setRightButtons(RestoreSnapshotBean.RIGHT_BUTTONS);
		}
		else
		{
			rsb.setRightButtons(RestoreSnapshotBean.RIGHT_BUTTONS_NO_HELP);
		}
	}

	private List<String> getUsers(String alias, String snapshot)
	{
		ComparatorUtil<String> userSet = new ComparatorUtil<>(ComparatorUtil.DEFAULT_ORDER);
		long endTime = Long.MAX_VALUE;

		// A snapshot named in the yyyy-MM-dd-HH-mm-ss form sets the cutoff to its time. Any other
		// name leaves Long.MAX_VALUE, so no entry is excluded by time.
		if (snapshot.matches("\\d{4}(-\\d{2}){5}"))
			endTime = DateUtil.parse(snapshot, "yyyy-MM-dd-HH-mm-ss").getTime();

		for (EditReceiverBean erb: ReplicationManager.getConfig().getReceivers())
		{
			// Only receivers whose login name equals alias are scanned, and each of their home
			// mappings adds the entries of its RPS directory.
			if (!erb.getLoginName().equals(alias))
				continue;

			for (EditReceiverBean.HomeMappingBean hmb: erb.getUserHomeMappings())
			{
				File obsroot = new File(hmb.getRPSDir());
				File[] obsuser = obsroot.listFiles();
				// listFiles returns null when the path is not a readable directory, so such a
				// mapping adds nothing.
				if (obsuser != null)
				{
					for (File user: obsuser)
					{
						// Entries named as timestamps are considered only when a cutoff is set.
						// Such an entry is added when its name's time is not before the cutoff and
						// it was last modified at or before the cutoff.
						if (user.getName().matches("\\d{4}(-\\d{2}){5}"))
						{
							if (endTime < Long.MAX_VALUE)
							{
								if (endTime > DateUtil.parse(user.getName(), "yyyy-MM-dd-HH-mm-ss").getTime())
								{

								}
								else
								{
									if (user.lastModified() <= endTime)
										userSet.add(user.getName());
								}
							}
						}
						else
						{
							// Other entries are kept if they were last modified at or before the
							// cutoff. With a snapshot named "weekly" the cutoff stays
							// Long.MAX_VALUE, so every such entry passes.
							if (user.lastModified() <= endTime)
								userSet.add(user.getName());
						}
					}
				}
			}
		}

		return userSet;
	}

	private void addRestoreUser(ArrayList<ListTableRow> rows, String user, int rowNum)
	{
		ArrayList<ListTableColumn> cols = new ArrayList<ListTableColumn>();
		cols.add(new ListTableColumn(new com.ixdaria.atl.jsp.IConstant$Column(RestoreUserView.COL_USER, true, true), user));

		// Each row holds a single user column and uses the running row number as its id.
		ListTableRow row = new ListTableRow(cols, rowNum, false, true, false);

		rows.add(row);
	}

}
