/*
 * Builds the backup set step of adding replicated backup sets. It shows a paged, checkable table
 * of the backup sets owned by the users checked on the user step, and leaves out any set whose key
 * is already in the replicated set collection. execute first requires a "system" session
 * attribute, then gives the triggers a chance to forward, and otherwise rebuilds the table with
 * setBSetList and chooses the button set. confirmAdd copies the hidden keys of the checked rows
 * into the collection of the session IndexBean. State is shared through the session attributes
 * "ObsReplicateIndexBean" and "AddRepUserBean", so the user step must have filled AddRepUserBean
 * before this page is built.
 */
package com.ixdaria.cbs.obs.replicate;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$BackupSetType;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.obs.access.user.ListUsersView;
import com.ixdaria.cbs.SystemSession;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * execute passes this action to getActionForward before anything else, and if that yields a
 * forward it is returned at once instead of building the table.
 */
public class AddRepBSet extends EditTabs<AddRepBSet> implements IConstant
{
	/**
	 * Forward back to the user selection page
	 */

	public static final ITrigger<AddRepBSet> userForward = (action, mapping, form, request, response) ->
	{
		// The forward found in the mapping is copied into a new ActionForward with the same path
		// and redirect flag; a missing "user" forward yields null.
		ActionForward forward = mapping.findForward("user");
		if (forward == null)
		{
			return null;
		}
		// Go to the "user" forward
		return new ActionForward(forward.getPath(), forward.getRedirect());
	};

	/**
	 * Trigger out to confirm that user want to add a new backup set which get replicated
	 */
	public static final ITrigger<AddRepBSet> confirmAdd = (action, mapping, form, request, response) ->
	{
		// The submitted form is the AddRepBSetBean whose rows setBSetList built, so each row
		// carries the checked flag chosen on the page.
		AddRepBSetBean addBean = (AddRepBSetBean) form;

		try
		{
			// Get ObsReplicateIndexBean
			HttpSession httpSession = request.getSession();
			IndexBean indexBean = (IndexBean) httpSession.getAttribute("ObsReplicateIndexBean");

			SelectRepBSetBean selectRepBSetBean = addBean.getSelectReplicatedBSetBean();

			for (int i = 0; i < selectRepBSetBean.getRows().size(); i++ )
			{
				ListTableRow row = selectRepBSetBean.getRows().get(i);

				if (row.isChecked())
				{
					for (int j = 0; j < row.getCols().size(); j++ )
					{
						ListTableColumn col = row.getCols().get(j);

						// Only the hidden COL_BSET_KEY column of a checked row is read, and only
						// when its data is a String.
						if (col.getColumn().getColumnSpec().getID() == RepColumns.COL_BSET_KEY.getID())
						{
							if (col.getData() instanceof String)
							{
								// The key goes into the session IndexBean's replicated set
								// collection; setBSetList skips any set whose key is already
								// there, so confirmed sets drop out of later lists.
								indexBean.getConfigForm().getRepBSetCol().add(col.getData().toString());
								// Stopping at the first key column means each checked row adds at
								// most one key.
								break;
							}
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			// Any exception is logged as a GUI config error and turned into the error forward
			// carrying its message.
			ServerContext.getSystemLog().logError(e.getMessage(), e, "", "", SystemLog.Type.GUIConfigError);
			return ErrorForwards.getErrorForward(e.getMessage());
		}

		// On success the index page URL is sent back with the "ajaxOK" marker; cancelAdd uses the
		// same URL with "ajaxCancel".
		return executeNAddHeader(request, response, IConstant$ParentAction.OBS_REPLICATE_INDEX.getUrl(), "ajaxOK");
	};

	/**
	 * Cancel adding a baclup set which get replicated to OBS
	 */
	public static final ITrigger<AddRepBSet> cancelAdd = (action, mapping, form, request, response) -> executeNAddHeader(request, response, IConstant$ParentAction.OBS_REPLICATE_INDEX.getUrl(), "ajaxCancel");

	public static final ITrigger<AddRepBSet> noForward = (action, mapping, form, request, response) -> { return null; };

	@Override
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		HttpSession httpSession = request.getSession();
		// Check if there is a system user logon
		if (httpSession.getAttribute("system") == null)
		{
			// Without a system login the request goes to "system-logon" before any session bean is
			// read.
			return getActionForward(mapping, "system-logon", request, response);
		}

		// The name stays empty when the session belongs to the configured system user, so the
		// exception log records a name only for other logins.
		String username = "";
		AddRepBSetBean addRepBSetBean = (AddRepBSetBean) form;
		try
		{
			// Handle triggers first
			ActionForward action = getActionForward(this, addRepBSetBean, mapping, request, response);
			//Forward to other action if a trigger returned one
			if (isForward(action))
			{
				return action;
			}

			SystemSession systemSession = (SystemSession) httpSession.getAttribute("system");

			// Only log username if not system user
			if (!(systemSession.getName().equals(ServerContext.getSystemConfig().getSystemUser()) && StringUtil.hashPwd(systemSession.getPwd()).equals(ServerContext.getSystemConfig().getSystemPwd())))
			{
				// The session counts as the system user only when both the name and the
				// StringUtil.hashPwd of its password match the system config.
				username = systemSession.getName();
			}

			// The table is rebuilt on every request that no trigger forwarded, so paging and the
			// confirmed-key filter are applied again each time.
			setBSetList(addRepBSetBean, request);

			setRightButtons(request, addRepBSetBean);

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
	private void setRightButtons(HttpServletRequest request, AddRepBSetBean mainBean)
	{
		if (HelpManager.isShowHelp(request))
		{
			mainBean.setRightButtons(AddRepBSetBean.RIGHT_BUTTONS);
		}
		else
		{
			mainBean.setRightButtons(AddRepBSetBean.RIGHT_BUTTONS_NO_HELP);
		}
	}

	/**
	 * Numbers every selectable backup set in order with a running counter and turns only the
	 * numbers on the current page into rows; the final count drives the page total.
	 */
	private void setBSetList(AddRepBSetBean addRepBSetBean, HttpServletRequest request)
	{
		List<ListTableRow> rows = new ArrayList();
		SelectRepBSetBean selectRepBSetBean = addRepBSetBean.getSelectReplicatedBSetBean();

		if (selectRepBSetBean == null)
		{
			// A form without a table bean gets a fresh SelectRepBSetBean, whose current page and
			// view then set the limits.
			selectRepBSetBean = new SelectRepBSetBean();
		}

		int totalUser = 0;

		// Example: page 2 with 10 items per page gives a lower limit of 10 and an upper limit of
		// 20, so sets numbered 10 to 19 become rows.
		int iLowerLimit = (selectRepBSetBean.getCurrentPage() - 1) * selectRepBSetBean.getCurrentView().getItemsPerPage();
		int iUpperLimit = selectRepBSetBean.getCurrentPage() * selectRepBSetBean.getCurrentView().getItemsPerPage();

		HttpSession session = request.getSession();

		AddRepUserBean addRepUserBean = (AddRepUserBean) session.getAttribute("AddRepUserBean");

		IndexBean indexBean = (IndexBean) session.getAttribute("ObsReplicateIndexBean");

		indexBean.setLoadValues(false);
		indexBean.setTableUpdated(true);

		// create a list of rows
		for (int i = 0; i < addRepUserBean.getSelectReplicatedUserBean().getRows().size(); i++)
		{
			ListTableRow row = addRepUserBean.getSelectReplicatedUserBean().getRows().get(i);

			// Only users checked on the user step contribute backup sets.
			if (!row.isChecked())
			{
				continue;
			}

			for (int j = 0; j < row.getCols().size(); j++)
			{
				ListTableColumn col = row.getCols().get(j);

				if (col.getColumn().getColumnSpec().getID() == RepColumns.COL_USER_NAME.getID())
				{
					// The hidden COL_USER_NAME column holds the login name used to look up the
					// User and all of its backup sets.
					String username = (String) col.getData();

					User user = ServerContext.getUserManager().getUser(username);

					List<BackupSet> bsetList = user.getBackupSetList();

					for (int k = 0; k < bsetList.size(); k++)
					{
						BackupSet bset = bsetList.get(k);

						// Skip the backup set if it has already been added to the replicated backup set list
						if (indexBean.getConfigForm().getRepBSetCol().contains(ServerContext.getBackupSetKey(user, bset.getID())))
						{
							continue;
						}
						
						// Both branches advance the counter, so every set not skipped is counted
						// whether or not it is on the page.
						if (totalUser >= iLowerLimit && totalUser < iUpperLimit)
						{
							// The label is the user name followed by a bracketed owner part built
							// from message resources, with "--" when the owner is empty.
							String userInfo = user.getName() + " " + MessageLookup.getMessage(request, "GLOBAL.Label.OpenRoundBracket") + MessageLookup.getMessage(request, "GLOBAL.UserProfile.Owner") + MessageLookup.getMessage(request, "GLOBAL.Label.Colon") + " " + (user.getOwner().length() == 0 ? "--" : user.getOwner()) + MessageLookup.getMessage(request, "GLOBAL.Label.CloseRoundBracket");

							List<ListTableColumn> cols = new ArrayList();
							
							// this column should be visible
							cols.add(new ListTableColumn(new IConstant$Column(RepColumns.COL_INDEX, false, true), Integer.valueOf(totalUser)));
							
							// this column should be visible
							cols.add(new ListTableColumn(new IConstant$Column(ListUsersView.getClientTypeSpec(request), true, RepConstants.ALIGN_LEFT), Index.getClientType(user)));
							
							// this column should be visible
							cols.add(new ListTableColumn(new IConstant$Column(RepColumns.COL_USER_INFO, true, RepConstants.ALIGN_LEFT), userInfo));

							// this column should NOT be visible
							cols.add(new ListTableColumn(new IConstant$Column(RepColumns.COL_USER_NAME, false, false), username));

							// this column should be visible
							cols.add(new ListTableColumn(new IConstant$Column(RepColumns.COL_BSET_NAME, true, false), bset.getName()));

							// this column should be visible
							cols.add(new ListTableColumn(new IConstant$Column(RepColumns.COL_BSET_TYPE, true, false), IConstant$BackupSetType.getImageId(bset.getType())));

							// this column should NOT be visible
							cols.add(new ListTableColumn(new IConstant$Column(RepColumns.COL_BSET_KEY, false, false), ServerContext.getBackupSetKey(user, bset.getID())));

							// The running counter is both the row id and the COL_INDEX value, so
							// numbering continues across pages.
							ListTableRow bsetRow = new ListTableRow(cols, totalUser, false, true, false);

							rows.add(bsetRow);

							totalUser++ ;
						}
						else
						{
							totalUser++ ;
							continue;
						}
					}

				}
			}
		}

		selectRepBSetBean.setRows(rows);
		selectRepBSetBean.setViews(RepConstants.VIEWS);
		// The page total comes from the count of all selectable sets, not from the rows kept for
		// this page.
		selectRepBSetBean.setTotalPages(Util.getTotalNumOfPage(totalUser, selectRepBSetBean.getCurrentView().getItemsPerPage()));
		// The bean is set back on the form so that a freshly created one is kept there.
		addRepBSetBean.setSelectReplicatedBSetBean(selectRepBSetBean);

	}

}
