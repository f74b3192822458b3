/*
 * Lists every user name from the user manager as a paged, checkable table, which is the first step
 * of adding replicated backup sets. execute requires a system login and sets flags on the session
 * IndexBean. It then lets the triggers forward: bsetForward moves on to the "bset" forward, and
 * cancelAdd returns to the index page. Otherwise setUserList fills the table and setRightButtons
 * chooses the buttons. AddRepBSet later reads a session attribute named "AddRepUserBean" and uses
 * the checked rows of its user table.
 */
package com.ixdaria.cbs.obs.replicate;

import com.ixdaria.afc.adt.ComparatorUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.obs.access.user.ListUsersView;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.www.Util;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AddRepUser extends EditTabs<AddRepUser> implements IConstant
{
	/**
	 * Forward to user to back up set
	 */

	public static final ITrigger<AddRepUser> bsetForward = (action, mapping, form, request, response) ->
	{
		// The "bset" forward is copied with its path and redirect flag; a missing mapping yields
		// null.
		ActionForward forward = mapping.findForward("bset");
		if (forward == null)
		{
			return null;
		}
		// Go to the "bset" forward
		return new ActionForward(forward.getPath(), forward.getRedirect());
	};

	/**
	 * Cancel adding a baclup set which get replicated to OBS
	 */
	public static final ITrigger<AddRepUser> cancelAdd = (action, mapping, form, request, response) -> executeNAddHeader(request, response, IConstant$ParentAction.OBS_REPLICATE_INDEX.getUrl(), "ajaxCancel");

	public static final ITrigger<AddRepUser> noForward = (action, mapping, form, request, response) ->
	{
		return null;
	};

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession httpSession = request.getSession();
		// Check if there is a system user logon
		if (httpSession.getAttribute("system") == null)
		{
			// Without a system login the request goes to "system-logon" before the IndexBean is
			// touched.
			return getActionForward(mapping, "system-logon", request, response);
		}

		String username = "";
		AddRepUserBean addBean = (AddRepUserBean) form;
		try
		{
			// Get ObsReplicateIndexBean
			IndexBean indexBean = (IndexBean) httpSession.getAttribute("ObsReplicateIndexBean");

			// These flags are set before the triggers run, so they stay set even when a trigger
			// forwards away.
			indexBean.setLoadValues(false);
			indexBean.setTableUpdated(true);

			// Handle triggers first
			ActionForward action = getActionForward(this, addBean, mapping, request, response);
			//Forward to other action if a trigger returned one
			if (isForward(action))
			{
				// A trigger forward, such as moving to the backup set step or cancelling, ends the
				// request here without rebuilding the table.
				return action;
			}

			SystemSession systemSession = (SystemSession) httpSession.getAttribute("system");

			// Only log username if not system user
			if (!(systemSession.getName().equals(ServerContext.getSystemConfig().getSystemUser()) && StringUtil.hashPwd(systemSession.getPwd()).equals(ServerContext.getSystemConfig().getSystemPwd())))
			{
				// The name is kept only when the session is not the configured system user with
				// the matching hashed password.
				username = systemSession.getName();
			}

			setUserList(addBean, request);

			setRightButtons(request, addBean);

			return getActionForward(mapping, "success", request, response);
		}
		catch (Exception e)
		{
			// log to system / user log
			ServerContext.getSystemLog().logException(e, "", username, com.ixdaria.obs.core.dbs.admin.SystemLog.Type.GUIConfigError);
			return getActionForward(mapping, "failure", request, response);
		}
	}

	/**
	 * Depends on help is on or off, decide to have right buttons shown or hidden
	 *
	 * @param request
	 * @param mainBean MainBean
	 */
	private void setRightButtons(HttpServletRequest request, AddRepUserBean mainBean)
	{
		// get HelpManager instance from request
		if (HelpManager.isShowHelp(request))
		{
			// show right buttons
			mainBean.setRightButtons(AddRepUserBean.RIGHT_BUTTONS);
		}
		else
		{
			// do not show right buttons
			mainBean.setRightButtons(AddRepUserBean.RIGHT_BUTTONS_NO_HELP);
		}
	}

	/**
	 * Adds each user name to a ComparatorUtil built with DEFAULT_ORDER, walks its iterator and
	 * numbers each name, and builds rows only for numbers on the current page.
	 */
	private void setUserList(AddRepUserBean addRepUserBean, HttpServletRequest request)
	{
		List<ListTableRow> rows = new ArrayList();
		SelectRepUserBean selectRepUserBean = addRepUserBean.getSelectReplicatedUserBean();

		if (selectRepUserBean == null)
		{
			// A form without a table bean gets a fresh SelectRepUserBean, whose current page and
			// view then give the limits.
			selectRepUserBean = new SelectRepUserBean();
		}

		ComparatorUtil<String> cu = new ComparatorUtil<String>(ComparatorUtil.DEFAULT_ORDER);

		for (String name : ServerContext.getUserManager().getUserNames(false))
		{
			cu.add(name);
		}

		Iterator<String> it = cu.iterator();
		int totalUser = 0;

		// Example: page 1 with 20 items per page gives limits 0 and 20, so names numbered 0 to 19
		// become rows.
		int iLowerLimit = (selectRepUserBean.getCurrentPage() - 1) * selectRepUserBean.getCurrentView().getItemsPerPage();
		int iUpperLimit = selectRepUserBean.getCurrentPage() * selectRepUserBean.getCurrentView().getItemsPerPage();

		while (it.hasNext())
		{
			if (totalUser >= iLowerLimit && totalUser < iUpperLimit)
			{
				String username = (String) it.next();

				// A User is looked up only for names on the page, and its owner goes into the
				// label, with "--" when the owner is empty.
				User user = ServerContext.getUserManager().getUser(username);

				String userInfo = user.getName() + " " + MessageLookup.getMessage(request, "GLOBAL.Label.OpenRoundBracket") + MessageLookup.getMessage(request, "GLOBAL.UserProfile.Owner") + MessageLookup.getMessage(request, "GLOBAL.Label.Colon") + " " + (user.getOwner().length() == 0 ? "--" : user.getOwner()) + MessageLookup.getMessage(request, "GLOBAL.Label.CloseRoundBracket");

				List<ListTableColumn> cols = new ArrayList();

				// this column should be visible
				cols.add(new ListTableColumn(new IConstant$Column(RepConstants.COL_INDEX, false, true), Integer.valueOf(totalUser)));

				// this column should be visible
				cols.add(new ListTableColumn(new IConstant$Column(ListUsersView.getClientTypeSpec(request), true, RepConstants.ALIGN_LEFT), Index.getClientType(user)));

				// this column should be visible
				cols.add(new ListTableColumn(new IConstant$Column(RepConstants.COL_USER_INFO, true, RepConstants.ALIGN_LEFT), userInfo));

				// this column should NOT be visible
				cols.add(new ListTableColumn(new IConstant$Column(RepConstants.COL_USER_NAME, false, false), username));

				// The row id is the running number, the same value as the COL_INDEX column.
				ListTableRow userRow = new ListTableRow(cols, totalUser, false, true, false);

				rows.add(userRow);
			}
			else
			{
				// A name off the page is still taken from the iterator, so the walk moves forward
				// and the count keeps growing.
				it.next();
			}

			// The counter goes up once per name, so it ends as the total number of names, which
			// sets the page count.
			totalUser++ ;
		}

		selectRepUserBean.setRows(rows);
		selectRepUserBean.setViews(RepConstants.VIEWS);
		selectRepUserBean.setTotalPages(Util.getTotalNumOfPage(totalUser, selectRepUserBean.getCurrentView().getItemsPerPage()));

		// The bean is set back on the form so that a newly created one is kept there.
		addRepUserBean.setSelectReplicatedUserBean(selectRepUserBean);
	}
}
