/*
 * Handles the page where a destination is picked and given a quota, for three contexts chosen by
 * the request URI: the server config trial quota list (/cbs/obs/config), a policy's user or share
 * quota list (/cbs/obs/policy), and one user profile's quota list (/cbs/obs/access). On display,
 * execute reads the current quota list from a session bean and fills a checkbox table with the
 * destinations that can still be added. When the Add button fires, addTrigger reads the checked
 * rows by column position and writes them back into the same session bean. The row builder and the
 * readers must therefore agree on column order: key, image ID, name, quota, unit, then percentage
 * for share quota.
 */
package com.ixdaria.cbs.obs.access.user.profile;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.cbs.ErrorForwards;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.LoginUser;
import com.ixdaria.afc.codec.UrlEncoder;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$DestinationSettings;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.core.pol.AdvertisementDefaults;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.obs.access.ShowAccess;
import com.ixdaria.cbs.obs.access.ShowAccessBean;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.DestinationColumns;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditAddSysDestination;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.ListDestinationsBean;
import com.ixdaria.cbs.obs.config.IndexBean;
import com.ixdaria.cbs.obs.policy.EditPolicyBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditCustomDestinationBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditUserSettingsBean$QuotaBean;
import com.ixdaria.cbs.obs.policy.userSettings.EditUserSettingsBean$QuotaBean$DestinationQuota;
import com.ixdaria.cbs.obs.policy.userSettings.EditUserSettingsBean$QuotaBean$DestinationShareQuota;
import com.ixdaria.CloudDestinationSupport;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.www.system.config.EditServerConfigForm;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.CloudDestination;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.ObsDestination;
import com.ixdaria.obx.cxp.obs.User;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EditAddDestination extends EditAddSysDestination
{
	/**
	 * Shared instance handed to getActionForward in execute so that button triggers are dispatched
	 * against this action.
	 */
	public static final EditAddDestination instance = new EditAddDestination();

	/**
	 * Add button handler: picks the session bean from the request URI and copies each checked row
	 * of the submitted table into its quota list. It returns null, with no page change, when the
	 * needed session bean or the row list is missing.
	 */
	public static final ITrigger<EditAddDestination> addTrigger = new ITrigger<EditAddDestination>()
	{
		@Override
		public ActionForward execute(EditAddDestination action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
		{
			HttpSession session = request.getSession();
			EditDestinationQuotaBean destQuotaBean = (EditDestinationQuotaBean) form;

			// Getting quota to be populated in EditUserBean and the array of
			// destination IDs to be add into the quota
			List<EditUserProfileBean$DestinationQuota> quotaArray = null;
			EditUserSettingsBean$QuotaBean quotaBean = null;

			String requestUri = request.getRequestURI();
			// Only the /cbs/obs/access prefix selects the user profile path. Any other URI that is
			// not a config URI goes down the policy path.
			boolean isObsUserView = requestUri.startsWith("/cbs/obs/access");

			// The config case is handled before the user and policy beans are looked up, and it
			// runs outside the try block below.
			if (request.getRequestURI().startsWith("/cbs/obs/config"))
			{
				IndexBean indexBean = (IndexBean) session.getAttribute("ConfigIndexBean");
				if (indexBean == null)
				{
					return null;
				}
				List<ListTableRow> rows = destQuotaBean.getListDestinations().getRows();
				if (rows == null)
				{
					return null;
				}
				addUserPerDestinationQuota(request, indexBean.getConfigForm(), rows);
				// Sends the browser back to the config index with the "ajaxOK" header instead of
				// rendering this page again.
				return EditAddDestination.executeNAddHeader(request, response, IConstant$ParentAction.OBS_CONFIG_INDEX.getUrl(), "ajaxOK");
			}

			EditUserBean editUserBean = (EditUserBean) session.getAttribute("EditUserBean");
			List<ListTableRow> rows;
			if (isObsUserView)
			{
				if (editUserBean == null || editUserBean.getUserProfile() == null)
				{
					return null;
				}

				quotaArray = editUserBean.getUserProfile().getDestinationQuotaList();
				rows = destQuotaBean.getListDestinations().getRows();
			}
			else
			{
				EditPolicyBean policyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
				if (policyBean == null || policyBean.getUserSettings() == null)
				{
					return null;
				}

				quotaBean = policyBean.getUserSettings().getQuota();
				rows = destQuotaBean.getListDestinations().getRows();
			}

			// Both non-config branches reach this check, so a table without rows ends the request
			// before anything is changed.
			if (rows == null)
			{
				return null;
			}

			try
			{
				if (isObsUserView)
				{
					EditAddDestination.addUserPerDestinationQuota(quotaArray,
					                                              editUserBean.getUserProfile(),
					                                              rows);

					// Marks the user edit page as having unsaved changes, so that leaving it
					// raises a warning.
					EditUser.setLeaveWarning(request, response, true);
				}
				else if (requestUri.startsWith("/cbs/obs/policy/user/quota/EditAddUserQuota"))
				{
					// User quota: a checked destination replaces any existing entry with the same
					// key.
					EditAddDestination.addUserPerDestinationQuota(quotaBean, rows);
				}
				else if (requestUri.startsWith("/cbs/obs/policy/user/quota/EditAddShareQuota"))
				{
					// Share quota: checked destinations are appended, and the rows must carry the
					// extra percentage column.
					EditAddDestination.addPerDestinationShareQuota(quotaBean, rows);
				}

			}
			catch (Throwable t)
			{
				// Any failure while parsing or adding is logged as a GUI config error, and its
				// message is returned as an ajax error. The session bean may already hold the rows
				// added before the failure.
				ServerConfig.getSystemLogger().logError(t.getMessage(), t, "", "", SystemLog.Type.GUIConfigError);
				return ErrorForwards.ajaxError(t.getMessage());
			}

			// A policy URI that matches neither quota subpath adds nothing, yet still returns
			// "ajaxOK" to the policy page.
			return EditAddDestination.executeNAddHeader(request,
			                                            response,
			                                            isObsUserView ?
					                                            IConstant$ParentAction.OBS_ACCESS_USER_EDITUSER.getUrl() :
					                                            IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(),
			                                            "ajaxOK");
		}
	};

	/**
	 * Cancel only navigates back and changes no session data. The parent page is chosen by URI
	 * prefix: policy first, then config, and the user edit page for anything else.
	 */
	public static final ITrigger<EditAddDestination> cancelTrigger = new ITrigger<EditAddDestination>()
	{
		@Override
		public ActionForward execute(EditAddDestination action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
		{
			if (request.getRequestURI().startsWith("/cbs/obs/policy"))
			{
				return EditAddDestination.executeNAddHeader(request, response, IConstant$ParentAction.OBS_POLICY_EDITPOLICY.getUrl(), "ajaxOK");
			}
			if (request.getRequestURI().startsWith("/cbs/obs/config"))
			{
				return EditAddDestination.executeNAddHeader(request, response, IConstant$ParentAction.OBS_CONFIG_INDEX.getUrl(), "ajaxOK");
			}
			return EditAddDestination.executeNAddHeader(request, response, IConstant$ParentAction.OBS_ACCESS_USER_EDITUSER.getUrl(), "ajaxOK");
		}
	};

	/**
	 * The help button does nothing on the server, because its handler returns null.
	 */
	public static final ITrigger<EditAddDestination> helpTrigger = new ITrigger<EditAddDestination>()
	{
		@Override
		public ActionForward execute(EditAddDestination action, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
		{
			return null;
		}
	};

	/**
	 * Installed by execute before trigger dispatch. setButtons then picks between this set and the
	 * one below, depending on whether help is shown.
	 */
	public static final ButtonInfo[] addCancelHelpButtons = new ButtonInfo[] {new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", addTrigger),
	                                                                          new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger),
	                                                                          new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", helpTrigger)};

	public static final ButtonInfo[] addCancelButtons = new ButtonInfo[] {new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", addTrigger),
	                                                                      new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", cancelTrigger)};

	/**
	 * Config variant: appends each checked row to the form's trial quota list. Unlike the user
	 * profile variant, it does not merge with an entry that has the same destination key, so
	 * adding the same key twice gives two entries. Nothing happens when the form has no trial
	 * list.
	 */
	private static void addUserPerDestinationQuota(HttpServletRequest request, EditServerConfigForm form, List<ListTableRow> rows)
	{
		List<EditUserProfileBean$DestinationQuota> quotaArray = form.getTrialQuotaList();
		if (quotaArray == null)
		{
			return;
		}

		// The localized "unlimited" text is compared with the quota cell, so the comparison
		// depends on the request locale.
		String unlimited = WebResources.getRequestMessage(request, "GLOBAL.BackupSet.Cdp.MaxFileSize.Unlimited.v77");

		for (ListTableRow row : rows)
		{
			// Rows with fewer than five columns are skipped quietly. Columns 0 to 4 are filled by
			// addDestinationQuotaRow as key, image ID, name, quota and unit.
			if (row.isChecked() && row.getCols() != null && row.getCols().size() >= 5)
			{
				String destID = row.getCols().get(0).getData().toString();
				String imgID = row.getCols().get(1).getData().toString();
				String userNDest = row.getCols().get(2).getData().toString();
				String quotaVal = row.getCols().get(3).getData().toString();
				// The "unlimited" label is stored as -1
				Long quota = unlimited.equals(quotaVal) ? -1L : Long.parseLong(quotaVal);
				String quotaUnit = row.getCols().get(4).getData().toString();
				// The quota here is a Long, and a value such as "2.5" makes Long.parseLong throw.
				// The other variants parse the quota with Float.parseFloat.
				quotaArray.add(new EditUserProfileBean$DestinationQuota(true,
				                                                        false,
				                                                        true,
				                                                        destID,
				                                                        userNDest,
				                                                        imgID,
				                                                        quota,
				                                                        quotaUnit));
			}
		}
		// Written back even though the same list was changed in place.
		form.setTrialQuotaList(quotaArray);
	}

	/**
	 * User profile variant: merges the checked rows into the profile's quota list. An entry with a
	 * matching destination key is enabled and given the new quota and unit. Otherwise a new entry
	 * is appended. For example, checking a destination that already has a disabled entry updates
	 * that entry rather than adding a second one.
	 */
	private static void addUserPerDestinationQuota(List<EditUserProfileBean$DestinationQuota> quotaArray, EditUserProfileBean userProfileBean, List<ListTableRow> rows)
	{
		if (quotaArray == null)
		{
			// A missing list is replaced by a new one, which reaches the profile only through the
			// setter at the end.
			quotaArray = new ArrayList<>();
		}

		// Cleared here, as in the display path, so that the edited list is not reloaded over these
		// changes.
		userProfileBean.setReloadQuota(false);

		for (ListTableRow row : rows)
		{
			if (row.isChecked() && row.getCols() != null && row.getCols().size() >= 5)
			{
				String destID = row.getCols().get(0).getData().toString();
				String imgID = row.getCols().get(1).getData().toString();
				String userNDest = row.getCols().get(2).getData().toString();
				// A quota cell that is not numeric throws NumberFormatException, which addTrigger
				// catches and reports.
				float quotaVal = Float.parseFloat(row.getCols().get(3).getData().toString());
				String quotaUnit = row.getCols().get(4).getData().toString();

				boolean updated = false;
				// Only the first matching entry is updated, because of the break. Later duplicates
				// keep their old values.
				for (EditUserProfileBean$DestinationQuota destQuota : quotaArray)
				{
					if (StringUtil.isEqual(destQuota.getDestinationKey(), destID))
					{
						destQuota.setEnabled(true);
						destQuota.setQuota(quotaVal);
						destQuota.setQuotaUnit(quotaUnit);
						updated = true;
						break;
					}
				}
				if (!updated)
				{
					quotaArray.add(
							new EditUserProfileBean$DestinationQuota(
									true,
									false,
									true,
									destID,
									userNDest,
									imgID,
									quotaVal,
									quotaUnit));
				}
			}
		}
		// Stores the list on the profile, which matters when the list was newly created above.
		userProfileBean.setDestinationQuotaList(quotaArray);
	}

	/**
	 * Policy user quota variant: each checked row replaces any entry with the same destination
	 * key. A list created here is attached to the bean straight away, so the bean holds it even if
	 * a later row fails to parse.
	 */
	private static void addUserPerDestinationQuota(EditUserSettingsBean$QuotaBean bean, List<ListTableRow> rows)
	{
		List<EditUserSettingsBean$QuotaBean$DestinationQuota> destinationQuotas = bean.getDestinationUserQuotaList();
		if (destinationQuotas == null)
		{
			destinationQuotas = new ArrayList<EditUserSettingsBean$QuotaBean$DestinationQuota>();
			bean.setUserDestinationQuotaList(destinationQuotas);
		}

		for (ListTableRow row : rows)
		{
			if (row.isChecked() && row.getCols() != null && row.getCols().size() >= 5)
			{
				String destID = row.getCols().get(0).getData().toString();
				String imgID = row.getCols().get(1).getData().toString();
				String userNDest = row.getCols().get(2).getData().toString();
				float quotaVal = Float.parseFloat(row.getCols().get(3).getData().toString());
				String quotaUnit = row.getCols().get(4).getData().toString();

				// An existing entry for the destination is replaced by the new one. The add table
				// hides only destinations whose quota is enabled.
				destinationQuotas.removeIf(q -> StringUtil.isEqual(q.getDestinationKey(), destID));
				destinationQuotas.add(new EditUserSettingsBean$QuotaBean$DestinationQuota(true, false, destID, userNDest, imgID, quotaVal, quotaUnit));
			}
		}

		bean.setUserDestinationQuotaList(destinationQuotas);
	}

	/**
	 * Policy share quota variant. It appends without removing existing entries, so checking a
	 * destination again adds a second share entry for it.
	 */
	private static void addPerDestinationShareQuota(EditUserSettingsBean$QuotaBean bean, List<ListTableRow> rows)
	{
		List<EditUserSettingsBean$QuotaBean$DestinationShareQuota> destinationQuotas = bean.getDestinationShareQuotaList();
		if (destinationQuotas == null)
		{
			destinationQuotas = new ArrayList<EditUserSettingsBean$QuotaBean$DestinationShareQuota>();
			bean.setDestinationShareQuotaList(destinationQuotas);
		}

		for (ListTableRow row : rows)
		{
			// Share rows need the sixth column, the percentage added by addDestinationQuotaRow
			// when isShareQuota is true. Shorter rows are skipped.
			if (row.isChecked() && row.getCols() != null && row.getCols().size() >= 6)
			{
				String destID = row.getCols().get(0).getData().toString();
				String imgID = row.getCols().get(1).getData().toString();
				String userNDest = row.getCols().get(2).getData().toString();
				float quotaVal = Float.parseFloat(row.getCols().get(3).getData().toString());
				String quotaUnit = row.getCols().get(4).getData().toString();
				// Integer.parseInt rejects a decimal percentage such as "50.5".
				int percentage = Integer.parseInt(row.getCols().get(5).getData().toString());

				// add a new sub quota field
				destinationQuotas.add(new EditUserSettingsBean$QuotaBean$DestinationShareQuota(true, false, destID, userNDest, imgID, quotaVal, quotaUnit, percentage));
			}
		}

		bean.setDestinationShareQuotaList(destinationQuotas);
	}

	/**
	 * Struts entry point. It checks for a logon, lets button triggers answer first, then builds
	 * the destination table for the context named by the URI and forwards to "success". An
	 * exception anywhere leads to "failure".
	 */
	@Override
	public ActionForward execute(ActionMapping mapping,
	                             ActionForm form,
	                             HttpServletRequest request,
	                             HttpServletResponse response)
	{

		HttpSession session = request.getSession();
		EditDestinationQuotaBean bean = (EditDestinationQuotaBean) form;

		// The row create and delete buttons are removed, because this table only picks from
		// existing destinations.
		bean.setRightButtons(addCancelHelpButtons);
		bean.getListDestinations().setCreateRowButton(null);
		bean.getListDestinations().setDeleteRowButton(null);

		try
		{
			// A session holding either an admin or a user counts as logged on. The policy path and
			// the creation of a new user bean also require the admin.
			Admin admin = (Admin) session.getAttribute("system");
			User user = (User) session.getAttribute("user");

			if (admin == null && user == null)
			{
				return getActionForward(mapping, "system-logon", request, response);
			}

			// Handle button triggers first
			ActionForward forward = getActionForward(EditAddDestination.instance, bean, mapping, request, response);
			// A trigger that returns a navigation forward ends the request here.
			if (isForward(forward))
			{
				return forward;
			}

			// A trigger that answers by ajax has already written its response, so nothing is
			// rendered.
			if (isAjax(forward))
			{
				return null;
			}

			String requestUri = request.getRequestURI();
			// The table comes from the config's trial quota list. No destination is pre-checked
			// here.
			if (requestUri.startsWith("/cbs/obs/config"))
			{
				IndexBean indexBean = (IndexBean) session.getAttribute("ConfigIndexBean");
				if (indexBean == null)
				{
					return null;
				}
				editAddDestination(indexBean, request, bean, admin, null);

				// Over all Success
				return getActionForward(mapping, "success", request, response);
			}

			if (requestUri.startsWith("/cbs/obs/policy/"))
			{

				// Policy editing is open only to admins. A user without an admin gets the logon
				// page.
				if (admin == null)
				{
					return getActionForward(mapping, "system-logon", request, response);
				}

				EditPolicyBean policyBean = (EditPolicyBean) session.getAttribute("EditPolicyBean");
				if (policyBean == null)
				{
					return null;
				}

				// The URI picks user quota or share quota. Any other policy URI builds no table
				// but still forwards to success.
				if (requestUri.startsWith("/cbs/obs/policy/user/quota/EditAddUserQuota"))
				{
					editAddDestination(policyBean, request, bean, admin, false, null);
				}
				else if (requestUri.startsWith("/cbs/obs/policy/user/quota/EditAddShareQuota"))
				{
					editAddDestination(policyBean, request, bean, admin, true, null);
				}
			}
			else if (requestUri.startsWith("/cbs/obs/access/"))
			{
				ShowAccessBean showAccessBean = (ShowAccessBean) session.getAttribute("ShowAccessBean");
				EditUserBean editUserBean = (EditUserBean) session.getAttribute("EditUserBean");
				// "u" names the user to edit. When present, it forces a new EditUserBean even if
				// one is already in the session.
				String usernNOwner = request.getParameter("u");

				// Without "u" the existing session bean is reused. Building a new bean needs "u",
				// the ShowAccessBean and an admin.
				if (editUserBean == null || usernNOwner != null)
				{
					if (usernNOwner == null || showAccessBean == null || admin == null)
					{
						return null;
					}

					editUserBean = new EditUserBean();
					try
					{
						EditUser.enterEditUser(usernNOwner, showAccessBean, editUserBean, request, admin);
						// A newly entered user starts without the leave warning, since nothing has
						// been edited yet.
						EditUser.removeLeaveWarning(request, response);
					}
					catch (Exception e)
					{
						ServerConfig.getSystemLogger().logException(e, "", "", SystemLog.Type.GUIConfigError);
						return null;
					}

					// Stored only after enterEditUser succeeds, so a failure keeps the previous
					// session bean.
					session.setAttribute("EditUserBean", editUserBean);
				}
				// "d" is URL-decoded and names the destination key to show as pre-checked.
				String destNOwner = request.getParameter("d");
				editAddDestination(editUserBean,
				                   request,
				                   bean,
				                   admin,
				                   destNOwner == null ? destNOwner : UrlEncoder.decode(destNOwner));
			}

			// Over all Success
			return getActionForward(mapping, "success", request, response);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			ServerConfig.getSystemLogger().logException(e, "", "", SystemLog.Type.GUIConfigError);
		}

		return getActionForward(mapping, "failure", request, response);
	}

	/**
	 * Config table builder. It narrows the configured destinations to those owned by one account
	 * name, converts the trial quotas to policy quota entries and passes both to the shared
	 * builder. It uses no share columns.
	 */
	private void editAddDestination(IndexBean indexBean, HttpServletRequest request, EditDestinationQuotaBean destQuotaBean, Admin admin, String checkedDestKey)
	{
		String userName = "";

		List<CloudDestination> custDestList = AdvertisementDefaults.createDefaultBackupDestinationSettings().getCustomDestinationList();
		List<EditDestinationBean> preDestList = new ArrayList<>();
		List<EditDestinationBean> allDests = CbsConfig.getInstance().getDestinationsCol();

		// An admin-role account keeps userName empty. Any other account uses its own name when its
		// owner is empty, else the owner admin's name. userName stays empty when that owner admin
		// is not found.
		if (!admin.isAdminRole())
		{
			if ("".equals(admin.getOwner()))
			{
				userName = admin.getName();
			}
			else
			{
				Admin systemAdmin = AccountManager.findAdmin(admin.getOwner());
				if (systemAdmin != null)
				{
					userName = systemAdmin.getName();
				}
			}
		}
		// Keeps only destinations whose owner string equals userName exactly.
		for (EditDestinationBean predestBean : allDests)
		{
			if (predestBean.getOwner().equals(userName))
			{
				preDestList.add(predestBean);
			}
		}

		// The trial quota list is read without a null check.
		List<EditUserProfileBean$DestinationQuota> configQuota = indexBean.getConfigForm().getTrialQuotaList();
		List<EditUserSettingsBean$QuotaBean$DestinationQuota> quotaList = new ArrayList<>();
		// Convert the trial quotas to policy destination quotas
		for (EditUserProfileBean$DestinationQuota configQuotaBean : configQuota)
		{
			// Image ID, quota and unit are placeholders, because the shared builder reads only the
			// key and the enabled state of these entries.
			quotaList.add(new EditUserSettingsBean$QuotaBean$DestinationQuota(true, false, configQuotaBean.getDestinationKey(), configQuotaBean.getName(), "", 0.0f, ""));
		}

		editAddDestination(quotaList, preDestList, custDestList, request, destQuotaBean, admin, false, checkedDestKey);
	}

	/**
	 * User profile table builder. It lists the profile's quota entries that are not enabled but
	 * are shown, leaving out cloud drives and destinations that conflict or are unsupported. The
	 * user argument is null for an account that is not an admin, and then predefined destinations
	 * are also left out.
	 */
	private void editAddDestination(EditUserBean editUserBean,
	                                HttpServletRequest request,
	                                EditDestinationQuotaBean destQuotaBean,
	                                LoginUser user,
	                                String checkedDestKey)
	{
		if (editUserBean == null || editUserBean.getUserProfile() == null)
		{
			return;
		}

		List<EditUserProfileBean$DestinationQuota> quotaList = editUserBean.getUserProfile().getDestinationQuotaList();

		// Stops the profile's quota list from being reloaded, so that the list read here is the
		// one the Add trigger later changes.
		editUserBean.getUserProfile().setReloadQuota(false);

		if (request != null && destQuotaBean != null && quotaList != null)
		{
			// Per-destination list table
			ListDestinationsBean bean = new ListDestinationsBean();
			// The new table is attached to the form before any row is built, so an early return
			// below leaves it empty.
			bean.setCreateRowButton(null);
			bean.setDeleteRowButton(null);
			bean.setEditAction(null);
			bean.setCurrentView(PerDestinationQuotaView.allView);
			destQuotaBean.setListDestinations(bean);

			// Add rows to Per-destination list
			ArrayList<ListTableRow> rows = new ArrayList<>();

			long rowUID = 0;

			// A null login user is treated as the user's own view rather than an admin's.
			boolean isObsUser = (user == null);
			// Destination settings come from the admin who owns the edited user, not from the
			// logged-in account.
			Admin loginAdmin = AccountManager.getAdmin(editUserBean.getUserProfile().getNameNOwner().getOwner());
			if (loginAdmin == null)
			{
				return;
			}

			Admin$DestinationSettings destinationSettings = loginAdmin.getDestinationSettings();

			for (EditUserProfileBean$DestinationQuota destEntry : quotaList)
			{
				// Only disabled entries can be added. Enabled ones already have a quota and are
				// left out of the table.
				if (!destEntry.isEnabled() &&
				    destEntry.isShow() &&
				    (!(isObsUser &&
				       IConstant.DestinationType.PREDEFINED_DEST.getId().equals(destEntry.getImgId()))) &&
				    !CloudDestinationSupport.isCloudDrive(destEntry.getDestinationKey()))
				{
					EditDestinationBean destinationBean = CbsConfig.getInstance().getDestinationById(destEntry.getDestinationKey());
					if (destinationBean != null)
					{
						// Applied only when the key resolves to a configured destination. Keys
						// that do not resolve still get a row.
						if (Admin$DestinationSettings.isConflWithPredefDest(destinationBean, destinationSettings) ||
						    CloudDestinationSupport.isUnsupportedDestination(destinationBean))
						{
							continue;
						}
					}

					// Rows are checked by destination key, which is the value that the "d"
					// parameter carries.
					boolean isChecked = false;
					if (checkedDestKey != null &&
					    checkedDestKey.equals(destEntry.getDestinationKey()))
					{
						isChecked = true;
					}
					addDestinationQuotaRow(rows,
					                       request,
					                       rowUID++,
					                       destEntry.getDestinationKey(),
					                       destEntry.getImgId(),
					                       destEntry.getName(),
					                       false,
					                       isChecked);
				}
			}

			// rowUID starts at 0 and rises only for rows that are added, so the row IDs run with
			// no gaps.
			bean.setRows(rows);

			setButtons(request, destQuotaBean);
		}
	}

	/**
	 * Policy table builder. It picks the share or user quota list and passes it on with every
	 * configured destination. The restrictions of the policy owner's admin are applied when that
	 * admin exists, otherwise those of the logged-in admin.
	 */
	private void editAddDestination(EditPolicyBean policyBean,
	                                HttpServletRequest request,
	                                EditDestinationQuotaBean destQuotaBean,
	                                Admin loginUser,
	                                boolean isShareQuota,
	                                String checkedDestKey)
	{
		List<CloudDestination> custDestList = AdvertisementDefaults.createDefaultBackupDestinationSettings().getCustomDestinationList();
		List<EditDestinationBean> preDestList = CbsConfig.getInstance().getDestinationsCol();
		// Share and user quota are held in separate lists, so the table hides only destinations
		// already enabled in the selected list.
		List<? extends EditUserSettingsBean$QuotaBean$DestinationQuota> quotaList =
				isShareQuota ?
						policyBean.getUserSettings().getQuota().getDestinationShareQuotaList() :
						policyBean.getUserSettings().getQuota().getDestinationUserQuotaList();
		if (quotaList == null)
		{
			quotaList = new ArrayList<>();
		}

		// The admin is looked up from the policy's owner, so the choice of destinations follows
		// the policy owner rather than whoever is editing.
		Admin loginAdmin = AccountManager.getAdmin(policyBean.getGeneral().getOwner());
		editAddDestination(quotaList, preDestList, custDestList, request, destQuotaBean, loginAdmin == null ? loginUser : loginAdmin, isShareQuota, checkedDestKey);
	}

	/**
	 * Shared table builder for the config and policy paths. Default custom destinations come
	 * first, then configured predefined destinations. A candidate is left out when the quota list
	 * holds an enabled entry with the same key. rowUID runs on across both loops, so row IDs are
	 * unique in the whole table.
	 */
	private void editAddDestination(List<? extends EditUserSettingsBean$QuotaBean$DestinationQuota> quotaList,
	                                List<EditDestinationBean> preDestList,
	                                List<CloudDestination> custDestList,
	                                HttpServletRequest request,
	                                EditDestinationQuotaBean destQuotaBean,
	                                Admin loginAdmin,
	                                boolean isShareQuota,
	                                String checkedDest)
	{
		// A null quotaList is not checked here. Both callers pass a list that is not null.
		if (request == null || destQuotaBean == null || preDestList == null || custDestList == null)
		{
			return;
		}

		// Per-destination list table
		ListDestinationsBean bean = new ListDestinationsBean();
		bean.setCreateRowButton(null);
		bean.setDeleteRowButton(null);
		bean.setEditAction(null);
		// The share view is chosen here, and addDestinationQuotaRow adds the matching percentage
		// columns.
		bean.setCurrentView(isShareQuota ? PerDestinationQuotaView.sharedView : PerDestinationQuotaView.allView);
		destQuotaBean.setListDestinations(bean);

		// Add rows to Per-destination list
		ArrayList<ListTableRow> rows = new ArrayList<ListTableRow>();

		EditCustomDestinationBean destBean;

		boolean isChecked;

		long rowUID = 0;

		outerLoop:
		for (CloudDestination custDest : custDestList)
		{
			if (custDest instanceof ObsDestination)
			{
				// If admin restricted and is not CBS, this should not be selected
				if (loginAdmin != null && loginAdmin.getDestinationSettings() != null &&
				    !loginAdmin.getDestinationSettings().isCBS())
				{
					// ObsDestination entries are removed only when the admin has destination
					// settings that are not CBS. A null admin or null settings keep them.
					continue;
				}
			}
			else
			{
				// Custom destinations of any other type are never offered.
				continue;
			}

			// Custom destinations are matched by name, because their row key is the name.
			for (Object quota : quotaList)
			{
				if (quota instanceof EditUserSettingsBean$QuotaBean$DestinationQuota)
				{
					if (StringUtil.isEqual(((EditUserSettingsBean$QuotaBean$DestinationQuota) quota).getDestinationKey(),
					                       custDest.getName()) &&
					    ((EditUserSettingsBean$QuotaBean$DestinationQuota) quota).isEnabled())
					{
						continue outerLoop;
					}
				}
			}

			// Supplies the resource key that gives the localized display name of the row.
			destBean = ShowAccess.getEditCustomDestinationBean(request, custDest);

			isChecked = false;
			if (checkedDest != null && checkedDest.equals(custDest.getName()))
			{
				isChecked = true;
			}
			// Custom rows are checked when checkedDest equals the destination name, which is also
			// their key.
			addDestinationQuotaRow(rows,
			                       request,
			                       rowUID++,
			                       custDest.getName(),
			                       IConstant.DestinationType.getImageId(custDest.getName()),
			                       WebResources.getRequestMessage(request, destBean.getResKey()),
			                       isShareQuota,
			                       isChecked);
		}

		// Predefined destinations
		outerLoop:
		for (EditDestinationBean preDestEntry : preDestList)
		{
			// Destinations whose type is RPS are never offered for a quota.
			if (IConstant$Cloud.RPS.name().equals(preDestEntry.getDestination()))
			{
				continue;
			}
			// Destinations owned by an account that restricts this admin are skipped.
			if (AccountManager.isAdminRestricted(loginAdmin, preDestEntry.getOwner()))
			{
				continue;
			}
			else if (CloudDestinationSupport.isUnsupportedDestination(preDestEntry))
			{
				continue;
			}

			// Predefined destinations are matched by ID, which is their row key.
			for (Object quota : quotaList)
			{
				if (quota instanceof EditUserSettingsBean$QuotaBean$DestinationQuota)
				{
					if (StringUtil.isEqual(((EditUserSettingsBean$QuotaBean$DestinationQuota) quota).getDestinationKey(), preDestEntry.getID()) &&
					    ((EditUserSettingsBean$QuotaBean$DestinationQuota) quota).isEnabled())
					{
						continue outerLoop;
					}
				}
			}

			isChecked = false;
			// Predefined rows are checked by name, not by the ID in their key column.
			if (checkedDest != null && checkedDest.equals(preDestEntry.getName()))
			{
				isChecked = true;
			}

			addDestinationQuotaRow(rows,
			                       request,
			                       rowUID++,
			                       preDestEntry.getID(),
			                       IConstant.DestinationType.PREDEFINED_DEST.getId(),
			                       preDestEntry.getName(),
			                       isShareQuota,
			                       isChecked);
		}

		// The table is replaced even when no rows were built, so an empty table shows nothing to
		// add.
		bean.setRows(rows);

		setButtons(request, destQuotaBean);
	}

	/**
	 * Builds one table row in the column order the Add trigger reads back: key, image ID, name,
	 * quota, unit and, for share quota only, percentage and a label. The quota starts at 0.
	 */
	private void addDestinationQuotaRow(ArrayList<ListTableRow> rows,
	                                    HttpServletRequest request,
	                                    long rowUID,
	                                    String destID,
	                                    String imgID,
	                                    String userNDest,
	                                    boolean isShareQuota,
	                                    boolean isChecked)
	{
		ArrayList<ListTableColumn> cols = new ArrayList<>();

		// Add row for checkbox and rowUID (hidden column)
		cols.add(new ListTableColumn(new IConstant$Column(DestinationColumns.keyColumn, false, true), destID));

		cols.add(new ListTableColumn(new IConstant$Column(DestinationColumns.getTypeColumn(request), true, PerDestinationQuotaView.destinationLongColumn), imgID));
		cols.add(new ListTableColumn(new IConstant$Column(DestinationColumns.nameColumn, true, PerDestinationQuotaView.destinationLongColumn), userNDest));
		cols.add(new ListTableColumn(new IConstant$Column(PerDestinationQuotaView.quotaColumn, true, PerDestinationQuotaView.quotaLongColumn), 0));
		// The starting unit value is 1073741824, which is 1024 × 1024 × 1024, for share quota and
		// 1048576, which is 1024 × 1024, otherwise. It is picked from the list given by
		// ShowAccess.getQuotaUnitList.
		cols.add(new ListTableColumn(new IConstant$Column(PerDestinationQuotaView.quotaUnitColumn, true, PerDestinationQuotaView.quotaLongColumn), isShareQuota ? 1073741824L : 1048576L, DEFAULT_LOCALE, ShowAccess.getQuotaUnitList(request)));

		// Added for Other setting percentage quota
		if (isShareQuota)
		{
			// Share rows start at 50 percent. They read column 5 only, so the " %" label in column
			// 6 is for display.
			cols.add(new ListTableColumn(new IConstant$Column(PerDestinationQuotaView.percentageColumn, true, PerDestinationQuotaView.percentageLongColumn), 50));
			cols.add(new ListTableColumn(new IConstant$Column(PerDestinationQuotaView.destinationColumn, true, PerDestinationQuotaView.percentageLongColumn), " %"));
		}
		// rowUID comes from the caller's counter, and isChecked sets whether the checkbox starts
		// ticked.
		rows.add(new ListTableRow(cols, rowUID, isChecked, true, false));
	}

	/**
	 * Chooses the right-side buttons once the table is built, taking the place of the full set
	 * that execute installs.
	 */
	private void setButtons(HttpServletRequest request, EditDestinationQuotaBean bean)
	{
		if (bean == null)
		{
			return;
		}

		// The help button is offered only when HelpManager allows help for this request.
		if (HelpManager.isShowHelp(request))
		{
			bean.setRightButtons(addCancelHelpButtons);
		}
		else
		{
			bean.setRightButtons(addCancelButtons);
		}
	}
}
